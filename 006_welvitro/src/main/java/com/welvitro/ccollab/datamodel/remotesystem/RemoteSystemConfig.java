/*
 * Base for the stored configuration of one remote system. Subclasses supply the repository URI,
 * password handling and a minimum check. This class turns that check into a list of field errors
 * and writes the whole object as JSON with the shared mapper.
 */
package com.welvitro.ccollab.datamodel.remotesystem;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.welvitro.beans.ConfigOptions;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;

import java.beans.Transient;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RemoteSystemConfig extends ConfigOptions {

    private static final Log log = LogFactory.getLog(RemoteSystemConfig.class);

    private Integer remoteSystemId;


    /**
     * java.beans.Transient on the setter tells bean introspection based encoders to leave this
     * property out.
     */
    @Transient
    public void setRemoteSystemId(Integer remoteSystemId) {
        this.remoteSystemId = remoteSystemId;
    }

    public Integer getRemoteSystemId() {
        return remoteSystemId;
    }

    public abstract String getRepoUri();

    public abstract String validateMinimum();

    public abstract String getPass();

    public abstract void setPass(String pass);

    public abstract void obfuscate();

    /**
     * A null or empty result from validateMinimum means valid and gives an empty list; any other
     * text becomes the only error.
     */
    public List<String> validateFields() {
        final String minimumValidation = validateMinimum();
        return StringUtils.isEmpty(minimumValidation) ? Collections.emptyList() : Collections.singletonList(minimumValidation);
    }

    /**
     * A serialization failure is logged at info level and gives null, so callers must handle a
     * null result.
     */
    public String toJson() {
        try {
            return RemoteSystemUtil.MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            log.info(e, e);
            return null;
        }
    }

    /**
     * Whether the remote groups of this system are synced into Collaborator groups; off unless the
     * configuration offers it.
     */
    public Boolean isSyncGroups() {
        return false;
    }

}

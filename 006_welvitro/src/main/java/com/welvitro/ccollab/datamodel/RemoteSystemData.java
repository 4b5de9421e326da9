/*
 * Holds the stored columns of one remote system connection and handles the password inside its
 * config text. getValidators registers bounds for five of the text fields, and
 * getFieldsForHTMLEscaping names title and token. encryptFields rewrites the config entry of an
 * outgoing field map so its password is encrypted with EncryptUtils.encryptUsingDES. decryptFields
 * does the reverse on this object's own config field. Both parse config through
 * RemoteSystem.getRemoteSystemConfig using this object's token field, so token must already be set
 * before either of them runs.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUtil;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemData extends DataObjectBase<RemoteSystem, RemoteSystemData>
{
    private static final Log log = LogFactory.getLog( RemoteSystemData.class );

    /**
     * Keys used when registering validators and naming fields; each string except ID equals the
     * name of one of the public fields below.
     */
    @SuppressWarnings({"UnusedDeclaration"}) public static class Fields
    {
        public static final String ID = "id";
        public static final String TOKEN = "token";
        public static final String TYPE = "type";
        public static final String TITLE = "title";
        public static final String CONFIG = "config";
        public static final String REPO = "repo";
        public static final String ACTIVE = "active";
        public static final String GROUP_ID="groupId";
        public static final String REVIEW_TEMPLATE_ID="reviewTemplateId";
    }

    public String token = "";     // JIRA, etc.
    public String title = "";     // JIRA project name, github user, etc
    public String config = "";    // URL, login, etc
    public String repo = "";      // JIRA project key, github repository name, etc
    public String type = "";      // "dvcs", "bugtracker", "commit"
    public Character active = Engine.CHAR_Y;
    public Integer groupId = 0;
    public Integer reviewTemplateId = 0; // review template this remote system is connected to

    /**
     * Adds bounds on top of the base validators. config gets 1024 * 1024 = 1,048,576 where token,
     * type, title and repo get 255, so it can hold a long serialized config.
     */
    @Override
    public void getValidators(Map<String, DataValidator> validators)
    {
        super.getValidators(validators);

        validators.put(Fields.TOKEN, new DataValidator(0, 255));
        validators.put(Fields.TYPE, new DataValidator(0, 255));
        validators.put(Fields.TITLE, new DataValidator(0, 255));
        validators.put(Fields.CONFIG, new DataValidator(0, 1024 * 1024));
        validators.put(Fields.REPO, new DataValidator(0, 255));
    }

    @Override
    protected Set<String> getFieldsForHTMLEscaping() {
        return new HashSet<String>(Arrays.asList(Fields.TITLE, Fields.TOKEN));
    }

    /**
     * Mutates the given map in place and returns that same map. Only the CONFIG entry is touched.
     * That entry keeps its original text when the config cannot be turned into an object, when it
     * has no password, or when serialization throws IOException, which is only logged.
     */
    @Override
    public Map<String, Comparable> encryptFields(Map<String, Comparable> dataMap)
    {
        for (Map.Entry<String, Comparable> entry : dataMap.entrySet())
        {
            if(entry.getKey().equals(Fields.CONFIG))
            {
                try
                {
                    // The parser is chosen by this object's token field, not by any TOKEN entry
                    // that may be in the map.
                    RemoteSystemConfig remoteSystemConfig = RemoteSystem.getRemoteSystemConfig(token, entry.getValue().toString());
                    if(remoteSystemConfig == null)
                    {
                        continue;
                    }

                    String pass = remoteSystemConfig.getPass();
                    if(StringUtils.isEmpty(pass))
                    {
                        continue;
                    }

                    String encryptedPass = EncryptUtils.encryptUsingDES(pass);
                    remoteSystemConfig.setPass(encryptedPass);
                    // The whole config object is re-serialized with MAPPER, and the result
                    // replaces the entry's value.
                    entry.setValue(RemoteSystemUtil.MAPPER.writeValueAsString(remoteSystemConfig));
                }
                catch (IOException e)
                {
                    log.error(e.getMessage(), e);
                }
            }
        }


        return dataMap;
    }

    /**
     * Replaces this.config with a JSON copy whose password has been decrypted. A null config
     * object or an empty password returns early, and an IOException is logged with config left
     * unchanged.
     */
    @Override
    public void decryptFields()
    {
        try
        {
            RemoteSystemConfig config = RemoteSystem.getRemoteSystemConfig(token, this.config);
            if(config == null || StringUtils.isEmpty(config.getPass()))
            {
                return;
            }

            config.setPass(EncryptUtils.decryptUsingDES(config.getPass()));
            this.config = RemoteSystemUtil.MAPPER.writeValueAsString(config);

        }
        catch (IOException e)
        {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Sets every column except active, which keeps its CHAR_Y default. A null type is stored as an
     * empty string, while the other strings are stored exactly as passed.
     */
    public void initialize(String token, String title, String config, String repo, String type, int groupId, int reviewTemplateId)
    {
        this.token = token;
        this.title = title;
        this.config = config;
        this.repo = repo;
        this.type = StringUtils.defaultString(type);
        this.groupId = groupId;
        this.reviewTemplateId = reviewTemplateId;
    }
}

/*
 * Builds project summary data that can be sent as an update instead of in full. The constructor
 * decodes a client-supplied update token into an UpdateMemento, and having one switches the
 * factory into update mode. In update mode the superclass is given the last project event
 * timestamp to start from. If the token is absent or cannot be decoded, the memento is null, so
 * isUpdate returns false and the timestamp getter returns null.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.server.Base64Utils;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectEvent;
import com.welvitro.ccollab.datamodel.User;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.io.serialization.ValidatingObjectInputStream;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AbstractProjectSummaryServerDMFactory extends ProjectServerDMFactory {

    private static final Log LOG = LogFactory.getLog(AbstractProjectSummaryServerDMFactory.class);

    /**
     * Null means a full, non-incremental build. It is set once in the constructor and never
     * changed.
     */
    protected final UpdateMemento updateMemento;

    public AbstractProjectSummaryServerDMFactory(
            Project project,
            User currentUser,
            String clientGuid,
            int clientBuildNumber,
            String updateToken) {
        super(project, currentUser, clientGuid, clientBuildNumber);
        if (updateToken == null) {
            updateMemento = null;
        } else {
            // A malformed or rejected token comes back as null rather than an exception, so a bad
            // token falls back to a full build.
            updateMemento = UpdateMemento.fromMementoString(updateToken);
        }
    }

    @Override
    protected boolean isUpdate() {
        return updateMemento != null;
    }

    @Override
    protected Date getLastProjectEventTimestamp() {
        return updateMemento == null ? null : updateMemento.lastProjectEventTimestamp;
    }

    @Override
    protected void analyzeProjectEvents() {
        super.analyzeProjectEvents();
        if (updateMemento != null) {
            for (ProjectEvent event : getNewProjectEvents()) {
                event.getEventType();
            }
        }
    }

    /**
     * Its serialized form is the update token, so toMementoString and fromMementoString must stay
     * exact inverses of each other.
     */
    protected static final class UpdateMemento implements Serializable {

        public final Date lastProjectEventTimestamp;

        public UpdateMemento(Date lastProjectEventTimestamp) {
            this.lastProjectEventTimestamp = lastProjectEventTimestamp;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
        }

        public String toMementoString() {
            return Base64Utils.toBase64(SerializationUtils.serialize(this));
        }

        public static UpdateMemento fromMementoString(String mementoString) {
            UpdateMemento result = null;

            try (ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    Base64Utils.fromBase64(mementoString))) {
                ValidatingObjectInputStream objectInputStream = new ValidatingObjectInputStream(
                        inputStream);
                // Only the accepted classes may appear in the stream; any other class makes
                // readObject fail. A new field of a different type therefore needs its class
                // accepted here, or every token decodes to null.
                objectInputStream.accept(UpdateMemento.class);
                objectInputStream.accept(Collections.EMPTY_MAP.getClass());
                objectInputStream.accept(Date.class);
                objectInputStream.accept(Enum.class);
                result = (UpdateMemento) objectInputStream.readObject();
            } catch (Throwable e) {
                LOG.warn("Error decoding update token", e);
                result = null;
            }

            return result;
        }
    }
}

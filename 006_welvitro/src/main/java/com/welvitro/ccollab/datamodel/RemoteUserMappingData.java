/*
 * Stores the columns of a local-to-remote user mapping, registers validators for all three, and
 * fills them in initialize.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class RemoteUserMappingData extends DataObjectBase<RemoteUserMapping, RemoteUserMappingData>
{
    @SuppressWarnings({"UnusedDeclaration"}) public static class Fields
    {
        public static final String ID = "id";
        public static final String USER_ID = "userId";
        public static final String REMOTE_USERNAME = "remoteUsername";
        public static final String REMOTE_SYSTEM_SERVER = "remoteSystemServer";
    }


    public String remoteUsername;
    public String remoteSystemServer;
    public Integer userId = 0;       // The user is the internal user mapped to this remote account


    /**
     * userId is validated as an object id with a foreign key to UserData. The two text fields get
     * bounds (1, 255) with a false flag, so unlike the other text validators here their lower
     * bound is 1 rather than 0.
     */
    public void getValidators(Map<String, DataValidator> validators)
    {
        super.getValidators(validators);

        validators.put(Fields.USER_ID, DataValidator
                            .getObjectId()
                            .setForeignKey(UserData.class, false));

        validators.put(Fields.REMOTE_USERNAME, new DataValidator(1, 255, false));
        validators.put(Fields.REMOTE_SYSTEM_SERVER, new DataValidator(1, 255, false));
    }

    /**
     * The argument order differs from the field order: username first, then the user id, then the
     * server.
     */
    public void initialize(String remoteUsername, Integer userId, String server)
    {
        this.remoteUsername = remoteUsername;
        this.userId = userId;
        this.remoteSystemServer = server;
    }
}

/*
 * Holds the stored fields of a changelist with their defaults, declares per-field validators, and
 * fills itself from an initialize call whose null arguments leave the defaults in place. The
 * MAX_LENGTH constants feed both the validators and the matching limits in Changelist. Fields
 * lists the stored field names that also serve as validator keys.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.ControlCharacterUtil;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;

/**
 * internal data for ChangeList (changelists)
 */

public class ChangelistData extends DataObjectBase<Changelist, ChangelistData> {

    /**
     * Defaults apply until initialize or a setter replaces them: empty identifier and GUIDs, the
     * current UTC time for both dates, placeholder comment and author, SCM id 1, valid set,
     * upstream and merge cleared, and relation ID 0.
     */
    public String scmIdentifier = "";
    public String localGuid = "";
    public Date date = UtcDateUtils.UTC();
    public String comment = "(no description)";
    public String author = "unknown";
    public Integer scmId = 1;
    public String hostGuid = "";
    public Date uploadedDate = UtcDateUtils.UTC();
    public Character valid = Engine.CHAR_Y;
    public Character upstream = Engine.CHAR_N;
    public Character merge = Engine.CHAR_N;
    public Integer relationId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);

        // Bounds 0 and 32, so the empty default identifier is within range.
        DataValidator scmIdentifierFieldValidator = new DataValidator(0, MAX_LENGTH_SCM_ID);
        scmIdentifierFieldValidator.setShouldCtxIndex(true);
        validators.put("scmIdentifier", scmIdentifierFieldValidator);
        validators.put("localGuid", new DataValidator(0, MAX_LENGTH_LOCAL_GUID));
        validators.put("hostGuid", new DataValidator(0, MAX_LENGTH_HOST_GUID));
        DataValidator commentFieldValidator = new DataValidator(0, MAX_LENGTH_COMMENT);
        commentFieldValidator.setShouldCtxIndex(true);
        validators.put("comment", commentFieldValidator);
        DataValidator authorFieldValidator = new DataValidator(0, MAX_LENGTH_AUTHOR);
        authorFieldValidator.setShouldCtxIndex(true);
        validators.put("author", authorFieldValidator);
        // Bounds 0 and Integer.MAX_VALUE, so the default relation ID 0 is within range.
        validators.put("relationId", new DataValidator(0, Integer.MAX_VALUE, true));
    }

    /**
     * Copies each non-null argument; a null argument keeps the default, so a null scm, for
     * example, leaves scmId at 1.
     */
    public void initialize(String scmIdentifier, Scm scm, String localGuid, Date date, String author,
                           String comment, String hostGuid, Integer relationId) {
        if (author != null) {
            this.author = author;
        }

        if (scm != null) {
            scmId = scm.getId();
        }

        if (scmIdentifier != null) {
            this.scmIdentifier = scmIdentifier;
        }

        if (localGuid != null) {
            this.localGuid = localGuid;
        }

        if (date != null) {
            this.date = date;
        }

        if (comment != null) {
            // Control characters in the comment are replaced with their Unicode hex form before
            // storage.
            this.comment = ControlCharacterUtil.replaceWithUnicodeHex(comment);
        }

        if (hostGuid != null) {
            this.hostGuid = hostGuid;
        }

        if (relationId != null) {
            this.relationId = relationId;
        }

        // Set on every call regardless of arguments, so initializing again moves the upload time
        // to now.
        uploadedDate = UtcDateUtils.UTC();
    }

    public static final int MAX_LENGTH_SCM_ID = 32;
    public static final int MAX_LENGTH_AUTHOR = 128;
    public static final int MAX_LENGTH_COMMENT = 16384;
    public static final int MAX_LENGTH_LOCAL_GUID = 40;
    public static final int MAX_LENGTH_HOST_GUID = 32;

    @SuppressWarnings({"unused"})
    public static class Fields {
        public static final String ID = "id";
        public static final String SCM_IDENTIFIER = "scmIdentifier";
        public static final String LOCAL_GUID = "localGuid";
        public static final String DATE = "date";
        public static final String COMMENT = "comment";
        public static final String AUTHOR = "author";
        public static final String SCM_ID = "scmId";
        public static final String HOST_GUID = "hostGuid";
        public static final String UPLOADED_DATE = "uploadedDate";
        public static final String VALID = "valid";
        public static final String UPSTREAM = "upstream";
        public static final String MERGE = "merge";
        public static final String RELATION_ID = "relationId";
    }
}

/*
 * Holds a user's stored fields, with non-null defaults so that a new row starts with empty
 * strings, a minimum database date for each activity date, and Y/N character flags. Fields names
 * each persisted field, Lengths sets the text bounds, and Validators builds one shared
 * DataValidator per checked text field from those bounds. getValidators adds them to the base
 * class's map under the Fields names. initialize fills in a new user's login, an empty name, a
 * fresh guid and the creation time, and leaves every other field at its default.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.annotation.LooseConsistency;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.utils.Hashing;

import java.util.Date;
import java.util.Map;

/**
 * <pre>
 *
 * Data class for {@link User}
 * </pre>
 *
 */
public class UserData extends DataObjectBase<User, UserData> {
    /**
     * Empty until initialize sets it; the LOGIN validator is built from Lengths.LOGIN_MIN and
     * LOGIN_MAX (2 and 64).
     */
    public String login = "";
    public String password = Hashing.MD5_EMPTY;  // default is a valid MD5 hash
    public String name = "";
    public String email = "";
    public String phone = "";
    public String initials = "";
    public String guid = "";
    public String department = "";
    public String firstName = "";
    public String lastName = "";

    /**
     * The three activity dates start at Engine.MIN_DATABASE_DATE rather than null, so a user who
     * has never logged in still holds a date.
     */
    @LooseConsistency
    public Date lastLogin = Engine.MIN_DATABASE_DATE;
    @LooseConsistency
    public Date lastActivity = Engine.MIN_DATABASE_DATE;
    @LooseConsistency
    public Date lastLogout = Engine.MIN_DATABASE_DATE;
    /**
     * Set once by initialize and marked NotUpdatable.
     */
    @NotUpdatable
    public Date createdOn = Engine.MIN_DATABASE_DATE;

    /**
     * Flags are stored as Engine.CHAR_Y or CHAR_N characters rather than booleans; a new user
     * starts as non-admin, with tutorials, active and nextPageScroll set to Y.
     */
    public Character admin = Engine.CHAR_N;
    public Character tutorials = Engine.CHAR_Y;
    public Character active = Engine.CHAR_Y;
    public Character nextPageScroll = Engine.CHAR_Y;

    /**
     * Every permission flag in this group starts as CHAR_N.
     */
    public Character createChildGroups = Engine.CHAR_N;
    public Character editTemplates = Engine.CHAR_N;
    public Character editCustomFields = Engine.CHAR_N;
    public Character editChecklists = Engine.CHAR_N;
    public Character editRoles = Engine.CHAR_N;
    public Character editAutomaticLinks = Engine.CHAR_N;
    public Character createRemoteSystems = Engine.CHAR_N;
    public Character editCompletedReviews = Engine.CHAR_N;
    public Character createProjects = Engine.CHAR_N;

    /**
     * These constants spell the public field names above and key the validator map and queries,
     * for example the login lookup in UserActivityStamp.updateUser.
     */
    public static class Fields {
        public static final String ID = "id";
        public static final String LOGIN = "login";
        public static final String PASSWORD = "password";
        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String INITIALS = "initials";
        public static final String GUID = "guid";
        public static final String LASTLOGIN = "lastLogin";
        public static final String LASTACTIVITY = "lastActivity";
        public static final String LASTLOGOUT = "lastLogout";
        public static final String ADMIN = "admin";
        public static final String TUTORIALS = "tutorials";
        public static final String ACTIVE = "active";
        public static final String NEXTPAGESCROLL = "nextPageScroll";

        public static final String CREATECHILDGROUPS = "createChildGroups";
        public static final String EDITTEMPLATES = "editTemplates";
        public static final String EDITCUSTOMFIELDS = "editCustomFields";
        public static final String EDITCHECKLISTS = "editChecklists";
        public static final String EDITROLES = "editRoles";
        public static final String EDITAUTOMATICLINKS = "editAutomaticLinks";
        public static final String EDITCOMPLETEDREVIEWS = "editCompletedReviews";
        public static final String CREATEPROJECTS = "createProjects";
        public static final String DEPARTMENT = "department";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String CREATEDON = "createdOn";
    }

    static class Lengths {
        static final int LOGIN_MIN = 2; // cannot be empty
        static final int LOGIN_MAX = 64;
        static final int NAME_MIN = 0;
        static final int NAME_MAX = 128;
        static final int EMAIL_MIN = 0;
        static final int EMAIL_MAX = 255;
        static final int PHONE_MIN = 0;
        static final int PHONE_MAX = 128;
        static final int GUID_MIN = 0;
        static final int GUID_MAX = 32;
        static final int GUID_INDEX_LENGTH = 8;
        static final int FIRST_NAME_MIN = 0;
        static final int FIRST_NAME_MAX = 128;
        static final int LAST_NAME_MIN = 0;
        static final int LAST_NAME_MAX = 128;
        static final int DEPARTMENT_MIN = 0;
        static final int DEPARTMENT_MAX = 255;
    }

    public static class Validators {
        /**
         * LOGIN is the only validator here built with a true third argument.
         */
        public static final DataValidator LOGIN = new DataValidator(Lengths.LOGIN_MIN, Lengths.LOGIN_MAX, true);
        public static final DataValidator NAME = new DataValidator(Lengths.NAME_MIN, Lengths.NAME_MAX);
        public static final DataValidator EMAIL = new DataValidator(Lengths.EMAIL_MIN, Lengths.EMAIL_MAX);
        public static final DataValidator PHONE = new DataValidator(Lengths.PHONE_MIN, Lengths.PHONE_MAX);
        public static final DataValidator GUID = new DataValidator(Lengths.GUID_MIN, Lengths.GUID_MAX, Lengths.GUID_INDEX_LENGTH).setSince(27);
        public static final DataValidator FIRST_NAME = new DataValidator(Lengths.FIRST_NAME_MIN, Lengths.FIRST_NAME_MAX);
        public static final DataValidator LAST_NAME = new DataValidator(Lengths.LAST_NAME_MIN, Lengths.LAST_NAME_MAX);
        public static final DataValidator DEPARTMENT = new DataValidator(Lengths.DEPARTMENT_MIN, Lengths.DEPARTMENT_MAX);
    }

    static {
        // the name field gets a context index
        Validators.NAME.setShouldCtxIndex(true);
    }

    @Override
    public void getValidators(Map<String, DataValidator> out) {
        // The base class's validators go in first and this class's are put after them; Map.put
        // replaces any earlier entry under the same key.
        super.getValidators(out);
        // Only these eight text fields receive a validator from this class; the dates and flags
        // get none here.
        out.put(Fields.LOGIN, Validators.LOGIN);
        out.put(Fields.NAME, Validators.NAME);
        out.put(Fields.EMAIL, Validators.EMAIL);
        out.put(Fields.PHONE, Validators.PHONE);
        out.put(Fields.GUID, Validators.GUID);
        out.put(Fields.FIRST_NAME, Validators.FIRST_NAME);
        out.put(Fields.LAST_NAME, Validators.LAST_NAME);
        out.put(Fields.DEPARTMENT, Validators.DEPARTMENT);
    }

    public void initialize(String login) {
        // Only login, name, guid and creation date are set here; every other field keeps its
        // declared default.
        this.login = login;
        this.name = "";
        // Each call generates a new guid through Hashing.getGuid.
        this.guid = Hashing.getGuid();
        // The creation time is taken in UTC.
        this.createdOn = UtcDateUtils.UTC();
    }
}

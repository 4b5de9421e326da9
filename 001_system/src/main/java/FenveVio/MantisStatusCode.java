/*
 * Holds the integer result codes that report success or a specific failure, as public constants
 * read directly by callers; the class carries no state, and code outside it cannot create an
 * instance with the no-arg constructor. Codes cluster in bands by hundreds: general results run
 * from -1 to 3, and named failures start at 1001. _GetType hands out the single
 * MantisStatusCodeAttrib. That object registers each constant by name as an Int32 field, along
 * with one constructor entry and the type name, as TypeInfo metadata.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Final, so no subclass can add codes; a new code is added here and also in createFieldData.
 */
final public class MantisStatusCode extends system.Object implements ITypeableImplementable, Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Only Success is 0; every other code, including Invalid at -1, is nonzero, so any result
     * other than 0 means not Success.
     */
    public static final int Invalid = -1;
    public static final int Success = 0;
    public static final int Failure = 1;
    public static final int FeatureNotImplemented = 2;
    public static final int InvalidData = 3;
    /**
     * The 1000 band runs consecutively from 1001 to 1016 and covers sign-in, session, mail server,
     * logging, license and serial failures by name.
     */
    public static final int FailIncorrectPassword = 1001;
    public static final int FailInvalidUser = 1002;
    public static final int FailNotAuthenticated = 1003;
    public static final int FailSessionTimeout = 1004;
    public static final int FailInactiveUser = 1005;
    public static final int FailInvalidAuthToken = 1006;
    public static final int FailInvalidSmtpServer = 1007;
    public static final int FailInvalidCredentials = 1008;
    public static final int FailProjectPermissionDenied = 1009;
    public static final int FailLogDirectory = 1010;
    public static final int FailLogRename = 1011;
    public static final int FailLogArchive = 1012;
    public static final int FailLogOverwriteOnStartup = 1013;
    public static final int FailLogEntry = 1014;
    public static final int FailNotEnoughLicenses = 1015;
    public static final int FailInvalidSerial = 1016;

    /**
     * The 1100 band holds database failures, consecutive from 1101 to 1108.
     */
    public static final int FailDBConn = 1101;
    public static final int FailDBInsert = 1102;
    public static final int FailDBDelete = 1103;
    public static final int FailDBTransaction = 1104;
    public static final int FailDBReader = 1105;
    public static final int FailDBUpdate = 1106;
    public static final int FailDBDeleteSystemItem = 1107;
    public static final int FailDBNameConflict = 1108;

    /**
     * The 1400 band holds not-found failures for the different kinds of ID, 1401 to 1407.
     */
    public static final int FailIDNotFound = 1401;
    public static final int FailItemIDNotFound = 1402;
    public static final int FailMsgIDNotFound = 1403;
    public static final int FailAttIDNotFound = 1404;
    public static final int FailGroupIDNotFound = 1405;
    public static final int FailUserIDNotFound = 1406;
    public static final int FailProjectIDNotFound = 1407;

    /**
     * The 1500 band holds stream and attachment failures.
     */
    public static final int FailDBFileStream = 1501;
    public static final int FailInvalidFileStream = 1502;
    public static final int FailDBAttachmentInsert = 1503;

    /**
     * The 1600, 1700, 1800 and 1900 bands each start at x01, and every value in the class is
     * distinct, so a new code takes the next free number in its band to keep lookups by value
     * unambiguous.
     */
    public static final int FailInvalidSummaryColumn = 1601;

    public static final int FailItemNotInProject = 1701;
    public static final int FailOpenItemModifiedToInactiveMilestoneID = 1702;

    public static final int FailMilestoneNotInProject = 1801;
    public static final int FailMilestonesAssignedToOpenItems = 1802;
    public static final int FailDbValueAssignedToItems = 1803;
    public static final int FailConflictingDeletedSystemValueUndeletedInstead = 1804;

    public static final int FailCategoryNotInProject = 1901;

    public Type _GetType() throws ClassNotFoundException {
        // Caches the Class looked up by name on the first call; ClassNotFoundException propagates
        // to the caller.
        if(MantisStatusCode.thisClass ==  null) MantisStatusCode.thisClass = Class.forName("FenveVio.MantisStatusCode");
        boolean isThisClass = false;
        // Returns the shared metadata only for an object whose class is exactly this one, and null
        // otherwise.
        if(MantisStatusCode.thisClass == this.getClass()) isThisClass = true;
        return isThisClass?MantisStatusCodeAttrib._INSTANCE:null;
    }
    /**
     * Static cache that starts null and is filled lazily by _GetType.
     */
    private static Class thisClass;

    /**
     * Private, so outside code cannot write new MantisStatusCode(); the constants are reached
     * statically.
     */
    private MantisStatusCode() {
    }

    /**
     * The only public constructor; it forwards the typeable to system.Object.
     */
    public MantisStatusCode(ITypeable typeable) {
        super(typeable);
    }
    /**
     * Metadata for MantisStatusCode, served through _GetType.
     */
    public static class MantisStatusCodeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once during class initialisation and shared by every _GetType call.
         */
        public static final MantisStatusCodeAttrib _INSTANCE = createInstance();

        /**
         * No methods, properties or events are registered for this type; its metadata consists of
         * the fields, one constructor entry and the type entry.
         */
        public void createMethodData() {
        }

        /**
         * A single constructor entry with an empty slot 0 and no parameters, recorded with a
         * different attribute value from the MantisStatus constructors.
         */
        public void createConstructorData() {
            ParameterInfo[] infos = new ParameterInfo[1];
            addConstructorData(".ctor", 6273, 0, null, null, infos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Registers each of the 47 constants above by name and Int32 type, in declaration
            // order and with the same attribute value; a new constant needs a matching line here
            // or the metadata will not list it.
            this.addFieldData("Invalid","System.Int32",32854,null);
            this.addFieldData("Success","System.Int32",32854,null);
            this.addFieldData("Failure","System.Int32",32854,null);
            this.addFieldData("FeatureNotImplemented","System.Int32",32854,null);
            this.addFieldData("InvalidData","System.Int32",32854,null);
            this.addFieldData("FailIncorrectPassword","System.Int32",32854,null);
            this.addFieldData("FailInvalidUser","System.Int32",32854,null);
            this.addFieldData("FailNotAuthenticated","System.Int32",32854,null);
            this.addFieldData("FailSessionTimeout","System.Int32",32854,null);
            this.addFieldData("FailInactiveUser","System.Int32",32854,null);
            this.addFieldData("FailInvalidAuthToken","System.Int32",32854,null);
            this.addFieldData("FailInvalidSmtpServer","System.Int32",32854,null);
            this.addFieldData("FailInvalidCredentials","System.Int32",32854,null);
            this.addFieldData("FailProjectPermissionDenied","System.Int32",32854,null);
            this.addFieldData("FailLogDirectory","System.Int32",32854,null);
            this.addFieldData("FailLogRename","System.Int32",32854,null);
            this.addFieldData("FailLogArchive","System.Int32",32854,null);
            this.addFieldData("FailLogOverwriteOnStartup","System.Int32",32854,null);
            this.addFieldData("FailLogEntry","System.Int32",32854,null);
            this.addFieldData("FailNotEnoughLicenses","System.Int32",32854,null);
            this.addFieldData("FailInvalidSerial","System.Int32",32854,null);
            this.addFieldData("FailDBConn","System.Int32",32854,null);
            this.addFieldData("FailDBInsert","System.Int32",32854,null);
            this.addFieldData("FailDBDelete","System.Int32",32854,null);
            this.addFieldData("FailDBTransaction","System.Int32",32854,null);
            this.addFieldData("FailDBReader","System.Int32",32854,null);
            this.addFieldData("FailDBUpdate","System.Int32",32854,null);
            this.addFieldData("FailDBDeleteSystemItem","System.Int32",32854,null);
            this.addFieldData("FailDBNameConflict","System.Int32",32854,null);
            this.addFieldData("FailIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailItemIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailMsgIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailAttIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailGroupIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailUserIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailProjectIDNotFound","System.Int32",32854,null);
            this.addFieldData("FailDBFileStream","System.Int32",32854,null);
            this.addFieldData("FailInvalidFileStream","System.Int32",32854,null);
            this.addFieldData("FailDBAttachmentInsert","System.Int32",32854,null);
            this.addFieldData("FailInvalidSummaryColumn","System.Int32",32854,null);
            this.addFieldData("FailItemNotInProject","System.Int32",32854,null);
            this.addFieldData("FailOpenItemModifiedToInactiveMilestoneID","System.Int32",32854,null);
            this.addFieldData("FailMilestoneNotInProject","System.Int32",32854,null);
            this.addFieldData("FailMilestonesAssignedToOpenItems","System.Int32",32854,null);
            this.addFieldData("FailDbValueAssignedToItems","System.Int32",32854,null);
            this.addFieldData("FailConflictingDeletedSystemValueUndeletedInstead","System.Int32",32854,null);
            this.addFieldData("FailCategoryNotInProject","System.Int32",32854,null);
        }

        public void createTypeData() {
            // Registers the type name under the same library name as MantisStatus, with its own
            // attribute value.
            this.addTypeData("FenveVio.MantisStatusCode", "DragnetLib", 1048833, null);
        }

        /**
         * Factory that the _INSTANCE initializer calls.
         */
        public static MantisStatusCodeAttrib createInstance() {
            return new MantisStatusCodeAttrib();
        }

        /**
         * Both constructors are public, so further instances can be built besides _INSTANCE, but
         * _GetType still returns only _INSTANCE.
         */
        public MantisStatusCodeAttrib(ITypeable typeable) {
            super(typeable);
        }

        public MantisStatusCodeAttrib() {
        }
    }
}

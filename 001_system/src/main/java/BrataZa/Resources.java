/*
 * Serves fixed English texts for two key sets: numeric status codes and named history-query terms.
 * The nested SoapExceptionStrings and HistoryStrings each expose a static GetString. When its
 * shared table field is null, GetString fills a Hashtable from key to case index and stores it in
 * a static field of PrivateImplementationDetails__BrataZa__; it then looks the key up and switches
 * on the index to return a string literal. Null or unknown keys yield an empty string. Each type
 * also carries a TypeInfo subclass, held as a static _INSTANCE and returned by _GetType, that
 * records the type's name, constructor and GetString method.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.IClrInt;
import system.Type;

import unnamed.PrivateImplementationDetails__BrataZa__;

/// <summary>
/// English resource file for BrataZa.
/// </summary>
public class Resources extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Both constants appear with these same two values in all six types of this file, and no code
     * in this file reads them.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Only defers to system.Object, because Resources declares no instance fields of its own.
     */
    public Resources()
    {
        super();
    }

    /**
     * Passes the ITypeable on to system.Object unchanged; nothing else is stored.
     */
    public Resources(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Describes Resources to TypeInfo through its create methods: a type entry and one constructor
     * entry, with no method, property, event or field entries.
     */
    public static class ResourcesAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public ResourcesAttrib()
        {
            super();
        }

        /**
         * Forwards the ITypeable to TypeInfo, whereas the shared _INSTANCE below is built through
         * the no-argument form.
         */
        public ResourcesAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Created during class initialization of ResourcesAttrib through the factory at the end of
         * this class; _GetType hands out this one object on every match, not a new descriptor per
         * call.
         */
        public static final ResourcesAttrib _INSTANCE = ResourcesAttrib.__CreateClass__0x00000000();

        public void createConstructorData()
        {
            // Records a single constructor entry named .ctor. The numeric arguments are passed
            // through as written, and the parameter array has one slot that is left null.
            addConstructorData(".ctor", 6278, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }

        public void createTypeData()
        {
            // Registers the full name BrataZa.Resources under the BrataZa namespace. The flag
            // argument is passed as written and differs from the value used for both nested
            // classes.
            addTypeData("BrataZa.Resources", "BrataZa", 1048577, null);
        }

        /**
         * No method entries are recorded for Resources, whereas both nested descriptors record
         * GetString.
         */
        public void createMethodData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        /**
         * Each call builds a new descriptor, so only the _INSTANCE field holds the shared one that
         * _GetType returns.
         */
        public static ResourcesAttrib __CreateClass__0x00000000()
        {
            return new ResourcesAttrib();
        }
    }

    /**
     * Returns the shared ResourcesAttrib only when this object's runtime class is exactly
     * BrataZa.Resources; otherwise it returns null. The Class is loaded by name while thisClass is
     * still null and then reused, and a failed load propagates as ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.Resources");
        // Class objects are compared by identity, so an instance of any subclass fails the match
        // even if the subclass adds nothing.
        Class currentClass = getClass();
        boolean isOtherClass = thisClass != currentClass;
        // The & true leaves isOtherClass unchanged: true selects null and false selects the shared
        // descriptor.
        return ((isOtherClass & true) ? null : ResourcesAttrib._INSTANCE);
    }

    /**
     * Cache for the Class loaded by name. It is shared by all Resources instances and is filled by
     * _GetType on a call that finds it null.
     */
    private static Class thisClass;

    /**
     * Used through its static GetString, which reads and writes only static state. The class is
     * abstract with a protected no-argument constructor, so it is never instantiated on its own.
     */
    public static abstract class SoapExceptionStrings extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        protected SoapExceptionStrings()
        {
            super();
        }

        /**
         * Public, unlike the no-argument constructor, but since the class is abstract it can only
         * run as part of constructing a subclass.
         */
        public SoapExceptionStrings(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Descriptor for SoapExceptionStrings. It records the type, one constructor and the
         * GetString method, and leaves properties, events and fields empty.
         */
        public static class SoapExceptionStringsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;

            public SoapExceptionStringsAttrib()
            {
                super();
            }

            public SoapExceptionStringsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            /**
             * Created once when this descriptor class initializes, and returned by
             * SoapExceptionStrings._GetType on a match.
             */
            public static final SoapExceptionStringsAttrib _INSTANCE = SoapExceptionStringsAttrib.__CreateClass__0x00000000();

            public void createConstructorData()
            {
                // Same constructor entry shape as in ResourcesAttrib, but with a different numeric
                // argument passed as written.
                addConstructorData(".ctor", 6276, 0, null, null, new system.Reflection.ParameterInfo[1]);
            }

            public void createTypeData()
            {
                // Records the nested name joined with +, whereas _GetType loads the Java class
                // with the $ separator; each string follows its own naming form.
                addTypeData("BrataZa.Resources+SoapExceptionStrings", "BrataZa", 1048706, null);
            }

            public void createMethodData()
            {
                // Two entries of type System.String: the first has no name and third argument 0,
                // the second is named resourceKey with third argument 1.
                system.Reflection.ParameterInfo parameters[] = {
                    TypeInfo.createParameterInfo(null, "System.String", 0, 0), TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0)
                };
                // Registers GetString with those two entries; the remaining arguments are passed
                // as written.
                addMethodData("GetString", null, 150, 0, null, null, parameters);
            }

            public void createPropertyData()
            {
            }

            public void createEventData()
            {
            }

            public void createFieldData()
            {
            }

            /**
             * Factory used by the _INSTANCE initializer; any other caller gets a separate,
             * unshared descriptor.
             */
            public static SoapExceptionStringsAttrib __CreateClass__0x00000000()
            {
                return new SoapExceptionStringsAttrib();
            }
        }

        /**
         * Performs the same exact-class test as Resources._GetType, but against
         * BrataZa.Resources$SoapExceptionStrings, and returns this class's own descriptor on a
         * match.
         */
        public Type _GetType() throws ClassNotFoundException
        {
            if(thisClass == null)
                thisClass = Class.forName("BrataZa.Resources$SoapExceptionStrings");
            Class currentClass = getClass();
            boolean isOtherClass = thisClass != currentClass;
            return ((isOtherClass & true) ? null : SoapExceptionStringsAttrib._INSTANCE);
        }

        /**
         * Separate from the Resources.thisClass field; each class caches its own loaded Class.
         */
        private static Class thisClass;

        /**
         * Turns a status-code key such as "1101" into its English text in two steps. The key is
         * looked up in the shared table to get a case index, and the switch then returns the
         * literal for that index. A null key skips the lookup, and a key missing from the table
         * leaves the index at -1; both cases return an empty string.
         */
        public static String GetString(String resourceKey)
        {
            // Every branch assigns s just before returning it, so the initial null is never
            // returned.
            String s = null;
            // Maps each resource key to the index of its text in the switch below
            if(PrivateImplementationDetails__BrataZa__.$$method0x60000f6_1 == null)
            {
                // Runs only while the shared field is null, so the first call builds the table and
                // later calls reuse it. The helper at the end of this class passes 236 and 0.5F
                // straight into the Hashtable constructor. The table receives 117 keys with
                // indices 0 to 116, and each key's index must equal the case number that holds its
                // text.
                Hashtable hashtable = SoapExceptionStrings.__CreateClass__0x00000000(236, 0.5F);
                hashtable.Add("0", Boxer.Box(0));
                hashtable.Add("1", Boxer.Box(1));
                hashtable.Add("2", Boxer.Box(2));
                // Indices follow insertion order, not key values: "1006" gets 3 here, while "1000"
                // is added much later with index 69.
                hashtable.Add("1006", Boxer.Box(3));
                hashtable.Add("1007", Boxer.Box(4));
                hashtable.Add("1008", Boxer.Box(5));
                // "2206" sits among the 100x keys with index 6; the neighbouring codes "2200" to
                // "2205" come later with indices 82 to 87.
                hashtable.Add("2206", Boxer.Box(6));
                hashtable.Add("1009", Boxer.Box(7));
                hashtable.Add("1010", Boxer.Box(8));
                hashtable.Add("1100", Boxer.Box(9));
                hashtable.Add("1101", Boxer.Box(10));
                hashtable.Add("1102", Boxer.Box(11));
                hashtable.Add("1103", Boxer.Box(12));
                hashtable.Add("1104", Boxer.Box(13));
                hashtable.Add("1105", Boxer.Box(14));
                hashtable.Add("1106", Boxer.Box(15));
                hashtable.Add("1107", Boxer.Box(16));
                hashtable.Add("1108", Boxer.Box(17));
                hashtable.Add("1110", Boxer.Box(18));
                hashtable.Add("1200", Boxer.Box(19));
                hashtable.Add("1201", Boxer.Box(20));
                hashtable.Add("1202", Boxer.Box(21));
                hashtable.Add("1203", Boxer.Box(22));
                hashtable.Add("1204", Boxer.Box(23));
                hashtable.Add("1205", Boxer.Box(24));
                hashtable.Add("1206", Boxer.Box(25));
                hashtable.Add("1207", Boxer.Box(26));
                hashtable.Add("1208", Boxer.Box(27));
                hashtable.Add("1209", Boxer.Box(28));
                hashtable.Add("1210", Boxer.Box(29));
                hashtable.Add("1211", Boxer.Box(30));
                hashtable.Add("1212", Boxer.Box(31));
                hashtable.Add("1213", Boxer.Box(32));
                hashtable.Add("1214", Boxer.Box(33));
                hashtable.Add("1215", Boxer.Box(34));
                hashtable.Add("1216", Boxer.Box(35));
                hashtable.Add("1217", Boxer.Box(36));
                hashtable.Add("1218", Boxer.Box(37));
                hashtable.Add("1219", Boxer.Box(38));
                hashtable.Add("1220", Boxer.Box(39));
                hashtable.Add("1221", Boxer.Box(40));
                hashtable.Add("1222", Boxer.Box(41));
                hashtable.Add("1223", Boxer.Box(42));
                hashtable.Add("1224", Boxer.Box(43));
                hashtable.Add("1227", Boxer.Box(44));
                hashtable.Add("1228", Boxer.Box(45));
                hashtable.Add("1012", Boxer.Box(46));
                hashtable.Add("1300", Boxer.Box(47));
                hashtable.Add("1301", Boxer.Box(48));
                hashtable.Add("1302", Boxer.Box(49));
                hashtable.Add("1303", Boxer.Box(50));
                hashtable.Add("1304", Boxer.Box(51));
                hashtable.Add("1305", Boxer.Box(52));
                hashtable.Add("1306", Boxer.Box(53));
                hashtable.Add("1400", Boxer.Box(54));
                hashtable.Add("1402", Boxer.Box(55));
                hashtable.Add("1500", Boxer.Box(56));
                hashtable.Add("1501", Boxer.Box(57));
                hashtable.Add("1502", Boxer.Box(58));
                hashtable.Add("1503", Boxer.Box(59));
                hashtable.Add("1504", Boxer.Box(60));
                hashtable.Add("1505", Boxer.Box(61));
                hashtable.Add("1506", Boxer.Box(62));
                hashtable.Add("1590", Boxer.Box(63));
                hashtable.Add("1591", Boxer.Box(64));
                hashtable.Add("1592", Boxer.Box(65));
                hashtable.Add("1600", Boxer.Box(66));
                hashtable.Add("1601", Boxer.Box(67));
                hashtable.Add("1602", Boxer.Box(68));
                // "1000", "1002", "1003" and "1004" take indices 69 to 72. "1001" appears later
                // with index 91, and cases 69 and 91 return the same invalid-credentials text.
                hashtable.Add("1000", Boxer.Box(69));
                hashtable.Add("1002", Boxer.Box(70));
                hashtable.Add("1003", Boxer.Box(71));
                hashtable.Add("1004", Boxer.Box(72));
                hashtable.Add("1401", Boxer.Box(73));
                hashtable.Add("1800", Boxer.Box(74));
                hashtable.Add("1900", Boxer.Box(75));
                hashtable.Add("1013", Boxer.Box(76));
                hashtable.Add("2000", Boxer.Box(77));
                hashtable.Add("2001", Boxer.Box(78));
                hashtable.Add("2100", Boxer.Box(79));
                hashtable.Add("2101", Boxer.Box(80));
                hashtable.Add("2102", Boxer.Box(81));
                hashtable.Add("2200", Boxer.Box(82));
                hashtable.Add("2201", Boxer.Box(83));
                hashtable.Add("2202", Boxer.Box(84));
                hashtable.Add("2203", Boxer.Box(85));
                hashtable.Add("2204", Boxer.Box(86));
                hashtable.Add("2205", Boxer.Box(87));
                hashtable.Add("2300", Boxer.Box(88));
                // "-1" is an ordinary string key with index 89 and is unrelated to the -1
                // not-found marker. Tracing GetString("-1"): lookup finds 89, and case 89 returns
                // the unknown-status text rather than an empty string.
                hashtable.Add("-1", Boxer.Box(89));
                hashtable.Add("1011", Boxer.Box(90));
                hashtable.Add("1001", Boxer.Box(91));
                hashtable.Add("1111", Boxer.Box(92));
                hashtable.Add("1021", Boxer.Box(93));
                hashtable.Add("1025", Boxer.Box(94));
                hashtable.Add("1026", Boxer.Box(95));
                hashtable.Add("1015", Boxer.Box(96));
                hashtable.Add("1018", Boxer.Box(97));
                hashtable.Add("1019", Boxer.Box(98));
                hashtable.Add("1020", Boxer.Box(99));
                hashtable.Add("1023", Boxer.Box(100));
                hashtable.Add("1024", Boxer.Box(101));
                hashtable.Add("1308", Boxer.Box(102));
                hashtable.Add("1309", Boxer.Box(103));
                hashtable.Add("1310", Boxer.Box(104));
                hashtable.Add("1700", Boxer.Box(105));
                hashtable.Add("1801", Boxer.Box(106));
                hashtable.Add("2401", Boxer.Box(107));
                hashtable.Add("1701", Boxer.Box(108));
                hashtable.Add("1702", Boxer.Box(109));
                hashtable.Add("1022", Boxer.Box(110));
                hashtable.Add("1908", Boxer.Box(111));
                hashtable.Add("1904", Boxer.Box(112));
                hashtable.Add("1905", Boxer.Box(113));
                hashtable.Add("1901", Boxer.Box(114));
                hashtable.Add("1902", Boxer.Box(115));
                hashtable.Add("2600", Boxer.Box(116));
                // The field is assigned after the last Add, so within the calling thread the next
                // lookup sees all 117 keys.
                PrivateImplementationDetails__BrataZa__.$$method0x60000f6_1 = hashtable;
            }
            // The null check comes after the table build, so a null key on the very first call
            // still causes the table to be built.
            if(resourceKey != null)
            {
                // -1 marks a missing key. Every case label is 0 or greater, so -1 falls through to
                // the default branch.
                int index = -1;
                // A null result is treated as an absent key and leaves index at -1.
                Object boxed = PrivateImplementationDetails__BrataZa__.$$method0x60000f6_1.get_Item(resourceKey);
                if(boxed != null)
                    index = ((IClrInt)boxed).getValue();
                // Case numbers are table indices, not status codes; for example, "1101" maps to
                // index 10 and returns the connection-failure text.
                switch(index)
                {
                case 0:
                    s = "Success";
                    return s;

                case 1:
                    s = "Failure";
                    return s;

                case 2:
                    s = "FailInvalidToken";
                    return s;

                case 3:
                    s = "There is a problem with the representation of the tree in the database.";
                    return s;

                case 4:
                    s = "No requests were specified.";
                    return s;

                case 5:
                    s = "A invalid tree error has occured.";
                    return s;

                case 6:
                    s = "Only admin users can perform the requested operation.";
                    return s;

                case 7:
                    s = "You do not have permission to perform the operation.";
                    return s;

                case 8:
                    s = "An invalid range was specified.";
                    return s;

                case 9:
                    s = "A database error has occured (FailDBFault)";
                    return s;

                case 10:
                    s = "The Vault Server could not establish a connection to the database.  Please check the server's log for detailed information. (FailDBConn)";
                    return s;

                case 11:
                    s = "A database error has occured (FailDBLookup)";
                    return s;

                case 12:
                    s = "A database error has occured (FailDBInsert)";
                    return s;

                case 13:
                    s = "A database error has occured (FailDBReader)";
                    return s;

                case 14:
                    s = "A database error has occured (FailDBTransaction)";
                    return s;

                case 15:
                    s = "Deletion Failed.";
                    return s;

                case 16:
                    s = "Invalid object version specified.";
                    return s;

                case 17:
                    s = "The tree structure could not be built.";
                    return s;

                case 18:
                    s = "Could not retrieve the repository information.";
                    return s;

                case 19:
                    s = "The tree revision is invalid for the repository.";
                    return s;

                case 20:
                    s = "The specified revision of the object does not exist in the repository.";
                    return s;

                case 21:
                    s = "Could not lock the repository.";
                    return s;

                case 22:
                    s = "Could not get the requested version of the object.";
                    return s;

                case 23:
                    s = "The object has been deleted.";
                    return s;

                case 24:
                    s = "The requested operation cannot be performed on this type of object.";
                    return s;

                case 25:
                    s = "The object could not be found.  It may have been deleted, moved or renamed.";
                    return s;

                case 26:
                    s = "An item with the same name or object id already exists in the selected folder.";
                    return s;

                case 27:
                    s = "The name is too long.";
                    return s;

                case 28:
                    s = "The object ID is invalid.";
                    return s;

                case 29:
                    s = "The object version is invalid.";
                    return s;

                case 30:
                    s = "This operation cannot be performed on the root folder.";
                    return s;

                case 31:
                    s = "Either the object or one of its parents is pinned.";
                    return s;

                case 32:
                    s = "The operation would cause a dependency failure.";
                    return s;

                case 33:
                    s = "One of the folders in which this object is shared contains an item with the requested name.";
                    return s;

                case 34:
                    s = "A folder cannot be branched, labeled, moved, or shared into one of its subfolders.";
                    return s;

                case 35:
                    s = "A checkin comment is required.";
                    return s;

                case 36:
                    s = "Only exclusive locks are permitted.";
                    return s;

                case 37:
                    s = "The operation would have created a full path overflow problem.";
                    return s;

                case 38:
                    s = "The operation conflicted with an item of the same name.";
                    return s;

                case 39:
                    s = "The object could not be modified because it or one of its children is checked out.";
                    return s;

                case 40:
                    s = "The operation tried to add to a folder's parent when the item added (or the item in the list) was pinned.  A secondarily pinned folder should only contain one parent.";
                    return s;

                case 41:
                    s = "A fatal error occurred.  The repository was not reference copied for the transaction.";
                    return s;

                case 42:
                    s = "The source object path is not found in the tree.";
                    return s;

                case 43:
                    s = "The destination object path is not found in the tree.";
                    return s;

                case 44:
                    s = "The Vault server is not configured to allow that repository.";
                    return s;

                case 45:
                    s = "The checkout could not be acquired.  The object is currently being used within a transaction, and cannot be checked out.";
                    return s;

                case 46:
                    s = "An invalid character was given for the name.";
                    return s;

                case 47:
                    s = "A transaction already exists.";
                    return s;

                case 48:
                    s = "No transaction exists.";
                    return s;

                case 49:
                    s = "Could not open a new transaction.";
                    return s;

                case 50:
                    s = "Could not create the transaction detail.";
                    return s;

                case 51:
                    s = "The path given is malformed.";
                    return s;

                case 52:
                    s = "Could not save the tree.";
                    return s;

                case 53:
                    s = "Could not close the transaction.";
                    return s;

                case 54:
                    s = "An internal server error has occured (FailInvalidRepositoryDataShare).";
                    return s;

                case 55:
                    s = "One of the folders along the path is not pinned to the most recent version.  Sharing secondarily pinned items is not allowed unless all pinned folders and sub-folders are pinned to the latest version.";
                    return s;

                case 56:
                    s = "File token does not match.";
                    return s;

                case 57:
                    s = "File does not exist or is corrupt in the repository.";
                    return s;

                case 58:
                    s = "A failure occured during the streaming of the file.";
                    return s;

                case 59:
                    s = "Could not retrieve the file from the database.";
                    return s;

                case 60:
                    s = "The file could not be found.";
                    return s;

                case 61:
                    s = "An error occured during checkin (FailFileInvalidCheckSum).";
                    return s;

                case 62:
                    s = "An error occured during checkin (FailFileInvalidLength).";
                    return s;

                case 63:
                    s = "The operation was successful and requires a download.";
                    return s;

                case 64:
                    s = "You already have the file checked out.";
                    return s;

                case 65:
                    s = "Another user has the file checked out.";
                    return s;

                case 66:
                    s = "The file has been exclusively locked.";
                    return s;

                case 67:
                    s = "Could not remove the lock.";
                    return s;

                case 68:
                    s = "You must merge your working copy with the newest version before Check In can succeed.";
                    return s;

                case 69:
                    s = "The username or password supplied is invalid.";
                    return s;

                case 70:
                    s = "Encryption failure(FailEncryption).";
                    return s;

                case 71:
                    s = "Encryption failure(FailRSAPermission).";
                    return s;

                case 72:
                    s = "Encryption failure(FailRSAInvalidFormat).";
                    return s;

                case 73:
                    s = "The reference count on the object does not match the database.";
                    return s;

                case 74:
                    s = "The object is not pinned.";
                    return s;

                case 75:
                    s = "Could not label file.";
                    return s;

                case 76:
                    s = "Invalid revision number.";
                    return s;

                case 77:
                    s = "Could create the delta.";
                    return s;

                case 78:
                    s = "Could not apply the delta.";
                    return s;

                case 79:
                    s = "Download already started.";
                    return s;

                case 80:
                    s = "No existing download.";
                    return s;

                case 81:
                    s = "Cookie not found.";
                    return s;

                case 82:
                    s = "A group with this name already exists.";
                    return s;

                case 83:
                    s = "A user with this name or login already exists.";
                    return s;

                case 84:
                    s = "An option is missing or invalid.";
                    return s;

                case 85:
                    s = "Cannot delete or rename the admin group.";
                    return s;

                case 86:
                    s = "A failure occured during the backup operation.";
                    return s;

                case 87:
                    s = "A failure occured during the restore operation.";
                    return s;

                case 88:
                    s = "The history session could not be found.";
                    return s;

                // The {0} placeholder is returned as written; this method fills in no values, so
                // any substitution is up to the caller.
                case 89:
                    s = "The server returned an unknown status code ({0}).";
                    return s;

                case 90:
                    s = "Session is no longer valid.  Either the server restarted, or your session timed out.  You must login again to re-authenticate.";
                    return s;

                // Identical text to case 69, so keys "1000" and "1001" produce equal results.
                case 91:
                    s = "The username or password supplied is invalid.";
                    return s;

                case 92:
                    s = "The name already exists in the database";
                    return s;

                case 93:
                    s = "The server uses a protocol that is not supported by this client.";
                    return s;

                case 94:
                    s = "You are attempting to connect to a Vault Professional Server with a Vault Standard Client.  Please download the correct client from http://vendor.example/vaultpro/downloads.html";
                    return s;

                case 95:
                    s = "You are attempting to connect to a Vault Server with a Fortress Client.  Please download a Vault Client from http://vendor.example/vault/downloads.html";
                    return s;

                case 96:
                    s = "Your serial number is not a valid serial number. User logins are currently disabled.";
                    return s;

                case 97:
                    s = "You have more active users than valid licenses.  User accounts are disabled until the \"admin\" user deactivates some users.";
                    return s;

                case 98:
                    s = "Your license has expired.  The \"admin\" user must enter a new serial number before other users can log in.";
                    return s;

                case 99:
                    s = "Warning: Your license will expire within 5 days, after which you will not be able to login.";
                    return s;

                case 100:
                    s = "Web-Only users are only allowed to log in to the web client.";
                    return s;

                case 101:
                    s = "You have more active web-only users than valid licenses.  User accounts are disabled until the \"admin\" user deactivates some users.";
                    return s;

                case 102:
                    s = "A modification to this item was requested earlier in the same transaction.";
                    return s;

                case 103:
                    s = "";
                    return s;

                case 104:
                    s = "The changes to the repository folders could not be saved.";
                    return s;

                case 105:
                    s = "A ShareBranch was attempted on an object that is not currently shared.";
                    return s;

                case 106:
                    s = "You cannot pin a branched object to a version before the branch took place.";
                    return s;

                case 107:
                    s = "The selected item could not be obliterated because it is not deleted.";
                    return s;

                case 108:
                    s = "The branch could not be completed because the object or one of its children is checked out.";
                    return s;

                case 109:
                    s = "The version of the branch folder's source could not retrieved from the database.";
                    return s;

                case 110:
                    s = "Proxy Authentication failed.";
                    return s;

                case 111:
                    s = "The label sub path was not found in the specified label.";
                    return s;

                // Cases 112, 113 and 115 (keys "1904", "1905" and "1902") differ only by a
                // trailing tab, nothing, or a full stop. A string comparison on the result
                // therefore treats them as three different texts.
                case 112:
                    s = "The label could not be found\t";
                    return s;

                case 113:
                    s = "The label could not be found";
                    return s;

                case 114:
                    // The {0} placeholder is left in the returned text, as in case 89.
                    s = "A label with the same name has already been applied to {0}, which prohibits this object from being labeled the same.";
                    return s;

                case 115:
                    s = "The label could not be found.";
                    return s;

                case 116:
                    s = "Could not download the requested version from Visual SourceSafe.";
                    return s;

                // Reached for the -1 marker and for any index outside 0 to 116.
                default:
                    s = "";
                    return s;
                }
            } else
            {
                // Null-key path: returns the same empty string as an unknown key, with no table
                // lookup.
                s = "";
                return s;
            }
        }

        /**
         * Only forwards both arguments to new Hashtable(i, f). It shares its name with the
         * descriptor factories but takes two arguments and returns a Hashtable, so calls are told
         * apart by signature.
         */
        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            return new Hashtable(i, f);
        }
    }

    /**
     * Same layout as SoapExceptionStrings, but keyed by names such as "Add" or "SortDate" rather
     * than numeric codes. It uses its own table field, $$method0x60000f4_1, so the two key sets
     * never share a table.
     */
    public static abstract class HistoryStrings extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        protected HistoryStrings()
        {
            super();
        }

        public HistoryStrings(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Descriptor for HistoryStrings, built the same way as the one for SoapExceptionStrings:
         * type, one constructor, and GetString.
         */
        public static class HistoryStringsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;

            public HistoryStringsAttrib()
            {
                super();
            }

            public HistoryStringsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            /**
             * Created once when this descriptor class initializes, and returned by
             * HistoryStrings._GetType on a match.
             */
            public static final HistoryStringsAttrib _INSTANCE = HistoryStringsAttrib.__CreateClass__0x00000000();

            public void createConstructorData()
            {
                addConstructorData(".ctor", 6276, 0, null, null, new system.Reflection.ParameterInfo[1]);
            }

            public void createTypeData()
            {
                // Records the + form of the nested name, while _GetType loads the class with the $
                // form.
                addTypeData("BrataZa.Resources+HistoryStrings", "BrataZa", 1048706, null);
            }

            public void createMethodData()
            {
                // Same two System.String entries as for SoapExceptionStrings: an unnamed one with
                // third argument 0 and resourceKey with third argument 1.
                system.Reflection.ParameterInfo parameters[] = {
                    TypeInfo.createParameterInfo(null, "System.String", 0, 0), TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0)
                };
                addMethodData("GetString", null, 150, 0, null, null, parameters);
            }

            public void createPropertyData()
            {
            }

            public void createEventData()
            {
            }

            public void createFieldData()
            {
            }

            /**
             * Factory used by the _INSTANCE initializer; any other caller gets a separate
             * descriptor.
             */
            public static HistoryStringsAttrib __CreateClass__0x00000000()
            {
                return new HistoryStringsAttrib();
            }
        }

        /**
         * Exact-class test against BrataZa.Resources$HistoryStrings; a match returns this class's
         * descriptor, anything else returns null.
         */
        public Type _GetType() throws ClassNotFoundException
        {
            if(thisClass == null)
                thisClass = Class.forName("BrataZa.Resources$HistoryStrings");
            Class currentClass = getClass();
            boolean isOtherClass = thisClass != currentClass;
            return ((isOtherClass & true) ? null : HistoryStringsAttrib._INSTANCE);
        }

        /**
         * Class cache for HistoryStrings alone, filled on a _GetType call that finds it null.
         */
        private static Class thisClass;

        /**
         * Turns a history-query term name such as "SortDate" into its display text through the
         * same two-step lookup as SoapExceptionStrings.GetString. For example, "SortDate" finds
         * index 35 and returns "date". Null and unknown names return an empty string.
         */
        public static String GetString(String resourceKey)
        {
            String s = null;
            // Maps each resource key to the index of its text in the switch below
            if(PrivateImplementationDetails__BrataZa__.$$method0x60000f4_1 == null)
            {
                // Built only while the shared field is null. 204 and 0.5F are passed straight to
                // the Hashtable constructor, and 101 keys are added with indices 0 to 100, each
                // equal to the case number that holds its text.
                Hashtable hashtable = HistoryStrings.__CreateClass__0x00000000(204, 0.5F);
                hashtable.Add("RecursiveChanges", Boxer.Box(0));
                hashtable.Add("Changes", Boxer.Box(1));
                hashtable.Add("OpenParen", Boxer.Box(2));
                hashtable.Add("CloseParen", Boxer.Box(3));
                hashtable.Add("Separator", Boxer.Box(4));
                hashtable.Add("Add", Boxer.Box(5));
                hashtable.Add("Branch", Boxer.Box(6));
                hashtable.Add("CheckIn", Boxer.Box(7));
                hashtable.Add("Delete", Boxer.Box(8));
                hashtable.Add("Move", Boxer.Box(9));
                hashtable.Add("Obliterate", Boxer.Box(10));
                hashtable.Add("PinUnPin", Boxer.Box(11));
                hashtable.Add("Undelete", Boxer.Box(12));
                hashtable.Add("Rename", Boxer.Box(13));
                hashtable.Add("Share", Boxer.Box(14));
                hashtable.Add("To", Boxer.Box(15));
                hashtable.Add("MadeBy", Boxer.Box(16));
                hashtable.Add("Anyone", Boxer.Box(17));
                hashtable.Add("Or", Boxer.Box(18));
                hashtable.Add("AtAnyTime", Boxer.Box(19));
                hashtable.Add("Before", Boxer.Box(20));
                hashtable.Add("After", Boxer.Box(21));
                hashtable.Add("Between", Boxer.Box(22));
                hashtable.Add("InThePast", Boxer.Box(23));
                hashtable.Add("And", Boxer.Box(24));
                hashtable.Add("Days", Boxer.Box(25));
                hashtable.Add("IncAnyName", Boxer.Box(26));
                hashtable.Add("IncOnlyName", Boxer.Box(27));
                hashtable.Add("AnyComment", Boxer.Box(28));
                hashtable.Add("FilterComment", Boxer.Box(29));
                hashtable.Add("SortedBy", Boxer.Box(30));
                hashtable.Add("Ascending", Boxer.Box(31));
                hashtable.Add("Descending", Boxer.Box(32));
                hashtable.Add("SortName", Boxer.Box(33));
                hashtable.Add("SortUser", Boxer.Box(34));
                hashtable.Add("SortDate", Boxer.Box(35));
                hashtable.Add("SortVersion", Boxer.Box(36));
                hashtable.Add("SortAction", Boxer.Box(37));
                hashtable.Add("SortComment", Boxer.Box(38));
                hashtable.Add("SortNone", Boxer.Box(39));
                hashtable.Add("ActionNone", Boxer.Box(40));
                hashtable.Add("ThenBy", Boxer.Box(41));
                hashtable.Add("NoSorts", Boxer.Box(42));
                hashtable.Add("Including", Boxer.Box(43));
                hashtable.Add("Files", Boxer.Box(44));
                hashtable.Add("ActionAdded", Boxer.Box(45));
                hashtable.Add("ActionBranchedFrom", Boxer.Box(46));
                hashtable.Add("ActionBranchedFromShare", Boxer.Box(47));
                hashtable.Add("ActionBranchedItem", Boxer.Box(48));
                hashtable.Add("ActionCheckIn", Boxer.Box(49));
                hashtable.Add("ActionCreated", Boxer.Box(50));
                hashtable.Add("ActionDeleted", Boxer.Box(51));
                hashtable.Add("ActionLabeled", Boxer.Box(52));
                hashtable.Add("ActionMovedFrom", Boxer.Box(53));
                hashtable.Add("ActionMovedTo", Boxer.Box(54));
                hashtable.Add("ActionObliterated", Boxer.Box(55));
                hashtable.Add("ActionPinned", Boxer.Box(56));
                hashtable.Add("ActionPropertyChange", Boxer.Box(57));
                hashtable.Add("ActionRenamed", Boxer.Box(58));
                hashtable.Add("ActionRenamedItem", Boxer.Box(59));
                hashtable.Add("ActionShared", Boxer.Box(60));
                hashtable.Add("ActionUndeleted", Boxer.Box(61));
                hashtable.Add("ActionUnPinned", Boxer.Box(62));
                hashtable.Add("ActionSnapshot", Boxer.Box(63));
                hashtable.Add("AndContents", Boxer.Box(64));
                hashtable.Add("SaveAsTitle", Boxer.Box(65));
                hashtable.Add("SaveAsFormats", Boxer.Box(66));
                hashtable.Add("SaveAsHtmlTitle", Boxer.Box(67));
                hashtable.Add("VersionHistoryLabel", Boxer.Box(68));
                hashtable.Add("ActionUnknown", Boxer.Box(69));
                hashtable.Add("From", Boxer.Box(70));
                hashtable.Add("ActionCheckout", Boxer.Box(71));
                hashtable.Add("ActionGetFile", Boxer.Box(72));
                hashtable.Add("ActionUndoCheckOut", Boxer.Box(73));
                hashtable.Add("Retrieving", Boxer.Box(74));
                hashtable.Add("PropertyChanged", Boxer.Box(75));
                hashtable.Add("NonRecursiveChanges", Boxer.Box(76));
                hashtable.Add("ActionRollback", Boxer.Box(77));
                hashtable.Add("AtVersion", Boxer.Box(78));
                hashtable.Add("FromVersion", Boxer.Box(79));
                hashtable.Add("Label", Boxer.Box(80));
                hashtable.Add("MessageTitle", Boxer.Box(81));
                hashtable.Add("MessageFileOpen", Boxer.Box(82));
                hashtable.Add("As", Boxer.Box(83));
                hashtable.Add("Into", Boxer.Box(84));
                // "truncated" and "changedTo" are the only keys here that begin with a lower-case
                // letter, so callers must pass them spelled exactly as added.
                hashtable.Add("truncated", Boxer.Box(85));
                hashtable.Add("changedTo", Boxer.Box(86));
                // "CR", "LF" and "CRLF" are three separate keys with indices 87, 88 and 89, not
                // one key split apart.
                hashtable.Add("CR", Boxer.Box(87));
                hashtable.Add("LF", Boxer.Box(88));
                hashtable.Add("CRLF", Boxer.Box(89));
                hashtable.Add("Native", Boxer.Box(90));
                hashtable.Add("None", Boxer.Box(91));
                hashtable.Add("Binary", Boxer.Box(92));
                hashtable.Add("Mergeable", Boxer.Box(93));
                hashtable.Add("UseSystemDefault", Boxer.Box(94));
                hashtable.Add("EOLConversion", Boxer.Box(95));
                hashtable.Add("FileType", Boxer.Box(96));
                hashtable.Add("Pinned", Boxer.Box(97));
                hashtable.Add("Rollback", Boxer.Box(98));
                hashtable.Add("ToVersion", Boxer.Box(99));
                hashtable.Add("ObjectVanished", Boxer.Box(100));
                // Assigned after the last Add, so within the calling thread later lookups see all
                // 101 keys.
                PrivateImplementationDetails__BrataZa__.$$method0x60000f4_1 = hashtable;
            }
            // As in SoapExceptionStrings, the table is built before this null check, so a null
            // first call still builds it.
            if(resourceKey != null)
            {
                // -1 marks a missing key and lands in the default branch, because every case label
                // here is between 0 and 100.
                int index = -1;
                Object boxed = PrivateImplementationDetails__BrataZa__.$$method0x60000f4_1.get_Item(resourceKey);
                if(boxed != null)
                    index = ((IClrInt)boxed).getValue();
                // Case numbers are table indices in insertion order, not positions in any sorted
                // list of keys.
                switch(index)
                {
                case 0:
                    // The trailing space is part of the text, so "Recursive changes " and the text
                    // of case 76 end in a space that callers receive as is.
                    s = "Recursive changes ";
                    return s;

                case 1:
                    s = "Changes ";
                    return s;

                // Cases 2 to 4 return single punctuation characters: an opening parenthesis, a
                // closing parenthesis and a comma.
                case 2:
                    s = "(";
                    return s;

                case 3:
                    s = ")";
                    return s;

                case 4:
                    s = ",";
                    return s;

                case 5:
                    s = "add";
                    return s;

                case 6:
                    s = "branch";
                    return s;

                case 7:
                    s = "checkin";
                    return s;

                case 8:
                    s = "delete";
                    return s;

                case 9:
                    s = "move";
                    return s;

                case 10:
                    s = "obliterate";
                    return s;

                case 11:
                    s = "pin/unpin";
                    return s;

                case 12:
                    s = "undelete";
                    return s;

                case 13:
                    s = "rename";
                    return s;

                case 14:
                    s = "share";
                    return s;

                case 15:
                    s = "to";
                    return s;

                case 16:
                    s = "made by";
                    return s;

                case 17:
                    s = "anyone";
                    return s;

                case 18:
                    s = "or";
                    return s;

                case 19:
                    s = "at any time";
                    return s;

                case 20:
                    s = "on or before";
                    return s;

                case 21:
                    s = "on or after";
                    return s;

                case 22:
                    s = "between";
                    return s;

                case 23:
                    s = "in the past";
                    return s;

                case 24:
                    s = "and";
                    return s;

                case 25:
                    s = "days";
                    return s;

                case 26:
                    s = "including files/folders with any name";
                    return s;

                case 27:
                    s = "including only files/folders with names containing";
                    return s;

                case 28:
                    s = "with any comments";
                    return s;

                case 29:
                    s = "with comments that match the search string";
                    return s;

                case 30:
                    s = "sorted by";
                    return s;

                case 31:
                    s = "ascending";
                    return s;

                case 32:
                    s = "descending";
                    return s;

                case 33:
                    s = "name";
                    return s;

                case 34:
                    s = "user";
                    return s;

                case 35:
                    s = "date";
                    return s;

                case 36:
                    s = "version";
                    return s;

                case 37:
                    s = "action";
                    return s;

                case 38:
                    s = "comment";
                    return s;

                case 39:
                    s = "none";
                    return s;

                case 40:
                    s = "no actions selected!";
                    return s;

                case 41:
                    s = "then by";
                    return s;

                case 42:
                    s = "(no sort criteria selected)";
                    return s;

                case 43:
                    s = "including";
                    return s;

                case 44:
                    s = "files";
                    return s;

                case 45:
                    s = "Added";
                    return s;

                case 46:
                    s = "Branched From";
                    return s;

                case 47:
                    s = "Branched From Share";
                    return s;

                case 48:
                    s = "Branched";
                    return s;

                case 49:
                    s = "Checked In";
                    return s;

                case 50:
                    s = "Created";
                    return s;

                case 51:
                    s = "Deleted";
                    return s;

                case 52:
                    s = "Labeled";
                    return s;

                // Keys "ActionMovedFrom" and "ActionMovedTo" (indices 53 and 54) both return
                // "Moved", so the direction cannot be read back from the text.
                case 53:
                    s = "Moved";
                    return s;

                case 54:
                    s = "Moved";
                    return s;

                case 55:
                    s = "Obliterated";
                    return s;

                // The same text "Pinned" is also returned for key "Pinned" at index 97.
                case 56:
                    s = "Pinned";
                    return s;

                case 57:
                    s = "Property Change";
                    return s;

                // Keys "ActionRenamed" and "ActionRenamedItem" (indices 58 and 59) both return
                // "Renamed".
                case 58:
                    s = "Renamed";
                    return s;

                case 59:
                    s = "Renamed";
                    return s;

                case 60:
                    s = "Shared";
                    return s;

                case 61:
                    s = "Undeleted";
                    return s;

                case 62:
                    s = "Unpinned";
                    return s;

                case 63:
                    s = "Created Snapshot";
                    return s;

                case 64:
                    s = "and all its contents";
                    return s;

                case 65:
                    s = "Save Results As";
                    return s;

                // Pairs of label and file pattern joined by |, six parts in all: three labels,
                // each followed by its pattern.
                case 66:
                    s = "comma separated (*.csv)|*.csv|tab separated (*.txt)|*.txt|html (*.html)|*.html";
                    return s;

                case 67:
                    s = "History Query Results";
                    return s;

                // The {0} placeholder is returned unfilled; substituting a value is left to the
                // caller.
                case 68:
                    s = "Folder versions for: {0}";
                    return s;

                case 69:
                    s = "Unknown";
                    return s;

                case 70:
                    s = "from";
                    return s;

                case 71:
                    s = "Checkout";
                    return s;

                case 72:
                    s = "Get file";
                    return s;

                case 73:
                    s = "Undo checkout";
                    return s;

                case 74:
                    s = "Retrieving item...";
                    return s;

                case 75:
                    s = "property change";
                    return s;

                case 76:
                    s = "Non-recursive changes ";
                    return s;

                // Index 77 returns "Rollback", while key "Rollback" at index 98 returns the
                // lower-case "rollback".
                case 77:
                    s = "Rollback";
                    return s;

                case 78:
                    s = "at version";
                    return s;

                case 79:
                    s = "from version";
                    return s;

                case 80:
                    s = "label";
                    return s;

                case 81:
                    s = "Examplesoft Vault";
                    return s;

                case 82:
                    s = "Cannot open file: {0}";
                    return s;

                case 83:
                    s = "as";
                    return s;

                case 84:
                    s = "into";
                    return s;

                // The leading space is part of the text, so callers appending it need add no space
                // of their own.
                case 85:
                    s = " (truncated)";
                    return s;

                case 86:
                    s = "changed to";
                    return s;

                case 87:
                    s = "Mac (CR)";
                    return s;

                case 88:
                    s = "Unix (LF)";
                    return s;

                case 89:
                    s = "Windows (CRLF)";
                    return s;

                case 90:
                    s = "Native";
                    return s;

                case 91:
                    s = "None";
                    return s;

                case 92:
                    s = "Binary";
                    return s;

                case 93:
                    s = "Mergeable";
                    return s;

                case 94:
                    s = "Use System Default";
                    return s;

                case 95:
                    s = "EOL Conversion";
                    return s;

                case 96:
                    s = "File Type";
                    return s;

                case 97:
                    s = "Pinned";
                    return s;

                case 98:
                    s = "rollback";
                    return s;

                case 99:
                    s = "to version";
                    return s;

                // The {0} placeholder is returned unfilled, as in case 68.
                case 100:
                    s = "The object you queried on ({0}) can no longer be found.  Please re-run your history query.";
                    return s;

                // Reached for the -1 marker and for any index outside 0 to 100.
                default:
                    s = "";
                    return s;
                }
            } else
            {
                // Null-key path: returns the same empty string as an unknown key, with no table
                // lookup.
                s = "";
                return s;
            }
        }

        /**
         * Forwards both arguments to new Hashtable(i, f). This helper is separate from
         * SoapExceptionStrings' helper of the same signature, and each class calls its own.
         */
        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            return new Hashtable(i, f);
        }
    }
}

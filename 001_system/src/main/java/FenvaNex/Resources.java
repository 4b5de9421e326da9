/*
 * Serves fixed user-facing texts and configuration defaults through nested static lookup classes
 * that answer a string key with a literal. Four of these classes fill a static Hashtable from key
 * to a small int index on their first call, then switch on that index to pick the literal. The
 * other two compare the interned key by reference instead. A null or unknown key yields the
 * class's fallback, which is null or an empty string depending on the class. Each class, the outer
 * one too, pairs with a TypeInfo subclass whose single shared instance _GetType hands out when the
 * runtime class matches.
 */
package FenvaNex;

import BrataZa.Brander;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.IClrInt;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Has no fields or methods of its own beyond construction and _GetType. The nested lookup classes
 * are static, so their static methods are reached as Resources.ExceptionStrings.GetString and so
 * on, without creating any instance.
 */
public class Resources extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * The same serialVersionUID and versionSignature pair is repeated verbatim in every class
     * declared here, the nested descriptors included.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Cache for the Class object that _GetType loads by name, and null until the first call. Each
     * nested class declares its own private field of this name, so the caches never mix.
     */
    private static Class thisClass;

    /**
     * Maps nine error keys to message texts. The class is abstract and has only a protected no-arg
     * constructor, so it is used through its static GetString rather than through instances.
     */
    public abstract static class ExceptionStrings extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Works in three steps: build the table if it is still null, look the key up to get a
         * boxed index, then switch on the index to return the literal. For example, "CommitFailed"
         * is stored against SXP_CommitFailed, which is 7, and case 7 returns the check-in failure
         * text. A null key skips the lookup, and a key missing from the table skips the switch;
         * both end in the null return below.
         */
        public static String GetString(String resourceKey)
        {
            // The key-to-index table is built once, on first use.
            if (s_exceptionTable == null)
            {
                // Initial capacity 20 with load factor 0.5 for the nine keys added below, a little
                // over twice the entry count. The sizing affects only how the table grows, not
                // which text is returned.
                s_exceptionTable = new Hashtable(20, (float)0.5);
                // Each index is boxed because the table stores objects. The lookup later casts the
                // value back to IClrInt, so every value added here must box into something
                // implementing it. Adding a message needs three matching pieces: a constant, an
                // Add line here and a case in the switch. A key without a case falls out of the
                // switch and returns null.
                s_exceptionTable.Add("DeltaBaseRevisionMismatch", Boxer.Box(SXP_DeltaBaseRevisionMismatch));
                s_exceptionTable.Add("DownloadFailedForFiles", Boxer.Box(SXP_DownloadFailedForFiles));
                s_exceptionTable.Add("UploadFailedForFiles", Boxer.Box(SXP_UploadFailedForFiles));
                s_exceptionTable.Add("WorkingFolderUpdateFailedForFiles", Boxer.Box(SXP_WorkingFolderUpdateFailedForFiles));
                s_exceptionTable.Add("TransactionFailedForFiles", Boxer.Box(SXP_TransactionFailedForFiles));
                s_exceptionTable.Add("WorkingFolderFormatBad", Boxer.Box(SXP_WorkingFolderFormatBad));
                s_exceptionTable.Add("UsedByAnotherProcess", Boxer.Box(SXP_UsedByAnotherProcess));
                s_exceptionTable.Add("CommitFailed", Boxer.Box(SXP_CommitFailed));
                s_exceptionTable.Add("CommitFilesTooBig", Boxer.Box(SXP_CommitFilesTooBig));
            }

            if (resourceKey != null)
            {
                // The next line tests this result against null, which is how a key absent from the
                // table becomes the null fallback instead of reaching the cast.
                Object resIndex = s_exceptionTable.get_Item(resourceKey);
                if (resIndex != null)
                    switch(((IClrInt) resIndex).getValue())
                    {
                        // Case labels must be distinct compile-time constants. The SXP_ fields
                        // qualify because they are static final ints with literal initializers,
                        // and giving two of them the same value would stop the switch from
                        // compiling.
                        case SXP_DeltaBaseRevisionMismatch:
                            // Texts without slots, like this one, are complete as returned.
                            return "The delta supplied is based off a revision of the tree that does not match the current repository's revision.";
                        case SXP_DownloadFailedForFiles:
                            return "Download request failed for the following files:";
                        case SXP_UploadFailedForFiles:
                            return "Upload request failed for the following files:";
                        case SXP_WorkingFolderUpdateFailedForFiles:
                            return "Updating the working folder failed for the following files:";
                        case SXP_TransactionFailedForFiles:
                            return "The transaction failed because of problems encountered with the following files:";
                        case SXP_WorkingFolderFormatBad:
                            // A template with two slots. {0} and {1} are left in the returned text
                            // for the caller to fill, so it must be formatted before display.
                            return "The working folder state information for {0} is incompatible with this version of Vault.  Please choose a different working folder path.  The specific compatibility exception was: {1}";
                        case SXP_UsedByAnotherProcess:
                            // The only entry formatted here rather than by the caller: the name
                            // from Brander.get_ProductName() replaces {0}, so the returned text
                            // carries no slot. With a name "X", the result begins "X cannot access
                            // the file". The name is fetched again each time this case runs.
                            return StringStaticWrapper.Format("{0} cannot access the file because it is being used by another process.", Brander.get_ProductName());
                        case SXP_CommitFailed:
                            return "The Check In/Commit transaction failed. See the message pane for details.";
                        case SXP_CommitFilesTooBig:
                            return "One or more of the files that need to be uploaded in this transaction exceeds the server's configured upload size limit.  See the message pane for details.";
                     }
                }
            // Reached for a null key, a key not in the table, or an index with no matching case.
            return null;
        }
        /**
         * Shared by every caller and filled only once. After the first GetString it is never
         * rebuilt or cleared, so keys and indexes stay fixed for the life of the class.
         */
        private static Hashtable s_exceptionTable = null;

        /**
         * Indexes 0 to 8 are only handles that link the table to the switch. Their values never
         * reach the returned text, but they must stay distinct.
         */
        private static final int SXP_DeltaBaseRevisionMismatch = 0;
        private static final int SXP_DownloadFailedForFiles = 1;
        private static final int SXP_UploadFailedForFiles = 2;
        private static final int SXP_WorkingFolderUpdateFailedForFiles = 3;
        private static final int SXP_TransactionFailedForFiles = 4;
        private static final int SXP_WorkingFolderFormatBad = 5;
        private static final int SXP_UsedByAnotherProcess = 6;
        private static final int SXP_CommitFailed = 7;
        private static final int SXP_CommitFilesTooBig = 8;

        /**
         * Protected, and the class is abstract, so any instance comes from a subclass.
         */
        protected ExceptionStrings()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Loads the nested class by its Java binary name, where '$' separates the outer
                // and nested class. Runs only while the cache is null; a failure surfaces as the
                // declared ClassNotFoundException.
                thisClass = Class.forName("FenvaNex.Resources$ExceptionStrings");
            }
            // On a match, returns the single descriptor instance shared by all callers; otherwise
            // returns null.
            return thisClass == getClass() ? ExceptionStringsAttrib._INSTANCE : null;
        }

        /**
         * Passes the typeable argument straight to the system.Object constructor and stores
         * nothing else.
         */
        public ExceptionStrings(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Returns a new Hashtable with the given initial capacity and load factor, the same shape
         * GetString builds inline with 20 and 0.5.
         */
        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            return new Hashtable(i, f);
        }

        /**
         * Describes ExceptionStrings to the type system. Each create callback adds one kind of
         * member data, and the empty ones report no properties, events or fields.
         */
        public static class ExceptionStringsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Built once during class initialization. The call resolves to this class's own
             * no-argument factory, because Java searches the innermost class that declares a
             * method of that name before looking at the enclosing class's two-argument overload.
             */
            public static final ExceptionStringsAttrib _INSTANCE = __CreateClass__0x00000000();

            public ExceptionStringsAttrib()
            {
            }

            public void createMethodData()
            {
                // Two entries. The unnamed one at position 0 carries System.String, the return
                // type of GetString, and the named one at position 1 is its resourceKey parameter.
                // The type names are in .NET form, not Java class names.
                ParameterInfo[] infos = new ParameterInfo[2];
                infos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // The name must match the static method above, so renaming GetString or changing
                // its signature means updating this name and the parameter entries together. The
                // numeric arguments are passed through as given.
                addMethodData("GetString", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // Describes one constructor; the one-element parameter array is left with a null
                // slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // Uses '+' between the outer and nested class names, the .NET spelling, while
                // _GetType loads the same class with '$', the Java spelling. Both must stay in
                // step with the real class name.
                addTypeData("FenvaNex.Resources+ExceptionStrings", "FenvaNex", 1048706, null);
            }

            public ExceptionStringsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            /**
             * Creates the instance stored in _INSTANCE; each call makes a fresh descriptor.
             */
            public static ExceptionStringsAttrib __CreateClass__0x00000000()
            {
                return new ExceptionStringsAttrib();
            }
        }
    }

    /**
     * Maps 64 progress keys, indexes 0 to 63, to progress texts, most of them templates that name
     * a file or item in {0}.
     */
    public abstract static class ProgressMessages extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Works like ExceptionStrings.GetString over a larger table. For example, "CheckOutFailed"
         * maps to index 29, whose case returns "Check out failed for {0}: {1}"; a caller that
         * fills in a file name and a reason gets one finished line. Null or unknown keys return
         * null.
         */
        public static String GetString(String resourceKey)
        {
            // The key-to-index table is built once, on first use.
            if (s_progressTable == null)
            {
                // Capacity 130 at load factor 0.5 for the 64 keys below, again a little over twice
                // the count.
                s_progressTable = new Hashtable(130, (float)0.5);
                // The Add order follows the index order 0 to 63. The order does not change lookup
                // results, but it lets each key be checked against its constant line by line.
                s_progressTable.Add("RefreshBegin", Boxer.Box(SPM_RefreshBegin));
                s_progressTable.Add("RefreshEnd", Boxer.Box(SPM_RefreshEnd));
                s_progressTable.Add("CheckOutFileBegin", Boxer.Box(SPM_CheckOutFileBegin));
                s_progressTable.Add("CheckOutFileEnd", Boxer.Box(SPM_CheckOutFileEnd));
                s_progressTable.Add("CheckOutFolderBegin", Boxer.Box(SPM_CheckOutFolderBegin));
                s_progressTable.Add("CheckOutFolderEnd", Boxer.Box(SPM_CheckOutFolderEnd));
                s_progressTable.Add("UndoCheckOut", Boxer.Box(SPM_UndoCheckOut));
                s_progressTable.Add("GetLatestVersionBeginFileOrFolder", Boxer.Box(SPM_GetLatestVersionBeginFileOrFolder));
                s_progressTable.Add("GetLatestVersionBeginMultipleFiles", Boxer.Box(SPM_GetLatestVersionBeginMultipleFiles));
                s_progressTable.Add("GetLatestVersionFile", Boxer.Box(SPM_GetLatestVersionFile));
                s_progressTable.Add("GetLatestVersionEndFileOrFolder", Boxer.Box(SPM_GetLatestVersionEndFileOrFolder));
                s_progressTable.Add("TransactionBegin", Boxer.Box(SPM_TransactionBegin));
                s_progressTable.Add("TransactionEnd", Boxer.Box(SPM_TransactionEnd));
                s_progressTable.Add("TransactionAdd", Boxer.Box(SPM_TransactionAdd));
                s_progressTable.Add("TransactionCheckIn", Boxer.Box(SPM_TransactionCheckIn));
                s_progressTable.Add("TransactionDelete", Boxer.Box(SPM_TransactionDelete));
                s_progressTable.Add("TransactionCreateFolder", Boxer.Box(SPM_TransactionCreateFolder));
                s_progressTable.Add("TransactionShare", Boxer.Box(SPM_TransactionShare));
                s_progressTable.Add("TransactionBranch", Boxer.Box(SPM_TransactionBranch));
                s_progressTable.Add("LabelStart", Boxer.Box(SPM_LabelStart));
                s_progressTable.Add("TransactionRename", Boxer.Box(SPM_TransactionRename));
                s_progressTable.Add("TransactionMove", Boxer.Box(SPM_TransactionMove));
                s_progressTable.Add("GetLatestVersionEndMultipleFiles", Boxer.Box(SPM_GetLatestVersionEndMultipleFiles));
                s_progressTable.Add("TransactionFailed", Boxer.Box(SPM_TransactionFailed));
                s_progressTable.Add("TransactionUploadFailedRetrying", Boxer.Box(SPM_TransactionUploadFailedRetrying));
                s_progressTable.Add("TransactionUploadFailedAborting", Boxer.Box(SPM_TransactionUploadFailedAborting));
                s_progressTable.Add("TransactionItemFailed", Boxer.Box(SPM_TransactionItemFailed));
                s_progressTable.Add("TransactionEndTxFailed", Boxer.Box(SPM_TransactionEndTxFailed));
                s_progressTable.Add("TransactionBeginTxFailed", Boxer.Box(SPM_TransactionBeginTxFailed));
                s_progressTable.Add("CheckOutFailed", Boxer.Box(SPM_CheckOutFailed));
                s_progressTable.Add("UndoCheckOutFailed", Boxer.Box(SPM_UndoCheckOutFailed));
                s_progressTable.Add("GetLatestVersionFileFailed", Boxer.Box(SPM_GetLatestVersionFileFailed));
                s_progressTable.Add("Aborted", Boxer.Box(SPM_Aborted));
                s_progressTable.Add("GetLatestVersionLocalUpdateFailed", Boxer.Box(SPM_GetLatestVersionLocalUpdateFailed));
                s_progressTable.Add("GetLatestVersionLocalUpdateFailedNoReason", Boxer.Box(SPM_GetLatestVersionLocalUpdateFailedNoReason));
                s_progressTable.Add("TransactionPin", Boxer.Box(SPM_TransactionPin));
                s_progressTable.Add("TransactionUnPin", Boxer.Box(SPM_TransactionUnPin));
                s_progressTable.Add("TransactionUploadFailedPermanently", Boxer.Box(SPM_TransactionUploadFailedPermanently));
                s_progressTable.Add("TransactionChangeFileProperties", Boxer.Box(SPM_TransactionChangeFileProperties));
                s_progressTable.Add("TransactionUndelete", Boxer.Box(SPM_TransactionUndelete));
                s_progressTable.Add("TransactionRollback", Boxer.Box(SPM_TransactionRollback));
                s_progressTable.Add("TransactionAborted", Boxer.Box(SPM_TransactionAborted));
                s_progressTable.Add("DisconnectBegin", Boxer.Box(SPM_DisconnectBegin));
                s_progressTable.Add("DisconnectEnd", Boxer.Box(SPM_DisconnectEnd));
                s_progressTable.Add("GetLatestVersionFileNoDownload", Boxer.Box(SPM_GetLatestVersionFileNoDownload));
                s_progressTable.Add("GetLatestVersionOverwroteUnknownFile", Boxer.Box(SPM_GetLatestVersionOverwroteUnknownFile));
                s_progressTable.Add("TransactionChangeExtProperties", Boxer.Box(SPM_TransactionChangeExtProperties));
                s_progressTable.Add("BeforeTransactionBegin", Boxer.Box(SPM_BeforeTransactionBegin));
                s_progressTable.Add("TransactionCallingEndTx", Boxer.Box(SPM_TransactionCallingEndTx));
                s_progressTable.Add("AutomaticMergeFailed", Boxer.Box(SPM_AutomaticMergeFailed));
                s_progressTable.Add("NoResponseItem", Boxer.Box(SPM_NoResponseItem));
                s_progressTable.Add("UnableToUpdateBug", Boxer.Box(SPM_UnableToUpdateBug));
                s_progressTable.Add("TransactionItemTooBig", Boxer.Box(SPM_TransactionItemTooBig));
                s_progressTable.Add("GetLatestVersionStreamErrorRetrying", Boxer.Box(SPM_GetLatestVersionStreamErrorRetrying));
                s_progressTable.Add("GetLatestVersionCorruptBaseLine", Boxer.Box(SPM_GetLatestVersionCorruptBaseLine));
                s_progressTable.Add("Aborting", Boxer.Box(SPM_Aborting));
                s_progressTable.Add("GetLatestVersionFailedTooManyTimes", Boxer.Box(SPM_GetLatestVersionFailedTooManyTimes));
                s_progressTable.Add("GetLatestVersionException", Boxer.Box(SPM_GetLatestVersionException));
                s_progressTable.Add("TransactionException", Boxer.Box(SPM_TransactionException));
                s_progressTable.Add("LabelFailedDuplicate", Boxer.Box(SPM_LabelFailedDuplicate));
                s_progressTable.Add("TransactionSnapshot", Boxer.Box(SPM_TransactionSnapshot));
                s_progressTable.Add("RetryingTransaction", Boxer.Box(SPM_RetryingTransaction));
                s_progressTable.Add("LabelFailed", Boxer.Box(SPM_LabelFailed));
                s_progressTable.Add("LabelSuccess", Boxer.Box(SPM_LabelSuccess));
            }

            if (resourceKey != null)
            {
                // An absent key gives null here, skips the switch and ends at the null return.
                Object resIndex = s_progressTable.get_Item(resourceKey);
                if (resIndex != null)
                    switch(((IClrInt) resIndex).getValue())
                    {
                        case SPM_RefreshBegin:
                            // Texts without slots, such as this one, can be shown as returned.
                            return "Refreshing folder tree";
                        case SPM_RefreshEnd:
                            return "Folder tree refreshed";
                        case SPM_CheckOutFileBegin:
                            return "Checking out file {0}";
                        case SPM_CheckOutFileEnd:
                            return "Checked out file {0}";
                        case SPM_CheckOutFolderBegin:
                            return "Checking out folder {0}";
                        case SPM_CheckOutFolderEnd:
                            return "Checked out folder {0}";
                        case SPM_UndoCheckOut:
                            return "Undoing check out of file {0}";
                        case SPM_GetLatestVersionBeginFileOrFolder:
                            return "Getting latest version of {0}";
                        case SPM_GetLatestVersionBeginMultipleFiles:
                            return "Getting latest version of files";
                        case SPM_GetLatestVersionFile:
                            return "Fetched {0}";
                        case SPM_GetLatestVersionEndFileOrFolder:
                            return "Finished get latest of {0}";
                        case SPM_TransactionBegin:
                            return "Beginning transaction";
                        case SPM_TransactionEnd:
                            return "Transaction completed successfully";
                        case SPM_TransactionAdd:
                            return "Add {0}";
                        case SPM_TransactionCheckIn:
                            return "Check in {0}";
                        case SPM_TransactionDelete:
                            return "Delete {0}";
                        case SPM_TransactionCreateFolder:
                            return "Create folder {0}";
                        case SPM_TransactionShare:
                            return "Share {0}";
                        case SPM_TransactionBranch:
                            return "Branch {0}";
                        case SPM_LabelStart:
                            // The escaped quotes put the label name between double quotes in the
                            // finished text.
                            return "Beginning label \"{0}\"";
                        case SPM_TransactionRename:
                            return "Rename {0}";
                        case SPM_TransactionMove:
                            return "Move {0}";
                        case SPM_GetLatestVersionEndMultipleFiles:
                            return "Finished get latest of files";
                        case SPM_TransactionFailed:
                            return "Transaction failed";
                        case SPM_TransactionUploadFailedRetrying:
                            return "Upload for item {0} failed, retrying...";
                        case SPM_TransactionUploadFailedAborting:
                            // Contains carriage-return line-feed pairs, so the text spans three
                            // lines. {0} is the item and {1} is the specific error.
                            return "Upload for item {0} failed too many times, aborting transaction.  \r\nPlease verify your network settings using the Options dialog under the Tools menu in the Vault GUI Client.\r\nThe specific error was \"{1}\"";
                        case SPM_TransactionItemFailed:
                            // {0} is the failing item and {1} is the cause, in that order.
                            return "Item {0} caused the transaction to fail: {1}";
                        case SPM_TransactionEndTxFailed:
                            return "Server unavailable for transaction end";
                        case SPM_TransactionBeginTxFailed:
                            return "Server unavailable for transaction begin";
                        case SPM_CheckOutFailed:
                            return "Check out failed for {0}: {1}";
                        case SPM_UndoCheckOutFailed:
                            return "Undo check out failed for {0}: {1}";
                        case SPM_GetLatestVersionFileFailed:
                            return "Get latest version failed for {0}: {1}";
                        case SPM_Aborted:
                            return "Operation aborted.";
                        case SPM_GetLatestVersionLocalUpdateFailed:
                            return "Local file update for {0} failed: {1}";
                        case SPM_GetLatestVersionLocalUpdateFailedNoReason:
                            return "Local file update for {0} failed for an unknown reason.";
                        case SPM_TransactionPin:
                            return "Pin {0}";
                        case SPM_TransactionUnPin:
                            return "UnPin {0}";
                        case SPM_TransactionUploadFailedPermanently:
                            return "Upload for item {0} failed permanently.";
                        case SPM_TransactionChangeFileProperties:
                            return "Changed file properties for {0}";
                        case SPM_TransactionUndelete:
                            return "Undeleted {0}";
                        case SPM_TransactionRollback:
                            return "Rollback {0}";
                        case SPM_TransactionAborted:
                            return "Transaction aborted, no changes committed";
                        case SPM_DisconnectBegin:
                            return "Disconnecting from {0}";
                        case SPM_DisconnectEnd:
                            return "Disconnected from server {0}";
                        case SPM_GetLatestVersionFileNoDownload:
                            return "Updated {0} without download";
                        case SPM_GetLatestVersionOverwroteUnknownFile:
                            // Two slots: the overwritten file goes in {0} and the backup location
                            // in {1}.
                            return "Unknown file {0} was overwritten.  A backup of this file can be found at {1}";
                        case SPM_TransactionChangeExtProperties:
                            return "Change Extended Properties {0}";
                        case SPM_BeforeTransactionBegin:
                            return "Preparing data to begin transaction";
                        case SPM_TransactionCallingEndTx:
                            return "Ending the transaction";
                        case SPM_AutomaticMergeFailed:
                            return "Could not automatically merge {0} due to conflicts";
                        case SPM_NoResponseItem:
                            return "No response item was returned by the server";
                        case SPM_UnableToUpdateBug:
                            return "Unable to update one or more of the following bug(s): {0}";
                        case SPM_TransactionItemTooBig:
                            // Three slots, in the order file, size, limit. With {0} = a.txt, {1} =
                            // 2048 and {2} = 1024, the finished text reads "File a.txt (2048
                            // bytes) is larger than the server's configured upload limit of 1024
                            // bytes."
                            return "File {0} ({1} bytes) is larger than the server's configured upload limit of {2} bytes.";
                        case SPM_GetLatestVersionStreamErrorRetrying:
                            // The escaped quotes wrap the stream error passed in {0}.
                            return "An error occurred reading from the download stream (\"{0}\"), retrying...";
                        case SPM_GetLatestVersionCorruptBaseLine:
                            return "An error was found with the baseline file for {0}.  Refetching baseline and retrying get operation...";
                        case SPM_Aborting:
                            return "Aborting...";
                        case SPM_GetLatestVersionFailedTooManyTimes:
                            return "Too many errors were encountered downloading files.  Some files may not have been updated.";
                        case SPM_GetLatestVersionException:
                            return "An exception was encountered during the get latest operation.";
                        case SPM_TransactionException:
                            return "An exception was encountered during the transaction.";
                        case SPM_LabelFailedDuplicate:
                            return "Label {1} \"{1}\" failed: a label of the same name is already used by {2}";
                        case SPM_TransactionSnapshot:
                            return "Snapshot {0}";
                        case SPM_RetryingTransaction:
                            return "Found and corrected problems with the a local baseline file.  Retrying the transaction.";
                        case SPM_LabelFailed:
                            return "Label \"{0}\" failed: {1}";
                        case SPM_LabelSuccess:
                            return "Label \"{0}\" succeeded";
                    }
            }
            // Null fallback for a null key, a key missing from the table, or an index with no
            // case.
            return null;
        }
        /**
         * Filled once by the first ProgressMessages.GetString call and shared by all later
         * callers.
         */
        private static Hashtable s_progressTable = null;

        /**
         * Indexes 0 to 63. As with the SXP_ constants they must stay distinct, and a new key needs
         * a constant, an Add line and a case.
         */
        private static final int SPM_RefreshBegin  = 0;
        private static final int SPM_RefreshEnd  = 1;
        private static final int SPM_CheckOutFileBegin  = 2;
        private static final int SPM_CheckOutFileEnd  = 3;
        private static final int SPM_CheckOutFolderBegin  = 4;
        private static final int SPM_CheckOutFolderEnd  = 5;
        private static final int SPM_UndoCheckOut  = 6;
        private static final int SPM_GetLatestVersionBeginFileOrFolder  = 7;
        private static final int SPM_GetLatestVersionBeginMultipleFiles  = 8;
        private static final int SPM_GetLatestVersionFile  = 9;
        private static final int SPM_GetLatestVersionEndFileOrFolder  = 10;
        private static final int SPM_TransactionBegin  = 11;
        private static final int SPM_TransactionEnd  = 12;
        private static final int SPM_TransactionAdd  = 13;
        private static final int SPM_TransactionCheckIn  = 14;
        private static final int SPM_TransactionDelete  = 15;
        private static final int SPM_TransactionCreateFolder  = 16;
        private static final int SPM_TransactionShare  = 17;
        private static final int SPM_TransactionBranch  = 18;
        private static final int SPM_LabelStart  = 19;
        private static final int SPM_TransactionRename  = 20;
        private static final int SPM_TransactionMove  = 21;
        private static final int SPM_GetLatestVersionEndMultipleFiles  = 22;
        private static final int SPM_TransactionFailed  = 23;
        private static final int SPM_TransactionUploadFailedRetrying  = 24;
        private static final int SPM_TransactionUploadFailedAborting  = 25;
        private static final int SPM_TransactionItemFailed  = 26;
        private static final int SPM_TransactionEndTxFailed  = 27;
        private static final int SPM_TransactionBeginTxFailed  = 28;
        private static final int SPM_CheckOutFailed  = 29;
        private static final int SPM_UndoCheckOutFailed  = 30;
        private static final int SPM_GetLatestVersionFileFailed  = 31;
        private static final int SPM_Aborted  = 32;
        private static final int SPM_GetLatestVersionLocalUpdateFailed  = 33;
        private static final int SPM_GetLatestVersionLocalUpdateFailedNoReason  = 34;
        private static final int SPM_TransactionPin  = 35;
        private static final int SPM_TransactionUnPin  = 36;
        private static final int SPM_TransactionUploadFailedPermanently  = 37;
        private static final int SPM_TransactionChangeFileProperties  = 38;
        private static final int SPM_TransactionUndelete  = 39;
        private static final int SPM_TransactionRollback  = 40;
        private static final int SPM_TransactionAborted  = 41;
        private static final int SPM_DisconnectBegin  = 42;
        private static final int SPM_DisconnectEnd  = 43;
        private static final int SPM_GetLatestVersionFileNoDownload  = 44;
        private static final int SPM_GetLatestVersionOverwroteUnknownFile  = 45;
        private static final int SPM_TransactionChangeExtProperties  = 46;
        private static final int SPM_BeforeTransactionBegin  = 47;
        private static final int SPM_TransactionCallingEndTx  = 48;
        private static final int SPM_AutomaticMergeFailed  = 49;
        private static final int SPM_NoResponseItem  = 50;
        private static final int SPM_UnableToUpdateBug  = 51;
        private static final int SPM_TransactionItemTooBig  = 52;
        private static final int SPM_GetLatestVersionStreamErrorRetrying  = 53;
        private static final int SPM_GetLatestVersionCorruptBaseLine  = 54;
        private static final int SPM_Aborting  = 55;
        private static final int SPM_GetLatestVersionFailedTooManyTimes  = 56;
        private static final int SPM_GetLatestVersionException  = 57;
        private static final int SPM_TransactionException  = 58;
        private static final int SPM_LabelFailedDuplicate  = 59;
        private static final int SPM_TransactionSnapshot  = 60;
        private static final int SPM_RetryingTransaction  = 61;
        private static final int SPM_LabelFailed  = 62;
        private static final int SPM_LabelSuccess  = 63;

        /**
         * The class is abstract, so instances can only come from subclasses.
         */
        protected ProgressMessages()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Java binary name, with '$' before the nested class name.
                thisClass = Class.forName("FenvaNex.Resources$ProgressMessages");
            }
            // Hands out the shared ProgressMessagesAttrib instance on a match and null otherwise.
            return thisClass == getClass() ? ProgressMessagesAttrib._INSTANCE : null;
        }

        /**
         * Forwards the typeable argument to system.Object.
         */
        public ProgressMessages(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Builds a Hashtable from the given capacity and load factor; GetString uses 130 and 0.5
         * inline.
         */
        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            return new Hashtable(i, f);
        }

        /**
         * Descriptor for ProgressMessages, shaped like ExceptionStringsAttrib: one static method,
         * one constructor and the type name.
         */
        public static class ProgressMessagesAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Single shared descriptor, created at class initialization by the no-argument factory
             * below.
             */
            public static final ProgressMessagesAttrib _INSTANCE = __CreateClass__0x00000000();

            public ProgressMessagesAttrib()
            {
            }

            public void createMethodData()
            {
                // Position 0 is the System.String return and position 1 is the resourceKey
                // parameter, matching GetString.
                ParameterInfo[] infos = new ParameterInfo[2];
                infos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // Must name the static method above.
                addMethodData("GetString", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // One constructor entry with a single null parameter slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // '+' here and '$' in _GetType name the same nested class in .NET and Java
                // spelling.
                addTypeData("FenvaNex.Resources+ProgressMessages", "FenvaNex", 1048706, null);
            }

            public ProgressMessagesAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            /**
             * Makes a fresh descriptor per call; the shared one lives in _INSTANCE.
             */
            public static ProgressMessagesAttrib __CreateClass__0x00000000()
            {
                return new ProgressMessagesAttrib();
            }
        }
    }

    /**
     * Maps 14 status keys, indexes 0 to 13, to short status-bar texts, none of which has a slot.
     */
    public abstract static class StatusBarMessages extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Uses the same table-then-switch lookup as the other message classes. The key decides the
         * text even where the names differ: "SettingActiveRepository" maps to index 7, whose case
         * returns "Loading repository information from disk...". Null or unknown keys return null.
         */
        public static String GetString(String resourceKey)
        {
            // The key-to-index table is built once, on first use.
            if (s_statusTable == null)
            {
                // Capacity 30 at load factor 0.5 for the 14 keys below.
                s_statusTable = new Hashtable(30, (float)0.5);
                s_statusTable.Add("DownloadingFiles", Boxer.Box(SBM_DownloadingFiles));
                s_statusTable.Add("Ready", Boxer.Box(SBM_Ready));
                s_statusTable.Add("Working", Boxer.Box(SBM_Working));
                s_statusTable.Add("RequestingFiles", Boxer.Box(SBM_RequestingFiles));
                s_statusTable.Add("BeginningTransaction", Boxer.Box(SBM_BeginningTransaction));
                s_statusTable.Add("UploadingFiles", Boxer.Box(SBM_UploadingFiles));
                s_statusTable.Add("ConnectingToServer", Boxer.Box(SBM_ConnectingToServer));
                s_statusTable.Add("SettingActiveRepository", Boxer.Box(SBM_SettingActiveRepository));
                s_statusTable.Add("EndingTransaction", Boxer.Box(SBM_EndingTransaction));
                s_statusTable.Add("UpdatingLocalFiles", Boxer.Box(SBM_UpdatingLocalFiles));
                s_statusTable.Add("DeterminingFilesToDownload", Boxer.Box(SBM_DeterminingFilesToDownload));
                s_statusTable.Add("LookingForChangesToLocalFiles", Boxer.Box(SBM_LookingForChangesToLocalFiles));
                s_statusTable.Add("GetRepositoryStructure", Boxer.Box(SBM_GetRepositoryStructure));
                s_statusTable.Add("SavingRepositoryStructure", Boxer.Box(SBM_SavingRepositoryStructure));
            }

            if (resourceKey != null)
            {
                // Absent keys come back as null and skip the switch.
                Object resIndex = s_statusTable.get_Item(resourceKey);
                if (resIndex != null)
                    switch(((IClrInt) resIndex).getValue())
                    {
                        case SBM_DownloadingFiles:
                            return "Downloading files...";
                        case SBM_Ready:
                            return "Ready";
                        case SBM_Working:
                            return "Working";
                        case SBM_RequestingFiles:
                            return "Requesting files...";
                        case SBM_BeginningTransaction:
                            return "Beginning transaction...";
                        case SBM_UploadingFiles:
                            return "Uploading files...";
                        case SBM_ConnectingToServer:
                            return "Connecting to server...";
                        case SBM_SettingActiveRepository:
                            return "Loading repository information from disk...";
                        case SBM_EndingTransaction:
                            return "Ending transaction...";
                        case SBM_UpdatingLocalFiles:
                            return "Updating local files...";
                        case SBM_DeterminingFilesToDownload:
                            return "Determining files to download...";
                        case SBM_LookingForChangesToLocalFiles:
                            return "Looking for changes to local files...";
                        case SBM_GetRepositoryStructure:
                            return "Retrieving repository structure information from the server...";
                        case SBM_SavingRepositoryStructure:
                            return "Saving repository information to disk...";
                    }
            }

            // Fallback for a null key, an unknown key or an index with no case.
            return null;
        }
        /**
         * Written "static private" rather than "private static"; the two orders mean the same.
         * Filled on the first call and shared after that.
         */
        static private Hashtable s_statusTable = null;

        /**
         * Indexes 0 to 13, kept distinct for the switch.
         */
        private static final int SBM_DownloadingFiles  = 0;
        private static final int SBM_Ready  = 1;
        private static final int SBM_Working  = 2;
        private static final int SBM_RequestingFiles  = 3;
        private static final int SBM_BeginningTransaction  = 4;
        private static final int SBM_UploadingFiles  = 5;
        private static final int SBM_ConnectingToServer  = 6;
        private static final int SBM_SettingActiveRepository  = 7;
        private static final int SBM_EndingTransaction  = 8;
        private static final int SBM_UpdatingLocalFiles  = 9;
        private static final int SBM_DeterminingFilesToDownload  = 10;
        private static final int SBM_LookingForChangesToLocalFiles  = 11;
        private static final int SBM_GetRepositoryStructure  = 12;
        private static final int SBM_SavingRepositoryStructure  = 13;

        /**
         * Protected, and the class is abstract, so instances come from subclasses.
         */
        protected StatusBarMessages()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Loads the nested class by its Java binary name on the first call.
                thisClass = Class.forName("FenvaNex.Resources$StatusBarMessages");
            }
            // Returns the shared StatusBarMessagesAttrib on a match, else null.
            return thisClass == getClass() ? StatusBarMessagesAttrib._INSTANCE : null;
        }

        /**
         * Forwards the typeable argument to system.Object.
         */
        public StatusBarMessages(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Hashtable factory with a caller-chosen capacity and load factor.
         */
        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            return new Hashtable(i, f);
        }

        /**
         * Descriptor for StatusBarMessages, with the same shape as the other message descriptors.
         */
        public static class StatusBarMessagesAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Created once at class initialization.
             */
            public static final StatusBarMessagesAttrib _INSTANCE = __CreateClass__0x00000000();

            public StatusBarMessagesAttrib()
            {
            }

            public void createMethodData()
            {
                // System.String return at position 0, resourceKey at position 1.
                ParameterInfo[] infos = new ParameterInfo[2];
                infos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // Must keep naming the static method GetString.
                addMethodData("GetString", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // One constructor with a single null parameter slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // '+' joins the outer and nested names here; _GetType uses '$'.
                addTypeData("FenvaNex.Resources+StatusBarMessages", "FenvaNex", 1048706, null);
            }

            public StatusBarMessagesAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            /**
             * Returns a new descriptor; _INSTANCE keeps the shared one.
             */
            public static StatusBarMessagesAttrib __CreateClass__0x00000000()
            {
                return new StatusBarMessagesAttrib();
            }
        }
    }

    /**
     * Maps 20 configuration keys, indexes 0 to 19, to default values kept as text: booleans as
     * "True" or "False", a number as "0", one path, and many blanks.
     */
    public abstract static class ConfigDefaults extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Uses the same table and switch as the message classes, but every path returns a string
         * literal, so the result is never null even though the declared type is Object. For
         * example, "ProxySetting" maps to index 14 and returns "0", and "RememberPassword" maps to
         * 3 and returns "False". A caller that needs a boolean or a number must convert the text.
         */
        public static Object GetObject(String resourceKey)
        {
            // The key-to-index table is built once, on first use.
            if (s_configTable == null)
            {
                // Capacity 42 at load factor 0.5 for the 20 keys below.
                s_configTable = new Hashtable(42, (float)0.5);
                s_configTable.Add("LastURLBase", Boxer.Box(CD_LastURLBase));
                s_configTable.Add("LastUsername", Boxer.Box(CD_LastUsername));
                s_configTable.Add("LastPassword", Boxer.Box(CD_LastPassword));
                s_configTable.Add("RememberPassword", Boxer.Box(CD_RememberPassword));
                s_configTable.Add("AutomaticLogin", Boxer.Box(CD_AutomaticLogin));
                s_configTable.Add("ServiceString", Boxer.Box(CD_ServiceString));
                s_configTable.Add("ShowSplash", Boxer.Box(CD_ShowSplash));
                s_configTable.Add("ExactServerString", Boxer.Box(CD_ExactServerString));
                s_configTable.Add("LastProfileName", Boxer.Box(CD_LastProfileName));
                s_configTable.Add("ProxyUsername", Boxer.Box(CD_ProxyUsername));
                s_configTable.Add("ProxyPassword", Boxer.Box(CD_ProxyPassword));
                s_configTable.Add("ProxyRemember", Boxer.Box(CD_ProxyRemember));
                s_configTable.Add("DontUseChunkedHTTPTransfers", Boxer.Box(CD_DontUseChunkedHTTPTransfers));
                s_configTable.Add("IDEDisconnectFromServer", Boxer.Box(CD_IDEDisconnectFromServer));
                s_configTable.Add("ProxySetting", Boxer.Box(CD_ProxySetting));
                s_configTable.Add("ProxyManualPort", Boxer.Box(CD_ProxyManualPort));
                s_configTable.Add("ProxyManualServer", Boxer.Box(CD_ProxyManualServer));
                s_configTable.Add("ProxyDomain", Boxer.Box(CD_ProxyDomain));
                s_configTable.Add("BackupFilesInWorkingFolder", Boxer.Box(CD_BackupFilesInWorkingFolder));
                s_configTable.Add("BackupLocation", Boxer.Box(CD_BackupLocation));
            }

            if (resourceKey != null)
            {
                // An absent key skips the switch and lands on the blank fallback at the end.
                Object resIndex = s_configTable.get_Item(resourceKey);
                if (resIndex != null)
                    switch(((IClrInt) resIndex).getValue())
                    {
                        case CD_LastURLBase:
                            return "";
                        case CD_LastUsername:
                            return "";
                        case CD_LastPassword:
                            return "";
                        case CD_RememberPassword:
                            // Boolean defaults are capitalized text, so a caller parsing them must
                            // accept "True" and "False" in that form.
                            return "False";
                        case CD_AutomaticLogin:
                            return "False";
                        case CD_ServiceString:
                            // The one default that is a path; it starts with a slash.
                            return "/VaultService";
                        case CD_ShowSplash:
                            return "True";
                        case CD_ExactServerString:
                            return "";
                        case CD_LastProfileName:
                            return "";
                        case CD_ProxyUsername:
                            return "";
                        case CD_ProxyPassword:
                            return "";
                        case CD_ProxyRemember:
                            return "False";
                        case CD_DontUseChunkedHTTPTransfers:
                            return "True";
                        case CD_IDEDisconnectFromServer:
                            return "True";
                        case CD_ProxySetting:
                            // A numeric default kept as text, which the caller must convert.
                            return "0";
                        case CD_ProxyManualPort:
                            return "";
                        case CD_ProxyManualServer:
                            return "";
                        case CD_ProxyDomain:
                            return "";
                        case CD_BackupFilesInWorkingFolder:
                            return "True";
                        case CD_BackupLocation:
                            return "";
                    }
            }
            // Blank fallback for a null or unknown key. Several known keys also default to blank,
            // so a blank result alone cannot tell an unknown key from a known one.
            return "";
        }
        /**
         * Shared lookup table, null until the first GetObject call.
         */
        static private Hashtable s_configTable = null;

        /**
         * Indexes 0 to 19; the switch requires their values to be distinct.
         */
        private static final int CD_LastURLBase  = 0;
        private static final int CD_LastUsername  = 1;
        private static final int CD_LastPassword  = 2;
        private static final int CD_RememberPassword  = 3;
        private static final int CD_AutomaticLogin  = 4;
        private static final int CD_ServiceString  = 5;
        private static final int CD_ShowSplash  = 6;
        private static final int CD_ExactServerString  = 7;
        private static final int CD_LastProfileName  = 8;
        private static final int CD_ProxyUsername  = 9;
        private static final int CD_ProxyPassword  = 10;
        private static final int CD_ProxyRemember  = 11;
        private static final int CD_DontUseChunkedHTTPTransfers  = 12;
        private static final int CD_IDEDisconnectFromServer  = 13;
        private static final int CD_ProxySetting = 14;
        private static final int CD_ProxyManualPort  = 15;
        private static final int CD_ProxyManualServer  = 16;
        private static final int CD_ProxyDomain  = 17;
        private static final int CD_BackupFilesInWorkingFolder  = 18;
        private static final int CD_BackupLocation  = 19;

        /**
         * Protected; instances come only from subclasses of this abstract class.
         */
        protected ConfigDefaults()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Java binary name with '$', loaded once and cached.
                thisClass = Class.forName("FenvaNex.Resources$ConfigDefaults");
            }
            // Returns the shared ConfigDefaultsAttrib on a match, otherwise null.
            return thisClass == getClass() ? ConfigDefaultsAttrib._INSTANCE : null;
        }

        /**
         * Forwards the typeable argument to system.Object.
         */
        public ConfigDefaults(ITypeable typeable)
        {
            super(typeable);
        }

        public static Hashtable __CreateClass__0x00000000(int i, float f)
        {
            // Hashtable factory; GetObject itself uses 42 and 0.5 inline.
            return new Hashtable(i, f);
        }

        /**
         * Descriptor for ConfigDefaults; it reports GetObject instead of GetString.
         */
        public static class ConfigDefaultsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Single descriptor created at class initialization.
             */
            public static final ConfigDefaultsAttrib _INSTANCE = __CreateClass__0x00000000();

            public ConfigDefaultsAttrib()
            {
            }

            public void createMethodData()
            {
                ParameterInfo[] infos = new ParameterInfo[2];
                // The return entry says System.Object here, matching the declared Object return of
                // GetObject, even though every value it returns is a string.
                infos[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // Names GetObject, so renaming the method requires changing this too.
                addMethodData("GetObject", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // One constructor entry with a null parameter slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // '+' form of the nested name; _GetType uses the '$' form.
                addTypeData("FenvaNex.Resources+ConfigDefaults", "FenvaNex", 1048706, null);
            }

            public ConfigDefaultsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            public static ConfigDefaultsAttrib __CreateClass__0x00000000()
            {
                // Makes a fresh descriptor per call; the shared one is _INSTANCE.
                return new ConfigDefaultsAttrib();
            }
        }
    }

    /**
     * Two URL-template strings selected by key with no table: the key is matched directly against
     * two literals.
     */
    public abstract static class Strings extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Interns the key and compares it instead of building a table. The first key returns a
         * template with six slots, {0} through {5}: {0} comes before a fixed path, and {1} to {4}
         * sit in query parameters. The second key returns a short query fragment with one slot. A
         * null key, or one matching neither literal, returns an empty string.
         */
        public static String GetString(String resourceKey)
        {
            if (resourceKey != null)
            {
                // Keys are matched by reference against their interned form.
                String interned = StringStaticWrapper.IsInterned(resourceKey);
                // Matches only when the interned form is the very object of this literal. A null
                // from IsInterned fails both checks.
                if (interned == "FogBugzURL")
                    return "{0}/cvsSubmit.asp?ixBug={1}&sFile={2}&sPrev={3}&sNew={4}{5}";
                // The second and last key checked; no other key is recognized.
                if (interned == "FogBugzTrialIDURL")
                    return "&id={0}";
            }
            // Blank fallback, unlike PropertiesFormatStrings, which returns null.
            return "";
        }

        /**
         * Protected constructor of an abstract class, so instances come from subclasses.
         */
        protected Strings()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Loaded once by its Java binary name.
                thisClass = Class.forName("FenvaNex.Resources$Strings");
            }
            // Returns the shared StringsAttrib on a match, null otherwise.
            return thisClass == getClass() ? StringsAttrib._INSTANCE : null;
        }

        /**
         * Forwards the typeable argument to system.Object.
         */
        public Strings(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Descriptor for Strings. Strings has no Hashtable factory because its lookup uses no
         * table.
         */
        public static class StringsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Created once at class initialization by the factory below.
             */
            public static final StringsAttrib _INSTANCE = __CreateClass__0x00000000();

            public StringsAttrib()
            {
            }

            public void createMethodData()
            {
                ParameterInfo[] infos = new ParameterInfo[2];
                // System.String return at position 0, resourceKey parameter at position 1.
                infos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // Must keep matching the static GetString above.
                addMethodData("GetString", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // One constructor entry with a single null parameter slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // '+' spelling of the nested name.
                addTypeData("FenvaNex.Resources+Strings", "FenvaNex", 1048706, null);
            }

            public StringsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            public static StringsAttrib __CreateClass__0x00000000()
            {
                // Returns a new descriptor on each call.
                return new StringsAttrib();
            }
        }
    }

    /**
     * Two fixed property texts chosen by key. Neither returned text contains a slot.
     */
    public abstract static class PropertiesFormatStrings extends system.Object implements Cloneable, ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static Class thisClass;

        /**
         * Matches the interned key by reference against two literals: "Modified_NeedsMerge"
         * returns "Needs Merge" and "Modified_SizeUnchanged" returns "Size Unchanged". Any other
         * key, including one with no interned form, returns null.
         */
        public static String GetString(String resourceKey)
        {
            if (resourceKey != null)
            {
                // Keys are matched by reference against their interned form.
                String interned = StringStaticWrapper.IsInterned(resourceKey);
                // The comparison holds only when IsInterned yields the same object as this
                // literal.
                if (interned == "Modified_NeedsMerge")
                    return "Needs Merge";
                if (interned == "Modified_SizeUnchanged")
                    return  "Size Unchanged";
            }
            // Null fallback, unlike Strings, which falls back to a blank string.
            return null;
        }

        /**
         * Protected constructor of an abstract class.
         */
        protected PropertiesFormatStrings()
        {
        }

        // Type metadata is only reported for this exact class, not for subclasses.
        public Type _GetType() throws ClassNotFoundException
        {
            if (thisClass == null)
            {
                // Loaded once by its Java binary name, in the '$' form.
                thisClass = Class.forName("FenvaNex.Resources$PropertiesFormatStrings");
            }
            // Returns the shared PropertiesFormatStringsAttrib on a match, null otherwise.
            return thisClass == getClass() ? PropertiesFormatStringsAttrib._INSTANCE : null;
        }

        /**
         * Forwards the typeable argument to system.Object.
         */
        public PropertiesFormatStrings(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Descriptor for PropertiesFormatStrings, reporting one static GetString and one
         * constructor.
         */
        public static class PropertiesFormatStringsAttrib extends TypeInfo implements Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Created once during class initialization.
             */
            public static final PropertiesFormatStringsAttrib _INSTANCE = __CreateClass__0x00000000();

            public PropertiesFormatStringsAttrib()
            {
            }

            public void createMethodData()
            {
                ParameterInfo[] infos = new ParameterInfo[2];
                // Return type System.String at position 0, resourceKey at position 1.
                infos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                infos[1] = TypeInfo.createParameterInfo("resourceKey", "System.String", 1, 0);
                // Names the static method and must stay in step with it.
                addMethodData("GetString", null, 150, 0, null, null, infos);
            }

            public void createConstructorData()
            {
                // One constructor with a single null parameter slot.
                addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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

            public void createTypeData()
            {
                // '+' separates the outer and nested names in this spelling.
                addTypeData("FenvaNex.Resources+PropertiesFormatStrings", "FenvaNex", 1048706, null);
            }

            public PropertiesFormatStringsAttrib(ITypeable typeable)
            {
                super(typeable);
            }

            public static PropertiesFormatStringsAttrib __CreateClass__0x00000000()
            {
                // Makes a new descriptor per call; the shared one is _INSTANCE.
                return new PropertiesFormatStringsAttrib();
            }
        }
    }

    /**
     * Public on a concrete class, so, unlike the nested classes, Resources can be created directly
     * with new.
     */
    public Resources()
    {
    }

    // Type metadata is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // Loads the outer class by its plain name, with no '$' part.
            thisClass = Class.forName("FenvaNex.Resources");
        }
        // The cached Class is reused on later calls, so only the first call pays for the name
        // lookup.
        return thisClass == getClass() ? ResourcesAttrib._INSTANCE : null;
    }

    /**
     * Forwards the typeable argument to system.Object.
     */
    public Resources(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Descriptor for the outer class. It reports a constructor and the type name, but no methods,
     * properties, events or fields.
     */
    public static class ResourcesAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Single descriptor created at class initialization.
         */
        public static final ResourcesAttrib _INSTANCE = __CreateClass__0x00000000();

        public ResourcesAttrib()
        {
        }

        /**
         * Left empty, so no method data is added for Resources.
         */
        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // One constructor entry with a null parameter slot. Its numeric flag differs from the
            // value the nested descriptors pass.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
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

        public void createTypeData()
        {
            // Plain top-level name with no '+', and a numeric flag different from the value the
            // nested types pass; both are passed through as given.
            addTypeData("FenvaNex.Resources", "FenvaNex", 1048577, null);
        }

        public ResourcesAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static ResourcesAttrib __CreateClass__0x00000000()
        {
            // Creates a new descriptor; _INSTANCE holds the shared one.
            return new ResourcesAttrib();
        }
    }
}

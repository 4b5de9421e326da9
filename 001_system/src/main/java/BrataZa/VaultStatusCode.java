package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds integer result codes; it is not an enum. Success is 0, Failure is 1 and NotImplemented is
 * 2. Specific codes are grouped in ranges of one hundred: login and license in the 1000s, database
 * in the 1100s, repository objects in the 1200s, transactions in the 1300s, files from 1500, locks
 * from 1600, branches from 1700, pins from 1800, labels from 1900, deltas from 2000, downloads
 * from 2100, admin from 2200, history at 2300, obliterate from 2400, serial numbers from 2500 and
 * the VSS helper at 2600. Values are compared by number, so an existing value must never be reused
 * or changed.
 */
public class VaultStatusCode extends system.Object implements Cloneable, ITypeableImplementable
{
  /**
   * These values stay fixed so that serialized forms and the version check stay compatible; the
   * nested attribute class repeats both and must be kept equal.
   */
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Filled lazily by _GetType and left null until the first call.
   */
  private static Class thisClass;

  //----- static members

  /**
   * Callers may use this value to check that the return value corresponds to a known result code.
   */
  
  public static final int InvalidCode = -1;
  /**
   * Callers compare results to these constants directly. A nonzero value is not always a failure:
   * SuccessLicenseExpiresSoon, SuccessRequireFileDownload, SuccessWithBadSMTPPassword,
   * SuccessTooManyStarterPacks, InfoRepHasInvalidTreePath and WarnMoreActiveUsersThanLicenses are
   * nonzero codes whose names mark them as success, info or warning.
   */
  public static final int Success = 0;
  public static final int Failure = 1;
  public static final int NotImplemented = 2;

  //----- login

  /**
   * Vault login failure
   */

  public static final int FailNotValidLogin = 1000;

  /**
   * Vault login failed due to invalid password
   */

  public static final int FailInvalidPassword = 1001;

  /**
   * Vault login failed due to invalid encryption
   */

  public static final int FailEncryption = 1002;

  /**
   * Vault login failed due to invalid RSA permissions
   */

  public static final int FailRSAPermission = 1003;

  /**
   * Vault login token was an invalid RSA format
   */

  public static final int FailRSAInvalidFormat = 1004;

  /**
   * Vault login failed due to invalid session token
   */

  public static final int FailInvalidToken = 1005;

  /**
   * Additional info response due to client requesting information for a repository which has an invalid Root Tree Path.
   */

  public static final int InfoRepHasInvalidTreePath = 1006;

  /**
   * There are no requests
   */

  public static final int FailNoRequests = 1007;

  /**
   * The user's managed tree is invalid
   */

  public static final int FailInvalidTree = 1008;

  /**
   * permission denied
   */

  public static final int FailPermissionDenied = 1009;

  /**
   * user's command range was invalid
   */

  public static final int FailInvalidRange = 1010;

  /**
   * session token was invalid
   */

  public static final int FailInvalidSessionToken = 1011;

  /**
   * invalid character
   */

  public static final int FailInvalidChar = 1012;

  /**
   * Invalid revision info.
   */

  public static final int FailInvalidRevision = 1013;

  /**
   * Client trying to register as something other than the hostname on the license.
   */

  public static final int FailInvalidHostname = 1014;

  /**
   * The client serial number is not valid.
   */

  public static final int FailInvalidSerialNum = 1015;

  /**
   * The client license key is not valid.
   */

  public static final int FailInvalidLicenseKey = 1016;

  /**
   * Cannot create more active users (due to license file).
   */

  public static final int FailTooManyUsers = 1018;

  /**
   * License has expired.
   */

  public static final int FailLicenseExpired = 1019;

  /**
   * Warning. The license is about to expire.
   */

  public static final int SuccessLicenseExpiresSoon = 1020;

  /**
   * The version of Vault service does not support the request.
   */

  public static final int FailServiceVersionNotSupported = 1021;

  /**
   * Proxy Authentication is required
   */

  public static final int FailProxyAuthenticationRequired = 1022;

  /**
   * Web client only user is not allowed to log onto full client
   */

  public static final int FailWebOnlyUserNotAllowed = 1023;

  /**
   * Too many web users.
   */

  public static final int FailTooManyWebUsers = 1024;

  /**
   * Vault Client can't connect to a Vault Professional Repository
   */

  public static final int FailVaultClientCantConnectToVaultPro = 1025;

  /**
   * Vault Professional Client can't connect to a Vault Repository
   */

  public static final int FailVaultProClientCantConnectToVault = 1026;

  /**
   * Database error ocurred.
   */

  public static final int FailDBFault = 1100;

  /**
   * Error establishing database connection.
   */

  public static final int FailDBConn = 1101;

  /**
   * FSDB lookup fault
   */

  public static final int FailDBLookup = 1102;

  /**
   * FSDB insertion fault
   */

  public static final int FailDBInsert = 1103;

  /**
   * A required db reader was not instantiated
   */

  public static final int FailDBReader = 1104;

  /**
   * Could not begin or end a transaction
   */

  public static final int FailDBTransaction = 1105;

  /**
   * A db delete operation was not completed
   */

  public static final int FailDBDelete = 1106;

  /**
   * The object id / version id pair had issues being added or removed
   */

  public static final int FailDBInvalidObjIDVersion = 1107;

  /**
   * The TreeRecord[] corresponding to an item/tree pair did not match the tree dimensions.
   */

  public static final int FailDBInvalidTreeRecords = 1108;

  /**
   * An update statement didn't complete
   */

  public static final int FailDBUpdate = 1109;

  /**
   * The action for a repository failed because no valid repository was supplied
   */

  public static final int FailDBNoValidRepository = 1110;

  /**
   * Database unique constraint violation. 
   * Either inserting an item which is already in the database
   * or updating an existing item with data which would violate a uniqueness rule.
   */

  public static final int FailDBUniqueConstraintViolation = 1111;

  /**
   * Invalid transaction ID
   */

  public static final int FailRepInvalidTxID = 1200;

  /**
   * Fail invalid FS Object Revision
   */

  public static final int FailRepInvalidFSObjectRevision = 1201;

  /**
   * Failed to acquire locks for repository
   */

  public static final int FailRepLockAttempt = 1202;

  /**
   * Failed to lookup FSObject version
   */

  public static final int FailObjectVersionLookup = 1203;

  /**
   * Failed to perform operation on deleted object
   */

  public static final int FailObjDeleted = 1204;

  /**
   * invalid object type
   */

  public static final int FailInvalidObjType = 1205;

  /**
   * Object path was invalid
   */

  public static final int FailObjPathInvalid = 1206;

  /**
   * Cannot perform operation because the object already exists
   */

  public static final int FailObjAlreadyExists = 1207;

  /**
   * The specified name exceeds database limitations
   */

  public static final int FailNameLengthOverflow = 1208;

  /**
   * invalid object id
   */

  public static final int FailInvalidObjID = 1209;

  /**
   * The specified file version is invalid
   */

  public static final int FailInvalidObjVerID = 1210;

  /**
   * The specified object may not be moved to the root folder, or attempting to move the root folder
   */

  public static final int FailNotOnRoot = 1211;

  /**
   * The specified parent folder of the moved item whose version was pinned is invalid.
   */

  public static final int FailPinnedItemPath = 1212;

  /**
   * item depends on another item
   */

  public static final int FailDependencyRequest = 1213;

  /**
   * A request to rename an item yielded in an exclusive lock conflict
   */

  public static final int FailRenameShareConflict = 1214;

  /**
   * This operation cannot be completed because the destination parent folder is a sub-folder of the item being moved.
   */

  public static final int FailRecursiveSubFolder = 1215;

  /**
   * A check-in comment is required.
   */

  public static final int FailCheckInCommentRequired = 1216;

  /**
   * An exclusive lock is required.
   */

  public static final int FailExclusiveLockRequired = 1217;

  /**
   * The full path length exceeds the maximum length allowed
   */

  public static final int FailPathLengthOverflow = 1218;

  /**
   * The name of the object conflicts with another object of the same name at the specified path
   */

  public static final int FailNameConflict = 1219;

  /**
   * The object is currently checked out
   */

  public static final int FailObjectCheckedOut = 1220;

  /**
   * The folder being pinned has a secondarily pinned ancestor folder.
   */

  public static final int FailAddingFolderToSecondarilyPinnedFolder = 1221;

  /**
   * The repository reference was unexpectedly copied, source and destination repositories are out of sync
   */

  public static final int FailRepositoryReferenceCopy = 1222;

  /**
   * The source object path was invalid
   */

  public static final int FailSrcObjPathInvalid = 1223;

  /**
   * The destination object path was invalid
   */

  public static final int FailDestObjPathInvalid = 1224;

  /**
   * The check out status could not be determined.
   */

  public static final int FailIndeterminateCheckoutStatus = 1225;

  /**
   * An internal lock could not be acquired.
   */

  public static final int FailCheckoutListLockAttempt = 1226;

  /**
   * The service could not acquire a lock on the repositories that was required for the operation to succeed
   */

  public static final int FailRepositoryUnavailable = 1227;

  /**
   * The object could not be checked out because it is in a pending transaction.
   */

  public static final int FailCheckoutObjectInPendingTx = 1228;

  /**
   * Unable to save shelve set
   */

  public static final int FailSaveShelveSet = 1229;

  /**
   * Unable to rename shelve set
   */

  public static final int FailRenameShelveSet = 1230;

  /**
   * Shelve set was not found or no longer exists
   */

  public static final int FailShelveSetNotFound = 1231;

  /**
   * Unable to retrieve shelve set information
   */

  public static final int FailShelveSetLookup = 1232;

  /**
   * Shelve set exists
   */

  public static final int FailShelveSetExists = 1233;

  /**
   * The filename is null or is empty.
   */

  public static final int FailShelvedFileNameIsNull = 1234;

  /**
   * A transaction already exists for the user at this node
   */

  public static final int FailExistingTx = 1300;

  /**
   * No transaction exists for the user at this node
   */

  public static final int FailNoExistingTx = 1301;

  /**
   * Unable to open transaction
   */

  public static final int FailOpenTx = 1302;

  /**
   * Unable to create transaction detail item
   */

  public static final int FailCreateTxDetail = 1303;

  /**
   * Unable to parse path name in string
   */

  public static final int FailMalformedPathName = 1304;

  /**
   * Unable to create source tree for selected items
   */

  public static final int FailSaveSourceTree = 1305;

  /**
   * Unable to close transaction
   */

  public static final int FailCloseTx = 1306;

  /**
   * A plugin refused to perform transaction
   */

  public static final int FailPluginRefusedTx = 1307;

  /**
   * A pending transaction item has been modified
   */

  public static final int FailTxItemModified = 1308;

  /**
   * A plugin found an invalid thread argument
   */

  public static final int FailPluginInvalidThreadArgument = 1309;

  /**
   * Error creating bubble folders.
   */

  public static final int FailBubbleFolders = 1310;

  /**
   * A shelve already exists for the user at this node
   */

  public static final int FailExistingShelve = 1311;

  /**
   * No shelve exists for the user at this node
   */

  public static final int FailNoExistingShelve = 1312;

  /**
   * Invalid repository data share.
   */

  public static final int FailInvalidRepositoryDataShare = 1400;

  /**
   * Invalid reference count.
   */

  public static final int FailRefCountMismatch = 1401;

  /**
   * A user attempted to pin to an old version of an item and the pinned folder exists "inside" the request
   */

  public static final int FailPinnedFolderOldVersion = 1402;

  /**
   * File token could not be found
   */

  public static final int FailFileTokenError = 1500;

  /**
   * Unable to transfer file
   */

  public static final int FailFileTransfer = 1501;

  /**
   * Unable to write file to stream
   */

  public static final int FailFileStreamError = 1502;

  /**
   * Unable to write file to database stream
   */

  public static final int FailDBFileStream = 1503;

  /**
   * Unable to find source file
   */

  public static final int FailFileNotFound = 1504;

  /**
   * File had an invalid check sum.
   */

  public static final int FailFileInvalidCheckSum = 1505;

  /**
   * Invalid file length
   */

  public static final int FailFileInvalidLength = 1506;

  /**
   * Require file download
   */

  public static final int SuccessRequireFileDownload = 1590;

  /**
   * file is already checked out by the user
   */

  public static final int FailUserAlreadyCheckedOut = 1591;

  /**
   * file is checked out by someone else
   */

  public static final int FailOtherCheckedOut = 1592;

  /**
   * An object is locked and cannot be modified
   */

  public static final int FailExclusivelyLocked = 1600;

  /**
   * Unable to unlock the object.
   */

  public static final int FailUnableToUnlock = 1601;

  /**
   * Fail Out Of Date Revision
   */

  public static final int FailOutofDateObjVerID = 1602;

  /**
   * Item is not shared
   */

  public static final int FailItemNotShared = 1700;

  /**
   * Item contains a file which is checked out. Branching a partial folder would affect other branches.
   */

  public static final int FailBranchItemCheckedOut = 1701;

  /**
   * A folder in the branch source folder is missing the version matching its item version.
   */

  public static final int FailBranchFolderVersionNotFoundInDatabase = 1702;

  /**
   * Item is not pinned
   */

  public static final int FailItemNotPinned = 1800;

  /**
   * Cannot pin to a version older than the branch
   */

  public static final int FailCannotPinToVersionBeforeBranch = 1801;

  /**
   * Label failure
   */

  public static final int FailFileLabel = 1900;

  /**
   * A label already exists on one of the objects target
   */

  public static final int FailDuplicateLabel = 1901;

  /**
   * The label is invalid
   */

  public static final int FailInvalidLabel = 1902;

  /**
   * The label is invalid due to label promotion feature
   */

  public static final int FailLabelPromotionOldLabel = 1903;

  /**
   * The objectid inside the label was invalid
   */

  public static final int FailInvalidLabelObjID = 1904;

  /**
   * The name of the label was invalid
   */

  public static final int FailInvalidLabelName = 1905;

  /**
   * The path string of the label was invalid
   */

  public static final int FailInvalidLabelRootPath = 1906;

  /**
   * The label has objects that have invalid version id's (making its version sparse)
   */

  public static final int FailInvalidLabelFileObjVerID = 1907;

  /**
   * The label has objects that have invalid path's (making its version sparse)
   */

  public static final int FailInvalidLabelSubPath = 1908;

  /**
   * The label has multiple long name's associate with same object
   */

  public static final int FailLabelMultiplePaths = 1909;

  /**
   * an error occured converting to or from a label
   */

  public static final int FailLabelConversion = 1910;

  /**
   * An error occurred while creating the delta
   */

  public static final int FailDeltaCreation = 2000;

  /**
   * An error occurred while applying the delta
   */

  public static final int FailDeltaApply = 2001;

  /**
   * Cannot download file because a download job already exists for the user at this node
   */

  public static final int FailExistingDownload = 2100;

  /**
   * No download job exists for the user at this node
   */

  public static final int FailNoExistingDownload = 2101;

  /**
   * The download token cookie was not found
   */

  public static final int FailCookieNotFound = 2102;

  /**
   * Invalid download token cookie
   */

  public static final int FailCookieInvalid = 2103;

  /**
   * The HTTP request was malformed.
   */

  public static final int FailBadRequest = 2104;

  /**
   * The HTTP response was invalid.
   */

  public static final int FailBadResponse = 2105;

  /**
   * There was a failure to acquire an exclusive lock on the temp file.
   */

  public static final int FailTempFile = 2106;

  /**
   * There was an error when writing to the cache folder.
   */

  public static final int FailCacheWrite = 2107;

  /**
   * There was an error when reading from the cache folder.
   */

  public static final int FailCacheRead = 2108;

  // admin apis
  /**
   * A group already exists with this name
   */

  public static final int FailExistingGroupName = 2200;

  /**
   * A user with this login already exists
   */

  public static final int FailExistingUserLogin = 2201;

  /**
   * A required admin cmd option was missing or invalid
   */

  public static final int FailInvalidOrMissingOption = 2202;

  /**
   * Administration tasks are read-only
   */

  public static final int FailAdminReadOnly = 2203;

  /**
   * Could not backup FSDB
   */

  public static final int FailBackup = 2204;

  /**
   * Could not restore FSDB
   */

  public static final int FailRestore = 2205;

  /**
   * Only administrators can call this operation
   */

  public static final int FailNotAdmin = 2206;

  /**
   * Warn that there are more active users in the FSDB than allowed by license
   */

  public static final int WarnMoreActiveUsersThanLicenses = 2207;

  /**
   * Vault cannot backup or restore databases using integrated SQL authority
   */

  public static final int FailRestoreIntegratedAuthority = 2208;

  /**
   * Succesful action but SMTP password is required to confirm email notification settings
   */

  public static final int SuccessWithBadSMTPPassword = 2209;

  /**
   * Vault cannot accept the username specified because it is invalid
   */

  public static final int FailInvalidUserLoginFormat = 2210;

  /**
   * The requested History query could not be found
   */

  public static final int FailHistoryQueryNotFound = 2300;

  /**
   * Cannot obliterate because a branch exists
   */

  public static final int FailObliterateBranchExists = 2400;

  /**
   * Cannot obliterate an item that is not deleted
   */

  public static final int FailObliterateItemNotDeleted = 2401;

  // serial number and activation
  /**
   * The serial number is invalid
   */

  public static final int FailSNInvalid = 2500;

  /**
   * The serial number is already registered to a different hostname
   */

  public static final int FailSNAlreadyRegistered = 2501;

  /**
   * The serial number could not be found
   */

  public static final int FailSNUnknown = 2502;

  /**
   * The serial number has been deactivated
   */

  public static final int FailSNBlacklisted = 2503;

  /**
   * The license activation request was not formed properly
   */

  public static final int FailActivationRequestInvalid = 2504;

  /**
   * The activation code is a demo and is not usable.
   */

  public static final int FailSNDemo = 2505;

  /**
   * The user has exceeded the number of starter pack registrations
   */

  public static final int SuccessTooManyStarterPacks = 2506;

  /**
   * The VSS helper failed to download the latest files 
   */

  public static final int FailVSSDownload = 2600;

  /**
   * Reflection-style metadata for VaultStatusCode. It lists its constructor, its fields and its
   * type name so the type can be described at run time; it declares no methods, properties or
   * events.
   */
  public static class VaultStatusCodeAttrib extends TypeInfo implements Cloneable
  {
    /**
     * These two values repeat the outer class's serialVersionUID and versionSignature and should
     * change together with them.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Built once during class initialization through the factory method and shared by every
     * VaultStatusCode instance that _GetType answers for.
     */
    public static final VaultStatusCodeAttrib _INSTANCE = __CreateClass__0x00000000();

    //----- constructor

    public VaultStatusCodeAttrib() 
    {
    }

        // Methods
    
  public void createMethodData()
  {
  }

        // Constructors
    
  public void createConstructorData()
  {
        // This local is never read.
  // Registers the single public constructor. The parameter array has one slot and that slot is
  // null.
  addConstructorData(".ctor",  6278, 0, null, null,   
      new ParameterInfo[1]);
      }

        // Properties
   
  public void createPropertyData()
  {
  }

        // Events
   
  public void createEventData()
  {
  }

        // Fields
   
  public void createFieldData()
  {
    // Each name here must match a public static final int declared in VaultStatusCode, because
    // this table describes those fields by name. Adding, renaming or removing a code means
    // changing both places, in the same order as the declarations.
    addFieldData("InvalidCode", "System.Int32", 32854,  null);
    addFieldData("Success", "System.Int32", 32854,  null);
    addFieldData("Failure", "System.Int32", 32854,  null);
    addFieldData("NotImplemented", "System.Int32", 32854,  null);
    addFieldData("FailNotValidLogin", "System.Int32", 32854,  null);
    addFieldData("FailInvalidPassword", "System.Int32", 32854,  null);
    addFieldData("FailEncryption", "System.Int32", 32854,  null);
    addFieldData("FailRSAPermission", "System.Int32", 32854,  null);
    addFieldData("FailRSAInvalidFormat", "System.Int32", 32854,  null);
    addFieldData("FailInvalidToken", "System.Int32", 32854,  null);
    addFieldData("InfoRepHasInvalidTreePath", "System.Int32", 32854,  null);
    addFieldData("FailNoRequests", "System.Int32", 32854,  null);
    addFieldData("FailInvalidTree", "System.Int32", 32854,  null);
    addFieldData("FailPermissionDenied", "System.Int32", 32854,  null);
    addFieldData("FailInvalidRange", "System.Int32", 32854,  null);
    addFieldData("FailInvalidSessionToken", "System.Int32", 32854,  null);
    addFieldData("FailInvalidChar", "System.Int32", 32854,  null);
    addFieldData("FailInvalidRevision", "System.Int32", 32854,  null);
    addFieldData("FailInvalidHostname", "System.Int32", 32854,  null);
    addFieldData("FailInvalidSerialNum", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLicenseKey", "System.Int32", 32854,  null);
    addFieldData("FailTooManyUsers", "System.Int32", 32854,  null);
    addFieldData("FailLicenseExpired", "System.Int32", 32854,  null);
    addFieldData("SuccessLicenseExpiresSoon", "System.Int32", 32854,  null);
    addFieldData("FailServiceVersionNotSupported", "System.Int32", 32854,  null);
    addFieldData("FailProxyAuthenticationRequired", "System.Int32", 32854,  null);
    addFieldData("FailWebOnlyUserNotAllowed", "System.Int32", 32854,  null);
    addFieldData("FailTooManyWebUsers", "System.Int32", 32854,  null);
    addFieldData("FailVaultClientCantConnectToVaultPro", "System.Int32", 32854,  null);
    addFieldData("FailVaultProClientCantConnectToVault", "System.Int32", 32854,  null);
    addFieldData("FailDBFault", "System.Int32", 32854,  null);
    addFieldData("FailDBConn", "System.Int32", 32854,  null);
    addFieldData("FailDBLookup", "System.Int32", 32854,  null);
    addFieldData("FailDBInsert", "System.Int32", 32854,  null);
    addFieldData("FailDBReader", "System.Int32", 32854,  null);
    addFieldData("FailDBTransaction", "System.Int32", 32854,  null);
    addFieldData("FailDBDelete", "System.Int32", 32854,  null);
    addFieldData("FailDBInvalidObjIDVersion", "System.Int32", 32854,  null);
    addFieldData("FailDBInvalidTreeRecords", "System.Int32", 32854,  null);
    addFieldData("FailDBUpdate", "System.Int32", 32854,  null);
    addFieldData("FailDBNoValidRepository", "System.Int32", 32854,  null);
    addFieldData("FailDBUniqueConstraintViolation", "System.Int32", 32854,  null);
    addFieldData("FailRepInvalidTxID", "System.Int32", 32854,  null);
    addFieldData("FailRepInvalidFSObjectRevision", "System.Int32", 32854,  null);
    addFieldData("FailRepLockAttempt", "System.Int32", 32854,  null);
    addFieldData("FailObjectVersionLookup", "System.Int32", 32854,  null);
    addFieldData("FailObjDeleted", "System.Int32", 32854,  null);
    addFieldData("FailInvalidObjType", "System.Int32", 32854,  null);
    addFieldData("FailObjPathInvalid", "System.Int32", 32854,  null);
    addFieldData("FailObjAlreadyExists", "System.Int32", 32854,  null);
    addFieldData("FailNameLengthOverflow", "System.Int32", 32854,  null);
    addFieldData("FailInvalidObjID", "System.Int32", 32854,  null);
    addFieldData("FailInvalidObjVerID", "System.Int32", 32854,  null);
    addFieldData("FailNotOnRoot", "System.Int32", 32854,  null);
    addFieldData("FailPinnedItemPath", "System.Int32", 32854,  null);
    addFieldData("FailDependencyRequest", "System.Int32", 32854,  null);
    addFieldData("FailRenameShareConflict", "System.Int32", 32854,  null);
    addFieldData("FailRecursiveSubFolder", "System.Int32", 32854,  null);
    addFieldData("FailCheckInCommentRequired", "System.Int32", 32854,  null);
    addFieldData("FailExclusiveLockRequired", "System.Int32", 32854,  null);
    addFieldData("FailPathLengthOverflow", "System.Int32", 32854,  null);
    addFieldData("FailNameConflict", "System.Int32", 32854,  null);
    addFieldData("FailObjectCheckedOut", "System.Int32", 32854,  null);
    addFieldData("FailAddingFolderToSecondarilyPinnedFolder", "System.Int32", 32854,  null);
    addFieldData("FailRepositoryReferenceCopy", "System.Int32", 32854,  null);
    addFieldData("FailSrcObjPathInvalid", "System.Int32", 32854,  null);
    addFieldData("FailDestObjPathInvalid", "System.Int32", 32854,  null);
    addFieldData("FailIndeterminateCheckoutStatus", "System.Int32", 32854,  null);
    addFieldData("FailCheckoutListLockAttempt", "System.Int32", 32854,  null);
    addFieldData("FailRepositoryUnavailable", "System.Int32", 32854,  null);
    addFieldData("FailCheckoutObjectInPendingTx", "System.Int32", 32854,  null);
    addFieldData("FailSaveShelveSet", "System.Int32", 32854,  null);
    addFieldData("FailRenameShelveSet", "System.Int32", 32854,  null);
    addFieldData("FailShelveSetNotFound", "System.Int32", 32854,  null);
    addFieldData("FailShelveSetLookup", "System.Int32", 32854,  null);
    addFieldData("FailShelveSetExists", "System.Int32", 32854,  null);
    addFieldData("FailShelvedFileNameIsNull", "System.Int32", 32854,  null);
    addFieldData("FailExistingTx", "System.Int32", 32854,  null);
    addFieldData("FailNoExistingTx", "System.Int32", 32854,  null);
    addFieldData("FailOpenTx", "System.Int32", 32854,  null);
    addFieldData("FailCreateTxDetail", "System.Int32", 32854,  null);
    addFieldData("FailMalformedPathName", "System.Int32", 32854,  null);
    addFieldData("FailSaveSourceTree", "System.Int32", 32854,  null);
    addFieldData("FailCloseTx", "System.Int32", 32854,  null);
    addFieldData("FailPluginRefusedTx", "System.Int32", 32854,  null);
    addFieldData("FailTxItemModified", "System.Int32", 32854,  null);
    addFieldData("FailPluginInvalidThreadArgument", "System.Int32", 32854,  null);
    addFieldData("FailBubbleFolders", "System.Int32", 32854,  null);
    addFieldData("FailExistingShelve", "System.Int32", 32854,  null);
    addFieldData("FailNoExistingShelve", "System.Int32", 32854,  null);
    addFieldData("FailInvalidRepositoryDataShare", "System.Int32", 32854,  null);
    addFieldData("FailRefCountMismatch", "System.Int32", 32854,  null);
    addFieldData("FailPinnedFolderOldVersion", "System.Int32", 32854,  null);
    addFieldData("FailFileTokenError", "System.Int32", 32854,  null);
    addFieldData("FailFileTransfer", "System.Int32", 32854,  null);
    addFieldData("FailFileStreamError", "System.Int32", 32854,  null);
    addFieldData("FailDBFileStream", "System.Int32", 32854,  null);
    addFieldData("FailFileNotFound", "System.Int32", 32854,  null);
    addFieldData("FailFileInvalidCheckSum", "System.Int32", 32854,  null);
    addFieldData("FailFileInvalidLength", "System.Int32", 32854,  null);
    addFieldData("SuccessRequireFileDownload", "System.Int32", 32854,  null);
    addFieldData("FailUserAlreadyCheckedOut", "System.Int32", 32854,  null);
    addFieldData("FailOtherCheckedOut", "System.Int32", 32854,  null);
    addFieldData("FailExclusivelyLocked", "System.Int32", 32854,  null);
    addFieldData("FailUnableToUnlock", "System.Int32", 32854,  null);
    addFieldData("FailOutofDateObjVerID", "System.Int32", 32854,  null);
    addFieldData("FailItemNotShared", "System.Int32", 32854,  null);
    addFieldData("FailBranchItemCheckedOut", "System.Int32", 32854,  null);
    addFieldData("FailBranchFolderVersionNotFoundInDatabase", "System.Int32", 32854,  null);
    addFieldData("FailItemNotPinned", "System.Int32", 32854,  null);
    addFieldData("FailCannotPinToVersionBeforeBranch", "System.Int32", 32854,  null);
    addFieldData("FailFileLabel", "System.Int32", 32854,  null);
    addFieldData("FailDuplicateLabel", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabel", "System.Int32", 32854,  null);
    addFieldData("FailLabelPromotionOldLabel", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabelObjID", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabelName", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabelRootPath", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabelFileObjVerID", "System.Int32", 32854,  null);
    addFieldData("FailInvalidLabelSubPath", "System.Int32", 32854,  null);
    addFieldData("FailLabelMultiplePaths", "System.Int32", 32854,  null);
    addFieldData("FailLabelConversion", "System.Int32", 32854,  null);
    addFieldData("FailDeltaCreation", "System.Int32", 32854,  null);
    addFieldData("FailDeltaApply", "System.Int32", 32854,  null);
    addFieldData("FailExistingDownload", "System.Int32", 32854,  null);
    addFieldData("FailNoExistingDownload", "System.Int32", 32854,  null);
    addFieldData("FailCookieNotFound", "System.Int32", 32854,  null);
    addFieldData("FailCookieInvalid", "System.Int32", 32854,  null);
    addFieldData("FailBadRequest", "System.Int32", 32854,  null);
    addFieldData("FailBadResponse", "System.Int32", 32854,  null);
    addFieldData("FailTempFile", "System.Int32", 32854,  null);
    addFieldData("FailCacheWrite", "System.Int32", 32854,  null);
    addFieldData("FailCacheRead", "System.Int32", 32854,  null);
    addFieldData("FailExistingGroupName", "System.Int32", 32854,  null);
    addFieldData("FailExistingUserLogin", "System.Int32", 32854,  null);
    addFieldData("FailInvalidOrMissingOption", "System.Int32", 32854,  null);
    addFieldData("FailAdminReadOnly", "System.Int32", 32854,  null);
    addFieldData("FailBackup", "System.Int32", 32854,  null);
    addFieldData("FailRestore", "System.Int32", 32854,  null);
    addFieldData("FailNotAdmin", "System.Int32", 32854,  null);
    addFieldData("WarnMoreActiveUsersThanLicenses", "System.Int32", 32854,  null);
    addFieldData("FailRestoreIntegratedAuthority", "System.Int32", 32854,  null);
    addFieldData("SuccessWithBadSMTPPassword", "System.Int32", 32854,  null);
    addFieldData("FailInvalidUserLoginFormat", "System.Int32", 32854,  null);
    addFieldData("FailHistoryQueryNotFound", "System.Int32", 32854,  null);
    addFieldData("FailObliterateBranchExists", "System.Int32", 32854,  null);
    addFieldData("FailObliterateItemNotDeleted", "System.Int32", 32854,  null);
    addFieldData("FailSNInvalid", "System.Int32", 32854,  null);
    addFieldData("FailSNAlreadyRegistered", "System.Int32", 32854,  null);
    addFieldData("FailSNUnknown", "System.Int32", 32854,  null);
    addFieldData("FailSNBlacklisted", "System.Int32", 32854,  null);
    addFieldData("FailActivationRequestInvalid", "System.Int32", 32854,  null);
    addFieldData("FailSNDemo", "System.Int32", 32854,  null);
    addFieldData("SuccessTooManyStarterPacks", "System.Int32", 32854,  null);
    addFieldData("FailVSSDownload", "System.Int32", 32854,  null);
      }

        // Type
   
  public void createTypeData()
  {
    // The type name string must stay equal to the package-qualified class name used in _GetType,
    // or the two descriptions of the type disagree.
    addTypeData("BrataZa.VaultStatusCode", "BrataZa", 1048577,  null);
  }

    
   /**
    * Passes the given typeable object to the TypeInfo base constructor. The no-argument
    * constructor above is the one the shared instance uses.
    */
   public VaultStatusCodeAttrib(ITypeable typeable) 
   {
      super(typeable);
   }

   /**
    * Factory used only to initialize _INSTANCE, so that field always holds a fresh no-argument
    * VaultStatusCodeAttrib.
    */
   public static VaultStatusCodeAttrib __CreateClass__0x00000000()
   {
      return
        new VaultStatusCodeAttrib();
   }  }

  //----- constructor

  public VaultStatusCode() 
  {
  }

  /**
   * Returns the metadata descriptor for this exact class. It gives null for subclasses, so callers
   * must handle null.
   */
  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
		// The class object is looked up by name once and cached in a static field. There is no
		// locking, so two threads may both run the lookup, but each stores the same Class, so the
		// race is harmless.
		if (VaultStatusCode.thisClass == null )
		{
			// Throws ClassNotFoundException if the name no longer matches the package and class,
			// so renaming either one requires changing this string.
			VaultStatusCode.thisClass = Class.forName("BrataZa.VaultStatusCode");
		}
            // Returns the shared attribute instance only when the runtime class is exactly
            // VaultStatusCode; for any subclass the comparison fails and the method returns null.
            // The nested ternary yields 1 when the classes match, and only that 1 selects the
            // instance.
            return 
	     ((VaultStatusCode.thisClass != getClass() 
               ? 
               0 : 1) != 0) ? VaultStatusCode.
VaultStatusCodeAttrib._INSTANCE
             : 
           null;
	}

/**
 * Passes the typeable object to the system.Object base constructor; the no-argument constructor
 * leaves the base in its default state.
 */
public VaultStatusCode(ITypeable instance) {
		super(instance);
	}
  
}

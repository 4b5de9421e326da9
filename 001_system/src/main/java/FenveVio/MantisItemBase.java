package FenveVio;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.DateTime;

/**
 * The fields common to every form of a tracked item (plain, expanded with names, full detail):
 * its IDs of project, type, status, people and milestone, its texts, custom fields and tags, and
 * when and by whom it was created, modified and commented.
 */
public abstract class MantisItemBase extends system.Object implements Serializable {
    public static final long serialVersionUID = 13303790L;
    protected int _nID;
    protected int _nAssigneeID;
    protected int _nCategoryID;
    protected int _nMilestoneID;
    protected int _nPlatformID;
    protected int _nPriorityID;
    protected int _nProjectID;
    protected int _nResolverID;
    protected int _nStatusID;
    protected int _nTimeEstimateID;
    protected int _nTypeID;
    protected int _nItemAccessType;
    protected boolean _bHtml;
    protected String _strContent;
    protected String _strCustom1;
    protected String _strCustom2;
    protected String _strDescription;
    protected String _strDetails;
    protected String _strVersion;
    protected String _strLastModifiedUser;
    protected String _strLastCommentedUser;
    protected DateTime _dtCreated;
    protected DateTime _dtLastModified;
    protected DateTime _dtLastCommented;
    protected String _tags;

    protected MantisItemBase() {
        // Dates start at MantisDate.EmptyDate rather than null, so get_LastModifiedString has an
        // object to call.
        _dtCreated = MantisDate.EmptyDate();
        _dtLastModified = MantisDate.EmptyDate();
        _dtLastCommented = MantisDate.EmptyDate();
    }

    /** A copy of every common field of another item. */
    protected MantisItemBase(MantisItemExpanded other) {
        // Field-by-field copy. The strings and DateTime objects are shared with other, not copied.
        // A field added to this class must be added here too.
        _nID = other._nID;
        _nAssigneeID = other._nAssigneeID;
        _nCategoryID = other._nCategoryID;
        _nMilestoneID = other._nMilestoneID;
        _nPlatformID = other._nPlatformID;
        _nPriorityID = other._nPriorityID;
        _nProjectID = other._nProjectID;
        _nResolverID = other._nResolverID;
        _nStatusID = other._nStatusID;
        _nTimeEstimateID = other._nTimeEstimateID;
        _nTypeID = other._nTypeID;
        _nItemAccessType = other._nItemAccessType;
        _bHtml = other._bHtml;
        _strContent = other._strContent;
        _strCustom1 = other._strCustom1;
        _strCustom2 = other._strCustom2;
        _strDescription = other._strDescription;
        _strDetails = other._strDetails;
        _strVersion = other._strVersion;
        _strLastModifiedUser = other._strLastModifiedUser;
        _strLastCommentedUser = other._strLastCommentedUser;
        _dtCreated = other._dtCreated;
        _dtLastModified = other._dtLastModified;
        _dtLastCommented = other._dtLastCommented;
        _tags = other._tags;
    }

    /**
     * Leaves every field at its default, with the dates null, so get_LastModifiedString throws
     * until set_LastModified is called.
     */
    protected MantisItemBase(ITypeable typeable) {
        super(typeable);
    }

    /**
     * These get_ and set_ names double as the attribute and parameter names VaultConnection reads
     * and sends by reflection; renaming one changes what goes over the wire.
     */
    public int get_ID() {
        return _nID;
    }

    public void set_ID(int value) {
        _nID = value;
    }

    public int get_AssigneeID() {
        return _nAssigneeID;
    }

    public void set_AssigneeID(int value) {
        _nAssigneeID = value;
    }

    public int get_CategoryID() {
        return _nCategoryID;
    }

    public void set_CategoryID(int value) {
        _nCategoryID = value;
    }

    public int get_MilestoneID() {
        return _nMilestoneID;
    }

    public void set_MilestoneID(int value) {
        _nMilestoneID = value;
    }

    public int get_PlatformID() {
        return _nPlatformID;
    }

    public void set_PlatformID(int value) {
        _nPlatformID = value;
    }

    public int get_PriorityID() {
        return _nPriorityID;
    }

    public void set_PriorityID(int value) {
        _nPriorityID = value;
    }

    public int get_ProjectID() {
        return _nProjectID;
    }

    public void set_ProjectID(int value) {
        _nProjectID = value;
    }

    public int get_ResolverID() {
        return _nResolverID;
    }

    public void set_ResolverID(int value) {
        _nResolverID = value;
    }

    public int get_StatusID() {
        return _nStatusID;
    }

    public void set_StatusID(int value) {
        _nStatusID = value;
    }

    public int get_TimeEstimateID() {
        return _nTimeEstimateID;
    }

    public void set_TimeEstimateID(int value) {
        _nTimeEstimateID = value;
    }

    public int get_TypeID() {
        return _nTypeID;
    }

    public void set_TypeID(int value) {
        _nTypeID = value;
    }

    public int get_ItemAccessType() {
        return _nItemAccessType;
    }

    public void set_ItemAccessType(int value) {
        _nItemAccessType = value;
    }

    public boolean get_Html() {
        return _bHtml;
    }

    public void set_Html(boolean value) {
        _bHtml = value;
    }

    public String get_Content() {
        return _strContent;
    }

    public void set_Content(String value) {
        _strContent = value;
    }

    public String get_Custom1() {
        return _strCustom1;
    }

    public void set_Custom1(String value) {
        _strCustom1 = value;
    }

    public String get_Custom2() {
        return _strCustom2;
    }

    public void set_Custom2(String value) {
        _strCustom2 = value;
    }

    public String get_Description() {
        return _strDescription;
    }

    public void set_Description(String value) {
        _strDescription = value;
    }

    public String get_Details() {
        return _strDetails;
    }

    public void set_Details(String value) {
        _strDetails = value;
    }

    public String get_Version() {
        return _strVersion;
    }

    public void set_Version(String value) {
        _strVersion = value;
    }

    public String get_LastModifiedUser() {
        return _strLastModifiedUser;
    }

    public void set_LastModifiedUser(String value) {
        _strLastModifiedUser = value;
    }

    public String get_LastCommentedUser() {
        return _strLastCommentedUser;
    }

    public void set_LastCommentedUser(String value) {
        _strLastCommentedUser = value;
    }

    public DateTime get_Created() {
        return _dtCreated;
    }

    public void set_Created(DateTime value) {
        _dtCreated = value;
    }

    public DateTime get_LastModified() {
        return _dtLastModified;
    }

    public void set_LastModified(DateTime value) {
        _dtLastModified = value;
    }

    public DateTime get_LastCommented() {
        return _dtLastCommented;
    }

    public void set_LastCommented(DateTime value) {
        _dtLastCommented = value;
    }

    public String get_Tags() {
        return _tags;
    }

    public void set_Tags(String value) {
        _tags = value;
    }

    public String get_LastModifiedString() {
        // VaultConnection.Properties picks up any no-argument get_ method that returns a String,
        // so this value travels as a "LastModifiedString" parameter when the object is sent.
        return _dtLastModified.toString();
    }
}

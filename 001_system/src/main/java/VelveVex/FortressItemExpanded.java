/*
 * Collects an item's settings as plain text in public fields, then turns them into IDs and values
 * on a MantisItemExpanded record when Validate is called. Each named setting, such as a project,
 * status or user login, is matched case-insensitively against a list fetched once through
 * ItemTrackingOperations and cached in a private array. The matching ID is then written to the
 * record. The project must be resolved first, because the user, category and milestone lists are
 * fetched for the stored projectID. GetMantisItem wraps the record for callers, and the nested
 * FortressItemExpandedAttrib class registers metadata describing the methods, fields and
 * recommended defaults for the runtime type system.
 */
package VelveVex;

import FenveVio.MantisCategory;
import FenveVio.MantisItem;
import FenveVio.MantisItemExpanded;
import FenveVio.MantisItemFullDetail;
import FenveVio.MantisItemType;
import FenveVio.MantisMilestone;
import FenveVio.MantisPlatform;
import FenveVio.MantisPriority;
import FenveVio.MantisProject;
import FenveVio.MantisStatus;
import FenveVio.MantisTimeEstimate;
import FenveVio.MantisUser;

import BrataZa.Brander;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * The expected call order is: fill the public fields, call Validate, then call GetMantisItem. The
 * private arrays are lookup caches that live as long as the instance, and item is the single
 * record that every setter writes into.
 */
public class FortressItemExpanded extends system.Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Shared by all instances and loaded lazily by _GetType. It is compared with getClass() to
     * tell this exact class from a subclass.
     */
    private static Class thisClass;
    /**
     * The record every Set method writes into. It is created by the no-arg constructor and
     * replaced wholesale by UpdateWithNewMantisItem, so later setters change the replacement
     * object.
     */
    private MantisItemExpanded item;
    /**
     * Each of these arrays stays null until the matching Set method first needs it, and is then
     * kept for the life of the instance.
     */
    private MantisItemType[] types;
    private MantisStatus[] statuses;
    private MantisUser[] users;
    private MantisTimeEstimate[] timeEsts;
    private MantisPlatform[] platforms;
    private MantisPriority[] priorities;
    private MantisProject[] projects;
    private MantisMilestone[] milestones;
    private MantisCategory[] categories;
    /**
     * The sentinel -1 means no project has been matched yet. Only a successful SetProject changes
     * it, and the user, category and milestone lookups refuse to load their lists while it is -1.
     */
    private int projectID;
    /**
     * When false, a name that matches no list entry is ignored and the earlier ID stays on the
     * record. The "requires that a project be set" error is thrown whatever this flag says.
     */
    public boolean throwExceptions;
    /**
     * In these text fields, an empty string means "leave unchanged": Validate skips any field
     * equal to "", so these fields cannot clear a value already on the record.
     */
    public String ProjectName;
    public String ItemType;
    public String Status;
    public String Platform;
    public String TimeEstimate;
    public String Assignee;
    public String Resolver;
    public String Description;
    public String Priority;
    public String Details;
    public String VersionStr;
    public String Custom1;
    public String Custom2;
    public String Category;
    public String Milestone;
    /**
     * Unlike the text fields, this flag is always copied to the record by Validate, so its false
     * default overwrites any Html value the record already had.
     */
    public boolean UseHtmlInDetails;
    
    /**
     * Sets every field to its default. Strings start as "" so that Validate skips them, projectID
     * starts at the -1 sentinel, and errors are thrown by default.
     */
    public FortressItemExpanded() {
        super();
        this.item = null;
        this.types = null;
        this.statuses = null;
        this.users = null;
        this.timeEsts = null;
        this.platforms = null;
        this.priorities = null;
        this.projects = null;
        this.milestones = null;
        this.categories = null;
        this.projectID = -1;
        this.throwExceptions = true;
        this.ProjectName = "";
        this.ItemType = "";
        this.Status = "";
        this.Platform = "";
        this.TimeEstimate = "";
        this.Assignee = "";
        this.Resolver = "";
        this.Description = "";
        this.Priority = "";
        this.Details = "";
        this.VersionStr = "";
        this.Custom1 = "";
        this.Custom2 = "";
        this.Category = "";
        this.Milestone = "";
        this.UseHtmlInDetails = false;
        // The record is created last. After this, item is non-null for any instance built through
        // this constructor.
        this.item = new MantisItemExpanded();
    }
    
    /**
     * Builds a new MantisItem from the current record on each call, so it reflects whatever
     * Validate or earlier setters have written so far.
     */
    public MantisItem GetMantisItem() {
        MantisItem mantisItem = null;
        mantisItem = new MantisItem(this.item);
        return mantisItem;
    }
    
    /**
     * Replaces the working record with the given object, which the assignment requires to be a
     * MantisItemExpanded subtype. The cached lookup lists and projectID are kept, so a later
     * Validate writes into the new object with the same lists.
     */
    public void UpdateWithNewMantisItem(MantisItemFullDetail item) {
        this.item = item;
    }
    
    /**
     * Applies each non-empty text field to the record through its setter, in a fixed order. Any
     * setter may throw, which stops the remaining fields from being applied.
     */
    public void Validate() {
        // The project goes first. SetProject is the only code that sets projectID, and the
        // assignee, resolver, category and milestone setters below throw if projectID is still -1
        // when they need to load their lists.
        if (!StringStaticWrapper.Equals(this.ProjectName, "")) {
            this.SetProject(this.ProjectName);
        }
        if (!StringStaticWrapper.Equals(this.ItemType, "")) {
            this.SetItemType(this.ItemType);
        }
        if (!StringStaticWrapper.Equals(this.Status, "")) {
            this.SetStatus(this.Status);
        }
        // If ProjectName was left empty and no project was set earlier, this call throws as soon
        // as Assignee is non-empty. The same holds for Resolver, Category and Milestone.
        if (!StringStaticWrapper.Equals(this.Assignee, "")) {
            this.SetAssignee(this.Assignee);
        }
        if (!StringStaticWrapper.Equals(this.Resolver, "")) {
            this.SetResolver(this.Resolver);
        }
        if (!StringStaticWrapper.Equals(this.Category, "")) {
            this.SetCategory(this.Category);
        }
        if (!StringStaticWrapper.Equals(this.Milestone, "")) {
            this.SetMilestone(this.Milestone);
        }
        if (!StringStaticWrapper.Equals(this.Platform, "")) {
            this.SetPlatform(this.Platform);
        }
        if (!StringStaticWrapper.Equals(this.Priority, "")) {
            this.SetPriority(this.Priority);
        }
        if (!StringStaticWrapper.Equals(this.Description, "")) {
            // Description, Details, VersionStr, Custom1 and Custom2 are copied as given, with no
            // lookup, so they can never fail on an unknown value.
            this.SetDescription(this.Description);
        }
        if (!StringStaticWrapper.Equals(this.Details, "")) {
            this.SetDetails(this.Details);
        }
        if (!StringStaticWrapper.Equals(this.TimeEstimate, "")) {
            this.SetTimeEstimate(this.TimeEstimate);
        }
        if (!StringStaticWrapper.Equals(this.VersionStr, "")) {
            this.SetVersion(this.VersionStr);
        }
        if (!StringStaticWrapper.Equals(this.Custom1, "")) {
            this.SetCustom1(this.Custom1);
        }
        if (!StringStaticWrapper.Equals(this.Custom2, "")) {
            this.SetCustom2(this.Custom2);
        }
        this.SetUseHtmlInDetails(this.UseHtmlInDetails);
    }
    
    /**
     * Looks up the label among the item types and stores its ID. For example, "BUG" lowered to
     * "bug" matches an entry labelled "Bug", and that entry's ID goes to set_TypeID. If two labels
     * differ only in case, the first one in the array wins.
     */
    private void SetItemType(final String type) {
        try {
            // The list is fetched only on the first call. Later calls, including a second
            // Validate, reuse the same array without fetching it again.
            if (this.types == null) {
                this.types = ItemTrackingOperations.ProcessCommandListFortressItemTypes();
            }
            MantisItemType[] types;
            for (int length = (types = this.types).length, i = 0; i < length; ++i) {
                final MantisItemType t = types[i];
                // Both sides are lowered before comparing, so the match ignores case but is
                // otherwise exact: surrounding spaces or partial names do not match.
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(t.get_Label()), StringStaticWrapper.ToLower(type))) {
                    this.item.set_TypeID(t.get_ID());
                    return;
                }
            }
            // This is reached only when no entry matched. With throwExceptions false, the method
            // returns quietly and the earlier type ID stays.
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a type recognized by {1}.", type, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Works the same way as SetItemType, but against the status list, writing set_StatusID. An
     * unmatched label is thrown or ignored according to throwExceptions.
     */
    private void SetStatus(final String status) {
        try {
            if (this.statuses == null) {
                this.statuses = ItemTrackingOperations.ProcessCommandListFortressStatuses();
            }
            MantisStatus[] statuses;
            for (int length = (statuses = this.statuses).length, i = 0; i < length; ++i) {
                final MantisStatus s = statuses[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(s.get_Label()), StringStaticWrapper.ToLower(status))) {
                    this.item.set_StatusID(s.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a status recognized by {1}.", status, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Matches a user by login, not by any display name, and stores that user's ID as the assignee.
     * The user list is per project, so a project must already be resolved.
     */
    private void SetAssignee(final String assignee) {
        try {
            if (this.users == null) {
                // This check runs only while the user list is still unloaded. Once loaded, the
                // cached list is used even if projectID changes later, so it stays the list of the
                // project that was current at load time.
                if (this.projectID == -1) {
                    throw ExceptionStaticWrapper.ExceptionCtor("This operation requires that a project be set.");
                }
                this.users = ItemTrackingOperations.ProcessCommandListFortressUsers(this.projectID);
            }
            MantisUser[] users;
            for (int length = (users = this.users).length, i = 0; i < length; ++i) {
                final MantisUser u = users[i];
                // Compares logins case-insensitively. For example, the input "JDoe" matches the
                // login "jdoe".
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(u.get_Login()), StringStaticWrapper.ToLower(assignee))) {
                    this.item.set_AssigneeID(u.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a user login recognized by {1}.", assignee, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Works the same way as SetAssignee and shares the same users cache, so whichever of the two
     * runs first loads the list for both. The ID goes to set_ResolverID.
     */
    private void SetResolver(final String resolver) {
        try {
            if (this.users == null) {
                if (this.projectID == -1) {
                    throw ExceptionStaticWrapper.ExceptionCtor("This operation requires that a project be set.");
                }
                this.users = ItemTrackingOperations.ProcessCommandListFortressUsers(this.projectID);
            }
            MantisUser[] users;
            for (int length = (users = this.users).length, i = 0; i < length; ++i) {
                final MantisUser u = users[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(u.get_Login()), StringStaticWrapper.ToLower(resolver))) {
                    this.item.set_ResolverID(u.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a user login recognized by {1}.", resolver, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Matches a project by name and stores its ID both on the record and in projectID. The
     * projectID copy is what the project-scoped setters read when they load their lists.
     */
    private void SetProject(final String project) {
        try {
            if (this.projects == null) {
                this.projects = ItemTrackingOperations.ProcessCommandListFortressProjects();
            }
            MantisProject[] projects;
            for (int length = (projects = this.projects).length, i = 0; i < length; ++i) {
                final MantisProject p = projects[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(p.get_Name()), StringStaticWrapper.ToLower(project))) {
                    this.item.set_ProjectID(p.get_ID());
                    // This is the only place projectID leaves -1. If no name matches, projectID
                    // keeps its previous value, which is -1 on a fresh instance.
                    this.projectID = p.get_ID();
                    return;
                }
            }
            // With throwExceptions false, an unknown project name leaves projectID unchanged. Any
            // later project-scoped setter then throws the "requires that a project be set" error
            // instead of this one.
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a project name recognized by {1}.", project, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Loads the category list for the current project on first use and matches the label
     * case-insensitively. The list is not reloaded if the project changes afterwards.
     */
    private void SetCategory(final String category) {
        try {
            if (this.categories == null) {
                if (this.projectID == -1) {
                    throw ExceptionStaticWrapper.ExceptionCtor("This operation requires that a project be set.");
                }
                this.categories = ItemTrackingOperations.ProcessCommandListFortressCategories(this.projectID);
            }
            MantisCategory[] categories;
            for (int length = (categories = this.categories).length, i = 0; i < length; ++i) {
                final MantisCategory c = categories[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(c.get_Label()), StringStaticWrapper.ToLower(category))) {
                    this.item.set_CategoryID(c.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a category recognized by {1}.", category, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Milestones are matched on get_Name rather than a label. Like categories and users, the list
     * is fetched once for the projectID current at that time.
     */
    private void SetMilestone(final String milestone) {
        try {
            if (this.milestones == null) {
                if (this.projectID == -1) {
                    throw ExceptionStaticWrapper.ExceptionCtor("This operation requires that a project be set.");
                }
                this.milestones = ItemTrackingOperations.ProcessCommandListFortressMilestones(this.projectID);
            }
            MantisMilestone[] milestones;
            for (int length = (milestones = this.milestones).length, i = 0; i < length; ++i) {
                final MantisMilestone m = milestones[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(m.get_Name()), StringStaticWrapper.ToLower(milestone))) {
                    this.item.set_MilestoneID(m.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a milestone recognized by {1}.", milestone, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Priorities are a global list, fetched without a project, so this setter works even when no
     * project is set. It writes set_PriorityID on the first case-insensitive label match.
     */
    private void SetPriority(final String priority) {
        try {
            if (this.priorities == null) {
                this.priorities = ItemTrackingOperations.ProcessCommandListFortressPriorities();
            }
            MantisPriority[] priorities;
            for (int length = (priorities = this.priorities).length, i = 0; i < length; ++i) {
                final MantisPriority p = priorities[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(p.get_Label()), StringStaticWrapper.ToLower(priority))) {
                    this.item.set_PriorityID(p.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a priority recognized by {1}.", priority, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Platforms are a global list, fetched without a project. An unknown label is handled
     * according to throwExceptions, as in the other lookups.
     */
    private void SetPlatform(final String platform) {
        try {
            if (this.platforms == null) {
                this.platforms = ItemTrackingOperations.ProcessCommandListFortressPlatforms();
            }
            MantisPlatform[] platforms;
            for (int length = (platforms = this.platforms).length, i = 0; i < length; ++i) {
                final MantisPlatform p = platforms[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(p.get_Label()), StringStaticWrapper.ToLower(platform))) {
                    this.item.set_PlatformID(p.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a platform recognized by {1}.", platform, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Time estimates are matched by their label text, so the input must equal one of the fetched
     * labels, ignoring case; it is not parsed as a number.
     */
    private void SetTimeEstimate(final String timeEstimate) {
        try {
            if (this.timeEsts == null) {
                this.timeEsts = ItemTrackingOperations.ProcessCommandListFortressTimeEstimates();
            }
            MantisTimeEstimate[] timeEsts;
            for (int length = (timeEsts = this.timeEsts).length, i = 0; i < length; ++i) {
                final MantisTimeEstimate t = timeEsts[i];
                if (StringStaticWrapper.Equals(StringStaticWrapper.ToLower(t.get_Label()), StringStaticWrapper.ToLower(timeEstimate))) {
                    this.item.set_TimeEstimateID(t.get_ID());
                    return;
                }
            }
            if (this.throwExceptions) {
                throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("{0} is not a time estimate recognized by {1}.", timeEstimate, Brander.get_ProductName()));
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * These direct setters pass the text straight to the record. Validate calls them only for
     * non-empty fields.
     */
    private void SetDescription(final String description) {
        this.item.set_Description(description);
    }
    
    private void SetDetails(final String details) {
        this.item.set_Details(details);
    }
    
    private void SetVersion(final String version) {
        this.item.set_Version(version);
    }
    
    private void SetCustom1(final String custom1) {
        this.item.set_Custom1(custom1);
    }
    
    private void SetCustom2(final String custom2) {
        this.item.set_Custom2(custom2);
    }
    
    /**
     * Always called by Validate, so the record's Html value always ends up equal to
     * UseHtmlInDetails.
     */
    private void SetUseHtmlInDetails(final boolean useHtmlInDetails) {
        this.item.set_Html(useHtmlInDetails);
    }
    
    @Override
    public Type _GetType() throws ClassNotFoundException {
        if (FortressItemExpanded.thisClass == null) {
            // The class is loaded by name once and cached in the static field. A
            // ClassNotFoundException from this lookup passes straight to the caller.
            FortressItemExpanded.thisClass = Class.forName("VelveVex.FortressItemExpanded");
        }
        // Type info only describes this exact class, not subclasses
        if (FortressItemExpanded.thisClass == this.getClass()) {
            return FortressItemExpandedAttrib._INSTANCE;
        }
        return null;
    }
    
    /**
     * Only passes the argument to the superclass. None of the no-arg constructor's assignments
     * run, so item and the text fields are null, projectID is 0 and both flags are false.
     */
    public FortressItemExpanded(ITypeable type) {
        super(type);
    }
    
    // Rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw rethrow(x)", so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
    
    /**
     * Describes FortressItemExpanded to the runtime type system: its type name, constructor,
     * methods and fields, and the attribute callbacks that supply Hidden markers and recommended
     * defaults.
     */
    public static class FortressItemExpandedAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * The single shared instance that _GetType returns for FortressItemExpanded objects.
         */
        public static final FortressItemExpandedAttrib _INSTANCE = new FortressItemExpandedAttrib();
        /**
         * Each of these holds a resolved attribute type. Each is filled lazily by its own callback
         * below and then reused on later calls.
         */
        private static Type getMantisItemHiddenType;
        private static Type updateWithNewMantisItemHiddenType;
        private static Type throwExceptionsDefaultType;
        private static Type assigneeDefaultType;
        private static Type resolverDefaultType;
        private static Type versionStrDefaultType;
        private static Type custom1DefaultType;
        private static Type custom2DefaultType;
        private static Type categoryDefaultType;
        private static Type milestoneDefaultType;
        private static Type useHtmlInDetailsDefaultType;
        
        public FortressItemExpandedAttrib() {
        }
        
        @Override
        public void createMethodData() {
            // Slot 0 describes the return value, here MantisItem. Methods with no return value
            // leave slot 0 null, and parameters start at slot 1.
            ParameterInfo[] parms = new ParameterInfo[1];
            parms[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItem", 0, 0);
            // The "methodAttr_1" string names the callback that supplies this method's Hidden
            // attribute. Renaming either one breaks the link.
            this.addMethodData("GetMantisItem", null, 134, 0, "methodAttr_1", null, parms);
            parms = new ParameterInfo[2];
            // UpdateWithNewMantisItem has one parameter, described in slot 1. Its attribute
            // callback is methodAttr_2.
            parms[1] = TypeInfo.createParameterInfo("item", "FenveVio.MantisItemFullDetail", 1, 0);
            this.addMethodData("UpdateWithNewMantisItem", null, 134, 0, "methodAttr_2", null, parms);
            parms = new ParameterInfo[1];
            // Validate takes no parameters and returns nothing, so its array holds only the empty
            // return slot.
            this.addMethodData("Validate", null, 134, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("type", "System.String", 1, 0);
            // The private setters are registered as well, each with a single parameter in slot 1
            // and no attribute callback.
            this.addMethodData("SetItemType", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("status", "System.String", 1, 0);
            this.addMethodData("SetStatus", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("assignee", "System.String", 1, 0);
            this.addMethodData("SetAssignee", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("resolver", "System.String", 1, 0);
            this.addMethodData("SetResolver", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("project", "System.String", 1, 0);
            this.addMethodData("SetProject", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("category", "System.String", 1, 0);
            this.addMethodData("SetCategory", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("milestone", "System.String", 1, 0);
            this.addMethodData("SetMilestone", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("priority", "System.String", 1, 0);
            this.addMethodData("SetPriority", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("platform", "System.String", 1, 0);
            this.addMethodData("SetPlatform", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("timeEstimate", "System.String", 1, 0);
            this.addMethodData("SetTimeEstimate", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("description", "System.String", 1, 0);
            this.addMethodData("SetDescription", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("details", "System.String", 1, 0);
            this.addMethodData("SetDetails", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("version", "System.String", 1, 0);
            this.addMethodData("SetVersion", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("custom1", "System.String", 1, 0);
            this.addMethodData("SetCustom1", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("custom2", "System.String", 1, 0);
            this.addMethodData("SetCustom2", null, 129, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = TypeInfo.createParameterInfo("useHtmlInDetails", "System.Boolean", 1, 0);
            // The flag setter's parameter is described as a System.Boolean, unlike the other
            // setters' System.String.
            this.addMethodData("SetUseHtmlInDetails", null, 129, 0, null, null, parms);
        }
        
        @Override
        public void createConstructorData() {
            final ParameterInfo[] parms = new ParameterInfo[1];
            this.addConstructorData(".ctor", 6278, 0, null, null, parms);
        }
        
        @Override
        public void createPropertyData() {
        }
        
        @Override
        public void createEventData() {
        }
        
        @Override
        public void createFieldData() {
            this.addFieldData("item", "FenveVio.MantisItemExpanded", 1, null);
            this.addFieldData("types", "FenveVio.MantisItemType[]", 1, null);
            this.addFieldData("statuses", "FenveVio.MantisStatus[]", 1, null);
            this.addFieldData("users", "FenveVio.MantisUser[]", 1, null);
            this.addFieldData("timeEsts", "FenveVio.MantisTimeEstimate[]", 1, null);
            this.addFieldData("platforms", "FenveVio.MantisPlatform[]", 1, null);
            this.addFieldData("priorities", "FenveVio.MantisPriority[]", 1, null);
            this.addFieldData("projects", "FenveVio.MantisProject[]", 1, null);
            this.addFieldData("milestones", "FenveVio.MantisMilestone[]", 1, null);
            this.addFieldData("categories", "FenveVio.MantisCategory[]", 1, null);
            this.addFieldData("projectID", "System.Int32", 1, null);
            // throwExceptions is linked to fieldAttr_1, whose default text "true" matches the
            // value the no-arg constructor assigns.
            this.addFieldData("throwExceptions", "System.Boolean", 6, "fieldAttr_1");
            this.addFieldData("ProjectName", "System.String", 6, null);
            this.addFieldData("ItemType", "System.String", 6, null);
            this.addFieldData("Status", "System.String", 6, null);
            this.addFieldData("Platform", "System.String", 6, null);
            this.addFieldData("TimeEstimate", "System.String", 6, null);
            this.addFieldData("Assignee", "System.String", 6, "fieldAttr_2");
            this.addFieldData("Resolver", "System.String", 6, "fieldAttr_3");
            this.addFieldData("Description", "System.String", 6, null);
            this.addFieldData("Priority", "System.String", 6, null);
            this.addFieldData("Details", "System.String", 6, null);
            this.addFieldData("VersionStr", "System.String", 6, "fieldAttr_4");
            this.addFieldData("Custom1", "System.String", 6, "fieldAttr_5");
            this.addFieldData("Custom2", "System.String", 6, "fieldAttr_6");
            this.addFieldData("Category", "System.String", 6, "fieldAttr_7");
            this.addFieldData("Milestone", "System.String", 6, "fieldAttr_8");
            this.addFieldData("UseHtmlInDetails", "System.Boolean", 6, "fieldAttr_9");
        }
        
        @Override
        public void createTypeData() {
            this.addTypeData("VelveVex.FortressItemExpanded", "VelveVex", 1048577, null);
        }
        
        /**
         * Attribute callback for GetMantisItem. For a matching attribute type, it returns a boxed
         * true when the caller only asks whether the attribute is defined, and a Hidden instance
         * otherwise.
         */
        public Object[] methodAttr_1(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            // The Hidden type is resolved by name once and cached in the static field for later
            // calls.
            if (FortressItemExpandedAttrib.getMantisItemHiddenType == null) {
                FortressItemExpandedAttrib.getMantisItemHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.getMantisItemHiddenType))) {
                // The isDefined flag picks between a presence check, which returns a boxed true,
                // and a request for the attribute object itself.
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new Hidden();
                }
            }
            // The array always has length one. Slot 0 stays null when the requested type does not
            // match, which signals that no such attribute is present.
            return objAttrs;
        }
        
        /**
         * Works the same way as methodAttr_1, for UpdateWithNewMantisItem, with its own cached
         * Hidden type.
         */
        public Object[] methodAttr_2(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.updateWithNewMantisItemHiddenType == null) {
                FortressItemExpandedAttrib.updateWithNewMantisItemHiddenType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.Hidden")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.updateWithNewMantisItemHiddenType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new Hidden();
                }
            }
            return objAttrs;
        }
        
        /**
         * Supplies a RecommendedOptionDefault for throwExceptions, or a boxed true for a presence
         * check.
         */
        public Object[] fieldAttr_1(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.throwExceptionsDefaultType == null) {
                FortressItemExpandedAttrib.throwExceptionsDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.throwExceptionsDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    // The text "true" is the written form of the constructor's default for
                    // throwExceptions.
                    objAttrs[0] = new RecommendedOptionDefault("true");
                }
            }
            return objAttrs;
        }
        
        /**
         * Supplies a RecommendedOptionDefault for Assignee. The same pattern is repeated for
         * Resolver, VersionStr, Custom1, Custom2, Category and Milestone below.
         */
        public Object[] fieldAttr_2(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.assigneeDefaultType == null) {
                FortressItemExpandedAttrib.assigneeDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.assigneeDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    // The default is the two-character text of an empty string literal, quotes
                    // included, matching the "" the constructor assigns.
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern as fieldAttr_2, for Resolver, with a quoted empty-string default.
         */
        public Object[] fieldAttr_3(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.resolverDefaultType == null) {
                FortressItemExpandedAttrib.resolverDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.resolverDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern, for VersionStr, with a quoted empty-string default.
         */
        public Object[] fieldAttr_4(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.versionStrDefaultType == null) {
                FortressItemExpandedAttrib.versionStrDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.versionStrDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern, for Custom1, with a quoted empty-string default.
         */
        public Object[] fieldAttr_5(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.custom1DefaultType == null) {
                FortressItemExpandedAttrib.custom1DefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.custom1DefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern, for Custom2, with a quoted empty-string default.
         */
        public Object[] fieldAttr_6(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.custom2DefaultType == null) {
                FortressItemExpandedAttrib.custom2DefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.custom2DefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern, for Category, with a quoted empty-string default.
         */
        public Object[] fieldAttr_7(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.categoryDefaultType == null) {
                FortressItemExpandedAttrib.categoryDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.categoryDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Same pattern, for Milestone, with a quoted empty-string default.
         */
        public Object[] fieldAttr_8(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.milestoneDefaultType == null) {
                FortressItemExpandedAttrib.milestoneDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.milestoneDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    objAttrs[0] = new RecommendedOptionDefault("\"\"");
                }
            }
            return objAttrs;
        }
        
        /**
         * Supplies the recommended default for UseHtmlInDetails.
         */
        public Object[] fieldAttr_9(Type type, boolean isDefined) throws ClassNotFoundException {
            Object[] objAttrs = new Object[1];
            if (FortressItemExpandedAttrib.useHtmlInDetailsDefaultType == null) {
                FortressItemExpandedAttrib.useHtmlInDetailsDefaultType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("VelveVex.RecommendedOptionDefault")));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(FortressItemExpandedAttrib.useHtmlInDetailsDefaultType))) {
                if (isDefined) {
                    if (type != null) {
                        objAttrs[0] = Boxer.Box(true);
                    }
                }
                else {
                    // The text "false" matches the constructor's default for UseHtmlInDetails.
                    objAttrs[0] = new RecommendedOptionDefault("false");
                }
            }
            return objAttrs;
        }
        
        /**
         * Only passes the argument to the TypeInfo superclass; the static _INSTANCE uses the
         * no-arg constructor instead.
         */
        public FortressItemExpandedAttrib(ITypeable type) {
            super(type);
        }
    }
}

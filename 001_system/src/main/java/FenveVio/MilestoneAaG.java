/*
 * Holds one record of per-milestone values, each in a private field behind a get/set pair: a
 * project ID, a milestone ID, the milestone name, HoursRemaining and nine int counts. An object is
 * either filled at once by the twelve-argument constructor or created empty and filled through the
 * setters. Nothing checks the values or keeps them consistent with each other. get_MilestoneHtml
 * derives an HTML-encoded form of the name on every call. The nested MilestoneAaGAttrib registers
 * every accessor, the two ordinary constructors, the properties, the fields and the type with
 * TypeInfo, and _GetType returns its shared instance.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

/**
 * The class is final, so the null branch of _GetType cannot be reached through a subclass of it.
 */
public final class MilestoneAaG extends system.Object implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Stays 0 until set. It is exposed as the ProjectID property and registered as a field under
     * its own name, _nPID.
     */
    private int _nPID = 0;
    public int get_ProjectID() {
        return _nPID;
    }
    public void set_ProjectID(int value) {
        _nPID = value;
    }

    /**
     * Like the other int fields, this defaults to 0, and its setter accepts any int, negatives
     * included.
     */
    private int _nMilestoneID = 0;
    public int get_MilestoneID() {
        return _nMilestoneID;
    }
    public void set_MilestoneID(int value) {
        _nMilestoneID = value;
    }

    /**
     * Starts as StringStaticWrapper.Empty, so an instance built with no arguments has a non-null
     * name. The setter and the twelve-argument constructor store whatever they are given.
     */
    private String _strMilestone = StringStaticWrapper.Empty;
    public String get_Milestone() {
        return _strMilestone;
    }
    public void set_Milestone(String value) {
        _strMilestone = value;
    }
    /**
     * Encodes the current _strMilestone on every call, so the result always follows the latest
     * set_Milestone while the stored name stays unencoded. There is no setter, and
     * createPropertyData registers this property as read-only.
     */
    public String get_MilestoneHtml() {
        return HttpUtility.HtmlEncode(_strMilestone);
    }


    /**
     * This and the counters below all start at 0, and their setters store any int without a range
     * check or any link to the other counts.
     */
    private int _nOpenItems = 0;
    public int get_OpenItems() {
        return _nOpenItems;
    }
    public void set_OpenItems(int value) {
        _nOpenItems = value;
    }

    private int _nUnresolvedItems = 0;
    public int get_UnresolvedItems() {
        return _nUnresolvedItems;
    }
    public void set_UnresolvedItems(int value) {
        _nUnresolvedItems = value;
    }

    /**
     * Unlike the other counters this is a long, and it is registered as Int64. Callers may still
     * pass an int, which widens automatically.
     */
    private long _nHoursRemaining = 0;
    public long get_HoursRemaining() {
        return _nHoursRemaining;
    }
    public void set_HoursRemaining(long value) {
        _nHoursRemaining = value;
    }

    private int _nNotEstimated = 0;
    public int get_NotEstimated() {
        return _nNotEstimated;
    }
    public void set_NotEstimated(int value) {
        _nNotEstimated = value;
    }

    private int _nUrgent = 0;
    public int get_Urgent() {
        return _nUrgent;
    }
    public void set_Urgent(int value) {
        _nUrgent = value;
    }

    private int _nUnassignedAssignee = 0;
    public int get_UnassignedAssignee() {
        return _nUnassignedAssignee;
    }
    public void set_UnassignedAssignee(int value) {
        _nUnassignedAssignee = value;
    }

    private int _nUnassignedResolver = 0;
    public int get_UnassignedResolver() {
        return _nUnassignedResolver;
    }
    public void set_UnassignedResolver(int value) {
        _nUnassignedResolver = value;
    }

    private int _nMyOpenItems = 0;
    public int get_MyOpenItems() {
        return _nMyOpenItems;
    }
    public void set_MyOpenItems(int value) {
        _nMyOpenItems = value;
    }

    private int _nMyUnresolvedItems = 0;
    public int get_MyUnresolvedItems() {
        return _nMyUnresolvedItems;
    }
    public void set_MyUnresolvedItems(int value) {
        _nMyUnresolvedItems = value;
    }

    /**
     * Stores the arguments in the field declaration order, without checks. Several adjacent
     * arguments are ints, so swapping two counts at a call site still compiles and fills the wrong
     * fields. For example, new MilestoneAaG(3, 12, "Beta", 5, 2, 40L, 1, 0, 0, 0, 2, 1) gives
     * ProjectID 3, MilestoneID 12, OpenItems 5, UnresolvedItems 2, HoursRemaining 40, NotEstimated
     * 1, MyOpenItems 2 and MyUnresolvedItems 1.
     */
    public MilestoneAaG(final int pid, final int nMilestoneID, final String strMilestone, final int nOpenItems, final int nUnresolvedItems, final long nHoursRemaining, final int nNotEstimated,
                        final int nUrgent, final int nUnassignedAssignee, final int nUnassignedResolver, final int nMyOpenItems, final int nMyUnresolvedItems) {
        super();

        _nPID = pid;
        _nMilestoneID = nMilestoneID;
        _strMilestone = strMilestone;
        _nOpenItems = nOpenItems;
        _nUnresolvedItems = nUnresolvedItems;
        _nHoursRemaining = nHoursRemaining;
        _nNotEstimated = nNotEstimated;
        _nUrgent = nUrgent;
        _nUnassignedAssignee = nUnassignedAssignee;
        _nUnassignedResolver = nUnassignedResolver;
        _nMyOpenItems = nMyOpenItems;
        _nMyUnresolvedItems = nMyUnresolvedItems;
    }

    /**
     * Leaves every field at its initializer: all counts 0 and the name empty.
     */
    public MilestoneAaG() {
        super();
    }

    /**
     * Set on the first _GetType call, then compared against getClass on each call.
     */
    private static Class thisClass;

    /**
     * Returns the shared MilestoneAaGAttrib descriptor when the runtime class matches the cached
     * class, and null otherwise.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenveVio.MilestoneAaG");
        }
        if (thisClass != getClass()) {
            return null;
        } else {
            return MilestoneAaGAttrib._INSTANCE;
        }
    }

    /**
     * This constructor is not listed in createConstructorData, unlike the other two.
     */
    public MilestoneAaG(ITypeable ___typeJustForIdentification) {
        super(___typeJustForIdentification);
    }

    public static class MilestoneAaGAttrib extends TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the nested class initializes; _GetType returns this same object for
         * every MilestoneAaG instance.
         */
        public static final MilestoneAaGAttrib _INSTANCE = createInstance();

        public MilestoneAaGAttrib() {
        }

        /**
         * Each getter is registered with its return type in slot 0. Each setter is registered with
         * one parameter named value in slot 1, leaving slot 0 null. No second name is given, so
         * each registered string must match the Java method name exactly. The pairs follow the
         * field order, and HoursRemaining is the only Int64 pair.
         */
        public void createMethodData() {
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ProjectID", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ProjectID", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_MilestoneID", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_MilestoneID", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Milestone", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Milestone", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // Only the getter is registered here, matching the missing setter in the class.
            addMethodData("get_MilestoneHtml", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_OpenItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_OpenItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_UnresolvedItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_UnresolvedItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_HoursRemaining", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_HoursRemaining", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_NotEstimated", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_NotEstimated", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Urgent", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Urgent", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_UnassignedAssignee", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_UnassignedAssignee", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_UnassignedResolver", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_UnassignedResolver", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_MyOpenItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_MyOpenItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_MyUnresolvedItems", null, 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_MyUnresolvedItems", null, 0x886, 0, null, null, parameters);
        }

        /**
         * Lists the no-argument constructor and the twelve-argument constructor; the ITypeable
         * constructor is left out.
         */
        public void createConstructorData() {
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[1];
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
            // Uses thirteen slots for twelve parameters because slot 0 is kept empty. Slots 1 to
            // 12 carry the Java parameter names and types in constructor order, so reordering the
            // Java constructor means reordering these entries too.
            parameters = new ParameterInfo[13];
            parameters[1] = TypeInfo.createParameterInfo("pid", "System.Int32", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("nMilestoneID", "System.Int32", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("strMilestone", "System.String", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("nOpenItems", "System.Int32", 4, 0);
            parameters[5] = TypeInfo.createParameterInfo("nUnresolvedItems", "System.Int32", 5, 0);
            parameters[6] = TypeInfo.createParameterInfo("nHoursRemaining", "System.Int64", 6, 0);
            parameters[7] = TypeInfo.createParameterInfo("nNotEstimated", "System.Int32", 7, 0);
            parameters[8] = TypeInfo.createParameterInfo("nUrgent", "System.Int32", 8, 0);
            parameters[9] = TypeInfo.createParameterInfo("nUnassignedAssignee", "System.Int32", 9, 0);
            parameters[10] = TypeInfo.createParameterInfo("nUnassignedResolver", "System.Int32", 10, 0);
            parameters[11] = TypeInfo.createParameterInfo("nMyOpenItems", "System.Int32", 11, 0);
            parameters[12] = TypeInfo.createParameterInfo("nMyUnresolvedItems", "System.Int32", 12, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
        }

        /**
         * Ties each property name to its type and its getter and setter names. MilestoneHtml
         * passes null for the setter, which makes it read-only.
         */
        public void createPropertyData() {
            addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", "set_ProjectID", null, null);
            addPropertyData("MilestoneID", "System.Int32", 0, "get_MilestoneID", "set_MilestoneID", null, null);
            addPropertyData("Milestone", "System.String", 0, "get_Milestone", "set_Milestone", null, null);
            addPropertyData("MilestoneHtml", "System.String", 0, "get_MilestoneHtml", null, null, null);
            addPropertyData("OpenItems", "System.Int32", 0, "get_OpenItems", "set_OpenItems", null, null);
            addPropertyData("UnresolvedItems", "System.Int32", 0, "get_UnresolvedItems", "set_UnresolvedItems", null, null);
            addPropertyData("HoursRemaining", "System.Int64", 0, "get_HoursRemaining", "set_HoursRemaining", null, null);
            addPropertyData("NotEstimated", "System.Int32", 0, "get_NotEstimated", "set_NotEstimated", null, null);
            addPropertyData("Urgent", "System.Int32", 0, "get_Urgent", "set_Urgent", null, null);
            addPropertyData("UnassignedAssignee", "System.Int32", 0, "get_UnassignedAssignee", "set_UnassignedAssignee", null, null);
            addPropertyData("UnassignedResolver", "System.Int32", 0, "get_UnassignedResolver", "set_UnassignedResolver", null, null);
            addPropertyData("MyOpenItems", "System.Int32", 0, "get_MyOpenItems", "set_MyOpenItems", null, null);
            addPropertyData("MyUnresolvedItems", "System.Int32", 0, "get_MyUnresolvedItems", "set_MyUnresolvedItems", null, null);
        }

        public void createEventData() {
        }

        /**
         * Lists all twelve private fields under their Java names, with _nPID last rather than
         * first as declared. Adding or renaming a field means updating this list to keep it
         * complete.
         */
        public void createFieldData() {
            addFieldData("_nMilestoneID", "System.Int32", 1, null);
            addFieldData("_strMilestone", "System.String", 1, null);
            addFieldData("_nOpenItems", "System.Int32", 1, null);
            addFieldData("_nUnresolvedItems", "System.Int32", 1, null);
            addFieldData("_nHoursRemaining", "System.Int64", 1, null);
            addFieldData("_nNotEstimated", "System.Int32", 1, null);
            addFieldData("_nUrgent", "System.Int32", 1, null);
            addFieldData("_nUnassignedAssignee", "System.Int32", 1, null);
            addFieldData("_nUnassignedResolver", "System.Int32", 1, null);
            addFieldData("_nMyOpenItems", "System.Int32", 1, null);
            addFieldData("_nMyUnresolvedItems", "System.Int32", 1, null);
            addFieldData("_nPID", "System.Int32", 1, null);
        }

        public void createTypeData() {
            addTypeData("FenveVio.MilestoneAaG", "DragnetLib", 0x102101, null);
        }

        public MilestoneAaGAttrib(ITypeable ___typeJustForIdentification) {
            super(___typeJustForIdentification);
        }

        /**
         * Called once to build _INSTANCE; other code reaches the descriptor through _GetType
         * instead of creating new ones.
         */
        public static MilestoneAaGAttrib createInstance() {
            return new MilestoneAaGAttrib();
        }
    }
}

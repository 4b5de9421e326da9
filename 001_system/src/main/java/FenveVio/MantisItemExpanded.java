/*
 * Holds a tracker item's extended fields on top of MantisItemBase: mutable strings, a milestone
 * date and an integer hour estimate. Each string field has a plain getter and setter, plus a
 * read-only Html variant that passes the stored value through HttpUtility.HtmlEncode. get_TagsHtml
 * does the same for the inherited _tags. The nested MantisItemExpandedAttrib describes these
 * accessors, properties, fields and the type itself to its TypeInfo base through the add*Data
 * calls, and _GetType hands out its single shared _INSTANCE. Method and property names in that
 * description are plain strings, so they must be kept in step with the Java accessors by hand.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public class MantisItemExpanded extends MantisItemBase
    implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * serialVersionUID and versionSignature carry the same values as the nested
     * MantisItemExpandedAttrib and as MantisItemQueryFilterDateItemAreas.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    /**
     * Class object for exactly this type, loaded by name on the first _GetType call and then
     * shared by all instances; it stays null until then.
     */
    private static Class thisClass;
    
    /**
     * Assignee, Category and Milestone start as the literal "(None)" rather than empty, the other
     * strings start empty, the milestone date comes from MantisDate.EmptyDate() and the hour
     * estimate is 0. Unlike the ITypeable constructor, this one leaves no string field null.
     */
    public MantisItemExpanded()
    {_strType = StringStaticWrapper.Empty;
        _strStatus = StringStaticWrapper.Empty;
        _strAssignee = "(None)";
        _strResolver = StringStaticWrapper.Empty;
        _strProject = StringStaticWrapper.Empty;
        _strCategory = "(None)";
        _strMilestone = "(None)";
        _strPriority = StringStaticWrapper.Empty;
        _strPlatform = StringStaticWrapper.Empty;
        _strTimeEstimate = StringStaticWrapper.Empty;
        _strReporter = StringStaticWrapper.Empty;
        // _dtMilestoneDate must be non-null before set_MilestoneDate runs, because the setter
        // writes into the existing object instead of replacing it.
        _dtMilestoneDate = MantisDate.EmptyDate();
        _nTimeEstimateHours = 0;
    }
    
    /**
     * Each protected string field below is returned raw by its getter and HTML-encoded afresh on
     * every call of its Html getter; nothing is cached, so a set is seen by both at once.
     */
    protected String _strType;
    
    public String get_Type()
    {return _strType;
    }

    public void set_Type(String value)
    {_strType = value;
    }

    /**
     * Encoding happens at read time, so the stored value stays raw; for example a stored a<b comes
     * back with the < escaped as &lt;.
     */
    public String get_TypeHtml()
    {return HttpUtility.HtmlEncode(_strType);
    }
    
    protected String _strStatus;
    
    public String get_Status()
    {return _strStatus;
    }

    public void set_Status(String value)
    {_strStatus = value;
    }

    public String get_StatusHtml()
    {return HttpUtility.HtmlEncode(_strStatus);
    }
    
    protected String _strAssignee;
    
    public String get_Assignee()
    {return _strAssignee;
    }

    public void set_Assignee(String value)
    {_strAssignee = value;
    }

    public String get_AssigneeHtml()
    {return HttpUtility.HtmlEncode(_strAssignee);
    }
    
    protected String _strResolver;
    
    public String get_Resolver()
    {return _strResolver;
    }

    public void set_Resolver(String value)
    {_strResolver = value;
    }

    public String get_ResolverHtml()
    {return HttpUtility.HtmlEncode(_strResolver);
    }
    
    protected String _strProject;
    
    public String get_Project()
    {return _strProject;
    }

    public void set_Project(String value)
    {_strProject = value;
    }

    public String get_ProjectHtml()
    {return HttpUtility.HtmlEncode(_strProject);
    }
    
    protected String _strCategory;
    
    public String get_Category()
    {return _strCategory;
    }

    public void set_Category(String value)
    {_strCategory = value;
    }

    public String get_CategoryHtml()
    {return HttpUtility.HtmlEncode(_strCategory);
    }
    
    protected String _strMilestone;
    
    public String get_Milestone()
    {return _strMilestone;
    }

    public void set_Milestone(String value)
    {_strMilestone = value;
    }

    public String get_MilestoneHtml()
    {return HttpUtility.HtmlEncode(_strMilestone);
    }
    
    protected String _strPriority;
    
    public String get_Priority()
    {return _strPriority;
    }

    public void set_Priority(String value)
    {_strPriority = value;
    }

    public String get_PriorityHtml()
    {return HttpUtility.HtmlEncode(_strPriority);
    }
    
    protected String _strPlatform;
    
    public String get_Platform()
    {return _strPlatform;
    }

    public void set_Platform(String value)
    {_strPlatform = value;
    }

    public String get_PlatformHtml()
    {return HttpUtility.HtmlEncode(_strPlatform);
    }
    
    /**
     * This text estimate and _nTimeEstimateHours are independent: setting one does not update the
     * other anywhere in this class.
     */
    protected String _strTimeEstimate;
    
    public String get_TimeEstimate()
    {return _strTimeEstimate;
    }

    public void set_TimeEstimate(String value)
    {_strTimeEstimate = value;
    }

    public String get_TimeEstimateHtml()
    {return HttpUtility.HtmlEncode(_strTimeEstimate);
    }
    
    protected String _strReporter;
    
    public String get_Reporter()
    {return _strReporter;
    }

    public void set_Reporter(String value)
    {_strReporter = value;
    }

    public String get_ReporterHtml()
    {return HttpUtility.HtmlEncode(_strReporter);
    }

    /**
     * _tags is not declared here and comes from MantisItemBase; this class offers only the encoded
     * read, with no raw Tags accessor of its own.
     */
    public String get_TagsHtml()
    {return HttpUtility.HtmlEncode(_tags);
    }
    
    /**
     * Outside code reaches this date only through clones made by the accessors below.
     */
    protected DateTime _dtMilestoneDate;
    
    /**
     * Returns a clone, so a caller that changes the returned DateTime does not change the item's
     * milestone.
     */
    public DateTime get_MilestoneDate()
    {return (DateTime)_dtMilestoneDate.__Clone__();
    }

    /**
     * Clones the argument first, then hands the clone to __Copy__ on the held instance, so the
     * caller keeps no link to the stored date and the field keeps its object identity; a null
     * value throws NullPointerException at the clone call.
     */
    public void set_MilestoneDate(DateTime value)
    {DateTime copy = (DateTime)value.__Clone__();
        _dtMilestoneDate.__Copy__(copy);
    }
    
    /**
     * Whole hours with no range check, so any int, negative included, is stored as given.
     */
    protected int _nTimeEstimateHours;
    
    public int get_TimeEstimateHours()
    {return _nTimeEstimateHours;
    }

    public void set_TimeEstimateHours(int value)
    {_nTimeEstimateHours = value;
    }
    
    
    /**
     * Returns the shared MantisItemExpandedAttrib._INSTANCE, or null for an object whose
     * getClass() is a subclass of MantisItemExpanded.
     */
    public Type _GetType() throws ClassNotFoundException
    {Type result = null;
// Class.forName runs only while thisClass is still null; a ClassNotFoundException from it
// propagates to the caller.
if (thisClass == null)
    thisClass = Class.forName("FenveVio.MantisItemExpanded");
// Type info is only handed out for this exact class, not for subclasses
result = 
    (thisClass != this.getClass())?
    null: MantisItemExpandedAttrib._INSTANCE;
return result;
    
    }
    
    /**
     * Passes typeable to MantisItemBase and only creates a fresh DateTime, so every string field
     * stays null and _nTimeEstimateHours stays 0 until set; the Html getters then receive null.
     */
    public MantisItemExpanded(ITypeable typeable)
    {
        super(typeable);
        _dtMilestoneDate = new DateTime();
    }
    
    /**
     * Type description built on TypeInfo: the create*Data methods give it method, constructor,
     * property, event, field and type entries by name.
     */
    public static class MantisItemExpandedAttrib extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        public MantisItemExpandedAttrib()
        {
        }
    
        /**
         * Registers one entry per accessor in declaration order. Getters pass a one-slot
         * ParameterInfo array holding the return type, and setters a two-slot array with null at 0
         * and the value parameter at position 1. Java types are given by System names: String,
         * DateTime, and Int32 for int.
         */
        public void createMethodData()
        {ParameterInfo[] pc;
// Index 0 describes the return value; setters leave it empty.
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
// The name string must match the Java method exactly; renaming an accessor without updating it
// here and in createPropertyData leaves the description naming a method that no longer exists.
addMethodData("get_Type", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
// Setters pass null in slot 0 because they return nothing, and otherwise use the same arguments as
// the getters.
addMethodData("set_Type", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_TypeHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Status", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Status", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_StatusHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Assignee", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Assignee", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_AssigneeHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Resolver", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Resolver", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_ResolverHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Project", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Project", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_ProjectHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Category", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Category", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_CategoryHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Milestone", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Milestone", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_MilestoneHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Priority", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Priority", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_PriorityHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Platform", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Platform", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_PlatformHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_TimeEstimate", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_TimeEstimate", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_TimeEstimateHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_Reporter", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.String", (short)1, (short)0)};
addMethodData("set_Reporter", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
addMethodData("get_ReporterHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.String", (short)0, (short)0)};
// TagsHtml is the only accessor described here for a field this class does not declare.
addMethodData("get_TagsHtml", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.DateTime", (short)0, (short)0)};
// MilestoneDate is described as System.DateTime for both get and set, matching the cloning
// DateTime accessors.
addMethodData("get_MilestoneDate", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.DateTime", (short)1, (short)0)};
addMethodData("set_MilestoneDate", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    createParameterInfo(null, "System.Int32", (short)0, (short)0)};
// Int32 describes the Java int behind the hour estimate.
addMethodData("get_TimeEstimateHours", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
pc = new ParameterInfo[] {
    null, createParameterInfo("value", "System.Int32", (short)1, (short)0)};
addMethodData("set_TimeEstimateHours", null, 2182, (short)0, null, (short[])null, (ParameterInfo[])pc);
}
    
    
        /**
         * Registers a single ".ctor" entry whose parameter array has one null slot, that is, no
         * return description and no parameters under the index scheme used in createMethodData.
         */
        public void createConstructorData()
        {
addConstructorData(".ctor", 6278, (short)0, null, null, new ParameterInfo[1]);
}
    
    
        /**
         * Binds each property name to its getter and setter name strings. Every Html property,
         * TagsHtml included, passes null as setter and so is read-only here, while the raw
         * properties name both accessors.
         */
        public void createPropertyData()
        {
addPropertyData("Type", "System.String", (short)0, "get_Type", "set_Type", null, null);
addPropertyData("TypeHtml", "System.String", (short)0, "get_TypeHtml", null, null, null);
addPropertyData("Status", "System.String", (short)0, "get_Status", "set_Status", null, null);
addPropertyData("StatusHtml", "System.String", (short)0, "get_StatusHtml", null, null, null);
addPropertyData("Assignee", "System.String", (short)0, "get_Assignee", "set_Assignee", null, null);
addPropertyData("AssigneeHtml", "System.String", (short)0, "get_AssigneeHtml", null, null, null);
addPropertyData("Resolver", "System.String", (short)0, "get_Resolver", "set_Resolver", null, null);
addPropertyData("ResolverHtml", "System.String", (short)0, "get_ResolverHtml", null, null, null);
addPropertyData("Project", "System.String", (short)0, "get_Project", "set_Project", null, null);
addPropertyData("ProjectHtml", "System.String", (short)0, "get_ProjectHtml", null, null, null);
addPropertyData("Category", "System.String", (short)0, "get_Category", "set_Category", null, null);
addPropertyData("CategoryHtml", "System.String", (short)0, "get_CategoryHtml", null, null, null);
addPropertyData("Milestone", "System.String", (short)0, "get_Milestone", "set_Milestone", null, null);
addPropertyData("MilestoneHtml", "System.String", (short)0, "get_MilestoneHtml", null, null, null);
addPropertyData("Priority", "System.String", (short)0, "get_Priority", "set_Priority", null, null);
addPropertyData("PriorityHtml", "System.String", (short)0, "get_PriorityHtml", null, null, null);
addPropertyData("Platform", "System.String", (short)0, "get_Platform", "set_Platform", null, null);
addPropertyData("PlatformHtml", "System.String", (short)0, "get_PlatformHtml", null, null, null);
addPropertyData("TimeEstimate", "System.String", (short)0, "get_TimeEstimate", "set_TimeEstimate", null, null);
addPropertyData("TimeEstimateHtml", "System.String", (short)0, "get_TimeEstimateHtml", null, null, null);
addPropertyData("Reporter", "System.String", (short)0, "get_Reporter", "set_Reporter", null, null);
addPropertyData("ReporterHtml", "System.String", (short)0, "get_ReporterHtml", null, null, null);
addPropertyData("TagsHtml", "System.String", (short)0, "get_TagsHtml", null, null, null);
addPropertyData("MilestoneDate", "System.DateTime", (short)0, "get_MilestoneDate", "set_MilestoneDate", null, null);
addPropertyData("TimeEstimateHours", "System.Int32", (short)0, "get_TimeEstimateHours", "set_TimeEstimateHours", null, null);
}
    
    
        /**
         * No events are declared, so this adds nothing.
         */
        public void createEventData()
        {
}
    
    
        /**
         * Lists the thirteen protected fields with their System types, all with the same flag
         * value; the names must match the Java fields.
         */
        public void createFieldData()
        {
addFieldData("_strType", "System.String", (short)4, null);
addFieldData("_strStatus", "System.String", (short)4, null);
addFieldData("_strAssignee", "System.String", (short)4, null);
addFieldData("_strResolver", "System.String", (short)4, null);
addFieldData("_strProject", "System.String", (short)4, null);
addFieldData("_strCategory", "System.String", (short)4, null);
addFieldData("_strMilestone", "System.String", (short)4, null);
addFieldData("_strPriority", "System.String", (short)4, null);
addFieldData("_strPlatform", "System.String", (short)4, null);
addFieldData("_strTimeEstimate", "System.String", (short)4, null);
addFieldData("_strReporter", "System.String", (short)4, null);
addFieldData("_dtMilestoneDate", "System.DateTime", (short)4, null);
addFieldData("_nTimeEstimateHours", "System.Int32", (short)4, null);
}
    
    
        /**
         * Registers this type's full Java name, the same string _GetType loads with Class.forName.
         */
        public void createTypeData()
        {
addTypeData("FenveVio.MantisItemExpanded", "DragnetLib", 1056769, null);
}
        
        public MantisItemExpandedAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        /**
         * Built once when the nested class initialises, and returned by every _GetType call on an
         * exact MantisItemExpanded.
         */
        public static final MantisItemExpandedAttrib _INSTANCE = __CreateClass__0x00000000();
        
        /**
         * Only constructs one MantisItemExpandedAttrib through the no-argument constructor; the
         * result variables add no logic.
         */
        public static MantisItemExpandedAttrib __CreateClass__0x00000000()
        {MantisItemExpandedAttrib result = null;
MantisItemExpandedAttrib typeInfo = new MantisItemExpandedAttrib();
result = typeInfo;
return result;
    

        }
    }
}

/*
 * Holds the item, project, assignee and attachment values handed to the fourteen-argument
 * constructor and reads them back through getters. Each string field has a plain getter and an
 * Html getter that passes the same value through HttpUtility.HtmlEncode. The nested
 * AddItemAttachmentNotifyParamAttrib describes these getters, the constructor, the properties and
 * the fields by name and type string. _GetType hands out that descriptor's single shared instance.
 * The fields are private and no setter is declared here, so a changed value needs a new object.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public final class AddItemAttachmentNotifyParam extends NotifyParamBase implements Cloneable, ITypeableImplementable
{
    /**
     * The same pair of values is declared again on the nested Attrib class.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Filled by the first _GetType call and reused by every later call on any instance.
     */
    private static Class thisClass;

    /**
     * Set only by the full constructor; an object built through the ITypeable constructor keeps 0
     * here, and null in each String field below.
     */
    private int _nItemID;
    public int get_ItemID()
    {
        return _nItemID;
    }

    /**
     * Read through get_TypeID, and the metadata registers the property as TypeID, not as
     * ItemTypeID.
     */
    private int _nItemTypeID;
    public int get_TypeID()
    {
        return _nItemTypeID;
    }

    /**
     * Held as an int, while the metadata below describes it as FenveVio.AccessType.
     */
    private int _atItemAccessType;
    public int get_ItemAccessType()
    {
        return _atItemAccessType;
    }

    private int _nProjectID;
    public int get_ProjectID()
    {
        return _nProjectID;
    }

    private String _strProject;
    public String get_Project()
    {
        return _strProject;
    }

    public String get_ProjectHtml()
    {
        // HtmlEncode escapes markup characters, so "a<b" becomes "a&lt;b"; use the Html getters
        // wherever the value goes into a page, and the plain getters for text output.
        return HttpUtility.HtmlEncode(_strProject);
    }

    private int _nAssigneeUID;
    public int get_AssigneeID()
    {
        return _nAssigneeUID;
    }

    private String _strAssignee;
    public String get_Assignee()
    {
        return _strAssignee;
    }

    public String get_AssigneeHtml()
    {
        return HttpUtility.HtmlEncode(_strAssignee);
    }

    private String _strItemSubject;
    public String get_ItemSubject()
    {
        return _strItemSubject;
    }

    public String get_ItemSubjectHtml()
    {
        return HttpUtility.HtmlEncode(_strItemSubject);
    }
    
    private String _strAttName;
    /**
     * The getter keeps the Str prefix, and createMethodData and createPropertyData use the same
     * name, so renaming the getter means changing those strings too.
     */
    public String get_StrAttName()
    {
        return _strAttName;
    }

    public String get_StrAttNameHtml()
    {
        return HttpUtility.HtmlEncode(_strAttName);
    }
    
    private String _strAttDesc;
    public String get_StrAttDesc()
    {
        return _strAttDesc;
    }

    public String get_StrAttDescHtml()
    {
        return HttpUtility.HtmlEncode(_strAttDesc);
    }

    /**
     * Class.forName resolves this class once and caches it in thisClass. The class is final, so
     * for any instance getClass() is that class, the comparison matches, and the call returns the
     * shared Attrib instance rather than null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        return (thisClass != null ? thisClass : (thisClass = Class.forName("FenveVio.AddItemAttachmentNotifyParam"))) != this.getClass() ? null : AddItemAttachmentNotifyParamAttrib._INSTANCE;
    }

    /**
     * Describes the outer type through TypeInfo's add calls. Each create method fills one kind of
     * member, and names and types are given as strings such as "System.Int32", so they must follow
     * any change to the outer class by hand.
     */
    public static class AddItemAttachmentNotifyParamAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initialises, through the static factory below.
         */
        public static final AddItemAttachmentNotifyParamAttrib _INSTANCE = createAddItemAttachmentNotifyParamAttrib();

        public AddItemAttachmentNotifyParamAttrib()
        {
        }

        /**
         * Registers the fifteen getters. Each gets a one-element ParameterInfo array whose unnamed
         * slot 0 carries the getter's return type, for example System.Int32 for get_ProjectID.
         */
        public void createMethodData()
        {
            Object anObject0 = null;
            Object anObject1 = null;
            Object anObject2 = null;
            Object anObject3 = null;
            Object anObject4 = null;
            Object anObject5 = null;
            Object anObject6 = null;
            Object anObject7 = null;
            Object anObject8 = null;
            Object anObject9 = null;
            Object anObject10 = null;
            Object anObject11 = null;
            Object anObject12 = null;
            Object anObject13 = null;
            Object anObject14 = null;
     
         // get Int32 get_ProjectID()
            ParameterInfo[] parami0_0 = new ParameterInfo[1];
            parami0_0[0] =  createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ProjectID", null, 2182, 0, null, null, parami0_0);

            // get Int32 get_ItemID()
            ParameterInfo[] parami0_1 = new ParameterInfo[1];
            parami0_1[0] =  createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ItemID", null, 2182, 0, null, null, parami0_1);

            // get String get_Project()
            ParameterInfo[] parami0_2 = new ParameterInfo[1];
            parami0_2[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Project", null, 2182, 0, null, null, parami0_2);

            // get String get_ProjectHtml()
            ParameterInfo[] parami0_3 = new ParameterInfo[1];
            parami0_3[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ProjectHtml", null, 2182, 0, null, null, parami0_3);

            // get Int32 get_AssigneeID()
            ParameterInfo[] parami0_4 = new ParameterInfo[1];
            parami0_4[0] =  createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_AssigneeID", null, 2182, 0, null, null, parami0_4);

            // get String get_Assignee()
            ParameterInfo[] parami0_5= new ParameterInfo[1];
            parami0_5[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Assignee", null, 2182, 0, null, null, parami0_5);

            // get String get_AssigneeHtml()
            ParameterInfo[] parami0_6= new ParameterInfo[1];
            parami0_6[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_AssigneeHtml", null, 2182, 0, null, null, parami0_6);

            // get String get_ItemSubject()
            ParameterInfo[] parami0_7= new ParameterInfo[1];
            parami0_7[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ItemSubject", null, 2182, 0, null, null, parami0_7);

            // get String get_ItemSubjectHtml()
            ParameterInfo[] parami0_8 = new ParameterInfo[1];
            parami0_8[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ItemSubjectHtml", null, 2182, 0, null, null, parami0_8);

            // get String get_StrAttName()
            ParameterInfo[] parami0_9 = new ParameterInfo[1];
            parami0_9[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_StrAttName", null, 2182, 0, null, null, parami0_9);

            // get String get_StrAttNameHtml()
            ParameterInfo[] parami0_10 = new ParameterInfo[1];
            parami0_10[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_StrAttNameHtml", null, 2182, 0, null, null, parami0_10);

            // get String get_StrAttDesc()
            ParameterInfo[] parami0_11 = new ParameterInfo[1];
            parami0_11[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_StrAttDesc", null, 2182, 0, null, null, parami0_11);

            // get String get_StrAttDescHtml()
            ParameterInfo[] parami0_12 = new ParameterInfo[1];
            parami0_12[0] =  createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_StrAttDescHtml", null, 2182, 0, null, null, parami0_12);
            
            // get Int32 get_TypeID()
            ParameterInfo[] parami0_13 = new ParameterInfo[1];
            parami0_13[0] =  createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_TypeID", null, 2182, 0, null, null, parami0_13);

            // get AccessType get_ItemAccessType()
            ParameterInfo[] parami0_14 = new ParameterInfo[1];
            // The type string here is FenveVio.AccessType, while the Java getter returns int.
            parami0_14[0] =  createParameterInfo(null, "FenveVio.AccessType", 0, 0);
            addMethodData("get_ItemAccessType", null, 2182, 0, null, null, parami0_14);
        }

        /**
         * Slot 0 stays null, and slots 1 to 14 name the fourteen constructor arguments in the Java
         * constructor's order, each with a position equal to its slot. nUID at 1 matches ui, and
         * nItemTypeID at 14 matches itemtype, so reordering the constructor's parameters needs the
         * same change here.
         */
        public void createConstructorData()
        {
                Object anObject = null;

            ParameterInfo[] paramiAttribute = new ParameterInfo[15];
            paramiAttribute[1] = createParameterInfo("nUID", "System.Int32", 1, 0);
            paramiAttribute[2] = createParameterInfo("strUserLogin", "System.String", 2, 0);
            paramiAttribute[3] = createParameterInfo("strCustom1", "System.String", 3, 0);
            paramiAttribute[4] = createParameterInfo("strCustom2", "System.String", 4, 0);
            paramiAttribute[5] = createParameterInfo("nProjectID", "System.Int32", 5, 0);
            paramiAttribute[6] = createParameterInfo("strProject", "System.String", 6, 0);
            paramiAttribute[7] = createParameterInfo("nAssigneeUID", "System.Int32", 7, 0);
            paramiAttribute[8] = createParameterInfo("strAssignee", "System.String", 8, 0);
            paramiAttribute[9] = createParameterInfo("strItemSubject", "System.String", 9, 0);
            paramiAttribute[10] = createParameterInfo("nItemID", "System.Int32", 10, 0);
            paramiAttribute[11] = createParameterInfo("strAttName", "System.String", 11, 0);
            paramiAttribute[12] = createParameterInfo("strAttDesc", "System.String", 12, 0);
            paramiAttribute[13] = createParameterInfo("atItemAccessType", "FenveVio.AccessType", 13, 0);
            paramiAttribute[14] = createParameterInfo("nItemTypeID", "System.Int32", 14, 0);
            addConstructorData(".ctor", 6278, 0, null, null, paramiAttribute);
        }

        /**
         * Each property is tied by name to its get_ method; none names a setter method.
         */
        public void createPropertyData()
        {
            addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", null, null, null);
            addPropertyData("ItemID", "System.Int32", 0, "get_ItemID", null, null, null);
            addPropertyData("Project", "System.String", 0, "get_Project", null, null, null);
            addPropertyData("ProjectHtml", "System.String", 0, "get_ProjectHtml", null, null, null);
            addPropertyData("AssigneeID", "System.Int32", 0, "get_AssigneeID", null, null, null);
            addPropertyData("Assignee", "System.String", 0, "get_Assignee", null, null, null);
            addPropertyData("AssigneeHtml", "System.String", 0, "get_AssigneeHtml", null, null, null);
            addPropertyData("ItemSubject", "System.String", 0, "get_ItemSubject", null, null, null);
            addPropertyData("ItemSubjectHtml", "System.String", 0, "get_ItemSubjectHtml", null, null, null);
            addPropertyData("StrAttName", "System.String", 0, "get_StrAttName", null, null, null);
            addPropertyData("StrAttNameHtml", "System.String", 0, "get_StrAttNameHtml", null, null, null);
            addPropertyData("StrAttDesc", "System.String", 0, "get_StrAttDesc", null, null, null);
            addPropertyData("StrAttDescHtml", "System.String", 0, "get_StrAttDescHtml", null, null, null);
            addPropertyData("TypeID", "System.Int32", 0, "get_TypeID", null, null, null);
            addPropertyData("ItemAccessType", "FenveVio.AccessType", 0, "get_ItemAccessType", null, null, null);
        }

        public void createEventData()
        {
        }

        /**
         * Only the ten fields declared in this class are listed; the four values passed to the
         * superclass constructor have no entry here.
         */
        public void createFieldData()
        {
            addFieldData("_nItemID", "System.Int32", 1, null);
            addFieldData("_nItemTypeID", "System.Int32", 1, null);
            addFieldData("_atItemAccessType", "FenveVio.AccessType", 1, null);
            addFieldData("_nProjectID", "System.Int32", 1, null);
            addFieldData("_strProject", "System.String", 1, null);
            addFieldData("_nAssigneeUID", "System.Int32", 1, null);
            addFieldData("_strAssignee", "System.String", 1, null);
            addFieldData("_strItemSubject", "System.String", 1, null);
            addFieldData("_strAttName", "System.String", 1, null);
            addFieldData("_strAttDesc", "System.String", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.AddItemAttachmentNotifyParam", "DragnetLib", 1048833, null);
        }

        /**
         * Used by the _INSTANCE initialiser.
         */
        public static AddItemAttachmentNotifyParamAttrib createAddItemAttachmentNotifyParamAttrib()
        {
            return new AddItemAttachmentNotifyParamAttrib();
        }

        public AddItemAttachmentNotifyParamAttrib(ITypeable dummy)
        {
            super(dummy);
        }

    }

    /**
     * Passes t straight to NotifyParamBase and leaves every field of this class at 0 or null.
     */
    public AddItemAttachmentNotifyParam(ITypeable t)
    {
        super(t);
    }

    public AddItemAttachmentNotifyParam(int ui, String strl, String strc1, String strc2,
                                        int projectid, 
                                        String strproj,
                                        int assignid, 
                                        String strass,
                                        String strsubj,
                                        int itemid,
                                        String strattname,
                                        String strattdesc,
                                        int access,
                                        int itemtype)
    {
        // The first four arguments go to NotifyParamBase; the constructor metadata names them
        // nUID, strUserLogin, strCustom1 and strCustom2.
        super(ui, strl, strc1, strc2);
        _nProjectID = projectid;
        _nItemID = itemid;
        _strProject = strproj;
        _nAssigneeUID = assignid;
        _strAssignee = strass;
        _strItemSubject = strsubj;
        _strAttName = strattname; 
        _strAttDesc = strattdesc; 
        // Stored as given, with no range check, so any int is accepted as the access type.
        _atItemAccessType = access;
        _nItemTypeID = itemtype;
    }
}

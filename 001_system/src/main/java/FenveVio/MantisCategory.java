/*
 * Extends ItemFieldBase with project, developer and resolver data: an int id and a name for each,
 * plus HTML-encoded views of the three names. Four of the constructors first reset these six
 * fields to 0 and StringStaticWrapper.Empty and then copy whichever arguments they take. They also
 * set the inherited id and label. CompareTo orders categories by label alone, and the nested
 * descriptor publishes it under a mangled name together with the accessors, four constructors,
 * nine properties and six fields. _GetType hands back the descriptor's shared instance for objects
 * of exactly this class.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public final class MantisCategory extends ItemFieldBase implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Leaves the three ids at 0 and the three names empty. The inherited id and label keep
     * whatever ItemFieldBase sets.
     */
    public MantisCategory()
    {
        super();
        // The same six resets are repeated in four constructors, so a new field here needs the
        // same reset in each of them to get a non-null default.
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty ;
        _nDeveloperUID = 0;
        _strDeveloperName = StringStaticWrapper.Empty;
        _nResolverUID = 0 ;
        _strResolverName =StringStaticWrapper.Empty;
    }

    /**
     * The parameter order is id, project id, label, developer id and name, resolver id and name,
     * then project name last. Every argument overwrites its default, so a null name replaces the
     * empty string and is stored as null.
     */
    public MantisCategory(int nID,int nProjectID,String strLabel,int nDeveloperID, String strDeveloperName,int nResolverID,String strResolverName, String strProjectName)
    {
        super();
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty ;
        _nDeveloperUID = 0;
        _strDeveloperName = StringStaticWrapper.Empty;
        _nResolverUID = 0 ;
        _strResolverName =StringStaticWrapper.Empty;

        // _nID and _strLabel are not declared in this class, so these assignments write fields
        // inherited from ItemFieldBase.
        this._nID = nID ;
        this._strLabel = strLabel ;
        this._nProjectID = nProjectID ;
        this._nDeveloperUID = nDeveloperID ;
        this._strDeveloperName = strDeveloperName ;
        this._nResolverUID = nResolverID ;
        this._strResolverName = strResolverName ;
        this._strProjectName = strProjectName ;
    }

    /**
     * Only the inherited id and label are set. The project, developer and resolver data keep 0 and
     * the empty string.
     */
    public MantisCategory(int nID,String strLabel)
    {
        super();
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty ;
        _nDeveloperUID = 0;
        _strDeveloperName = StringStaticWrapper.Empty;
        _nResolverUID = 0 ;
        _strResolverName =StringStaticWrapper.Empty;

        this._nID = nID ;
        this._strLabel = strLabel ;
    }

    /**
     * The label comes first and no id is set, so _nID keeps the ItemFieldBase value. For example,
     * new MantisCategory("UI", 3, 7, 9) stores project 3, developer 7 and resolver 9, with all
     * three names left empty.
     */
    public MantisCategory(String strLabel,int nProjectID,int nDeveloperID,int nResolverID)
    {
        super();
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty ;
        _nDeveloperUID = 0;
        _strDeveloperName = StringStaticWrapper.Empty;
        _nResolverUID = 0 ;
        _strResolverName =StringStaticWrapper.Empty;

        this._strLabel = strLabel ;
        this._nDeveloperUID = nDeveloperID ;
        this._nResolverUID = nResolverID ;
        this._nProjectID = nProjectID ;
    }

    public int get_DeveloperID()
    {
        return this._nDeveloperUID ;
    }

    /**
     * Stores the developer id with no range check, so 0 and negative values are accepted.
     */
    public void set_DeveloperID(int value)
    {
        this._nDeveloperUID = value ;
    }

    public int get_ResolverID()
    {
        return this._nResolverUID ;
    }

    public void set_ResolverID(int value)
    {
        this._nResolverUID = value ;
    }

    public int get_ProjectID()
    {
        return this._nProjectID ;
    }

    public void set_ProjectID(int value)
    {
        this._nProjectID = value ;
    }

    public String get_ProjectName()
    {
        return this._strProjectName ;
    }

    public void set_ProjectName(String value)
    {
        this._strProjectName = value ;
    }

    /**
     * Encodes on every call instead of caching, so the result always reflects the latest
     * set_ProjectName. For a project name a<b, it returns a&lt;b.
     */
    public String get_ProjectNameHtml()
    {
        return HttpUtility.HtmlEncode(this._strProjectName) ;
    }

    public String get_DeveloperName()
    {
        return this._strDeveloperName ;
    }

    public void set_DeveloperName(String value)
    {
        this._strDeveloperName = value ;
    }

    /**
     * Encodes the current developer name on each call, so it follows set_DeveloperName directly.
     */
    public String get_DeveloperNameHtml()
    {
        return HttpUtility.HtmlEncode(this._strDeveloperName) ;
    }

    public String get_ResolverName()
    {
        return this._strResolverName ;
    }

    public void set_ResolverName(String value)
    {
        this._strResolverName = value ;
    }

    /**
     * Encodes the current resolver name on each call, so it follows set_ResolverName directly.
     */
    public String get_ResolverNameHtml()
    {
        return HttpUtility.HtmlEncode(this._strResolverName) ;
    }

    /**
     * Each of these six fields is listed by the same name in createFieldData.
     */
    private int _nProjectID ;
    private String _strProjectName ;
    private int _nDeveloperUID ;
    private String _strDeveloperName ;
    private int _nResolverUID ;
    private String _strResolverName ;

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass = null;

    /**
     * Returns the shared descriptor only when the runtime class is this exact class, and null
     * otherwise. The Class lookup is cached after its first success.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.MantisCategory");
        }
        return (thisClass == this.getClass()) ? MantisCategoryAttrib._INSTANCE : null;
    }

    /**
     * Skips the six resets, so the ids stay 0 and the three names stay null. The Html getters then
     * pass null to HtmlEncode.
     */
    public MantisCategory(ITypeable obj)
    {
        super(obj);
    }

    /**
     * Describes the outer class to the TypeInfo base. _INSTANCE is the single descriptor returned
     * by _GetType.
     */
    public static class MantisCategoryAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final MantisCategoryAttrib _INSTANCE = createInstance();

        public MantisCategoryAttrib()
        {
        }

        @Override
        public void createMethodData()
        {
            // These null locals only carry plain method names in their trailing comments and are
            // never read.
            @SuppressWarnings("unused") String noMangling = null; // "get_DeveloperID"
            @SuppressWarnings("unused") String noMangling1 = null; // "set_DeveloperID"
            @SuppressWarnings("unused") String noMangling2 = null; // "get_ResolverID"
            @SuppressWarnings("unused") String noMangling3 = null; // "set_ResolverID"
            @SuppressWarnings("unused") String noMangling4 = null; // "get_ProjectID"
            @SuppressWarnings("unused") String noMangling5 = null; // "set_ProjectID"
            @SuppressWarnings("unused") String noMangling6 = null; // "get_ProjectName"
            @SuppressWarnings("unused") String noMangling7 = null; // "set_ProjectName"
            @SuppressWarnings("unused") String noMangling8 = null; // "get_ProjectNameHtml"
            @SuppressWarnings("unused") String noMangling9 = null; // "get_DeveloperName"
            @SuppressWarnings("unused") String noMangling10 = null; // "set_DeveloperName"
            @SuppressWarnings("unused") String noMangling11 = null; // "get_DeveloperNameHtml"
            @SuppressWarnings("unused") String noMangling12 = null; // "get_ResolverName"
            @SuppressWarnings("unused") String noMangling13 = null; // "set_ResolverName"
            @SuppressWarnings("unused") String noMangling14 = null; // "get_ResolverNameHtml"
            // This string equals the name of the CompareTo method declared at the end of the outer
            // class. It is passed alongside the plain name CompareTo to addMethodData.
            String mangled = "CompareTo$I$MantisCategory$LSystem_Object$$$"; // "CompareTo"

            // Slot 0 of each array describes the return value, the following slots the parameters.
            int numArgs_for_get_DeveloperID = 1;
            ParameterInfo[] argInfo_for_get_DeveloperID = new ParameterInfo[numArgs_for_get_DeveloperID];
            argInfo_for_get_DeveloperID[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_DeveloperID", null, 2182, 0, null, null, argInfo_for_get_DeveloperID);
            // Setter arrays have two slots. Slot 0 stays null because the setters return void, and
            // slot 1 describes the value parameter.
            int numArgs_for_set_DeveloperID = 2;
            ParameterInfo[] argInfo_for_set_DeveloperID = new ParameterInfo[numArgs_for_set_DeveloperID];
            argInfo_for_set_DeveloperID[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_DeveloperID", null, 2182, 0, null, null, argInfo_for_set_DeveloperID);
            int numArgs_for_get_ResolverID = 1;
            ParameterInfo[] argInfo_for_get_ResolverID = new ParameterInfo[numArgs_for_get_ResolverID];
            argInfo_for_get_ResolverID[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ResolverID", null, 2182, 0, null, null, argInfo_for_get_ResolverID);
            int numArgs_for_set_ResolverID = 2;
            ParameterInfo[] argInfo_for_set_ResolverID = new ParameterInfo[numArgs_for_set_ResolverID];
            argInfo_for_set_ResolverID[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ResolverID", null, 2182, 0, null, null, argInfo_for_set_ResolverID);
            int numArgs_for_get_ProjectID = 1;
            ParameterInfo[] argInfo_for_get_ProjectID = new ParameterInfo[numArgs_for_get_ProjectID];
            argInfo_for_get_ProjectID[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ProjectID", null, 2182, 0, null, null, argInfo_for_get_ProjectID);
            int numArgs_for_set_ProjectID = 2;
            ParameterInfo[] argInfo_for_set_ProjectID = new ParameterInfo[numArgs_for_set_ProjectID];
            argInfo_for_set_ProjectID[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ProjectID", null, 2182, 0, null, null, argInfo_for_set_ProjectID);
            int numArgs_for_get_ProjectName = 1;
            ParameterInfo[] argInfo_for_get_ProjectName = new ParameterInfo[numArgs_for_get_ProjectName];
            argInfo_for_get_ProjectName[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ProjectName", null, 2182, 0, null, null, argInfo_for_get_ProjectName);
            int numArgs_for_set_ProjectName = 2;
            ParameterInfo[] argInfo_for_set_ProjectName = new ParameterInfo[numArgs_for_set_ProjectName];
            argInfo_for_set_ProjectName[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ProjectName", null, 2182, 0, null, null, argInfo_for_set_ProjectName);
            // The three Html getters are registered like plain String getters with a return slot
            // only, since they take no argument.
            int numArgs_for_get_ProjectNameHtml = 1;
            ParameterInfo[] argInfo_for_get_ProjectNameHtml = new ParameterInfo[numArgs_for_get_ProjectNameHtml];
            argInfo_for_get_ProjectNameHtml[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ProjectNameHtml", null, 2182, 0, null, null, argInfo_for_get_ProjectNameHtml);
            int numArgs_for_get_DeveloperName = 1;
            ParameterInfo[] argInfo_for_get_DeveloperName = new ParameterInfo[numArgs_for_get_DeveloperName];
            argInfo_for_get_DeveloperName[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DeveloperName", null, 2182, 0, null, null, argInfo_for_get_DeveloperName);
            int numArgs_for_set_DeveloperName = 2;
            ParameterInfo[] argInfo_for_set_DeveloperName = new ParameterInfo[numArgs_for_set_DeveloperName];
            argInfo_for_set_DeveloperName[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_DeveloperName", null, 2182, 0, null, null, argInfo_for_set_DeveloperName);
            int numArgs_for_get_DeveloperNameHtml = 1;
            ParameterInfo[] argInfo_for_get_DeveloperNameHtml = new ParameterInfo[numArgs_for_get_DeveloperNameHtml];
            argInfo_for_get_DeveloperNameHtml[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DeveloperNameHtml", null, 2182, 0, null, null, argInfo_for_get_DeveloperNameHtml);
            int numArgs_for_get_ResolverName = 1;
            ParameterInfo[] argInfo_for_get_ResolverName = new ParameterInfo[numArgs_for_get_ResolverName];
            argInfo_for_get_ResolverName[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ResolverName", null, 2182, 0, null, null, argInfo_for_get_ResolverName);
            int numArgs_for_set_ResolverName = 2;
            ParameterInfo[] argInfo_for_set_ResolverName = new ParameterInfo[numArgs_for_set_ResolverName];
            argInfo_for_set_ResolverName[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ResolverName", null, 2182, 0, null, null, argInfo_for_set_ResolverName);
            int numArgs_for_get_ResolverNameHtml = 1;
            ParameterInfo[] argInfo_for_get_ResolverNameHtml = new ParameterInfo[numArgs_for_get_ResolverNameHtml];
            argInfo_for_get_ResolverNameHtml[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ResolverNameHtml", null, 2182, 0, null, null, argInfo_for_get_ResolverNameHtml);
            // CompareTo fills both slots: slot 0 describes the Int32 result and slot 1 the Object
            // parameter o. It also passes the mangled name and a flag value different from the
            // accessors'.
            int numArgs_for_CompareTo_Object = 2;
            ParameterInfo[] argInfo_for_CompareTo_Object = new ParameterInfo[numArgs_for_CompareTo_Object];
            argInfo_for_CompareTo_Object[0] = createParameterInfo(null, "System.Int32", 0, 0);
            argInfo_for_CompareTo_Object[1] = createParameterInfo("o", "System.Object", 1, 0);
            addMethodData("CompareTo", mangled, 134, 0, null, null, argInfo_for_CompareTo_Object);
        }

        @Override
        public void createConstructorData()
        {
            // Slot 0 stays empty; the parameters start at slot 1.
            int numArgs_for__ctor_MantisCategory = 1;
            // The no-argument constructor still gets a one-slot array, which holds only the empty
            // slot 0.
            ParameterInfo[] argInfo_for__ctor_MantisCategory = new ParameterInfo[numArgs_for__ctor_MantisCategory];
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_MantisCategory);
            // Nine slots: slots 1 to 8 list the eight parameters in the same order as the
            // eight-argument Java constructor.
            int numArgs_for__ctor_MantisCategory2 = 9;
            ParameterInfo[] argInfo_for__ctor_MantisCategory2 = new ParameterInfo[numArgs_for__ctor_MantisCategory2];
            argInfo_for__ctor_MantisCategory2[1] = createParameterInfo("nID", "System.Int32", 1, 0);
            argInfo_for__ctor_MantisCategory2[2] = createParameterInfo("nProjectID", "System.Int32", 2, 0);
            argInfo_for__ctor_MantisCategory2[3] = createParameterInfo("strLabel", "System.String", 3, 0);
            argInfo_for__ctor_MantisCategory2[4] = createParameterInfo("nDeveloperID", "System.Int32", 4, 0);
            argInfo_for__ctor_MantisCategory2[5] = createParameterInfo("strDeveloperName", "System.String", 5, 0);
            argInfo_for__ctor_MantisCategory2[6] = createParameterInfo("nResolverID", "System.Int32", 6, 0);
            argInfo_for__ctor_MantisCategory2[7] = createParameterInfo("strResolverName", "System.String", 7, 0);
            argInfo_for__ctor_MantisCategory2[8] = createParameterInfo("strProjectName", "System.String", 8, 0);
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_MantisCategory2);
            int numArgs_for__ctor_MantisCategory3 = 3;
            ParameterInfo[] argInfo_for__ctor_MantisCategory3 = new ParameterInfo[numArgs_for__ctor_MantisCategory3];
            // The registered names are id and label, while the Java parameters are nID and
            // strLabel; types and order agree.
            argInfo_for__ctor_MantisCategory3[1] = createParameterInfo("id", "System.Int32", 1, 0);
            argInfo_for__ctor_MantisCategory3[2] = createParameterInfo("label", "System.String", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_MantisCategory3);
            int numArgs_for__ctor_MantisCategory4 = 5;
            ParameterInfo[] argInfo_for__ctor_MantisCategory4 = new ParameterInfo[numArgs_for__ctor_MantisCategory4];
            // The order is label, project, developer, resolver, matching the four-argument
            // constructor rather than the eight-argument one.
            argInfo_for__ctor_MantisCategory4[1] = createParameterInfo("strLabel", "System.String", 1, 0);
            argInfo_for__ctor_MantisCategory4[2] = createParameterInfo("nProjectID", "System.Int32", 2, 0);
            argInfo_for__ctor_MantisCategory4[3] = createParameterInfo("nDeveloperID", "System.Int32", 3, 0);
            argInfo_for__ctor_MantisCategory4[4] = createParameterInfo("nResolverID", "System.Int32", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_MantisCategory4);
        }

        @Override
        public void createPropertyData()
        {
            // Six read-write properties and three read-only Html properties. Each names its
            // accessors by the same strings registered in createMethodData.
            addPropertyData("DeveloperID", "System.Int32", 0, "get_DeveloperID", "set_DeveloperID", null, null);
            addPropertyData("ResolverID", "System.Int32", 0, "get_ResolverID", "set_ResolverID", null, null);
            addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", "set_ProjectID", null, null);
            addPropertyData("ProjectName", "System.String", 0, "get_ProjectName", "set_ProjectName", null, null);
            addPropertyData("ProjectNameHtml", "System.String", 0, "get_ProjectNameHtml", null, null, null);
            addPropertyData("DeveloperName", "System.String", 0, "get_DeveloperName", "set_DeveloperName", null, null);
            addPropertyData("DeveloperNameHtml", "System.String", 0, "get_DeveloperNameHtml", null, null, null);
            addPropertyData("ResolverName", "System.String", 0, "get_ResolverName", "set_ResolverName", null, null);
            addPropertyData("ResolverNameHtml", "System.String", 0, "get_ResolverNameHtml", null, null, null);
        }

        @Override
        public void createEventData()
        {
        }

        @Override
        public void createFieldData()
        {
            // The field names and CLR types here match the six private fields declared in the
            // outer class.
            addFieldData("_nProjectID", "System.Int32", 1, null);
            addFieldData("_strProjectName", "System.String", 1, null);
            addFieldData("_nDeveloperUID", "System.Int32", 1, null);
            addFieldData("_strDeveloperName", "System.String", 1, null);
            addFieldData("_nResolverUID", "System.Int32", 1, null);
            addFieldData("_strResolverName", "System.String", 1, null);
        }

        @Override
        public void createTypeData()
        {
            // Registers the Java class name and library name with a flag value and no short name.
            addTypeData("FenveVio.MantisCategory", "DragnetLib", 1057025, null);
        }

        public MantisCategoryAttrib(ITypeable obj)
        {
            super(obj);
        }

        public static MantisCategoryAttrib createInstance()
        {
            return new MantisCategoryAttrib();
        }

    }

    // Registered under this mangled name in createMethodData.
    public int CompareTo$I$MantisCategory$LSystem_Object$$$( Object obj) 
    { 
        // Categories are compared only by label, through StringStaticWrapper.CompareTo; ids and
        // names play no part. If obj is not a MantisCategory, the cast throws ClassCastException,
        // and a null obj throws NullPointerException at get_Label.
        return StringStaticWrapper.CompareTo(this._strLabel, ((MantisCategory) obj).get_Label());
    } 

}

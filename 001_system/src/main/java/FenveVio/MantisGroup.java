/*
 * Holds one user group: its id, name, description, member collection, an optional project id and
 * project name, and an int status. Each constructor first resets the fields to defaults (empty
 * strings, project 0, status 2) and then applies its own arguments, so any field a constructor
 * does not take keeps those defaults. The Html getters pass the stored text through
 * HttpUtility.HtmlEncode, and get_GroupAndProjName builds a combined label whenever a project id
 * is set. CompareTo orders groups by name and then by that label. The nested attrib class
 * describes the methods, constructors, properties and fields to the runtime's reflection layer,
 * and it types status as FenveVio.DbStatus.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Web.HttpUtility;

/**
 * A group of Mantis users, optionally tied to a project.
 */
@SuppressWarnings("all")
final public class MantisGroup extends system.Object implements java.io.Serializable, Cloneable, system.IComparable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class __ThisClass__0x00000000;
    /**
     * Constructors that take no id leave this at the Java default of 0.
     */
    private int _nGID;
    private String _strName;
    private String _strDescription;
    /**
     * Constructors without a members argument create a fresh empty MantisUserColl through the
     * static factory at the end of the class; constructors with one store the given reference as
     * is, which may be null.
     */
    private MantisUserColl _mUsers;
    /**
     * A value of 0 means no project: get_GroupAndProjName then returns the bare group name.
     */
    private int _nProjectID;
    private String _strProjectName;
    /**
     * Defaults to 2 in every constructor and is overwritten only when a status argument is passed.
     */
    private int _status;
    private String _strGroupandProjName;
    //constructors
    /**
     * Creates an empty group.
     */
    public MantisGroup()
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        // The empty collection replaces the null set a few lines above, so a group built this way
        // always starts with a non-null, empty member list.
        _mUsers = __CreateClass__0x00000000();
    }
    
    /**
     * The id is not set here, so it stays 0 until set_ID is called.
     */
    public MantisGroup(String name, String description, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _strName = name;
        _strDescription = description;
        _mUsers = __CreateClass__0x00000000();
        _status = status;
    }
    
    public MantisGroup(int id, String name, String description, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _nGID = id;
        _strName = name;
        _strDescription = description;
        _mUsers = __CreateClass__0x00000000();
        _status = status;
    }
    
    /**
     * The only constructor that sets both the project id and the project name.
     */
    public MantisGroup(int id, String name, String description, int projectId, String projectName, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _nGID = id;
        _strName = name;
        _strDescription = description;
        _mUsers = __CreateClass__0x00000000();
        _nProjectID = projectId;
        _strProjectName = projectName;
        _status = status;
    }
    
    /**
     * The caller's collection is stored by reference, so later changes made through either
     * reference are seen by both.
     */
    public MantisGroup(String name, String description, MantisUserColl members, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _strName = name;
        _strDescription = description;
        _mUsers = members;
        _status = status;
    }
    
    public MantisGroup(int id, String name, String description, MantisUserColl members, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _nGID = id;
        _strName = name;
        _strDescription = description;
        _mUsers = members;
        _status = status;
    }
    
    /**
     * The project id is set but the project name stays empty, so get_GroupAndProjName gives, for
     * example, name "Dev" with project 5 as "Dev: " with nothing after the colon.
     */
    public MantisGroup(int id, String name, String description, MantisUserColl members, int projectId, int status)
    {
        super();
        _strName = StringStaticWrapper.Empty;
        _strDescription = StringStaticWrapper.Empty;
        _mUsers = null;
        _nProjectID = 0;
        _strProjectName = StringStaticWrapper.Empty;
        _status = 2;
        _strGroupandProjName = StringStaticWrapper.Empty;
        _nGID = id;
        _strName = name;
        _strDescription = description;
        _mUsers = members;
        _nProjectID = projectId;
        _status = status;
    }
    
    public int get_ID()
    {
        return _nGID;
    }
    
    public void set_ID(int value)
    {
        _nGID = value;
    }
    
    public String get_Name()
    {
        return _strName;
    }
    
    public void set_Name(String value)
    {
        _strName = value;
    }
    
    public String get_NameHtml()
    {
        // Encoded each time it is called; get_Name returns the raw stored value.
        return HttpUtility.HtmlEncode(_strName);
    }
    
    /**
     * Not a data field: for a group with a project this combines the name
     * of the group and the name of the project.
     */
    public String get_GroupAndProjName()
    {
        // Worked from the current fields on every call: name "QA" with project 7 named "Web" gives
        // "QA: Web", and name "QA" with project 0 gives "QA".
        if (_nProjectID != 0)
        {
            return clr.System.StringStaticWrapper.Format("{0}: {1}",_strName,_strProjectName);
        }
        return _strName;
    }
    public String get_Description()
    {
        return _strDescription;
    }
    
    public void set_Description(String value)
    {
        _strDescription = value;
    }
    
    public String get_DescriptionHtml()
    {
        return HttpUtility.HtmlEncode(_strDescription);
    }
    
    public MantisUserColl get_Members()
    {
        return _mUsers;
    }
    
    public void set_Members(MantisUserColl value)
    {
        // Replaces the whole collection reference; null is accepted and is later returned as is by
        // get_Members.
        _mUsers = value;
    }
    
    public int get_ProjectID()
    {
        return _nProjectID;
    }
    
    public void set_ProjectID(int value)
    {
        _nProjectID = value;
    }
    
    public String get_ProjectName()
    {
        return _strProjectName;
    }
    
    public void set_ProjectName(String value)
    {
        _strProjectName = value;
    }
    
    public String get_ProjectNameHtml()
    {
        // Encoded on each call from the current project name, which is empty unless a constructor
        // or set_ProjectName supplied one.
        return HttpUtility.HtmlEncode(_strProjectName);
    }
    
    public int get_Status()
    {
        return _status;
    }
    
    public void set_Status(int value)
    {
        _status = value;
    }
    
    /**
     * The argument is cast to MantisGroup, so any other type throws ClassCastException. Names are
     * compared first; only equal names fall through to the combined label. For example, two groups
     * both named "QA", one with project "A" and one with project "B", are ordered by comparing
     * "QA: A" with "QA: B".
     */
    final public int CompareTo(Object o)
    {
        int order = 0;
        MantisGroup og = (MantisGroup)o;
        order = clr.System.StringStaticWrapper.CompareTo(_strName,og.get_Name());
        if (order == 0)
        {
            order = clr.System.StringStaticWrapper.CompareTo(get_GroupAndProjName(),og.get_GroupAndProjName());
        }
        return order;
    }
    
    // -------------------------------------- 
    // Meta Data 
    // -------------------------------------- 
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
        // Same lazy lookup as in the comparer: the Class is resolved by name once and cached in
        // the static field.
        if (__ThisClass__0x00000000 == null)
        {
            __ThisClass__0x00000000 = java.lang.Class.forName("FenveVio.MantisGroup");
        }
        // When the runtime class matches the cached one, the shared descriptor is returned;
        // otherwise the result is null.
        if (__ThisClass__0x00000000 == getClass())
        {
            return MantisGroup.MantisGroupAttrib._INSTANCE;
        }
        return null;
    }
    // Does nothing but call super(type).
    public MantisGroup(clr.compiler.ITypeable type)
    {
        super(type);
    }
    
    public static class MantisGroupAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once at class initialisation through the nested factory method, and shared by
         * every MantisGroup.
         */
        public static final MantisGroupAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public MantisGroupAttrib()
        {
        }
        
        /**
         * Each entry gets a fresh array: slot 0 holds the return type, and the following slots
         * hold named parameters at their positions. Setters leave slot 0 empty. For example,
         * set_ID uses a two-slot array with pi[0] null and pi[1] describing "value" as Int32 at
         * position 1.
         */
        public void createMethodData()
        {
            ParameterInfo[] pi = null;
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0);
            this.addMethodData("get_ID",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.Int32",1,0);
            this.addMethodData("set_ID",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_Name",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.String",1,0);
            this.addMethodData("set_Name",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_NameHtml",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_GroupAndProjName",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_Description",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.String",1,0);
            this.addMethodData("set_Description",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_DescriptionHtml",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"FenveVio.MantisUserColl",0,0);
            this.addMethodData("get_Members",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","FenveVio.MantisUserColl",1,0);
            this.addMethodData("set_Members",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0);
            this.addMethodData("get_ProjectID",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.Int32",1,0);
            this.addMethodData("set_ProjectID",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_ProjectName",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","System.String",1,0);
            this.addMethodData("set_ProjectName",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.String",0,0);
            this.addMethodData("get_ProjectNameHtml",null,2182,0,null,null,pi);
            pi = new ParameterInfo[1];
            // Status is described here as FenveVio.DbStatus, while the Java field and accessors
            // use int.
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"FenveVio.DbStatus",0,0);
            this.addMethodData("get_Status",null,2182,0,null,null,pi);
            pi = new ParameterInfo[2];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("value","FenveVio.DbStatus",1,0);
            this.addMethodData("set_Status",null,2182,0,null,null,pi);
            // CompareTo is recorded with an Int32 return in slot 0 and one Object parameter "o" in
            // slot 1, with a different flag value from the accessors above.
            pi = new ParameterInfo[2];
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0);
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("o","System.Object",1,0);
            this.addMethodData("CompareTo",null,486,0,null,null,pi);
        }
        /**
         * Entries are added in the same order as the Java constructors. The first one uses an
         * empty one-slot array for the parameterless form, and the rest put their parameters in
         * slots 1 to n and leave slot 0 empty. The names recorded here, such as strName and nID,
         * are the ones reflection will report, not the Java parameter names.
         */
        public void createConstructorData()
        {
            ParameterInfo[] pi = null;
            this.addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[1]);
            pi = new ParameterInfo[4];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",3,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
            pi = new ParameterInfo[5];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("nID","System.Int32",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",3,0);
            pi[4] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",4,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
            pi = new ParameterInfo[7];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("nID","System.Int32",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",3,0);
            pi[4] = clr.compiler.TypeInfo.createParameterInfo("nProjectID","System.Int32",4,0);
            pi[5] = clr.compiler.TypeInfo.createParameterInfo("strProjectName","System.String",5,0);
            pi[6] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",6,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
            pi = new ParameterInfo[5];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("mUsers","FenveVio.MantisUserColl",3,0);
            pi[4] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",4,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
            pi = new ParameterInfo[6];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("nID","System.Int32",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",3,0);
            pi[4] = clr.compiler.TypeInfo.createParameterInfo("mUsers","FenveVio.MantisUserColl",4,0);
            pi[5] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",5,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
            pi = new ParameterInfo[7];
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("nID","System.Int32",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("strName","System.String",2,0);
            pi[3] = clr.compiler.TypeInfo.createParameterInfo("strDescription","System.String",3,0);
            pi[4] = clr.compiler.TypeInfo.createParameterInfo("mUsers","FenveVio.MantisUserColl",4,0);
            pi[5] = clr.compiler.TypeInfo.createParameterInfo("nProjectID","System.Int32",5,0);
            pi[6] = clr.compiler.TypeInfo.createParameterInfo("status","FenveVio.DbStatus",6,0);
            this.addConstructorData(".ctor",6278,0,null,null,pi);
        }
        /**
         * Read-only properties such as NameHtml and GroupAndProjName pass null as their setter
         * name; each other property names both its get_ and set_ methods.
         */
        public void createPropertyData()
        {
            this.addPropertyData("ID","System.Int32",0,"get_ID","set_ID",null,null);
            this.addPropertyData("Name","System.String",0,"get_Name","set_Name",null,null);
            this.addPropertyData("NameHtml","System.String",0,"get_NameHtml",null,null,null);
            this.addPropertyData("GroupAndProjName","System.String",0,"get_GroupAndProjName",null,null,null);
            this.addPropertyData("Description","System.String",0,"get_Description","set_Description",null,null);
            this.addPropertyData("DescriptionHtml","System.String",0,"get_DescriptionHtml",null,null,null);
            this.addPropertyData("Members","FenveVio.MantisUserColl",0,"get_Members","set_Members",null,null);
            this.addPropertyData("ProjectID","System.Int32",0,"get_ProjectID","set_ProjectID",null,null);
            this.addPropertyData("ProjectName","System.String",0,"get_ProjectName","set_ProjectName",null,null);
            this.addPropertyData("ProjectNameHtml","System.String",0,"get_ProjectNameHtml",null,null,null);
            this.addPropertyData("Status","FenveVio.DbStatus",0,"get_Status","set_Status",null,null);
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
            // All eight instance fields are listed here with their declared names, including
            // _strGroupandProjName, and _status is given the DbStatus type.
            this.addFieldData("_nGID","System.Int32",1,null);
            this.addFieldData("_strName","System.String",1,null);
            this.addFieldData("_strDescription","System.String",1,null);
            this.addFieldData("_mUsers","FenveVio.MantisUserColl",1,null);
            this.addFieldData("_nProjectID","System.Int32",1,null);
            this.addFieldData("_strProjectName","System.String",1,null);
            this.addFieldData("_status","FenveVio.DbStatus",1,null);
            this.addFieldData("_strGroupandProjName","System.String",1,null);
        }
        public void createTypeData()
        {
            // Records the full type name together with the "DragnetLib" string that is passed
            // beside it.
            this.addTypeData("FenveVio.MantisGroup","DragnetLib",1057025,null);
        }
        
        // Does nothing but call super(type). 
        public MantisGroupAttrib(clr.compiler.ITypeable type)
        {
            super(type);
            
        }
        
        /**
         * Used only to initialise _INSTANCE; each call returns a new descriptor.
         */
        public static MantisGroupAttrib __CreateClass__0x00000000()
        {
            return new MantisGroupAttrib();
        }
        
    }
    /**
     * The outer class's own factory, separate from the nested one with the same name; the
     * constructors without a members argument call it to get their empty member collection.
     */
    public static MantisUserColl __CreateClass__0x00000000()
    {
        return new MantisUserColl();
    }
}

/*
 * Holds one entry's name, directory flag and modification time, and pairs it with the nested
 * ZipItemAttrib, which describes the same members as name and type strings. The DateTime field is
 * only ever assigned a fresh DateTime inside a constructor. The three-argument constructor and
 * set_Modified pass the caller's value through __Clone__ and __Copy__ the result into that field,
 * and get_Modified hands back a __Clone__, so a caller's DateTime object never becomes the field
 * itself. _GetType returns the shared descriptor only when called on an exact ZipItem.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;

public class ZipItem extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * Name stays null, IsDirectory is false and Modified is a new DateTime.
     */
    public ZipItem()
    {
        super();
        this._bIsDirectory = false;
        this._dtModified = new DateTime();
    }
    
    /**
     * dt must not be null, because __Clone__ is called on it directly. The flag is set to false
     * and then overwritten by bDir. The field DateTime is created first so that __Copy__ has an
     * object to fill.
     */
    public ZipItem(String strName, boolean bDir, DateTime dt)
    {
        super();
        this._bIsDirectory = false;
        this._dtModified = new DateTime();
        this._strName = strName;
        this._bIsDirectory = bDir;
        DateTime dt_1 = (DateTime)dt.__Clone__();
        this._dtModified.__Copy__(dt_1);
    }
    
    public String get_Name()
    {
        return _strName;
    }
    
    public void set_Name(String value)
    {
        _strName = value;
    }
    
    public boolean get_IsDirectory()
    {
        return _bIsDirectory;
    }
    
    public void set_IsDirectory(boolean value)
    {
        _bIsDirectory = value;
    }
    
    /**
     * Returns a __Clone__ of the stored value instead of the field, so the caller gets a separate
     * object.
     */
    public DateTime get_Modified()
    {
        return (DateTime)_dtModified.__Clone__();
    }
    
    /**
     * value must not be null. The field keeps the same DateTime object and only its contents are
     * replaced through __Copy__.
     */
    public void set_Modified(DateTime value)
    {
        DateTime value_1 = (DateTime)value.__Clone__();
        _dtModified.__Copy__(value_1);
    }
    
    /**
     * The Class is looked up by name on the first call and cached in the static thisClass field.
     * For a subclass instance getClass() differs from the cached class, so the result is null
     * rather than ZipItem's descriptor.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ZipItem");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          ZipItemAttrib._INSTANCE : null;
        
    }
    
    private String _strName;
    private boolean _bIsDirectory;
    private DateTime _dtModified;
    /**
     * Passes this class's accessor, constructor, property and field names, with "System.*" type
     * strings, to the TypeInfo base through the add*Data calls below.
     */
    public static class ZipItemAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        /**
         * One shared descriptor is built when the nested class initialises, and _GetType returns
         * it.
         */
        public static final ZipItemAttrib _INSTANCE = createInstance();
        
        public ZipItemAttrib()
        {
            super();
        }
        
        /**
         * Slot 0 of each ParameterInfo array describes the return value. Getters put their return
         * type there at index 0, for example get_Name gives {System.String at 0}. Setters leave
         * slot 0 null and describe "value" at index 1, for example set_Name gives {null, value:
         * System.String at 1}.
         */
        public void createMethodData()
        {
            ParameterInfo[] params028 = null;
            ParameterInfo[] params030 = null;
            ParameterInfo[] params032 = null;
            ParameterInfo[] params034 = null;
            ParameterInfo[] params036 = null;
            ParameterInfo[] params038 = null;
            {
                ParameterInfo[] _params = {createParameterInfo(null, "System.String", 0, 0)};
                params028 = _params;
            }
            this.addMethodData("get_Name", null, 2182, 
              0, null, null, params028);
            {
                ParameterInfo[] _params = {null, createParameterInfo("value", "System.String", 1, 0)};
                params030 = _params;
            }
            this.addMethodData("set_Name", null, 2182, 
              0, null, null, params030);
            {
                ParameterInfo[] _params = {createParameterInfo(null, "System.Boolean", 0, 0)};
                params032 = _params;
            }
            this.addMethodData("get_IsDirectory", null, 2182, 
              0, null, null, params032);
            {
                ParameterInfo[] _params = {null, createParameterInfo("value", "System.Boolean", 1, 0)};
                params034 = _params;
            }
            this.addMethodData("set_IsDirectory", null, 2182, 
              0, null, null, params034);
            {
                ParameterInfo[] _params = {createParameterInfo(null, "System.DateTime", 0, 0)};
                params036 = _params;
            }
            this.addMethodData("get_Modified", null, 2182, 
              0, null, null, params036);
            {
                ParameterInfo[] _params = {null, createParameterInfo("value", "System.DateTime", 1, 0)};
                params038 = _params;
            }
            this.addMethodData("set_Modified", null, 2182, 
              0, null, null, params038);
        }
        
        /**
         * The no-argument constructor is described as {null}, and the three-argument one as four
         * slots with null in slot 0. The parameter names recorded here ("name", "isDir",
         * "modified") are not the Java names strName, bDir and dt.
         */
        public void createConstructorData()
        {
            ParameterInfo[] params040 = null;
            ParameterInfo[] params042 = null;
            {
                ParameterInfo[] _params = {null};
                params040 = _params;
            }
            this.addConstructorData(".ctor", 6278, 
              0, null, null, params040);
            {
                ParameterInfo[] _params = {null, createParameterInfo("name", "System.String", 1, 0), createParameterInfo("isDir", "System.Boolean", 2, 0), createParameterInfo("modified", "System.DateTime", 3, 0)};
                params042 = _params;
            }
            this.addConstructorData(".ctor", 6278, 
              0, null, null, params042);
        }
        
        /**
         * Each property links a name and type string to the getter and setter names passed to
         * addMethodData in createMethodData.
         */
        public void createPropertyData()
        {
            this.addPropertyData("Name", "System.String", 
              0, 
              "get_Name", 
              "set_Name", null, null);
            this.addPropertyData("IsDirectory", "System.Boolean", 
              0, 
              "get_IsDirectory", 
              "set_IsDirectory", null, null);
            this.addPropertyData("Modified", "System.DateTime", 
              0, 
              "get_Modified", 
              "set_Modified", null, null);
        }
        
        public void createEventData()
        {
        }
        
        public void createFieldData()
        {
            this.addFieldData("_strName", "System.String", 
              1, null);
            this.addFieldData("_bIsDirectory", "System.Boolean", 
              1, null);
            this.addFieldData("_dtModified", "System.DateTime", 
              1, null);
        }
        
        public void createTypeData()
        {
            this.addTypeData("FenvaNex.ZipItem", "FenvaNex", 1048576, null);
        }
        
        public ZipItemAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static ZipItemAttrib createInstance()
        {
            return new ZipItemAttrib();
        }
    }
    
    /**
     * Creates only the DateTime field, so later __Copy__ calls in set_Modified have a target. The
     * name stays null and the flag false.
     */
    public ZipItem(ITypeable i)
    {
        super(i);
        this._dtModified = new DateTime();
    }
}

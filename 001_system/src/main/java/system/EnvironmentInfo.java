package system;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public  class EnvironmentInfo extends Object implements Cloneable, ITypeableImplementable{

	
	/**
     * Serialization version identifier
     */
    public static final long serialVersionUID = 13303790L;

    /**
     * An identifier that indicates the current build of the source
     */
    public static final long versionSignature = 1355918497L;

	/**
     * Type
     */
    private static Class thisClass;
	
   public EnvironmentInfo()
    {
    	
    }
	
    public Type _GetType() throws ClassNotFoundException
    {
	// The class object is looked up once and cached. The identity comparison with getClass() is
	// what limits type info to the exact type.
	if (thisClass == null)
	    thisClass = Class.forName("system.EnvironmentInfo");
	
	// only the exact type gets the type info, subclasses get null
	Class _class = this.getClass();
	boolean isSuperType = (thisClass != _class) ? false : true;
	
	return isSuperType ? EnvironmentInfoAttrib._INSTANCE : null; 
    }

    public EnvironmentInfo(ITypeable typeable)
    {
        super(typeable);
    }
    
  /**
   * Environment.get_Version reads this field by name through reflection. Renaming it makes that
   * lookup fall back to Environment's default version.
   */
  public static Version VERSION = 
    EnvironmentInfo.createVersion(1, 1, 4322, 573);

    public static Version createVersion(int major, int minor, int build, int revision)
    {
        return new Version(major, minor, build, revision);
    }
	
    
    /**
     * This class contains metadata information about the EnvironmentInfo
     */
    public static class EnvironmentInfoAttrib extends TypeInfo implements Cloneable{

	/**
    	 * Serialization version identifier
    	 */
    	public static final long serialVersionUID = 13303790L;

    	/**
         * An identifier that indicates the current build of the source
         */
        public static final long versionSignature = 1355918497L;
	
	/**
	 * Singleton instance of the type.
	 */
	
	public static final EnvironmentInfoAttrib _INSTANCE;
	
	/**
	 * Create the instance.
	 */
	static
	{
	  // The singleton is built when the nested class is first initialized.
	  _INSTANCE = EnvironmentInfoAttrib.createAttrib();
	}
	
	/**
     	 * create the EnvironmentInfoAttrib
     	 */
    	public EnvironmentInfoAttrib()
    	{
    	}

    	
    	/**
         * @see clr.compiler.TypeInfo#createMethodData()
         */
        public void createMethodData () 
        {
        }

        /**
         * @see clr.compiler.TypeInfo#createConstructorData()
         */
        public void createConstructorData () 
        {
                
                addConstructorData(".cctor", 6289, 0, null, null,
                      new ParameterInfo[1]);
                
                addConstructorData(".ctor", 6278, 0, null, null,
                      new ParameterInfo[1]);
                
        }

        /**
         * @see clr.compiler.TypeInfo#createPropertyData()
         */
        public void createPropertyData () 
        {
        }

        /**
         * @see clr.compiler.TypeInfo#createEventData()
         */
        public void createEventData () 
        {
        }

        /**
         * @see clr.compiler.TypeInfo#createFieldData()
         */
        public void createFieldData () 
        {
              // The name "VERSION" here matches the public static field of the same name.
              addFieldData("VERSION", "System.Version", 22,
                      null);
                
        }

        /**
         * @see clr.compiler.TypeInfo#createTypeData()
         */
        public void createTypeData () 
        {
              addTypeData("System.EnvironmentInfo", "corlib", 1048577,
                      null);
                
        }
	
    	/**
     	 * The base constructor
     	 * 
     	 * @param owner
     	 */
    	public EnvironmentInfoAttrib(ITypeable owner)
    	{
    		super(owner);
    	}
        
        /**
         * Creates a new EnvironmentInfoAttrib.
         */
     	public static EnvironmentInfoAttrib createAttrib()
     	{
     		// Each call builds a new instance. The shared one is _INSTANCE.
     		return new EnvironmentInfoAttrib();
     	}
  }
    

}

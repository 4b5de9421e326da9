/*
 * Declares a contract for reading and replacing two parallel arrays, the field names and their
 * types, and pairs it with a nested metadata holder that describes those accessors to the runtime
 * type system. The holder registers the four accessors as method data first, then ties them into
 * two properties by their accessor names, so the names in both places must match. One shared
 * holder instance is built when the nested class loads.
 */
package system.Runtime.Serialization.Formatters;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Implementation of %mscorlib@interface[System.Runtime.Serialization.Formatters.IFieldInfo]
 */
public  interface IFieldInfo extends ITypeable {

    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

// Members

  /**
   * Container for metadata on %mscorlib@interface[System.Runtime.Serialization.Formatters.IFieldInfo]
   */
  public static class IFieldInfoAttrib extends TypeInfo implements Cloneable {

    // Constructor
    public IFieldInfoAttrib() {  }

    /**
     * Passes the typeable wrapper on to TypeInfo, unlike the no-argument constructor that builds
     * the shared instance.
     */
    public IFieldInfoAttrib( ITypeable __t ) {
        super( __t );
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static final IFieldInfoAttrib _INSTANCE = IFieldInfoAttrib.__CreateClass__0x00000000();

    public static IFieldInfoAttrib __CreateClass__0x00000000() {
        return new IFieldInfoAttrib();
    }

    @Override
    public void createMethodData() {
        // Each parameter array puts the return slot first: getters put a descriptor for the
        // returned array at position 0, while setters leave slot 0 null for their void return and
        // describe the single argument at position 1.
        ParameterInfo __p;

        // get_FieldNames()
        __p = TypeInfo.createParameterInfo(null,"System.String[]", 0, 0);
        addMethodData("get_FieldNames",null,3526,0,null,null,new ParameterInfo[] {
            __p});

        // set_FieldNames(String[])
        __p = TypeInfo.createParameterInfo("value","System.String[]", 1, 0);
        addMethodData("set_FieldNames",null,3526,0,null,null,new ParameterInfo[] {
            null,
            __p});

        // get_FieldTypes()
        __p = TypeInfo.createParameterInfo(null,"System.Type[]", 0, 0);
        addMethodData("get_FieldTypes",null,3526,0,null,null,new ParameterInfo[] {
            __p});

        // set_FieldTypes(Type[])
        __p = TypeInfo.createParameterInfo("value","System.Type[]", 1, 0);
        addMethodData("set_FieldTypes",null,3526,0,null,null,new ParameterInfo[] {
            null,
            __p});
    }

    @Override
    public void createConstructorData() {}

    @Override
    public void createPropertyData() {
        // The getter and setter names here must match those registered in createMethodData, or the
        // property cannot be tied to its accessors.
        addPropertyData("FieldNames","System.String[]",0,"get_FieldNames","set_FieldNames",null,null);
        addPropertyData("FieldTypes","System.Type[]",0,"get_FieldTypes","set_FieldTypes",null,null);
    }

    @Override
    public void createEventData() {}

    @Override
    public void createFieldData() {}

    @Override
    public void createTypeData() {
        int __flags;
        __flags = 161;
        addTypeData("System.Runtime.Serialization.Formatters.IFieldInfo","corlib",__flags,null);
    }
    }

    // Properties
  public String[] get_FieldNames();
  public void set_FieldNames(String[] valu);
  public Type[] get_FieldTypes();
  public void set_FieldTypes(Type[] valu);

}

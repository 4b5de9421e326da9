/*
 * Declares a final runtime type with no members of its own beyond its type identity, plus a nested
 * metadata holder that records its name, assembly and one parameterless constructor. _GetType
 * loads the Java class lazily, caches it, and then hands back the holder's shared instance.
 */
package system.Runtime.Serialization.Formatters;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Implementation of %mscorlib@class[System.Runtime.Serialization.Formatters.InternalST]
 */
public  final class InternalST extends system.Object implements Cloneable, ITypeableImplementable {

// Members
  private InternalST() {
  }

    /**
     * This is the only public way to create an instance, because the parameterless constructor is
     * private; the wrapper goes straight to the base class.
     */
    public InternalST(ITypeable __t) { super(__t);} 
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

  private static Class thisClass = null;

  @Override
  public Type _GetType() throws  java.lang.ClassNotFoundException {
    // The Class lookup runs once and is kept in the static field; a failed lookup surfaces as
    // ClassNotFoundException to the caller.
    if (thisClass == null) thisClass = java.lang.Class.forName("system.Runtime.Serialization.Formatters.InternalST");
    // Because the class is final, getClass() always equals the cached class, so each call returns
    // the shared holder.
    return (thisClass == this.getClass() ? InternalSTAttrib._INSTANCE : null);
  }

    public static class InternalSTAttrib extends TypeInfo implements Cloneable {

        public InternalSTAttrib() {}

        public InternalSTAttrib (ITypeable __t) { super (__t); }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

    public static final InternalSTAttrib _INSTANCE = __CreateClass__0x00000000();

    public static InternalSTAttrib __CreateClass__0x00000000() {
        return new InternalSTAttrib();
    }

    @Override
    public void createMethodData() {}

    @Override
    public void createConstructorData() {
        // .ctor()
        addConstructorData(".ctor",6273,0,null,null,new ParameterInfo[] {
            null});
    }

    @Override
    public void createPropertyData() {}

    @Override
    public void createEventData() {}

    @Override
    public void createFieldData() {}

    @Override
    public void createTypeData() {
        int __flags;
        __flags = 1048833;
        addTypeData("System.Runtime.Serialization.Formatters.InternalST","corlib",__flags,null);
    }
    }

}

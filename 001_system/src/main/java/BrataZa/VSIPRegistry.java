/*
 * Declares an empty VSIPRegistry type that has no fields or methods beyond its constructors and
 * the metadata lookup. _GetType returns the shared VSIPRegistryAttrib instance only for objects
 * whose runtime class is exactly VSIPRegistry, and null for subclasses. VSIPRegistryAttrib records
 * only a parameterless constructor and the type entry.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VSIPRegistry extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.VSIPRegistry.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.VSIPRegistry" );
        }
        // Class equality, not instanceof, decides the result, so a subclass instance gets null.
        return (((BrataZa.VSIPRegistry.thisClass != this.getClass()) ?0:1) != 0) ? VSIPRegistryAttrib._INSTANCE : null;
    }

    public VSIPRegistry()
    {
    }

    public VSIPRegistry(ITypeable typeable) {
        super(typeable);
    }
    
    public static class VSIPRegistryAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final VSIPRegistryAttrib _INSTANCE = __CreateClass__0x00000000();

        public VSIPRegistryAttrib() {
        }

        public void createMethodData() {
        }
        public void createConstructorData() {
        	// A one-slot array with a null entry records a constructor that takes no arguments and
        	// has no return value.
        	addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createTypeData() {
        	addTypeData("BrataZa.VSIPRegistry", "BrataZa", 1048577, null);
        }

        public VSIPRegistryAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static VSIPRegistryAttrib __CreateClass__0x00000000() {
            return new VSIPRegistryAttrib();
        }
    }
}

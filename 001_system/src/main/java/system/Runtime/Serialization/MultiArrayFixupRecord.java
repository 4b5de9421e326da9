/*
 * Records that one element of a multidimensional array must be filled with another deserialized
 * object. FixupImpl, run with an ObjectManager, writes the required record's instance into the
 * target record's array at the stored indices. The nested attrib class registers the constructor,
 * FixupImpl and the _indices field as metadata.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class MultiArrayFixupRecord extends BaseFixupRecord implements Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 13303790L;
    public final static long versionSignature = 1355918497L;
/**
 * Class object loaded lazily, which _GetType compares against the runtime class.
 */
private static Class thisClass;
    /**
     * One index per array dimension. The caller's array is kept by reference, so changing it after
     * construction changes which element a later fixup writes.
     */
    private int[] _indices;
    public MultiArrayFixupRecord(ObjectRecord objectToBeFixed, int[] indices, ObjectRecord objectRequired) {
        super(objectToBeFixed, objectRequired);
        _indices = indices;
    }
    protected void FixupImpl(ObjectManager manager) {
        // ObjectInstance is read when the fixup runs, not when the record is built, so the fixup
        // uses whatever instance the required record holds at that moment.
        ObjectToBeFixed.SetArrayValue(manager, ObjectRequired.ObjectInstance, _indices);
    }
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null){ thisClass = Class.forName("system.Runtime.Serialization.MultiArrayFixupRecord");}
        // Returns the metadata only for an exact MultiArrayFixupRecord; a subclass instance gets
        // null because its runtime class differs.
        return (thisClass != this.getClass() ? null : MultiArrayFixupRecordAttrib._INSTANCE);
    }
    public MultiArrayFixupRecord(final ITypeable a) { super(a); }
    public static class MultiArrayFixupRecordAttrib extends TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;
        public final static MultiArrayFixupRecordAttrib _INSTANCE = createInstance();
                
        public MultiArrayFixupRecordAttrib() {}

        public void createMethodData() {
            ParameterInfo[] args;
            args = new ParameterInfo[2];
            args[1] = createParameterInfo("manager", "System.Runtime.Serialization.ObjectManager", 1, 0);
            addMethodData("FixupImpl", null, 196, 0, null, null, args);
        }
        public void createConstructorData() {
            ParameterInfo[] args;
            args = new ParameterInfo[4];
            args[1] = createParameterInfo("objectToBeFixed", "System.Runtime.Serialization.ObjectRecord", 1, 0);
            args[2] = createParameterInfo("indices", "System.Int32[]", 2, 0);
            args[3] = createParameterInfo("objectRequired", "System.Runtime.Serialization.ObjectRecord", 3, 0);
            addConstructorData(".ctor", 6278, 0, null, null, args);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
            addFieldData("_indices", "System.Int32[]", 1, null);
        }
        public void createTypeData() {
            addTypeData("System.Runtime.Serialization.MultiArrayFixupRecord", "corlib", 1048576, null);
        }
        public MultiArrayFixupRecordAttrib(final ITypeable a) { super(a); }

        public static MultiArrayFixupRecordAttrib createInstance() { return new MultiArrayFixupRecordAttrib(); }
    }
}

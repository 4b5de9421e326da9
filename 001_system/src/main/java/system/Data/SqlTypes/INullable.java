/*
 * Contract for values that can report whether they are null through get_IsNull. A nested
 * INullableAttrib singleton describes the interface, that one method and an IsNull property to the
 * TypeInfo base.
 */
package system.Data.SqlTypes;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface INullable extends ITypeable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public boolean get_IsNull();

    public static class INullableAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Created once when the nested class is initialized and shared by every reader of this
         * type description.
         */
        public static final INullableAttrib _INSTANCE = __CreateClass__0x00000000();

        public INullableAttrib()
        {
        }

        public INullableAttrib(ITypeable source)
        {
            super(source);
        }

        public static INullableAttrib __CreateClass__0x00000000()
        {
            return new INullableAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] parameterInfos;

            // In method arrays slot 0 holds an unnamed entry for the return type, here
            // System.Boolean; get_IsNull takes no arguments, so one slot is enough.
            parameterInfos = new ParameterInfo[1];
            parameterInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_IsNull", null, 3526, 0, null, null, parameterInfos);
        }

        public void createConstructorData()
        {
        }

        public void createPropertyData()
        {
            // IsNull is tied to its getter only by the string get_IsNull, so renaming the method
            // means editing both entries.
            addPropertyData("IsNull", "System.Boolean", 0, "get_IsNull", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.Data.SqlTypes.INullable", "System.Data", 161, null);
        }

    }
}

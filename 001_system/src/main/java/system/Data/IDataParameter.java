/*
 * Declares the contract of a command parameter: its database type, direction, nullability, name,
 * source column, source row version and value, each reached through get_ and set_ accessor
 * methods. The nested TypeInfo subclass mirrors these accessors as CLR metadata. It first
 * registers every accessor with its return or argument type, then groups the accessors into seven
 * properties. IsNullable has only a getter, so neither the interface nor its property record
 * carries a setter. DbType, Direction and SourceVersion are ints in Java but are recorded under
 * the enum names DbType, ParameterDirection and DataRowVersion.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDataParameter extends ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    /**
     * Returns the DbType enum as an int; Direction and SourceVersion follow the same int
     * convention.
     */
    int get_DbType();

    void set_DbType(int value);

    int get_Direction();

    void set_Direction(int value);

    boolean get_IsNullable();

    String get_ParameterName();

    void set_ParameterName(String value);

    String get_SourceColumn();

    void set_SourceColumn(String value);

    int get_SourceVersion();

    void set_SourceVersion(int value);

    /**
     * Value is an untyped Object, recorded as System.Object in the metadata.
     */
    Object get_Value();

    void set_Value(Object value);

    /**
     * Holds the reflection metadata for IDataParameter and declares no fields of its own beyond
     * the constants and _INSTANCE. The constructor, event and field tables stay empty.
     */
    class IDataParameterAttrib extends TypeInfo implements Cloneable {


        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IDataParameterAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDataParameterAttrib() {
        }

        /**
         * Getters use a one-slot array holding only the return type at position 0. Setters use two
         * slots, leaving slot 0 null for the void return and placing value at position 1; for
         * example, set_DbType gets [null, value: System.Data.DbType]. Accessors are all registered
         * with 3526.
         */
        public void createMethodData() {
            ParameterInfo parameters[];
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.DbType", 0, 0);
            addMethodData("get_DbType", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Data.DbType", 1, 0);
            addMethodData("set_DbType", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.ParameterDirection", 0, 0);
            addMethodData("get_Direction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Data.ParameterDirection", 1, 0);
            addMethodData("set_Direction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            // get_IsNullable is registered with no matching set_IsNullable, in step with the
            // interface.
            addMethodData("get_IsNullable", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ParameterName", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ParameterName", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_SourceColumn", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_SourceColumn", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.DataRowVersion", 0, 0);
            addMethodData("get_SourceVersion", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Data.DataRowVersion", 1, 0);
            addMethodData("set_SourceVersion", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("get_Value", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
            addMethodData("set_Value", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {
        }

        /**
         * Names the accessors of each property by the exact strings used in createMethodData.
         * IsNullable passes null as its setter, so it is recorded as read-only.
         */
        public void createPropertyData() {
            addPropertyData("DbType", "System.Data.DbType", 0, "get_DbType", "set_DbType", null, null);
            addPropertyData("Direction", "System.Data.ParameterDirection", 0, "get_Direction", "set_Direction", null, null);
            addPropertyData("IsNullable", "System.Boolean", 0, "get_IsNullable", null, null, null);
            addPropertyData("ParameterName", "System.String", 0, "get_ParameterName", "set_ParameterName", null, null);
            addPropertyData("SourceColumn", "System.String", 0, "get_SourceColumn", "set_SourceColumn", null, null);
            addPropertyData("SourceVersion", "System.Data.DataRowVersion", 0, "get_SourceVersion", "set_SourceVersion", null, null);
            addPropertyData("Value", "System.Object", 0, "get_Value", "set_Value", null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // Records the CLR full name and namespace, with a null final argument like
            // IDataAdapter and IDataReader.
            addTypeData("System.Data.IDataParameter", "System.Data", 161, null);
        }

        public IDataParameterAttrib(ITypeable target) {
            super(target);
        }

        /**
         * Static factory behind _INSTANCE. It uses the no-argument constructor, so no target is
         * handed to TypeInfo, unlike the ITypeable constructor above.
         */
        public static IDataParameterAttrib __CreateClass__0x00000000() {
            return new IDataParameterAttrib();
        }
    }
}

/*
 * Declares a data adapter contract and pairs it with a nested TypeInfo subclass that records the
 * contract's CLR metadata. The contract fills a DataSet, fills its schema, pushes updates back
 * from it, and exposes mapping settings. The nested class registers each method with a parameter
 * array, then joins getter and setter names into properties, and finally names the CLR type.
 * Enum-valued members pass as int on the Java side, while the metadata records the enum type name,
 * such as System.Data.SchemaType for the second argument of FillSchema.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDataAdapter extends ITypeable {
    /**
     * Both constants are repeated with the same values inside IDataAdapterAttrib.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    int Fill(DataSet dataSet);

    DataTable[] FillSchema(DataSet dataSet, int schemaType);

    IDataParameter[] GetFillParameters();

    int Update(DataSet dataSet);

    /**
     * The mode travels as a plain int; the metadata below records it as
     * System.Data.MissingMappingAction.
     */
    int get_MissingMappingAction();

    void set_MissingMappingAction(int value);

    int get_MissingSchemaAction();

    void set_MissingSchemaAction(int value);

    ITableMappingCollection get_TableMappings();

    /**
     * Holds the reflection metadata for IDataAdapter and declares no fields of its own beyond the
     * constants and the shared instance. The constructor, event and field tables are left empty.
     */
    class IDataAdapterAttrib extends TypeInfo implements Cloneable {


        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Built once during class initialization through the static factory at the end of the
         * class.
         */
        public static final IDataAdapterAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDataAdapterAttrib() {
        }

        /**
         * Each ParameterInfo array puts the return type in slot 0, with a null name and position
         * 0, followed by one slot per argument whose position equals its index. For example, Fill
         * gets two slots: the Int32 result and dataSet at position 1.
         */
        public void createMethodData() {
            ParameterInfo parameters[];
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("dataSet", "System.Data.DataSet", 1, 0);
            addMethodData("Fill", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[3];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.DataTable[]", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("dataSet", "System.Data.DataSet", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("schemaType", "System.Data.SchemaType", 2, 0);
            addMethodData("FillSchema", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.IDataParameter[]", 0, 0);
            addMethodData("GetFillParameters", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("dataSet", "System.Data.DataSet", 1, 0);
            addMethodData("Update", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.MissingMappingAction", 0, 0);
            // Property accessors are registered with 3526, where the plain methods above use 1478.
            addMethodData("get_MissingMappingAction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            // A void setter leaves slot 0 null, so the array holds an empty return slot and the
            // value argument at position 1.
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Data.MissingMappingAction", 1, 0);
            addMethodData("set_MissingMappingAction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.MissingSchemaAction", 0, 0);
            addMethodData("get_MissingSchemaAction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Data.MissingSchemaAction", 1, 0);
            addMethodData("set_MissingSchemaAction", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.ITableMappingCollection", 0, 0);
            addMethodData("get_TableMappings", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {
        }

        /**
         * Refers to the accessors by the same strings used in createMethodData. TableMappings
         * passes null for its setter, in step with the interface having no set_TableMappings.
         */
        public void createPropertyData() {
            addPropertyData("MissingMappingAction", "System.Data.MissingMappingAction", 0, "get_MissingMappingAction", "set_MissingMappingAction", null, null);
            addPropertyData("MissingSchemaAction", "System.Data.MissingSchemaAction", 0, "get_MissingSchemaAction", "set_MissingSchemaAction", null, null);
            addPropertyData("TableMappings", "System.Data.ITableMappingCollection", 0, "get_TableMappings", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // Records the CLR full name and namespace. The last argument is null here, whereas
            // IDataParameterCollection passes the name of its attribute method.
            addTypeData("System.Data.IDataAdapter", "System.Data", 161, null);
        }

        public IDataAdapterAttrib(ITypeable target) {
            super(target);
        }

        public static IDataAdapterAttrib __CreateClass__0x00000000() {
            return new IDataAdapterAttrib();
        }
    }
}

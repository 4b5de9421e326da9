/*
 * Declares a result reader: Read advances within the current result, NextResult moves to the next
 * result set, Close ends reading, and GetSchemaTable describes the columns. Depth, IsClosed and
 * RecordsAffected expose read-only state. Column access comes from IDataRecord and disposal from
 * IDisposable, while the nested TypeInfo subclass records only the members declared here, then
 * their three properties, then the type name.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.Reflection.ParameterInfo;

public interface IDataReader extends IDisposable, IDataRecord, ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    void Close();

    DataTable GetSchemaTable();

    boolean NextResult();

    boolean Read();

    int get_Depth();

    boolean get_IsClosed();

    int get_RecordsAffected();

    /**
     * Holds the reflection metadata for IDataReader, built once as _INSTANCE through the static
     * factory. The constructor, event and field tables stay empty.
     */
    class IDataReaderAttrib extends TypeInfo implements Cloneable {


        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IDataReaderAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDataReaderAttrib() {
        }

        /**
         * Close neither returns nor takes anything, so its one-slot array stays entirely null.
         * None of the other members takes an argument, so each fills only slot 0 with its return
         * type.
         */
        public void createMethodData() {
            ParameterInfo parameters[];
            parameters = new ParameterInfo[1];
            addMethodData("Close", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Data.DataTable", 0, 0);
            addMethodData("GetSchemaTable", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("NextResult", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("Read", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_Depth", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_IsClosed", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_RecordsAffected", null, 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {
        }

        /**
         * All three properties pass null for the setter, matching the getter-only accessors in the
         * interface.
         */
        public void createPropertyData() {
            addPropertyData("Depth", "System.Int32", 0, "get_Depth", null, null, null);
            addPropertyData("IsClosed", "System.Boolean", 0, "get_IsClosed", null, null, null);
            addPropertyData("RecordsAffected", "System.Int32", 0, "get_RecordsAffected", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // Records the CLR full name and namespace, with no attribute method name.
            addTypeData("System.Data.IDataReader", "System.Data", 161, null);
        }

        public IDataReaderAttrib(ITypeable target) {
            super(target);
        }

        public static IDataReaderAttrib __CreateClass__0x00000000() {
            return new IDataReaderAttrib();
        }
    }
}

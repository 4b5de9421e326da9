/*
 * Declares the operations of a command run against a data source, and a nested type-info class
 * that registers metadata for them. The operations include executing with an int, reader or object
 * result, preparing, cancelling and creating parameters. The rest are get_/set_ accessor pairs for
 * text, timeout, type, connection, transaction and row-source settings. Each method entry is a
 * ParameterInfo array whose slot 0 holds the return type, and property entries pair each property
 * name with its getter and setter names. Enum-valued settings travel as Java int, while the
 * metadata records their System.Data enum names.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.Reflection.ParameterInfo;

/**
 * A command that is executed against a data source.
 */
public interface IDbCommand extends IDisposable, ITypeable {
    /**
     * Same constant values as the record interface and the nested class.
     */
    static final long serialVersionUID =  13303790L;
    static final long versionSignature =  1355918497L;


    /**
     * Cancel and Prepare return void; their metadata arrays keep a single slot whose return entry
     * is left null.
     */
    void Cancel();
    void Prepare();
    /**
     * ExecuteNonQuery returns int, ExecuteReader an IDataReader and ExecuteScalar an Object, each
     * recorded below under its System type name.
     */
    int ExecuteNonQuery();
    IDataReader ExecuteReader();
    Object ExecuteScalar();
    String get_CommandText();
    /**
     * Each setter takes one value. Its metadata names that parameter value at position 1 and
     * leaves slot 0 null for the void return.
     */
    void set_CommandText(String arg0);
    int get_CommandTimeout();
    void set_CommandTimeout(int arg0);
    /**
     * CommandType travels as an int here, while the metadata records System.Data.CommandType for
     * both the getter and the setter.
     */
    int get_CommandType();
    void set_CommandType(int arg0);
    IDbConnection get_Connection();
    void set_Connection(IDbConnection arg0);
    /**
     * Parameters has only a getter; its property entry passes null as the setter name.
     */
    IDataParameterCollection get_Parameters();
    IDbTransaction get_Transaction();
    void set_Transaction(IDbTransaction arg0);
    /**
     * UpdatedRowSource is also an int in Java; the metadata records it as
     * System.Data.UpdateRowSource, a type name that differs from the property name.
     */
    int get_UpdatedRowSource();
    void set_UpdatedRowSource(int arg0);
    /**
     * ExecuteReader overload whose int argument is recorded as behavior of type
     * System.Data.CommandBehavior. Both overloads are registered under the same name and differ in
     * array length, two slots against one.
     */
    IDataReader ExecuteReader(int arg0);
    /**
     * Returns the IDbDataParameter type that the metadata records as CreateParameter's return.
     */
    IDbDataParameter CreateParameter();


    /**
     * Type information for System.Data.IDbCommand.
     */
    public static class IDbCommandAttrib extends TypeInfo implements Cloneable {
        /**
         * Repeats the interface's constants.
         */
        public static final long serialVersionUID =  13303790L;
        public static final long versionSignature =  1355918497L;

        /**
         * Created eagerly through createInstance when the class initialises, giving one shared
         * instance.
         */
        public static final IDbCommandAttrib _INSTANCE = createInstance();


        /**
         * No-argument constructor that createInstance calls.
         */
        public IDbCommandAttrib() {
            super();
        }

        /**
         * Creates the Method Data
         */
        @Override
        public void createMethodData() {
            /*
             * TypeInfo entry for method
             */

            // Create method info data for Cancel
            ParameterInfo[] Cancel_parameters = new ParameterInfo[1];
            // Cancel_parameters is never filled: there is no return type to record and no
            // parameters, so slot 0 stays null.
            addMethodData(
                "Cancel",
                null,
                1478,
                0,
                null,
                null,
                Cancel_parameters);
        
            // Create method info data for CreateParameter
            ParameterInfo[] CreateParameter_parameters = new ParameterInfo[1];
            // Slot 0, with a null name and position 0, carries the return type.
            CreateParameter_parameters[0] = createParameterInfo(null, "System.Data.IDbDataParameter", 0, 0);
            addMethodData(
                "CreateParameter",
                null,
                1478,
                0,
                null,
                null,
                CreateParameter_parameters);
        
            // Create method info data for ExecuteNonQuery
            ParameterInfo[] ExecuteNonQuery_parameters = new ParameterInfo[1];
            ExecuteNonQuery_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            // The numeric argument 1478 repeats for every ordinary method here, while the
            // get_/set_ accessors below pass 3526.
            addMethodData(
                "ExecuteNonQuery",
                null,
                1478,
                0,
                null,
                null,
                ExecuteNonQuery_parameters);
        
            // Create method info data for ExecuteReader
            ParameterInfo[] ExecuteReader_parameters = new ParameterInfo[1];
            ExecuteReader_parameters[0] = createParameterInfo(null, "System.Data.IDataReader", 0, 0);
            addMethodData(
                "ExecuteReader",
                null,
                1478,
                0,
                null,
                null,
                ExecuteReader_parameters);
        
            // Create method info data for ExecuteReader
            ParameterInfo[] ExecuteReader_parameters1 = new ParameterInfo[2];
            // Two-slot array for the overload that takes behavior, kept in its own variable so
            // each ExecuteReader entry keeps its own parameters.
            ExecuteReader_parameters1[0] = createParameterInfo(null, "System.Data.IDataReader", 0, 0);
            ExecuteReader_parameters1[1] = createParameterInfo("behavior", "System.Data.CommandBehavior", 1, 0);
            addMethodData(
                "ExecuteReader",
                null,
                1478,
                0,
                null,
                null,
                ExecuteReader_parameters1);
        
            // Create method info data for ExecuteScalar
            ParameterInfo[] ExecuteScalar_parameters = new ParameterInfo[1];
            ExecuteScalar_parameters[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData(
                "ExecuteScalar",
                null,
                1478,
                0,
                null,
                null,
                ExecuteScalar_parameters);
        
            // Create method info data for Prepare
            ParameterInfo[] Prepare_parameters = new ParameterInfo[1];
            // Like Cancel, Prepare registers only an unfilled return slot.
            addMethodData(
                "Prepare",
                null,
                1478,
                0,
                null,
                null,
                Prepare_parameters);
        
            // Create method info data for get_CommandText
            ParameterInfo[] get_CommandText_parameters = new ParameterInfo[1];
            get_CommandText_parameters[0] = createParameterInfo(null, "System.String", 0, 0);
            // Accessor entries switch to 3526.
            addMethodData(
                "get_CommandText",
                null,
                3526,
                0,
                null,
                null,
                get_CommandText_parameters);
        
            // Create method info data for set_CommandText
            ParameterInfo[] set_CommandText_parameters = new ParameterInfo[2];
            // Only slot 1 is assigned; slot 0 stays null because the setter returns nothing.
            set_CommandText_parameters[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData(
                "set_CommandText",
                null,
                3526,
                0,
                null,
                null,
                set_CommandText_parameters);
        
            // Create method info data for get_CommandTimeout
            ParameterInfo[] get_CommandTimeout_parameters = new ParameterInfo[1];
            get_CommandTimeout_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData(
                "get_CommandTimeout",
                null,
                3526,
                0,
                null,
                null,
                get_CommandTimeout_parameters);
        
            // Create method info data for set_CommandTimeout
            ParameterInfo[] set_CommandTimeout_parameters = new ParameterInfo[2];
            set_CommandTimeout_parameters[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData(
                "set_CommandTimeout",
                null,
                3526,
                0,
                null,
                null,
                set_CommandTimeout_parameters);
        
            // Create method info data for get_CommandType
            ParameterInfo[] get_CommandType_parameters = new ParameterInfo[1];
            // The metadata uses the enum type name, although get_CommandType returns int.
            get_CommandType_parameters[0] = createParameterInfo(null, "System.Data.CommandType", 0, 0);
            addMethodData(
                "get_CommandType",
                null,
                3526,
                0,
                null,
                null,
                get_CommandType_parameters);
        
            // Create method info data for set_CommandType
            ParameterInfo[] set_CommandType_parameters = new ParameterInfo[2];
            set_CommandType_parameters[1] = createParameterInfo("value", "System.Data.CommandType", 1, 0);
            addMethodData(
                "set_CommandType",
                null,
                3526,
                0,
                null,
                null,
                set_CommandType_parameters);
        
            // Create method info data for get_Connection
            ParameterInfo[] get_Connection_parameters = new ParameterInfo[1];
            get_Connection_parameters[0] = createParameterInfo(null, "System.Data.IDbConnection", 0, 0);
            addMethodData(
                "get_Connection",
                null,
                3526,
                0,
                null,
                null,
                get_Connection_parameters);
        
            // Create method info data for set_Connection
            ParameterInfo[] set_Connection_parameters = new ParameterInfo[2];
            // Connection setter recorded with an IDbConnection value, matching
            // set_Connection(IDbConnection).
            set_Connection_parameters[1] = createParameterInfo("value", "System.Data.IDbConnection", 1, 0);
            addMethodData(
                "set_Connection",
                null,
                3526,
                0,
                null,
                null,
                set_Connection_parameters);
        
            // Create method info data for get_Parameters
            ParameterInfo[] get_Parameters_parameters = new ParameterInfo[1];
            // get_Parameters has no set_ counterpart in this list, which is why the Parameters
            // property has no setter.
            get_Parameters_parameters[0] = createParameterInfo(null, "System.Data.IDataParameterCollection", 0, 0);
            addMethodData(
                "get_Parameters",
                null,
                3526,
                0,
                null,
                null,
                get_Parameters_parameters);
        
            // Create method info data for get_Transaction
            ParameterInfo[] get_Transaction_parameters = new ParameterInfo[1];
            get_Transaction_parameters[0] = createParameterInfo(null, "System.Data.IDbTransaction", 0, 0);
            addMethodData(
                "get_Transaction",
                null,
                3526,
                0,
                null,
                null,
                get_Transaction_parameters);
        
            // Create method info data for set_Transaction
            ParameterInfo[] set_Transaction_parameters = new ParameterInfo[2];
            set_Transaction_parameters[1] = createParameterInfo("value", "System.Data.IDbTransaction", 1, 0);
            addMethodData(
                "set_Transaction",
                null,
                3526,
                0,
                null,
                null,
                set_Transaction_parameters);
        
            // Create method info data for get_UpdatedRowSource
            ParameterInfo[] get_UpdatedRowSource_parameters = new ParameterInfo[1];
            // UpdateRowSource is the recorded type for both accessors of the UpdatedRowSource
            // property.
            get_UpdatedRowSource_parameters[0] = createParameterInfo(null, "System.Data.UpdateRowSource", 0, 0);
            addMethodData(
                "get_UpdatedRowSource",
                null,
                3526,
                0,
                null,
                null,
                get_UpdatedRowSource_parameters);
        
            // Create method info data for set_UpdatedRowSource
            ParameterInfo[] set_UpdatedRowSource_parameters = new ParameterInfo[2];
            set_UpdatedRowSource_parameters[1] = createParameterInfo("value", "System.Data.UpdateRowSource", 1, 0);
            addMethodData(
                "set_UpdatedRowSource",
                null,
                3526,
                0,
                null,
                null,
                set_UpdatedRowSource_parameters);
        }


        /**
         * Creates the Constructor Data
         */
        @Override
        public void createConstructorData() {
            /*
             * TypeInfo Entries for Constructors
             */
        }


        /**
         * Creates the Property Data
         */
        @Override
        public void createPropertyData() {
            /*
             * TypeInfo Entries for Properties
             */
        
            // Create property info data
            addPropertyData(
                "CommandText",
                "System.String",
                0,
                "get_CommandText",
                "set_CommandText",
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "CommandTimeout",
                "System.Int32",
                0,
                "get_CommandTimeout",
                "set_CommandTimeout",
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "CommandType",
                "System.Data.CommandType",
                0,
                "get_CommandType",
                "set_CommandType",
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "Connection",
                "System.Data.IDbConnection",
                0,
                "get_Connection",
                "set_Connection",
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "Parameters",
                "System.Data.IDataParameterCollection",
                0,
                "get_Parameters",
                null,
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "Transaction",
                "System.Data.IDbTransaction",
                0,
                "get_Transaction",
                "set_Transaction",
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "UpdatedRowSource",
                "System.Data.UpdateRowSource",
                0,
                "get_UpdatedRowSource",
                "set_UpdatedRowSource",
                null,
                null);
        }


        /**
         * Creates the Event Data
         */
        @Override
        public void createEventData() {
        }


        /**
         * Creates the Field Data
         */
        @Override
        public void createFieldData() {
            /*
             * TypeInfo Entries for Fields
             */
        }


        /**
         * Creates the Type Data
         */
        @Override
        public void createTypeData() {
            /*
             * TypeInfo Entry for class
             */

            // Create type info data
            addTypeData(
                "System.Data.IDbCommand",
                "System.Data",
                161,
                null);
        }


        /**
         * Passes realType on to TypeInfo; createInstance uses the no-argument form instead.
         */
        public IDbCommandAttrib(ITypeable realType) {
            super(realType);
        }


        /**
         * Returns a new instance on each call; it initialises _INSTANCE.
         */
        public static IDbCommandAttrib createInstance() {
            return new IDbCommandAttrib();
        }


    } /* End static class */


} /* End interface System.Data.IDbCommand */

/*
 * Declares accessors for the column values of one record, by column ordinal or by name, and a
 * nested type-info class that registers reflection-style metadata for them. Each method is
 * registered as a ParameterInfo array: slot 0 holds the return type and the later slots hold the
 * parameters in order. Property entries link FieldCount and the two Item indexers to their get_
 * accessors by name. One shared instance of the nested class is built when it initialises. A
 * separate lookup answers DefaultMemberAttribute queries with an attribute naming Item, and it
 * caches that attribute's Type in a static field on first use.
 */
package system.Data;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.DateTime;
import system.Decimal;
import system.Guid;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Gives access to the column values of a single record.
 */
public interface IDataRecord extends ITypeable {
    /**
     * Serialization and version constants; the nested type-info class repeats the same two values.
     */
    static final long serialVersionUID =  13303790L;
    static final long versionSignature =  1355918497L;


    /**
     * Each int i selects a column by ordinal; the metadata below records it as a System.Int32
     * parameter named i.
     */
    boolean GetBoolean(int i);
    /**
     * Returns int in Java, while the metadata records the return as System.Byte, so the byte value
     * is carried in an int.
     */
    int GetByte(int i);
    /**
     * Takes a ClrUInt8Array here, while the metadata records the buffer as System.Byte[]. The five
     * parameters after i keep the same order in both places, and the long result is recorded as
     * System.Int64.
     */
    long GetBytes(int i, long fieldOffset, ClrUInt8Array buffer, int bufferOffset, int length);
    char GetChar(int i);
    /**
     * Same shape as GetBytes, but with a plain Java char[] that the metadata records as
     * System.Char[].
     */
    long GetChars(int i, long fieldOffset, char[] buffer, int bufferOffset, int length);
    /**
     * Returns an IDataReader rather than a column value, matching the System.Data.IDataReader
     * return recorded below.
     */
    IDataReader GetData(int i);
    String GetDataTypeName(int i);
    DateTime GetDateTime(int i);
    Decimal GetDecimal(int i);
    double GetDouble(int i);
    Type GetFieldType(int i);
    /**
     * The Java float result matches the System.Single return type in the metadata.
     */
    float GetFloat(int i);
    Guid GetGuid(int i);
    short GetInt16(int i);
    int GetInt32(int i);
    long GetInt64(int i);
    String GetName(int i);
    /**
     * Takes a column name instead of an ordinal and returns an int; the metadata records
     * System.String in and System.Int32 out.
     */
    int GetOrdinal(String name);
    String GetString(int i);
    Object GetValue(int i);
    /**
     * Takes an Object[] argument instead of an ordinal and returns an int, recorded as
     * System.Object[] and System.Int32.
     */
    int GetValues(Object[] values);
    boolean IsDBNull(int i);
    /**
     * Accessor behind the FieldCount property registered in createPropertyData.
     */
    int get_FieldCount();
    /**
     * The two get_Item overloads back the two Item property entries, which are told apart only by
     * their index type strings System.String; and System.Int32;.
     */
    Object get_Item(String arg0);
    Object get_Item(int arg0);


    /**
     * Type information for System.Data.IDataRecord.
     */
    public static class IDataRecordAttrib extends TypeInfo implements Cloneable {
        /**
         * Same values as the constants on the enclosing interface.
         */
        public static final long serialVersionUID =  13303790L;
        public static final long versionSignature =  1355918497L;

        /**
         * Built eagerly through createInstance when the class initialises, giving one shared
         * instance.
         */
        public static final IDataRecordAttrib _INSTANCE = createInstance();

        /**
         * Cache of the DefaultMemberAttribute Type; it stays null until the first call to the
         * IDataRecord lookup method fills it, and later calls reuse it.
         */
        private static Type defaultMemberAttributeType;

        /**
         * No-argument constructor that createInstance calls.
         */
        public IDataRecordAttrib() {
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

            // Create method info data for GetBoolean
            ParameterInfo[] getBoolean_parameters = new ParameterInfo[2];
            // Slot 0 holds the return type, with a null name and position 0; each real parameter
            // follows with its name and a position starting at 1.
            getBoolean_parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            getBoolean_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            // Registers GetBoolean with its parameter array. The numeric argument 1478 is shared
            // by every ordinary method entry in this class, while the get_ accessors further down
            // pass 3526.
            addMethodData(
                "GetBoolean",
                null,
                1478,
                0,
                null,
                null,
                getBoolean_parameters);
        
            // Create method info data for GetByte
            ParameterInfo[] getByte_parameters = new ParameterInfo[2];
            getByte_parameters[0] = createParameterInfo(null, "System.Byte", 0, 0);
            getByte_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetByte",
                null,
                1478,
                0,
                null,
                null,
                getByte_parameters);
        
            // Create method info data for GetBytes
            ParameterInfo[] getBytes_parameters = new ParameterInfo[6];
            // Six slots: the System.Int64 return plus five parameters, numbered 1 to 5 in the same
            // order as the Java signature.
            getBytes_parameters[0] = createParameterInfo(null, "System.Int64", 0, 0);
            getBytes_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            getBytes_parameters[2] = createParameterInfo("fieldOffset", "System.Int64", 2, 0);
            // Recorded as System.Byte[] even though the Java method takes a ClrUInt8Array.
            getBytes_parameters[3] = createParameterInfo("buffer", "System.Byte[]", 3, 0);
            getBytes_parameters[4] = createParameterInfo("bufferOffset", "System.Int32", 4, 0);
            getBytes_parameters[5] = createParameterInfo("length", "System.Int32", 5, 0);
            addMethodData(
                "GetBytes",
                null,
                1478,
                0,
                null,
                null,
                getBytes_parameters);
        
            // Create method info data for GetChar
            ParameterInfo[] getChar_parameters = new ParameterInfo[2];
            getChar_parameters[0] = createParameterInfo(null, "System.Char", 0, 0);
            getChar_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetChar",
                null,
                1478,
                0,
                null,
                null,
                getChar_parameters);
        
            // Create method info data for GetChars
            ParameterInfo[] getChars_parameters = new ParameterInfo[6];
            getChars_parameters[0] = createParameterInfo(null, "System.Int64", 0, 0);
            getChars_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            getChars_parameters[2] = createParameterInfo("fieldOffset", "System.Int64", 2, 0);
            // Character buffer recorded as System.Char[], matching the char[] parameter of
            // GetChars.
            getChars_parameters[3] = createParameterInfo("buffer", "System.Char[]", 3, 0);
            getChars_parameters[4] = createParameterInfo("bufferOffset", "System.Int32", 4, 0);
            getChars_parameters[5] = createParameterInfo("length", "System.Int32", 5, 0);
            addMethodData(
                "GetChars",
                null,
                1478,
                0,
                null,
                null,
                getChars_parameters);
        
            // Create method info data for GetData
            ParameterInfo[] getData_parameters = new ParameterInfo[2];
            // GetData's return slot names the reader interface rather than a column value type.
            getData_parameters[0] = createParameterInfo(null, "System.Data.IDataReader", 0, 0);
            getData_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetData",
                null,
                1478,
                0,
                null,
                null,
                getData_parameters);
        
            // Create method info data for GetDataTypeName
            ParameterInfo[] getDataTypeName_parameters = new ParameterInfo[2];
            getDataTypeName_parameters[0] = createParameterInfo(null, "System.String", 0, 0);
            getDataTypeName_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetDataTypeName",
                null,
                1478,
                0,
                null,
                null,
                getDataTypeName_parameters);
        
            // Create method info data for GetDateTime
            ParameterInfo[] getDateTime_parameters = new ParameterInfo[2];
            getDateTime_parameters[0] = createParameterInfo(null, "System.DateTime", 0, 0);
            getDateTime_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetDateTime",
                null,
                1478,
                0,
                null,
                null,
                getDateTime_parameters);
        
            // Create method info data for GetDecimal
            ParameterInfo[] getDecimal_parameters = new ParameterInfo[2];
            getDecimal_parameters[0] = createParameterInfo(null, "System.Decimal", 0, 0);
            getDecimal_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetDecimal",
                null,
                1478,
                0,
                null,
                null,
                getDecimal_parameters);
        
            // Create method info data for GetDouble
            ParameterInfo[] getDouble_parameters = new ParameterInfo[2];
            getDouble_parameters[0] = createParameterInfo(null, "System.Double", 0, 0);
            getDouble_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetDouble",
                null,
                1478,
                0,
                null,
                null,
                getDouble_parameters);
        
            // Create method info data for GetFieldType
            ParameterInfo[] getFieldType_parameters = new ParameterInfo[2];
            getFieldType_parameters[0] = createParameterInfo(null, "System.Type", 0, 0);
            getFieldType_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetFieldType",
                null,
                1478,
                0,
                null,
                null,
                getFieldType_parameters);
        
            // Create method info data for GetFloat
            ParameterInfo[] getFloat_parameters = new ParameterInfo[2];
            // System.Single is the metadata name for the Java float result.
            getFloat_parameters[0] = createParameterInfo(null, "System.Single", 0, 0);
            getFloat_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetFloat",
                null,
                1478,
                0,
                null,
                null,
                getFloat_parameters);
        
            // Create method info data for GetGuid
            ParameterInfo[] getGuid_parameters = new ParameterInfo[2];
            getGuid_parameters[0] = createParameterInfo(null, "System.Guid", 0, 0);
            getGuid_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetGuid",
                null,
                1478,
                0,
                null,
                null,
                getGuid_parameters);
        
            // Create method info data for GetInt16
            ParameterInfo[] getInt16_parameters = new ParameterInfo[2];
            getInt16_parameters[0] = createParameterInfo(null, "System.Int16", 0, 0);
            getInt16_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetInt16",
                null,
                1478,
                0,
                null,
                null,
                getInt16_parameters);
        
            // Create method info data for GetInt32
            ParameterInfo[] getInt32_parameters = new ParameterInfo[2];
            getInt32_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            getInt32_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetInt32",
                null,
                1478,
                0,
                null,
                null,
                getInt32_parameters);
        
            // Create method info data for GetInt64
            ParameterInfo[] getInt64_parameters = new ParameterInfo[2];
            getInt64_parameters[0] = createParameterInfo(null, "System.Int64", 0, 0);
            getInt64_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetInt64",
                null,
                1478,
                0,
                null,
                null,
                getInt64_parameters);
        
            // Create method info data for GetName
            ParameterInfo[] getName_parameters = new ParameterInfo[2];
            getName_parameters[0] = createParameterInfo(null, "System.String", 0, 0);
            getName_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetName",
                null,
                1478,
                0,
                null,
                null,
                getName_parameters);
        
            // Create method info data for GetOrdinal
            ParameterInfo[] getOrdinal_parameters = new ParameterInfo[2];
            getOrdinal_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            // Unlike the other one-argument entries, the parameter here is name of type
            // System.String, not the ordinal i.
            getOrdinal_parameters[1] = createParameterInfo("name", "System.String", 1, 0);
            addMethodData(
                "GetOrdinal",
                null,
                1478,
                0,
                null,
                null,
                getOrdinal_parameters);
        
            // Create method info data for GetString
            ParameterInfo[] getString_parameters = new ParameterInfo[2];
            getString_parameters[0] = createParameterInfo(null, "System.String", 0, 0);
            getString_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetString",
                null,
                1478,
                0,
                null,
                null,
                getString_parameters);
        
            // Create method info data for GetValue
            ParameterInfo[] getValue_parameters = new ParameterInfo[2];
            getValue_parameters[0] = createParameterInfo(null, "System.Object", 0, 0);
            getValue_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "GetValue",
                null,
                1478,
                0,
                null,
                null,
                getValue_parameters);
        
            // Create method info data for GetValues
            ParameterInfo[] getValues_parameters = new ParameterInfo[2];
            getValues_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            // The parameter here is values, an array (System.Object[]), rather than a column
            // ordinal.
            getValues_parameters[1] = createParameterInfo("values", "System.Object[]", 1, 0);
            addMethodData(
                "GetValues",
                null,
                1478,
                0,
                null,
                null,
                getValues_parameters);
        
            // Create method info data for IsDBNull
            ParameterInfo[] isDBNull_parameters = new ParameterInfo[2];
            isDBNull_parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            isDBNull_parameters[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "IsDBNull",
                null,
                1478,
                0,
                null,
                null,
                isDBNull_parameters);
        
            // Create method info data for get_FieldCount
            ParameterInfo[] get_FieldCount_parameters = new ParameterInfo[1];
            // A one-slot array, because get_FieldCount has a return type and no parameters.
            get_FieldCount_parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
            // Accessor entries pass 3526 where ordinary methods pass 1478.
            addMethodData(
                "get_FieldCount",
                null,
                3526,
                0,
                null,
                null,
                get_FieldCount_parameters);
        
            // Create method info data for get_Item
            ParameterInfo[] get_Item_parameters = new ParameterInfo[2];
            // First of two get_Item entries with the same name. The two differ only in slot 1:
            // name of type System.String here, i of type System.Int32 in the next entry.
            get_Item_parameters[0] = createParameterInfo(null, "System.Object", 0, 0);
            get_Item_parameters[1] = createParameterInfo("name", "System.String", 1, 0);
            addMethodData(
                "get_Item",
                null,
                3526,
                0,
                null,
                null,
                get_Item_parameters);
        
            // Create method info data for get_Item
            ParameterInfo[] get_Item_parameters1 = new ParameterInfo[2];
            // Own array for the int-indexed overload, matching get_Item(int), with i as a
            // System.Int32 parameter at position 1.
            get_Item_parameters1[0] = createParameterInfo(null, "System.Object", 0, 0);
            get_Item_parameters1[1] = createParameterInfo("i", "System.Int32", 1, 0);
            addMethodData(
                "get_Item",
                null,
                3526,
                0,
                null,
                null,
                get_Item_parameters1);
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
                "FieldCount",
                "System.Int32",
                0,
                "get_FieldCount",
                null,
                null,
                null);
        
            // Create property info data
            addPropertyData(
                "Item",
                "System.Object",
                0,
                "get_Item",
                null,
                "System.String;",
                null);
        
            // Create property info data
            addPropertyData(
                "Item",
                "System.Object",
                0,
                "get_Item",
                null,
                "System.Int32;",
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
                "System.Data.IDataRecord",
                "System.Data",
                161,
                "IDataRecord");
        }


        /**
         * Returns the DefaultMemberAttribute of the type, or a boxed true
         * when only asked whether it is defined.
         */
        public Object [] IDataRecord(Type attribType, boolean isDefined)
            throws ClassNotFoundException {

            // The result is always a one-element array; slot 0 stays null unless the requested
            // type matches.
            Object [] attributes = new Object[1];

            // Resolves the Type once. The CLR type name is mapped to a Java class name, loaded
            // with Class.forName (a ClassNotFoundException propagates to the caller), and then
            // wrapped as a Type.
            if(defaultMemberAttributeType == null) {
                defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }

            // Checks whether attribType is assignable from the cached DefaultMemberAttribute type;
            // for any other requested type the method returns the array with its element still
            // null.
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType))) {

                // With isDefined false, the caller gets the attribute itself, built naming Item,
                // the indexer registered in createPropertyData. With isDefined true, only a boxed
                // true comes back as a presence marker.
                if(!isDefined) {
                    attributes[0] = createDefaultMemberAttribute("Item");
                } else {
                    if(attribType != null) {
                        // Boxer.Box wraps the primitive true so it fits in the Object[] result.
                        attributes[0] = Boxer.Box(true);
                    }
                }
            }
            return attributes;
        }


        /**
         * Passes realType on to TypeInfo; createInstance uses the no-argument constructor instead.
         */
        public IDataRecordAttrib(ITypeable realType) {
            super(realType);
        }


        /**
         * Factory behind _INSTANCE; returns a new instance on each call.
         */
        public static IDataRecordAttrib createInstance() {
            return new IDataRecordAttrib();
        }

        /**
         * Wraps the DefaultMemberAttribute constructor; the lookup method passes "Item" as param0.
         */
        public static DefaultMemberAttribute createDefaultMemberAttribute(String param0) {
            return new DefaultMemberAttribute(param0);
        }
    } /* End static class */


} /* End interface System.Data.IDataRecord */

package system.Runtime.Serialization.Formatters.Binary;

import clr.System.ObjectStaticWrapper;
import system.ClrBoolean;
import system.Convert;
import system.IO.BinaryWriter;
import system.Reflection.Assembly;
import system.Runtime.Serialization.ObjectIDGenerator;
import system.Type;

/**
 * Stand-in for the writer of the .NET binary serialization format: it writes the records the type
 * metadata asks for (assembly records, member type codes and type specs, member values). An object
 * met as a member value is written as a reference to its id; writing the referenced objects (the
 * object graph) is not part of it. Value types other than primitives are referenced the same way
 * instead of being written inline.
 */
public class ObjectWriter extends system.Object {
    // PrimitiveTypeEnum code for each TypeCode from 3 (Boolean) to 16 (DateTime)
    private static final int[] PRIMITIVE_CODES = {1, 3, 10, 2, 7, 14, 8, 15, 9, 16, 11, 6, 5, 13};

    /**
     * Assemblies and objects draw ids from this one generator, so they share a single id sequence.
     */
    private final ObjectIDGenerator _ids = new ObjectIDGenerator();
    private final java.util.Map<String, Integer> _assemblies = new java.util.HashMap<>();

    /**
     * Writes the assembly record the first time an assembly is met (the core library has none) and
     * returns its id; -1 for the core library.
     */
    public int WriteAssembly(BinaryWriter writer, Assembly assembly) {
        String name = assembly.get_FullName();
        // The core library is the assembly of the string type. It gets no record, only -1.
        if (name.equals(ObjectStaticWrapper.GetType("").get_Assembly().get_FullName())) {
            return -1;
        }
        Integer id = _assemblies.get(name);
        if (id == null) {
            // Only the first meeting writes the record: code byte 12, the id, then the name.
            id = (int) _ids.GetId(name, new ClrBoolean());
            _assemblies.put(name, id);
            writer.Write$V$BinaryWriter$UB$(12);
            writer.Write(id.intValue());
            writer.Write(name);
        }
        return id;
    }

    /** Writes the BinaryTypeEnum code of a member type. */
    public static void WriteTypeCode(BinaryWriter writer, Type type) {
        writer.Write$V$BinaryWriter$UB$(typeTag(type));
    }

    /** Writes what the type code of the type needs after it: primitive code, type name, assembly id. */
    public void WriteTypeSpec(BinaryWriter writer, Type type) {
        switch (typeTag(type)) {
            case 0:
                writer.Write$V$BinaryWriter$UB$(primitiveCode(type));
                break;
            case 3:
                writer.Write(type.get_FullName());
                break;
            case 4:
                writer.Write(type.get_FullName());
                // This needs the id that WriteAssembly recorded. If the assembly was not written
                // first, the lookup yields null and unboxing throws NullPointerException.
                writer.Write(_assemblies.get(type.get_Assembly().get_FullName()).intValue());
                break;
            case 7:
                // Writes only the element's primitive code; tag 7 is given only to one-level
                // arrays of primitives.
                writer.Write$V$BinaryWriter$UB$(primitiveCode(type.GetElementType()));
                break;
            default:
                break;
        }
    }

    /** Writes a member value of the declared type valueType. */
    public void WriteValue(BinaryWriter writer, Type valueType, Object val) {
        // A null value is the single byte 10, whatever the declared type.
        if (val == null) {
            writer.Write$V$BinaryWriter$UB$(10);
            return;
        }
        Type actual = ObjectStaticWrapper.GetType(val);
        if (isPrimitive(actual)) {
            // A primitive under a non-primitive declared type, such as Object, carries code 8 and
            // its own primitive code, since the member type does not say which primitive it is.
            if (!isPrimitive(valueType)) {
                writer.Write$V$BinaryWriter$UB$(8);
                writer.Write$V$BinaryWriter$UB$(primitiveCode(actual));
            }
            writePrimitive(writer, Type.GetTypeCode(actual), val);
            return;
        }
        ClrBoolean firstTime = new ClrBoolean();
        int id = (int) _ids.GetId(val, firstTime);
        // A string is written inline only the first time; later occurrences refer to its id with
        // code 9.
        if (val instanceof String && firstTime.getValue() == ClrBoolean.True) {
            writer.Write$V$BinaryWriter$UB$(6);
            writer.Write(id);
            writer.Write((String) val);
            return;
        }
        // Every other non-null value, value types included, becomes code 9 followed by its id.
        writer.Write$V$BinaryWriter$UB$(9);
        writer.Write(id);
    }

    private static boolean isPrimitive(Type type) {
        int code = Type.GetTypeCode(type);
        // Type codes 3 to 16 inclusive: 14 codes for the 14 entries of PRIMITIVE_CODES.
        return code >= 3 && code <= 16;
    }

    private static int primitiveCode(Type type) {
        // Offset by 3: type code 9 reads PRIMITIVE_CODES[6], which is 8.
        return PRIMITIVE_CODES[Type.GetTypeCode(type) - 3];
    }

    // BinaryTypeEnum: 0 primitive, 1 string, 2 object, 3 core library class, 4 other class,
    // 5 object array, 6 string array, 7 primitive array
    private static int typeTag(Type type) {
        if (isPrimitive(type)) {
            return 0;
        }
        String name = type.get_FullName();
        if (name.equals("System.String")) {
            return 1;
        }
        if (name.equals("System.Object")) {
            return 2;
        }
        // Arrays of arrays, and arrays of other element types, fall through to the class tags 3
        // and 4.
        if (type.get_IsArray() && !type.GetElementType().get_IsArray()) {
            String element = type.GetElementType().get_FullName();
            if (element.equals("System.Object")) {
                return 5;
            }
            if (element.equals("System.String")) {
                return 6;
            }
            if (isPrimitive(type.GetElementType())) {
                return 7;
            }
        }
        return type.get_Assembly().get_FullName().equals(ObjectStaticWrapper.GetType("").get_Assembly().get_FullName()) ? 3 : 4;
    }

    // Java boxes (Integer, Boolean, ...) give their value directly, the runtime's boxes through Convert
    private static void writePrimitive(BinaryWriter writer, int typeCode, Object val) {
        Number n = val instanceof Number ? (Number) val : null;
        switch (typeCode) {
            // Number covers every numeric case, so Convert runs only for values that are not Java
            // boxes.
            case 3: writer.Write(val instanceof Boolean ? (Boolean) val : Convert.ToBoolean(val)); break;
            case 4: writer.Write(val instanceof Character ? (Character) val : Convert.ToChar(val)); break;
            case 5: writer.Write$V$BinaryWriter$UB$(n != null ? n.intValue() : Convert.ToSByte(val)); break;
            case 6: writer.Write$V$BinaryWriter$UB$(n != null ? n.intValue() : Convert.ToByte(val)); break;
            case 7: writer.Write(n != null ? n.shortValue() : Convert.ToInt16(val)); break;
            case 8: writer.Write$V$BinaryWriter$US$(n != null ? n.intValue() : Convert.ToUInt16(val)); break;
            case 9: writer.Write(n != null ? n.intValue() : Convert.ToInt32(val)); break;
            case 10: writer.Write$V$BinaryWriter$UI$(n != null ? n.intValue() : Convert.ToUInt32(val)); break;
            case 11: writer.Write(n != null ? n.longValue() : Convert.ToInt64(val)); break;
            case 12: writer.Write(n != null ? n.longValue() : Convert.ToUInt64(val)); break;
            case 13: writer.Write(n != null ? n.floatValue() : Convert.ToSingle(val)); break;
            case 14: writer.Write(n != null ? n.doubleValue() : Convert.ToDouble(val)); break;
            // Code 15 goes out as its toString text. The default branch is reached only for 16
            // here, since isPrimitive limits the codes, and it casts to DateTime and writes its
            // ticks.
            case 15: writer.Write(val.toString()); break;
            default: writer.Write(((system.DateTime) val).get_Ticks()); break;
        }
    }
}

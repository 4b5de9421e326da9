/*
 * Writes a DBNull as a placeholder and restores the shared DBNull.Value. addToSerializationInfo
 * retypes the info as SerializationHolder and, for a DBNull, stores type 1. The deserialization
 * constructor reads that value back, and GetRealObject turns it into DBNull.Value.
 */
package system.Runtime.Serialization;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.DBNull;
import system.Environment;
import system.NotSupportedException;

public class SerializationHolder implements ISerializable, Serializable, IObjectReference
{
    public final static int DBNULL = 1;
    private int _type;
static Class serializationHolderClass;
    /**
     * Leaves _type at 0, which GetRealObject rejects with an ArgumentException.
     */
    public SerializationHolder(final ITypeable a) {}

    protected SerializationHolder(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }
        _type = info.GetInt32("type");
    }
    public static void addToSerializationInfo(Object obj, SerializationInfo info, StreamingContext context) {
        info.SetType(ObjectStaticWrapper.GetType(serializationHolderClass == null ? (serializationHolderClass = loadClass("system.Runtime.Serialization.SerializationHolder")) : serializationHolderClass));
        // Only a DBNull writes the type entry; any other object gets the holder type with no type
        // value.
        if (obj instanceof DBNull) {
            info.AddValue_Int("type", 1);
        }
    }
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        throw new NotSupportedException(Environment.GetResourceString("NotSupported_UnitySerHolder"));
    }
    public Object GetRealObject(StreamingContext context) {
        switch (_type) {
            case 1 /*DBNULL*/:
                return DBNull.Value;
            default:
                throw new ArgumentException(Environment.GetResourceString("Argument_InvalidUnity"));
        }
    }
    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
     * throws clause.
     */
    static Class loadClass(String theClass) {
        try {
            return Class.forName(theClass);
        }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}

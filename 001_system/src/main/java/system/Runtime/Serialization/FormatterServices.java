package system.Runtime.Serialization;

import clr.System.ObjectStaticWrapper;

import java.io.ObjectStreamException;

import system.ArgumentNullException;
import system.Type;
import system.Reflection.FieldInfo;
import system.Reflection.MemberInfo;

/**
 * Ties .NET serialization to Java serialization. An ISerializable object is written as the
 * SerializationInfo its GetObjectData fills, and read back through that info; the formatter at
 * work on this thread supplies the streaming context.
 */
public final class FormatterServices {
    /**
     * Holds one formatter per thread, so serializations on other threads keep their own streaming
     * context.
     */
    private static final ThreadLocal CURRENT_FORMATTER = new ThreadLocal();
    /** Instance, Public and NonPublic fields. */
    private static final int INSTANCE_FIELDS = 4 | 16 | 32;

    private FormatterServices() {
    }

    public static void setCurrentFormatter(IFormatter formatter) {
        CURRENT_FORMATTER.set(formatter);
    }

    public static IFormatter getCurrentFormatter() {
        return (IFormatter) CURRENT_FORMATTER.get();
    }

    /**
     * Call this when a formatter is done, or later work on the same thread still sees its context.
     */
    public static void removeCurrentFormatter() {
        CURRENT_FORMATTER.remove();
    }

    /** The current formatter's context, or a context of all states when none is at work. */
    public static StreamingContext getCurrentStreamingContext() {
        IFormatter formatter = getCurrentFormatter();
        return formatter != null ? formatter.get_Context() : new StreamingContext(StreamingContextStates.All);
    }

    /**
     * What Java serialization writes in place of obj: the filled SerializationInfo for an
     * ISerializable, else obj itself.
     */
    public static Object writeObject(Object obj) {
        if (!(obj instanceof ISerializable)) {
            return obj;
        }
        // A fresh info on every call, typed with obj's runtime type rather than a declared one.
        SerializationInfo info = new SerializationInfo(ObjectStaticWrapper.GetType(obj), new FormatterConverter());
        ((ISerializable) obj).GetObjectData(info, getCurrentStreamingContext());
        return info;
    }

    /**
     * The object a deserialized stand-in stands for: a SerializationInfo is turned back into its
     * object, an IObjectReference into its real object.
     */
    public static Object readResolve(Object obj) throws ObjectStreamException {
        // A SerializationInfo is resolved through its own readResolve, and that result is not
        // checked again for IObjectReference.
        if (obj instanceof SerializationInfo) {
            return ((SerializationInfo) obj).readResolve();
        }
        if (obj instanceof IObjectReference) {
            return ((IObjectReference) obj).GetRealObject(getCurrentStreamingContext());
        }
        return obj;
    }

    /** The instance fields of type that are not marked NotSerialized. */
    public static MemberInfo[] GetSerializableMembers(Type type, StreamingContext context) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        FieldInfo[] fields = type.GetFields(INSTANCE_FIELDS);
        java.util.ArrayList result = new java.util.ArrayList();
        for (int i = 0; i < fields.length; i++) {
            // Static fields and fields marked NotSerialized are skipped; with none left, the
            // result is an empty array.
            if (!fields[i].get_IsStatic() && !fields[i].get_IsNotSerialized()) {
                result.add(fields[i]);
            }
        }
        return (MemberInfo[]) result.toArray(new MemberInfo[result.size()]);
    }

    /** The values of members (fields) in obj, in the same order. */
    public static Object[] GetObjectData(Object obj, MemberInfo[] members) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        if (members == null) {
            throw new ArgumentNullException("members");
        }
        Object[] data = new Object[members.length];
        for (int i = 0; i < members.length; i++) {
            // Every member must be a FieldInfo, or the cast throws ClassCastException; a null
            // entry fails too. Values keep the order of members.
            data[i] = ((FieldInfo) members[i]).GetValue(obj);
        }
        return data;
    }
}

package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.lang.ref.Reference;

import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * Represents a weak reference, which references an object while still allowing that object to be reclaimed by garbage collection.
 * Not all methods defined in .Net WeakReference class are implemented in this version
 */
public class WeakReference extends Object implements Serializable, ISerializable {

    private Reference _reference;
    private boolean _trackResurrection;

    /**
     * Initializes a new instance of the <code>WeakReference</code> class, referencing the specified object.
     */
    public WeakReference(java.lang.Object target) {
        // Only a weak reference is held, so the target can be reclaimed and get_Target can return
        // null at any time.
        _reference = new java.lang.ref.WeakReference(target);
    }

    /**
     * Safe constuctor
     */
    public WeakReference(ITypeable r) {
    }

    /**
     * Restores a <code>WeakReference</code> from serialized data.
     */
    public WeakReference(SerializationInfo info, StreamingContext context) {
        // The target is read back as a plain object and wrapped weakly again. If nothing else
        // holds it strongly, it can be collected right after deserialization.
        _reference = new java.lang.ref.WeakReference(info.GetValue("TrackedObject", ObjectStaticWrapper.GetType(objectClass == null
                ? (objectClass = classForName("java.lang.Object")) : objectClass)));
        this._trackResurrection = info.GetBoolean("TrackResurrection");
    }

    /**
     * Initializes a new instance of the <code>WeakReference</code> class, referencing the specified object and using the specified resurrection tracking.
     * not supported
     * @throws NotImplementedException
     */
    public WeakReference(java.lang.Object target, boolean trackResurrection) {
        throw new NotImplementedException("This constructor in class WeakReference is not supported");

    }

    /**
     * Gets or sets the object (the target) referenced by the current <code>WeakReference</code> object.
     */
    public void set_Target(java.lang.Object value) {
        // The old reference is cleared before it is replaced, so that holder no longer reaches the
        // previous target.
        _reference.clear();
        _reference = new java.lang.ref.WeakReference(value);
    }

    /**
     * Gets or sets the object (the target) referenced by the current <code>WeakReference</code> object.
     */
    public java.lang.Object get_Target() {
        return _reference.get();
    }

    /**
     * Gets whether the referenced object is tracked after it is finalized.
     */
    public boolean get_TrackResurrection() {
        return this._trackResurrection;
    }

    /**
     * Gets an indication whether the object referenced by the current <code>WeakReference</code> object has been garbage collected.
     */
    public boolean get_IsAlive() {
        // The answer can change as soon as it is returned. To use the target, call get_Target once
        // and test that result for null.
        return _reference.get() != null;
    }

    /**
     * Sets the <code>SerializationInfo</code> object with the data needed to serialize the target object referenced by the current <code>WeakReference</code> object.
     * @param info The object to populate with data.
     * @param context The destination for this serialization.
     */
    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        // If the target has already been collected, null is stored.
        info.AddValue("TrackedObject", _reference.get());
        info.AddValue("TrackResurrection", _trackResurrection);
    }

    /**
     * Cached <code>java.lang.Object</code> class
     */
    static Class objectClass;

    /**
     * Loads a class by name
     */
    static Class classForName(String className) {
        // A missing class is turned into an Error, so callers need no checked exception. The
        // result is cached in objectClass by the deserializing constructor.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}

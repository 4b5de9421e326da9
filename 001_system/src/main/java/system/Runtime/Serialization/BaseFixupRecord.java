package system.Runtime.Serialization;

/**
 * A pending fixup during deserialization: the object ObjectToBeFixed refers to ObjectRequired,
 * which was not yet built when the reference was read; FixupImpl stores the reference once it is.
 */
public abstract class BaseFixupRecord extends system.Object {
    public ObjectRecord ObjectToBeFixed;
    public ObjectRecord ObjectRequired;

    public BaseFixupRecord(ObjectRecord objectToBeFixed, ObjectRecord objectRequired) {
        ObjectToBeFixed = objectToBeFixed;
        ObjectRequired = objectRequired;
    }

    public BaseFixupRecord(clr.compiler.ITypeable t) {
        // This form leaves both records null; they are public fields and can be assigned later.
        super(t);
    }

    protected abstract void FixupImpl(ObjectManager manager);
}

package system;

import clr.System.ObjectStaticWrapper;

import java.io.Serializable;

import system.Runtime.Serialization.IObjectReference;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

/**
 * Stands for a delegate in a serialized graph: the delegate type, its target and its method
 * name, from which GetRealObject builds the delegate again.
 */
public final class DelegateSerializationHolder implements IObjectReference, Serializable {
    public static final long serialVersionUID = 13303790L;

    private final String _delegateType;
    private final java.lang.Object _target;
    private final String _targetTypeName;
    private final String _methodName;

    /** Writes d into info as a holder of its type, target and method. */
    public static void GetDelegateData(Delegate d, SerializationInfo info, StreamingContext context) {
        if (d == null) {
            throw new ArgumentNullException("delegate");
        }
        if (info == null) {
            throw new ArgumentNullException("info");
        }
        // The holder's type is recorded, so reading back builds a holder; GetRealObject then
        // supplies the delegate.
        info.SetType(ObjectStaticWrapper.GetType(DelegateSerializationHolder.class));
        info.AddValue("DelegateType", ObjectStaticWrapper.GetType(d).get_FullName());
        // Null for a static method; GetRealObject uses this to choose the form of CreateDelegate.
        info.AddValue("Target", d.get_Target());
        // Kept so a method without a target can be found again by its declaring type.
        info.AddValue("TargetTypeName", d.get_Method().get_DeclaringType().get_FullName());
        info.AddValue("MethodName", d.get_Method().get_Name());
    }

    /**
     * Private: instances are made only through serialization, from the four values GetDelegateData
     * writes.
     */
    private DelegateSerializationHolder(SerializationInfo info, StreamingContext context) {
        _delegateType = info.GetString("DelegateType");
        _target = info.GetValue("Target", ObjectStaticWrapper.GetType(java.lang.Object.class));
        _targetTypeName = info.GetString("TargetTypeName");
        _methodName = info.GetString("MethodName");
    }

    public java.lang.Object GetRealObject(StreamingContext context) {
        Type type = Type.GetType(_delegateType);
        if (_target != null) {
            return Delegate.CreateDelegate(type, _target, _methodName);
        }
        return Delegate.CreateDelegate(type, Type.GetType(_targetTypeName), _methodName);
    }
}

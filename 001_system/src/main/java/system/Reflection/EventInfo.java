/*
 * Describes one event through its add, remove and raise accessor methods plus a name, attribute
 * flags and a handler type. Attaching or detaching a handler just invokes the matching public
 * accessor on the target with the delegate as the only argument. Values not passed in are filled
 * lazily from the accessors: the name from the accessor's method name, the handler type from the
 * add method's parameters, and the reflected type from the add or remove method. Each of these
 * lazy paths reads the add method first and falls back to the remove method.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.util.Comparator;

import system.Delegate;
import system.Environment;
import system.InvalidOperationException;
import system.Type;

public class EventInfo extends MemberInfo implements ICustomAttributeProvider {


    /**
     * Is a <code>Comparator</code> that orders two
     * <code>EventInfo</code> objects.
     **/
    public static final Comparator COMPARATOR = new OrderComparator();

    /**
     * The add and remove accessors serve as the fallback source for the declaring type, reflected
     * type and name, so at least one of them is expected to be set.
     */
    private MethodInfo _addMethod;
    private MethodInfo _removeMethod;
    private MethodInfo _raiseMethod;
    /**
     * Stays null when the accessor-only constructor is used, until get_Name derives it.
     */
    private String _name;
    private int _flags;
    /**
     * Stays null when the accessor-only constructor is used or the type was not found, until
     * get_EventHandlerType searches the add method's parameters for it.
     */
    private Type _eventType;

    /**
     * Caches the system.Delegate class after the first lookup in get_EventHandlerType.
     */
    static Class delegateClassRef;

    /**
     * Initializes a new <code>EventInfo</code> instance.
     *
     * @param iTypeable the <code>ITypeable</code> instance
     */
    public EventInfo(ITypeable iTypeable) {
        super(iTypeable);
    }

    public EventInfo(String eventName, String eventType, int flags,
                     MethodInfo addMethod, MethodInfo removeMethod,
                     MethodInfo fireMethod, String customAttributes,
                     ClassLoader loader) {
        _flags = flags;
        _name = eventName;
        // Without a loader the name is resolved by the one-argument Type.GetType; with one, the
        // three-argument overload is used with that loader.
        if (loader == null) {
            _eventType = Type.GetType(eventType);
        } else {
            _eventType = Type.GetType(eventType, false, loader);
        }
        _addMethod = addMethod;
        _removeMethod = removeMethod;
        _raiseMethod = fireMethod;
        // The custom attribute string is handed to initAttribMethod, and the result becomes the
        // source of this event's attributes.
        _customAttibutesMethod = initAttribMethod(customAttributes);
    }

    public EventInfo(EventInfo e, Type reflectedType) {
        _flags = e._flags;
        _name = e._name;
        _eventType = e._eventType;
        _addMethod = e._addMethod;
        _removeMethod = e._removeMethod;
        _raiseMethod = e._raiseMethod;
        _customAttibutesMethod = e._customAttibutesMethod;
        // Shares the accessors and metadata of the given event but reports a different reflected
        // type.
        _reflectedType = reflectedType;
    }


    /**
     * Only the accessors are set; name, event type and reflected type are derived later from them,
     * and the flags stay 0.
     */
    public EventInfo(MethodInfo addMethod, MethodInfo removeMethod) {
        _addMethod = addMethod;
        _removeMethod = removeMethod;
    }

    public int get_Attributes() {
        return _flags;
    }

    public MethodInfo GetRaiseMethod(boolean nonPublic) {
        // With nonPublic true the raise method is returned whatever its visibility; otherwise a
        // non-public raise method yields null.
        if (nonPublic || _raiseMethod == null) return _raiseMethod;
        if (_raiseMethod.get_IsPublic()) return _raiseMethod;
        return null;
    }

    public MethodInfo GetRemoveMethod(boolean nonPublic) {
        if (nonPublic || _removeMethod == null) return _removeMethod;
        if (_removeMethod.get_IsPublic()) return _removeMethod;
        return null;
    }

    public MethodInfo GetAddMethod(boolean nonPublic) {
        if (_addMethod == null) return null;
        if (nonPublic || _addMethod.get_IsPublic()) return _addMethod;
        return null;
    }

    public int get_MemberType() {
        return MemberTypes.Event;
    }

    public MethodInfo GetAddMethod() {
        return GetAddMethod(false);
    }

    public MethodInfo GetRemoveMethod() {
        return GetRemoveMethod(false);
    }

    public MethodInfo GetRaiseMethod() {
        return GetRaiseMethod(false);
    }

    /**
     * Fails with InvalidOperationException when there is no add method or it is not public,
     * because GetAddMethod() passes nonPublic false.
     */
    public void AddEventHandler(Object target, Delegate handler) {
        MethodInfo mi = GetAddMethod();
        if (mi == null) {
            throw new InvalidOperationException(
                    Environment.GetResourceString("InvalidOperation_NoPublicAddMethod"));
        }
        // Pass the handler through with its own delegate type
        Delegate hand = handler;
        mi.Invoke(target, new Object[]{hand});
    }

    public void RemoveEventHandler(Object target, Delegate handler) {
        MethodInfo mi = GetRemoveMethod();
        if (mi == null) {
            throw new InvalidOperationException(Environment.GetResourceString("InvalidOperation_NoPublicRemoveMethod"));
        }
        // Pass the handler through with its own delegate type
        Delegate hand = handler;
        mi.Invoke(target, new Object[]{hand});
    }

    public Type get_EventHandlerType() {
        if (_eventType == null) {
            // We need to search it ourselves
            MethodInfo mi = GetAddMethod(true);
            ParameterInfo[] pi = mi.GetParameters();
            Class delClass = (delegateClassRef == null) ?
                    (delegateClassRef = classForName("system.Delegate")) : delegateClassRef;
            // Every parameter is checked, so if several are delegates, the last one assigned to
            // _eventType wins.
            for (int i = 0; i < pi.length; i++) {
                Type paramType = pi[i].get_ParameterType();
                Class paramClass = paramType.getWrappedClass();
                if (delClass.isAssignableFrom(paramClass)) {
                    _eventType = paramType;
                }
            }
        } else {
            return _eventType;
        }
        return _eventType;
    }

    public boolean get_IsSpecialName() {
        return ((_flags & EventAttributes.SpecialName) != 0);
    }

    public boolean get_IsMulticast() {
        return true;
    }

    public Type get_ReflectedType() {
        // The reflected type is taken once from an accessor and cached; the copy constructor sets
        // it up front instead.
        if (_reflectedType == null) {
            if (_addMethod != null) {
                _reflectedType = _addMethod.get_ReflectedType();
            } else {
                _reflectedType = _removeMethod.get_ReflectedType();
            }
        }
        return _reflectedType;
    }

    public Type get_DeclaringType() {
        if (_addMethod != null) {
            return _addMethod.get_DeclaringType();
        } else {
            return _removeMethod.get_DeclaringType();
        }
    }

    public String get_Name() {
        if (_name == null) {
            initName();
        }
        return _name;
    }

    private void initName() {
        String addMethodName = (_addMethod != null) ? _addMethod.get_Name() : _removeMethod.get_Name();
        // The name is the text after the first underscore, so "add_Click" gives "Click"; with no
        // underscore, indexOf returns -1 and the whole method name is kept.
        _name = addMethodName.substring(addMethodName.indexOf('_') + 1);
    }

    /**
     * Produces "<handler type> <event name>", using the short type name for primitive or nested
     * public/private types, the full toString otherwise, and "Void" when no handler type is found.
     */
    public String toString() {
        Type t = get_EventHandlerType();
        String tName;
        if (t == null) {
            tName = "Void";
        } else if (t.get_IsPrimitive() || t.get_IsNestedPublic() ||
                t.get_IsNestedPrivate()) {
            tName = t.get_Name();
        } else {
            tName = t.toString();
        }
        StringBuffer buff = new StringBuffer(tName);
        buff.append(" ").append(get_Name());
        return buff.toString();
    }

    public String ToString() {
        return toString();
    }

    /**
     * A missing class becomes NoClassDefFoundError, so callers need no checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static class OrderComparator extends MemberInfoOrderComparator {
        public OrderComparator(ITypeable iTypeable) {
            super(iTypeable);
        }

        public OrderComparator() {
        }

        /**
         * Passing anything but an EventInfo to this comparator fails with ClassCastException here.
         */
        protected MemberInfo makeCast(Object o1) {
            return (EventInfo) o1;
        }


    }
}

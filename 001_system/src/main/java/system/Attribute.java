/*
 * Provides a base class for attribute objects, where equality depends only on the runtime class,
 * together with static helpers that read custom attributes from members, parameters, modules and
 * assemblies. Each helper checks its arguments for null and then delegates to the element's own
 * GetCustomAttributes or IsDefined. When inherit is requested for properties, events and method
 * parameters, the helpers also climb base types for as long as the accessor or method reports
 * being overridden, merging what they find through MemberInfo helpers. The GetCustomAttribute
 * overloads reduce that array to zero or one result. Overloads without a type use
 * Type.AttributeType, and those without inherit pass false.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

import system.Reflection.AmbiguousMatchException;
import system.Reflection.Assembly;
import system.Reflection.EventInfo;
import system.Reflection.MemberInfo;
import system.Reflection.MethodInfo;
import system.Reflection.Module;
import system.Reflection.ParameterInfo;
import system.Reflection.PropertyInfo;

/**
 * Subclasses inherit class-based equality and hashing, so instances of one attribute class compare
 * equal whatever their field values.
 */
public abstract class Attribute extends Object implements Serializable {

    /**
     * Shared zero-length array that stands in when an element's lookup returns null, so these
     * helpers hand back an empty array instead of null.
     */
    private static final Attribute[] EMPTY_ATTRIBUTES_ARRAY = new Attribute[0];

    public Attribute() {
        super();
    }

    /**
     * The ITypeable argument is not used; construction is the same as the no-argument form.
     */
    public Attribute(ITypeable iTypeable) {
        super();
    }

    /**
     * Returns false at this level; a subclass can override it to report that it holds default
     * values.
     */
    public boolean IsDefaultAttribute() {
        return false;
    }

    /**
     * Matching falls back to Equals, so two attributes match exactly when they share a runtime
     * class.
     */
    public boolean Match(java.lang.Object obj) {
        return this.Equals(obj);
    }

    /**
     * Attributes of the same runtime class share one TypeId, the Type built from that class.
     */
    public java.lang.Object get_TypeId() {
        return Type.GetTypeFromHandle(this.getClass());
    }

    /**
     * Hashes the runtime class, so two attributes that are equal here always get the same hash
     * code.
     */
    public int hashCode() {
        return this.getClass().hashCode();
    }

    /**
     * Fields are ignored, so two AttributeUsageAttribute objects with different targets are still
     * equal; a null argument or one that is not an Attribute fails the instanceof test and yields
     * false.
     */
    public boolean Equals(java.lang.Object obj) {
        if (!(obj instanceof Attribute)) {
            return false;
        }
        return (this.getClass() == obj.getClass());
    }

    /**
     * Routes Java equality through the same class-only rule as hashCode, so hash-based collections
     * such as HashMap agree with Equals.
     */
    public boolean equals(java.lang.Object obj) {
        return Equals(obj);
    }

    public static Attribute[] GetCustomAttributes(MemberInfo element, Type type) {
        return GetCustomAttributes(element, type, false);
    }

    /**
     * With inherit false, or for members that are neither properties nor events, the element's own
     * result is returned after the null-to-empty step; inherit is still passed through to the
     * element's lookup.
     */
    public static Attribute[] GetCustomAttributes(MemberInfo element, Type type, boolean inherit) {
        if (element == null || type == null) {
            throw new ArgumentNullException();
        }
        java.lang.Object[] res = element.GetCustomAttributes(type, inherit);
        if (res == null) {
            res = EMPTY_ATTRIBUTES_ARRAY;
        }
        if (inherit) {
            if (element instanceof PropertyInfo || element instanceof EventInfo) {
                // resTypes maps each attribute type already present to its
                // AttributeUsageAttribute, and results keeps the attributes themselves;
                // checkAttributeCorrespondence receives both and decides whether an inherited
                // attribute is added.
                HashMap resTypes = new HashMap(16);
                ArrayList results = new ArrayList(16);
                if (res != null) {
                    for (int i = 0; i < res.length; i++) {
                        Type attrType = ObjectStaticWrapper.GetType(res[i]);
                        AttributeUsageAttribute attrUsage = MemberInfo.getAttributeUsage(attrType);
                        resTypes.put(attrType, attrUsage);
                        results.add(res[i]);
                    }
                }
                if (element instanceof PropertyInfo) {
                    PropertyInfo currentProp = (PropertyInfo) element;
                    // The getter is preferred and the setter is used when there is no getter; true
                    // includes non-public accessors. The loop climbs only while this accessor
                    // reports being overridden.
                    MethodInfo currentMethod = currentProp.GetGetMethod(true);
                    if (currentMethod == null) {
                        currentMethod = currentProp.GetSetMethod(true);
                    }
                    Type parent = null;
                    if (currentMethod != null) {
                        parent = currentMethod.get_DeclaringType();
                    }
                    // Each pass moves up one base type. The loop stops when there is no declaring
                    // type, no accessor, the accessor is not overridden, or the base type has no
                    // matching property.
                    while (true) {
                        if (parent == null || currentMethod == null || !currentMethod.isOverriden()) {
                            break;
                        }
                        parent = parent.get_BaseType();
                        // The base property must match both the name and the property type of the
                        // current one.
                        currentProp = parent.GetProperty(currentProp.get_Name(), currentProp.get_PropertyType());
                        if (currentProp == null) {
                            break;
                        }
                        // inherit is false here because the loop itself visits each ancestor in
                        // turn.
                        java.lang.Object[] inherited = currentProp.GetCustomAttributes(type, false);
                        for (int i2 = 0; i2 < inherited.length; i2++) {
                            MemberInfo.checkAttributeCorrespondence(inherited[i2], resTypes, results);
                        }
                        // The accessor is taken again from the base property, so the next step
                        // happens only if that level also overrides.
                        currentMethod = currentProp.GetGetMethod(true);
                        if (currentMethod == null) {
                            currentMethod = currentProp.GetSetMethod(true);
                        }
                    }
                } else if (element instanceof EventInfo) {
                    EventInfo currentEvent = (EventInfo) element;
                    // For events, only the add accessor decides whether to keep climbing; there is
                    // no fallback to the remove accessor.
                    MethodInfo currentMethod2 = currentEvent.GetAddMethod(true);
                    Type parent2 = null;
                    if (currentMethod2 != null) {
                        parent2 = currentMethod2.get_DeclaringType();
                    }
                    while (true) {
                        if (parent2 == null || currentMethod2 == null || !currentMethod2.isOverriden()) {
                            break;
                        }
                        parent2 = parent2.get_BaseType();
                        // A base event is matched by name alone.
                        currentEvent = parent2.GetEvent(currentEvent.get_Name());
                        if (currentEvent == null) {
                            break;
                        }
                        java.lang.Object[] inherited2 = currentEvent.GetCustomAttributes(type, false);
                        for (int i3 = 0; i3 < inherited2.length; i3++) {
                            MemberInfo.checkAttributeCorrespondence(inherited2[i3], resTypes, results);
                        }
                        currentMethod2 = currentEvent.GetAddMethod(true);
                    }
                }
                Class componentType = type == null ? Type.AttributeType.getWrappedClass() : type.getWrappedClass();
                // toArray fills a new array whose component type is the requested attribute class,
                // with the element's own attributes placed first, which lets the cast at the
                // return succeed.
                res = results.toArray((java.lang.Object[]) Array.newInstance(componentType, results.size()));
            }
        }
        return (Attribute[]) res;
    }

    public static Attribute[] GetCustomAttributes(MemberInfo element) {
        return GetCustomAttributes(element, false);
    }

    public static Attribute[] GetCustomAttributes(MemberInfo element, boolean inherit) {
        return GetCustomAttributes(element, Type.AttributeType, inherit);
    }

    public static Attribute[] GetCustomAttributes(ParameterInfo element, Type attributeType) {
        return GetCustomAttributes(element, attributeType, false);
    }

    /**
     * Follows the member version, except that the inheritance walk runs only when the parameter's
     * member reports member type 8; that member is then cast to MethodInfo.
     */
    public static Attribute[] GetCustomAttributes(ParameterInfo element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        java.lang.Object[] res = element.GetCustomAttributes(attributeType, inherit);
        if (res == null) {
            res = EMPTY_ATTRIBUTES_ARRAY;
        }
        if (inherit) {
            MemberInfo member = element.get_Member();
            if (member.get_MemberType() == 8) {
                HashMap resTypes = new HashMap(16);
                ArrayList results = new ArrayList(16);
                if (res != null) {
                    for (int i = 0; i < res.length; i++) {
                        Type attrType = ObjectStaticWrapper.GetType(res[i]);
                        AttributeUsageAttribute attrUsage = MemberInfo.getAttributeUsage(attrType);
                        resTypes.put(attrType, attrUsage);
                        results.add(res[i]);
                    }
                }
                MethodInfo currentMethod = (MethodInfo) member;
                // The position picks the same-index parameter in each ancestor method; for
                // example, position 1 of an override reads parentParameters[1] of each base method
                // found.
                int parameterPosition = element.get_Position();
                Type parent = currentMethod.get_DeclaringType();
                ParameterInfo[] parentParameters = null;
                ParameterInfo parentParam = null;
                // Each pass moves to the base type and asks getSameMethodFromType for the matching
                // method there. The walk ends when none is found or the method is not overridden.
                while (parent != null && currentMethod != null && currentMethod.isOverriden()) {
                    parent = parent.get_BaseType();
                    currentMethod = MemberInfo.getSameMethodFromType(parent, currentMethod);
                    if (currentMethod == null) {
                        break;
                    }
                    parentParameters = currentMethod.GetParameters();
                    parentParam = parentParameters[parameterPosition];
                    java.lang.Object[] inherited = parentParam.GetCustomAttributes(attributeType, false);
                    for (int i2 = 0; i2 < inherited.length; i2++) {
                        MemberInfo.checkAttributeCorrespondence(inherited[i2], resTypes, results);
                    }
                }
                Class componentType = attributeType == null ? Type.AttributeType.getWrappedClass() : attributeType.getWrappedClass();
                res = results.toArray((java.lang.Object[]) Array.newInstance(componentType, results.size()));
            }
        }
        return (Attribute[]) res;
    }

    public static Attribute[] GetCustomAttributes(Module element, Type attributeType) {
        return GetCustomAttributes(element, attributeType, false);
    }

    /**
     * No extra walk is done for modules; inherit is only passed through, and a null result becomes
     * the shared empty array.
     */
    public static Attribute[] GetCustomAttributes(Module element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        java.lang.Object[] res = element.GetCustomAttributes(attributeType, inherit);
        if (res == null) {
            return EMPTY_ATTRIBUTES_ARRAY;
        }
        return (Attribute[]) res;
    }

    public static Attribute[] GetCustomAttributes(Assembly element, Type attributeType) {
        return GetCustomAttributes(element, attributeType, false);
    }

    /**
     * Assemblies follow the same pattern as modules: null checks, direct delegation, and an empty
     * array in place of null.
     */
    public static Attribute[] GetCustomAttributes(Assembly element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        java.lang.Object[] res = element.GetCustomAttributes(attributeType, inherit);
        if (res == null) {
            return EMPTY_ATTRIBUTES_ARRAY;
        }
        return (Attribute[]) res;
    }

    public static Attribute[] GetCustomAttributes(ParameterInfo element) {
        return GetCustomAttributes(element, false);
    }

    public static Attribute[] GetCustomAttributes(ParameterInfo element, boolean inherit) {
        return GetCustomAttributes(element, Type.AttributeType, inherit);
    }

    public static Attribute[] GetCustomAttributes(Module element) {
        return GetCustomAttributes(element, Type.AttributeType, false);
    }

    public static Attribute[] GetCustomAttributes(Module element, boolean inherit) {
        return GetCustomAttributes(element, Type.AttributeType, inherit);
    }

    public static Attribute[] GetCustomAttributes(Assembly element) {
        return GetCustomAttributes(element, Type.AttributeType, false);
    }

    public static Attribute[] GetCustomAttributes(Assembly element, boolean inherit) {
        return GetCustomAttributes(element, Type.AttributeType, inherit);
    }

    public static boolean IsDefined(MemberInfo element, Type attributeType) {
        return IsDefined(element, attributeType, false);
    }

    /**
     * Delegates entirely to the member's own IsDefined, with no extra walk here.
     */
    public static boolean IsDefined(MemberInfo element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        return element.IsDefined(attributeType, inherit);
    }

    public static boolean IsDefined(ParameterInfo element, Type attributeType) {
        return IsDefined(element, attributeType, false);
    }

    /**
     * The parameter itself is checked first. Ancestors are consulted only when it lacks the
     * attribute, inherit is true, and the attribute type's usage has Inherited set.
     */
    public static boolean IsDefined(ParameterInfo element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        boolean retVal = element.IsDefined(attributeType, inherit);
        if (!retVal && inherit) {
            AttributeUsageAttribute attrUsage = MemberInfo.getAttributeUsage(attributeType);
            // If the usage says Inherited is false, no ancestor is checked and the first answer,
            // false, is returned.
            if (attrUsage.get_Inherited()) {
                MemberInfo member = element.get_Member();
                if (member.get_MemberType() == 8) {
                    MethodInfo currentMethod = (MethodInfo) member;
                    int parameterPosition = element.get_Position();
                    Type parent = currentMethod.get_DeclaringType();
                    ParameterInfo[] parentParameters = null;
                    ParameterInfo parentParam = null;
                    while (true) {
                        if (parent == null || currentMethod == null || !currentMethod.isOverriden()) {
                            break;
                        }
                        parent = parent.get_BaseType();
                        currentMethod = MemberInfo.getSameMethodFromType(parent, currentMethod);
                        if (currentMethod == null) {
                            break;
                        }
                        parentParameters = currentMethod.GetParameters();
                        parentParam = parentParameters[parameterPosition];
                        // inherit is passed on, so each ancestor's own IsDefined may search
                        // further; the first ancestor parameter that reports true ends the walk.
                        retVal = parentParam.IsDefined(attributeType, inherit);
                        if (retVal) {
                            return true;
                        }
                    }
                }
            }
        }
        return retVal;
    }

    public static boolean IsDefined(Module element, Type attributeType) {
        return IsDefined(element, attributeType, false);
    }

    public static boolean IsDefined(Module element, Type attributeType, boolean inherit) {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        return element.IsDefined(attributeType, inherit);
    }

    public static boolean IsDefined(Assembly element, Type attributeType) {
        return IsDefined(element, attributeType, false);
    }

    public static boolean IsDefined(Assembly element, Type attributeType, boolean inherit) throws NotImplementedException {
        if (element == null || attributeType == null) {
            throw new ArgumentNullException();
        }
        return element.IsDefined(attributeType, inherit);
    }

    public static Attribute GetCustomAttribute(MemberInfo element, Type attributeType) {
        return GetCustomAttribute(element, attributeType, false);
    }

    /**
     * Reduces the array to one value. A length of 0 gives null, a length of 1 gives that
     * attribute, and two or more, such as two instances of an attribute allowing multiples, throw
     * AmbiguousMatchException. The overloads below apply the same rule.
     */
    public static Attribute GetCustomAttribute(MemberInfo element, Type attributeType, boolean inherit) {
        Attribute[] arr = GetCustomAttributes(element, attributeType, inherit);
        if (arr.length == 0) {
            return null;
        }
        if (arr.length == 1) {
            return arr[0];
        }
        throw new AmbiguousMatchException();
    }

    public static Attribute GetCustomAttribute(ParameterInfo element, Type attributeType) {
        return GetCustomAttribute(element, attributeType, false);
    }

    public static Attribute GetCustomAttribute(ParameterInfo element, Type attributeType, boolean inherit) {
        Attribute[] arr = GetCustomAttributes(element, attributeType, inherit);
        if (arr.length == 0) {
            return null;
        }
        if (arr.length == 1) {
            return arr[0];
        }
        throw new AmbiguousMatchException();
    }

    public static Attribute GetCustomAttribute(Module element, Type attributeType) {
        return GetCustomAttribute(element, attributeType, false);
    }

    public static Attribute GetCustomAttribute(Module element, Type attributeType, boolean inherit) {
        Attribute[] arr = GetCustomAttributes(element, attributeType, inherit);
        if (arr.length == 0) {
            return null;
        }
        if (arr.length == 1) {
            return arr[0];
        }
        throw new AmbiguousMatchException();
    }

    public static Attribute GetCustomAttribute(Assembly element, Type attributeType) {
        return GetCustomAttribute(element, attributeType, false);
    }

    public static Attribute GetCustomAttribute(Assembly element, Type attributeType, boolean inherit) {
        Attribute[] arr = GetCustomAttributes(element, attributeType, inherit);
        if (arr.length == 0) {
            return null;
        }
        if (arr.length == 1) {
            return arr[0];
        }
        throw new AmbiguousMatchException();
    }
}

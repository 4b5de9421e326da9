/*
 * Wraps a Java reflective field as a .NET-style field descriptor holding a name, a FieldAttributes
 * bit set and a field Type. These come either from explicit constructor arguments or from the Java
 * modifiers and declared type. GetValue and SetValue reach the underlying java.lang.reflect.Field,
 * turning access on only for the duration of the call. Both pass values through
 * JavaReflectionBinder to convert between the two type representations. All the get_Is* accessors
 * read the one _flags word.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.Comparator;

import system.ArgumentException;
import system.FieldAccessException;
import system.Globalization.CultureInfo;
import system.NotImplementedException;
import system.RuntimeFieldHandle;
import system.Type;

public class FieldInfo extends AccessibleMemberInfo implements ICustomAttributeProvider {

    /**
     * Shared comparator for FieldInfo instances; the ordering itself comes from
     * MemberInfo.MemberInfoOrderComparator, and this subclass only supplies the cast.
     */
    public static final Comparator COMPARATOR = new OrderComparator();

    protected static class OrderComparator extends MemberInfo.MemberInfoOrderComparator {
        public OrderComparator(ITypeable iTypeable) {
            super(iTypeable);
        }

        public OrderComparator() {
        }

        /**
         * The cast means an element that is not a FieldInfo makes the comparison fail with
         * ClassCastException.
         */
        protected MemberInfo makeCast(Object o) {
            return (FieldInfo) o;
        }
    }

    /**
     * FieldAttributes bits: the access level is read under FieldAccessMask, and every other
     * attribute is a single bit tested on its own.
     */
    private int _flags;
    private String  _name;
    private Type  _fieldType;

    public FieldInfo(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * Flags are taken as given rather than derived from Java modifiers, and the field type is
     * resolved from the signature string through the class loader of _clazz.
     */
    public FieldInfo(Member m, Class clazz, String name, String signature, int flags, String attribMethod) {
        super(m, clazz);
        _name = name;
        _flags =  flags;
        _customAttibutesMethod = initAttribMethod(attribMethod);
        _fieldType = Type.GetType(signature, false, _clazz.getClassLoader());
    }


    /**
     * The member must be a Field, since it is cast to one for its type; initFlagsFromJavaModifiers
     * reads the inherited _modifiers, so it runs after super.
     */
    public FieldInfo(Member m, Class clazz) {
        super(m, clazz);
        initFlagsFromJavaModifiers();
        _name = m.getName();
        _fieldType = Type.GetTypeFromHandle(((Field) _member).getType());
    }

    /**
     * The copy shares the member, flags, attribute method and field type, keeps this field's
     * reflected type, and differs only in name.
     */
    public FieldInfo clone(String newName) {
        FieldInfo newField = new FieldInfo(this, get_ReflectedType());
        newField._name = newName;
        return newField;
    }

    /**
     * Copies every descriptor value by reference and replaces only the reflected type.
     */
    public FieldInfo(FieldInfo f, Type reflectedType) {
        super(f._member, f._clazz);
        _name = f._name;
        _flags = f._flags;
        _customAttibutesMethod = f._customAttibutesMethod;
        _fieldType = f._fieldType;
        _reflectedType = reflectedType;
    }


    /**
     * Package-private Java access sets no access bit, final becomes InitOnly and transient becomes
     * NotSerialized; for example a public static final field gets Public | Static | InitOnly.
     */
    private void initFlagsFromJavaModifiers() {
        if (Modifier.isPublic(_modifiers)) {
            _flags |= FieldAttributes.Public;
        } else if (Modifier.isPrivate(_modifiers)) {
            _flags |= FieldAttributes.Private;
        } else if (Modifier.isProtected(_modifiers)) {
            _flags |= FieldAttributes.Family;
        }
        if (Modifier.isStatic(_modifiers)) {
            _flags |= FieldAttributes.Static;
        }
        if (Modifier.isFinal(_modifiers)) {
            _flags |= FieldAttributes.InitOnly;
        }
        if (Modifier.isTransient(_modifiers)) {
            _flags |= FieldAttributes.NotSerialized;
        }
    }

    public int get_Attributes() {
        return _flags;
    }

    public String get_Name() {
        return _name;
    }

    public RuntimeFieldHandle get_FieldHandle() throws NotImplementedException {
        throw new NotImplementedException("FieldInfo.get_FieldHandle");
    }

    public void SetValue(Object obj, Object value,
                         int invokeAttr, Binder binder, CultureInfo culture) {
        // A null binder falls back to the default binder; the binder chooses from a one-element
        // candidate array holding this field, and the chosen field's two-argument SetValue does
        // the write.
        if(binder == null) {
            binder = Type.get_DefaultBinder();
        }
        FieldInfo f = binder.BindToField(invokeAttr, new FieldInfo[]{this}, value, culture);
        f.SetValue(obj, value);
    }

    public Object GetValue(Object obj) {
        // A null target is accepted only for static fields; for instance fields it is rejected
        // before any reflective access.
        if(obj == null && !get_IsStatic()) {
           throw new TargetException("Got null as reference in non-static field");
        }
        try {
            // Access is enabled only for this read and is reset in the finally block even when the
            // read throws.
            setAccessible(true);
            Object res =  ((Field) _member).get(obj);
            // The raw Java value is converted back to the field type's form, for example a
            // primitive or enum.
            res = JavaReflectionBinder.getInstance().unbind(get_FieldType(), res);
            return res;
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("", e);
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("cannot access field", e);
        } finally {
            setAccessible(false);
        }
    }

    public Type get_FieldType() {
        return _fieldType;
    }

    public int get_MemberType() {
        return MemberTypes.Field;
    }

    public void SetValue(Object obj, Object value) {
        // Converts the value into its Java representation before the reflective write, the reverse
        // of the unbind step in GetValue.
        value = JavaReflectionBinder.getInstance().bind(get_FieldType(), value);
        try {
            setAccessible(true);
            ((Field) _member).set(obj, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new ArgumentException(e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("", e);
        } finally {
            setAccessible(false);
        }
    }

    public boolean get_IsPublic() {
        // Access level is compared for equality after masking rather than tested as a bit, so the
        // masked value must match the constant exactly.
        return (_flags & FieldAttributes.FieldAccessMask) == FieldAttributes.Public;
    }

    public boolean get_IsPrivate() {
        return (_flags & FieldAttributes.FieldAccessMask) ==
                FieldAttributes.Private;
    }

    public boolean get_IsFamily() {
        return (_flags & FieldAttributes.FieldAccessMask) ==
                FieldAttributes.Family;
    }

    public boolean get_IsAssembly() {
        return (_flags & FieldAttributes.FieldAccessMask) ==
                FieldAttributes.Assembly;
    }

    public boolean get_IsFamilyAndAssembly() {
        return (_flags & FieldAttributes.FieldAccessMask) ==
                FieldAttributes.FamANDAssem;
    }

    public boolean get_IsFamilyOrAssembly() {
        return (_flags & FieldAttributes.FieldAccessMask) ==
                FieldAttributes.FamORAssem;
    }

    public boolean get_IsStatic() {
        // Static, like the getters below it, is a single bit tested independently of the access
        // level.
        return (_flags & FieldAttributes.Static) !=  0;
    }

    public boolean get_IsInitOnly() {
        return (_flags & FieldAttributes.InitOnly) !=  0;
    }

    public boolean get_IsLiteral() {
        return (_flags & FieldAttributes.Literal) !=  0;
    }

    public boolean get_IsNotSerialized() {
        return (_flags & FieldAttributes.NotSerialized) !=  0;
    }

    public boolean get_IsSpecialName() {
        return (_flags & FieldAttributes.SpecialName) !=  0;
    }

    public boolean get_IsPinvokeImpl() {
        return (_flags & FieldAttributes.PinvokeImpl) !=  0;
    }

    /**
     * Delegates to the Java toString so both names yield the same text.
     */
    public String ToString() {
        return toString();
    }

    public String toString() {
        // Primitive and nested public or private types print via get_Name, all others via their
        // toString; the result is the type, a space and the field name, e.g. "int count".
        Type fieldType = get_FieldType();
        String res = new StringBuffer()
                .append(fieldType.get_IsPrimitive()
                        || fieldType.get_IsNestedPublic()
                        || fieldType.get_IsNestedPrivate()
                        ? fieldType.get_Name() : fieldType.toString())
                .append(" ")
                .append(get_Name())
                .toString();
        return res;
    }
	
}

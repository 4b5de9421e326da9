/*
 * Models a by-reference form of another type by wrapping it. The simple and full names get an '&'
 * suffix, and get_IsByRef is always true. Nearly every other query, lookup and invocation is
 * forwarded to the wrapped type. Equality and hashing are based on the wrapped type. The protected
 * *Impl hooks instead fall back to the base Type implementation. IsArrayImpl lazily resolves two
 * array classes by name into static fields shared by all instances.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.lang.reflect.Method;

import system.Globalization.CultureInfo;
import system.Guid;
import system.NotImplementedException;
import system.Reflection.Cash.ConstructorCash;
import system.Reflection.Cash.FieldCash;
import system.Reflection.Cash.MethodCash;
import system.RuntimeTypeHandle;
import system.Type;

public class ByRefType extends Type {


    /**
     * The element type that the public members forward to. It is set only by the Type-taking
     * constructor, and its name plus '&' forms this type's names.
     */
    private Type m_underlyingType=null;
    /**
     * Suffix added to both the simple and the full name to mark the by-reference form.
     */
    private static final char BY_REF_CHAR='&';


    /**
     * The argument is used as the element type as is; if it were itself a ByRefType, both names
     * would end in two ampersands.
     */
    public ByRefType(Type byrefType) {
        m_underlyingType=byrefType;
    }

    /**
     * This path hands the ITypeable to the base Type constructor and does not assign
     * m_underlyingType.
     */
    public ByRefType(ITypeable iTypeable){
        super(iTypeable);
    }

    /**
     * Always true, whatever the wrapped type reports; unlike most flags here it is not delegated.
     */
    public boolean get_IsByRef() {
        return true;
    }

    public Type get_BaseType() {
        return m_underlyingType.get_BaseType();
    }


    public String get_FullName() {
        // Built on the first call and cached in the inherited _fullQualifiedName; later calls
        // return the cached string. For example, a wrapped full name "A.B" yields "A.B&".
        if(_fullQualifiedName==null)
            _fullQualifiedName=new StringBuffer().append(m_underlyingType.get_FullName()).append(BY_REF_CHAR).toString();
        return _fullQualifiedName;
    }


    public Type GetElementType() {
        return m_underlyingType;//This doesn't have the ampersand in the end
    }


    public String get_Namespace() {
        return m_underlyingType.get_Namespace();
    }


    /**
     * Because this is delegated, an object is an instance of the by-ref type exactly when it is an
     * instance of the wrapped type.
     */
    public boolean IsInstanceOfType(Object o) {
        return m_underlyingType.IsInstanceOfType(o);
    }



    public Type GetInterface(String name, boolean ignoreCase) {
        return m_underlyingType.GetInterface(name, ignoreCase);
    }

    public Type[] GetInterfaces() {
        return m_underlyingType.GetInterfaces();
    }


    public boolean IsAssignableFrom(Type c) {
        return m_underlyingType.IsAssignableFrom(c);
    }

    public Class getWrappedClass() {
        return m_underlyingType.getWrappedClass();
    }

    /**
     * Returns false for null or for a type whose get_IsByRef is false. Otherwise it compares the
     * real implementation classes of both wrapped types by reference. Any type reporting
     * get_IsByRef as true is expected to be a ByRefType, since it is cast directly.
     */
    public boolean Equals(Type type) {
        if(type==null)
            return false;
        if(!type.get_IsByRef())
            return false;
        return (m_underlyingType.getRealImplClass() == ((ByRefType)type).m_underlyingType.getRealImplClass());
    }


    public Type get_ReflectedType() {
        return m_underlyingType.get_ReflectedType();
    }


    public boolean get_IsInterface() {
        return m_underlyingType.get_IsInterface();
    }

    public boolean get_IsSerializable() {
        return m_underlyingType.get_IsSerializable();
    }

    /**
     * Not delegated: always null here, whatever declaring type the wrapped type has.
     */
    public Type get_DeclaringType() {
        return null;
    }

    public boolean get_IsAbstract() {
        return m_underlyingType.get_IsAbstract();
    }

    public boolean get_IsArray() {
        return m_underlyingType.get_IsArray();
    }

    public boolean get_IsClass() {
        return m_underlyingType.get_IsClass();
    }

    public boolean get_IsNestedPrivate() {
        return m_underlyingType.get_IsNestedPrivate();
    }

    public boolean get_IsNotPublic() {
        return m_underlyingType.get_IsNotPublic();
    }

    public boolean get_IsPublic() {
        return m_underlyingType.get_IsPublic();
    }

    public boolean get_IsPrimitive() {
        return m_underlyingType.get_IsPrimitive();
    }

    public boolean get_IsSealed() {
        return m_underlyingType.get_IsSealed();
    }

    public boolean get_IsValueType() {
        return m_underlyingType.get_IsValueType();
    }

    public boolean get_IsCOMObject() throws NotImplementedException {
        return m_underlyingType.get_IsCOMObject();
    }


    /**
     * Unlike get_FullName, this string is rebuilt on every call and not cached.
     */
    public String get_Name() {
        return new StringBuffer().append(m_underlyingType.get_Name()).append(BY_REF_CHAR).toString();
    }

    public boolean get_IsEnum() {
        return m_underlyingType.get_IsEnum();
    }

    public Type GetInterface(String name) {
        return m_underlyingType.GetInterface(name);
    }


    public boolean IsSubclassOf(Type c) {
        return m_underlyingType.IsSubclassOf(c);
    }


    public Type get_UnderlyingSystemType() {
        return m_underlyingType.get_UnderlyingSystemType();
    }


    /**
     * From here on, lookups and member invocations pass straight to the wrapped type. Their
     * results therefore describe the element type's members rather than anything specific to the
     * by-ref form.
     */
    public Object InvokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, ParameterModifier[] modifiers, CultureInfo culture, String[] namedParameters) {
        return m_underlyingType.InvokeMember(name,invokeAttr,binder,target,args,modifiers,culture,namedParameters);
    }


    public MemberInfo[] GetMembers(int bindingAttr) {
        return m_underlyingType.GetMembers(bindingAttr);
    }


    public MemberInfo[] GetMember(String name, int bindingAttr) {
        return m_underlyingType.GetMember(name,bindingAttr);
    }


    public PropertyInfo[] GetProperties(int bindingAttr) {
        return m_underlyingType.GetProperties(bindingAttr);
    }


    public PropertyInfo GetProperty(String name, int bindingAttr, Binder binder, Type returnType, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetProperty(name,bindingAttr,binder,returnType,types,modifiers);
    }


    public PropertyInfo GetProperty(String name, int bindingAttr) {
        return m_underlyingType.GetProperty(name,bindingAttr);
    }


    public FieldInfo[] GetFields(int bindingAttr) {
        return m_underlyingType.GetFields(bindingAttr);
    }


    public FieldInfo GetField(String name, int bindingAttr) {
        return m_underlyingType.GetField(name,bindingAttr);
    }


    public MethodInfo[] GetMethods(int bindingAttr) {
        return m_underlyingType.GetMethods(bindingAttr);
    }


    public MethodInfo GetMethod(String name, int bindingAttr) {
        return m_underlyingType.GetMethod(name,bindingAttr);
    }


    public MethodInfo GetMethod(String name, int bindingAttr, Binder binder, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetMethod(name,bindingAttr,binder,types,modifiers);
    }


    public InterfaceMapping GetInterfaceMap(Type interfaceType) throws NotImplementedException {
        return m_underlyingType.GetInterfaceMap(interfaceType);
    }


    public MemberInfo[] FindMembers(int memberType, int bindingAttr, MemberFilter filter, Object filterCriteria) {
        return m_underlyingType.FindMembers(memberType,bindingAttr,filter,filterCriteria);
    }


    public MemberInfo[] GetDefaultMembers() throws NotImplementedException {
        return m_underlyingType.GetDefaultMembers();
    }


    public MemberInfo[] GetMember(String name, int type, int bindingAttr) {
        return m_underlyingType.GetMember(name,type,bindingAttr);
    }


    public Type GetNestedType(String name, int bindingAttr) {
        return m_underlyingType.GetNestedType(name,bindingAttr);
    }


    public Type[] GetNestedTypes(int bindingAttr) {
        return m_underlyingType.GetNestedTypes(bindingAttr);
    }


    public EventInfo[] GetEvents(int bindingAttr) {
        return m_underlyingType.GetEvents(bindingAttr);
    }


    public EventInfo[] GetEvents() {
        return m_underlyingType.GetEvents();
    }


    public EventInfo GetEvent(String name, int bindingAttr) {
        return m_underlyingType.GetEvent(name,bindingAttr);
    }


    public Type[] FindInterfaces(TypeFilter filter, Object filterCriteria) throws NotImplementedException {
        return m_underlyingType.FindInterfaces(filter,filterCriteria);
    }


    public ConstructorInfo[] GetConstructors(int bindingAttr) {
        return m_underlyingType.GetConstructors(bindingAttr);
    }


    public int GetArrayRank() throws NotImplementedException {
        return m_underlyingType.GetArrayRank();
    }


    public RuntimeTypeHandle get_TypeHandle() throws NotImplementedException {
        return m_underlyingType.get_TypeHandle();
    }

    public Assembly get_Assembly() throws NotImplementedException {
        return m_underlyingType.get_Assembly();
    }


    public Module get_Module() throws NotImplementedException {
        return m_underlyingType.get_Module();
    }

    public Guid get_GUID() throws NotImplementedException {
        return m_underlyingType.get_GUID();
    }


    public int get_MemberType() {
        return m_underlyingType.get_MemberType();
    }


    /**
     * This differs from Equals, which compares real implementation classes. Here the wrapped types
     * are compared with their own equals. Any object that is not a ByRefType, including the
     * wrapped type itself, is unequal.
     */
    public boolean equals(Object o) {
        //TODO: what happens with the "byref" versions of the underlying types?
        if(o instanceof ByRefType)
            return m_underlyingType.equals(((ByRefType)o).m_underlyingType);
        return false;
    }

    public int hashCode() {
        // The XOR keeps hashCode consistent with equals, since equal wrapped types give equal
        // results, while moving it off the wrapped type's own hash. For example, a wrapped hash of
        // 0x20 gives 0x33.
        return m_underlyingType.hashCode()^0x13;
    }

    public Object InvokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, CultureInfo culture) {
        return m_underlyingType.InvokeMember(name,invokeAttr,binder,target,args,culture);
    }

    public Object InvokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args) {
        return m_underlyingType.InvokeMember(name,invokeAttr,binder,target,args);
    }

    public ConstructorInfo GetConstructor(int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetConstructor(bindingAttr,binder,callConvention,types,modifiers);
    }

    public ConstructorInfo GetConstructor(int bindingAttr, Binder binder, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetConstructor(bindingAttr,binder,types,modifiers);
    }

    public ConstructorInfo GetConstructor(Type[] types) {
        return m_underlyingType.GetConstructor(types);
    }

    public ConstructorInfo[] GetConstructors() {
        return m_underlyingType.GetConstructors();
    }


    public ConstructorInfo get_TypeInitializer() throws NotImplementedException {
        return m_underlyingType.get_TypeInitializer();
    }


    public MethodInfo GetMethod(String name, int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetMethod(name,bindingAttr,binder,callConvention,types,modifiers);
    }


    public MethodInfo GetMethod(String name, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetMethod(name,types,modifiers);
    }


    public MethodInfo GetMethod(String name, Type[] types) {
        return m_underlyingType.GetMethod(name,types);
    }


    public MethodInfo GetMethod(String name) {
        return m_underlyingType.GetMethod(name);
    }


    public MethodInfo[] GetMethods() {
        return m_underlyingType.GetMethods();
    }


    public FieldInfo GetField(String name) {
        return m_underlyingType.GetField(name);
    }


    public FieldInfo[] GetFields() {
        return m_underlyingType.GetFields();
    }


    public EventInfo GetEvent(String name) {
        return m_underlyingType.GetEvent(name);
    }


    public PropertyInfo GetProperty(String name, Type returnType, Type[] types, ParameterModifier[] modifiers) {
        return m_underlyingType.GetProperty(name,returnType,types,modifiers);
    }


    public PropertyInfo GetProperty(String name, Type returnType, Type[] types) {
        return m_underlyingType.GetProperty(name,returnType,types);
    }


    public PropertyInfo GetProperty(String name, Type[] types) {
        return m_underlyingType.GetProperty(name,types);
    }


    public PropertyInfo GetProperty(String name, Type returnType) {
        return m_underlyingType.GetProperty(name,returnType);
    }


    public PropertyInfo GetProperty(String name) {
        return m_underlyingType.GetProperty(name);
    }


    public PropertyInfo[] GetProperties() {
        return m_underlyingType.GetProperties();
    }


    public Type[] GetNestedTypes() {
        return m_underlyingType.GetNestedTypes();
    }


    public Type GetNestedType(String name){
        return m_underlyingType.GetNestedType(name);
    }


    public MemberInfo[] GetMember(String name){
        return m_underlyingType.GetMember(name);
    }


    public MemberInfo[] GetMembers(){
        return m_underlyingType.GetMembers();
    }


    public int get_Attributes(){
        return m_underlyingType.get_Attributes();
    }


    public boolean get_IsNestedPublic(){
        return m_underlyingType.get_IsNestedPublic();
    }


    public boolean get_IsNestedFamily(){
        return m_underlyingType.get_IsNestedFamily();
    }


    public boolean get_IsNestedAssembly(){
        return m_underlyingType.get_IsNestedAssembly();
    }


    public boolean get_IsNestedFamANDAssem(){
        return m_underlyingType.get_IsNestedFamANDAssem();
    }


    public boolean get_IsNestedFamORAssem(){
        return m_underlyingType.get_IsNestedFamORAssem();
    }


    public boolean get_IsAutoLayout(){
        return m_underlyingType.get_IsAutoLayout();
    }


    public boolean get_IsLayoutSequential(){
        return m_underlyingType.get_IsLayoutSequential();
    }


    public boolean get_IsExplicitLayout(){
        return m_underlyingType.get_IsExplicitLayout();
    }


    public boolean get_IsSpecialName(){
        return m_underlyingType.get_IsSpecialName();
    }


    public boolean get_IsImport(){
        return m_underlyingType.get_IsImport();
    }


    public boolean get_IsAnsiClass(){
        return m_underlyingType.get_IsAnsiClass();
    }


    public boolean get_IsUnicodeClass(){
        return m_underlyingType.get_IsUnicodeClass();
    }


    public boolean get_IsAutoClass(){
        return m_underlyingType.get_IsAutoClass();
    }


    public boolean get_IsPointer() throws NotImplementedException {
        return m_underlyingType.get_IsPointer();
    }


    public boolean get_IsMarshalByRef() throws NotImplementedException {
        return m_underlyingType.get_IsMarshalByRef();
    }


    public boolean get_IsContextful() throws NotImplementedException {
        return m_underlyingType.get_IsContextful();
    }


    public boolean get_HasElementType() throws NotImplementedException {
        return m_underlyingType.get_HasElementType();
    }

    /**
     * These method, constructor and field caches belong to the wrapped type, so lookups through
     * this wrapper share them.
     */
    public MethodCash getMethodCash(){
        return m_underlyingType.getMethodCash();
    }

    public ConstructorCash getConstructorCash(){
        return m_underlyingType.getConstructorCash();
    }

    public FieldCash getFieldCash(){
        return m_underlyingType.getFieldCash();
    }

    public Class getAttributesClass() {
        return m_underlyingType.getAttributesClass();
    }

    public boolean isUnsignedType() {
        return m_underlyingType.isUnsignedType();
    }



    public boolean IsDefined(Type attributeType, boolean inherit) {
        return m_underlyingType.IsDefined(attributeType, inherit);
    }

    public Object[] GetCustomAttributes(boolean inherit) {
        return m_underlyingType.GetCustomAttributes(inherit);
    }

    public Object[] GetCustomAttributes(Type attributeType, boolean inherit) {
        return m_underlyingType.GetCustomAttributes(attributeType, inherit);
    }

    /**
     * The protected hooks from here on call the base Type implementation instead of forwarding to
     * the wrapped type as the public members do.
     */
    protected Object[] GetCustomAttributes(Type attributeType, boolean inherit, boolean dontCreateInstance) {
        return super.GetCustomAttributes(attributeType, inherit, dontCreateInstance); // TODO Attributes here
    }

    protected Object[] GetCustomAttributes(Object attribClassInstance, Method attribMethod, Type attributeType, boolean inherit, boolean dontCreateInstance) {
        return super.GetCustomAttributes(attribClassInstance,attribMethod,attributeType,inherit,dontCreateInstance); // TODO attributes here
    }

    protected Method initAttribMethod(String name) {
        return super.initAttribMethod(name); //TODO: attributes here
    }

    protected ConstructorInfo GetConstructorImpl(int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers) throws NotImplementedException {
        return super.GetConstructorImpl(bindingAttr, binder, callConvention, types, modifiers);
        // TODO binder/modifiers here
    }

   /**
    * Filled on first use by IsArrayImpl and then reused by every ByRefType instance.
    */
   private static Class multiDimArrayClass;
    private static Class clrUArrayClass;

    /**
     * True when the wrapped type's real implementation class is a Java array, is exactly
     * system.MultiDimArray, or is system.ClrUArray or a subtype of it. The tests short-circuit, so
     * a named class is loaded only when the earlier tests fail.
     */
    protected boolean IsArrayImpl() {
        //TODO: use here the "cash", as in "Type"

        Class c=m_underlyingType.getRealImplClass();
        return c.isArray() ||
               c==(multiDimArrayClass==null? (multiDimArrayClass=classForName("system.MultiDimArray")):multiDimArrayClass) ||
               (clrUArrayClass==null ? (clrUArrayClass=classForName("system.ClrUArray")):clrUArrayClass)
                    .isAssignableFrom(c);
    }

    protected boolean IsPrimitiveImpl() {
        //TODO: use here the "cash", as in "Type"

        Class c=m_underlyingType.getRealImplClass();

        // True if Equals matches one of the twelve listed CLR types, or if the wrapped type's real
        // implementation class is one of the eight Java primitive classes.
        return Equals(Type.BooleanType) || Equals(Type.ByteType) ||
                Equals(Type.SByteType) || Equals(Type.Int16Type) ||
                Equals(Type.UInt16Type) || Equals(Type.Int32Type) ||
                Equals(Type.UInt32Type) || Equals(Type.Int64Type) ||
                Equals(Type.UInt64Type) || Equals(Type.CharType) ||
                Equals(Type.SingleType) || Equals(Type.DoubleType) ||
                c.equals(Boolean.TYPE) ||
                c.equals(Byte.TYPE) ||
                c.equals(Short.TYPE)||
                c.equals(Integer.TYPE)||
                c.equals(Long.TYPE) ||
                c.equals(Float.TYPE) ||
                c.equals(Double.TYPE) ||
                c.equals(Character.TYPE);
    }

    protected boolean IsValueTypeImpl() {
       // This uses the base Type logic, not the wrapped type's get_IsValueType, which the public
       // getter uses.
       return super.IsValueTypeImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected boolean IsCOMObjectImpl() throws NotImplementedException {
       return super.IsCOMObjectImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected MethodInfo GetMethodImpl(String name, int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers) throws NotImplementedException {
       return super.GetMethodImpl(name, bindingAttr, binder, callConvention, types, modifiers); // TODO attributes here, to review
    }

    protected boolean checkIndexParameters(ParameterInfo[] indxs, Type[] types) {
       return super.checkIndexParameters(indxs, types); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected PropertyInfo GetPropertyImpl(String name, int bindingAttr, Binder binder, Type returnType, Type[] types, ParameterModifier[] modifiers) throws NotImplementedException {
       return super.GetPropertyImpl(name, bindingAttr, binder, returnType, types, modifiers); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected boolean IsMarshalByRefImpl() throws NotImplementedException {
       return super.IsMarshalByRefImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected boolean IsContextfulImpl() throws NotImplementedException {
       return super.IsContextfulImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected int GetAttributeFlagsImpl() {
       return super.GetAttributeFlagsImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected boolean HasElementTypeImpl() throws NotImplementedException {
       return super.HasElementTypeImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    protected boolean IsPointerImpl() throws NotImplementedException {
       return super.IsPointerImpl(); // TODO: Review this and check with the "ExtendedSystem" code
    }

    /**
     * Delegated like getWrappedClass, so both report the wrapped type's classes.
     */
    public Class getOriginalClass() {
        return m_underlyingType.getOriginalClass();
    }

    /**
     * The checked ClassNotFoundException becomes a NoClassDefFoundError, an unchecked error, so
     * the lazy lookups in IsArrayImpl need no try block. A missing class fails at the first call
     * that needs it.
     */
    static Class classForName(String className){
        try{
           return Class.forName(className);
        }catch(ClassNotFoundException ex){
           throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}

/*
 * Contract for reflecting over a type's members, with lookups filtered by binding-flag ints and
 * dynamic calls made through InvokeMember.
 */
package system.Reflection;

import system.Globalization.CultureInfo;
import system.Type;

public interface IReflect {

	public Type get_UnderlyingSystemType();

	/**
	 * Invokes a member by name; the binder, modifiers, culture and named parameters steer how the
	 * arguments are matched.
	 */
	public Object InvokeMember(String name, int invokeAttr, Binder binder,
							   Object target, Object[] args, ParameterModifier[] modifiers,
							   CultureInfo culture, String[] namedParameters);

	public MemberInfo[] GetMembers(int bindingAttr);

	public MemberInfo[] GetMember(String name, int bindingFlags);

	public PropertyInfo[] GetProperties(int bindingFlags);

	/**
	 * The overload taking a binder, return type, argument types and modifiers narrows the match
	 * beyond the name and flags used by the shorter form.
	 */
	public PropertyInfo GetProperty(String name, int bindingFlags, Binder binder,
									Type returnType, Type[] types, ParameterModifier[] modifiers);

	public PropertyInfo GetProperty(String name, int bindingFlags);

	public FieldInfo[] GetFields(int bindingFlags);

	public FieldInfo GetField(String name, int bindingFlags);

	public MethodInfo[] GetMethods(int bindingFlags);

	public MethodInfo GetMethod(String name, int bindingFlags);

	public MethodInfo GetMethod(String name, int bindingFlags, Binder binder, Type[] types,
								ParameterModifier[] modifiers);
}

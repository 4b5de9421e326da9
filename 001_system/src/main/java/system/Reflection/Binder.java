/*
 * Declares the contract for choosing one member among candidate methods, properties or fields and
 * for converting argument values to a target Type. Every operation is abstract and left to
 * subclasses, and both constructors do nothing.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Globalization.CultureInfo;
import system.ObjectRefWrapper;
import system.Type;

/**
 * <p>Selects a member from a list of candidates, and performs type conversion from actual argument 
 * type to formal argument type.</p>
 */
public abstract class Binder extends system.Object implements Serializable {
	
	public Binder() {}
	
	public Binder(ITypeable typeable) {}
	
	public abstract void ReorderArgumentArray(ObjectRefWrapper args, Object indexes);
	
	public abstract Object ChangeType(Object value, Type type, CultureInfo culture);
	
	public abstract PropertyInfo SelectProperty(int bindingAttr, PropertyInfo[] match,
    		Type returnType, Type[] indexes, ParameterModifier[] modifiers);
	
	/**
	 * bindingAttr is a plain int, so callers pass combined flag bits rather than a single flag
	 * object.
	 */
	public abstract MethodBase SelectMethod(int bindingAttr, MethodBase[] match,
    		Type[] types, ParameterModifier[] modifiers);
	
	public abstract FieldInfo BindToField(int bindingAttr, FieldInfo[] match,
    		Object value, CultureInfo culture);
	
	public abstract MethodBase BindToMethod(int bindingAttr, MethodBase[] match, ObjectRefWrapper args,
    		ParameterModifier[] modifiers, CultureInfo culture, String[] names, ObjectRefWrapper state);

}

/*
 * Picks, for each reflected parameter or return value, the ReflectionAdapter that converts values
 * crossing a reflective call. Parameter adapters are bundled into a ParametersBinder whose slots
 * line up with the parameter array by index.
 */
package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import java.util.ArrayList;

import system.Reflection.ParameterInfo;
import system.Type;

public class AdapterFactory {
	private AdapterFactory(){}
	public AdapterFactory(ITypeable t){}
	public static ParametersBinder getParametersAdapter(ParameterInfo[] pis) {
		// A null or empty parameter list gets the shared default binder, which returns arguments
		// untouched.
		if (pis == null || pis.length == 0)
			return ParametersBinder.getDefaultBinder();
		ArrayList adapters = new ArrayList(pis.length);
		for (int i = 0; i < pis.length; i++) {
			Type t = pis[i].get_ParameterType();
			// By-ref is tested first, so a by-ref enum or value-type parameter gets ByRefAdapter.
			// Enum is tested before value type, so an enum gets EnumAdapter even if it also
			// reports as a value type.
			if (t.get_IsByRef()) {
				adapters.add(ByRefAdapter.getInstance());
			} else if (t.get_IsEnum()) {
				adapters.add(EnumAdapter.getInstance());
			} else if (t.get_IsValueType()) {
				adapters.add(ValueTypeAdapter.getInstance());
			}
			else adapters.add(DefaultAdapter.getInstance());
		}
		return new ParametersBinder((ReflectionAdapter[])adapters.toArray(new ReflectionAdapter[adapters.size()]));
	}

	public static ReflectionAdapter getReturnValueAdapter(ParameterInfo retValue) {
		if (retValue == null)
			return DefaultAdapter.getInstance();
		Type t = retValue.get_ParameterType();
		// Void maps to DefaultAdapter. Only primitives, not every value type, get ValueTypeAdapter
		// here, and by-ref is tested last, unlike the parameter path.
		if (retValue == null || t == Type.Void)
			return DefaultAdapter.getInstance();
		else if (t.get_IsPrimitive())
			return ValueTypeAdapter.getInstance();
		else if (t.get_IsEnum())
			return EnumAdapter.getInstance();
		else if (t.get_IsByRef())
			return ByRefAdapter.getInstance();
		else 
			return DefaultAdapter.getInstance();
	}
}

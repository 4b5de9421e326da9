/*
 * Chooses among candidate fields, properties and methods by the runtime types of values or by
 * given parameter types. Each selector first filters candidates by exact type, Object,
 * assignability or primitive widening through canConvert. When several remain, it runs a pairwise
 * contest through closestCast that keeps the better of the current answer and each later
 * candidate. BindToMethod stores a BinderState in its state wrapper, and ReorderArgumentArray
 * later reads that state to reorder and resize the argument array.
 */
package system;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.util.ArrayList;

import system.Globalization.CultureInfo;
import system.Reflection.AmbiguousMatchException;
import system.Reflection.Binder;
import system.Reflection.FieldInfo;
import system.Reflection.MethodBase;
import system.Reflection.ParameterInfo;
import system.Reflection.ParameterModifier;
import system.Reflection.PropertyInfo;

public class DefaultBinder extends Binder {

	public DefaultBinder(ITypeable instance) {
		super(instance);
	}

	public DefaultBinder() {
	}

	/**
	 * Carries what BindToMethod learned to ReorderArgumentArray: _argsMap holds the order keys,
	 * _originalSize the argument count at bind time, and _isParamArray whether the last argument
	 * holds a nested array. It is an inner class, so each instance belongs to a DefaultBinder.
	 */
	public class BinderState implements Serializable {

		private boolean _isParamArray;
		private int _originalSize;
		private int[] _argsMap;

		public BinderState(ITypeable instance) {
		}

		public BinderState(int[] argsMap, int originalSize, boolean isParamArray) {
			_isParamArray = isParamArray;
			_originalSize = originalSize;
			_argsMap = argsMap;
		}

		public BinderState() {
		}

	}

	/**
	 * state must be the BinderState that BindToMethod placed in its state wrapper, or the cast
	 * fails; args is changed in place or replaced with a new array through setValue.
	 */
	public void ReorderArgumentArray(ObjectRefWrapper args,
		java.lang.Object state) {
		BinderState bs = (BinderState) state;
		java.lang.Object[] objs =
			(java.lang.Object[]) args.getValue();
		// Sort receives the recorded _argsMap together with the argument array, so the reordering
		// follows the keys set at bind time.
		ArrayStaticWrapper.Sort(bs._argsMap, objs);
		if (bs._isParamArray) {
			int k = objs.length - 1;
			// When the count still equals the bind-time count, the last slot holds a nested array
			// and is unwrapped to its first element; for example {a, {b}} with _originalSize 2
			// becomes {a, b}.
			if (objs.length == bs._originalSize) {
				objs[k] = ((java.lang.Object[]) objs[k])[0];
			}
			else {
				// Otherwise a new array of the same length takes the first k entries, then the
				// nested array's first element in slot k; the loop from k to arr.length runs once.
				java.lang.Object[] arr = new java.lang.Object[objs.length];
				ArrayStaticWrapper.Copy(args, 0, arr, 0, k);
				int i = 0;
				for (int j = k; j < arr.length; j++) {
					arr[j] = ((java.lang.Object[]) objs[k])[i];
					i++;
				}
				args.setValue(arr);
			}
		}
		else {
			// Without a param array, extra trailing arguments are dropped: with _originalSize 2,
			// {a, b, c} becomes {a, b}.
			if (objs.length > bs._originalSize) {
				java.lang.Object[] arr2 = new java.lang.Object[bs._originalSize];
				ArrayStaticWrapper.Copy(args, 0, arr2, 0, bs._originalSize);
				args.setValue(arr2);
			}
		}
	}

	/**
	 * Conversion during binding is not offered; any call throws NotSupportedException.
	 */
	public java.lang.Object ChangeType(java.lang.Object value,
		Type type,
		CultureInfo culture) {
		throw new NotSupportedException(
			Environment.GetResourceString("NotSupported_ChangeType"));
	}

	/**
	 * No match throws ArgumentException with MissingField, a single match is returned directly,
	 * and several are narrowed by closestCast on their property types.
	 */
	public PropertyInfo SelectProperty(int bindingAttr,
		PropertyInfo[] match,
		Type returnType,
		Type[] indexes,
		ParameterModifier[] modifiers) {
		ArrayList arrList = new ArrayList();
		PropertyInfo current = null;
		boolean theSame = false;
		PropertyInfo answer = null;
		//null returnType accepts any property type; otherwise the property
		//type must be assignable from returnType
		ParameterInfo[] currentParamArr = null;
		if (match == null || match.length == 0) {
			throw new ArgumentException(
				Environment.GetResourceString("Arg_EmptyArray"), "match");
		}
		// A null indexes counts as no index arguments, so only properties without index parameters
		// can pass isPosibleMatch.
		if (indexes == null) {
			indexes = new Type[0];
		}
		for (int i = 0; i < match.length; i++) {
			if (returnType != null &&
				!match[i].get_PropertyType().IsAssignableFrom(returnType)) {
				continue;
			}
			currentParamArr = match[i].GetIndexParameters();
			if (isPosibleMatch(currentParamArr, indexes)) {
				arrList.add(match[i]);
			}
		}
		if (arrList.size() == 0) {
			throw new ArgumentException(
				Environment.GetResourceString("MissingField"));
		}
		else if (arrList.size() == 1) {
			return (PropertyInfo) arrList.get(0);
		}
		else {
			//More than one possible property
			answer = (PropertyInfo) arrList.get(0);
			current = null;
			// Each later candidate competes with the current answer: a result of 2 replaces the
			// answer and clears theSame, 0 sets theSame, and 1 leaves both alone. With candidates
			// A, B and C, where A and B tie, A against C giving 1 ends in a throw, but A against C
			// giving 2 returns C.
			for (int i = 1; i < arrList.size(); i++) {
				current = (PropertyInfo) arrList.get(i);
				int index = closestCast(returnType,
					answer.get_PropertyType(),
					current.get_PropertyType());
				if (index == 0) {
					theSame = true;
				}
				else if (index == 2) {
					theSame = false;
					answer = current;
				}
			}
			if (theSame) {
				throw new ArgumentException(
					Environment.GetResourceString("MissingField"));
			}
			return answer;
		}
	}

	/**
	 * Rejects on a count mismatch, then checks each position: Type.ANY_TYPE accepts any parameter
	 * and an Object parameter accepts anything. Otherwise the parameter must be assignable from
	 * the given type, or be a primitive it widens to, so an Int32 fits an Int64 parameter through
	 * canConvert.
	 */
	private boolean isPosibleMatch(ParameterInfo[] paramArr, Type[] indexes) {
		if (paramArr.length != indexes.length) {
			return false;
		}
		Type currentParamType = null;
		for (int j = 0; j < paramArr.length; j++) {
			if (indexes[j] != Type.ANY_TYPE) {
				currentParamType = paramArr[j].get_ParameterType();
				if (currentParamType != Type.ObjectType &&
					!currentParamType.IsAssignableFrom(indexes[j]) &&
					!(currentParamType.get_IsPrimitive() &&
					canConvert(currentParamType, indexes[j]))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Unlike SelectProperty and BindToField, finding no candidate returns null instead of
	 * throwing; BindToMethod turns that null into MissingMethodException.
	 */
	public MethodBase SelectMethod(int bindingAttr,
		MethodBase[] match,
		Type[] types,
		ParameterModifier[] modifiers) {
		MethodBase answer = null;
		MethodBase current = null;
		ParameterInfo[] paramInfoArr = null;
		ArrayList possibleMatchList = new ArrayList();
		boolean theSame = false;
		if (match == null || match.length == 0) {
			throw new ArgumentException(
				Environment.GetResourceString("Arg_EmptyArray"), "match");
		}
		for (int i = 0; i < match.length; i++) {
			paramInfoArr = match[i].GetParameters();
			if (paramInfoArr.length == types.length) {
				if (isPosibleMatch(paramInfoArr, types)) {
					possibleMatchList.add(match[i]);
				}
			}
		}
		if (possibleMatchList.size() == 0) {
			return null;
		}
		else if (possibleMatchList.size() == 1) {
			return (MethodBase) possibleMatchList.get(0);
		}
		else {
			//More than one possible method
			answer = (MethodBase) possibleMatchList.get(0);
			current = null;
			// Same pairwise contest as SelectProperty, comparing parameter lists; when closestCast
			// gives 0, the earlier candidate is kept and returned instead of being rejected.
			for (int i = 1; i < possibleMatchList.size(); i++) {
				current = (MethodBase) possibleMatchList.get(i);
				int index = closestCast(types, answer, current);
				if (index == 0) {
					theSame = true;
				}
				else if (index == 2) {
					theSame = false;
					answer = current;
				}
			}
			return answer;
		}
	}

	/**
	 * The value's runtime type drives the matching. A null type from GetType throws
	 * AmbiguousMatchException before any field is examined.
	 */
	public FieldInfo BindToField(int bindingAttr,
		FieldInfo[] match,
		java.lang.Object value,
		CultureInfo culture) {
		FieldInfo answer = null;
		FieldInfo current = null;
		boolean theSame = false;
		ArrayList arrList = new ArrayList();
		Type valueType = ObjectStaticWrapper.GetType(value);
		if (valueType == null) {
			throw new AmbiguousMatchException(
				Environment.GetResourceString("RFLCT.Ambiguous"));
		}
		for (int i = 0; i < match.length; i++) {
			Type fieldType = match[i].get_FieldType();
			if (fieldType == valueType) {
				arrList.add(match[i]);
			}
			else {
				if (fieldType == Type.ObjectType) {
					arrList.add(match[i]);
				}
				else {
					if (fieldType.IsAssignableFrom(valueType)) {
						arrList.add(match[i]);
					}
					else {
						if (fieldType.get_IsPrimitive() &&
							canConvert(fieldType, valueType)) {
							arrList.add(match[i]);
						}
					}
				}
			}
		}
		if (arrList.size() == 0) {
			throw new ArgumentException(
				Environment.GetResourceString("MissingField"));
		}
		else if (arrList.size() == 1) {
			return (FieldInfo) arrList.get(0);
		}
		else {
			//More than one possible field
			answer = (FieldInfo) arrList.get(0);
			current = null;
			// Same contest as SelectProperty, judged on field types against valueType; a tie that
			// no later candidate resolves throws ArgumentException.
			for (int i = 1; i < arrList.size(); i++) {
				current = (FieldInfo) arrList.get(i);
				int index = closestCast(valueType,
					answer.get_FieldType(),
					current.get_FieldType());
				if (index == 0) {
					theSame = true;
				}
				else if (index == 2) {
					theSame = false;
					answer = current;
				}
			}
			if (theSame) {
				throw new ArgumentException(
					Environment.GetResourceString("MissingField"));
			}
			return answer;
		}
	}

	/**
	 * Exact identity with type wins first, then equal fields tie, then the more derived field
	 * wins, then a primitive beats Object. Example: type Int32, field1 Int64 and field2 Int32
	 * return 2 at the second check.
	 */
	private int closestCast(Type type, Type field1, Type field2) {
		//0 indicates same 1 indicates field1 2 indicates field2
		if (type == field1) {
			return 1;
		}
		if (type == field2) {
			return 2;
		}
		if (field1 == field2) {
			return 0;
		}
		//field2 is more derrived so it is the closest cast
		if (field1.IsAssignableFrom(field2)) {
			return 2;
		}
		//field1 is more derrived so it is the closest cast
		if (field2.IsAssignableFrom(field1)) {
			return 1;
		}
		//field2 is Object so the primitive field1 is the closest cast
		if (field1.get_IsPrimitive() && field2 == Type.ObjectType) {
			return 1;
		}
		//field1 is Object so the primitive field2 is the closest cast
		if (field2.get_IsPrimitive() && field1 == Type.ObjectType) {
			return 2;
		}
		//Cannot cast to either field1 or field2 so it is ambiguous
		return 0;
	}

	/**
	 * Walks the parameters left to right and lets the first position that is not a tie decide.
	 * Example: types {String, Int32} against (Object, Int64) and (Object, Int32) tie on Object at
	 * position 0, then Int32 matches exactly at position 1, giving 2. SelectMethod's count filter
	 * ensures both methods have at least OriginalParams.length parameters.
	 */
	private int closestCast(Type[] OriginalParams, MethodBase possibleMethod1,
		MethodBase possibleMethod2) {
		ParameterInfo[] methodArr1 = possibleMethod1.GetParameters();
		ParameterInfo[] methodArr2 = possibleMethod2.GetParameters();
		for (int i = 0; OriginalParams.length > i; i++) {
			int answer = closestCast(OriginalParams[i], methodArr1[i].
				get_ParameterType(), methodArr2[i].get_ParameterType());
			if (answer != 0) {
				return answer;
			}
		}
		return 0;
	}

	/**
	 * Lists implicit widening from valueType to fieldType in one direction only, so Int16 to Int64
	 * is true but Int64 to Int16 is false. Any value type not listed, such as Double or Boolean,
	 * widens to nothing.
	 */
	private boolean canConvert(Type fieldType, Type valueType) {
		if (valueType == Type.CharType) {
			return (fieldType == Type.UInt16Type) ||
				(fieldType == Type.Int32Type) ||
				(fieldType == Type.UInt32Type) ||
				(fieldType == Type.Int64Type) || (fieldType == Type.UInt64Type) ||
				(fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.ByteType) {
			return (fieldType == Type.CharType) ||
				(fieldType == Type.Int16Type) ||
				(fieldType == Type.UInt16Type) ||
				(fieldType == Type.Int32Type) ||
				(fieldType == Type.UInt32Type) ||
				(fieldType == Type.Int64Type) || (fieldType == Type.UInt64Type) ||
				(fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.SByteType) {
			return (fieldType == Type.Int16Type) ||
				(fieldType == Type.Int32Type) ||
				(fieldType == Type.Int64Type) ||
				(fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.UInt16Type) {
			return (fieldType == Type.Int32Type) ||
				(fieldType == Type.UInt32Type) ||
				(fieldType == Type.Int64Type) ||
				(fieldType == Type.UInt64Type) || (fieldType == Type.DoubleType) ||
				(fieldType == Type.SingleType);
		}
		if (valueType == Type.Int16Type) {
			return (fieldType == Type.Int32Type) ||
				(fieldType == Type.Int64Type) ||
				(fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.Int32Type) {
			return (fieldType == Type.Int64Type) ||
				(fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.UInt32Type) {
			return (fieldType == Type.Int64Type) ||
				(fieldType == Type.UInt64Type) || (fieldType == Type.DoubleType) ||
				(fieldType == Type.SingleType);
		}
		if (valueType == Type.UInt64Type) {
			return (fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.Int64Type) {
			return (fieldType == Type.DoubleType) || (fieldType == Type.SingleType);
		}
		if (valueType == Type.SingleType) {
			return (fieldType == Type.DoubleType);
		}
		return false;
	}

	/**
	 * Matching uses the arguments' runtime types and the parameter names; culture is not read
	 * here, and bindingAttr and modifiers pass through to SelectMethod.
	 */
	public MethodBase BindToMethod(int bindingAttr,
		MethodBase[] match,
		ObjectRefWrapper args,
		ParameterModifier[] modifiers,
		CultureInfo culture,
		String[] names,
		ObjectRefWrapper state) {
		java.lang.Object[] objArr = (java.lang.Object[]) args.getValue();
		// Runtime type of each argument in order; these become the types SelectMethod compares.
		Type[] typeArr = new Type[objArr.length];
		for (int i = 0; i < typeArr.length; i++) {
			typeArr[i] = ObjectStaticWrapper.GetType(objArr[i]);
		}
		ArrayList arrList = new ArrayList();
		for (int i = 0; i < match.length; i++) {
			// With names given, only methods whose parameter names all appear in names stay
			// eligible; without names every candidate does.
			if (isValidMethod(match[i], names)) {
				arrList.add(match[i]);
			}
		}
		// Rebuilt from the filtered list; if no method survived, SelectMethod receives an empty
		// array and throws ArgumentException instead of MissingMethodException.
		match = new MethodBase[arrList.size()];
		for (int i = 0; i < arrList.size(); i++) {
			match[i] = (MethodBase) arrList.get(i);
		}
		MethodBase answer = SelectMethod(bindingAttr, match, typeArr, modifiers);
		// A null result from SelectMethod means no candidate matched.
		if (answer == null) {
			throw new MissingMethodException();
		}
		ParameterInfo[] paramArr = answer.GetParameters();
		// Sized to the larger of the parameter and argument counts. Each slot stores the
		// parameter's position in names plus one, so 0 means not named; without names the
		// arguments are positional and each parameter keeps its own position.
		int[] orderArr = new int[(paramArr.length > objArr.length) ?
			paramArr.length : objArr.length];
		for (int i = 0; i < orderArr.length; i++) {
			int location = (names == null) ? i : ArrayStaticWrapper.IndexOf(names, paramArr[i].get_Name());
			orderArr[i] = (location + 1);
		}
		// isParamArray is always false here and originalSize records the argument count, so
		// ReorderArgumentArray can later trim extra arguments back to this count.
		BinderState binderState = new BinderState(orderArr, objArr.length, false);
		state.setValue(binderState);
		return answer;
	}

	/**
	 * A parameterless method always passes, and with names null every method passes because
	 * location is then the index, which is never -1.
	 */
	private boolean isValidMethod(MethodBase method, String[] names) {
		ParameterInfo[] paramArr = method.GetParameters();
		for (int i = 0; i < paramArr.length; i++) {
			int location = (names == null) ? i : ArrayStaticWrapper.IndexOf(names, paramArr[i].get_Name());
			if (location == -1) {
				return false;
			}
		}
		return true;
	}

}

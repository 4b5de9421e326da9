/*
 * Indexes a Java class's fields by name and answers GetField and GetFields queries filtered by
 * binding flags. Declared fields come from the class itself or from a supplied array. Inherited
 * ones are gathered from each base type's own FieldCash, so every ancestor's cache must already
 * hold its declared-field map. Both maps are unmodifiable once built. Every candidate passes
 * through one binding-flag check that treats the type's own fields (first level) differently from
 * inherited ones.
 */
package system.Reflection.Cash;

import clr.compiler.ITypeable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import system.Reflection.FieldInfo;
import system.Type;

public class FieldCash extends MemberCash {

	/**
	 * Maps each field name to the single FieldInfo declared on this class.
	 */
	protected Map _declaredFields;

	/**
	 * Maps each field name to copies of the FieldInfo from every ancestor declaring that name,
	 * nearest base type first, each re-targeted to this type as reflected type.
	 */
	protected Map _inheritedFields;

	/**
	 * Leaves both maps null, so lookups need an instance built from a Class.
	 */
	public FieldCash(ITypeable t) {
		super(t);
	}

	public FieldCash(Class clazz) {
		super(clazz);
		_declaredFields = initDeclaredFields();
		_inheritedFields = initInheritedFields();
	}

	public FieldCash(Class clazz, FieldInfo[] fis) {
		super(clazz);
		_declaredFields = initDeclaredFields(fis);
		_inheritedFields = initInheritedFields();
	}

	private Map initInheritedFields() {
		HashMap m = new HashMap(20);
		Type reflectedType = Type.GetTypeFromHandle(_class);
		// E.g. for C extends B extends A, B's fields are added before A's, so a name declared in
		// both has B's field at index 0.
		for (Type parent = reflectedType.get_BaseType(); parent != null; parent = parent
				.get_BaseType()) {
			Map parentFields = parent.getFieldCash()._declaredFields;
			for (Iterator iter = parentFields.keySet().iterator(); iter
					.hasNext();) {
				String key = (String) iter.next();
				ArrayList list = (ArrayList) m.get(key);
				if (list == null)
					list = new ArrayList(3);
				list.add(new FieldInfo((FieldInfo) parentFields.get(key),
						reflectedType));
				m.put(key, list);
			}
		}
		return Collections.unmodifiableMap(m);
	}

	private Map initDeclaredFields(FieldInfo[] fis) {
		if (fis == null || fis.length == 0)
			return Collections.unmodifiableMap(new HashMap(0));
		HashMap map = new HashMap(fis.length);
		// The loop runs from the end, so when the array repeats a name, the entry with the lowest
		// index wins.
		for (int i = fis.length - 1; i >= 0; i--) {
			map.put(fis[i].get_Name(), fis[i]);
		}
		return Collections.unmodifiableMap(map);
	}

	private Map initDeclaredFields() {
		Field[] dFields = _class.getDeclaredFields();
		HashMap map = new HashMap(dFields.length);
		for (int i = dFields.length - 1; i >= 0; i--) {
			map.put(dFields[i].getName(), new FieldInfo(dFields[i], _class));
		}
		return Collections.unmodifiableMap(map);
	}

	public FieldInfo[] GetFields() {
		return GetFields(28); // Public | Instance | Static
	}

	public FieldInfo[] GetFields(int bindingAttrib) {
		ArrayList fields = new ArrayList(20);
		getFields(bindingAttrib, fields, true);
		FieldInfo[] res = (FieldInfo[]) fields.toArray(new FieldInfo[fields
				.size()]);
		return res;
	}

	private void getFields(int bindingAttrib, List fields, boolean firstLevel) {
		// first add declared public, non public static and non static
		for (Iterator iter = _declaredFields.values().iterator(); iter
				.hasNext();) {
			FieldInfo fi = getFieldInfoWithCheckingBindingAttribs(
					bindingAttrib, (FieldInfo) iter.next(), firstLevel);
			if (fi != null)
				fields.add(fi);
		}
		// now add inherited fields if DeclaredOnly is not specified
		if ((bindingAttrib & 2) != 0) // DeclaredOnly
			return;
		// Every ancestor's copy is offered, so a name declared on several levels can appear
		// several times in the result.
		for (Iterator iter = _inheritedFields.keySet().iterator(); iter
				.hasNext();) {
			ArrayList list = (ArrayList) _inheritedFields.get(iter.next());
			for (Iterator listIter = list.iterator(); listIter.hasNext();) {
				// Inherited candidates are always checked as non-first level, whatever firstLevel
				// holds.
				FieldInfo fi = getFieldInfoWithCheckingBindingAttribs(
						bindingAttrib, (FieldInfo) listIter.next(), false);
				if (fi != null)
					fields.add(fi);
			}
		}
	}

	public FieldInfo GetField(String name) {
		return GetField(name, 28); // Public | Instance | Static
	}

	public FieldInfo GetField(String name, int bindingAttr) {
		return getFieldInfo(name, bindingAttr, true);
	}

	private FieldInfo getFieldInfo(String name, int bindingAttr,
			boolean firstLevel) {
		boolean declearedOnly = ((bindingAttr & 2) != 0); // DeclaredOnly
		boolean ignoreCaseAttr = ((bindingAttr & 1) != 0); // IgnoreCase

		FieldInfo f = null;
		if (ignoreCaseAttr) {
			for (Iterator iter = _declaredFields.keySet().iterator(); iter
					.hasNext();) {
				String key = (String) iter.next();

				// The first key matching in HashMap order is taken, so among names differing only
				// in case the choice is unspecified.
				if (name.equalsIgnoreCase(key)) {
					f = (FieldInfo) _declaredFields.get(key);
					break;
				}
			}
		} else
			f = (FieldInfo) _declaredFields.get(name);

		// DeclaredOnly ends the search when no declared name matches.
		if (f == null && declearedOnly)
			return null;

		if (f != null) {
			// A declared field that fails the flag check becomes null, so the search moves on to
			// inherited fields of the same name.
			f = getFieldInfoWithCheckingBindingAttribs(bindingAttr, f, true);
		}

		if (f == null) { // not found among declared fields
			if (!ignoreCaseAttr) {
				ArrayList inheritedFields = (ArrayList) _inheritedFields
						.get(name);
				if (inheritedFields == null)
					return null;
				// Only the nearest ancestor's field is checked. If it fails the flags, null is
				// returned without trying farther ancestors.
				f = (FieldInfo) inheritedFields.get(0);
				return getFieldInfoWithCheckingBindingAttribs(bindingAttr, f,
						false);
			} else {
				for (Iterator iter = _inheritedFields.keySet().iterator(); iter
						.hasNext();) {
					String key = (String) iter.next();
					if (name.equalsIgnoreCase(key)) {
						ArrayList list = (ArrayList) _inheritedFields.get(key);
						f = (FieldInfo) list.get(0);
						return getFieldInfoWithCheckingBindingAttribs(
								bindingAttr, f, false);
					}
				}
			}
		}
		return f;
	}

	private FieldInfo getFieldInfoWithCheckingBindingAttribs(int bindingAttr,
			FieldInfo f, boolean firstLevel) {
		// field is a candidate
		boolean flattenHierarchy = ((bindingAttr & 0x40) != 0); // FlattenHierarchy
		boolean publicFlag = (bindingAttr & 0x10) != 0; // Public
		boolean nonPublicFlag = (bindingAttr & 0x20) != 0; // NonPublic
		boolean staticFlag = (bindingAttr & 8) != 0; // Static
		boolean instanceFlag = (bindingAttr & 4) != 0; // Instance
		// we need to return static fields only if FlatternHierarchy specified
		// or it is the first level search
		if (f.get_IsStatic() && !flattenHierarchy && !firstLevel)
			return null;
		if (!firstLevel && f.get_IsPrivate())
			return null;
		// A field passes when its static or instance kind is requested and its visibility matches
		// Public or NonPublic. E.g. with 28 a public instance field passes, but a protected one
		// does not, since NonPublic is absent.
		boolean pass = false;
		// now check attributes
		if (f.get_IsStatic() && staticFlag) // static field flag
			if (f.get_IsPublic() && publicFlag)
				pass = true;
			else if (!f.get_IsPublic() && nonPublicFlag)
				pass = true;
			else
				;
		else if (!f.get_IsStatic() && instanceFlag) { // non static field flag
			if (f.get_IsPublic() && publicFlag)
				pass = true;
			else if (!f.get_IsPublic() && nonPublicFlag)
				pass = true;
			else
				;
		}
		if (pass)
			return f;
		return null;
	}
}

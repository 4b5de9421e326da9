/*
 * Wraps a java.lang.reflect member that is also an AccessibleObject. Its modifiers and
 * accessibility flag are cached when the object is built, and the declaring and reflected Types
 * are resolved on first request. The declaring type comes from the member itself, while the
 * reflected type comes from the class passed in.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;

import system.Type;

/**
 * <p>Functions dealing with both type members and global members.</p>
 * 
 */
public abstract class AccessibleMemberInfo extends
		MemberInfo {

	protected Class _clazz;

	//WARNING??: Lazy initialization of the following fields may induce problems in a multi-threaded
	// context.	
	protected Member _member;	

	protected int _modifiers;
	protected Type _declearedType;	

	protected boolean _isAccessible;

	protected AccessibleMemberInfo(Member m, Class clazz) {
		if (!(m instanceof AccessibleObject)) {
			throw new IllegalArgumentException (
					"Cannot accept the member, which is not instance of java.lang.reflect.AccessibleObject");
		}
		if (m == null) {
			throw new IllegalArgumentException ("Cannot accept null argument");
		}
		_member = m;
		_modifiers = m.getModifiers();
		_clazz = clazz;
		// Records the flag once, so setAccessible can skip the reflective call when access is
		// already granted.
		_isAccessible = ((AccessibleObject)_member).isAccessible();
	}
	
	public AccessibleMemberInfo(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Only ever widens access: passing false, or true when already accessible, leaves the member
	 * unchanged.
	 */
	protected void setAccessible(boolean access) {
		if (access && !_isAccessible) {
			((AccessibleObject)_member).setAccessible(access);
			_isAccessible = true;
		}
	}

	public Type get_DeclaringType () {
		if (_declearedType == null) {
			// Computed on the first call and cached, so later calls return the same Type.
			_declearedType = Type.GetTypeFromHandle (_member.getDeclaringClass());
		}
		return _declearedType;
	}

	public Type get_ReflectedType() {
	    if (_reflectedType == null) {
	        // Uses the class the member was obtained through, which can differ from the member's
	        // declaring class.
	        _reflectedType = Type.GetTypeFromHandle(_clazz);
	    }
	    return _reflectedType;
	}
}

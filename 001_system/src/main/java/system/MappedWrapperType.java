/*
 * Wrapper type that also records a base Java class and reports it as its base Type. For types that
 * are not mapped, assignability first tries the plain wrapper check; otherwise it climbs the other
 * type's base chain.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

public class MappedWrapperType extends WrapperType {
	private Class m_baseClass;
	
	public MappedWrapperType(Class cls, Class wrapperCls, Class baseCls) {
		super(cls, wrapperCls);
		m_baseClass = baseCls;
	}
	
	public MappedWrapperType(ITypeable o) {
		super(o);
	}
	
	public Type get_BaseType() {
		if (m_baseClass == null) {
			return null;
		}
		return ObjectStaticWrapper.GetType(m_baseClass);
	}
	
	/**
	 * Recursion stops at a null base; e.g. for other with base B whose base is null, it checks B,
	 * then returns false.
	 */
	@Override
	public boolean IsAssignableFrom(Type other) {
		if (other == null) {
			return false;
		}
		if (this == other) {
			return true;
		}
		if (!(other instanceof MappedWrapperType)) {
			boolean isSuper = super.IsAssignableFrom(other);
			if (isSuper) {
				return true;
			}
		}
		// See (if not mapped) that both have same base type or that
		// other is subclass(superclass) of any of my superclasses
	    return this.IsAssignableFrom(other.get_BaseType());
	}	
	
	@Override
	public boolean IsInstanceOfType(java.lang.Object value) {
		if (value == null) 
			return false;			
		return IsAssignableFrom(ObjectStaticWrapper.GetType(value));
    }

	
	
}

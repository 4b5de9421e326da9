/*
 * Type for a multidimensional array. It is built on the MultiDimArray Java class, which is loaded
 * once and cached, and it records the element type and rank the caller gives.
 */
package system;

import clr.compiler.ITypeable;

public class MultiDimArrayType  extends Type {
	private Type m_elementType;
	private int m_dimensions;
	public MultiDimArrayType(Type elementType, int dimensions) {
		super(multiDimArrayClass == null ? (multiDimArrayClass = loadClass("system.MultiDimArray")) : multiDimArrayClass);
		m_elementType = elementType;
		m_dimensions = dimensions;
	}

	public MultiDimArrayType(ITypeable t) {
		super(t);
	}
	
	public Type GetElementType(){
		return m_elementType;
	}

	public int GetArrayRank() {
		return m_dimensions;
	}
	
	public String get_FullName(){
		StringBuffer name = new StringBuffer();
		name.append(m_elementType.get_FullName());
		name.append('[');
		// Rank 3 adds two commas, so element System.Int32 gives "System.Int32[,,]"; rank 1 or less
		// gives "System.Int32[]".
		for(int i = 0; i < m_dimensions - 1; i ++){
			name.append(',');
		}
		name.append(']');
		return name.toString();
	}
	
	static Class multiDimArrayClass;
  	/**
  	 * A missing class surfaces as NoClassDefFoundError carrying the lookup message.
  	 */
  	static Class loadClass(String className) {                                         
        try {                                                                                         
            return Class.forName(className);                                                        
        } catch (ClassNotFoundException e) {                                                                   
            throw new NoClassDefFoundError(e.getMessage());                                                             
        }                                                                                            
    }        
	
}

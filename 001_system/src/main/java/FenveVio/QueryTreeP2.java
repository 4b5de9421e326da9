/*
 * QueryTreeP2 is an attribute that stores a database column, a display name and a sort order given
 * to its constructor, with no setters afterwards. Equality depends only on the display name,
 * compared in lower case, while CompareTo ranks instances by sort order. _GetType returns the
 * shared QueryTreeP2Attrib descriptor, which records the members for runtime lookup. The
 * descriptor's QueryTreeP2(Type, boolean) method supplies the usage data for this attribute on
 * request.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.ClrInt32;
import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;

public final class QueryTreeP2 extends Attribute implements Cloneable, IComparable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Lazily loaded Class object, kept in a static field so that Class.forName runs only once.
     */
    private static Class thisClass;
    private String _strDbColumn = null; 
    private String _strDisplayName = null; 
    private int _nSortOrder = 0; 

    /**
     * No argument is checked, so null strings are stored as they are.
     */
    public QueryTreeP2(String strDbCol, String strDisplayName, int sort) {
        this._strDbColumn = strDbCol;
        this._strDisplayName = strDisplayName;
        this._nSortOrder = sort;
    }

    // Display names are compared case-insensitively
    public boolean equals(Object obj) { 
        // Casting obj throws if it is not a QueryTreeP2. Both display names are lowercased before
        // comparison, except that a null other name is passed as null. So "Owner" and "owner" are
        // equal, while the column and sort order are ignored.
        String other = ((QueryTreeP2)obj).get_DisplayName();
        return StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(this._strDisplayName), other == null ? null : StringStaticWrapper.ToLower(other));
    }

    public int hashCode() { return super.hashCode();} 

    public String get_DbColumn() {
        return this._strDbColumn;
    }

    public String get_DisplayName() {
        return this._strDisplayName;
    }

    public int get_SortOrder() {
        return this._nSortOrder;
    }

    public final int CompareTo(Object obj) {
        // The sort order is boxed into a ClrInt32, starting from a box of 0 that setValue
        // overwrites. It is then compared with the other instance's boxed sort order: 7 against 3
        // gives a result above zero, so smaller sort orders come first.
        ClrInt32 val = Boxer.Box(0);
        val.setValue(this.get_SortOrder());
        return val.CompareTo(Boxer.Box(((QueryTreeP2)obj).get_SortOrder()));
    }

    /**
     * The first call loads QueryTreeP2 by name and caches it. The descriptor is returned only when
     * getClass() is that exact class; otherwise the result is null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if ( thisClass == null ) {
            thisClass  = Class.forName("FenveVio.QueryTreeP2");
        }
        return ( ( thisClass == getClass() ) ? QueryTreeP2Attrib._INSTANCE : null );
    }

    public QueryTreeP2(ITypeable obj) {
        super(obj);
    }

    public static class QueryTreeP2Attrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	/**
    	 * Created once during class initialisation; every _GetType call returns this instance.
    	 */
    	public static final QueryTreeP2Attrib _INSTANCE = newInstance();

    	public QueryTreeP2Attrib() {
    	}

    	/**
    	 * Return types go in slot 0 and parameters in the following slots by position. Equals and
    	 * GetHashCode also pass their Java method names, equals and hashCode, so the runtime names
    	 * resolve to those methods. The numeric arguments are forwarded to addMethodData without
    	 * change.
    	 */
    	public void createMethodData() {    		
    		Object propertyName = null;
    		Object getterName = null;
    		Object setterName = null;
    		Object eventName = null;
    		Object fieldName = null;
    		Object methodName = null;
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
	    		paramInfos[1] = TypeInfo.createParameterInfo("obj", "System.Object",1, 0);
	    		addMethodData("Equals", "equals", 198, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		addMethodData("GetHashCode", "hashCode", 198, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
	    		addMethodData("get_DbColumn", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
	    		addMethodData("get_DisplayName", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		addMethodData("get_SortOrder", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		paramInfos[1] = TypeInfo.createParameterInfo("obj", "System.Object",1, 0);
	    		addMethodData("CompareTo", null, 486, 0, null, null, paramInfos);
    		}
    	}
    	
    	public void createConstructorData() {
    		Object methodName = null;
    		{
	    		// Positions 1 to 3 hold strDbCol, strDisplayName and sort in the order the
	    		// constructor declares them, and slot 0 is left null.
	    		ParameterInfo[] paramInfos = new ParameterInfo[4];
	    		paramInfos[1] = TypeInfo.createParameterInfo("strDbCol", "System.String", 1, 0);
	    		paramInfos[2] = TypeInfo.createParameterInfo("strDisplayName", "System.String",  2, 0);
	    		paramInfos[3] = TypeInfo.createParameterInfo("sort", "System.Int32", 3, 0);
	    		addConstructorData(".ctor", 6278, 0, null, null, paramInfos);
    		}
    	}
    	
    	public void createPropertyData() {
    		// All three properties are registered with a getter only, because the class has no
    		// setters.
    		addPropertyData("DbColumn", "System.String", 0, "get_DbColumn", null, null, null);
    		addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
    		addPropertyData("SortOrder", "System.Int32", 0, "get_SortOrder", null, null, null);
    	}
    	
    	public void createEventData() {
    	}
    	
    	public void createFieldData() {
    		addFieldData("_strDbColumn", "System.String",1, null);
    		addFieldData("_strDisplayName", "System.String",1, null);
    		addFieldData("_nSortOrder", "System.Int32",1, null);
    	}
    	
    	public void createTypeData() {
    		addTypeData("FenveVio.QueryTreeP2", "DragnetLib", 1048833, "QueryTreeP2");
    	}
    	
    	/**
    	 * Static cache for the AttributeUsageAttribute runtime Type, set on first use by the
    	 * method below.
    	 */
    	private static Type attributeUsageType;
    	/**
    	 * Always returns a one-element array. If type accepts AttributeUsageAttribute and
    	 * inheritable is false, the element is an AttributeUsageAttribute created from 128 with
    	 * Inherited and AllowMultiple set to true. If inheritable is true, it is a boxed true. In
    	 * every other case the element is null.
    	 */
    	public Object[] QueryTreeP2(Type type, boolean inheritable) throws ClassNotFoundException {
    		Object[] attribs = new Object[1];
    		Object attrib = null;
        	if ( attributeUsageType == null )
        		attributeUsageType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
    		if ( type.IsAssignableFrom(system.Type.GetTypeFromHandle(attributeUsageType)) ) {
    			if ( !inheritable ) {
    				attrib = newAttributeUsage(128);
    				((AttributeUsageAttribute)attrib).set_Inherited(true);
    				((AttributeUsageAttribute)attrib).set_AllowMultiple(true);
    				attribs[0] = attrib;
    			} else if ( type != null ) {
    				attribs[0] = Boxer.Box(true);
    			}
    		}    		
    		return attribs;
    	}
    	
        public QueryTreeP2Attrib(ITypeable obj) { 
    		super(obj);
    	}
        public static QueryTreeP2Attrib newInstance() {
    		return new QueryTreeP2Attrib();
    	}  
        /**
         * Factory that passes validOn straight to the AttributeUsageAttribute constructor.
         */
        public static AttributeUsageAttribute newAttributeUsage(int validOn) {
    		return new AttributeUsageAttribute(validOn);
    	}
    }
}

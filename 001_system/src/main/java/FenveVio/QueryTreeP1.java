/*
 * QueryTreeP1 is an attribute that carries a database column name, a display name and a sort
 * order, all fixed at construction. Two instances are equal when their display names match
 * ignoring case, and CompareTo orders them by sort order. The nested QueryTreeP1Attrib descriptor,
 * reached through _GetType, registers the members with TypeInfo. Its QueryTreeP1(Type, boolean)
 * method answers attribute-usage queries by returning a one-element array.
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

public final class QueryTreeP1 extends Attribute implements Cloneable, IComparable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Static cache for this class's Class object, loaded lazily by _GetType.
     */
    private static Class thisClass;
    private String _strDbColumn = null; 
    private String _strDisplayName = null; 
    private int _nSortOrder  = 0; 

    /**
     * The values are stored without checks, so either string may be null.
     */
    public QueryTreeP1(String strDbCol, String strDisplayName, int sort) {
        this._strDbColumn = strDbCol;
        this._strDisplayName = strDisplayName;
        this._nSortOrder = sort;
    }

    public String get_DbColumn() {
        return this._strDbColumn;
    }

    public String get_DisplayName() {
        return this._strDisplayName;
    }
    
    public int hashCode() { return super.hashCode();} 
    
    // Display names are compared case-insensitively
    public boolean equals(Object obj) { 
        // obj must be a QueryTreeP1, or the cast throws. A null display name on the other side is
        // compared as null instead of being lowercased. For example, "Region" and "REGION" both
        // become "region" and are equal. The DbColumn and SortOrder values play no part in the
        // result.
        String other = ((QueryTreeP1)obj).get_DisplayName();
        return StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(this._strDisplayName), other == null ? null : StringStaticWrapper.ToLower(other));
    }

    public int get_SortOrder() {
        return this._nSortOrder;
    }

    public final int CompareTo(Object obj) {
        // The box is created holding 0 and then overwritten with this instance's sort order. It is
        // then compared with the other instance's boxed sort order, so 2 against 5 gives a result
        // below zero and the order is ascending. obj must be a QueryTreeP1.
        ClrInt32 val = Boxer.Box(0);
        val.setValue(this.get_SortOrder());
        return val.CompareTo(Boxer.Box(((QueryTreeP1)obj).get_SortOrder()));
    }

    /**
     * The class is resolved and cached on the first call. The descriptor is returned only when the
     * runtime class is exactly QueryTreeP1; otherwise the result is null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if ( thisClass == null ) {
            thisClass  = Class.forName("FenveVio.QueryTreeP1");
        }
        return ( ( thisClass == getClass() ) ? QueryTreeP1Attrib._INSTANCE : null );
    }

    public QueryTreeP1(ITypeable obj) {
        super(obj);
    }
    
    /**
     * A single shared instance is created when this class initialises and is handed out by
     * _GetType.
     */
    public static class QueryTreeP1Attrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
    	public static final QueryTreeP1Attrib _INSTANCE = QueryTreeP1Attrib.newInstance();

    	public QueryTreeP1Attrib() {
    	}

    	public void createMethodData() {
    		Object propertyName = null;
    		Object getterName = null;
    		Object setterName = null;
    		Object eventName = null;
    		Object fieldName = null;
    		Object methodName = null;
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
	    		// Equals and GetHashCode name their Java methods, equals and hashCode, in the
	    		// second argument, which links each runtime name to a Java method with a different
	    		// name. The other entries pass null there.
	    		addMethodData("GetHashCode", "hashCode", 198, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
	    		paramInfos[1] = TypeInfo.createParameterInfo("obj", "System.Object",1, 0);
	    		addMethodData("Equals", "equals", 198, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[1];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		addMethodData("get_SortOrder", null, 2182, 0, null, null, paramInfos);
    		}
    		{
	    		ParameterInfo[] paramInfos = new ParameterInfo[2];
	    		paramInfos[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
	    		paramInfos[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
	    		addMethodData("CompareTo", null, 486, 0, null, null, paramInfos);
    		}
    	}
    	
    	public void createConstructorData() {
    		Object methodName = null;
    		{
	    		// The array has four slots: slot 0 stays null, and the three constructor
	    		// parameters take positions 1 to 3 in declaration order.
	    		ParameterInfo[] paramInfos = new ParameterInfo[4];
	    		paramInfos[1] = TypeInfo.createParameterInfo("strDbCol", "System.String", 1, 0);
	    		paramInfos[2] = TypeInfo.createParameterInfo("strDisplayName", "System.String",  2, 0);
	    		paramInfos[3] = TypeInfo.createParameterInfo("sort", "System.Int32", 3, 0);
	    		addConstructorData(".ctor", 6278, 0, null, null, paramInfos);
    		}
    	}
    	
    	public void createPropertyData() {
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
    		addTypeData("FenveVio.QueryTreeP1", "DragnetLib", 1048833, "QueryTreeP1");
    	}
    	
    	/**
    	 * Cached runtime Type for AttributeUsageAttribute, resolved on the first QueryTreeP1 call
    	 * and reused by every later call.
    	 */
    	private static Type attributeUsageType;
    	/**
    	 * The result is a single-slot array. When type is assignable from AttributeUsageAttribute
    	 * and inheritable is false, the slot holds an AttributeUsageAttribute built with 128 and
    	 * with Inherited and AllowMultiple both set to true. When inheritable is true, it holds a
    	 * boxed true. If type is not assignable, the slot stays null.
    	 */
    	public Object[] QueryTreeP1(Type type, boolean inheritable) throws ClassNotFoundException {
    		Object[] attribs = new Object[1];
    		Object attrib = null;
        	// The runtime name is converted to a Java class name and loaded by reflection; a
        	// ClassNotFoundException from this lookup propagates to the caller.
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
    	
        public QueryTreeP1Attrib(ITypeable obj) { 
    		super(obj);
    	}
        public static QueryTreeP1Attrib newInstance() {
    		return new QueryTreeP1Attrib();
    	}
        /**
         * Wraps the AttributeUsageAttribute constructor and passes validOn through unchanged.
         */
        public static AttributeUsageAttribute newAttributeUsage(int validOn) {
    		return new AttributeUsageAttribute(validOn);
    	}
    }
}

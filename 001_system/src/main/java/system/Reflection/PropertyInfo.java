/*
 * Models one reflected property as a getter and/or setter MethodInfo, preferring the getter
 * whenever both exist. The name, indexer status, index parameters, reflected type, declaring type
 * and property type are all derived from those accessors. Reflected type, index parameters and
 * property type are computed on first use and cached in fields. GetValue and SetValue invoke the
 * accessors directly; the setter receives the index values followed by the new value as its last
 * argument. COMPARATOR orders instances through the shared member-ordering comparator.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import java.util.Comparator;

import system.ArgumentException;
import system.Environment;
import system.Globalization.CultureInfo;
import system.Type;

public class PropertyInfo extends MemberInfo implements ICustomAttributeProvider{

	/**
	 * Shared zero-length result that GetAccessors(false) returns when neither accessor is public,
	 * so that case allocates nothing.
	 */
	private static final MethodInfo[] EMPTY_METHOD_INFO_ARRAY = new MethodInfo[0];
	
	protected MethodInfo _getter;
	protected MethodInfo _setter;
	protected String     _name;
	protected boolean    _indexer;
	/**
	 * Filled lazily by GetIndexParameters; null means not yet computed.
	 */
	protected ParameterInfo[] _indexParameters;
	/**
	 * Set eagerly only by the constructor that takes a type name; otherwise get_PropertyType
	 * derives it from an accessor.
	 */
	protected Type       _propertyType;
	/**
	 * Raw attribute bits, returned by get_Attributes and tested by get_IsSpecialName; constructors
	 * without a flags argument leave it 0.
	 */
	protected int        _flags;
	
	public PropertyInfo( ITypeable type ) {
		super( type ); 
	}
	
	public PropertyInfo(String name, String type, int flags,
			MethodInfo getMethod, MethodInfo setMethod, String attribMethod, java.lang.ClassLoader loader ) {
		// A non-null loader resolves the name with throwOnError false, so a miss comes back as
		// null and is reported by the check below.
		if( loader != null ) {
			_propertyType = Type.GetType( type, false, loader );
		} else {
			_propertyType = Type.GetType( type );
		}
		if( _propertyType == null ) {
			throw new IllegalArgumentException( "Cannot find type of property with following signature: " + type );
		}
		
		_name   = name;
		_flags  = flags;
		_getter = getMethod;
		_setter = setMethod;
		_customAttibutesMethod = initAttribMethod( attribMethod );
		// Runs last because checkIndexer reads the accessors assigned just above.
		_indexer = checkIndexer();
	}
	
	public PropertyInfo(String name, String type, int flags,
			MethodInfo getMethod, MethodInfo setMethod, String attribMethod ) {
		this( name, type, flags, getMethod, setMethod, attribMethod, null );
	}
	
	public PropertyInfo( MethodInfo getter, MethodInfo setter ) {
		this( getter, setter, null );
		// The delegating constructor leaves _name null, so the name is derived afterwards from the
		// accessor it stored.
		initName();
	}
	
	/**
	 * Copies another property but binds it to a new reflected type; _indexParameters is not copied
	 * and is rebuilt on first use.
	 */
	public PropertyInfo( PropertyInfo pi, Type newReflected ) {
		_name   = pi._name;
		_propertyType = pi._propertyType;
		_flags  = pi._flags;
		_getter = pi._getter;
		_setter = pi._setter;
		_customAttibutesMethod = pi._customAttibutesMethod;
		_reflectedType = newReflected;
		
		_indexer = checkIndexer();
	}
	
	public PropertyInfo( MethodInfo getter, MethodInfo setter, String name ) {
		if( getter == null && setter == null ) {
			throw new IllegalArgumentException( "Cannot accept both accessor as null references" );
		}
		_getter = getter;
		_setter = setter;
		_name   = name;
		_indexer = checkIndexer();
	}
	
	private void initName() {
		if( _getter != null ) {
			_name = getPropertyNameFromAccessor( _getter );
		} else {
			_name = getPropertyNameFromAccessor( _setter );
		}
	}
	
	private boolean checkIndexer() {
		if( _getter != null ) {
			return checkIndexer( _getter, true );
		} else {
			return checkIndexer( _setter, false );
		}
	}
	
	/**
	 * Every getter parameter is an index, but a setter's last parameter carries the value:
	 * set_Item(int, Object) has 2 > 1 parameters and is an indexer, while set_Count(int) is not.
	 */
	private boolean checkIndexer( MethodInfo m, boolean isGetter ) {
		if( isGetter ) {
			return ( m.GetParameters().length > 0 );
		} else {
			
			return ( (m.GetParameters()).length > 1 );
		}
	}
	
	/**
	 * Keeps everything after the first underscore, so "get_Item" gives "Item" and "set_My_Prop"
	 * gives "My_Prop"; a name with no underscore is rejected.
	 */
	private String getPropertyNameFromAccessor( MethodInfo m ) {
		String tmp = m.get_Name();
		int pos = tmp.indexOf("_");
		if( pos == -1 ) {
			throw new IllegalArgumentException( "Got accessor with wrong method name " + tmp );
		}
		tmp = tmp.substring( pos + 1 );
		return tmp;
	}
	
	public Type get_ReflectedType () {
		// Stays non-null once set, either here or by the copy constructor.
		if( _reflectedType == null ) {
			if( _getter != null ) {
				_reflectedType = _getter.get_ReflectedType();
			} else {
				_reflectedType = _setter.get_ReflectedType();
			}
		}		
		return _reflectedType;
	}
	
	/**
	 * Not cached; the accessor is asked on every call.
	 */
	public Type get_DeclaringType () {
		if( _getter != null ) {
			return _getter.get_DeclaringType();
		} else {
			return _setter.get_DeclaringType();
		}
	}
	
	public String get_Name () {
		return _name;
	}
	
	public boolean get_CanWrite () {
		return ( _setter != null );
	}
	
	public boolean get_CanRead () {
		return ( _getter != null );
	}
	
	public int get_Attributes () {
		return _flags;
	}
	
	public ParameterInfo[] GetIndexParameters () {
		if( _indexParameters == null ) {
			initIndexParameters();
		}
		return _indexParameters;
	}
	
	private void initIndexParameters() {
		if( _getter != null ) {
			_indexParameters = _getter.GetParameters();
		} else {
			// Drops the setter's trailing value parameter, so set_Item(int, Object) yields a
			// single index parameter of type int.
			ParameterInfo[] tmp = _setter.GetParameters();
			ParameterInfo[] tmpParams = new ParameterInfo[tmp.length - 1];
			System.arraycopy( tmp, 0, tmpParams, 0, tmpParams.length );
			_indexParameters = tmpParams;
		}		
	}
	
	public MethodInfo GetSetMethod (boolean nonPublic) {
		// With nonPublic true the setter is returned whatever its visibility, and null when
		// absent.
		if( nonPublic ) {
			return _setter;
		} else {
			if( _setter != null && _setter.get_IsPublic() ) {
				return _setter;
			}
		}
		return null;
	}
	
	public MethodInfo GetGetMethod (boolean nonPublic) {
		if( nonPublic ) {
			return _getter;
		} else {
			if( _getter != null && _getter.get_IsPublic() ) {
				return _getter;
			}
		}
		return null;
	}
	
	/**
	 * len counts the non-null accessors; once access is allowed, the array holds each of them in
	 * getter-then-setter order.
	 */
	public MethodInfo[] GetAccessors(boolean nonPublic) {
		int len = 0;
		if( _getter != null ) {
			len++;
		}
		if( _setter != null ) {
			len++;
		}
		if( nonPublic ) {
			return accessorsArrayFactory( len );
		} else {
			if( _getter != null && _getter.get_IsPublic() || _setter != null && _setter.get_IsPublic() ) {
				return accessorsArrayFactory( len );
			} else {
				return EMPTY_METHOD_INFO_ARRAY;
			}
		}
	}
	
	/**
	 * len must equal the number of non-null accessors so that every slot is filled.
	 */
	private MethodInfo[] accessorsArrayFactory( int len ) {
		MethodInfo[] mi = new MethodInfo [len];
		int pos = 0;
		if( _getter != null ) {
			mi[pos++] = _getter;
		}
		if( _setter != null ) {
			mi[pos] = _setter;
		}
		
		return mi;
	}
	
	public void SetValue (Object obj, Object value, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
		// Passing true skips the visibility check, so a non-public setter is still invoked.
		MethodInfo mi = GetSetMethod( true );
		if( mi == null ) {
			throw new ArgumentException( Environment.GetResourceString( "Arg_SetMethNotFnd") );
		}
		Object[] newArgs = null;
		// The value goes after the index arguments: index [3] and value "x" become the arguments
		// [3, "x"].
		if( index != null ) {
			newArgs = new Object [index.length + 1];
			System.arraycopy( index, 0, newArgs, 0, index.length );
			newArgs [index.length] = value;
		} else {
			newArgs = new Object[] {value};
		}
		
		mi.Invoke( obj, invokeAttr, binder, newArgs, culture );
	}
	public void SetValue( Object obj, Object value, Object[] index ) {
		Object[] parameters;
		// A null and an empty index are treated alike, and both yield a single-element argument
		// array.
		if( index == null || index.length == 0 ) {
	    		parameters = new Object [] { value };
	    	} else {
	    		parameters = new Object[index.length + 1];
	    		System.arraycopy( index, 0, parameters, 0, index.length );
	    		parameters[parameters.length - 1] = value;
	    	}
		
		_setter.Invoke( obj, parameters );
	}
	
	public Object GetValue (Object obj, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
		MethodInfo mi = GetGetMethod( true );
		if( mi == null ) { 
			throw new ArgumentException( Environment.GetResourceString( "Arg_GetMethNotFnd") );
		}
		
		
		// The index array is passed through unchanged as the getter's argument list.
		return mi.Invoke( obj, invokeAttr, binder, index, culture );
	}
	
	public Object GetValue (Object obj, Object[] index) {
		return _getter.Invoke( obj, index );
	}
	
	public Type get_PropertyType () {
		// The setter's last parameter is the value, so its type is the property's type.
		if( _propertyType == null ) {
			if( _getter != null ) {
				_propertyType = _getter.get_ReturnType();
			} else {
				ParameterInfo[] ps = _setter.GetParameters();
				_propertyType = ps[ps.length - 1].get_ParameterType();
			}
		}
		return _propertyType;
	}
	
	public int get_MemberType () {
		return 16;
	}
	
	public MethodInfo[] GetAccessors () {
		return GetAccessors( false );
	}
	
	public MethodInfo GetGetMethod () {
		return GetGetMethod( false );
	}
	
	public MethodInfo GetSetMethod () {
		return GetSetMethod( false );
	}
	
	public boolean get_IsSpecialName() {
		// Tests bit 0x200 of the flags given at construction.
		return ( ( _flags & 0x200 ) != 0 );
	}
	
	public boolean isIndexer() {
		return _indexer;
	}
	
	public String toString() {
		Type propertyType = get_PropertyType();
		String retType = null;
		
		// Primitive and nested public or private types print by short name and others through
		// toString, giving "<type> <name>"; indexers then add " [<p1>, <p2>]" listing the index
		// parameter types.
		if( propertyType == null ) {
			retType = "Void";
		} else {
			if( propertyType.get_IsPrimitive()
			||  propertyType.get_IsNestedPublic()
			||  propertyType.get_IsNestedPrivate() ) {
				retType = propertyType.get_Name();
			} else {
				retType = propertyType.toString();
			}			
		}
		
		StringBuffer buff = new StringBuffer( retType );
		buff.append( " " ).append(get_Name());
		if( isIndexer() ) {
			ParameterInfo[] ps = GetIndexParameters();
			if( ps != null ) {
				buff.append(" [");
				for( int i = 0; i < ps.length; i++ ) {
					buff.append( ps[i].get_ParameterType().toString() );
					if( i + 1 != ps.length ) {
						buff.append(", ");
					}
				}
				buff.append( "]" );
			}
		}
		return buff.toString();
	}
	
	public String ToString() {
		return toString();
	}
	
	protected static class OrderComparator extends MemberInfoOrderComparator {
		public OrderComparator( ITypeable instance ) { super( instance ); }
		
		public OrderComparator() { super(); }
		
		/**
		 * The cast throws ClassCastException for any element that is not a PropertyInfo.
		 */
		protected MemberInfo makeCast( Object el ) {
			return (PropertyInfo)el;
		}
	}
	
	public static final Comparator COMPARATOR = new OrderComparator();
	
	
}

/*
 * Keeps an ordered, mutable list of column names and exposes it through collection-style members
 * that forward to a private ArrayList. The list is filled either by hand or from a schema
 * DataTable, by reading each row's ColumnName. Index lookup casts stored entries back to String,
 * while Add and Insert accept any object. The nested FieldNameLookupAttrib class describes these
 * members, their properties and a DefaultMember attribute naming Item as the indexer, and _GetType
 * hands out its shared instance.
 */
package system.Data.Common;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.Data.DataRow;
import system.Data.DataTable;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class FieldNameLookup extends system.Object implements IEnumerable, ICollection, Cloneable, ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Count, IsSynchronized and SyncRoot come straight from the backing list, so they follow it as
	 * soon as it changes.
	 */
	public final int get_Count()
	{
		return list.get_Count();
	}

	/**
	 * Both flags are constant false: the lookup always allows growth, removal and replacement.
	 */
	public boolean get_IsFixedSize()
	{
		return false;
	}

	public boolean get_IsReadOnly()
	{
		return false;
	}

	public final boolean get_IsSynchronized()
	{
		return list.get_IsSynchronized();
	}

	/**
	 * Reads the element at the index and casts it through StringCastClass. An index outside
	 * 0..Count-1 fails inside the list, and an entry added as a non-string goes through the same
	 * cast.
	 */
	public String get_Item( int __index )
	{
		return StringStaticWrapper.StringCastClass( list.get_Item( __index ) );
	}

	public void set_Item( int __index, String value )
	{
		list.set_Item( __index, value );
	}

	public final Object get_SyncRoot()
	{
		return list.get_SyncRoot();
	}
	
	/**
	 * The only instance state. It is assigned only by the parameterless constructor, so every
	 * member works on that one list.
	 */
	private ArrayList list;

	public FieldNameLookup()
	{
		list = createList();
	}

	/**
	 * Builds the names in row order: if the rows' ColumnName values are "Id" then "Name", index 0
	 * holds Id and index 1 holds Name. A null schemaTable throws when get_Rows is called, and a
	 * row value that isn't a DataRow fails the cast.
	 */
	public FieldNameLookup( DataTable schemaTable )
	{
		// Chains to the parameterless constructor first so that list exists before the loop adds
		// to it.
		this();
		IEnumerator enumerator = schemaTable.get_Rows().GetEnumerator();
		IDisposable disposable = null;
		try
		{
			for( ; enumerator.MoveNext();  )
			{
				DataRow dataRow = ( DataRow ) enumerator.get_Current();
				// Duplicates are not filtered; two rows naming the same column add two entries.
				list.Add( StringStaticWrapper.StringCastClass( dataRow.get_Item( "ColumnName" ) ) );
			}
		}
		finally
		{
			// Mirrors foreach cleanup: the enumerator is disposed only when it implements
			// IDisposable, and the finally runs even if a cast or lookup in the loop throws.
			if( ( disposable = !( enumerator instanceof IDisposable ) ? null:( IDisposable ) enumerator ) != null )
				disposable.Dispose();
		}
	}

	/**
	 * Returns whatever index the list reports for the new element; nothing checks that value is a
	 * string.
	 */
	public int Add( Object value )
	{
		return list.Add( value );
	}

	public void Clear()
	{
		list.Clear();
	}

	public boolean Contains( Object value )
	{
		return list.Contains( value );
	}

	public final void CopyTo( Object array, int __index )
	{
		list.CopyTo( array, __index );
	}
	/**
	 * Named after the explicit interface member. The metadata maps
	 * System.Collections.IEnumerable.GetEnumerator to this Java name, and the public GetEnumerator
	 * forwards here, so both return the list's enumerator.
	 */
	protected IEnumerator System_Collections_IEnumerable_GetEnumerator(  )
	{
		return list.GetEnumerator();
	}
	public IEnumerator GetEnumerator(  ) { return System_Collections_IEnumerable_GetEnumerator(  ); }

	public int IndexOf( Object value )
	{
		return list.IndexOf( value );
	}

	public void Insert( int __index, Object value )
	{
		list.Insert( __index, value );
	}

	public void Remove( Object value )
	{
		list.Remove( value );
	}

	public void RemoveAt( int __index )
	{
		list.RemoveAt( __index );
	}

	/**
	 * Static factory that gives each instance its own new list.
	 */
	public static ArrayList createList(  )
	{
		return new ArrayList();
	}

	/**
	 * Makes the same exact-class test as in DbTypes, returning FieldNameLookupAttrib._INSTANCE on
	 * a match and null otherwise; because the class is final, every instance matches.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if( thisClass == null )
		{
			thisClass = Class.forName( "system.Data.Common.FieldNameLookup" );
		}
		return ( ( thisClass != getClass() ) ? false : true ) ? FieldNameLookupAttrib._INSTANCE:null;
	}
	
	static private Class thisClass;

	/**
	 * Metadata for FieldNameLookup. Each method entry holds a ParameterInfo array whose slot 0
	 * describes the return value and whose later slots describe the parameters by position.
	 */
	public static class FieldNameLookupAttrib extends TypeInfo implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final FieldNameLookupAttrib _INSTANCE = createInstance();

		public FieldNameLookupAttrib()
		{
		}

		public void createMethodData()
		{
			// Slot 0 holds the return type, so get_Count's one-slot array carries only
			// System.Int32; for get_Item, slot 0 is its String result and slot 1 the index
			// parameter at position 1.
			ParameterInfo[] mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Int32", 0, 0 );
			addMethodData( "get_Count", null, 2534, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Boolean", 0, 0 );
			addMethodData( "get_IsFixedSize", null, 2182, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Boolean", 0, 0 );
			addMethodData( "get_IsReadOnly", null, 2182, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Boolean", 0, 0 );
			addMethodData( "get_IsSynchronized", null, 2534, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 0] = createParameterInfo( null, "System.String", 0, 0 );
			mthParams[ 1] = createParameterInfo( "index", "System.Int32", 1, 0 );
			addMethodData( "get_Item", null, 2182, 0, null, null, mthParams );
			// set_Item returns nothing, so slot 0 stays null and only slots 1 and 2 are filled;
			// Clear, Remove and RemoveAt follow the same rule.
			mthParams = new ParameterInfo[ 0 + 3];
			mthParams[ 1] = createParameterInfo( "index", "System.Int32", 1, 0 );
			mthParams[ 2] = createParameterInfo( "value", "System.String", 2, 0 );
			addMethodData( "set_Item", null, 2182, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Object", 0, 0 );
			addMethodData( "get_SyncRoot", null, 2534, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 0] = createParameterInfo( null, "System.Int32", 0, 0 );
			mthParams[ 1] = createParameterInfo( "value", "System.Object", 1, 0 );
			addMethodData( "Add", null, 134, 0, null, null, mthParams );
			addMethodData( "Clear", null, 134, 0, null, null, new ParameterInfo[ 0 + 1] );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 0] = createParameterInfo( null, "System.Boolean", 0, 0 );
			mthParams[ 1] = createParameterInfo( "value", "System.Object", 1, 0 );
			addMethodData( "Contains", null, 134, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 3];
			mthParams[ 1] = createParameterInfo( "array", "System.Array", 1, 0 );
			mthParams[ 2] = createParameterInfo( "index", "System.Int32", 2, 0 );
			addMethodData( "CopyTo", null, 486, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 1];
			mthParams[ 0] = createParameterInfo( null, "System.Collections.IEnumerator", 0, 0 );
			// The second argument gives the Java method name for the explicitly implemented
			// interface member, since the dotted CLR name is not a valid Java identifier.
			addMethodData( "System.Collections.IEnumerable.GetEnumerator", "System_Collections_IEnumerable_GetEnumerator", 481, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 0] = createParameterInfo( null, "System.Int32", 0, 0 );
			mthParams[ 1] = createParameterInfo( "value", "System.Object", 1, 0 );
			addMethodData( "IndexOf", null, 134, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 3];
			mthParams[ 1] = createParameterInfo( "index", "System.Int32", 1, 0 );
			mthParams[ 2] = createParameterInfo( "value", "System.Object", 2, 0 );
			addMethodData( "Insert", null, 134, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 1] = createParameterInfo( "value", "System.Object", 1, 0 );
			addMethodData( "Remove", null, 134, 0, null, null, mthParams );
			mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 1] = createParameterInfo( "index", "System.Int32", 1, 0 );
			addMethodData( "RemoveAt", null, 134, 0, null, null, mthParams );
		}

		/**
		 * Two constructors are registered, the parameterless one and the schemaTable one, whose
		 * single parameter sits in slot 1.
		 */
		public void createConstructorData()
		{
			addConstructorData( ".ctor", 6278, 0, null, null, new ParameterInfo[ 0 + 1] );
			ParameterInfo[] mthParams = new ParameterInfo[ 0 + 2];
			mthParams[ 1] = createParameterInfo( "schemaTable", "System.Data.DataTable", 1, 0 );
			addConstructorData( ".ctor", 6278, 0, null, null, mthParams );
		}

		public void createPropertyData()
		{
			addPropertyData( "Count", "System.Int32", 0, "get_Count", null, null, null );
			addPropertyData( "IsFixedSize", "System.Boolean", 0, "get_IsFixedSize", null, null, null );
			addPropertyData( "IsReadOnly", "System.Boolean", 0, "get_IsReadOnly", null, null, null );
			addPropertyData( "IsSynchronized", "System.Boolean", 0, "get_IsSynchronized", null, null, null );
			// Item is the only indexed property. It pairs get_Item with set_Item and lists its
			// index parameter types as a semicolon-terminated string, here a single Int32; the
			// other properties have no setter.
			addPropertyData( "Item", "System.String", 0, "get_Item", "set_Item", "System.Int32;", null );
			addPropertyData( "SyncRoot", "System.Object", 0, "get_SyncRoot", null, null, null );
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Registers the private list field, the only field entry.
			addFieldData( "list", "System.Collections.ArrayList", 1, null );
		}

		public void createTypeData()
		{
			// Unlike DbTypes, the last argument names FieldNameLookup, matching the attribute
			// method declared below.
			addTypeData( "System.Data.Common.FieldNameLookup", "System.Data", 1048832, "FieldNameLookup" );
		}


		// Yields the DefaultMember("Item") attribute, or a boxed true when only its presence is asked for.
		public Object[] FieldNameLookup( Type attribType, boolean isDefined ) throws ClassNotFoundException
		{
			// The result always has exactly one slot; when the requested type doesn't match, it
			// comes back with that slot null rather than as an empty array.
			Object[] attribVals = null;
			attribVals = new Object[ 0 + 1];
			if( defaultMemberAttributeType == null )
			{
				// Resolved on the first call and kept in a static field shared by every later
				// call.
				defaultMemberAttributeType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Reflection.DefaultMemberAttribute" ) ) ) );
			}
			// Matches when attribType is DefaultMemberAttribute or one of its supertypes, so
			// asking for a more general attribute type also yields the entry.
			if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( defaultMemberAttributeType ) ) )
			{
				if( isDefined == false )
				{
					// The member name Item ties this attribute to the Item property registered
					// above, making it the type's default member.
					attribVals[ 0] = createDefaultMember( "Item" );
				}
				else
				{
					if( attribType != null )
					{
						attribVals[ 0] = Boxer.Box( true );
					}
				}
			}
			return attribVals;
		}

		public FieldNameLookupAttrib( ITypeable givenType )
		{

			super( givenType );
		}

		public static FieldNameLookupAttrib createInstance()
		{

			return new FieldNameLookupAttrib();
		}

		/**
		 * Builds a new attribute object on every call; nothing is cached.
		 */
		public static DefaultMemberAttribute createDefaultMember( String memberName )
		{

			return new DefaultMemberAttribute( memberName );
		}

		private static Type defaultMemberAttributeType;
	}

	/**
	 * Forwards to the base constructor without creating list, so list stays null on this path.
	 */
	public FieldNameLookup( ITypeable givenType )
	{
		super( givenType );
	}
}

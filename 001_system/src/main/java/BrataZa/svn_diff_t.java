/*
 * Holds a mutable diff record with a next reference for chaining records, a long type value,
 * three-slot start and length arrays and a resolved_diff reference. A nested TypeInfo subclass
 * registers those members for _GetType to return.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class svn_diff_t extends system.Object implements Cloneable, ITypeableImplementable
{
	private transient static Class thisClass;
	
	// field data
	public svn_diff_t next;
	/**
	 * Stored as a Java long but registered in the metadata under BrataZa.type_e.
	 */
	public long type;
	public int[] m_start;
	public int[] m_length;
	public svn_diff_t resolved_diff; //points to the conflict resolution
	
	// methods
	public Type _GetType() throws ClassNotFoundException
	{
		if( svn_diff_t.thisClass == null )
			svn_diff_t.thisClass = Class.forName( "BrataZa.svn_diff_t" );

		// Requires an exact class match, so a subclass instance gets null instead of the shared
		// svn_diff_tAttrib.
		boolean isInstance = ( svn_diff_t.thisClass == this.getClass() );
		return !isInstance ? null : svn_diff_tAttrib._INSTANCE;
	}

	/**
	 * Both per-record arrays get three int slots, all 0 after the default constructor.
	 */
	private static final int COUNT = 3;
	
	public svn_diff_t() {
		m_start = new int[ COUNT ];
		m_length = new int[ COUNT ];
	}

	/**
	 * Leaves m_start and m_length null, so code that indexes them must use objects built with the
	 * no-argument constructor or assign the arrays itself.
	 */
	public svn_diff_t( ITypeable t ) { 
		super( t );
	}
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class svn_diff_tAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final svn_diff_tAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			String name = ".ctor";
			int flags = 6278;
			int callingConvention = 0;
			ParameterInfo[] p = new ParameterInfo[1];
			
			addConstructorData( name, flags, callingConvention, null, null, p );
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData( "next", "BrataZa.svn_diff_t", 6, null );
			addFieldData( "type", "BrataZa.type_e", 6, null );
			addFieldData( "m_start", "System.Int32[]", 6, null );
			addFieldData( "m_length", "System.Int32[]", 6, null );
			addFieldData( "resolved_diff", "BrataZa.svn_diff_t", 6, null );
		}

		public void createTypeData()
		{
			String className = "BrataZa.svn_diff_t";
			String nspace = "BrataZa";
			int visibility = 1048577;

			addTypeData( className, nspace, visibility, null );
		}
		
		public svn_diff_tAttrib()
		{
			super();
		}

		public svn_diff_tAttrib( ITypeable t ) { 
			super( t ); 
		}
		
		public static svn_diff_tAttrib __CreateClass__0x00000000()
		{
			return new svn_diff_tAttrib();
		}
	}
}

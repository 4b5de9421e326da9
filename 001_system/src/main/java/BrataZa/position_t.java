/*
 * Holds a mutable record with links to neighbouring position_t objects, a node reference and two
 * int offsets, plus a nested TypeInfo subclass that describes those members. _GetType returns the
 * one shared position_tAttrib instance, whose create*Data methods register the constructor, the
 * five fields and the type name.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class position_t extends system.Object implements Cloneable, ITypeableImplementable
{
	/**
	 * Loaded by Class.forName on the first _GetType call and then shared by every instance, so the
	 * lookup by name happens once.
	 */
	private transient static Class thisClass;
	
	// field data
	public position_t next;
	public position_t prev;
	public node_t node;
	public int offset;
	public int maxoffset;
	
	// methods
	public Type _GetType() throws ClassNotFoundException
	{
		if( position_t.thisClass == null )
			position_t.thisClass = Class.forName( "BrataZa.position_t" );

		// Compares exact classes, so an instance of a subclass gets null instead of the position_t
		// metadata.
		boolean isInstance = ( position_t.thisClass == this.getClass() );
		return !isInstance ? null : position_tAttrib._INSTANCE;
	}

	public position_t() {
	}
	
	public position_t( ITypeable t ) {
		super( t );
	}
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class position_tAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final position_tAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			String name = ".ctor";
			int flags = 6278;
			int callingConvention = 0;
			// Only slot 0, which the method tables use for the return value, exists and stays
			// null, since the registered constructor takes no arguments.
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
			// Each public field is registered under its runtime type name, and the two int fields
			// map to System.Int32.
			addFieldData( "next", "BrataZa.position_t", 6, null );
			addFieldData( "prev", "BrataZa.position_t", 6, null );
			addFieldData( "node", "BrataZa.node_t", 6, null );
			addFieldData( "offset", "System.Int32", 6, null );
			addFieldData( "maxoffset", "System.Int32", 6, null );
		}

		public void createTypeData()
		{
			String className = "BrataZa.position_t";
			String nspace = "BrataZa";
			int visibility = 1048577;

			addTypeData( className, nspace, visibility, null );
		}
		
		public position_tAttrib()
		{
			super();
		}

		public position_tAttrib( ITypeable t ) { 
			super( t ); 
		}
		
		public static position_tAttrib __CreateClass__0x00000000()
		{
			return new position_tAttrib();
		}
	}
}

/*
 * Holds a mutable record of an int y, an lcs_t reference and a two-slot position_t array, with a
 * nested TypeInfo subclass that registers those members and the type name for _GetType to return.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class snake_t extends system.Object implements Cloneable, ITypeableImplementable
{
	private transient static Class thisClass;
	
	// field data
	public int y;
	public lcs_t lcs;
	public position_t[] position;
	
	// methods
	public Type _GetType() throws ClassNotFoundException
	{
		if( snake_t.thisClass == null )
			snake_t.thisClass = Class.forName( "BrataZa.snake_t" );

		// Only an object whose runtime class is exactly snake_t gets the shared snake_tAttrib
		// instance, and a subclass gets null.
		boolean isInstance = ( snake_t.thisClass == this.getClass() );
		return !isInstance ? null : snake_tAttrib._INSTANCE;
	}

	/**
	 * The fixed number of position_t slots that the default constructor allocates.
	 */
	private static final int COUNT = 2;
	
	public snake_t() {
		// Both slots start null. The ITypeable constructor below skips this step, so position
		// stays null there and any index access throws NullPointerException.
		position = new position_t[ COUNT ];
	}

	public snake_t( ITypeable t ) {
		super( t );
	}
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class snake_tAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final snake_tAttrib _INSTANCE = __CreateClass__0x00000000();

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
			addFieldData( "y", "System.Int32", 6, null );
			addFieldData( "lcs", "BrataZa.lcs_t", 6, null );
			// Registered as a position_t array type, and the two-slot size set by the constructor
			// is not part of the metadata.
			addFieldData( "position", "BrataZa.position_t[]", 6, null );
		}

		public void createTypeData()
		{
			String className = "BrataZa.snake_t";
			String nspace = "BrataZa";
			int visibility = 1048577;

			addTypeData( className, nspace, visibility, null );
		}
		
		public snake_tAttrib()
		{
			super();
		}

		public snake_tAttrib( ITypeable t ) { 
			super( t ); 
		}
		
		public static snake_tAttrib __CreateClass__0x00000000()
		{
			return new snake_tAttrib();
		}
	}
}

/*
 * Holds a single mutable root reference to a node_t, plus a nested TypeInfo subclass that
 * registers that field, a no-argument constructor and the type name so _GetType can return its
 * shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class tree_t extends system.Object implements Cloneable, ITypeableImplementable
{
	private transient static Class thisClass;
	
	// field data
	public node_t root;

	// methods
	public Type _GetType() throws ClassNotFoundException
	{
		// Class.forName runs only while the cached class is unset, and later calls reuse it.
		if( tree_t.thisClass == null )
			tree_t.thisClass = Class.forName( "BrataZa.tree_t" );

		// Returns metadata only for exact tree_t instances and null for subclasses.
		boolean isInstance = ( tree_t.thisClass == this.getClass() );
		return !isInstance ? null : tree_tAttrib._INSTANCE;
	}
	
	public tree_t() {
	}
	
	public tree_t( ITypeable t ) {
		super( t );
	}
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class tree_tAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when tree_tAttrib is initialised and shared by every tree_t.
		 */
		public static final tree_tAttrib _INSTANCE = __CreateClass__0x00000000();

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
			addFieldData( "root", "BrataZa.node_t", 6, null );
		}

		public void createTypeData()
		{
			String className = "BrataZa.tree_t";
			String nspace = "BrataZa";
			int visibility = 1048577;

			addTypeData( className, nspace, visibility, null );
		}
		
		public tree_tAttrib()
		{
			super();
		}

		public tree_tAttrib( ITypeable t ) { 
			super( t ); 
		}
		
		public static tree_tAttrib __CreateClass__0x00000000()
		{
			return new tree_tAttrib();
		}
	}
}

/*
 * Supplies per-datasource callbacks for a line diff: open a file into a buffer of lines, hand out
 * one trimmed line at a time as a file_token_t, compare two tokens and discard them. All state
 * lives in the file_baton_t given to the constructor, which keeps arrays of buffers and of current
 * and end indexes, all indexed by the datasource number. datasource_open fills a datasource's
 * slots, and datasource_get_next_token then reads them. file_token_discard decides whether the
 * next read reuses the last token object.
 */
package BrataZa;

import clr.System.ArrayStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ArrayElementFactory;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Text.Encoding;
import system.Type;

public class svn_diff_fns_t extends system.Object implements Cloneable, ITypeableImplementable
{
	private transient static Class thisClass;
	
	// field data
	private file_baton_t _baton;

	// methods
	public Type _GetType() throws ClassNotFoundException
	{
		if( svn_diff_fns_t.thisClass == null )
			svn_diff_fns_t.thisClass = Class.forName( "BrataZa.svn_diff_fns_t" );

		boolean isInstance = ( svn_diff_fns_t.thisClass == this.getClass() );
		return ( !isInstance ) ? null : svn_diff_fns_tAttrib._INSTANCE;
	}
	
	public svn_diff_fns_t( file_baton_t baton )
	{
		_baton = baton;
	}

	public svn_diff_fns_t( ITypeable t )
	{
		super( t );
	}
	
	public void datasource_open( int datasource )
	{
		int idx = datasource;

		// Reads the whole file for this datasource at once, using the path and encoding stored in
		// the baton's slots for the same index.
		String[] lines = file_baton_t.GetLines( _baton.path[ idx ], ArrayElementFactory.WrapObject( _baton.enc, idx ) );

		// An empty file leaves no buffer and sets curp and endp both to 0, so the first
		// datasource_get_next_token call sees them equal and yields a null token at once.
		if( lines.length == 0 )
		{
			_baton.buffer[ idx ] = null;
			_baton.curp[ idx ] = 0;
			_baton.endp[ idx ] = 0;
		}
		else
		{
			_baton.buffer[ idx ] = lines;
			_baton.curp[ idx ] = 0;
			// endp is the line count. For a three-line file curp runs 0, 1, 2, and reading stops
			// once it reaches 3.
			_baton.endp[ idx ] = ArrayStaticWrapper.get_LongLength( _baton.buffer[ idx ] );
		}
	}

	public void file_token_discard( Object token )
	{
		// reuse_token takes the result of Compare.cmp on the last handed-out token and the
		// discarded one. While it is true, the next datasource_get_next_token call refills that
		// same object instead of allocating a new file_token_t.
		_baton.reuse_token = Compare.cmp( _baton.token, token );
	}

	public void file_token_discard_all()
	{
		// Drops the baton reference. Afterwards every method that reads _baton throws
		// NullPointerException, so this must be the last call on the object.
		_baton = null;
	}

	public void datasource_get_next_token( ObjectRefWrapper token, int datasource )
	{
		// Cleared first so that the end-of-file return below leaves the caller with null rather
		// than the previous token.
		token.setValue( null );

		file_token_t baton_token = null;
		int idx = datasource;
		String line;

		if( _baton.curp[ idx ] == _baton.endp[ idx ] )
			return; // end of file

		// A reused token is the same object the caller received last time, so its line and length
		// are overwritten. The flag is reset so only one read reuses it.
		if( _baton.reuse_token == false )
		{
			baton_token = __CreateClass__0x00000000();
			_baton.token = baton_token;
		}
		else
		{
			baton_token = _baton.token;
			_baton.reuse_token = false;
		}

		baton_token.length = 0;

		char[] trimSet = new char[ 2 ];
		trimSet[ 0 ] = '\r';
		trimSet[ 1 ] = '\n';
		
		// Strips every trailing carriage return and line feed, so "abc" followed by CR and LF
		// becomes "abc" with length 3. curp becomes an int array index through
		// OverflowConvert.signed_to_i4.
		line = StringStaticWrapper.TrimEnd( _baton.buffer[ idx ][ OverflowConvert.signed_to_i4( _baton.curp[ idx ] ) ], trimSet );

		baton_token.line = line;

		baton_token.length = StringStaticWrapper.get_Length( line );

		_baton.curp[ idx ] += 1;

		token.setValue( baton_token );

		baton_token.line = line;
	}

	private int MyMin( int a, int b )
	{
		return a < b ? a : b;
	}

	/**
	 * Orders by length first: tokens of different lengths give -1 when the first is shorter and 1
	 * when it is longer, whatever their text, so "zz" sorts before "aaa". Only equal lengths fall
	 * back to StringStaticWrapper.Compare on the lines.
	 */
	public int token_compare( Object t1, Object t2 )
	{
		file_token_t token1 = ( file_token_t )t1;
		file_token_t token2 = ( file_token_t )t2;

		MyMin( token1.length, token2.length );
		int match = StringStaticWrapper.Compare( token1.line, token2.line );

		if( token1.length == token2.length )
			return match;
		else if( token1.length < token2.length )
			return -1;
		else
			return 1;
	}

	/**
	 * Masks flags with option and compares the result to option, giving 0 only when every bit of
	 * option is set in flags. With option 2, flags 6 gives r 2 and cmp1 0, while flags 4 gives r 0
	 * and cmp1 -1. cmp1 then goes through Compare.cmp.
	 */
	private boolean options_setp( long flags, long option )
	{
		long r = flags & option;
		int cmp1 = ( r < option )  ? -1 : ( ( r == option ) ? 0 : 1 );
		return Compare.cmp( cmp1 );
	}

	public Encoding ComputeBestEncoding()
	{
		return _baton.ComputeBestEncoding();
	}
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static file_token_t __CreateClass__0x00000000()
	{
		return new file_token_t();
	}

	public static class svn_diff_fns_tAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final svn_diff_fns_tAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData()
		{
			String name;
			int flags;
			int callingConvention = 0;
			ParameterInfo[] p;

			name = "datasource_open";
			flags = 134;
			// Slot 0 of each parameter array describes the return value and stays null for void
			// methods, and arguments start at slot 1. The int datasource is registered as
			// BrataZa.svn_diff_datasource_e.
			p = new ParameterInfo[ 2 ];p[ 1 ] = TypeInfo.createParameterInfo( "datasource", "BrataZa.svn_diff_datasource_e", 1, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "file_token_discard";
			flags = 134;
			p = new ParameterInfo[ 2 ];p[ 1 ] = TypeInfo.createParameterInfo( "token", "System.Object", 1, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "file_token_discard_all";
			flags = 134;
			p = new ParameterInfo[ 1 ];
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "datasource_get_next_token";
			flags = 134;
			p = new ParameterInfo[ 3 ];p[ 1 ] = TypeInfo.createParameterInfo( "token", "BrataZa.file_token_t", 1, 0x8000 );
			p[ 2 ] = TypeInfo.createParameterInfo( "datasource", "BrataZa.svn_diff_datasource_e", 2, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "MyMin";
			flags = 129;
			p = new ParameterInfo[ 3 ];p[ 0 ] = TypeInfo.createParameterInfo( null, "System.Int32", 0, 0 );
			p[ 1 ] = TypeInfo.createParameterInfo( "a", "System.Int32", 1, 0 );
			p[ 2 ] = TypeInfo.createParameterInfo( "b", "System.Int32", 2, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "token_compare";
			flags = 134;
			p = new ParameterInfo[ 3 ];p[ 0 ] = TypeInfo.createParameterInfo( null, "System.Int32", 0, 0 );
			p[ 1 ] = TypeInfo.createParameterInfo( "token1", "System.Object", 1, 0 );
			p[ 2 ] = TypeInfo.createParameterInfo( "token2", "System.Object", 2, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "options_setp";
			flags = 129;
			p = new ParameterInfo[ 3 ];p[ 0 ] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0 );
			p[ 1 ] = TypeInfo.createParameterInfo( "val", "System.UInt64", 1, 0 );
			p[ 2 ] = TypeInfo.createParameterInfo( "mask", "System.UInt64", 2, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

			name = "ComputeBestEncoding";
			flags = 134;
			p = new ParameterInfo[ 1 ];p[ 0 ] = TypeInfo.createParameterInfo( null, "System.Text.Encoding", 0, 0 );
			addMethodData( name, null, flags, callingConvention, null, null, p );

		}

		public void createConstructorData()
		{
			String name = ".ctor";
			int flags = 6278;
			int callingConvention = 0;
			ParameterInfo[] p = new ParameterInfo[ 2 ];
			p[ 1 ] = TypeInfo.createParameterInfo( "baton", "BrataZa.file_baton_t", 1, 0 );
			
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
			addFieldData( "_baton", "BrataZa.file_baton_t", 1, null );
		}

		public void createTypeData()
		{
			String className = "BrataZa.svn_diff_fns_t";
			String nspace = "BrataZa";
			int visibility = 1048577;

			addTypeData( className, nspace, visibility, null );
		}
		
		public svn_diff_fns_tAttrib()
		{
			super();
		}

		public svn_diff_fns_tAttrib( ITypeable t ) { 
			super( t ); 
		}
		
		public static svn_diff_fns_tAttrib __CreateClass__0x00000000()
		{
			return new svn_diff_fns_tAttrib();
		}
	}
}

/*
 * Holds the shared state for writing merged output from three line sources in slots 0, 1 and 2,
 * which output_fns_t uses for original, modified and latest lines. For each slot, buffer holds the
 * lines and current_line the next line number, and curp runs up to endp so that writing stops once
 * a source is used up. The conflict strings and flags control how conflicts are written, and the
 * nested class registers the member names and type strings with the runtime type info.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.IO.StreamWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class file_output_baton_t extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	private static Class thisClass;

	/**
	 * Must be set before any output, because every marker and every line is written through it.
	 */
	public StreamWriter output_file;
	public String[] path;
	/**
	 * Next line number for each slot; output_fns_t adds one for each line it skips or writes, and
	 * keeps doing so even after curp has reached endp.
	 */
	public int[] current_line;

	public String get_EOL()
	{
		return _eol;
	}

	// 3 selects CR, 4 LF, 5 CRLF; anything else falls back to the platform newline
	public void set_eol(int whicheol)
	{
		// Subtracts one from the code, so 3 lands on case 2 and gives CR; 0, 1, 2 and any value
		// above 5 fall through to the default.
		switch (whicheol - 1)
		{
			case 2:
				_eol = "\r";
				return;

			case 3:
				_eol = "\n";
				return;

			case 4:
				_eol = "\r\n";
				return;

			default:
				_eol = system.Environment.get_NewLine();
				return;
		}
	}
	private String _eol;

	/**
	 * Holds one row of lines per slot, but the constructor leaves each row null; output_fns_t
	 * reads a row by current_line.
	 */
	public String[][] buffer;
	public long[] endp;
	public long[] curp;
	public String conflict_modified;
	public String conflict_original;
	public String conflict_separator;
	public String conflict_latest;
	public boolean display_original_in_conflict;
	public boolean display_resolved_conflicts;

	public file_output_baton_t()
	{
		super();
		this.path = new String[3];
		this.current_line = new int[3];
		this._eol = system.Environment.get_NewLine();
		this.buffer = new String[3][];
		this.endp = new long[3];
		this.curp = new long[3];
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.file_output_baton_t");
		// Returns the shared attribute instance only when the runtime class is exactly this one,
		// so a subclass gets null.
		return (thisClass == this.getClass()) ? file_output_baton_tAttrib._INSTANCE : null;
	}

	/**
	 * Only passes the tag on, so path, current_line, buffer, endp, curp and _eol all stay null.
	 */
	public file_output_baton_t(ITypeable __tag)
	{
		super(__tag);
	}

	public static class file_output_baton_tAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final file_output_baton_tAttrib _INSTANCE = __CreateClass__0x00000000();
		public file_output_baton_tAttrib() {}

		@Override
		public void createMethodData()
		{
			ParameterInfo[] parameters;
		parameters = new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0) };
			addMethodData("get_EOL", null, 2182, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("whicheol", "System.Int32", 1, 0) };
			addMethodData("set_eol", null, 134, 0, null, null, parameters);		
		
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters;
			
		parameters = new ParameterInfo[] { null };
			addConstructorData(".ctor", 6278, 0, null, null, parameters);		
		}

		@Override
		public void createPropertyData()
		{
			// Exposes EOL as a read-only property through get_EOL; set_eol is registered only as a
			// method.
			addPropertyData("EOL", "System.String", 0, "get_EOL", null, null, null);
		}

		@Override
		public void createEventData()
		{
		}
		@Override
		public void createFieldData()
		{
			addFieldData("output_file", "System.IO.StreamWriter", 6, null);
			addFieldData("path", "System.String[]", 6, null);
			addFieldData("current_line", "System.Int32[]", 6, null);
			addFieldData("_eol", "System.String", 1, null);
			addFieldData("buffer", "System.String[][]", 6, null);
			addFieldData("endp", "System.Int64[]", 6, null);
			addFieldData("curp", "System.Int64[]", 6, null);
			addFieldData("conflict_modified", "System.String", 6, null);
			addFieldData("conflict_original", "System.String", 6, null);
			addFieldData("conflict_separator", "System.String", 6, null);
			addFieldData("conflict_latest", "System.String", 6, null);
			addFieldData("display_original_in_conflict", "System.Boolean", 6, null);
			addFieldData("display_resolved_conflicts", "System.Boolean", 6, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("BrataZa.file_output_baton_t", "BrataZa", 1048577, null);
		}

		public file_output_baton_tAttrib(ITypeable __tag)
		{
			super(__tag);
		}

		public static file_output_baton_tAttrib __CreateClass__0x00000000()
		{
			return new file_output_baton_tAttrib();
		}
	}

}

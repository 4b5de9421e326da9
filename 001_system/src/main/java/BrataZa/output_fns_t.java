/*
 * Writes three-way merge output to the baton's writer by walking the baton's three line sources:
 * slot 0 for original, 1 for modified and 2 for latest. Each public callback picks one slot and
 * passes its start and length to file_output_hunk, which skips forward to the start and then
 * writes the range one line at a time through file_output_line. The per-slot cursors live in the
 * shared baton and only move forward, so callbacks must arrive in increasing line order for each
 * slot. A slot's skipped lines are passed over when its next hunk arrives. Write failures are
 * wrapped as "error writing file" and rethrown unchecked.
 */
package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class output_fns_t extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	private static Class thisClass;

	/**
	 * All cursor state lives in this baton, so any other writer that shares it moves the same
	 * positions.
	 */
	private file_output_baton_t _baton;

	public output_fns_t(file_output_baton_t baton)
	{
		super();
		this._baton = baton;
	}

	/**
	 * Advances and writes only slot 0; slots 1 and 2 catch up when their next hunk skips past
	 * these lines.
	 */
	public void output_common(int original_start, int original_length, int modified_start, int modified_length, int latest_start, int latest_length)
	{
		file_output_hunk(0, original_start, original_length);
	}

	public void output_diff_modified(int original_start, int original_length, int modified_start, int modified_length, int latest_start, int latest_length)
	{
		file_output_hunk(1, modified_start, modified_length);
	}

	public void output_diff_latest(int original_start, int original_length, int modified_start, int modified_length, int latest_start, int latest_length)
	{
		file_output_hunk(2, latest_start, latest_length);
	}

	/**
	 * Writes the modified copy of the range from slot 1 and leaves the original and latest cursors
	 * for later hunks to skip forward.
	 */
	public void output_diff_common(int original_start, int original_length, int modified_start, int modified_length, int latest_start, int latest_length)
	{
		file_output_hunk(1, modified_start, modified_length);
	}

	public void output_conflict(int original_start, int original_length, int modified_start, int modified_length, int latest_start, int latest_length, svn_diff_t resolved_diff)
	{
		try
		{
			// Resolved sub-diffs go out in place of the markers, through this same writer, so they
			// also advance the shared cursors.
			if (resolved_diff != null && this._baton.display_resolved_conflicts)
			{
				libsgdcore_lite.svn_diff_output(resolved_diff, this);
				return;
			}

			// Markers go out in this order: conflict_modified, the modified lines, then optionally
			// conflict_original and the original lines, conflict_separator, the latest lines,
			// conflict_latest. Each marker ends with WriteLine's own terminator, not get_EOL().
			try
			{
				this._baton.output_file.WriteLine(this._baton.conflict_modified);
			}
			catch (Throwable e)
			{
				throw ExceptionStaticWrapper.ExceptionCtor("error writing file", e);
			}
			file_output_hunk(1, modified_start, modified_length);
			// When the original is hidden, slot 0 is not advanced here; its next hunk skips these
			// lines instead.
			if (this._baton.display_original_in_conflict)
			{
				try
				{
					this._baton.output_file.WriteLine(this._baton.conflict_original);
				}
				catch (Throwable e)
				{
					throw ExceptionStaticWrapper.ExceptionCtor("error writing file", e);
				}
				file_output_hunk(0, original_start, original_length);
			}
			try
			{
				this._baton.output_file.WriteLine(this._baton.conflict_separator);
			}
			catch (Throwable e)
			{
				throw ExceptionStaticWrapper.ExceptionCtor("error writing file", e);
			}
			file_output_hunk(2, latest_start, latest_length);
			try
			{
				this._baton.output_file.WriteLine(this._baton.conflict_latest);
			}
			catch (Throwable e)
			{
				throw ExceptionStaticWrapper.ExceptionCtor("error writing file", e);
			}
		}
		catch (Throwable e)
		{
			// Reached for the wrapped write errors above and for failures from svn_diff_output,
			// which pass on unchanged.
			throw rethrow(e);
		}
	}

	// type 0 only skips the line; any other type also writes it out
	private void file_output_line(int type, int idx)
	{
		try
		{
			// Reads the cursors before the increment below, so line is the index of the line to
			// write: current_line 4 writes buffer[idx][4] and leaves 5 behind.
			long curp = this._baton.curp[idx];
			long endp = this._baton.endp[idx];
			int line = this._baton.current_line[idx];

			try
			{
				// Incremented before the end check, so current_line keeps growing even after a
				// source runs out, and the hunk loops still end.
				this._baton.current_line[idx]++;
				if (curp != endp)
				{
					if (type != 0)
					{
						String l = this._baton.buffer[idx][line];
						// Uses the baton's EOL choice, not the writer's own newline.
						this._baton.output_file.Write("{0}{1}", l, this._baton.get_EOL());
					}
					this._baton.curp[idx]++;
				}
			}
			catch (Throwable e)
			{
				// Any failure in this block, including a bad index into buffer, comes out with
				// this same message.
				throw ExceptionStaticWrapper.ExceptionCtor("error writing file", e);
			}
		}
		catch (Throwable e)
		{
			throw rethrow(e);
		}
	}

	private void file_output_hunk(int idx, int target_line, int target_length)
	{
		// Skips with type 0 until current_line reaches target_line; if current_line is already
		// past it, nothing is skipped.
		while (this._baton.current_line[idx] < target_line)
			file_output_line(0, idx);
		target_length += target_line;
		while (this._baton.current_line[idx] < target_length)
			file_output_line(1, idx);
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.output_fns_t");
		return (thisClass == this.getClass()) ? output_fns_tAttrib._INSTANCE : null;
	}

	public output_fns_t(ITypeable __tag)
	{
		super(__tag);
	}

	// lets checked exceptions pass through methods that declare none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	public static class output_fns_tAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final output_fns_tAttrib _INSTANCE = __CreateClass__0x00000000();
		public output_fns_tAttrib() {}

		@Override
		public void createMethodData()
		{
			ParameterInfo[] parameters;
		// The leading null fills the return slot, since these methods return nothing, and the
		// parameters follow by position.
		parameters = new ParameterInfo[] { null, createParameterInfo("original_start", "System.Int32", 1, 0), createParameterInfo("original_length", "System.Int32", 2, 0), createParameterInfo("modified_start", "System.Int32", 3, 0), createParameterInfo("modified_length", "System.Int32", 4, 0), createParameterInfo("latest_start", "System.Int32", 5, 0), createParameterInfo("latest_length", "System.Int32", 6, 0) };
			addMethodData("output_common", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("original_start", "System.Int32", 1, 0), createParameterInfo("original_length", "System.Int32", 2, 0), createParameterInfo("modified_start", "System.Int32", 3, 0), createParameterInfo("modified_length", "System.Int32", 4, 0), createParameterInfo("latest_start", "System.Int32", 5, 0), createParameterInfo("latest_length", "System.Int32", 6, 0) };
			addMethodData("output_diff_modified", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("original_start", "System.Int32", 1, 0), createParameterInfo("original_length", "System.Int32", 2, 0), createParameterInfo("modified_start", "System.Int32", 3, 0), createParameterInfo("modified_length", "System.Int32", 4, 0), createParameterInfo("latest_start", "System.Int32", 5, 0), createParameterInfo("latest_length", "System.Int32", 6, 0) };
			addMethodData("output_diff_latest", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("original_start", "System.Int32", 1, 0), createParameterInfo("original_length", "System.Int32", 2, 0), createParameterInfo("modified_start", "System.Int32", 3, 0), createParameterInfo("modified_length", "System.Int32", 4, 0), createParameterInfo("latest_start", "System.Int32", 5, 0), createParameterInfo("latest_length", "System.Int32", 6, 0) };
			addMethodData("output_diff_common", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("original_start", "System.Int32", 1, 0), createParameterInfo("original_length", "System.Int32", 2, 0), createParameterInfo("modified_start", "System.Int32", 3, 0), createParameterInfo("modified_length", "System.Int32", 4, 0), createParameterInfo("latest_start", "System.Int32", 5, 0), createParameterInfo("latest_length", "System.Int32", 6, 0), createParameterInfo("resolved_diff", "BrataZa.svn_diff_t", 7, 0) };
			addMethodData("output_conflict", null, 134, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("type", "BrataZa.file_output_type_e", 1, 0), createParameterInfo("idx", "System.Int32", 2, 0) };
			addMethodData("file_output_line", null, 129, 0, null, null, parameters);
	
		parameters = new ParameterInfo[] { null, createParameterInfo("idx", "System.Int32", 1, 0), createParameterInfo("target_line", "System.Int32", 2, 0), createParameterInfo("target_length", "System.Int32", 3, 0) };
			addMethodData("file_output_hunk", null, 129, 0, null, null, parameters);		
		
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters;
		parameters = new ParameterInfo[] { null, createParameterInfo("baton", "BrataZa.file_output_baton_t", 1, 0) };
			addConstructorData(".ctor", 6278, 0, null, null, parameters);		
		}

		@Override
		public void createPropertyData()
		{
		}

		@Override
		public void createEventData()
		{
		}
		@Override
		public void createFieldData()
		{
			addFieldData("_baton", "BrataZa.file_output_baton_t", 1, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("BrataZa.output_fns_t", "BrataZa", 1048577, null);
		}

		public output_fns_tAttrib(ITypeable __tag)
		{
			super(__tag);
		}

		public static output_fns_tAttrib __CreateClass__0x00000000()
		{
			return new output_fns_tAttrib();
		}
	}

}

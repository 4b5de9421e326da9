/*
 * Holds per-file state for up to four files in parallel four-slot arrays: paths, line buffers, two
 * position counters each and encodings, plus a token, an options word and the line ending.
 * GetLines reads a whole file into a string array through createStreamReader and reports the
 * encoding the reader ended on. ComputeBestEncoding picks among the four stored encodings.
 * Failures in the static helpers pass through rethrow, so they propagate without a throws clause.
 */
package BrataZa;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Environment;
import system.IO.StreamReader;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Text.Encoding;
import system.Type;

public class file_baton_t extends system.Object implements  Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	public String[] path;
	public String[][] buffer;
	public long[] curp;
	public long[] endp;
	public file_token_t token;
	public boolean reuse_token;
	public long options;
	public String eol;
	public Encoding[] enc;

	/**
	 * Reads every line with encoding detection on, starting from the default encoding, and returns
	 * them as a String array; an empty file gives an empty array. encReturned is set only on
	 * success, after all reads, so it holds the encoding the reader ended with. Any failure, from
	 * opening through reading, is replaced by an exception whose message names the file.
	 */
	public static String[] GetLines(String filename, ObjectRefWrapper encReturned) {
		try {
			try {
				StreamReader sr = createStreamReader(filename, Encoding.get_Default(), true);

				try {
					ArrayList strings = new ArrayList();
					String line = "";
					line = sr.ReadLine();
					while (line != null)
					{
						strings.Add(line);
						line = sr.ReadLine();
					}

					encReturned.setValue(sr.get_CurrentEncoding());
					// Resolves the CLR String type once and caches it in a static field for later
					// calls.
					if (stringType == null) {
						stringType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.String")));
					}
					return (String[])strings.ToArray(Type.GetTypeFromHandle(stringType));
				} finally {
					// Runs whether the lines were read or an exception occurred, so the reader is
					// always disposed.
					if (sr != null) {
						sr.Dispose();
					}
				}
			} catch(Throwable e) {
				throw ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("Failed to read file {0}.", filename, e));
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/// <summary>
	/// Returns the first of the four file encodings that is set and differs from the default encoding,
	/// otherwise the default encoding.
	/// </summary>
	public Encoding ComputeBestEncoding() {
		// Relies on enc having at least four slots, as the no-argument constructor makes; null
		// slots are skipped. For example, {null, default, UTF-8, X} returns UTF-8, and all null or
		// all default returns the default.
		for (int i = 0; i < 4; ++i) {
			if (enc[i] != null && !enc[i].equals(Encoding.get_Default()))
				return enc[i];
		}

		return Encoding.get_Default();
	}

	/**
	 * Every array gets four slots; token stays null, reuse_token false and options 0.
	 */
	public file_baton_t() {
		path = new String[4];
		buffer = new String[4][];
		curp = new long[4];
		endp = new long[4];
		eol = Environment.get_NewLine();
		enc = new Encoding[4];
	}


	public system.Type _GetType() throws ClassNotFoundException {
		if (file_baton_t.thisClass == null) {
			file_baton_t.thisClass = Class.forName("BrataZa.file_baton_t");
		}
		if (file_baton_t.thisClass != this.getClass()) return null;
		return file_baton_tAttrib._INSTANCE;
	}

	// Creates the reader through a remoting proxy when proxy activation is enabled for StreamReader.
	public static StreamReader createStreamReader(String path, Encoding encoding, boolean detectEncoding) {
		try {
			if (streamReaderType == null) {
				streamReaderType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.StreamReader")));
			}
			// With proxy activation enabled for StreamReader, the reader is built through a
			// transparent proxy using the three-argument constructor signature, with
			// detectEncoding boxed to fill its Boolean slot; otherwise it is constructed directly.
			if (RemotingHelper.IsProxyActivationEnabled(streamReaderType)) {
				Object[] args = new Object[3];
				args[0] = path;
				args[1] = encoding;
				args[2] = Boxer.Box(detectEncoding);
				return (StreamReader) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;System.Text.Encoding;System.Boolean;)",
						streamReaderType), args);
			}
			return new StreamReader(path, encoding, detectEncoding);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred at each call site as an unchecked type, so no throws clause is demanded,
		// and the erased cast lets the original throwable propagate unchanged; the
		// RuntimeException return type lets callers write throw rethrow(e).
		throw (T) thrown;
	}

	public static class file_baton_tAttrib extends clr.compiler.TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final file_baton_tAttrib _INSTANCE = file_baton_tAttrib.createAttrib();

		public file_baton_tAttrib() { }

		public void createMethodData() {
			{
				String[] async_exceptions = null;
				ParameterInfo[] params = new ParameterInfo[] {
					clr.compiler.TypeInfo.createParameterInfo(null, "System.String[]", 0x0, 0x0),
					clr.compiler.TypeInfo.createParameterInfo("filename", "System.String", 0x1, 0x0),
					clr.compiler.TypeInfo.createParameterInfo("encReturned", "System.Text.Encoding", 0x2, 0x8002),
				};
				this.addMethodData("GetLines", null, 0x96, 0x0, null, async_exceptions, params);
			}
			{
				String[] async_exceptions = null;
				ParameterInfo[] params = new ParameterInfo[] {
					clr.compiler.TypeInfo.createParameterInfo(null, "System.Text.Encoding", 0x0, 0x0),
				};
				this.addMethodData("ComputeBestEncoding", null, 0x86, 0x0, null, async_exceptions, params);
			}
		}

		public void createConstructorData() {
			{
				String[] async_exceptions = null;
				ParameterInfo[] params = new ParameterInfo[] {
					null,
				};
				this.addConstructorData(".ctor", 0x1886, 0x0, null, async_exceptions, params);
			}
		}

		public void createPropertyData() { }

		public void createEventData() { }

		public void createFieldData() {
			{
				this.addFieldData("path", "System.String[]", 0x6, null);
			}
			{
				this.addFieldData("buffer", "System.String[][]", 0x6, null);
			}
			{
				this.addFieldData("curp", "System.Int64[]", 0x6, null);
			}
			{
				this.addFieldData("endp", "System.Int64[]", 0x6, null);
			}
			{
				this.addFieldData("token", "BrataZa.file_token_t", 0x6, null);
			}
			{
				this.addFieldData("reuse_token", "System.Boolean", 0x6, null);
			}
			{
				// options is a Java long described as System.UInt64, so values at or above 2^63
				// read back negative.
				this.addFieldData("options", "System.UInt64", 0x6, null);
			}
			{
				this.addFieldData("eol", "System.String", 0x6, null);
			}
			{
				this.addFieldData("enc", "System.Text.Encoding[]", 0x6, null);
			}
		}

		public void createTypeData() {
			this.addTypeData("BrataZa.file_baton_t", "BrataZa", 0x100001, null);
		}

		// create the typeinfo object
		public file_baton_tAttrib(ITypeable handle) {
			super(handle);
		}

		public static file_baton_tAttrib createAttrib() {
			return new file_baton_tAttrib();
		}
	}

	private static Class thisClass = null;

	

	/**
	 * Skips the array setup of the no-argument constructor, so path, buffer, curp, endp and enc
	 * stay null and must be assigned before ComputeBestEncoding is called.
	 */
	public file_baton_t(ITypeable handle) {
		super(handle);
	}

	/**
	 * Cached CLR types, null until GetLines or createStreamReader first resolves them.
	 */
	private static Type stringType = null;
	private static Type streamReaderType = null;
}

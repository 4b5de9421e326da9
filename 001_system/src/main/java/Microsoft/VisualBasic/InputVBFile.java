/*
 * Reads a VB sequential-input file: the constructor opens the base file and wraps its stream in a
 * StreamReader, and every Input overload pulls one field through that reader. String-like fields
 * go through readString, which keeps quoted commas. Numeric fields go through readNumber, which
 * also stops at a space. The parsed value is then stored into the caller's wrapper object or
 * returned. seek repositions the shared _fileStream and rebuilds the reader, and closeFile
 * releases the reader before the base file.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.BooleanType;
import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.Utils;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSingle;
import system.DateTime;
import system.Decimal;
import system.IO.EndOfStreamException;
import system.IO.StreamReader;

public class InputVBFile extends BaseVBFile {

	private StreamReader _streamReader;
	public InputVBFile(ITypeable tp) {
		super(tp);
	}

	public InputVBFile(String fileName, int access, int recordLength) {
		// An access of -1 is passed as 1; any other value except 1 throws below, after the base
		// constructor has already run.
		super(fileName, 1, access == -1 ? 1 : access, recordLength);

		if (access != 1 && access != -1) {
			throw new ArgumentException(Utils.GetResourceString("FileSystem_IllegalOutputAccess"));
		}

		_streamReader = new StreamReader(_fileStream);
	}

	public void closeFile() {
		if (_streamReader != null) {
			_streamReader.Close();
			_streamReader = null;
		}
		super.closeFile();
	}

	// reads one field up to a comma or line end; a quoted field may contain commas
	private String readString() {
		StringBuffer sb = new StringBuffer();
		int code = _streamReader.Read();
		char ch = (char) code;
		boolean inStr = false;

		while (code != -1) {
			// Outside quotes a comma or carriage return ends the field, while inside quotes they
			// are kept as text.
			if ((ch != ',' || inStr) && (ch != '\r' || inStr)) {
				if (ch == '"' && inStr) {
					sb.append(ch);
					// After the closing quote, a following comma or carriage return is consumed so
					// the next read starts at the next field.
					int next = _streamReader.Peek();
					if ((char) next == ',')
						_streamReader.Read();
					else if ((char) next == '\r') {
						_streamReader.Read();
						ch = '\r';
					}
					break;
				}

				if (ch == '"') {
					inStr = true;
				}

				sb.append(ch);
			} else
				break;

			code = _streamReader.Read();
			ch = (char) code;
		}

		// A carriage return is assumed to begin a two-character line end, so one more character is
		// skipped.
		if (ch == '\r')
			_streamReader.Read();
		// Surrounding quotes are stripped only when both ends are quotes, so "\"a,b\"" yields
		// "a,b" while a lone '"' is left as is.
		if (sb.length() > 1 && (sb.charAt(0) == '"' && sb.charAt(sb.length() - 1) == '"')) {
			sb.deleteCharAt(0);
			sb.deleteCharAt(sb.length() - 1);
		}

		return sb.toString();
	}

	private String readNumber() {
		system.Text.StringBuilder sb = new system.Text.StringBuilder();
		int code = _streamReader.Read();
		char ch = (char) code;

		while (code != -1 && ch != ',' && ch != '\r' && ch != ' ') {
			sb.Append(ch);
			code = _streamReader.Read();
			ch = (char) code;
		}
		if (ch == '\r')
			_streamReader.Read();
		return sb.toString();
	}

	public void Input(ClrBoolean Value) {
		String str = readString().trim();
		Object obj;
		// An empty field makes charAt(0) throw; "#TRUE#" is cut to "TRUE" by removing the first
		// and last characters.
		if (str.charAt(0) == '#' && str.length() != 1)
		{
			str = str.substring(1, str.length() - 1 - 1+1);
			obj = str;
		}
		else
			obj = str;
		
		
		Value.setValue(BooleanType.FromObject(obj)?1:0);
	}

	public void Input(ClrByte Value) {
		String str = readNumber().trim();
		Value.setValue(ClrByte.Parse(str));
	}

	public void Input(ClrInt16 Value) {
		String str = readNumber().trim();
		Value.setValue(ClrInt16.Parse(str));
	}

	public void Input(ClrInt32 Value) {
		String str = readNumber().trim();
		Value.setValue(ClrInt32.Parse(str));
	}

	public void Input(ClrInt64 Value) {
		String str = readNumber().trim();
		Value.setValue(ClrInt64.Parse(str));
	}

	public void Input(ClrChar Value) {
		String str = readString().trim();
		Value.setValue(ClrChar.Parse(str));
	}

	public void Input(ClrSingle Value) {
		String str = readNumber().trim();
		Value.setValue(ClrSingle.Parse(str));
	}
	
	public void Input(ClrDouble Value) {
		String str = readNumber().trim();
		Value.setValue(ClrDouble.Parse(str));
	}
	
	public void Input(Decimal Value) {
		String str = readNumber().trim();
		// The parsed value is copied into the caller's Decimal instance instead of replacing the
		// reference.
		Value.__Copy__(Decimal.Parse(str));
	}

	public String Input(String val)
	{
		// The argument is ignored, and only the end of the field is trimmed, unlike the other
		// overloads, which trim both sides.
		return StringStaticWrapper.TrimEnd(readString(), (char[])null);
	}

	/**
	 * A count of zero or less returns an empty string without reading.
	 */
	public String InputString(int count) {
		StringBuffer sb = new StringBuffer();
		int current = 0;

		// Each character advances the file stream position by one in step with the read.
		for (int i = 0; i < count; i++) {
			current = _streamReader.Read();
			_fileStream.set_Position(_fileStream.get_Position() + 1L);

			// 26 is the Ctrl-Z end-of-file marker; 62 is "Input past end of file"
			if (current == -1 || current == 26)
				throw (EndOfStreamException) ExceptionUtils
						.VbMakeException(62);
			else {
				sb.append((char) current);
			}
		}
		
		return sb.toString();
	}

	/**
	 * The argument is ignored and the parsed date is returned; the # delimiters are stripped as in
	 * the Boolean overload.
	 */
	public DateTime Input(DateTime Value) {
		String str = readString().trim();

		if (str.charAt(0) == '#' && str.length() != 1)
			str = str.substring(1, str.length() - 1 - 1+1);
		return DateTime.Parse(str);
	}
	
	
	public String readLine()
	{
		return _streamReader.ReadLine();
	}


	@Override
	public boolean canRead() {
		return true;
	}


	@Override
	public long seek() {
		return getPosition();
	}

	public void seek(long position)
	{
		// Position is 1-based, so seek(1) moves to offset 0; a target at or past the end first
		// sets the length to that offset.
		long nPos = position  - 1;
		
		if (_fileStream.get_Length() <= nPos)
			_fileStream.SetLength(nPos);
		
		_fileStream.set_Position(nPos);
		// A fresh reader keeps later reads from coming out of the previous reader's read-ahead
		// buffer.
		_streamReader = new StreamReader(_fileStream);
	}
	
	public boolean isEndOfFile() {
		// End of file is reported when the reader has nothing left to peek.
		return _streamReader.Peek() == -1;
	}
}

package system;

import clr.compiler.ITypeable;

import system.IO.ConsoleReadStream;
import system.IO.ConsoleReader;
import system.IO.ConsoleWriteStream;
import system.IO.ConsoleWriter;
import system.IO.Stream;
import system.IO.TextReader;
import system.IO.TextWriter;

/**
 * This class represents the standard input, output, and error streams for console applications. 
 * This class cannot be inherited.
 *
 */
public final class Console extends Object {
	/**
	 * Each standard stream is wrapped with Synchronized once, and these fields keep it so
	 * OpenStandard* can restore it after Set*.
	 */
	private static TextWriter _stdErr = TextWriter.Synchronized(
		new ConsoleWriter(java.lang.System.err));
        
	private static TextWriter _stdOut = TextWriter.Synchronized(
		new ConsoleWriter(java.lang.System.out));
        
	private static TextReader _stdIn = TextReader.Synchronized(
		new ConsoleReader(java.lang.System.in));
        
	/**
	 * The current streams start as the standard ones and are replaced by the Set* methods.
	 */
	private static TextWriter _err = _stdErr;
	private static TextWriter _out = _stdOut;
	private static TextReader _in = _stdIn;

	public Console() {}

	public Console(ITypeable iTypeable) {}
 
	// Gets the standard error output stream.
    public static TextWriter get_Error() {
		return _err;
	}
    
	// Sets the Error property to the specified TextWriter object.
	public static void SetError(TextWriter newError) {
		// Null is rejected so _err can never become null. SetOut and SetIn follow the same rule.
		if (newError == null)
			throw new ArgumentNullException("newError");
		_err = newError;
	}
	// Gets the standard output stream. 
	public static TextWriter get_Out() {
		return _out;
	}
    
	// Sets the Out property to the specified TextWriter object.
	public static void SetOut(TextWriter newOut) {
		if (newOut == null)
			throw new ArgumentNullException("newOut");
		_out = newOut;
	}

	// Gets the standard input stream.
	public static TextReader get_In() {
		return _in;
	}

	// Sets the In property to the specified TextReader object. 
	public static void SetIn(TextReader newIn) {
		if (newIn == null)
			throw new ArgumentNullException("newIn");
		_in = newIn;
	}

	// Establishes the standard error to be a stream with a 256-byte buffer size.
	public static Stream OpenStandardError() {
		// 256 is passed along but not used.
		return OpenStandardError(256);
	}

	// Establishes the standard error to be a stream; the buffer size is not used.
	public static Stream OpenStandardError(int bufferSize) {
        // Resets _err to standard error, while the returned stream writes straight to System.err,
        // not through _err.
        _err = _stdErr;
		return new ConsoleWriteStream(java.lang.System.err);
	}
    
	// Establishes the standard input to be a stream with a 256-byte buffer size.
	public static Stream OpenStandardInput() {
		return OpenStandardInput(256);
	}
    
	// Establishes the standard input to be a stream; the buffer size is not used.
	public static Stream OpenStandardInput(int bufferSize) {
		_in = _stdIn;
		return new ConsoleReadStream(java.lang.System.in);
	}
    
	// Establishes the standard output to be a stream with a 256-byte buffer size. 
	public static Stream OpenStandardOutput() {
		return OpenStandardOutput(256);
	}
    
	// Establishes the standard output to be a stream; the buffer size is not used. 
	public static Stream OpenStandardOutput(int bufferSize) {
		_out = _stdOut;
		return new ConsoleWriteStream(java.lang.System.out);
	}

	// Reads the next character from the standard input stream. 
	public static int Read(){
		// Reads from whichever reader SetIn last installed.
		return _in.Read();
	}

	// Reads the next line of characters from the standard input stream.
	public static String ReadLine(){
		return _in.ReadLine();
	}

	// Writes a formatted string to the standard output stream.
	public static void Write(String format, java.lang.Object arg0){
		// Every Write and WriteLine goes to the current _out, so SetOut redirects all of them.
		_out.Write(format, arg0);
	}
  
	// Writes a formatted string to the standard output stream. 
	public static void Write(String format, java.lang.Object arg0, java.lang.Object arg1){
		_out.Write(format, arg0, arg1);
	}
  
	// Writes a formatted string to the standard output stream. 
	public static void Write(String format, java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2){
		_out.Write(format, arg0, arg1, arg2);
	}
  
	// Writes a formatted string to the standard output stream. 
	public static void Write(String format, java.lang.Object[] arg){
		_out.Write(format, arg);
	}
  
	// Writes the text representation of the specified Boolean value to the standard output stream. 
	public static void Write(boolean value){
		_out.Write(value);
	}
  
	// Writes a character to the standard output stream. 
	public static void Write(char value){
		_out.Write(value);
	}
  
	// Writes a character array to the standard output stream. 
	public static void Write(char[] value){
		_out.Write(value);
	}
  
	// Writes a subarray of characters to the standard output stream. 
	public static void Write(char[] buffer, int offset, int count){
		_out.Write(buffer, offset, count);
	}
  
	// Writes the text representation of the specified 8-byte floating-point value to the standard output stream. 
	public static void Write(double value){
		_out.Write(value);
	}
  
	// Writes the text representation of the specified Decimal value to the standard output stream. 
	public static void Write(Decimal value){
		_out.Write(value);
	}
  
	// Writes the text representation of the specified 4-byte floating-point value to the standard output stream. 
	public static void Write(float value){
		_out.Write(value);
	}

	// Writes the text representation of the specified 4-byte signed integer to the standard output stream. 
	public static void Write$V$Console$I$(int value){
		_out.Write(value);
	}

	// Writes the text representation of the specified 4-byte unsigned integer to the standard output stream. 
	public static void Write$V$Console$UI$(int value){
		// The mask widens the bits to a non-negative long; for example, -1 prints as 4294967295.
		_out.Write(value & 0xFFFFFFFFL);
	}

	// Writes the text representation of the specified 8-byte signed integer to the standard output stream. 
	public static void Write$V$Console$J$(long value){
		_out.Write(value);
	}

	// Writes the text representation of the specified 8-byte unsigned integer to the standard output stream. 
	public static void Write$V$Console$UJ$(long value){
		// Formatted through ClrUInt64 so that values at or above 2^63, held as negative longs,
		// print as unsigned.
		_out.Write(new ClrUInt64(value).toString());
	}
  
	// Writes the text representation of the specified 8-byte signed integer to the standard output stream. 
	public static void Write(long value){
		_out.Write(value);
	}
  
	// Writes the text representation of the specified 4-byte signed integer to the standard output stream. 
	public static void Write(int value){
		_out.Write(value);
	}
  
	// Writes the specified string value to the standard output stream. 
	public static void Write(String value){
		_out.Write(value);
	}
  
	// Writes the text representation of the specified object to the standard output stream. 
	public static void Write(java.lang.Object value){
		_out.Write(value);
	}
    
	// Writes the current line terminator to the standard output stream. 
	public static void WriteLine(){
		_out.WriteLine();
	}
  
	// Writes the text representation of the specified Boolean value, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(boolean value){
		_out.WriteLine(value);
	}
    
	// Writes a character, followed by the current line terminator, to the standard output stream. 
	public static void WriteLine(char value){
		_out.WriteLine(value);
	}
    
	// Writes a character array, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(char[] value){
		_out.WriteLine(value);
	}

	// Writes a subarray of characters, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(char[] buffer, int index, int count){
		_out.WriteLine(buffer, index, count);
	}

	// Writes the text representation of the specified Decimal value, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(Decimal value){
		_out.WriteLine(value);
	}

	// Writes the text representation of the specified 8-byte floating-point value, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(double value){
		_out.WriteLine(value);
	}

	// Writes the text representation of the specified 4-byte floating-point value, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(float value){
		_out.WriteLine(value);
	}

	// Writes the text representation of the specified 8-byte signed integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(long value){
		_out.WriteLine(value);
	}

	// Writes the text representation of the specified 4-byte signed integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(int value){
		_out.WriteLine(value);
	}

	// Writes the text representation of the specified 4-byte signed integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine$V$Console$I$(int value){
		_out.WriteLine(value);
	}
  
	// Writes the text representation of the specified 4-byte unsigned integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine$V$Console$UI$(int value){
		// The mask widens the bits to a non-negative long; for example, -1 prints as 4294967295.
		_out.WriteLine(value & 0xFFFFFFFFL);
	}
  
	// Writes the text representation of the specified 8-byte signed integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine$V$Console$J$(long value){
		_out.WriteLine(value);
	}
     
	// Writes the text representation of the specified 8-byte unsigned integer, followed by the current line terminator, to the standard output stream.
	public static void WriteLine$V$Console$UJ$(long value){
		// Formatted through ClrUInt64 so that negative longs print as unsigned values.
		_out.WriteLine(new ClrUInt64(value).toString());
	}

	// Writes the text representation of the specified object, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(java.lang.Object value){
		_out.WriteLine(value);
	}

	// Writes the specified string value, followed by the current line terminator, to the standard output stream.
	public static void WriteLine(String value){
		_out.WriteLine(value);
	}

	// Writes a formatted string and a new line to the standard output stream.
	public static void WriteLine(String format, java.lang.Object arg0){
		_out.WriteLine(format, arg0);
	}

	// Writes a formatted string and a new line to the standard output stream.
	public static void WriteLine(String format, java.lang.Object arg0, java.lang.Object arg1){
		_out.WriteLine(format, arg0, arg1);
	}

	// Writes a formatted string and a new line to the standard output stream.
	public static void WriteLine(String format, java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2){
		_out.WriteLine(format, arg0, arg1, arg2);
	}
    
	// Writes a formatted string and a new line to the standard output stream.
	public static void WriteLine(String format, java.lang.Object[] arg){
		_out.WriteLine(format, arg);
	}
}

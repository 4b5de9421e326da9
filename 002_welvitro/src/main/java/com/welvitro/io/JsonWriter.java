package com.welvitro.io;

import com.welvitro.util.Strings;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Simplistic writer for JSON-like language
 * 
 * used to print JSON structures from Java Maps/Lists to Writer. Also can be used
 * to write any text files since it keeps structure by indenting items.
 * 
 * 
 */
public class JsonWriter
{
	private enum State
	{
		NONE, KEY, VALUE
	}

	private int tabCount = 0;
	/**
	 * Starts as KEY so the first token gets neither a comma nor a leading newline.
	 */
	private State last = State.KEY;
	private Writer output;

	/**
	 * Default constructor from Writer. Caller should handle encoding.
	 * 
	 * @param writer
	 */
	public JsonWriter( Writer writer )
	{
		this.output = writer;
	}

	/**
	 * Default constructor from OutputStream. Output encoding is UTF-8.
	 * 
	 * @param outputStream
	 */
	public JsonWriter( OutputStream outputStream )
	{
		this( new OutputStreamWriter( outputStream, StandardCharsets.UTF_8 ));
	}

	/**
	 * wrapper for Writer.flush() method
	 * 
	 * @throws IOException
	 */
	public void flush() throws IOException
	{
		output.flush();
	}

	/**
	 * wrapper for Writer.close() method
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		output.close();
	}

	/**
	 * Prints object start in JSON notation: {
	 * 
	 * Call printPropertyKey() after that.
	 * 
	 * @throws IOException
	 */
	public void printObjectStart() throws IOException
	{
		prepareToWrite( false );
		output.write( "{" );
		tabCount++ ;
		// NONE after an opening bracket means the next item gets a newline and indent but no
		// leading comma.
		last = State.NONE;
	}

	/**
	 * Prints object property key as given, followed by " : "
	 * 
	 * after that you should print property value, or call printObjectStart or
	 * printArrayStart (in case property should get Object or Array as a value)
	 * 
	 * @param key
	 * @throws IOException
	 */
	public void printPropertyKey( String key ) throws IOException
	{
		prepareToWrite( false );
		output.write( key );
		output.write( " : " );
		// After a key no newline is written, and the next value or bracket follows " : " directly.
		last = State.KEY;
	}

	/**
	 * Prints object end in JSON notation: }
	 * 
	 * @throws IOException
	 */
	public void printObjectEnd() throws IOException
	{
		// Depth is decremented before prepareToWrite so the closing bracket lines up with its
		// opening line. For example, at depth 1 it is indented by zero pairs of spaces.
		tabCount-- ;
		prepareToWrite( true );
		output.write( "}" );
		// A closed object counts as a value, so a following sibling gets a comma.
		last = State.VALUE;
	}

	/**
	 * Prints single object at once
	 * 
	 * Calls printObjectStart, printPropertyKey and prints the value for each
	 * map entry, and finally printObjectEnd.
	 * 
	 * @param object
	 * @throws IOException
	 */
	public void printObject( Map<?, ?> object ) throws IOException
	{
		printObjectStart();
		for( Map.Entry<?, ?> property : object.entrySet() )
		{
			// TODO: check key's type and value's type
			Object key = property.getKey();
			// A null key is rejected here, after "{" has already been written, so the output is
			// left unbalanced.
			if( key == null )
				throw new IllegalArgumentException( "Null keys not allowed in map");
			
			// The key is written as given by toString, without quotes or escaping.
			printPropertyKey( key.toString() );
			printAny( property.getValue() );
		}
		printObjectEnd();
	}

	/**
	 * Prints array start in JSON notation: [
	 * 
	 * @throws IOException
	 */
	public void printArrayStart() throws IOException
	{
		prepareToWrite( false );
		output.write( "[" );
		tabCount++ ;
		last = State.NONE;
	}

	/**
	 * Prints array end in JSON notation: ]
	 * * @throws IOException
	 */
	public void printArrayEnd() throws IOException
	{
		tabCount-- ;
		prepareToWrite( true );
		output.write( "]" );
		last = State.VALUE;
	}

	/**
	 * Calls printArrayStart(), prints all array items, calls
	 * printArrayEnd().
	 * 
	 * @param array
	 * @throws IOException
	 */
	public void printArray( Object[] array ) throws IOException
	{
		// TODO: check each member's type
		printArray( Arrays.asList( array ) );
	}

	/**
	 * Calls printArrayStart(), prints all List items, calls
	 * printArrayEnd().
	 * 
	 * @param array
	 * @throws IOException
	 */
	public void printArray( List<?> array ) throws IOException
	{
		// TODO: check each member's type
		printArrayStart();
		for( Object any : array )
			printAny( any );
		printArrayEnd();
	}

	/**
	 * Prints string argument "as is" without escaping.
	 * 
	 * Can be used to print JSON "primitives" such as null, false, true, 123 or
	 * 123.456. If such primitive contains any of JSON-special symbols like
	 * space, tab, comma, quote, etc. - the result will be invalid JSON.
	 * 
	 * Sample: printValueRaw("true")
	 * 
	 * @param primitive
	 * @throws IOException
	 */
	public void printValueRaw( String primitive ) throws IOException
	{
		// The separator logic runs before the raw text is written. The text itself is written
		// verbatim.
		prepareToWrite( false );
		output.write( primitive );
		last = State.VALUE;
	}

	/**
	 * Calls printPropertyKey(key) and then printValue(value).
	 * 
	 * @param key
	 * @param value
	 * @throws IOException
	 */
	public void printProperty( String key, String value ) throws IOException
	{
		printPropertyKey( key );
		printValue( value );
	}

	/**
	 * Calls printPropertyKey(key) and then printValue(value).
	 * 
	 * @param key
	 * @param value
	 * @throws IOException
	 */
	public void printProperty( String key, boolean value ) throws IOException
	{
		printPropertyKey( key );
		printValue( value );
	}

	/**
	 * Calls printPropertyKey(key) and then printValue(value).
	 * 
	 * @param key
	 * @param value
	 * @throws IOException
	 */
	public void printProperty( String key, int value ) throws IOException
	{
		printPropertyKey( key );
		printValue( value );
	}

	/**
	 * Prints string encoded as a JavaScript string literal, or null
	 * 
	 * @param value
	 * @throws IOException
	 */
	public void printValue( String value ) throws IOException
	{
		if( value == null )
			printValueRaw( "null" );
		else
			printValueRaw( Strings.encodeJsStringInScript( value ));
	}

	public void printValue( Boolean value ) throws IOException
	{
		// A null value is not accepted here, unlike printValue(String).
		printValueRaw( value.toString() );
	}

	public void printValue( Number value ) throws IOException
	{
		printValueRaw( value.toString() );
	}

	@SuppressWarnings( "unchecked" )
	private void printAny( Object any ) throws IOException
	{
		// Order matters: Map and List are checked before scalars. A null falls through to the
		// String branch and prints null.
		if( any instanceof Map<?,?> )
			printObject(( Map<String, Object> ) any );
		else if( any instanceof List<?> )
			printArray(( List<Object> ) any );
		else if( any instanceof Number )
			printValue(( Number ) any );
		else if( any instanceof Boolean )
			printValue(( Boolean ) any );
		else if( any instanceof String || any == null )
			printValue(( String ) any );
		else if( any.getClass().isArray() )
			printArray(( Object[] ) any );
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Decides the separator before each token. A comma is written only after a completed value and
	 * never before a closing bracket. A newline plus indent follows a value or an opening bracket,
	 * but never a key, so a value stays on the key's line.
	 */
	private void prepareToWrite( boolean endObjectOrArray ) throws IOException
	{
		if( last == State.VALUE && ! endObjectOrArray )
			output.write( "," );

		if( last == State.VALUE || last == State.NONE )
		{
			output.write( "\n" );
			for( int k = 0; k < tabCount; k++ )
				output.write( "  " );
		}
	}
}

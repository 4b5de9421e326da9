package com.welvitro.io;

import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.Streams;
import com.welvitro.util.Strings;
import com.welvitro.util.commons.ArrayUtils;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("resource")
public class MultiEncodingReader extends java.io.Reader
{
	private static final Charset DEFAULT_SINGLE_BYTE_CHARSET = getDefaultSingleByteCharset();

	static Charset getDefaultSingleByteCharset()
	{
		Charset systemDefault = Charset.defaultCharset();
		if( systemDefault.newEncoder().maxBytesPerChar() <= 1.0 )
		{
			return systemDefault;
		}
		return Charset.forName( "ISO-8859-1" );
	}

	private static final Log LOG = LogFactory.getLog( MultiEncodingReader.class );

	public static String convertToString( InputStream input, boolean closeAlways ) throws IOException
	{
		if( input == null )
		{
			return null;
		}

		// Wrap the given input stream
		MultiEncodingReader reader = new MultiEncodingReader( input );

		try
		{
			// Create the result string
			return IOUtils.toString( reader );
		}
		finally
		{
			if( closeAlways )
			{
				// Close the reader
				IOUtils.closeQuietly( reader );
			}
		}
	}

	public static String convertToString( byte[] input )
	{
		if( input == null )
			return null;
		try
		{
			return convertToString( new ByteArrayInputStream( input ), true );
		}
		catch( IOException e )
		{
			throw new IllegalStateException( e );
		}
	}


	public static String[] convertToLines( InputStream input, boolean closeAlways ) throws IOException
	{
		return convertTo( input, closeAlways, new IReaderToStringArray()
		{
			@Override
			public String[] convert( Reader reader ) throws IOException {
				return Strings.breakIntoLines(reader);
			}
	    });
	}
	
	 
	public static String[] convertToLinesWithEndings( InputStream input, boolean closeAlways ) throws IOException
	{
		return convertTo( input, closeAlways, new IReaderToStringArray()
		{
			@Override
			public String[] convert( Reader reader ) throws IOException {
				return breakIntoLinesWithEndings(reader);
			}
	    });
	}
	

    private static String[] breakIntoLinesWithEndings( Reader reader ) throws IOException
    {
		SimpleLineReader lineReader = new SimpleLineReader(reader);
		return TypedInputStreamUtils.readAll( lineReader ).toArray( ArrayUtils.EMPTY_STRING_ARRAY );
    }
	
    private static String[] convertTo( InputStream input, boolean closeAlways, IReaderToStringArray converter ) throws IOException
    {
        if( input == null )
            return null;

        MultiEncodingReader reader = new MultiEncodingReader( input );

        try
        {
            return converter.convert(reader);
        }
        finally
        {
            if( closeAlways )
            {
                // Close the reader
                IOUtils.closeQuietly( reader );
            }
        }
    }

	public static String[] convertToLines( byte[] input )
	{
		if( input == null )
			return null;
		try
		{
			return convertToLines( new ByteArrayInputStream( input ), true );
		}
		catch( IOException e )
		{
			throw new IllegalStateException( e );
		}
	}

	public static String[] convertToLinesForDiff( InputStream input, boolean closeAlways ) throws IOException
	{
        return convertTo( input, closeAlways, new IReaderToStringArray()
        {
            @Override
            public String[] convert( Reader reader ) throws IOException {
                return Strings.breakIntoLinesForDiff(reader);
            }
        });
	}
	
    private static interface IReaderToStringArray
    {
        String[] convert(Reader reader) throws IOException;
    }

	public static String[] convertToLinesForDiff( byte[] input )
	{
		if( input == null )
			return null;
		try
		{
			return convertToLinesForDiff( new ByteArrayInputStream( input ), true );
		}
		catch( IOException e )
		{
			throw new IllegalStateException( e );
		}
	}

	public MultiEncodingReader( InputStream input )
	{
		this.innerInput = Streams.getMarkableInputStream( input );
	}

	public MultiEncodingReader( byte[] input )
	{
		this( new ByteArrayInputStream( input ));
	}

	@Override
	public int read( char[] cbuf, int off, int len ) throws IOException
	{
		Reader reader = null;
		try
		{
			reader = getReader();
			return reader.read( cbuf, off, len );
		}
		catch( Utf8CharConversionException e )
		{
			LOG.debug( "UTF-8 Encoding Error; switching to " + DEFAULT_SINGLE_BYTE_CHARSET.displayName(), e );
			if( ! (reader instanceof BaseReader))
				throw e;
			
			// Switch to single-byte encoding starting from the failing offset
			BaseReader oldReader = ( BaseReader ) reader;
			InputStream byteStream = oldReader.getRestoredInputStream();
			currentCharset = DEFAULT_SINGLE_BYTE_CHARSET;
			innerReader = new InputStreamReader( byteStream, currentCharset );

			// If any chars were read before the failed one, return them now
			int charsAlreadyRead = e.getCharsReadDuringLastRead(); 
			if( charsAlreadyRead > 0 )
				return charsAlreadyRead;
			
			return innerReader.read( cbuf, off, len );
		}
	}

	@Override
	public boolean ready() throws IOException
	{
		if( innerInput != null )
			return innerInput.available() > 0;
		
		return getReader().ready();
	}

	@Override
	public void close() throws IOException
	{
		IOException exception = null;
		if( innerInput != null )
		{
			try
			{
				innerInput.close();
			}
			catch( IOException e )
			{
				exception = e;
			}
		}
		if( innerReader != null )
		{
			try
			{
				innerReader.close();
			}
			catch( IOException e )
			{
				exception = exception == null ? e : exception;
			}
		}
		
		if( exception != null )
			throw exception;
	}

	public Charset getCharset()
	{
		return currentCharset;
	}

	private Reader getReader() throws IOException
	{
		if( innerReader == null )
		{
			// Search for byte order mark
			byte[] buf = new byte[NUM_LOOKAHEAD_BYTES];
			innerInput.mark( buf.length );
			int bytesRead = Streams.readAll( innerInput, buf, 0, 2 );
			if( bytesRead < 2 )
			{
				// No byte order mark; go with UTF-8
				innerInput.reset();
				currentCharset = Charset.forName( "UTF-8" );
				innerReader = new Utf8Reader( innerInput, true );
			}
			else if( buf[ 0 ] == ( byte ) 0xFF && buf[ 1 ] == ( byte ) 0xFE )
			{
				// Little-endian UTF-16; the byte order mark has already been consumed
				currentCharset = Charset.forName( "UTF-16LE" );
				innerReader = new InputStreamReader( innerInput, currentCharset );
			}
			else if( buf[ 0 ] == ( byte ) 0xFE && buf[ 1 ] == ( byte ) 0xFF )
			{
				// Big-endian UTF-16; the byte order mark has already been consumed
				currentCharset = Charset.forName( "UTF-16BE" );
				innerReader = new InputStreamReader( innerInput, currentCharset );
			}
			else
			{
				bytesRead += Streams.readAll( innerInput, buf, bytesRead, buf.length - bytesRead );
				innerInput.reset();

				Charset xmlCharset = getXmlEncodingCharset( getXmlEncodingAttribute( buf, 0, bytesRead ));
				if( xmlCharset != null )
				{
					// XML style encoding declaration
					currentCharset = xmlCharset;
					innerReader = new InputStreamReader( innerInput, xmlCharset );
				}
				else if( isValidUtf8( buf, 0, bytesRead ))
				{
					// Does Sequence of bytes makes up valid UTF-8 text?
					currentCharset = Charset.forName( "UTF-8" );
					innerReader = new Utf8Reader( innerInput, true );
				}
				else
				{
					// Resort to use default single-byte char set as last option
					currentCharset = DEFAULT_SINGLE_BYTE_CHARSET;
					innerReader = new InputStreamReader( innerInput, DEFAULT_SINGLE_BYTE_CHARSET );
				}
			}
			
			// Clean up reference to inner input stream
			innerInput = null; 
		}
		
		return innerReader;
	}

	static boolean isValidUtf8( byte[] buf, int offset, int len )
	{
		int maxOrphans = 3;
		for( int i = 0; i < maxOrphans; i++ )
		{
			Reader reader = new Utf8Reader( new ByteArrayInputStream( buf, offset, len - i ), false );
			try
			{
				reader.skip( len );
				return true;
			}
			catch( IOException e )
			{
				continue;
			}
		}
		return false;
	}

	static Charset getXmlEncodingCharset( String xmlEncoding )
	{
		Charset charset = null;
		if( StringUtils.isNotBlank( xmlEncoding ))
		{
			try
			{
				charset = Charset.forName( xmlEncoding );
			}
			catch( IllegalCharsetNameException | UnsupportedCharsetException ignored )
			{
			}
			LOG.debug( "Converted XML encoding [" + xmlEncoding + "] to Java Charset [" + charset + "]" );
		}
		return charset;
	}

	static String getXmlEncodingAttribute( byte[] buf, int offset, int len )
	{
		try
		{
			return getXmlEncodingAttribute( new String( buf, offset, len, "iso-8859-1" ));
		}
		catch( UnsupportedEncodingException e )
		{
			// Ignore and fail gracefully
		}
		return null;
	}

	static String getXmlEncodingAttribute( String header )
	{
		Matcher matcher = PATTERN_XML_ENCODING_ATTRIBUTE.matcher( header );
		if( ! matcher.find() )
			return null;
		
		return matcher.group( 1 );
	}

	/**
	 * UTF-8 reader
	 */
	final static class Utf8Reader extends BaseReader
	{
		Utf8Reader( InputStream stream, boolean silentErrors )
		{
			super( stream, silentErrors );
		}

		private char nextChar = '\u0000';

		@Override
		public int read( char[] buf, int offset, int len ) throws IOException
		{
			int charsRead = 0;
			int c = 0;
			if( len <= 0 )
				return 0;

			if( offset + len > buf.length || offset < 0 )
				throw new ArrayIndexOutOfBoundsException();

			if( nextChar != '\u0000' )
			{
				buf[offset + charsRead++ ] = nextChar;
				nextChar = '\u0000';
			}

			while( charsRead < len )
			{
				if( finish <= start )
				{
					if( instream == null )
					{
						c = -1;
						break;
					}

					start = 0;
					instream.mark( buffer.length );
					finish = instream.read( buffer, 0, buffer.length );
					if( finish <= 0 )
					{
						close();
						c = -1;
						break;
					}
				}
				c = 0xff & buffer[start];
				if( ( c & 0x80 ) == 0 )
				{
					start++ ;
					buf[offset + charsRead++ ] = ( char )c;
					continue;
				}

				int end = start;
				try
				{
					if( ( buffer[end] & 0xe0 ) == 192 )
					{
						c = ( buffer[end++ ] & 0x1f ) << 6;
						c += buffer[end++ ] & 0x3f;
					}
					else if( ( buffer[end] & 0xf0 ) == 224 )
					{
						c = ( buffer[end++ ] & 0xf ) << 12;
						c += ( buffer[end++ ] & 0x3f ) << 6;
						c += buffer[end++ ] & 0x3f;
					}
					else if( ( buffer[end] & 0xf8 ) == 240 )
					{
						c = ( buffer[end++ ] & 7 ) << 18;
						c += ( buffer[end++ ] & 0x3f ) << 12;
						c += ( buffer[end++ ] & 0x3f ) << 6;
						c += buffer[end++ ] & 0x3f;
						if( c > 0x10ffff )
							throw new Utf8CharConversionException( charsRead,
										"UTF-8 encoding of character 0x00" + Integer.toHexString( c ) + " can't be converted to Unicode." );
						if( c > 0xffff )
						{
							// Split into a surrogate pair
							c -= 0x10000;
							nextChar = ( char )( 0xdc00 + ( c & 0x3ff ) );
							c = 0xd800 + ( c >> 10 );
						}
					}
					else
						throw new Utf8CharConversionException( charsRead, "Unconvertible UTF-8 character beginning with 0x" + Integer.toHexString( buffer[start] & 0xff ));
				}
				catch( ArrayIndexOutOfBoundsException e )
				{
					// Sequence runs past the end of the buffer; it gets refilled below
					c = 0;
				}

				if( end <= finish )
				{
					for( int k = start + 1; k < end; k++ )
						if( ( buffer[k] & 0xc0 ) != 128 )
							throw new Utf8CharConversionException( charsRead, "Malformed UTF-8 char -- is an XML encoding declaration missing?" );

					start = end;
					buf[offset + charsRead++ ] = ( char )c;
					if( nextChar != '\u0000' && charsRead < len )
					{
						buf[offset + charsRead++ ] = nextChar;
						nextChar = '\u0000';
					}
					continue;
				}

				// Incomplete sequence at the end of the buffer: keep it and read more bytes
				System.arraycopy( buffer, start, buffer, 0, finish - start );
				finish -= start;
				start = 0;
				instream.mark( buffer.length );
				int bytesRead = instream.read( buffer, finish, buffer.length - finish );
				if( bytesRead >= 0 )
				{
					finish += bytesRead;
					continue;
				}
				close();
				if( !silentErrors )
				{
					throw new Utf8CharConversionException( charsRead, "Partial UTF-8 char" );
				}
				// the partial char at the end of the input is dropped and the input ends here
				c = -1;
				break;
			}
			if( charsRead > 0 )
				return charsRead;
			return c == -1 ? -1 : 0;
		}
	}

	static abstract class BaseReader extends Reader
	{
		protected InputStream instream;
		protected byte[] buffer;
		protected int start;
		protected int finish;
		protected boolean silentErrors;

		BaseReader( InputStream stream, boolean silentErrors )
		{
			super( stream );
			this.instream = stream;
			this.buffer = new byte[8192];
			this.silentErrors = silentErrors;
		}

		@Override
		public boolean ready() throws IOException
		{
			return instream == null || finish - start > 0 || instream.available() != 0;
		}

		@Override
		public void close() throws IOException
		{
			if( instream != null )
			{
				instream.close();
				finish = start = 0;
				buffer = null;
				instream = null;
			}
		}

		InputStream getRestoredInputStream() throws IOException
		{
			instream.reset();
			instream.skip( start );
			return instream;
		}
	}

	private static final class Utf8CharConversionException extends CharConversionException
	{
		private static final long serialVersionUID = 7594707059812725229L;
		
		private final int charsReadDuringLastRead;

		public Utf8CharConversionException( int charsReadDuringLastRead, String message )
		{
			super( message );
			this.charsReadDuringLastRead = charsReadDuringLastRead;
		}

		public int getCharsReadDuringLastRead()
		{
			return charsReadDuringLastRead;
		}
	}

	// Number of bytes to look ahead when detecting the encoding
	private static final int NUM_LOOKAHEAD_BYTES = 256;
	
	/**
	 * 
	 * The highest legal UTF-8 four-byte sequence is {@code 0xF4 0x8F 0xBF 0xBF},
	 * and so the longest legal UTF-8 byte sequence is 4 bytes.
	 */
	@SuppressWarnings("unused")
	private static final int MAX_NUM_BYTES_IN_UTF8_CHAR = 4;

	private static final Pattern PATTERN_XML_ENCODING_ATTRIBUTE = Pattern.compile( "^<\\?xml[^\\?]*\\bencoding=[\"']([^\"']+)[\"'].*\\?>" );
	
	private Reader innerReader;
	private InputStream innerInput;
	private Charset currentCharset;
}

/*
 * Encodes and decodes strings with named charsets and reports per-charset size limits, with
 * .NET-style IndexOfAny searches. Null input text yields null and a null encoding name throws
 * UnsupportedEncodingException before any lookup. The size queries return -1 for any failure
 * instead of throwing.
 */
package vmw.common;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;


public class StringUtils {

    private StringUtils() {
	super();
    }

    public static byte[] EncodeString(String str, String encoding)
	    throws UnsupportedEncodingException {
	if (str == null)
	    return null;
	if (encoding == null)
	    throw new UnsupportedEncodingException();
	return str.getBytes(encoding);
    }

    public static byte[] EncodeString(char[] str, String encoding, int index,
	    int count) throws UnsupportedEncodingException {
	if (str == null)
	    return null;
	if (encoding == null)
	    throw new UnsupportedEncodingException();
	// Example: with 5 chars, index 3 and count 3 give 6 > 5 and throw; negative values are left to
	// the String constructor.
	if (index + count>str.length) 
	    throw new IllegalArgumentException("The index + count > array length");
	String res = new String(str, index, count);
	return res.getBytes(encoding);
    }

    public static String DecodeString(byte[] str, String encoding, int index,
	    int count) throws UnsupportedEncodingException {
	if (str == null)
	    return null;
	if (encoding == null)
	    throw new UnsupportedEncodingException();
	if (index + count>str.length) 
	    throw new IllegalArgumentException("The index + count > array length");
	return new String(str, index, count, encoding);
    }
    
    /**
     * Whether the old sun.io converters are present; every encoding is looked up through Charset.
     */
    private static boolean sunPackageExists = classExists("sun.io.Converters");

    public static int GetMaxBytesPerChar(String encoding) 
    	throws UnsupportedCharsetException 
    {
    	// Every failure, including an unsupported or null name that Charset.isSupported rejects,
    	// lands in the catch below and returns -1, so the declared exception does not escape.
    	try {
		Charset cs = null;
		if (Charset.isSupported(encoding)) {
			try {
				cs = Charset.forName(encoding);
			} catch (UnsupportedCharsetException x) {
				cs = null;
			}
		}
		if (cs != null) {
			// The float limit is truncated, so "UTF-8", whose encoder reports 3.0, gives 3, and
			// "US-ASCII" gives 1.
			return (int) cs.newEncoder().maxBytesPerChar();
		} else if (!sunPackageExists) {
			throw new UnsupportedCharsetException(encoding);
		}
		throw new UnsupportedCharsetException(encoding);
    	}
    	catch (Exception e) {
    		return -1;
    	}
    }
    
    public static int GetMaxCharsPerByte(String encoding) 
    	throws UnsupportedCharsetException 
    {
    	try {
		Charset cs = null;
		if (Charset.isSupported(encoding)) {
			try {
				cs = Charset.forName(encoding);
			} catch (UnsupportedCharsetException x) {
				cs = null;
			}
		}
		if (cs != null) {
			// The decoder's float limit is truncated, so "UTF-8" gives 1.
			return (int) cs.newDecoder().maxCharsPerByte();
		} else if (!sunPackageExists) {
			throw new UnsupportedCharsetException(encoding);
		}
		throw new UnsupportedCharsetException(encoding);
    	}
    	catch (Exception e) {
    		return -1;
    	}
	}
    
    public static String GetDefaultEncodingName() 
    	throws UnsupportedOperationException
    {
    	// Returns the canonical name of the JVM default charset, for example "UTF-8".
    	return Charset.defaultCharset().name();
    }
    
    public static void ResetDefaultEncodingName() 
    	throws UnsupportedOperationException
    {
    	// The default charset of a running JVM is fixed at start-up and cannot be reset.
    	throw new UnsupportedOperationException();
    }
    
    
    public static boolean classExists(String className) {
    	try {
			// Passing false and a null loader asks the bootstrap loader without initializing the
			// class, so only bootstrap classes are found.
			Class.forName(className, false, null);
			return true;
		} catch (ClassNotFoundException exception) {
			return false;
		}
    }
    
    public static int IndexOfAny(String source, char[] characters) {
    	// A null source or character array, or an empty array, gives -1.
    	if (source == null || characters == null) {
    		return -1;
    	}
    	int foundIndex = -1;
    	// Returns the lowest index of any listed character: "ab" with {'b','a'} gives 0.
    	for (int i=0; i < characters.length; i++) {
    		int index = source.indexOf(characters[i]);
    		if (index >= 0 && (foundIndex < 0 || index < foundIndex)) {
    			foundIndex = index;
    		}
    	}
    	return foundIndex;
    }
    
    public static int IndexOfAny(String source, int startIndex, char[] characters) {
    	if (source == null || characters == null) {
    		return -1;
    	}
    	int foundIndex = -1;
    	int count = source.length();
    	// A startIndex equal to the length is allowed and finds nothing; example: "a,b;c" from 2
    	// with {',', ';'} gives 3.
    	if (startIndex > count || startIndex < 0) {
    		return -1;
    	}
    	for (int i=0; i < characters.length; i++) {
    		int index = source.indexOf(characters[i], startIndex);
    		if (index >= 0 && (foundIndex < 0 || index < foundIndex)) {
    			foundIndex = index;
    		}
    	}
    	return foundIndex;
    }
    
}

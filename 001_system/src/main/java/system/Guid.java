/*
 * Holds a 128-bit identifier as one int, two shorts and eight bytes, and converts it to and from
 * 16-byte arrays, strings and serialized data. Each public constructor forwards to a matching
 * __Ctor__ or __Ctor__$V$... method, so the same construction logic can also be run on an existing
 * instance. Byte arrays use little-endian order for the int and the two shorts, and ToByteArray
 * writes that same order back, so the array constructor and ToByteArray round-trip. String parsing
 * first reduces each accepted text form to 32 hex digits and then slices them into fields, while
 * ToString rebuilds those digits and adds the punctuation for the chosen format.
 */
package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class Guid extends ValueType implements IFormattable, IComparable, ISerializable
{
	/**
	 * _a to _k hold the 16 bytes of the value; Java ints, shorts and bytes are signed, so the code
	 * masks with 0xFF or trims hex text wherever the unsigned form is needed.
	 */
	private int _a;
	private short _b;
	private short _c;
	private byte _d;
	private byte _e;
	private byte _f;
	private byte _g;
	private byte _h;
	private byte _i;
	private byte _j;
	private byte _k;
	/**
	 * Runs no initialization, so every field keeps Java's default of zero.
	 */
	public Guid(ITypeable typeable) { }
	public Guid() { __ZeroInit__(); }

	public Guid(byte[] value)
	{
		__Ctor__(value);
	}

	public void __Ctor__(byte[] value)
	{
		if (value == null) throw new ArgumentNullException("b");
		if (value.length != 16) throw new ArgumentException(Environment.GetResourceString("Arg_GuidArrayCtor"), "16");
		// Array layout: bytes 0-3 form _a, bytes 4-5 form _b and bytes 6-7 form _c, each
		// little-endian, and bytes 8-15 go straight to _d through _k; for example
		// {0x78,0x56,0x34,0x12,...} gives _a = 0x12345678.
		int n1 = 0xFF;
		// The 0xFF mask stops sign extension: with value[0] = (byte)0x80 the unmasked int is
		// 0xFFFFFF80, which would set the upper 24 bits of _a before the other bytes are ORed in.
		_a =  value[0]&n1;
		_a |= (value[1]&n1) << 8;
		_a |= (value[2]&n1) << 16;
		_a |= (value[3]&n1) << 24;
		_b =  (short) (value[4]&n1);
		// The compound |= casts back to short and keeps only the low 16 bits; bytes 0x34 and 0x12
		// at positions 4 and 5 give _b = 0x1234.
		_b |= (value[5]&n1) << 8;
		_c =  (short) (value[6]&n1);
		_c |= (value[7]&n1) << 8;
		_d = (byte) (value[8]&n1);
		_e = (byte) (value[9]&n1);
		_f = (byte) (value[10]&n1);
		_g = (byte) (value[11]&n1);
		_h = (byte) (value[12]&n1);
		_i = (byte) (value[13]&n1);
		_j = (byte) (value[14]&n1);
		_k = (byte) (value[15]&n1);
	}
	
	public Guid(ClrUInt8Array rawBytes) {
		__Ctor__(rawBytes);
	}

	public void __Ctor__(ClrUInt8Array rawBytes) {
		if (rawBytes == null) { throw new ArgumentNullException("b"); }
		
		// Delegates to the byte[] overload, which runs the null check and the 16-length check
		// again on the wrapped array.
		__Ctor__(rawBytes.m_array);
	}

	public Guid(String s) {
		__Ctor__(s);
	}

	public void __Ctor__(String s) {
		if (s == null) { throw new ArgumentNullException("g", "ArgumentNull_String"); }
		// Trimming and lowercasing come first so that uppercase digits and a '0X' prefix are
		// parsed the same as their lowercase forms.
		s = StringStaticWrapper.Trim(s);
		s = StringStaticWrapper.ToLower(s);
		// A dash anywhere after index 0 selects the dashed form; otherwise '0x' after index 0
		// selects the hex-list form; a string with neither goes straight to the length check as
		// bare digits.
		if (s.indexOf('-') > 0) { 
			// Case where of format dddddddd-dddd-dddd-dddd-dddddddddddd  
			s = removeDashesAndBraces(s);
		} else if (s.indexOf("0x") > 0) {
			// Case of format {0xdddddddd,... 
			s = removeHexPrefixAndComma(s);
		} 
		
		// Every accepted form must reduce to exactly 32 hex digits here; for example the
		// 36-character dashed form loses its four dashes to reach 32.
		if (s.length() != 32) { throw new FormatException(Environment.GetResourceString("Format_GuidInvLen")); }
		long val = -1;
		try {
			// Long.parseLong is used because eight hex digits can exceed Integer.MAX_VALUE:
			// 'ffffffff' parses to 4294967295L and the int cast keeps the low 32 bits, giving -1.
			// The 4-digit and 2-digit slices likewise parse into a wider type and are then cast
			// down.
			_a = (int) Long.parseLong(s.substring(0,8), 16);
			_b = (short) Integer.parseInt(s.substring(8,12), 16);
			_c = (short) Integer.parseInt(s.substring(12,16), 16);
			_d = (byte) Short.parseShort(s.substring(16,18), 16);
			_e = (byte) Short.parseShort(s.substring(18,20), 16);
			_f = (byte) Short.parseShort(s.substring(20,22), 16);
			_g = (byte) Short.parseShort(s.substring(22,24), 16);
			_h = (byte) Short.parseShort(s.substring(24,26), 16);
			_i = (byte) Short.parseShort(s.substring(26,28), 16);
			_j = (byte) Short.parseShort(s.substring(28,30), 16);
			_k = (byte) Short.parseShort(s.substring(30,32), 16);
		}
		catch (NumberFormatException nfe) {
			// A non-hex character in any slice ends up here and is reported as a FormatException.
			throw new FormatException(Environment.GetResourceString("Format_GuidUnrecognized"));
		} 
	} // String constructor

	/**
	 * Checks that the wrapped array exists and holds eight bytes, then passes those bytes one by
	 * one down the eleven-argument setter chain.
	 */
	public Guid(int a, short b, short c, ClrUInt8Array _d) 
	{
		if (_d == null) {
			throw new ArgumentNullException("d");
		}
		if (_d.getLength() != 8) {
			throw new ArgumentException(Environment.GetResourceString("Arg_GuidArrayCtor"), "8");
		}
		byte[] d = _d.m_array;
		__Ctor__$V$Guid$UIUSUSUBUBUBUBUBUBUBUB$(a,b,c,d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7]);
	}

	public void __Ctor__(int a, short b, short c, ClrUInt8Array d) {
		__Ctor__(a, b, c, d.m_array);
	}

	/**
	 * Forwards unchanged to the other eleven-argument setter; both take the same Java types, so no
	 * conversion happens.
	 */
	public void __Ctor__$V$Guid$UIUSUSUBUBUBUBUBUBUBUB$(int a, short b, short c, byte d, byte e, byte f, byte g,
			byte h, byte i, byte j, byte k) {
		__Ctor__$V$Guid$ISSUBUBUBUBUBUBUBUB$(a, b, c, d, e, f, g, h, i, j, k);
	}
	
	public Guid(int a, short b, short c, byte[] d) 
	{
		__Ctor__(a, b, c, d);
	}

	/**
	 * Unlike the 16-byte form, a, b and c are stored exactly as given, and d supplies _d through
	 * _k in order; d must hold exactly eight bytes.
	 */
	public void __Ctor__(int a, short b, short c, byte[] d) 
	{
		if (d == null) { throw new ArgumentNullException("d"); }
		if (d.length != 8) throw new ArgumentException(Environment.GetResourceString("Arg_GuidArrayCtor"), "8");
		_a = a;
		_b = b;
		_c = c;
		_d = d[0];
		_e = d[1];
		_f = d[2];
		_g = d[3];
		_h = d[4];
		_i = d[5];
		_j = d[6];
		_k = d[7];
	}
	
	public Guid(int a, short b, short c, byte d, byte e, byte f, byte g, 
			byte h, byte i, byte j, byte k) {
		__Ctor__$V$Guid$ISSUBUBUBUBUBUBUBUB$(a, b, c, d, e, f, g, h, i, j, k);
	}

	public void __Ctor__$V$Guid$ISSUBUBUBUBUBUBUBUB$(int a, short b, short c, byte d, byte e, byte f, byte g,
			byte h, byte i, byte j, byte k) {
		_a = a;
		_b = b;
		_c = c;
		_d = d;
		_e = e;
		_f = f;
		_g = g;
		_h = h;
		_i = i;
		_j = j;
		_k = k;
	}

	/**
	 * Builds a new zeroed Guid and copies every field into it, so later changes to the clone leave
	 * this value unchanged.
	 */
	public java.lang.Object __Clone__() {
		Guid clone = new Guid();
		clone._a = _a;
		clone._b = _b;
		clone._c = _c;
		clone._d = _d;
		clone._e = _e;
		clone._f = _f;
		clone._g = _g;
		clone._h = _h;
		clone._i = _i;
		clone._j = _j;
		clone._k = _k;
		return clone;
	}

	public void __ZeroInit__() {
		_a = 0;
		_b = 0;
		_c = 0;
		_d = 0;
		_e = 0;
		_f = 0;
		_g = 0;
		_h = 0;
		_i = 0;
		_j = 0;
		_k = 0;
	}

	/**
	 * Overwrites this instance's fields in place from o; o must be a Guid or the cast throws
	 * ClassCastException.
	 */
	public void __Copy__(java.lang.Object o) {
		Guid guid = (Guid) o;
		_a = guid._a;
		_b = guid._b;
		_c = guid._c;
		_d = guid._d;
		_e = guid._e;
		_f = guid._f;
		_g = guid._g;
		_h = guid._h;
		_i = guid._i;
		_j = guid._j;
		_k = guid._k;
	}

	/**
	 * Reads back the keys written by GetObjectData, so the key names in both places must stay
	 * identical; each byte was stored as an Int16 from 0 to 255, and masking then casting restores
	 * the Java byte, for example 200 becomes (byte)0xC8.
	 */
	protected Guid(SerializationInfo info, StreamingContext context) {
		this(info.GetInt32("_a"), info.GetInt16("_b"), info.GetInt16("_c"),
				(byte) (info.GetInt16("_d") & 0xFF),
				(byte) (info.GetInt16("_e") & 0xFF),
				(byte) (info.GetInt16("_f") & 0xFF),
				(byte) (info.GetInt16("_g") & 0xFF),
				(byte) (info.GetInt16("_h") & 0xFF),
				(byte) (info.GetInt16("_i") & 0xFF),
				(byte) (info.GetInt16("_j") & 0xFF),
				(byte) (info.GetInt16("_k") & 0xFF));
	}

	public void GetObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null) { throw new ArgumentNullException("info"); }
		info.AddValue("_a", _a);
		info.AddValue("_b", _b);
		info.AddValue("_c", _c);
		// Each byte is masked before it is widened so it is stored as 0 to 255 rather than as a
		// negative short; (byte)0xC8 is written as 200, not -56.
		info.AddValue("_d", (short) (_d & 0xFF));
		info.AddValue("_e", (short) (_e & 0xFF));
		info.AddValue("_f", (short) (_f & 0xFF));
		info.AddValue("_g", (short) (_g & 0xFF));
		info.AddValue("_h", (short) (_h & 0xFF));
		info.AddValue("_i", (short) (_i & 0xFF));
		info.AddValue("_j", (short) (_j & 0xFF));
		info.AddValue("_k", (short) (_k & 0xFF));
	}

	// strip dashes if guid is passed in format 81f4d01c-40b2-4407-8616-1caa711d393c
	private String removeDashesAndBraces(String s) {
		// The caller calls this only when a dash occurs after index 0, so s has at least two
		// characters when charAt(0) runs.
		StringBuffer str = new StringBuffer(s);
		int len = s.length();
		// check for opening brace
		if (str.charAt(0) == '{') {
			if (str.charAt(len-1) == '}') {
				// remove last character then the first
				str.deleteCharAt(len-1);
				// The last character is deleted first so that len-1 still points at the closing
				// brace; deleting index 0 first would shift it.
				str.deleteCharAt(0);
			} else {
				throw new FormatException(Environment.GetResourceString("Format_GuidEndBrace"));
			}
		} // else check for opening parantheses
		else if (str.charAt(0) == '(') {
			if (str.charAt(len-1) == ')') {
				// remove last character then the first
				str.deleteCharAt(len-1);
				str.deleteCharAt(0);
			} else {
				throw new FormatException(Environment.GetResourceString("Format_GuidEndBrace"));
			}
		}
		
		// Only a minimum of 24 is checked, which is enough for charAt(23); the caller's 32-digit
		// test rejects any other leftover length.
		if (str.length() < 24) {
			throw new FormatException(Environment.GetResourceString("Format_GuidInvLen"));
		}
		if (str.charAt(8) != '-') {
			throw new FormatException(Environment.GetResourceString("Format_GuidDashes"));
		}
		if (str.charAt(13) != '-') {
			throw new FormatException(Environment.GetResourceString("Format_GuidDashes"));
		}
		if (str.charAt(18) != '-') {
			throw new FormatException(Environment.GetResourceString("Format_GuidDashes"));
		}
		if (str.charAt(23) != '-') {
			throw new FormatException(Environment.GetResourceString("Format_GuidDashes"));
		}
		// Dashes are removed from the highest index down so that each lower index stays where it
		// was checked: '81f4d01c-40b2-4407-8616-1caa711d393c' becomes
		// '81f4d01c40b2440786161caa711d393c'.
		str.deleteCharAt(23);
		str.deleteCharAt(18);
		str.deleteCharAt(13);
		str.deleteCharAt(8);
		return str.toString();
	}
	
	// This method will strip Hex prefix and commas from strings in the form:
	// {0x3653ffc8,0x6956,0x43cc,{0xb3,0xcb,0x09,0x54,0xe6,0xbd,0x4f,0x57}}
	public String removeHexPrefixAndComma(String s) {
		StringBuffer str = new StringBuffer(s);
		int len = s.length();
		// Only the exact 68-character layout passes: outer braces, three prefixed fields, then an
		// inner braced list of eight prefixed bytes, all separated by commas with no spaces, and
		// each field at full width, such as 0x09 rather than 0x9.
		if (len != 68) {
			throw new FormatException(Environment.GetResourceString("Format_GuidInvLen"));			
		}
		if (str.charAt(0) == '{' && str.charAt(len-1) == '}') {
			// remove opening and closing braces
			str.deleteCharAt(len-1);
			str.deleteCharAt(0);
			
			// With the outer braces gone the string is 66 characters long, so the inner '{' sits
			// at index 25 and the inner '}' at index 65, which is len-3 measured against the
			// original length.
			if (str.charAt(25) == '{' && str.charAt(len-3) == '}') {
				// remove internal braces
				str.deleteCharAt(len-3);
				// The closing brace was deleted first so index 25 still points at the opening one.
				str.deleteCharAt(25);
				
				// check for hex prefix and remove
				if (str.charAt(0) == '0' && str.charAt(1) == 'x') {
					str.deleteCharAt(0);
					str.deleteCharAt(0);
				} else {
					throw new FormatException(Environment.GetResourceString("Format_GuidHexPrefix"));			
				}
				// check for commas followed by hex prefix...
				for (int i = 8; i <= 12; i+=4) {
					// After each removal the next comma lands at a fixed spot: after _a at 8 and
					// after _b at 12, then after each byte at 16, 18 and so on up to 30, leaving
					// 64 - 2 - 10*3 = 32 hex digits.
					removeCommaAndHexPrefix(str, i);
				}
				// now check for commas followed by hex prefix in Guid array              
				for (int i = 16; i <= 30; i+=2) {
					removeCommaAndHexPrefix(str, i);
				}
			} else {
				throw new FormatException(Environment.GetResourceString("Format_GuidEndBrace"));			
			}
		} else {
			throw new FormatException(Environment.GetResourceString("Format_GuidEndBrace"));			
		}
		return str.toString();	
	}
	
	/**
	 * Requires a comma at x followed by '0x'; deleting at x three times in place shifts the next
	 * hex digits down to x.
	 */
	private void removeCommaAndHexPrefix(StringBuffer sb, int x) 
	{
		// check for commas
		if (sb.charAt(x) == ',') {
			sb.deleteCharAt(x);
		} else {
			throw new FormatException(Environment.GetResourceString("Format_GuidComma"));					
		}
		// check for hex prefix and remove
		if (sb.charAt(x) == '0' && sb.charAt(x+1) == 'x') {
			sb.deleteCharAt(x);
			sb.deleteCharAt(x);
		} else {
			throw new FormatException(Environment.GetResourceString("Format_GuidHexPrefix"));					
		}
	}
	
	/**
	 * Every field is zero, set by the no-argument constructor, so ToString gives
	 * '00000000-0000-0000-0000-000000000000'.
	 */
	public static final Guid Empty = new Guid();
	
	/**
	 * Mixes only _a, _b, _c, _f and _k: _b fills the upper 16 bits and _c the lower 16, then _f
	 * the top byte and _k the lowest byte. For example _a = 0, _b = 1 and _c = 2 give 0x00010002.
	 * Equal Guids still hash the same because equals compares all eleven fields.
	 */
	public int hashCode() {
		int m16bBit = 0x0000FFFF;
		int m8BitMask = 0x000000FF;
		int val = _a;
		val = val ^ ((_b << 16) | (_c & m16bBit));
		val = val ^ ((_f << 24) | (_k & m8BitMask));
		return val;
	}
		
	public boolean equals(java.lang.Object o) {
		if (o == null || !(o instanceof Guid)) {
			return false;
		} else {
			Guid g = (Guid) o;
			return _a == g._a && _b == g._b && _c == g._c 
			&& _d == g._d && _e == g._e && _f == g._f
			&& _g == g._g && _h == g._h && _i == g._i
			&& _j == g._j && _k == g._k;
		}
	} // equals method

	/**
	 * Returns 1 for null and throws for a non-Guid argument; otherwise it compares fields in
	 * declaration order, and the first field that differs decides between -1 and 1.
	 */
	public final int CompareTo(java.lang.Object o) 
	{
		if(o==null) return 1;
		if(!(o instanceof Guid)) throw new ArgumentException(Environment.GetResourceString("Arg_MustBeGuid"));
		Guid g = (Guid) o;
		if(this._a!=g._a) return (this._a < g._a) ? -1 : 1;
		if(this._b!=g._b) return (this._b<g._b) ? -1 : 1; 
		if(this._c!=g._c) return (this._c<g._c) ? -1 : 1;
		if(this._d!=g._d) return (this._d<g._d) ? -1 : 1;
		if(this._e!=g._e) return (this._e<g._e) ? -1 : 1;
		if(this._f!=g._f) return (this._f<g._f) ? -1 : 1;
		if(this._g!=g._g) return (this._g<g._g) ? -1 : 1;
		if(this._h!=g._h) return (this._h<g._h) ? -1 : 1;
		if(this._i!=g._i) return (this._i<g._i) ? -1 : 1;
		if(this._j!=g._j) return (this._j<g._j) ? -1 : 1;
		if(this._k!=g._k) return (this._k<g._k) ? -1 : 1;
		return 0;
	}

	public static boolean op_Equality(Guid a, Guid b) {
		return a.equals(b);
	}
	
	public static boolean op_Inequality(Guid a, Guid b) {
		return !(a.equals(b));
	}
	
	public String toString() {
		return ToString("D", null);
	}
	
	public String ToString(String format) {
		return ToString(format, null);
	}
	
	// update string buffer with hex values in format dddddddd-dddd-dddd-dddd-dddddddddddd
	private void updateSBWithGuidValues(StringBuffer str) {
		// Writes each field's hex digits right-aligned into its slot of the 32-character buffer,
		// and the zeros already there become leading zeros; for example _a = 0x1a fills positions
		// 6-7 and leaves six zeros before it.
		String t;
		int x;
		
		// convert int a
		t = Integer.toHexString(_a);
		// _a needs no trimming because an int never produces more than eight hex digits.
		str.replace(8-t.length(), 8, t);
		
		// convert short b
		t = Integer.toHexString(_b);
		// Integer.toHexString widens the short with sign extension, so a negative short yields
		// eight digits; keeping only the last four restores it, for example (short)0x8000 gives
		// 'ffff8000' and then '8000'.
		x = (t.length() >= 4) ? (t.length()-4) : 0;
		t = t.substring(x);
		str.replace(12-t.length(), 12, t);
		
		// convert short c
		t = Integer.toHexString(_c);
		x = (t.length() >= 4) ? (t.length()-4) : 0;
		t = t.substring(x);
		str.replace(16-t.length(), 16, t);
		
		// convert byte d
		t = Integer.toHexString(_d);
		// Bytes follow the same rule with two digits: (byte)0xC8 gives 'ffffffc8', which is
		// trimmed to 'c8'.
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(18-t.length(), 18, t);
		
		// convert byte e
		t = Integer.toHexString(_e);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(20-t.length(), 20, t);
		
		// convert byte f
		t = Integer.toHexString(_f);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(22-t.length(), 22, t);
		
		// convert byte g
		t = Integer.toHexString(_g);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(24-t.length(), 24, t);
		
		// convert byte h
		t = Integer.toHexString(_h);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(26-t.length(), 26, t);
		
		// convert byte i
		t = Integer.toHexString(_i);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(28-t.length(), 28, t);
		
		// convert byte j
		t = Integer.toHexString(_j);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(30-t.length(), 30, t);
		
		// convert byte k
		t = Integer.toHexString(_k);
		x = (t.length() >= 2) ? (t.length()-2) : 0;
		t = t.substring(x);
		str.replace(32-t.length(), 32, t);
	}
	
	public final String ToString(String format, IFormatProvider provider) {
		if (format == null || format.length() == 0) {
			format = "D";
		}
		// convert to upper case 
		format = format.toUpperCase();

		// Only D, N, B and P pass, in either case, because the format was upper-cased; anything
		// else throws FormatException.
		if (!format.equals("D") && !format.equals("N") && 
				!format.equals("B") && !format.equals("P")) {
			throw new FormatException(Environment.GetResourceString("Format_InvalidGuidFormatSpecification"));
		}
		String z8 = StringStaticWrapper.StringCtor('0', 32);
		StringBuffer str = new StringBuffer(z8);
		updateSBWithGuidValues(str);
		
		// Dashes go in from the highest position down so that each insert leaves the lower offsets
		// unchanged, turning 32 digits into the 36-character 8-4-4-4-12 form. N skips this block
		// and keeps the bare 32 lowercase digits.
		if (format.equals("D") || format.equals("B") || format.equals("P")) {
			// dash at 20
			str.insert(20, '-');
			// dash at 16
			str.insert(16, '-');
			// dash at 12
			str.insert(12, '-');
			// dash at 8
			str.insert(8, '-');
			
			// B wraps the dashed form in braces and P wraps it in parentheses, giving 38
			// characters either way.
			if (format.equals("B")) {
				// add opening and closing braces
				str.insert(0, '{');
				str.append('}');
				
			} else if (format.equals("P")) {
				// add opening and closing parantheses
				str.insert(0, '(');
				str.append(')');
			}
		}
		return str.toString();
	}
	
	/**
	 * The inverse of the 16-byte constructor: _a, _b and _c are split little-endian, so _a =
	 * 0x12345678 gives bytes 78 56 34 12, and _d to _k are copied as they are.
	 */
	public ClrUInt8Array ToByteArray() {
		int n = 0x000000FF;
		byte[] temp = new byte[16];
		temp[0]  =  (byte) (_a&n);
		temp[1]  =  (byte)((_a&(n<<8))>>8);
		temp[2]  =  (byte)((_a&(n<<16))>>16);
		temp[3]  =  (byte)((_a&(n<<24))>>24);
		temp[4]  =  (byte) (_b&n);
		temp[5]  =  (byte)((_b&(n<<8))>>8);
		temp[6]  =  (byte) (_c&n);
		temp[7]  =  (byte)((_c&(n<<8))>>8);
		temp[8]  =  _d;
		temp[9]  =  _e;
		temp[10] =  _f;
		temp[11] =  _g;
		temp[12] =  _h;
		temp[13] =  _i;
		temp[14] =  _j;
		temp[15] =  _k;
		return new ClrUInt8Array(temp);
	}
	
	/**
	 * Draws 16 bytes from the shared SecureRandom and builds the Guid through the byte-array
	 * constructor, with no bits set to fixed values.
	 */
	public static Guid NewGuid() {
		byte[] temp = new byte[16];
		_rand.nextBytes(temp);
		return new Guid(temp);
	}
	
	private static java.util.Random _rand = new java.security.SecureRandom();
   
}

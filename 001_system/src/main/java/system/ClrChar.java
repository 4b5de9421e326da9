/*
 * Wraps a UTF-16 char as a mutable value object with runtime hooks for zeroing, copying and
 * cloning, and adds static classification and conversion helpers. Most predicates delegate to
 * java.lang.Character, but IsNumber, IsPunctuation, IsSymbol, IsUpper and the fallback branch of
 * IsWhiteSpace go through GetUnicodeCategory. That method renumbers Character.getType through a
 * lookup table, so all of those predicates depend on the table. Every String-and-index overload
 * rejects a null string and any index outside 0..length-1 before testing the single char at that
 * index. Integer conversions send the char's code to Convert, while Boolean, Single, Double,
 * Decimal and DateTime conversions always throw InvalidCastException.
 */
package system;

import clr.System.StringStaticWrapper;

import system.Globalization.CultureInfo;

public class ClrChar extends ValueType implements IComparable,IConvertible,IClrInt,Comparable {
	private char m_value;
	
	
	public static final char MaxValue = 0xffff;
	public static final char MinValue = 0x0000;
	
	public ClrChar(){
		//no-arg constructor
	}
	
	public ClrChar(char v){
		__Ctor__(v);
	}
	
	public void __Ctor__(char v){
		m_value = v;
	}

	public java.lang.Object __Clone__() {
		// The cast back to char is lossless because getValue only ever returns a char's code,
		// which lies in 0..65535.
		return new ClrChar((char)this.getValue());
	}

	public void __ZeroInit__() {
		this.setValue(0);
	}

	public void __Copy__(java.lang.Object d){
		ClrChar cc = (ClrChar) d;
		this.setValue(cc.getValue());
	}
	
	public int CompareTo(java.lang.Object obj) {
		if (obj == null)
			return 1;
		
		if(obj == this)
			return 0;
		
		if (obj instanceof ClrChar) {
			ClrChar c = (ClrChar) obj;
			// Both codes lie in 0..65535, so the int difference cannot overflow: 'a' against 'A'
			// gives 97 - 65 = 32. Null sorts below any instance, and other types throw
			// ArgumentException.
			return this.getValue() - c.getValue();
		}

		throw new ArgumentException(Environment
				.GetResourceString("Arg_MustBeChar"));
	}
	
	public int compareTo(java.lang.Object value){
		return CompareTo(value);
	}

	
	public boolean equals(java.lang.Object obj) {
		if(obj==null)
			return false;
		
		if(obj == this)
			return true;
		
		if (obj instanceof ClrChar) {
			ClrChar c = (ClrChar) obj;
			return (this.getValue() == c.getValue());
		}
		
		return false;
	}

	public int hashCode(){
		// Places the code in both halves of the int, so 'A' (0x41) hashes to 0x00410041; equal
		// chars give equal hashes, which matches equals.
		return this.getValue()|(this.getValue()<<16);
	}
	
	/**
	 * Latin and fullwidth letters have no numeric value here.
	 */
	public static double GetNumericValue(char c){
		// Character.getNumericValue returns -2 for numeric chars without a whole-number value and
		// -1 for chars with no value, and both cases end up as -1 here.
		int value = Character.getNumericValue(c);
		
		if (value == -2)
			value = -1;
		else if (value > 9) {
			// Java gives letters values from 10 upward ('a' is 10), so letters in these four
			// ranges are forced to -1, while other values above 9, such as the Roman numeral
			// twelve, are kept.
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
					|| (c >= '\uFF21' && c <= '\uFF3A')
					|| (c >= '\uFF41' && c <= '\uFF5A'))
				value = -1;
		}

		// The int widens to double, so '7' returns 7.0.
		return value;
	}

	@Override
	public int GetTypeCode() {
		return 4;
	}

	
	public static double GetNumericValue(String s,int index){
		if(s==null)
			throw new ArgumentNullException("s");
		
		// Rejects index == length as well as negative indexes, so for "ab" only 0 and 1 are
		// accepted.
		if((index>=s.length()) || (index<0)){
			throw new ArgumentOutOfRangeException("index");
		}
		
		return GetNumericValue(s.charAt(index));
	}
	
	public static boolean IsControl(char c){ 
		// Character.isISOControl is true for U+0000..U+001F and U+007F..U+009F.
		return Character.isISOControl(c);
	}
	
	
	public static boolean IsControl(String s,int index){
		if(s==null)
			throw new ArgumentNullException("s");
		
		if((index>=s.length()) || (index<0)){
			throw new ArgumentOutOfRangeException("index");
		}
		
		return Character.isISOControl(s.charAt(index));
	}
	
	
	public static boolean IsDigit(char c){
		// Character.isDigit accepts the decimal digits of every script, not only '0'..'9'.
		return Character.isDigit(c);
	}
	
	
	public static boolean IsDigit(String s, int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsDigit(s.charAt(index));
	}
	
	
	public static boolean IsLetter(char c){
		return Character.isLetter(c);
	}
	
	
	public static boolean IsLetter(String s, int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return Character.isLetter(s.charAt(index));
	}
	
	
	public static boolean IsLetterOrDigit(char c){
		return IsLetter(c) || IsDigit(c) ;
	}
	
	
	public static boolean IsLetterOrDigit(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");
		
		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsLetter(s.charAt(index)) || IsDigit(s.charAt(index));
	}
	
	
	public static boolean IsLower(char c){
		return Character.isLowerCase(c);
	}
	
	
	public static boolean IsLower(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return Character.isLowerCase(s.charAt(index));
	}
	
	/**
	 * Number := 
	 * DECIMALDIGITNUMBER OR LETTERNUMBER OR OTHERNUMBER
	 */
	public static boolean IsNumber(char c){
		// Tests the translated category, so the result depends on the entries in
		// _javaToDotNetUnicodes rather than on the Character constants directly.
		int category = GetUnicodeCategory(c);
		return (category == 9)
				|| (category == 8)
				|| (category == 10);
		
	}
	
	
	public static boolean IsNumber(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsNumber(s.charAt(index));
	}
	
	
	/**
	 * Any of the punctuation categories (18 to 24).
	 */
	public static boolean IsPunctuation(char c){
		int type = GetUnicodeCategory(c);
		// Taken together, the seven tests accept every value from 18 through 24 and nothing else,
		// in any order.
		return (type == 21) 
				|| (type == 18)
				|| (type == 19) 
				|| (type == 24)
				|| (type == 23) 
				|| (type == 22)
				|| (type == 20);
	}
	
	
	public static boolean IsPunctuation(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsPunctuation(s.charAt(index));
	}

	
	public static boolean IsSeparator(char c){
		// Character.isSpaceChar covers only space, line and paragraph separators, so tab and
		// newline are not separators here even though IsWhiteSpace accepts them.
		return Character.isSpaceChar(c);
	}
	
	
	public static boolean IsSeparator(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return Character.isSpaceChar(s.charAt(index));
	}
	
	
	public static boolean IsSurrogate(char c){
		// Character.getType reports SURROGATE for the UTF-16 halves U+D800..U+DFFF, so a lone half
		// of a pair returns true.
		int type = Character.getType(c);
		if (type == Character.SURROGATE)
			return true;
		
		return false;
	}
	
	
	public static boolean IsSurrogate(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsSurrogate(s.charAt(index));
	}
	
	
	public static boolean IsSymbol(char c){
		int unicodeCategory = GetUnicodeCategory(c);
		// Accepts translated categories 25 through 28, with the order of the tests making no
		// difference.
		return unicodeCategory == 26
				|| unicodeCategory == 25
				|| unicodeCategory == 27
				|| unicodeCategory == 28;
	}
	
	
	public static boolean IsSymbol(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsSymbol(s.charAt(index));
	}
	
	
	public static boolean IsUpper(char c){
		// Unlike IsLower, which asks Character.isLowerCase, this goes through the category table
		// and accepts only translated category 0.
		int type = GetUnicodeCategory(c);
		return type == 0;
	}
	
	
	public static boolean IsUpper(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsUpper(s.charAt(index));
	}
	
	
	/**
	 *  whitespace   := 
	 *  U+0009 u(LHT)
		U+000A u(LF)
		U+000B u(VT)
		U+000C u(FF)
		U+000D u(CR)
		U+0020 u(SP)
		U+0085 u(NEL) 
		 
		-- SPACESEPARATOR
		-- LINESEPARATOR
		-- PARAGRAPHSEPARATOR
	 */
	public static boolean IsWhiteSpace(char c){
		int unicodeCategory;
		
		// The seven listed codes return true without a category lookup, and any other char is
		// decided by its translated category.
		switch(c){
            case 0x0009://u(LHT)
            	return true;
            case 0x000A://u(LF)	
            	return true;
            case 0x000B://u(VT)
            	return true;
            case 0x000C://u(FF)
            	return true;
            case 0x000D://u(CR)
            	return true;
            case 0x0020://u(SP)
            	return true;
            case 0x0085://u(NEL) 
            	return true;      
            default:
            	// Only chars outside the explicit cases reach this lookup, so a change to the
            	// category table changes this branch as well.
            	unicodeCategory = GetUnicodeCategory(c);
            	return unicodeCategory == 11
     					|| unicodeCategory == 12
     					|| unicodeCategory == 13;
            	
		}
	}
	
	
	public static boolean IsWhiteSpace(String s,int index){
		if (s == null)
			throw new ArgumentNullException("s");

		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}

		return IsWhiteSpace(s.charAt(index));
	}
	

	public static char Parse(String s){
		if(s== null)
			throw new ArgumentNullException("s");
		
		// Requires exactly one char: "" and "ab" both throw FormatException, and so does a
		// surrogate pair, because it is two chars long.
		if(s.length()!=1)
			throw new FormatException(Environment.GetResourceString("Format_NeedSingleChar"));
		
		return s.charAt(0);
	}

	
	public static char ToLower(char c){
		return Character.toLowerCase(c);
	}
	
	public static char ToLower(char c, CultureInfo info){
		if(info == null)
			throw new ArgumentNullException("info");
		
		// info is only checked for null; the result equals ToLower(c) whatever the culture, and
		// ToUpper below works the same way.
		return Character.toLowerCase(c);
	}
	
	
	public static char ToUpper(char c) {
		return Character.toUpperCase(c);
	}
	
	
	public static char ToUpper(char c, CultureInfo info){
		if(info == null)
			throw new ArgumentNullException("info");
		
		return ClrChar.ToUpper(c);
	}
	
	
	public String toString() {
		return String.valueOf((char)this.getValue());
	}

	
	public static String ToString(char c){
		return String.valueOf(c);
	}
	

    public int getValue(){
    	return m_value;
    }
    
    public void setValue(int v){
    	// Casting to char keeps the low 16 bits, so 0x10041 stores 'A' and -1 stores U+FFFF.
    	m_value = (char) v;
    }
    
    /**
     * Indexed by Character.getType(), holds the matching .NET UnicodeCategory value.
     */
    private static final int _javaToDotNetUnicodes[] = {
        29, 0, 1, 2, 3, 4, 5, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15, 29,
        17, 16, 19, 20, 21, 18, 24, 25, 26, 27, 28, 22, 23
    };
	
	
    public static int GetUnicodeCategory(char c){
    	int javaCategory = Character.getType(c);
    	// No bounds check is made, so the table has to cover every Character.getType value, or
    	// this would throw ArrayIndexOutOfBoundsException.
    	return _javaToDotNetUnicodes[javaCategory];
    }
    
    
    public static int GetUnicodeCategory(String s, int index) {    	
    	if (s == null) {
			throw new ArgumentNullException("s");
		}
		if ((index >= s.length()) || (index < 0)) {
			throw new ArgumentOutOfRangeException("index");
		}
		return GetUnicodeCategory(s.charAt(index));
    }
    
    public boolean ToBoolean(IFormatProvider provider) {
    	// Char never converts to Boolean; the resource message is filled with the two type names
    	// before throwing.
    	String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Char","Boolean");
		throw new InvalidCastException(msg);
    }

	@Override
	public char ToChar(IFormatProvider provider) {
		// Returned directly, since the stored value already fits a char.
		return (char)this.getValue();
	}

	@Override
	public byte ToSByte(IFormatProvider provider) {
		// Integer targets receive the char's code, so 'A' is converted as 65, and whether a large
		// code fits a narrow target is decided inside Convert.
		return Convert.ToSByte(this.getValue());
	}

	@Override
	public int ToByte(IFormatProvider provider) {
		return Convert.ToByte(this.getValue());
	}

	@Override
	public short ToInt16(IFormatProvider provider) {
		return Convert.ToInt16(this.getValue());
	}

	@Override
	public int ToUInt16(IFormatProvider provider) {
		return Convert.ToUInt16(this.getValue());
	}

	@Override
	public int ToInt32(IFormatProvider provider) {
		return Convert.ToInt32(this.getValue());
	}

	@Override
	public int ToUInt32(IFormatProvider provider) {
		return Convert.ToUInt32(this.getValue());
	}

	@Override
	public long ToInt64(IFormatProvider provider) {
		return Convert.ToInt64(this.getValue());
	}

	@Override
	public long ToUInt64(IFormatProvider provider) {
		return Convert.ToUInt64(this.getValue());
	}

	@Override
	public float ToSingle(IFormatProvider provider) {
		// Floating-point and decimal targets always throw, even though every integer target goes
		// through Convert.
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Char","Single");
		throw new InvalidCastException(msg);
	}

	@Override
	public double ToDouble(IFormatProvider provider) {
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Char","Double");
		throw new InvalidCastException(msg);

	}

	@Override
	public Decimal ToDecimal(IFormatProvider provider) {
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Char","Decimal");
		throw new InvalidCastException(msg);
	}

	@Override
	public DateTime ToDateTime(IFormatProvider provider) {
		String msg = ResMgr.GetResourceString("InvalidCast_FromTo");
		msg = StringStaticWrapper.Format(msg,"Char","DateTime");
		throw new InvalidCastException(msg);
	}



	@Override
	public String ToString(IFormatProvider provider) {
		// The provider is not used; the text is produced from the single char alone.
		return Convert.ToString((char)this.getValue());
	}


	@Override
	public java.lang.Object ToType(Type conversionType, IFormatProvider provider) {
		// Passes a clone rather than this instance to Convert.DefaultToType.
		return Convert.DefaultToType((IConvertible) this.__Clone__(), conversionType, provider);
	}
	
	/**
	 * Prints the IsPunctuation result for ten sample chars (quotes, underscore, brackets and
	 * hyphen), one result per line.
	 */
	public static void main(String[] args) {
		System.out.println(IsPunctuation('"'));
		System.out.println(IsPunctuation('\''));
		System.out.println(IsPunctuation('_'));
		System.out.println(IsPunctuation('{'));
		System.out.println(IsPunctuation('('));
		System.out.println(IsPunctuation('['));
		System.out.println(IsPunctuation('}'));
		System.out.println(IsPunctuation(')'));
		System.out.println(IsPunctuation(']'));
		System.out.println(IsPunctuation('-'));
	}
}

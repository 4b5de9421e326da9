/*
 * Flag values for number parsing styles, each given both as an int constant and as a shared
 * NumberStyles instance that wraps it. Composite styles are bitwise ORs of single flags, e.g.
 * Integer 7 = 1|2|4 and HexNumber 515 = 512|2|1. getEnumForValue maps a named value back to its
 * shared instance. containStyle tests flags on raw ints, and GetValue boxes the current value as a
 * ClrInt32.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

public class NumberStyles extends system.Enum implements IClrInt {

	/**
	 * Raw flag bits; they are public and writable through setValue, so an instance need not match
	 * any named constant.
	 */
	public int value__;
	
	public NumberStyles() {
	}

	private NumberStyles(int value) {
		this.value__ = value;
	}
	
	public int getValue() {
		return this.value__;
	}

	public void setValue(int value) {
		this.value__ = value;
	}
	
	/**
	 * Only the seventeen named values are accepted, so a valid but unnamed combination such as 3
	 * (1|2) throws IllegalArgumentException. The shared instances are returned, so changing one
	 * through setValue changes it for every caller.
	 */
	public static NumberStyles getEnumForValue(int v) {
        switch(v) {
            case  0: return _None;
            case  1: return _AllowLeadingWhite;
            case  2: return _AllowTrailingWhite;
            case  4: return _AllowLeadingSign;
            case  7: return _Integer;
            case  8: return _AllowTrailingSign;
            case 16: return _AllowParentheses;
            case 32: return _AllowDecimalPoint;
            case 64: return _AllowThousands;
            case 111: return _Number;
            case 128: return _AllowExponent;
            case 167: return _Float;
            case 256: return _AllowCurrencySymbol;
            case 383: return _Currency;
            case 511: return _Any;
            case 512: return _AllowHexSpecifier;
            case 515: return _HexNumber;
            default: throw new IllegalArgumentException("The value "+v+" is not"+" valid for enumeration NumberStyles");
        }
	}
	
	/**
	 * True when every bit of toCompare is set in src. For example, containStyle(Number=111,
	 * AllowThousands=64) gives 111&64=64, which is true, while containStyle(Integer=7, Number=111)
	 * gives 7, which is false. A toCompare of 0 is always true.
	 */
	public static boolean containStyle(int src, int toCompare) {
		return ((src & toCompare) == toCompare); 
	}
	
	public final static int None = 0; 
	public final static NumberStyles _None = new NumberStyles(None);
	
	public final static int AllowLeadingWhite = 1; 
	public final static NumberStyles _AllowLeadingWhite = new NumberStyles(AllowLeadingWhite);
	
	public final static int AllowTrailingWhite = 2;
	public final static NumberStyles _AllowTrailingWhite = new NumberStyles(AllowTrailingWhite);
	
	public final static int AllowLeadingSign = 4;
	public final static NumberStyles _AllowLeadingSign = new NumberStyles(AllowLeadingSign);
	
	public final static int Integer = 7;
	public final static NumberStyles _Integer = new NumberStyles(Integer);
	
	public final static int AllowTrailingSign = 8;
	public final static NumberStyles _AllowTrailingSign = new NumberStyles(AllowTrailingSign);
	
	public final static int AllowParentheses = 16;
	public final static NumberStyles _AllowParentheses = new NumberStyles(AllowParentheses);
	
	public final static int AllowDecimalPoint = 32;
	public final static NumberStyles _AllowDecimalPoint = new NumberStyles(AllowDecimalPoint);
	
	public final static int AllowThousands = 64;
	public final static NumberStyles _AllowThousands = new NumberStyles(AllowThousands);
	
	/**
	 * 111 = 64|32|8|4|2|1.
	 */
	public final static int Number = 111;
	public final static NumberStyles _Number = new NumberStyles(Number);
	
	public final static int AllowExponent = 128;
	public final static NumberStyles _AllowExponent = new NumberStyles(AllowExponent);
	
	/**
	 * 167 = 128|32|4|2|1.
	 */
	public final static int Float = 167;
	public final static NumberStyles _Float = new NumberStyles(Float);
	
	public final static int AllowCurrencySymbol = 256;
	public final static NumberStyles _AllowCurrencySymbol = new NumberStyles(AllowCurrencySymbol);
	
	/**
	 * 383 = Number 111 | 256 | 16.
	 */
	public final static int Currency = 383;
	public final static NumberStyles _Currency = new NumberStyles(Currency);
	
	/**
	 * 511 = Currency 383 | AllowExponent 128, i.e. every single flag below AllowHexSpecifier.
	 */
	public final static int Any = 511;
	public final static NumberStyles _Any = new NumberStyles(Any);
	
	public final static int AllowHexSpecifier = 512;
	public final static NumberStyles _AllowHexSpecifier = new NumberStyles(AllowHexSpecifier);
	
	public final static int HexNumber = 515;
	public final static NumberStyles _HexNumber = new NumberStyles(HexNumber);
	

	@Override
	protected Object GetValue() {
		return new ClrInt32(this.getValue());
	}

}

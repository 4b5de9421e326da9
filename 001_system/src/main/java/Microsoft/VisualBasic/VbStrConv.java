/*
 * An enum-style class for string-conversion options, with an int code and a shared instance for
 * each option. getEnumForValue maps a code back to its instance, and GetValue boxes the code as a
 * ClrInt32.
 */
package Microsoft.VisualBasic;

import system.IClrInt;

public class VbStrConv extends system.Enum implements IClrInt {
	/**
	 * Raw option code; getValue and setValue read and write it directly.
	 */
	public int value__;
	public final static int None = 0;
	public final static VbStrConv _None = new VbStrConv(None);
	/**
	 * UpperCase (1), LowerCase (2) and ProperCase (3) are sequential, while the codes from Wide
	 * upward are distinct powers of two.
	 */
	public final static int UpperCase = 1;
	public final static VbStrConv _UpperCase = new VbStrConv(UpperCase);
	public final static int LowerCase = 2;
	public final static VbStrConv _LowerCase = new VbStrConv(LowerCase);
	public final static int ProperCase = 3;
	public final static VbStrConv _ProperCase = new VbStrConv(ProperCase);
	public final static int Wide = 4;
	public final static VbStrConv _Wide = new VbStrConv(Wide);
	public final static int Narrow = 8;
	public final static VbStrConv _Narrow = new VbStrConv(Narrow);
	public final static int Katakana = 16;
	public final static VbStrConv _Katakana = new VbStrConv(Katakana);
	public final static int Hiragana = 32;
	public final static VbStrConv _Hiragana = new VbStrConv(Hiragana);
	public final static int SimplifiedChinese = 256;
	public final static VbStrConv _SimplifiedChinese = new VbStrConv(SimplifiedChinese);
	public final static int TraditionalChinese = 512;
	public final static VbStrConv _TraditionalChinese = new VbStrConv(TraditionalChinese);
	public final static int LinguisticCasing = 1024;
	public final static VbStrConv _LinguisticCasing = new VbStrConv(LinguisticCasing);

	/**
	 * The no-argument form leaves value__ at 0, the same code as None.
	 */
	public VbStrConv() {
	}

	private VbStrConv(int value) {
		this.value__ = value;
	}

	public int getValue() {
		return value__;
	}

	public void setValue(int value) {
		this.value__=value;
	}

    /**
     * Only single declared codes are accepted, so a combined code such as 5 (UpperCase plus Wide)
     * reaches the throw instead of returning an instance.
     */
    public static VbStrConv getEnumForValue(int value) {
        switch (value) {
            case None: return _None;
            case UpperCase: return _UpperCase;
            case LowerCase: return _LowerCase;
            case ProperCase: return _ProperCase;
            case Wide: return _Wide;
            case Narrow: return _Narrow;
            case Katakana: return _Katakana;
            case Hiragana: return _Hiragana;
            case SimplifiedChinese: return _SimplifiedChinese;
            case TraditionalChinese: return _TraditionalChinese;
            case LinguisticCasing: return _LinguisticCasing;
        }
	 throw new IllegalArgumentException("The value "+value+" is not"+
	        " valid for enumeration VbStrConv");
    }

    /**
     * Boxes the current code as a ClrInt32.
     */
    protected Object GetValue() {
        return new system.ClrInt32(getValue());
    }

}

/*
 * Emulates an enumeration of the thirty Unicode character categories as a class. Each category has
 * an int constant, used in switch labels, paired with a shared instance holding that value.
 * getEnumForValue turns an int back into its shared instance, and GetValue boxes the instance's
 * value as a ClrInt32. Values run from 0 to 29 without gaps, and anything outside that range is
 * rejected.
 */
package system.Globalization;

import system.ClrInt32;
import system.IClrInt;

public class UnicodeCategory extends system.Enum implements IClrInt {
  /**
   * The numeric category value of this instance. It is public and mutable, so a shared constant
   * reassigned through it or setValue changes for every holder.
   */
  public int value__;
  /**
   * Each int is a compile-time constant, which lets getEnumForValue use it as a case label; the
   * instance on the following line wraps the same number.
   */
  public static final int UppercaseLetter = 0;
  public static final UnicodeCategory _UppercaseLetter = new UnicodeCategory(UppercaseLetter);
  public static final int LowercaseLetter = 1;
  public static final UnicodeCategory _LowercaseLetter = new UnicodeCategory(LowercaseLetter);
  public static final int TitlecaseLetter = 2;
  public static final UnicodeCategory _TitlecaseLetter = new UnicodeCategory(TitlecaseLetter);
  public static final int ModifierLetter = 3;
  public static final UnicodeCategory _ModifierLetter = new UnicodeCategory(ModifierLetter);
  public static final int OtherLetter = 4;
  public static final UnicodeCategory _OtherLetter = new UnicodeCategory(OtherLetter);
  public static final int NonSpacingMark = 5;
  public static final UnicodeCategory _NonSpacingMark = new UnicodeCategory(NonSpacingMark);
  public static final int SpacingCombiningMark = 6;
  public static final UnicodeCategory _SpacingCombiningMark = new UnicodeCategory(SpacingCombiningMark);
  public static final int EnclosingMark = 7;
  public static final UnicodeCategory _EnclosingMark = new UnicodeCategory(EnclosingMark);
  public static final int DecimalDigitNumber = 8;
  public static final UnicodeCategory _DecimalDigitNumber = new UnicodeCategory(DecimalDigitNumber);
  public static final int LetterNumber = 9;
  public static final UnicodeCategory _LetterNumber = new UnicodeCategory(LetterNumber);
  public static final int OtherNumber = 10;
  public static final UnicodeCategory _OtherNumber = new UnicodeCategory(OtherNumber);
  public static final int SpaceSeparator = 11;
  public static final UnicodeCategory _SpaceSeparator = new UnicodeCategory(SpaceSeparator);
  public static final int LineSeparator = 12;
  public static final UnicodeCategory _LineSeparator = new UnicodeCategory(LineSeparator);
  public static final int ParagraphSeparator = 13;
  public static final UnicodeCategory _ParagraphSeparator = new UnicodeCategory(ParagraphSeparator);
  public static final int Control = 14;
  public static final UnicodeCategory _Control = new UnicodeCategory(Control);
  public static final int Format = 15;
  public static final UnicodeCategory _Format = new UnicodeCategory(Format);
  public static final int Surrogate = 16;
  public static final UnicodeCategory _Surrogate = new UnicodeCategory(Surrogate);
  public static final int PrivateUse = 17;
  public static final UnicodeCategory _PrivateUse = new UnicodeCategory(PrivateUse);
  public static final int ConnectorPunctuation = 18;
  public static final UnicodeCategory _ConnectorPunctuation = new UnicodeCategory(ConnectorPunctuation);
  public static final int DashPunctuation = 19;
  public static final UnicodeCategory _DashPunctuation = new UnicodeCategory(DashPunctuation);
  public static final int OpenPunctuation = 20;
  public static final UnicodeCategory _OpenPunctuation = new UnicodeCategory(OpenPunctuation);
  public static final int ClosePunctuation = 21;
  public static final UnicodeCategory _ClosePunctuation = new UnicodeCategory(ClosePunctuation);
  public static final int InitialQuotePunctuation = 22;
  public static final UnicodeCategory _InitialQuotePunctuation = new UnicodeCategory(InitialQuotePunctuation);
  public static final int FinalQuotePunctuation = 23;
  public static final UnicodeCategory _FinalQuotePunctuation = new UnicodeCategory(FinalQuotePunctuation);
  public static final int OtherPunctuation = 24;
  public static final UnicodeCategory _OtherPunctuation = new UnicodeCategory(OtherPunctuation);
  public static final int MathSymbol = 25;
  public static final UnicodeCategory _MathSymbol = new UnicodeCategory(MathSymbol);
  public static final int CurrencySymbol = 26;
  public static final UnicodeCategory _CurrencySymbol = new UnicodeCategory(CurrencySymbol);
  public static final int ModifierSymbol = 27;
  public static final UnicodeCategory _ModifierSymbol = new UnicodeCategory(ModifierSymbol);
  public static final int OtherSymbol = 28;
  public static final UnicodeCategory _OtherSymbol = new UnicodeCategory(OtherSymbol);
  /**
   * The last value; getEnumForValue rejects anything above it.
   */
  public static final int OtherNotAssigned = 29;
  public static final UnicodeCategory _OtherNotAssigned = new UnicodeCategory(OtherNotAssigned);

  public int getValue() {
    return this.value__;
  }

  /**
   * Sets the value without checking that it lies within 0 to 29.
   */
  public void setValue(int value) {
    this.value__ = value;
  }

  /**
   * Returns the shared instance for a value, so repeated calls with the same number yield the same
   * object.
   */
  public static UnicodeCategory getEnumForValue(int value) {
    switch (value) {
      case UppercaseLetter:
        return _UppercaseLetter;
      case LowercaseLetter:
        return _LowercaseLetter;
      case TitlecaseLetter:
        return _TitlecaseLetter;
      case ModifierLetter:
        return _ModifierLetter;
      case OtherLetter:
        return _OtherLetter;
      case NonSpacingMark:
        return _NonSpacingMark;
      case SpacingCombiningMark:
        return _SpacingCombiningMark;
      case EnclosingMark:
        return _EnclosingMark;
      case DecimalDigitNumber:
        return _DecimalDigitNumber;
      case LetterNumber:
        return _LetterNumber;
      case OtherNumber:
        return _OtherNumber;
      case SpaceSeparator:
        return _SpaceSeparator;
      case LineSeparator:
        return _LineSeparator;
      case ParagraphSeparator:
        return _ParagraphSeparator;
      case Control:
        return _Control;
      case Format:
        return _Format;
      case Surrogate:
        return _Surrogate;
      case PrivateUse:
        return _PrivateUse;
      case ConnectorPunctuation:
        return _ConnectorPunctuation;
      case DashPunctuation:
        return _DashPunctuation;
      case OpenPunctuation:
        return _OpenPunctuation;
      case ClosePunctuation:
        return _ClosePunctuation;
      case InitialQuotePunctuation:
        return _InitialQuotePunctuation;
      case FinalQuotePunctuation:
        return _FinalQuotePunctuation;
      case OtherPunctuation:
        return _OtherPunctuation;
      case MathSymbol:
        return _MathSymbol;
      case CurrencySymbol:
        return _CurrencySymbol;
      case ModifierSymbol:
        return _ModifierSymbol;
      case OtherSymbol:
        return _OtherSymbol;
      case OtherNotAssigned:
        return _OtherNotAssigned;
      // For 30 the message reads "The value 30 is not valid for enumeration UnicodeCategory", with
      // the package prefix removed by cutting the class name after its last dot.
      default:
        throw new IllegalArgumentException("The value " + value + " is not" + " valid for enumeration " + UnicodeCategory.class.getName().substring(
            UnicodeCategory.class.getName().lastIndexOf('.') + 1));
    }
  }

  /**
   * Wraps the current value in a ClrInt32.
   */
  protected Object GetValue() {
    return new ClrInt32(getValue());
  }

  /**
   * Leaves value__ at 0, which reads as UppercaseLetter until setValue is called.
   */
  public UnicodeCategory() {
  }

  /**
   * Used only by the static constants in this class.
   */
  private UnicodeCategory(int value) {
    this.value__ = value;
  }
}

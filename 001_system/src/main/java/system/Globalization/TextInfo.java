/*
 * Holds culture-dependent text rules for one culture: case conversion, title-casing and a fixed
 * record of code pages and a list separator chosen by the culture's language id. The constructor
 * copies the id from a CultureInfo and selects a shared TextInfoProperties constant from it. The
 * code-page and separator getters read only that record, while the case methods delegate to
 * ClrChar and StringStaticWrapper with the stored culture. Both the culture reference and the
 * record are transient, so OnDeserialization must run after deserialization to rebuild them from
 * the serialized id.
 */
package system.Globalization;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ArgumentNullException;
import system.ClrChar;
import system.Runtime.Serialization.IDeserializationCallback;

public class TextInfo extends system.Object implements Serializable, Cloneable, IDeserializationCallback
{
  /**
   * Leaves every field at its default, so cultureInfo and textInfoProperties stay null and the
   * language id stays 0 until they are assigned elsewhere.
   */
  public TextInfo(ITypeable iTypeable) {}

  /**
   * Not serialized; OnDeserialization rebuilds it from m_win32LangID.
   */
  private transient CultureInfo cultureInfo;
  
  /**
   * Points at one of the shared static records below, never a private copy, so it must not be
   * modified through this reference.
   */
  private transient TextInfoProperties textInfoProperties;

  private int m_nDataItem; 
  private boolean m_useUserOverride; 
  /**
   * The single key of this object: equals, hashCode, toString, the record lookup and the rebuilt
   * culture all derive from it.
   */
  private int m_win32LangID; 
  
  /**
   * The language id must be stored before initTextInfoProperties runs, because that method
   * switches on m_win32LangID.
   */
  public TextInfo(CultureInfo culture) {
    this.cultureInfo = culture;
        
    this.m_win32LangID = culture.get_LCID();
    this.m_nDataItem = culture.m_dataItem;
    this.m_useUserOverride = culture.m_useUserOverride;
    this.textInfoProperties = initTextInfoProperties();
  }

  /**
   * Uppercases the first letter of each run of letters and copies the rest of the word either as
   * it is or from a lowered copy. A word is lowered only if it contains a lowercase letter, so
   * all-caps words survive: "hello WORLD" becomes "Hello WORLD". Any non-letter, including digits,
   * ends a word, so "1st" becomes "1St".
   */
  public String ToTitleCase(String str) {
    if (str == null) {
      throw new ArgumentNullException("str");
    }
    int strLen = str.length();
    StringBuffer retVal = new StringBuffer(strLen);
    // The substrings taken from lowerStr reuse positions from str, so this relies on lowering
    // keeping the same length and character positions.
    String lowerStr = StringStaticWrapper.ToLower(str, this.cultureInfo);
    boolean startWord = true;
    boolean toLower = false;
    int index = 0;
    // Declared outside the loop because its final value, equal to strLen, is tested by the flush
    // after the loop.
    int i = 0;
    for (i = 0; i < strLen; i++) {
      char c = str.charAt(i);
      if (ClrChar.IsLetter(c)) {
        if (!toLower && ClrChar.IsLower(c)) {
          toLower = true;
        }
        if (startWord) {
          retVal.append(ClrChar.ToUpper(c, this.cultureInfo));
          startWord = false;
          // Marks where the not-yet-copied tail of the word begins, just past the uppercased first
          // letter.
          index = i + 1;
        }
      } else {
        // flush the rest of the current word, lowered if it contained a lowercase letter
        if (index < i) {
          if (toLower) {
            retVal.append(lowerStr.substring(index, i));
          } else {
            retVal.append(str.substring(index, i));
          }
        }
        // The separator itself is always copied unchanged.
        retVal.append(c);
        // an apostrophe inside a word does not start a new word
        if (c == '\'' && !startWord) {
          toLower = true;
        } else {
          toLower = false;
          startWord = true;
        }
        // Skips past the separator so the next word's tail starts after it.
        index = i + 1;
      }
    }
    // Flushes a word that runs to the end of the string; for "hello" this appends "ello" from the
    // lowered copy. An empty string skips the loop with i and index both 0, so the result is "".
    if (index < i) {
      if (toLower) {
        retVal.append(lowerStr.substring(index, strLen));
      } else {
        retVal.append(str.substring(index, strLen));
      }
    }
    return retVal.toString();
  }

  public char ToLower(char c) {
    return ClrChar.ToLower(c, this.cultureInfo);
  }
  
  /**
   * Unlike the char overloads, the string overloads reject null with ArgumentNullException before
   * delegating.
   */
  public String ToLower(String str) {
    if (str == null) {
      throw new ArgumentNullException("str");
    }
    return StringStaticWrapper.ToLower(str, this.cultureInfo);
  }
  
  public char ToUpper(char c) {
    return ClrChar.ToUpper(c, this.cultureInfo);
  }
  
  public String ToUpper(String str) {
    if (str == null) {
      throw new ArgumentNullException("str");
    }
    return StringStaticWrapper.ToUpper(str, this.cultureInfo);
  }
  
  /**
   * This and the other code-page and separator getters only read fields of the shared record
   * picked at construction or deserialization.
   */
  public int get_ANSICodePage() {
    return this.textInfoProperties.ANSICodePage;
  }

  public int get_EBCDICCodePage() {
    return this.textInfoProperties.EBCDICCodePage;
  }

  public String get_ListSeparator() {
    return this.textInfoProperties.ListSeparator;
  }

  public int get_MacCodePage() {
    return this.textInfoProperties.MacCodePage;
  }

  public int get_OEMCodePage() {
    return this.textInfoProperties.OEMCodePage;
  }
  
  /**
   * For a language id of 1033 this gives "TextInfo - 1033".
   */
  public String toString() {
    return "TextInfo - " + this.m_win32LangID;
  }
  
  /**
   * Two instances are equal exactly when their language ids match, whatever culture object or
   * record they hold.
   */
  public boolean equals(system.Object obj) {
    if (obj instanceof TextInfo) {
      if (((TextInfo)obj).m_win32LangID == this.m_win32LangID) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the id itself, so instances that are equal by id also share a hash code.
   */
  public int hashCode() {
    return this.m_win32LangID;
  }

  // maps the Windows language id to its code page data
  private TextInfoProperties initTextInfoProperties() {
    // Several ids often share one record, and every id not listed falls to the default branch.
    switch (this.m_win32LangID) {
      case 1:
      case 32:
      case 41:
      case 1025:
      case 1056:
      case 1065:
      case 2049:
      case 3073:
      case 4097:
      case 5121:
      case 6145:
      case 7169:
      case 8193:
      case 9217:
      case 10241:
      case 11265:
      case 12289:
      case 13313:
      case 14337:
      case 15361:
      case 16385:
        return TextInfoProperties.ARABIC;
      case 2:
      case 1026:
        return TextInfoProperties.BULGARIAN;
      case 3:
      case 19:
      case 22:
      case 33:
      case 45:
      case 62:
      case 1027:
      case 1043:
      case 1046:
      case 1057:
      case 1069:
      case 1086:
      case 2064:
      case 2067:
      case 2070:
      case 2110:
      case 10249:
      case 11273:
        return TextInfoProperties.PORTUGUESE;
      case 4:
      case 2052:
      case 4100:
        return TextInfoProperties.SINGAPORE;
      case 5:
      case 14:
      case 1029:
      case 1038:
      case 2074:
        return TextInfoProperties.HUNGARIAN;
      case 6:
      case 20:
      case 1030:
      case 1044:
      case 2068:
        return TextInfoProperties.NORWEGIAN;
      case 7:
      case 1031:
      case 2055:
      case 3079:
      case 4103:
      case 5127:
        return TextInfoProperties.GERMAN;
      case 8:
      case 1032:
        return TextInfoProperties.GREEK;
      case 9:
      case 127:
      case 1033:
        return TextInfoProperties.ENGLISH_US;
      case 10:
      case 3082:
        return TextInfoProperties.SPAIN;
      case 11:
      case 29:
      case 1035:
      case 1053:
      case 2077:
        return TextInfoProperties.FINNISH_SWEDISH;
      case 12:
      case 1036:
      case 2060:
      case 3084:
      case 4108:
      case 5132:
      case 6156:
        return TextInfoProperties.FRENCH;
      case 13:
      case 1037:
        return TextInfoProperties.HEBREW;
      case 15:
      case 1039:
        return TextInfoProperties.ICELANDIC;
      case 16:
      case 1040:
        return TextInfoProperties.ITALIAN;
      case 17:
      case 1041:
        return TextInfoProperties.JAPANESE;
      case 18:
      case 1042:
        return TextInfoProperties.KOREAN;
      case 21:
      case 24:
      case 27:
      case 28:
      case 36:
      case 1045:
      case 1048:
      case 1051:
      case 1052:
      case 1060:
        return TextInfoProperties.POLISH;
      case 25:
      case 63:
      case 64:
      case 68:
      case 80:
      case 1049:
      case 1087:
      case 1088:
      case 1092:
      case 1104:
      case 2092:
      case 2115:
        return TextInfoProperties.RUSSIAN;
      case 26:
      case 1050:
      case 31770:
        return TextInfoProperties.CROATIAN;
      case 30:
      case 1054:
        return TextInfoProperties.THAI;
      case 31:
      case 44:
      case 1055:
      case 1068:
        return TextInfoProperties.TURKISH;
      case 34:
      case 1058:
        return TextInfoProperties.UKRAINIAN;
      case 35:
      case 47:
      case 1059:
      case 1071:
        return TextInfoProperties.BELARUSIAN;
      case 37:
      case 38:
      case 39:
      case 1061:
      case 1062:
      case 1063:
        return TextInfoProperties.PREBALTICA;
      case 42:
      case 1066:
        return TextInfoProperties.VIETNAMESE;
      case 43:
      case 57:
      case 70:
      case 71:
      case 73:
      case 74:
      case 75:
      case 78:
      case 79:
      case 87:
      case 90:
      case 1067:
      case 1081:
      case 1094:
      case 1095:
      case 1097:
      case 1098:
      case 1099:
      case 1102:
      case 1103:
      case 1111:
      case 1114:
        return TextInfoProperties.INDIA;
      case 54:
      case 86:
      case 1078:
      case 1110:
      case 3081:
      case 5129:
      case 6153:
      case 8201:
      case 9225:
        return TextInfoProperties.AUSTRALIA;
      case 55:
      case 1079:
        return TextInfoProperties.GEORGIAN;
      case 56:
      case 1080:
        return TextInfoProperties.FAROESE;
      case 65:
      case 1089:
      case 7177:
      case 12297:
      case 13321:
        return TextInfoProperties.KENYA;
      case 67:
      case 1091:
        return TextInfoProperties.UZBEK;
      case 101:
      case 1125:
        return TextInfoProperties.DIVEHI;
      case 1028:
      case 3076:
      case 5124:
      case 31748:
        return TextInfoProperties.CHINESE;
      case 2057:
        return TextInfoProperties.ENGLISH_GB;
      case 2058:
      case 4106:
      case 5130:
      case 6154:
      case 7178:
      case 8202:
      case 9226:
      case 10250:
      case 11274:
      case 12298:
      case 13322:
      case 14346:
      case 15370:
      case 16394:
      case 17418:
      case 18442:
      case 19466:
      case 20490:
        return TextInfoProperties.SPANISH;
      case 3098:
        return TextInfoProperties.SERBIAN;
      case 4105:
        return TextInfoProperties.CANADA;
      // Unknown ids, including 0, get the same record as the ENGLISH_US cases.
      default:
        return TextInfoProperties.ENGLISH_US;
    }
  }


  /**
   * Recomputes both transient fields from the serialized id: first the record, then a new
   * CultureInfo, since neither survives serialization.
   */
  public void OnDeserialization(Object sender) {
    this.textInfoProperties = initTextInfoProperties();
        
    this.cultureInfo = new CultureInfo(this.m_win32LangID);
  }
  
  /**
   * Holds one row of the table: four code-page numbers and a list separator. Instances are shared
   * constants referenced from many TextInfo objects.
   */
  static class TextInfoProperties
  {
    int ANSICodePage;
    int EBCDICCodePage;
    int MacCodePage;
    int OEMCodePage;
    String ListSeparator;
    
    /**
     * Leaves every code page at 0 and ListSeparator null.
     */
    public TextInfoProperties(ITypeable iTypeable) {}
    
    TextInfoProperties(int ANSICodePage, 
                       int EBCDICCodePage, 
                       int MacCodePage, 
                       int OEMCodePage, 
                       String ListSeparator) 
    {
      this.ANSICodePage = ANSICodePage;
      this.EBCDICCodePage = EBCDICCodePage;
      this.MacCodePage = MacCodePage;
      this.OEMCodePage = OEMCodePage;
      this.ListSeparator = ListSeparator;
    }
    
    /**
     * Compares all five fields, and the separators by string content.
     */
    public boolean equals(Object obj) {
      if (obj instanceof TextInfoProperties) {
        TextInfoProperties info1 = (TextInfoProperties)obj;
        if (this.ANSICodePage    != info1.ANSICodePage ||
            this.EBCDICCodePage  != info1.EBCDICCodePage ||
            this.MacCodePage     != info1.MacCodePage ||
            this.OEMCodePage     != info1.OEMCodePage ||
            !this.ListSeparator.equals(info1.ListSeparator))
        {
          return false;
        }
        return true;
      }
      return false;
    }

    /**
     * Uses only ANSICodePage, which stays consistent with equals because equal records share it;
     * ITALIAN and GERMAN hash alike but differ in EBCDICCodePage, so they are not equal.
     */
    public int hashCode() {
      return this.ANSICodePage;
    }

    /**
     * Produces one line such as "   ANSICodePage   1252   EBCDICCodePage 20280 ..." with each
     * label followed by its value.
     */
    public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("   ANSICodePage   ");
      sb.append(this.ANSICodePage);
      sb.append("   EBCDICCodePage ");
      sb.append(this.EBCDICCodePage);
      sb.append("   MacCodePage    ");
      sb.append(this.MacCodePage);
      sb.append("   OEMCodePage    ");
      sb.append(this.OEMCodePage);
      sb.append("   ListSeparator  ");
      sb.append(this.ListSeparator);

      return sb.toString();
    }     
    
    /**
     * Argument order is ANSI, EBCDIC, Mac, OEM, then list separator. Because these instances are
     * shared across all TextInfo objects, changing a field changes it for every culture that maps
     * here.
     */
    static final TextInfoProperties ITALIAN             = new TextInfoProperties(1252,  20280, 10000, 850, ";");
    static final TextInfoProperties CHINESE             = new TextInfoProperties( 950,    500, 10002, 950, ",");
    static final TextInfoProperties KOREAN              = new TextInfoProperties( 949,  20833, 10003, 949, ",");
    static final TextInfoProperties FINNISH_SWEDISH     = new TextInfoProperties(1252,  20278, 10000, 850, ";");
    static final TextInfoProperties BULGARIAN           = new TextInfoProperties(1251,  20420, 10007, 866, ";");
    static final TextInfoProperties ICELANDIC           = new TextInfoProperties(1252,  20871, 10079, 850, ";");
    static final TextInfoProperties GERMAN              = new TextInfoProperties(1252,  20273, 10000, 850, ";");
    static final TextInfoProperties VIETNAMESE          = new TextInfoProperties(1258,    500, 10000,1258, ",");
    static final TextInfoProperties PREBALTICA          = new TextInfoProperties(1257,    500, 10029, 775, ";");
    static final TextInfoProperties ARABIC              = new TextInfoProperties(1256,  20420, 10004, 720, ";");
    static final TextInfoProperties HEBREW              = new TextInfoProperties(1255,    500, 10005, 862, ",");
    static final TextInfoProperties TURKISH             = new TextInfoProperties(1254,  20905, 10081, 857, ";");
    static final TextInfoProperties GREEK               = new TextInfoProperties(1253,  20273, 10006, 737, ";");
    /**
     * SPANISH and SPAIN hold the same code pages and differ only in the separator, "," here and
     * ";" in SPAIN.
     */
    static final TextInfoProperties SPANISH             = new TextInfoProperties(1252,  20284, 10000, 850, ",");
    static final TextInfoProperties BELARUSIAN          = new TextInfoProperties(1251,    500, 10007, 866, ";");
    static final TextInfoProperties CROATIAN            = new TextInfoProperties(1250,    500, 10082, 852, ";");
    static final TextInfoProperties ENGLISH_US          = new TextInfoProperties(1252,     37, 10000, 437, ",");
    static final TextInfoProperties ENGLISH_GB          = new TextInfoProperties(1252,  20285, 10000, 850, ",");
    static final TextInfoProperties PORTUGUESE          = new TextInfoProperties(1252,    500, 10000, 850, ";");
    static final TextInfoProperties UKRAINIAN           = new TextInfoProperties(1251,    500, 10017, 866, ";");
    static final TextInfoProperties HUNGARIAN           = new TextInfoProperties(1250,    500, 10029, 852, ";");
    static final TextInfoProperties SPAIN               = new TextInfoProperties(1252,  20284, 10000, 850, ";");
    static final TextInfoProperties AUSTRALIA           = new TextInfoProperties(1252,    500, 10000, 850, ",");
    static final TextInfoProperties JAPANESE            = new TextInfoProperties( 932,  20290, 10001, 932, ",");
    static final TextInfoProperties NORWEGIAN           = new TextInfoProperties(1252,  20277, 10000, 850, ";");
    static final TextInfoProperties SERBIAN             = new TextInfoProperties(1251,  21025, 10007, 855, ";");
    static final TextInfoProperties FAROESE             = new TextInfoProperties(1252,  20277, 10079, 850, ";");
    static final TextInfoProperties THAI                = new TextInfoProperties( 874,  20838, 10021, 874, ",");
    static final TextInfoProperties KENYA               = new TextInfoProperties(1252,    500, 10000, 437, ",");
    static final TextInfoProperties UZBEK               = new TextInfoProperties(1254,    500, 10029, 857, ";");
    /**
     * DIVEHI, GEORGIAN and INDIA share the same four code-page values and differ only in their
     * list separator.
     */
    static final TextInfoProperties DIVEHI              = new TextInfoProperties(   0,    500,     2,   1, "\u060c");
    static final TextInfoProperties FRENCH              = new TextInfoProperties(1252,  20297, 10000, 850, ";");
    static final TextInfoProperties RUSSIAN             = new TextInfoProperties(1251,  20880, 10007, 866, ";");
    static final TextInfoProperties POLISH              = new TextInfoProperties(1250,  20880, 10029, 852, ";");
    static final TextInfoProperties GEORGIAN            = new TextInfoProperties(   0,    500,     2,   1, ";");
    static final TextInfoProperties SINGAPORE           = new TextInfoProperties( 936,    500, 10008, 936, ",");
    static final TextInfoProperties INDIA               = new TextInfoProperties(   0,    500,     2,   1, ",");
    static final TextInfoProperties CANADA              = new TextInfoProperties(1252,     37, 10000, 850, ",");
  }
}

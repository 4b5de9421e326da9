/*
 * Splits strings into text elements: a surrogate pair or a base character, each followed by any
 * run of combining characters. calcFirstTextElementLen measures one element at a given index.
 * GetNextTextElement, ParseCombiningCharacters and TextElementEnumerator all step through a string
 * by calling it repeatedly. Null strings raise ArgumentNullException and out-of-range indexes
 * raise ArgumentOutOfRangeException.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrChar;
import system.Environment;

public class StringInfo extends system.Object
        implements Serializable, Cloneable {

    public static String GetNextTextElement(String str) {
        return GetNextTextElement(str, 0);
    }

    public StringInfo() {
    
    }

    public StringInfo(ITypeable owner) {
    }

    public static String GetNextTextElement(String str, int index) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        int strLen = str.length();
        if (strLen == 0) {
            // An empty string returns itself without any check on index.
            return str;
        }
        if (index < 0 || index >= strLen) {
            throw new ArgumentOutOfRangeException(
                    "index",
                    Environment.GetResourceString("ArgumentOutOfRange_Index"));
        }
        return str.substring(index, index
                + calcFirstTextElementLen(str, index, strLen - 1));
    }
    
    public static TextElementEnumerator GetTextElementEnumerator(String str) {
        return GetTextElementEnumerator(str, 0);
    }

    public static TextElementEnumerator GetTextElementEnumerator(String str, int index) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        int strLen = str.length();
        // An empty string with index 0 is accepted: the enumerator's end index is -1, so its first
        // MoveNext returns false.
        if (strLen == 0 && index == 0) {
            return new TextElementEnumerator(str, 0);
        }
        if (index < 0 || index >= strLen) {
            throw new ArgumentOutOfRangeException(
                    "index",
                    Environment.GetResourceString("ArgumentOutOfRange_Index"));
        }

        return new TextElementEnumerator(str, index);
    }
    
    public static int[] ParseCombiningCharacters(String str) {
        if (str == null) {
            throw new ArgumentNullException("str");
        }
        
        int strLen = str.length();
        if (strLen == 0) {
            return new int[0];
        }
        // Sized for the worst case of one element per char, then trimmed below. For example, a
        // 5-char string with elements of length 1, 3 and 1 yields [0, 1, 4].
        int[] retVal = new int[strLen];
        
        int strIndex = 0;
        int retValIndex = 0;
        
        while (strIndex < strLen) {
            retVal[retValIndex] = strIndex;
            strIndex += calcFirstTextElementLen(str, strIndex, strLen - 1);
            retValIndex++;
        }
        
        // resize the retVal if it's length is bigger
        // then it may have zero elements at the end
        if (retValIndex < strLen) {
            int[] temp = new int[retValIndex];
            System.arraycopy(retVal, 0, temp, 0, retValIndex);
            retVal = temp;
        }
        
        return retVal;
    }
    
    private static int calcFirstTextElementLen(String str, int index, int endIndex) {
        // At or past the last char the element is one char, which also keeps the look-ahead at
        // index + 1 within bounds.
        if (index >= endIndex) {
            return 1;
        }
        char ch1 = str.charAt(index);
        char ch2 = str.charAt(index + 1);
        
        // it's a surrogate pair
        // we will add the possible combining sequence len
        if (isSurrogatePair(ch1, ch2)) {
            return (2 + calcCombiningSeqLen(str, index + 2, endIndex));
        }
        
        int chCategory = ClrChar.GetUnicodeCategory(ch1);
        // A combining character on its own, or a char in category 14, 15 or 16, forms a one-char
        // element and does not absorb the combining characters after it.
        if (isCombiningCharacter(ch1) || chCategory == 16
                || chCategory == 15
                || chCategory == 14) {
            return 1;
        }
        
        // A base character plus the run of combining characters after it; e.g. a letter followed
        // by two chars of category 5 to 7 gives 3.
        return (1 + calcCombiningSeqLen(str, index + 1, endIndex));
    }
    
    private static boolean isCombiningCharacter(char ch) {
        int chCategory = ClrChar.GetUnicodeCategory(ch);
        // Categories 5, 6 and 7 count as combining throughout this class.
        if (chCategory == 5
                || chCategory == 6
                || chCategory == 7) {
            return true;
        }
        return false;
    }
    
    private static boolean isSurrogatePair(char highCh, char lowCh) {
        // A char in the high surrogate range followed by one in the low surrogate range.
        if (highCh >= 0xD800 && highCh <= 0xDBFF
                && lowCh >= 0xDC00 && lowCh <= 0xDFFF) {
            return true;
        }
        return false;
    }
    
    private static int calcCombiningSeqLen(String str, int index, int endIndex) {
        int i = index;
        // Stops at the first non-combining char or after endIndex, so the result may be 0.
        while (i <= endIndex && isCombiningCharacter(str.charAt(i))) {
            i++;
        }
        return i - index;
    }
    
}

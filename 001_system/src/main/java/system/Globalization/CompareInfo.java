/*
 * Provides culture-aware string comparison and searching on top of ICU collators, with options
 * passed as an int bit set. The public Compare, IndexOf, LastIndexOf, IsPrefix and IsSuffix
 * overloads check for nulls and range errors and cut the source down to the requested window. When
 * options equal exactly 0x40000000, they use the plain Java String methods; otherwise they go
 * through internalCompare, internalIndexOf or internalLastIndexOf. Those fetch a RuleBasedCollator
 * for this culture and these options from a per-thread CollatorsCache, then compare directly or
 * run an ICU StringSearch. Searches over a window return indexes relative to that window, so
 * callers add the window start back. The culture number is the serialized identity, while the
 * CultureInfo is transient and is rebuilt by OnDeserialization.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import com.ibm.icu.text.RuleBasedCollator;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Environment;
import system.NotImplementedException;
import system.Reflection.Assembly;
import system.Runtime.Serialization.IDeserializationCallback;

public class CompareInfo extends system.Object implements Serializable, Cloneable, IDeserializationCallback {

	/**
	 * Stores the culture number twice: culture drives equals, hashCode and deserialization, and
	 * win32LCID is what get_LCID returns. A null culture throws before any field is set.
	 */
	public CompareInfo(CultureInfo culture) {
		if(culture == null) {
			throw new ArgumentNullException("culture");
		}
		cultureInfo = culture;
		this.culture = culture.get_LCID();
		this.win32LCID = culture.get_LCID();
	}

	/**
	 * Leaves every field at its default: cultureInfo is null and culture is 0, so equals, hashCode
	 * and collator lookups all see those defaults.
	 */
	public CompareInfo(ITypeable iTypeable) {
	}
	
	/**
	 * Each call builds a new CultureInfo and CompareInfo and caches nothing, so two results for
	 * the same culture are equal by equals but are not the same object.
	 */
	public static CompareInfo GetCompareInfo(int culture) {
		return new CompareInfo(new CultureInfo(culture));
	}
	
	public static CompareInfo GetCompareInfo(String name) {
		return new CompareInfo(new CultureInfo(name));
	}
	
	static CompareInfo GetCompareInfo(CultureInfo culture) {
		return new CompareInfo(culture);
	}
	
	/**
	 * Both overloads that take an assembly always throw NotImplementedException.
	 */
	public static CompareInfo GetCompareInfo(int culture, Assembly assembly) {
		throw new NotImplementedException("The method GetCompareInfo(int culture, Assembly assembly) in class CompareInfo is not supported");
	}
	
	public static CompareInfo GetCompareInfo(String name,Assembly assembly) {
		throw new NotImplementedException("The method GetCompareInfo(String name, Assembly assembly) in class CompareInfo is not supported");
	}
	
	public int get_LCID() {
		return this.win32LCID;
	}
	
	public int Compare(String string1, String string2) {
		return Compare(string1, string2, 0);
	}

	/**
	 * Null ordering: the same reference, including two nulls, gives 0, and null sorts before any
	 * string, so Compare(null, "a") is -1. Only two distinct non-null strings reach the collator.
	 */
	public int Compare(String string1, String string2, int options) {
		if (string1 == string2) {
			return 0;
		}
		if (string1 == null) {
			return -1;
		}
		if (string2 == null) {
			return 1;
		}
		return internalCompare(string1, string2, options);
	}

	public int Compare(String string1, int offset1, String string2, int offset2) {
		return Compare(string1, offset1, string2, offset2, 0);
	}

	/**
	 * The null checks run before the range check, so a null string with a bad offset returns -1 or
	 * 1 instead of throwing.
	 */
	public int Compare(String string1, int offset1, String string2, int offset2, int options) {
		if (string1 == null && string2 == null) {
			return 0;
		}
		if (string1 == null) {
			return -1;
		}
		if (string2 == null) {
			return 1;
		}
		// An offset equal to the length is allowed and yields an empty tail; for example, offset1
		// = 3 on "abc" compares "" with the other tail.
		if (offset1 < 0 || offset2 < 0 || offset1 > string1.length() || offset2 > string2.length()) {
			throw new ArgumentOutOfRangeException("offset", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		// The identity shortcut runs only after validation, so out-of-range offsets still throw
		// even when both arguments are the same string.
		if ((string1 == string2) && (offset1 == offset2)) {
			return 0;
		}
		String subStr1 = string1.substring(offset1, string1.length());
		String subStr2 = string2.substring(offset2, string2.length());
		return internalCompare(subStr1, subStr2, options);
	}

	public int Compare(String string1, int offset1, int length1, String string2, int offset2, int length2) {
		return Compare(string1, offset1, length1, string2, offset2, length2, 0);
	}

	public int Compare(String string1, int offset1, int length1, String string2, int offset2, int length2, int options) {
		if (string1 == null && string2 == null) {
			return 0;
		}
		if (string1 == null) {
			return -1;
		}
		if (string2 == null) {
			return 1;
		}
		// The (offset + length) < 0 terms catch int overflow: offset 2147483647 with length 1
		// wraps to a negative sum and is rejected here instead of slipping past the upper-bound
		// tests.
		if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0 || ((offset1 + length1) < 0) || ((offset2 + length2) < 0)
				|| offset1 + length1 > string1.length() || offset2 + length2 > string2.length()) {
			throw new ArgumentOutOfRangeException("offset", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if ((string1 == string2) && (offset1 == offset2) && (length1 == length2)) {
			return 0;
		}
		// Each substring holds exactly length characters, so a zero length compares an empty
		// string.
		String subStr1 = string1.substring(offset1, offset1 + length1);
		String subStr2 = string2.substring(offset2, offset2 + length2);
		return internalCompare(subStr1, subStr2, options);
	}

	private int internalCompare(String string1, String string2, int options) {
		// 0x40000000 must stand alone; combined with any other bit it throws. Its path uses
		// String.compareTo, which compares UTF-16 code units and returns a distance rather than
		// just a sign: "a" against "c" gives -2.
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return string1.compareTo(string2);
		}
		// The collator comes from the calling thread's cache and is keyed by cultureInfo and the
		// full options value.
		RuleBasedCollator rbCol = getCollator(options);
		// word sort ignores apostrophes and hyphens unless flags 4 or 0x20000000 are set
		if ((options & 4) != 4
				&& (options & 0x20000000) != 0x20000000) {
			return compareWordSort(string1, string2, rbCol);
		}
		return rbCol.compare(string1, string2);
	}
	
	/**
	 * Removes apostrophes and hyphens, compares what remains with the collator, and looks at the
	 * removed marks only to break a tie. For example, "coop" against "co-op" strips to "coop" and
	 * "coop", the collator returns 0, and the first string has no marks, so the result is -1.
	 */
	private int compareWordSort(String string1, String string2, RuleBasedCollator rbCol) {
		int len1 = string1.length();
		int len2 = string2.length();
		int strIndexes1Len = 0;
		int strIndexes2Len = 0;
		// These are per-thread scratch arrays reused on every call, so strings of up to 1024 chars
		// need no allocation; a longer string gets fresh arrays sized to it just below.
		CompareStringsLocalInfo compareStringsLocalInfo = (CompareStringsLocalInfo) _threadLocalCompare.get();
		int[] strIndexes1 = compareStringsLocalInfo.firstIndexes;
		int[] strIndexes2 = compareStringsLocalInfo.secondIndexes;
		char[] str1 = compareStringsLocalInfo.firstString;
		char[] str2 = compareStringsLocalInfo.secondString;
		
		if (len1 > CompareStringsLocalInfo.MAX_CHARACTERS) {
			strIndexes1 = new int[len1];
			str1 = new char[len1];
		}
		if (len2 > CompareStringsLocalInfo.MAX_CHARACTERS) {
			strIndexes2 = new int[len2];
			str2 = new char[len2];
		}
		// j counts the characters kept and strIndexes1Len counts the marks removed; the kept
		// length, len1 - strIndexes1Len, is what the String built below uses.
		int j = 0;
		for (int i = 0; i < len1; i++) {
			char ch = string1.charAt(i);
			if (ch == '\'' || ch == '-') {
				strIndexes1[strIndexes1Len++] = i;
			} else {
				str1[j++] = ch;
			}
		}
		int j1 = 0;
		for (int i = 0; i < len2; i++) {
			char ch = string2.charAt(i);
			if (ch == '\'' || ch == '-') {
				strIndexes2[strIndexes2Len++] = i;
			} else {
				str2[j1++] = ch;
			}
		}
		// With no marks in either string, the stripped text equals the original, so the originals
		// are compared directly.
		if (strIndexes1Len == 0 && strIndexes2Len == 0) {
			return rbCol.compare(string1, string2);
		}
		int result = rbCol.compare(new String(str1, 0, string1.length() - strIndexes1Len), new String(str2, 
			0, string2.length() - strIndexes2Len));
		if (result != 0) {
			return result;
		}
		// When the stripped text ties, the string with no marks sorts first.
		if (strIndexes1Len == 0) {
			return -1;
		}
		if (strIndexes2Len == 0) {
			return 1;
		}
		// Compares the removed marks pairwise in order. An earlier mark position sorts first, and
		// at the same position an apostrophe sorts before a hyphen: "a'b" against "a-b" has marks
		// at 1 and 1, the chars differ, and symb1 is an apostrophe, so the result is -1.
		int len = strIndexes1Len < strIndexes2Len ? strIndexes1Len : strIndexes2Len;
		for (int i = 0; i < len; i++) {
			if (strIndexes1[i] < strIndexes2[i]) {
				return -1;
			}
			if (strIndexes1[i] > strIndexes2[i]) {
				return 1;
			}
			char symb1 = string1.charAt(strIndexes1[i]);
			char symb2 = string2.charAt(strIndexes2[i]);
			if (symb1 != symb2) {
				return symb1 == '-' ? 1 : -1;
			}
		}
		// If every shared pair matched, the string with fewer marks sorts first.
		if (strIndexes1Len == strIndexes2Len) {
			return 0;
		}
		return strIndexes1Len < strIndexes2Len ? -1 : 1;
	}
	
	/**
	 * The SortKey receives this instance and the options; option 0 is used when none are given.
	 */
	public SortKey GetSortKey(String source) {
		return new SortKey(this, source, 0);
	}

	public SortKey GetSortKey(String source, int options) {
		return new SortKey(this, source, options);
	}

	/**
	 * The char is searched for as a one-character string through the collator with options 0; an
	 * empty source returns -1 before any search.
	 */
	public int IndexOf(String source, char value) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		return internalIndexOf(source, String.valueOf(value), 0);
	}

	/**
	 * The suffix keeps this method apart from the (String, char, int startIndex) overload, which
	 * has the same Java parameter types. Only the ordinal path uses String.indexOf.
	 */
	public int IndexOf$I$CompareInfo$LSystem_String$$CLSystem_Globalization_CompareOptions$$$(String source, char value, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.indexOf(value);
		}
		return internalIndexOf(source, String.valueOf(value), options);
	}

	/**
	 * An empty value matches at 0, even in an empty source, because it is checked before the
	 * empty-source test. A null value is also reported under the name "source".
	 */
	public int IndexOf(String source, String value) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (value.length() == 0) {
			return 0;
		}
		if (source.length() == 0) {
			return -1;
		}
		return internalIndexOf(source, value, 0);
	}

	/**
	 * startIndex may equal the length, which leaves an empty window and gives -1. Example: source
	 * "abcab", 'b', start 2 gives window "cab" with a hit at 2, and the method returns 4.
	 */
	public int IndexOf$I$CompareInfo$LSystem_String$$CI$(String source, char value, int startIndex) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		String subStr1 = source.substring(startIndex, source.length());
		int res = internalIndexOf(subStr1, String.valueOf(value), 0);
		return res == -1 ? res : res + startIndex;
	}

	public int IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$LSystem_Globalization_CompareOptions$$$(String source, String value, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (value.length() == 0) {
			return 0;
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.indexOf(value);
		}
		return internalIndexOf(source, value, options);
	}

	/**
	 * An empty value returns startIndex itself, after startIndex has passed the range check.
	 */
	public int IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$I$(String source, String value, int startIndex) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		String subStr1 = source.substring(startIndex, source.length());
		int res = internalIndexOf(subStr1, value, 0);
		return res == -1 ? res : res + startIndex;
	}

	/**
	 * The ordinal path calls String.indexOf(char, startIndex) on the whole source, which already
	 * returns an absolute index, so no shift is needed.
	 */
	public int IndexOf$I$CompareInfo$LSystem_String$$CILSystem_Globalization_CompareOptions$$$(String source, char value, int startIndex, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.indexOf(value, startIndex);
		}
		String subStr1 = source.substring(startIndex, source.length());
		int res = internalIndexOf(subStr1, String.valueOf(value), options);
		return res == -1 ? res : res + startIndex;
	}

	/**
	 * The count window is [startIndex, startIndex + count); the sum is also checked for overflow.
	 * An empty source only gets past the range check with startIndex = count = 0, and then returns
	 * -1.
	 */
	public int IndexOf$I$CompareInfo$LSystem_String$$CII$(String source, char value, int startIndex, int count) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || count < 0 || ((startIndex + count) < 0) || (startIndex + count) > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (source.length() == 0) {
			return -1;
		}
		String subStr1 = source.substring(startIndex, startIndex + count);
		int res = internalIndexOf(subStr1, String.valueOf(value), 0);
		return res == -1 ? res : res + startIndex;
	}

	public int IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$ILSystem_Globalization_CompareOptions$$$(String source, String value, int startIndex, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		// The ordinal path searches the whole source from startIndex, so its result is already
		// absolute.
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.indexOf(value, startIndex);
		}
		String subStr1 = source.substring(startIndex, source.length());
		int res = internalIndexOf(subStr1, value, options);
		return res == -1 ? res : res + startIndex;
	}

	public int IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$II$(String source, String value, int startIndex, int count) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || count < 0 || ((startIndex + count) < 0) || (startIndex + count) > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		if (source.length() == 0) {
			return -1;
		}
		String subStr1 = source.substring(startIndex, startIndex + count);
		int res = internalIndexOf(subStr1, value, 0);
		return res == -1 ? res : res + startIndex;
	}

	/**
	 * In both paths the search runs on the window [startIndex, startIndex + count), and a hit is
	 * shifted back by startIndex.
	 */
	public int IndexOf(String source, char value, int startIndex, int count, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || count < 0 || ((startIndex + count) < 0) || ((startIndex + count) > source.length())) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			int res = source.substring(startIndex, startIndex + count).indexOf(value);
			return res == -1 ? res : startIndex + res;
		}
		String subStr1 = source.substring(startIndex, startIndex + count);
		int res = internalIndexOf(subStr1, String.valueOf(value), options);
		return res == -1 ? res : res + startIndex;
	}

	public int IndexOf(String source, String value, int startIndex, int count, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (startIndex < 0 || count < 0 || ((startIndex + count) < 0) || (startIndex + count) > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			int res = source.substring(startIndex, startIndex + count).indexOf(value);
			return res == -1 ? res : startIndex + res;
		}
		String subStr1 = source.substring(startIndex, startIndex + count);
		int res = internalIndexOf(subStr1, value, options);
		return res == -1 ? res : res + startIndex;
	}

	/**
	 * Unlike Compare, where 0x20000000 only turns off the word-sort handling, a search rejects
	 * that bit with an exception.
	 */
	private int internalIndexOf(String source, String value, int options) {
		if ((options & 0x20000000) == 0x20000000) {
			throw new ArgumentException("options", Environment.GetResourceString("Argument_InvalidFlag"));
		}
		return collatorIndexOf(getCollator(options), source, value, false);
	}

	public boolean IsPrefix(String source, String prefix) {
		return IsPrefix(source, prefix, 0);
	}

	/**
	 * Flags are checked before the empty-string shortcuts, so a bad flag throws even for an empty
	 * prefix.
	 */
	public boolean IsPrefix(String source, String prefix, int options) {
		if (source == null || prefix == null) {
			throw new ArgumentNullException("source");
		}
		if ((options & 0x20000000) == 0x20000000) {
			throw new ArgumentException("options", Environment.GetResourceString("Argument_InvalidFlag"));
		}
		if (prefix.length() == 0) {
			return true;
		}
		if (source.length() == 0) {
			return false;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.startsWith(prefix);
		}
		// Only the first collation match is considered, and the prefix holds when that match
		// starts at index 0.
		int result = collatorIndexOf(getCollator(options), source, prefix, true);
		return result != -1;
	}

	public boolean IsSuffix(String source, String suffix) {
		return IsSuffix(source, suffix, 0);
	}
	
	public boolean IsSuffix(String source, String suffix, int options) {
		if (source == null || suffix == null) {
			throw new ArgumentNullException("source");
		}
		if ((options & 0x20000000) == 0x20000000) {
			throw new ArgumentException("options", Environment.GetResourceString("Argument_InvalidFlag"));
		}
		if (suffix.length() == 0) {
			return true;
		}
		if (source.length() == 0) {
			return false;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.endsWith(suffix);
		}
		// The collation path lets a match whose length differs from suffix.length() still count if
		// it ends at the end of source.
		return collatorIsSuffix(getCollator(options), source, suffix);
	}

	public int LastIndexOf(String source, char value) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		return internalLastIndexOf(source, String.valueOf(value), 0);
	}

	public int LastIndexOf$I$CompareInfo$LSystem_String$$CLSystem_Globalization_CompareOptions$$$(String source, char value, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.lastIndexOf(value);
		}
		return internalLastIndexOf(source, String.valueOf(value), options);
	}

	/**
	 * An empty value returns length - 1, or 0 for an empty source, the same convention as
	 * collatorLastIndexOf: "abc" gives 2.
	 */
	public int LastIndexOf(String source, String value) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (value.length() == 0) {
			if (source.length() == 0) {
				return 0;
			}
			return source.length() - 1;
		}
		if (source.length() == 0) {
			return -1;
		}
		return internalLastIndexOf(source, value, 0);
	}

	/**
	 * An empty source returns -1 before the range check. startIndex is the last index included, so
	 * it is raised to an exclusive end unless it already equals the length. Example: "abcb", 'b',
	 * start 2 gives window "abc" and a hit at 1. The window starts at 0, so no shift is needed.
	 */
	public int LastIndexOf$I$CompareInfo$LSystem_String$$CI$(String source, char value, int startIndex) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		boolean commonCase = (startIndex == source.length());
		if (!commonCase) {
			startIndex++;
		}
		String subStr1 = source.substring(0, startIndex);
		return internalLastIndexOf(subStr1, String.valueOf(value), 0);
	}

	public int LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$LSystem_Globalization_CompareOptions$$$(String source, String value, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (value.length() == 0) {
			if (source.length() == 0) {
				return 0;
			}
			return source.length() - 1;
		}
		if (source.length() == 0) {
			return -1;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			return source.lastIndexOf(value);
		}
		return internalLastIndexOf(source, value, options);
	}

	/**
	 * An empty source is handled before the range check, so any startIndex is accepted there.
	 */
	public int LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$I$(String source, String value, int startIndex) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			if (value.length() == 0) {
				return 0;
			}
			return -1;
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		boolean commonCase = (startIndex == source.length());
		if (!commonCase) {
			startIndex++;
		}
		String subStr1 = source.substring(0, startIndex);
		return internalLastIndexOf(subStr1, value, 0);
	}

	public int LastIndexOf$I$CompareInfo$LSystem_String$$CILSystem_Globalization_CompareOptions$$$(String source, char value, int startIndex, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			// String.lastIndexOf(char, from) searches backward from from, inclusive, and accepts
			// from equal to the length.
			return source.lastIndexOf(value, startIndex);
		}
		boolean commonCase = (startIndex == source.length());
		if (!commonCase) {
			startIndex++;
		}
		String subStr1 = source.substring(0, startIndex);
		return internalLastIndexOf(subStr1, String.valueOf(value), options);
	}

	/**
	 * The window covers count characters ending at startIndex, inclusive: [startIndex + 1 - count,
	 * startIndex + 1). The (startIndex + 1) < count test keeps its start at 0 or above.
	 */
	public int LastIndexOf$I$CompareInfo$LSystem_String$$CII$(String source, char value, int startIndex, int count) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if (startIndex < 0 || count < 0 || startIndex > source.length() || (startIndex + 1) < count) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (count == 0) {
			return -1;
		}
		startIndex++;
		// When startIndex was the length, the end is clamped to the length, so the window is one
		// shorter than count. "hello", start 5, count 3 gives window [3, 5), which is "lo".
		int endIndex = startIndex > source.length() ? source.length() : startIndex;
		int actualStartIndex = startIndex - count;
		String subStr1 = source.substring(actualStartIndex, endIndex);
		int res = internalLastIndexOf(subStr1, String.valueOf(value), 0);
		// Example: "hello", 'l', start 4, count 3 gives window [2, 5), which is "llo"; the last
		// 'l' there is at 1, so the method returns 3.
		return res == -1 ? res : res + actualStartIndex;
	}

	public int LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$ILSystem_Globalization_CompareOptions$$$(String source, String value, int startIndex, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			if (value.length() == 0) {
				return 0;
			}
			return -1;
		}
		if (startIndex < 0 || startIndex > source.length()) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			// endIndex is the exclusive end of the window, and starting the backward search at
			// endIndex - value.length() makes any match end inside it. Example: "abcabc", "bc",
			// start 3 gives endIndex 4, a search from 2, and the result 1.
			int endIndex = startIndex == source.length() ? startIndex : startIndex + 1;
			return source.lastIndexOf(value, endIndex - value.length());
		}
		boolean commonCase = (startIndex == source.length());
		if (!commonCase) {
			startIndex++;
		}
		String subStr1 = source.substring(0, startIndex);
		return internalLastIndexOf(subStr1, value, options);
	}

	public int LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$II$(String source, String value, int startIndex, int count) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			if (value.length() == 0) {
				return 0;
			}
			return -1;
		}
		if (startIndex < 0 || count < 0 || startIndex > source.length() || (startIndex + 1) < count) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		if (count == 0) {
			return -1;
		}
		// Same window rule as the char overload: [startIndex + 1 - count, end], with the end
		// clamped to the length.
		startIndex++;
		int endIndex = startIndex > source.length() ? source.length() : startIndex;
		int actualStartIndex = startIndex - count;
		String subStr1 = source.substring(actualStartIndex, endIndex);
		int res = internalLastIndexOf(subStr1, value, 0);
		return res == -1 ? res : res + actualStartIndex;
	}

	public int LastIndexOf(String source, char value, int startIndex, int count, int options) {
		if (source == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			return -1;
		}
		if (startIndex < 0 || count < 0 || startIndex > source.length() || (startIndex + 1) < count) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (count == 0) {
			return -1;
		}
		startIndex++;
		int endIndex = startIndex > source.length() ? source.length() : startIndex;
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			// The ordinal hit is relative to the substring, so the window start startIndex - count
			// is added back.
			int res = source.substring(startIndex - count, endIndex).lastIndexOf(value);
			return res == -1 ? res : startIndex - count + res;
		}
		int actualStartIndex = startIndex - count;
		String subStr1 = source.substring(actualStartIndex, endIndex);
		int res = internalLastIndexOf(subStr1, String.valueOf(value), options);
		return res == -1 ? res : res + actualStartIndex;
	}

	public int LastIndexOf(String source, String value, int startIndex, int count, int options) {
		if (source == null || value == null) {
			throw new ArgumentNullException("source");
		}
		if (source.length() == 0) {
			if (value.length() == 0) {
				return 0;
			}
			return -1;
		}
		if (startIndex < 0 || count < 0 || startIndex > source.length() || (startIndex + 1) < count) {
			throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_OffsetLength"));
		}
		if (value.length() == 0) {
			return startIndex;
		}
		if (count == 0) {
			return -1;
		}
		startIndex++;
		int endIndex = startIndex > source.length() ? source.length() : startIndex;
		if ((options & 0x40000000) == 0x40000000) {
			if (options != 0x40000000) {
				throw new ArgumentException("options", Environment.GetResourceString("Argument_CompareOptionOrdinal"));
			}
			int res = source.substring(startIndex - count, endIndex).lastIndexOf(value);
			return res == -1 ? res : startIndex - count + res;
		}
		// Only this overload clamps the window start to 0 before cutting the substring.
		int actualStartIndex = startIndex - count;
		if (actualStartIndex < 0) {
			actualStartIndex = 0;
		}
		String subStr1 = source.substring(actualStartIndex, endIndex);
		int res = internalLastIndexOf(subStr1, value, options);
		return res == -1 ? res : res + actualStartIndex;
	}

	private int internalLastIndexOf(String source, String value, int options) {
		// 536870912 is the same bit as 0x20000000, which the other search paths reject.
		if ((options & 0x20000000) == 536870912) {
			throw new ArgumentException("options", Environment.GetResourceString("Argument_InvalidFlag"));
		}
		return collatorLastIndexOf(getCollator(options), source, value);
	}

	/**
	 * The hash is the culture number, which agrees with equals comparing only that number.
	 */
	public int hashCode() {
		return culture;
	}

	/**
	 * Two instances are equal when they carry the same culture number; cultureInfo and win32LCID
	 * are not compared.
	 */
	public boolean equals(system.Object value) {
		if (value instanceof CompareInfo && ((CompareInfo)value).culture == this.culture) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the number through cultureInfo, not the culture field, so it needs cultureInfo to be
	 * set.
	 */
	public String toString() {
		return "CompareInfo - " + cultureInfo.get_LCID();
	}
	
	/**
	 * Rebuilds the transient cultureInfo from the serialized culture number. It must run after
	 * deserialization and before any comparison, because collator lookups and toString read
	 * cultureInfo.
	 */
	public void OnDeserialization(Object sender) {
		cultureInfo = new CultureInfo(culture);
	}

	/**
	 * Transient, so it is null after default deserialization until OnDeserialization runs; it is
	 * used for collator lookup and toString.
	 */
	private transient CultureInfo cultureInfo;

	/**
	 * The serialized culture number, used for equality, hashing and rebuilding cultureInfo.
	 */
	private int culture;

	/**
	 * The value returned by get_LCID, set from the same culture number as culture.
	 */
	private int win32LCID;
	
	/**
	 * Per-thread scratch space for compareWordSort: the kept characters and the removed-mark
	 * positions for each of the two strings, each 1024 long.
	 */
	private static class CompareStringsLocalInfo {
		
		static final int MAX_CHARACTERS = 1024;

		public CompareStringsLocalInfo(ITypeable iTypeable) {
		}

		public CompareStringsLocalInfo() {
		}
		
		char[] firstString = new char[MAX_CHARACTERS];
		char[] secondString = new char[MAX_CHARACTERS];
		int[] firstIndexes = new int[MAX_CHARACTERS];
		int[] secondIndexes = new int[MAX_CHARACTERS];
	}
	
	/**
	 * Gives each thread its own CompareStringsLocalInfo on the thread's first get.
	 */
	private static class CompareThreadLocal extends ThreadLocal {
		public CompareThreadLocal(ITypeable iTypeable) {
		}

		public CompareThreadLocal() {
		}

		protected Object initialValue() {
			return new CompareStringsLocalInfo();
		}
	}
	
	/**
	 * Gives each thread its own CollatorsCache, so collators are looked up per thread.
	 */
	private static class CollatorCacheThreadLocal extends ThreadLocal {
		public CollatorCacheThreadLocal(ITypeable iTypeable) {
		}

		public CollatorCacheThreadLocal() {
		}

		protected Object initialValue() {
			return new CollatorsCache();
		}
	}
	
	private static final ThreadLocal _threadLocalCompare = new CompareThreadLocal();
	
	private static final ThreadLocal _collatorsCache = new CollatorCacheThreadLocal();
	
	/**
	 * Package-private accessor that sends every collator request through the current thread's
	 * cache, keyed by cultureInfo and options.
	 */
	RuleBasedCollator getCollator(int options) {
		return ((CollatorsCache) _collatorsCache.get()).getCollator(cultureInfo, options);
	}
	
	/**
	 * Reads only the non-transient fields; cultureInfo stays null here until OnDeserialization.
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
	}

	/**
	 * The first index in source where value matches under the collator, or -1; with atStartOnly
	 * only a match at index 0 counts.
	 */
	private static int collatorIndexOf(RuleBasedCollator collator, String source, String value, boolean atStartOnly) {
		// Mirrors the empty-value and empty-source conventions of the public overloads, so these
		// rules hold even when the helper is called directly.
		if (value.length() == 0) {
			return 0;
		}
		if (source.length() == 0) {
			return -1;
		}
		com.ibm.icu.text.StringSearch search = new com.ibm.icu.text.StringSearch(value,
				new java.text.StringCharacterIterator(source), collator);
		// first() returns the earliest match, so with atStartOnly a prefix match at 0 is never
		// skipped in favour of a later one.
		int index = search.first();
		if (index == com.ibm.icu.text.SearchIterator.DONE || (atStartOnly && index != 0)) {
			return -1;
		}
		return index;
	}

	/** The last index in source where value matches under the collator, or -1. */
	private static int collatorLastIndexOf(RuleBasedCollator collator, String source, String value) {
		if (value.length() == 0) {
			// Empty value: 0 for an empty source, otherwise length - 1, the same convention
			// LastIndexOf(String, String) returns.
			return source.length() == 0 ? 0 : source.length() - 1;
		}
		if (source.length() == 0) {
			return -1;
		}
		com.ibm.icu.text.StringSearch search = new com.ibm.icu.text.StringSearch(value,
				new java.text.StringCharacterIterator(source), collator);
		// last() yields the start of the final match, measured from the start of source, or DONE,
		// which maps to -1.
		int index = search.last();
		return index == com.ibm.icu.text.SearchIterator.DONE ? -1 : index;
	}

	/** Whether some match of suffix under the collator ends at the end of source. */
	private static boolean collatorIsSuffix(RuleBasedCollator collator, String source, String suffix) {
		com.ibm.icu.text.StringSearch search = new com.ibm.icu.text.StringSearch(suffix,
				new java.text.StringCharacterIterator(source), collator);
		// With overlapping on, a match that ends at the end of source is not hidden by an earlier
		// match that overlaps it.
		search.setOverlapping(true);
		// Walks the matches from the last one backward and succeeds on the first whose start plus
		// matched length reaches the end. getMatchLength is used because the collation match can
		// differ in length from suffix.
		for (int index = search.last(); index != com.ibm.icu.text.SearchIterator.DONE; index = search.previous()) {
			if (index + search.getMatchLength() == source.length()) {
				return true;
			}
		}
		return false;
	}
}

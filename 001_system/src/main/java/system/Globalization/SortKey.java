/*
 * Sort key for one string under a CompareInfo and option flags, built on an ICU CollationKey.
 * Unless the options opt out, apostrophes and hyphens are removed before the key is built and
 * their positions are kept. As a result, strings that differ only in those characters get the same
 * collation key. Compare orders by the collation key first and, only on a tie, falls back to
 * compareWordSortString, which orders by the removed characters.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.Serializable;

import com.ibm.icu.text.CollationKey;

import system.ArgumentNullException;
import system.ClrUInt8Array;

public class SortKey extends system.Object
		implements Serializable, Cloneable {

	private CompareInfo compareInfo;
	private String sourceString;
	private int compareOptions;
	private CollationKey colKey;
	
	/**
	 * Set only when getWordSortString actually removed a character; otherwise strIndexes is
	 * unfilled and strIndexesLen stays 0.
	 */
	private boolean isWordSortUsed = false;
	
	private int strIndexesLen = 0;
	private int[] strIndexes = null;
	private char[] strChars = null; 

    public SortKey(ITypeable owner) {
    }
	
	SortKey(CompareInfo compareInfo, String str, int options) {
		if (str == null) {
			throw new ArgumentNullException("str");
		}
		this.compareInfo = compareInfo;
		this.sourceString = str;
		this.compareOptions = options;
		
        // word sort is applied unless option bit 4 or 0x20000000 is set
        if ((options & 4) != 4
                && (options & 0x20000000) != 0x20000000) {
            colKey = compareInfo.getCollator(options).getCollationKey(getWordSortString(sourceString));
        } else {
            colKey = compareInfo.getCollator(options).getCollationKey(sourceString);
        }	
	}

    /**
     * Copies every character except apostrophe and hyphen into strChars and records where the
     * removed ones were. For example, "co-op" gives strIndexes [2] and returns "coop". With
     * nothing removed, the input string is returned as it is.
     */
    private String getWordSortString(String str) {
        int len = str.length();
        strIndexes = new int[len];
        strChars = new char[len];
        int j = 0;
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            if (ch == '\'' || ch == '-') {
                strIndexes[strIndexesLen] = i; 
                strIndexesLen++;
            } else {
                strChars[j] = ch;
                j++;
            }
        }
        if (strIndexesLen == 0) {
            return str;
        } else {
            isWordSortUsed = true;
            // The length is the input length minus the removed count, because strChars was sized
            // for the whole input.
            return new String(strChars, 0, str.length() - strIndexesLen);
        }
    }
    
    public static int Compare(SortKey sortkey1, SortKey sortkey2) {
		if (sortkey1 == null || sortkey2 == null) {
			throw new ArgumentNullException((sortkey1 == null ? "sortkey1" : "sortkey2"));
		}
		CollationKey colKey1 = sortkey1.colKey;
		CollationKey colKey2 = sortkey2.colKey;
        // A nonzero collation result decides the order; the removed characters only break ties.
        int result = colKey1.compareTo(colKey2);
        if (result != 0) {
        	return result;
        }
        result = compareWordSortString(sortkey1, sortkey2, result);
        return result;
	}

    /*
     * if both are not word sorted then Compare's result is returned
     * if only one is word sorted then the word sorted one is greater
     */
    private static int compareWordSortString(SortKey sortkey1, SortKey sortkey2, int lastResult) {
        if (!sortkey1.isWordSortUsed && !sortkey2.isWordSortUsed) {
            return lastResult;
        } 
        
        if (!sortkey1.isWordSortUsed) {
            return -1;
        }
        
        if (!sortkey2.isWordSortUsed) {
            return +1;
        }
        
        // Walks the shorter list of removed positions, and a removed character at an earlier
        // position sorts first, e.g. "co-op" (position 2) before "coo-p" (position 3).
        int len = sortkey1.strIndexesLen < sortkey2.strIndexesLen ? sortkey1.strIndexesLen : sortkey2.strIndexesLen;
        for (int i = 0; i < len; i++) {
            if (sortkey1.strIndexes[i] < sortkey2.strIndexes[i]) {
                return -1;
            } else if (sortkey1.strIndexes[i] > sortkey2.strIndexes[i]) {
                return +1;
            } else {
                //else compare the characters which are the same
                char c1 = sortkey1.sourceString.charAt(sortkey1.strIndexes[i]);
                char c2 = sortkey2.sourceString.charAt(sortkey2.strIndexes[i]);
                if (c1 != c2) {
                    // At the same position but with a different character, the hyphen sorts after
                    // the apostrophe.
                    return (c1 == '-' ? +1 : -1);
                }
            }
        }
        
        // in case of strIndexesLen is the same then these Strings are eqvivalent
        // otherwise one which is smaller is lesser than the other
        if (sortkey1.strIndexesLen == sortkey2.strIndexesLen) {
            return 0;
        } else {
            return (sortkey1.strIndexesLen < sortkey2.strIndexesLen ? -1 : 1); 
        }
    }
    
	/**
	 * Equality uses LCID, options and the original string, not the collation key, so a Compare
	 * result of 0 does not imply equals.
	 */
	public boolean equals(system.Object value) {
		if (value instanceof SortKey) {
			SortKey key1 = (SortKey) value;
			if (compareInfo.get_LCID() == key1.compareInfo.get_LCID() &&
					compareOptions == key1.compareOptions &&
					this.sourceString.equals(key1.sourceString)) {
				return true;
			}
		}
		return false;
	}
	
	public int hashCode() {
		// The hash comes from the collation key.
		return this.colKey.hashCode();
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(10);
		sb.append("SortKey - ");
		sb.append(compareInfo.get_LCID());
		sb.append(", ");
		sb.append(compareOptions);
		sb.append(", ");
		sb.append(sourceString);
		return sb.toString();
	}
	
	public ClrUInt8Array get_KeyData() {
		// Exposes the ICU collation key bytes, which reflect the string after any apostrophes and
		// hyphens were removed.
		return new ClrUInt8Array(this.colKey.toByteArray());
	}
	
	public String get_OriginalString() {
		return sourceString;
	}
	
}

/*
 * Enumerates the text elements of a string from a start index, handing each step to
 * StringInfo.GetNextTextElement. index points just past the current element and nextTextElementLen
 * holds its length, so the current element is the slice that ends at index. MoveNext must be
 * called before the current element or its index can be read.
 */
package system.Globalization;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.Collections.IEnumerator;
import system.Environment;
import system.InvalidOperationException;

public class TextElementEnumerator extends system.Object
        implements Serializable, Cloneable, IEnumerator {

    private String str;
    private int index;
    private int endIndex;
    private int startIndex;
    private int nextTextElementLen;

    public TextElementEnumerator(ITypeable owner) {
    }
    
    TextElementEnumerator(String str, int startIndex) {
        this.str = str;
        this.index = startIndex;
        this.startIndex = startIndex;
        this.endIndex = this.str.length() - 1;
        this.nextTextElementLen = 0;
    }
    
    public String GetTextElement() {
        // "Not started" is detected as index still being equal to startIndex, which is also the
        // case after Reset.
        if (this.startIndex == this.index) {
            throw new InvalidOperationException(
                    Environment.GetResourceString("InvalidOperation_EnumNotStarted"));
        }
        return this.str.substring(this.index - this.nextTextElementLen, this.index);
    }

    public final boolean MoveNext() {
        // Once index passes the last char, index and length are left unchanged, so the last
        // element stays current.
        if (this.index > this.endIndex) {
            return false;
        }
        // For example, with "abc" from 0, the first call sets the length to 1 and index to 1, so
        // GetTextElement returns "a" and get_ElementIndex returns 0.
        String nextElement = StringInfo.GetNextTextElement(this.str, this.index);
        this.nextTextElementLen = (nextElement == null ? 0 : nextElement.length());
        this.index += this.nextTextElementLen;
        return true;
    }

    public final void Reset() {
        this.index = this.startIndex;
        this.nextTextElementLen = 0;
    }

    public final Object get_Current() {
        return GetTextElement();
    }

    public int get_ElementIndex() {
        if (this.index == this.startIndex) {
            throw new InvalidOperationException(
                    Environment.GetResourceString("InvalidOperation_EnumNotStarted"));
        }
        return this.index - this.nextTextElementLen;
    }

}

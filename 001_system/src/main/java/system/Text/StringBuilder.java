/*
 * Wraps a java.lang.StringBuffer held in _sb to give a .NET-style text builder: constructors,
 * capacity and length accessors, Append, Insert, Remove, Replace and composite formatting. Each
 * mutating method checks its arguments, changes _sb and returns this so calls can be chained. The
 * unsigned Append and Insert variants mask their argument so negative Java values print as
 * unsigned numbers. AppendFormat parses {index[,width][:format]} placeholders and writes through
 * the class's own Append methods. GetObjectData and the SerializationInfo constructor save and
 * restore the text and maximum capacity under matching keys.
 */
package system.Text;

import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ArgumentNullException;
import system.ClrUInt64;
import system.Decimal;
import system.Environment;
import system.FormatException;
import system.IFormatProvider;
import system.IFormattable;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class StringBuilder extends system.Object implements Serializable, ISerializable {
	/**
	 * Backing text for every method. Both Replace overloads that rewrite text assign a new buffer
	 * here, so a buffer obtained earlier from getStringBuffer or passed to the StringBuffer
	 * constructor stops tracking this builder after such a call.
	 */
	private StringBuffer _sb;
	/**
	 * Defaults to Integer.MAX_VALUE. Only set_Capacity compares against it; Append and Insert do
	 * not.
	 */
	private int _maxCapacity = 0x7fffffff;

	public StringBuilder(ITypeable t) {
	}

	/**
	 * Reads back the two keys that GetObjectData writes for the limit and the text; the
	 * m_currentThread value it also writes is not read here.
	 */
	public StringBuilder(SerializationInfo info, StreamingContext context)  {
		_maxCapacity = info.GetInt32("m_MaxCapacity");
		_sb = new StringBuffer(info.GetString("m_StringValue"));
	}

	/**
	 * Keeps the given buffer itself rather than a copy, so writes through either reference are
	 * seen by both.
	 */
	public StringBuilder(StringBuffer sb) {
		_sb = sb;
	}

	public StringBuilder() {
		_sb = new StringBuffer();
	}

	public StringBuilder(int capacity) {
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		_sb = new StringBuffer(capacity);
	}

	public StringBuilder(String value) {
		if (value == null)
			value = "";
		_sb = new StringBuffer(value);
	}

	/**
	 * maxCapacity must be at least 1, but capacity is not compared with it here.
	 */
	public StringBuilder(int capacity, int maxCapacity) {
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		if (maxCapacity < 1)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then 1 : " + maxCapacity);
		_maxCapacity = maxCapacity;
		_sb = new StringBuffer(capacity);
	}

	/**
	 * The initial capacity is only a starting size; appending a longer value makes StringBuffer
	 * grow.
	 */
	public StringBuilder(String value, int capacity) {
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		_sb = new StringBuffer(capacity);
		if (value == null)
			value = "";
		_sb.append(value);
	}

	/**
	 * Copies value[startIndex, startIndex + length), so "hello" with startIndex 1 and length 3
	 * gives "ell". An empty or null value is accepted only when startIndex, length and capacity
	 * are all zero. Negative startIndex or length is not checked here and fails inside substring
	 * with an index exception instead.
	 */
	public StringBuilder(String value, int startIndex, int length, int capacity) {
		if (value == null)
			value = "";
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		if (value.length() == 0
				&& (startIndex != 0 || length != 0 || capacity != 0))
			throw new java.lang.IllegalArgumentException(
					"value is a null reference or the empty string and startIndex, length, and capacity are not zero.");
		if ((startIndex + length) > value.length()) {
			throw new java.lang.IllegalArgumentException(
					"startIndex plus length is not a position within value.");
		}
		_sb = new StringBuffer(capacity);
		value = value.substring(startIndex, startIndex + length);
		_sb.append(value);
	}

	public int get_Capacity() {
		return _sb.capacity();
	}

	/**
	 * The checks keep capacity in length..maxCapacity. ensureCapacity never shrinks the buffer, so
	 * a value below the current capacity leaves it unchanged, and StringBuffer may grow past the
	 * requested amount.
	 */
	public void set_Capacity(int capacity) {
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		if (capacity > _maxCapacity)
			throw new java.lang.IllegalArgumentException(
					"Capacity is greater than the maximum capacity.");
		if (capacity < _sb.length()) {
			throw new java.lang.IllegalArgumentException(
					"Capacity is less than the current length of this instance.");
		}
		_sb.ensureCapacity(capacity);
	}

	/**
	 * An index outside 0..length-1 raises StringBuffer's index exception.
	 */
	public char get_Chars(int index) {
		return _sb.charAt(index);
	}

	public void set_Chars(int index, char c) {
		_sb.setCharAt(index, c);
	}

	public int get_MaxCapacity() {
		return _maxCapacity;
	}

	public int get_Length() {
		return _sb.length();
	}

	public void set_Length(int newLength) {
		if (newLength < 0)
			throw new java.lang.IllegalArgumentException(
					"newLength is less then zero");

		_sb.setLength(newLength);

	}

	/**
	 * Returns the resulting capacity, which may be larger than requested because StringBuffer
	 * chooses how far to grow.
	 */
	public int EnsureCapacity(int capacity) {
		if (capacity < 0)
			throw new java.lang.IllegalArgumentException(
					"capacity is less then zero : " + capacity);
		_sb.ensureCapacity(capacity);
		return _sb.capacity();
	}

	/**
	 * Compares only the text, not capacity or limit. This overload takes a StringBuilder and does
	 * not override equals(Object).
	 */
	public boolean Equals(StringBuilder obj) {
		if (obj == null)
			return false;
		return _sb.toString().equals(obj._sb.toString());
	}

	/**
	 * With "abcdef", Remove(1, 2) deletes [1, 3) and leaves "adef". A negative argument may pass
	 * the sum check but is then caught by the second check.
	 */
	public StringBuilder Remove(int startIndex, int length) {
		if ((startIndex + length) > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"startIndex plus length is not a position within value.");
		if ((startIndex < 0) || (length < 0))
			throw new java.lang.IllegalArgumentException(
					"startIndex or length is less than zero.");

		// The delete changes this builder's buffer in place. This same builder is returned, so
		// calls can be chained.
		_sb.delete(startIndex, startIndex + length);
		return (this);
	}

	public String toString() {
		return _sb.toString();
	}

	/**
	 * Returns text[startIndex, startIndex + length) without changing the builder, for example
	 * "abcdef" with (2, 3) gives "cde".
	 */
	public String ToString(int startIndex, int length) {
		if ((startIndex + length) > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"startIndex plus length is not a position within value.");
		if ((startIndex < 0) || (length < 0))
			throw new java.lang.IllegalArgumentException(
					"startIndex or length is less than zero.");
		return _sb.substring(startIndex, startIndex + length);
	}

	/**
	 * StringBuffer has no byte overload, so the byte widens to int and prints as signed decimal,
	 * for example -1 gives "-1".
	 */
	public StringBuilder Append(byte value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(boolean value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$S$(short value) {
		_sb.append((int) value);
		return (this);
	}

        /**
         * Masking to 16 bits prints the value as unsigned, so (short) -1 gives "65535".
         */
        public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$US$(short value) {
                _sb.append(((int) (value)) & 0xFFFF);
                return (this);
        }

	public StringBuilder Append(char value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$I$(int value) {
		_sb.append(value);
		return (this);
	}

        /**
         * Widening to long and masking to 32 bits gives the unsigned value, so -1 gives
         * "4294967295".
         */
        public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$UI$(int value) {
                _sb.append(((long) (value)) & 0xFFFFFFFFL);
                return (this);
        }

	public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$J$(long value) {
		_sb.append(value);
		return (this);
	}

        /**
         * The unsigned 64-bit text comes from ClrUInt64's toString.
         */
        public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$UJ$(long value) {

                _sb.append(new ClrUInt64(value).toString());
                return (this);
        }

	public StringBuilder Append(short value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(int value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(long value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(float value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(double value) {
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$B$(byte value) {
		_sb.append((int) value);
		return (this);
	}

	/**
	 * Masking to 8 bits prints the byte as unsigned, so (byte) -1 gives "255".
	 */
	public StringBuilder Append$LSystem_Text_StringBuilder$$$StringBuilder$UB$(byte value) {
		_sb.append(((int) (value)) & 0xFF);
		return (this);
	}

	/**
	 * A null value appends nothing. Otherwise the text comes from the object's toString through
	 * StringBuffer.append(Object).
	 */
	public StringBuilder Append(Decimal value) {
		if (value == null)
			return (this);
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(String value) {
		if (value == null)
			return (this);
		_sb.append(value);
		return (this);
	}

	/**
	 * A null value with startIndex and count both zero is a no-op. Otherwise the range
	 * [startIndex, startIndex + count) must lie inside value, for example ("abcdef", 2, 3) appends
	 * "cde".
	 */
	public StringBuilder Append(String value, int startIndex, int count) {
		if (value == null) {
			if ((startIndex == 0) && (count == 0))
				return this;

			throw new java.lang.IllegalArgumentException(
					"value is a null reference, and startIndex and charCount are not zero.");
		}
		if (count < 0)
			throw new java.lang.IllegalArgumentException("count is less than zero.");
		if (startIndex < 0)
			throw new java.lang.IllegalArgumentException("startIndex is less than zero.");
		if (startIndex + count > value.length()) {
			throw new java.lang.IllegalArgumentException(
					"startIndex + count is less than the length of value.");
		}
		_sb.append(value.substring(startIndex, startIndex + count));
		return this;
	}

	/**
	 * Null appends nothing, where StringBuffer on its own would append "null".
	 */
	public StringBuilder Append(Object value) {
		if (value == null)
			return (this);
		_sb.append(value);
		return (this);
	}

	public StringBuilder Append(char [] value) {
		if (value == null)
			return (this);
		_sb.append(value);
		return (this);
	}

	// Appends a character 0 or more times to the end of this builder.
	public StringBuilder Append(char value, int repeatCount) {
		if (repeatCount < 0)
			throw new java.lang.IllegalArgumentException(
					"repeatCount is less then zero");
		if (repeatCount == 0) {
			return (this);
		}
		// Builds the run in one array so the buffer grows once rather than once per character.
		char[] cArr = new char[repeatCount];
		for (int i = 0; i < cArr.length; i++)
			cArr[i] = value;
		_sb.append(cArr);
		return (this);
	}

	/**
	 * Same rules as the String range overload, with the array length as the bound.
	 */
	public StringBuilder Append(char[] value, int startIndex, int count) {
		if (value == null) {
			if ((startIndex == 0) && (count == 0))
				return this;

			throw new java.lang.IllegalArgumentException(
					"value is a null reference, and startIndex and count are not zero.");
		}
		if (count < 0)
			throw new java.lang.IllegalArgumentException("count is less than zero.");
		if (startIndex < 0)
			throw new java.lang.IllegalArgumentException("startIndex is less than zero.");
		if (startIndex + count > value.length) {
			throw new java.lang.IllegalArgumentException(
					"startIndex + count is less than the length of value.");
		}
		_sb.append(value, startIndex, count);
		return this;
	}

	/**
	 * Insert positions run from 0 to length inclusive, and index == length appends at the end. The
	 * byte widens to int and is inserted as signed decimal.
	 */
	public StringBuilder Insert(int index, byte value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, long value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, int value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, short value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, boolean value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IS$(int index, short value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

        /**
         * Masks to 16 bits so the inserted text is unsigned, as in the matching Append variant.
         */
        public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IUS$(int index, short value) {
                if (index < 0)
                        throw new java.lang.IllegalArgumentException("index is less then zero");
                if (index > _sb.length())
                        throw new java.lang.IllegalArgumentException(
                                        "index is greater then length");
                _sb.insert(index, ((int) (value)) & 0xFFFF);
                return (this);
        }

	public StringBuilder Insert(int index, char value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$II$(int index, int value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

        /**
         * Masks to 32 bits after widening, so -1 inserts "4294967295".
         */
        public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IUI$(int index, int value) {
                if (index < 0)
                        throw new java.lang.IllegalArgumentException("index is less then zero");
                if (index > _sb.length())
                        throw new java.lang.IllegalArgumentException(
                                        "index is greater then length");
                _sb.insert(index, ((long)(value)) &0xFFFFFFFFL);
                return (this);
        }

	public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IJ$(int index, long value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

        public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IUJ$(int index, long value) {
                if (index < 0)
                        throw new java.lang.IllegalArgumentException("index is less then zero");
                if (index > _sb.length())
                        throw new java.lang.IllegalArgumentException(
                                        "index is greater then length");
                // The unsigned 64-bit text comes from ClrUInt64's toString.
                _sb.insert(index, new ClrUInt64(value).toString());
                return (this);
        }

        public StringBuilder Insert(int index, float value) {
                if (index < 0)
                        throw new java.lang.IllegalArgumentException("index is less then zero");
                if (index > _sb.length())
                        throw new java.lang.IllegalArgumentException(
                                        "index is greater then length");
                _sb.insert(index, value);
                return (this);
        }

        public StringBuilder Insert(int index, double value) {
                if (index < 0)
                        throw new java.lang.IllegalArgumentException("index is less then zero");
                if (index > _sb.length())
                        throw new java.lang.IllegalArgumentException(
                                        "index is greater then length");
                _sb.insert(index, value);
                return (this);
        }

	public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IB$(int index, byte value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert$LSystem_Text_StringBuilder$$$StringBuilder$IUB$(int index, byte value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		// Masks to 8 bits so (byte) -1 inserts "255".
		_sb.insert(index, ((int) (value)) & 0xFF);
		return (this);
	}

	public StringBuilder Insert(int index, Decimal value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		// Unlike Append(Decimal), there is no null check here, so StringBuffer.insert(int, Object)
		// inserts "null" for a null value.
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, String value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		// A null value inserts the text "null", as StringBuffer does.
		_sb.insert(index, value);
		return (this);
	}

	/**
	 * Each pass inserts at the same index, so copies stack before earlier ones. For example "ab"
	 * with Insert(1, "x", 3) gives "axxxb". A count of zero is rejected.
	 */
	public StringBuilder Insert(int index, String value, int count) {
		if (value == null)
			throw new java.lang.IllegalArgumentException(
					"value is a null reference, and startIndex and charCount are not zero.");

		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero.");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		if (count < 1)
			throw new java.lang.IllegalArgumentException("count is less then one");

		for (int i = 0; i < count; i++)
			_sb.insert(index, value);
		return this;
	}

	public StringBuilder Insert(int index, Object value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	public StringBuilder Insert(int index, char [] value) {
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		_sb.insert(index, value);
		return (this);
	}

	/**
	 * A null array with startIndex and count both zero is a no-op. The index is checked before the
	 * source range.
	 */
	public StringBuilder Insert(int index, char [] value, int startIndex,
			int count) {
		if (value == null) {
			if ((startIndex == 0) && (count == 0))
				return this;

			throw new java.lang.IllegalArgumentException(
					"value is a null reference, and startIndex and count are not zero.");
		}
		if (index < 0)
			throw new java.lang.IllegalArgumentException("index is less then zero");
		if (index > _sb.length())
			throw new java.lang.IllegalArgumentException(
					"index is greater then length");
		if (count < 0)
			throw new java.lang.IllegalArgumentException("count is less than zero.");
		if (startIndex < 0)
			throw new java.lang.IllegalArgumentException("startIndex is less than zero.");
		if (startIndex + count > value.length) {
			throw new java.lang.IllegalArgumentException(
					"startIndex + count is less than the length of value.");
		}
		_sb.insert(index, value, startIndex, count);
		return this;
	}

	/**
	 * Covers the whole current text.
	 */
	public StringBuilder Replace(char oldChar, char newChar) {
		return (Replace(oldChar, newChar, 0, _sb.length()));
	}

	/**
	 * With "banana", Replace('a', 'o', 0, 4) changes only indices 0..3 and gives "bonona".
	 */
	public StringBuilder Replace(char oldChar, char newChar, int startIndex,
			int count) {
		if (count < 0)
			throw new java.lang.IllegalArgumentException("count is less than zero.");
		if (startIndex < 0)
			throw new java.lang.IllegalArgumentException("startIndex is less than zero.");
		if (startIndex + count > _sb.length()) {
			throw new java.lang.IllegalArgumentException(
					"startIndex + count is less than the length of value.");
		}
		// Returns early without rebuilding, so _sb stays the same instance when the characters are
		// equal.
		if (oldChar == newChar) {
			return (this);
		}
		char[] tmp = (_sb.toString()).toCharArray();
		for (int i = startIndex; i < (startIndex + count); i++) {
			if (tmp[i] == oldChar) {
				tmp[i] = newChar;

			}
		}
		// The new buffer is given the old capacity before _sb is rebound to it.
		StringBuffer sbTmp = new StringBuffer(_sb.capacity());
		sbTmp.append(tmp);
		_sb = sbTmp;
		return (this);
	}

	public StringBuilder Replace(String oldValue, String newValue) {
		return (Replace(oldValue, newValue, 0, _sb.length()));
	}

	/**
	 * Only matches found at or after startIndex are replaced. For example "aXbXcX" with ("X",
	 * "--", 0, 3) finds X at 1 and replaces it, then finds X at 3, which is not below 3, and
	 * stops, giving "a--bXcX".
	 */
	public StringBuilder Replace(String oldValue, String newValue,
			int startIndex, int count) {
		if (oldValue == null)
			throw new java.lang.IllegalArgumentException(
					"oldValue is null reference.");
		if (oldValue.length() == 0)
			throw new java.lang.IllegalArgumentException(
					"The length of oldvalue is zero.");
		if (count < 0)
			throw new java.lang.IllegalArgumentException("count is less than zero.");
		if (startIndex < 0)
			throw new java.lang.IllegalArgumentException("startIndex is less than zero.");
		if (startIndex + count > _sb.length()) {
			throw new java.lang.IllegalArgumentException(
					"startIndex + count is less than the length of value.");
		}
		String target = _sb.toString();
		int start = target.indexOf(oldValue, startIndex);
		if (start == -1)
			return (this);
		int lf = oldValue.length();

		char[] targetChars = target.toCharArray();
		// Text before startIndex is copied unchanged from index 0. The new buffer starts at
		// default capacity, so the old capacity is not kept.
		StringBuffer buffer = new StringBuffer();
		int copyFrom = 0;
		// Replaces only matches that start before startIndex + count. A match starting inside the
		// range may run past its end. Matches never overlap, because the search resumes just after
		// the last one. A null newValue removes the matches.
		while ((start != -1) && (start < (startIndex + count))) {
			buffer.append(targetChars, copyFrom, start - copyFrom);
			if (newValue != null)
				buffer.append(newValue);
			copyFrom = start + lf;
			start = target.indexOf(oldValue, copyFrom);
		}

		// Copies whatever follows the last replaced match, or everything after copyFrom 0 when the
		// loop body never ran.
		buffer.append(targetChars, copyFrom, targetChars.length - copyFrom);
		_sb = buffer;
		return (this);
	}

	/**
	 * These overloads wrap their arguments in an array and pass a null provider to the full form.
	 */
	public StringBuilder AppendFormat(String format, Object arg0) {
		return (AppendFormat((IFormatProvider) null, format, new Object []{ arg0 }));
	}

	public StringBuilder AppendFormat(String format, Object arg0, Object arg1) {
		return (AppendFormat((IFormatProvider) null, format, new Object []{
				arg0, arg1 }));
	}

	public StringBuilder AppendFormat(String format, Object arg0, Object arg1,
			Object arg2) {
		return (AppendFormat((IFormatProvider) null, format, new Object []{
				arg0, arg1, arg2 }));
	}

	public StringBuilder AppendFormat(String format, Object [] args) {
		return AppendFormat((IFormatProvider) null, format, args);
	}

	/**
	 * Always throws, so code after each call is never reached, even where the surrounding code
	 * reads as if it continues.
	 */
	private static void FormatError() {
		throw new FormatException(Environment
				.GetResourceString("Format_InvalidString"));
	}

	/**
	 * Placeholders take the form {index[,[-]width][:format]}, and "{{" and "}}" stand for literal
	 * braces. Literal runs are appended as soon as they are scanned, so if a FormatException is
	 * thrown the builder keeps the text appended before the bad placeholder.
	 */
	public StringBuilder AppendFormat(IFormatProvider provider, String format,
			Object [] args) {
		if (format == null || args == null)
			throw new ArgumentNullException((format == null) ? "format"
					: "args");
		int p = 0;
		int i = 0;
		char ch = ' ';
		// The array is a copy of format and is compacted in place: i trails pos and drops the
		// second brace of each escaped pair, so chars[p..i) holds the literal text.
		char[] chars = format.toCharArray();
		int pos = 0;
		int len = chars.length;

		String fmt;
		Object arg;
		int width;
		int index;
		while (true) {
			// Scan up to opening bracket
			p = pos;
			i = pos;
			while (pos < len) {
				ch = chars[pos];
				pos++;
				if (ch == '}') // duplicate closing brackets
				{
					if (pos < len && chars[pos] == '}')
						pos++;
					else {
						FormatError();
					}
				}

				if (ch == '{') // duplicate opening brackets
				{
					if (pos < len && chars[pos] == '{')
						pos++;
					else {
						// Steps back so pos rests on the '{' that opens a placeholder.
						pos--;
						break;
					}
				}

				chars[i++] = ch;
			}

			if (i > p) {
				// copy the literal text scanned so far
				Append(chars, p, i - p);
			}
			// Reached only when the scan has consumed the whole format without meeting a
			// placeholder.
			if (pos == len)
				// loop exit - only place!
				return this;

			// Skips the '{'. The next character must be a digit.
			pos++;
			if (pos == len || (ch = chars[pos]) < '0' || ch > '9') {
				FormatError();
			}

			// Builds the argument number from decimal digits, for example "{12}" gives 12.
			// Accumulation stops once the value reaches 1000000.
			index = 0;
			do {
				index = index * 10 + ch - '0';
				pos++;
				if (pos == len)
					FormatError();
				ch = chars[pos];
			} while (ch >= '0' && ch <= '9' && index < 1000000);

			// An index of 3 with three arguments fails here, because valid indices are 0..2.
			if (index >= args.length) {
				throw new FormatException(Environment
						.GetResourceString("Format_IndexOutOfRange"));
			}
			// Skip spaces
			while (pos < len && (ch = chars[pos]) == ' ')
				pos++;
			boolean leftJustify = false;
			width = 0;

			// After a comma comes an optional '-' for left alignment, then the width digits,
			// capped in the same way as the index.
			if (ch == ',')// width
			{
				pos++;

				while (pos < len && chars[pos] == ' ')
					pos++;
				if (pos == len) {
					FormatError();
				}

				ch = chars[pos];
				if (ch == '-') {
					leftJustify = true;
					pos++;
					if (pos == len) {
						FormatError();
					}

					ch = chars[pos];
				}
				if (ch < '0' || ch > '9') {
					FormatError();
				}
				do {
					width = width * 10 + ch - '0';
					pos++;
					if (pos == len)
						FormatError();
					ch = chars[pos];
				} while (ch >= '0' && ch <= '9' && width < 1000000);
			}

			while (pos < len && (ch = chars[pos]) == ' ')
				pos++;
			arg = args[index];
			fmt = null;
			// The format text runs to the first unpaired '}'. A "}}" inside it becomes one '}',
			// and a lone '{' is an error.
			if (ch == ':') {
				pos++;
				p = pos;
				i = pos;

				while (true) {
					if (pos == len) {
						FormatError();
					}

					ch = chars[pos];
					pos++;

					if (ch == '{') {
						if (pos < len && chars[pos] == '{')
							pos++;
						else {
							FormatError();
						}
					}

					else if (ch == '}') {
						if (pos >= len || chars[pos] != '}') {
							pos--;
							break;
						} else {
							pos++;
						}
					}
					chars[i++] = ch;
				}

				if (i > p)
					fmt = new String(chars, p, i - p);
			}

			// Every placeholder must end with '}', whether or not it has a width or a format part.
			if (ch != '}')
				FormatError();
			pos++;
			String s = null;
			if (s == null) {
				// Only IFormattable arguments receive fmt and provider. Other objects use toString
				// and ignore fmt, and a null argument becomes "".
				if (arg instanceof IFormattable) {
					s = ((IFormattable) arg).ToString(fmt, provider);
				} else if (arg != null) {
					s = arg.toString();
				}
			}
			if (s == null)
				s = ""; // We need to Append() as width may still apply
			// With width 5 and the text "42", pad is 3, so "{0,5}" gives "   42" and "{0,-5}"
			// gives "42   ". A width at or below the text length adds no padding.
			int pad = width - s.length();
			if (!leftJustify && pad > 0)
				Append(' ', pad);
			Append(s);
			if (leftJustify && pad > 0)
				Append(' ', pad);
		}
	}

	/**
	 * Returns the live buffer rather than a copy, so writes through it change this builder until
	 * Replace rebinds _sb.
	 */
	public StringBuffer getStringBuffer() {
		return _sb;
	}

	/**
	 * java.lang.Integer is not an IFormattable, so "G" is ignored and 42 goes through toString. A
	 * width of -8 left-justifies it with six spaces, printing "Sam's dog has 42       fleas."
	 */
	public static void main(String[] args) {
		StringBuilder sb = new StringBuilder();
		System.out.println(sb.AppendFormat((IFormatProvider) null, "Sam's dog has {0,-8:G} fleas.", new Object[] { new Integer(42) }));
	}

	/**
	 * Writes m_currentThread as a fixed 0. The other two keys are the ones the SerializationInfo
	 * constructor reads back.
	 */
	public void GetObjectData(SerializationInfo info, StreamingContext context)  {
		info.AddValue("m_currentThread", 0);
		info.AddValue("m_MaxCapacity", _maxCapacity);
		info.AddValue("m_StringValue", _sb.toString());
	}
}

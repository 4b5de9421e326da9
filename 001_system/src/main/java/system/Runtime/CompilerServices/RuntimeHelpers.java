/*
 * Runtime helpers that copy boxed value types, report a fixed string data offset, and fill
 * primitive arrays from a string with two characters per byte. InitializeArray dispatches on the
 * element type code to a typed overload. Each overload uses ComputeInitLen to bound the element
 * count and ReadNumber to decode each element, then returns the number of string characters it
 * consumed.
 */
package system.Runtime.CompilerServices;

import clr.System.ArrayOps.ArrayMethods;
import clr.compiler.ITypeable;

import java.io.Serializable;

import system.ClrUInt16Array;
import system.ClrUInt32Array;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.MultiDimArray;
import system.ValueType;

public class RuntimeHelpers extends system.Object implements Serializable
{
    /**
     * Value types other than enums are returned as clones, so the caller gets an independent copy;
     * enums and reference objects are returned as they are.
     */
    public static Object GetObjectValue(Object obj)
    {
        if ((obj instanceof ValueType) && !(obj instanceof system.Enum))
            return ((ValueType) obj).clone();
        else
            return obj;
    }

    /**
     * Fixed at 12: an 8-byte object header plus a 4-byte length.
     */
    public static int get_OffsetToStringData()
    {
        final int arrayObjectHeaderSize = 4 * 2;
        final int arrayLengthSize = 4;
        return (arrayObjectHeaderSize + arrayLengthSize);
    }

    public static void InitializeArray(Object array, String valueAsString)
            throws IllegalArgumentException, Exception
    {
        InitializeArray(array, valueAsString, 0);
    }

    /**
     * Picks the typed overload by element type code. Unsigned wrapper arrays are unwrapped to
     * their backing Java arrays, and a multi-dimensional array recurses on its underlying array.
     * Returns the characters consumed; any other type code throws.
     */
    private static int InitializeArray(Object array, String val, int ind)
            throws IllegalArgumentException
    {
        switch (ArrayMethods.getArrayElemTypeCode(array))
        {
            case 3:
                return RuntimeHelpers.InitializeArray((boolean[]) array, val, ind);
            case 4:
                return RuntimeHelpers.InitializeArray((char[]) array, val, ind);
            case 5:
                return RuntimeHelpers.InitializeArray((byte[]) array, val, ind);
            case 6:
                return RuntimeHelpers.InitializeArray(((ClrUInt8Array) array).getArray(), val, ind);
            case 7:
                return RuntimeHelpers.InitializeArray((short[]) array, val, ind);
            case 8:
                return RuntimeHelpers.InitializeArray(((ClrUInt16Array) array).getArray(), val, ind);
            case 9:
                return RuntimeHelpers.InitializeArray((int[]) array, val, ind);
            case 10:
                return RuntimeHelpers.InitializeArray(((ClrUInt32Array) array).getArray(), val, ind);
            case 11:
                return RuntimeHelpers.InitializeArray((long[]) array, val, ind);
            case 12:
                return RuntimeHelpers.InitializeArray(((ClrUInt64Array) array).getArray(), val, ind);
            case 13:
                return RuntimeHelpers.InitializeArray((float[]) array, val, ind);
            case 14:
                return RuntimeHelpers.InitializeArray((double[]) array, val, ind);
            case 21:
                // Converting multi dimensional arrays to Java array
                Object a = ((MultiDimArray) array).getArray();

                return RuntimeHelpers.InitializeArray(a, val, ind);
            default:
                throw new IllegalArgumentException(
                        "Object is not an array of basic numeric type.");
        }

    }

    /**
     * Fills no more elements than both the array and the remaining string allow; with arrLen 2, a
     * 16-character string, ind 0 and elemSize 4, strLen is 16 / 8 = 2, so 2 elements. Leftover
     * array elements stay untouched, and a partial trailing element is dropped.
     */
    private static int ComputeInitLen(int arrLen, String s, int ind, int elemSize)
    {
        // Each byte of an element is encoded as 2 chars
        int strLen = (s.length() - ind) / (elemSize * 2);
        return arrLen < strLen ? arrLen : strLen;
    }

    /**
     * Only subtracts '0', so each 4-bit nibble is expected as the character '0' plus its value.
     */
    private static int Convert2Byte(char digit)
    {
        return digit - '0';
    }

    // The layout is little endian
    private static long ReadNumber(String s, int start, int index, int elemSize)
    {
        // Element index begins at start + index * elemSize * 2; each byte is a high nibble then a
        // low nibble, and byte i is shifted left by 8 * i. With elemSize 2, the characters 3, 4,
        // 1, 2 give bytes 0x34 and 0x12, so 0x1234.
        long result = 0;

        // Each byte of an element is encoded as 2 chars
        int i = 0;
        for (int j = index * elemSize * 2; i < elemSize; i++, j += 2)
        {
            long hi = Convert2Byte(s.charAt(start + j));
            long lo = Convert2Byte(s.charAt(start + j + 1));
            result += ((hi << 4) + lo) << (8 * i);
        }

        return result;
    }

    /**
     * Any nonzero byte becomes true; this and each overload below return len * ELEM_SIZE * 2, the
     * number of characters used.
     */
    private static int InitializeArray(boolean[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 1;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = ((ReadNumber(value, ind, i, ELEM_SIZE)) != 0);
        return len * ELEM_SIZE * 2;
    }

    /**
     * Narrowing casts keep only the low bits of the decoded value, so this and the other integer
     * overloads store the raw little-endian bit pattern.
     */
    private static int InitializeArray(byte[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 1;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = (byte) ReadNumber(value, ind, i, ELEM_SIZE);
        return len * ELEM_SIZE * 2;
    }

    private static int InitializeArray(char[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 2;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = (char) ReadNumber(value, ind, i, ELEM_SIZE);
        return len * ELEM_SIZE * 2;
    }

    private static int InitializeArray(short[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 2;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = (short) ReadNumber(value, ind, i, ELEM_SIZE);
        return len * ELEM_SIZE * 2;
    }

    private static int InitializeArray(int[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 4;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = (int) ReadNumber(value, ind, i, ELEM_SIZE);
        return len * ELEM_SIZE * 2;
    }

    private static int InitializeArray(long[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 8;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = ReadNumber(value, ind, i, ELEM_SIZE);
        return len * ELEM_SIZE * 2;
    }

    /**
     * The four decoded bytes are taken as the float's IEEE 754 bit pattern, not as a number to
     * convert.
     */
    private static int InitializeArray(float[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 4;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = Float.intBitsToFloat((int) ReadNumber(value, ind, i,
                    ELEM_SIZE));
        return len * ELEM_SIZE * 2;
    }

    /**
     * The eight decoded bytes are taken as the double's IEEE 754 bit pattern.
     */
    private static int InitializeArray(double[] array, String value, int ind)
            throws IllegalArgumentException
    {
        final int ELEM_SIZE = 8;
        int len = ComputeInitLen(array.length, value, ind, ELEM_SIZE);
        for (int i = 0; i < len; i++)
            array[i] = Double.longBitsToDouble(ReadNumber(value, ind, i, ELEM_SIZE));
        return len * ELEM_SIZE * 2;
    }
    
    
    /**
     * Demonstration entry point: it fills a two-element int array from a literal, then prints
     * Integer.MAX_VALUE and both elements.
     */
    public static void main(String[] args)
    {
        try
        {
            int[] arr = {0,0};
            InitializeArray(arr, "1400000048?4????");
            System.out.println(Integer.MAX_VALUE);
            System.out.println(arr[0]);
            System.out.println(arr[1]);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public RuntimeHelpers(ITypeable handle)
    {
    }

    public RuntimeHelpers()
    {
    }
}

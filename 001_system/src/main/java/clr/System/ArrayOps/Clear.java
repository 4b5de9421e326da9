package clr.System.ArrayOps;

import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.ClrUInt16Array;
import system.ClrUInt32Array;
import system.ClrUInt64Array;
import system.ClrUInt8Array;
import system.Environment;
import system.MultiDimArray;
import system.ValueType;

public class Clear extends ArrayMethods {

    public Clear(ITypeable iTypeable) {
        super(iTypeable);
    }

    public Clear() {}
    
	public static void Clear(Object arr, int ind, int len) {
		testNullArg(arr);
		int ElemTypeCode = getArrayElemTypeCode(arr);
        switch (ElemTypeCode) {
		case 1:
			Clear((Object[])arr, ind, len); break;
		case 5:
			Clear((byte[])arr, ind, len); break;
		case 9:
			Clear((int[])arr, ind, len); break;
		case 4:
			Clear((char[])arr, ind, len); break;
		case 6:
			Clear((ClrUInt8Array)arr, ind, len); break;
		case 3:
			Clear((boolean[])arr, ind, len); break;
		case 7:
			Clear((short[])arr, ind, len); break;
		case 11:
			Clear((long[])arr, ind, len); break;
		case 13:
			Clear((float[])arr, ind, len); break;
		case 14:
			Clear((double[])arr, ind, len); break;
		case 8:
			Clear((ClrUInt16Array)arr, ind, len); break;
		case 10:
			Clear((ClrUInt32Array)arr, ind, len); break;
		case 12:
			Clear((ClrUInt64Array)arr, ind, len); break;
        case ExtTypeCode.ValueType:
            Clear((ValueType[])arr, ind, len); break;
        case ExtTypeCode.MultiDimArray:
            Clear((MultiDimArray)arr, ind, len); break;
		default: 
			throw new ArgumentException("The argument is not an array");
		}
	}

	public static void Clear(Object[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, null);
	}

	public static void Clear(boolean[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, false);
	}

	public static void Clear(char[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, '\u0000');
	}

	public static void Clear(byte[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, (byte)0);
	}

	public static void Clear(ClrUInt8Array arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.getLength(), index, length);     			
		java.util.Arrays.fill(arr.getArray(), index, index + length, (byte)0);
	}

	public static void Clear(short[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, (short)0);
	}

	public static void Clear(ClrUInt16Array arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.getLength(), index, length);     			
		java.util.Arrays.fill(arr.getArray(), index, index + length, (short)0);
	}

	public static void Clear(int[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, 0);
	}

	public static void Clear(ClrUInt32Array arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.getLength(), index, length);     			
		java.util.Arrays.fill(arr.getArray(), index, index + length, 0);
	}

	public static void Clear(long[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, 0L);
	}

	public static void Clear(ClrUInt64Array arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.getLength(), index, length);     			
		java.util.Arrays.fill(arr.getArray(), index, index + length, 0L);
	}
	
	public static void Clear(float[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, 0.0f);
	}
	
	public static void Clear(double[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		java.util.Arrays.fill(arr, index, index + length, 0.0);
	}
	
	public static void Clear(ValueType[] arr, int index, int length) {		
		testNullArg(arr);
		testArgs(arr.length, index, length);     			
		int end = index + length;
        for (int i = index; i < end; i++) {
            arr[i].__ZeroInit__();
        }
	}
	
    public static void Clear(MultiDimArray arr, int index, int length) {     
        testNullArg(arr);
        testArgs(arr.getLength(), index, length);               
        Clear(arr.getArray(), index, length);
    }
    
    private static void testArgs(int arr_length, int index, int length) {
		if (index < 0 || length < 0) {
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
		}
		if (arr_length - index < length) {
			throw new ArgumentException(Environment.GetResourceString("Argument_InvalidOffLen"));		
		}
	}
	
	private static void testNullArg(Object arr) {
		if (arr == null) {
			throw new ArgumentNullException("array");
		}
	}
}

/*
 * Emulates byte-level access to primitive arrays by treating each element as its bytes, least
 * significant first, so arrays of any supported element type can be read, written and copied one
 * byte at a time. BlockCopy, GetByte, SetByte and ByteLength each pass the array through
 * checkArray first, which unwraps ClrUArray holders and rejects anything that is not a primitive
 * array. A byte position is mapped to an element and a byte inside it using the width from
 * getMemorySize. getByte and getNewValue then read or replace that byte within the element's
 * integer bits. Wrapper classes are loaded lazily and cached in static fields shared by every
 * method.
 */
package system;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

public final class Buffer extends Object
{
  /**
   * Both constructors do nothing and the ITypeable argument is ignored, because all behaviour
   * lives in static methods.
   */
  public Buffer() {
  }

  public Buffer(ITypeable iTypeable) {
  }
  
    /**
     * Copies count bytes from byte position srcOffset of src to byte position dstOffset of dst,
     * with positions sized as ByteLength sizes them. It takes one of three paths: a straight copy
     * when both arrays share a one-byte element type, a whole-element copy when both share a type
     * and the offsets and count are all multiples of its width, and otherwise a byte-by-byte loop.
     */
    public static void BlockCopy(java.lang.Object src, int srcOffset, java.lang.Object dst, int dstOffset, int count)
    {
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }
        if (dstOffset < 0)
        {
            throw new ArgumentOutOfRangeException("dstOffset", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }
        if (srcOffset < 0)
        {
            throw new ArgumentOutOfRangeException("srcOffset", Environment.GetResourceString("ArgumentOutOfRange_NeedNonNegNum"));
        }
        // Reassigned so that a ClrUArray is replaced by its inner array; the component-type checks
        // below must see the real array, not the holder.
        src = checkArray(src);
        dst = checkArray(dst);
        // Bounds are measured in bytes, not elements: for an int[3], which is 12 bytes, srcOffset
        // 10 with count 4 fails because 14 exceeds 12.
        if ((srcOffset + count) > ByteLength(src) || (dstOffset + count) > ByteLength(dst))
        {
            throw new ArgumentException(Environment.GetResourceString("Argument_InvalidOffLen"));
        }
        Class srcClass = src.getClass().getComponentType();
        Class dstClass = dst.getClass().getComponentType();
       // With one-byte elements on both sides, byte positions equal element indexes, so no
       // conversion is needed.
       if ((srcClass == dstClass) && isByteSizeArray(srcClass))
       {
            System.arraycopy(src, srcOffset, dst, dstOffset, count);
            return;
       }
       // Differing element types skip this path and always reach the byte loop below.
       if (srcClass == dstClass)
       {
           int memorySize = getMemorySize(srcClass);
           
           // whole elements can be copied directly when everything is element-aligned
           if ( (srcOffset%memorySize == 0) &&  (dstOffset%memorySize == 0) && (count%memorySize == 0))
           {
               // For two int arrays with srcOffset 8, dstOffset 4 and count 12, all three are
               // multiples of 4, so src elements 2 to 4 go to dst elements 1 to 3.
               System.arraycopy(src, srcOffset/memorySize, dst, dstOffset/memorySize, count/memorySize);
               return;
           }
         
       }
       
        // Fallback for mixed types or unaligned ranges, running forward from the lowest position.
        // Each byte is read from its source element and written into its destination element, so
        // every step is a read-modify-write of one destination element.
        for (int i = 0; i < count; i++)
        {
            // The cast keeps the low eight bits of the 0 to 255 value that getByte yields for
            // multi-byte types.
            byte current = (byte)GetByte(src, srcOffset + i, srcClass);
            SetByte(dst, dstOffset + i, current, dstClass);
        }
    }
  
    /**
     * True for boolean and byte and for the ClrBoolean, ClrByte and ClrSByte wrappers. The
     * primitive test comes first, so a wrapper class is loaded only when that test fails.
     */
    private static boolean isByteSizeArray(Class srcClass)
    {
        if (srcClass.equals(boolean.class) || srcClass.equals((clrBooleanClass != null)?clrBooleanClass:(clrBooleanClass = loadClass("system.ClrBoolean"))))
            return true;
        
        if (srcClass.equals(byte.class) || srcClass.equals((clrByteClass != null)?clrByteClass:(clrByteClass = loadClass("system.ClrByte"))))
            return true;
        
         if (srcClass.equals((clrSByteClass != null)?clrSByteClass:(clrSByteClass = loadClass("system.ClrSByte"))))
            return true;
        
         return false;
    }
  
    /**
     * Gives the byte width of one element: 1 for the boolean and byte types, 2 for the short and
     * char types, and 4 for the int and float types. Every other class, including long, double and
     * the 64-bit wrappers, falls through to 8.
     */
    private static int getMemorySize(Class elementClass)
    {
        if (elementClass.equals((clrBooleanClass != null)?clrBooleanClass:(clrBooleanClass = loadClass("system.ClrBoolean"))) || elementClass.equals(boolean.class))
            return 1;
        
        if (elementClass.equals((clrByteClass != null)?clrByteClass:(clrByteClass = loadClass("system.ClrByte"))))
            return 1;
        
         if (elementClass.equals((clrSByteClass != null)?clrSByteClass:(clrSByteClass = loadClass("system.ClrSByte"))) || elementClass.equals(byte.class))
            return 1;
        
         if (elementClass.equals((clrInt16Class != null)?clrInt16Class:(clrInt16Class = loadClass("system.ClrInt16"))) || elementClass.equals(short.class))
             return 2;
         
         if (elementClass.equals((clrUInt16Class != null)?clrUInt16Class:(clrUInt16Class = loadClass("system.ClrUInt16"))))
             return 2;
         
          if (elementClass.equals((clrInt32Class != null)?clrInt32Class:(clrInt32Class = loadClass("system.ClrInt32"))) || elementClass.equals(int.class))
             return 4;
         
          if (elementClass.equals((clrUInt32Class != null)?clrUInt32Class:(clrUInt32Class = loadClass("system.ClrUInt32"))))
              return 4;
         
          if (elementClass.equals((clrCharClass != null)?clrCharClass:(clrCharClass = loadClass("system.ClrChar"))) || elementClass.equals(char.class))
             return 2;
         
          if (elementClass.equals((clrSingleClass != null)?clrSingleClass:(clrSingleClass = loadClass("system.ClrSingle"))) || elementClass.equals(float.class))
             return 4;
          
         return 8;
    }
    /**
     * Lazily filled cache of wrapper classes shared by every check here. Each field is set by
     * loadClass the first time a comparison needs it and reused afterwards.
     */
    static Class clrBooleanClass, clrByteClass, clrSByteClass, clrInt16Class, clrUInt16Class,clrInt32Class, clrUInt32Class, clrCharClass, clrSingleClass, clrInt64Class, clrUInt64Class;
    
    /**
     * Finds the element that holds byte position index (index divided by the element width) and
     * the byte within it (the remainder), then extracts that byte with getByte. For int[]
     * {0x11223344}, index 1 gives element 0, shift 1 and the result 0x33. Element classes not
     * listed end in NotSupportedException.
     */
    private static int GetByte(java.lang.Object array, int index, Class elementClass)
    {
        if (elementClass.equals(boolean.class))
        {
            boolean[] boolArr = (boolean[])array;
            // A boolean element maps to the ClrBoolean.True or ClrBoolean.False constant.
            return boolArr[index] ? ClrBoolean.True :ClrBoolean.False;
        }
        if(elementClass.equals((clrBooleanClass != null)?clrBooleanClass:(clrBooleanClass = loadClass("system.ClrBoolean"))))
        {
            ClrBoolean clrBool = (ClrBoolean)ArrayStaticWrapper.GetValue(array, index);
            return clrBool.ToInt32(null);
        }
        if (elementClass.equals(byte.class))
        {
            byte[] byteArr = (byte[])array;
            return Convert.ToInt32$I$Convert$UB$(byteArr[index]);
        }
        if(elementClass.equals((clrByteClass != null)?clrByteClass:(clrByteClass = loadClass("system.ClrByte"))))
        {
            return ((ClrByte)ArrayStaticWrapper.GetValue(array, index)).ToInt32(null);
        }
        if(elementClass.equals((clrSByteClass != null)?clrSByteClass:(clrSByteClass = loadClass("system.ClrSByte"))))
        {
            return ((ClrSByte)ArrayStaticWrapper.GetValue(array, index)).ToInt32(null);
        }
        if (elementClass.equals(short.class))
        {
            short[] shortArr = (short[])array;
            // Two bytes per short, so index 3 reads the high byte of element 1.
            int newIndex = index/2;
            int shift = index%2;
            int newValue = ((int)shortArr[newIndex]);
            return getByte(newValue, shift);
        }
        if(elementClass.equals((clrInt16Class != null)?clrInt16Class:(clrInt16Class = loadClass("system.ClrInt16"))))
        {
            ClrInt16[] clrInt16Arr = (ClrInt16[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrInt16Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
        if(elementClass.equals((clrUInt16Class != null)?clrUInt16Class:(clrUInt16Class = loadClass("system.ClrUInt16"))))
        {
            ClrUInt16[] clrUInt16Arr = (ClrUInt16[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrUInt16Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
         if (elementClass.equals(int.class))
        {
            int[] intArr = (int[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = (intArr[newIndex]);
            
            return getByte(newValue, shift);
        }
        
        if(elementClass.equals((clrInt32Class != null)?clrInt32Class:(clrInt32Class = loadClass("system.ClrInt32"))))
        {
            ClrInt32[] clrInt32Arr = (ClrInt32[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = clrInt32Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
        
         if(elementClass.equals((clrUInt32Class != null)?clrUInt32Class:(clrUInt32Class = loadClass("system.ClrUInt32"))))
        {
            ClrUInt32[] clrUInt32Arr = (ClrUInt32[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = clrUInt32Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
        
         if (elementClass.equals(long.class))
        {
            long[] longArr = (long[])array;
            int newIndex = index/8;
            int shift = index%8;
            // Long elements stay long so that shifts 4 to 7 still reach the upper 32 bits.
            long newValue = (longArr[newIndex]);
            return getByte(newValue, shift);
        }
         
         if(elementClass.equals((clrInt64Class != null)?clrInt64Class:(clrInt64Class = loadClass("system.ClrInt64"))))
        {
            ClrInt64[] clrInt64Arr = (ClrInt64[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = clrInt64Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
         if(elementClass.equals((clrUInt64Class != null)?clrUInt64Class:(clrUInt64Class = loadClass("system.ClrUInt64"))))
        {
            ClrUInt64[] clrUInt64Arr = (ClrUInt64[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = clrUInt64Arr[newIndex].getValue();
            return getByte(newValue, shift);
        }
         
         if (elementClass.equals(char.class))
        {
            char[] charArr = (char[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = ((int)charArr[newIndex]);
            return getByte(newValue, shift);
        }
        if(elementClass.equals((clrCharClass != null)?clrCharClass:(clrCharClass = loadClass("system.ClrChar"))))
        {
            ClrChar[] clrCharArr = (ClrChar[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrCharArr[newIndex].getValue();
            return getByte(newValue, shift);
        }
        if (elementClass.equals(float.class))
        {
            float[] floatArr = (float[])array;
            int newIndex = index/4;
            int shift = index%4;
            // Float and double bytes come from their raw bit patterns, so NaN values are read as
            // stored rather than collapsed to one canonical NaN.
            int newValue = Float.floatToRawIntBits(floatArr[newIndex]);
            return getByte(newValue, shift);
        }
        if (elementClass.equals(double.class))
        {
            double[] doubleArr = (double[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = Double.doubleToRawLongBits(doubleArr[newIndex]);
            return getByte(newValue, shift);
        }
       
        throw new NotSupportedException();
    }

    /**
     * Checks and unwraps the array and rejects any index outside 0 to ByteLength-1, then reads
     * through the type dispatch above. For multi-byte element types the result lies in 0 to 255.
     */
    public static int GetByte(java.lang.Object array, int index)
    {
        array = checkArray(array);
        if (index < 0 || index >= ByteLength(array))
        {
            throw new ArgumentOutOfRangeException("index");
        }
        
        
        Class elementClass = array.getClass().getComponentType();
        return GetByte(array, index, elementClass);
    }

    // replaces the byte at position 'shift' (0 = least significant) of oldValue with value
    private static long getNewValue(long oldValue, int shift, byte value)
    {
       long mask = 0;
       // Masking with 255 stops a negative byte from sign-extending: value -1 becomes 0xff rather
       // than all ones, so only the target byte changes.
       long updateValue = value & 255;
       
       // For oldValue 0x1234, shift 1 and value 0xAB, the mask clears bits 8 to 15 and leaves
       // 0x0034, and the OR gives 0xAB34.
       switch(shift)
       {
           case 0: mask = 0xffff_ffff_ffff_ff00L;
                   oldValue = (oldValue & mask )| (updateValue );
                   break;
           case 1: mask = 0xffff_ffff_ffff_00ffL;
                   oldValue = (oldValue & mask )| (updateValue << 8);
                   break;
           case 2: mask = 0xffff_ffff_ff00_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 16);
                   break;
           case 3: mask = 0xffff_ffff_00ff_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 24);
                   break;
           case 4: mask = 0xffff_ff00_ffff_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 32);
                   break;
           case 5: mask = 0xffff_00ff_ffff_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 40);
                   break;
           case 6: mask = 0xff00_ffff_ffff_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 48);
                   break;
           case 7: mask = 0x00ff_ffff_ffff_ffffL;
                   oldValue = (oldValue & mask )| (updateValue << 56);
                   break;
           // Shifts outside 0 to 7 return oldValue unchanged.
           default: break;
       }
       
       return oldValue;
    }
   
    /**
     * Extracts byte number shift, counted from the least significant, as a value from 0 to 255;
     * shifts outside 0 to 7 give 0. The unsigned shift keeps a negative top byte from
     * sign-extending, so an int of -1 widened to long still yields 0xff at shift 3.
     */
    private static int getByte(long value, int shift)
    {
       long mask = 0xff;
       long answer = 0;
       
       switch(shift)
       {
           case 0: answer = value & mask;
                   break;
           case 1: answer = (value & (mask << 8)) >>> 8;
                   break;
           case 2: answer = (value & (mask << 16)) >>> 16;
                   break;
           case 3: answer = (value & (mask << 24)) >>> 24;
                   break;
           case 4: answer = (value & (mask << 32)) >>> 32;
                   break;
           case 5: answer = (value & (mask << 40)) >>> 40;
                   break;
           case 6: answer = (value & (mask << 48)) >>> 48;
                   break;
           case 7: answer = (value & (mask << 56)) >>> 56;
                   break;
           default: break;
       }
       
       return (int)answer;
    }
    
    /**
     * Writes value at byte position index by reading the containing element, replacing one of its
     * bytes through getNewValue and storing the result, so the element's other bytes are kept.
     * Boolean types accept only 0 or 1 and throw NotSupportedException otherwise; element classes
     * not listed throw it too.
     */
    private static void SetByte(java.lang.Object array, int index, byte value, Class elementClass)
    {
        if (elementClass.equals(boolean.class))
        {
            if (value > 1 || value < 0)
                throw new NotSupportedException();
            
            boolean[] boolArr = (boolean[])array;
            // Only a value equal to ClrBoolean.True gives true; any other accepted value stores
            // false.
            boolArr[index] =  value == ClrBoolean.True;
            return;
        }
        if(elementClass.equals((clrBooleanClass != null)?clrBooleanClass:(clrBooleanClass = loadClass("system.ClrBoolean"))))
        {
            if (value > 1 || value < 0)
                throw new NotSupportedException();
            ClrBoolean clrBoolean = (value == ClrBoolean.True)? ClrBoolean.TRUE: ClrBoolean.FALSE;
            ArrayStaticWrapper.SetValue(array, clrBoolean, index);
            return;
        }
        
        if (elementClass.equals(byte.class))
        {
            byte[] byteArr = (byte[])array;
            byteArr[index] = value;
            return;
        }
        
        if(elementClass.equals((clrByteClass != null)?clrByteClass:(clrByteClass = loadClass("system.ClrByte"))))
        {
            // One-byte wrapper types store a new wrapper built from the value, whereas the wider
            // wrappers below are changed in place through setValue.
            ClrByte clrByte = new ClrByte(value);
           
            ArrayStaticWrapper.SetValue(array, clrByte, index);
            return;
        }
        
         if(elementClass.equals((clrSByteClass != null)?clrSByteClass:(clrSByteClass = loadClass("system.ClrSByte"))))
        {
            ClrSByte clrSByte = new ClrSByte(value);
            
            ArrayStaticWrapper.SetValue(array, clrSByte, index);
            return;
        }
        
          if (elementClass.equals(short.class))
        {
            short[] shortArr = (short[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = ((int)shortArr[newIndex]);
            // The cast back to short drops the sign-extended upper bits. Element 0x8034 widens to
            // 0xFFFF8034, writing 0xAB at shift 0 gives 0xFFFF80AB, and the cast restores 0x80AB.
            shortArr[newIndex] = (short)getNewValue(newValue, shift, value);
            return;
        }
          
          if(elementClass.equals((clrInt16Class != null)?clrInt16Class:(clrInt16Class = loadClass("system.ClrInt16"))))
        {
            ClrInt16[] clrInt16Arr = (ClrInt16[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrInt16Arr[newIndex].getValue();
            // The wrapper object held in the array is mutated, not replaced.
            clrInt16Arr[newIndex].setValue((int) getNewValue(newValue, shift, value));
            return;
        }
          
         if(elementClass.equals((clrUInt16Class != null)?clrUInt16Class:(clrUInt16Class = loadClass("system.ClrUInt16"))))
        {
            ClrUInt16[] clrUInt16Arr = (ClrUInt16[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrUInt16Arr[newIndex].getValue();
            clrUInt16Arr[newIndex].setValue((int) getNewValue(newValue, shift, value));
            return;
        }
        
             if (elementClass.equals(int.class))
        {
            int[] intArr = (int[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue =intArr[newIndex];
            intArr[newIndex] = (int)getNewValue(newValue, shift, value);
            
            return;
        }
             
          if(elementClass.equals((clrInt32Class != null)?clrInt32Class:(clrInt32Class = loadClass("system.ClrInt32"))))
        {
            ClrInt32[] clrInt32Arr = (ClrInt32[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = clrInt32Arr[newIndex].getValue();
            clrInt32Arr[newIndex].setValue((int) getNewValue(newValue, shift, value));
            return;
        }
          
           if(elementClass.equals((clrUInt32Class != null)?clrUInt32Class:(clrUInt32Class = loadClass("system.ClrUInt32"))))
        {
            ClrUInt32[] clrUInt32Arr = (ClrUInt32[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = clrUInt32Arr[newIndex].getValue();
            clrUInt32Arr[newIndex].setValue((int) getNewValue(newValue, shift, value));
            return;
        }
    
        
          if (elementClass.equals(long.class))
        {
            long[] longArr = (long[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = (longArr[newIndex]);
            longArr[newIndex] = getNewValue(newValue, shift, value);
            return;
        }
          
          if(elementClass.equals((clrInt64Class != null)?clrInt64Class:(clrInt64Class = loadClass("system.ClrInt64"))))
        {
            ClrInt64[] clrInt64Arr = (ClrInt64[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = clrInt64Arr[newIndex].getValue();
            clrInt64Arr[newIndex].setValue( getNewValue(newValue, shift, value));
            return;
        }
          
           if(elementClass.equals((clrUInt64Class != null)?clrUInt64Class:(clrUInt64Class = loadClass("system.ClrUInt64"))))
        {
            ClrUInt64[] clrUInt64Arr = (ClrUInt64[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = clrUInt64Arr[newIndex].getValue();
            clrUInt64Arr[newIndex].setValue( getNewValue(newValue, shift, value));
            return;
        }
          
           if (elementClass.equals(char.class))
        {
            char[] charArr = (char[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = ((int)charArr[newIndex]);
            charArr[newIndex] = (char)getNewValue(newValue, shift, value);
            return;
        }
          
         if(elementClass.equals((clrCharClass != null)?clrCharClass:(clrCharClass = loadClass("system.ClrChar"))))
        {
            ClrChar[] clrCharArr = (ClrChar[])array;
            int newIndex = index/2;
            int shift = index%2;
            int newValue = clrCharArr[newIndex].getValue();
            clrCharArr[newIndex].setValue((int) getNewValue(newValue, shift, value));
            return;
        }
        if (elementClass.equals(float.class))
        {
            float[] floatArr = (float[])array;
            int newIndex = index/4;
            int shift = index%4;
            int newValue = Float.floatToRawIntBits(floatArr[newIndex]);
            // The edited raw bits are turned back into a float; the double branch below does the
            // same with a long.
            floatArr[newIndex] = Float.intBitsToFloat((int)getNewValue(newValue, shift, value));
            return;
        }
        if (elementClass.equals(double.class))
        {
            double[] doubleArr = (double[])array;
            int newIndex = index/8;
            int shift = index%8;
            long newValue = Double.doubleToRawLongBits(doubleArr[newIndex]);
            doubleArr[newIndex] = Double.longBitsToDouble(getNewValue(newValue, shift, value));
            return;
        }
        throw new NotSupportedException();
    }

    /**
     * Validates like the public GetByte, requiring 0 <= index < ByteLength(array), then dispatches
     * on the unwrapped array's element type.
     */
    public static void SetByte(java.lang.Object array, int index, byte value)
    {
        array = checkArray(array);
        if (index < 0 || index >= ByteLength(array))
        {
            throw new ArgumentOutOfRangeException("index");
        }
       Class elementClass = array.getClass().getComponentType();
       
       SetByte(array, index, value, elementClass);
    }

    /**
     * Element count times element width: an int[5] gives 20 and a long[3] gives 24. A ClrUArray is
     * measured through its inner array.
     */
    public static int ByteLength(java.lang.Object array)
    {
        array = checkArray(array);
       Class elementClass = array.getClass().getComponentType();
       return ArrayStaticWrapper.get_Length(array) * getMemorySize(elementClass) ;
    }

    /**
     * Null raises ArgumentNullException. A ClrUArray is replaced by its inner array with no
     * further checks. Anything else must be an array whose component type
     * ObjectStaticWrapper.GetType reports as primitive, or ArgumentException is thrown.
     */
    private static java.lang.Object checkArray(java.lang.Object array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        if (array instanceof ClrUArray)
        {
            array = ((ClrUArray)array).getArrayAsObject();
        }
        else if (!ObjectStaticWrapper.GetType(array).get_IsArray() || !ObjectStaticWrapper.GetType(array.getClass().getComponentType()).get_IsPrimitive())
        {
            throw new ArgumentException(Environment.GetResourceString("Arg_MustBePrimArray"));
        }
        return array;
    }
    
     /**
      * ClassNotFoundException is a checked exception, so it is rethrown as the unchecked
      * NoClassDefFoundError, which lets the inline cache lookups call this without a throws
      * clause.
      */
     static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

package clr.System;

import clr.compiler.ITypeable;

import java.util.ArrayList;
import java.util.Arrays;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.CharEnumerator;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt32;
import system.ClrUInt64;
import system.Convert;
import system.DateTime;
import system.Decimal;
import system.Environment;
import system.Globalization.CultureInfo;
import system.IFormatProvider;
import system.LocalDataStoreSlot;
import system.NullReferenceException;
import system.ResMgr;
import system.Type;
import system.Text.StringBuilder;
import system.Threading.Thread;

public class StringStaticWrapper {
	public static String Empty = "";
    private static String _whiteSpace = " \t\n\r\f";

    public static final String END_OF_STRING = "\u0000";
    private static StringBuilderTLS STRING_BUFFER_TLS = new StringBuilderTLS();
    
    private static final char[] WHITE_CHARS_ARRAY = _whiteSpace.toCharArray();
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    private static final String[] STRING_ARRAY_WITH_EMPTY = new String[] { "" }; 

    /**
     * Throw ArgumentOutOfRangeException on negative count exception message. 
     */
    private static final String NEGATIVE_COUNT_EXCEPTION = "Count must be non negative."; 
    
    public StringStaticWrapper(ITypeable iTypeable) {
    }

    public StringStaticWrapper() {
	}

	public static String StringCastClass(Object ref) throws ClassCastException {
        return (String)ref;
    }
	
    public static String StringIsInstOf(Object ref) {
        if (ref instanceof String)
            return (String)ref;
        return null;
    }
    
    public static String StringCtor() {
        return new String();
    }
    
    public static String StringCtor(char[] arr) {
        if (arr == null) {
            return Empty;
        }
        return new String(arr);
    }
    
    public static String StringCtor(char c, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException(NEGATIVE_COUNT_EXCEPTION);
        }
        
        char[] arr = new char[count];
        
        while(--count >= 0) {
            arr[count] = c;
        }
        
        return new String(arr);            
    }
    
    public static String StringCtor(char[] arr, int beginIndex, int count) {
        if (arr == null) {
            throw new ArgumentNullException("String initializing array must not be null");
        }
        try {
            return new String(arr, beginIndex, count);
        } catch (Exception ex) {
            /*
             * Covers both System.ArgumentOutOfRangeException and
             * java.lang.ArrayIndexOutOfBoundsException conditions.  
             */
            throw new ArgumentOutOfRangeException(ex.getMessage());
        }
    }
    public static String Join(String separator, String[] value)  {
    	if (value == null)
            throw new ArgumentNullException("value");
        return Join(separator, value, 0, value.length);
    }
    public static String Join(String separator, String[] value, int startIndex, int count) {
    	if (value == null)
            throw new IllegalArgumentException("The array of String is null reference");
    	int len = value.length;
        if (startIndex > len || count > len || startIndex + count > len)
            throw new ArgumentOutOfRangeException("startIndex", "Index and count must refer to a location " +
            		"within the buffer.");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex","StartIndex cannot be less than zero.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count","Count cannot be less than zero.");
        if (count == 0 || len == 0)
            return Empty;
        
        int endIndex = startIndex + count;
        int totalSize = 0;
        
        // Calculate total string buffer size 
        for (int i = startIndex; i < endIndex; i++) {
            if (value[i] != null)
                totalSize += value[i].length();
        }
        
        if (separator != null) {
            totalSize += count * separator.length();
        }
        
        StringBuffer sb = new StringBuffer(totalSize);
        
        // Join; null elements contribute nothing but keep their separator
        for (int i = startIndex; i < endIndex - 1; i++) {
            if (value[i] != null)
            sb.append(value[i]);
            if (separator != null)
                sb.append(separator);
        }
        if (value[endIndex - 1] != null)
        sb.append(value[endIndex - 1]);
        
        return sb.toString();
    }

    public static String Intern(String target) {
    	if (target == null)
    		throw new ArgumentNullException("str");
    	return target.intern();
    }

    public static int CompareOrdinal(String strA,String strB){
    	if (strA == null || strB == null){
    		if (strA == strB) return 0;
    		return strA == null ? -1:+1;
    	}else {        	
    		return strA.compareTo(strB);
    	}    	
    }
    
    public static String Concat(Object arg0) {
        return arg0 == null ? Empty : arg0.toString();
    }
    
    public static String Concat(Object[] argArr) {
        if (argArr == null)
            throw new ArgumentNullException("args");
        
        String[] stringArray = new String[argArr.length];
        
        Object o;
        
        for (int i = argArr.length - 1; i >= 0; i--) {
            o = argArr[i];
            if (o != null) {
                stringArray[i] = o.toString();
            }
        }
        
        return Concat(stringArray);
    }
    
    public static String Concat(String[] argArr) {
        
        //check of null argument
        if (argArr == null)
            throw new ArgumentNullException("args");    
            
        //calculate the total length of string buffer
        int newLength = 0;
        for (int i = argArr.length - 1; i >= 0; i--){
            if (argArr[i] != null){
                newLength += argArr[i].length();
            }
        }
        
        StringBuffer buf = new StringBuffer(newLength);
        for (int i = 0, n = argArr.length; i < n; i++){
            if (argArr[i] != null){
                buf.append(argArr[i]);
            }
        }
        
        return buf.toString();
    }
    
    public static String Concat(Object arg0, Object arg1) {
        return Concat( arg0 == null ? Empty : arg0.toString(),
                       arg1 == null ? Empty : arg1.toString());
    }

    public static String Concat(Object arg0, Object arg1, Object arg2) {
        return Concat( arg0 == null ? Empty : arg0.toString(),
                       arg1 == null ? Empty : arg1.toString(),
                       arg2 == null ? Empty : arg2.toString());
    }
    
    public static String Concat(String beginStr, String str) {

        if (beginStr == null) {
            return (str != null) ? str : Empty;
        }
        if (str == null)
            return beginStr;
        else {
            StringBuffer sb = new StringBuffer((str.length() + beginStr.length()));
            sb.append(beginStr);
            sb.append(str);
            return sb.toString();
        }
    }
    
    public static String Concat(String arg0, String arg1, String arg2) {
        int totalLen = 0;
        if (arg0 != null)
            totalLen += arg0.length();
        if (arg1 != null)
            totalLen += arg1.length();
        if (arg2 != null)
            totalLen += arg2.length();
        if (totalLen == 0)
            return Empty;
        
        StringBuffer sb = new StringBuffer(totalLen);
        if (arg0 != null)
            sb.append(arg0);
        if (arg1 != null)
            sb.append(arg1);
        if (arg2 != null)
            sb.append(arg2);
        
        return sb.toString();
    }
    
    public static String Concat(String arg0, String arg1, String arg2, String arg3) {
        // Concat array
        String[] argArr = new String[] { arg0, arg1, arg2, arg3 };
        return Concat(argArr);
    }
    
    public static String Copy(String target)
    {
        if (target == null)
            throw new ArgumentNullException("str");
        return new String(target);
    }
    
    public static int Compare(String strA, String strB) {
    	return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(strA, strB,0);
    }
    
    public static int Compare(String strA, String strB, boolean ignoreCase) {
    	int options = 0;
    	if (ignoreCase) options |= 1; // ignore case
    	
    	return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(strA, strB, options);
    }
    
    public static int Compare(String strA, int indexA, String strB, int indexB, int length) {
    	int strALen = length;
    	int strBLen = length;
    	
        if (strA != null) {
        	strALen = (strA.length() - indexA) < strALen ? 
            		(strA.length() - indexA) : strALen; 
        }
        if (strB != null) {
        	strBLen = (strB.length() - indexB) < strBLen? 
            		(strB.length() - indexB) : strBLen;
        }
       return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(strA, indexA, strALen, strB, indexB, strBLen, 
       		0);
    }
    
    public static int Compare(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase) {
    	int strALen = length;
    	int strBLen = length;
    	
        if (strA != null) {
        	strALen = (strA.length() - indexA) < strALen ? 
            		(strA.length() - indexA) : strALen; 
        }
        if (strB != null) {
        	strBLen = (strB.length() - indexB) < strBLen? 
            		(strB.length() - indexB) : strBLen;
        }
        int options = 0;
    	if (ignoreCase) options |= 1; // ignore case
        
        return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(strA, indexA, strALen, strB, indexB, strBLen, options);    	
    }
    
    public static int Compare(String strA, String strB, boolean ignoreCase, CultureInfo culture) {
        if (culture == null)
            throw new ArgumentNullException("culture");
       
    	int options = 0;
    	if (ignoreCase) options |= 1; // ignore case
        return culture.get_CompareInfo().Compare(strA, strB, options);
    }
    
    public static int Compare(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, CultureInfo culture) {
        if (culture == null)
            throw new ArgumentNullException("culture");
        
    	int strALen = length;
    	int strBLen = length;
    	
        if (strA != null) {
        	strALen = (strA.length() - indexA) < strALen ? 
            		(strA.length() - indexA) : strALen; 
        }
        if (strB != null) {
        	strBLen = (strB.length() - indexB) < strBLen? 
            		(strB.length() - indexB) : strBLen;
        }
        int options = 0;
    	if (ignoreCase) options |= 1; // ignore case
        
        return culture.get_CompareInfo().Compare(strA, indexA, strALen, strB, indexB, strBLen, options);    	
    }
    
    public static int CompareTo(String target, String strB) {
    	if (target == null){
    		throw new NullReferenceException();
    	}else{
    		return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(target, strB, 0);
    	}
    }
    
    public static int CompareTo(String target, Object obj) {
    	if (target == null){
    		throw new NullReferenceException();
    	}else if (obj == null){
    		return 1;
    	}else if (obj instanceof String)
    		return CultureInfo.get_CurrentCulture().get_CompareInfo().Compare(target,(String)obj,0);    	
    	else
    		throw new ArgumentException(Environment.GetResourceString("Arg_MustBeString"));
    }

    public static int CompareOrdinal(String strA,int indexA,String strB,int indexB,int length){
    	if (strA == null || strB == null){
    		if (strA == strB) return 0;
    		return strA == null ? -1:+1;
    	}else {
    		if (strA != null)
    			if (indexA > strA.length())
    		    throw new ArgumentOutOfRangeException("indexA","IndexA cannot be greater than strA length");
    		if (strB != null)
    			if (indexB > strB.length())
    		    throw new ArgumentOutOfRangeException("indexB","IndexB cannot be greater than strB length");
    		if (indexA < 0 || indexB < 0 || length < 0)
    			throw new ArgumentOutOfRangeException();
    	
    		int tmpA = strA.length() - indexA;
    		int tmpB = strB.length() - indexB;
    		if (tmpA < tmpB) {
    			if (tmpA < length) length = tmpA;
    		}else {
    			if (tmpB < length) length = tmpB;
    		}
        	
    		//Create a substring of the target and compare the prefix range
    		//of the substring with strB.
    		strA = strA.substring(indexA,indexA+length);
    		strB = strB.substring(indexB,indexB+length);
    		return strA.compareTo(strB);
    	}    	
    }

    public static boolean Equals(String a, String b) {
    	if (a == null && b == null)
    		return true;
    	if (a == null || b == null)
    		return false;
    	return a.equals(b);
    }

    public static boolean Equals(String a, Object b) {
    	if (a == null && b == null)
    		return true;
    	if (a == null || b == null)
    		return false;
    	return a.equals(b);
    }
    
    public static int GetHashCode(String target) {
        if (target == null) {
            throw new NullReferenceException();
        }
        return target.hashCode();
    }
    
	public static char get_Chars(String target,int index) {
		if (target == null) {
	        	throw new NullReferenceException();
		}
		return target.charAt(index);
	}

	public static int get_Length(String target) {
		if (target == null) {
			throw new NullReferenceException();
		}
		return target.length();
	}
	
    public static boolean EndsWith(String target, String value) {
        if (target == null) {
        	throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IsSuffix(target, value, 0);
        }
    }

    public static boolean EndsWith(String target, char value) {
        if (target == null) {
            throw new NullReferenceException();
        }

        int length = target.length();
        if (length == 0 || target.charAt(length - 1) != value) {
            return false;
        } else {
            return true;
        }
    }
    
	public static boolean equals(String target, String value) {
		if (target == null)
		        throw new NullReferenceException();
		else
		    return target.equals(value);

	}

	public static boolean equals(String target, Object value) {
		if (target == null)
		        throw new NullReferenceException();
		else
		    return target.equals(value);
	}

	// Strings are immutable, so the same instance is returned.
	public static Object Clone(String target) {
		return target;
	}

	public static void CopyTo(String target, int sourceIndex, char[] destination, int destinationIndex, int count) {
		if (target == null)
			throw new NullReferenceException();
		if (destination == null)
			throw new ArgumentNullException("destination");
		if (count<0)
			throw new ArgumentOutOfRangeException
				("count", Environment.GetResourceString
					("ArgumentOutOfRange_NegativeCount"));
		if (sourceIndex < 0)
				throw new ArgumentOutOfRangeException
					("sourceIndex", Environment.GetResourceString
					 ("ArgumentOutOfRange_Index"));
		if (count > target.length()-sourceIndex)
			throw new ArgumentOutOfRangeException
				("sourceIndex", Environment.GetResourceString
					("ArgumentOutOfRange_IndexCount"));
		if (destinationIndex > destination.length -count || destinationIndex < 0)
			throw new ArgumentOutOfRangeException
				("destinationIndex", Environment.GetResourceString
					("ArgumentOutOfRange_IndexCount"));

		target.getChars(sourceIndex,sourceIndex+count,destination,destinationIndex);
	}

	public static CharEnumerator GetEnumerator(String target) {
		return new CharEnumerator(target);
	}

	public static CharEnumerator GetEnumerator$LSystem_CharEnumerator$$$String$$(String target) {
		return new CharEnumerator(target);
	}

	public static int GetTypeCode(String target) {
		return 18; // TypeCode.String
	}

	public static int LastIndexOf(String target, char value) {

        if (target == null) {
            throw new NullReferenceException();
        } else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf$I$CompareInfo$LSystem_String$$CLSystem_Globalization_CompareOptions$$$(target, value, 0);
        }
    	
	}

	public static int LastIndexOf(String target, char value, int startIndex) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf$I$CompareInfo$LSystem_String$$CILSystem_Globalization_CompareOptions$$$(target, value, startIndex, 0);
        }
	}

	public static int LastIndexOf(String target, char value, int startIndex, int count) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf(target, value, startIndex, count,0);
        }
	}

	public static int LastIndexOf(String target, String value) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$LSystem_Globalization_CompareOptions$$$(target, value, 0);
        }
	}

	public static int LastIndexOf(String target, String value, int startIndex) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$ILSystem_Globalization_CompareOptions$$$(target, value, startIndex, 0);
        }
	}

	public static int LastIndexOf(String target, String value, int startIndex, int count) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().LastIndexOf(target, value, startIndex, count, 0);
        }
	}

	public static int IndexOf(String target, char value) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf$I$CompareInfo$LSystem_String$$CLSystem_Globalization_CompareOptions$$$(target, value, 0);
        }
	}

	public static int IndexOf(String target, char value, int startIndex) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf$I$CompareInfo$LSystem_String$$CILSystem_Globalization_CompareOptions$$$(target, value, startIndex, 0);
        }
	}

	public static int IndexOf(String target, char value, int startIndex, int count) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf (target, value, startIndex, count, 0);
        }
	}

	public static int IndexOf(String target, String value) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$LSystem_Globalization_CompareOptions$$$(target, value, 0);
        }
	}

	public static int IndexOf(String target, String value, int startIndex) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf$I$CompareInfo$LSystem_String$$LSystem_String$$ILSystem_Globalization_CompareOptions$$$(target, value, startIndex, 0);
        }
	}

	public static int IndexOf(String target, String value, int startIndex, int count) {
        if (target == null) {
            throw new NullReferenceException();
        }else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IndexOf(target, value, startIndex, count,0);
        }
	}

	public static int IndexOfAny(String target, char[] value) {
	if (target == null) {
	            throw new NullReferenceException();
	        }
	
	return IndexOfAny(target,value,0,target.length());
	}


	public static int IndexOfAny(String target, char[] value, int startIndex) {
		 if (target == null) {
	        throw new NullReferenceException();
		 }
	
	        return IndexOfAny(target,value,startIndex,target.length()-startIndex);
		}

	public static int IndexOfAny(String target, char[] value, int startIndex, int count) {
	        if (target == null) {
	                throw new NullReferenceException();
	        }
	        if (startIndex < 0 || startIndex>target.length()) {
	                throw new ArgumentOutOfRangeException();
	        }
	
	        if(value == null) {
	                        throw new ArgumentNullException();
	        }
	
	        int indx=-1;
	        int retVal=target.length();
	        for (int i=0;i<value.length;i++) {
	                indx=IndexOf(target,value[i],startIndex,count);
	                if ((indx!=-1) && (indx<retVal)) retVal=indx;
	        }
	
	        if (retVal==target.length()) retVal=-1;
	        return retVal;
	}


	public static int LastIndexOfAny(String target, char[] value) {
		return LastIndexOfAny(target,value,target.length()-1);
	}

	public static int LastIndexOfAny(String target, char[] value, int startIndex) {
		return LastIndexOfAny(target,value,startIndex,startIndex+1);
		}

	public static int LastIndexOfAny(String target, char[] value, int startIndex, int count) {
		       if (target == null) {
		                throw new NullReferenceException();
		        }
		        if(value == null) {
		                        throw new ArgumentNullException();
		        }
		
		        int indx=-1;
		        int retVal=-1;
		        for (int i=0;i<value.length;i++) {
		                indx=LastIndexOf(target,value[i],startIndex,count);
		                if (indx>retVal) retVal=indx;
		        }
		
		        return retVal;
	}


	public static String PadLeft(String target, int totalWidth, char paddingChar) {
		if (target==null)
		throw new NullReferenceException();
		if (totalWidth < 0)
			throw new IllegalArgumentException();
		int count = totalWidth-target.length();
		if (count <= 0) {
			return Copy(target);
		}
		return pad(count, paddingChar, totalWidth, target, true);
		}

	private static String pad(int count, char paddingChar,
			int totalWidth, String target, boolean padLeft) {
		char[] paddingArray = new char[count];
		Arrays.fill(paddingArray, 0, count, paddingChar);
		StringBuffer res = new StringBuffer
			(totalWidth);
		if (padLeft) {
			res.append(paddingArray);
			res.append(target);
		}
		else {
			res.append(target);
			res.append(paddingArray);
		}
		return res.toString();
	}

	public static String PadLeft(String target, int totalWidth) {
		return StringStaticWrapper.PadLeft
			(target, totalWidth,' ');
		}

	public static String PadRight(String target, int totalWidth, char paddingChar) {
		if (target==null)
		throw new NullReferenceException();
		if (totalWidth < 0)
			throw new IllegalArgumentException("total width is less then zero");
		int count = totalWidth-target.length();
		if (count <= 0) {
			return StringStaticWrapper.Copy(target);
		}
		return pad(count, paddingChar, totalWidth, target, false);
	}

	public static String PadRight(String target, int totalWidth) {
		return StringStaticWrapper.PadRight(target, totalWidth,' ');
	}

	public static String Insert(String target, int startIndex, String value) {
		if (target == null) {
		        throw new NullReferenceException();
		 }
		       if(startIndex < 0 || startIndex>target.length()) {
		                throw new ArgumentOutOfRangeException();
		        }
		
		        if(value == null) {
		                        throw new ArgumentNullException();
		        }
		
		        StringBuffer sb = new StringBuffer(target);
		        sb.insert(startIndex,value);
		        return sb.toString();
	}

	public static String Remove(String target, int startIndex, int count) {
		if (target == null) {
		        throw new NullReferenceException();
		 }
		
		if (startIndex<0 || count<0) {
		          throw new ArgumentOutOfRangeException
				("startIndex or count are negative");
		}
		         
		if (startIndex>target.length())
		        throw new ArgumentOutOfRangeException
				("startIndex", "StartIndex is out of range of string");
			
		if (count>target.length())
		        throw new ArgumentOutOfRangeException
				("count", "Count is out of range of string");
			
			if (startIndex+count > target.length())
			        throw new ArgumentOutOfRangeException
				    ("String index out of range: " + (startIndex+count));
		
		       StringBuffer sb = new StringBuffer(target);
		       sb.delete(startIndex,startIndex+count);
		       return sb.toString();
	}

	public static String Replace(String target, char oldChar, char newChar) {
		 if (target == null) {
		                throw new NullReferenceException();
		 }
		
		 return target.replace(oldChar,newChar);
	}

	public static String Replace(String source, String oldValue, String newValue){
		if (source == null) {
	       	throw new NullReferenceException();
		}
		if (oldValue == null) {
		        throw new ArgumentNullException("oldValue");
		}
		if (oldValue.equals(Empty)) {
		            throw new ArgumentException("oldValue");
		}

		if (oldValue.equals(newValue)) {
			return source;
		}

		int index = source.indexOf(oldValue);
		if (index == -1) {
			return source;
		}

		if (newValue == null) {
			newValue = StringStaticWrapper.Empty;
		}

		int oldLen = oldValue.length();
		int newLen = newValue.length();
		char[] sourceChars = source.toCharArray();
		// allocate enough space for up to 4 replacements (an arbitrary sample)
		int moreAlloc = newLen - oldLen;
		if (moreAlloc > 0) {
			moreAlloc *= 4;
		}
		StringBuffer builder = new StringBuffer
		                          (sourceChars.length + moreAlloc);
		if (index > 0) {
			// append the part from the source before the oldValue
			builder.append(sourceChars, 0, index);
		}
		for (;;) {
		    // append the new value
			builder.append(newValue);
			int progress = index + oldLen;
			index = source.indexOf(oldValue, progress);
			if (index == -1) {
			if (progress < sourceChars.length) {
					// append the end of the source
					builder.append(sourceChars, progress,
					               sourceChars.length - progress);
				}
		    	return builder.toString();
			}
		// append the part from the source up to the next
		// occurrence of oldValue
			builder.append(sourceChars, progress, index - progress);
			}
	}

	public static String[] Split(String target, char[] separator) {
		try {
			if (target == null) {
		            throw new NullReferenceException();
		        }
			
			if (target.equals("")) {
				return
				STRING_ARRAY_WITH_EMPTY.clone();
			}

		    String res[] = null;
					
			String s = target;
			String delim = _whiteSpace;
			if (separator != null && separator.length != 0) {
				delim = new String(separator);
			}
										
			res = getTokens(s, delim,Integer.MAX_VALUE);
			return res;
		} catch (Throwable t) { throw rethrow(t); }
	}

    private static String[] getTokens
    	(String s, String delim, int count) {
		if (count < 0) {
			throw new IllegalArgumentException("count is negative");
		}
		if (count == 0) {
			return new String[0];
		}
		int position = -1;
		ArrayList arr = new ArrayList();
	
		for (int i = 0; i < s.length() && arr.size() < count - 1;i++) {
			char c = s.charAt(i);
			if (delim.indexOf(c) >= 0) {
				String tmp;
				if (position + 1  == i) {
					tmp = Empty;
				}
				else {
					tmp = s.substring(position+1, i);
				}
				arr.add(tmp);
				position = i;
			}
		} 
         
		arr.add(s.substring(position+1));
		String[] res =
		  (String[])(arr.toArray(new String[arr.size()]));
		return res;
    }
	public static String[] Split(String target, char[] separator, int count) {
		try {
			if (target == null) {
		            throw new NullReferenceException();
		        } 
									
			if (count == 0) {
				return
				EMPTY_STRING_ARRAY.clone();
			}

			String res[] = null;					
			String s = target;
			String delim = _whiteSpace;
			if (separator != null && separator.length != 0) {
				delim = new String(separator);
			}
										
			res = getTokens(s, delim,count);
			return res;
		} catch (Throwable t) { throw rethrow(t); }
	}

	public static boolean StartsWith(String target, String value) {

        if (target == null) {
        	throw new NullReferenceException();
        }
        else {
        	return CultureInfo.get_CurrentCulture().get_CompareInfo().IsPrefix (target, value, 0);
        }
	}

	public static String Substring(String target, int startIndex, int length){
		if (target == null) {
			throw new NullReferenceException();
		}
		if (startIndex < 0)
		 throw new ArgumentOutOfRangeException
			 ("startIndex", Environment.GetResourceString
			  ("ArgumentOutOfRange_StartIndex"));
		if (length < 0)
		 throw new ArgumentOutOfRangeException
			  ("length", Environment.GetResourceString
			   ("ArgumentOutOfRange_NegativeLength"));
		if (startIndex > target.length()-length) 
		throw new ArgumentOutOfRangeException("length",
			Environment.GetResourceString
				("ArgumentOutOfRange_IndexLength"));
			int endIndex  = startIndex + length;
			return target.substring(startIndex, endIndex);
		}
	

	public static String Substring(String target, int startIndex){
		return Substring(target, startIndex, target.length() - startIndex);
	}
	public static char[] ToCharArray(String target) {
		if (target == null) {
		        throw new NullReferenceException();
		    }
		 return target.toCharArray();

		 }

	public static char[] ToCharArray(String target, int startIndex, int length) {
		if (target==null)
		throw new NullReferenceException();
		if (startIndex < 0 || 
			startIndex > target.length() || 
		    	startIndex > target.length() - length) {
		      throw new ArgumentOutOfRangeException("startIndex", Environment.GetResourceString("ArgumentOutOfRange_Index"));
		}
		if (length < 0)
			throw new ArgumentOutOfRangeException
			("length", Environment.GetResourceString("ArgumentOutOfRange_Index"));
	
		if (length == 0) {
                	return new char[0];
                }
		char[] newArr = new char[length];    
		target.getChars(startIndex,startIndex+length, newArr ,0);
		return newArr;
	}
	

	public static String ToLower(String target) {
		if (target==null)
		throw new NullReferenceException();

	
	     return target.toLowerCase();
	}
    
	public static String ToLower(String target, CultureInfo culture) {
	if (target == null){
	            throw new NullReferenceException();
	        }
	if (culture == null){
			throw new ArgumentNullException("culture");
			}
	        return target.toLowerCase(culture.getLocale());
	}
	

	public static String ToUpper(String target) {
	
	if (target == null){
	            throw new NullReferenceException();
	        }

	   return target.toUpperCase();
	}

	public static String ToUpper(String target, CultureInfo culture) {
		if (target == null){
		            throw new NullReferenceException();
		        }

		if (culture == null){
				throw new ArgumentNullException("culture");
			}
		        return target.toUpperCase(culture.getLocale());
	}


	public static String Trim(String target) {

		if (target == null) {
		        throw new NullReferenceException();
		}
		return target.trim();
	}

	public static String Trim(String target, char[] trimChars) {

	if (target == null) {
	        throw new NullReferenceException();
	}
	 String tmp = TrimStart(target, trimChars);
	 tmp = TrimEnd(tmp, trimChars);

	 return tmp;
	}


	public static String TrimEnd(String target, char[] trimChars) {
	 if (target == null) {
	        throw new NullReferenceException();
	 }

	  if (trimChars == null || trimChars.length == 0){
	            trimChars = WHITE_CHARS_ARRAY;
	  }


	   int foundIndex =-2;
	   int strLen = target.length();
	   int trimLen = trimChars.length;	

	   for (int i=strLen-1;i>=0;i--) {
		char originalStrChar = target.charAt(i);
		boolean hit = false;

		for (int j = 0;j<trimLen;j++) {

			if (originalStrChar == trimChars[j]) {
				foundIndex = i;
				hit=true;
				break;
			}
		}

		if (!hit)
			break;
	 }

	 if (foundIndex<0)
	     	return target;
	 else
	     	return target.substring(0,foundIndex);

	}

	public static String TrimStart(String target, char[] trimChars) {

		if (target == null) {
		        throw new NullReferenceException();
		 }

		if (trimChars == null || trimChars.length == 0){
		            trimChars = WHITE_CHARS_ARRAY;
		  }

		  int foundIndex =-2;
		  int strLen = target.length();
		  int trimLen = trimChars.length;	

		  for (int i=0;i<strLen;i++) {

			char originalStrChar = target.charAt(i);
			boolean hit = false;

			for (int j = 0;j<trimLen;j++) {

				if (originalStrChar == trimChars[j]) {

					foundIndex = i;
					hit=true;
					break;
				}
			}

			if (!hit)
				break;
		}

		if (foundIndex<0)
		     	return target;
		else
		     	return target.substring(foundIndex+1);
	}

	public static boolean ToBoolean(String target, IFormatProvider provider) { 
			return Convert.ToBoolean(target,provider); 
	}

	public static char ToChar(String target, IFormatProvider provider) {
		return Convert.ToChar(target,provider);
	}
	public static byte ToSByte(String target, IFormatProvider provider) { 
		return Convert.ToSByte(target,provider);
	}

	public static int ToByte(String target, IFormatProvider provider) {
		return Convert.ToByte(target,provider);
	}

	public static short ToInt16(String target, IFormatProvider provider) {
		return Convert.ToInt16(target,provider);
	}

	public static int ToInt32(String target, IFormatProvider provider) {
		return Convert.ToInt32(target,provider);
	}

	public static long ToInt64(String target, IFormatProvider provider) {
		return Convert.ToInt64(target,provider);

	}

	public static int ToUInt16(String target, IFormatProvider provider) {
		return Convert.ToUInt16(target,provider);

	}
	public static int ToUInt32(String target, IFormatProvider provider) {
		return Convert.ToUInt32(target,provider);
	}

	public static long ToUInt64(String target, IFormatProvider provider) {
		return Convert.ToUInt64(target,provider);
	}

	public static float ToSingle(String target, IFormatProvider provider) {
		return Convert.ToSingle(target,provider);

	}
	public static double ToDouble(String target, IFormatProvider provider) { 
		return Convert.ToDouble(target,provider);

	}

	public static Decimal ToDecimal(String target, IFormatProvider provider) {
		return Convert.ToDecimal(target,provider);
	}

	public static DateTime ToDateTime(String target, IFormatProvider provider) {
		return Convert.ToDateTime(target,provider);
	}

	public static String ToString(String target, IFormatProvider provider) { 

		return target;
	}

		public static String toString(String target) { 
			return target;
		}


	public static Object ToType(String target,Type conversionType, IFormatProvider provider) {
		Object retVal= null;

		if (target==null || conversionType == null) {
			return retVal;
		}

		if (conversionType == Type.BooleanType) {

			ClrBoolean boolValue = new ClrBoolean(ToBoolean(target,provider));
			retVal = (Object)boolValue;
		}  else  if (conversionType == Type.CharType) {

			ClrChar clrCharValue = new ClrChar(ToChar(target,provider));
			retVal = (Object)clrCharValue;
		}  else if (conversionType == Type.SByteType) {

			ClrSByte sByteValue = new ClrSByte(ToSByte(target,provider));
			retVal = (Object)sByteValue;
		}   else if (conversionType == Type.ByteType) {

			ClrByte byteValue = new ClrByte((byte)ToByte(target,provider));
			retVal = (Object)byteValue;
		}  else  if (conversionType == Type.Int16Type) {

			ClrInt16 int16Value = new ClrInt16(ToInt16(target,provider));
			retVal = (Object)int16Value;
		}   else  if (conversionType == Type.Int32Type) {

			ClrInt32 int32Value = new ClrInt32(ToInt32(target,provider));
			retVal = (Object)int32Value;
		}  else if (conversionType == Type.Int64Type) {

			ClrInt64 longValue = new ClrInt64(ToInt64(target,provider));
			retVal = (Object)longValue;
		}     else if (conversionType == Type.UInt16Type) {
			    ClrUInt16 uInt16Value = new ClrUInt16((short)ToUInt16(target,provider));
			    retVal = (Object)uInt16Value;

		}   else if (conversionType == Type.UInt32Type) {

			ClrUInt32 uInt32Value = new ClrUInt32(ToUInt32(target,provider));
			retVal = (Object)uInt32Value;
		}  else if (conversionType == Type.UInt64Type) {

			ClrUInt64 uInt64Value = new ClrUInt64(ToUInt64(target,provider));
			retVal = (Object)uInt64Value;
		}  else if (conversionType == Type.SingleType) {

			ClrSingle singleValue = new ClrSingle(ToSingle(target,provider));
			retVal = (Object)singleValue;
		}    else if (conversionType == Type.DoubleType) {

			ClrDouble doubleValue = new ClrDouble(ToDouble(target,provider));
			retVal = (Object)doubleValue;
		}  else if (conversionType == Type.DecimalType) {

			retVal = (Object)(ToDecimal(target,provider));
		}  else if (conversionType == Type.DateTimeType) {

			retVal = (Object)(ToDateTime(target,provider));
		}  else if (conversionType == Type.StringType) {

			retVal = (Object)target;
		}  else if (conversionType == Type.ObjectType) {

			retVal = (Object)target;
		} else {

			throw new IllegalArgumentException(ResMgr.GetResourceString("Arg_UnknownTypeCode"));
		}

		return retVal;
	}

	public static Object ToType(String target, int typeCode, IFormatProvider provider) {

    
	Object retVal= null;

	if ((target==null) && (typeCode == 0)) {

		return retVal;
	    }

		switch (typeCode) {
			case 0: { // Empty
		
			throw new ClassCastException(ResMgr.GetResourceString("InvalidCast_Empty"));
			}

			case 1:  { // Object

			retVal = (Object)target;
			break;
			}

			case 2: { // DBNull
			   throw new ClassCastException(ResMgr.GetResourceString("InvalidCast_DBNull"));
			}
			case 3: { // Boolean
			ClrBoolean boolValue = new ClrBoolean(ToBoolean(target,provider));
			retVal = (Object) boolValue;
			break;
			}

			case 4: { // Char
			ClrChar clrCharValue = new ClrChar(ToChar(target,provider));
			retVal = (Object)clrCharValue;
			break;
			}
			case 5: { // SByte

			ClrSByte sByteValue = new ClrSByte(ToSByte(target,provider));
			retVal = (Object)sByteValue;
			break;
			}

			case 6: { // Byte
			ClrByte byteValue = new ClrByte((byte)ToByte(target,provider));
			retVal = (Object)byteValue;
			break;
			}

			case 7: { // Int16
			ClrInt16 int16Value = new ClrInt16(ToInt16(target,provider));
			retVal = (Object)int16Value;
			break;
			}

			case 9: { // Int32

			ClrInt32 int32Value = new ClrInt32(ToInt32(target,provider));
			retVal = (Object)int32Value;
			break;
			}
			case 11: { // Int64

			ClrInt64 longValue = new ClrInt64(ToInt64(target,provider));
			retVal = (Object)longValue;
			break;
			}

			case 8: { // UInt16
			ClrUInt16 uInt16Value = new ClrUInt16((short)ToUInt16(target,provider));
			retVal = (Object)uInt16Value;
			break;
			}

			case 10: { // UInt32
			ClrUInt32 uInt32Value = new ClrUInt32(ToUInt32(target,provider));
			retVal = (Object)uInt32Value;
			break;
			}

			case 12: { // UInt64

			ClrUInt64 uInt64Value = new ClrUInt64(ToUInt64(target,provider));
			retVal = (Object)uInt64Value;
			break;
			}
			case 13: { // Single

			ClrSingle singleValue = new ClrSingle(ToSingle(target,provider));
			retVal = (Object)singleValue;
			break;
			}

			case 14: { // Double

			ClrDouble doubleValue = new ClrDouble(ToDouble(target,provider));
			retVal = (Object)doubleValue;
			break;
			}

			case 15: { // Decimal
			retVal = (Object)(ToDecimal(target,provider));
			break;
			}

			case 16: { // DateTime
			retVal = (Object)(ToDateTime(target,provider));
			break;
			}

			case 18: { // String
			retVal = (Object)target;
			break;
			}

			default: {
			throw new IllegalArgumentException(ResMgr.GetResourceString("Arg_UnknownTypeCode"));
			}
			}          
      
      		return retVal;
	}

	public static String Format(String format, Object arg) {
		return Format((IFormatProvider) null, format, new Object[] {arg});
	}

    public static String Format(String format, Object arg0, Object arg1) {
        return Format((IFormatProvider) null, format, new Object[] {arg0,arg1});
    }

	public static String Format(String format, Object arg0, Object arg1, Object arg2) {
		return Format((IFormatProvider) null, format, new Object[] {arg0,arg1,arg2});
	}

	public static String Format(String format, Object[] args) {
		return Format((IFormatProvider) null, format, args);
	}

    /*
     * Reuses a per-thread pool of StringBuilders instead of allocating
     * a new one for every call.
     */
	static public String Format(IFormatProvider provider, String format, Object[] args) {
		
	    if (format == null || args == null) {
	        throw new ArgumentNullException((format == null) ? "format" : "args");
	    }
        StringBuilder sb = STRING_BUFFER_TLS.get();
        sb.AppendFormat(provider, format, args);
        String retVal = sb.getStringBuffer().substring(0, sb.get_Length());
        STRING_BUFFER_TLS.set(sb);

        return retVal;	    
	}

    public static String IsInterned(String target) {
        if (target == null) {
            throw new ArgumentNullException("str");
        }
        return target.intern();
    }

    public static boolean op_Equality(String a,String b) {
    return Equals(a,b);
    }

    public static boolean op_Inequality(String a,String b) {
    return !Equals(a,b);
    }

    private static RuntimeException rethrow(Throwable x) {
		return StringStaticWrapper.<RuntimeException> rethrow0(x);
		}

    private static <T extends Throwable> RuntimeException rethrow0(Throwable x) throws T {
		throw (T) x;
		}
    
    /*
     * Per-thread pool of StringBuilders used by Format.
     */
    private static class StringBuilderTLS {
        private LocalDataStoreSlot _storage;

        public StringBuilderTLS(ITypeable iTypeable) {
        }

        public StringBuilderTLS() {
        }
        
        public StringBuilder get() {
            if (_storage == null) {
                _storage = Thread.GetNamedDataSlot("STRING_BUILDER");
            }
            
            StringBuilderTLSEntry entry = 
                (StringBuilderTLSEntry)Thread.GetData(_storage);
            
            if (entry == null) {
                entry = new StringBuilderTLSEntry();
                Thread.SetData(_storage, entry);
            }
            StringBuilder sb = entry.get();
            return sb.Remove(0, sb.get_Length());            
        }

        public StringBuffer getStringBuffer() {
            // see if the value of the stringbuilder exists, if yes return
            // else create one in thread of this method.
            StringBuilder builder = get();
            return builder.getStringBuffer();
        }
        public void set(StringBuilder sb) {
            if (_storage == null) {
                return;
            }
            StringBuilderTLSEntry entry = 
                (StringBuilderTLSEntry)Thread.GetData(_storage);
            if (entry == null) {
                return;
            }
            entry.set(sb);
        }
    }
    
    private static class StringBuilderTLSEntry {
        private static final int CAPACITY = 10000;
        private static final int BUFFER_SIZE = 5;
        private StringBuilder[] sbArr;
        private int head;
        private int tail;

        public StringBuilderTLSEntry(ITypeable iTypeable) {
        }
        
        StringBuilderTLSEntry() {
            sbArr = new StringBuilder[BUFFER_SIZE];
            head = 0;
            tail = 0;
        }
        
        StringBuilder get() {
            if (head == tail) {
                return new StringBuilder(CAPACITY);
            } else {
                StringBuilder sb = sbArr[head];
                head = (head + 1) % BUFFER_SIZE;
                return sb;
            }
        }
        
        public void set(StringBuilder sb) {
            if (head == (tail + 1) % BUFFER_SIZE) {
                return;
            } else {
                sbArr[tail] = sb;
                tail = (tail + 1) % BUFFER_SIZE;
            }
        }
    }

	public static void main(String[] args0) {
        String format = "Sam's dog has {0,-8:G} fleas.";
        ClrInt32 i = new ClrInt32(41);
        String res = StringStaticWrapper.Format(format, i);
        System.out.println(res);
    }
    
    public static int hashCode(String target)
	{
		return target.hashCode();
	}
    
}

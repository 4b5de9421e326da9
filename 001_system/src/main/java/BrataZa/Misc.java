/*
 * Static helpers for a program running on a CLR-style runtime layer. They compare, copy and delete
 * files, turn byte counts into readable sizes and back, join strings, pick a common version or the
 * nearest number, map access codes to letters and back, and build per-OS data folder paths. The
 * MD5 helpers form a chain: a string is hashed as UTF-16 bytes into a 16-byte buffer, which is
 * then shown as hex or split into two Int64 values. The only mutable shared state is the
 * lock-guarded PreComputedHashes cache. The nested MiscAttrib class describes these members in CLR
 * terms, and _GetType hands that description out.
 */
package BrataZa;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.System.ArgumentOutOfRangeExceptionStaticWrapper;
import clr.System.ArrayStaticWrapper;
import clr.System.Collections.ICollectionStaticWrapper;
import clr.System.Collections.IListStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.BitConverter;
import system.ClrDouble;
import system.ClrInt64;
import system.ClrUInt8Array;
import system.Collections.ArrayList;
import system.Collections.Hashtable;
import system.IClrInt;
import system.IO.Directory;
import system.IO.File;
import system.IO.Path;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Security.Cryptography.HashAlgorithm;
import system.Security.Cryptography.MD5CryptoServiceProvider;
import system.Text.Encoding;
import system.Type;

/**
 * All members are static helpers except _GetType and the ITypeable constructor, which tie the
 * class into the runtime's type-description system through MiscAttrib.
 */
public class Misc extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    public static final int SERIAL_VERSION_REQUIRED = 6;
    public Misc()
    {
    }

    /**
     * Binary units: each step multiplies by 1024, so _megabyte is 1,048,576 and _gigabyte is
     * 1,073,741,824. GetPrettyFileSize and GetSizeFromPretty both use these, so changing them
     * changes both directions at once.
     */
    private static final long _kilobyte = 1L * 1024;
    private static final long _megabyte = _kilobyte * 1024;
    private static final long _gigabyte = _megabyte * 1024;
    /**
     * Returned by the buffer form of GetStringMD5HashCodeHexString whenever the buffer is null or
     * not exactly 16 bytes long.
     */
    private static final String _emptymd5 = "0x00000000000000000000000000000000";
    
    /**
     * Compares two files byte by byte and returns true only when both reach end of stream at the
     * same read. If one file is a prefix of the other, one read gives -1 and the other a byte, so
     * the result is false. Any exception, such as a missing file, also gives false.
     */
    public static boolean IdenticalFiles(String a, String b)
    {
        int x = 0;
        int y = 0;
        
        Stream ax = null;
        Stream bx = null;
        
        try
        {
            // FileMode.Open, FileAccess.Read
            ax = File.Open(a,3,1);
            bx = File.Open(b,3,1);

            boolean fPasses = true;
            
            // The loop stops either on the first differing byte or when both reads return -1
            // together. Because x equals y on every pass that reaches the test, checking x alone
            // is enough.
            do
            {
                x = ax.ReadByte();
                y = bx.ReadByte(); 
                if (x != y)
                {
                    fPasses = false;
                    break; 
                }                 
            }
            while (x != -1);
            
            ax.Close();
            bx.Close();
                                    
            return fPasses; 
        }
        catch (Throwable t)
        {
            // Failures to open or read are reported as "not identical" rather than thrown, so
            // callers cannot tell an error from a difference.
            return false;
        }
        
    }
    
    
   /**
    * Picks the largest unit the value reaches and formats it. For example, 1,572,864 is at least
    * _megabyte, and 1,572,864 / 1,048,576 = 1.5 gives "1.5 MB". Exactly 1 and 0 get fixed wording.
    * Values under 1024 go through the "# bytes" pattern, so 500 gives "500 bytes".
    */
   public static String GetPrettyFileSize(long filesize)
   {    
        double gb = 0, mb = 0, kb = 0;
        // The doubles are boxed so the CLR-style ToString(format) with custom numeric patterns can
        // be called on them; only the box for the chosen unit is written to.
        ClrDouble oGB = Boxer.Box(gb);
        ClrDouble oMB = Boxer.Box(mb);
        ClrDouble oKB = Boxer.Box(kb);
        ClrInt64 value = Boxer.Box(filesize);
        // Branches run from the largest unit down, so a value takes the first unit it reaches.
        // 1024 * 1024 itself lands in the MB branch and prints "1 MB".
        if (value.getValue() >= _gigabyte)
        {
            oGB.setValue(value.getValue() / (double)_gigabyte);
            return oGB.ToString("#.## GB");
        }
        else if (value.getValue() >= _megabyte)
        {
            oMB.setValue(value.getValue() / (double) _megabyte);
            return oMB.ToString("#.## MB");
        }
        else if (value.getValue() >= _kilobyte)
        {
            oKB.setValue(value.getValue() / (double) _kilobyte);
            // Kilobytes use a whole-number pattern, so 3000 bytes (about 2.93 KB) shows as "3 KB".
            // GetSizeFromPretty then reads that back as 3072, not 3000.
            return oKB.ToString("# KB");
        }
        else if (value.getValue() == 1)
        {
            return "1 byte";
        }
        else if (value.getValue() == 0)
        {
            return "0 bytes";
        }
        else
        {
            return value.ToString("# bytes");
        }
    }
   
   
   /**
    * Reverses GetPrettyFileSize: the text before the first space is parsed as a number, and the
    * unit suffix picks the multiplier. "1.5 MB" gives 1.5 * 1,048,576 = 1,572,864. Text with no
    * unit suffix, such as "500 bytes", uses the number as is.
    */
   public static long GetSizeFromPretty(String FileSize)
   {
       double size = 0d;

       // An empty string returns 0 before parsing, since IndexOf would find no space.
       if (StringStaticWrapper.op_Equality(FileSize, StringStaticWrapper.Empty))
       {
           return 0;
       }
       try
       {
           // Input without a space makes IndexOf return -1, so Substring throws. A number that
           // cannot be parsed also throws. Both are caught below and yield 0.
           size = ClrDouble.Parse(StringStaticWrapper.Substring(FileSize, 0, StringStaticWrapper.IndexOf(FileSize, " ")));
       }
       catch(Throwable t)
       {
           return 0;
       }

       // Suffixes are matched with a leading space and in a fixed case, so "1.5 mb" or "1.5MB" do
       // not match any unit and fall through to the plain-number return.
       if (StringStaticWrapper.EndsWith(FileSize, " GB"))
       {
           return UnsignedConvert.toLong(size * (double)_gigabyte);
       }
       else if (StringStaticWrapper.EndsWith(FileSize, " MB"))
       {
           return UnsignedConvert.toLong(size * (double) _megabyte);
       }
       else if (StringStaticWrapper.EndsWith(FileSize, " KB"))
       {
           return UnsignedConvert.toLong(size * (double) _kilobyte);
       }
       else if (StringStaticWrapper.op_Equality(FileSize, "1 byte"))
       {
           return 1L;
       }
       // Handles "0 bytes" and "N bytes" plus any text whose unit was not recognised; the parsed
       // number is taken as a byte count.
       return UnsignedConvert.toLong(size);
   }
   
   /**
    * Joins the entries, putting strSplit plus a space between them. For example {"a","b"} with ";"
    * gives "a; b". A null array gives "".
    */
   public static String GetFileFolderExlcusions(String[] exclusions, String strSplit)
   {
       String strOut = "";
       
       if (exclusions != null)
       {
           for (String str : exclusions)
           {
               // The separator is added only once the output is non-empty. An empty leading entry
               // therefore adds no separator: {"", "b"} gives "b".
               if (StringStaticWrapper.get_Length(strOut) > 0)
               {
                   strOut = StringStaticWrapper.Concat(strOut, strSplit, " ");
               }
               
               strOut = StringStaticWrapper.Concat(strOut, str);
           }
           
           return strOut;
       }

       return strOut;          

   }
   
   /**
    * Builds "prefix+item+split " for each extension, then removes the last split and space. With
    * prefix "*.", split ";" and {"txt","doc"}, the builder holds "*.txt; *.doc; " and the result
    * is "*.txt; *.doc". A null or empty array returns the empty string.
    */
   public static String GetMergableFileExtensions(String[] extensions, String strPrefix, String strSplit)
   {
       String strOut = StringStaticWrapper.Empty;
       system.Text.StringBuilder sb = null;
       
       if (extensions != null)
       {
           sb = new system.Text.StringBuilder();
           for (String str : extensions)
           {    
               // Every item, including the last, gets the separator and a trailing space, which is
               // why exactly strSplit's length plus one character is cut off afterwards.
               sb.AppendFormat("{0}{1}{2} ", strPrefix , str, strSplit);
           }
           
           // Without this check, an empty array would ask ToString for a negative length of
           // -(strSplit length + 1).
           if (extensions.length > 0)
           {
               // drop the trailing separator and space
               strOut = sb.ToString(0, sb.get_Length() - StringStaticWrapper.get_Length(strSplit) - 1);
           }
       }

       return strOut;          

   }
   
   /**
    * Returns the highest version present in both arrays, or -1 if they share none. Both lists are
    * sorted in descending order, so the first service version found among the client versions is
    * the highest common one. For example, service {1,3,5} and client {2,3,4} give 5 (not in
    * client), then 3, which matches.
    */
   public static int GetHighestSupportedVersion(int[] serviceVersions, int[] clientVersions)
   {
       ArrayList serviceList = null;
       ArrayList clientList = null;

       // The arrays are copied into ArrayLists so they can be sorted and reversed without changing
       // the caller's arrays; the items are then read back as boxed IClrInt values.
       serviceList = new ArrayList(serviceVersions);
       serviceList.Sort();
       serviceList.Reverse();

       clientList = new ArrayList(clientVersions);
       clientList.Sort();
       clientList.Reverse();

       // This is a nested scan costing up to service count times client count comparisons. The
       // client order does not affect the result, since the outer loop alone fixes which match
       // comes first.
       for(int i = 0;i < serviceList.get_Count(); i++)
           for(int j = 0; j < clientList.get_Count(); j++)
               if (((IClrInt)serviceList.get_Item(i)).getValue() == ((IClrInt)clientList.get_Item(j)).getValue())
                   return ((IClrInt)serviceList.get_Item(i)).getValue();

       // -1 is returned when the version sets share no value, including when either array is
       // empty.
       return -1;      

   }
   
   /**
    * Returns the candidate with the smallest absolute distance to target. On a tie, the earlier
    * candidate wins because the test is strictly less-than. For example, target 10 with {4, 13, 7}
    * gives distances 6, 3, 3, so 13 is returned. An empty array throws, and a single candidate is
    * returned without comparing.
    */
   public static long GetNearest(long target, long[] candidates)
   {
       long[] arr;
       long smallest = Long.MAX_VALUE;
       int k = 0;
       

       // An empty array is rejected up front; otherwise k would stay 0 and candidates[0] would
       // fail below.
       if (candidates.length == 0)
       {
           throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("Parameter candidates can not have a length of 0");     
       }
       else if (candidates.length == 1)
       {
           return candidates[0];
       }
       
       arr = new long[candidates.length];
       for(int i = 0; i < candidates.length; i++)
       {
           // An exact match returns at once, so the second pass runs only when no candidate equals
           // target.
           arr[i] = system.Math.Abs(candidates[i] - target);
           if (arr[i] == 0)
           {
               return candidates[i];
           }
       }
       
       // Finds the index of the first smallest distance. k starts at 0, matching the first element
       // as the default winner.
       for(int i = 0; i < arr.length; i++)
           if (arr[i] < smallest)
           {
               smallest = arr[i];
               k = i;
           }
       
       return candidates[k];      
   }
   
   /**
    * Starts at 5381 and, for each character, multiplies by 33 (shift by 5 plus itself) and XORs in
    * the character code. For example, "a" gives 5381 * 33 = 177,573, XOR 97 = 177,604. An empty
    * string returns 5381. Int overflow wraps silently, so long strings give arbitrary signed
    * values.
    */
   public static int GetStringHashCode(String str)
   {
       int hash = 5381;

       for (int i = 0; i < StringStaticWrapper.get_Length(str); i++)
               hash = ((hash << 5) + hash) ^ StringStaticWrapper.get_Chars(str, i);

       return hash;
   }
   
   
   /**
    * A cache from input string to its MD5 buffer, shared by all callers of GetStringMD5HashCode
    * and guarded by locking on the table itself.
    */
   private static Hashtable PreComputedHashes = new Hashtable();   
   
   /**
    * Returns the MD5 of the string's UTF-16 bytes. The result is cached per string, so later calls
    * with an equal string return the same array object from PreComputedHashes. A null string
    * returns null without touching the cache. Any failure is wrapped in
    * String2MD5ConversionException, carrying the input and the cause.
    */
   public static ClrUInt8Array GetStringMD5HashCode(String str)
   {
       ClrUInt8Array buffer = null;
        if (str != null)
        {     
            try
            {
                // Both the lookup and the insert happen under one lock, so two threads asking for
                // the same new string do not both insert.
                synchronized(PreComputedHashes)
                {
                    if (!PreComputedHashes.ContainsKey(str))
                    {
                        
                        HashAlgorithm md5 = new MD5CryptoServiceProvider();                        
                        if (md5 != null)
                        {
                            // Encoding.Unicode encodes UTF-16 little-endian, so "A" is hashed as
                            // two bytes, not one. The other MD5 helpers in this class use the same
                            // encoding, so their results match the cached ones.
                            buffer = md5.ComputeHash(Encoding.get_Unicode().GetBytes(str));
                            PreComputedHashes.set_Item(str, buffer);
                        }                                   
                    }
                    else
                    {
                       buffer = (ClrUInt8Array)PreComputedHashes.get_Item(str);
                    }

                    return buffer;
                    
                }
            }
            catch(Throwable t)
            {
                throw new String2MD5ConversionException(str, t);
            }
        }

        return null;    
   }
   
   
   /**
    * Formats a 16-byte MD5 buffer as "0x" followed by hex digits; any other length or null returns
    * _emptymd5. The buffer is read as two Int64 values through BitConverter, with the high half
    * printed first. bReverseOrder flips the array before reading, which changes which byte ends up
    * first in the text.
    */
   public static String GetStringMD5HashCodeHexString(ClrUInt8Array buf, boolean bReverseOrder)
   {
       String strRePacked = null;
       long lHi = 0;
       long lLo = 0;
       system.Text.StringBuilder sb = null;
       String zeros = _emptymd5;

       sb = new system.Text.StringBuilder(40);

       // The length must be exactly 16 because two 8-byte reads at offsets 0 and 8 cover the whole
       // buffer.
       if (buf != null && buf.getLength() == 16)
       {
           try
           {
               // In the plain order, X16 pads each half to 16 digits, so the result is always "0x"
               // plus 32 hex digits. With a little-endian BitConverter, the digits spell the
               // buffer from its last byte to its first.
               if (!bReverseOrder)
               {
                   lLo = BitConverter.ToInt64(buf,0);
                   lHi = BitConverter.ToInt64(buf,8);

                   sb.AppendFormat("0x{0:X16}",Boxer.Box(lHi));
                   sb.AppendFormat("{0:X16}",Boxer.Box(lLo));

                   strRePacked = sb.toString();
               }
               else
               {
                   // The caller's array is reversed in place for the reads, then reversed back, so
                   // it holds its original order when the method returns. Offsets 8 and 0 of the
                   // reversed array are the original bytes 7..0 and 15..8.
                   ArrayStaticWrapper.Reverse(buf);
                   lHi = BitConverter.ToInt64(buf,8);
                   lLo = BitConverter.ToInt64(buf,0);
                   ArrayStaticWrapper.Reverse(buf);
                       
                   // Here the format is plain X with no width, so leading zero digits of a half
                   // are not written, and the text can be shorter than 34 characters.
                   sb.AppendFormat("0x{0:X}",Boxer.Box(lHi));
                   sb.AppendFormat("{0:X}",Boxer.Box(lLo));

                   strRePacked = sb.toString();

               }                
           }
           catch (Throwable t)
           {
               throw new MD52StringConversionException(t);
           }
       }
       else
       {
           // An invalid buffer is not an error here; it returns the zero string instead of
           // throwing.
           return zeros;
       }

       return strRePacked;        
   }
   
   /**
    * Hashes the string's UTF-16 bytes and formats them through the buffer overload. It always
    * computes a fresh hash rather than using PreComputedHashes. A null string leaves the buffer
    * null, so the result is _emptymd5.
    */
   public static String GetStringMD5HashCodeHexString(String str, boolean bReverseOrder)
   {
       ClrUInt8Array ab = null;

       if (str != null)
       {
           try
           {
               HashAlgorithm md5 = new MD5CryptoServiceProvider();
               if (md5 != null)
               {
                   ab = md5.ComputeHash(Encoding.get_Unicode().GetBytes(str));
               }
           }
           catch (Throwable t)
           {
               // Unlike GetStringMD5HashCode, this wrap does not pass the caught cause to the
               // exception.
               throw new String2MD5ConversionException(str);
           }
       }

       // Null, failing and valid inputs all end up in the buffer overload, which decides between
       // the zero string and the formatted hash.
       return GetStringMD5HashCodeHexString(ab, bReverseOrder);   
   }
   
   public static String GetStringMD5HashCodeHexString(String str)
   {
       return GetStringMD5HashCodeHexString(str, false);
   }

   /**
    * Splits a 16-byte MD5 buffer into two Int64 values, written to the caller's boxes. It reads
    * the bytes the same way as the reversed hex format, so nHi holds the half printed first there.
    * Any other buffer length, or null, leaves both at 0.
    */
   public static void ConvertMD5BufferToSqlInt64s(ClrUInt8Array buf, ClrInt64 nHi, ClrInt64 nLo)
   {
       // Both outputs are zeroed before validation, so a caller reusing boxes never sees stale
       // values when the buffer is rejected.
       nLo.setValue(0);
       nHi.setValue(0);

       if (buf != null && buf.getLength() == 16)
       {
           try
           {
               // The temporary in-place reversal is undone right after the reads. If a read threw
               // between the two reversals, the buffer would be left reversed when the
               // MD52Int64ConversionException is thrown.
               ArrayStaticWrapper.Reverse(buf);
               nHi.setValue(BitConverter.ToInt64(buf,8));
               nLo.setValue(BitConverter.ToInt64(buf,0));
               ArrayStaticWrapper.Reverse(buf);
           }
           catch (Throwable t)
           {
               throw new MD52Int64ConversionException(t);
           }                
       }
   }
   

   /**
    * Hashes the string's UTF-16 bytes and splits the result into two Int64 values via
    * ConvertMD5BufferToSqlInt64s. A null string leaves the buffer null, so both outputs stay 0.
    */
   public static void ConvertStringToMD5BufferSqlInt64s(String s, ClrInt64 nHi, ClrInt64 nLo)
   {
       ClrUInt8Array ab = null;       

       nLo.setValue(0);
       nHi.setValue(0);

       if (s != null)
       {
           try
           {
               HashAlgorithm md5 = new MD5CryptoServiceProvider();
               if (md5 != null)
               {
                   ab = md5.ComputeHash(Encoding.get_Unicode().GetBytes(s));
               }
           }
           catch (Throwable t)
           {
               throw new MD52Int64ConversionException(t);
           }
       }

       // Reached with a null buffer when s is null; the callee zeroes both outputs again and
       // returns without error.
       ConvertMD5BufferToSqlInt64s(ab, nHi, nLo);        
   }
   

   
   /**
    * Joins items nStartPos..nEndPos, inclusive, using ToString on each, with ch between them. For
    * example, [a,b,c,d] with start 1, end 2 and ',' gives "b,c". A null list gives the empty
    * string.
    */
   public static String ToDelimitedString(ArrayList al, int nStartPos, int nEndPos, char ch)
   {
       int maxPos = 0;
       String strRet = StringStaticWrapper.Empty;
       system.Text.StringBuilder mybuilder = null;

       if (al != null)
       {
           // maxPos is -1 for an empty list, so every start position fails the range check below
           // and throws.
           maxPos = al.get_Count() - 1;

           if (nStartPos < 0 || nStartPos > maxPos)
           {
               throw ArgumentOutOfRangeExceptionStaticWrapper.ArgumentOutOfRangeExceptionCtor("nStartPos", "nStartPos is out of range");
           }

           // An end before the start or past the last item is clamped to the last item rather than
           // rejected. So [a,b,c,d] with start 1 and end -1 gives "b,c,d".
           if (nEndPos < nStartPos || nEndPos > maxPos)
           {
               nEndPos = maxPos;
           }

           mybuilder = new system.Text.StringBuilder();

           for (int x = nStartPos; x <= nEndPos; x++)
           {
               // Each item is written followed by the delimiter, so the builder always ends with
               // one extra ch.
               mybuilder.Append(StringStaticWrapper.Concat(ObjectStaticWrapper.toString(al.get_Item(x)), Boxer.Box(ch)));
           }

           if (mybuilder.get_Length() > 0)
           {
               // Cuts the single trailing delimiter. The builder is never empty at this point,
               // since at least one item plus ch was appended.
               strRet = mybuilder.ToString(0, mybuilder.get_Length() - 1);
           }

       }

       return strRet;
   }
   
   
      
    /**
     * Returns true for the same reference or both null. Otherwise both must be non-null, of the
     * same runtime array type and of the same length, and every pair of elements at the same index
     * must be Equals. Two empty arrays of the same type are therefore equal, while an int[] and a
     * long[] holding the same numbers are not.
     */
    public static boolean ArrayEquality(Object A1, Object A2)
    {
	boolean match = false;
	
	// The identity test returns before any length or type lookup, so the same array is never
	// scanned.
	if (A1 == A2 || (A1 == null && A2 == null))
	{
	    return true;
	}
	
	// A null on one side is checked first because the short-circuit stops before length or type is
	// read from a null.
	if ((A1 == null || A2 == null) ||
	    ArrayStaticWrapper.get_Length(A1) != ArrayStaticWrapper.get_Length(A2) ||
	    ObjectStaticWrapper.GetType(A1) != ObjectStaticWrapper.GetType(A2)
	    )
	{
	    return false;
	}

	match = true;	

	Object a1 = A1;
	Object a2 = A2;
	
	// The loop stops at the first unequal pair; the result is true only if every pair compared
	// equal.
	for (int x = 0; x < ICollectionStaticWrapper.get_Count(a1); x++)
	{
	    if (!ObjectStaticWrapper.Equals(IListStaticWrapper.get_Item(a1,x), IListStaticWrapper.get_Item(a2,x)))
	    {
		match = false;
		break;
	    }		
	}
	
	return match;
    }

    
    /**
     * Copies without overwriting, so the copy fails if dest already exists.
     */
    public static void FileCopy(String source, String dest)
    {
	FileCopy(source, dest, false);
    }
    
    /**
     * With overwrite set, dest is deleted before copying and Copy is also told to overwrite. Both
     * steps are logged under the "filecopy" category before they run.
     */
    public static void FileCopy(String source, String dest, boolean overwrite)
    {
	if (overwrite)
	{
	    SimpleLogger.get_Log().WriteLine("filecopy", StringStaticWrapper.Concat("Deleting ", dest, " before copy"));
	    File.Delete(dest);
	}
	
	SimpleLogger.get_Log().WriteLine("filecopy", StringStaticWrapper.Concat("Copying ", source, " to ", dest));
	File.Copy(source,dest,overwrite);	    
    }
    
    /**
     * Returns true for null or a zero-length string. A string of only spaces has length of at
     * least 1, so " " returns false.
     */
    public static boolean stringIsBlank(String teststring)
    {
	if (teststring != null)
	{
	    return (StringStaticWrapper.get_Length(teststring) < 1);
	}
	
	return true;	
    }

    /**
     * Deletes every subdirectory, using DeleteDirectoryRecursivelyIncludingReadOnly, and every
     * file directly inside directoryPath, but leaves directoryPath itself in place. The two
     * methods call each other, so nesting is handled by recursion. A path that does not exist is
     * ignored.
     */
    public static void EmptyDirectoryIncludingReadOnlyObjects(String directoryPath)
    {
        String[] objects = null;

        if (Directory.Exists(directoryPath))
        {
            // Subdirectories are handled before files; each is emptied and removed in full before
            // the next one is visited.
            objects = Directory.GetDirectories(directoryPath);
            for (int i = 0; i < objects.length; i++)
            {
                DeleteDirectoryRecursivelyIncludingReadOnly(objects[i]);
            }

            objects = Directory.GetFiles(directoryPath);
            for (int i = 0; i < objects.length; i++)
            {
                DeleteFileEvenIfReadOnly(objects[i]);
            }

        }     
    }
    
    /**
     * Removes a directory tree. The contents are deleted first, because Directory.Delete without a
     * recursive flag only removes an empty directory. A path that does not exist does nothing.
     */
    public static void DeleteDirectoryRecursivelyIncludingReadOnly(String directoryPath)
    {
        if (Directory.Exists(directoryPath))
        {
            // This call recurses back into EmptyDirectoryIncludingReadOnlyObjects for each
            // subdirectory, so the depth of recursion follows the depth of the tree.
            EmptyDirectoryIncludingReadOnlyObjects(directoryPath);
            SetFileAttributes(directoryPath, 128); // 128 = normal 
            // By now the directory is empty and its read-only flag has been cleared by the call
            // above.
            Directory.Delete(directoryPath);
        }
    }

    /**
     * Clears the read-only flag before deleting, so read-only files are removed too. A file that
     * does not exist is skipped.
     */
    public static void DeleteFileEvenIfReadOnly(String filename)
    {
        if (File.Exists(filename))
        {
            SetFileAttributes(filename,128);
            File.Delete(filename);
        }
    }

        
    /**
     * Removes every trailing backslash: "C:\\data\\\\" becomes "C:\\data", and a drive root like
     * "C:\\" becomes "C:". Forward slashes are left alone.
     */
    public static String NormalizeDiskPath(String diskPath)
    {
	char[] dirsep = new char[1];
	dirsep[0] = '\\';
	
	return StringStaticWrapper.TrimEnd(diskPath, dirsep);	
    }

    /**
     * Only the lowest bit of attributes is used; it becomes the read-only flag, and the other bits
     * are ignored. So 128 clears read-only (128 & 1 is 0), while 129 sets it.
     */
    public static void SetFileAttributes(String diskPath, int attributes)
    {       
        boolean readOnly = false;

        // Masking to bit 0 means any combination of other attribute bits cannot change the
        // outcome.
        attributes &= 1;
        readOnly = (attributes == 1);
               
        // The flag is applied through a native file-system helper singleton, which sets or clears
        // read-only on the path.
        com.welvilix.jni.FileSystemUtils.getInstance().setReadOnly(diskPath, readOnly);
    }
                   

    // returns a BrataZa.VaultAccessType value
    public static int ParseAccessType(String repAccess)
    {
        // Maps "G" to 1, "R" to 2 and "A" to 3. Null or any other string, including lower case,
        // gives 0. MapAccessType turns 0 into "U", which parses back to 0, so every value
        // round-trips.
        int type = 0;
        
        if (repAccess != null)
        {
            switch (repAccess)
            {
                case "G":
                    type = 1;
                    break;
                case "R":
                    type = 2;
                    break;
                case "A":
                    type = 3;
                    break;
                default:
                    break;
            }
        }

        return type;
    }

    /**
     * Inverse of ParseAccessType. Any value other than 1, 2 or 3 maps to "U".
     */
    public static String MapAccessType(int Access)
    {
        String o = "U";
        switch (Access)
        {
            case 1:
                o = "G";
                break;
            case 3:
                o = "A";
                break;
            case 2:
                o = "R";
                break;
        }

        return o;
    }

    // BrataZa.VaultRepositoryAccess values are the character codes of their letters
    public static int ParseRepositoryAccess(String repAccess)
    {
        // Only "U" and "F" are recognised; null and every other string give 'N'.
        int type = 'N';
        if(repAccess != null)
        {
            switch (repAccess)
            {
                case "U":
                    type = 'U';
                    break;
                case "F":
                    type = 'F';
                    break;
            }     
        }

        return type;
    }

    /**
     * Inverse of ParseRepositoryAccess. Any code other than 'U' or 'F' gives "N", so 'N'
     * round-trips through both methods.
     */
    public static String MapRepositoryAccess(int access)
    {
        String str = "N";

        switch (access)
        {
            case 'U':
                str = "U";
                break;
            case 'F':
                str = "F";
                break;
        }

        return str;
    }

    /**
     * Builds a per-user data folder path from user.home and a fixed company folder name, based on
     * os.name. On Windows it is under Local Settings\Application Data; on Mac OS X under Library;
     * on any other OS it is a hidden folder named with a dot and the lower-cased company name. The
     * path is only built, not created.
     */
    public static String GetUserFolderInLocalDataDir()
    {
        String ad = null;

        String company = "Examplesoft";
        String os_name = System.getProperty("os.name");
        
        // os.name is matched by prefix, so every Windows version takes this branch. The Mac test
        // runs only when the Windows test fails.
        if (StringStaticWrapper.StartsWith(os_name, "Windows"))
        {            
            ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar                     
                    + "Local Settings"                   
                    + Path.DirectorySeparatorChar
                    + "Application Data"
                    + Path.DirectorySeparatorChar
                    + company;
        }
        else
        {
            // Mac OS X
            if (StringStaticWrapper.StartsWith(os_name, "Mac OS X"))
            {                
                ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar                     
                    + "Library"  
                    + Path.DirectorySeparatorChar
                    + company;
            }
            else
            {
                //Other Unix/Linux (the default)
                ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar                 
                    + "."    
                    + StringStaticWrapper.ToLower(company);
            }
        }
        return ad;
    }

    /**
     * Same as GetUserFolderInLocalDataDir except on Windows, where the path leaves out the Local
     * Settings level. On Mac and other systems the two methods return the same path.
     */
    public static String GetUserFolderInAppDataDir()
    {
        String ad = null;

        String company = "Examplesoft";
        String os_name = System.getProperty("os.name");

        // Only this Windows branch differs from the local-data variant; keep the other branches in
        // step with it if either one changes.
        if (StringStaticWrapper.StartsWith(os_name, "Windows"))
        {
            ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar
                    + "Application Data"
                    + Path.DirectorySeparatorChar
                    + company;
        }
        else
        {
            // Mac OS X
            if (StringStaticWrapper.StartsWith(os_name, "Mac OS X"))
            {
                ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar
                    + "Library"
                    + Path.DirectorySeparatorChar
                    + company;
            }
            else
            {
                //Other Unix/Linux (the default)
                ad = System.getProperty("user.home")
                    + Path.DirectorySeparatorChar
                    + "."
                    + StringStaticWrapper.ToLower(company);
            }
        }
        return ad;
    }   

    /**
     * Describes Misc in CLR terms: method names, parameter names and CLR type names, fields,
     * constructors and the type itself. It is built once as _INSTANCE and returned by
     * Misc._GetType. The types are CLR names, so ClrUInt8Array appears as System.Byte[] and the
     * int access codes as their BrataZa enum types.
     */
    public static class MiscAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Set in the static initializer below, so one description object is shared by every caller
         * of _GetType.
         */
        public static final MiscAttrib _INSTANCE;
        /**
         * Each method gets an array of ParameterInfo where slot 0 describes the return value and
         * slots 1 and up the parameters in order. For methods with no return value, slot 0 is left
         * null. Overloads such as GetStringMD5HashCodeHexString are registered once per signature
         * under the same name.
         */
        public void createMethodData()
        {
            ParameterInfo amethodinfo0[] = new ParameterInfo[3];
            amethodinfo0[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            amethodinfo0[1] = createParameterInfo("a", "System.String", 1, 0);
            amethodinfo0[2] = createParameterInfo("b", "System.String", 2, 0);
            addMethodData("IdenticalFiles", null, 150, 0, null, null, amethodinfo0);

            ParameterInfo amethodinfo1[] = new ParameterInfo[2];
            amethodinfo1[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo1[1] = createParameterInfo("size", "System.Int64", 1, 0);
            addMethodData("GetPrettyFileSize", null, 150, 0, null, null, amethodinfo1);

            ParameterInfo amethodinfo2[] = new ParameterInfo[2];
            amethodinfo2[0] = createParameterInfo(null, "System.Int64", 0, 0);
            amethodinfo2[1] = createParameterInfo("FileSize", "System.String", 1, 0);
            addMethodData("GetSizeFromPretty", null, 150, 0, null, null, amethodinfo2);

            ParameterInfo amethodinfo3[] = new ParameterInfo[3];
            amethodinfo3[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo3[1] = createParameterInfo("exclusions", "System.String[]", 1, 0);
            amethodinfo3[2] = createParameterInfo("strSplit", "System.String", 2, 0);
            addMethodData("GetFileFolderExlcusions", null, 150, 0, null, null, amethodinfo3);

            ParameterInfo amethodinfo4[] = new ParameterInfo[4];
            amethodinfo4[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo4[1] = createParameterInfo("extensions", "System.String[]", 1, 0);
            amethodinfo4[2] = createParameterInfo("strPrefix", "System.String", 2, 0);
            amethodinfo4[3] = createParameterInfo("strSplit", "System.String", 3, 0);
            addMethodData("GetMergableFileExtensions", null, 150, 0, null, null, amethodinfo4);

            ParameterInfo amethodinfo5[] = new ParameterInfo[3];
            amethodinfo5[0] = createParameterInfo(null, "System.Int32", 0, 0);
            amethodinfo5[1] = createParameterInfo("serviceVersions", "System.Int32[]", 1, 0);
            amethodinfo5[2] = createParameterInfo("clientVersions", "System.Int32[]", 2, 0);
            addMethodData("GetHighestSupportedVersion", null, 150, 0, null, null, amethodinfo5);

            ParameterInfo amethodinfo6[] = new ParameterInfo[3];
            amethodinfo6[0] = createParameterInfo(null, "System.Int64", 0, 0);
            amethodinfo6[1] = createParameterInfo("target", "System.Int64", 1, 0);
            amethodinfo6[2] = createParameterInfo("candidates", "System.Int64[]", 2, 0);
            addMethodData("GetNearest", null, 150, 0, null, null, amethodinfo6);

            ParameterInfo amethodinfo7[] = new ParameterInfo[2];
            amethodinfo7[0] = createParameterInfo(null, "System.Int32", 0, 0);
            amethodinfo7[1] = createParameterInfo("str", "System.String", 1, 0);
            addMethodData("GetStringHashCode", null, 150, 0, null, null, amethodinfo7);

            ParameterInfo amethodinfo8[] = new ParameterInfo[2];
            amethodinfo8[0] = createParameterInfo(null, "System.Byte[]", 0, 0);
            amethodinfo8[1] = createParameterInfo("str", "System.String", 1, 0);
            addMethodData("GetStringMD5HashCode", null, 150, 0, null, null, amethodinfo8);

            ParameterInfo amethodinfo9[] = new ParameterInfo[3];
            amethodinfo9[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo9[1] = createParameterInfo("buf", "System.Byte[]", 1, 0);
            amethodinfo9[2] = createParameterInfo("bReverseOrder", "System.Boolean", 2, 0);
            addMethodData("GetStringMD5HashCodeHexString", null, 150, 0, null, null, amethodinfo9);

            ParameterInfo amethodinfo10[] = new ParameterInfo[3];
            amethodinfo10[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo10[1] = createParameterInfo("str", "System.String", 1, 0);
            amethodinfo10[2] = createParameterInfo("bReverseOrder", "System.Boolean", 2, 0);
            addMethodData("GetStringMD5HashCodeHexString", null, 150, 0, null, null, amethodinfo10);

            ParameterInfo amethodinfo11[] = new ParameterInfo[2];
            amethodinfo11[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo11[1] = createParameterInfo("str", "System.String", 1, 0);
            addMethodData("GetStringMD5HashCodeHexString", null, 150, 0, null, null, amethodinfo11);

            ParameterInfo amethodinfo12[] = new ParameterInfo[4];
            // Slot 0 stays null because this method returns nothing; the two Int64 outputs are
            // described as parameters with their own flags instead.
            amethodinfo12[1] = createParameterInfo("buf", "System.Byte[]", 1, 0);
            amethodinfo12[2] = createParameterInfo("nLo", "System.Int64", 2, 32770);
            amethodinfo12[3] = createParameterInfo("nHi", "System.Int64", 3, 32770);
            addMethodData("ConvertMD5BufferToSqlInt64s", null, 150, 0, null, null, amethodinfo12); 

            ParameterInfo amethodinfo13[] = new ParameterInfo[4];
            amethodinfo13[1] = createParameterInfo("s", "System.String", 1, 0);
            amethodinfo13[2] = createParameterInfo("nLo", "System.Int64", 2, 32770);
            amethodinfo13[3] = createParameterInfo("nHi", "System.Int64", 3, 32770);
            addMethodData("ConvertStringToMD5BufferSqlInt64s", null, 150, 0, null, null, amethodinfo13);

            ParameterInfo amethodinfo14[] = new ParameterInfo[5];
            amethodinfo14[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo14[1] = createParameterInfo("al", "System.Collections.ArrayList", 1, 0);
            amethodinfo14[2] = createParameterInfo("nStartPos", "System.Int32", 2, 0);
            amethodinfo14[3] = createParameterInfo("nEndPos", "System.Int32", 3, 0);
            amethodinfo14[4] = createParameterInfo("chDelimiter", "System.Char", 4, 0);
            addMethodData("ToDelimitedString", null, 150, 0, null, null, amethodinfo14);

            ParameterInfo amethodinfo15[] = new ParameterInfo[3];
            amethodinfo15[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            amethodinfo15[1] = createParameterInfo("A1", "System.Array", 1, 0);
            amethodinfo15[2] = createParameterInfo("A2", "System.Array", 2, 0);
            addMethodData("ArrayEquality", null, 150, 0, null, null, amethodinfo15);

            ParameterInfo amethodinfo16[] = new ParameterInfo[3];
            amethodinfo16[1] = createParameterInfo("source", "System.String", 1, 0);
            amethodinfo16[2] = createParameterInfo("dest", "System.String", 2, 0);
            addMethodData("FileCopy", null, 150, 0, null, null, amethodinfo16);

            ParameterInfo amethodinfo17[] = new ParameterInfo[4];
            amethodinfo17[1] = createParameterInfo("source", "System.String", 1, 0);
            amethodinfo17[2] = createParameterInfo("dest", "System.String", 2, 0);
            amethodinfo17[3] = createParameterInfo("overwrite", "System.Boolean", 3, 0);
            addMethodData("FileCopy", null, 150, 0, null, null, amethodinfo17);

            ParameterInfo amethodinfo18[] = new ParameterInfo[2];
            amethodinfo18[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            amethodinfo18[1] = createParameterInfo("teststring", "System.String", 1, 0);
            addMethodData("stringIsBlank", null, 150, 0, null, null, amethodinfo18);

            ParameterInfo amethodinfo19[] = new ParameterInfo[2];
            amethodinfo19[1] = createParameterInfo("directoryPath", "System.String", 1, 0);
            addMethodData("EmptyDirectoryIncludingReadOnlyObjects", null, 150, 0, null, null, amethodinfo19);

            ParameterInfo amethodinfo20[] = new ParameterInfo[2];
            amethodinfo20[1] = createParameterInfo("directoryPath", "System.String", 1, 0);
            addMethodData("DeleteDirectoryRecursivelyIncludingReadOnly", null, 150, 0, null, null, amethodinfo20);

            ParameterInfo amethodinfo21[] = new ParameterInfo[2];
            amethodinfo21[1] = createParameterInfo("filename", "System.String", 1, 0);
            addMethodData("DeleteFileEvenIfReadOnly", null, 150, 0, null, null, amethodinfo21);

            ParameterInfo amethodinfo22[] = new ParameterInfo[2];
            amethodinfo22[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo22[1] = createParameterInfo("diskPath", "System.String", 1, 0);
            addMethodData("NormalizeDiskPath", null, 150, 0, null, null, amethodinfo22);

            ParameterInfo amethodinfo23[] = new ParameterInfo[3];
            amethodinfo23[1] = createParameterInfo("diskPath", "System.String", 1, 0);
            amethodinfo23[2] = createParameterInfo("attributes", "System.IO.FileAttributes", 2, 0);
            addMethodData("SetFileAttributes", null, 150, 0, null, null, amethodinfo23);

            ParameterInfo amethodinfo24[] = new ParameterInfo[2];
            amethodinfo24[0] = createParameterInfo(null, "BrataZa.VaultAccessType", 0, 0);
            amethodinfo24[1] = createParameterInfo("repAccess", "System.String", 1, 0);
            addMethodData("ParseAccessType", null, 150, 0, null, null, amethodinfo24);

            ParameterInfo amethodinfo25[] = new ParameterInfo[2];
            amethodinfo25[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo25[1] = createParameterInfo("access", "BrataZa.VaultAccessType", 1, 0);
            addMethodData("MapAccessType", null, 150, 0, null, null, amethodinfo25);

            ParameterInfo amethodinfo26[] = new ParameterInfo[2];
            amethodinfo26[0] = createParameterInfo(null, "BrataZa.VaultRepositoryAccess", 0, 0);
            amethodinfo26[1] = createParameterInfo("repAccess", "System.String", 1, 0);
            addMethodData("ParseRepositoryAccess", null, 150, 0, null, null, amethodinfo26);

            ParameterInfo amethodinfo27[] = new ParameterInfo[2];
            amethodinfo27[0] = createParameterInfo(null, "System.String", 0, 0);
            amethodinfo27[1] = createParameterInfo("access", "BrataZa.VaultRepositoryAccess", 1, 0);
            addMethodData("MapRepositoryAccess", null, 150, 0, null, null, amethodinfo27);

            ParameterInfo amethodinfo28[] = new ParameterInfo[1];
            amethodinfo28[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUserFolderInLocalDataDir", null, 150, 0, null, null, amethodinfo28);

            ParameterInfo amethodinfo29[] = new ParameterInfo[1];
            amethodinfo29[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("GetUserFolderInAppDataDir", null, 150, 0, null, null, amethodinfo29);
        }
        
        /**
         * Registers the static initializer as ".cctor" and the instance constructor as ".ctor",
         * each with an empty parameter array of length one.
         */
        public void createConstructorData()
        {
            addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]);
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        
        public void createPropertyData()
        {
        }
        
        public void createEventData()
        {
        }

        /**
         * Lists SERIAL_VERSION_REQUIRED, the three size units, _emptymd5 and the hash cache; the
         * serialization constants and thisClass are not listed.
         */
        public void createFieldData()
        {
            addFieldData("SERIAL_VERSION_REQUIRED", "System.Int32", 32854, null);
            addFieldData("_kilobyte", "System.Int64", 32849, null);
            addFieldData("_megabyte", "System.Int64", 32849, null);
            addFieldData("_gigabyte", "System.Int64", 32849, null);
            addFieldData("_emptymd5", "System.String", 32849, null);
            addFieldData("PreComputedHashes", "System.Collections.Hashtable", 17, null);
        }

        
        
        /**
         * Names the described type BrataZa.Misc in the BrataZa namespace; this must match the name
         * used in Misc._GetType.
         */
        public void createTypeData()
        {
            addTypeData("BrataZa.Misc", "BrataZa", 1048577, null);
        }
        
        public MiscAttrib()
        {
        }
        
        public MiscAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }
        
        public static MiscAttrib newMiscAttrib()
        {
            return new MiscAttrib();
        }
        
        /**
         * Runs when MiscAttrib is first used, so _INSTANCE exists before Misc._GetType can read
         * it.
         */
        static 
        {
            _INSTANCE = new MiscAttrib();
        }
    }
    
    /**
     * Returns the shared MiscAttrib description only when the runtime class is exactly Misc; for a
     * subclass the class check fails and the result is null. The Class object is looked up by name
     * once and then kept in thisClass.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("BrataZa.Misc");
        }
        // Comparing against getClass() keeps a subclass from being reported with Misc's
        // description.
        return (thisClass != getClass() ? false : true) ? MiscAttrib._INSTANCE : null;
    }
    
    public Misc(ITypeable itypeable)
    {
        super(itypeable);
    }
    
    /**
     * Shared by all instances and filled lazily by _GetType.
     */
    private static Class thisClass;
    
    /**
     * This and the following static factories only call the matching constructor with the given
     * arguments and add no other behaviour.
     */
    public static system.Text.StringBuilder newStringBuilder()
    {
        return new system.Text.StringBuilder();
    }
    
    public static ArrayList newArrayList(Object obj)
    {
        return new ArrayList(obj);
    }

    public static MD5CryptoServiceProvider newMD5CryptoServiceProvider()
    {
        return new MD5CryptoServiceProvider();
    }
    
    public static String2MD5ConversionException newString2MD5ConversionException(String teststring, Throwable exception)
    {
        return new String2MD5ConversionException(teststring, exception);
    }
    
    public static system.Text.StringBuilder newStringBuilder(int s)
    {
        return new system.Text.StringBuilder(s);
    }
    
    public static MD52StringConversionException newMD52StringConversionException(Throwable exception)
    {
        return new MD52StringConversionException(exception);
    }
    
    public static String2MD5ConversionException newString2MD5ConversionException(String teststring)
    {
        return new String2MD5ConversionException(teststring);
    }
    
    public static MD52Int64ConversionException newMD52Int64ConversionException(Throwable exception)
    {
        return new MD52Int64ConversionException(exception);
    }
    
    
    public static Hashtable newHashtable()
    {
        return new Hashtable();
    }
    

}

package vs;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Declares no instance fields of its own; every round reads and writes state that comes from the
 * superclass.
 */
public class md5 extends md implements Cloneable, ITypeableImplementable 
{
	
 public md5(String s)
  {
    super(s);
  }
 public md5(byte[] in)
  {
    super(in);
  }
 /**
  * Per bit, takes Y where X has a 1 and Z where X has a 0. For example, X=1100b, Y=1010b, Z=0110b
  * gives X&Y=1000b and ~X&Z=0010b, so the result is 1010b.
  */
 public static int F(int X, int Y, int Z)
  {
    return (X & Y) | (~X & Z);
  }
 /**
  * Per bit, takes X where Z has a 1 and Y where Z has a 0, so it is F's selection with Z as the
  * selector. For example, X=1100b, Y=1010b, Z=0110b gives X&Z=0100b and Y&~Z=1000b, so the result
  * is 1100b.
  */
 public static int G(int X, int Y, int Z)
  {
    return (X & Z) | (Y & ~Z);
  }
 /**
  * Bitwise parity: a result bit is 1 when an odd number of the three inputs have it set. For
  * example, 1100b ^ 1010b ^ 0110b = 0000b.
  */
 public static int H(int X, int Y, int Z)
  {
    return (X ^ Y ^ Z);
  }
 /**
  * Where a bit of Z is 0, ~Z has a 1 there, so the result bit is the inverse of Y. For example,
  * X=1100b, Z=0110b gives low bits of X|~Z equal to 1101b, and with Y=1010b the low four result
  * bits are 0111b.
  */
 public static int I(int X, int Y, int Z)
  {
    return (Y ^ (X | ~Z));
  }
 /**
  * Each step adds the state word, F of the other three words, message word d[k+16*blk] with k
  * running 0 to 15 in order, and a constant. The sum goes to rotintlft with shift 7, 12, 17 or 22
  * in repeating order, and then the word updated just before is added, so every step depends on
  * the previous one. blk picks a 16-word slice of d: blk=2 reads d[32] to d[47], so d needs at
  * least 16*(blk+1) entries or Java throws ArrayIndexOutOfBoundsException.
  */
 public void round1(int blk)
  {
   // In all four rounds, every constant with the top bit set goes through UnsignedConvert.toULong
   // and the whole sum is cast with (int) before rotintlft. Constants below 0x80000000 are added
   // as plain int, where Java addition wraps modulo 2^32.
   A = rotintlft((int)(A + F(B,C,D) + d[0+16*blk] +
            UnsignedConvert.toULong(0xd76aa478)), 7) + B;
   D = rotintlft((int)(D + F(A,B,C) + d[1+16*blk] +
            UnsignedConvert.toULong(0xe8c7b756)), 12) + A;
   C = rotintlft((C + F(D,A,B) + d[2+16*blk] + 0x242070db),17) + D;
   B = rotintlft((int)(B + F(C,D,A) + d[3+16*blk] +
            UnsignedConvert.toULong(0xc1bdceee)), 22) + C;
   A = rotintlft((int)(A + F(B,C,D) + d[4+16*blk] +
            UnsignedConvert.toULong(0xf57c0faf)), 7) + B;
   D = rotintlft((D + F(A,B,C) + d[5+16*blk] + 0x4787c62a), 12) + A;
   C = rotintlft((int)(C + F(D,A,B) + d[6+16*blk] +
            UnsignedConvert.toULong(0xa8304613)), 17) + D;
   B = rotintlft((int)(B + F(C,D,A) + d[7+16*blk] +
            UnsignedConvert.toULong(0xfd469501)), 22) + C;
   A = rotintlft((A + F(B,C,D) + d[8+16*blk] + 0x698098d8), 7) + B;
   D = rotintlft((int)(D + F(A,B,C) + d[9+16*blk] +
            UnsignedConvert.toULong(0x8b44f7af)), 12) + A;
   C = rotintlft((int)(C + F(D,A,B) + d[10+16*blk] +
            UnsignedConvert.toULong(0xffff5bb1)), 17) + D;
   B = rotintlft((int)(B + F(C,D,A) + d[11+16*blk] +
            UnsignedConvert.toULong(0x895cd7be)), 22) + C;
   A = rotintlft((A + F(B,C,D) + d[12+16*blk] + 0x6b901122), 7) + B;
   D = rotintlft((int)(D + F(A,B,C) + d[13+16*blk] +
            UnsignedConvert.toULong(0xfd987193)), 12) + A;
   C = rotintlft((int)(C + F(D,A,B) + d[14+16*blk] +
            UnsignedConvert.toULong(0xa679438e)), 17) + D;
   B = rotintlft((B + F(C,D,A) + d[15+16*blk] + 0x49b40821), 22) + C;
  }
 /**
  * Uses G and expects A to D as round1 left them for the same blk. Step i reads word (1+5*i) mod
  * 16, giving 1, 6, 11, 0, 5, 10 and onward, and the shifts cycle through 5, 9, 14, 20.
  */
 public void round2(int blk)
  {
   A = rotintlft((int)(A + G(B,C,D) + d[1+16*blk] +
            UnsignedConvert.toULong(0xf61e2562)), 5) + B;
   D = rotintlft((int)(D + G(A,B,C) + d[6+16*blk] +
            UnsignedConvert.toULong(0xc040b340)), 9) + A;
   C = rotintlft((C + G(D,A,B) + d[11+16*blk] + 0x265e5a51), 14) + D;
   B = rotintlft((int)(B + G(C,D,A) + d[0+16*blk] +
            UnsignedConvert.toULong(0xe9b6c7aa)), 20) + C;
   A = rotintlft((int)(A + G(B,C,D) + d[5+16*blk] +
            UnsignedConvert.toULong(0xd62f105d)), 5) + B;
   D = rotintlft((D + G(A,B,C) + d[10+16*blk] + 0x02441453), 9) + A;
   C = rotintlft((int)(C + G(D,A,B) + d[15+16*blk] +
            UnsignedConvert.toULong(0xd8a1e681)), 14) + D;
   B = rotintlft((int)(B + G(C,D,A) + d[4+16*blk] +
            UnsignedConvert.toULong(0xe7d3fbc8)), 20) + C;
   A = rotintlft((A + G(B,C,D) + d[9+16*blk] + 0x21e1cde6), 5) + B;
   D = rotintlft((int)(D + G(A,B,C) + d[14+16*blk] +
            UnsignedConvert.toULong(0xc33707d6)), 9) + A;
   C = rotintlft((int)(C + G(D,A,B) + d[3+16*blk] +
            UnsignedConvert.toULong(0xf4d50d87)), 14) + D;
   B = rotintlft((B + G(C,D,A) + d[8+16*blk] + 0x455a14ed), 20) + C;
   A = rotintlft((int)(A + G(B,C,D) + d[13+16*blk] +
            UnsignedConvert.toULong(0xa9e3e905)), 5) + B;
   D = rotintlft((int)(D + G(A,B,C) + d[2+16*blk] +
            UnsignedConvert.toULong(0xfcefa3f8)), 9) + A;
   C = rotintlft((C + G(D,A,B) + d[7+16*blk] + 0x676f02d9), 14) + D;
   B = rotintlft((int)(B + G(C,D,A) + d[12+16*blk] +
            UnsignedConvert.toULong(0x8d2a4c8a)), 20) + C;
  }
 /**
  * Uses H after round2 on the same blk. Step i reads word (5+3*i) mod 16, giving 5, 8, 11, 14, 1,
  * 4 and onward, and the shifts cycle through 4, 11, 16, 23.
  */
 public void round3(int blk)
  {
   A = rotintlft((int)(A + H(B,C,D) + d[5+16*blk] +
            UnsignedConvert.toULong(0xfffa3942)), 4) + B;
   D = rotintlft((int)(D + H(A,B,C) + d[8+16*blk] +
            UnsignedConvert.toULong(0x8771f681)), 11) + A;
   C = rotintlft((C + H(D,A,B) + d[11+16*blk] + 0x6d9d6122), 16) + D;
   B = rotintlft((int)(B + H(C,D,A) + d[14+16*blk] +
            UnsignedConvert.toULong(0xfde5380c)), 23) + C;
   A = rotintlft((int)(A + H(B,C,D) + d[1+16*blk] +
            UnsignedConvert.toULong(0xa4beea44)), 4) + B;
   D = rotintlft((D + H(A,B,C) + d[4+16*blk] + 0x4bdecfa9), 11) + A;
   C = rotintlft((int)(C + H(D,A,B) + d[7+16*blk] +
            UnsignedConvert.toULong(0xf6bb4b60)), 16) + D;
   B = rotintlft((int)(B + H(C,D,A) + d[10+16*blk] +
            UnsignedConvert.toULong(0xbebfbc70)), 23) + C;
   A = rotintlft((A + H(B,C,D) + d[13+16*blk] + 0x289b7ec6), 4) + B;
   D = rotintlft((int)(D + H(A,B,C) + d[0+16*blk] +
            UnsignedConvert.toULong(0xeaa127fa)), 11) + A;
   C = rotintlft((int)(C + H(D,A,B) + d[3+16*blk] +
            UnsignedConvert.toULong(0xd4ef3085)), 16) + D;
   B = rotintlft((B + H(C,D,A) + d[6+16*blk] + 0x04881d05), 23) + C;
   A = rotintlft((int)(A + H(B,C,D) + d[9+16*blk] +
            UnsignedConvert.toULong(0xd9d4d039)), 4) + B;
   D = rotintlft((int)(D + H(A,B,C) + d[12+16*blk] +
            UnsignedConvert.toULong(0xe6db99e5)), 11) + A;
   C = rotintlft((C + H(D,A,B) + d[15+16*blk] + 0x1fa27cf8), 16) + D;
   B = rotintlft((int)(B + H(C,D,A) + d[2+16*blk] +
            UnsignedConvert.toULong(0xc4ac5665)), 23) + C;
  }
 public void round4(int blk)
  {
   A = rotintlft((int)(A + I(B,C,D) + d[0+16*blk] +
            UnsignedConvert.toULong(0xf4292244)), 6) + B;
   D = rotintlft((D + I(A,B,C) + d[7+16*blk] + 0x432aff97), 10) + A;
   C = rotintlft((int)(C + I(D,A,B) + d[14+16*blk] +
            UnsignedConvert.toULong(0xab9423a7)), 15) + D;
   B = rotintlft((int)(B + I(C,D,A) + d[5+16*blk] +
            UnsignedConvert.toULong(0xfc93a039)), 21) + C;
   A = rotintlft((A + I(B,C,D) + d[12+16*blk] + 0x655b59c3), 6) + B;
   D = rotintlft((int)(D + I(A,B,C) + d[3+16*blk] +
            UnsignedConvert.toULong(0x8f0ccc92)), 10) + A;
   C = rotintlft((int)(C + I(D,A,B) + d[10+16*blk] +
            UnsignedConvert.toULong(0xffeff47d)), 15) + D;
   B = rotintlft((int)(B + I(C,D,A) + d[1+16*blk] +
            UnsignedConvert.toULong(0x85845dd1)), 21) + C;
   A = rotintlft((A + I(B,C,D) + d[8+16*blk] + 0x6fa87e4f), 6) + B;
   D = rotintlft((int)(D + I(A,B,C) + d[15+16*blk] +
            UnsignedConvert.toULong(0xfe2ce6e0)), 10) + A;
   C = rotintlft((int)(C + I(D,A,B) + d[6+16*blk] +
            UnsignedConvert.toULong(0xa3014314)), 15) + D;
   B = rotintlft((B + I(C,D,A) + d[13+16*blk] + 0x4e0811a1), 21) + C;
   A = rotintlft((int)(A + I(B,C,D) + d[4+16*blk] +
            UnsignedConvert.toULong(0xf7537e82)), 6) + B;
   D = rotintlft((int)(D + I(A,B,C) + d[11+16*blk] +
            UnsignedConvert.toULong(0xbd3af235)), 10) + A;
   C = rotintlft((C + I(D,A,B) + d[2+16*blk] + 0x2ad7d2bb), 15) + D;
   B = rotintlft((int)(B + I(C,D,A) + d[9+16*blk] +
            UnsignedConvert.toULong(0xeb86d391)), 21) + C;
  }
  
  
	 /**
	  * Passes the ITypeable argument to the superclass unchanged; md5Attrib has a constructor of
	  * the same shape that does the same with TypeInfo.
	  */
	 public md5(ITypeable dummy)
	  {
	    super(dummy);
	  }

	  /**
	   * Field version signature
	   */
	  public static final long versionSignature = 1355918497L;

	  /**
	   * Field serialVersionUID
	   */
	  public static final long serialVersionUID = 13303790L;

	  /**
	   * Returns the Type for class md5
	   * @throws java.lang.ClassNotFoundException
	   */
	  public Type _GetType() throws java.lang.ClassNotFoundException
	  {
	    // The Class object is looked up once and kept in a static field; Class.forName throws
	    // ClassNotFoundException if vs.md5 cannot be loaded.
	    if (thisClass == null)
	      thisClass = Class.forName("vs.md5");
	    // The comparison is exact, so an instance of a subclass of md5 gets null rather than the
	    // md5 description.
	    boolean thisClassIsCurrent = (thisClass == getClass());
	    return thisClassIsCurrent == true ? md5Attrib._INSTANCE : null;
	  }

	  /**
	   * Field thisClass
	   */
	  private static Class thisClass;

	  /**
	   * Convenience class for purely static information about class md5
	   */
	  public static class md5Attrib extends TypeInfo implements Cloneable
	  {
	    /**
	     * Creates attribute info and data for class md5
	     * @param dummy
	     */
	    public md5Attrib(ITypeable dummy)
	    {
	      super(dummy);
	    }

	    /**
	     * Field versionSignature
	     */
	    public static final long versionSignature = 1355918497L;

	    /**
	     * Field serialVersionUID
	     */
	    public static final long serialVersionUID = 13303790L;

	    /**
	     * Registers the type under its full name and the namespace "vs", with a null fourth
	     * argument.
	     */
	    public void createTypeData()
	    {
	      addTypeData("vs.md5", "vs", 1048576, null);
	    }

	    public void createFieldData()
	    {
	    }
	    /**
	     * Each parameter array has one slot more than the Java parameter count. Slot 0 stays null
	     * here, and slot 1 describes the only parameter at position 1; constructorAttributes stays
	     * null for both entries.
	     */
	    public void createConstructorData()
	    {
	      Object[] constructorAttributes = null;
	      ParameterInfo[] constructorParmsInfo = null;
	      Object[] generatedAttributes;
	      constructorParmsInfo = new ParameterInfo[2];
	      constructorParmsInfo[1] =
	        TypeInfo.createParameterInfo(
	          "s",
	          "System.String",
	          0x01,
	          0x00);
	      addConstructorData(".ctor", 6275, 000, null, constructorAttributes, constructorParmsInfo);
	      generatedAttributes = null;
	      generatedAttributes = null;
	      generatedAttributes = null;
	      // A fresh array is needed because the first one was already handed to
	      // addConstructorData. The parameter "in_Renamed" is described as System.SByte[],
	      // matching the byte[] constructor.
	      constructorParmsInfo = new ParameterInfo[2];
	      constructorParmsInfo[1] =
	        TypeInfo.createParameterInfo(
	          "in_Renamed",
	          "System.SByte[]",
	          0x01,
	          0x00);
	      addConstructorData(".ctor", 6275, 000, null, constructorAttributes, constructorParmsInfo);
	    }
	    public void createPropertyData()
	    {
	    }
	    public void createEventData()
	    {
	    }
	    public void createMethodData()
	    {
	    Object[] methodAttributes = null;
	    ParameterInfo[] methodParmsInfo = null;
	    Object[] generatedAttributes = null;
	    generatedAttributes = null;
	    generatedAttributes = null;
	    generatedAttributes = null;
	    generatedAttributes = null;

	    generatedAttributes = null;
	    // For each mixer, slot 0 holds an unnamed System.Int32 entry at position 0, and slots 1 to
	    // 3 describe x, y and z at positions 1 to 3, so each array index equals its position
	    // argument.
	    methodParmsInfo = new ParameterInfo[4];
	    methodParmsInfo[0] =
	      TypeInfo.createParameterInfo(
		      null,
		      "System.Int32",
		      0x00,
		      0x00);
	    methodParmsInfo[1] =
		      TypeInfo.createParameterInfo(
			      "x",
			    "System.Int32",
	      0x01,
		    0x00);
	    methodParmsInfo[2] =
		      TypeInfo.createParameterInfo(
			      "y",
		      "System.Int32",
	      0x02,
			    0x00);
	    methodParmsInfo[3] =
		      TypeInfo.createParameterInfo(
			       "z",
			       "System.Int32",
			       0x03,
			       0x00);
	    addMethodData(
				"F",
				null,
				0x0093,
				0,
				null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				// A new array is built for G rather than reusing the one passed for F, so each
				// addMethodData call gets its own array.
				methodParmsInfo = new ParameterInfo[4];
				methodParmsInfo[0] =
				TypeInfo.createParameterInfo(
		         null,
		         "System.Int32",
		         0x00,
				 0x00);
				methodParmsInfo[1] =
				TypeInfo.createParameterInfo(
		         "x",
		         "System.Int32",
		         0x01,
				 0x00);
				methodParmsInfo[2] =
				TypeInfo.createParameterInfo(
		         "y",
		         "System.Int32",
				 0x02,
				 0x00);
				methodParmsInfo[3] =
				TypeInfo.createParameterInfo(
		         "z",
				 "System.Int32",
				 0x03,
				 0x00);
				 addMethodData(
				 "G",
				null,
				0x0093,
				0,
				null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				// Same four-slot layout for H as for F and G.
				methodParmsInfo = new ParameterInfo[4];
				methodParmsInfo[0] =
				TypeInfo.createParameterInfo(
		         null,
		         "System.Int32",
			     0x00,
				 0x00);
		        methodParmsInfo[1] =
				TypeInfo.createParameterInfo(
		         "x",
		         "System.Int32",
		         0x01,
				 0x00);
				methodParmsInfo[2] =
				TypeInfo.createParameterInfo(
		         "y",
		         "System.Int32",
				 0x02,
				 0x00);
                methodParmsInfo[3] =
				TypeInfo.createParameterInfo(
		         "z",
				 "System.Int32",
				 0x03,
				 0x00);
		        addMethodData(
				"H",
				null,
				0x0093,
				0,
				null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
			    generatedAttributes = null;
				// Same four-slot layout for I, the last of the mixers.
				methodParmsInfo = new ParameterInfo[4];
				methodParmsInfo[0] =
				TypeInfo.createParameterInfo(
		         null,
		         "System.Int32",
			     0x00,
				 0x00);
		        methodParmsInfo[1] =
				TypeInfo.createParameterInfo(
	             "x",
		         "System.Int32",
		         0x01,
		     	 0x00);
				methodParmsInfo[2] =
				TypeInfo.createParameterInfo(
		         "y",
		         "System.Int32",
				 0x02,
				 0x00);
				methodParmsInfo[3] =
				TypeInfo.createParameterInfo(
		         "z",
				 "System.Int32",
				 0x03,
				 0x00);
				 addMethodData(
				 "I",
				null,
				0x0093,
				0,
				null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				// Each round method takes one int and returns void, so only slot 1 is filled, with
				// "blk" at position 1. Slot 0 stays null, as in the constructor entries.
				methodParmsInfo = new ParameterInfo[2];
		        methodParmsInfo[1] =
				TypeInfo.createParameterInfo(
		         "blk",
		         "System.Int32",
			     0x01,
			     0x00);
				addMethodData(
				"round1",
			    null,
				0x02C3,
				0,
			    null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				methodParmsInfo = new ParameterInfo[2];
		        methodParmsInfo[1] =
				TypeInfo.createParameterInfo(
		         "blk",
		         "System.Int32",
			     0x01,
				 0x00);
		        addMethodData(
				"round2",
				null,
			    0x02C3,
				0,
			    null,
				methodAttributes,
			    methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				// round3 gets its own two-slot array in the same shape as round1 and round2.
				methodParmsInfo = new ParameterInfo[2];
			    methodParmsInfo[1] =
		        TypeInfo.createParameterInfo(
						   "blk",
			     "System.Int32",
			     0x01,
			     0x00);
		        addMethodData(
				"round3",
				null,
				0x02C3,
				0,
				null,
				methodAttributes,
				methodParmsInfo);
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;
				generatedAttributes = null;

				generatedAttributes = null;
				generatedAttributes = null;
				// round4 is the last entry registered, again with "blk" in slot 1.
				methodParmsInfo = new ParameterInfo[2];
	            methodParmsInfo[1] =
		        TypeInfo.createParameterInfo(
		         "blk",
		         "System.Int32",
			     0x01,
				 0x00);
	            addMethodData(
					"round4",
					null,
					0x02C3,
					0,
					null,
					methodAttributes,
					methodParmsInfo);
			}

			/**
			 * No arg constructor
			 */
			public md5Attrib()
			{
				// The static factory below calls this no-argument constructor; the ITypeable
				// constructor is not called anywhere in this file.
				super();
			}
			
			/**
			 * Creates the static info for class md5
			 */
			public static md5Attrib __CreateClass__0x00000000()
			{
				// Runs once, during initialization of md5Attrib, to build the _INSTANCE that
				// _GetType returns.
				return new md5Attrib();
			}
			
			/**
			 * Static info and data for class md5
			 */
			public static final md5Attrib _INSTANCE = __CreateClass__0x00000000();
		}
	}

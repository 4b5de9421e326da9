package PrinoDex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedArithmetics;
import clr.compiler.UnsignedCompare;

import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Hashes malloc'ed offsets together in the size domain
/// of the window sizes implemented here.
/// </summary>
public  class PrinoDexHash  extends system.Object  implements Cloneable, ITypeableImplementable
{
	/// <summary>
	/// The internal serialization version identifier.
	/// </summary>
	public static final long serialVersionUID = 13303790;

	/// <summary>
	/// The internal versioning marker.
	/// </summary>
	public static final long versionSignature = 1355918497;

	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// The default maximum number of entries to compare against.  
	/// Reducing this will speed things up, increasing it could yield
	/// better compression...
	/// </summary>
	public  int MaxMatchCount;
	/// <summary>
	/// The window buffer, to which offsets here point.
	/// </summary>
	private  ClrUInt8Array WindowBuffer;
	/// <summary>
	/// The size of the hash table.
	/// </summary>
	private long Size;
	/// <summary>
	/// The hash table, as an array of buckets.  The number is based
	/// on the Size field.
	/// </summary>
	private  PrinoDexHashBucket[] Buckets;

	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// A generic error indicator, which may be checked
	/// with the object instantiations here.
	/// </summary>
	public  String ErrorMessage;

	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Match size at which FindMatch stops searching further buckets.
	/// </summary>
	public  long GoodEnoughMatchSize;

	/////////////////////////////////////////////////////////////////////////////
	//////// METHODS ////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Adds a position to the front of the bucket chain
	/// for the given hash value.
	/// </summary>
	/// <param name="hash">the hash value (bucket index)</param>
	/// <param name="position">the position to register</param>
	/// <returns>always true</returns>
	public boolean Add(int hash,long position) {
		PrinoDexHashBucket bucket = (PrinoDexHashBucket) null;
		bucket = createBucket();
		bucket. Position  = position;
		// New entries go to the front of the chain, so FindMatch visits the most recently added
		// position first. Adding the same position twice stores it twice. hash must lie within [0,
		// Size).
		bucket. Next  = Buckets[(hash)];
		Buckets[(hash)] =  bucket;
		return true;
	}
	
	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Finds a good match for the bytes given at these positions.
	/// </summary>
	/// <param name="position">the byte to scan forward at</param>
	/// <param name="matchPosition">the position found as the hash match</param>
	/// <param name="matchSize">the size of the window match</param>
	public boolean FindMatch(int hash,long position,
		ClrUInt64 matchPosition,ClrUInt64 matchSize) {
		PrinoDexHashBucket bucket = null;
		long matchSize_ = 0;
		int matchCount = 0;         // count of possible byte matches here
		
		long bufferSize = WindowBuffer.getLength();
		// Both outputs are zeroed first, so an empty chain reports a size-0 match at position 0.
		// The method returns true in every case.
		matchPosition.setValue(0);
		matchSize.setValue(0);

		/* it is perfectly legal to have no positions registered
		 * for the hash key in question
		 */
		
		bucket = Buckets[(hash)];
		matchCount = 0;
		// Every visited chain entry counts against MaxMatchCount, whether or not it improved the
		// best match.
		while(bucket != null  && UnsignedCompare.cmp(matchCount,MaxMatchCount) < 0)
		{
			/* find the number of bytes matched to this point;
				 * the number of buckets compared is
				 * limited by MaxMatchCount
				 */
			matchSize_ = CompareForward(position,bucket. Position,bufferSize);
			// see if matchSize is best match so far; in the case that
			// two byte prefixes match, the last one added to the hash is
			// kept; this is based on good closeness to closest match
			// is preferred, then the last entry added
			if (UnsignedCompare.cmp(matchSize_,matchSize.getValue()) > 0) {
				matchPosition.setValue(bucket. Position);
				matchSize.setValue(matchSize_);
			}
			// if this is a "good enough" match, stop hashing
			if (UnsignedCompare.cmp(matchSize.getValue(),GoodEnoughMatchSize) >= 0) {
                break;
			}
			bucket =  bucket. Next;
			matchCount++;
		}
		return true;
	}
	
	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Compares two allocate positions, and finds the number
	/// of bytes forward that are exactly the same.  Returns that
	/// number.
	/// </summary>
	/// <param name="positionOne">the first position to compare</param>
	/// <param name="positionTwo">the second position to compare</param>
	/// <param name="bufferLength">length of this window buffer</param>
	/// <returns>bytes forward that were the same</returns>
	private long CompareForward(long positionOne,long positionTwo,
		long bufferLength) {
		// Only positionOne is checked against bufferLength, so positionTwo needs to lie no later
		// than positionOne. The two ranges may overlap. For example, in "abcabcx" positions 3 and
		// 0 match "abc", stop at 'x' and return 3. A positionOne at or past bufferLength returns
		// 0.
		long positionOne_ = positionOne;
		while(UnsignedCompare.cmp(positionOne_,bufferLength) < 0 &&
			UnsignedCompare.cmp(
				this.WindowBuffer.getValue((int)positionOne_),
				this.WindowBuffer.getValue((int)positionTwo)) == 0) {
			positionOne_++;
			positionTwo++;
		}
		return (positionOne_ - positionOne);
	}
	
	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Runs a simple hashing algorithm to translate a key
	/// into a hash value, within
	/// the size of the internal offset array.
	/// </summary>
	/// <param name="key">a sequence of bytes</param>
	/// <returns>a hash value in the size domain</returns>
	public int Hash(ObjectRefWrapper key) {
		int hash  = 0;
		int keyLength  = 0;
		/* if lengths of the key is not four, default to
			* some middle ground algorithm that may allow fewer
			* collisions (with more resulting overhead)
			* FIXME: tune this test algorithm better
			*/
		if (((ClrUInt8Array)key.getValue()).getLength() == 4) {
			// The four-byte branch is the unrolled form of the loop below, so both branches give
			// the same value for the same bytes. For example, bytes 1,2,3,4 give 1*35937 + 2*1089
			// + 3*33 + 4 = 38218. The largest four-byte result, 255*37060 = 9450300, fits in an
			// int.
			hash = ((ClrUInt8Array)key.getValue()).getValue((0)) * 33 * 33 * 33 +
				((ClrUInt8Array)key.getValue()).getValue(1) * 33 * 33 +
				((ClrUInt8Array)key.getValue()).getValue(2) * 33 +
				((ClrUInt8Array)key.getValue()).getValue(3);
		}
		else {
			hash = 0;
			keyLength = ((ClrUInt8Array)key.getValue()).getLength();
			// Longer keys can overflow the int and wrap before the reduction to the Size domain.
			// An empty key leaves hash at 0. The result indexes Buckets, so it is taken modulo
			// Size.
			for(int i  = 0; UnsignedCompare.cmp(i,keyLength) < 0; i ++)
				hash = hash * 33 + ((ClrUInt8Array)key.getValue()).getValue(i);
		}

		/* convert the hash value into a Size domain value;
			* this could be done better with an integer function
			* to scale values between domains...
			*/
		return UnsignedArithmetics.rem(hash,(int)Size);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//////// CONSTRUCTORS ///////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////

	/// <summary>
	/// Constructs a hash table of reasonable size to keep track of
	/// malloc'd offsets.
	/// </summary>
	public PrinoDexHash(ObjectRefWrapper windowBuffer) {
		super();
		ErrorMessage = "no error";
		// With these defaults a search ends at the first match of 256 bytes or more, and it looks
		// at no more than 20 positions per chain.
		GoodEnoughMatchSize = 256;
		MaxMatchCount = 20;
		// Positions stored in buckets index into this array.
		WindowBuffer = ((ClrUInt8Array)windowBuffer.getValue());
		// the size of the hash table should be based on the
		// size of our buffer size; this is quite a guess
		// guess, increase at the expense of memory usage to
		// hopefully decrease collisions...
		this.Size =
			UnsignedArithmetics.div((long) WindowBuffer.getLength(),(long) 3);
		// Size is a third of the window length; for example, a 3000-byte window gets 1000 buckets.
		// Every hash passed to Add or FindMatch must be below Size.
		this.Buckets = new PrinoDexHashBucket[(int)Size];
	}

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            // The class is looked up by name once and cached.
            thisClass = java.lang.Class.forName("PrinoDex.PrinoDexHash");
        }

        // Only an exact PrinoDexHash gets type info; a subclass gets null.
        boolean namesMatch = (thisClass == getClass());
        if(namesMatch){
            return PrinoDexHashAttrib._INSTANCE;
        }
        else{
            // the instance is of a derived class!
            return null;
        }
    }

    /**
     * Every field keeps its Java default here: Buckets and WindowBuffer are null, and Size and
     * both match limits are zero.
     */
    public PrinoDexHash(ITypeable sp) {
        super(sp);
    }


    public static class PrinoDexHashAttrib extends TypeInfo implements Cloneable{

        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final PrinoDexHashAttrib _INSTANCE = createInstance();

        public PrinoDexHashAttrib(){
            super();
        }

        public void createMethodData(){
            ParameterInfo[] pi = null;
            // Each entry lists the return type first, then the parameters in order. The entries
            // mirror the Java signatures, though FindMatch's outputs are named bestPosition and
            // bestSize here.
            addMethodData("Add", null, 134, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0),
                createParameterInfo("hash", "System.UInt32", 1, 0),
                createParameterInfo("position", "System.UInt64", 2, 0)});
            addMethodData("FindMatch", null, 134, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0),
                createParameterInfo("hash", "System.UInt32", 1, 0),
                createParameterInfo("position", "System.UInt64", 2, 0),
                createParameterInfo("bestPosition", "System.UInt64", 3, 32770),
                createParameterInfo("bestSize", "System.UInt64", 4, 32770)});
            addMethodData("CompareForward", null, 129, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.UInt64", 0, 0),
                createParameterInfo("positionOne", "System.UInt64", 1, 0),
                createParameterInfo("positionTwo", "System.UInt64", 2, 0),
                createParameterInfo("bufferLength", "System.UInt64", 3, 0)});
            addMethodData("Hash", null, 134, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.UInt32", 0, 0),
                createParameterInfo("key", "System.Byte[]", 1, 32768)});

        }

        public  void createConstructorData(){
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{
                null,
                createParameterInfo("windowBuffer", "System.Byte[]", 1, 32768)});

        }

        public  void createPropertyData(){

        }

        public  void createEventData(){

        }

        /**
         * The entries mirror the declared fields, private ones included.
         */
        public  void createFieldData(){
            addFieldData("ErrorMessage", "System.String", 6, null);
            addFieldData("GoodEnoughMatchSize", "System.UInt64", 6, null);
            addFieldData("MaxMatchCount", "System.UInt32", 6, null);
            addFieldData("WindowBuffer", "System.Byte[]", 1, null);
            addFieldData("Size", "System.UInt64", 1, null);
            addFieldData("Buckets", "PrinoDex.PrinoDexHashBucket[]", 1, null);

        }

        public  void createTypeData(){
            addTypeData("PrinoDex.PrinoDexHash", "PrinoDex", 1048576, null);

        }


        public PrinoDexHashAttrib(ITypeable sp) {
            super(sp);
        }

        public static PrinoDexHashAttrib createInstance(){
            return new PrinoDexHashAttrib();
        }
    }


    /**
     * Add allocates every chain node through this factory.
     */
    public static PrinoDexHashBucket createBucket(){

        return new PrinoDexHashBucket();
    }
    /////////////////////////////////////////////////////////////////////////////
}

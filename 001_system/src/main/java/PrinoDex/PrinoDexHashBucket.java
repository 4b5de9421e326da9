/*
 * Forms one node of a singly linked chain of window positions. PrinoDexHash.Add gets a node from
 * createBucket, sets its Position and pushes it onto the front of one hash index's chain, so
 * FindMatch walks Next from the newest entry to the oldest. The nested type-info class describes
 * the node's constructor and its two fields.
 */
package PrinoDex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// A bucket of position offsets, for a particular byte key.
/// </summary>
public  class PrinoDexHashBucket  extends system.Object  implements Cloneable, ITypeableImplementable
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
	/// The position of the data seeing matched here.
	/// </summary>
	public  long Position;
	/// <summary>
	/// The next bucket, if any.
	/// </summary>
	public  PrinoDexHashBucket Next;

    public PrinoDexHashBucket() {
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = java.lang.Class.forName("PrinoDex.PrinoDexHashBucket");
        }

        // The exact class is compared, so an instance of a subclass gets null instead of this
        // node's type info.
        boolean namesMatch = (thisClass == getClass());
        if(namesMatch){
            return PrinoDexHashBucketAttrib._INSTANCE;
        }
        else{
            // the instance is of a derived class!
            return null;
        }
    }

    public PrinoDexHashBucket(ITypeable sp) {
        super(sp);
    }


    public static class PrinoDexHashBucketAttrib extends TypeInfo implements Cloneable{

        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Built once when the class initializes, and shared by every exact PrinoDexHashBucket
         * through _GetType.
         */
        public static final PrinoDexHashBucketAttrib _INSTANCE = createInstance();

        public PrinoDexHashBucketAttrib(){
            super();
        }

        public void createMethodData(){

        }

        public  void createConstructorData(){
            // Slot 0 stays null, as in the hash's constructor entry; the method entries use index
            // 0 for the return type, and no real parameters follow.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

        }

        public  void createPropertyData(){

        }

        public  void createEventData(){

        }

        public  void createFieldData(){
            // Position is declared as unsigned UInt64 although Java holds it in a signed long.
            addFieldData("Position", "System.UInt64", 6, null);
            addFieldData("Next", "PrinoDex.PrinoDexHashBucket", 6, null);

        }

        public  void createTypeData(){
            addTypeData("PrinoDex.PrinoDexHashBucket", "PrinoDex", 1048576, null);

        }


        public PrinoDexHashBucketAttrib(ITypeable sp) {
            super(sp);
        }

        public static PrinoDexHashBucketAttrib createInstance(){
            return new PrinoDexHashBucketAttrib();
        }
    }

    /////////////////////////////////////////////////////////////////////////////
}

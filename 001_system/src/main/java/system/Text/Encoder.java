/*
 * Declares an abstract char-to-byte encoder and pairs it with EncoderAttrib, a TypeInfo that
 * registers for reflection the type's name, its assembly, its constructor and its two abstract
 * methods. Subclasses implement GetByteCount and GetBytes, and both take a flush flag. _GetType
 * lazily loads the Encoder class and returns the shared EncoderAttrib instance only when the
 * runtime class is exactly Encoder.
 */
package system.Text;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrUInt8Array;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class Encoder extends system.Object implements Serializable, 
java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * A fixed serialVersionUID, the same value Decoder uses, keeps serialized instances compatible
	 * across rebuilds.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	protected Encoder()
	{
	}

	public abstract int GetByteCount(char[] chars, int index, int count, boolean flush );
	public abstract int GetBytes(char[] chars, int charIndex, int charCount, ClrUInt8Array bytes, int byteIndex, boolean flush);

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		// The first call loads the class by name into the static cache, and every later call skips
		// Class.forName.
		if (thisClass == null)
		{
			thisClass =  Class.forName("system.Text.Encoder");
		}
		// Encoder is abstract, so getClass() always names a subclass, and this method returns null
		// unless that subclass overrides _GetType.
		boolean b = ((thisClass != getClass()) ? false : true);
		return b ? EncoderAttrib._INSTANCE : null;
 	}

	private static Class thisClass;
	/**
	 * Forwards the ITypeable to system.Object, which the protected no-argument constructor does
	 * not do.
	 */
	public Encoder(ITypeable r)
	{
		super(r);
	}

	public static class EncoderAttrib extends TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Built once during class initialization and shared by every _GetType call that matches.
		 */
		public static final EncoderAttrib _INSTANCE = __CreateClass__0x00000000();

		public EncoderAttrib()
		{
		}

		/**
		 * Position 0 of each array is an unnamed System.Int32 entry for the int result. The flush
		 * flag is registered last as System.Boolean, at position 4 for GetByteCount and at
		 * position 6 for GetBytes, so changing either Java signature means updating these arrays
		 * as well.
		 */
		public void createMethodData()
		{
			Type type = null;
			Object[] customAttributes = null;

			//Method registration
			ParameterInfo[] parameters1 = new ParameterInfo[5];
			parameters1[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameters1[1] = TypeInfo.createParameterInfo("chars", "System.Char[]", 1, 0);
			parameters1[2] = TypeInfo.createParameterInfo("index", "System.Int32", 2, 0);
			parameters1[3] = TypeInfo.createParameterInfo("count", "System.Int32", 3, 0);
			parameters1[4] = TypeInfo.createParameterInfo("flush", "System.Boolean", 4, 0);
			addMethodData("GetByteCount", null, 1478, 0, type, customAttributes, parameters1); 

			//Method registration
			ParameterInfo[] parameters2 = new ParameterInfo[7];
			parameters2[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameters2[1] = TypeInfo.createParameterInfo("chars", "System.Char[]", 1, 0);
			parameters2[2] = TypeInfo.createParameterInfo("charIndex", "System.Int32", 2, 0);
			parameters2[3] = TypeInfo.createParameterInfo("charCount", "System.Int32", 3, 0);
			parameters2[4] = TypeInfo.createParameterInfo("bytes", "System.Byte[]", 4, 0);
			parameters2[5] = TypeInfo.createParameterInfo("byteIndex", "System.Int32", 5, 0);
			parameters2[6] = TypeInfo.createParameterInfo("flush", "System.Boolean", 6, 0);
			addMethodData("GetBytes", null, 1478, 0, type, customAttributes, parameters2); 
		}

		public void createConstructorData()
		{
			Type type = null;
			Object[] customAttributes = null;

			//Constructor registration
			ParameterInfo[] parameters0 = new ParameterInfo[1];
			// The constructor entry is given a one-slot parameter array whose slot is never set
			// and stays null.
			addConstructorData(".ctor", 6276, 0, type, customAttributes, parameters0); 
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			// Registers the type under the name System.Text.Encoder in the corlib assembly,
			// mirroring Decoder.
			addTypeData("System.Text.Encoder", "corlib", 1056897, null);
		}

		public EncoderAttrib(ITypeable r)
		{
			super(r);
		}

		public static EncoderAttrib __CreateClass__0x00000000()
		{
			return new EncoderAttrib();
		}
	}
}

/*
 * Declares an abstract byte-to-char decoder and pairs it with DecoderAttrib, a TypeInfo that
 * registers for reflection the type's name, its assembly, its constructor and its two abstract
 * methods. Subclasses supply GetCharCount and GetChars over a ClrUInt8Array. _GetType lazily
 * resolves the Decoder class and hands back the shared DecoderAttrib instance only when the
 * runtime class is exactly Decoder.
 */
package system.Text;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrUInt8Array;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class Decoder extends system.Object implements Serializable, 
java.lang.Cloneable, ITypeableImplementable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across rebuilds of the class.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	protected Decoder()
	{
	}

	public abstract int GetCharCount(ClrUInt8Array bytes, int index, int count );
	public abstract int GetChars(ClrUInt8Array bytes, int byteIndex, int byteCount, char[] chars, int charIndex);

	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		// The first call loads the class by name and caches it in the static field, and later
		// calls reuse the cached value.
		if (thisClass == null)
		{
			thisClass =  Class.forName("system.Text.Decoder");
		}
		// Decoder is abstract, so getClass() always names a subclass, and this method yields null
		// unless that subclass overrides _GetType.
		boolean b = ((thisClass != getClass()) ? false : true);
		return b ? DecoderAttrib._INSTANCE : null;
 	}

	private static Class thisClass;
	/**
	 * Passes the ITypeable on to system.Object, which the protected no-argument constructor does
	 * not do.
	 */
	public Decoder(ITypeable r)
	{
		super(r);
	}

	public static class DecoderAttrib extends TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when DecoderAttrib is initialized, so _GetType returns this shared object
		 * rather than a new one.
		 */
		public static final DecoderAttrib _INSTANCE = __CreateClass__0x00000000();

		public DecoderAttrib()
		{
		}

		/**
		 * Each parameter array holds an unnamed System.Int32 entry at position 0, matching the int
		 * return, and then the declared parameters in order from position 1, named with type
		 * strings such as System.Byte[] for ClrUInt8Array.
		 */
		public void createMethodData()
		{
			Type type = null;
			Object[] customAttributes = null;

			//Method registration
			ParameterInfo[] parameters1 = new ParameterInfo[4];
			parameters1[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameters1[1] = TypeInfo.createParameterInfo("bytes", "System.Byte[]", 1, 0);
			parameters1[2] = TypeInfo.createParameterInfo("index", "System.Int32", 2, 0);
			parameters1[3] = TypeInfo.createParameterInfo("count", "System.Int32", 3, 0);
			addMethodData("GetCharCount", null, 1478, 0, type, customAttributes, parameters1); 

			//Method registration
			ParameterInfo[] parameters2 = new ParameterInfo[6];
			parameters2[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			parameters2[1] = TypeInfo.createParameterInfo("bytes", "System.Byte[]", 1, 0);
			parameters2[2] = TypeInfo.createParameterInfo("byteIndex", "System.Int32", 2, 0);
			parameters2[3] = TypeInfo.createParameterInfo("byteCount", "System.Int32", 3, 0);
			parameters2[4] = TypeInfo.createParameterInfo("chars", "System.Char[]", 4, 0);
			parameters2[5] = TypeInfo.createParameterInfo("charIndex", "System.Int32", 5, 0);
			addMethodData("GetChars", null, 1478, 0, type, customAttributes, parameters2); 
		}

		public void createConstructorData()
		{
			Type type = null;
			Object[] customAttributes = null;

			//Constructor registration
			ParameterInfo[] parameters0 = new ParameterInfo[1];
			// The constructor entry is given a one-slot parameter array whose slot stays null.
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
			// Registers the type under the name System.Text.Decoder in the corlib assembly.
			addTypeData("System.Text.Decoder", "corlib", 1056897, null);
		}

		public DecoderAttrib(ITypeable r)
		{
			super(r);
		}

		public static DecoderAttrib __CreateClass__0x00000000()
		{
			return new DecoderAttrib();
		}
	}
}

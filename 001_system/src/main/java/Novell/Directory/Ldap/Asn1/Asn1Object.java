/*
 * Asn1Object is the abstract base for ASN.1 values: it holds an Asn1Identifier, leaves byte
 * encoding to subclasses through encode, and offers getEncoding, which runs encode into a fresh
 * memory stream and returns the bytes. toString prints the identifier's class and tag. The nested
 * Asn1ObjectAttrib fills in reflective metadata (methods, constructor, field, type) for this
 * class, and _GetType hands it out only when the runtime class is exactly Asn1Object. Static Type
 * and Class lookups are resolved on first use and cached in static fields.
 */
package Novell.Directory.Ldap.Asn1;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.System.SystemExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.CLSCompliantAttribute;
import system.IO.IOException;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

import unnamed.SupportClass;

/// <summary>  Provides a common parent class for all LBER classes.
/// 
/// </summary>
public abstract class Asn1Object extends system.Object implements Serializable, Cloneable, ISerializable,
		ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Lazily loaded Class for Asn1Object, compared against getClass() in _GetType.
	 */
	private static Class thisClass;
	/**
	 * Identifier read by toString; it must be non-null there, because toString dereferences it.
	 */
	private Asn1Identifier id;
	/**
	 * Cached Type for System.IO.MemoryStream, resolved by name on the first createMemoryStream
	 * call.
	 */
	private static Type memoryStreamType;

	public Asn1Object(Asn1Identifier id)
	{
		this.id = id;
	}

	/**
	 * This constructor does not set id, so it stays null until setIdentifier is called.
	 */
	public Asn1Object(ITypeable typeable)
	{
		super(typeable);
	}

	public final void GetObjectData(SerializationInfo info, StreamingContext context)
	{
	}

	/// <summary>  ASN.1 encoding routine.</summary>
	/// <param name="enc">A reference to an {@link Asn1Encoder} object that is used to
	/// determine specific CODEC rules to use for encoding the ASN1
	/// object.
	/// 
	/// </param>
	/// <param name="out_Renamed"> The stream to encode to.
	/// </param>
	public abstract void encode(Asn1Encoder enc, Stream out_Renamed);
	
	public Asn1Identifier getIdentifier()
	{
		return id;
	}
	
	public void setIdentifier(Asn1Identifier id)
	{
		this.id = id;
	}
	
	/// <summary>  Returns the entire ASN.1 encoded message as an array of bytes.
	/// 
	/// </summary>
	/// <param name="enc">A reference to an {@link Asn1Encoder} object.
	/// 
	/// </param>
	/// <returns> The ASN.1 encoded message as an array of bytes.
	/// </returns>
	public byte[] getEncoding(Asn1Encoder enc)
	{
		try
		{
			Stream out_Renamed = null;
			{
				// The stream may be a transparent proxy rather than a plain MemoryStream,
				// depending on createMemoryStream.
				out_Renamed = createMemoryStream();
				try
				{
					encode(enc, out_Renamed);
				}
				catch (IOException e)
				{
					// An IOException from a subclass encoder is turned into a SystemException
					// whose message carries the original exception's text.
					throw SystemExceptionStaticWrapper.SystemExceptionCtor(StringStaticWrapper.Concat("IOException while encoding to byte array: ",
							ObjectStaticWrapper.toString(e)));
				}
			}
			// The cast holds because createMemoryStream returns a MemoryStream; ToArray takes the
			// written bytes, and SupportClass.ToSByteArray converts them into the returned byte[].
			return SupportClass.ToSByteArray(((MemoryStream) out_Renamed).ToArray());
		}
		catch (Throwable thrown)
		{
			// Any throwable, including the SystemException built above, propagates unchanged and
			// without a throws clause.
			throw rethrow(thrown);
		}
	}
	
	public String toString()
	{
		// Indexed by the identifier's class value 0 to 3; index 2 prints only "[" with no class
		// word, and any value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		String[] classTypes = new String[] {"[UNIVERSAL ", "[APPLICATION ", "[", "[PRIVATE "};
		system.Text.StringBuilder sb = createStringBuilder();
		Asn1Identifier id = getIdentifier();
		// For example, class 0 with tag 16 yields "[UNIVERSAL 16] ", and class 2 with tag 3 yields
		// "[3] ".
		sb.Append(classTypes[id.get_Asn1Class()]).Append$LSystem_Text_StringBuilder$$$StringBuilder$I$(id.get_Tag())
				.Append("] ");
		return sb.toString();
	}

	// Type metadata is reported only for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		// Unsynchronized lazy load; concurrent first calls may each load the class, but they store
		// the same value.
		if (thisClass == null)
		{
			thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Object");
		}
		// Subclasses get null here, so each subclass has to supply its own metadata.
		return thisClass == getClass() ? Asn1ObjectAttrib._INSTANCE : null;
	}

	/**
	 * Java serialization hook: the object actually written is whatever
	 * FormatterServices.writeObject returns for this instance.
	 */
	private Object writeReplace()
	{
		return FormatterServices.writeObject(this);
	}

	public static MemoryStream createMemoryStream()
	{
		try
		{
			if (memoryStreamType == null)
			{
				memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}
			// When proxy activation is enabled for MemoryStream, the stream comes from a
			// transparent proxy built on its no-argument constructor; otherwise a plain instance
			// is returned.
			if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType))
			{
				Object[] args = new Object[0];
				if (memoryStreamType == null)
				{
					memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}
				return (MemoryStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor()",
						memoryStreamType), args);
			}
			return new MemoryStream();
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public static system.Text.StringBuilder createStringBuilder()
	{
		return new system.Text.StringBuilder();
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The unchecked cast is erased at runtime, so checked exceptions pass through undeclared;
		// the RuntimeException return type lets callers write "throw rethrow(...)" to satisfy flow
		// analysis.
		throw (T) thrown;
	}

	public static class Asn1ObjectAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Single shared metadata object, created when the nested class is initialized and returned
		 * by _GetType.
		 */
		public static final Asn1ObjectAttrib _INSTANCE = createInstance();
		private static Type clsCompliantType;
		private static Type clsCompliantType2;

		public Asn1ObjectAttrib()
		{
		}

		public Asn1ObjectAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		/**
		 * In each ParameterInfo array, slot 0 holds the return type (left null for void methods)
		 * and slots 1 to n hold the parameters by position; for example, getEncoding gets slot 0
		 * "System.SByte[]" and slot 1 "enc".
		 */
		public void createMethodData()
		{
			ParameterInfo[] methodParameters;

			//--- GetObjectData ---
			// GetObjectData(System.Runtime.Serialization.SerializationInfo info, System.Runtime.Serialization.StreamingContext context)
			methodParameters = new ParameterInfo[3];
			methodParameters[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
			methodParameters[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
			addMethodData("GetObjectData", null, 486, 0, null, null, methodParameters);

			//--- encode ---
			// abstract encode(Novell.Directory.Ldap.Asn1.Asn1Encoder enc, System.IO.Stream out_Renamed)
			methodParameters = new ParameterInfo[3];
			methodParameters[1] = TypeInfo.createParameterInfo("enc", "Novell.Directory.Ldap.Asn1.Asn1Encoder", 1, 0);
			methodParameters[2] = TypeInfo.createParameterInfo("out_Renamed", "System.IO.Stream", 2, 0);
			addMethodData("encode", null, 1478, 0, null, null, methodParameters);

			//--- getIdentifier ---
			// getIdentifier()
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = TypeInfo.createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
			addMethodData("getIdentifier", null, 454, 0, null, null, methodParameters);

			//--- setIdentifier ---
			// setIdentifier(Novell.Directory.Ldap.Asn1.Asn1Identifier id)
			methodParameters = new ParameterInfo[2];
			methodParameters[1] = TypeInfo.createParameterInfo("id", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 1, 0);
			addMethodData("setIdentifier", null, 454, 0, null, null, methodParameters);

			//--- getEncoding ---
			// getEncoding(Novell.Directory.Ldap.Asn1.Asn1Encoder enc)
			methodParameters = new ParameterInfo[2];
			methodParameters[0] = TypeInfo.createParameterInfo(null, "System.SByte[]", 0, 0);
			methodParameters[1] = TypeInfo.createParameterInfo("enc", "Novell.Directory.Ldap.Asn1.Asn1Encoder", 1, 0);
			// The fifth argument names methodAttr_5 in this class as the source of custom
			// attributes for getEncoding.
			addMethodData("getEncoding", null, 134, 0, "methodAttr_5", null, methodParameters);

			//--- toString ---
			// ToString()
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			// The first name is the metadata name and the second is the Java method that
			// implements it.
			addMethodData("ToString", "toString", 198, 0, "methodAttr_6", null, methodParameters);
		}

		public void createConstructorData()
		{
			ParameterInfo[] constructorParameters;

			//--- .ctor ---
			// public .ctor(Novell.Directory.Ldap.Asn1.Asn1Identifier id)
			constructorParameters = new ParameterInfo[2];
			constructorParameters[1] = TypeInfo.createParameterInfo("id", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 1, 0);
			// Only the Asn1Identifier constructor is listed; the ITypeable constructor is not
			// described.
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("id", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Asn1.Asn1Object", "Novell.Directory.Ldap", 1056897, null);
		}

		/**
		 * Returns a one-element array; its element stays null unless attribType is assignable from
		 * CLSCompliantAttribute's type.
		 */
		public Object[] methodAttr_5(Type attribType, boolean searchMemberHierarchy) throws ClassNotFoundException
		{
			Object[] attributes = new Object[1];

			if (clsCompliantType == null)
			{
				// The CLSCompliantAttribute Type is resolved once by name and cached for later
				// calls.
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType)))
			{
				// A direct lookup yields a CLSCompliant(false) instance, while a hierarchy search
				// yields boxed true instead of an attribute object.
				if (!searchMemberHierarchy)
					attributes[0] = createEncodingAttribute(false);
				else if (attribType != null)
					attributes[0] = Boxer.Box(true);
			}

			return attributes;
		}

		/**
		 * Mirrors methodAttr_5 for ToString, with its own cached Type and its own attribute
		 * factory.
		 */
		public Object[] methodAttr_6(Type attribType, boolean searchMemberHierarchy) throws ClassNotFoundException
		{
			Object[] attributes = new Object[1];

			if (clsCompliantType2 == null)
			{
				clsCompliantType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType2)))
			{
				if (!searchMemberHierarchy)
					attributes[0] = createToStringAttribute(false);
				else if (attribType != null)
					attributes[0] = Boxer.Box(true);
			}

			return attributes;
		}

		public static Asn1ObjectAttrib createInstance()
		{
			return new Asn1ObjectAttrib();
		}

		public static CLSCompliantAttribute createEncodingAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}

		public static CLSCompliantAttribute createToStringAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}
	}
}

package Novell.Directory.Ldap.Asn1;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ClrUInt8Array;
import system.IO.EndOfStreamException;
import system.IO.IOException;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Text.Encoding;
import system.Type;

import unnamed.SupportClass;

public class LBERDecoder extends system.Object implements Cloneable, Asn1Decoder, ISerializable, ITypeableImplementable
{

	@Override
	public final void GetObjectData(SerializationInfo info,
			StreamingContext context) {
	}
	private void InitBlock()
	{
		asn1ID = new Asn1Identifier();
		asn1Len = new Asn1Length();
	}

	/**
	 *  Constructs a decode for Asn1 BER encoding.
	 */


    public LBERDecoder()
	{InitBlock();
	}

	/**
	 *  Decodes a BER encoded byte array to an ASN.1 Object.  This allows
	 *  entire byte arrays to be decoded into individual
	 *  ASN.1  object types, without the need for creating I/O streams, etc.
	 *
	 * @param value_Renamed  byte array containing the BER encoded data.
	 *
	 * @return  The Asn1Object created from decoding the BER byte array,
	 *  or null if reading failed.
	 */
	public Asn1Object decode(byte [] value_Renamed )
	{
		Asn1Object asn1;
		MemoryStream in_Renamed  = null;

		asn1 = null;
		in_Renamed  = createMemoryStream(SupportClass.ToByteArray(value_Renamed));
		try
		{
			// EndOfStreamException derives from IOException, so a short stream or an unknown tag
			// also ends here and null is returned.
			asn1 = decode(in_Renamed );
		}
		catch (IOException ex)
		{}
		return asn1;
	}

	/**
	 *  Decodes an InputStream into individual ASN.1 objects.
	 *  BER decoding is used for this method.
	 *
	 * @param in_Renamed Stream containing BER encoded ASN.1 data.
	 *
	 * @return Asn1Object decoded from the InputStream.
	 *
	 * @exception IOException An error occurred reading from
	 *  the InputStream.
	 */
	public Asn1Object decode(Stream in_Renamed )
	{
		int[] len = null;

		len = new int[1];
		return decode(in_Renamed , len);
	}

	/**
	 *  Decodes an InputStream into individual ASN.1 objects using
	 *  BER decoding.
	 *
	 * @param in_Renamed InputStream containing the ASN.1 encoded data.
	 *
	 * @param len Holder for length of bytes read from the InputStream.
	 *
	 * @return Asn1Object decoded from the InputStream.
	 *
	 * @exception IOException An error occurred reading from
	 *  the InputStream.
	 */
	public Asn1Object decode(Stream in_Renamed , int[] len)
	{
		int length = 0;
		int tag = 0;

		// The identifier is read before the length because BER puts the tag octets first. Both
		// holders are instance fields reset on every call, so one decoder must not run two decodes
		// at once.
		asn1ID.reset(in_Renamed );
		asn1Len.reset(in_Renamed );
		length = asn1Len.get_Length();
		// Total bytes this element takes in the stream, e.g. a 1-byte identifier, a 1-byte length
		// and 5 content bytes give 7.
		len[0] = asn1ID.get_EncodedLength() +
					asn1Len.get_EncodedLength() +
					length;

		if (asn1ID.get_Universal())
		{
			tag = asn1ID.get_Tag();
			switch (tag)
			{

				case 1: // BOOLEAN
					return new Novell.Directory.Ldap.Asn1.Asn1Boolean(this, in_Renamed, length);

				case 2: // INTEGER
					return new Novell.Directory.Ldap.Asn1.Asn1Integer(this, in_Renamed, length);

				case 4: // OCTET STRING
					return new Novell.Directory.Ldap.Asn1.Asn1OctetString(this, in_Renamed, length);

				case 5: // NULL
					// NULL reads no content bytes, and its length is not checked.
					return new Novell.Directory.Ldap.Asn1.Asn1Null();

				case 10: // ENUMERATED
					return new Novell.Directory.Ldap.Asn1.Asn1Enumerated(this, in_Renamed, length);

				case 16: // SEQUENCE
					return new Novell.Directory.Ldap.Asn1.Asn1Sequence(this, in_Renamed, length);

				case 17: // SET
					return new Novell.Directory.Ldap.Asn1.Asn1Set(this, in_Renamed, length);

				default:
					// Only the universal tags listed above are accepted. Any other universal tag
					// ends decoding with this exception.
					throw new EndOfStreamException("Unknown tag");
			}
		}
		else
		{
			// The identifier is cloned because asn1ID is overwritten by the next decode on this
			// instance, which would change the tag this object sees.
			return
			      new Novell.Directory.Ldap.Asn1.Asn1Tagged(this, in_Renamed, length,
				(Asn1Identifier) asn1ID.Clone());
		}
	}

	/**
	 *  Decodes a boolean directly from the input stream.
	 * @param in_Renamed input stream holding the encoded boolean.
	 * @return the decoded boolean.
	 * @exception EndOfStreamException When EOF reached before finished decoded
	 * item.
	 * @exception IOException Some other input/output error occurred.
	 */
	final public Object decodeBoolean(Stream in_Renamed , int len)
	{
		byte[] lber = null;
		int read = 0;

		ObjectRefWrapper lberRef = Boxer.Box(lber);

		lber = new byte[len];
		lberRef.setValue(lber);
		// The bytes must all come from this one ReadInput call. ReadInput fills the array through
		// the wrapper, so the array is read back through it.
		if ((read = SupportClass.ReadInput(in_Renamed , lberRef, 0,
			((byte[])lberRef.getValue()).length)) != len)
		{
			throw new EndOfStreamException("LBER: BOOLEAN: decode " +
				"error: EOF");
		}
		// Only the first byte decides the result: zero is false and any other value is true.
		return Boxer.Box(((byte[])lberRef.getValue())[0] == 0x00?false:true);
	}

	/**
	 *  Decodes a numeric integer directly from the input stream.
	 * @param in_Renamed input stream holding the encoded integer.
	 * @param len BER length contained in stream
	 * @return the decoded integer.
	 * @exception EndOfStreamException When EOF reached before finished decoded
	 * item.
	 * @exception IOException Some other input/output error occurred.
	 */
	final public Object decodeNumeric(Stream in_Renamed , int len)
	{
		long l = 0L;
		int r = 0;
		int unusedInt = 0;

		l = 0;
		// The first byte is read whatever len is, so at least one byte is always consumed.
		r = in_Renamed.ReadByte();
		if (r < 0) // check for failure
		{
			throw new EndOfStreamException("LBER: NUMERIC: decode " +
				"error: EOF");
		}
		// extend the sign only if the first byte is signed (MSBit set)
		if ((r & 0x80) != 0)
		{
			// A set top bit makes the value negative, so all higher bits start as ones. For bytes
			// 0xFF 0x7F with len 2 the steps give -1, then -129.
			l = -1;
		}
		l = (l << 8) | r;

		// Each further byte shifts in 8 bits. Past 8 bytes the oldest bits fall off the long.
		for (int i = 1; i < len; i++)
		{
			r = in_Renamed.ReadByte();
			// check for failure
			if (r < 0)
			{
				throw new EndOfStreamException("LBER: NUMERIC: decode " +
					"error: EOF");
			}
			l = (l << 8) | r;
		}
		return Boxer.Box(l);
	}

	/**
	 *  Decodes an array of octets directly from the input stream.
	 * @param in_Renamed input stream holding the encoded octet string.
	 * @param len BER length contained in stream
	 * @return the decoded byte array.
	 * @exception IOException An input/output error occurred.
	 */
	final public Object decodeOctetString(Stream in_Renamed , int len)
	{
		byte[] octets = null;
		int totalLen = 0;
		int unusedIndex = 0;

		ObjectRefWrapper octetsRef = Boxer.Box(octets);
		octets = new byte[len];
		octetsRef.setValue(octets);

		// Reads repeat until len bytes arrive, because one read may return fewer. A read of zero
		// or less counts as end of stream. With len 0 no read is made and an empty array is
		// returned.
		for (totalLen = 0; totalLen < len;)
		{
			int inLen;

			inLen = SupportClass.ReadInput(in_Renamed , octetsRef, totalLen,
				len - totalLen);
			if (inLen <= 0)
			{
				throw new EndOfStreamException("LBER: OCTET STRING: " +
					"decode error: EOF");
			}
			totalLen += inLen;
		}
		return (byte[])octetsRef.getValue();
	}

	/**
	 *  Decodes a character string directly from the input stream.
	 * @param in_Renamed input stream holding the encoded character string.
	 * @param len BER length contained in stream
	 * @return the decoded string.
	 * @exception EndOfStreamException When EOF reached before finished decoded
	 * item.
	 * @exception IOException Some other input/output error occurred.
	 */
	final public Object decodeCharacterString(Stream in_Renamed , int len)
	{
		byte[] octets;
		int unusedIndex = 0;
		int unusedIndex1 = 0;
		Encoding encoder = null;
		char[] dchar = null;
		String rval = null;

		octets = new byte[len];
		for (int i = 0; i < len; i++)
		{
			int ret = in_Renamed.ReadByte();

			// ReadByte returns -1 at end of stream, not a byte value.
			if (ret == - 1)
			{
				throw new EndOfStreamException("LBER: CHARACTER STRING: " +
					"decode error: EOF");
			}
			octets[i] = (byte) ret;
		}
		// The collected bytes are decoded as UTF-8 only after all len bytes are read, so a
		// multi-byte character is never split.
		encoder = Encoding.GetEncoding("utf-8");
		dchar = encoder.GetChars(SupportClass.ToByteArray(octets));

		rval = StringStaticWrapper.StringCtor(dchar);

		return rval;
	}
	public static final long serialVersionUID = 13303790L;
	private static Class thisClass = null;
	
	public Type _GetType() throws ClassNotFoundException
	{
	  // The Class is looked up once and cached. Type data is returned only for this exact class,
	  // and subclasses get null.
	  if (thisClass == null)
	    thisClass =  Class.forName("Novell.Directory.Ldap.Asn1.LBERDecoder");
	  return (thisClass != getClass())?
			null : LBERDecoderAttrib._INSTANCE;
	}

  	public static final long versionSignature = 1355918497L;
	private Object writeReplace()
	{
	  // Serialization writes the object produced by FormatterServices in place of this instance.
	  return FormatterServices.writeObject(this);
	}

        public static class LBERDecoderAttrib
            extends TypeInfo implements Cloneable
        {
        	/**
        	 * These values match the outer class's serialVersionUID and versionSignature.
        	 */
        	public static final long serialVersionUID = 13303790L;
        	public static final long versionSignature = 1355918497L;
        	private static Type clsCompliantType = null;
        	public LBERDecoderAttrib()
		{
		}

        	public void createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Asn1.LBERDecoder",
				"Novell.Directory.Ldap",
				0x100001, null);
		}

        	public void createFieldData()
		{
			addFieldData("asn1ID",
				"Novell.Directory.Ldap.Asn1.Asn1Identifier", 1, null);
			addFieldData("asn1Len",
				"Novell.Directory.Ldap.Asn1.Asn1Length", 1, null);
		}

        	public void createMethodData()
		{
			Object codeData= null;
			Object overrideData = null;
			Object attribData = null;

			ParameterInfo[] paramData = null;


			// Slot 0 holds the return type. It stays null here because GetObjectData returns
			// nothing.
			paramData = new ParameterInfo[3];
			paramData[1] = createParameterInfo("info",
				"System.Runtime.Serialization.SerializationInfo",
				1, 0);
			paramData[2] = createParameterInfo("context",
				"System.Runtime.Serialization.StreamingContext",
				2, 0);
			addMethodData("GetObjectData", attribData,
				0x1E6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[1];
			addMethodData("InitBlock", attribData,
				0x81, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[2];
			// For each overload, slot 0 gives the return type and the next slots give the
			// parameters in order.
			paramData[0] = createParameterInfo(null,
				"Novell.Directory.Ldap.Asn1.Asn1Object", 0, 0);
			paramData[1] = createParameterInfo("value_Renamed",
				"System.SByte[]", 1, 0);
			// attributes of this overload are supplied by methodAttr_3, looked up by name
			addMethodData("decode", attribData,
				0x1C6, 0, "methodAttr_3", overrideData, paramData);

			paramData = new ParameterInfo[2];
			paramData[0] = createParameterInfo(null,
				"Novell.Directory.Ldap.Asn1.Asn1Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			addMethodData("decode", attribData,
				0x1C6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[3];
			paramData[0] = createParameterInfo(null,
				"Novell.Directory.Ldap.Asn1.Asn1Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			paramData[2] = createParameterInfo("len",
				"System.Int32[]", 2, 0);
			addMethodData("decode", attribData,
				0x1C6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[3];
			paramData[0] = createParameterInfo(null,
				"System.Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			paramData[2] = createParameterInfo("len",
				"System.Int32", 2, 0);
			addMethodData("decodeBoolean", attribData,
				0x1E6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[3];
			paramData[0] = createParameterInfo(null,
				"System.Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			paramData[2] = createParameterInfo("len",
				"System.Int32", 2, 0);
			addMethodData("decodeNumeric", attribData,
				0x1E6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[3];
			paramData[0] = createParameterInfo(null,
				"System.Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			paramData[2] = createParameterInfo("len",
				"System.Int32", 2, 0);
			addMethodData("decodeOctetString", attribData,
				0x1E6, 0, codeData, overrideData, paramData);

			paramData = new ParameterInfo[3];
			paramData[0] = createParameterInfo(null,
				"System.Object", 0, 0);
			paramData[1] = createParameterInfo("in_Renamed",
				"System.IO.Stream", 1, 0);
			paramData[2] = createParameterInfo("len",
				"System.Int32", 2, 0);
			addMethodData("decodeCharacterString", attribData,
				0x1E6, 0, codeData, overrideData, paramData);

		}

		public Object[] methodAttr_3(Type attribType,
			boolean isDefined) throws ClassNotFoundException
		{
			Object unused= null;
			Object[] retVal = new Object[1];

			// The attribute Type is looked up once and cached in a static field.
			if (clsCompliantType==null)
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			if (attribType.IsAssignableFrom(
				Type.GetTypeFromHandle(clsCompliantType)))
			{
				// When not isDefined, this reports the overload as not CLS-compliant, which fits
				// its System.SByte[] parameter. When isDefined, a boxed true answers the query
				// instead.
				if (! isDefined)
				{
					retVal[0] = new CLSCompliantAttribute(false);
				}
				else if (attribType!=null)
				{
					retVal[0] = Boxer.Box(true);
				}
			}

			return retVal;
		}

        	public void createPropertyData()
		{
		}

        	public void createEventData()
		{
		}

        	public void createConstructorData()
		{


			ParameterInfo[] paramData = null;
			paramData = new ParameterInfo[1];

			addConstructorData(".ctor", 0x1886,
				0, null, null, paramData);
		}

        	public static final LBERDecoderAttrib _INSTANCE = new LBERDecoderAttrib();
    		public LBERDecoderAttrib(ITypeable It) {
    			super(It);
    		}
        }

	/**
	 * When proxy activation is on for MemoryStream, the stream is created through a transparent
	 * proxy. Otherwise it is constructed directly over the given bytes.
	 */
	private static MemoryStream createMemoryStream(ClrUInt8Array data)
	{
		try
		{
			Object crtParams = null;
			Object obj = null;

			if (memoryStreamType == null)
			{
			    memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
			}

			if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType))
			{
				crtParams = new Object[1];
				((Object[])crtParams)[0] = (Object)data;
				if (memoryStreamType == null)
				{
				    memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
				}
				obj = RemotingHelper.CreateTransparentProxy(
					ConstructorInfo.CreateConstructorInfo(
					".ctor(System.Byte[];)", memoryStreamType),
					(Object[])crtParams);
			}
			else
				obj = new MemoryStream(data);

			return (MemoryStream)obj;
		}
		catch (Throwable thrown)
		{
			// The original throwable is thrown unchanged, so checked exceptions pass through
			// without being wrapped.
			throw rethrow(thrown);
		}
	}

	// rethrows any throwable unchecked, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	private static Type memoryStreamType = null;
    private Asn1Identifier asn1ID;
    private Asn1Length asn1Len;

	public LBERDecoder(ITypeable It) {
		super(It);
	}

}

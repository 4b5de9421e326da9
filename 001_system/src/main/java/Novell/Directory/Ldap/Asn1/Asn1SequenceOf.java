package Novell.Directory.Ldap.Asn1;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>  This class is used to represent a Sequence of LBER objects.</summary>
public class Asn1SequenceOf extends Asn1Structured implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * SEQUENCE OF shares the universal tag 16 with SEQUENCE, so the encoded identifier octet is
     * 0x30 for both. The octet alone cannot tell them apart when decoding.
     */
    public static final int TAG = 16;
    /**
     * This field is public, unlike Asn1Sequence.ID. It is shared by every instance.
     */
    public static final Asn1Identifier ID = createIdentifier(0, true, TAG);

    /// <summary>  Constructs an empty Asn1SequenceOf.</summary>
    public Asn1SequenceOf()
    {
        // No capacity is given here, so the parent's default applies, unlike the 10 used by
        // Asn1Sequence().
        super(ID);
    }

    /// <summary>  Constructs and empty Asn1Sequence where the initial number
    /// of contained objects allocated is specified.
    /// 
    /// 
    /// </summary>
    /// <param name="size">The initial number of Asn1Object's to store in this
    /// Sequence.
    /// 
    /// </param>
    public Asn1SequenceOf(int size)
    {
        super(ID, size);
    }

    /// <summary>  Constructs a Sequence from an Asn1Sequence.</summary>
    public Asn1SequenceOf(Asn1Sequence sequence)
    {
        // Copies sequence.size() elements from sequence.toArray(). A null sequence throws before
        // construction completes.
        super(ID, sequence.toArray(), sequence.size());
    }

    /// <summary>  Constructs a Sequence and uses an Asn1Decoder to decode a byte
    /// stream into this ASN1(0x30) object.
    /// 
    /// </summary>
    /// <param name="dec">An Asn1Decoder object that handles decoding of Asn1
    /// encoding rules.
    /// 
    /// </param>
    /// <param name="in_Renamed">The input stream that contains the Asn1 encoded data
    /// being decoded.
    /// 
    /// </param>
    /// <param name="len">The number of bytes to decode from in_Renamed.
    /// 
    /// </param>
    public Asn1SequenceOf(Asn1Decoder dec, Stream in_Renamed, int len)
    {
        // The identifier must be set before decodeStructured consumes len bytes of content from
        // in_Renamed.
        super(ID);
        decodeStructured(dec, in_Renamed, len);
    }

    public Asn1SequenceOf(ITypeable typeable)
    {
        super(typeable);
    }

    public String toString()
    {
        // The prefix tells this type apart from Asn1Sequence in output, since both share the same
        // identifier.
        return super.toString("SEQUENCE OF: { ");
    }

    // Type metadata is reported only for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1SequenceOf");
        }
        return thisClass == getClass() ? Asn1SequenceOfAttrib._INSTANCE : null;
    }

    public static Asn1Identifier createIdentifier(int asnClass, boolean constructed, int tag)
    {
        return new Asn1Identifier(asnClass, constructed, tag);
    }

	/**
	 * Member metadata for Asn1SequenceOf, listing only members declared in this class.
	 */
	public static class Asn1SequenceOfAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final Asn1SequenceOfAttrib _INSTANCE = createInstance();
		private static Type clsCompliantType;
		private static Type clsCompliantType2;

		public Asn1SequenceOfAttrib()
		{
		}

		public Asn1SequenceOfAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public void createMethodData()
		{
			ParameterInfo[] methodParameters;

			//--- toString ---
			// ToString()
			methodParameters = new ParameterInfo[1];
			methodParameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("ToString", "toString", 198, 0, "methodAttr_1", null, methodParameters);
		}

		public void createConstructorData()
		{
			ParameterInfo[] constructorParameters;

			//--- .ctor ---
			// public .ctor()
			constructorParameters = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);

			//--- .ctor ---
			// public .ctor(int size)
			constructorParameters = new ParameterInfo[2];
			constructorParameters[1] = TypeInfo.createParameterInfo("size", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);

			//--- .ctor ---
			// public .ctor(Novell.Directory.Ldap.Asn1.Asn1Sequence sequence)
			constructorParameters = new ParameterInfo[2];
			// Two slots: slot 0 is the empty return slot and slot 1 is the sequence parameter.
			constructorParameters[1] = TypeInfo.createParameterInfo("sequence", "Novell.Directory.Ldap.Asn1.Asn1Sequence", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);

			//--- .ctor ---
			// public .ctor(Novell.Directory.Ldap.Asn1.Asn1Decoder dec, System.IO.Stream in_Renamed, int len)
			constructorParameters = new ParameterInfo[4];
			constructorParameters[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			constructorParameters[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			constructorParameters[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			addConstructorData(".ctor", 6278, 0, "constrAttr_4", null, constructorParameters);

			//--- .cctor ---
			// static .cctor()
			constructorParameters = new ParameterInfo[1];
			addConstructorData(".cctor", 6289, 0, null, null, constructorParameters);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("TAG", "System.Int32", 32854, null);
			addFieldData("ID", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 54, null);
		}

		public void createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Asn1.Asn1SequenceOf", "Novell.Directory.Ldap", 1048577, null);
		}

		/**
		 * One-element result. The element is null unless attribType is assignable from
		 * CLSCompliantAttribute. It is CLSCompliant(false) for a direct lookup, otherwise a boxed
		 * true.
		 */
		public Object[] constrAttr_4(Type attribType, boolean searchMemberHierarchy) throws ClassNotFoundException
		{
			Object[] attributes = new Object[1];

			if (clsCompliantType == null)
			{
				clsCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
			}
			if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantType)))
			{
				if (!searchMemberHierarchy)
					attributes[0] = createConstructorAttribute(false);
				else if (attribType != null)
					attributes[0] = Boxer.Box(true);
			}

			return attributes;
		}

		public Object[] methodAttr_1(Type attribType, boolean searchMemberHierarchy) throws ClassNotFoundException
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

		public static Asn1SequenceOfAttrib createInstance()
		{
			return new Asn1SequenceOfAttrib();
		}

		public static CLSCompliantAttribute createConstructorAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}

		public static CLSCompliantAttribute createToStringAttribute(boolean isCompliant)
		{
			return new CLSCompliantAttribute(isCompliant);
		}
	}
}

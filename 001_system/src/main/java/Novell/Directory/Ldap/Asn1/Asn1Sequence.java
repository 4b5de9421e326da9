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

/// <summary>  This class is used to represent a Sequence of LBER objects.
/// </summary>
public class Asn1Sequence extends Asn1Structured implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * Universal class 0, constructed, tag 16. These bits combine into the identifier octet 0x00 |
     * 0x20 | 0x10 = 0x30.
     */
    public static final int TAG = 16;
    /**
     * One identifier instance is shared by every Asn1Sequence. It is built in the static
     * initializer, which the ".cctor" metadata entry describes.
     */
    private static final Asn1Identifier ID = createIdentifier(0, true, TAG);

    /// <summary>  Constructs an Asn1Sequence with an initial size of 10.</summary>
    public Asn1Sequence()
    {
        // 10 is only the initial capacity. The sequence starts with no elements.
        super(ID, 10);
    }

    /// <summary>  Constructs and empty Asn1Sequence where the initial number of
    /// contained objects allocated is specified.
    /// 
    /// </summary>
    /// <param name="size">The initial number of Asn1Object's to store in this
    /// Sequence.
    /// 
    /// </param>
    public Asn1Sequence(int size)
    {
        super(ID, size);
    }

    /// <summary>  Constructs a Sequence and populates it with Asn1Object's already
    /// present in an array.
    /// 
    /// </summary>
    /// <param name="newContent">Previously created Asn1Object's to add to this Sequence.
    /// 
    /// </param>
    /// <param name="size">The number of objects in newContent.
    /// 
    /// </param>
    public Asn1Sequence(Asn1Object[] newContent, int size)
    {
        // Takes the first size entries of newContent as the initial elements.
        super(ID, newContent, size);
    }

    /// <summary>  Decodes an {@link Asn1Decoder} into this ASN1Sequence object.
    /// 
    /// </summary>
    /// <param name="dec">An Asn1Decoder object that handles decoding of Asn1
    /// encoding rules.
    /// 
    /// </param>
    /// <param name="in_Renamed">The InputStream that contains the Asn1 encoded data
    /// being decoded.
    /// 
    /// </param>
    /// <param name="len">The number of bytes to decode from in_Renamed.
    /// 
    /// </param>
    public Asn1Sequence(Asn1Decoder dec, Stream in_Renamed, int len)
    {
        // The identifier must be set through the parent constructor before decodeStructured reads
        // content. len is the content length in bytes, not the element count.
        super(ID);
        decodeStructured(dec, in_Renamed, len);
    }

    public Asn1Sequence(ITypeable typeable)
    {
        super(typeable);
    }

    public String toString()
    {
        // The parent formatter adds the elements after this prefix.
        return super.toString("SEQUENCE: { ");
    }

    // Type metadata is reported only for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Sequence");
        }
        return thisClass == getClass() ? Asn1SequenceAttrib._INSTANCE : null;
    }

    /**
     * Static so it can run while the ID field is initialised.
     */
    public static Asn1Identifier createIdentifier(int asnClass, boolean constructed, int tag)
    {
        return new Asn1Identifier(asnClass, constructed, tag);
    }

	/**
	 * Member metadata for Asn1Sequence. Only members declared in this class are listed; inherited
	 * ones are left to the parent metadata.
	 */
	public static class Asn1SequenceAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final Asn1SequenceAttrib _INSTANCE = createInstance();
		private static Type clsCompliantType;
		private static Type clsCompliantType2;

		public Asn1SequenceAttrib()
		{
		}

		public Asn1SequenceAttrib(ITypeable typeable)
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
			// public .ctor(Novell.Directory.Ldap.Asn1.Asn1Object[] newContent, int size)
			constructorParameters = new ParameterInfo[3];
			constructorParameters[1] = TypeInfo.createParameterInfo("newContent", "Novell.Directory.Ldap.Asn1.Asn1Object[]", 1, 0);
			constructorParameters[2] = TypeInfo.createParameterInfo("size", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, constructorParameters);

			//--- .ctor ---
			// public .ctor(Novell.Directory.Ldap.Asn1.Asn1Decoder dec, System.IO.Stream in_Renamed, int len)
			constructorParameters = new ParameterInfo[4];
			constructorParameters[1] = TypeInfo.createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);
			constructorParameters[2] = TypeInfo.createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);
			constructorParameters[3] = TypeInfo.createParameterInfo("len", "System.Int32", 3, 0);
			// The "constrAttr_4" provider is attached only to the decoding constructor. The other
			// constructors report no attributes.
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
			addFieldData("ID", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 49, null);
		}

		public void createTypeData()
		{
			addTypeData("Novell.Directory.Ldap.Asn1.Asn1Sequence", "Novell.Directory.Ldap", 1048577, null);
		}

		/**
		 * Always returns a one-element array. The element is null unless attribType is assignable
		 * from CLSCompliantAttribute. It is CLSCompliant(false) for a direct lookup and a boxed
		 * true when searchMemberHierarchy is set.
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

		/**
		 * Same rule as constrAttr_4, applied to ToString and cached in a separate static field.
		 */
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

		public static Asn1SequenceAttrib createInstance()
		{
			return new Asn1SequenceAttrib();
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

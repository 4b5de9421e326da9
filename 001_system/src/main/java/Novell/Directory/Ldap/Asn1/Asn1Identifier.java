package Novell.Directory.Ldap.Asn1;

import clr.System.SystemExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ICloneable;
import system.IO.EndOfStreamException;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/*
     The BER identifier octets are:
			
   <P>
   Bits 8 - 7:   class (00 == universal)
   Bit 6:   0 == primitive/1 == constructed.
   <P>
   Bits 5 - 1:<BR>
		   If less than 31, tag number<BR>
		   If 31, long-form and additional octets give tag number<BR>
   <P>
		   The BER long-form identifier octets (i.e., tag numbers above 30) are:<BR>
   <P>
    Bit 8:  0 = last octet of multioctet identifier<BR>
	    1 = not last octet of mutioctet identifier<BR>
    Bits 7 - 1: 7 bits of tag
   <P>
		   Entire value is... high order octets first.

*/
/*
 An Identifier is the information that prefixes all component of a BER
 encoding.
           */
public class Asn1Identifier extends system.Object implements Cloneable, ICloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 0xCAFFEEL;
    public static final long versionSignature = 0x50D1ACA1L;

    // Universal encoding
    public static final int UNIVERSAL = 0;

    // (A way to make types & their tags distinct.)
    public static final int APPLICATION = 1;

    // Context-specific encoding
    public static final int CONTEXT = 2;

    // Private encoding
    public static final int PRIVATE = 3;

    /**
     * When decoded this is one of UNIVERSAL, APPLICATION, CONTEXT or PRIVATE, since a byte shifted
     * right by 6 is 0 to 3.
     */
    private int tagClass;

    private boolean constructed;

    /**
     * After a long-form decode this holds the full tag number, never the marker 31.
     */
    private int tag;

    /**
     * Counts octets read from the stream, including long-form tag octets. It stays 0 for
     * identifiers built from arguments.
     */
    private int encodedLength;

    /*
         Returns the tag class the identifier represents--one of UNIVERSAL,
         APPLICATION, CONTEXT, or PRIVATE.

         @return   Tag class of identifier.
                */
    public int get_Asn1Class()
    {
        return tagClass;
    }

    /*
         Returns whether the identifier represents a constructed item or a
         primitive item.

         @return   true if identifier represents a Constructed item, false if <p>
          not (represents a primitive.
                */
    public boolean get_Constructed()
    {
        return constructed;
    }

    /*
         Returns the numeric value the identifier represents. Note that the
         value is not useful without consideration along with how to use the
         Asn1Class of the identifier.

         @return   Numeric value of identifier.
                */
    public int get_Tag()
    {
        return tag;
    }

    /*
     Get the number of bytes the encoded identifier takes.

                @return   The number of bytes the encoded identifier takes.
                */
    public int get_EncodedLength()
    {
        return encodedLength;
    }

    /*
         True if tag class == UNIVERSAL.

         @return   True if tag class == UNIVERSAL

                        */
    public boolean get_Universal()
    {
        return tagClass == UNIVERSAL;
    }

    /*
         True if tag class == APPLICATION.

         @return   True if tag class == APPLICATION

                        */
    public boolean get_Application()
    {
        return tagClass == APPLICATION;
    }

    /*
     True if tag class == CONTEXT.

         @return   True if tag class == CONTEXT

        */
    public boolean get_Context()
    {
        return tagClass == CONTEXT;
    }

    /*
     True if tag class == PRIVATE.

      @return   True if tag class == PRIVATE

     */
    public boolean get_Private()
    {
        return tagClass == PRIVATE;
    }

    /*
     Decode an Identifier from a BER-encoded Stream.

      @param in Stream containing BER encoded data

     */
    public Asn1Identifier(Stream in)
    {
        super();
        int r = 0;

        r = in.ReadByte();
        encodedLength++;

        // Stream.ReadByte returns -1 at end of stream; any negative value means nothing was read.
        if (r < 0)
        {
            throw new EndOfStreamException("BERDecoder: decode: EOF in Identifier");
        }
        // Remove the 2 class bits & classify.
        this.tagClass = r >> 6;

        // First bit after the class bits: 0 == primitive, 1 == constructed.
        this.constructed = (r & 0x20) != 0;

        // Remaining 5 bits are all one int.
        this.tag = r & 0x1F;

        // 31 in the low five bits is a marker, not a tag; the tag number follows in further
        // octets.
        if(tag == 31) /* Long form--tag number in additional octets */
        {
            tag = decodeTagNumber(in);
        }

    }

    /*
         Construct an Identifier from the arguments given, assuming no
         more than 30 is needed to represent the tag number (i.e., no long-
         form needed).

         @param tagClass    Tag class--Universal, Private, Application or
                            Context
          @param constructed Whether it's constructed or primitive.
          @param tag         Integer tag value--must be a non-negative
                  number.
         */
    public Asn1Identifier(int tagClass, boolean constructed, int tag)
    {
        // Values are stored unchecked, so a tag above 30 or a class outside 0 to 3 is kept as
        // given. encodedLength stays 0 because nothing was read.
        this.tagClass = tagClass;
        this.constructed = constructed;
        this.tag = tag;
    }

    /*
     Default constructor.

     */
    public Asn1Identifier()
    {
    }

    /*
         Reset the state of the Identifier.

         @param in Stream containing BER-encoded data
                */
    public void reset(Stream in)
    {
        int r = 0;
        // The count accumulates across reads, so it is zeroed first; otherwise reusing an
        // identifier would add to the previous length. If the first read hits end of stream,
        // encodedLength is already 1 while tagClass, constructed and tag keep their earlier
        // values.
        this.encodedLength = 0;
        r = in.ReadByte();
        encodedLength++;
        if (r < 0)
        {
            throw new EndOfStreamException("BERDecoder: decode: EOF in Identifier");
        }

        // Remove the 2 class bits & classify.
        this.tagClass = r >> 6;
        // First bit after the class bits: 0 == primitive, 1 == constructed.
        this.constructed = (r & 0x20) != 0;

        // Remaining 5 bits are all one int.
        this.tag = r & 0x1F;

        if(tag == 31) // Long form--tag number in additional octets
        {
            tag = decodeTagNumber(in);
        }

    }

    // Workhorse method for long-form tag decoding.
    private int decodeTagNumber(Stream in)
    {
        // This local tag shadows the field and starts at 0, so the 31 marker is discarded; the
        // caller stores the result.
        int tag = 0;
        int r = 0;

        do
        {
            r = in.ReadByte();
            encodedLength++;

            if (r < 0)
            {
                throw new EndOfStreamException("BERDecoder: decode: EOF in tag number");
            }
            // Seven bits per octet, high-order first; bit 8 set means more octets follow. Example:
            // 0x81 0x01 gives (1 << 7) + 1 = 129, and encodedLength ends at 3 counting the leading
            // octet. The octet count has no limit; once more than 31 bits arrive, the shift drops
            // the high bits.
            tag = (tag << 7) + (r & 0x7F);

        }
        while((r & 0x80) != 0);
        return tag;
    }

	/*
	 Create a clone (a copy) of this Identifier.

	 @return   The clone.

	*/
    public final Object Clone()
    {
        Object result = null;
        try
        {
            result = clone();
        }
        catch(Throwable e)
        {
            // Any failure, checked or not, becomes a SystemException with a fixed message; the
            // original exception is not kept.
            throw (RuntimeException) SystemExceptionStaticWrapper.SystemExceptionCtor("Internal error, cannot create clone");
        }
        return result;
    }

    /**
     * Type metadata for Asn1Identifier: its getters, reset, decodeTagNumber, Clone, three
     * constructors, eight properties and its fields.
     */
    public static class Asn1IdentifierAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 0xCAFFEEL;
        public static final long versionSignature = 0x50D1ACA1L;

        public Asn1IdentifierAttrib()
        {
        }

        public void createMethodData()
        {
            ParameterInfo prmArray[];

            prmArray = new ParameterInfo[1];
            // For a getter, slot 0 holds the return type with no name and position 0; parameters
            // start at slot 1.
            prmArray[0] = createParameterInfo(null, "System.Int32", 0x0000, 0);
            addMethodData("get_Asn1Class", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Boolean", 0x0000, 0);
            addMethodData("get_Constructed", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Int32", 0x0000, 0);
            addMethodData("get_Tag", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Int32", 0x0000, 0);
            addMethodData("get_EncodedLength", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Boolean", 0x0000, 0);
            addMethodData("get_Universal", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Boolean", 0x0000, 0);
            addMethodData("get_Application", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Boolean", 0x0000, 0);
            addMethodData("get_Context", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Boolean", 0x0000, 0);
            addMethodData("get_Private", null, 0x09C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[2];
            prmArray[1] = createParameterInfo("in_Renamed", "System.IO.Stream", 0x0001, 0);
            addMethodData("reset", null, 0x0086, 0, null, null, prmArray);

            prmArray = new ParameterInfo[2];
            prmArray[0] = createParameterInfo(null, "System.Int32", 0x0000, 0);
            prmArray[1] = createParameterInfo("in_Renamed", "System.IO.Stream", 0x0001, 0);
            // The private decodeTagNumber is registered too, with its return type in slot 0 and
            // the stream in slot 1.
            addMethodData("decodeTagNumber", null, 0x0081, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.Object", 0x0000, 0);
            addMethodData("Clone", null, 0x01E6, 0, null, null, prmArray);
        }

        public void createConstructorData()
        {
            ParameterInfo prmArray[];

            prmArray = new ParameterInfo[4];
            prmArray[1] = createParameterInfo("tagClass", "System.Int32", 0x0001, 0);
            prmArray[2] = createParameterInfo("constructed", "System.Boolean", 0x0002, 0);
            prmArray[3] = createParameterInfo("tag", "System.Int32", 0x0003, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, prmArray);

            prmArray = new ParameterInfo[2];
            prmArray[1] = createParameterInfo("in_Renamed", "System.IO.Stream", 0x0001, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            addConstructorData(".ctor", 0x1886, 0, null, null, prmArray);
        }

        public void createPropertyData()
        {
            // Each CLR property is read through the matching get_ method; the four class tests
            // also name an attribute callback.
            addPropertyData("Asn1Class", "System.Int32", 0x0000, "get_Asn1Class", null, null, null);
            addPropertyData("Constructed", "System.Boolean", 0x0000, "get_Constructed", null, null, null);
            addPropertyData("Tag", "System.Int32", 0x0000, "get_Tag", null, null, null);
            addPropertyData("EncodedLength", "System.Int32", 0x0000, "get_EncodedLength", null, null, null);
            addPropertyData("Universal", "System.Boolean", 0x0000, "get_Universal", null, null, "propAttr_1");
            addPropertyData("Application", "System.Boolean", 0x0000, "get_Application", null, null, "propAttr_2");
            addPropertyData("Context", "System.Boolean", 0x0000, "get_Context", null, null, "propAttr_3");
            addPropertyData("Private", "System.Boolean", 0x0000, "get_Private", null, null, "propAttr_4");
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("UNIVERSAL", "System.Int32", 0x8056, null);
            addFieldData("APPLICATION", "System.Int32", 0x8056, null);
            addFieldData("CONTEXT", "System.Int32", 0x8056, null);
            addFieldData("PRIVATE", "System.Int32", 0x8056, null);
            addFieldData("tagClass", "System.Int32", 0x0001, null);
            addFieldData("constructed", "System.Boolean", 0x0001, null);
            addFieldData("tag", "System.Int32", 0x0001, null);
            addFieldData("encodedLength", "System.Int32", 0x0001, null);
        }

        public void createTypeData()
        {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1Identifier", "Novell.Directory.Ldap", 0x100001, null);
        }

        /**
         * When the requested type accepts CLSCompliantAttribute, this returns
         * CLSCompliantAttribute(false) if isDefined is false and boxed true otherwise. Any other
         * type leaves the single slot null. propAttr_2 to propAttr_4 follow the same rule, each
         * with its own cached type.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object attrs[] = new Object[1];

            // Resolved on first use and cached in a static field without a lock.
            if (universalCompliantType == null)
                universalCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));

            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(universalCompliantType)))
            {
                if (!isDefined)
                    attrs[0] = new CLSCompliantAttribute(false);
                else if (attribType != null)
                    attrs[0] = Boxer.Box(true);
            }

            return attrs;
        }
        private static Type universalCompliantType;

        public Object[] propAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object attrs[] = new Object[1];

            if (applicationCompliantType == null)
                applicationCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));

            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(applicationCompliantType)))
            {
                if (!isDefined)
                    attrs[0] = new CLSCompliantAttribute(false);
                else if (attribType != null)
                    attrs[0] = Boxer.Box(true);
            }

            return attrs;
        }
        private static Type applicationCompliantType;

        public Object[] propAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object attrs[] = new Object[1];

            if (contextCompliantType == null)
                contextCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));

            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(contextCompliantType)))
            {
                if (!isDefined)
                    attrs[0] = new CLSCompliantAttribute(false);
                else if (attribType != null)
                    attrs[0] = Boxer.Box(true);
            }

            return attrs;
        }
        private static Type contextCompliantType;

        public Object[] propAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object attrs[] = new Object[1];

            if (privateCompliantType == null)
                privateCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));

            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(privateCompliantType)))
            {
                if (!isDefined)
                    attrs[0] = new CLSCompliantAttribute(false);
                else if (attribType != null)
                    attrs[0] = Boxer.Box(true);
            }

            return attrs;
        }
        private static Type privateCompliantType;
        public static final Asn1IdentifierAttrib _INSTANCE = new Asn1IdentifierAttrib();

        public Asn1IdentifierAttrib(ITypeable dummy)
        {
            super(dummy);
        }
    }

    /**
     * Only an exact Asn1Identifier gets this metadata; a subclass gets null. Class.forName may
     * throw on the first call.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Identifier");

        return (thisClass == this.getClass())?Asn1IdentifierAttrib._INSTANCE:null;
    }
    private static Class thisClass;

    public Asn1Identifier(ITypeable dummy)
    {
        // Passes the ITypeable to the base constructor; the fields keep their zero defaults.
        super(dummy);
    }

}

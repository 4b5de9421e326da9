/*
 * Wraps one ASN.1 value under an identifier the caller chooses, in either explicit or implicit
 * form. With explicit tagging the wrapper keeps its own identifier around the content. With
 * implicit tagging the content's own identifier is overwritten with the tag's, both at
 * construction and in set_TaggedValue. Encoding is handed to the Asn1Encoder together with this
 * whole object, and toString prints the tag's text only in the explicit case. The nested
 * Asn1TaggedAttrib registers the type's properties, fields, constructors and methods with
 * TypeInfo.
 */
package Novell.Directory.Ldap.Asn1;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

public class Asn1Tagged extends Asn1Object implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497;

    /**
     * True for explicit tagging. The decoding constructor never sets it, so objects it builds keep
     * the default false.
     */
    private boolean explicit_Renamed;
    /**
     * The wrapped value, which may be null; when it is null, the identifier rewrite for implicit
     * tagging is skipped.
     */
    private Asn1Object content;

    /**
     * Replaces content. Under implicit tagging it also overwrites the new value's identifier with
     * this object's, so the caller's object itself is retagged. For example, a value handed to an
     * implicit tag with identifier X afterwards reports X instead of its own identifier.
     */
    public void set_TaggedValue(Asn1Object value) {
        this.content = value;

        if (!explicit_Renamed && value != null) {
            value.setIdentifier(getIdentifier());
        }
    }

    public boolean get_Explicit() {
        return explicit_Renamed;
    }

    /**
     * Defaults to explicit tagging.
     */
    public Asn1Tagged(Asn1Identifier id, Asn1Object obj) {
        this(id, obj, true);
    }

    public Asn1Tagged(Asn1Identifier id, Asn1Object obj, boolean explicit) {
        super(id);

        this.content = obj;
        this.explicit_Renamed = explicit;

        // implicit tagging replaces the content's own identifier
        if (!explicit && content != null) {
            // Changes the caller's object, which reports id from now on, so any other holder of
            // that object sees the new identifier too.
            content.setIdentifier(id);
        }
    }

    /**
     * Decoding constructor: createContent always builds an Asn1OctetString from dec, the stream
     * and len, whatever the identifier is. explicit_Renamed keeps its default false, so the result
     * prints and reports as an implicit tag.
     */
    public Asn1Tagged(Asn1Decoder dec, Stream inRenamed, int len, Asn1Identifier id) {
        super(id);

        content = createContent(dec, inRenamed, len);
    }

    /**
     * Leaves the byte layout to the encoder, which receives this whole object and can read
     * get_Explicit and taggedValue to decide what to write.
     */
    public void encode(Asn1Encoder enc, Stream outRenamed) {
        enc.encode(this, outRenamed);
    }

    public Asn1Object taggedValue() {
        return content;
    }

    /**
     * Explicit tagging prints Asn1Object's text followed by the content's text, while implicit
     * tagging prints the content's text alone. Either way content must be non-null here, or the
     * call throws NullPointerException.
     */
    public String toString() {
        if (explicit_Renamed) {
            return StringStaticWrapper.Concat(super.toString(), content.toString());
        }       

        return content.toString();
    }
    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null)
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Tagged");
		// Returns the metadata only when the runtime class is exactly Asn1Tagged, after the class
		// object has been loaded once and cached in thisClass.
		return (thisClass != getClass()?false:true)?Asn1TaggedAttrib._INSTANCE:null;
    }

    public static Asn1OctetString createContent(Asn1Decoder dec, Stream inRenamed, int len) {
        return new Asn1OctetString(dec, inRenamed, len);
    }

    public Asn1Tagged(ITypeable proxy) {
        super(proxy);
    }

    public static class Asn1TaggedAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497;
        public static final Asn1TaggedAttrib _INSTANCE = createInstance();
        public Asn1TaggedAttrib() {
        }        

        public void createEventData() {
        }        

        public void createPropertyData() {
            // TaggedValue is registered as write-only through set_TaggedValue, with propAttr_1 as
            // its attribute provider, while Explicit is registered as read-only through
            // get_Explicit.
            addPropertyData("TaggedValue","Novell.Directory.Ldap.Asn1.Asn1Object",0,null,"set_TaggedValue",null,"propAttr_1");
            addPropertyData("Explicit","System.Boolean",0,"get_Explicit",null,null,null);
        }        

        public void createFieldData() {
            // Registers the private fields under the same names the Java fields use.
            addFieldData("explicit_Renamed","System.Boolean",1,null);
            addFieldData("content","Novell.Directory.Ldap.Asn1.Asn1Object",1,null);
        }

        public void createTypeData() {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1Tagged","Novell.Directory.Ldap",1048577,null);
        }

        private static Type constructorCompliantType;
        private static Type propertyCompliantType;
        public void createConstructorData() {
            // Only the decoding constructor entry names an attribute provider, constrAttr_3, while
            // the two object-wrapping constructors register none.
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[]{null,
                    TypeInfo.createParameterInfo("identifier","Novell.Directory.Ldap.Asn1.Asn1Identifier",1,0),
                    TypeInfo.createParameterInfo("object_Renamed","Novell.Directory.Ldap.Asn1.Asn1Object",2,0)});
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[]{null,
                    TypeInfo.createParameterInfo("identifier","Novell.Directory.Ldap.Asn1.Asn1Identifier",1,0),
                    TypeInfo.createParameterInfo("object_Renamed","Novell.Directory.Ldap.Asn1.Asn1Object",2,0),
                    TypeInfo.createParameterInfo("explicit_Renamed","System.Boolean",3,0)});
            addConstructorData(".ctor",6278,0,"constrAttr_3",null,new ParameterInfo[]{null,
                    TypeInfo.createParameterInfo("dec","Novell.Directory.Ldap.Asn1.Asn1Decoder",1,0),
                    TypeInfo.createParameterInfo("in_Renamed","System.IO.Stream",2,0),
                    TypeInfo.createParameterInfo("len","System.Int32",3,0),
                    TypeInfo.createParameterInfo("identifier","Novell.Directory.Ldap.Asn1.Asn1Identifier",4,0)});
        }

        public void createMethodData() {
            // The property accessors are also registered as methods, alongside encode, taggedValue
            // and toString. Slot 0 is null for void methods and holds the return type otherwise.
            addMethodData("set_TaggedValue",null,2502,0,null,null,new ParameterInfo[]{null,
                            TypeInfo.createParameterInfo("value","Novell.Directory.Ldap.Asn1.Asn1Object",1,0)});
            addMethodData("get_Explicit",null,2502,0,null,null,new ParameterInfo[]{
                            TypeInfo.createParameterInfo(null,"System.Boolean",0,0)});
            addMethodData("encode",null,198,0,null,null,new ParameterInfo[]{null,
                            TypeInfo.createParameterInfo("enc","Novell.Directory.Ldap.Asn1.Asn1Encoder",1,0),
                            TypeInfo.createParameterInfo("out_Renamed","System.IO.Stream",2,0)});
            addMethodData("taggedValue",null,134,0,null,null,new ParameterInfo[]{
                            TypeInfo.createParameterInfo(null,"Novell.Directory.Ldap.Asn1.Asn1Object",0,0)});
            addMethodData("ToString","toString",198,0,null,null,new ParameterInfo[]{
                            TypeInfo.createParameterInfo(null,"System.String",0,0)});
        }

       
        
        /**
         * Builds the decoding constructor's attribute as a one-element array. The element is null
         * if the type cannot take CLSCompliantAttribute, CLSCompliantAttribute(false) if inherit
         * is false, or a boxed true if it is true. The attribute type is cached in
         * constructorCompliantType after the first call.
         */
        public Object[] constrAttr_3(Type type, boolean inherit) throws ClassNotFoundException {
            Object data = null;
            Object[] result = new Object[1];
            if(constructorCompliantType==null)
                constructorCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(constructorCompliantType))) {
                if (!inherit) {
                    data = createConstructorAttribute(false);
                } else if (type != null) {
                    data = Boxer.Box(true);
                }
                result[0] = data;
            }
            return result;
        }

        /**
         * Applies the same rule to the TaggedValue property, using its own cache,
         * propertyCompliantType, so each provider resolves the type by name only once.
         */
        public Object[] propAttr_1(Type type, boolean inherit) throws ClassNotFoundException {
            Object data = null;
            Object[] result = new Object[1];
            if(propertyCompliantType==null)
                propertyCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(propertyCompliantType))) {
                if (!inherit) {
                    data = createPropertyAttribute(false);
                } else if (type != null) {
                    data = Boxer.Box(true);
                }
                result[0] = data;
            }
            return result;
        }

        public Asn1TaggedAttrib(ITypeable proxy) {
            super(proxy);
        }        

        public static Asn1TaggedAttrib createInstance() {
            return new Asn1TaggedAttrib();
        }        

        public static CLSCompliantAttribute createConstructorAttribute(boolean attribute) {
            return new CLSCompliantAttribute(attribute);
        }

        public static CLSCompliantAttribute createPropertyAttribute(boolean attribute) {
            return new CLSCompliantAttribute(attribute);
        }
    }
}

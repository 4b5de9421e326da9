/*
 * Represents an ASN.1 SET value: a constructed element with a class 0, constructed, tag 17
 * identifier, whose element storage, decoding and printing come from Asn1Structured. An instance
 * can be built empty, with an initial size, or straight from a decoder and a stream, and toString
 * supplies only the "SET: { " prefix. _GetType hands out the single Asn1SetAttrib instance. That
 * instance's create*Data methods register the type's fields, constructors and methods with
 * TypeInfo by name and by type names written in System form.
 */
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

public class Asn1Set extends Asn1Structured implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497;

    public static final int TAG = 17;
    /**
     * Built once when the class is initialised, from class 0, constructed and tag 17, which is the
     * universal tag ASN.1 gives to SET. Each constructor here that passes ID shares this one
     * identifier object.
     */
    public static final Asn1Identifier ID = createIdentifier(0, true, TAG);

    public Asn1Set() {
        super(ID);
    }

    public Asn1Set(int initialSize) {
        super(ID, initialSize);
    }

    /**
     * Decoding constructor: super(ID) gives the object its SET identifier first, and only then are
     * dec, the stream and len handed to the inherited decodeStructured.
     */
    public Asn1Set(Asn1Decoder dec, Stream inRenamed, int len) {
        super(ID);
        decodeStructured(dec, inRenamed, len);
    }


    public String toString() {
        return super.toString("SET: { ");
    }
    private static Class thisClass;
    /**
     * Loads this class by name on the first call and caches it in thisClass. It returns the shared
     * metadata only when the runtime class is exactly Asn1Set, so an instance of a subclass gets
     * null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null)
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Set");
		return (thisClass != getClass()?false:true)?Asn1SetAttrib._INSTANCE:null;
    }

    /**
     * Static factory used by the ID initialiser, which returns a new Asn1Identifier on every call.
     */
    public static Asn1Identifier createIdentifier(int aClass, boolean constructed, int tag) {
        return new Asn1Identifier(aClass, constructed, tag);
    }

    public Asn1Set(ITypeable proxy) {
        super(proxy);
    }

    public static class Asn1SetAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497;
        /**
         * Created when Asn1SetAttrib is initialised, which happens the first time _GetType passes
         * its class check and reads _INSTANCE.
         */
        public static final Asn1SetAttrib _INSTANCE = createInstance();
        public Asn1SetAttrib() {
        }        

        public void createEventData() {
        }

        public void createPropertyData() {
        }        

        /**
         * Registers the two public static fields TAG and ID, giving their types as System names
         * rather than Java class names.
         */
        public void createFieldData() {
            addFieldData("TAG","System.Int32",32854,null);
            addFieldData("ID","Novell.Directory.Ldap.Asn1.Asn1Identifier",54,null);
        }

        public void createTypeData() {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1Set","Novell.Directory.Ldap",1048577,null);
        }

        
        private static Type constructorCompliantType;
        public void createConstructorData() {
            // In constructor entries, slot 0 of the ParameterInfo array stays null and the real
            // parameters are numbered from 1, so this one-null array describes the no-argument
            // constructor.
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[1]);
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[]{
                    null,
                    TypeInfo.createParameterInfo("size","System.Int32",1,0)});
            // The fourth argument names the constrAttr_3 method below, which builds the attribute
            // for this decoding constructor.
            addConstructorData(".ctor",6278,0,"constrAttr_3",null,new ParameterInfo[]{null,
                    TypeInfo.createParameterInfo("dec","Novell.Directory.Ldap.Asn1.Asn1Decoder",1,0),
                    TypeInfo.createParameterInfo("in_Renamed","System.IO.Stream",2,0),
                    TypeInfo.createParameterInfo("len","System.Int32",3,0)});
            // The .cctor entry stands for the static initialiser that builds ID.
            addConstructorData(".cctor",6289,0,null,null,new ParameterInfo[]{null});
        }

        private static Type methodCompliantType;
        public void createMethodData() {
            // In method entries, slot 0 holds the return type, System.String here. The entry maps
            // ToString onto toString and names methodAttr_1 as the method that supplies its
            // attribute.
            addMethodData("ToString","toString",198,0,"methodAttr_1",null,new ParameterInfo[]{
                            TypeInfo.createParameterInfo(null,"System.String",0,0)});
        }

      

       
        /**
         * Always returns a one-element array. The CLSCompliantAttribute type is resolved by name
         * on the first call and cached in constructorCompliantType, and if the requested type
         * cannot take it, the element stays null. Otherwise inherit false gives a new
         * CLSCompliantAttribute(false) and inherit true gives a boxed true. For example, the
         * CLSCompliantAttribute type with false gives [CLSCompliantAttribute(false)].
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
         * Follows the same rule as constrAttr_3 for the toString entry, but resolves the type into
         * its own cache, methodCompliantType.
         */
        public Object[] methodAttr_1(Type type, boolean inherit) throws ClassNotFoundException {
            Object data = null;
            Object[] result = new Object[1];
            if(methodCompliantType==null)
                methodCompliantType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(methodCompliantType))) {
                if (!inherit) {
                    data = createMethodAttribute(false);
                } else if (type != null) {
                    data = Boxer.Box(true);
                }
                result[0] = data;
            }
            return result;
        }

        public Asn1SetAttrib(ITypeable proxy) {
            super(proxy);
        }        

        public static Asn1SetAttrib createInstance() {
            return new Asn1SetAttrib();
        }        

        public static CLSCompliantAttribute createConstructorAttribute(boolean attribute) {
            return new CLSCompliantAttribute(attribute);
        }

        public static CLSCompliantAttribute createMethodAttribute(boolean attribute) {
            return new CLSCompliantAttribute(attribute);
        }
    }
}

/*
 * Represents an ASN.1 SET OF value that carries the same class 0, constructed, tag 17 identifier
 * as Asn1Set, so the two differ only in their Java type and their printed prefix. Element storage
 * and printing come from Asn1Structured, and one constructor copies the elements of an existing
 * Asn1Set. _GetType hands out the single Asn1SetOfAttrib instance, whose methods register the
 * type's fields, constructors and toString mapping with TypeInfo.
 */
package Novell.Directory.Ldap.Asn1;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class Asn1SetOf extends Asn1Structured implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497;

    public static final int TAG = 17;
    /**
     * Tag 17 is the universal ASN.1 tag shared by SET and SET OF. This identifier is a separate
     * object from Asn1Set.ID even though its values are equal.
     */
    public static final Asn1Identifier ID = createIdentifier(0, true, TAG);

    public Asn1SetOf() {
        super(ID);
    }

    public Asn1SetOf(int initialSize) {
        super(ID, initialSize);
    }

    /**
     * Turns a SET into a SET OF by passing the set's toArray() and size() to Asn1Structured, and
     * the new object takes this class's ID rather than the set's. A null set throws
     * NullPointerException.
     */
    public Asn1SetOf(Asn1Set set) {
        super(ID, set.toArray(), set.size());
    }


    public String toString() {
        return super.toString("SET OF: { ");
    }
    private static Class thisClass;
    /**
     * Returns the metadata only when the runtime class is exactly Asn1SetOf, so subclasses get
     * null. The class object is loaded by name on the first call and then cached.
     */
    public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null)
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1SetOf");
		return (thisClass != getClass()?false:true)?Asn1SetOfAttrib._INSTANCE:null;
    }

    public static Asn1Identifier createIdentifier(int aClass, boolean constructed, int tag) {
        return new Asn1Identifier(aClass, constructed, tag);
    }

    public Asn1SetOf(ITypeable proxy) {
        super(proxy);
    }

    public static class Asn1SetOfAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497;
        public static final Asn1SetOfAttrib _INSTANCE = createInstance();
        public Asn1SetOfAttrib() {
        }        

        public void createEventData() {
        }        

        public void createPropertyData() {
        }        

        public void createFieldData() {
            // Registers TAG and ID with System type names, the same field entries Asn1Set
            // registers.
            addFieldData("TAG","System.Int32",32854,null);
            addFieldData("ID","Novell.Directory.Ldap.Asn1.Asn1Identifier",54,null);
        }

        public void createTypeData() {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1SetOf","Novell.Directory.Ldap",1048577,null);
        }

        public void createConstructorData() {
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[1]);
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[]{
                    null,
                    TypeInfo.createParameterInfo("size","System.Int32",1,0)});
            // Describes the Asn1Set-copying constructor, where slot 0 is null and the single
            // parameter is numbered 1, as in the other constructor entries.
            addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[]{null,
                    TypeInfo.createParameterInfo("set_Renamed","Novell.Directory.Ldap.Asn1.Asn1Set",1,0)});
            addConstructorData(".cctor",6289,0,null,null,new ParameterInfo[]{null});
        }

        private static Type methodCompliantType;
        public void createMethodData() {
            // Maps ToString onto toString, with slot 0 holding the System.String return type and
            // methodAttr_1 named as its attribute provider.
            addMethodData("ToString","toString",198,0,"methodAttr_1",null,new ParameterInfo[]{
                            TypeInfo.createParameterInfo(null,"System.String",0,0)});
        }

      
       
        /**
         * Returns a one-element array: null when the requested type cannot take
         * CLSCompliantAttribute, CLSCompliantAttribute(false) when inherit is false, or a boxed
         * true when inherit is true. The attribute type is resolved once into methodCompliantType.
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

        public Asn1SetOfAttrib(ITypeable proxy) {
            super(proxy);
        }        

        public static Asn1SetOfAttrib createInstance() {
            return new Asn1SetOfAttrib();
        }        

        public static CLSCompliantAttribute createMethodAttribute(boolean attribute) {
            return new CLSCompliantAttribute(attribute);
        }
    }
}

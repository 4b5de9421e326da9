/*
 * Keeps AuditTrail records in an ArrayList subclass. Its typed Add, Remove, RemoveAt and indexer
 * get and set methods pass straight through to the base list, and items read through the typed
 * getter are cast to AuditTrail. The nested AuditTrailCollAttrib describes these methods for the
 * runtime's type lookups. It maps the plain names RemoveAt and get_Item onto the Java methods with
 * longer names, and it supplies the DefaultMember attribute naming Item.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class AuditTrailColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{
    static final public long serialVersionUID = ((13303790L));
    static final public long versionSignature = ((1355918497L));
    private static java.lang.Class thisClass;
    
        public AuditTrailColl() {
        }

    /**
     * Returns whatever the base Add returns for the inserted record.
     */
    public int Add(AuditTrail at) {
        return super.Add(at);
    }

    public void Remove(AuditTrail at) {
        super.Remove(at);
    }

    public void RemoveAt$V$AuditTrailColl$I$(int index) {
        super.RemoveAt(index);
    }
    
        /**
         * The cast throws ClassCastException if the slot holds an object of another type stored
         * through the base list; index range checks are left to the base get_Item.
         */
        public AuditTrail get_Item$LFenveVio_AuditTrail$$$AuditTrailColl$I$(int i) {
        return (AuditTrail)super.get_Item(i);
    }

    
        public void set_Item(int i, AuditTrail at) {
        super.set_Item(i, at);
    }

    // Type info is only returned for this exact class, not for subclasses.
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if ((thisClass == null)) {
            thisClass = java.lang.Class.forName("FenveVio.AuditTrailColl");
        }
        return ((((this.getClass() != thisClass)) ? 0 : 1) != 0) ? ((AuditTrailCollAttrib._INSTANCE)) : null;
    }

    /**
     * Hands the stub to the ArrayList constructor and sets nothing else.
     */
    public AuditTrailColl(ITypeable stub) {
        super(stub);

    }

    static public class AuditTrailCollAttrib extends TypeInfo implements java.lang.Cloneable
    {
        static final public long serialVersionUID = ((13303790L));
        static final public long versionSignature = ((1355918497L));
        static final public AuditTrailCollAttrib _INSTANCE = __CreateClass__0x00000000();

        public AuditTrailCollAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] paramInfos = null;

                // As in AuditTrailAttrib, slot 0 of each paramInfos array is the return type and
                // named parameters start at slot 1; Remove and RemoveAt leave slot 0 unset.
                paramInfos = new ParameterInfo[2];
                
        paramInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            paramInfos[1] = createParameterInfo("at", "FenveVio.AuditTrail", 1, 0);
        addMethodData("Add", null, 134, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("at", "FenveVio.AuditTrail", 1, 0);
        addMethodData("Remove", null, 134, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
            paramInfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
        // The second argument maps the plain name onto the Java method
        // RemoveAt$V$AuditTrailColl$I$. Add, Remove and set_Item pass null there because their
        // Java names are already plain.
        addMethodData("RemoveAt", "RemoveAt$V$AuditTrailColl$I$", 134, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[2];
                
        paramInfos[0] = createParameterInfo(null, "FenveVio.AuditTrail", 0, 0);
            paramInfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
        addMethodData("get_Item", "get_Item$LFenveVio_AuditTrail$$$AuditTrailColl$I$", 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[3];
                
            paramInfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
            paramInfos[2] = createParameterInfo("value", "FenveVio.AuditTrail", 2, 0);
        addMethodData("set_Item", null, 2182, 0, null, null, paramInfos);}

        public void createConstructorData() {
            ParameterInfo[] paramInfos = null;
            
        paramInfos = new ParameterInfo[1];
                
        addConstructorData(".ctor", 6278, 0, null, null, paramInfos);}

        public void createPropertyData() {
            // The "System.Int32;" string lists the indexer's parameter types, so Item takes one
            // Int32 index and resolves to get_Item and set_Item.
            addPropertyData("Item", "FenveVio.AuditTrail", 0, "get_Item", "set_Item", "System.Int32;", null);}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() {
            addTypeData("FenveVio.AuditTrailColl", "DragnetLib", 1056769, "AuditTrailColl");}

        public AuditTrailCollAttrib(ITypeable stub) {
            super(stub);

        }

        static public AuditTrailCollAttrib __CreateClass__0x00000000() {
            return new AuditTrailCollAttrib();
                }

        // Supplies the DefaultMember("Item") attribute of the collection.
        public java.lang.Object[] AuditTrailColl(Type attrType, boolean inherit) throws java.lang.ClassNotFoundException
        {
            java.lang.Object[] attributes = null;
            // The array always has exactly one slot; it stays null when attrType is not assignable
            // from DefaultMemberAttribute.
            attributes = new java.lang.Object[1];
                        // The DefaultMemberAttribute type is looked up by name once and cached in
                        // the static defaultMemberType.
                        if ((defaultMemberType == null)) {
                defaultMemberType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }
            if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
                // With inherit false, the slot gets a new DefaultMemberAttribute named Item; with
                // inherit true, it gets a boxed true instead.
                if ((!inherit)) {
                    attributes[0] = __CreateClass__0x00000002("Item");
                } else if ((attrType != null)) {
                    attributes[0] = Boxer.Box(true);
                }
            }
            return attributes;
        }
        static private Type defaultMemberType;
        public static DefaultMemberAttribute __CreateClass__0x00000002(java.lang.String val) {
            return new DefaultMemberAttribute(val);
        }
        }
}

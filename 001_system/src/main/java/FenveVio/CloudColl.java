/*
 * Maps string keys to Cloud objects through a private Hashtable, with get_Item and set_Item
 * serving as a string-keyed indexer. It also carries a public QueryGuid string, which only the
 * constructor sets, to null. get_Item casts each stored value to Cloud. The nested CloudCollAttrib
 * describes the indexer, the constructor and both fields for the runtime's type lookups, and
 * supplies the DefaultMember("Item") attribute.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.Hashtable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class CloudColl extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    static final public long serialVersionUID = ((13303790L));
    static final public long versionSignature = ((1355918497L));
    private static java.lang.Class thisClass;
    public String QueryGuid;
    private Hashtable _clouds;

    public Cloud get_Item(String key) {
        // The cast throws ClassCastException if the table holds something other than a Cloud under
        // key.
        return ((Cloud)_clouds.get_Item(key));
    }

    public void set_Item(String key, Cloud cloud) {
        // Writes through the Hashtable's indexer, with no check on key or cloud.
        _clouds.set_Item(key, cloud);
    }

        public CloudColl() {
        super();

        QueryGuid = null;

        // The table comes from the static factory below, so every instance built by this
        // constructor gets its own new Hashtable.
        _clouds = __CreateClass__0x00000000();
    }

    // Type info is only returned for this exact class, not for subclasses.
    public Type _GetType() throws java.lang.ClassNotFoundException {
        if ((thisClass == null)) {
            thisClass = java.lang.Class.forName("FenveVio.CloudColl");
        }
        return ((((this.getClass() != thisClass)) ? 0 : 1) != 0) ? ((CloudCollAttrib._INSTANCE)) : null;
    }

    /**
     * Leaves _clouds and QueryGuid null, so get_Item and set_Item on an object built this way
     * throw NullPointerException.
     */
    public CloudColl(ITypeable stub) {
        super(stub);

    }

    public static Hashtable __CreateClass__0x00000000() {
        return new Hashtable();
    }

    static public class CloudCollAttrib extends TypeInfo implements java.lang.Cloneable
    {
        static final public long serialVersionUID = ((13303790L));
        static final public long versionSignature = ((1355918497L));
        static final public CloudCollAttrib _INSTANCE = __CreateClass__0x00000000();

        public CloudCollAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] paramInfos = null;

                paramInfos = new ParameterInfo[2];
                
        // Slot 0 holds the Cloud return type and slot 1 the String key, which this metadata names
        // cloud.
        paramInfos[0] = createParameterInfo(null, "FenveVio.Cloud", 0, 0);
            paramInfos[1] = createParameterInfo("cloud", "System.String", 1, 0);
        addMethodData("get_Item", null, 2182, 0, null, null, paramInfos);
    paramInfos = new ParameterInfo[3];
                
            paramInfos[1] = createParameterInfo("cloud", "System.String", 1, 0);
            paramInfos[2] = createParameterInfo("value", "FenveVio.Cloud", 2, 0);
        addMethodData("set_Item", null, 2182, 0, null, null, paramInfos);}

        public void createConstructorData() {
            ParameterInfo[] paramInfos = null;
            
        paramInfos = new ParameterInfo[1];
                
        addConstructorData(".ctor", 6278, 0, null, null, paramInfos);}

        public void createPropertyData() {
            // The "System.String;" string gives the indexer one String parameter, mapped to
            // get_Item and set_Item.
            addPropertyData("Item", "FenveVio.Cloud", 0, "get_Item", "set_Item", "System.String;", null);}

        public void createEventData() {}

        public void createFieldData() {
            addFieldData("QueryGuid", "System.String", 6, null);
            addFieldData("_clouds", "System.Collections.Hashtable", 1, null);}

        public void createTypeData() {
            addTypeData("FenveVio.CloudColl", "DragnetLib", 1056769, "CloudColl");}

        public CloudCollAttrib(ITypeable stub) {
            super(stub);

        }

        static public CloudCollAttrib __CreateClass__0x00000000() {
            return new CloudCollAttrib();
                }

        // Supplies the DefaultMember("Item") attribute of the collection.
        public java.lang.Object[] CloudColl(Type attrType, boolean inherit) throws java.lang.ClassNotFoundException
        {
            java.lang.Object[] attributes = null;
            // Follows the same rule as AuditTrailCollAttrib: a one-slot array holding
            // DefaultMemberAttribute("Item") when inherit is false, a boxed true when inherit is
            // true, and null when attrType does not match.
            attributes = new java.lang.Object[1];
                        if ((defaultMemberType == null)) {
                // Resolved by name on first use and cached in the static defaultMemberType.
                defaultMemberType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }
            if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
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

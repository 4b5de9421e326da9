/*
 * Keeps a list of EmailNotification objects, tagged with a project ID and backed by the runtime's
 * ArrayList. The typed Add, Remove, RemoveAt, get_Item and set_Item methods forward to the base
 * list, and reads cast the stored object back to EmailNotification. _GetType returns the shared
 * EmailNotificationCollAttrib instance only for exact instances of this class. That metadata class
 * registers the members, declares Item as a property indexed by an Int32, and has a method named
 * EmailNotificationColl that answers attribute requests with a DefaultMemberAttribute naming
 * "Item". Only the project-ID constructor is listed in the metadata.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;

public class EmailNotificationColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable {

    public static final long
            serialVersionUID = 13303790;

    public static final long
            versionSignature = 1355918497;

    private static Class
            thisClass;

    //////////////////////////////////////////////////////////////////////////////////// (Instance Variables)

    private int _nProjectID;

    //////////////////////////////////////////////////////////////////////////////////// (Constructors)

    public EmailNotificationColl(int nProjectID) {
        super();
        // The zero default is replaced at once by the argument.
        _nProjectID = 0;
        _nProjectID = nProjectID;
    }

    //////////////////////////////////////////////////////////////////////////////////// (Member Access Methods)

    public int get_ProjectID() {
        return _nProjectID;
    }

    public void set_ProjectID(int value) {
        _nProjectID = value;
    }

    //////////////////////////////////////////////////////////////////////////////////// (Collection Methods)

    public int Add(EmailNotification en) {
        // Passes the base Add result straight back to the caller.
        return super.Add(en);
    }

    public void Remove(EmailNotification en) {
        super.Remove(en);
    }

    /**
     * The suffixed name is matched to the metadata name RemoveAt by the mapping registered in
     * createMethodData.
     */
    public void RemoveAt$V$EmailNotificationColl$I$(int index) {
        super.RemoveAt(index);
    }

    /**
     * If the base list holds an object that is not an EmailNotification, this cast throws
     * ClassCastException.
     */
    public EmailNotification get_Item$LFenveVio_EmailNotification$$$EmailNotificationColl$I$(int index) {
        return (EmailNotification) super.get_Item(index);
    }

    public void set_Item(int index, EmailNotification value) {
        super.set_Item(index, value);
    }

    //////////////////////////////////////////////////////////////////////////////////// (ITypeable Methods)

    public system.Type _GetType()
            throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.EmailNotificationColl");
        // Same exact-class check as in EmailNotification: subclasses get null unless they override
        // this method.
        return (thisClass != getClass() ? 0 : 1) != 0 ? EmailNotificationCollAttrib._INSTANCE : null;
    }

    /**
     * The ITypeable path leaves _nProjectID at the Java default 0.
     */
    public EmailNotificationColl(ITypeable typeable) {
        super(typeable);
    }

    //////////////////////////////////////////////////////////////////////////////////// (Inner Classes)

    public static class EmailNotificationCollAttrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final long
                serialVersionUID = 13303790;

        public static final long
                versionSignature = 1355918497;

        public static final EmailNotificationCollAttrib
                _INSTANCE = __CreateClass__0x00000000();

        /**
         * Cached Type for DefaultMemberAttribute, filled on the first attribute request and then
         * reused.
         */
        private static system.Type
                defaultMemberType;

        public EmailNotificationCollAttrib() {
        }

        public void createMethodData() {
            ParameterInfo aParameterInfo[] = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ProjectID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ProjectID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            aParameterInfo[1] = createParameterInfo("en", "FenveVio.EmailNotification", 1, 0);
            // Add takes a return slot (Int32) as well as the en parameter, unlike Remove, whose
            // slot 0 stays null.
            addMethodData("Add", null, 134, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("en", "FenveVio.EmailNotification", 1, 0);
            addMethodData("Remove", null, 134, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("index", "System.Int32", 1, 0);
            // The second argument links the metadata name RemoveAt to the suffixed Java method
            // above.
            addMethodData("RemoveAt", "RemoveAt$V$EmailNotificationColl$I$", 134, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[0] = createParameterInfo(null, "FenveVio.EmailNotification", 0, 0);
            aParameterInfo[1] = createParameterInfo("index", "System.Int32", 1, 0);
            // Maps get_Item to the suffixed Java getter, which returns EmailNotification and takes
            // the Int32 index.
            addMethodData("get_Item", "get_Item$LFenveVio_EmailNotification$$$EmailNotificationColl$I$", 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[3];
            aParameterInfo[1] = createParameterInfo("index", "System.Int32", 1, 0);
            aParameterInfo[2] = createParameterInfo("value", "FenveVio.EmailNotification", 2, 0);
            addMethodData("set_Item", null, 2182, 0, null, null, aParameterInfo);
        }

        public void createConstructorData() {
            ParameterInfo aParameterInfo[] = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("nProjectID", "System.Int32", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, aParameterInfo);
        }

        public void createPropertyData() {
            addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", "set_ProjectID", null, null);
            // The "System.Int32;" argument gives Item one Int32 index parameter, which get_Item
            // and set_Item both take.
            addPropertyData("Item", "FenveVio.EmailNotification", 0, "get_Item", "set_Item", "System.Int32;", null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("_nProjectID", "System.Int32", 1, null);
        }

        public void createTypeData() {
            // The final argument is the same string as the name of the attribute method below.
            addTypeData("FenveVio.EmailNotificationColl", "DragnetLib", 1056769, "EmailNotificationColl");
        }

        /**
         * Returns a one-slot array. If the requested type can be assigned from
         * DefaultMemberAttribute, the slot gets a new DefaultMemberAttribute("Item") when
         * $autoType is false, or a boxed true when it is true. For any other type the slot stays
         * null, but the array is still returned.
         */
        public Object[] EmailNotificationColl(system.Type type, boolean $autoType)
                throws ClassNotFoundException {
            Object aAttr[] = new Object[1];
            // The attribute's runtime type is resolved only on the first call; TypeUtils turns the
            // CLR name into the Java class name that Class.forName needs.
            if (defaultMemberType == null)
                defaultMemberType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(defaultMemberType)))
                if (!$autoType)
                    aAttr[0] = __CreateClass__0x00000002("Item");
                else if (type != null)
                    aAttr[0] = clr.compiler.Boxer.Box(true);
            ;
            return aAttr;
        }

        public EmailNotificationCollAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static EmailNotificationCollAttrib __CreateClass__0x00000000() {
            return new EmailNotificationCollAttrib();
        }

        /**
         * Factory for the attribute that marks Item as the default member.
         */
        public static DefaultMemberAttribute __CreateClass__0x00000002(String name) {
            return new DefaultMemberAttribute(name);
        }
    }
}

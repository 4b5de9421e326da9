/*
 * Holds one notification rule: an item type ID and an email action code, both stored as int. A
 * nested metadata class describes this type to the clr runtime. Objects come from the two-argument
 * constructor, from the no-argument constructor (defaults 0 and 1), or from the ITypeable
 * constructor, which leaves construction to system.Object. _GetType looks this class up by name
 * once, then returns the shared EmailNotificationAttrib instance only when the object's runtime
 * class is exactly this one. EmailNotificationAttrib registers the accessors, constructors,
 * properties, fields and the type entry through the inherited create and add calls.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;

public class EmailNotification extends system.Object implements Cloneable, ITypeableImplementable {

    public static final long
            serialVersionUID = 13303790;

    public static final long
            versionSignature = 1355918497;

    /**
     * Cached Class for this type; the first _GetType call fills it and later calls reuse it.
     */
    private static Class
            thisClass;

    //////////////////////////////////////////////////////////////////////////////////// (Instance Variables)

    private int _nItemTypeID;
    private int _eaAction;

    //////////////////////////////////////////////////////////////////////////////////// (Constructors)

    public EmailNotification(int nItemTypeID, int eaAction) {
        super();
        // These defaults match the no-argument constructor, and the arguments replace them at
        // once.
        _nItemTypeID = 0;
        _eaAction = 1;
        _nItemTypeID = nItemTypeID;
        _eaAction = eaAction;
    }

    //NoParamsConstructor
    public EmailNotification() {
        super();
        _nItemTypeID = 0;
        _eaAction = 1;
    }

    //////////////////////////////////////////////////////////////////////////////////// (Member Access Methods)

    public int get_ItemTypeID() {
        return _nItemTypeID;
    }

    public void set_ItemTypeID(int value) {
        _nItemTypeID = value;
    }

    public int get_EmailAction() {
        return _eaAction;
    }

    public void set_EmailAction(int value) {
        _eaAction = value;
    }

    //////////////////////////////////////////////////////////////////////////////////// (ITypeable Methods)

    public system.Type _GetType()
            throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException if the name cannot be resolved, so this
        // string must follow any rename or move of the class.
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.EmailNotification");
        // The test compares exact classes, so a subclass that does not override this method gets
        // null; for example, an EmailUserAction calling this version would get null, not this
        // metadata.
        return (thisClass != getClass() ? 0 : 1) != 0 ? EmailNotificationAttrib._INSTANCE : null;
    }

    /**
     * No field initializers run here, so both fields keep the Java default 0 (not the action
     * default 1 used by the other constructors).
     */
    public EmailNotification(ITypeable typeable) {
        super(typeable);
    }

    //////////////////////////////////////////////////////////////////////////////////// (Inner Classes)

    public static class EmailNotificationAttrib extends clr.compiler.TypeInfo implements Cloneable {

        public static final long
                serialVersionUID = 13303790;

        public static final long
                versionSignature = 1355918497;

        /**
         * Built once when the nested class loads, and returned by every exact-class _GetType call.
         */
        public static final EmailNotificationAttrib
                _INSTANCE = __CreateClass__0x00000000();

        public EmailNotificationAttrib() {
        }

        /**
         * In each array, slot 0 holds the return type for getters and stays null for setters;
         * later slots hold parameters at their position. For example, set_ItemTypeID uses two
         * slots, with slot 1 holding "value".
         */
        public void createMethodData() {
            ParameterInfo aParameterInfo[] = new ParameterInfo[1];
            aParameterInfo[0] = createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_ItemTypeID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_ItemTypeID", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[1];
            // Metadata declares the action as FenveVio.EmailAction even though the Java accessor
            // works with int.
            aParameterInfo[0] = createParameterInfo(null, "FenveVio.EmailAction", 0, 0);
            addMethodData("get_EmailAction", null, 2182, 0, null, null, aParameterInfo);
            aParameterInfo = new ParameterInfo[2];
            aParameterInfo[1] = createParameterInfo("value", "FenveVio.EmailAction", 1, 0);
            addMethodData("set_EmailAction", null, 2182, 0, null, null, aParameterInfo);
        }

        public void createConstructorData() {
            // Slot 0 stays empty and slots 1 and 2 follow the Java parameter order, so reordering
            // the constructor's parameters means changing these entries too.
            ParameterInfo aParameterInfo[] = new ParameterInfo[3];
            aParameterInfo[1] = createParameterInfo("nItemTypeID", "System.Int32", 1, 0);
            aParameterInfo[2] = createParameterInfo("eaAction", "FenveVio.EmailAction", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, aParameterInfo);
            // A one-slot empty array describes the no-argument constructor.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {
            // Properties refer to their accessors by string name, so renaming a Java accessor
            // means changing it here as well.
            addPropertyData("ItemTypeID", "System.Int32", 0, "get_ItemTypeID", "set_ItemTypeID", null, null);
            addPropertyData("EmailAction", "FenveVio.EmailAction", 0, "get_EmailAction", "set_EmailAction", null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("_nItemTypeID", "System.Int32", 1, null);
            addFieldData("_eaAction", "FenveVio.EmailAction", 1, null);
        }

        public void createTypeData() {
            addTypeData("FenveVio.EmailNotification", "DragnetLib", 1048577, null);
        }

        public EmailNotificationAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static EmailNotificationAttrib __CreateClass__0x00000000() {
            return new EmailNotificationAttrib();
        }
    }
}

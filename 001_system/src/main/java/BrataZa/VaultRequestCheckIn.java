/*
 * Holds a check-in request built on the add-file request, adding an object id, an object-version
 * id, a keep-checked-out flag and a new full-delta file name. Callers set these through get_/set_
 * pairs. The nested Attrib class registers the accessors, fields, constructor and type name as
 * string-keyed metadata for a runtime type system, and _GetType returns its shared instance. For
 * NewFullDeltaFileName the metadata also names propAttr_1, which the type system calls to get that
 * property's XmlIgnoreAttribute. Every name string must be kept in step with the Java members by
 * hand.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class VaultRequestCheckIn extends VaultRequestAddFile implements Serializable, Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    /**
     * The kind code is set after super(), so this class's code replaces the one the add-file
     * constructor sets.
     */
    public VaultRequestCheckIn() {
        // Runs the add-file constructor first, then sets this class's four fields to 0, 0, false
        // and null.
        super();
        _nObjID = 0;
        _nObjVerID = 0;
        _bKeepCheckedOut = false;
        _strNewFullDelta = null;
        _mtType = 1;
    }

    public boolean get_KeepCheckedOut() {
        return _bKeepCheckedOut;
    }

    public void set_KeepCheckedOut(boolean keepCheckedOut) {
        _bKeepCheckedOut = keepCheckedOut;
    }

    /**
     * The property is called ID but reads and writes _nObjID; the metadata below maps "ID" to this
     * field's accessors.
     */
    public long get_ID() {
        return _nObjID;
    }

    public void set_ID(long id) {
        _nObjID = id;
    }

    public long get_ObjVerID() {
        return _nObjVerID;
    }

    public void set_ObjVerID(long objVerID) {
        _nObjVerID = objVerID;
    }

    public String get_NewFullDeltaFileName() {
        return _strNewFullDelta;
    }

    /**
     * The value is stored with no check; null is accepted and is also the default.
     */
    public void set_NewFullDeltaFileName(String value) {
        _strNewFullDelta = value;
    }

    protected long _nObjID;
    protected long _nObjVerID;
    protected boolean _bKeepCheckedOut;
    protected String _strNewFullDelta;

    public Type _GetType() throws ClassNotFoundException {
        // The Class object is found by name once and cached in the static field; the name must
        // match this class exactly or Class.forName throws.
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultRequestCheckIn");
        }

        // Only an exact runtime-class match gets the shared metadata; a subclass instance gets
        // null unless it supplies its own _GetType.
        return ((thisClass != getClass()) ? null : VaultRequestCheckInAttrib._INSTANCE);
    }

    private static Class thisClass;

    /**
     * Passes only the parent on, so the fields keep Java defaults (0, false, null) and the kind
     * code stays whatever the VaultRequestAddFile(parent) constructor leaves, not 1.
     */
    public VaultRequestCheckIn(ITypeable parent) {
        super(parent);
    }

    public static class VaultRequestCheckInAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final VaultRequestCheckInAttrib _INSTANCE = createInstance();

        public VaultRequestCheckInAttrib() {
        }

        public static VaultRequestCheckInAttrib createInstance() {
            return new VaultRequestCheckInAttrib();
        }

        public void createMethodData() {
            ParameterInfo[] params = null;

            // Getter entries carry a nameless return descriptor at slot 0, position 0;
            // System.Boolean pairs with the Java boolean.
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_KeepCheckedOut", null,
                    2182,
                    0, null, null, params);

            // Setter entries leave slot 0 empty and put the "value" argument at slot 1, position
            // 1.
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
            addMethodData("set_KeepCheckedOut", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ObjVerID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ObjVerID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_NewFullDeltaFileName", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_NewFullDeltaFileName", null,
                    2182,
                    0, null, null, params);
        }

        public void createConstructorData() {
            ParameterInfo[] params = null;

            // Only one constructor entry, with an empty one-slot array, is recorded; the ITypeable
            // constructor has none.
            params = new ParameterInfo[1];
            addConstructorData(".ctor",
                    6278,
                    0, null, null, params);
        }

        public void createPropertyData() {
            addPropertyData("KeepCheckedOut", "System.Boolean", 0, "get_KeepCheckedOut", "set_KeepCheckedOut", null,
                    null);
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            // the attribute provider is looked up by this name
            addPropertyData("NewFullDeltaFileName", "System.String", 0, "get_NewFullDeltaFileName",
                    "set_NewFullDeltaFileName", null, "propAttr_1");
        }

        public void createEventData() {

        }

        public void createTypeData() {
            addTypeData("BrataZa.VaultRequestCheckIn", "BrataZa", 1056769, null);
        }

        public void createFieldData() {
            // Names and types must match the protected fields above; _nObjID is registered under
            // its own name even though the property is "ID".
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_nObjVerID", "System.Int64", 4, null);
            addFieldData("_bKeepCheckedOut", "System.Boolean", 4, null);
            addFieldData("_strNewFullDelta", "System.String", 4, null);
        }

        /**
         * Always returns a one-element array. When the requested type can be assigned from the
         * XmlIgnoreAttribute type, the element is a new XmlIgnoreAttribute if isDefined is false,
         * or boxed true if isDefined is true. For any other requested type the element stays null.
         */
        public Object[] propAttr_1(Type targetType, boolean isDefined) throws ClassNotFoundException {
            Object retVal = null;
            Object[] retAttrs = new Object[1];
            // The attribute's Type is resolved by name once and kept in a static field, so later
            // calls skip the Class.forName lookup; a missing class surfaces as
            // ClassNotFoundException.
            if (xmlIgnoreAttributeType == null) {
                xmlIgnoreAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
            }
            if (targetType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType))) {
                // Example: isDefined false makes retVal a fresh attribute, which goes into slot 0.
                // With isDefined true retVal starts null, so the next line replaces it with boxed
                // true.
                retVal = (isDefined)? null : createXmlIgnoreAttribute();
                if (retVal == null && isDefined && targetType != null)
                    retVal = (Object)Boxer.Box(true);
                if (retVal != null)
                    retAttrs[0] = retVal;
            }

            return retAttrs;
        }
		
        /**
         * Shared by all Attrib instances and null until the first propAttr_1 call fills it.
         */
        private static system.Type xmlIgnoreAttributeType;
        
        /**
         * Builds a new attribute object on each call; nothing is cached.
         */
        public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
            return new XmlIgnoreAttribute();
        }
        
        public VaultRequestCheckInAttrib(ITypeable parent) {
            super(parent);
        }
    }
}

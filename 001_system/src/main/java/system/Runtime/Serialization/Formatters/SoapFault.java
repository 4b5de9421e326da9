/*
 * Represents a SOAP fault as four mutable values (code, fault string, actor and a detail object)
 * and carries them through the runtime's serialization layer. GetObjectData writes code, fault
 * string and detail under fixed keys. The private (SerializationInfo, StreamingContext)
 * constructor reads the same keys back, so the two must change together. Java serialization is
 * redirected through writeReplace to FormatterServices. The nested SoapFaultAttrib describes the
 * class's methods, constructors, properties, fields and attributes by name for reflection, and
 * _GetType hands out its single shared instance.
 */
package system.Runtime.Serialization.Formatters;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class SoapFault extends system.Object implements java.io.Serializable, Cloneable, system.Runtime.Serialization.ISerializable, ITypeableImplementable {

    /**
     * Both constants are repeated unchanged in SoapFaultAttrib.
     */
    public final static long versionSignature =  1355918497l;
    public final static long serialVersionUID =  13303790l;

    /**
     * Class object for SoapFault, looked up by name on the first _GetType call and then reused.
     */
    private static Class thisClass;

    private java.lang.String code;
    private java.lang.String actor;
    private java.lang.String faultString;
    /**
     * Typed as Object: the four-argument constructor stores a ServerFault here, but set_Detail and
     * deserialization accept any object.
     */
    private java.lang.Object detail;

    /**
     * Type handles are resolved lazily from their CLR names through TypeUtils and then reused by
     * both serialization paths, so later calls skip the Class.forName lookup.
     */
    private static system.Type objectType;
    private static system.Type stringType;

    public SoapFault() {
    }

    /**
     * Restores code, faultString and detail from the keys GetObjectData writes. Actor is not read
     * and stays null. Any Throwable, including a checked ClassNotFoundException from the type
     * lookup, is rethrown as is rather than wrapped.
     */
    private SoapFault(SerializationInfo info, StreamingContext context) {
        super();
        try {
            code = info.GetString("faultcode");
            faultString = info.GetString("faultstring");
            if (SoapFault.objectType == null) {
                SoapFault.objectType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Object")));
            }
            detail = info.GetValue("detail", system.Type.GetTypeFromHandle(SoapFault.objectType));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The arguments come in the order code, faultString, actor, detail, which differs from the
     * order the fields are declared in.
     */
    public SoapFault(java.lang.String code, java.lang.String faultString, java.lang.String actor, system.Runtime.Serialization.Formatters.ServerFault detail) {
        super();
        this.code = code;
        this.actor = actor;
        this.faultString = faultString;
        this.detail = detail;
    }

    public java.lang.Object get_Detail() {
        return this.detail;
    }

    public void set_Detail(java.lang.Object value) {
        this.detail = value;
    }

    public java.lang.String get_FaultActor() {
        return this.actor;
    }

    public void set_FaultActor(java.lang.String value) {
        this.actor = value;
    }

    public java.lang.String get_FaultCode() {
        return this.code;
    }

    public void set_FaultCode(java.lang.String value) {
        this.code = value;
    }

    public java.lang.String get_FaultString() {
        return this.faultString;
    }

    public void set_FaultString(java.lang.String value) {
        this.faultString = value;
    }

    /**
     * Writes exactly three entries: faultcode and faultstring typed as String, and detail typed as
     * Object. Actor is not among them, so after a round trip through the private constructor it is
     * null. Any key added here must also be read there.
     */
    public final void GetObjectData(SerializationInfo info, StreamingContext context) {
        try {
            java.lang.String code = this.code;
            if (SoapFault.stringType == null) {
                SoapFault.stringType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.String")));
            }
            info.AddValue("faultcode", code, system.Type.GetTypeFromHandle(SoapFault.stringType));
            java.lang.String faultString = this.faultString;
            // stringType was already resolved a few lines above, so this check finds it set and
            // skips the lookup.
            if (SoapFault.stringType == null) {
                SoapFault.stringType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.String")));
            }
            info.AddValue("faultstring", faultString, system.Type.GetTypeFromHandle(SoapFault.stringType));
            java.lang.Object detail = this.detail;
            if (SoapFault.objectType == null) {
                SoapFault.objectType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Object")));
            }
            info.AddValue("detail", detail, system.Type.GetTypeFromHandle(SoapFault.objectType));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }


    /**
     * Returns the shared SoapFaultAttrib only when this object's runtime class is exactly the
     * class loaded under this name; otherwise it returns null.
     */
    public system.Type _GetType() throws ClassNotFoundException {
        if (SoapFault.thisClass == null) {
            SoapFault.thisClass = java.lang.Class.forName("system.Runtime.Serialization.Formatters.SoapFault");
        }
        boolean sameClass = SoapFault.thisClass == this.getClass();
        return sameClass?SoapFault.SoapFaultAttrib._INSTANCE:null;
    }


    /**
     * Java serialization hook: ObjectOutputStream calls this and writes whatever
     * FormatterServices.writeObject returns in place of this instance.
     */
    private java.lang.Object writeReplace() {
        return FormatterServices.writeObject(this);
    }

    public SoapFault(ITypeable typeId) {
        super(typeId);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged. The method
        // never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(ex) so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Reflection metadata for SoapFault. Each create*Data method registers entries by name with
     * TypeInfo, so these strings must keep matching the real members of SoapFault when those are
     * renamed.
     */
    public static class SoapFaultAttrib extends TypeInfo implements java.lang.Cloneable {

        public final static long versionSignature =  1355918497l;
        public final static long serialVersionUID =  13303790l;

        /**
         * Built once when the class initializes; every _GetType call on a SoapFault returns this
         * same object.
         */
        public static final SoapFaultAttrib _INSTANCE = SoapFaultAttrib.createInstance();

        private static system.Type soapTypeAttributeType;

        public SoapFaultAttrib() {
        }

        /**
         * Each registration gets a ParameterInfo array in which slot 0 describes the return value
         * (no name, position 0) and slot n holds the parameter at position n. The setters and
         * GetObjectData return void and leave slot 0 null. A new array is built before each call
         * rather than an earlier one being overwritten.
         */
        public void createMethodData() {
            system.Reflection.ConstructorInfo ctorInfo = null;
            system.Reflection.ConstructorInfo[] ctors = null;
            system.Type[] genericArgs = null;
            system.Type typeInfo = null;
            system.Type[] reqModifiers = null;
            system.Type[] optModifiers = null;
            java.lang.reflect.Type attrType = null;
            system.Reflection.ParameterInfo[] params = new system.Reflection.ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("get_Detail", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
            this.addMethodData("set_Detail", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_FaultActor", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_FaultActor", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_FaultCode", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_FaultCode", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_FaultString", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_FaultString", null, 2182, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[3];
            params[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
            params[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
            this.addMethodData("GetObjectData", null, 486, 0, null, null, params);
        }

        /**
         * Uses the same slot layout as createMethodData with slot 0 left empty. It registers the
         * no-argument, deserializing and four-argument constructors in that order.
         */
        public void createConstructorData() {
            java.lang.reflect.Constructor ctorData = null;
            system.Type[] paramTypes = null;
            system.Reflection.ParameterInfo[] params = new system.Reflection.ParameterInfo[1];
            this.addConstructorData(".ctor", 6278, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[3];
            params[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
            params[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
            this.addConstructorData(".ctor", 6273, 0, null, null, params);
            params = new system.Reflection.ParameterInfo[5];
            params[1] = TypeInfo.createParameterInfo("faultCode", "System.String", 1, 0);
            params[2] = TypeInfo.createParameterInfo("faultString", "System.String", 2, 0);
            params[3] = TypeInfo.createParameterInfo("faultActor", "System.String", 3, 0);
            params[4] = TypeInfo.createParameterInfo("serverFault", "System.Runtime.Serialization.Formatters.ServerFault", 4, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, params);
        }


        /**
         * Ties each property to accessor names that must match both the names registered in
         * createMethodData and the Java methods.
         */
        public void createPropertyData() {
            this.addPropertyData("Detail", "System.Object", 0, "get_Detail", "set_Detail", null, null);
            this.addPropertyData("FaultActor", "System.String", 0, "get_FaultActor", "set_FaultActor", null, null);
            this.addPropertyData("FaultCode", "System.String", 0, "get_FaultCode", "set_FaultCode", null, null);
            this.addPropertyData("FaultString", "System.String", 0, "get_FaultString", "set_FaultString", null, null);
        }

        public void createEventData() {
        }


        /**
         * Names match the Java fields exactly, including that they differ from the property names
         * (code, not FaultCode).
         */
        public void createFieldData() {
            this.addFieldData("code", "System.String", 1, null);
            this.addFieldData("actor", "System.String", 1, null);
            this.addFieldData("faultString", "System.String", 1, null);
            this.addFieldData("detail", "System.Object", 1, null);
        }

        public void createTypeData() {
            this.addTypeData("System.Runtime.Serialization.Formatters.SoapFault", "corlib", 1057025, "SoapFault");
        }

        /**
         * Always returns a one-element array. The element is set only when the requested type is
         * assignable from SoapTypeAttribute; otherwise it stays null. The SoapTypeAttribute Type
         * is resolved once and cached.
         */
        public java.lang.Object[] SoapFault(system.Type type,boolean inherit) throws ClassNotFoundException {
            java.lang.annotation.Annotation annot = null;
            java.lang.Object[] returnObject = new java.lang.Object[1];
            if (SoapFaultAttrib.soapTypeAttributeType == null) {
                SoapFaultAttrib.soapTypeAttributeType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.Remoting.Metadata.SoapTypeAttribute")));
            }
            // With type equal to SoapTypeAttribute, inherit false gives [new SoapTypeAttribute]
            // and inherit true gives [boxed true]. An unrelated type such as String gives [null].
            if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(SoapFaultAttrib.soapTypeAttributeType))) {
                if (!inherit) {
                    returnObject[0] = SoapFaultAttrib.newSoapTypeAttribute();
                } else if (type != null) {
                    returnObject[0] = Boxer.Box(true);
                }
            }
            return returnObject;
        }

        public SoapFaultAttrib(ITypeable o) {
            super(o);
        }

        public static SoapFaultAttrib createInstance() {
            return new SoapFaultAttrib();
        }

        /**
         * Creates a fresh attribute on every call, so no two results share an instance.
         */
        public static system.Runtime.Remoting.Metadata.SoapTypeAttribute newSoapTypeAttribute(){
            return new system.Runtime.Remoting.Metadata.SoapTypeAttribute();
        }
    }
}

/*
 * Carries the description of an exception reported by a server as three strings, its type name,
 * message and stack trace, each read and replaced through a getter and setter pair. The nested
 * metadata holder describes these accessors, the three-string constructor, the backing fields and
 * the type itself to the runtime type system. It also builds a SOAP type attribute on request.
 * _GetType caches the Java class in a static field on first use and returns the holder's shared
 * instance.
 */
package system.Runtime.Serialization.Formatters;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Metadata.SoapTypeAttribute;
import system.Type;

/**
 * Implementation of %mscorlib@class[System.Runtime.Serialization.Formatters.ServerFault]
 */
public final class ServerFault extends system.Object implements Serializable, Cloneable, ITypeableImplementable {

// Fields
  private String pexceptionType;
  private String pmessage;
  private String pstackTrace;
  private Throwable pexception;

  /**
   * Stores the three strings as given, with no null or empty checks, so any of them may be null
   * afterwards.
   */
  public ServerFault(String exceptionType, String message, String stackTrace) {

    // Invoke the super class constructor
    super();

    // Instantiate the fields
    this.pexceptionType = null;
    this.pmessage = null;
    this.pstackTrace = null;

    // Set the field values
    this.pexceptionType = exceptionType;
    this.pmessage = message;
    this.pstackTrace = stackTrace;
  }

    /**
     * Leaves all the fields null, so the getters return null until their setters are called.
     */
    public ServerFault(ITypeable __t) { super(__t);} 
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;


// Properties

  /**
   * Get the value for the property "ExceptionType"
   */
  public String get_ExceptionType() {
    return this.pexceptionType;
  }

  /**
   * Set the value for the property "ExceptionType"
   */
  public void set_ExceptionType(String value) {
    this.pexceptionType = value;
  }

  /**
   * Get the value for the property "ExceptionMessage"
   */
  public String get_ExceptionMessage() {
    // The ExceptionMessage property is backed by pmessage, which the field metadata registers
    // under the name message.
    return this.pmessage;
  }

  /**
   * Set the value for the property "ExceptionMessage"
   */
  public void set_ExceptionMessage(String value) {
    this.pmessage = value;
  }

  /**
   * Get the value for the property "StackTrace"
   */
  public String get_StackTrace() {
    return this.pstackTrace;
  }

  /**
   * Set the value for the property "StackTrace"
   */
  public void set_StackTrace(String value) {
    this.pstackTrace = value;
  }

  private static Class thisClass = null;

  @Override
  public Type _GetType() throws  java.lang.ClassNotFoundException {
    // The class is loaded once and cached in the static field; a failed lookup surfaces as
    // ClassNotFoundException.
    if (thisClass == null) thisClass = java.lang.Class.forName("system.Runtime.Serialization.Formatters.ServerFault");
    // ServerFault is final, so this comparison always holds and every instance reports the shared
    // holder.
    return (thisClass == this.getClass() ? ServerFaultAttrib._INSTANCE : null);
  }

    public static class ServerFaultAttrib extends TypeInfo implements Cloneable {

        public ServerFaultAttrib() {}

        public ServerFaultAttrib (ITypeable __t) { super (__t); }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

    public static final ServerFaultAttrib _INSTANCE = __CreateClass__0x00000000();

    public static ServerFaultAttrib __CreateClass__0x00000000() {
        return new ServerFaultAttrib();
    }

    @Override
    public void createMethodData() {
        // Each descriptor array reserves slot 0 for the return value: getters describe the
        // returned string there, while setters leave it null and put the value argument at
        // position 1.
        ParameterInfo __p;

        // get_ExceptionType()
        __p = TypeInfo.createParameterInfo(null,"System.String", 0, 0);
        addMethodData("get_ExceptionType",null,2182,0,null,null,new ParameterInfo[] {
            __p});

        // set_ExceptionType(java.lang.String)
        __p = TypeInfo.createParameterInfo("value","System.String", 1, 0);
        addMethodData("set_ExceptionType",null,2182,0,null,null,new ParameterInfo[] {
            null,
            __p});

        // get_ExceptionMessage()
        __p = TypeInfo.createParameterInfo(null,"System.String", 0, 0);
        addMethodData("get_ExceptionMessage",null,2182,0,null,null,new ParameterInfo[] {
            __p});

        // set_ExceptionMessage(java.lang.String)
        __p = TypeInfo.createParameterInfo("value","System.String", 1, 0);
        addMethodData("set_ExceptionMessage",null,2182,0,null,null,new ParameterInfo[] {
            null,
            __p});

        // get_StackTrace()
        __p = TypeInfo.createParameterInfo(null,"System.String", 0, 0);
        addMethodData("get_StackTrace",null,2182,0,null,null,new ParameterInfo[] {
            __p});

        // set_StackTrace(java.lang.String)
        __p = TypeInfo.createParameterInfo("value","System.String", 1, 0);
        addMethodData("set_StackTrace",null,2182,0,null,null,new ParameterInfo[] {
            null,
            __p});
    }

    @Override
    public void createConstructorData() {
        // .ctor(java.lang.String,java.lang.String,java.lang.String)
        addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[] {
            null,
            TypeInfo.createParameterInfo("exceptionType","System.String", 1, 0),
            TypeInfo.createParameterInfo("message","System.String", 2, 0),
            TypeInfo.createParameterInfo("stackTrace","System.String", 3, 0)});
    }

    @Override
    public void createPropertyData() {
        // The accessor names must match those registered in createMethodData; note that the
        // property name ExceptionMessage differs from its backing field name, message.
        addPropertyData("ExceptionType","System.String",0,"get_ExceptionType","set_ExceptionType",null,null);
        addPropertyData("ExceptionMessage","System.String",0,"get_ExceptionMessage","set_ExceptionMessage",null,null);
        addPropertyData("StackTrace","System.String",0,"get_StackTrace","set_StackTrace",null,null);
    }

    @Override
    public void createEventData() {}

    @Override
    public void createFieldData() {
        addFieldData("exceptionType","System.String",1,null);
        addFieldData("message","System.String",1,null);
        addFieldData("stackTrace","System.String",1,null);
        addFieldData("exception","System.Exception",1,null);
    }

    @Override
    public void createTypeData() {
        int __flags;
        __flags = 1057025;
        addTypeData("System.Runtime.Serialization.Formatters.ServerFault","corlib",__flags,"ServerFault");
    }
    /**
     * Returns a one-element array whose content depends on type. If type is assignable from the
     * SOAP type attribute type, the element is a new SoapTypeAttribute when inherit is false and a
     * boxed true when inherit is true; otherwise the element stays null.
     */
    public Object[] ServerFault(Type type, boolean inherit) throws ClassNotFoundException {
        Object[] __result = new Object[1];
        // The attribute Type is resolved by name on the first call and kept in the static field
        // for later calls.
        if(soapTypeAttributeType == null) {
           soapTypeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Runtime.Remoting.Metadata.SoapTypeAttribute")));
        }
        if(type.IsAssignableFrom(Type.GetTypeFromHandle(soapTypeAttributeType))) {
            if(!inherit) {
                __result[0] = __CreateClass__0x00000002();
            } else  if(type != null) {
                __result[0] = Boxer.Box(true);
            }
         }
        return __result;
    }
        private static Type soapTypeAttributeType = null;


    // Creates SoapTypeAttribute annotation instance
    public static SoapTypeAttribute __CreateClass__0x00000002() {
        return new SoapTypeAttribute();
    }
    }

}

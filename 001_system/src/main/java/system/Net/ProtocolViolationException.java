/*
 * Defines an exception type derived from InvalidOperationException whose constructors and
 * GetObjectData hand their arguments straight to the base class, passing the serialization context
 * through __Clone__() first. The nested ProtocolViolationExceptionAttrib registers the
 * GetObjectData method and three constructors with TypeInfo. _GetType returns its single shared
 * instance only for objects of exactly this class, and caches the Class lookup in a static field.
 */
package system.Net;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.InvalidOperationException;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

public class ProtocolViolationException extends InvalidOperationException
    implements Serializable, Cloneable, ISerializable, ITypeableImplementable
{

  public ProtocolViolationException()
  {
  }

  public ProtocolViolationException(String msg)
  {
    super(msg);
  }

  /**
   * context.__Clone__() is evaluated before the base constructor runs, so a null context throws
   * NullPointerException here.
   */
  protected ProtocolViolationException(SerializationInfo info, StreamingContext context)
  {
    super(info, (StreamingContext) context.__Clone__());
  }

  public void GetObjectData(SerializationInfo info, StreamingContext context)
  {
    // As in the serialization constructor, a null context fails here before the base GetObjectData
    // is reached.
    super.GetObjectData(info, (StreamingContext) context.__Clone__());
  }

  // Type info is only reported for this exact class, not for subclasses.
  public Type _GetType()
    throws ClassNotFoundException
  {
    ProtocolViolationExceptionAttrib attrib = null;
    // The lookup runs only while thisClass is null. A failed Class.forName throws
    // ClassNotFoundException to the caller.
    if(thisClass == null)
      thisClass = Class.forName("system.Net.ProtocolViolationException");
    if((thisClass != getClass() ? 0 : 1) != 0)
      attrib = ProtocolViolationExceptionAttrib._INSTANCE;
    return attrib;
  }

  private Object writeReplace_2()
  {
    // Returns whatever FormatterServices.writeObject produces for this exception instance.
    return FormatterServices.writeObject(this);
  }

  public ProtocolViolationException(ITypeable id)
  {
    super(id);
  }

  public static final long serialVersionUID = 0xcaffeeL;
  public static final long versionSignature = 0x50d1aca1L;
  private static Class thisClass;

  public static class ProtocolViolationExceptionAttrib extends TypeInfo implements Cloneable
  {

    public void createMethodData()
    {
      // Slot 0 stays null because GetObjectData returns nothing. info and context occupy slots 1
      // and 2, matching their position arguments.
      ParameterInfo parameterinfo[] = new ParameterInfo[3];
      parameterinfo[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
      parameterinfo[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
      addMethodData("GetObjectData", null, 129, 0, null, null, parameterinfo);
    }

    public void createConstructorData()
    {
      // The no-argument constructor is registered with a one-element all-null array. The message
      // constructor that follows adds its argument at slot 1.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
      ParameterInfo parameterinfo[] =  { 
        null, TypeInfo.createParameterInfo("message", "System.String", 1, 0)
      };
      addConstructorData(".ctor", 6278, 0, null, null, parameterinfo);
      ParameterInfo parameterinfo1[] = new ParameterInfo[3];
      parameterinfo1[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
      parameterinfo1[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
      addConstructorData(".ctor", 6276, 0, null, null, parameterinfo1);
    }

    /**
     * No properties, events or fields are registered for this type, so these three methods add
     * nothing.
     */
    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      addTypeData("System.Net.ProtocolViolationException", "System", 0x102001, null);
    }

    public ProtocolViolationExceptionAttrib(ITypeable id)
    {
      super(id);
    }

    public ProtocolViolationExceptionAttrib()
    {
    }

    public static ProtocolViolationExceptionAttrib __CreateClass__0x00000000()
    {
      return new ProtocolViolationExceptionAttrib();
    }

    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public static final ProtocolViolationExceptionAttrib _INSTANCE;

    /**
     * Builds the shared instance once at class initialization, so every matching _GetType call
     * returns the same object.
     */
    static 
    {
      _INSTANCE = ProtocolViolationExceptionAttrib.__CreateClass__0x00000000();
    }
  }

}

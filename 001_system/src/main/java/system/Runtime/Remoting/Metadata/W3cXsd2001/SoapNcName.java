/*
 * Wraps a string as an XML Schema NCName value for SOAP and reports "NCName" as its XSD type name.
 * Text given to the string constructor, or to Parse through the factory, passes through
 * SoapHelper.Normalize before it is stored, while set_Value stores its argument as given.
 * get_Value and toString both hand back the stored string. _GetType resolves this class once by
 * name and answers with the shared SoapNcNameAttrib descriptor, whose create*Data methods fill
 * TypeInfo tables describing the methods, constructors, properties, field and type.
 */
package system.Runtime.Remoting.Metadata.W3cXsd2001;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class SoapNcName extends system.Object
		implements Serializable, Cloneable, ISoapXsd, ITypeableImplementable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

private String _value;

/**
 * Leaves _value null, so get_Value and toString return null until set_Value is called.
 */
public SoapNcName()
{
}
public SoapNcName(String value)
{
// Normalization happens here, so Parse gets it too, because Parse builds through
// __CreateClass__0x00000000.
this._value = system.Runtime.Remoting.Metadata.W3cXsd2001.SoapHelper.Normalize(value);
}

public String get_Value()
{
return this._value;
}

public void set_Value(String value)
{
// Stores the argument unchanged, without the SoapHelper.Normalize step that the string constructor
// applies.
this._value = value;
}

public static String get_XsdType()
{
return "NCName";
}

public final String GetXsdType()
{
// Delegates to the static getter so that the instance and the type report the same XSD name.
return SoapNcName.get_XsdType();
}

public static SoapNcName Parse(String value)
{
SoapNcName ReturnValue=SoapNcName.__CreateClass__0x00000000(value);
return ReturnValue;
}

public String toString()
{
String ReturnValue=this._value;
return ReturnValue;
}

// Cached class object used by _GetType
private static Class thisClass;
/**
 * The first call loads the class with Class.forName and caches it in thisClass. The descriptor is
 * returned only when the runtime class is exactly SoapNcName, and null otherwise.
 */
public Type _GetType() throws ClassNotFoundException
{
if ((thisClass == null))
{
thisClass = Class.forName("system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNcName");
}

boolean isExactClass = thisClass == this.getClass();
Type ReturnValue=isExactClass ? system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNcName.SoapNcNameAttrib._INSTANCE : null;
return ReturnValue;
}
/**
 * Hands the ITypeable to the base constructor and leaves _value null.
 */
public SoapNcName(final ITypeable c)
{
super(c);
}
public static SoapNcName __CreateClass__0x00000000(final String value)
{
return new SoapNcName(value);
}

  /**
   * A TypeInfo subclass whose create*Data methods register this class's reflective metadata under
   * .NET-style names. _INSTANCE is the single descriptor that _GetType returns.
   */
  public static class SoapNcNameAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final SoapNcNameAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Each array describes one method: slot 0 is the return value and later slots are parameters.
     * For example, set_Value uses a two-element array with slot 0 left null and slot 1 holding
     * "value" at position 1.
     */
    public void createMethodData()
    {
    ParameterInfo[] pi = null;
    ParameterInfo tp = null;
    ParameterInfo[] parameters = null;
    // Element 0 describes the return value, the following elements the parameters
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    addMethodData("get_Value", null, 2182, 0, null, null, parameters);
    pi = new ParameterInfo[2];
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addMethodData("set_Value", null, 2182, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    addMethodData("get_XsdType", null, 2198, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    addMethodData("GetXsdType", null, 486, 0, null, null, parameters);
    pi = new ParameterInfo[2];
    tp = createParameterInfo(null, "System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNcName", 0, 0);
    pi[0] = tp;
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addMethodData("Parse", null, 150, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    // The second argument links the .NET name ToString to the Java method toString. The other
    // entries pass null there.
    addMethodData("ToString", "toString", 198, 0, null, null, parameters);
    }
    /**
     * Registers two ".ctor" entries. The parameterless one has a one-element array whose only slot
     * is null, and the string one puts "value" in slot 1.
     */
    public void createConstructorData()
    {
    ParameterInfo[] pi = null;
    ParameterInfo tp = null;
    ParameterInfo[] parameters = null;
    pi = new ParameterInfo[1];
    parameters = pi;
    addConstructorData(".ctor", 6278, 0, null, null, parameters);
    pi = new ParameterInfo[2];
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }
    public void createPropertyData()
    {
    // Value has both a getter and a setter. XsdType has a getter only.
    addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, null);
    addPropertyData("XsdType", "System.String", 0, "get_XsdType", null, null, null);
    }
    public void createEventData()
    {
    }
    public void createFieldData()
    {
    addFieldData("_value", "System.String", 1, null);
    }
    public void createTypeData()
    {
    addTypeData("System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNcName", "corlib", 1057025, null);
    }
public SoapNcNameAttrib()
{
}
public SoapNcNameAttrib(final ITypeable c)
{
super(c);
}
public static SoapNcNameAttrib __CreateClass__0x00000000()
{
return new SoapNcNameAttrib();
}

} // end of static TypeInfo

} // end of class

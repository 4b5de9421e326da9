/*
 * Wraps a string as an XML Schema NMTOKEN value for SOAP and reports "NMTOKEN" as its XSD type
 * name. The string constructor and Parse, which calls it through __CreateClass__0x00000000, pass
 * the text through SoapHelper.Normalize. set_Value assigns its argument directly. get_Value and
 * toString return the stored string, which is null after the parameterless or ITypeable
 * constructor. The nested SoapNmtokenAttrib supplies the metadata that _GetType returns.
 */
package system.Runtime.Remoting.Metadata.W3cXsd2001;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class SoapNmtoken extends system.Object
		implements Serializable, Cloneable, ISoapXsd, ITypeableImplementable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

private String _value;

/**
 * Leaves _value null until set_Value or a string constructor supplies one.
 */
public SoapNmtoken()
{
}
public SoapNmtoken(String value)
{
// Normalization is applied only along this path and not in set_Value.
this._value = system.Runtime.Remoting.Metadata.W3cXsd2001.SoapHelper.Normalize(value);
}

public String get_Value()
{
return this._value;
}

public void set_Value(String value)
{
this._value = value;
}

public static String get_XsdType()
{
return "NMTOKEN";
}

public final String GetXsdType()
{
// Delegates to the static getter so that instance and type agree on "NMTOKEN".
return SoapNmtoken.get_XsdType();
}

/**
 * Goes through the factory and therefore the normalizing constructor. Nothing in this class checks
 * the text against NMTOKEN rules.
 */
public static SoapNmtoken Parse(String value)
{
SoapNmtoken ReturnValue=SoapNmtoken.__CreateClass__0x00000000(value);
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
 * Caches the Class object in thisClass on first use. It returns the shared SoapNmtokenAttrib
 * instance when getClass() matches it exactly, and null otherwise.
 */
public Type _GetType() throws ClassNotFoundException
{
if ((thisClass == null))
{
thisClass = Class.forName("system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtoken");
}

boolean isExactClass = thisClass == this.getClass();
Type ReturnValue=isExactClass ? system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtoken.SoapNmtokenAttrib._INSTANCE : null;
return ReturnValue;
}
/**
 * Passes the ITypeable up to system.Object, and _value stays null.
 */
public SoapNmtoken(final ITypeable c)
{
super(c);
}
public static SoapNmtoken __CreateClass__0x00000000(final String value)
{
return new SoapNmtoken(value);
}

  public static class SoapNmtokenAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created during class initialization, so every _GetType call returns this same object.
     */
    public static final SoapNmtokenAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Arrays put the return value at index 0 and parameters from index 1. Parse fills both: index
     * 0 holds the SoapNmtoken result and index 1 holds "value".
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
    tp = createParameterInfo(null, "System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtoken", 0, 0);
    pi[0] = tp;
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addMethodData("Parse", null, 150, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    // The second argument "toString" names the Java method that stands for .NET ToString.
    addMethodData("ToString", "toString", 198, 0, null, null, parameters);
    }
    /**
     * The parameterless constructor gets a single null slot, and the string constructor gets
     * "value" at index 1.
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
    // Value is read/write through get_Value and set_Value. XsdType is read-only.
    addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, null);
    addPropertyData("XsdType", "System.String", 0, "get_XsdType", null, null, null);
    }
    public void createEventData()
    {
    }
    public void createFieldData()
    {
    // Registers the private _value field as System.String.
    addFieldData("_value", "System.String", 1, null);
    }
    public void createTypeData()
    {
    addTypeData("System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtoken", "corlib", 1057025, null);
    }
public SoapNmtokenAttrib()
{
}
public SoapNmtokenAttrib(final ITypeable c)
{
super(c);
}
public static SoapNmtokenAttrib __CreateClass__0x00000000()
{
return new SoapNmtokenAttrib();
}

} // end of static TypeInfo

} // end of class

/*
 * Wraps a string as an XML Schema NMTOKENS value for SOAP and reports "NMTOKENS" as its XSD type
 * name. The text is stored as one string and is not split into tokens. The string constructor and
 * Parse pass it through SoapHelper.Normalize, while set_Value keeps its argument exactly as given.
 * _GetType lazily resolves the class by name and returns the single SoapNmtokensAttrib descriptor,
 * whose methods record method, constructor, property, field and type data in TypeInfo.
 */
package system.Runtime.Remoting.Metadata.W3cXsd2001;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class SoapNmtokens extends system.Object
		implements Serializable, Cloneable, ISoapXsd, ITypeableImplementable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

private String _value;

/**
 * _value stays null here, so toString returns null until a value is assigned.
 */
public SoapNmtokens()
{
}
public SoapNmtokens(String value)
{
// Normalizes before storing, and both Parse and __CreateClass__0x00000000 depend on this.
this._value = system.Runtime.Remoting.Metadata.W3cXsd2001.SoapHelper.Normalize(value);
}

public String get_Value()
{
return this._value;
}

public void set_Value(String value)
{
// Assigns directly, so a value set here skips the normalization done by the string constructor.
this._value = value;
}

public static String get_XsdType()
{
return "NMTOKENS";
}

public final String GetXsdType()
{
// Returns the same constant as the static get_XsdType.
return SoapNmtokens.get_XsdType();
}

/**
 * Equivalent to new SoapNmtokens(value), so the result is normalized.
 */
public static SoapNmtokens Parse(String value)
{
SoapNmtokens ReturnValue=SoapNmtokens.__CreateClass__0x00000000(value);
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
 * On the first call thisClass is null and Class.forName fills it. Later calls reuse it and compare
 * it with getClass() to choose between the descriptor and null.
 */
public Type _GetType() throws ClassNotFoundException
{
if ((thisClass == null))
{
thisClass = Class.forName("system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtokens");
}

boolean isExactClass = thisClass == this.getClass();
Type ReturnValue=isExactClass ? system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtokens.SoapNmtokensAttrib._INSTANCE : null;
return ReturnValue;
}
/**
 * Forwards the ITypeable to the base constructor without setting _value.
 */
public SoapNmtokens(final ITypeable c)
{
super(c);
}
public static SoapNmtokens __CreateClass__0x00000000(final String value)
{
return new SoapNmtokens(value);
}

  /**
   * Holds the reflective description of SoapNmtokens. Its create*Data methods call TypeInfo's
   * add*Data helpers once per member.
   */
  public static class SoapNmtokensAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final SoapNmtokensAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Slot 0 of each array is the return value. Methods whose slot 0 has no description, such as
     * set_Value, leave it null.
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
    tp = createParameterInfo(null, "System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtokens", 0, 0);
    pi[0] = tp;
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addMethodData("Parse", null, 150, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    // Maps ToString to the Java toString method, the only entry here with a Java name.
    addMethodData("ToString", "toString", 198, 0, null, null, parameters);
    }
    /**
     * Both constructors are registered as ".ctor" and are told apart by their parameter arrays.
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
    // Value has a getter and a setter, and XsdType has a getter only.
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
    // Records the full type name with "corlib" as its second argument.
    addTypeData("System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNmtokens", "corlib", 1057025, null);
    }
public SoapNmtokensAttrib()
{
}
public SoapNmtokensAttrib(final ITypeable c)
{
super(c);
}
public static SoapNmtokensAttrib __CreateClass__0x00000000()
{
return new SoapNmtokensAttrib();
}

} // end of static TypeInfo

} // end of class

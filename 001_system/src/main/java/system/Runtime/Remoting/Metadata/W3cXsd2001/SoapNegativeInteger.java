/*
 * Holds a Decimal as an XSD negativeInteger value and reports "negativeInteger" as its type name.
 * The Decimal constructor, and Parse through it, reject any value greater than or equal to zero
 * with the exception built by SoapHelper.GetException. Otherwise they copy the value into the
 * instance's own Decimal, and set_Value copies the same way but without the sign check. Values
 * come in through __Copy__ of a __Clone__ and go out as a __Clone__. _GetType and the nested
 * SoapNegativeIntegerAttrib supply reflective metadata in the same way as the other SOAP XSD
 * wrappers.
 */
package system.Runtime.Remoting.Metadata.W3cXsd2001;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Decimal;
import system.Reflection.ParameterInfo;
import system.Type;

public final class SoapNegativeInteger extends system.Object
		implements Serializable, Cloneable, ISoapXsd, ITypeableImplementable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;

private Decimal _value;

public SoapNegativeInteger()
{
// Allocates a Decimal so that get_Value, toString and __Copy__ have an object to work on. This
// instance is not checked against the negative rule.
this._value=new Decimal();
}
public SoapNegativeInteger(Decimal value)
{
// _value must exist before the __Copy__ below writes into it.
this._value=new Decimal();
// Any throwable, checked ones included, leaves through rethrow without being wrapped.
try {
// The zero used in the comparison comes from __CreateClass__0x00000000(0). For example, -5 passes,
// while 0 and 3 both throw.
if (Decimal.op_GreaterThanOrEqual((Decimal) value.__Clone__(), SoapNegativeInteger.__CreateClass__0x00000000(0)))
{
// The message is "invalid " followed by the rejected value, for example "invalid 0".
throw SoapHelper.GetException(this, StringStaticWrapper.Concat("invalid ",(Decimal) value.__Clone__()));
}
Decimal v = (Decimal) value.__Clone__();
// Copies into the existing _value object rather than replacing the reference.
this._value.__Copy__(v);
} catch (Throwable undeclared) {
// rethrow never returns normally, and the throw keyword only satisfies the compiler.
throw rethrow(undeclared);
}
}

public Decimal get_Value()
{
// Returns a clone rather than the field itself.
return (Decimal) this._value.__Clone__();
}

public void set_Value(Decimal value)
{
// Unlike the constructor, this does not enforce value < 0.
Decimal v = (Decimal) value.__Clone__();
this._value.__Copy__(v);
}

public static String get_XsdType()
{
return "negativeInteger";
}

public final String GetXsdType()
{
return SoapNegativeInteger.get_XsdType();
}

/**
 * Decimal.Parse runs first, and any failure from it propagates. A parsed value then goes through
 * the sign check, so "-12" succeeds and "0" throws.
 */
public static SoapNegativeInteger Parse(String value)
{
SoapNegativeInteger ReturnValue=SoapNegativeInteger.__CreateClass__0x00000001(Decimal.Parse(value));
return ReturnValue;
}

public String toString()
{
String ReturnValue=this._value.toString();
return ReturnValue;
}

// Cached class object used by _GetType
private static Class thisClass;
public Type _GetType() throws ClassNotFoundException
{
if ((thisClass == null))
{
thisClass = Class.forName("system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNegativeInteger");
}

boolean isExactClass = thisClass == this.getClass();
Type ReturnValue=isExactClass ? system.Runtime.Remoting.Metadata.W3cXsd2001.SoapNegativeInteger.SoapNegativeIntegerAttrib._INSTANCE : null;
return ReturnValue;
}
public SoapNegativeInteger(final ITypeable c)
{
super(c);
// Allocates the field after the base constructor, just as the parameterless constructor does.
this._value=new Decimal();
}
/**
 * Builds a Decimal from an int by way of __Ctor__$V$Decimal$I$. The constructor uses it for the
 * zero bound.
 */
public static Decimal __CreateClass__0x00000000(final int v)
{
Decimal ref = new Decimal();
ref.__Ctor__$V$Decimal$I$(v);
return ref;
}
public static SoapNegativeInteger __CreateClass__0x00000001(final Decimal value)
{
return new SoapNegativeInteger(value);
}

// Rethrows any throwable without declaring it
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
{
throw (T) thrown;
}

  public static class SoapNegativeIntegerAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final SoapNegativeIntegerAttrib _INSTANCE = __CreateClass__0x00000000();

    /**
     * Fills the method table the same way as the other XSD wrappers. Here Value entries use
     * System.Decimal rather than System.String.
     */
    public void createMethodData()
    {
    ParameterInfo[] pi = null;
    ParameterInfo tp = null;
    ParameterInfo[] parameters = null;
    // Element 0 describes the return value, the following elements the parameters
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.Decimal", 0, 0);
    pi[0] = tp;
    parameters = pi;
    addMethodData("get_Value", null, 2182, 0, null, null, parameters);
    pi = new ParameterInfo[2];
    tp = createParameterInfo("value", "System.Decimal", 1, 0);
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
    tp = createParameterInfo(null, "System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNegativeInteger", 0, 0);
    pi[0] = tp;
    tp = createParameterInfo("value", "System.String", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addMethodData("Parse", null, 150, 0, null, null, parameters);
    pi = new ParameterInfo[1];
    tp = createParameterInfo(null, "System.String", 0, 0);
    pi[0] = tp;
    parameters = pi;
    addMethodData("ToString", "toString", 198, 0, null, null, parameters);
    }
    public void createConstructorData()
    {
    ParameterInfo[] pi = null;
    ParameterInfo tp = null;
    ParameterInfo[] parameters = null;
    pi = new ParameterInfo[1];
    parameters = pi;
    addConstructorData(".ctor", 6278, 0, null, null, parameters);
    pi = new ParameterInfo[2];
    tp = createParameterInfo("value", "System.Decimal", 1, 0);
    pi[1] = tp;
    parameters = pi;
    addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }
    public void createPropertyData()
    {
    // The Value property is typed System.Decimal, matching get_Value and set_Value.
    addPropertyData("Value", "System.Decimal", 0, "get_Value", "set_Value", null, null);
    addPropertyData("XsdType", "System.String", 0, "get_XsdType", null, null, null);
    }
    public void createEventData()
    {
    }
    public void createFieldData()
    {
    addFieldData("_value", "System.Decimal", 1, null);
    }
    public void createTypeData()
    {
    addTypeData("System.Runtime.Remoting.Metadata.W3cXsd2001.SoapNegativeInteger", "corlib", 1057025, null);
    }
public SoapNegativeIntegerAttrib()
{
}
public SoapNegativeIntegerAttrib(final ITypeable c)
{
super(c);
}
public static SoapNegativeIntegerAttrib __CreateClass__0x00000000()
{
return new SoapNegativeIntegerAttrib();
}

} // end of static TypeInfo

} // end of class

/*
 * Defines an exception that passes its message to system.Exception, plus a constructor that hands
 * an ITypeable straight to the base class. The nested yyExceptionAttrib records the message
 * constructor as reflection data. _GetType returns that shared description only for exact
 * yyException instances and gives null for subclasses.
 */
package Mono.Xml.XPath.yyParser;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class yyException extends system.Exception implements Cloneable, ITypeableImplementable {

  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  /**
   * Loaded by name on first use and reused afterwards.
   */
  private static Class thisClass;

  /**
   * The message goes to the base constructor unchanged; no null check is made here.
   */
  public yyException(String message) {
    super(message);
  }

  public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Mono.Xml.XPath.yyParser.yyException");
        }

        boolean isExactType = (yyException.thisClass == this.getClass());
        if (isExactType) {
            return yyException.yyExceptionAttrib._INSTANCE;
        } else {
            return null;
        }
    }

  public yyException(ITypeable x) {
    super(x);
  }

  public static class yyExceptionAttrib extends TypeInfo implements Cloneable {

    public static final long versionSignature = 1355918497L;

    public static final long serialVersionUID = 13303790L;

    public static final yyExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public yyExceptionAttrib() {
    }

    public void createMethodData() {
      ;
    }

    public void createConstructorData() {
      // Two slots: slot 0 stays empty because constructors have no return type, and slot 1
      // describes the message parameter.
      ParameterInfo[] _parametersOf_ctor = new ParameterInfo[2];
      _parametersOf_ctor[1] = createParameterInfo("message", "System.String", 1, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, _parametersOf_ctor);
    }

    public void createPropertyData() {
      ;
    }

    public void createEventData() {
      ;
    }

    public void createFieldData() {
      ;
    }

    public void createTypeData() {
      this.addTypeData("Mono.Xml.XPath.yyParser.yyException", "System.Xml", 1048576, null);
    }

    public yyExceptionAttrib(ITypeable x) {
      super(x);
    }

    public static yyExceptionAttrib __CreateClass__0x00000000() {
      return new yyExceptionAttrib();
    }

  }

}

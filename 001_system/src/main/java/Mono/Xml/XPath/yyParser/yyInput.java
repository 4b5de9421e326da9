/*
 * Declares the three calls a parser uses to pull tokens, each token having an int code and an
 * attached value; implementers must also satisfy ITypeable. The nested yyInputAttrib records these
 * methods as reflection data. It lists no constructors, fields, properties or events, since the
 * interface declares none.
 */
package Mono.Xml.XPath.yyParser;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/** source of input tokens for the parser.
  */
public interface yyInput extends ITypeable {

  static final long serialVersionUID = 13303790L;

  static final long versionSignature = 1355918497L;

  /** move on to next token.
    */
  public abstract boolean advance();

  /** classifies current token.
    */
  public abstract int token();

  /** value associated with current token.
    */
  public abstract java.lang.Object value();

  class yyInputAttrib extends TypeInfo implements Cloneable {

    public static final long versionSignature = 1355918497L;

    public static final long serialVersionUID = 13303790L;

    /**
     * Single shared description, created once during class initialisation through the factory
     * method below.
     */
    public static final yyInputAttrib _INSTANCE = __CreateClass__0x00000000();

    public yyInputAttrib() {
    }

    public void createMethodData() {
      // Each method takes no arguments, so its array has only slot 0, which holds the return type
      // under a null name.
      ParameterInfo[] _parametersOfadvance = new ParameterInfo[1];
      _parametersOfadvance[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      this.addMethodData("advance", null, 1478, 0, null, null, _parametersOfadvance);
      ParameterInfo[] _parametersOftoken = new ParameterInfo[1];
      _parametersOftoken[0] = createParameterInfo(null, "System.Int32", 0, 0);
      this.addMethodData("token", null, 1478, 0, null, null, _parametersOftoken);
      ParameterInfo[] _parametersOfvalue = new ParameterInfo[1];
      _parametersOfvalue[0] = createParameterInfo(null, "System.Object", 0, 0);
      this.addMethodData("value", null, 1478, 0, null, null, _parametersOfvalue);
    }

    /**
     * Left empty because an interface has no constructors.
     */
    public void createConstructorData() {
      ;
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
      this.addTypeData("Mono.Xml.XPath.yyParser.yyInput", "System.Xml", 160, null);
    }

    public yyInputAttrib(ITypeable x) {
      super(x);
    }

    public static yyInputAttrib __CreateClass__0x00000000() {
      return new yyInputAttrib();
    }

  }

}

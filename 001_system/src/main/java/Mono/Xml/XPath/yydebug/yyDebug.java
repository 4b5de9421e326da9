package Mono.Xml.XPath.yydebug;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/** This interface lists all methods used when debugging
  * yacc-generated parsers.
  */
public interface yyDebug extends ITypeable {

  static final long serialVersionUID = 13303790L;

  static final long versionSignature = 1355918497L;

  /** push a new state.
    * @param state the new state
    * @param value the new semantic value
    */
  public abstract void push(int state, java.lang.Object value);

  /** get a token from the scanner.
    * @param state the yy state while the token was read
    * @param token the token
    * @param name the name of the token
    * @param value the token's value
    */
  public abstract void lex(int state, int token, java.lang.String name, java.lang.Object value);

  /** shift.
    * @param from the original state
    * @param to the new (shifted-to) state
    * @param errorFlag the state of the error recovery
    */
  public abstract void shift(int from, int to, int errorFlag);

  /** pop a state.
    * @param state the state we're going back to
    */
  public abstract void pop(int state);

  /** discard a token.
    * @param state the current state
    * @param token the discarded token
    * @param name the name of the token
    * @param value the discarded token's value
    */
  public abstract void discard(int state, int token, java.lang.String name, java.lang.Object value);

  /** reduce.
    * @param from the state that might be reduced
    * @param to the new (reduced-to) state
    * @param rule the number of the applied rule
    * @param text the text of the rule
    * @param len the len of the rhs
    */
  public abstract void reduce(int from, int to, int rule, java.lang.String text, int len);

  /** shift.
    * @param from the original state
    * @param to the new state
    */
  public abstract void shift(int from, int to);

  /** accept.
    * @param value the final value
    */
  public abstract void accept(java.lang.Object value);

  /** error.
    * @param message error message
    */
  public abstract void error(java.lang.String message);

  /** the token being read is rejected.
    */
  public abstract void reject();

  /**
   * Type description of yyDebug. It registers all ten interface methods so the parser's debug
   * hooks can be found by name.
   */
  class yyDebugAttrib extends TypeInfo implements Cloneable {

    public static final long versionSignature = 1355918497L;

    public static final long serialVersionUID = 13303790L;

    /**
     * Single shared instance created when the class initialises.
     */
    public static final yyDebugAttrib _INSTANCE = __CreateClass__0x00000000();

    public yyDebugAttrib() {
    }

    public void createMethodData() {
      // Each array has one slot more than the method has parameters. Slot 0 stays null because
      // every method here returns void, and parameter k sits at index k with position k.
      ParameterInfo[] _parametersOfpush = new ParameterInfo[3];
      _parametersOfpush[1] = createParameterInfo("state", "System.Int32", 1, 0);
      _parametersOfpush[2] = createParameterInfo("value", "System.Object", 2, 0);
      this.addMethodData("push", null, 1478, 0, null, null, _parametersOfpush);
      // lex has four parameters, so the array has five slots.
      ParameterInfo[] _parametersOflex = new ParameterInfo[5];
      _parametersOflex[1] = createParameterInfo("state", "System.Int32", 1, 0);
      _parametersOflex[2] = createParameterInfo("token", "System.Int32", 2, 0);
      _parametersOflex[3] = createParameterInfo("name", "System.String", 3, 0);
      _parametersOflex[4] = createParameterInfo("value", "System.Object", 4, 0);
      this.addMethodData("lex", null, 1478, 0, null, null, _parametersOflex);
      // First shift overload, with the error-recovery flag. It has three parameters, hence four
      // slots.
      ParameterInfo[] _parametersOfshift = new ParameterInfo[4];
      _parametersOfshift[1] = createParameterInfo("from", "System.Int32", 1, 0);
      _parametersOfshift[2] = createParameterInfo("to", "System.Int32", 2, 0);
      _parametersOfshift[3] = createParameterInfo("errorFlag", "System.Int32", 3, 0);
      this.addMethodData("shift", null, 1478, 0, null, null, _parametersOfshift);
      ParameterInfo[] _parametersOfpop = new ParameterInfo[2];
      _parametersOfpop[1] = createParameterInfo("state", "System.Int32", 1, 0);
      this.addMethodData("pop", null, 1478, 0, null, null, _parametersOfpop);
      ParameterInfo[] _parametersOfdiscard = new ParameterInfo[5];
      _parametersOfdiscard[1] = createParameterInfo("state", "System.Int32", 1, 0);
      _parametersOfdiscard[2] = createParameterInfo("token", "System.Int32", 2, 0);
      _parametersOfdiscard[3] = createParameterInfo("name", "System.String", 3, 0);
      _parametersOfdiscard[4] = createParameterInfo("value", "System.Object", 4, 0);
      this.addMethodData("discard", null, 1478, 0, null, null, _parametersOfdiscard);
      // reduce has five parameters, so the array has six slots. The position numbers 1 to 5 must
      // match the array indexes.
      ParameterInfo[] _parametersOfreduce = new ParameterInfo[6];
      _parametersOfreduce[1] = createParameterInfo("from", "System.Int32", 1, 0);
      _parametersOfreduce[2] = createParameterInfo("to", "System.Int32", 2, 0);
      _parametersOfreduce[3] = createParameterInfo("rule", "System.Int32", 3, 0);
      _parametersOfreduce[4] = createParameterInfo("text", "System.String", 4, 0);
      _parametersOfreduce[5] = createParameterInfo("len", "System.Int32", 5, 0);
      this.addMethodData("reduce", null, 1478, 0, null, null, _parametersOfreduce);
      // Second shift overload, without the flag. It shares the name "shift" and differs only in
      // parameter count, so both entries must stay and keep their counts.
      ParameterInfo[] _parametersOfshift1 = new ParameterInfo[3];
      _parametersOfshift1[1] = createParameterInfo("from", "System.Int32", 1, 0);
      _parametersOfshift1[2] = createParameterInfo("to", "System.Int32", 2, 0);
      this.addMethodData("shift", null, 1478, 0, null, null, _parametersOfshift1);
      ParameterInfo[] _parametersOfaccept = new ParameterInfo[2];
      _parametersOfaccept[1] = createParameterInfo("value", "System.Object", 1, 0);
      this.addMethodData("accept", null, 1478, 0, null, null, _parametersOfaccept);
      ParameterInfo[] _parametersOferror = new ParameterInfo[2];
      _parametersOferror[1] = createParameterInfo("message", "System.String", 1, 0);
      this.addMethodData("error", null, 1478, 0, null, null, _parametersOferror);
      // reject takes no parameters, so only the unused return slot exists.
      ParameterInfo[] _parametersOfreject = new ParameterInfo[1];
      this.addMethodData("reject", null, 1478, 0, null, null, _parametersOfreject);
    }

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
      // The name must match this interface's package, which is yydebug and not yyParser.
      this.addTypeData("Mono.Xml.XPath.yydebug.yyDebug", "System.Xml", 160, null);
    }

    public yyDebugAttrib(ITypeable x) {
      super(x);
    }

    public static yyDebugAttrib __CreateClass__0x00000000() {
      return new yyDebugAttrib();
    }

  }

}

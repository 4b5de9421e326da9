/*
 * Matches an XPath node when either of two sub-patterns matches it, trying the left side first and
 * the right side only when the left fails. The node type it reports is the type both sides share,
 * or a catch-all value when they differ. Its text form joins the two sides with " | ". The nested
 * UnionPatternAttrib records the constructor, methods, property and two fields as reflection data,
 * and _GetType hands out its single shared instance.
 */
package Mono.Xml.XPath;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XPath.XPathNavigator;
import system.Xml.Xsl.XsltContext;

public class UnionPattern extends Pattern implements Cloneable, ITypeableImplementable {

  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  /**
   * Cached Class for this type, filled by the first _GetType call and shared by all instances.
   */
  private static Class thisClass;

  public Pattern p0;

  public Pattern p1;

  /**
   * Asks each side for its node type and returns the common value when both agree, so p0 is
   * queried twice in that case.
   */
  public int get_EvaluatedNodeType() {
    // 9 is XPathNodeType.All, used when the two sides evaluate to different node types
    if (p0.get_EvaluatedNodeType() != p1.get_EvaluatedNodeType()) return 9;
    return p0.get_EvaluatedNodeType();
  }

  public boolean Matches(XPathNavigator node, XsltContext ctx) {
    // Short-circuits: if p0 matches, p1 is never evaluated, so the right side only runs for nodes
    // the left side rejects.
    if (!p0.Matches(node, ctx)) return p1.Matches(node, ctx);
    return true;
  }

  /**
   * Stores both sides as given with no null check; get_EvaluatedNodeType dereferences both, and
   * every Matches call dereferences p0.
   */
  public UnionPattern(Pattern p0, Pattern p1) {
    super();
    this.p0 = p0;
    this.p1 = p1;
  }

  public String toString() {
    return StringStaticWrapper.Concat(ObjectStaticWrapper.toString(p0), " | ", ObjectStaticWrapper.toString(p1));
  }

  public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Mono.Xml.XPath.UnionPattern");
        }

        // Exact class comparison, so a subclass instance gets null here rather than this type's
        // description.
        boolean isExactType = (UnionPattern.thisClass == this.getClass());
        if (isExactType) {
            return UnionPattern.UnionPatternAttrib._INSTANCE;
        } else {
            return null;
        }
    }

  public UnionPattern(ITypeable x) {
    super(x);
  }

  public static class UnionPatternAttrib extends TypeInfo implements Cloneable {

    public static final long versionSignature = 1355918497L;

    public static final long serialVersionUID = 13303790L;

    public static final UnionPatternAttrib _INSTANCE = __CreateClass__0x00000000();

    public UnionPatternAttrib() {
    }

    /**
     * In each parameter array, slot 0 holds the return type under a null name and the real
     * parameters follow from slot 1; only ToString passes a second name, the Java method toString.
     */
    public void createMethodData() {
      ParameterInfo[] _parametersOfGet_EvaluatedNodeType = new ParameterInfo[1];
      _parametersOfGet_EvaluatedNodeType[0] = createParameterInfo(null, "System.Xml.XPath.XPathNodeType", 0, 0);
      this.addMethodData("get_EvaluatedNodeType", null, 2246, 0, null, null, _parametersOfGet_EvaluatedNodeType);
      ParameterInfo[] _parametersOfMatches = new ParameterInfo[3];
      _parametersOfMatches[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      _parametersOfMatches[1] = createParameterInfo("node", "System.Xml.XPath.XPathNavigator", 1, 0);
      _parametersOfMatches[2] = createParameterInfo("ctx", "System.Xml.Xsl.XsltContext", 2, 0);
      this.addMethodData("Matches", null, 198, 0, null, null, _parametersOfMatches);
      ParameterInfo[] _parametersOftoString = new ParameterInfo[1];
      _parametersOftoString[0] = createParameterInfo(null, "System.String", 0, 0);
      this.addMethodData("ToString", "toString", 198, 0, null, null, _parametersOftoString);
    }

    public void createConstructorData() {
      // Slot 0 stays empty for constructors, which have no return type.
      ParameterInfo[] _parametersOf_ctor = new ParameterInfo[3];
      _parametersOf_ctor[1] = createParameterInfo("p0", "Mono.Xml.XPath.Pattern", 1, 0);
      _parametersOf_ctor[2] = createParameterInfo("p1", "Mono.Xml.XPath.Pattern", 2, 0);
      this.addConstructorData(".ctor", 6278, 0, null, null, _parametersOf_ctor);
    }

    public void createPropertyData() {
      this.addPropertyData("EvaluatedNodeType", "System.Xml.XPath.XPathNodeType", 0, "get_EvaluatedNodeType", null, null, null);
    }

    public void createEventData() {
      ;
    }

    public void createFieldData() {
      this.addFieldData("p0", "Mono.Xml.XPath.Pattern", 38, null);
      this.addFieldData("p1", "Mono.Xml.XPath.Pattern", 38, null);
    }

    public void createTypeData() {
      this.addTypeData("Mono.Xml.XPath.UnionPattern", "System.Xml", 1048576, null);
    }

    public UnionPatternAttrib(ITypeable x) {
      super(x);
    }

    public static UnionPatternAttrib __CreateClass__0x00000000() {
      return new UnionPatternAttrib();
    }

  }

}

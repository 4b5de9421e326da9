/*
 * Holds one sort key for ordering a node-set: a select expression plus language, data-type, order
 * and case-order settings read from attributes. The constructor compiles the key, parses each
 * setting as an attribute value template, and tries to evaluate each template up front through
 * by-reference wrappers that read and write the template fields via static accessor pairs.
 * AddToExpr later attaches the key to an XPathExpression, evaluating a template per run while its
 * field is set and using the value fixed at construction otherwise. SortAttrib supplies the
 * reflection metadata returned by _GetType.
 */
package Mono.Xml.Xsl;

import Mono.Xml.Xsl.Operations.XslAvt;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XPath.XPathExpression;

public class Sort
  extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  /**
   * Values fixed at construction; AddToExpr reads each one only when the matching *Avt field is
   * null.
   */
  private String lang;
  private int dataType;
  private int order;
  private int caseOrder;
  /**
   * Parsed templates for the four attributes; a null field makes AddToExpr fall back to the cached
   * value instead of evaluating.
   */
  private XslAvt langAvt;
  private XslAvt dataTypeAvt;
  private XslAvt orderAvt;
  private XslAvt caseOrderAvt;
  /**
   * Sort key; the constructor substitutes string(.) when the select attribute compiles to null.
   */
  private XPathExpression expr;
  
  public Sort(Compiler compiler)
  {
    this.expr = compiler.CompileExpression(compiler.GetAttribute("select"));
    // With no compiled select expression, the key becomes string(.), the current node's string
    // value.
    if (this.expr == null) {
      this.expr = compiler.CompileExpression("string(.)");
    }
    // The templates are parsed before the pre-calculation steps below, because each field wrapper
    // reads its field through the accessors and would otherwise see null.
    this.langAvt = compiler.ParseAvtAttribute("lang");
    this.dataTypeAvt = compiler.ParseAvtAttribute("data-type");
    this.orderAvt = compiler.ParseAvtAttribute("order");
    this.caseOrderAvt = compiler.ParseAvtAttribute("case-order");
    // AVTs that are constant are evaluated once here; the by-ref wrappers let the field be updated
    this.lang = ParseLang(XslAvt.AttemptPreCalc(new __FieldRef__0(this)));
    // Example: a result of "number" gives dataType 2, while a null result or any other text gives
    // 1.
    this.dataType = ParseDataType(XslAvt.AttemptPreCalc(new __FieldRef__1(this)));
    this.order = ParseOrder(XslAvt.AttemptPreCalc(new __FieldRef__2(this)));
    this.caseOrder = ParseCaseOrder(XslAvt.AttemptPreCalc(new __FieldRef__3(this)));
  }
  
  /**
   * Passes the language string through unchanged, null included.
   */
  private String ParseLang(String value)
  {
    return value;
  }
  
  /**
   * Maps to 2 only for "number" and to 1 for everything else, null included. The == test compares
   * references, so a match depends on IsInterned returning the same instance as the literal.
   */
  private int ParseDataType(String value)
  {
    String str = null;str = value;
    if (value != null)
    {
      str = StringStaticWrapper.IsInterned(str);
      if (str == "number") {
        return 2;
      }
    }
    return 1;
  }
  
  /**
   * "descending" gives 2; null, "ascending" or any other value gives 1. The match uses the same
   * reference comparison as ParseDataType.
   */
  private int ParseOrder(String value)
  {
    String str = null;str = value;
    if (value != null)
    {
      str = StringStaticWrapper.IsInterned(str);
      if (str == "descending") {
        return 2;
      }
    }
    return 1;
  }
  
  /**
   * Three results: "upper-first" gives 1, "lower-first" gives 2, and null or anything else gives
   * 0.
   */
  private int ParseCaseOrder(String value)
  {
    String str = null;str = value;
    if (value != null)
    {
      str = StringStaticWrapper.IsInterned(str);
      if (str == "upper-first") {
        return 1;
      }
      if (str == "lower-first") {
        return 2;
      }
    }
    return 0;
  }
  
  /**
   * For each setting, a non-null template is evaluated against p and parsed with the same Parse
   * method the constructor used. AddSort receives expression, order, case order, language, data
   * type, which is not the field order. Example: if orderAvt is still set and evaluates to
   * "descending", order is 2 for this call only; with orderAvt null, the cached order field is
   * passed.
   */
  public void AddToExpr(XPathExpression e, XslTransformProcessor p)
  {
    e.AddSort(this.expr, this.orderAvt != null ? ParseOrder(this.orderAvt.Evaluate(p)) : this.order, this.caseOrderAvt != null ? ParseCaseOrder(this.caseOrderAvt.Evaluate(p)) : this.caseOrder, this.langAvt != null ? ParseLang(this.langAvt.Evaluate(p)) : this.lang, this.dataTypeAvt != null ? ParseDataType(this.dataTypeAvt.Evaluate(p)) : this.dataType);
  }
  
  // Type metadata is only reported for exact instances of this class, not subclasses
  public Type _GetType()
    throws ClassNotFoundException
  {
    // Class.forName runs only on the first call; later calls reuse the cached Class.
    if (thisClass == null) {
      thisClass = Class.forName("Mono.Xml.Xsl.Sort");
    }
    int isExact = thisClass == getClass() ? 1 : 0;
    if (isExact != 0) {
      return SortAttrib._INSTANCE;
    }
    return null;
  }
  
  public Sort(ITypeable typeable)
  {
    super(typeable);
  }
  
  /**
   * Static read/write pairs for the four template fields (0/1 langAvt, 2/3 dataTypeAvt, 4/5
   * orderAvt, 6/7 caseOrderAvt), letting the nested wrapper classes reach the private fields.
   */
  public static XslAvt __Accessor__0x00000000(Sort sort)
  {
    return sort.langAvt;
  }
  
  public static void __Accessor__0x00000001(Sort sort, XslAvt value)
  {
    sort.langAvt = value;
  }
  
  public static XslAvt __Accessor__0x00000002(Sort sort)
  {
    return sort.dataTypeAvt;
  }
  
  public static void __Accessor__0x00000003(Sort sort, XslAvt value)
  {
    sort.dataTypeAvt = value;
  }
  
  public static XslAvt __Accessor__0x00000004(Sort sort)
  {
    return sort.orderAvt;
  }
  
  public static void __Accessor__0x00000005(Sort sort, XslAvt value)
  {
    sort.orderAvt = value;
  }
  
  public static XslAvt __Accessor__0x00000006(Sort sort)
  {
    return sort.caseOrderAvt;
  }
  
  public static void __Accessor__0x00000007(Sort sort, XslAvt value)
  {
    sort.caseOrderAvt = value;
  }
  
  /**
   * By-reference view of langAvt: getValue returns the field's current value and setValue stores
   * into it, so code holding the wrapper can replace this Sort's template.
   */
  public static class __FieldRef__0
    extends ObjectRefWrapper
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private Sort sort;
    
    public __FieldRef__0(Sort sort)
    {
      this.sort = sort;
    }
    
    public Object getValue()
    {
      return Sort.__Accessor__0x00000000(this.sort);
    }
    
    public void setValue(Object value)
    {
      // The cast throws ClassCastException if a non-null value that is not an XslAvt is stored.
      Sort.__Accessor__0x00000001(this.sort, (XslAvt)value);
    }
    
    public __FieldRef__0(ITypeable typeable)
    {
      super(typeable);
    }
  }
  
  /**
   * Singleton TypeInfo describing Sort's private parse methods, AddToExpr, the Compiler
   * constructor and all nine fields.
   */
  public static class SortAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final SortAttrib _INSTANCE = __CreateClass__0x00000000();
    
    public SortAttrib() {}
    
    public void createMethodData()
    {
      
      // Slot 0 carries the String return type with a null name, and the single parameter sits at
      // index 1.
      ParameterInfo[] parseLangParams = new ParameterInfo[2];
      
      parseLangParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
      
      parseLangParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      
      addMethodData("ParseLang", null, 129, 0, null, null, parseLangParams);
      
      ParameterInfo[] parseDataTypeParams = new ParameterInfo[2];
      
      // Return types are recorded under enum type names, while the Java methods return int.
      parseDataTypeParams[0] = TypeInfo.createParameterInfo(null, "System.Xml.XPath.XmlDataType", 0, 0);
      
      parseDataTypeParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      
      addMethodData("ParseDataType", null, 129, 0, null, null, parseDataTypeParams);
      
      ParameterInfo[] parseOrderParams = new ParameterInfo[2];
      
      parseOrderParams[0] = TypeInfo.createParameterInfo(null, "System.Xml.XPath.XmlSortOrder", 0, 0);
      
      parseOrderParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      
      addMethodData("ParseOrder", null, 129, 0, null, null, parseOrderParams);
      
      ParameterInfo[] parseCaseOrderParams = new ParameterInfo[2];
      
      parseCaseOrderParams[0] = TypeInfo.createParameterInfo(null, "System.Xml.XPath.XmlCaseOrder", 0, 0);
      
      parseCaseOrderParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      
      addMethodData("ParseCaseOrder", null, 129, 0, null, null, parseCaseOrderParams);
      
      // AddToExpr returns nothing, so slot 0 stays null and e and p take positions 1 and 2.
      ParameterInfo[] addToExprParams = new ParameterInfo[3];
      addToExprParams[1] = TypeInfo.createParameterInfo("e", "System.Xml.XPath.XPathExpression", 1, 0);
      addToExprParams[2] = TypeInfo.createParameterInfo("p", "Mono.Xml.Xsl.XslTransformProcessor", 2, 0);
      
      addMethodData("AddToExpr", null, 134, 0, null, null, addToExprParams);
    }
    
    public void createConstructorData()
    {
      
      ParameterInfo[] constructorParams = new ParameterInfo[2];
      
      // The constructor's Compiler parameter is recorded under the name c.
      constructorParams[1] = TypeInfo.createParameterInfo("c", "Mono.Xml.Xsl.Compiler", 1, 0);
      
      addConstructorData(".ctor", 6278, 0, null, null, constructorParams);
    }
    
    public void createPropertyData() {}
    
    public void createEventData() {}
    
    /**
     * Registers all nine instance fields with their declared types; dataType, order and caseOrder
     * appear under enum type names although the Java fields are int.
     */
    public void createFieldData()
    {
      addFieldData("lang", "System.String", 1, null);
      
      addFieldData("dataType", "System.Xml.XPath.XmlDataType", 1, null);
      
      addFieldData("order", "System.Xml.XPath.XmlSortOrder", 1, null);
      
      addFieldData("caseOrder", "System.Xml.XPath.XmlCaseOrder", 1, null);
      
      addFieldData("langAvt", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
      
      addFieldData("dataTypeAvt", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
      
      addFieldData("orderAvt", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
      
      addFieldData("caseOrderAvt", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
      
      addFieldData("expr", "System.Xml.XPath.XPathExpression", 1, null);
    }
    
    public void createTypeData()
    {
      // Records the full type name together with the System.Xml assembly name.
      addTypeData("Mono.Xml.Xsl.Sort", "System.Xml", 1048576, null);
    }
    
    public SortAttrib(ITypeable typeable)
    {
      super(typeable);
    }
    
    public static SortAttrib __CreateClass__0x00000000()
    {
      return new SortAttrib();
    }
  }
  
  /**
   * By-reference view of dataTypeAvt, built the same way as __FieldRef__0 but using accessors 2
   * and 3.
   */
  public static class __FieldRef__1
    extends ObjectRefWrapper
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private Sort sort;
    
    public __FieldRef__1(Sort sort)
    {
      this.sort = sort;
    }
    
    public Object getValue()
    {
      return Sort.__Accessor__0x00000002(this.sort);
    }
    
    public void setValue(Object value)
    {
      Sort.__Accessor__0x00000003(this.sort, (XslAvt)value);
    }
    
    public __FieldRef__1(ITypeable typeable)
    {
      super(typeable);
    }
  }
  
  /**
   * By-reference view of orderAvt, using accessors 4 and 5.
   */
  public static class __FieldRef__2
    extends ObjectRefWrapper
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private Sort sort;
    
    public __FieldRef__2(Sort sort)
    {
      this.sort = sort;
    }
    
    public Object getValue()
    {
      return Sort.__Accessor__0x00000004(this.sort);
    }
    
    public void setValue(Object value)
    {
      Sort.__Accessor__0x00000005(this.sort, (XslAvt)value);
    }
    
    public __FieldRef__2(ITypeable typeable)
    {
      super(typeable);
    }
  }
  
  /**
   * By-reference view of caseOrderAvt, using accessors 6 and 7.
   */
  public static class __FieldRef__3
    extends ObjectRefWrapper
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private Sort sort;
    
    public __FieldRef__3(Sort sort)
    {
      this.sort = sort;
    }
    
    public Object getValue()
    {
      return Sort.__Accessor__0x00000006(this.sort);
    }
    
    public void setValue(Object value)
    {
      Sort.__Accessor__0x00000007(this.sort, (XslAvt)value);
    }
    
    public __FieldRef__3(ITypeable typeable)
    {
      super(typeable);
    }
  }
}

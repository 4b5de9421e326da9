/*
 * Defines the abstract sink that XSLT output is written to: callers open and close elements, add
 * attributes and namespace declarations, and write text, comments, processing instructions, raw
 * data and whitespace, plus a Done call. Subclasses supply every write operation except three
 * convenience methods, which forward to the full forms with a default prefix or namespace, or to
 * WriteEndElement. Two boolean properties, exposed as get_/set_ methods, report an attribute
 * capability flag and track a CDATA-section flag. The nested OutputterAttrib singleton records
 * reflection metadata for these members and is what _GetType returns.
 */
package Mono.Xml.Xsl;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Abstract with a protected no-argument constructor, so only subclasses are instantiated; the
 * ITypeable constructor hands its argument to the system.Object base.
 */
public abstract class Outputter
  extends system.Object
  implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Class object for this exact type, looked up lazily by _GetType and reused on later calls.
   */
  private static Class thisClass;
  
  public void WriteStartElement(String localName, String nsURI)
  {
    // Passes null as the prefix, whereas the two-argument WriteAttributeString passes empty
    // strings, so a subclass sees null here but "" there.
    WriteStartElement(null, localName, nsURI);
  }
  
  public abstract void WriteStartElement(String prefix, String localName, String nsURI);
  
  public abstract void WriteEndElement();
  
  public void WriteFullEndElement()
  {
    // Subclasses that do not override this produce exactly what WriteEndElement produces.
    WriteEndElement();
  }
  
  public void WriteAttributeString(String localName, String value)
  {
    // Both prefix and namespace URI become empty strings: WriteAttributeString("id", "7") calls
    // the four-argument form with ("", "id", "", "7").
    WriteAttributeString("", localName, "", value);
  }
  
  public abstract void WriteAttributeString(String prefix, String localName, String nsURI, String value);
  
  public abstract void WriteNamespaceDecl(String prefix, String nsUri);
  
  public abstract void WriteComment(String text);
  
  public abstract void WriteProcessingInstruction(String name, String text);
  
  public abstract void WriteString(String text);
  
  public abstract void WriteRaw(String data);
  
  public abstract void WriteWhitespace(String text);
  
  public abstract void Done();
  
  /**
   * Read-only in the metadata below: createPropertyData gives CanProcessAttributes a getter and no
   * setter.
   */
  public abstract boolean get_CanProcessAttributes();
  
  /**
   * Paired with set_InsideCDataSection; the metadata registers both as accessors of the
   * InsideCDataSection property.
   */
  public abstract boolean get_InsideCDataSection();
  
  public abstract void set_InsideCDataSection(boolean value);
  
  protected Outputter() {}
  
  // Type metadata is only reported for exact instances of this class, not subclasses
  public Type _GetType()
    throws ClassNotFoundException
  {
    // Class.forName runs only on the first call; later calls compare against the cached Class.
    if (thisClass == null) {
      thisClass = Class.forName("Mono.Xml.Xsl.Outputter");
    }
    int isExact = thisClass == getClass() ? 1 : 0;
    if (isExact != 0) {
      return OutputterAttrib._INSTANCE;
    }
    return null;
  }
  
  public Outputter(ITypeable typeable)
  {
    super(typeable);
  }
  
  /**
   * Singleton TypeInfo holding name, parameter and flag data for Outputter's methods, constructor
   * and properties; _GetType hands out _INSTANCE.
   */
  public static class OutputterAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Built once when the nested class initializes, through the static factory at the end of the
     * class.
     */
    public static final OutputterAttrib _INSTANCE = __CreateClass__0x00000000();
    
    public OutputterAttrib() {}
    
    public void createMethodData()
    {
      // Each ParameterInfo array reserves index 0 for the return value and puts parameter n at
      // index n with position n; for void methods slot 0 stays null, so this three-slot array
      // describes two parameters.
      ParameterInfo[] startElementParams = new ParameterInfo[3];
      startElementParams[1] = TypeInfo.createParameterInfo("localName", "System.String", 1, 0);
      startElementParams[2] = TypeInfo.createParameterInfo("nsURI", "System.String", 2, 0);
      
      addMethodData("WriteStartElement", null, 134, 0, null, null, startElementParams);
      
      // Same method name registered again: the two WriteStartElement overloads differ by their
      // parameter arrays, here with prefix first at position 1.
      ParameterInfo[] startElementFullParams = new ParameterInfo[4];
      startElementFullParams[1] = TypeInfo.createParameterInfo("prefix", "System.String", 1, 0);
      startElementFullParams[2] = TypeInfo.createParameterInfo("localName", "System.String", 2, 0);
      startElementFullParams[3] = TypeInfo.createParameterInfo("nsURI", "System.String", 3, 0);
      
      addMethodData("WriteStartElement", null, 1478, 0, null, null, startElementFullParams);
      
      // A one-element array whose only slot is null records a void method with no parameters.
      addMethodData("WriteEndElement", null, 1478, 0, null, null, new ParameterInfo[1]);
      
      addMethodData("WriteFullEndElement", null, 454, 0, null, null, new ParameterInfo[1]);
      
      ParameterInfo[] attributeParams = new ParameterInfo[3];
      attributeParams[1] = TypeInfo.createParameterInfo("localName", "System.String", 1, 0);
      attributeParams[2] = TypeInfo.createParameterInfo("value", "System.String", 2, 0);
      
      addMethodData("WriteAttributeString", null, 134, 0, null, null, attributeParams);
      
      // Five slots: the empty return slot plus prefix, localName, nsURI and value at positions 1
      // to 4, matching the abstract overload.
      ParameterInfo[] attributeFullParams = new ParameterInfo[5];
      attributeFullParams[1] = TypeInfo.createParameterInfo("prefix", "System.String", 1, 0);
      attributeFullParams[2] = TypeInfo.createParameterInfo("localName", "System.String", 2, 0);
      attributeFullParams[3] = TypeInfo.createParameterInfo("nsURI", "System.String", 3, 0);
      attributeFullParams[4] = TypeInfo.createParameterInfo("value", "System.String", 4, 0);
      
      addMethodData("WriteAttributeString", null, 1478, 0, null, null, attributeFullParams);
      
      ParameterInfo[] namespaceDeclParams = new ParameterInfo[3];
      namespaceDeclParams[1] = TypeInfo.createParameterInfo("prefix", "System.String", 1, 0);
      namespaceDeclParams[2] = TypeInfo.createParameterInfo("nsUri", "System.String", 2, 0);
      
      addMethodData("WriteNamespaceDecl", null, 1478, 0, null, null, namespaceDeclParams);
      
      ParameterInfo[] commentParams = new ParameterInfo[2];
      
      commentParams[1] = TypeInfo.createParameterInfo("text", "System.String", 1, 0);
      
      addMethodData("WriteComment", null, 1478, 0, null, null, commentParams);
      
      ParameterInfo[] processingInstructionParams = new ParameterInfo[3];
      processingInstructionParams[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
      processingInstructionParams[2] = TypeInfo.createParameterInfo("text", "System.String", 2, 0);
      
      addMethodData("WriteProcessingInstruction", null, 1478, 0, null, null, processingInstructionParams);
      
      ParameterInfo[] stringParams = new ParameterInfo[2];
      
      stringParams[1] = TypeInfo.createParameterInfo("text", "System.String", 1, 0);
      
      addMethodData("WriteString", null, 1478, 0, null, null, stringParams);
      
      ParameterInfo[] rawParams = new ParameterInfo[2];
      
      rawParams[1] = TypeInfo.createParameterInfo("data", "System.String", 1, 0);
      
      addMethodData("WriteRaw", null, 1478, 0, null, null, rawParams);
      
      ParameterInfo[] whitespaceParams = new ParameterInfo[2];
      
      whitespaceParams[1] = TypeInfo.createParameterInfo("text", "System.String", 1, 0);
      
      addMethodData("WriteWhitespace", null, 1478, 0, null, null, whitespaceParams);
      
      addMethodData("Done", null, 1478, 0, null, null, new ParameterInfo[1]);
      
      ParameterInfo[] canProcessAttributesParams = new ParameterInfo[1];
      
      // For a getter, slot 0 holds the return type with a null name and position 0, and there are
      // no parameter slots.
      canProcessAttributesParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      
      addMethodData("get_CanProcessAttributes", null, 3526, 0, null, null, canProcessAttributesParams);
      
      ParameterInfo[] getInsideCDataParams = new ParameterInfo[1];
      
      getInsideCDataParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      
      addMethodData("get_InsideCDataSection", null, 3526, 0, null, null, getInsideCDataParams);
      
      // A void setter: slot 0 stays null and the single Boolean parameter sits at index 1.
      ParameterInfo[] setInsideCDataParams = new ParameterInfo[2];
      
      setInsideCDataParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
      
      addMethodData("set_InsideCDataSection", null, 3526, 0, null, null, setInsideCDataParams);
    }
    
    public void createConstructorData()
    {
      
      addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
    }
    
    public void createPropertyData()
    {
      // Properties are tied to accessor methods by name, so these strings have to match names
      // registered in createMethodData; the null setter name gives CanProcessAttributes no setter.
      addPropertyData("CanProcessAttributes", "System.Boolean", 0, "get_CanProcessAttributes", null, null, null);
      
      addPropertyData("InsideCDataSection", "System.Boolean", 0, "get_InsideCDataSection", "set_InsideCDataSection", null, null);
    }
    
    public void createEventData() {}
    
    public void createFieldData() {}
    
    public void createTypeData()
    {
      // Records the full type name together with the System.Xml assembly name.
      addTypeData("Mono.Xml.Xsl.Outputter", "System.Xml", 1048704, null);
    }
    
    public OutputterAttrib(ITypeable typeable)
    {
      super(typeable);
    }
    
    public static OutputterAttrib __CreateClass__0x00000000()
    {
      return new OutputterAttrib();
    }
  }
}

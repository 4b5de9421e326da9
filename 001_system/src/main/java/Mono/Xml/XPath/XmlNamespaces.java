/*
 * Holds the reserved XML namespace URI and the xmlns namespace URI as string constants, together
 * with two integer index constants, and keeps no instance state. The nested XmlNamespacesAttrib
 * records those four constants and the parameterless constructor as reflection data. _GetType
 * returns that shared description only for an object whose class is exactly XmlNamespaces.
 */
package Mono.Xml.XPath;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public  class XmlNamespaces extends system.Object implements Cloneable, ITypeableImplementable {

  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  /**
   * Filled on the first _GetType call by loading this class by name.
   */
  private static Class thisClass;

  /**
   * Both URIs and both indices are compile-time constants, so Java copies their values into every
   * class that uses them; changing one means recompiling those classes.
   */
  public static final String XML = "http://www.w3.org/XML/1998/namespace";

  public static final String XMLNS = "http://www.w3.org/2000/xmlns/";

  public static final int IndexXML = 2;

  public static final int IndexXMLNS = 3;

  public XmlNamespaces() {
    super();
  }

  public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("Mono.Xml.XPath.XmlNamespaces");
        }

        boolean isExactType = (XmlNamespaces.thisClass == this.getClass());
        if (isExactType) {
            return XmlNamespaces.XmlNamespacesAttrib._INSTANCE;
        } else {
            return null;
        }
    }

  public XmlNamespaces(ITypeable x) {
    super(x);
  }

  public static class XmlNamespacesAttrib extends TypeInfo implements Cloneable {

    public static final long versionSignature = 1355918497L;

    public static final long serialVersionUID = 13303790L;

    public static final XmlNamespacesAttrib _INSTANCE = __CreateClass__0x00000000();

    public XmlNamespacesAttrib() {
    }

    public void createMethodData() {
      ;
    }

    public void createConstructorData() {
      // A one-slot array whose slot 0 is left empty, because the constructor has no return type
      // and no parameters.
      ParameterInfo[] _parametersOf_ctor = new ParameterInfo[1];
      this.addConstructorData(".ctor", 6278, 0, null, null, _parametersOf_ctor);
    }

    public void createPropertyData() {
      ;
    }

    public void createEventData() {
      ;
    }

    public void createFieldData() {
      this.addFieldData("XML", "System.String", 32854, null);
      this.addFieldData("XMLNS", "System.String", 32854, null);
      this.addFieldData("IndexXML", "System.Int32", 32854, null);
      this.addFieldData("IndexXMLNS", "System.Int32", 32854, null);
    }

    public void createTypeData() {
      this.addTypeData("Mono.Xml.XPath.XmlNamespaces", "System.Xml", 1048576, null);
    }

    public XmlNamespacesAttrib(ITypeable x) {
      super(x);
    }

    public static XmlNamespacesAttrib __CreateClass__0x00000000() {
      return new XmlNamespacesAttrib();
    }

  }

}

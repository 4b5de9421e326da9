/*
 * Builds an indented progress line for a step that changes properties of a repository file or
 * folder. The TransactionChangeExtProperties resource template is formatted with the given path
 * and prefixed with four spaces, and the result becomes the message text. The nested descriptor
 * type records the type's name, its namespace, and its constructor taking one string parameter.
 * _GetType caches this class through Class.forName and hands out the descriptor's single shared
 * instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionChangeExtProperties extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  /**
   * The path argument is only used to build the text; the object does not keep it.
   */
  public ProgressMessageTransactionChangeExtProperties(String repositoryFileOrFolder)
  {
    super(0);
    // Format fills the template with repositoryFileOrFolder, then Concat puts four spaces in
    // front. For a path such as trunk/a.txt, the stored text is four spaces followed by the filled
    // template.
    String message = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionChangeExtProperties"), repositoryFileOrFolder));

    this._formatString = message;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionChangeExtProperties");

    // Returns null for any subclass instance, because the cached Class is compared with getClass
    // by identity.
    return thisClass == getClass() ? ProgressMessageTransactionChangeExtPropertiesAttrib._INSTANCE : null;
  }

  /**
   * Passes the typeable straight to ProgressMessage and does not build any message text here.
   */
  public ProgressMessageTransactionChangeExtProperties(ITypeable typeable)
  {
    super(typeable);
  }

  public static class ProgressMessageTransactionChangeExtPropertiesAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionChangeExtPropertiesAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionChangeExtPropertiesAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionChangeExtPropertiesAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // Two slots, so the parameter sits at index 1 to match its declared position 1; index 0
      // stays null.
      ParameterInfo parameters[] = new ParameterInfo[2];
      // The name and type must stay in step with the public constructor's single String parameter.
      String paramName = "repositoryFileOrFolder"; String paramType = "System.String"; int paramPosition = 1; int paramFlags = 0;
      parameters[1] = TypeInfo.createParameterInfo(paramName, paramType, paramPosition, paramFlags);
      String customAttribMethod = null;
      String paramAttribMethod = null;
      attrib.addConstructorData(name, attributes, implFlags, customAttribMethod, paramAttribMethod, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      ProgressMessageTransactionChangeExtPropertiesAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionChangeExtProperties";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionChangeExtPropertiesAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionChangeExtPropertiesAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionChangeExtPropertiesAttrib();
    }
  }
}

/*
 * Produces an indented progress line for a step that changes file properties on a repository path.
 * The TransactionChangeFileProperties template is formatted with that path, prefixed with four
 * spaces, and stored as _formatString. A nested descriptor class records the type name, namespace
 * and one-string constructor. _GetType returns that descriptor's shared instance once this class
 * has been resolved by name and cached.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionChangeFileProperties extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionChangeFileProperties(String repositoryFileOrFolder)
  {
    super(0);
    // The path fills the template through Format, and Concat then prepends four spaces. With
    // docs/readme as the path, the text is four spaces plus the template filled with docs/readme.
    String message = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionChangeFileProperties"), repositoryFileOrFolder));

    this._formatString = message;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    // Class.forName throws ClassNotFoundException if this string does not match the package and
    // class name, and that exception propagates out of _GetType.
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionChangeFileProperties");

    // Compares by identity, so a subclass instance receives null instead of the descriptor.
    return thisClass == getClass() ? ProgressMessageTransactionChangeFilePropertiesAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionChangeFileProperties(ITypeable typeable)
  {
    // Leaves the message text unset; only the path constructor builds it.
    super(typeable);
  }

  public static class ProgressMessageTransactionChangeFilePropertiesAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionChangeFilePropertiesAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionChangeFilePropertiesAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionChangeFilePropertiesAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // The parameter is placed at index 1, matching paramPosition 1, and index 0 is left null.
      ParameterInfo parameters[] = new ParameterInfo[2];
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
      ProgressMessageTransactionChangeFilePropertiesAttrib attrib = this;
      // Must equal the name used in _GetType's Class.forName lookup.
      String typeName = "FenvaNex.ProgressMessageTransactionChangeFileProperties";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionChangeFilePropertiesAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionChangeFilePropertiesAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionChangeFilePropertiesAttrib();
    }
  }
}

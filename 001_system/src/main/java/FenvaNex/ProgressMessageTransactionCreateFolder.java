/*
 * Builds an indented progress line for creating a repository folder. The TransactionCreateFolder
 * template is formatted with the folder path and prefixed with four spaces, and that text becomes
 * _formatString. The nested descriptor type records the type name, namespace and a constructor
 * taking one string. _GetType caches this class by name and returns the descriptor's shared
 * instance only for exact instances.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionCreateFolder extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  /**
   * Takes a folder path only; the other path-based messages here name their parameter
   * repositoryFileOrFolder.
   */
  public ProgressMessageTransactionCreateFolder(String repositoryFolder)
  {
    super(0);
    // Format fills the template with repositoryFolder, then four spaces are prepended. For a
    // folder lib/new, the text is four spaces plus the filled template.
    String message = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionCreateFolder"), repositoryFolder));

    this._formatString = message;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionCreateFolder");

    // Returns null when getClass is a subclass, since the identity comparison with the cached
    // Class fails.
    return thisClass == getClass() ? ProgressMessageTransactionCreateFolderAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionCreateFolder(ITypeable typeable)
  {
    // Passes the typeable up; no message text is built on this path.
    super(typeable);
  }

  public static class ProgressMessageTransactionCreateFolderAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionCreateFolderAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionCreateFolderAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionCreateFolderAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      ParameterInfo parameters[] = new ParameterInfo[2];
      // The name repositoryFolder must match the public constructor's parameter name for the
      // recorded data to agree with it.
      String paramName = "repositoryFolder"; String paramType = "System.String"; int paramPosition = 1; int paramFlags = 0;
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
      ProgressMessageTransactionCreateFolderAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionCreateFolder";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      // Registers the fully qualified name and namespace; the attribute value is passed through
      // unchanged.
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionCreateFolderAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionCreateFolderAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionCreateFolderAttrib();
    }
  }
}

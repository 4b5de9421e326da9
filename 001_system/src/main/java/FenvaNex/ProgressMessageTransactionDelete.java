/*
 * Forms an indented progress line for deleting a repository file or folder. The TransactionDelete
 * template is formatted with the path, given a four-space prefix, and stored as the message text.
 * The nested descriptor type holds one shared instance, which records the constructor and type
 * data. _GetType returns that instance after resolving and caching this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionDelete extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionDelete(String repositoryFileOrFolder)
  {
    super(0);
    // Format fills the template with the path, and Concat prepends four spaces. For old/x.cfg, the
    // stored text is four spaces and then the template filled with old/x.cfg.
    String message = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionDelete"), repositoryFileOrFolder));

    this._formatString = message;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionDelete");

    // An exact-class check: a subclass of this message gets null.
    return thisClass == getClass() ? ProgressMessageTransactionDeleteAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionDelete(ITypeable typeable)
  {
    // Only forwards the typeable; _formatString is not assigned.
    super(typeable);
  }

  public static class ProgressMessageTransactionDeleteAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionDeleteAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionDeleteAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionDeleteAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // The described parameter sits at index 1, matching its position 1; slot 0 is left null.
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
      ProgressMessageTransactionDeleteAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionDelete";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionDeleteAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionDeleteAttrib __CreateClass__0x00000000()
    {
      // Called once, from the _INSTANCE initialiser, and uses the no-argument constructor.
      return new ProgressMessageTransactionDeleteAttrib();
    }
  }
}

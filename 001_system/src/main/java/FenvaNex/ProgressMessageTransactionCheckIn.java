/*
 * Creates an indented progress line for checking in a repository file or folder. The
 * TransactionCheckIn resource template is formatted with the path, prefixed with four spaces, and
 * kept as the message text. A nested descriptor type records the name, namespace and single-string
 * constructor. Its one shared instance is what _GetType returns for exact instances of this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionCheckIn extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  /**
   * The same serialVersionUID and versionSignature pair is repeated in the nested descriptor and
   * in the sibling message classes.
   */
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionCheckIn(String repositoryFileOrFolder)
  {
    super(0);
    // Format puts repositoryFileOrFolder into the template, and Concat adds a four-space indent. A
    // path of src/Main.java yields four spaces followed by the filled template.
    String message = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionCheckIn"), repositoryFileOrFolder));

    this._formatString = message;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionCheckIn");

    // The cached Class is loaded on the first call only; an instance of a subclass yields null.
    return thisClass == getClass() ? ProgressMessageTransactionCheckInAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionCheckIn(ITypeable typeable)
  {
    // Delegates to ProgressMessage without setting _formatString.
    super(typeable);
  }

  public static class ProgressMessageTransactionCheckInAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created once during static initialisation by the factory method below, then shared.
     */
    public static final ProgressMessageTransactionCheckInAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionCheckInAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionCheckInAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // Index 1 holds the described parameter, matching position 1; index 0 remains null.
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
      ProgressMessageTransactionCheckInAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionCheckIn";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionCheckInAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionCheckInAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionCheckInAttrib();
    }
  }
}

/*
 * Defines a fixed progress message that reports failure at the end of a transaction, using the
 * TransactionEndTxFailed resource text as is. It passes 1 to ProgressMessage, where the plain end
 * messages pass 0. A nested descriptor type records a no-argument constructor, the type name and
 * the namespace. _GetType caches this class and returns the descriptor's shared instance for exact
 * instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionEndTxFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionEndTxFailed()
  {
    // Passes 1 instead of the 0 used by ProgressMessageTransactionEnd, the same value
    // ProgressMessageTransactionException passes.
    super(1);
    // The resource text is stored without formatting or indentation.
    this._formatString = Resources.ProgressMessages.GetString("TransactionEndTxFailed");
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionEndTxFailed");

    // The cached Class is resolved on the first call; an instance of any subclass receives null.
    return thisClass == getClass() ? ProgressMessageTransactionEndTxFailedAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionEndTxFailed(ITypeable typeable)
  {
    // Leaves _formatString unset and only hands the typeable to ProgressMessage.
    super(typeable);
  }

  public static class ProgressMessageTransactionEndTxFailedAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionEndTxFailedAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionEndTxFailedAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionEndTxFailedAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // A single null slot, because the recorded constructor takes no arguments.
      ParameterInfo parameters[] = new ParameterInfo[1];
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
      ProgressMessageTransactionEndTxFailedAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionEndTxFailed";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionEndTxFailedAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionEndTxFailedAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionEndTxFailedAttrib();
    }
  }
}

/*
 * Defines a progress message with fixed text: the TransactionCallingEndTx entry of the
 * progress-message resources, stored as is, with no arguments and no indentation. A nested
 * descriptor type describes the class. _GetType resolves and caches this class by name, then
 * returns the descriptor's one shared instance. That descriptor records a no-argument constructor
 * plus the type's name and namespace.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionCallingEndTx extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  /**
   * Cached Class object for this type. It is null until the first _GetType call fills it, and all
   * instances share it.
   */
  private static Class thisClass;

  public ProgressMessageTransactionCallingEndTx()
  {
    // Passes 0 to ProgressMessage before the text is set. The resource string is stored
    // unformatted because this message takes no arguments.
    super(0);
    this._formatString = Resources.ProgressMessages.GetString("TransactionCallingEndTx");
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionCallingEndTx");

    // Returns the descriptor only when the runtime class is exactly this one. A subclass instance
    // gets null, because its getClass differs from the cached Class.
    return thisClass == getClass() ? ProgressMessageTransactionCallingEndTxAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionCallingEndTx(ITypeable typeable)
  {
    // Hands the typeable to ProgressMessage and leaves _formatString untouched.
    super(typeable);
  }

  public static class ProgressMessageTransactionCallingEndTxAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Built once when the nested class is initialised, so every matching _GetType call returns
     * this same object.
     */
    public static final ProgressMessageTransactionCallingEndTxAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionCallingEndTxAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionCallingEndTxAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // A single slot, left null, because the recorded constructor has no parameters.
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
      ProgressMessageTransactionCallingEndTxAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionCallingEndTx";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionCallingEndTxAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionCallingEndTxAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionCallingEndTxAttrib();
    }
  }
}

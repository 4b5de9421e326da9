/*
 * Defines a fixed, unindented progress message holding the TransactionEnd resource text, with no
 * formatting arguments. A nested descriptor type records a no-argument constructor, the type name
 * and the namespace. _GetType resolves this class once through Class.forName. It then returns the
 * descriptor's shared instance only when the caller's runtime class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionEnd extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionEnd()
  {
    // Passes 0, the same value as the path-based transaction messages, and stores the resource
    // text unformatted.
    super(0);
    this._formatString = Resources.ProgressMessages.GetString("TransactionEnd");
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionEnd");

    // Subclass instances get null, because getClass is compared by identity with the cached Class.
    return thisClass == getClass() ? ProgressMessageTransactionEndAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionEnd(ITypeable typeable)
  {
    // Forwards the typeable only; no text is loaded from resources.
    super(typeable);
  }

  public static class ProgressMessageTransactionEndAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Built once at class initialisation, and every matching _GetType call returns this same
     * object.
     */
    public static final ProgressMessageTransactionEndAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionEndAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionEndAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // One null slot: the recorded constructor has no parameters.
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
      ProgressMessageTransactionEndAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionEnd";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionEndAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionEndAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionEndAttrib();
    }
  }
}

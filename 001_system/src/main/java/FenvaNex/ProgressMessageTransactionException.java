/*
 * Turns a Throwable into one progress message. The text starts with the TransactionException
 * resource string, followed by the exception's message and stack trace. It then adds the same
 * details for up to two nested inner exceptions. The constructor passes 1 to ProgressMessage and
 * grows _formatString in up to three stages, stopping as soon as an inner exception is null. A
 * nested descriptor type records the constructor's single System.Exception parameter along with
 * the type name and namespace. _GetType returns the descriptor's shared instance for exact
 * instances of this class.
 */
package FenvaNex;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionException extends ProgressMessage implements Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;

  public ProgressMessageTransactionException(Throwable e)
  {
    // Passes 1, like ProgressMessageTransactionEndTxFailed.
    super(1);
    // The resource text is stored first because the next step reads it back from _formatString as
    // its leading part.
    this._formatString = Resources.ProgressMessages.GetString("TransactionException");

    // Message and stack trace are joined with nothing between them; only the label separates them
    // from the resource text.
    String text = this._formatString; String label = "  Exception: "; String message = ExceptionStaticWrapper.getMessage(e); String stackTrace = ExceptionStaticWrapper.get_StackTrace(e);
    String combined = StringStaticWrapper.Concat(text, label, message, stackTrace);

    this._formatString = combined;

    // With no inner exception, the text ends here as resource text, label, message and stack
    // trace.
    if (ExceptionStaticWrapper.get_InnerException(e) == null)
      return;
    // Each later stage reads the current _formatString and appends a CRLF-led label, so the stages
    // must run in this order.
    String innerText = this._formatString; String innerLabel = "\r\nInnerException: "; String innerMessage = ExceptionStaticWrapper.getMessage(ExceptionStaticWrapper.get_InnerException(e)); String innerStackTrace = ExceptionStaticWrapper.get_StackTrace(ExceptionStaticWrapper.get_InnerException(e));
    String innerCombined = StringStaticWrapper.Concat(innerText, innerLabel, innerMessage, innerStackTrace);

    this._formatString = innerCombined;

    // The walk stops at two levels. For an exception with one inner exception, the text ends after
    // that inner's stack trace, and anything deeper than the inner's inner is never read.
    if (ExceptionStaticWrapper.get_InnerException(ExceptionStaticWrapper.get_InnerException(e)) == null)
      return;
    // Calls get_InnerException twice more to reach the second level.
    String nestedText = this._formatString; String nestedLabel = "\r\nInnerException.InnerException: "; String nestedMessage = ExceptionStaticWrapper.getMessage(ExceptionStaticWrapper.get_InnerException(ExceptionStaticWrapper.get_InnerException(e))); String nestedStackTrace = ExceptionStaticWrapper.get_StackTrace(ExceptionStaticWrapper.get_InnerException(ExceptionStaticWrapper.get_InnerException(e)));
    String nestedCombined = StringStaticWrapper.Concat(nestedText, nestedLabel, nestedMessage, nestedStackTrace);

    this._formatString = nestedCombined;
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("FenvaNex.ProgressMessageTransactionException");

    // An exact-class identity check, so subclasses get null.
    return thisClass == getClass() ? ProgressMessageTransactionExceptionAttrib._INSTANCE : null;
  }

  public ProgressMessageTransactionException(ITypeable typeable)
  {
    // Skips the exception text entirely; only the Throwable constructor builds it.
    super(typeable);
  }

  public static class ProgressMessageTransactionExceptionAttrib extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final ProgressMessageTransactionExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public ProgressMessageTransactionExceptionAttrib()
    {
    }

    public void createMethodData()
    {
    }

    public void createConstructorData()
    {
      ProgressMessageTransactionExceptionAttrib attrib = this;
      String name = ".ctor";
      int attributes = 6278;
      int implFlags = 0;
      // The e parameter sits at index 1, matching position 1, with index 0 left null; its recorded
      // type is System.Exception although the Java constructor takes Throwable.
      ParameterInfo parameters[] = new ParameterInfo[2];
      String paramName = "e"; String paramType = "System.Exception"; int paramPosition = 1; int paramFlags = 0;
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
      ProgressMessageTransactionExceptionAttrib attrib = this;
      String typeName = "FenvaNex.ProgressMessageTransactionException";
      String namespaceName = "FenvaNex";
      int typeAttributes = 1048577;
      String attribMethod = null;
      attrib.addTypeData(typeName, namespaceName, typeAttributes, attribMethod);
    }

    public ProgressMessageTransactionExceptionAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static ProgressMessageTransactionExceptionAttrib __CreateClass__0x00000000()
    {
      return new ProgressMessageTransactionExceptionAttrib();
    }
  }
}

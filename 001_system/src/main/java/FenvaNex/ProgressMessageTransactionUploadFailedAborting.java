/*
 * Reports that uploading a repository file or folder failed and the transaction is being aborted.
 * The constructor builds a two-line text. The first line is the "TransactionUploadFailedAborting"
 * template filled with the path and the exception's message. After a CR LF comes the full text of
 * a ProgressMessageTransactionException built from the same exception. The nested Attrib class
 * registers the two-parameter constructor and the type names, and _GetType returns its shared
 * instance for exact instances of this class.
 */
package FenvaNex;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionUploadFailedAborting extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageTransactionUploadFailedAborting(String repositoryFileOrFolder, Throwable e)
    {
        // Passes 1 to the base, the same value as the permanent-failure and undo-checkout-failure
        // messages.
        super(1);
        // The template receives two arguments: the path, then the exception's message text.
        _formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionUploadFailedAborting"), repositoryFileOrFolder, ExceptionStaticWrapper.getMessage(e));
        // The exception message is built only to borrow its rendered text; the object itself is
        // not kept after the constructor.
        ProgressMessage tryToAddthisProgressMessageToTheTransactionExceptionPrgMsg = new ProgressMessageTransactionException(e);
        // Joins the two parts with "\r\n". For example, a first line "Upload of $/a failed" and an
        // exception text "Timeout" give "Upload of $/a failed\r\nTimeout".
        _formatString = StringStaticWrapper.Concat(_formatString, "\r\n", tryToAddthisProgressMessageToTheTransactionExceptionPrgMsg.getMessage());
    }

    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        // The first call resolves the Class by name and caches it in thisClass; every later call
        // reuses the cached value.
        if (ProgressMessageTransactionUploadFailedAborting.thisClass == null)
        {
            ProgressMessageTransactionUploadFailedAborting.thisClass = Class.forName("FenvaNex.ProgressMessageTransactionUploadFailedAborting");
        }
        boolean IsRuntimeType = ProgressMessageTransactionUploadFailedAborting.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageTransactionUploadFailedAbortingAttrib._INSTANCE : null;
    }

    /**
     * Static factory that wraps the given exception in a ProgressMessageTransactionException, the
     * same kind of object the constructor creates inline.
     */
    public static ProgressMessageTransactionException createClass(Throwable e)
    {
        return new ProgressMessageTransactionException(e);
    }

    public static class ProgressMessageTransactionUploadFailedAbortingAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageTransactionUploadFailedAbortingAttrib()
        {

        }

        public void createMethodData()
        {

        }

        public void createConstructorData()
        {
            // The array holds three slots so that the path can sit at position 1 and the exception
            // at position 2, with slot 0 left empty.
            ParameterInfo[] parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1,0);
            // The exception parameter is described with the type name "System.Exception", although
            // the Java constructor takes a Throwable.
            parameterInfos[2] = createParameterInfo("e", "System.Exception", 2,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData(){}

        public void createEventData(){}

        public void createFieldData(){}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageTransactionUploadFailedAborting", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageTransactionUploadFailedAbortingAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageTransactionUploadFailedAbortingAttrib createClass()
        {
            return new ProgressMessageTransactionUploadFailedAbortingAttrib();
        }
        
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Initialized once with the nested class, and returned by _GetType for each exact
         * instance.
         */
        public final static ProgressMessageTransactionUploadFailedAbortingAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Skips message building entirely; _formatString is left to the base class.
     */
    public ProgressMessageTransactionUploadFailedAborting(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

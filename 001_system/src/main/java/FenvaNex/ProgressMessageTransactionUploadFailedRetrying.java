/*
 * Creates the progress line shown while a failed upload of a repository file or folder is being
 * retried. The constructor formats the "TransactionUploadFailedRetrying" resource template with
 * the path, prefixes four spaces, and keeps the result in _formatString. The nested Attrib class
 * records the type and its one-string constructor for the clr type layer. _GetType returns that
 * record's singleton only for exact instances of this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionUploadFailedRetrying extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageTransactionUploadFailedRetrying(String repositoryFileOrFolder)
    {
        // Base argument 2 is used only by this message among those in the package shown here; the
        // failure messages use 1.
        super(2);
        // Four spaces go before the formatted text. For example, if the template yields "Retrying
        // $/a", the stored string is "    Retrying $/a".
        this._formatString = ("    "+StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionUploadFailedRetrying"), repositoryFileOrFolder));
    }

    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageTransactionUploadFailedRetrying.thisClass == null)
        {
            // Resolved once and cached; if the class name changes, this literal must change with
            // it.
            ProgressMessageTransactionUploadFailedRetrying.thisClass = Class.forName("FenvaNex.ProgressMessageTransactionUploadFailedRetrying");
        }
        // The test is a reference comparison of Class objects, so it is true only for this class
        // itself.
        boolean IsRuntimeType = ProgressMessageTransactionUploadFailedRetrying.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageTransactionUploadFailedRetryingAttrib._INSTANCE : null;
    }

    public static class ProgressMessageTransactionUploadFailedRetryingAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageTransactionUploadFailedRetryingAttrib()
        {

        }

        public void createMethodData(){}

        public void createConstructorData()
        {
            // Slot 1 receives the path because its position argument is 1; slot 0 is never filled.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData(){}

        public void createEventData(){}

        public void createFieldData(){}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageTransactionUploadFailedRetrying", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageTransactionUploadFailedRetryingAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageTransactionUploadFailedRetryingAttrib createClass()
        {
            return new ProgressMessageTransactionUploadFailedRetryingAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * The _INSTANCE field is created by createClass through the empty constructor when the
         * nested class loads, and is reused by every _GetType call.
         */
        public final static ProgressMessageTransactionUploadFailedRetryingAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Identifier-based construction goes straight to the base class and leaves message formatting
     * undone.
     */
    public ProgressMessageTransactionUploadFailedRetrying(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

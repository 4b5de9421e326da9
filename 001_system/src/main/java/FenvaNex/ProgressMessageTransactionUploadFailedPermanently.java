/*
 * Builds the progress line reporting that an upload of a repository file or folder failed for
 * good. The constructor formats the "TransactionUploadFailedPermanently" resource template with
 * the path and stores it unindented in _formatString. Unlike the aborting message, it takes no
 * exception and adds no second line. The nested Attrib class supplies type metadata, and _GetType
 * returns its shared instance only when the runtime class is exactly this one.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionUploadFailedPermanently extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageTransactionUploadFailedPermanently(String repositoryFileOrFolder)
    {
        // Uses base argument 1, shared with the aborting and undo-checkout-failure messages, while
        // the retry message uses 2.
        super(1);
        // No leading spaces are added here, unlike the retry, unpin and undelete messages, so this
        // line prints flush with its caller's output.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionUploadFailedPermanently"), repositoryFileOrFolder);
    }

    /**
     * Static cache for the Class object, written on the first _GetType call.
     */
    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageTransactionUploadFailedPermanently.thisClass == null)
        {
            // This lookup is where ClassNotFoundException can arise, and only while thisClass is
            // still null.
            ProgressMessageTransactionUploadFailedPermanently.thisClass = Class.forName("FenvaNex.ProgressMessageTransactionUploadFailedPermanently");
        }
        boolean IsRuntimeType = ProgressMessageTransactionUploadFailedPermanently.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageTransactionUploadFailedPermanentlyAttrib._INSTANCE : null;
    }

    public static class ProgressMessageTransactionUploadFailedPermanentlyAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageTransactionUploadFailedPermanentlyAttrib()
        {

        }

        public void createMethodData(){}

        public void createConstructorData()
        {
            // The single path parameter goes in slot 1, matching its position argument; slot 0
            // stays null.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData(){}

        public void createEventData(){}

        public void createFieldData(){}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageTransactionUploadFailedPermanently", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageTransactionUploadFailedPermanentlyAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageTransactionUploadFailedPermanentlyAttrib createClass()
        {
            return new ProgressMessageTransactionUploadFailedPermanentlyAttrib();
        }
      
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Shared metadata object, created when the nested class first initializes; every matching
         * _GetType call returns this one reference.
         */
        public final static ProgressMessageTransactionUploadFailedPermanentlyAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Constructor that takes an identifier instead of a path; it delegates to the base and formats
     * no resource text.
     */
    public ProgressMessageTransactionUploadFailedPermanently(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

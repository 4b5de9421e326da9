/*
 * Reports that undoing the checkout of a repository file failed, with a caller-supplied reason.
 * The constructor fills the "UndoCheckOutFailed" resource template with the path and the reason,
 * in that order, and stores the unindented result. The nested Attrib class describes the
 * two-string constructor and the type names. _GetType returns that shared description only for
 * exact instances of this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageUndoCheckOutFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageUndoCheckOutFailed(String repositoryFile, String reason)
    {
        // Base argument 1 matches the other failure messages, unlike the 0 passed by the
        // successful undo-checkout message.
        super(1);
        // The argument order matters: the template's first slot receives the path and its second
        // slot receives the reason text.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("UndoCheckOutFailed"), repositoryFile, reason);
    }

    /**
     * Cached Class reference, resolved lazily on the first call to _GetType.
     */
    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageUndoCheckOutFailed.thisClass == null)
        {
            ProgressMessageUndoCheckOutFailed.thisClass = Class.forName("FenvaNex.ProgressMessageUndoCheckOutFailed");
        }
        // Compares the runtime class with the cached one by reference, so any subclass instance
        // fails the test.
        boolean IsRuntimeType = ProgressMessageUndoCheckOutFailed.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageUndoCheckOutFailedAttrib._INSTANCE : null;
    }

    public static class ProgressMessageUndoCheckOutFailedAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageUndoCheckOutFailedAttrib()
        {

        }

        public void createMethodData()
        {

        }

        public void createConstructorData()
        {
            // Three slots hold the path at position 1 and the reason at position 2, with index 0
            // left unset.
            ParameterInfo[] parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = createParameterInfo("repositoryFile", "System.String", 1,0);
            parameterInfos[2] = createParameterInfo("reason", "System.String", 2,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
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
            addTypeData("FenvaNex.ProgressMessageUndoCheckOutFailed", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageUndoCheckOutFailedAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageUndoCheckOutFailedAttrib createClass()
        {
            return new ProgressMessageUndoCheckOutFailedAttrib();
        }
        
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once, through createClass and the empty constructor, when the nested class
         * initializes; _GetType returns this same object.
         */
        public final static ProgressMessageUndoCheckOutFailedAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Only passes the identifier to the base constructor; no path or reason is formatted on this
     * path.
     */
    public ProgressMessageUndoCheckOutFailed(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

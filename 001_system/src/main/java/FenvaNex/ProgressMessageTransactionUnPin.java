/*
 * Builds a progress line saying that a repository folder is being unpinned. The wording comes from
 * the "TransactionUnPin" entry of the progress-message resources, with the folder filled in. The
 * text is fixed once, in the constructor, by writing _formatString. The nested Attrib class
 * describes the type and its one-string constructor to the clr type-info layer, and _GetType hands
 * out that description's shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionUnPin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageTransactionUnPin(String repositoryFolder)
    {
        // Passes 0 to the base constructor, as the undelete and undo-checkout messages do; the
        // failure messages pass 1 and the retry message passes 2.
        super(0);
        //_formatString is indented by four spaces
        this._formatString = (("    "+StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionUnPin"), repositoryFolder)));
    }

    /**
     * Holds the Class object for this type; it stays null until the first _GetType call resolves
     * it by name, and later calls reuse it.
     */
    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageTransactionUnPin.thisClass == null)
        {
            // The literal must match this class's package and simple name exactly, or the first
            // call throws ClassNotFoundException.
            ProgressMessageTransactionUnPin.thisClass = Class.forName("FenvaNex.ProgressMessageTransactionUnPin");
        }
        boolean IsRuntimeType = ProgressMessageTransactionUnPin.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageTransactionUnPinAttrib._INSTANCE : null;
    }

    public static class ProgressMessageTransactionUnPinAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageTransactionUnPinAttrib()
        {

        }

        public void createMethodData() {}

        public void createConstructorData()
        {
            // Each parameter sits at the index given as its position to createParameterInfo, so
            // slot 0 stays unset and the array is one longer than the parameter count.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("repositoryFolder", "System.String", 1,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageTransactionUnPin", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageTransactionUnPinAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageTransactionUnPinAttrib createClass()
        {
            return new ProgressMessageTransactionUnPinAttrib();
        }
        
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once, when the nested class initializes, through createClass and the no-argument
         * constructor; _GetType returns this same object every time.
         */
        public final static ProgressMessageTransactionUnPinAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Passes the identifier straight to the base class and never sets _formatString, unlike the
     * folder constructor.
     */
    public ProgressMessageTransactionUnPin(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

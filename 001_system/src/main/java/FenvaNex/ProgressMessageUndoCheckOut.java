/*
 * Forms the progress line for undoing the checkout of a repository file. The constructor fills the
 * "UndoCheckOut" resource template with the file path and stores the text, unindented, in
 * _formatString. The nested Attrib class describes the type and its single-string constructor.
 * _GetType supplies that description's shared instance, and only for exact instances of this
 * class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageUndoCheckOut extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageUndoCheckOut(String repositoryFile)
    {
        // Passes base argument 0, matching the unpin and undelete messages.
        super(0);
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("UndoCheckOut"), repositoryFile);
    }

    /**
     * Starts null; the first _GetType call sets it through Class.forName.
     */
    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageUndoCheckOut.thisClass == null)
        {
            // The package and class name in this string must match the declared class, or the
            // lookup throws.
            ProgressMessageUndoCheckOut.thisClass = Class.forName("FenvaNex.ProgressMessageUndoCheckOut");
        }
        boolean IsRuntimeType = ProgressMessageUndoCheckOut.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageUndoCheckOutAttrib._INSTANCE : null;
    }

    public static class ProgressMessageUndoCheckOutAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageUndoCheckOutAttrib()
        {

        }

        public void createMethodData(){}

        public void createConstructorData()
        {
            // One parameter at position 1 needs an array of length 2; index 0 is left unassigned.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("repositoryFile", "System.String", 1,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData(){}

        public void createEventData(){}

        public void createFieldData(){}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageUndoCheckOut", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageUndoCheckOutAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageUndoCheckOutAttrib createClass()
        {
            return new ProgressMessageUndoCheckOutAttrib();
        }
      
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Single metadata object, built on initialization of the nested class and returned from
         * _GetType.
         */
        public final static ProgressMessageUndoCheckOutAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Delegates the identifier to the base class without producing any message text.
     */
    public ProgressMessageUndoCheckOut(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

/*
 * Produces the progress line for undeleting a repository file or folder. The constructor looks up
 * the "TransactionUndelete" resource template, fills in the path, and stores the indented result
 * in _formatString. Type metadata lives in the nested Attrib class. Its createConstructorData
 * records the single string parameter, createTypeData records the type and namespace names, and
 * _GetType returns its shared _INSTANCE only for exact instances of this class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionUndelete extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public ProgressMessageTransactionUndelete(String repositoryFileOrFolder)
    {
        // Uses the same base argument, 0, as the unpin message, so the two are handled alike by
        // ProgressMessage.
        super(0);
        //_formatString is indented by four spaces
        this._formatString = (("    "+StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionUndelete"), repositoryFileOrFolder)));
    }

    /**
     * Filled lazily by _GetType and kept for the life of the class, so Class.forName runs at most
     * once per successful lookup.
     */
    private static Class thisClass;
    // Type info is only reported for this exact class, not for subclasses
    public Type _GetType() throws ClassNotFoundException
    {
        if (ProgressMessageTransactionUndelete.thisClass == null)
        {
            // Renaming or moving the class without updating this string makes the lookup fail with
            // ClassNotFoundException on first use.
            ProgressMessageTransactionUndelete.thisClass = Class.forName("FenvaNex.ProgressMessageTransactionUndelete");
        }
        boolean IsRuntimeType = ProgressMessageTransactionUndelete.thisClass == this.getClass();
        return IsRuntimeType ? ProgressMessageTransactionUndeleteAttrib._INSTANCE : null;
    }

    public static class ProgressMessageTransactionUndeleteAttrib extends TypeInfo implements Cloneable
    {
        public ProgressMessageTransactionUndeleteAttrib()
        {

        }

        public void createMethodData(){}

        public void createConstructorData()
        {
            // Length 2 gives room for the one parameter at position 1; index 0 is never assigned
            // here.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1,0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.ProgressMessageTransactionUndelete", "FenvaNex", 0x100001, null);
        }

        public ProgressMessageTransactionUndeleteAttrib(ITypeable UniqueIdentifier)
        {
            super(UniqueIdentifier);
        }

        public static ProgressMessageTransactionUndeleteAttrib createClass()
        {
            return new ProgressMessageTransactionUndeleteAttrib();
        }
        
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * This singleton is the value of _GetType; building it calls createClass, which uses the
         * empty constructor instead of the ITypeable one.
         */
        public final static ProgressMessageTransactionUndeleteAttrib _INSTANCE = createClass();
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Used when the object is built from an identifier; no resource text is looked up on this
     * path.
     */
    public ProgressMessageTransactionUndelete(ITypeable UniqueIdentifier)
    {
        super(UniqueIdentifier);
    }
}

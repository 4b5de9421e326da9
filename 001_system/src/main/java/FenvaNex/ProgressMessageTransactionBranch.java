/*
 * Builds the progress message for a branch within a transaction, paired with a nested TypeInfo
 * descriptor. The constructor formats the "TransactionBranch" resource text with repositoryFolder
 * and prefixes four spaces, matching the indentation used by TransactionAdd. It passes level 0 to
 * ProgressMessage. _GetType caches this Class and returns the shared descriptor instance only for
 * exact instances.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionBranch extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Assigned by the first _GetType call; later calls skip Class.forName.
     */
    private static Class thisClass;

    public ProgressMessageTransactionBranch ( java.lang.String repositoryFolder )
    {
        super(0);
        // The folder is substituted first, then the four-space prefix is added. If the formatted
        // text is T, the stored string is four spaces followed by T.
        this._formatString = StringStaticWrapper.Concat(    "    ",StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionBranch"), repositoryFolder));
    }




      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageTransactionBranch");
        }

        // Comparing Class identity means a subclass instance gets null instead of this descriptor.
        return thisClass == getClass() ? ProgressMessageTransactionBranchAttrib._INSTANCE : null;
    }
        
          public ProgressMessageTransactionBranch(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageTransactionBranchAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * Single descriptor instance, built when the nested class initialises.
         */
        public static final ProgressMessageTransactionBranchAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageTransactionBranchAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            ParameterInfo[] parametersInfo = new ParameterInfo[2];
            // Only slot 1 is set, with position 1, describing repositoryFolder.
            parametersInfo[1] = createParameterInfo("repositoryFolder", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parametersInfo);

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
            addTypeData("FenvaNex.ProgressMessageTransactionBranch", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageTransactionBranchAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageTransactionBranchAttrib();
        }

        public ProgressMessageTransactionBranchAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

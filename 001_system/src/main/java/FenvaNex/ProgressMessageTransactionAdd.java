/*
 * Builds the progress message for a file or folder added within a transaction, and pairs it with a
 * nested TypeInfo descriptor. The constructor formats the "TransactionAdd" resource text with
 * repositoryFileOrFolder and prefixes four spaces. It passes level 0 to ProgressMessage. _GetType
 * caches this Class and returns the shared descriptor only for exact instances of the class.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionAdd extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Assigned lazily on the first _GetType call and reused afterwards.
     */
    private static Class thisClass;

    public ProgressMessageTransactionAdd ( java.lang.String repositoryFileOrFolder )
    {
        super(0);
        // Formatting runs first and concatenation second. For any formatted text T, _formatString
        // becomes four spaces followed by T, indenting the line relative to unprefixed messages
        // such as TransactionBegin.
        this._formatString = StringStaticWrapper.Concat(    "    ",StringStaticWrapper.Format(Resources.ProgressMessages.GetString("TransactionAdd"), repositoryFileOrFolder));
    }

      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageTransactionAdd");
        }

        // Identity comparison: the descriptor for an exact instance, null for a subclass.
        return thisClass == getClass() ? ProgressMessageTransactionAddAttrib._INSTANCE : null;
    }
        
          public ProgressMessageTransactionAdd(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageTransactionAddAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * A single descriptor is created through the static factory when the nested class
         * initialises.
         */
        public static final ProgressMessageTransactionAddAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageTransactionAddAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            ParameterInfo[] parametersInfo = new ParameterInfo[2];
            // Slot 1 and position 1 describe repositoryFileOrFolder; slot 0 is not assigned.
            parametersInfo[1] = createParameterInfo("repositoryFileOrFolder", "System.String", 1, 0);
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
            addTypeData("FenvaNex.ProgressMessageTransactionAdd", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageTransactionAddAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageTransactionAddAttrib();
        }

        public ProgressMessageTransactionAddAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

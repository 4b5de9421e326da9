/*
 * Defines the progress message reporting that a transaction was aborted, together with a nested
 * TypeInfo descriptor. The no-argument constructor passes level 1 to ProgressMessage and stores
 * the "TransactionAborted" resource text in _formatString. _GetType loads and caches the Class on
 * first call, then returns the descriptor singleton for exact instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionAborted extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Cached Class reference, set once by _GetType and shared across instances.
     */
    private static Class thisClass;

    public ProgressMessageTransactionAborted ()
    {
        // Level 1 differs from the level 0 of the begin messages. Its effect is defined by
        // ProgressMessage.
        super(1);
        // The resource text is taken unchanged, with no arguments substituted into it.
        this._formatString = Resources.ProgressMessages.GetString("TransactionAborted");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageTransactionAborted");
        }

        // A subclass instance fails the identity comparison and receives null.
        return thisClass == getClass() ? ProgressMessageTransactionAbortedAttrib._INSTANCE : null;
    }
        
          public ProgressMessageTransactionAborted(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageTransactionAbortedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * Built at class initialisation; every successful _GetType call returns this same object.
         */
        public static final ProgressMessageTransactionAbortedAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageTransactionAbortedAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            // The parameter array is empty, matching the constructor that takes no arguments.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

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
            addTypeData("FenvaNex.ProgressMessageTransactionAborted", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageTransactionAbortedAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageTransactionAbortedAttrib();
        }

        public ProgressMessageTransactionAbortedAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

/*
 * Defines the progress message for a failure to begin a transaction, together with a nested
 * TypeInfo descriptor. The no-argument constructor passes level 1 to ProgressMessage and stores
 * the "TransactionBeginTxFailed" resource text in _formatString. _GetType caches the Class and
 * returns the descriptor singleton for exact instances. The nested class is declared before the
 * ITypeable constructor, which has no effect in Java.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionBeginTxFailed extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Cached Class reference, set on the first _GetType call.
     */
    private static Class thisClass;

    public ProgressMessageTransactionBeginTxFailed ()
    {
        // Level 1 is used here, the same level as TransactionAborted and a different one from the
        // begin messages.
        super(1);
        this._formatString = Resources.ProgressMessages.GetString("TransactionBeginTxFailed");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageTransactionBeginTxFailed");
        }

        // The descriptor comes back only when the runtime class is exactly this one; otherwise the
        // result is null.
        return thisClass == getClass() ? ProgressMessageTransactionBeginTxFailedAttrib._INSTANCE : null;
    }
        
	public static class ProgressMessageTransactionBeginTxFailedAttrib extends TypeInfo implements Cloneable
	{
	        public static final long serialVersionUID = 13303790l;
	        public static final long versionSignature = 1355918497l;
	        /**
	         * Created through the static factory when the nested class initialises.
	         */
	        public static final ProgressMessageTransactionBeginTxFailedAttrib _INSTANCE = __CreateClass__0x00000000();

	        public ProgressMessageTransactionBeginTxFailedAttrib()
	        {

	        }

	        public void createMethodData()
	        {

	        }
	        public void createConstructorData()
	        {
	              Object methodInfo = null;
	            // Registers a constructor entry with an empty one-slot parameter array.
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
	            addTypeData("FenvaNex.ProgressMessageTransactionBeginTxFailed", "FenvaNex", 1048577, null);
	        }
	        
	        public static ProgressMessageTransactionBeginTxFailedAttrib __CreateClass__0x00000000()
	        {
	            return new ProgressMessageTransactionBeginTxFailedAttrib();
	        }

	        public ProgressMessageTransactionBeginTxFailedAttrib(ITypeable typeable)
	        {
	            super(typeable);
	        }

	}

	      /**
	       * Forwards to the ProgressMessage constructor that takes an ITypeable and sets no
	       * _formatString here.
	       */
	      public ProgressMessageTransactionBeginTxFailed(ITypeable typeable)
	{
	    super(typeable);
	}

}

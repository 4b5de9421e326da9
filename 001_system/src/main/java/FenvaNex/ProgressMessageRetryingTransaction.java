/*
 * Defines the progress message announcing that a transaction is being retried, plus a nested
 * TypeInfo descriptor. The constructor passes level 2 to ProgressMessage, unlike the level 0 used
 * by begin and refresh messages, and stores the "RetryingTransaction" resource text in
 * _formatString. _GetType caches this Class and returns the descriptor singleton for exact
 * instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageRetryingTransaction extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Lazily assigned by _GetType on its first call and kept for the life of the class.
     */
    private static Class thisClass;

    public ProgressMessageRetryingTransaction ()
    {
        // Level 2 is handed to the base class. What that level means is decided by
        // ProgressMessage, not here.
        super(2);
        this._formatString = Resources.ProgressMessages.GetString("RetryingTransaction");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageRetryingTransaction");
        }

        // The identity test keeps subclasses from being reported with this class's descriptor;
        // they receive null.
        return thisClass == getClass() ? ProgressMessageRetryingTransactionAttrib._INSTANCE : null;
    }
        
          public ProgressMessageRetryingTransaction(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageRetryingTransactionAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * One shared descriptor is created at class initialisation through the static factory.
         */
        public static final ProgressMessageRetryingTransactionAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageRetryingTransactionAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            // The constructor entry is registered with an empty one-slot parameter array, since no
            // arguments are taken.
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
            addTypeData("FenvaNex.ProgressMessageRetryingTransaction", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageRetryingTransactionAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageRetryingTransactionAttrib();
        }

        public ProgressMessageRetryingTransactionAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

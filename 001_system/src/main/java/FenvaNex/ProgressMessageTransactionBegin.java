/*
 * Defines the progress message that marks the start of a transaction, together with a nested
 * TypeInfo descriptor. The no-argument constructor passes level 0 to ProgressMessage and stores
 * the "TransactionBegin" resource text in _formatString without indentation. _GetType caches the
 * Class on first use and returns the descriptor singleton for exact instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageTransactionBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Holds the Class found by name in _GetType. It is looked up again only while still null.
     */
    private static Class thisClass;

    public ProgressMessageTransactionBegin ()
    {
        super(0);
        // There is no leading indent here, whereas the add and branch messages prefix four spaces
        // to their text.
        this._formatString = Resources.ProgressMessages.GetString("TransactionBegin");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageTransactionBegin");
        }

        // Subclasses receive null because getClass() no longer equals the cached class.
        return thisClass == getClass() ? ProgressMessageTransactionBeginAttrib._INSTANCE : null;
    }
        
          public ProgressMessageTransactionBegin(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageTransactionBeginAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * The descriptor is created once at class initialisation and shared by all callers.
         */
        public static final ProgressMessageTransactionBeginAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageTransactionBeginAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            // The one-slot parameter array stays empty, since no arguments are taken.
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
            addTypeData("FenvaNex.ProgressMessageTransactionBegin", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageTransactionBeginAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageTransactionBeginAttrib();
        }

        public ProgressMessageTransactionBeginAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

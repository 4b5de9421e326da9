/*
 * Defines the progress message shown when a refresh begins, together with a nested TypeInfo
 * descriptor for it. The no-argument constructor passes level 0 to ProgressMessage and copies the
 * "RefreshBegin" resource text into _formatString. _GetType returns the descriptor singleton only
 * for exact instances of this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageRefreshBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Holds the Class that is looked up by name on the first _GetType call. Later calls reuse it
     * instead of looking it up again.
     */
    private static Class thisClass;

    public ProgressMessageRefreshBegin ()
    {
        super(0);
        // No formatting is applied here, so the resource text is stored exactly as it is returned.
        this._formatString = Resources.ProgressMessages.GetString("RefreshBegin");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageRefreshBegin");
        }

        // Returns null when called on a subclass, because the cached class is compared by identity
        // with getClass().
        return thisClass == getClass() ? ProgressMessageRefreshBeginAttrib._INSTANCE : null;
    }
        
          public ProgressMessageRefreshBegin(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageRefreshBeginAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * Built once at class initialisation and returned by every _GetType call on an exact
         * instance.
         */
        public static final ProgressMessageRefreshBeginAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageRefreshBeginAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            // The array has one slot and no entries, since this constructor takes no arguments.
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
            addTypeData("FenvaNex.ProgressMessageRefreshBegin", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageRefreshBeginAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageRefreshBeginAttrib();
        }

        public ProgressMessageRefreshBeginAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

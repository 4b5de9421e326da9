/*
 * Defines the progress message shown when a refresh ends, along with a nested TypeInfo that
 * describes the type. The no-argument constructor passes level 0 to ProgressMessage and stores the
 * "RefreshEnd" resource text unchanged in _formatString. _GetType caches the Class on first use
 * and returns the shared descriptor instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageRefreshEnd extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * This static field is written only once it is null, so Class.forName runs at most once for
     * this type after the first successful lookup.
     */
    private static Class thisClass;

    public ProgressMessageRefreshEnd ()
    {
        super(0);
        // The text comes straight from the resource lookup, with no arguments substituted into it.
        this._formatString = Resources.ProgressMessages.GetString("RefreshEnd");
    }



      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageRefreshEnd");
        }

        // Exact class match yields _INSTANCE, and any subclass yields null.
        return thisClass == getClass() ? ProgressMessageRefreshEndAttrib._INSTANCE : null;
    }
        
          public ProgressMessageRefreshEnd(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageRefreshEndAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        /**
         * This single descriptor is created through __CreateClass__0x00000000 when the nested
         * class loads.
         */
        public static final ProgressMessageRefreshEndAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageRefreshEndAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            // An empty one-slot array is registered, matching the argument-free constructor.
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
            addTypeData("FenvaNex.ProgressMessageRefreshEnd", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageRefreshEndAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageRefreshEndAttrib();
        }

        public ProgressMessageRefreshEndAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

/*
 * Wraps an arbitrary caller-supplied string as a progress message at a caller-chosen level. A
 * nested TypeInfo describes the type. Unlike the resource-based messages, the constructor takes
 * both the text and the level from its arguments, so nothing is looked up or formatted. _GetType
 * caches the Class and returns the shared descriptor for exact instances.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageSimpleString extends ProgressMessage implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790l;

    public static final long versionSignature = 1355918497l;

    /**
     * Filled by the first _GetType call and reused by later ones.
     */
    private static Class thisClass;

    public ProgressMessageSimpleString ( java.lang.String msg, int level )
    {
        // level reaches ProgressMessage exactly as given, with no range check made here.
        super(level);
        // msg is assigned directly to _formatString, so a null msg is stored as null.
        this._formatString = msg;
    }


      public Type _GetType() throws ClassNotFoundException
    {

        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.ProgressMessageSimpleString");
        }

        // Only an exact instance gets _INSTANCE; getClass() on a subclass differs, so the result
        // is null.
        return thisClass == getClass() ? ProgressMessageSimpleStringAttrib._INSTANCE : null;
    }
        
          public ProgressMessageSimpleString(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ProgressMessageSimpleStringAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790l;
        public static final long versionSignature = 1355918497l;
        public static final ProgressMessageSimpleStringAttrib _INSTANCE = __CreateClass__0x00000000();

        public ProgressMessageSimpleStringAttrib()
        {

        }

        public void createMethodData()
        {

        }
        public void createConstructorData()
        {
              Object methodInfo = null;
            ParameterInfo[] parametersInfo = new ParameterInfo[3];
            parametersInfo[1] = createParameterInfo("msg", "System.String", 1, 0);
            // The descriptor records level under the type name
            // FenvaNex.ProgressMessage+MessageLevel, while the Java constructor receives it as an
            // int. Positions 1 and 2 match array slots 1 and 2.
            parametersInfo[2] = createParameterInfo("level", "FenvaNex.ProgressMessage+MessageLevel", 2, 0);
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
            addTypeData("FenvaNex.ProgressMessageSimpleString", "FenvaNex", 1048577, null);
        }
        
        public static ProgressMessageSimpleStringAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageSimpleStringAttrib();
        }

        public ProgressMessageSimpleStringAttrib(ITypeable typeable)
        {
            super(typeable);
        }

    }

}

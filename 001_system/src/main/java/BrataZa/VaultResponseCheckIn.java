/*
 * Response type that keeps everything from VaultResponseAddFile and adds only constructors plus
 * runtime type metadata. _GetType caches this class after one Class.forName lookup and returns the
 * shared VaultResponseCheckInAttrib only when the instance's class is exactly this one. That
 * nested TypeInfo records the type name and the no-argument and nStatus constructors, and leaves
 * method, property, event and field data empty.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseCheckIn extends VaultResponseAddFile
    implements Serializable, Cloneable, ITypeableImplementable
{
    public VaultResponseCheckIn() {}
    public VaultResponseCheckIn(int nStatus)
    {
        super(nStatus);
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * The string lookup runs only while thisClass is still null, so later calls skip
     * Class.forName; a ClassNotFoundException means the string no longer names a real class.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseCheckIn");
        // type info is only reported for this exact class, not for subclasses
        return thisClass != getClass() ? null : VaultResponseCheckInAttrib._INSTANCE;
    }
    public VaultResponseCheckIn(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public static class VaultResponseCheckInAttrib extends TypeInfo implements Cloneable
    {
        public VaultResponseCheckInAttrib() {}
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created eagerly by the static factory when the nested class initialises, so every
         * exact-class instance reports this same metadata object.
         */
        public static final VaultResponseCheckInAttrib _INSTANCE = __CreateClass__0x00000000();

        public void createMethodData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.VaultResponseCheckIn", "BrataZa", 1056769, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createConstructorData()
        {
            Object pMethodBinding = null;
            Object pReturnType = null;

            // A one-slot array with a null entry stands for the no-argument constructor; the next
            // call adds nStatus at slot 1, matching its position argument.
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[1]);
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[]
            		{
            	        null, 
            	        createParameterInfo("nStatus", "System.Int32", 1, 0)
            	});
        }

        public static VaultResponseCheckInAttrib __CreateClass__0x00000000()
        {
            return new VaultResponseCheckInAttrib();
        }

        public VaultResponseCheckInAttrib(ITypeable iTypeable)
        {
            super(iTypeable);
        }
    }
}

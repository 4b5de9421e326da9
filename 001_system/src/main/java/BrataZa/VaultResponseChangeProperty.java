/*
 * Response type that adds no state of its own to VaultResponseShare, only constructors and runtime
 * type metadata. _GetType looks up this class through Class.forName once and caches it. For an
 * instance of exactly this class it returns the shared VaultResponseChangePropertyAttrib, which
 * records the type and its two value-setting constructors through TypeInfo's add* calls; its
 * event, property, method and field callbacks add nothing.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseChangeProperty extends VaultResponseShare
    implements Serializable, Cloneable, ITypeableImplementable
{
    public VaultResponseChangeProperty() {}
    public VaultResponseChangeProperty(int nStatus)
    {
        super(nStatus);
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * The class is looked up by its string name only on the first call and kept in thisClass; if
     * that string no longer names a real class, the call throws ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseChangeProperty");
        // type info is only reported for this exact class, not for subclasses
        return thisClass != getClass() ? null : VaultResponseChangePropertyAttrib._INSTANCE;
    }
    public VaultResponseChangeProperty(ITypeable iTypeable)
    {
        super(iTypeable);
    }
    
    public static class VaultResponseChangePropertyAttrib extends TypeInfo implements Cloneable
    {
        public VaultResponseChangePropertyAttrib() {}
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final VaultResponseChangePropertyAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultResponseChangeProperty", "BrataZa", 1056769, null);
        }
        
        public void createEventData()
        {
        }
        
        public void createPropertyData()
        {
        }
        
        public void createMethodData()
        {
        }
        
        public void createFieldData()
        {
        }
        
        public void createConstructorData()
        {
            Object pMethodBinding = null;
            Object pReturnType = null;
            
            // Slot 0 of each ParameterInfo array is left null and parameters begin at slot 1 with
            // position 1, so the no-argument constructor is a one-slot array and the nStatus
            // constructor a two-slot one.
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[1]);
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[]
            		{
            	        null, 
            	        createParameterInfo("nStatus", "System.Int32", 1, 0)
            	});
        }
        
        public static VaultResponseChangePropertyAttrib __CreateClass__0x00000000()
        {
            return new VaultResponseChangePropertyAttrib();
        }

        public VaultResponseChangePropertyAttrib(ITypeable iTypeable)
        {
            super(iTypeable);
        }
    }
}

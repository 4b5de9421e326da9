/*
 * Produces a progress message whose text is the resource string under key
 * GetLatestVersionFailedTooManyTimes, taken with no arguments and held in the inherited
 * _formatString. A nested TypeInfo subclass holds the clr type description: the type name, the
 * namespace and a parameterless constructor. Its single instance is what _GetType returns for an
 * object of exactly this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionFailedTooManyTimes extends ProgressMessage implements Cloneable, ITypeableImplementable 
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    private static Class thisClass;
    
    public ProgressMessageGetLatestVersionFailedTooManyTimes() 
    {
        // Passes 1 to the ProgressMessage constructor, the same value the Exception and FileFailed
        // messages use, and stores the resource text without formatting.
        super(1);
        _formatString = Resources.ProgressMessages.GetString("GetLatestVersionFailedTooManyTimes");
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            // The first call resolves the class by name and stores it in the shared static field,
            // which the identity check below then compares against.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionFailedTooManyTimes");
        }
        // type info is only given for this exact class, not for subclasses
        return (thisClass != this.getClass() ? false : true) ? ProgressMessageGetLatestVersionFailedTooManyTimesAttrib._INSTANCE : null;
    }
    
    public ProgressMessageGetLatestVersionFailedTooManyTimes(ITypeable typeable) 
    {
        super(typeable);
    }
    
    public static class ProgressMessageGetLatestVersionFailedTooManyTimesAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
        public static final ProgressMessageGetLatestVersionFailedTooManyTimesAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public ProgressMessageGetLatestVersionFailedTooManyTimesAttrib() {}
        
        /**
         * No methods, properties, events or fields are registered; only constructor data and type
         * data are filled in.
         */
        public void createMethodData() 
        {
        }

        
        public void createConstructorData() 
        {
            ParameterInfo[] params = null;
            
            // The parameter count is zero, so the array is a single null slot at index 0.
            params = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, params);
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
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionFailedTooManyTimes", "FenvaNex", 1048577, null);
        }

        
        public ProgressMessageGetLatestVersionFailedTooManyTimesAttrib(ITypeable assemblytypeable) 
        {
            super(assemblytypeable);
        }

        public static ProgressMessageGetLatestVersionFailedTooManyTimesAttrib __CreateClass__0x00000000()
        {
            return new ProgressMessageGetLatestVersionFailedTooManyTimesAttrib();
        }
        
    }    
}

/*
 * An exception carrying only a message string, which it hands to system.Exception; it adds no
 * fields or methods. The nested descriptor records the single message constructor. _GetType
 * returns that descriptor only when the object is an exact UsageException.
 */
package TelnoVan;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UsageException extends system.Exception implements Cloneable, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * s goes straight to the base exception constructor.
     */
    public UsageException(String s)
    {
        super(s);
    }
    
    /**
     * Caches the class lookup. A subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.UsageException");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          UsageExceptionAttrib._INSTANCE : null;
        
    }
    public static class UsageExceptionAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final UsageExceptionAttrib _INSTANCE = createInstance();
        
        public UsageExceptionAttrib()
        {
            super();
        }
        
        public void createMethodData()
        {
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = null;
            {
                // The recorded parameter "s" is System.String at index 1, after the null return
                // slot.
                ParameterInfo[] _params = {null, createParameterInfo("s", "System.String", 1, 0)};
                ctorParams = _params;
            }
            this.addConstructorData(".ctor", 6278, 
              0, null, null, ctorParams);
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
            // The third argument, 1048576, is the same value ZipItem uses, while the other
            // TelnoVan types here pass 1048577.
            this.addTypeData("TelnoVan.UsageException", "vault", 1048576, null);
        }
        
        public UsageExceptionAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static UsageExceptionAttrib createInstance()
        {
            return new UsageExceptionAttrib();
        }
    }
    
    /**
     * Built from an ITypeable, with no message string set here.
     */
    public UsageException(ITypeable i)
    {
        super(i);
    }
}

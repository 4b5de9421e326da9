/*
 * Exception type whose constructors pass message, inner cause or serialized state to
 * SystemException. A nested TypeInfo subclass describes its four non-ITypeable constructors for
 * reflection. _GetType caches the class loaded by name and returns the shared descriptor only for
 * an exact class match. This class is not final, so a subclass instance gets null from _GetType.
 * Method, property, event and field data are left empty.
 */
package system.Security;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;
import system.Type;

public class VerificationException
  extends SystemException
  implements Serializable, Cloneable, ITypeableImplementable {

   public VerificationException(final ITypeable typeable) {
    super(typeable);
   }

   public VerificationException() {
   }

   public VerificationException(final String message) {
    super(message);
   }

   /**
    * Deserialization constructor. The context is cloned before it reaches SystemException, so the
    * superclass gets its own copy. A null context throws NullPointerException from the __Clone__
    * call.
    */
   protected   VerificationException(SerializationInfo info, StreamingContext context) {

            super(info, (StreamingContext)context.__Clone__());

   }

   public VerificationException(final String message, final Throwable inner) {
    super(message, inner);
   }

  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;
  public  Type _GetType() throws ClassNotFoundException 
  {
    if (thisClass == null)
      thisClass = Class.forName("system.Security.VerificationException");
     
    // For an instance of a subclass, getClass differs from thisClass and the result is null.
    boolean instanceOf = (thisClass == getClass() ? true : false);
    
    return (instanceOf ? VerificationExceptionAttrib._INSTANCE : null);
  }


  public static class VerificationExceptionAttrib 
          extends TypeInfo
          implements Cloneable
  {
     
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

    /**
     * Created once when the nested class initializes and shared by every _GetType call.
     */
    public static final VerificationExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public VerificationExceptionAttrib()
    {

    }

    public VerificationExceptionAttrib(final ITypeable typeable)
    {
        super(typeable);
    }

    public void createMethodData() 
    {
    
    }
     
    public void createTypeData() {

        int flags = 1056769;


        addTypeData("System.Security.VerificationException", "corlib", flags, null);

    }
  
    /**
     * Entries are registered in the order default, message, info plus context, then message plus
     * inner. Each parameter array has one more slot than the constructor has parameters. Slot 0
     * stays null, and each parameter sits at the slot equal to the position passed to
     * createParameterInfo.
     */
    public void createConstructorData() 
    {
        int flags = 6278;
        ParameterInfo[] p;

        
        //defaultConstructor
                
        p = new ParameterInfo[1];
        addConstructorData(".ctor", flags, 0, null, null, p);
        

        //message constructor
        
        p = new ParameterInfo[2];
        p[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
        
        // The serialization constructor, which is protected in Java, is registered with a
        // different flag value.
        flags = 6276;
        
        p = new ParameterInfo[3];
        p[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
        p[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
                
        // Restores the flag value used by the other entries. Without this reset, the message plus
        // inner entry would inherit the serialization constructor's value.
        flags = 6278;
        
        p = new ParameterInfo[3];
        p[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
        p[2] = TypeInfo.createParameterInfo("inner", "System.Exception", 2, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);

        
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




    /**
     * Factory used only to initialize _INSTANCE. It returns a new descriptor whose fields are all
     * defaults.
     */
    public static VerificationExceptionAttrib __CreateClass__0x00000000() 
    {
    
        return new VerificationExceptionAttrib();
    }



  }

}

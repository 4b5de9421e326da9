/*
 * Exception type for syntax errors. Two of its constructors build the message from a localized
 * template, a boxed line number and an optional detail string. The others pass a message, an inner
 * cause or serialized state straight to SystemException. A nested TypeInfo subclass lists all six
 * non-ITypeable constructors for reflection, in the same order they appear in Java. _GetType
 * returns the cached shared descriptor when the class matches exactly, which always holds because
 * the class is final.
 */
package system.Security;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.SystemException;
import system.Type;

import unnamed.Locale;

public final class  XmlSyntaxException
  extends SystemException
  implements Serializable, Cloneable, ITypeableImplementable {

   public XmlSyntaxException(final ITypeable typeable) {
    super(typeable);
   }

   public XmlSyntaxException() {
   }

   public XmlSyntaxException(final int lineNumber) {
    super(
                    StringStaticWrapper.Format(
                        Locale.GetText("Invalid syntax on line {0}."),
                        Boxer.Box(lineNumber)
                    )
                );
   }

   public XmlSyntaxException(final int lineNumber, final String message) {
    super(
                    StringStaticWrapper.Format(
                        Locale.GetText("Invalid syntax on line {0} - {1}."),
                        Boxer.Box(lineNumber),
                        message
                    )
                );
   }

   public XmlSyntaxException(final String message) {
    super(message);
   }

   public XmlSyntaxException(final String message, final Throwable inner) {
    super(message, inner);
   }

   /**
    * Unlike the same constructor in VerificationException, this one is public. It still clones the
    * context before the call to super, and a null context throws NullPointerException.
    */
   public  XmlSyntaxException(SerializationInfo info, StreamingContext context) {

            super(info, (StreamingContext)context.__Clone__());

   }

  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;
  public  Type _GetType() throws ClassNotFoundException 
  {
    if (thisClass == null)
      thisClass = Class.forName("system.Security.XmlSyntaxException");
     
    boolean instanceOf = (thisClass == getClass() ? true : false);
    
    // Because the class is final, every instance gets the shared descriptor rather than null.
    return (instanceOf ? XmlSyntaxExceptionAttrib._INSTANCE : null);
  }


  public static class XmlSyntaxExceptionAttrib 
          extends TypeInfo
          implements Cloneable
  {
     
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

    /**
     * Created once at nested class initialization and returned by every _GetType call.
     */
    public static final XmlSyntaxExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

    public XmlSyntaxExceptionAttrib()
    {

    }

    public XmlSyntaxExceptionAttrib(final ITypeable typeable)
    {
        super(typeable);
    }

    public void createMethodData() 
    {
    
    }
     
    public void createTypeData() {

        int flags = 1057025;

        addTypeData("System.Security.XmlSyntaxException", "corlib", flags, null);

    }
  
    /**
     * Each parameter array has one slot more than the constructor has parameters. Slot 0 stays
     * unused, and the position given to createParameterInfo matches the slot.
     */
    public void createConstructorData() 
    {
        int flags = 6278;
        ParameterInfo[] p;

        
        //defaultConstructor
                
        p = new ParameterInfo[1];
        addConstructorData(".ctor", flags, 0, null, null, p);
        

        
        //lineNumber constructor 
        
        p = new ParameterInfo[2];
        // The Java int parameter is described by its CLR type name, System.Int32.
        p[1] = TypeInfo.createParameterInfo("lineNumber", "System.Int32", 1, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
        
        
        //lineNumber + message constructor
        
        p = new ParameterInfo[3];
        p[1] = TypeInfo.createParameterInfo("lineNumber", "System.Int32", 1, 0);
        p[2] = TypeInfo.createParameterInfo("message", "System.String", 2, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
        
        
        //message constructor
        
        p = new ParameterInfo[2];
        p[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
        
        
        //message + inner exception constructor
        
        p = new ParameterInfo[3];
        p[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
        p[2] = TypeInfo.createParameterInfo("inner", "System.Exception", 2, 0);
        addConstructorData(".ctor", flags, 0, null, null, p);
        
        
        //info + context constructor
        
        flags = 6275;
        
        // The serialization entry is registered last. It uses a flag value set just before it,
        // which differs from the value shared by the five earlier entries.
        p = new ParameterInfo[3];
        p[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
        p[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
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
     * Used only to initialize _INSTANCE. It constructs a descriptor through the no-argument
     * constructor.
     */
    public static XmlSyntaxExceptionAttrib __CreateClass__0x00000000() 
    {
    
        return new XmlSyntaxExceptionAttrib();
    }



  }

  
}

/*
 * Abstract base on MarshalByRefObject that carries its own reflection descriptor, a nested
 * TypeInfo subclass. The descriptor registers type data for "System.ContextBoundObject" in
 * "corlib" and a single constructor entry. One shared descriptor is built when the nested class
 * initializes. _GetType hands it out only when the runtime class is exactly ContextBoundObject and
 * returns null otherwise.
 */
package system;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Proxies.RealProxy;

public abstract class ContextBoundObject extends MarshalByRefObject 
  implements Serializable, Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
	
   static public class ContextBoundObjectAttrib 
    extends TypeInfo
    implements Cloneable
  {

     public static final long serialVersionUID = 13303790L;
     public static final long versionSignature = 1355918497L;
     /**
      * Created through the static factory during class initialization, so every caller shares one
      * descriptor.
      */
     public static final ContextBoundObjectAttrib _INSTANCE = __CreateClass__0x00000000();

     public ContextBoundObjectAttrib() {}

     public void createMethodData()
     {
     }

     public void createConstructorData()
     {
      	// Registers one constructor whose one-element ParameterInfo array has a null entry.
      	addConstructorData(".ctor", 6276, 0, null, null, new ParameterInfo[1]);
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
     	addTypeData("System.ContextBoundObject", "corlib", 1056897, null);
     }

     public ContextBoundObjectAttrib(ITypeable typeable) { super(typeable); }

     public static ContextBoundObjectAttrib __CreateClass__0x00000000()
     {
     	return new ContextBoundObjectAttrib();
     }
  }
  
  private static Class thisClass  = null;
  public Type _GetType()throws ClassNotFoundException {
    // Resolves the Class by name once and caches it in a static field for later calls.
    if(thisClass == null) {
        thisClass = Class.forName("system.ContextBoundObject");
    }
    // The double negation reduces to an identity test: true only for the exact class, false for
    // subclasses.
    boolean fromClass = !(thisClass != getClass());   
    return fromClass ? ContextBoundObjectAttrib._INSTANCE : null;
  }

  protected ContextBoundObject() {};
  
  public ContextBoundObject(RealProxy proxy, boolean hasOverloaded) { super(proxy,hasOverloaded);}
  public ContextBoundObject(ITypeable typeable) { super(typeable); } 
  
}

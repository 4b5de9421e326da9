/*
 * Marker attribute plus a nested TypeInfo subclass that describes it for reflection. _GetType
 * loads this class by name once, caches it, and returns a shared descriptor only when the runtime
 * class matches exactly. The descriptor registers type data and one parameterless constructor, and
 * leaves method, property, event and field data empty. Its UnverifiableCodeAttribute method
 * answers queries about the attribute type's own AttributeUsageAttribute.
 */
package system.Security;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class UnverifiableCodeAttribute
  extends Attribute
  implements Cloneable, ITypeableImplementable
  {

   public UnverifiableCodeAttribute(final ITypeable typeable) {
    super(typeable);
   }

   public UnverifiableCodeAttribute() {
   }

  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  private static Class thisClass;
  /**
   * The class is final, so the exact-class test holds for every instance and the shared descriptor
   * is returned. A ClassNotFoundException from forName propagates to the caller.
   */
  public  Type _GetType() throws ClassNotFoundException 
  {
    if (thisClass == null)
      thisClass = Class.forName("system.Security.UnverifiableCodeAttribute");
     
    boolean instanceOf = (thisClass == getClass() ? true : false);
    
    return (instanceOf ? UnverifiableCodeAttributeAttrib._INSTANCE : null);
  }


  public static class UnverifiableCodeAttributeAttrib 
          extends TypeInfo
          implements Cloneable
  {
     
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

    /**
     * Built by the static factory when the nested class initializes. Every _GetType call returns
     * this same object.
     */
    public static final UnverifiableCodeAttributeAttrib _INSTANCE = __CreateClass__0x00000000();
    private static Type attributeUsageType;

    public UnverifiableCodeAttributeAttrib()
    {

    }

    public UnverifiableCodeAttributeAttrib(final ITypeable typeable)
    {
        super(typeable);
    }

    public void createMethodData() 
    {
    
    }
     
    public void createTypeData() {

        int flags = 1048833;

        addTypeData("System.Security.UnverifiableCodeAttribute", "corlib", flags, "UnverifiableCodeAttribute");

    }
  
    public void createConstructorData() 
    {
        int flags = 6278;
        ParameterInfo[] p;

        
        //defaultConstructor
                
        p = new ParameterInfo[1];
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
     * Returns a one-slot array. If t is assignable from the AttributeUsageAttribute type and
     * inherit is false, slot 0 holds a new usage attribute with AllowMultiple true and Inherited
     * false. If t is assignable and inherit is true, slot 0 holds a boxed true. Otherwise slot 0
     * stays null.
     */
    public Object[] UnverifiableCodeAttribute(final Type t, final boolean inherit) throws ClassNotFoundException 
    {
        Object[] x = new Object[1];

        // The usage type is resolved by name on the first call and cached for later calls.
        if (attributeUsageType == null)
            attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));

        if (t.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
            if (inherit == false) {
                x[0] = __CreateClass__0x00000002(2);
             
                ((system.AttributeUsageAttribute) x[0]).set_AllowMultiple(true);
                ((system.AttributeUsageAttribute) x[0]).set_Inherited(false);
            }
            else if (t != null) {
                x[0] = Boxer.Box(true);
            }
        }

        return x;
    }




    public static UnverifiableCodeAttributeAttrib __CreateClass__0x00000000() 
    {
    
        return new UnverifiableCodeAttributeAttrib();
    }




     /**
      * Wraps the constructor so the targets value passed by the query method reaches
      * AttributeUsageAttribute unchanged.
      */
     public static AttributeUsageAttribute __CreateClass__0x00000002(final int targets) {
        AttributeUsageAttribute a = new AttributeUsageAttribute(targets);

        return a;
     }



  }


}

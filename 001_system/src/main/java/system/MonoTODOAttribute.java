/*
 * Attribute that carries an optional comment string, paired with a nested TypeInfo subclass that
 * describes it to the reflection layer. The nested class registers the method, constructors,
 * property, field and type through the add calls inherited from TypeInfo, and it answers
 * attribute-usage queries for the attribute itself. _GetType hands out the single eagerly created
 * metadata instance when the runtime class matches.
 */
package system;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;

public final class MonoTODOAttribute extends Attribute implements Cloneable,
                                                                  ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Loaded on the first _GetType call and reused afterwards.
     */
    private static Class thisClass;
    private String comment;

    public MonoTODOAttribute() {
    }

    public MonoTODOAttribute(String s) {
        comment = s;
    }

    public String get_Comment() {
        return comment;
    }

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("system.MonoTODOAttribute");
        }
        // Any other runtime class makes _GetType return null instead of the metadata.
        boolean correctType = (thisClass != this.getClass()) ? false : true;
        return correctType ? MonoTODOAttributeAttrib._INSTANCE : null;
    }

    public MonoTODOAttribute(ITypeable t) { super(t); }
    
  public static class MonoTODOAttributeAttrib extends TypeInfo implements Cloneable {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      /**
       * Created once during class initialisation and shared by every _GetType caller.
       */
      public static final MonoTODOAttributeAttrib _INSTANCE = __CreateClass__0x00000000();
      private static Type attributeUsageType;
      
      public MonoTODOAttributeAttrib() {   
      }
		
        public void createMethodData() {
            {          
                // A single unnamed System.String entry at position 0 is registered for
                // get_Comment.
                ParameterInfo[] temp = new ParameterInfo[1];
                temp[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
                addMethodData("get_Comment", null, 2182, 0, null, null, temp);
            }
            
        }	                                  
        
        public void createConstructorData() {
            

            {          
                // Two .ctor entries mirror the no-argument and string constructors. The first has
                // one slot left null; the second has two slots, with only index 1 filled by the
                // comment parameter at position 1.
                ParameterInfo[] temp = new ParameterInfo[1];
               
                addConstructorData(".ctor", 6278, 0, null, null, temp);
            }
            {          
                ParameterInfo[] temp = new ParameterInfo[2];
                
                temp[1] = TypeInfo.createParameterInfo("comment", "System.String", 1, 0);
                
                addConstructorData(".ctor", 6278, 0, null, null, temp
                );
            }
        }
        
        public void createPropertyData() {
            // Comment is read-only here: only the get_Comment accessor is named.
            addPropertyData("Comment", "System.String", 0, "get_Comment", null, null, null);
        }
        
        public void createEventData() { 
        }
        
        public void createFieldData() {
            addFieldData("comment", "System.String", 1, null);
        }
        
        public void createTypeData() {
            addTypeData("System.MonoTODOAttribute", "System.Xml", 1048832, "MonoTODOAttribute");
        }
        
        public java.lang.Object[] MonoTODOAttribute(Type attribType, boolean isDefined) throws ClassNotFoundException {
            java.lang.Object[] temp = new java.lang.Object[1];  
            
            // The Java class for System.AttributeUsageAttribute is found through TypeUtils once
            // and cached in attributeUsageType.
            if(attributeUsageType == null) attributeUsageType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
            
            // When the queried type accepts AttributeUsageAttribute, an undefined query gets a new
            // usage attribute with valid-on value 16383 and AllowMultiple set, and a defined query
            // gets a boxed true. For any other type the single slot stays null.
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType))) {
                if (!isDefined) {
                    // valid on all targets
                    temp[0] = __CreateClass__0x00000002(16383);
                    ((AttributeUsageAttribute)temp[0]).set_AllowMultiple(true);
                } else if(attribType != null) {
                    temp[0] = Boxer.Box(true);
                }
            }
            return temp;
        }
        
        
        public MonoTODOAttributeAttrib(ITypeable t) { super(t); } 
      
      public static MonoTODOAttributeAttrib __CreateClass__0x00000000() { return new MonoTODOAttributeAttrib(); }      
      
      public static AttributeUsageAttribute __CreateClass__0x00000002(int validOn) { return new AttributeUsageAttribute(validOn);}
      
  }
  
}

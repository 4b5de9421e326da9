/*
 * Declares a contract for lists that describe the properties and the name of their items, with
 * both lookups taking an array of property descriptors. A nested TypeInfo subclass registers those
 * two abstract methods and the type entry, and it has no properties, constructors, events or
 * fields to register.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public interface ITypedList
    extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract PropertyDescriptorCollection GetItemProperties(PropertyDescriptor[] listAccessors);
   public abstract String GetListName(PropertyDescriptor[] listAccessors);
   
   public static class ITypedListAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ITypedListAttrib */
      public ITypedListAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ITypedListAttrib createInstance() {
         return new ITypedListAttrib();
      }
      
      /**
       * Created once when the nested class initializes and shared by all users of this metadata.
       */
      public static final ITypedListAttrib _INSTANCE = createInstance();
      
      // 1478: public abstract virtual method
      public void createMethodData() {
         {
            // Slot 0 records the PropertyDescriptorCollection return type; slot 1 records
            // listAccessors at position 1 as the PropertyDescriptor[] array type.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptorCollection", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("listAccessors", "System.ComponentModel.PropertyDescriptor[]", 1, 0);
            this.addMethodData("GetItemProperties", null, 1478, 0, null, null, parameters);
         }
         {
            // The parameter layout is the same as for GetItemProperties, and only the return type,
            // System.String, differs.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("listAccessors", "System.ComponentModel.PropertyDescriptor[]", 1, 0);
            this.addMethodData("GetListName", null, 1478, 0, null, null, parameters);
         }
      }
   
      public void createConstructorData() {
      }
   
      public void createPropertyData() {
      }
      
      public void createEventData() {
      }
      
      public void createFieldData() {
      }
   
      // 161: public abstract interface
      public void createTypeData() {
         // The last argument is null, and this nested class has no attribute-query method.
         this.addTypeData("System.ComponentModel.ITypedList", "System", 161, null);
      }
      
      public ITypedListAttrib(ITypeable o) {
         super(o);
      }
    
   }
   
}

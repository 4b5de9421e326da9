/*
 * Declares a contract for objects that hand out a list, and a nested TypeInfo subclass that
 * records CLR-style metadata for it: one abstract method, one read-only property and the type
 * entry. The shared metadata instance is built once when the nested class loads, and each
 * create*Data method registers one kind of member.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public interface IListSource
    extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract Object GetList();
   public abstract boolean get_ContainsListCollection();
   
   /**
    * The empty create methods register nothing because the interface declares no constructors,
    * events or fields.
    */
   public static class IListSourceAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of IListSourceAttrib */
      public IListSourceAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static IListSourceAttrib createInstance() {
         return new IListSourceAttrib();
      }
      
      public static final IListSourceAttrib _INSTANCE = createInstance();
      
      // 1478: public abstract virtual method; 3526: the same, marked as a property accessor
      public void createMethodData() {
         {
            // Slot 0 of each parameters array describes the return value, with no name and
            // position 0; declared parameters follow from slot 1, each with its own position.
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Collections.IList", 0, 0);
            this.addMethodData("GetList", null, 1478, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_ContainsListCollection", null, 3526, 0, null, null, parameters);
         }
      }
   
      public void createConstructorData() {
      }
   
      public void createPropertyData() {
         // The null after the getter name means no setter is registered, so the property is
         // read-only.
         this.addPropertyData("ContainsListCollection", "System.Boolean", 0, "get_ContainsListCollection", null, null, null);
      }
      
      public void createEventData() {
      }
      
      public void createFieldData() {
      }
   
      // 161: public abstract interface
      public void createTypeData() {
         this.addTypeData("System.ComponentModel.IListSource", "System", 161, null);
      }
      
      public IListSourceAttrib(ITypeable o) {
         super(o);
      }
    
   }
   
}

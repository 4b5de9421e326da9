/*
 * Declares a two-step initialization contract, BeginInit and EndInit, and registers matching
 * metadata in a nested TypeInfo subclass: two abstract methods and the type entry, with no
 * properties, constructors, events or fields.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Reflection.ParameterInfo;

public interface ISupportInitialize
    extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract void BeginInit();
   public abstract void EndInit();
   
   public static class ISupportInitializeAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ISupportInitializeAttrib */
      public ISupportInitializeAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ISupportInitializeAttrib createInstance() {
         return new ISupportInitializeAttrib();
      }
      
      public static final ISupportInitializeAttrib _INSTANCE = createInstance();
      
      // 1478: public abstract virtual method
      public void createMethodData() {
         // Both methods return void and take no parameters, so each gets a one-slot parameters
         // array whose return slot stays null.
         this.addMethodData("BeginInit", null, 1478, 0, null, null, new ParameterInfo[1]);
         this.addMethodData("EndInit", null, 1478, 0, null, null, new ParameterInfo[1]);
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
         // Unlike ISite, no name is passed last, and this nested class defines no attribute-query
         // method.
         this.addTypeData("System.ComponentModel.ISupportInitialize", "System", 161, null);
      }
      
      public ISupportInitializeAttrib(ITypeable o) {
         super(o);
      }
    
   }
   
}

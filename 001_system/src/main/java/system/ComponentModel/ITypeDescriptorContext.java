/*
 * Declares a context contract that exposes a container, an instance and a property descriptor,
 * with change notifications OnComponentChanging, which returns a boolean, and OnComponentChanged;
 * service lookup is inherited from IServiceProvider. A nested TypeInfo subclass registers three
 * getters as accessors, two plain methods, three read-only properties and the type entry, and it
 * answers attribute queries with ComVisibleAttribute. The shared metadata instance is built once
 * when the nested class loads, and the query method keeps a lazily resolved static type between
 * calls.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;

import system.IServiceProvider;
import system.Reflection.ParameterInfo;
import system.Type;

public interface ITypeDescriptorContext
    extends IServiceProvider, ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract IContainer get_Container();
   public abstract Object get_Instance();
   public abstract PropertyDescriptor get_PropertyDescriptor();
   public abstract void OnComponentChanged();
   public abstract boolean OnComponentChanging();
   
   public static class ITypeDescriptorContextAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ITypeDescriptorContextAttrib */
      public ITypeDescriptorContextAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ITypeDescriptorContextAttrib createInstance() {
         return new ITypeDescriptorContextAttrib();
      }
      
      /**
       * Created during static initialization and shared by every user of this metadata.
       */
      public static final ITypeDescriptorContextAttrib _INSTANCE = createInstance();
      
      // 1478: public abstract virtual method; 3526: the same, marked as a property accessor
      public void createMethodData() {
         {
            // Each getter's array has one slot for the return type, and no declared parameters
            // follow.
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.IContainer", 0, 0);
            this.addMethodData("get_Container", null, 3526, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("get_Instance", null, 3526, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.PropertyDescriptor", 0, 0);
            this.addMethodData("get_PropertyDescriptor", null, 3526, 0, null, null, parameters);
         }
         // A void method with no parameters, so its one-slot array is left entirely null.
         this.addMethodData("OnComponentChanged", null, 1478, 0, null, null, new ParameterInfo[1]);
         {
            // OnComponentChanging differs from OnComponentChanged only in returning
            // System.Boolean, which is recorded in slot 0.
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("OnComponentChanging", null, 1478, 0, null, null, parameters);
         }
      }
   
      public void createConstructorData() {
      }
   
      public void createPropertyData() {
         this.addPropertyData("Container", "System.ComponentModel.IContainer", 0, "get_Container", null, null, null);
         this.addPropertyData("Instance", "System.Object", 0, "get_Instance", null, null, null);
         this.addPropertyData("PropertyDescriptor", "System.ComponentModel.PropertyDescriptor", 0, "get_PropertyDescriptor", null, null, null);
      }
      
      public void createEventData() {
      }
      
      public void createFieldData() {
      }
   
      // 161: public abstract interface
      public void createTypeData() {
         // The name passed last is the same as that of the attribute-query method defined below.
         this.addTypeData("System.ComponentModel.ITypeDescriptorContext", "System", 161, "ITypeDescriptorContext");
      }
      
      /**
       * Holds the resolved ComVisibleAttribute type once the first query succeeds; a failing
       * Class.forName throws before the assignment, so the field stays null and the lookup is
       * tried again on the next call.
       */
      private static Type cachedType;
      
      /**
       * The result has one slot, which stays null when attribType cannot take ComVisibleAttribute.
       * A null attribType is treated as able to take it.
       */
      public Object[] ITypeDescriptorContext(Type attribType, boolean isDefined) 
         throws java.lang.ClassNotFoundException
      
      {
         Object[] retval = null;
         retval = new Object[1];
         { 
            if (cachedType == null) cachedType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            // Example: a null attribType with isDefined false yields a new
            // ComVisibleAttribute(true), and any attribType accepted by IsAssignableFrom with
            // isDefined true yields a boxed true instead.
            if (attribType == null || attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType)))
            {
               if (! isDefined)
               {
                  retval[0] = createComVisibleAttribute(true);
               }
               else 
               {
                  // With isDefined true and a null attribType, the slot is left null even though
                  // the null type passed the check above.
                  if (attribType != null) retval[0] = Boxer.Box(true);
               }
            }
         }
         return retval;
      }
      
      public ITypeDescriptorContextAttrib(ITypeable o) {
         super(o);
      }
    
      public static system.Runtime.InteropServices.ComVisibleAttribute createComVisibleAttribute(boolean value) {
         return new system.Runtime.InteropServices.ComVisibleAttribute(value);
      }
   
   }
   
}

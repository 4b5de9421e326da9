/*
 * Declares a site contract that ties a component to its container, with a design-mode flag and a
 * read-write name, and builds metadata for it in a nested TypeInfo subclass. Four getters and one
 * setter are registered as accessor methods, and four properties link to them by name. An
 * attribute-query method reports ComVisibleAttribute on the type. The shared metadata instance is
 * created once when the nested class initializes, and the query method keeps a lazily resolved
 * static type across calls.
 */
package system.ComponentModel;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;

import system.IServiceProvider;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Besides its own members, the site inherits the service-lookup contract of IServiceProvider.
 */
public interface ISite
    extends IServiceProvider, ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract IComponent get_Component();
   public abstract IContainer get_Container();
   public abstract boolean get_DesignMode();
   public abstract String get_Name();
   public abstract void set_Name(String value);
   
   public static class ISiteAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ISiteAttrib */
      public ISiteAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ISiteAttrib createInstance() {
         return new ISiteAttrib();
      }
      
      /**
       * Built during static initialization through createInstance, so every caller shares this one
       * instance.
       */
      public static final ISiteAttrib _INSTANCE = createInstance();
      
      // 3526: public abstract virtual property accessor
      public void createMethodData() {
         {
            // Slot 0 holds the return type; the getters take no parameters, so each array has only
            // that slot.
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.IComponent", 0, 0);
            this.addMethodData("get_Component", null, 3526, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.ComponentModel.IContainer", 0, 0);
            this.addMethodData("get_Container", null, 3526, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_DesignMode", null, 3526, 0, null, null, parameters);
         }
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData("get_Name", null, 3526, 0, null, null, parameters);
         }
         {
            // The setter returns nothing, so slot 0 is left null and only slot 1 describes the
            // incoming value, at position 1.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_Name", null, 3526, 0, null, null, parameters);
         }
      }
   
      public void createConstructorData() {
      }
   
      public void createPropertyData() {
         this.addPropertyData("Component", "System.ComponentModel.IComponent", 0, "get_Component", null, null, null);
         this.addPropertyData("Container", "System.ComponentModel.IContainer", 0, "get_Container", null, null, null);
         this.addPropertyData("DesignMode", "System.Boolean", 0, "get_DesignMode", null, null, null);
         // Name is the only property given both a getter and a setter name; the others pass null
         // for the setter and stay read-only.
         this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
      }
      
      public void createEventData() {
      }
      
      public void createFieldData() {
      }
   
      // 161: public abstract interface
      public void createTypeData() {
         // The last argument, "ISite", is the same name as the attribute-query method below;
         // IListSource, which has no such method, passes null here.
         this.addTypeData("System.ComponentModel.ISite", "System", 161, "ISite");
      }
      
      /**
       * Resolved on the first query and reused afterwards; if the class lookup throws
       * ClassNotFoundException, the field stays null and the next call tries again.
       */
      private static Type cachedType;
      
      /**
       * Answers an attribute query. When attribType can take ComVisibleAttribute, the result is a
       * new ComVisibleAttribute(true), or a boxed true if only presence is being asked; otherwise
       * slot 0 stays null. A null attribType is treated as able to take it.
       */
      public Object[] ISite(Type attribType, boolean isDefined) 
         throws java.lang.ClassNotFoundException
      
      {
         Object[] retval = null;
         retval = new Object[1];
         { 
            if (cachedType == null) cachedType = Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
            // Example: a null attribType with isDefined false puts a new ComVisibleAttribute(true)
            // in slot 0, while a null attribType with isDefined true leaves slot 0 null, because
            // the boxed true is given only for a non-null type.
            if (attribType == null || attribType.IsAssignableFrom(Type.GetTypeFromHandle(cachedType)))
            {
               if (! isDefined)
               {
                  retval[0] = createComVisibleAttribute(true);
               }
               else 
               {
                  if (attribType != null) retval[0] = Boxer.Box(true);
               }
            }
         }
         return retval;
      }
      
      public ISiteAttrib(ITypeable o) {
         super(o);
      }
    
      public static system.Runtime.InteropServices.ComVisibleAttribute createComVisibleAttribute(boolean value) {
         return new system.Runtime.InteropServices.ComVisibleAttribute(value);
      }
   
   }
   
}

/*
 * Declares a contract for running a delegate with an argument array, either at once through Invoke
 * or split across BeginInvoke and EndInvoke, together with an InvokeRequired flag. A nested
 * TypeInfo subclass registers the three methods, the getter and the read-only InvokeRequired
 * property, along with the type entry. BeginInvoke returns an IAsyncResult and EndInvoke takes
 * one, so the result of the first is what the second expects.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;

import system.Delegate;
import system.IAsyncResult;
import system.Reflection.ParameterInfo;

public interface ISynchronizeInvoke
    extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   public abstract boolean get_InvokeRequired();
   public abstract IAsyncResult BeginInvoke(Delegate method, Object[] args);
   public abstract Object EndInvoke(IAsyncResult result);
   public abstract Object Invoke(Delegate method, Object[] args);
   
   public static class ISynchronizeInvokeAttrib
         extends clr.compiler.TypeInfo 
         implements Cloneable
   {
      /** Creates a new instance of ISynchronizeInvokeAttrib */
      public ISynchronizeInvokeAttrib() 
      {
      }
      
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public static ISynchronizeInvokeAttrib createInstance() {
         return new ISynchronizeInvokeAttrib();
      }
      
      public static final ISynchronizeInvokeAttrib _INSTANCE = createInstance();
      
      // 1478: public abstract virtual method; 3526: the same, marked as a property accessor
      public void createMethodData() {
         {
            ParameterInfo[] parameters = new ParameterInfo[1];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            this.addMethodData("get_InvokeRequired", null, 3526, 0, null, null, parameters);
         }
         {
            // Three slots are used: the IAsyncResult return type at 0, then method at position 1
            // and args at position 2, so each position matches its array index.
            ParameterInfo[] parameters = new ParameterInfo[3];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("method", "System.Delegate", 1, 0);
            // The array parameter is recorded by its element type name with a [] suffix.
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("args", "System.Object[]", 2, 0);
            this.addMethodData("BeginInvoke", null, 1478, 0, null, null, parameters);
         }
         {
            // EndInvoke's only parameter has the type that BeginInvoke records as its return
            // value, which ties the pair together.
            ParameterInfo[] parameters = new ParameterInfo[2];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            this.addMethodData("EndInvoke", null, 1478, 0, null, null, parameters);
         }
         {
            // Invoke records the same two parameters as BeginInvoke but returns System.Object
            // instead of an IAsyncResult.
            ParameterInfo[] parameters = new ParameterInfo[3];
            parameters[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            parameters[1] = clr.compiler.TypeInfo.createParameterInfo("method", "System.Delegate", 1, 0);
            parameters[2] = clr.compiler.TypeInfo.createParameterInfo("args", "System.Object[]", 2, 0);
            this.addMethodData("Invoke", null, 1478, 0, null, null, parameters);
         }
      }
   
      public void createConstructorData() {
      }
   
      public void createPropertyData() {
         // Only InvokeRequired becomes a property; the three invocation methods stay plain methods
         // with flag 1478.
         this.addPropertyData("InvokeRequired", "System.Boolean", 0, "get_InvokeRequired", null, null, null);
      }
      
      public void createEventData() {
      }
      
      public void createFieldData() {
      }
   
      // 161: public abstract interface
      public void createTypeData() {
         this.addTypeData("System.ComponentModel.ISynchronizeInvoke", "System", 161, null);
      }
      
      public ISynchronizeInvokeAttrib(ITypeable o) {
         super(o);
      }
    
   }
   
}

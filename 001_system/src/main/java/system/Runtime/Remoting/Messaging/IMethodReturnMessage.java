/*
 * Extends the method-message contract with the results of a call: the return value, any thrown
 * exception, and the output arguments as a count, an array, or one value or name by index. The
 * nested descriptor records all six accessor signatures. It also republishes the four no-argument
 * getters as read-only properties, each bound to its getter by name, inside the shared _INSTANCE.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface IMethodReturnMessage extends IMethodMessage, IMessage, ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract int get_OutArgCount();

   public abstract Object[] get_OutArgs();

   public abstract Object get_ReturnValue();

   /**
    * In Java this returns Throwable, while the descriptor records both the return and the
    * Exception property as System.Exception. The recorded type names are strings kept apart from
    * the Java types.
    */
   public abstract Throwable get_Exception();

   public abstract Object GetOutArg(int argNum);

   public abstract String GetOutArgName(int argNum);

   public class IMethodReturnMessageAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      IMethodReturnMessageAttrib _INSTANCE = __CreateClass__0x00000000();

      public IMethodReturnMessageAttrib()
      {
      }

      /**
       * The signatures are registered getters first, then the two indexed lookups, and each uses a
       * fresh array whose slot 0 is the return type. For example, GetOutArg has System.Object in
       * slot 0 and arg_num at position 1 in slot 1.
       */
      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Exception", 0, 0);
         addMethodData("get_Exception", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
         addMethodData("get_OutArgCount", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object[]", 0, 0);
         addMethodData("get_OutArgs", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
         addMethodData("get_ReturnValue", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[2];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("arg_num", "System.Int32", 1, 0);
         addMethodData("GetOutArg", null, 1478, 0, null, null, parameters);
         parameters = new ParameterInfo[2];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("arg_num", "System.Int32", 1, 0);
         addMethodData("GetOutArgName", null, 1478, 0, null, null, parameters);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         // All four pass null where a setter name would go, so each property is read-only. Each
         // depends on the getter named beside it being registered in createMethodData.
         addPropertyData("Exception", "System.Exception", 0, "get_Exception", null, null, null);
         addPropertyData("OutArgCount", "System.Int32", 0, "get_OutArgCount", null, null, null);
         addPropertyData("OutArgs", "System.Object[]", 0, "get_OutArgs", null, null, null);
         addPropertyData("ReturnValue", "System.Object", 0, "get_ReturnValue", null, null, null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("System.Runtime.Remoting.Messaging.IMethodReturnMessage", "corlib", 161, null);
      }

      public IMethodReturnMessageAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static IMethodReturnMessageAttrib __CreateClass__0x00000000()
      {
         return new IMethodReturnMessageAttrib();
      }
   }
}

/*
 * Extends the method-message contract with read access to a call's input arguments: their count,
 * the whole array, and a single value or name looked up by index. The nested descriptor records
 * the four accessor signatures. It also exposes the count and array getters again as the read-only
 * properties InArgCount and InArgs, all stored through TypeInfo add* calls in the shared
 * _INSTANCE.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface IMethodCallMessage extends IMethodMessage, IMessage, ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract int get_InArgCount();

   public abstract Object[] get_InArgs();

   /**
    * The interface itself sets no range for argNum in GetInArg or GetInArgName. What an index
    * outside the argument count does is left to whoever implements it.
    */
   public abstract Object GetInArg(int argNum);

   public abstract String GetInArgName(int argNum);

   public class IMethodCallMessageAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      IMethodCallMessageAttrib _INSTANCE = __CreateClass__0x00000000();

      public IMethodCallMessageAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
         addMethodData("get_InArgCount", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object[]", 0, 0);
         addMethodData("get_InArgs", null, 3526, 0, null, null, parameters);
         parameters = new ParameterInfo[2];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
         // The recorded argument name is the string "arg_num", not the Java parameter name argNum;
         // the descriptor carries only what these strings say.
         parameters[1] = TypeInfo.createParameterInfo("arg_num", "System.Int32", 1, 0);
         addMethodData("GetInArg", null, 1478, 0, null, null, parameters);
         parameters = new ParameterInfo[2];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("arg_num", "System.Int32", 1, 0);
         addMethodData("GetInArgName", null, 1478, 0, null, null, parameters);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         // Each property points to its getter by method name, so these strings must keep matching
         // the names registered in createMethodData.
         addPropertyData("InArgCount", "System.Int32", 0, "get_InArgCount", null, null, null);
         addPropertyData("InArgs", "System.Object[]", 0, "get_InArgs", null, null, null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("System.Runtime.Remoting.Messaging.IMethodCallMessage", "corlib", 161, null);
      }

      public IMethodCallMessageAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static IMethodCallMessageAttrib __CreateClass__0x00000000()
      {
         return new IMethodCallMessageAttrib();
      }
   }
}

/*
 * Defines a message sink that can process a message synchronously and return the reply, or
 * asynchronously, taking a separate sink for the reply and handing back an IMessageCtrl. It also
 * has a getter for the next sink. The nested descriptor mirrors these three signatures and one
 * read-only property through TypeInfo add* calls. They are held in the shared _INSTANCE, which is
 * built when the class loads.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface IMessageSink extends ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract IMessageSink get_NextSink();

   public abstract IMessage SyncProcessMessage(IMessage msg);

   public abstract IMessageCtrl AsyncProcessMessage(IMessage msg, IMessageSink replySink);

   public class IMessageSinkAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      IMessageSinkAttrib _INSTANCE = __CreateClass__0x00000000();

      public IMessageSinkAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         // Each signature array uses slot 0, with a null name, for the return type and slots 1..n
         // for the arguments in order, and the third createParameterInfo argument repeats the slot
         // index. Here slot 0 is IMessage and slot 1 is msg.
         parameters = new ParameterInfo[2];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Messaging.IMessage", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("msg", "System.Runtime.Remoting.Messaging.IMessage", 1, 0);
         addMethodData("SyncProcessMessage", null, 1478, 0, null, null, parameters);
         parameters = new ParameterInfo[3];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Messaging.IMessageCtrl", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("msg", "System.Runtime.Remoting.Messaging.IMessage", 1, 0);
         parameters[2] = TypeInfo.createParameterInfo("replySink", "System.Runtime.Remoting.Messaging.IMessageSink", 2, 0);
         addMethodData("AsyncProcessMessage", null, 1478, 0, null, null, parameters);
         parameters = new ParameterInfo[1];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Runtime.Remoting.Messaging.IMessageSink", 0, 0);
         addMethodData("get_NextSink", null, 3526, 0, null, null, parameters);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         // The property names get_NextSink as its getter and null for its setter, so it is tied by
         // that exact string to the method registered in createMethodData. Renaming either one
         // breaks the link.
         addPropertyData("NextSink", "System.Runtime.Remoting.Messaging.IMessageSink", 0, "get_NextSink", null, null, null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("System.Runtime.Remoting.Messaging.IMessageSink", "corlib", 161, null);
      }

      public IMessageSinkAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static IMessageSinkAttrib __CreateClass__0x00000000()
      {
         return new IMessageSinkAttrib();
      }
   }
}

/*
 * Declares a single cancel operation, Cancel(int), and pairs it with a nested descriptor class.
 * The descriptor's shared _INSTANCE records the interface's type name, its assembly and that one
 * method signature through the TypeInfo add* calls. A change to Cancel has to be mirrored in the
 * descriptor's create* hooks, since that is the only place the signature is written down.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public abstract interface IMessageCtrl extends ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract void Cancel(int msToCancel);

   public class IMessageCtrlAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      IMessageCtrlAttrib _INSTANCE = __CreateClass__0x00000000();

      public IMessageCtrlAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         // Slot 0 of a signature array holds the return type. Cancel returns void, so only slot 1,
         // the argument at position 1, is filled and slot 0 stays null.
         parameters = new ParameterInfo[2];
         parameters[1] = TypeInfo.createParameterInfo("msToCancel", "System.Int32", 1, 0);
         addMethodData("Cancel", null, 1478, 0, null, null, parameters);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         addTypeData("System.Runtime.Remoting.Messaging.IMessageCtrl", "corlib", 161, null);
      }

      public IMessageCtrlAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static IMessageCtrlAttrib __CreateClass__0x00000000()
      {
         return new IMessageCtrlAttrib();
      }
   }
}

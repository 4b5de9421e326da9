/*
 * Holds a message in a protected field for subclasses to build on, and reports its own type
 * descriptor through _GetType. On its first call, _GetType caches the Class object in a static
 * field and then hands back the shared descriptor _INSTANCE. That descriptor records the
 * one-argument constructor, the WrappedMessage field, the type name and the assembly.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class InternalMessageWrapper extends system.Object
        implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   /**
    * Only the IMessage constructor sets this field; an instance built with the ITypeable
    * constructor leaves it null.
    */
   protected IMessage WrappedMessage;
   private static Class thisClass = null;

   public Type _GetType()
           throws ClassNotFoundException
   {
      boolean bool = false;
      if (thisClass == null) {
         // The class is resolved once by name. If this string stops matching the real class name,
         // Class.forName throws ClassNotFoundException out of _GetType.
         thisClass = Class.forName("system.Runtime.Remoting.Messaging.InternalMessageWrapper");
      }

      // Type info is only reported for exact instances, not for subclasses
      bool = (thisClass == getClass());
      if (bool)
         return InternalMessageWrapperAttrib._INSTANCE;
      return null;
   }

   public InternalMessageWrapper(ITypeable typeable)
   {
      super(typeable);
   }

   /**
    * A null msg is stored as it is. This constructor does not go through the ITypeable one, so it
    * uses system.Object's no-argument constructor.
    */
   public InternalMessageWrapper(IMessage msg)
   {
      WrappedMessage = msg;
   }

   public static class InternalMessageWrapperAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      InternalMessageWrapperAttrib _INSTANCE = __CreateClass__0x00000000();

      public InternalMessageWrapperAttrib()
      {
      }

      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
         ParameterInfo[] parameters = null;
         parameters = new ParameterInfo[2];
         parameters[1] = TypeInfo.createParameterInfo("msg", "System.Runtime.Remoting.Messaging.IMessage", 1, 0);
         addConstructorData(".ctor", 6278, 0, null, null, parameters);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
         // The field is recorded under its Java name, so renaming WrappedMessage means changing
         // this string too.
         addFieldData("WrappedMessage", "System.Runtime.Remoting.Messaging.IMessage", 4, null);
      }

      public void createTypeData()
      {
         addTypeData("System.Runtime.Remoting.Messaging.InternalMessageWrapper", "corlib", 1048577, null);
      }

      public InternalMessageWrapperAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static InternalMessageWrapperAttrib __CreateClass__0x00000000()
      {
         return new InternalMessageWrapperAttrib();
      }
   }
}

/*
 * Declares one hook, RootSetObjectData, that receives a SerializationInfo and a StreamingContext.
 * It pairs the hook with a nested descriptor whose shared _INSTANCE records that signature along
 * with the interface's type name and assembly.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public abstract interface ISerializationRootObject extends ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract void RootSetObjectData(SerializationInfo info, StreamingContext context);

   public class ISerializationRootObjectAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      ISerializationRootObjectAttrib _INSTANCE = __CreateClass__0x00000000();

      public ISerializationRootObjectAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         // The method returns void, so slot 0 of the three-slot array stays null; info and context
         // fill slots 1 and 2.
         parameters = new ParameterInfo[3];
         parameters[1] = TypeInfo.createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0);
         parameters[2] = TypeInfo.createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0);
         addMethodData("RootSetObjectData", null, 1478, 0, null, null, parameters);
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
         // The other interface descriptors alongside this one pass 161 as this argument, but this
         // one passes 160; keep the value as it is.
         addTypeData("System.Runtime.Remoting.Messaging.ISerializationRootObject", "corlib", 160, null);
      }

      public ISerializationRootObjectAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static ISerializationRootObjectAttrib __CreateClass__0x00000000()
      {
         return new ISerializationRootObjectAttrib();
      }
   }
}

/*
 * Extends the serialization formatter contract with overloads that carry remoting headers.
 * Deserialize reads from a stream with a HeaderHandler supplied, and Serialize writes an object
 * graph to a stream along with a Header array. The nested descriptor records both signatures in
 * the shared _INSTANCE through TypeInfo add* calls.
 */
package system.Runtime.Remoting.Messaging;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.IFormatter;

public abstract interface IRemotingFormatter extends IFormatter, ITypeable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public abstract Object Deserialize(Stream serializationStream, HeaderHandler handler);

   public abstract void Serialize(Stream serializationStream, Object graph, Header[] headers);

   public class IRemotingFormatterAttrib extends TypeInfo
           implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final
      IRemotingFormatterAttrib _INSTANCE = __CreateClass__0x00000000();

      public IRemotingFormatterAttrib()
      {
      }

      public void createMethodData()
      {
         ParameterInfo[] parameters = null;
         // Deserialize returns Object, so slot 0 carries System.Object. Each array here is one
         // slot longer than the method's argument count.
         parameters = new ParameterInfo[3];
         parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
         parameters[1] = TypeInfo.createParameterInfo("serializationStream", "System.IO.Stream", 1, 0);
         parameters[2] = TypeInfo.createParameterInfo("handler", "System.Runtime.Remoting.Messaging.HeaderHandler", 2, 0);
         addMethodData("Deserialize", null, 1478, 0, null, null, parameters);
         // Serialize returns void, so its four-slot array leaves slot 0 null and fills only the
         // three arguments at positions 1 to 3.
         parameters = new ParameterInfo[4];
         parameters[1] = TypeInfo.createParameterInfo("serializationStream", "System.IO.Stream", 1, 0);
         parameters[2] = TypeInfo.createParameterInfo("graph", "System.Object", 2, 0);
         // Array-typed arguments are written as the element type name with a [] suffix, as with
         // Header[] here and Object[] in the other descriptors.
         parameters[3] = TypeInfo.createParameterInfo("handlers", "System.Runtime.Remoting.Messaging.Header[]", 3, 0);
         addMethodData("Serialize", null, 1478, 0, null, null, parameters);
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
         addTypeData("System.Runtime.Remoting.Messaging.IRemotingFormatter", "corlib", 161, null);
      }

      public IRemotingFormatterAttrib(ITypeable typeable)
      {
         super(typeable);
      }

      public static IRemotingFormatterAttrib __CreateClass__0x00000000()
      {
         return new IRemotingFormatterAttrib();
      }
   }
}

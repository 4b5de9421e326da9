/*
 * Serializes and deserializes object graphs by adapting a system.IO.Stream to Java object streams
 * through the bridge classes and the GH object streams. Each call makes this formatter current in
 * FormatterServices while the graph is written or read, then removes it. A bare java.lang.Object
 * or system.Object is swapped for a stub on the way out and for a fresh Object on the way back.
 * Deserialization uses an object deserializer shared per AppDomain through a data slot, and the
 * remoting-specific entry points are unsupported.
 */
package system.Runtime.Serialization.Formatters.Binary;

import clr.compiler.ITypeable;
import clr.runtime.DefaultObjectDeserializer;

import java.io.IOException;

import system.AppDomain;
import system.ArgumentNullException;
import system.Environment;
import system.IO.Stream;
import system.NotImplementedException;
import system.Runtime.Remoting.Messaging.Header;
import system.Runtime.Remoting.Messaging.HeaderHandler;
import system.Runtime.Remoting.Messaging.IMethodCallMessage;
import system.Runtime.Remoting.Messaging.IRemotingFormatter;
import system.Runtime.Serialization.FormatterServices;
import system.Runtime.Serialization.GHObjectInputStream;
import system.Runtime.Serialization.GHObjectOutputStream;
import system.Runtime.Serialization.IFormatter;
import system.Runtime.Serialization.IObjectReference;
import system.Runtime.Serialization.ISurrogateSelector;
import system.Runtime.Serialization.SerializationBinder;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.StreamingContext;
import system.SerializationStubObject;

import vmw.internal.io.IObjectsDeserializer;

final public class GHBinaryFormatter
extends system.Object
implements IRemotingFormatter, IFormatter
{
  private int _typeFormat;
  private int _assemblyFormat;
  private int _filterLevel;
  private ISurrogateSelector _surrogateSelector;
  private SerializationBinder _binder;
  private StreamingContext _context;

  public GHBinaryFormatter()
  {
    // Starts with no surrogate selector and a StreamingContext built from 255, then applies the
    // same defaults as the two-argument constructor.
    this(null, new StreamingContext(255));
  }

  /**
   * Leaves every field at its Java default (null or 0), unlike the other constructors.
   */
  public GHBinaryFormatter(ITypeable iTypeable)
  {
  }

  public GHBinaryFormatter(ISurrogateSelector selector, StreamingContext context)
  {
    this._surrogateSelector = selector;
    this._context = context;
    this._binder = null;
    this._filterLevel = 3;
    this._assemblyFormat = 1;
    this._typeFormat = 1;
  }

  public StreamingContext get_Context()
  {
    return this._context;
  }

  public void set_Context(StreamingContext value)
  {
    this._context = value;
  }

  public SerializationBinder get_Binder()
  {
    return this._binder;
  }

  public void set_Binder(SerializationBinder value)
  {
    this._binder = value;
  }

  public ISurrogateSelector get_SurrogateSelector()
  {
    return this._surrogateSelector;
  }

  public void set_SurrogateSelector(ISurrogateSelector value)
  {
    this._surrogateSelector = value;
  }

  public int get_TypeFormat()
  {
    return this._typeFormat;
  }

  public void set_TypeFormat(int value)
  {
    this._typeFormat = value;
  }

  public int get_AssemblyFormat()
  {
    return this._assemblyFormat;
  }

  public void set_AssemblyFormat(int value)
  {
    this._assemblyFormat = value;
  }

  public int get_FilterLevel()
  {
    return this._filterLevel;
  }

  public void set_FilterLevel(int value)
  {
    this._filterLevel = value;
  }

  /**
   * Delegates with no headers; the three-argument overload accepts headers but does not use them.
   */
  public void Serialize(Stream serializationStream, Object graph)
  {
    this.Serialize(serializationStream, graph, null);
  }

  public void Serialize(Stream serializationStream, Object graph, Header[] headers)
  {
    if (serializationStream == null) {
      throw new ArgumentNullException("serializationStream", 
        Environment.GetResourceString("ArgumentNull_WithParamName", serializationStream));
    }
    if (graph == null) {
      throw new ArgumentNullException("graph", Environment.GetResourceString("ArgumentNull_Graph"));
    }
    try
    {
      // The bridge turns Java byte writes into Stream writes, and the object stream wraps the
      // bridge and is also given this formatter.
      GHObjectOutputStream javaStream = new GHObjectOutputStream(
        new OutputStreamBridge(serializationStream), this);
          
      // Makes this formatter the current one in FormatterServices for as long as the graph is
      // being written.
      FormatterServices.setCurrentFormatter(this);
      Class graphClass = graph.getClass();
      // a bare object carries no state, so a stub stands in for it
      if (graph != null && (graphClass == (javaLangObjectClass == null ? 
              (javaLangObjectClass = loadClass("java.lang.Object")) :
              javaLangObjectClass) || graphClass == (systemObjectClass == null ?
                  (systemObjectClass = loadClass("system.Object")) :
                  systemObjectClass))) {
        graph = SerializationStubObject.SER_OBJECT;
      }
     
      javaStream.writeObject(graph);

      FormatterServices.removeCurrentFormatter();
    }
    catch (IOException e){
     throw new SerializationException(e.getMessage(), e);
    }
  }

  public Object Deserialize(Stream serializationStream)
  {
    return this.Deserialize(serializationStream, null);
  }

  /**
   * The handler is ignored. The deserializer shared by the AppDomain reads the graph. An
   * IObjectReference result is replaced by its real object for this formatter's context, and a
   * stub result (written by Serialize for a bare object) becomes a new Object.
   */
  public Object Deserialize(Stream serializationStream, HeaderHandler handler)
  {
    if (serializationStream == null) {
      throw new ArgumentNullException("serializationStream", 
          Environment.GetResourceString("ArgumentNull_WithParamName", serializationStream));
    } try {
        GHObjectInputStream javaStream = new GHObjectInputStream(
            new InputStreamBridge(serializationStream), this);

        AppDomain domain = system.Threading.Thread.getAppDomain();
        Object dsr = null;
        // The deserializer lives in the AppDomain data slot, so later calls on the same domain
        // reuse one instance; with no domain, each call makes a new default instance and does not
        // store it.
        IObjectsDeserializer deseilizer = null;
        if (domain != null){
            dsr = domain.GetData("GH_DeserializeWorkAround");
            deseilizer =  (IObjectsDeserializer) dsr;
        }
        if (deseilizer == null){
          deseilizer = new DefaultObjectDeserializer();
          if (domain != null){
            domain.SetData("GH_DeserializeWorkAround", deseilizer);    
          }
        }
        FormatterServices.setCurrentFormatter(this);
      
        Object obj =  deseilizer.Deserialize(javaStream);

        if (obj != null && (obj instanceof IObjectReference)){
            obj = ((IObjectReference) obj).GetRealObject(this.get_Context());            
        }
          
        // Reverses the stub substitution made in Serialize.
        if (obj != null && obj.getClass() == (systemSerializationStubObjectClass == null ?
                (systemSerializationStubObjectClass = loadClass("system.SerializationStubObject")) :
                 systemSerializationStubObjectClass)){
          obj = new Object();
        }
        
        FormatterServices.removeCurrentFormatter();
        return obj;
    } catch (IOException e){
     throw new SerializationException(e.getMessage(), e);
   } catch (ClassNotFoundException ex){
     throw new SerializationException(ex.getMessage(), ex);
   }
  }

  /**
   * Always throws; this formatter does not support remoting method responses.
   */
  public Object DeserializeMethodResponse(Stream serializationStream, HeaderHandler handler, IMethodCallMessage methodCallMessage)
  {
    throw new NotImplementedException("The method DeserializeMethodResponse in class BinaryFormatter is not supported");
  }

  public Object UnsafeDeserialize(Stream serializationStream, HeaderHandler handler)
  {
    throw new NotImplementedException("The method UnsafeDeserialize in class BinaryFormatter is not supported");
  }

  public Object UnsafeDeserializeMethodResponse(Stream serializationStream, HeaderHandler handler, IMethodCallMessage methodCallMessage)
  {
    throw new NotImplementedException("The method UnsafeDeserializeMethodResponse in class BinaryFormatter is not supported");
  }

  /**
   * Lazily filled class caches used by the identity checks in Serialize and Deserialize.
   */
  static Class javaLangObjectClass;
  static Class systemObjectClass;
  static Class systemSerializationStubObjectClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need no
   * checked-exception handling.
   */
  static Class loadClass(String className) {
      try{
        return Class.forName(className);
      } catch (ClassNotFoundException ex){
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }

}

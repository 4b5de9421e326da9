/*
 * Holds the named values an object writes when it is serialized and reads back when it is
 * restored, together with the full type name and assembly name of the type to rebuild. Callers add
 * entries through the AddValue overloads, each kept as a SerializationEntry in a map keyed by
 * name. GetValue and the typed getters return a stored value directly when its recorded type
 * matches and otherwise hand it to the converter. Java serialization goes through writeObject and
 * readObject, which write and then read the converter, the names, the count and the key/value
 * pairs in the same order. readResolve then builds the real object, through a surrogate, the
 * deserialization constructor or an IObjectReference, and returns it in place of this holder.
 */
package system.Runtime.Serialization;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.runtime.DefaultObjectDeserializer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import system.AppDomain;
import system.ArgumentNullException;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt32;
import system.ClrUInt64;
import system.DateTime;
import system.Decimal;
import system.Environment;
import system.NotSupportedException;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Type;

import vmw.internal.io.IObjectsDeserializer;

public final class SerializationInfo
  extends system.Object implements Serializable
{
  /**
   * Used by GetValue and the typed getters whenever a stored value's recorded type does not match
   * the one asked for.
   */
  private IFormatterConverter _converter;
  private String _typeName;
  private String _assemblyName;
  /**
   * Maps each member name to its SerializationEntry. It is transient because writeObject and
   * readObject stream it by hand, writing the count and then each key and value.
   */
  private transient Map _map;
  // lazily resolved classes, see classForName
  static Class iSerializableClass;
  static Class serializationInfoClass;
  static Class streamingContextClass;
  static Class objectReferenceClass;
  
  /**
   * Assigns no fields, so the converter, both names and the map stay null.
   */
  public SerializationInfo(ITypeable iTypeable) {}
  
  /**
   * Both arguments are required. The type's full name and its assembly's full name go through the
   * setters, and the map starts empty.
   */
  public SerializationInfo(Type type, IFormatterConverter converter)
  {
    if (type == null) {
      throw new ArgumentNullException("type");
    }
    if (converter == null) {
      throw new ArgumentNullException("converter");
    }
    this._converter = converter;
    set_FullTypeName(type.get_FullName());
    set_AssemblyName(type.get_Assembly().get_FullName());
    this._map = new HashMap();
  }
  
  public String get_FullTypeName()
  {
    return this._typeName;
  }
  
  /**
   * Rejects null, so this setter never stores a null type name.
   */
  public void set_FullTypeName(String value)
  {
    if (value == null) {
      throw new ArgumentNullException("value");
    }
    this._typeName = value;
  }
  
  public String get_AssemblyName()
  {
    return this._assemblyName;
  }
  
  public void set_AssemblyName(String value)
  {
    if (value == null) {
      throw new ArgumentNullException("value");
    }
    this._assemblyName = value;
  }
  
  /**
   * Sets the same two names as the constructor; entries already added are kept.
   */
  public void SetType(Type type)
  {
    if (type == null) {
      throw new ArgumentNullException("type");
    }
    set_FullTypeName(type.get_FullName());
    set_AssemblyName(type.get_Assembly().get_FullName());
  }
  
  public int get_MemberCount()
  {
    return this._map.size();
  }
  
  /**
   * Enumerates the values of a shallow copy of the map, so values added after this call do not
   * appear in the enumerator. The entry objects themselves are shared, and HashMap gives no fixed
   * order.
   */
  public SerializationInfoEnumerator GetEnumerator()
  {
    Map copy = (Map)((HashMap)this._map).clone();
    return new SerializationInfoEnumerator(copy.values());
  }
  
  /**
   * Names must be unique: a second add under the same name throws SerializationException instead
   * of replacing the first entry. The value itself may be null.
   */
  public void AddValue(String name, Object value, Type type)
  {
    if (name == null) {
      throw new ArgumentNullException("name");
    }
    if (type == null) {
      throw new ArgumentNullException("type");
    }
    if (this._map.containsKey(name)) {
      throw new SerializationException(Environment.GetResourceString("Serialization_SameNameTwice"));
    }
    this._map.put(name, new SerializationEntry(name, value, type));
  }
  
  /**
   * A null value has no runtime type, so it is recorded as Type.ObjectType. Any other value
   * records its own runtime type; for example, a String value records the String type.
   */
  public void AddValue(String name, Object value)
  {
    Type type = Type.ObjectType;
    if (value != null) {
      type = ObjectStaticWrapper.GetType(value);
    }
    AddValue(name, value, type);
  }
  
  public void AddValue(String name, boolean value)
  {
    AddValue(name, new ClrBoolean(value), Type.BooleanType);
  }
  
  public void AddValue(String name, char value)
  {
    AddValue(name, new ClrChar(value), Type.CharType);
  }
  
  /**
   * Signed and unsigned variants take the same Java byte. Only the wrapper and the recorded Type
   * differ, and these decide which getter can return the value without conversion.
   */
  public void AddValue_SByte(String name, byte value)
  {
    AddValue(name, new ClrSByte(value), Type.SByteType);
  }
  
  /**
   * Forwards to AddValue_SByte.
   */
  public void AddValue$V$SerializationInfo$LSystem_String$$B$(String name, byte value)
  {
    AddValue_SByte(name, value);
  }
  
  public void AddValue_Byte(String name, byte value)
  {
    AddValue(name, new ClrByte(value), Type.ByteType);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$UB$(String name, byte value)
  {
    AddValue_Byte(name, value);
  }
  
  public void AddValue_Short(String name, short value)
  {
    AddValue(name, new ClrInt16(value), Type.Int16Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$S$(String name, short value)
  {
    AddValue_Short(name, value);
  }
  
  /**
   * The short is kept as given in a ClrUInt16; GetUInt16 returns it as an int.
   */
  public void AddValue_UShort(String name, short value)
  {
    AddValue(name, new ClrUInt16(value), Type.UInt16Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$US$(String name, short value)
  {
    AddValue_UShort(name, value);
  }
  
  public void AddValue_Int(String name, int value)
  {
    AddValue(name, new ClrInt32(value), Type.Int32Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$I$(String name, int value)
  {
    AddValue_Int(name, value);
  }
  
  public void AddValue_UInt(String name, int value)
  {
    AddValue(name, new ClrUInt32(value), Type.UInt32Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$UI$(String name, int value)
  {
    AddValue_UInt(name, value);
  }
  
  public void AddValue_Long(String name, long value)
  {
    AddValue(name, new ClrInt64(value), Type.Int64Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$J$(String name, long value)
  {
    AddValue_Long(name, value);
  }
  
  public void AddValue_ULong(String name, long value)
  {
    AddValue(name, new ClrUInt64(value), Type.UInt64Type);
  }
  
  public void AddValue$V$SerializationInfo$LSystem_String$$UJ$(String name, long value)
  {
    AddValue_ULong(name, value);
  }
  
  public void AddValue(String name, float value)
  {
    AddValue(name, new ClrSingle(value), Type.SingleType);
  }
  
  /**
   * Stores the same wrapper and recorded type as AddValue_Int.
   */
  public void AddValue(String name, int value)
  {
    AddValue(name, new ClrInt32(value), Type.Int32Type);
  }
  
  public void AddValue(String name, double value)
  {
    AddValue(name, new ClrDouble(value), Type.DoubleType);
  }
  
  /**
   * Decimal and DateTime values are stored as given, without a wrapper.
   */
  public void AddValue(String name, Decimal value)
  {
    AddValue(name, value, Type.DecimalType);
  }
  
  public void AddValue(String name, DateTime value)
  {
    AddValue(name, value, Type.DateTimeType);
  }
  
  /**
   * Shared lookup for every getter. A null name throws ArgumentNullException, and an absent name
   * throws SerializationException with the name formatted into the message, so no getter ever sees
   * a missing entry.
   */
  private SerializationEntry getEntry(String name)
  {
    if (name == null) {
      throw new ArgumentNullException("name");
    }
    Object value = this._map.get(name);
    if (value == null) {
      throw new SerializationException(StringStaticWrapper.Format(Environment.GetResourceString("Serialization_NotFound"), name));
    }
    return (SerializationEntry)value;
  }
  
  /**
   * Returns the stored value unchanged when it is null, when its recorded type equals the
   * requested type, or when the requested type is assignable from it. Only otherwise does the
   * converter produce the result. For example, an Int32 entry requested as Object comes back as
   * is, while one requested as Int64 goes to the converter.
   */
  public Object GetValue(String name, Type type)
  {
    if (type == null) {
      throw new ArgumentNullException("type");
    }
    SerializationEntry entry = getEntry(name);
    Type objType = entry.get_ObjectType();
    if ((entry.get_Value() != null) && (objType != type) && (!type.IsAssignableFrom(objType))) {
      return this._converter.Convert(entry.get_Value(), type);
    }
    return entry.get_Value();
  }
  
  /**
   * Pattern for all the typed getters below: an entry recorded with exactly the matching type is
   * unwrapped directly. Any other recorded type, including Object for a null value, goes to the
   * converter.
   */
  public boolean GetBoolean(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.BooleanType) {
      return ((ClrBoolean)entry.get_Value()).ToBoolean(null);
    }
    return this._converter.ToBoolean(entry.get_Value());
  }
  
  public char GetChar(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.CharType) {
      return ((ClrChar)entry.get_Value()).ToChar(null);
    }
    return this._converter.ToChar(entry.get_Value());
  }
  
  public byte GetSByte(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.SByteType) {
      return ((ClrSByte)entry.get_Value()).ToSByte(null);
    }
    return this._converter.ToSByte(entry.get_Value());
  }
  
  /**
   * Returns the byte widened to int.
   */
  public int GetByte(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.ByteType) {
      return ((ClrByte)entry.get_Value()).ToByte(null);
    }
    return this._converter.ToByte(entry.get_Value());
  }
  
  public short GetInt16(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.Int16Type) {
      return ((ClrInt16)entry.get_Value()).ToInt16(null);
    }
    return this._converter.ToInt16(entry.get_Value());
  }
  
  public int GetUInt16(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.UInt16Type) {
      return ((ClrUInt16)entry.get_Value()).ToUInt16(null);
    }
    return this._converter.ToUInt16(entry.get_Value());
  }
  
  public int GetInt32(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.Int32Type) {
      return ((ClrInt32)entry.get_Value()).ToInt32(null);
    }
    return this._converter.ToInt32(entry.get_Value());
  }
  
  public int GetUInt32(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.UInt32Type) {
      return ((ClrUInt32)entry.get_Value()).ToUInt32(null);
    }
    return this._converter.ToUInt32(entry.get_Value());
  }
  
  public long GetInt64(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.Int64Type) {
      return ((ClrInt64)entry.get_Value()).ToInt64(null);
    }
    return this._converter.ToInt64(entry.get_Value());
  }
  
  public long GetUInt64(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.UInt64Type) {
      return ((ClrUInt64)entry.get_Value()).ToUInt64(null);
    }
    return this._converter.ToUInt64(entry.get_Value());
  }
  
  /**
   * The float and double wrappers are read through getValue rather than a To* method.
   */
  public float GetSingle(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.SingleType) {
      return ((ClrSingle)entry.get_Value()).getValue();
    }
    return this._converter.ToSingle(entry.get_Value());
  }
  
  public double GetDouble(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.DoubleType) {
      return ((ClrDouble)entry.get_Value()).getValue();
    }
    return this._converter.ToDouble(entry.get_Value());
  }
  
  public Decimal GetDecimal(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.DecimalType) {
      return (Decimal)entry.get_Value();
    }
    return this._converter.ToDecimal(entry.get_Value());
  }
  
  public DateTime GetDateTime(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.DateTimeType) {
      return (DateTime)entry.get_Value();
    }
    return this._converter.ToDateTime(entry.get_Value());
  }
  
  /**
   * Unlike the other getters, a null value whose recorded type is not String returns null without
   * reaching the converter.
   */
  public String GetString(String name)
  {
    SerializationEntry entry = getEntry(name);
    if (entry.get_ObjectType() == Type.StringType) {
      return (String)entry.get_Value();
    }
    if (entry.get_Value() != null) {
      return this._converter.ToString(entry.get_Value());
    }
    return null;
  }
  
  /**
   * Writes the converter, type name, assembly name and entry count, then each key followed by its
   * entry. readObject must read back in exactly this order.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    stream.writeObject(this._converter);
    stream.writeObject(this._typeName);
    stream.writeObject(this._assemblyName);
    stream.writeInt(this._map.size());
    Iterator mapIt = this._map.entrySet().iterator();
    while (mapIt.hasNext())
    {
      Map.Entry entry = (Map.Entry)mapIt.next();
      stream.writeObject(entry.getKey());
      stream.writeObject(entry.getValue());
    }
  }
  
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    this._converter = ((IFormatterConverter)stream.readObject());
    this._typeName = ((String)stream.readObject());
    this._assemblyName = ((String)stream.readObject());
    // the deserializer is shared through the current app domain
    IObjectsDeserializer deserializer = (IObjectsDeserializer)AppDomain.get_CurrentDomain().GetData("GH_DeserializeWorkAround");
    // The first read in a domain creates a DefaultObjectDeserializer and stores it under the same
    // key, so later reads in that domain reuse it.
    if (deserializer == null)
    {
      deserializer = new DefaultObjectDeserializer();
      AppDomain.get_CurrentDomain().SetData("GH_DeserializeWorkAround", deserializer);
    }
    // Reads keys and entries pair by pair through the deserializer, matching the count that
    // writeObject wrote.
    int mapSize = stream.readInt();
    this._map = new HashMap();
    for (int i = 0; i < mapSize; i++)
    {
      Object key = deserializer.Deserialize(stream);
      Object value = deserializer.Deserialize(stream);
      this._map.put(key, value);
    }
    // Only a GHObjectInputStream gives access to the formatter and its binder; with any other
    // stream the names stay as read.
    if ((stream instanceof GHObjectInputStream))
    {
      GHObjectInputStream ghStream = (GHObjectInputStream)stream;
      if (ghStream.get_Formatter().get_Binder() != null)
      {
        // use the bound type when the binder maps it to another ISerializable type
        Type type = Type.GetType(this._typeName);
        Type newType = ghStream.get_Formatter().get_Binder().BindToType(this._assemblyName, this._typeName);
        // The Class is looked up on first use and cached in the static field.
        Type iSerializableType = ObjectStaticWrapper.GetType(iSerializableClass == null ? (iSerializableClass = classForName("system.Runtime.Serialization.ISerializable")) : iSerializableClass);
        if ((type != newType) && (iSerializableType.IsAssignableFrom(type)) && (iSerializableType.IsAssignableFrom(newType)))
        {
          // Both names are replaced together. readResolve later resolves only the type name, which
          // is now the bound one.
          this._assemblyName = newType.get_Assembly().get_FullName();
          this._typeName = newType.get_FullName();
        }
      }
    }
  }
  
  /**
   * Java serialization calls this after readObject, and the object it returns replaces this holder
   * in the deserialized graph.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    Object obj = null;
    String typeName = get_FullTypeName();
    Type type = Type.GetType(typeName);
    Class wrappedClass = type.getWrappedClass();
    IFormatter formatter = FormatterServices.getCurrentFormatter();
    // A surrogate is tried first when the current formatter has a selector. That path needs a
    // constructor with no parameters, found through Type.GetConstructor, and the surrogate then
    // fills the new object from this info's entries.
    if ((formatter != null) && (formatter.get_SurrogateSelector() != null))
    {
      ISurrogateSelector selector = formatter.get_SurrogateSelector();
      ISerializationSurrogate surrogate = selector.GetSurrogate(type, formatter.get_Context(), new ObjectRefWrapper(null));
      if (surrogate != null)
      {
        ConstructorInfo ctorInfo = type.GetConstructor(new Type[0]);
        if (ctorInfo == null) {
          throw new NotSupportedException("deserialization of object  while using ISerializationSurrogate needs empty constructor");
        }
        obj = ctorInfo.Invoke(new Object[0]);
        surrogate.SetObjectData(obj, this, formatter.get_Context(), formatter.get_SurrogateSelector());
      }
    }
    if (obj == null)
    {
      // look for the (SerializationInfo, StreamingContext) deserialization constructor
      Class[] argTypes = { serializationInfoClass == null ? (serializationInfoClass = classForName("system.Runtime.Serialization.SerializationInfo")) : serializationInfoClass, streamingContextClass == null ? (streamingContextClass = classForName("system.Runtime.Serialization.StreamingContext")) : streamingContextClass };
      // The arguments are this info and the current streaming context, matching the two parameter
      // types above.
      Object[] args = { this, FormatterServices.getCurrentStreamingContext() };
      try
      {
        Constructor ctor = wrappedClass.getDeclaredConstructor(argTypes);
        if (ctor != null)
        {
          // getDeclaredConstructor can return a non-public constructor, so access is enabled
          // before it is invoked.
          ctor.setAccessible(true);
          obj = ctor.newInstance(args);
        }
      }
      catch (NoSuchMethodException e)
      {
        System.out.println("NoSuchMethodException ERROR " + e.getMessage());
      }
      catch (InstantiationException e)
      {
        throw new SerializationException("An object of type " + typeName + " could not be deserialized", e);
      }
      catch (InvocationTargetException e)
      {
        // The target exception is unwrapped, so the cause is the constructor's own failure rather
        // than the reflection wrapper.
        throw new SerializationException("An object of type " + typeName + " could not be deserialized", e.getTargetException());
      }
      catch (IllegalAccessException e)
      {
        throw new SerializationException("An object of type " + typeName + " could not be deserialized", e);
      }
      Class objectReferenceType = objectReferenceClass == null ? (objectReferenceClass = classForName("system.Runtime.Serialization.IObjectReference")) : objectReferenceClass;
      // When there is no deserialization constructor, a type implementing IObjectReference falls
      // back to its no-argument constructor.
      if ((obj == null) && (objectReferenceType.isAssignableFrom(wrappedClass))) {
        try
        {
          obj = wrappedClass.newInstance();
        }
        catch (InstantiationException e)
        {
          System.out.println("InstantiationException ERROR " + e.getMessage());
        }
        catch (IllegalAccessException e)
        {
          System.out.println(" IllegalAccessException ERROR " + e.getMessage());
        }
      }
      // Neither path produced an object, so this fails here instead of returning null.
      if (obj == null) {
        throw new SerializationException("The constructor to deserialize an object of type " + typeName + " was not found");
      }
    }
    if ((obj != null) && ((obj instanceof IObjectReference)))
    {
      // follow object references until the real object is reached
      Object previous = null;
      // Stops at a non-reference, at null, or at a reference that returns itself. For example, if
      // A returns B and B returns B, the first pass sets previous to A and obj to B. The second
      // pass sets previous to B and obj to B again, so the loop ends and B is returned.
      while ((obj != null) && (previous != obj) && ((obj instanceof IObjectReference)))
      {
        previous = obj;
        obj = ((IObjectReference)obj).GetRealObject(FormatterServices.getCurrentStreamingContext());
      }
    }
    // The callback runs on the final object, after any reference chain is resolved, with a null
    // sender.
    if ((obj != null) && ((obj instanceof IDeserializationCallback))) {
      ((IDeserializationCallback)obj).OnDeserialization(null);
    }
    return obj;
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the caching
   * expressions in readObject and readResolve can call this inline.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

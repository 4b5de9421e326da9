/*
 * Enumerates serialization entries by handing iteration to the base Enumerator, which is built
 * from a collection or an ITypeable. It exposes the current element both untyped and as a
 * SerializationEntry. The name, value and type accessors each cast the current element, so every
 * element must be a SerializationEntry or they throw ClassCastException.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import java.util.Collection;

import system.Collections.Enumerator;
import system.Collections.IEnumerator;
import system.Type;

public final class SerializationInfoEnumerator
  extends Enumerator
  implements IEnumerator
{
  public SerializationInfoEnumerator(ITypeable iTypeable)
  {
    super(iTypeable);
  }
  
  public SerializationInfoEnumerator(Collection collection)
  {
    super(collection);
  }
  
  public void Reset()
  {
    super.Reset();
  }
  
  public boolean MoveNext()
  {
    return super.MoveNext();
  }
  
  public Object get_Current()
  {
    // Routes through the interface-named accessor so both untyped getters return the same base
    // element.
    return System_Collections_IEnumerator_get_Current();
  }
  
  public Object System_Collections_IEnumerator_get_Current()
  {
    return super.get_Current();
  }
  
  public SerializationEntry get_Current$LSystem_Runtime_Serialization_SerializationEntry$$$SerializationInfoEnumerator$$()
  {
    return (SerializationEntry)super.get_Current();
  }
  
  public String get_Name()
  {
    SerializationEntry entry = (SerializationEntry)get_Current();
    return entry.get_Name();
  }
  
  public Object get_Value()
  {
    SerializationEntry entry = (SerializationEntry)get_Current();
    return entry.get_Value();
  }
  
  public Type get_ObjectType()
  {
    SerializationEntry entry = (SerializationEntry)get_Current();
    return entry.get_ObjectType();
  }
}

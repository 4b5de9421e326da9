/*
 * Holds a state flags value and an optional context object as a value type, where the __Ctor__,
 * __Clone__, __ZeroInit__ and __Copy__ methods set, duplicate, clear and overwrite both fields
 * together.
 */
package system.Runtime.Serialization;

import java.io.Serializable;

import system.ValueType;

public final class StreamingContext extends ValueType implements Serializable
{
  private int _state;
  private Object _additional;
  
  /**
   * Leaves _state at 0 and _additional null, the same result as __ZeroInit__.
   */
  public StreamingContext() {
	  
  }
  
  public StreamingContext(int state)
  {
    __Ctor__(state);
  }
  
  public void __Ctor__(int state)
  {
    __Ctor__(state, null);
  }
  
  public StreamingContext(int state, Object additional)
  {
    __Ctor__(state, additional);
  }
  
  public void __Ctor__(int state, Object additional)
  {
    this._state = state;
    this._additional = additional;
  }
  
  public Object __Clone__()
  {
    // The copy shares the same _additional reference.
    return new StreamingContext(this._state, this._additional);
  }
  
  public void __ZeroInit__()
  {
    this._state = 0;
    this._additional = null;
  }
  
  public void __Copy__(Object value)
  {
    StreamingContext d = (StreamingContext)value;
    this._state = d._state;
    this._additional = d._additional;
  }
  
  public int hashCode()
  {
    // Using only the state keeps hashes consistent with equals, since equal contexts always have
    // equal states.
    return this._state;
  }
  
  public boolean equals(Object obj)
  {
    if ((obj instanceof StreamingContext))
    {
      StreamingContext strCont = (StreamingContext)obj;
      if (strCont._state == this._state)
      {
        // Contexts match when their states match and their context objects are equal, or when both
        // context objects are null.
        if (strCont._additional != null)
        {
          if (strCont._additional.equals(this._additional)) {
            return true;
          }
        }
        else if (this._additional == null) {
          return true;
        }
      }
    }
    return false;
  }
  
  public Object get_Context()
  {
    return this._additional;
  }
  
  public int get_State()
  {
    return this._state;
  }
}

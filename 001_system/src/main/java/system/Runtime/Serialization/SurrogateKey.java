/*
 * Pairs a Type with a StreamingContext as a hashable key, where equal keys share the same Type
 * object and have equal contexts.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import system.Type;

class SurrogateKey
  extends system.Object
{
  private Type _type;
  private StreamingContext _context;
  
  /**
   * Leaves both fields null.
   */
  public SurrogateKey(ITypeable iTypeable) {}
  
  public SurrogateKey(Type type, StreamingContext context)
  {
    this._type = type;
    this._context = context;
  }
  
  public Type getType()
  {
    return this._type;
  }
  
  public StreamingContext getContext()
  {
    return this._context;
  }
  
  public int hashCode()
  {
    if (this._context == null) {
      return Type.GetTypeCode(this._type);
    }
    // Multiplies the type code by the context hash, which is its state; for example, code 9 with
    // state 4 gives 36, while state 0 gives 0.
    return Type.GetTypeCode(this._type) * this._context.hashCode();
  }
  
  public boolean equals(Object other)
  {
    if ((other instanceof SurrogateKey))
    {
      SurrogateKey obj = (SurrogateKey)other;
      if (obj._type == this._type) {
        if (obj._context != null) {
          return obj._context.equals(this._context);
        }
        return this._context == null;
      }
    }
    return false;
  }
}

package system.Reflection.Adapters;

import system.Type;

/**
 * Reflection adapter interface
 */
public interface ReflectionAdapter {

  /**
   * Bind use the value represented by "value" of type "type" using the
   * reflection adapter. The result of the bind may or may not be of the
   * same type as specified by the parameter "type".
   * 
   * @param type     The type to use when binding
   * @param value    The value to bind
   * @return         resulted value
   */
  public Object bind(Type type, Object value);

  /**
   * Unbinds the value represented by "value" as value of the type "type".
   * This may or may not be the same type.
   * 
   * @param type   type to use in unbind
   * @param value  value to unbind
   * @return       unbinded value
   */
  public Object unbind(Type type, Object value);

}

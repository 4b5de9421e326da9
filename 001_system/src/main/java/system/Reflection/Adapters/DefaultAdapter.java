/*
 * Passes values through unchanged in both directions. ParametersBinder skips slots holding this
 * adapter, and one stateless shared INSTANCE serves all callers.
 */
package system.Reflection.Adapters;

import clr.compiler.ITypeable;

import system.Type;

/**
 * Identity reflection adapter.
 */
public class DefaultAdapter implements ReflectionAdapter {

  private static final DefaultAdapter INSTANCE = new DefaultAdapter();

  public static DefaultAdapter getInstance() {
    return INSTANCE;
  }

  public DefaultAdapter() {}

  public DefaultAdapter(ITypeable t) {}
  
  public Object bind(Type type, Object value) {
    return value;
  }

  public Object unbind(Type type, Object value) {
    return value;
  }

}

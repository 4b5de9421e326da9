/*
 * Base for per-class member caches: it holds the Java class and converts Type arrays to Java
 * classes through the shared JavaReflectionBinder.
 */
package system.Reflection.Cash;

import clr.compiler.ITypeable;

import system.Reflection.JavaReflectionBinder;
import system.Type;

public abstract class MemberCash {

  protected Class _class;
  protected Type _type;
  
  /**
   * Leaves _class null.
   */
  public MemberCash(ITypeable t) {
    
  }

  protected MemberCash(Class clazz) {
    _class = clazz;
  }
  
  protected Class[] getParamsAsJavaClasses(Type[] types) {
    // Null input gives null; otherwise each position maps to the Java class at the same index.
    if(types == null)
      return null;
    Class[] classes = new Class[types.length];
    for (int i = types.length-1; i >= 0; i--) {
      classes[i] = JavaReflectionBinder.getInstance().bindTypeToJavaClass(types[i]);
    }
    return classes;
  }
  
}

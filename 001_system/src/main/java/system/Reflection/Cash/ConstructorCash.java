/*
 * Holds the declared constructors of a Java class as ConstructorInfo objects and answers
 * constructor lookups from them. GetConstructors filters that list by binding flags.
 * GetConstructor validates the requested parameter types, filters the list, then lets a Binder
 * pick the match. The list is fixed at construction, either read from the class or supplied by the
 * caller.
 */
package system.Reflection.Cash;

import clr.compiler.ITypeable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import system.ArgumentException;
import system.ArgumentNullException;
import system.NotImplementedException;
import system.Reflection.Binder;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Reflection.ParameterModifier;
import system.Type;

public class ConstructorCash extends MemberCash {
  private final ConstructorInfo[] CONSTRUCTORS;
  
  /**
   * Leaves the constructor list null, so lookups need an instance built by one of the other
   * constructors.
   */
  public ConstructorCash(ITypeable t) {
    super(t);
    CONSTRUCTORS = null;
  }

  public ConstructorCash(java.lang.Class clazz) {
    super(clazz);
    CONSTRUCTORS = getDeclaredConstructorInfos();
  }

  public ConstructorCash(Class clazz, ConstructorInfo[] constructors) {
    super(clazz);
    CONSTRUCTORS = constructors;
  }
  
  // skips the constructor taking a single ITypeable
  private ConstructorInfo[] getDeclaredConstructorInfos() {
    Constructor[] javaConstr = _class.getDeclaredConstructors();
    ArrayList constructors = new ArrayList(javaConstr.length);
    // This reverse walk, combined with the reverse walk in GetConstructors, returns constructors
    // in the order getDeclaredConstructors gave them.
    for (int i = javaConstr.length - 1; i >= 0; i--) {
      Class[] params = javaConstr[i].getParameterTypes();
      if (params.length != 1 
           || params[0] != (iTypeableClass==null?iTypeableClass=classForName("clr.compiler.ITypeable"):iTypeableClass)) {
        constructors.add(new ConstructorInfo(javaConstr[i], _class));
      }
    }
    return (ConstructorInfo[]) constructors
        .toArray(new ConstructorInfo[constructors.size()]);
  }

  public ConstructorInfo[] GetConstructors() {
    return GetConstructors(28); // Public | Instance | Static
  }

  public ConstructorInfo[] GetConstructors(int bindingFlags) {
    ArrayList res = new ArrayList(CONSTRUCTORS.length);
    // Without the Instance bit nothing is returned, and the Static bit is never checked. E.g. 28
    // has Instance and Public set but not NonPublic, so only public constructors come back.
    if ((bindingFlags & 4) == 0) // Instance
      return new ConstructorInfo[0];
    for (int i = CONSTRUCTORS.length-1; i >= 0; i--) {
      if (CONSTRUCTORS[i].get_IsPublic()) {
        if ((bindingFlags & 0x10) != 0) // Public
          res.add(CONSTRUCTORS[i]);
      }
      else if ((bindingFlags & 0x20) != 0) // NonPublic
        res.add(CONSTRUCTORS[i]);
    }
    return (ConstructorInfo[])res.toArray(new ConstructorInfo[res.size()]);
  }

  public ConstructorInfo GetConstructor(int bindingAttr,
      Binder binder,
      int callConvention,
      Type[] types,
      ParameterModifier[] modifiers) throws NotImplementedException {
    // A null array and any null element both raise ArgumentNullException named "types", before any
    // filtering happens.
    if (types == null) {
        throw new ArgumentNullException("types");
    }
    for (int i=0; i<types.length; i++) {
        if (types[i] == null) {
            throw new ArgumentNullException("types");
        }
    }
    // A modifier array, when given, must match the types one to one.
    if (modifiers != null && types.length != modifiers.length) {
        throw new ArgumentException();
    }
    ConstructorInfo[] arr = GetConstructors(bindingAttr);
    // A null binder falls back to the shared default binder.
    if (binder == null)
      binder = Type.get_DefaultBinder();
    return (ConstructorInfo)binder.SelectMethod(bindingAttr,arr,types,modifiers);
  }

  public ConstructorInfo GetConstructor(int bindingAttr,
                                        Binder binder,
                                        Type[] types,
                                        ParameterModifier[] modifiers) throws NotImplementedException {
    // The five-argument overload never reads callConvention, so the 3 passed here does not affect
    // the result.
    return GetConstructor(bindingAttr,
        binder,
        3,
        types,
        modifiers);
  }

  public ConstructorInfo GetConstructor(Type[] types) {
    // Unlike the flagged overloads, this one does not reject null elements. It searches only
    // public instance constructors and returns null when there are none.
    if (types == null) {
        throw new ArgumentNullException("types");
    }
    ConstructorInfo[] constructors = GetConstructors();
    if (constructors == null || constructors.length == 0) {
      return null;
    }
    ConstructorInfo answer = (ConstructorInfo)Type.get_DefaultBinder().SelectMethod(
                                   532,
                                   constructors,
                                   types,
                                   null
                            );
    return answer;
  }
  
  private boolean checkParameters(Type[] types, ParameterInfo[] params) {
    for (int j = types.length-1; j >= 0; j--) {
      if(!types[j].equals(params[j].get_ParameterType()))
        return false;
    }
    return true;
  }

  static Class iTypeableClass;
  /**
   * Turns a missing class into an unchecked NoClassDefFoundError.
   */
  static Class classForName(final String className) {
      try {
          return Class.forName(className);
      }
      catch (final ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

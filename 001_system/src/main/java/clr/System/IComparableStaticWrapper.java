/*
 * Lets Java `String`s act as .NET `IComparable` next to real `system.IComparable` objects. The
 * type test and cast accept both kinds. `GetIComparableWrapper` adapts strings into a wrapper
 * object. `CompareTo` dispatches to the object's own comparison or to
 * `StringStaticWrapper.CompareTo`. Other objects get null from the test and lookup, or an
 * `InvalidCastException` from the cast and comparison.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.Environment;
import system.IComparable;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

public class IComparableStaticWrapper{
     
    public IComparableStaticWrapper(ITypeable type){
    }

    public IComparableStaticWrapper(){
    }

    /**
     * A matching `String` is returned unwrapped, so the result is typed `Object` and cannot be
     * cast straight to `IComparable`.
     */
    public static Object IComparableIsInstOf(final Object obj1){
        if (obj1 instanceof system.IComparable) {
            return (IComparable)obj1;
        } else if (obj1 instanceof String) {
          return obj1;
        }else{
          return null;
        }
    }

    public static Object IComparableCastClass(final Object obj1){
       if (obj1 instanceof system.IComparable) {
            return obj1;
       } else if (obj1 instanceof String) {
          return obj1;
       }else{
          // The error text comes from the "InvalidCast_FromTo" resource, filled with the runtime
          // type name and "IComparable".
          throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString(
                                                 "InvalidCast_FromTo", new String[]{Type.GetTypeFromHandle(obj1.getClass()).toString(), "IComparable"})));
       }
    }

    /**
     * Each call on a string creates a fresh wrapper, so two lookups on the same string give
     * distinct objects.
     */
    public static IComparable GetIComparableWrapper(Object obj1){
        if (obj1 instanceof IComparable) {
            return (IComparable) obj1;
        }else if(obj1 instanceof String){
            return new IComparableWrapper(obj1);
        }else{
            return null;
        }
    }

    /**
     * The first argument decides the path; the second is passed through untouched, so its type is
     * checked only by the chosen comparison.
     */
    public static int CompareTo(Object obj1, Object obj2){
        if (obj1 instanceof system.IComparable) {
            system.IComparable ic = (system.IComparable)obj1;
            return ic.CompareTo(obj2);
        } else if (obj1 instanceof String) {
            return StringStaticWrapper.CompareTo((String)obj1, obj2);
        }else{
            throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString(
                                                 "InvalidCast_FromTo", new String[]{Type.GetTypeFromHandle(obj1.getClass()).toString(), "IComparable"})));
        }
    }

    /**
     * Adapter holding a string so it can be used where a `system.IComparable` is expected.
     */
    protected static class IComparableWrapper implements IComparable{
        private String _str;

        public IComparableWrapper(ITypeable type) {

        }

        public IComparableWrapper(Object str) {
            _str = (String)str;
        }

        /**
         * When the other operand is also a wrapper, its inner string is unwrapped first. This
         * makes two wrapped strings compare by text rather than comparing a string against the
         * wrapper object.
         */
        public int CompareTo(Object obj2){
            if (obj2 instanceof IComparableWrapper) {
              return StringStaticWrapper.CompareTo(_str,((IComparableWrapper)obj2)._str);
            }else{
              return StringStaticWrapper.CompareTo(_str,obj2);
            }
        }
    }
}

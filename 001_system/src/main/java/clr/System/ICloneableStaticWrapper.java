/*
 * Lets Java arrays and `String`s take part in .NET `ICloneable` alongside real `system.ICloneable`
 * objects. The type test, cast, wrapper lookup and `Clone` helpers each check the same three cases
 * in the same order: `ICloneable`, array, then `String`. Arrays and strings are cloned through
 * `ArrayStaticWrapper` and `StringStaticWrapper`. Anything else gets null from the test, null from
 * the wrapper lookup, or an `InvalidCastException` from the cast and `Clone`.
 */
package clr.System;

import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.Environment;
import system.ICloneable;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

public class ICloneableStaticWrapper{

    public ICloneableStaticWrapper(ITypeable type){
    }

    public ICloneableStaticWrapper(){
    }

    /**
     * Arrays and strings are accepted as-is even though they do not implement `ICloneable`, so
     * callers must use `Clone` or `GetICloneableWrapper` rather than casting the result.
     */
    public static Object ICloneableIsInstOf(final Object obj){
        if (obj instanceof system.ICloneable) {
            return (ICloneable)obj;
        } else if (TypeUtils.isArray(obj)) {
            return obj;
        } else if (obj instanceof String) {
          return obj;
        }else{
          return null;
        }
    }

    public static Object ICloneableCastClass(final Object obj){
        if (obj instanceof system.ICloneable) {
            return obj;
        } else if (TypeUtils.isArray(obj)) {
            return obj;
        } else if (obj instanceof String) {
          return obj;
        }else{
          // The message is read from the "InvalidCast_FromTo" resource, filled with the object's
          // runtime type name and "ICloneable".
          throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString(
                                                 "InvalidCast_FromTo", new String[]{Type.GetTypeFromHandle(obj.getClass()).toString(), "ICloneable"})));
        }
    }

    /**
     * Real `ICloneable` objects are returned directly. Strings and arrays get a new adapter each
     * call, so two lookups on the same array give distinct wrapper objects.
     */
    public static ICloneable GetICloneableWrapper(Object array){
        if (array instanceof ICloneable) {
            return (ICloneable) array;
        }else if(array instanceof String || TypeUtils.isArray(array)){
            return new ICloneableWrapper(array);
        }else{
            return null;
        }
    }

    /**
     * Dispatches on the same order as the type test. An object that is both `ICloneable` and a
     * string or array would use its own `Clone`.
     */
    public static Object Clone(Object obj){
        if (obj instanceof system.ICloneable) {
            ICloneable ic = (ICloneable)obj;
            return ic.Clone();
        } else if (TypeUtils.isArray(obj)) {
            return ArrayStaticWrapper.Clone(obj);
        } else if (obj instanceof String) {
            return StringStaticWrapper.Clone((String)obj);
        }else{
            throw new InvalidCastException(ResMgr.GetResourceString(Environment.GetResourceString(
                                                 "InvalidCast_FromTo", new String[]{Type.GetTypeFromHandle(obj.getClass()).toString(), "ICloneable"})));
        }
    }

    /**
     * Adapter holding a string or array so it can be passed where a `system.ICloneable` is
     * required.
     */
    private static class ICloneableWrapper implements ICloneable{
        private Object _obj;

        public ICloneableWrapper(ITypeable type) {

        }

        public ICloneableWrapper(Object obj) {
            _obj = obj;
        }

        /**
         * Anything that is not a `String` is assumed to be an array, which holds for objects
         * created through `GetICloneableWrapper`.
         */
        public Object Clone(){
            if (_obj instanceof String) {
                return StringStaticWrapper.Clone((String)_obj);
            }else{
                return ArrayStaticWrapper.Clone(_obj);
            }
        }
    }
}

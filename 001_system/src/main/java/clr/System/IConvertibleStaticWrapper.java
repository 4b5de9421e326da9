/*
 * Lets callers treat an object as an IConvertible when it either implements IConvertible or is a
 * java.lang.String. Each conversion method first checks for IConvertible and calls the object's
 * own method. Strings go to the matching StringStaticWrapper method, and anything else, null
 * included, throws InvalidCastException with the InvalidCast_IConvertible resource message.
 * IsInstOf and CastClass apply the same two-type test without converting. GetIConvertibleWrapper
 * wraps a string in the nested IConvertibleWrapper, whose methods also forward to
 * StringStaticWrapper, so a string behaves the same through either path, and no state is kept
 * between calls.
 */
package clr.System;

import clr.compiler.ITypeable;

import system.DateTime;
import system.Decimal;
import system.IConvertible;
import system.IFormatProvider;
import system.InvalidCastException;
import system.ResMgr;
import system.Type;

public class IConvertibleStaticWrapper {
   public IConvertibleStaticWrapper(ITypeable iTypeable) {}

   public IConvertibleStaticWrapper() {}

   /**
    * Type test that returns null instead of failing: the argument comes back as the same reference
    * when it is an IConvertible or a String, and null for null or any other type.
    */
   public static Object IConvertibleIsInstOf(Object obj) {
      if (obj == null) return null;
      if (obj instanceof IConvertible) return (IConvertible) obj;
      if (obj instanceof java.lang.String) return obj;
      return null;
   }

   /**
    * Differs from IConvertibleIsInstOf only for a non-null object of another type, which throws
    * InvalidCastException; null still passes through as null, so a null result here does not mean
    * the check failed.
    */
   public static Object IConvertibleCastClass(Object obj) {
      if (obj == null) return null;
      if (obj instanceof IConvertible) return obj;
      if (obj instanceof java.lang.String) return obj;
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * Unlike the two type tests, null gets no special case here: it fails both instanceof checks
    * and throws InvalidCastException, and the same holds for every conversion method below.
    */
   public static int GetTypeCode(Object obj) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).GetTypeCode();
      if (obj instanceof java.lang.String) return StringStaticWrapper.GetTypeCode((java.lang.String)obj);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * A String is parsed by StringStaticWrapper.ToBoolean with the given provider, while an
    * IConvertible interprets the provider itself, so the provider's effect depends on the
    * receiving type.
    */
   public static boolean ToBoolean(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToBoolean(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToBoolean((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static char ToChar(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToChar(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToChar((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static byte ToSByte(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToSByte(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToSByte((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * Returns an int, as ToUInt16 and ToUInt32 do, so the result comes back in a wider Java type
    * than ToSByte's byte.
    */
   public static int ToByte(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToByte(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToByte((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static short ToInt16(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToInt16(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToInt16((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static int ToUInt16(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToUInt16(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToUInt16((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static int ToInt32(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToInt32(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToInt32((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * ToUInt32 and ToInt32 both return int, and ToUInt64 and ToInt64 both return long, so each pair
    * shares one Java type of the same width.
    */
   public static int ToUInt32(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToUInt32(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToUInt32((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static long ToInt64(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToInt64(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToInt64((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static long ToUInt64(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToUInt64(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToUInt64((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static float ToSingle(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToSingle(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToSingle((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static double ToDouble(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToDouble(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToDouble((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static Decimal ToDecimal(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToDecimal(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToDecimal((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   public static DateTime ToDateTime(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToDateTime(provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToDateTime((java.lang.String)obj, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * The one conversion that skips StringStaticWrapper: a String is returned as the same reference
    * and the provider is ignored, so formatting settings never change a string's text.
    */
   public static java.lang.String ToString(Object obj, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToString(provider);
      if (obj instanceof java.lang.String) return (java.lang.String) obj;
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * Passes the target Type and the provider on unchanged; for a String the conversion is left
    * wholly to StringStaticWrapper.ToType.
    */
   public static Object ToType(Object obj, Type type, IFormatProvider provider) {
      if (obj instanceof IConvertible) return ((IConvertible)obj).ToType(type, provider);
      if (obj instanceof java.lang.String) return StringStaticWrapper.ToType((java.lang.String)obj, type, provider);
      throw new InvalidCastException(ResMgr.GetResourceString("InvalidCast_IConvertible"));
   }

   /**
    * Returns an IConvertible reference for code that must call interface methods directly.
    * IConvertible objects come back as they are, and each String gets a new IConvertibleWrapper on
    * every call. Null or any other type yields null rather than an exception, so callers must
    * check the result.
    */
   public static IConvertible GetIConvertibleWrapper(Object obj) {
      if (obj == null) return null;
      if (obj instanceof IConvertible) return (IConvertible) obj;
      if (obj instanceof java.lang.String) return new IConvertibleWrapper((java.lang.String) obj);
      return null;
   }

   /***** Embedded Classes *****/

   protected static class IConvertibleWrapper implements IConvertible {
      /**
       * The wrapped text, set only by the constructors and read by every conversion method.
       */
      private String _value;

      /**
       * Takes Object but casts it to String, so a non-string argument fails here with
       * ClassCastException while null is stored as null.
       */
      public IConvertibleWrapper(Object value) {
         _value = (String) value;
      }

      /**
       * Leaves _value null; the conversions then hand null to StringStaticWrapper and ToString
       * returns null.
       */
      public IConvertibleWrapper(ITypeable iTypeable) {}

      /**
       * Each method below forwards _value and the provider to the StringStaticWrapper method of
       * the same name, so a wrapped string converts exactly as the String branch of the matching
       * static method above.
       */
      public int GetTypeCode() {
         return StringStaticWrapper.GetTypeCode(_value);
      }

      public boolean ToBoolean(IFormatProvider provider) {
         return StringStaticWrapper.ToBoolean(_value, provider);
      }

      public char ToChar(IFormatProvider provider) {
         return StringStaticWrapper.ToChar(_value, provider);
      }

      public byte ToSByte(IFormatProvider provider) {
         return StringStaticWrapper.ToSByte(_value, provider);
      }

      public int ToByte(IFormatProvider provider) {
         return StringStaticWrapper.ToByte(_value, provider);
      }

      public short ToInt16(IFormatProvider provider) {
         return StringStaticWrapper.ToInt16(_value, provider);
      }

      public int ToUInt16(IFormatProvider provider) {
         return StringStaticWrapper.ToUInt16(_value, provider);
      }

      public int ToInt32(IFormatProvider provider) {
         return StringStaticWrapper.ToInt32(_value, provider);
      }

      public int ToUInt32(IFormatProvider provider) {
         return StringStaticWrapper.ToUInt32(_value, provider);
      }

      public long ToInt64(IFormatProvider provider) {
         return StringStaticWrapper.ToInt64(_value, provider);
      }

      public long ToUInt64(IFormatProvider provider) {
         return StringStaticWrapper.ToUInt64(_value, provider);
      }

      public float ToSingle(IFormatProvider provider) {
         return StringStaticWrapper.ToSingle(_value, provider);
      }

      public double ToDouble(IFormatProvider provider) {
         return StringStaticWrapper.ToDouble(_value, provider);
      }

      public Decimal ToDecimal(IFormatProvider provider) {
         return StringStaticWrapper.ToDecimal(_value, provider);
      }

      public DateTime ToDateTime(IFormatProvider provider) {
         return StringStaticWrapper.ToDateTime(_value, provider);
      }

      /**
       * Matches the static ToString: the stored string is returned as is and the provider is not
       * used.
       */
      public java.lang.String ToString(IFormatProvider provider) {
         return _value;
      }

      public Object ToType(Type type, IFormatProvider provider) {
         return StringStaticWrapper.ToType(_value, type, provider);
      }
   }


}

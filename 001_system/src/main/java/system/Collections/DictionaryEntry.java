/*
 * Holds one key/value pair as a value type and describes itself to the runtime's reflection layer.
 * __Ctor__ and the setters fill the pair; they refuse a null key but accept a null value.
 * __ZeroInit__, __Copy__ and __Clone__ give value-type behaviour by clearing or copying both
 * references, and __Equals__ and __GetHashCode__ work on the pair's contents. The nested
 * DictionaryEntryAttrib builds the method, property, field and type records, and _GetType hands
 * out its single _INSTANCE for objects whose runtime class is exactly DictionaryEntry.
 */
package system.Collections;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.ValueType;

public final class DictionaryEntry
   extends ValueType
   implements Serializable, Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;

   //-----------------------------------------------------------------------
   // Fields

   private Object _key;
   /**
    * Value half of the pair, next to _key above; any reference is accepted, including null, while
    * _key is kept non-null except after __ZeroInit__ or the implicit no-argument constructor.
    */
   private Object _value;

   //-----------------------------------------------------------------------
   // .ctor

   public void __Ctor__(Object k, Object value)
   {
      // The null key is rejected before either field is assigned, so a failed call leaves the
      // entry unchanged.
      if (k == null)
         throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("k");

      _key = k;
      _value = value;
   }


   //-----------------------------------------------------------------------
   // Properties

   public Object get_Key()
   {
      return _key;
   }

   public void set_Key(Object key)
   {
      // The exception names the argument "value", the same name createMethodData registers for
      // set_Key's parameter; the old key stays in place when this throws.
      if (key == null)
         throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("value");

      _key = key;
   }

   public Object get_Value()
   {
      return _value;
   }

   public void set_Value(Object value)
   {
      _value = value;
   }

   //-----------------------------------------------------------------------
   // Methods

   public Type _GetType() throws ClassNotFoundException
   {
      // Resolves the class once and caches it in the static thisClass, so later calls skip
      // Class.forName.
      if (thisClass == null)
         thisClass = Class.forName("system.Collections.DictionaryEntry");

      // The type record describes only DictionaryEntry, so an object whose runtime class differs
      // gets null instead.
      if (thisClass != this.getClass())
         return null;

      return DictionaryEntryAttrib._INSTANCE;
   }

   //-----------------------------------------------------------------------
   // __ZeroInit__

   public void __ZeroInit__()
   {
      // Returns the entry to its zero state with both references null, the one method here that
      // leaves the key null.
      _key   = null;
      _value = null;
   }

   //-----------------------------------------------------------------------
   // __Equals__

   public boolean __Equals__(Object o)
   {
      // A null or foreign object fails the instanceof test, leaves other null and yields false.
      DictionaryEntry other = null;
      if (!(o instanceof DictionaryEntry))
         other = null;
      else
         other = (DictionaryEntry)o;

      if (other == null)
         return false;

      // The key is compared first, so a key mismatch returns without looking at the value; both
      // must match for true.
      if (!ObjectStaticWrapper.Equals(_key, other._key))
         return false;

      if (!ObjectStaticWrapper.Equals(_value, other._value))
         return false;

      return true;
   }

   //-----------------------------------------------------------------------
   // __Copy__

   public void __Copy__(Object src)
   {
      // Throws ClassCastException when src is not a DictionaryEntry; only the two references are
      // copied, so source and target share the same key and value objects.
      DictionaryEntry srcvt = (DictionaryEntry)src;

      _key   = srcvt._key;
      _value = srcvt._value;
   }

   // __Clone__

   public Object __Clone__()
   {
      // The clone starts empty from the implicit constructor and takes both references through
      // __Copy__, so it is a new entry sharing key and value objects with this one.
      DictionaryEntry clone = new DictionaryEntry();
      clone.__Copy__(this);

      return clone;
   }

   //-----------------------------------------------------------------------
   // __GetHashCode__

   public int __GetHashCode__()
   {
      // Hashes by the key when present, else by the value, else -1; for example an entry cleared
      // by __ZeroInit__ hashes to -1.
      if (_key != null)
         return ObjectStaticWrapper.hashCode(_key);
      else if (_value != null)
         return ObjectStaticWrapper.hashCode(_value);

      return -1;
   }

   public static class DictionaryEntryAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public DictionaryEntryAttrib()
      {
      }

      /**
       * In every ParameterInfo array the position equals the third createParameterInfo argument:
       * slot 0 is the return type and slots 1 and up are parameters, so the constructor and both
       * setters leave slot 0 null because they return nothing.
       */
      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;

      //-----------------------------------------------------------------------
      // __Ctor__

         methodModifiersAsInt = 6278;

         ParameterInfo[] _ctor_parms = null;
         _ctor_parms = new ParameterInfo[3];

         param3  = createParameterInfo("k",
            "System.Object",
            1,
            0);
         _ctor_parms [1] = param3;

         param3  = createParameterInfo("value",
            "System.Object",
            2,
            0);
         _ctor_parms [2] = param3;

         // Registers the constructor under .ctor and binds it to the Java method __Ctor__, which
         // does the construction work here.
         addMethodData(".ctor",
            "__Ctor__",
            methodModifiersAsInt,
            0,
            null,
            null,
            _ctor_parms);

      //-----------------------------------------------------------------------
      // get_Key

         methodModifiersAsInt = 2182;

         ParameterInfo[] get_Key_parms = null;
         get_Key_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Object",
            0,
            0);
         get_Key_parms [0] = param3;

         addMethodData("get_Key",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            get_Key_parms);

      //-----------------------------------------------------------------------
      // set_Key

         methodModifiersAsInt = 2182;

         ParameterInfo[] set_Key_parms = null;
         set_Key_parms = new ParameterInfo[2];

         param3  = createParameterInfo("value",
            "System.Object",
            1,
            0);
         set_Key_parms [1] = param3;

         addMethodData("set_Key",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            set_Key_parms);

      //-----------------------------------------------------------------------
      // get_Value

         methodModifiersAsInt = 2182;

         ParameterInfo[] get_Value_parms = null;
         get_Value_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Object",
            0,
            0);
         get_Value_parms [0] = param3;

         addMethodData("get_Value",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            get_Value_parms);

      //-----------------------------------------------------------------------
      // set_Value

         methodModifiersAsInt = 2182;

         ParameterInfo[] set_Value_parms = null;
         set_Value_parms = new ParameterInfo[2];

         param3  = createParameterInfo("value",
            "System.Object",
            1,
            0);
         set_Value_parms [1] = param3;

         addMethodData("set_Value",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            set_Value_parms);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         int propModifiersAsInt = 0;

         // Properties name their accessors as registered in createMethodData, so renaming a get_
         // or set_ method means changing both places.
         addPropertyData("Key",
            "System.Object",
            propModifiersAsInt,
            "get_Key",   // getter
            "set_Key",   // setter
            null,
            null);

         addPropertyData("Value",
            "System.Object",
            propModifiersAsInt,
            "get_Value",   // getter
            "set_Value",   // setter
            null,
            null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
         int fieldModifiersAsInt;

         fieldModifiersAsInt = 1;

         // Field records use the Java field names exactly as declared in this class.
         addFieldData("_key",
            "System.Object",
            fieldModifiersAsInt,
            null);

         addFieldData("_value",
            "System.Object",
            fieldModifiersAsInt,
            null);
      }

      public void createTypeData()
      {
         int typeModifiersAsInt;

         // The type is registered under its .NET name System.Collections.DictionaryEntry in
         // corlib.
         typeModifiersAsInt = 1057033;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.DictionaryEntry",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public DictionaryEntryAttrib(ITypeable type)
      {
         super(type);
      }

      public static DictionaryEntryAttrib __CreateClass__0x00000000()
      {
         return new DictionaryEntryAttrib();
      }

      /**
       * Built once when the nested class initializes; _GetType returns this shared record instead
       * of a new one per call.
       */
      public static final DictionaryEntryAttrib _INSTANCE = __CreateClass__0x00000000();
   }

   //-----------------------------------------------------------------------
   // Static

   private static Class thisClass;
}

/*
 * Extends the enumerator contract with access to the current pair, either as a DictionaryEntry or
 * as its key and value separately. The nested IDictionaryEnumeratorAttrib records the three
 * getters as methods, exposes them as the read-only properties Entry, Key and Value, and registers
 * the interface name for reflection. Stepping and resetting come from IEnumerator.
 */
package system.Collections;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDictionaryEnumerator
   extends IEnumerator,
   ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   DictionaryEntry get_Entry();

   Object get_Key();

   Object get_Value();

   public static class IDictionaryEnumeratorAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public IDictionaryEnumeratorAttrib()
      {
      }

      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;

      //-----------------------------------------------------------------------
      // get_Entry

         methodModifiersAsInt = 3526;

         // Each getter takes no arguments, so its array has one slot, holding the return type at
         // index 0.
         ParameterInfo[] get_Entry_parms = null;
         get_Entry_parms = new ParameterInfo[1];

         // The return type is recorded by the .NET name of DictionaryEntry, not by its Java class
         // name.
         param3  = createParameterInfo(null,
            "System.Collections.DictionaryEntry",
            0,
            0);
         get_Entry_parms [0] = param3;

         addMethodData("get_Entry",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            get_Entry_parms);

      //-----------------------------------------------------------------------
      //  get_Key

         methodModifiersAsInt = 3526;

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
      //  get_Value

         methodModifiersAsInt = 3526;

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
      }

      /**
       * An interface has no constructors, events or fields to describe, so those create methods
       * stay empty.
       */
      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         int propModifiersAsInt = 0;

         // Each property passes null as its setter, so Entry, Key and Value are read-only; the
         // getter names must match those registered in createMethodData.
         addPropertyData("Entry",
            "System.Collections.DictionaryEntry",
            propModifiersAsInt,
            "get_Entry",   // getter
            null,   // setter
            null,
            null);

         addPropertyData("Key",
            "System.Object",
            propModifiersAsInt,
            "get_Key",   // getter
            null,   // setter
            null,
            null);

         addPropertyData("Value",
            "System.Object",
            propModifiersAsInt,
            "get_Value",   // getter
            null,   // setter
            null,
            null);
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
         int typeModifiersAsInt;

         // Uses the same type modifier value as IComparer, IEnumerator and IHashCodeProvider, with
         // the .NET name System.Collections.IDictionaryEnumerator.
         typeModifiersAsInt = 161;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.IDictionaryEnumerator",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public IDictionaryEnumeratorAttrib(ITypeable type)
      {
         super(type);
      }

      public static IDictionaryEnumeratorAttrib __CreateClass__0x00000000()
      {
         return new IDictionaryEnumeratorAttrib();
      }

      /**
       * Single shared record, built at class initialization.
       */
      public static final IDictionaryEnumeratorAttrib _INSTANCE = __CreateClass__0x00000000();
   }
}

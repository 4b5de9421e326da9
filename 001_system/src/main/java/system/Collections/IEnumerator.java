/*
 * Defines stepwise enumeration: MoveNext advances and reports whether an element is available,
 * get_Current reads that element, and Reset goes back to the start. Enumerator in this package
 * implements it over a Java collection; its get_Current throws InvalidOperationException before
 * the first MoveNext and after the last. The nested IEnumeratorAttrib records the three methods,
 * the read-only Current property and the interface name for reflection.
 */
package system.Collections;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IEnumerator
   extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   Object get_Current();

   boolean MoveNext();

   void Reset();

   //-----------------------------------------------------------------------
   // IEnumeratorAttrib

   public static class IEnumeratorAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public IEnumeratorAttrib()
      {
      }

      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;

      //-----------------------------------------------------------------------
      // get_Current

         methodModifiersAsInt = 3526;

         // Slot 0 holds the return type; no parameter slots follow because none of these methods
         // take arguments.
         ParameterInfo[] get_Current_parms = null;
         get_Current_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Object",
            0,
            0);
         get_Current_parms [0] = param3;

         addMethodData("get_Current",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            get_Current_parms);

      //-----------------------------------------------------------------------
      // MoveNext

         methodModifiersAsInt = 1478;

         ParameterInfo[] MoveNext_parms = null;
         MoveNext_parms = new ParameterInfo[1];

         param3  = createParameterInfo(null,
            "System.Boolean",
            0,
            0);
         MoveNext_parms [0] = param3;

         addMethodData("MoveNext",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            MoveNext_parms);

      //-----------------------------------------------------------------------
      // Reset

         methodModifiersAsInt = 1478;

         ParameterInfo[] Reset_parms = null;
         // Reset returns nothing, so its one-slot array is passed with slot 0 left null.
         Reset_parms = new ParameterInfo[1];
         addMethodData("Reset",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            Reset_parms);
      }

      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
         int propModifiersAsInt = 0;

         // Current is registered with a getter only, so it cannot be assigned through reflection.
         addPropertyData("Current",
            "System.Object",
            propModifiersAsInt,
            "get_Current",   // getter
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

         typeModifiersAsInt = 161;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.IEnumerator",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public IEnumeratorAttrib(ITypeable type)
      {
         super(type);
      }

      public static IEnumeratorAttrib __CreateClass__0x00000000()
      {
         return new IEnumeratorAttrib();
      }

      /**
       * Single shared record, built at class initialization.
       */
      public static final IEnumeratorAttrib _INSTANCE = __CreateClass__0x00000000();
   }
}

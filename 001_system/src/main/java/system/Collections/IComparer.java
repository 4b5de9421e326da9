/*
 * Declares a two-argument comparison that returns an int, and carries IComparerAttrib, which
 * records that single method and the interface's .NET type name for reflection.
 */
package system.Collections;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IComparer
   extends ITypeable
{
   long serialVersionUID = 13303790L;
   long versionSignature = 1355918497L;

   int Compare(Object o1, Object o2);

   public static class IComparerAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public IComparerAttrib()
      {
      }

      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;

      //-----------------------------------------------------------------------
      // Compare

         methodModifiersAsInt = 1478;

         // Three slots: slot 0 holds the Int32 result and slots 1 and 2 hold the arguments,
         // recorded as x and y although the Java parameters are named o1 and o2.
         ParameterInfo[] Compare_parms = null;
         Compare_parms = new ParameterInfo[3];

         param3  = createParameterInfo(null,
            "System.Int32",
            0,
            0);
         Compare_parms [0] = param3;

         param3  = createParameterInfo("x",
            "System.Object",
            1,
            0);
         Compare_parms [1] = param3;

         param3  = createParameterInfo("y",
            "System.Object",
            2,
            0);
         Compare_parms [2] = param3;

         addMethodData("Compare",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            Compare_parms);
      }

      /**
       * An interface has no constructors, properties, events or fields to record, so these create
       * methods add nothing.
       */
      public void createConstructorData()
      {
      }

      public void createPropertyData()
      {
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

         // Registered as System.Collections.IComparer in corlib.
         typeModifiersAsInt = 161;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.IComparer",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public IComparerAttrib(ITypeable type)
      {
         super(type);
      }

      public static IComparerAttrib __CreateClass__0x00000000()
      {
         return new IComparerAttrib();
      }

      /**
       * Single shared record, built when the nested class initializes.
       */
      public static final IComparerAttrib _INSTANCE = __CreateClass__0x00000000();
   }
}

/*
 * Declares a hash function kept separate from the objects it hashes, and carries
 * IHashCodeProviderAttrib, which records that one method and the interface's .NET name for
 * reflection.
 */
package system.Collections;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IHashCodeProvider
	extends ITypeable
{
	/**
	 * Interface fields are implicitly public static final, so every implementer sees these
	 * constants.
	 */
	long serialVersionUID = 13303790L;
	long versionSignature = 1355918497L;

	int GetHashCode(Object obj);

   public static class IHashCodeProviderAttrib
      extends TypeInfo
      implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public IHashCodeProviderAttrib()
      {
      }

      public void createMethodData()
      {
         int methodModifiersAsInt;

         ParameterInfo param3 = null;

      //-----------------------------------------------------------------------
      // GetHashCode

         methodModifiersAsInt = 1478;

         ParameterInfo[] GHC_parms = null;
         // Two slots: the Int32 result at index 0 and the parameter obj at index 1, matching the
         // third createParameterInfo argument.
         GHC_parms = new ParameterInfo[2];

         param3  = createParameterInfo(null,
            "System.Int32",
            0,
            0);
         GHC_parms [0] = param3;

         param3  = createParameterInfo("obj",
            "System.Object",
            1,
            0);
         GHC_parms [1] = param3;

         addMethodData("GetHashCode",
            null,
            methodModifiersAsInt,
            0,
            null,
            null,
            GHC_parms);
      }

      /**
       * There are no constructors, properties, events or fields to record for this interface.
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

         typeModifiersAsInt = 161;

         //-----------------------------------------------------------------------
         // Type data
         //-----------------------------------------------------------------------

         addTypeData("System.Collections.IHashCodeProvider",
            "corlib",
            typeModifiersAsInt,
            null);
      }

      //-----------------------------------------------------------------------
      // TypeInfo

      public IHashCodeProviderAttrib(ITypeable type)
      {
         super(type);
      }

      public static IHashCodeProviderAttrib __CreateClass__0x00000000()
      {
         return new IHashCodeProviderAttrib();
      }

      /**
       * Single shared record, built at class initialization.
       */
      public static final IHashCodeProviderAttrib _INSTANCE = __CreateClass__0x00000000();
   }
}

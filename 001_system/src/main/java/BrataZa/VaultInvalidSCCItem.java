/*
 * Exception type built from a numeric status code, which it passes on to VaultClientException. It
 * declares no fields or methods of its own, so its nested attribute class registers only the int
 * constructor and the type. _GetType returns that description as a shared singleton.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultInvalidSCCItem extends VaultClientException implements Cloneable, ITypeableImplementable {

   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   private static Class thisClass;


   /**
    * The status code is kept by the superclass; this class adds nothing to it.
    */
   public VaultInvalidSCCItem(int nStatusCode) {
      super(nStatusCode);
   }

   // Type info is only reported for this exact class, not for subclasses.
   public Type _GetType() throws ClassNotFoundException
   {
      // The lookup by name runs only while the static field is still unset.
      if(thisClass == null)
         thisClass = Class.forName("BrataZa.VaultInvalidSCCItem");

      return thisClass != this.getClass()?null:VaultInvalidSCCItem.VaultInvalidSCCItemAttrib._INSTANCE;
   }

   public VaultInvalidSCCItem(ITypeable typeable) {
      super(typeable);
   }

   public static class VaultInvalidSCCItemAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final VaultInvalidSCCItemAttrib _INSTANCE = __CreateClass__0x00000000();


      public VaultInvalidSCCItemAttrib()
      {
      }

      public void createMethodData() {
      }

      public void createConstructorData() {
         ParameterInfo[] pi = null;


         // Only the status-code constructor is described: slot 0 is null and the code sits in slot
         // 1 as System.Int32.
         pi = new ParameterInfo[]{null, createParameterInfo("nStatusCode", "System.Int32", 1, 0)};
         addConstructorData(".ctor", 6278, 0, null, null, pi);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      /**
       * No fields are registered because the class declares none.
       */
      public void createFieldData() {
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultInvalidSCCItem", "BrataZa", 1048577, null);
      }

      public VaultInvalidSCCItemAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static VaultInvalidSCCItem.VaultInvalidSCCItemAttrib __CreateClass__0x00000000() {
         return new VaultInvalidSCCItem.VaultInvalidSCCItemAttrib();
      }
   }
}

/*
 * Defines an exception type that passes an integer status code straight to the
 * VaultClientException constructor and adds no state of its own. A nested metadata class records
 * the type and the status-code constructor, with that parameter in slot 1 typed as a CLR 32-bit
 * integer.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultUpLoadException extends VaultClientException implements Cloneable, ITypeableImplementable {
   public   VaultUpLoadException(int nStatusCode) {
      super(nStatusCode);
   }

   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException  {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultUpLoadException");
      }
      // The cached Class is compared by identity, so only exact instances of this class get the
      // shared metadata and subclass instances get null.
      return ((Object)this).getClass() == thisClass ? BrataZa.VaultUpLoadException.VaultUpLoadExceptionAttrib._INSTANCE : null;
   }
   public   VaultUpLoadException(ITypeable dummy) { super(dummy);}

   // Reflection metadata describing the CLR type.
   public static class VaultUpLoadExceptionAttrib extends TypeInfo implements Cloneable {
      public static final BrataZa.VaultUpLoadException.VaultUpLoadExceptionAttrib _INSTANCE;

      static {
         // Built once during initialization of the nested class, so every _GetType call returns
         // the same object.
         _INSTANCE = createInstance();
      }

      public   VaultUpLoadExceptionAttrib() {}

      public void createMethodData() {
         ;
      }

      public void createConstructorData() {
         // slot 0 is reserved, parameters start at index 1
         ParameterInfo[] params = new ParameterInfo[2];
         // The name and position recorded here mirror the Java constructor above, whose only
         // parameter is the status code.
         params[1] = this.createParameterInfo("nStatusCode", "System.Int32", 1, 0);
         this.addConstructorData(".ctor", 6278, 0, null, null, params);
      }

      public void createPropertyData() {
         ;
      }

      public void createEventData() {
         ;
      }

      public void createFieldData() {
         ;
      }

      public void createTypeData() {
         this.addTypeData("BrataZa.VaultUpLoadException", "BrataZa", 1048577, null);
      }

      public   VaultUpLoadExceptionAttrib(ITypeable dummy) { super(dummy);}

      public static BrataZa.VaultUpLoadException.VaultUpLoadExceptionAttrib createInstance() {
         return new BrataZa.VaultUpLoadException.VaultUpLoadExceptionAttrib();
      }
   }
   public static final long serialVersionUID = 13303790L;
   public final static long versionSignature = 1355918497L;
}

/*
 * Defines an exception that passes an integer status code straight to the VaultClientException
 * constructor, plus a static metadata object that describes the type and its one status-code
 * constructor. _GetType resolves this class lazily, caches it, and hands out the shared metadata
 * instance only for objects whose runtime class is exactly this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultTxException extends VaultClientException implements Cloneable, ITypeableImplementable {
   public   VaultTxException(int nStatusCode) {
      super(nStatusCode);
   }

   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException  {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultTxException");
      }
      // The check is exact class identity, not instanceof, so a subclass instance gets null here
      // unless the subclass overrides this method.
      return ((Object)this).getClass() == thisClass ? BrataZa.VaultTxException.VaultTxExceptionAttrib._INSTANCE : null;
   }
   public   VaultTxException(ITypeable dummy) { super(dummy);}

   // Reflection metadata describing the CLR type.
   public static class VaultTxExceptionAttrib extends TypeInfo implements Cloneable {
      public static final BrataZa.VaultTxException.VaultTxExceptionAttrib _INSTANCE;

      static {
         // Runs when the nested class is first initialized, for instance on the first _GetType
         // call that reaches _INSTANCE, so one metadata object is shared by all callers.
         _INSTANCE = createInstance();
      }

      public   VaultTxExceptionAttrib() {}

      public void createMethodData() {
         ;
      }

      public void createConstructorData() {
         // slot 0 is reserved, parameters start at index 1
         ParameterInfo[] params = new ParameterInfo[2];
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
         this.addTypeData("BrataZa.VaultTxException", "BrataZa", 1048577, null);
      }

      public   VaultTxExceptionAttrib(ITypeable dummy) { super(dummy);}

      public static BrataZa.VaultTxException.VaultTxExceptionAttrib createInstance() {
         return new BrataZa.VaultTxException.VaultTxExceptionAttrib();
      }
   }
   public static final long serialVersionUID = 13303790L;
   public final static long versionSignature = 1355918497L;
}

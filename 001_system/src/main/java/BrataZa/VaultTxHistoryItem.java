/*
 * Declares a history item type that is built from a BinaryReader through a static factory, which
 * creates an empty instance and then fills it with the inherited instance Read. The nested
 * metadata class lists that factory under the name Read, with its return and parameter types,
 * along with the no-argument constructor and the type entry. _GetType returns its single shared
 * instance only for objects of exactly this class.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultTxHistoryItem extends VaultHistoryItemBase implements Serializable, Cloneable, ITypeableImplementable {
   // The method name is referenced by the reflection metadata below.
   public static BrataZa.VaultTxHistoryItem Read$LBrataZa_VaultTxHistoryItem$$$VaultTxHistoryItem$LSystem_IO_BinaryReader$$$(BinaryReader br) {
      // The null start value is overwritten at once. If item.Read throws, the exception propagates
      // and no partly read item reaches the caller.
      BrataZa.VaultTxHistoryItem item = null;
      item = BrataZa.VaultTxHistoryItem.createInstance();
      item.Read(br);
      return item;
   }

   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException  {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultTxHistoryItem");
      }
      return ((Object)this).getClass() == thisClass ? BrataZa.VaultTxHistoryItem.VaultTxHistoryItemAttrib._INSTANCE : null;
   }

   // Reflection metadata describing the CLR type.
   public static class VaultTxHistoryItemAttrib extends TypeInfo implements Cloneable {
      public static final BrataZa.VaultTxHistoryItem.VaultTxHistoryItemAttrib _INSTANCE;

      static {
         _INSTANCE = createInstance();
      }

      public   VaultTxHistoryItemAttrib() {}

      public void createMethodData() {
         // index 0 holds the return type, parameters start at index 1
         ParameterInfo[] ppi = new ParameterInfo[2];
         ppi[0] = this.createParameterInfo((String)null, "BrataZa.VaultTxHistoryItem", 0, 0);
         ppi[1] = this.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
         // The second argument ties the metadata name Read to the mangled Java method above, so
         // renaming that method means changing this string too.
         this.addMethodData("Read", "Read$LBrataZa_VaultTxHistoryItem$$$VaultTxHistoryItem$LSystem_IO_BinaryReader$$$", 150, 0, null, null, ppi);
      }

      public void createConstructorData() {
         ParameterInfo[] params = new ParameterInfo[1];
         // A one-slot array with nothing set describes the no-argument constructor. The ITypeable
         // overload is not listed in the metadata.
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
         this.addTypeData("BrataZa.VaultTxHistoryItem", "BrataZa", 1056769, null);
      }

      public   VaultTxHistoryItemAttrib(ITypeable dummy) { super(dummy);}

      public static BrataZa.VaultTxHistoryItem.VaultTxHistoryItemAttrib createInstance() {
         return new BrataZa.VaultTxHistoryItem.VaultTxHistoryItemAttrib();
      }
   }
   public static final long serialVersionUID = 13303790L;
   public final static long versionSignature = 1355918497L;
   public   VaultTxHistoryItem() {
      super();
   }
   public   VaultTxHistoryItem(ITypeable dummy) { super(dummy);}

   public static VaultTxHistoryItem createInstance() {
      return new VaultTxHistoryItem();
   }

}

/*
 * Holds details of an item's external origin in public fields: a type code, an id, the external
 * path, and the date and user of its import. The no-argument constructor fills these with non-null
 * defaults. The nested attribute class records that constructor and the five fields for the
 * clr.compiler type system, and _GetType hands that description out as a shared singleton.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultItemExternInfo extends system.Object implements Serializable, Cloneable, ITypeableImplementable {

   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   /**
    * Both numeric fields start at 0 under every constructor, since field initialisers run before
    * each constructor body.
    */
   public short ExternType = 0;
   public int ExternID = 0;
   public String ExternPath;
   public VaultDateTime ImportDate;
   public String ImportUserName;
   private static Class thisClass;


   public VaultItemExternInfo()
   {
      // Empty strings and the minimum date give non-null starting values; the ITypeable
      // constructor does not set them, so there they remain null.
      this.ExternPath = StringStaticWrapper.Empty;
      this.ImportDate = VaultDateTime.get_MinValue();
      this.ImportUserName = StringStaticWrapper.Empty;
   }

   // Type info is only reported for this exact class, not for subclasses.
   public Type _GetType() throws ClassNotFoundException
   {
      if(thisClass == null)
         thisClass = Class.forName("BrataZa.VaultItemExternInfo");

      return thisClass != this.getClass()?null:VaultItemExternInfo.VaultItemExternInfoAttrib._INSTANCE;
   }

   public VaultItemExternInfo(ITypeable typeable) {
      super(typeable);
   }

   public static class VaultItemExternInfoAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final VaultItemExternInfoAttrib _INSTANCE = __CreateClass__0x00000000();


      public VaultItemExternInfoAttrib()
      {
      }

      public void createMethodData() {
      }

      public void createConstructorData() {
         ParameterInfo[] pi = null;


         pi = new ParameterInfo[]{null};
         // Only the no-argument constructor is described.
         addConstructorData(".ctor", 6278, 0, null, null, pi);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      public void createFieldData() {
         // ExternType is registered as System.Int16 to match its Java short.
         addFieldData("ExternType", "System.Int16", 6, null);
         addFieldData("ExternID", "System.Int32", 6, null);
         addFieldData("ExternPath", "System.String", 6, null);
         addFieldData("ImportDate", "BrataZa.VaultDateTime", 6, null);
         addFieldData("ImportUserName", "System.String", 6, null);
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultItemExternInfo", "BrataZa", 1056769, null);
      }

      public VaultItemExternInfoAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static VaultItemExternInfo.VaultItemExternInfoAttrib __CreateClass__0x00000000() {
         return new VaultItemExternInfo.VaultItemExternInfoAttrib();
      }
   }
}

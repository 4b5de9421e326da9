/*
 * Carries one label to import: a path, the label's date and time, and a destination file path, all
 * in public fields. It can be built empty, with all three values, or from an ITypeable. The nested
 * attribute class records the two public value constructors and the three fields for the
 * clr.compiler type system, and _GetType returns that description as a shared singleton.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultImportLabelItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable {

   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public String Path;
   public VaultDateTime VaultDateTimeOfLabel;
   public String DestFilePath;
   private static Class thisClass;


   /**
    * Leaves all three fields null for the caller to fill in.
    */
   public VaultImportLabelItem()
   {
   }

   /**
    * Stores the three arguments as given, with no checks, so nulls pass through.
    */
   public VaultImportLabelItem(String inPath, VaultDateTime inVaultDateTimeOfLabel, String inDestFilePath)
   {
      this.Path = inPath;
      this.VaultDateTimeOfLabel = inVaultDateTimeOfLabel;
      this.DestFilePath = inDestFilePath;
   }

   // Type info is only reported for this exact class, not for subclasses.
   public Type _GetType() throws ClassNotFoundException
   {
      // Looks the class up by name once and keeps it in the static field for later calls.
      if(thisClass == null)
         thisClass = Class.forName("BrataZa.VaultImportLabelItem");

      return thisClass != this.getClass()?null:VaultImportLabelItem.VaultImportLabelItemAttrib._INSTANCE;
   }

   public VaultImportLabelItem(ITypeable typeable) {
      super(typeable);
   }

   public static class VaultImportLabelItemAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      public static final VaultImportLabelItemAttrib _INSTANCE = __CreateClass__0x00000000();


      public VaultImportLabelItemAttrib()
      {
      }

      public void createMethodData() {
      }

      public void createConstructorData() {
         ParameterInfo[] pi = null;


         pi = new ParameterInfo[]{null};
         addConstructorData(".ctor", 6278, 0, null, null, pi);
         // Slot 0 stays null and slots 1 to 3 follow the Java argument order; the ITypeable
         // constructor is left out.
         pi = new ParameterInfo[]{null, createParameterInfo("inPath", "System.String", 1, 0), createParameterInfo("inVaultDateTimeOfLabel", "BrataZa.VaultDateTime", 2, 0), createParameterInfo("inDestFilePath", "System.String", 3, 0)};
         addConstructorData(".ctor", 6278, 0, null, null, pi);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      public void createFieldData() {
         // Fields are registered in declaration order, each with the same flags.
         addFieldData("Path", "System.String", 6, null);
         addFieldData("VaultDateTimeOfLabel", "BrataZa.VaultDateTime", 6, null);
         addFieldData("DestFilePath", "System.String", 6, null);
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultImportLabelItem", "BrataZa", 1056769, null);
      }

      public VaultImportLabelItemAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static VaultImportLabelItem.VaultImportLabelItemAttrib __CreateClass__0x00000000() {
         return new VaultImportLabelItem.VaultImportLabelItemAttrib();
      }
   }
}

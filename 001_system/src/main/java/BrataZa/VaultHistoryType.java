/*
 * Defines named byte codes for kinds of history entries and maps such a code, read as an unsigned
 * value from 0 to 255, back to its name. The nested attribute class describes the type to the
 * clr.compiler type system, covering its one static method, its public no-argument constructor,
 * its 23 byte fields and the type itself, all through calls on TypeInfo. _GetType hands out that
 * description as a shared singleton after looking up and caching the class object.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultHistoryType extends system.Object implements Cloneable, ITypeableImplementable {

   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   public static final byte Added = 10;
   public static final byte BranchedFrom = 20;
   public static final byte BranchedFromItem = 30;
   public static final byte BranchedFromShare = 40;
   public static final byte BranchedFromShareItem = 50;
   public static final byte CheckIn = 60;
   public static final byte Created = 70;
   public static final byte Deleted = 80;
   public static final byte Label = 90;
   public static final byte MovedFrom = 120;
   /**
    * From here on the codes exceed 127, so they are stored as negative bytes; -126 is the byte
    * form of 130 (256 - 126), the value GetHistoryTypeName matches.
    */
   public static final byte MovedTo = -126;
   public static final byte Obliterated = -116;
   public static final byte Pinned = -106;
   public static final byte PropertyChange = -96;
   public static final byte Renamed = -86;
   public static final byte RenamedItem = -76;
   public static final byte SharedTo = -66;
   public static final byte Snapshot = -56;
   /**
    * SnapshotFrom and SnapshotItem sit one step after Snapshot rather than ten, giving 201 and 202
    * when read unsigned.
    */
   public static final byte SnapshotFrom = -55;
   public static final byte SnapshotItem = -54;
   public static final byte Undeleted = -46;
   public static final byte UnPinned = -36;
   public static final byte Rollback = (byte)-26;
   /**
    * Class object of this type, looked up by name on the first _GetType call and shared by all
    * instances.
    */
   private static Class thisClass;


   // Matches against the unsigned values of the byte constants above.
   public static String GetHistoryTypeName(int iType)
   {
      // A byte constant passed straight in widens with its sign, so MovedTo arrives as -126 and
      // falls to "Unknown"; callers need the unsigned form, such as MovedTo & 0xFF, which is 130.
      switch(iType) {
         case 10: return "Added";
         case 20: return "BranchedFrom";
         case 30: return "BranchedFromItem";
         case 40: return "BranchedFromShare";
         case 50: return "BranchedFromShareItem";
         case 60: return "CheckIn";
         case 70: return "Created";
         case 80: return "Deleted";
         case 90: return "Label";
         case 120: return "MovedFrom";
         case 130: return "MovedTo";
         case 140: return "Obliterated";
         case 150: return "Pinned";
         case 160: return "PropertyChange";
         case 170: return "Renamed";
         case 180: return "RenamedItem";
         case 190: return "SharedTo";
         case 200: return "Snapshot";
         case 201: return "SnapshotFrom";
         case 202: return "SnapshotItem";
         case 210: return "Undeleted";
         case 220: return "UnPinned";
         case 230: return "Rollback";
         // Any value not listed, including negatives and gaps such as 100 or 110, yields "Unknown"
         // rather than an exception.
         default: return "Unknown";
      }
   }

   public VaultHistoryType()
   {
   }

   // Type info is only reported for this exact class, not for subclasses.
   public Type _GetType() throws ClassNotFoundException
   {
      if(thisClass == null)
         thisClass = Class.forName("BrataZa.VaultHistoryType");

      // Every exact instance gets the same _INSTANCE object.
      return thisClass != this.getClass()?null:VaultHistoryType.VaultHistoryTypeAttrib._INSTANCE;
   }

   public VaultHistoryType(ITypeable typeable) {
      super(typeable);
   }

   public static class VaultHistoryTypeAttrib extends TypeInfo implements Cloneable {

      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      /**
       * Built once, when the nested class is initialised, through the factory method below.
       */
      public static final VaultHistoryTypeAttrib _INSTANCE = __CreateClass__0x00000000();


      public VaultHistoryTypeAttrib()
      {
      }

      public void createMethodData() {
         ParameterInfo[] pi = null;


         // Slot 0, with no name and type System.String, stands for the return value; slot 1 is the
         // int argument, recorded under the name "type" rather than the Java name iType.
         pi = new ParameterInfo[]{createParameterInfo(null, "System.String", 0, 0), createParameterInfo("type", "System.Int32", 1, 0)};
         addMethodData("GetHistoryTypeName", null, 150, 0, null, null, pi);
      }

      public void createConstructorData() {
         ParameterInfo[] pi = null;


         // A lone null in slot 0 describes the constructor with no parameters; the ITypeable
         // constructor is not registered.
         pi = new ParameterInfo[]{null};
         addConstructorData(".ctor", 6278, 0, null, null, pi);
      }

      public void createPropertyData() {
      }

      public void createEventData() {
      }

      public void createFieldData() {
         // All 23 constants are recorded as System.Byte with identical flags, in the order they
         // are declared.
         addFieldData("Added", "System.Byte", 32854, null);
         addFieldData("BranchedFrom", "System.Byte", 32854, null);
         addFieldData("BranchedFromItem", "System.Byte", 32854, null);
         addFieldData("BranchedFromShare", "System.Byte", 32854, null);
         addFieldData("BranchedFromShareItem", "System.Byte", 32854, null);
         addFieldData("CheckIn", "System.Byte", 32854, null);
         addFieldData("Created", "System.Byte", 32854, null);
         addFieldData("Deleted", "System.Byte", 32854, null);
         addFieldData("Label", "System.Byte", 32854, null);
         addFieldData("MovedFrom", "System.Byte", 32854, null);
         addFieldData("MovedTo", "System.Byte", 32854, null);
         addFieldData("Obliterated", "System.Byte", 32854, null);
         addFieldData("Pinned", "System.Byte", 32854, null);
         addFieldData("PropertyChange", "System.Byte", 32854, null);
         addFieldData("Renamed", "System.Byte", 32854, null);
         addFieldData("RenamedItem", "System.Byte", 32854, null);
         addFieldData("SharedTo", "System.Byte", 32854, null);
         addFieldData("Snapshot", "System.Byte", 32854, null);
         addFieldData("SnapshotFrom", "System.Byte", 32854, null);
         addFieldData("SnapshotItem", "System.Byte", 32854, null);
         addFieldData("Undeleted", "System.Byte", 32854, null);
         addFieldData("UnPinned", "System.Byte", 32854, null);
         addFieldData("Rollback", "System.Byte", 32854, null);
      }

      public void createTypeData() {
         addTypeData("BrataZa.VaultHistoryType", "BrataZa", 1048577, null);
      }

      public VaultHistoryTypeAttrib(ITypeable typeable) {
         super(typeable);
      }

      public static VaultHistoryType.VaultHistoryTypeAttrib __CreateClass__0x00000000() {
         return new VaultHistoryType.VaultHistoryTypeAttrib();
      }
   }
}

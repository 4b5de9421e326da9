/*
 * Holds one selection string in memory and stores it as a small versioned binary cache file
 * through the base class's load and save calls. The constructor loads any saved value under the
 * system mutex. Update and the setter change the field under the member lock, and Save writes a
 * non-null value while holding both. WriteCacheMember writes a header, a file-type byte, a version
 * byte and then the string; ReadCacheMember checks the type and version bytes and accepts only
 * version 1. The nested attribute class supplies the reflection metadata returned by _GetType.
 */
package FenvaNex;

import clr.System.FormatExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

public class CacheMember_SelectionString extends CacheMember implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   
   /**
    * Null until a value is loaded or set; Save writes nothing while it is null.
    */
   private String _selectionString;
   
   public CacheMember_SelectionString(String folder)
   {
      super(folder);
      _selectionString = null;
      
      // Loading runs under the system mutex, which is released even if Update throws.
      TakeSystemMutex();
      try
      {
         Update();
      }
      finally
      {
         ReleaseSystemMutex();
      }
   }
   
   /**
    * Loads the cached object through the base class and, only when that reports success, stores it
    * as a string under the member lock. On failure the current value is kept.
    */
   private void  Update()
   {
      Object o = null;
      ObjectRefWrapper w = Boxer.Box(o);
      w.setValue(null);
      if (UpdateObjectFromDisk(w))
      {
         Object memberLock = get_MemberLock();
         synchronized (memberLock)
         {
            _selectionString = StringStaticWrapper.StringCastClass(w.getValue());
         }
      }
   }
   
   public String get_SelectionString()
   {
      return _selectionString;
   }
   
   /**
    * Changes only the in-memory value; it reaches disk when Save is called.
    */
   public void  set_SelectionString(String value)
   {
      Object memberLock = get_MemberLock();
      synchronized (memberLock)
      {
         _selectionString = value;
      }
   }
   
   /**
    * Holds the member lock for the whole write, with the system mutex nested inside it, so
    * set_SelectionString cannot replace the value while it is being saved. A null value writes
    * nothing and leaves any existing file as it is.
    */
   public void  Save()
   {
      Object memberLock = get_MemberLock();
      synchronized (memberLock)
      {
         if (_selectionString != null)
         {
            TakeSystemMutex();
            try
            {
               SaveObjectToDisk(_selectionString);
            }
            finally
            {
               ReleaseSystemMutex();
            }
         }
      }
   }
   
   /**
    * The result comes from WriteVersion1, so a failure writing the string returns false, while a
    * failure writing the three prefix fields throws.
    */
   protected boolean WriteCacheMember(Object o, BinaryWriter bw)
   {
      bw.Write(MagicNumbers.SourceGearVaultFileHeader);
      bw.Write$V$BinaryWriter$UB$((byte )UnsignedConvert.toUByte(MagicNumbers.VaultFileType_SelectionString));
      bw.Write$V$BinaryWriter$UB$((byte )1);
      return WriteVersion1(StringStaticWrapper.StringCastClass(o), bw);
   }
   
   /**
    * Reads from the file-type byte onward. A type byte other than the selection-string type throws
    * FormatException, and version 1 goes to ReadVersion1. Any other version, for example 2, also
    * throws FormatException.
    */
   protected boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br)
   {
      int fileType = 0;
      int version = 0;
      fileType = br.ReadByte();
      if (fileType != UnsignedConvert.toUByte(MagicNumbers.VaultFileType_SelectionString))
         throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not a selection string file.");
      
      version = br.ReadByte();
      if (version == 1)
         return ReadVersion1(o, br);
      throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is of an incompatable version.");
   }
   
   /**
    * Any throwable raised while writing the string is swallowed and reported as false.
    */
   private boolean WriteVersion1(String selectionString, BinaryWriter bw)
   {
      boolean success = false;
      try
      {
         bw.Write(selectionString);
         success = true;
      }
      catch (Throwable e)
      {
         success = false;
      }
      
      return success;
   }
   
   /**
    * o is always set: to the read string on success, or to null when ReadString throws. The return
    * value tells the two cases apart.
    */
   private boolean ReadVersion1(ObjectRefWrapper o, BinaryReader br)
   {
      boolean success = false;
      String selectionString = null;
      try
      {
         selectionString = br.ReadString();
         success = true;
      }
      catch (Throwable e)
      {
      }
      
      o.setValue(selectionString);
      return success;
   }
   
   private static Class thisClass;
   
   /**
    * Returns the shared metadata only for an exact CacheMember_SelectionString and null for
    * subclasses. The Class lookup is cached after the first call.
    */
   public Type _GetType() throws ClassNotFoundException
   {
      if (thisClass == null)
         thisClass = Class.forName("FenvaNex.CacheMember_SelectionString");
      
      if (false || thisClass != this.getClass())
         return null;
      
      return CacheMember_SelectionStringAttrib._INSTANCE;
   }
   
   public CacheMember_SelectionString(ITypeable dummy)
   {
      super(dummy);
   }
   
   /**
    * Reflection metadata for CacheMember_SelectionString. It registers the class's methods, folder
    * constructor, SelectionString property and backing field by name with CLR type names.
    */
   public static class CacheMember_SelectionStringAttrib extends TypeInfo implements Cloneable
   {
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;
      
      public void createMethodData()
      {
         Object dummy0 = null;
         Object dummy1 = null;
         Object dummy2 = null;
         Object dummy3 = null;
         Object dummy4 = null;
         Object dummy5 = null;
         Object dummy6 = null;
         Object dummy7 = null;
         
         addMethodData("Update", dummy0, 129, 0, dummy1, dummy2, new ParameterInfo[1]);
         {
            ParameterInfo[] pi = new ParameterInfo[1];
            pi[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_SelectionString", dummy3, 2182, 0, dummy4, dummy5, pi);
         }
         {
            // For the void setter, the return slot 0 is left null and only the value parameter at
            // index 1 is filled.
            ParameterInfo[] pi = new ParameterInfo[2];
            pi[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_SelectionString", dummy6, 2182, 0, dummy7, dummy0, pi);
         }
         addMethodData("Save", dummy1, 134, 0, dummy2, dummy3, new ParameterInfo[1]);
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 0);
            pi[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            addMethodData("WriteCacheMember", dummy4, 196, 0, dummy5, dummy6, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            addMethodData("ReadCacheMember", dummy7, 196, 0, dummy0, dummy1, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("selectionString", "System.String", 1, 0);
            pi[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            addMethodData("WriteVersion1", dummy2, 129, 0, dummy3, dummy4, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            addMethodData("ReadVersion1", dummy5, 129, 0, dummy6, dummy7, pi);
         }
      }
      
      public void createConstructorData()
      {
         Object dummy0 = null;
         
         {
            ParameterInfo[] pi = new ParameterInfo[2];
            pi[1] = createParameterInfo("folder", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, dummy0, dummy0, pi);
         }
      }
      
      public void createPropertyData()
      {
         addPropertyData("SelectionString", "System.String", 0, "get_SelectionString", "set_SelectionString", null, null);
      }
      
      public void createEventData()
      {
      }
      
      public void createFieldData()
      {
         addFieldData("_selectionString", "System.String", 1, null);
      }
      
      public void createTypeData()
      {
         addTypeData("FenvaNex.CacheMember_SelectionString", "FenvaNex", 1048576, null);
      }
      
      public CacheMember_SelectionStringAttrib(ITypeable dummy)
      {
         super(dummy);
      }
      
      
      public CacheMember_SelectionStringAttrib()
      {
      }
      
      public static CacheMember_SelectionStringAttrib createInstance()
      {
         return new CacheMember_SelectionStringAttrib();
      }
      
      /**
       * Built once when the nested class initializes, and shared by every _GetType call on an
       * exact CacheMember_SelectionString.
       */
      public static final CacheMember_SelectionStringAttrib _INSTANCE = createInstance();
   }
}

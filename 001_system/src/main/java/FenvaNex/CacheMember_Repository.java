/*
 * Keeps one client repository object in memory and mirrors it to a cache file under the folder
 * given to the base class. Construction starts from an empty repository. Then, holding the system
 * mutex, it replaces that repository with the object UpdateObjectFromDisk yields, if that call
 * reports success. SaveIfNewer and SaveIfNothingOnDisk decide under the same mutex whether the
 * in-memory copy should overwrite the file. SerializeCacheMember and DeserializeCacheMember read
 * and write the whole repository through a stream. The nested attribute class supplies the
 * reflection metadata that _GetType returns for this exact class.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.DateTime;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.IO.BufferedStream;
import system.IO.File;
import system.IO.Path;
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

public class CacheMember_Repository extends CacheMember implements Cloneable, ITypeableImplementable
{
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
   
   /**
    * The cached repository. After the folder constructor it is never null: Initialize runs before
    * loading, and a failed load leaves the empty repository in place.
    */
   private VaultClientRepository _repository;
   
   /**
    * Replaces the repository with an empty one that has revision -1, an empty name, creation value
    * 0 and no root folder. With revision -1, SaveIfNewer never writes it over a file whose summary
    * revision is -1 or higher unless get_MustSaveEntireRepository reports true.
    */
   private void  Initialize()
   {
      _repository = createRepository(-1, StringStaticWrapper.Empty, 0, null);
   }
   
   public CacheMember_Repository(String folder)
   {
      super(folder);
      _repository = null;
      
      // Initialize runs first so the field holds a usable empty repository even when nothing is
      // loaded from disk.
      Initialize();
      
      // The load happens under the system mutex, and the finally block releases the mutex even if
      // Update throws.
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
    * Discards the current repository for an empty one and writes it straight to the cache file,
    * skipping the revision check that SaveIfNewer makes.
    */
   public void Reset()
   {
      Initialize();
      SaveObjectToDisk(_repository);
   }
   
   /**
    * Asks the base class to load the cached object into a boxed wrapper. The field changes only
    * when UpdateObjectFromDisk returns true; otherwise the previous repository stays.
    */
   private void  Update()
   {
      ObjectRefWrapper w = Boxer.Box(null);
      w.setValue(null);
      if (UpdateObjectFromDisk(w))
         _repository = (VaultClientRepository )w.getValue();
   }
   
   public VaultClientRepository get_Repository()
   {
      return _repository;
   }
   
   /**
    * Writes the in-memory repository only when the full-save flag is set, when no cache file
    * exists, or when its revision is strictly greater than the revision in the file's summary. For
    * example, revision 42 in memory against 40 on disk saves, while 40 against 40 or 42 does not.
    * Reading the summary and writing both happen inside one hold of the system mutex.
    */
   public void  SaveIfNewer()
   {
      TakeSystemMutex();
      try
      {
         boolean save = false;
         
         if (_repository.get_MustSaveEntireRepository() || !File.Exists(get_CacheMemberFile()))
            save = true;
         else
         {
            VaultClientRepository diskRepository = null;
            Stream s = null;
            try
            {
               SimpleLogger.get_Log().WriteLine("refresh", "Reading summary from {0}", new Object[] { get_CacheMemberFile() });
               // Only the summary is read rather than the full repository, since just its revision
               // is compared.
               s = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 3, 1, 1);
               diskRepository = VaultClientRepository.ReadSummary(s) ;
            }
            finally
            {
               // Closing in finally releases the file even when ReadSummary throws. That exception
               // then propagates out of the method after the mutex is released.
               SimpleLogger.get_Log().WriteLine("refresh", "Closing {0}", new Object[] { get_CacheMemberFile() });
               if (s != null)
                  s.Close();
            }
            
            if (_repository.get_RevID() > diskRepository.get_RevID())
               save = true;
         }
         
         if (save)
         {
            SaveObjectToDisk(_repository);
            // The flag is cleared only after SaveObjectToDisk returns. If the save throws, the
            // flag stays set and the next call attempts a full save again.
            _repository.set_MustSaveEntireRepository(false);
         }
      }
      finally
      {
         ReleaseSystemMutex();
      }
   }
   
   /**
    * Writes the repository only when the cache file is missing, so an existing file is never
    * overwritten here, whatever its revision.
    */
   public void  SaveIfNothingOnDisk()
   {
      TakeSystemMutex();
      try
      {
         if (!File.Exists(get_CacheMemberFile()))
         {
            SimpleLogger.get_Log().WriteLine("refresh", "SaveIfNothingOnDisk: nothing on disk, saving");
            SaveObjectToDisk(_repository);
         }
         else
         {
            SimpleLogger.get_Log().WriteLine("refresh", "SaveIfNothingOnDisk: not saving");
         }
      }
      finally
      {
         ReleaseSystemMutex();
      }
   }
   
   /**
    * Both binary hooks return false without touching the reader or writer. The repository's own
    * Read and Write calls in DeserializeCacheMember and SerializeCacheMember handle the format.
    */
   protected boolean WriteCacheMember(Object o, BinaryWriter bw)
   {
      return false;
   }
   
   protected boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br)
   {
      return false;
   }
   
   /**
    * Loads the full repository from the cache file into o and, on success, sets lastSyncTime to
    * the file's last write time as a local-kind time. With no folder set it returns false without
    * touching either wrapper. Any failure while opening or reading is logged, the file is deleted
    * as possibly corrupt so the next load does not hit it again, and false is returned.
    */
   protected boolean DeserializeCacheMember(ObjectRefWrapper o, ObjectRefWrapper lastSyncTime)
   {
      if (get_Folder() == null)
         return false;
      Stream s = null;
      boolean success = false;
      
      try
      {
         s = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 3, 1, 1);
         o.setValue(VaultClientRepository.Read(s));
         SimpleLogger.get_Log().WriteLine("refresh", "Deserialized {0}", new Object[] { Path.GetFileName(get_CacheMemberFile()) });
         success = true;
      }
      catch (Throwable e)
      {
         SimpleLogger.get_Log().WriteLine_Urgent(e, "Unable to read {0}.", new Object[] { get_CacheMemberFile() });
         if (s != null)
         {
            s.Close();
            // Closing here lets File.Delete act on a file this method no longer holds open.
            // Setting s to null stops the finally block from closing it a second time.
            s = null;
         }
         
         SimpleLogger.get_Log().WriteLine("refresh", "Deleting potentially corrupt {0}", new Object[] { get_CacheMemberFile() });
         // A failed delete is only logged, so the method still returns false instead of throwing.
         try
         {
            File.Delete(get_CacheMemberFile());
         }
         catch (Throwable e2)
         {
            SimpleLogger.get_Log().WriteLine_Urgent(e2, "Unable to delete potentially corrupt {0}.", new Object[] { get_CacheMemberFile() });
         }
         return false;
      }
      finally
      {
         if (s != null)
            s.Close();
         // success is still false when the catch block returns, so the sync time is set only after
         // a complete read.
         if (success)
            lastSyncTime.setValue(createVaultDateTime(File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
      }
      
      return true;
   }
   
   /**
    * Writes the whole repository to the cache file through a 32768-byte buffer, then records the
    * file's last write time in lastSyncTime. A null folder returns false. I/O errors are not
    * caught here and propagate to the caller after the streams are closed. o must be a
    * VaultClientRepository or the cast throws.
    */
   protected boolean SerializeCacheMember(Object o, ObjectRefWrapper lastSyncTime)
   {
      if (get_Folder() == null)
         return false;
      
      EnsureFolderExists();
      
      Stream s = null;
      Stream buffer = null;
      boolean success = false;
      
      try
      {
         s = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 2, 3, 1);
         buffer = createBufferedStream(s, 32768);
         ((VaultClientRepository)o).Write(buffer);
         success = true;
      }
      finally
      {
         // The buffer is closed before the underlying stream so its pending bytes are flushed into
         // the file first. The write time is read after both closes so it reflects the finished
         // file.
         if (buffer != null)
            buffer.Close();
         if (s != null)
            s.Close();
         if (success)
            lastSyncTime.setValue(createVaultDateTime(File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
      }
      
      return true;
   }
   
   /**
    * Both share methods box the long ID so it matches the boxed keys in the repository's share
    * map.
    */
   public void  DeleteShare(long ID)
   {
      _repository.get_Shares().Remove(Boxer.Box(ID));
   }
   
   public boolean IsShared(long ID)
   {
      return _repository.get_Shares().ContainsKey(Boxer.Box(ID));
   }
   
   private static Class thisClass;
   
   /**
    * Returns the shared metadata instance only when the object is exactly this class; a subclass
    * gets null. The Class lookup is cached in thisClass on the first call.
    */
   public Type _GetType() throws ClassNotFoundException
   {
      if (thisClass == null)
         thisClass = Class.forName("FenvaNex.CacheMember_Repository");
      
      if (false || thisClass != this.getClass())
         return null;
      
      return CacheMember_RepositoryAttrib._INSTANCE;
   }
   
   public CacheMember_Repository(ITypeable dummy)
   {
      super(dummy);
   }
   
   public static VaultClientRepository createRepository(int rev, String n, long create, VaultClientFolder root)
   {
      return new VaultClientRepository(rev, n, create, root);
   }
   
   public static VaultDateTime createVaultDateTime(DateTime d, int kind)
   {
      return new VaultDateTime(d, kind);
   }
   
   /**
    * Runtime type of the buffered stream, resolved on the first createBufferedStream call and
    * reused afterwards.
    */
   private static Type bufferedStreamType = null;
   
   // Creates the buffered stream through a remoting proxy when proxy activation is enabled for its type.
   public static BufferedStream createBufferedStream(Stream x, int size)
   {
      try
      {
         Object[] args = null;
         
         if (bufferedStreamType == null)
            bufferedStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.BufferedStream")));
         // In the proxy case the stream is built through the constructor that takes a Stream and
         // an Int32, with the size boxed as the second argument.
         if (RemotingHelper.IsProxyActivationEnabled(bufferedStreamType))
         {
            args = new Object[2];
            args[0] = x;
            args[1] = Boxer.Box(size);
            if (bufferedStreamType == null)
               bufferedStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.BufferedStream")));
            BufferedStream y;
            y = (BufferedStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;System.Int32;)",bufferedStreamType), args);
            return y;
         }
         else
         {
            return new BufferedStream(x, size);
         }
      }
      catch (Throwable e)
      {
         // Any failure, including a ClassNotFoundException from the type lookup, is rethrown
         // unchanged instead of being wrapped.
         throw rethrow(e);
      }
   }
   
   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      throw (T) thrown;
   }
   
   /**
    * Reflection metadata for CacheMember_Repository. It registers the class's methods,
    * constructor, property, field and type by name with CLR type names, and one shared instance is
    * created when the class loads.
    */
   public static class CacheMember_RepositoryAttrib extends TypeInfo implements Cloneable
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
         Object dummy8 = null;
         Object dummy9 = null;
         Object dummy10 = null;
         Object dummy11 = null;
         
         addMethodData("Initialize", dummy0, 129, 0, dummy1, dummy2, new ParameterInfo[1]);
         addMethodData("Reset", dummy3, 134, 0, dummy4, dummy5, new ParameterInfo[1]);
         addMethodData("Update", dummy6, 129, 0, dummy7, dummy8, new ParameterInfo[1]);
         {
            // Slot 0 of each parameter array describes the return value and has a null name. Real
            // parameters start at index 1, and void methods leave slot 0 null.
            ParameterInfo[] pi = new ParameterInfo[1];
            pi[0] = createParameterInfo(null, "FenvaNex.VaultClientRepository", 0, 0);
            addMethodData("get_Repository", dummy9, 2182, 0, dummy10, dummy11, pi);
         }
         addMethodData("SaveIfNewer", dummy0, 134, 0, dummy1, dummy2, new ParameterInfo[1]);
         addMethodData("SaveIfNothingOnDisk", dummy3, 134, 0, dummy4, dummy5, new ParameterInfo[1]);
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 0);
            pi[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2, 0);
            addMethodData("WriteCacheMember", dummy6, 196, 0, dummy7, dummy8, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            // The o and lastSyncTime parameters passed through an ObjectRefWrapper carry flag
            // 32768, while plain value parameters carry 0.
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("br", "System.IO.BinaryReader", 2, 0);
            addMethodData("ReadCacheMember", dummy9, 196, 0, dummy10, dummy11, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 32768);
            pi[2] = createParameterInfo("lastSyncTime", "BrataZa.VaultDateTime", 2, 32768);
            addMethodData("DeserializeCacheMember", dummy0, 196, 0, dummy1, dummy2, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[3];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("o", "System.Object", 1, 0);
            pi[2] = createParameterInfo("lastSyncTime", "BrataZa.VaultDateTime", 2, 32768);
            addMethodData("SerializeCacheMember", dummy3, 196, 0, dummy4, dummy5, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[2];
            pi[1] = createParameterInfo("ID", "System.Int64", 1, 0);
            addMethodData("DeleteShare", dummy6, 134, 0, dummy7, dummy8, pi);
         }
         {
            ParameterInfo[] pi = new ParameterInfo[2];
            pi[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            pi[1] = createParameterInfo("ID", "System.Int64", 1, 0);
            addMethodData("IsShared", dummy9, 134, 0, dummy10, dummy11, pi);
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
         // Repository is registered with a getter and no setter, matching the single
         // get_Repository accessor.
         addPropertyData("Repository", "FenvaNex.VaultClientRepository", 0, "get_Repository", null, null, null);
      }
      
      public void createEventData()
      {
      }
      
      public void createFieldData()
      {
         addFieldData("_repository", "FenvaNex.VaultClientRepository", 1, null);
      }
      
      public void createTypeData()
      {
         addTypeData("FenvaNex.CacheMember_Repository", "FenvaNex", 1048576, null);
      }
      
      public CacheMember_RepositoryAttrib(ITypeable dummy)
      {
         super(dummy);
      }
      
      
      public CacheMember_RepositoryAttrib()
      {
      }
      
      public static CacheMember_RepositoryAttrib createInstance()
      {
         return new CacheMember_RepositoryAttrib();
      }
      
      /**
       * Created once when the nested class initializes, and returned by every _GetType call on an
       * exact CacheMember_Repository.
       */
      public static final CacheMember_RepositoryAttrib _INSTANCE = createInstance();
   }
}

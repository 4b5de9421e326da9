/*
 * Caches a VaultClientCheckOutList in memory and in a cache file, relying on the CacheMember base
 * class for locking and folder handling. Its WriteCacheMember and ReadCacheMember hooks return
 * false; instead, DeserializeCacheMember and SerializeCacheMember stream the list directly and
 * record the file's last write time as the sync time. The constructor installs an empty list and
 * then loads from disk under the system mutex. SaveIfNewer writes the in-memory list only when the
 * file is absent or older by revision or update time. The nested Attrib class registers
 * reflection-style metadata for the type.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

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
import system.IO.Stream;
import system.ObjectRefWrapper;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

public class CacheMember_CheckOutList extends CacheMember implements Cloneable, ITypeableImplementable {

	private VaultClientCheckOutList _checkOutList;

	/**
	 * Replaces the field with a new, empty list; shared by the constructor and Reset.
	 */
	private void Initialize() {
		this._checkOutList = createCheckOutList();
	}

	public CacheMember_CheckOutList(String folder) {
		super(folder);
		_checkOutList = null;
		// Sets an empty list before Update so the field is not null when nothing is loaded, since
		// Update only overwrites it when UpdateObjectFromDisk returns true.
		Initialize();
		TakeSystemMutex();
		try {
			Update();
		} finally {
			ReleaseSystemMutex();
		}
	}

	/**
	 * Discards the current list for an empty one and writes that empty list to the cache file.
	 */
	public void Reset() {
		Initialize();
		SaveObjectToDisk(_checkOutList);
	}

	/**
	 * The boxed reference is filled by UpdateObjectFromDisk and copied into the field under the
	 * member lock only when that call succeeds.
	 */
	private void Update() {
		Object result = null;
		ObjectRefWrapper checkOutList;
		checkOutList = Boxer.Box(result);
		checkOutList.setValue(null);
		if (UpdateObjectFromDisk(checkOutList)) {
			Object lock;
			synchronized (lock = get_MemberLock()) {
				_checkOutList = (VaultClientCheckOutList)checkOutList.getValue();
			}
		}
	}

	public VaultClientCheckOutList get_CheckOuts() {
		VaultClientCheckOutList checkOuts = null;
		// get the value of the checkout list
		{
			checkOuts = _checkOutList;
		}
		return checkOuts;
	}

	/**
	 * Only replaces the in-memory list; nothing is written here, and SaveIfNewer is what persists
	 * it.
	 */
	public void set_CheckOuts(VaultClientCheckOutList checkOuts) {
		_checkOutList = checkOuts;
	}

	// saves the checkout list unless the one on disk is at least as new
	public void SaveIfNewer() {
		// The newer-check and the write both run under the system mutex, so no other holder of the
		// mutex can change the file between the comparison and the save.
		boolean save;
		TakeSystemMutex();
		try {
			save = false;
			if (!File.Exists(get_CacheMemberFile())) {
				save = true;
			}
			else {
				Stream file;
				file = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 3, 1, 1);
				VaultClientCheckOutList list;
				list = VaultClientCheckOutList.Read(file);
				file.Close();
				// Either test is enough. A list at revision 5 replaces one on disk at revision 4,
				// and a list at revision 4 still replaces one at revision 5 if its last update
				// time is later. Equal revision and equal time means no save.
				if ((_checkOutList.get_Revision() > list.get_Revision()) || VaultDateTime.op_GreaterThan(_checkOutList.get_LastUpdate(), list.get_LastUpdate())) {
					save = true;
				}
			}
			if (save) {
				SaveObjectToDisk(_checkOutList);
			}
		} finally {
			ReleaseSystemMutex();
		}
	}

	/**
	 * Returns false without touching either reference when there is no cache folder. On success,
	 * the list comes from VaultClientCheckOutList.Read and the sync time is the file's last write
	 * time as a local-kind VaultDateTime.
	 */
	protected boolean DeserializeCacheMember(ObjectRefWrapper checkOutList, ObjectRefWrapper lastsyncDateTime) {
		boolean result = false;
		Stream fs = null;
		// no cache folder, so nothing to read
		if (get_Folder() == null) {
			result = false;
			return result;
		}
		result = true;
		boolean success;
		success = false;
		try {
			fs = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 3, 3, 1);
			checkOutList.setValue(VaultClientCheckOutList.Read(fs));
			success = true;
		} catch ( java.lang.Throwable __dummyCatchVar0 ) {
			// Any failure to open or parse closes the stream and nulls it so the finally block
			// does not close it again. It also deletes the cache file and returns false.
			result = false;
			if (null != fs) { fs.Close(); }
			fs = null;
			File.Delete(get_CacheMemberFile());
		} finally {
			if (null != fs) { fs.Close(); }
			if (success) {
				lastsyncDateTime.setValue(createDateTime(File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
			}
		}
		return result;
	}

	/**
	 * Creates the folder if needed and writes the list through a 32768-byte buffer. Exceptions are
	 * not caught, so a failed write propagates once the streams are closed, and the sync time
	 * stays unset.
	 */
	protected boolean SerializeCacheMember(Object checkOutList, ObjectRefWrapper lastsyncDateTime) {
		boolean result = false;
		Stream fs = null;
		BufferedStream bufferedStream = null;
		// no cache folder, so nothing to write
		if (get_Folder() == null) {
			result = false;
			return result;
		}
		EnsureFolderExists();
		boolean success;
		success = false;
		try {
			fs = OpenFileUpToThreeAttempts(get_CacheMemberFile(), 2, 3, 1);
			bufferedStream = createBufferedStream(fs, 32768);
			((VaultClientCheckOutList)checkOutList).Write(bufferedStream);
			success = true;
		} finally {
			// The buffered stream is closed before the underlying one so its pending bytes reach
			// the file first.
			if (null != bufferedStream) { bufferedStream.Close(); }
			if (null != fs) { fs.Close(); }
			// set the last sync time
			if (success) {
				// Read after both streams are closed, so the last write time reflects the
				// completed write.
				lastsyncDateTime.setValue(createDateTime(File.GetLastWriteTime(get_CacheMemberFile()), VaultDateTime.LocalKind));
			}
		}
		result = true;
		return result;
	}

	protected boolean WriteCacheMember(Object o, BinaryWriter bw) {
		boolean result = false;
		// writing is done in SerializeCacheMember
		return result;
	}

	protected boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br) {
		// reading is done in DeserializeCacheMember
		return false;
	}

	public static VaultClientCheckOutList createCheckOutList() {
		return new VaultClientCheckOutList();
	}

	public static VaultDateTime createDateTime(DateTime dateTime, int kind) {
		return new VaultDateTime(dateTime, kind);
	}

	private static Type bufferedStreamType;

	/**
	 * Looks up the BufferedStream type once and caches it. When proxy activation is enabled for
	 * that type, the stream is built as a transparent proxy through the (Stream, Int32)
	 * constructor with the size boxed; otherwise it is constructed directly. Any throwable is
	 * rethrown unchanged.
	 */
	public static BufferedStream createBufferedStream(Stream stream, int bufferSize) {
		try {
			Object param[] = null;
			
			if (bufferedStreamType == null)
			{
				bufferedStreamType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.IO.BufferedStream")));
			}
			
			if (RemotingHelper.IsProxyActivationEnabled(bufferedStreamType)) {
				param = new Object[2];
				param[0] = stream;
				param[1] = Boxer.Box(bufferSize);
				if (bufferedStreamType == null)
				{
					bufferedStreamType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.IO.BufferedStream")));
				}
				return (BufferedStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.IO.Stream;System.Int32;)", bufferedStreamType), param);
			}
			else {
				return new BufferedStream(stream, bufferSize);
			}
		} catch (java.lang.Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}

	}

	// rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(java.lang.Throwable thrown) throws T {
		// The cast to T lets checked exceptions escape without a throws clause; the declared
		// RuntimeException return type only lets callers put throw in front of the call.
		throw (T) thrown;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	

	private static java.lang.Class thisClass;
	/**
	 * Returns the shared type info only for an instance whose class is exactly this one;
	 * subclasses get null.
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (null == thisClass)
		{
			thisClass = java.lang.Class.forName("FenvaNex.CacheMember_CheckOutList");		}
		boolean match = true;
		if (thisClass != getClass())
		{
			match = false;		}
		if (match)
		{
			return CacheMember_CheckOutList.CacheMember_CheckOutListAttrib._INSTANCE;
		}
		else
		{
			return null;
		}

	}

	public CacheMember_CheckOutList(ITypeable inst)
	{
		super(inst);
	}

	public static class CacheMember_CheckOutListAttrib extends TypeInfo implements Cloneable 	{
		public CacheMember_CheckOutListAttrib()
		{
			super();
		}
		public CacheMember_CheckOutListAttrib(ITypeable inst)
		{
			super(inst);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final CacheMember_CheckOutListAttrib _INSTANCE = createAttrib();
	
	
	
	/**
	 * Registers metadata for each method; slot 0 of each parameter array describes the return type
	 * and is left null for methods that return nothing.
	 */
	public void createMethodData()
		{
			ParameterInfo[] param = null;
			
			{ //Class Methods
				
				{ // Initialize
					param = new ParameterInfo[1];
					addMethodData("Initialize", null, 129 , 0, null, null, param);
				}
				{ // Reset
					param = new ParameterInfo[1];
					addMethodData("Reset", null, 134 , 0, null, null, param);
				}
				{ // Update
					param = new ParameterInfo[1];
					addMethodData("Update", null, 129 , 0, null, null, param);
				}
				{ // get_CheckOuts
					param = new ParameterInfo[1];
					param[0] = createParameterInfo(null, "FenvaNex.VaultClientCheckOutList", 0, 0);
					addMethodData("get_CheckOuts", null, 2182 , 0, null, null, param);
				}
				{ // set_CheckOuts
					param = new ParameterInfo[2];
					param[1] = createParameterInfo("value", "FenvaNex.VaultClientCheckOutList", 1 , 0);
					addMethodData("set_CheckOuts", null, 2182 , 0, null, null, param);
				}
				{ // SaveIfNewer
					param = new ParameterInfo[1];
					addMethodData("SaveIfNewer", null, 134 , 0, null, null, param);
				}
				{ // DeserializeCacheMember
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("o", "System.Object", 1 , 32768);
					param[2] = createParameterInfo("lastSyncTime", "BrataZa.VaultDateTime", 2 , 32768);
					addMethodData("DeserializeCacheMember", null, 196 , 0, null, null, param);
				}
				{ // SerializeCacheMember
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("o", "System.Object", 1 , 0);
					param[2] = createParameterInfo("lastSyncTime", "BrataZa.VaultDateTime", 2 , 32768);
					addMethodData("SerializeCacheMember", null, 196 , 0, null, null, param);
				}
				{ // WriteCacheMember
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("o", "System.Object", 1 , 0);
					param[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2 , 0);
					addMethodData("WriteCacheMember", null, 196 , 0, null, null, param);
				}
				{ // ReadCacheMember
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("o", "System.Object", 1 , 32768);
					param[2] = createParameterInfo("br", "System.IO.BinaryReader", 2 , 0);
					addMethodData("ReadCacheMember", null, 196 , 0, null, null, param);
				}
			}

		}
	
	public void createConstructorData()
		{
			ParameterInfo[] param = null;
			
			{ //Infrastructure members
				{ // .ctor
					param = new ParameterInfo[2];
					param[1] = createParameterInfo("folder", "System.String", 1 , 0);
					addConstructorData(".ctor", 6278 , 0, null, null, param);
				}
			}

		}
		
		
	public void createPropertyData()
		{

			{ // CheckOuts
				addPropertyData("CheckOuts", "FenvaNex.VaultClientCheckOutList", 0, "get_CheckOuts", "set_CheckOuts", null, null);
			}

		}
		
		
	public void createEventData() 
		{

		}
		
	public void createFieldData()
		{

			{ // _checkOutList
				addFieldData("_checkOutList", "FenvaNex.VaultClientCheckOutList", 1, null);
			}

		}
	public void createTypeData()
		{
			addTypeData("FenvaNex.CacheMember_CheckOutList", "FenvaNex", 1048576, null );
		}

		public static CacheMember_CheckOutListAttrib createAttrib()
		{
			return new CacheMember_CheckOutListAttrib();
		}
	}
}

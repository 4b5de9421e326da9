/*
 * Keeps one change-set comment string in memory and in a cache file, using the CacheMember base
 * class. The constructor and UpdateFromDisk load it through Update while holding the system mutex.
 * The setter stores a new value and writes it back to disk while holding both the member lock and
 * the system mutex. WriteCacheMember and ReadCacheMember set the file layout: a header constant, a
 * file-type byte, a version byte of 1, then the string. The nested Attrib class registers
 * reflection-style metadata for the type's methods, constructor, property and field.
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

public class CacheMember_ChangeSetComment extends CacheMember implements Cloneable, ITypeableImplementable {

	private String _changeSetComment;

	public CacheMember_ChangeSetComment(String folder) {
		super(folder);
		// Starts as the empty string, so the getter returns empty rather than null until a load
		// from disk succeeds; Update leaves it unchanged when nothing is read.
		_changeSetComment = StringStaticWrapper.Empty;
		TakeSystemMutex();
		try {
			Update();
		} finally {
			ReleaseSystemMutex();
		}
	}

	public void UpdateFromDisk() {
		TakeSystemMutex();
		try {
			Update();
		} finally {
			ReleaseSystemMutex();
		}
	}

	/**
	 * Loads the value into a boxed reference through UpdateObjectFromDisk. The field is replaced,
	 * under the member lock, only when that call returns true; callers hold the system mutex
	 * around it.
	 */
	private void Update() {
		Object result = null;
		ObjectRefWrapper changeSetComment;
		changeSetComment = Boxer.Box(result);
		changeSetComment.setValue(null);
		if (UpdateObjectFromDisk(changeSetComment)) {
			Object lock;
			synchronized (lock = get_MemberLock()) {
				_changeSetComment = StringStaticWrapper.StringCastClass(changeSetComment.getValue());
			}
		}
	}

	public String get_ChangeSetComment() {
		String changeSetComment = null;
		// get the value of the comment
		{
			changeSetComment = _changeSetComment;
		}
		return changeSetComment;
	}

	/**
	 * Takes the member lock first and the system mutex inside it, then updates the field and
	 * writes it to disk, so the in-memory value and the file change together.
	 */
	public void set_ChangeSetComment(String changeSetComment) {
		{
			Object lock;
			synchronized (lock = get_MemberLock()) {
				TakeSystemMutex();
				try {
					_changeSetComment = changeSetComment;
					SaveObjectToDisk(_changeSetComment);
				} finally {
					ReleaseSystemMutex();
				}
			}
		}
	}

	@Override
	protected boolean WriteCacheMember(Object o, BinaryWriter bw) {
		boolean result = false;
		bw.Write(MagicNumbers.SourceGearVaultFileHeader);
		bw.Write$V$BinaryWriter$UB$((byte)UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ChangeSetComment));
		// file format version
		bw.Write$V$BinaryWriter$UB$((byte)1);
		result = WriteVersion1(StringStaticWrapper.StringCastClass(o), bw);
		return result;
	}

	@Override
	protected boolean ReadCacheMember(ObjectRefWrapper o, BinaryReader br) {
		boolean result = false;
		if (br.ReadByte() == UnsignedConvert.toUByte(MagicNumbers.VaultFileType_ChangeSetComment)) {
			if (br.ReadByte() == 1) {
				result = ReadVersion1(o, br);
			}
			else {
				throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is of an incompatable version.");
			}
		}
		else {
			throw FormatExceptionStaticWrapper.FormatExceptionCtor("The supplied stream is not a change comment file.");
		}
		return result;
	}

	/**
	 * Any throwable from the write is swallowed and reported as false.
	 */
	private boolean WriteVersion1(String changeSetComment, BinaryWriter bw) {
		boolean result = false;
		try {
			bw.Write(changeSetComment);
			result = true;
		} catch ( java.lang.Throwable __dummyCatchVar0 ) {
			result = false;
		}
		return result;
	}

	/**
	 * The finally block always stores into o, so a failed ReadString leaves o holding null while
	 * the method returns false.
	 */
	private boolean ReadVersion1(ObjectRefWrapper o, BinaryReader br) {
		boolean result = false;
		String changeSetComment = null;
		try {
			changeSetComment  = br.ReadString();
			result  = true;
		} catch ( java.lang.Throwable __dummyCatchVar1 ) {
		} finally {
			o.setValue(changeSetComment);
		}
		return result;
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	

	private static java.lang.Class thisClass;
	/**
	 * Returns the shared type info only when the runtime class is exactly this class; an instance
	 * of a subclass gets null. The class object is looked up once and cached in a static field.
	 */
	public Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (null == thisClass)
		{
			thisClass = java.lang.Class.forName("FenvaNex.CacheMember_ChangeSetComment");		}
		boolean match = true;
		if (thisClass != getClass())
		{
			match = false;		}
		if (match)
		{
			return CacheMember_ChangeSetComment.CacheMember_ChangeSetCommentAttrib._INSTANCE;
		}
		else
		{
			return null;
		}

	}

	public CacheMember_ChangeSetComment(ITypeable inst)
	{
		super(inst);
	}

	public static class CacheMember_ChangeSetCommentAttrib extends TypeInfo implements Cloneable 	{
		public CacheMember_ChangeSetCommentAttrib()
		{
			super();
		}
		public CacheMember_ChangeSetCommentAttrib(ITypeable inst)
		{
			super(inst);
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public static final CacheMember_ChangeSetCommentAttrib _INSTANCE = createAttrib();
	
	
	
	/**
	 * Registers each method's metadata. In each parameter array, slot 0 describes the return type
	 * and later slots hold the parameters in order, so methods that return nothing leave slot 0
	 * null, as set_ChangeSetComment does with its length-2 array.
	 */
	public void createMethodData()
		{
			ParameterInfo[] param = null;
			
			{ //Class Methods
				
				{ // UpdateFromDisk
					param = new ParameterInfo[1];
					addMethodData("UpdateFromDisk", null, 134 , 0, null, null, param);
				}
				{ // Update
					param = new ParameterInfo[1];
					addMethodData("Update", null, 129 , 0, null, null, param);
				}
				{ // get_ChangeSetComment
					param = new ParameterInfo[1];
					param[0] = createParameterInfo(null, "System.String", 0, 0);
					addMethodData("get_ChangeSetComment", null, 2182 , 0, null, null, param);
				}
				{ // set_ChangeSetComment
					param = new ParameterInfo[2];
					param[1] = createParameterInfo("value", "System.String", 1 , 0);
					addMethodData("set_ChangeSetComment", null, 2182 , 0, null, null, param);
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
				{ // WriteVersion1
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("changeSetComment", "System.String", 1 , 0);
					param[2] = createParameterInfo("bw", "System.IO.BinaryWriter", 2 , 0);
					addMethodData("WriteVersion1", null, 129 , 0, null, null, param);
				}
				{ // ReadVersion1
					param = new ParameterInfo[3];
					param[0] = createParameterInfo(null, "System.Boolean", 0, 0);
					param[1] = createParameterInfo("o", "System.Object", 1 , 32768);
					param[2] = createParameterInfo("br", "System.IO.BinaryReader", 2 , 0);
					addMethodData("ReadVersion1", null, 129 , 0, null, null, param);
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

			{ // ChangeSetComment
				addPropertyData("ChangeSetComment", "System.String", 0, "get_ChangeSetComment", "set_ChangeSetComment", null, null);
			}

		}
		
		
	public void createEventData() 
		{

		}
		
	public void createFieldData()
		{

			{ // _changeSetComment
				addFieldData("_changeSetComment", "System.String", 1, null);
			}

		}
	public void createTypeData()
		{
			addTypeData("FenvaNex.CacheMember_ChangeSetComment", "FenvaNex", 1048576, null );
		}

		public static CacheMember_ChangeSetCommentAttrib createAttrib()
		{
			return new CacheMember_ChangeSetCommentAttrib();
		}
	}
}

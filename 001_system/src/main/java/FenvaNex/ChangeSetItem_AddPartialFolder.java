/*
 * Models a change-set entry that adds a folder from disk at a repository path, with a keyed
 * inclusion list of PartialFolderItem entries and file, folder and size totals. The constructor
 * passes kind code 6 and the time, comment and properties to the base class, then stores both
 * paths and creates an empty inclusion list. Scalar fields go through
 * WriteMemberData/ReadMemberData. Each WriteVersionN/ReadVersionN pair first delegates to the base
 * method of the same version and then writes or reads the inclusion list. The nested attrib class
 * supplies the reflection metadata that _GetType hands out, and CreateRequest always throws.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.System.ExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Collections.SortedList;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class ChangeSetItem_AddPartialFolder extends ChangeSetItem implements Serializable,Cloneable,ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Lazily filled by _GetType and shared by all instances; it holds the Class object for this
	 * exact class so runtime classes can be compared against it.
	 */
	private static Class thisClass;
	protected String _diskFolder;
	protected String _repositoryPath;
	/**
	 * The three counters are only changed by their setters and ReadMemberData; nothing in this
	 * class computes them from the inclusion list.
	 */
	protected int _fileCount;
	protected int _folderCount;
	protected long _totalSize;
	/**
	 * Maps string keys to PartialFolderItem values; it is serialized by the WriteVersionN methods
	 * rather than by WriteMemberData.
	 */
	private SortedList _inclusionList;
	public String get_TypeString()
	{
		return "Add Folder";
	}
	public String get_DiskFolder()
	{
		return _diskFolder;
	}
	public String get_RepositoryPath()
	{
		return _repositoryPath;
	}
	public SortedList get_InclusionList()
	{
		return _inclusionList;
	}
	public int get_FileCount()
	{
		return _fileCount;
	}
	public void set_FileCount(int value)
	{
		_fileCount = value;
	}
	public int get_FolderCount()
	{
		return _folderCount;
	}
	public void set_FolderCount(int value)
	{
		_folderCount = value;
	}
	public long get_TotalSize()
	{
		return _totalSize;
	}
	public void set_TotalSize(long value)
	{
		_totalSize = value;
	}
	/**
	 * Exposes the inherited _properties field; the attrib metadata maps the plain name
	 * get_Properties to this method.
	 */
	public String get_Properties$LSystem_String$$$ChangeSetItem_AddPartialFolder$$()
	{
		return _properties;
	}
	public void set_Properties(String value)
	{
		_properties = value;
	}
	public ChangeSetItem_AddPartialFolder(VaultDateTime time,String comment,String properties,String diskFolder,String repositoryPath)
	{
		// Kind code 6 is fixed for this item type and goes to the base constructor together with
		// time, comment and properties.
		super(((short) 6),time,comment,properties);
		_diskFolder = diskFolder;
		_repositoryPath = repositoryPath;
		// Starts with an empty list so the ReadVersionN methods can add entries straight away.
		_inclusionList = newInclusionList();
	}
	/**
	 * Always fails: the exception is created, caught by the surrounding handler and rethrown
	 * unchecked through rethrow$, so callers get it without a checked declaration.
	 */
	public void CreateRequest(ClientInstance ci)
	{
		try
		{
			throw ExceptionStaticWrapper.ExceptionCtor("CreateRequest() is not a valid method for ChangeSetItem_AddPartialFolder.");
		}
		catch (Throwable undeclared$)
		{
			throw rethrow$(undeclared$);
		}
	}
	public String get_DisplayName()
	{
		return _diskFolder;
	}
	public String get_DisplayRepositoryPath()
	{
		return _repositoryPath;
	}
	/**
	 * The field order here is the wire order and must match ReadMemberData exactly: two strings,
	 * two 32-bit ints, then one 64-bit long.
	 */
	protected void WriteMemberData(BinaryWriter bw,short version)
	{
		bw.Write(_diskFolder);
		bw.Write(_repositoryPath);
		bw.Write$V$BinaryWriter$I$(_fileCount);
		bw.Write$V$BinaryWriter$I$(_folderCount);
		bw.Write$V$BinaryWriter$J$(_totalSize);
	}
	/**
	 * Reads the fields back in the same order WriteMemberData wrote them; any change to one method
	 * must be made to the other.
	 */
	protected void ReadMemberData(BinaryReader br,short version)
	{
		_diskFolder = br.ReadString();
		_repositoryPath = br.ReadString();
		_fileCount = br.ReadInt32();
		_folderCount = br.ReadInt32();
		_totalSize = br.ReadInt64();
	}
	/**
	 * Layout after the base data is an int count followed by one key string and that item's
	 * version-1 data per entry. With two entries this writes 2, key0, item0, key1, item1.
	 */
	public void WriteVersion1(BinaryWriter bw)
	{
		int i = 0;
		PartialFolderItem pfi = null;
		super.WriteVersion1(bw);
		// The count comes before the entries so the reader knows how many key/item pairs to read.
		bw.Write$V$BinaryWriter$I$(_inclusionList.get_Count());
		{
			i = 0;
			while (i < _inclusionList.get_Count())
			{
				// Entries are visited by index, so they are written in the list's sorted key
				// order.
				pfi = ((PartialFolderItem) (_inclusionList.GetByIndex(i)));
				bw.Write(StringStaticWrapper.StringCastClass(_inclusionList.GetKey(i)));
				pfi.WriteVersion1(bw);
				i++;
			}
		}
	}
	/**
	 * Mirrors WriteVersion1: base data first, then the count and that many key/item pairs.
	 */
	public void ReadVersion1(BinaryReader br)
	{
		PartialFolderItem pfi = null;
		String key = null;
		int count = 0;
		int i = 0;
		super.ReadVersion1(br);
		// A count of zero skips the loop and leaves the list unchanged.
		count = br.ReadInt32();
		{
			i = 0;
			while (i < count)
			{
				key = br.ReadString();
				// Each entry gets a fresh item that reads its own version-1 data right after its
				// key.
				pfi = newPartialFolderItem();
				pfi.ReadVersion1(br);
				// Entries are added to whatever the list already holds, so reading twice into the
				// same object accumulates entries.
				_inclusionList.Add(key,pfi);
				i++;
			}
		}
	}
	/**
	 * Same layout as version 1, but every item is written with its own version-2 method.
	 */
	public void WriteVersion2(BinaryWriter bw)
	{
		int i = 0;
		PartialFolderItem pfi = null;
		super.WriteVersion2(bw);
		bw.Write$V$BinaryWriter$I$(_inclusionList.get_Count());
		{
			i = 0;
			while (i < _inclusionList.get_Count())
			{
				pfi = ((PartialFolderItem) (_inclusionList.GetByIndex(i)));
				bw.Write(StringStaticWrapper.StringCastClass(_inclusionList.GetKey(i)));
				pfi.WriteVersion2(bw);
				i++;
			}
		}
	}
	/**
	 * Must stay the mirror of WriteVersion2: base data, count, then key and version-2 item per
	 * entry.
	 */
	public void ReadVersion2(BinaryReader br)
	{
		PartialFolderItem pfi = null;
		String key = null;
		int count = 0;
		int i = 0;
		super.ReadVersion2(br);
		count = br.ReadInt32();
		{
			i = 0;
			while (i < count)
			{
				key = br.ReadString();
				pfi = newPartialFolderItem();
				pfi.ReadVersion2(br);
				_inclusionList.Add(key,pfi);
				i++;
			}
		}
	}
	/**
	 * Same count-then-pairs layout; only the item's version-3 method differs.
	 */
	public void WriteVersion3(BinaryWriter bw)
	{
		int i = 0;
		PartialFolderItem pfi = null;
		super.WriteVersion3(bw);
		bw.Write$V$BinaryWriter$I$(_inclusionList.get_Count());
		{
			i = 0;
			while (i < _inclusionList.get_Count())
			{
				pfi = ((PartialFolderItem) (_inclusionList.GetByIndex(i)));
				bw.Write(StringStaticWrapper.StringCastClass(_inclusionList.GetKey(i)));
				pfi.WriteVersion3(bw);
				i++;
			}
		}
	}
	/**
	 * Reads what WriteVersion3 wrote, in the same order.
	 */
	public void ReadVersion3(BinaryReader br)
	{
		PartialFolderItem pfi = null;
		String key = null;
		int count = 0;
		int i = 0;
		super.ReadVersion3(br);
		count = br.ReadInt32();
		{
			i = 0;
			while (i < count)
			{
				key = br.ReadString();
				pfi = newPartialFolderItem();
				pfi.ReadVersion3(br);
				_inclusionList.Add(key,pfi);
				i++;
			}
		}
	}
	/**
	 * Same count-then-pairs layout using each item's version-4 method.
	 */
	public void WriteVersion4(BinaryWriter bw)
	{
		int i = 0;
		PartialFolderItem pfi = null;
		super.WriteVersion4(bw);
		bw.Write$V$BinaryWriter$I$(_inclusionList.get_Count());
		{
			i = 0;
			while (i < _inclusionList.get_Count())
			{
				pfi = ((PartialFolderItem) (_inclusionList.GetByIndex(i)));
				bw.Write(StringStaticWrapper.StringCastClass(_inclusionList.GetKey(i)));
				pfi.WriteVersion4(bw);
				i++;
			}
		}
	}
	/**
	 * Reads what WriteVersion4 wrote; the base must consume exactly its own version-4 data first.
	 */
	public void ReadVersion4(BinaryReader br)
	{
		PartialFolderItem pfi = null;
		String key = null;
		int count = 0;
		int i = 0;
		super.ReadVersion4(br);
		count = br.ReadInt32();
		{
			i = 0;
			while (i < count)
			{
				key = br.ReadString();
				pfi = newPartialFolderItem();
				pfi.ReadVersion4(br);
				_inclusionList.Add(key,pfi);
				i++;
			}
		}
	}
	/**
	 * Returns the shared metadata only when the runtime class is exactly this class. A subclass
	 * instance fails the getClass comparison and gets null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			// The class is resolved by name once and then reused from the static cache.
			thisClass = Class.forName("FenvaNex.ChangeSetItem_AddPartialFolder");
		}
		return(thisClass != this.getClass()?null:ChangeSetItem_AddPartialFolderAttrib._INSTANCE);
	}
	/**
	 * Builds an instance through the base ITypeable constructor only; unlike the main constructor,
	 * it neither sets the paths nor creates the inclusion list.
	 */
	public ChangeSetItem_AddPartialFolder(ITypeable dummy)
	{
		super(dummy);
	}
	/**
	 * Factory used by the constructor; every call returns a new, empty list.
	 */
	public static SortedList newInclusionList()
	{
		return new SortedList();
	}
	/**
	 * Factory used by every ReadVersionN method so that each entry gets its own item.
	 */
	public static PartialFolderItem newPartialFolderItem()
	{
		return new PartialFolderItem();
	}
	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		// The cast to the type parameter passes any Throwable through unchecked; the
		// RuntimeException return type lets callers write throw rethrow$(e) as a complete
		// statement.
		throw (T) thrown;
	}
	/**
	 * Holds the method, constructor, property, field and type descriptions for
	 * ChangeSetItem_AddPartialFolder, registered through TypeInfo's add methods.
	 */
	public static class ChangeSetItem_AddPartialFolderAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * One shared instance is created when the class loads; _GetType returns this same object
		 * every time.
		 */
		public static final ChangeSetItem_AddPartialFolderAttrib _INSTANCE = ChangeSetItem_AddPartialFolderAttrib.createAttrib();
		public ChangeSetItem_AddPartialFolderAttrib()
		{
		}
		public void createMethodData()
		{
			ParameterInfo[] args = null;
			args = new ParameterInfo[1];
			// For getters, slot 0 of the array describes the return value and has no name.
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			addMethodData("get_TypeString",null,2246,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			addMethodData("get_DiskFolder",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			addMethodData("get_RepositoryPath",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.Collections.SortedList",0,0);
			addMethodData("get_InclusionList",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.Int32",0,0);
			addMethodData("get_FileCount",null,2182,0,null,null,args);
			args = new ParameterInfo[2];
			// For methods that take parameters, slot 0 is left empty and each parameter sits at
			// the index matching its position number, here 1.
			args[1] = TypeInfo.createParameterInfo("value","System.Int32",1,0);
			addMethodData("set_FileCount",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.Int32",0,0);
			addMethodData("get_FolderCount",null,2182,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("value","System.Int32",1,0);
			addMethodData("set_FolderCount",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.Int64",0,0);
			addMethodData("get_TotalSize",null,2182,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("value","System.Int64",1,0);
			addMethodData("set_TotalSize",null,2182,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			// The second argument maps the public name get_Properties to the Java method name used
			// in this class.
			addMethodData("get_Properties","get_Properties$LSystem_String$$$ChangeSetItem_AddPartialFolder$$",2182,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("value","System.String",1,0);
			addMethodData("set_Properties",null,2182,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("ci","FenvaNex.ClientInstance",1,0);
			addMethodData("CreateRequest",null,198,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			addMethodData("get_DisplayName",null,2246,0,null,null,args);
			args = new ParameterInfo[1];
			args[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
			addMethodData("get_DisplayRepositoryPath",null,2246,0,null,null,args);
			// Two parameters fill slots 1 and 2, so the array has length 3.
			args = new ParameterInfo[3];
			args[1] = TypeInfo.createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			args[2] = TypeInfo.createParameterInfo("version","System.UInt16",2,0);
			addMethodData("WriteMemberData",null,196,0,null,null,args);
			args = new ParameterInfo[3];
			args[1] = TypeInfo.createParameterInfo("br","System.IO.BinaryReader",1,0);
			args[2] = TypeInfo.createParameterInfo("version","System.UInt16",2,0);
			addMethodData("ReadMemberData",null,196,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			addMethodData("WriteVersion1",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("br","System.IO.BinaryReader",1,0);
			addMethodData("ReadVersion1",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			addMethodData("WriteVersion2",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("br","System.IO.BinaryReader",1,0);
			addMethodData("ReadVersion2",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			addMethodData("WriteVersion3",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("br","System.IO.BinaryReader",1,0);
			addMethodData("ReadVersion3",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			addMethodData("WriteVersion4",null,198,0,null,null,args);
			args = new ParameterInfo[2];
			args[1] = TypeInfo.createParameterInfo("br","System.IO.BinaryReader",1,0);
			addMethodData("ReadVersion4",null,198,0,null,null,args);
		}
		public void createConstructorData()
		{
			ParameterInfo[] args = null;
			// Five constructor parameters occupy slots 1 through 5, so the array has length 6 with
			// slot 0 unused. Only the five-argument constructor is described here.
			args = new ParameterInfo[6];
			args[1] = TypeInfo.createParameterInfo("time","BrataZa.VaultDateTime",1,0);
			args[2] = TypeInfo.createParameterInfo("comment","System.String",2,0);
			args[3] = TypeInfo.createParameterInfo("properties","System.String",3,0);
			args[4] = TypeInfo.createParameterInfo("diskFolder","System.String",4,0);
			args[5] = TypeInfo.createParameterInfo("repositoryPath","System.String",5,0);
			addConstructorData(".ctor",6278,0,null,null,args);
		}
		public void createPropertyData()
		{
			// Properties without a setter name, such as TypeString, are read-only; FileCount,
			// FolderCount, TotalSize and Properties also name a setter.
			addPropertyData("TypeString","System.String",0,"get_TypeString",null,null,null);
			addPropertyData("DiskFolder","System.String",0,"get_DiskFolder",null,null,null);
			addPropertyData("RepositoryPath","System.String",0,"get_RepositoryPath",null,null,null);
			addPropertyData("InclusionList","System.Collections.SortedList",0,"get_InclusionList",null,null,null);
			addPropertyData("FileCount","System.Int32",0,"get_FileCount","set_FileCount",null,null);
			addPropertyData("FolderCount","System.Int32",0,"get_FolderCount","set_FolderCount",null,null);
			addPropertyData("TotalSize","System.Int64",0,"get_TotalSize","set_TotalSize",null,null);
			addPropertyData("Properties","System.String",0,"get_Properties","set_Properties",null,null);
			addPropertyData("DisplayName","System.String",0,"get_DisplayName",null,null,null);
			addPropertyData("DisplayRepositoryPath","System.String",0,"get_DisplayRepositoryPath",null,null,null);
		}
		public void createEventData()
		{
		}
		/**
		 * The field list covers all five scalar fields and the inclusion list, but not the static
		 * thisClass.
		 */
		public void createFieldData()
		{
			addFieldData("_diskFolder","System.String",4,null);
			addFieldData("_repositoryPath","System.String",4,null);
			addFieldData("_fileCount","System.Int32",4,null);
			addFieldData("_folderCount","System.Int32",4,null);
			addFieldData("_totalSize","System.Int64",4,null);
			addFieldData("_inclusionList","System.Collections.SortedList",1,null);
		}
		public void createTypeData()
		{
			String sNamespace = "FenvaNex";
			int flags = 1056769;
			// Registers the type under its full name in the FenvaNex namespace.
			addTypeData("FenvaNex.ChangeSetItem_AddPartialFolder",sNamespace,flags,null);
		}
		public ChangeSetItem_AddPartialFolderAttrib(ITypeable dummy)
		{
			super(dummy);
		}
		/**
		 * Used only to build the shared _INSTANCE.
		 */
		public static ChangeSetItem_AddPartialFolderAttrib createAttrib()
		{
			return new ChangeSetItem_AddPartialFolderAttrib();
		}
	}
}

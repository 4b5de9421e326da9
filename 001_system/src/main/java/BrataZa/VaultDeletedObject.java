/*
 * Describes one deleted item: flag bits, object ID, deletion ID, name, full path, deletion date,
 * transaction ID and transaction begin time, each exposed through a get_/set_ pair. WriteVersion2
 * writes these fields to a BinaryWriter in a fixed order behind a leading format number, and
 * ReadVersion2 reads them back in the same order. Deserialize builds a default instance and then
 * fills it through ReadVersion2. Dates travel as universal-time ticks and are turned back into
 * local time on reading. The nested VaultDeletedObjectAttrib registers the properties, fields,
 * constructors and methods with the TypeInfo runtime.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.DateTime;
import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultDeletedObject extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{




	private int _properties;

	/**
	 * Exposed as the ID property through get_ID and set_ID.
	 */
	private long _objid;

	private long _deletionid;

	private String _name;

	private String _fullPath;

	private VaultDateTime _deletionDate;

	private long _txid;

	/**
	 * Its accessors are declared after the no-argument constructor, apart from the other pairs.
	 */
	private VaultDateTime _txbegin;

	public int get_Properties()
	{
		return _properties;
	}

	public void set_Properties(int value)
	{
		_properties = value;
	}

	public long get_ID()
	{
		return _objid;
	}

	public void set_ID(long value)
	{
		_objid = value;
	}

	public String get_Name()
	{
		return _name;
	}

	public void set_Name(String value)
	{
		_name = value;
	}

	public String get_FullPath()
	{
		return _fullPath;
	}

	public void set_FullPath(String value)
	{
		_fullPath = value;
	}

	public VaultDateTime get_DeletionDate()
	{
		return _deletionDate;
	}

	public void set_DeletionDate(VaultDateTime value)
	{
		_deletionDate = value;
	}

	public long get_DeletionID()
	{
		return _deletionid;
	}

	public void set_DeletionID(long value)
	{
		_deletionid = value;
	}

	public long get_TxID()
	{
		return _txid;
	}

	public void set_TxID(long value)
	{
		_txid = value;
	}

	/**
	 * Defaults give zero IDs, empty strings and fresh sentinel dates from VaultDate.EmptyDate, so
	 * a default instance never has null dates and WriteVersion2 can call ToUniversalDateTime on
	 * them.
	 */
	public VaultDeletedObject()
	{
		_properties = 0;


		_objid = 0;


		_deletionid = 0;



		_name = StringStaticWrapper.Empty;


		_fullPath = StringStaticWrapper.Empty;


		_deletionDate = VaultDate.EmptyDate();


		_txid = 0;


		_txbegin = VaultDate.EmptyDate();
	}

	public VaultDateTime get_TxBegin()
	{
		return _txbegin;
	}

	public void set_TxBegin(VaultDateTime value)
	{
		_txbegin = value;
	}

	/**
	 * in_deletionid comes after in_deletionDate here, unlike the field order, so callers must pass
	 * arguments in this order. The defaults are applied first and then every field is overwritten.
	 * Null dates are stored as given, and WriteVersion2 dereferences both dates, so they must be
	 * non-null before writing.
	 */
	public VaultDeletedObject(int in_properties, long in_objid, String in_name, String in_fullPath, VaultDateTime in_deletionDate, long in_deletionid, long in_txid, VaultDateTime in_txbegin)
	{
		_properties = 0;


		_objid = 0;


		_deletionid = 0;



		_name = StringStaticWrapper.Empty;


		_fullPath = StringStaticWrapper.Empty;


		_deletionDate = VaultDate.EmptyDate();


		_txid = 0;


		_txbegin = VaultDate.EmptyDate();
		this._fullPath = in_fullPath;
		this._properties = in_properties;
		this._objid = in_objid;
		this._deletionid = in_deletionid;
		this._name = in_name;
		this._deletionDate = in_deletionDate;
		this._txid = in_txid;
		this._txbegin = in_txbegin;
	}

	/**
	 * Record layout: int 2, int properties, long ID, long deletion ID, then name and full path
	 * each as a bool flag plus the string when present, then deletion-date ticks, long transaction
	 * ID and transaction-begin ticks.
	 */
	public void WriteVersion2(BinaryWriter bw)
	{
		int recordsCount = 0;
		int recordsSize = 0;
		DateTime dtTemp = new DateTime();

		// format version
		bw.Write$V$BinaryWriter$I$(2);


		bw.Write$V$BinaryWriter$I$(this._properties);


		bw.Write$V$BinaryWriter$J$(this._objid);


		bw.Write$V$BinaryWriter$J$(this._deletionid);


		{
			// A null string is written as a single false with no text, and "a.txt" as true
			// followed by the string; the reader skips the string whenever it reads false.
			boolean b = !Compare.cmp(this._name, null);
			bw.Write(b);
			if (b)
			{
				bw.Write(this._name);

			}
		}

		{
			boolean b = !Compare.cmp(this._fullPath, null);
			bw.Write(b);
			if (b)
			{
				bw.Write(this._fullPath);

			}
		}

		// Dates are converted to universal time before taking ticks, so the stored value does not
		// depend on the writer's local time zone.
		bw.Write$V$BinaryWriter$J$(this._deletionDate.ToUniversalDateTime().get_Ticks());


		bw.Write$V$BinaryWriter$J$(this._txid);

		bw.Write$V$BinaryWriter$J$(this._txbegin.ToUniversalDateTime().get_Ticks());


	}

	/**
	 * Reads fields in exactly the order WriteVersion2 writes them, so a change to either method
	 * needs the same change in the other.
	 */
	public void ReadVersion2(BinaryReader br)
	{
		// The format number is consumed and discarded, so a record of another version is read with
		// this same layout.
		br.ReadInt32();

		this._properties = br.ReadInt32();


		this._objid = br.ReadInt64();


		this._deletionid = br.ReadInt64();


		{
			boolean b = br.ReadBoolean();
			// When the flag is false the field keeps its previous value; on a fresh instance from
			// Deserialize that is the empty string, so a null name written out comes back as "".
			if (b)
				this._name = br.ReadString();
		}

		{
			boolean b = br.ReadBoolean();
			if (b)
				this._fullPath = br.ReadString();
		}

		// Ticks are wrapped in a VaultDateTime and moved to local time, which reverses the
		// ToUniversalDateTime step in WriteVersion2.
		this._deletionDate = newVaultDateTime(br.ReadInt64()).ToLocalTime();


		this._txid = br.ReadInt64();

		this._txbegin = newVaultDateTime(br.ReadInt64()).ToLocalTime();
	}

	/**
	 * Starts from the default instance so that strings absent from the stream keep their empty
	 * defaults.
	 */
	public static VaultDeletedObject Deserialize(BinaryReader br)
	{
		VaultDeletedObject r;
		r = newVaultDeletedObject();
		r.ReadVersion2(br);
		return r;
	}

	/**
	 * Metadata pairing the eight properties with their get_/set_ accessors, listing the eight
	 * private fields and the public methods, all described in .NET type names.
	 */
	public static class VaultDeletedObjectAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;

		public static final VaultDeletedObjectAttrib _INSTANCE = newVaultDeletedObjectAttrib();

		public VaultDeletedObjectAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] params;
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Int32", 0, 0) };
			this.addMethodData("get_Properties", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			this.addMethodData("set_Properties", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Int64", 0, 0) };
			this.addMethodData("get_ID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_ID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.String", 0, 0) };
			this.addMethodData("get_Name", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_Name", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.String", 0, 0) };
			this.addMethodData("get_FullPath", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			this.addMethodData("set_FullPath", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0) };
			this.addMethodData("get_DeletionDate", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			this.addMethodData("set_DeletionDate", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Int64", 0, 0) };
			this.addMethodData("get_DeletionID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_DeletionID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "System.Int64", 0, 0) };
			this.addMethodData("get_TxID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_TxID", null, 2182, 0, null, null, params);
			params = new ParameterInfo[] { TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0) };
			this.addMethodData("get_TxBegin", null, 2182, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			this.addMethodData("set_TxBegin", null, 2182, 0, null, null, params);
			// WriteVersion2 and ReadVersion2 return nothing, so slot 0 stays null; Deserialize
			// below fills slot 0 with its return type.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			this.addMethodData("WriteVersion2", null, 134, 0, null, null, params);
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			this.addMethodData("ReadVersion2", null, 134, 0, null, null, params);
			params = new ParameterInfo[2];
			params[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDeletedObject", 0, 0);
			params[1] = TypeInfo.createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			this.addMethodData("Deserialize", null, 150, 0, null, null, params);
		}

		public void createConstructorData()
		{
			ParameterInfo[] params;
			params = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
			// Nine slots: slot 0 stays empty and slots 1 to 8 follow the constructor's parameter
			// order, with in_deletionid after in_deletionDate.
			params = new ParameterInfo[9];
			params[1] = TypeInfo.createParameterInfo("in_properties", "System.Int32", 1, 0);
			params[2] = TypeInfo.createParameterInfo("in_objid", "System.Int64", 2, 0);
			params[3] = TypeInfo.createParameterInfo("in_name", "System.String", 3, 0);
			params[4] = TypeInfo.createParameterInfo("in_fullPath", "System.String", 4, 0);
			params[5] = TypeInfo.createParameterInfo("in_deletionDate", "BrataZa.VaultDateTime", 5, 0);
			params[6] = TypeInfo.createParameterInfo("in_deletionid", "System.Int64", 6, 0);
			params[7] = TypeInfo.createParameterInfo("in_txid", "System.Int64", 7, 0);
			params[8] = TypeInfo.createParameterInfo("in_txbegin", "BrataZa.VaultDateTime", 8, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData()
		{
			this.addPropertyData("Properties", "System.Int32", 0, "get_Properties", "set_Properties", null, null);
			this.addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
			this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			this.addPropertyData("FullPath", "System.String", 0, "get_FullPath", "set_FullPath", null, null);
			this.addPropertyData("DeletionDate", "BrataZa.VaultDateTime", 0, "get_DeletionDate", "set_DeletionDate", null, null);
			this.addPropertyData("DeletionID", "System.Int64", 0, "get_DeletionID", "set_DeletionID", null, null);
			this.addPropertyData("TxID", "System.Int64", 0, "get_TxID", "set_TxID", null, null);
			this.addPropertyData("TxBegin", "BrataZa.VaultDateTime", 0, "get_TxBegin", "set_TxBegin", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			this.addFieldData("_properties", "System.Int32", 1, null);
			this.addFieldData("_objid", "System.Int64", 1, null);
			this.addFieldData("_deletionid", "System.Int64", 1, null);
			this.addFieldData("_name", "System.String", 1, null);
			this.addFieldData("_fullPath", "System.String", 1, null);
			this.addFieldData("_deletionDate", "BrataZa.VaultDateTime", 1, null);
			this.addFieldData("_txid", "System.Int64", 1, null);
			this.addFieldData("_txbegin", "BrataZa.VaultDateTime", 1, null);
		}

		public void createTypeData()
		{
			this.addTypeData("BrataZa.VaultDeletedObject", "BrataZa", 1056769, null);
		}

		public VaultDeletedObjectAttrib(ITypeable ignore)
		{
			super(ignore);
		}

		public static VaultDeletedObjectAttrib newVaultDeletedObjectAttrib()
		{
			return new VaultDeletedObjectAttrib();
		}
	}

	/**
	 * Caches the Class on the first call; subclasses get null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("BrataZa.VaultDeletedObject");
		boolean isThisClass;
		isThisClass = thisClass == this.getClass();
		return (isThisClass ? VaultDeletedObjectAttrib._INSTANCE : null);
	}

	public VaultDeletedObject(ITypeable ignore)
	{
		super(ignore);

	}

	/**
	 * Factory used by ReadVersion2 to rebuild a VaultDateTime from stored ticks.
	 */
	public static VaultDateTime newVaultDateTime(long ticks)
	{
		return new VaultDateTime(ticks);
	}

	public static VaultDeletedObject newVaultDeletedObject()
	{
		return new VaultDeletedObject();
	}
	public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
	private static Class thisClass;
}

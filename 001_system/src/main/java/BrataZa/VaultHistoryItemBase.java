/*
 * Holds the fields shared by every history entry and moves them to and from a binary stream. Those
 * fields are the object ID, version and version ID, the entry type, the transaction ID and date,
 * the label date, and the name, comment, user name and login. Write and Read must handle the
 * fields in the same order, so a change to one needs the same change to the other. The no-argument
 * constructor and Clear both set the empty state: zero numbers, empty dates and null strings. The
 * nested metadata class describes the same members by .NET-style type names, and _GetType returns
 * its single instance.
 */
package BrataZa;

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

/// <summary>
/// Base item within history.
/// </summary>
abstract public class VaultHistoryItemBase extends system.Object implements Serializable, Cloneable, ITypeableImplementable {
	
	/**
	 * Starts every entry in the same empty state that Clear produces; the null strings are later
	 * written out as absent.
	 */
	public VaultHistoryItemBase() {
		_nObjID = 0;
		_nObjVersion = 0;
		_nObjVerID = 0;
		_nType = 0;
		_nTxID = 0;
		_dtTxDate = VaultDate.EmptyDate();
		_dtLabelDate = VaultDate.EmptyDate();
		_strName = null;
		_strComment = null;
		_strUserName = null;
		_strUserLogin = null;
	}
	
	/// <summary>
	/// The object ID
	/// </summary>
	public long get_ID() {
		return _nObjID;
	}
	public void set_ID(long value) {
		_nObjID = value;
	}
	protected long _nObjID ;
	
	/// <summary>
	/// The version that this object had at the time this history
	/// row entry applied to the object.
	/// </summary>
	public long get_Version() {
		return _nObjVersion;
	}
	public void set_Version(long value) {
		_nObjVersion = value;
	}
	protected long _nObjVersion ;
	
	/// <summary>
	/// The object version ID
	/// </summary>
	public long get_ObjVerID() {
		return _nObjVerID;
	}
	public void set_ObjVerID(long value) {
		_nObjVerID = value;
	}
	protected long _nObjVerID ;
	
	/// <summary>
	/// The object name
	/// </summary>
	public String get_Name() {
		return _strName;
	}
	public void set_Name(String value) {
		_strName = value;
	}
	protected String _strName ;
	
	/// <summary>
	/// An optional comment that was associated with the history entry
	/// </summary>
	public String get_Comment() {
		return _strComment;
	}
	public void set_Comment(String value) {
		_strComment = value;
	}
	protected String _strComment ;
	
	/// <summary>
	/// The transaction ID
	/// </summary>
	public long get_TxID() {
		return _nTxID;
	}
	public void set_TxID(long value) {
		_nTxID = value;
	}
	protected long _nTxID ;
	
	/// <summary>
	/// The date that the transaction occured
	/// </summary>
	public VaultDateTime get_TxDate() {
		return _dtTxDate;
	}
	public void set_TxDate(VaultDateTime value) {
		_dtTxDate = value;
	}
	/**
	 * Write stores this date as universal-time ticks and Read converts it back with ToLocalTime,
	 * so after a round trip it holds local time.
	 */
	protected VaultDateTime _dtTxDate ;
	
	/// <summary>
	/// The label date
	/// </summary>
	public VaultDateTime get_LabelDate() {
		return _dtLabelDate;
	}
	public void set_LabelDate(VaultDateTime value) {
		_dtLabelDate = value;
	}
	protected VaultDateTime _dtLabelDate ;
	
	/// <summary>
	/// The user name of the transaction
	/// </summary>
	public String get_UserName() {
		return _strUserName;
	}
	public void set_UserName(String value) {
		_strUserName = value;
	}
	protected String _strUserName ;
	
	/// <summary>
	/// The user login
	/// </summary>
	public String get_UserLogin() {
		return _strUserLogin;
	}
	public void set_UserLogin(String value) {
		_strUserLogin = value;
	}
	protected String _strUserLogin ;
	
	/// <summary>
	/// The type of history entry
	/// </summary>
	public int get_Type() {
		// Casting the short through char returns it as an unsigned 16-bit value. For example, a
		// stored -25536 comes back as 40000, which matches the System.UInt16 type registered for
		// this property.
		return (int)(char)_nType;
	}
	/**
	 * Takes a signed short, so a type above 32767 must be passed in its narrowed form; for
	 * example, 40000 is passed as (short)40000, which is -25536.
	 */
	public void set_Type(short value) {
		_nType = value;
	}
	protected short _nType ;
	
	/// <summary>
	/// Clear the data
	/// </summary>
	public void Clear() {
		long val = 0;
	    _nTxID = val;
	    _nObjVerID = val;
	    _nObjVersion = val;
	    _nObjID = val;
	    _nType = 0;
	    // A single EmptyDate call serves both dates, so after Clear the two fields refer to the
	    // same VaultDateTime object. The constructor instead calls EmptyDate once for each field.
	    VaultDateTime dt = VaultDate.EmptyDate();
	    _dtLabelDate = dt;
	    _dtTxDate = dt;
	    _strUserLogin = null;
	    _strUserName = null;
	    _strComment = null;
	    _strName = null;
	}
	
	/// <summary>
	/// Write the data to a binary writer
 	/// </summary>
	/// <param name="w">Binary writer</param>
	public void Write(BinaryWriter w) {
	     
	    new DateTime();
	    // The fields go out in a fixed order that Read replays step by step: three 64-bit IDs, the
	    // type, the transaction ID, two tick counts, and then four optional strings.
	    w.Write$V$BinaryWriter$J$(_nObjID);
	    w.Write$V$BinaryWriter$J$(_nObjVersion);
	    w.Write$V$BinaryWriter$J$(_nObjVerID);
	    w.Write$V$BinaryWriter$US$(_nType);
	    w.Write$V$BinaryWriter$J$(_nTxID);
	    // Ticks are taken after converting to universal time, and Read reverses this with
	    // ToLocalTime. Both dates must be non-null here because each one is dereferenced.
	    w.Write$V$BinaryWriter$J$(_dtTxDate.ToUniversalDateTime().get_Ticks());
	    w.Write$V$BinaryWriter$J$(_dtLabelDate.ToUniversalDateTime().get_Ticks());
	    // Each string is preceded by a flag telling whether it is present
	    w.Write(Compare.cmp(Compare.cmp(_strName, null) ? 1 : 0, 0));
	    // The flag written just above must read back as true exactly when this string follows,
	    // because Read calls ReadString only after a true flag.
	    if (_strName != null) {
	        w.Write(_strName);
	    }
	    w.Write(Compare.cmp(Compare.cmp(_strComment, null) ? 1 : 0, 0));
	    if (_strComment != null) {
	        w.Write(_strComment);
	    }
	    w.Write(Compare.cmp(Compare.cmp(_strUserName, null) ? 1 : 0, 0));
	    if (_strUserName != null) {
	        w.Write(_strUserName);
	    }
	    w.Write(Compare.cmp(Compare.cmp(_strUserLogin, null) ? 1 : 0, 0));
	    if (_strUserLogin != null) {
	        w.Write(_strUserLogin);
	    }
	}
	
	/// <summary>
	/// Reads the data from a binary reader
	/// </summary>
	/// <param name="r">Binary reader</param>
	public void Read(BinaryReader r) {
	     
	    // One flag variable is reused for each of the four optional strings.
	    boolean b;
	    // Object IDs and Versions: 
	    _nObjID = r.ReadInt64();
	    _nObjVersion = r.ReadInt64();
	    _nObjVerID = r.ReadInt64();
	    // Type of history event:
	    _nType = (short)r.ReadUInt16();
	    // Transaction ID and associated Tx Date:
	    _nTxID = r.ReadInt64();
	    // Get the transaction date:
	    _dtTxDate = VaultHistoryItemBase.createVaultDateTime(r.ReadInt64()).ToLocalTime();
	    // Get the label date:
	    _dtLabelDate = VaultHistoryItemBase.createVaultDateTime(r.ReadInt64()).ToLocalTime();
	    
	    // A false flag leaves the field unchanged. Reading into an object that already holds
	    // strings therefore keeps them unless Clear ran first, while a freshly constructed object
	    // keeps null.
	    b = r.ReadBoolean();
	    if (b) {
	        _strName = r.ReadString();
	    }
	    b = r.ReadBoolean();
	    if (b) {
	        _strComment = r.ReadString();
	    }
	    b = r.ReadBoolean();
	    if (b) {
	        _strUserName = r.ReadString();
	    }
	    
	    b = r.ReadBoolean();
	    if (b) {
	        _strUserLogin = r.ReadString();
	    }
	}
	/**
	 * Sets the version number used by Java serialization for this Serializable class; the nested
	 * metadata class repeats both this value and versionSignature.
	 */
	final public static long serialVersionUID = 13303790L;
	
	final public static long versionSignature = 1355918497L;
	
	/**
	 * Describes this class's accessors, properties, fields, constructor and methods to the
	 * TypeInfo machinery, using .NET type names such as System.Int64. One shared instance is built
	 * when the class loads, and _GetType hands it out.
	 */
	public static class VaultHistoryItemBaseAttrib extends TypeInfo implements Cloneable  {
		
		final public static long serialVersionUID = 13303790L;
		
		final public static long versionSignature = 1355918497L;
		
		final public static VaultHistoryItemBaseAttrib _INSTANCE = createInstance();
		
		public VaultHistoryItemBaseAttrib() {
		}
		
		public void createMethodData() {
			// Each method gets its own array. Getters put the return type in slot 0. Setters,
			// Write and Read leave slot 0 empty and put their named parameter in slot 1. Clear
			// registers an array with no slots filled.
			ParameterInfo[] args;
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_Version", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_Version", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ObjVerID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ObjVerID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Name", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Comment", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Comment", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_TxID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_TxID", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			addMethodData("get_TxDate", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			addMethodData("set_TxDate", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			addMethodData("get_LabelDate", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			addMethodData("set_LabelDate", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_UserName", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_UserName", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_UserLogin", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_UserLogin", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			args[0] = createParameterInfo(null, "System.UInt16", 0, 0);
			addMethodData("get_Type", null, 2182, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("value", "System.UInt16", 1, 0);
			addMethodData("set_Type", null, 2182, 0, null, null, args);
			args = new ParameterInfo[1];
			addMethodData("Clear", null, 454, 0, null, null, args);
			args = new ParameterInfo[2];
			// The metadata names the parameters bw and br here, which differ from the Java
			// parameter names w and r.
			args[1] = createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			addMethodData("Write", null, 454, 0, null, null, args);
			args = new ParameterInfo[2];
			args[1] = createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			addMethodData("Read", null, 454, 0, null, null, args);
		}
		
		public void createConstructorData() {
			ParameterInfo[] args = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, args);
		}
		
		public void createPropertyData() {
			// Each property names its getter and setter by the same strings used in
			// createMethodData and repeats that method's type name. Type is listed as
			// System.UInt16, although the Java accessors use int and short.
			addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
			addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
			addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
			addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment", null, null);
			addPropertyData("TxID", "System.Int64", 0, "get_TxID", "set_TxID", null, null);
			addPropertyData("TxDate", "BrataZa.VaultDateTime", 0, "get_TxDate", "set_TxDate", null, null);
			addPropertyData("LabelDate", "BrataZa.VaultDateTime", 0, "get_LabelDate", "set_LabelDate", null, null);
			addPropertyData("UserName", "System.String", 0, "get_UserName", "set_UserName", null, null);
			addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin", null, null);
			addPropertyData("Type", "System.UInt16", 0, "get_Type", "set_Type", null, null);
		}
		
		public void createEventData() {
		}
		
		/**
		 * Lists all eleven backing fields with the same type names their accessors use; _nType
		 * appears as System.UInt16 even though Java stores it as a short.
		 */
		public void createFieldData() {
			addFieldData("_nObjID", "System.Int64", 4, null);
			addFieldData("_nObjVersion", "System.Int64", 4, null);
			addFieldData("_nObjVerID", "System.Int64", 4, null);
			addFieldData("_nType", "System.UInt16", 4, null);
			addFieldData("_nTxID", "System.Int64", 4, null);
			addFieldData("_dtTxDate", "BrataZa.VaultDateTime", 4, null);
			addFieldData("_dtLabelDate", "BrataZa.VaultDateTime", 4, null);
			addFieldData("_strName", "System.String", 4, null);
			addFieldData("_strComment", "System.String", 4, null);
			addFieldData("_strUserName", "System.String", 4, null);
			addFieldData("_strUserLogin", "System.String", 4, null);
		}
		
		public void createTypeData() {
			addTypeData("BrataZa.VaultHistoryItemBase", "BrataZa", 1056897, null);
		}
		
		public VaultHistoryItemBaseAttrib(ITypeable determiner) {
			super(determiner);
		}
		
		public static VaultHistoryItemBaseAttrib createInstance() {
			return new VaultHistoryItemBaseAttrib();
		}
	}
	/**
	 * This constructor passes straight to system.Object and sets no fields, unlike the no-argument
	 * one. The numbers are left at zero and the dates and strings at null, so both dates must be
	 * set before Write is called.
	 */
	public VaultHistoryItemBase(ITypeable determiner) {
		super(determiner);
	}
	
	@Override
	public Type _GetType() throws ClassNotFoundException {
		// The Class is looked up by name on the first call and cached in thisClass for every later
		// comparison.
		if (VaultHistoryItemBase.thisClass == null) {
			VaultHistoryItemBase.thisClass = Class.forName("BrataZa.VaultHistoryItemBase");
		}
		// Type info is only reported for this exact class, not for subclasses
		boolean inst = VaultHistoryItemBase.thisClass == this.getClass();
		if (inst) {
			return VaultHistoryItemBaseAttrib._INSTANCE;
		} else {
			return null;
		}
	}
	private static java.lang.Class thisClass;
	
	/**
	 * Wraps a raw tick count, as read from the stream by Read, in a VaultDateTime; Read then
	 * converts the result with ToLocalTime.
	 */
	public static VaultDateTime createVaultDateTime(long l) {
	    return new VaultDateTime(l);
	}
	
}

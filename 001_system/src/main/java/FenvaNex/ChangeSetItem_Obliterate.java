/*
 * Records an obliterate of one repository path as a change-set item, holding the path, an object
 * ID and a deletion ID next to the time, comment and properties kept by the base item.
 * CreateRequest copies these values and the inherited comment into a new VaultRequestObliterate
 * and stores it in the inherited _request field. WriteMemberData and ReadMemberData persist the
 * three values in one fixed order, so they must change together. The nested Attrib class describes
 * the methods, constructor, properties and fields to TypeInfo, and _GetType returns its one cached
 * instance only for this exact class.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestObliterate;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Represents a "Obliterate" operation.
 */
@SuppressWarnings("all")
public class ChangeSetItem_Obliterate extends ChangeSetItem implements Serializable, Cloneable, ITypeableImplementable
{
	/** Serial version UID. */
	public static final long serialVersionUID = 13303790L;
	/** Version signature. */
	public static final long versionSignature  = 1355918497L;

	/** Cache for class type. */
	private transient static Class thisClass;

	/** Repository path. */
	protected String _repositoryPath = StringStaticWrapper.Empty;

	/** Object ID. */
	protected long _objID = 0;

	/** Deletion ID. */
	protected long _deletionID = 0;

	/**
	 * Constructor.
	 * 
	 * @param time_ Timestamp
	 * @param comment_ Comment
	 * @param properties_ Properties
	 * @param repositoryPath_ Repository path
	 * @param objID_ Object ID
	 * @param deletionID_ Deletion ID
	 */
	public ChangeSetItem_Obliterate(VaultDateTime time_,String comment_,String properties_,String repositoryPath_,long objID_,long deletionID_)
	{
		// Every obliterate item passes the same fixed first argument to the base constructor,
		// ahead of the time, comment and properties it also hands on.
		super(21,time_,comment_,properties_);
		// The values are stored as given with no checks, so whatever arrives here is what
		// CreateRequest and WriteMemberData later use.
		_repositoryPath = repositoryPath_;
		_objID = objID_;
		_deletionID = deletionID_;
	}

	/**
	 * Type string. 
	 */
	public String get_TypeString()
	{
		return "Obliterate";
	}

	/**
	 * Repository path. 
	 */
	public String get_RepositoryPath()
	{
		return _repositoryPath;
	}

	/**
	 * Object ID. 
	 */
	public long get_ID()
	{
		return _objID;
	}

	/**
	 * Deletion ID. 
	 */
	public long get_DeletionID()
	{
		return _deletionID;
	}

	/**
	 * Builds the request. 
	 * 
	 * @param ci_ Client instance object
	 */
	@Override public void CreateRequest(ClientInstance ci_)
	{
		VaultRequestObliterate request_ = null;
		// The log text is built only when the "createrequest" log class is on, so the string
		// concatenation costs nothing otherwise.
		if(SimpleLogger.get_Log().IsClassEnabled("createrequest"))
		{
			SimpleLogger.get_Log().WriteLine("createrequest",StringStaticWrapper.Concat("createrequest started for ",this.get_DisplayRepositoryPath()," ",ObjectStaticWrapper.GetType(this).get_Name()));
		}
		// This is the outer class's static createClass, which makes a new request; the nested
		// Attrib class has its own createClass that returns metadata instead.
		request_ = ChangeSetItem_Obliterate.createClass();
		request_.set_DeletionID(_deletionID);
		request_.set_ItemPath(_repositoryPath);
		request_.set_ObjID(_objID);
		// The comment comes from the inherited _comment field, not from a value held in this
		// class.
		request_.set_Comment(this._comment);
		// The request is stored only once all four values are set, and it replaces any request
		// left by an earlier call.
		_request = request_;
		if(SimpleLogger.get_Log().IsClassEnabled("createrequest"))
		{
			SimpleLogger.get_Log().WriteLine("createrequest",StringStaticWrapper.Concat("createrequest finished for ",this.get_DisplayRepositoryPath()," ",ObjectStaticWrapper.GetType(this).get_Name()));
		}
	}

	/**
	 * Display name. 
	 */
	@Override public String get_DisplayName()
	{
		// The display name and the display repository path are both the raw repository path, with
		// nothing added.
		return this._repositoryPath;
	}

	/**
	 * Display repository path. 
	 */
	@Override public String get_DisplayRepositoryPath()
	{
		return this._repositoryPath;
	}

	/**
	 * Writes member data to stream. 
	 * 
	 * @param bw_ Binary writer.
	 * @param version_ Version of the data.
	 */
	@Override protected void WriteMemberData(BinaryWriter bw_,short version_)
	{
		// The layout is a string followed by two 64-bit integers, path, then object ID, then
		// deletion ID; ReadMemberData depends on this exact order.
		bw_.Write(this._repositoryPath);
		bw_.Write$V$BinaryWriter$J$(this._objID);
		bw_.Write$V$BinaryWriter$J$(this._deletionID);
	}

	/**
	 * Reads member data from stream. 
	 * 
	 * @param br_ Binary reader.
	 * @param version_ Version of the data.
	 */
	@Override protected void ReadMemberData(BinaryReader br_,short version_)
	{
		// Reads must mirror WriteMemberData: swapping the two ReadInt64 calls would put the
		// deletion ID into _objID without any error.
		this._repositoryPath = br_.ReadString();
		this._objID = br_.ReadInt64();
		this._deletionID = br_.ReadInt64();
	}

	/**
	 * Generated  method for VJS.TypeInfo.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class object is looked up by name once and cached in a static field; a failed lookup
		// throws ClassNotFoundException to the caller.
		if( thisClass == null )
			thisClass = Class.forName("FenvaNex.ChangeSetItem_Obliterate");

		// A subclass instance gets null here, so this metadata only ever describes this exact
		// type.
		if( thisClass != this.getClass())
			return null;
		return ChangeSetItem_ObliterateAttrib._INSTANCE;
	}

	/**
	 * Generated constructor for VJS.TypeInfo.
	 */
	public ChangeSetItem_Obliterate(ITypeable t) { super(t); }

	/**
	 * Creates a new obliterate request.
	 */
	public static VaultRequestObliterate createClass()
	{
		// Each call returns a fresh request, so a second CreateRequest never reuses the earlier
		// request object.
		return new VaultRequestObliterate();
	}

	public static class ChangeSetItem_ObliterateAttrib extends TypeInfo implements Cloneable 
	{
		public static final long serialVersionUID = 13303790L;
		public static final long  versionSignature = 1355918497L;

		public ChangeSetItem_ObliterateAttrib()
		{
		}
		public void createMethodData()
		{
			ParameterInfo pi[] = null;
			ParameterInfo pi2[] = null;
			ParameterInfo pi3[] = null;
			ParameterInfo pi4[] = null;
			ParameterInfo pi5[] = null;
			ParameterInfo pi6[] = null;
			ParameterInfo pi7[] = null;
			ParameterInfo pi8[] = null;
			ParameterInfo pi9[] = null;
			// In each method entry, slot 0 describes the return value and slot n describes the nth
			// parameter; here slot 0 says the getter returns System.String.
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null,"System.String",0,0);
			addMethodData("get_TypeString",null,2246,0,null,null,pi);
			pi2 = new ParameterInfo[1];
			pi2[0] = createParameterInfo(null,"System.String",0,0);
			addMethodData("get_RepositoryPath",null,2182,0,null,null,pi2);
			pi3 = new ParameterInfo[1];
			pi3[0] = createParameterInfo(null,"System.Int64",0,0);
			addMethodData("get_ID",null,2182,0,null,null,pi3);
			pi4 = new ParameterInfo[1];
			pi4[0] = createParameterInfo(null,"System.Int64",0,0);
			addMethodData("get_DeletionID",null,2182,0,null,null,pi4);
			// CreateRequest returns nothing, so slot 0 stays null and its one parameter sits in
			// slot 1 of a two-slot array.
			pi5 = new ParameterInfo[2];
			pi5[1] = createParameterInfo("ci","FenvaNex.ClientInstance",1,0);
			addMethodData("CreateRequest",null,198,0,null,null,pi5);
			pi6 = new ParameterInfo[1];
			pi6[0] = createParameterInfo(null,"System.String",0,0);
			addMethodData("get_DisplayName",null,2246,0,null,null,pi6);
			pi7 = new ParameterInfo[1];
			pi7[0] = createParameterInfo(null,"System.String",0,0);
			addMethodData("get_DisplayRepositoryPath",null,2246,0,null,null,pi7);
			pi8 = new ParameterInfo[3];
			pi8[1] = createParameterInfo("bw","System.IO.BinaryWriter",1,0);
			// The version parameter is described as System.UInt16 even though the Java method
			// takes a short.
			pi8[2] = createParameterInfo("version","System.UInt16",2,0);
			addMethodData("WriteMemberData",null,196,0,null,null,pi8);
			pi9 = new ParameterInfo[3];
			pi9[1] = createParameterInfo("br","System.IO.BinaryReader",1,0);
			pi9[2] = createParameterInfo("version","System.UInt16",2,0);
			addMethodData("ReadMemberData",null,196,0,null,null,pi9);
		}
		public void createConstructorData()
		{
			ParameterInfo pi[] = null;
			// Seven slots cover six constructor parameters, with slot 0 left null as in the void
			// method entries.
			pi = new ParameterInfo[7];
			pi[1] = createParameterInfo("time","BrataZa.VaultDateTime",1,0);
			pi[2] = createParameterInfo("comment","System.String",2,0);
			pi[3] = createParameterInfo("properties","System.String",3,0);
			pi[4] = createParameterInfo("repositoryPath","System.String",4,0);
			pi[5] = createParameterInfo("objID","System.Int64",5,0);
			pi[6] = createParameterInfo("deletionID","System.Int64",6,0);
			addConstructorData(".ctor",6278,0,null,null,pi);
		}
		public void createPropertyData()
		{
			// Each property names only its get_ method and passes null for the rest, so all six
			// appear here as read-only.
			this.addPropertyData("TypeString","System.String",0,"get_TypeString",null,null,null);
			this.addPropertyData("RepositoryPath","System.String",0,"get_RepositoryPath",null,null,null);
			this.addPropertyData("ID","System.Int64",0,"get_ID",null,null,null);
			this.addPropertyData("DeletionID","System.Int64",0,"get_DeletionID",null,null,null);
			this.addPropertyData("DisplayName","System.String",0,"get_DisplayName",null,null,null);
			this.addPropertyData("DisplayRepositoryPath","System.String",0,"get_DisplayRepositoryPath",null,null,null);
		}
		public void createEventData()
		{
		}
		public void createFieldData()
		{
			// These are the same three fields that WriteMemberData and ReadMemberData persist.
			addFieldData("_repositoryPath","System.String",4,null);
			addFieldData("_objID","System.Int64",4,null);
			addFieldData("_deletionID","System.Int64",4,null);
		}
		public void createTypeData()
		{
			addTypeData("FenvaNex.ChangeSetItem_Obliterate","FenvaNex",1056769,null);
		}
		public ChangeSetItem_ObliterateAttrib(ITypeable t) { super(t); }
		/** This is the cached class object. */
		public static final ChangeSetItem_ObliterateAttrib _INSTANCE = createClass();
		/**
		 * The single instance that _GetType returns is built once, when this nested class is
		 * initialized.
		 */
		public static ChangeSetItem_ObliterateAttrib createClass()
		{
			return new ChangeSetItem_ObliterateAttrib();
		}
	}
}

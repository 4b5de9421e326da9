/*
 * A folder-delete change-set item that keeps all data and behaviour of ChangeSetItem_DeleteFolder
 * and overrides CreateRequest to build a VaultRequestSystemDelete. Only the repository path and
 * the comment, read through inherited getters, are set on that request before it is stored in the
 * inherited _request field. The nested Attrib class registers just the override and the
 * constructor with TypeInfo, and _GetType hands out its cached instance for this exact class only.
 */
package FenvaNex;

import BrataZa.SimpleLogger;
import BrataZa.VaultDateTime;
import BrataZa.VaultRequestItem;
import BrataZa.VaultRequestSystemDelete;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Represents a System Delete Folder operation.
 */
@SuppressWarnings("all")
public class ChangeSetItem_SystemDeleteFolder extends ChangeSetItem_DeleteFolder implements Cloneable, ITypeableImplementable
{
	/** Serial version UID. */
	public static final long serialVersionUID = 13303790L;
	/** Version signature. */
	public static final long versionSignature  = 1355918497L;

	/** Cache for class type. */
	private transient static Class thisClass;

	/**
	 * Constructor.
	 * 
	 * @param time_ Timestamp
	 * @param comment_ Comment
	 * @param properties_ Properties
	 * @param objectID_ Object ID
	 * @param repositoryPath_ Repository path
	 */
	public ChangeSetItem_SystemDeleteFolder(VaultDateTime time_,String comment_,String properties_,long objectID_,String repositoryPath_)
	{
		// All five arguments go to the parent constructor unchanged; this class adds no fields of
		// its own.
		super(time_,comment_,properties_,objectID_,repositoryPath_);
	}

	/**
	 * Builds the request. 
	 * 
	 * @param ci_ Client instance object
	 */
	@Override public void CreateRequest(ClientInstance ci_)
	{
		// The variable has the base type VaultRequestItem, so only the item path and comment
		// setters that type offers are used below.
		VaultRequestItem request_ = null;
		if(SimpleLogger.get_Log().IsClassEnabled("createrequest"))
		{
			SimpleLogger.get_Log().WriteLine("createrequest",StringStaticWrapper.Concat("createrequest started for ",this.get_DisplayRepositoryPath()," ",ObjectStaticWrapper.GetType(this).get_Name()));
		}
		request_ = ChangeSetItem_SystemDeleteFolder.createClass();
		// Path and comment come through the inherited getters rather than fields, so any parent
		// override of those getters shapes the request.
		request_.set_ItemPath(get_RepositoryPath());
		request_.set_Comment(get_Comment());
		_request =  request_;
		if(SimpleLogger.get_Log().IsClassEnabled("createrequest"))
		{
			SimpleLogger.get_Log().WriteLine("createrequest",StringStaticWrapper.Concat("createrequest finished for ",this.get_DisplayRepositoryPath()," ",ObjectStaticWrapper.GetType(this).get_Name()));
		}
	}

	/**
	 * Generated  method for VJS.TypeInfo.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if( thisClass == null )
			thisClass = Class.forName("FenvaNex.ChangeSetItem_SystemDeleteFolder");

		// Subclasses get null, so the registered metadata matches only this exact class.
		if( thisClass != this.getClass())
			return null;
		return ChangeSetItem_SystemDeleteFolderAttrib._INSTANCE;
	}

	/**
	 * Generated constructor for VJS.TypeInfo.
	 */
	public ChangeSetItem_SystemDeleteFolder(ITypeable t) { super(t); }

	/**
	 * Creates a new system delete request.
	 */
	public static VaultRequestSystemDelete createClass()
	{
		// A new system delete request is made on every call, never a shared one.
		return new VaultRequestSystemDelete();
	}

	public static class ChangeSetItem_SystemDeleteFolderAttrib extends TypeInfo implements Cloneable 
	{
		public static final long serialVersionUID = 13303790L;
		public static final long  versionSignature = 1355918497L;

		public ChangeSetItem_SystemDeleteFolderAttrib()
		{
		}
		/**
		 * Only CreateRequest is described here; inherited members are not listed again for this
		 * type.
		 */
		public void createMethodData()
		{
			ParameterInfo pi[] = null;
			pi = new ParameterInfo[2];
			pi[1] = createParameterInfo("ci","FenvaNex.ClientInstance",1,0);
			addMethodData("CreateRequest",null,198,0,null,null,pi);
		}
		public void createConstructorData()
		{
			ParameterInfo pi[] = null;
			// Six slots for five parameters, with slot 0 left empty and each parameter at its own
			// position.
			pi = new ParameterInfo[6];
			pi[1] = createParameterInfo("time","BrataZa.VaultDateTime",1,0);
			pi[2] = createParameterInfo("comment","System.String",2,0);
			pi[3] = createParameterInfo("properties","System.String",3,0);
			pi[4] = createParameterInfo("objectID","System.Int64",4,0);
			pi[5] = createParameterInfo("repositoryPath","System.String",5,0);
			addConstructorData(".ctor",6278,0,null,null,pi);
		}
		public void createPropertyData()
		{
		}
		public void createEventData()
		{
		}
		/**
		 * No fields are described because this class declares none.
		 */
		public void createFieldData()
		{
		}
		public void createTypeData()
		{
			addTypeData("FenvaNex.ChangeSetItem_SystemDeleteFolder","FenvaNex",1048577,null);
		}
		public ChangeSetItem_SystemDeleteFolderAttrib(ITypeable t) { super(t); }
		/** This is the cached class object. */
		public static final ChangeSetItem_SystemDeleteFolderAttrib _INSTANCE = createClass();
		public static ChangeSetItem_SystemDeleteFolderAttrib createClass()
		{
			return new ChangeSetItem_SystemDeleteFolderAttrib();
		}
	}
}

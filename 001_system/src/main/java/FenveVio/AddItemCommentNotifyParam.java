/*
 * Carries the data for a notification about a comment added to an item. NotifyParamBase keeps the
 * user id, login and two custom strings, and this class adds the comment object, project,
 * assignee, resolver, item type, access type and subject. The long constructor fixes every value,
 * and get_ methods read them back; each string also has an Html variant that passes it through
 * HttpUtility.HtmlEncode at call time. The nested Attrib class describes the same getters,
 * properties, constructor parameters and fields to the TypeInfo metadata system by name strings,
 * and _GetType hands out its one shared instance.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public final class AddItemCommentNotifyParam extends NotifyParamBase implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Holds the metadata for the outer class: each create...Data method registers one kind of
	 * member through the inherited add...Data calls, and _INSTANCE is the copy that _GetType
	 * returns.
	 */
	public static class AddItemCommentNotifyParamAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built once during class initialization through the factory method below, so every caller
		 * of _GetType shares this object.
		 */
		public static final AddItemCommentNotifyParamAttrib _INSTANCE = __CreateClass__0x00000000();

		public AddItemCommentNotifyParamAttrib()
		{
		}

		public AddItemCommentNotifyParamAttrib(ITypeable outerObj)
		{
			super(outerObj);
		} // end constructor()	

		public static AddItemCommentNotifyParamAttrib __CreateClass__0x00000000()
		{
			return new AddItemCommentNotifyParamAttrib();
		} // end __CreateClass__0x00000000()	

		/**
		 * Registers fourteen getters, each with a fresh one-element array whose unnamed position-0
		 * entry carries the type name that createPropertyData repeats for the same property.
		 */
		public void createMethodData()
		{
			ParameterInfo[ ] arrParams = null;
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemComment", 0, 0);
			addMethodData("get_Comment", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_ProjectID", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Project", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_ProjectHtml", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_AssigneeID", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Assignee", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_AssigneeHtml", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_ResolverID", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Resolver", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_ResolverHtml", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_TypeID", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			// The metadata gives FenveVio.AccessType here, while the Java getter returns int.
			arrParams[0] = TypeInfo.createParameterInfo(null, "FenveVio.AccessType", 0, 0);
			addMethodData("get_ItemAccessType", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_ItemSubject", null, 2182, 0, null, null, arrParams);
			arrParams = new ParameterInfo[1];
			arrParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_ItemSubjectHtml", null, 2182, 0, null, null, arrParams);
		} // end createMethodData()	

		/**
		 * Links each property to its getter by the getter's name string, so renaming a Java getter
		 * does not update these entries.
		 */
		public void createPropertyData()
		{
			addPropertyData("Comment", "FenveVio.MantisItemComment", 0, "get_Comment", null, null, null);
			addPropertyData("ProjectID", "System.Int32", 0, "get_ProjectID", null, null, null);
			addPropertyData("Project", "System.String", 0, "get_Project", null, null, null);
			addPropertyData("ProjectHtml", "System.String", 0, "get_ProjectHtml", null, null, null);
			addPropertyData("AssigneeID", "System.Int32", 0, "get_AssigneeID", null, null, null);
			addPropertyData("Assignee", "System.String", 0, "get_Assignee", null, null, null);
			addPropertyData("AssigneeHtml", "System.String", 0, "get_AssigneeHtml", null, null, null);
			addPropertyData("ResolverID", "System.Int32", 0, "get_ResolverID", null, null, null);
			addPropertyData("Resolver", "System.String", 0, "get_Resolver", null, null, null);
			addPropertyData("ResolverHtml", "System.String", 0, "get_ResolverHtml", null, null, null);
			addPropertyData("TypeID", "System.Int32", 0, "get_TypeID", null, null, null);
			addPropertyData("ItemAccessType", "FenveVio.AccessType", 0, "get_ItemAccessType", null, null, null);
			addPropertyData("ItemSubject", "System.String", 0, "get_ItemSubject", null, null, null);
			addPropertyData("ItemSubjectHtml", "System.String", 0, "get_ItemSubjectHtml", null, null, null);
		} // end createPropertyData()	

		/**
		 * No events are registered for this type.
		 */
		public void createEventData()
		{
		} // end createEventData()	

		/**
		 * The array has fifteen slots but only 1 through 14 are filled, each with a position equal
		 * to its index, so slot 0 stays null. The names and their order follow the Java
		 * constructor's parameter list, and the first four go to the base class.
		 */
		public void createConstructorData()
		{
			ParameterInfo[ ] arrParams = null;
			arrParams = new ParameterInfo[15];
			arrParams[1] = TypeInfo.createParameterInfo("nUID", "System.Int32", 1, 0);
			arrParams[2] = TypeInfo.createParameterInfo("strUserLogin", "System.String", 2, 0);
			arrParams[3] = TypeInfo.createParameterInfo("strCustom1", "System.String", 3, 0);
			arrParams[4] = TypeInfo.createParameterInfo("strCustom2", "System.String", 4, 0);
			arrParams[5] = TypeInfo.createParameterInfo("mic", "FenveVio.MantisItemComment", 5, 0);
			arrParams[6] = TypeInfo.createParameterInfo("nProjectID", "System.Int32", 6, 0);
			arrParams[7] = TypeInfo.createParameterInfo("atItemAccessType", "FenveVio.AccessType", 7, 0);
			arrParams[8] = TypeInfo.createParameterInfo("strProject", "System.String", 8, 0);
			arrParams[9] = TypeInfo.createParameterInfo("nAssigneeUID", "System.Int32", 9, 0);
			arrParams[10] = TypeInfo.createParameterInfo("strAssignee", "System.String", 10, 0);
			arrParams[11] = TypeInfo.createParameterInfo("nResolverUID", "System.Int32", 11, 0);
			arrParams[12] = TypeInfo.createParameterInfo("strResolver", "System.String", 12, 0);
			arrParams[13] = TypeInfo.createParameterInfo("nItemTypeID", "System.Int32", 13, 0);
			arrParams[14] = TypeInfo.createParameterInfo("strItemSubject", "System.String", 14, 0);
			addConstructorData(".ctor", 6278, 0, null, null, arrParams);
		} // end createConstructorData()	

		/**
		 * Lists the ten fields in the order they are declared below, again typing the access type
		 * as FenveVio.AccessType.
		 */
		public void createFieldData()
		{
			addFieldData("_mic", "FenveVio.MantisItemComment", 1, null);
			addFieldData("_nItemTypeID", "System.Int32", 1, null);
			addFieldData("_nProjectID", "System.Int32", 1, null);
			addFieldData("_strProject", "System.String", 1, null);
			addFieldData("_nAssigneeUID", "System.Int32", 1, null);
			addFieldData("_strAssignee", "System.String", 1, null);
			addFieldData("_nResolverUID", "System.Int32", 1, null);
			addFieldData("_strResolver", "System.String", 1, null);
			addFieldData("_strItemSubject", "System.String", 1, null);
			addFieldData("_atItemAccessType", "FenveVio.AccessType", 1, null);
		} // end createFieldData()	

		/**
		 * Uses the same class name string that _GetType passes to Class.forName.
		 */
		public void createTypeData()
		{
			addTypeData("FenveVio.AddItemCommentNotifyParam", "DragnetLib", 1048833, null);
		} // end createTypeData()	
	} // end class AddItemCommentNotifyParamAttrib

	/**
	 * Caches the Class.forName result from _GetType; it is filled on the first call and shared by
	 * all instances.
	 */
	private static Class thisClass;
	/**
	 * The -1 ids and null values below survive only on objects built through the ITypeable
	 * constructor, because the main constructor assigns all ten fields.
	 */
	private MantisItemComment _mic = null;
	private int _nItemTypeID = -1;
	private int _nProjectID = -1;
	private String _strProject = null;
	private int _nAssigneeUID = -1;
	private String _strAssignee = null;
	private int _nResolverUID = -1;
	private String _strResolver = null;
	/**
	 * Starts as StringStaticWrapper.Empty rather than null, unlike the other strings; the main
	 * constructor replaces it with whatever it is passed.
	 */
	private String _strItemSubject = StringStaticWrapper.Empty;
	/**
	 * The int field stands for the FenveVio.AccessType declared in the metadata; 1 is only the
	 * default, and the main constructor always overwrites it.
	 */
	private int _atItemAccessType = 1;

	/**
	 * Stores the arguments as given, with no null or range checks. Nothing else in the class
	 * writes these fields, so the values stay fixed for the object's lifetime. The argument order
	 * differs from the field order: atItemAccessType comes seventh, between nProjectID and
	 * strProject.
	 */
	public AddItemCommentNotifyParam(int nUID, String strUserLogin, String strCustom1, String strCustom2, MantisItemComment mic, int nProjectID, int atItemAccessType, String strProject, int nAssigneeUID, String strAssignee, int nResolverUID, String strResolver, int nItemTypeID, String strItemSubject)
	{
		super(nUID, strUserLogin, strCustom1, strCustom2);
		this._mic = mic;
		this._nProjectID = nProjectID;
		this._strProject = strProject;
		this._atItemAccessType = atItemAccessType;
		this._nAssigneeUID = nAssigneeUID;
		this._strAssignee = strAssignee;
		this._nResolverUID = nResolverUID;
		this._strResolver = strResolver;
		this._nItemTypeID = nItemTypeID;
		this._strItemSubject = strItemSubject;
	} // end constructor()	

	/**
	 * Returns the reference passed to the constructor, not a copy.
	 */
	public MantisItemComment get_Comment()
	{
		return _mic;
	} // end get_Comment()	

	public int get_ProjectID()
	{
		return _nProjectID;
	} // end get_ProjectID()	

	public String get_Project()
	{
		return _strProject;
	} // end get_Project()	

	/**
	 * Encodes on every call with nothing cached, so Project and ProjectHtml always derive from the
	 * same stored value; the other Html getters work the same way.
	 */
	public String get_ProjectHtml()
	{
		return HttpUtility.HtmlEncode(_strProject);
	} // end get_ProjectHtml()	

	public int get_AssigneeID()
	{
		return _nAssigneeUID;
	} // end get_AssigneeID()	

	public String get_Assignee()
	{
		return _strAssignee;
	} // end get_Assignee()	

	public String get_AssigneeHtml()
	{
		return HttpUtility.HtmlEncode(_strAssignee);
	} // end get_AssigneeHtml()	

	public int get_ResolverID()
	{
		return _nResolverUID;
	} // end get_ResolverID()	

	public String get_Resolver()
	{
		return _strResolver;
	} // end get_Resolver()	

	public String get_ResolverHtml()
	{
		return HttpUtility.HtmlEncode(_strResolver);
	} // end get_ResolverHtml()	

	public int get_TypeID()
	{
		return _nItemTypeID;
	} // end get_TypeID()	

	/**
	 * Returns the raw int stored by the constructor, not an AccessType object.
	 */
	public int get_ItemAccessType()
	{
		return _atItemAccessType;
	} // end get_ItemAccessType()	

	public String get_ItemSubject()
	{
		return _strItemSubject;
	} // end get_ItemSubject()	

	public String get_ItemSubjectHtml()
	{
		return HttpUtility.HtmlEncode(_strItemSubject);
	} // end get_ItemSubjectHtml()	

	/**
	 * Loads the class object once by its fully qualified name. It returns the shared metadata only
	 * when this object's runtime class is exactly that class, and null otherwise; the class is
	 * final, so the null branch does not arise here. Renaming or moving the class without updating
	 * the string makes Class.forName throw ClassNotFoundException.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenveVio.AddItemCommentNotifyParam");
		return (boolean)(thisClass != this.getClass()) ? null : AddItemCommentNotifyParamAttrib._INSTANCE; // end ternary op	
	} // end _GetType()	

	/**
	 * Only the base class receives the outer object, so every field here keeps its declared
	 * default; for example get_ProjectID() returns -1 and get_Comment() returns null.
	 */
	public AddItemCommentNotifyParam(ITypeable outerObj)
	{
		super(outerObj);
	} // end constructor()	
} // end class AddItemCommentNotifyParam

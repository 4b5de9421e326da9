/*
 * Holds one line of a project summary: an ID, a description, a bug count and a long count of
 * remaining hours. Values are set only through the constructors; the class has getters and no
 * setters, and its descriptor registers each property with a null setter name. get_DescriptionHtml
 * derives an HTML-encoded form of the description on each call. _GetType returns the shared
 * descriptor for instances of this final class.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

/**Project Summary Item*/
public final class SummaryItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

	private int _nID;

	private String _strDescription;

	private int _nBugCount;

	/**
	 * Stored as a long, so totals beyond the int range fit; the descriptor records it as Int64.
	 */
	private long _nHoursRemaining;

	public SummaryItem()
	{
		super();
		_nID = 0;
		// Empty rather than null, so a default item yields an empty description.
		_strDescription = StringStaticWrapper.Empty;
		_nBugCount = 0;
		_nHoursRemaining = 0;
	}

	///<summary>
	///Public Parametrized Constructor 
	///</summary>
	public SummaryItem(int nID, String strDescription, int nBugCount, long nHoursRemaining)
	{
		super();
		_nID = 0;
		_strDescription = StringStaticWrapper.Empty;
		_nBugCount = 0;
		_nHoursRemaining = 0;
		// No argument is checked, so negative counts and a null description are kept as given.
		_strDescription = strDescription;
		_nBugCount = nBugCount;
		_nHoursRemaining = nHoursRemaining;
		_nID = nID;
	}

	public int get_ID()
	{
		return _nID;
	}

	public String get_Description()
	{
		return _strDescription;
	}

	/**
	 * Encodes on every call, with no caching. For example, "a<b" gives "a&lt;b". Use this for HTML
	 * output and Description for plain text.
	 */
	public String get_DescriptionHtml()
	{
		return HttpUtility.HtmlEncode(_strDescription);
	}

	public int get_BugCount()
	{
		return _nBugCount;
	}

	public long get_HoursRemaining()
	{
		return _nHoursRemaining;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if ((SummaryItem.thisClass == null))
		{
			SummaryItem.thisClass = Class.forName("FenveVio.SummaryItem");
		}

		return (((SummaryItem.thisClass != getClass()) ? false : true))?SummaryItem.SummaryItemAttrib._INSTANCE:null;
	}

	/**
	 * Leaves the fields at Java defaults, so the description is null here rather than empty.
	 */
	public SummaryItem(ITypeable instObj)
	{
		super(instObj);
	}

	public static class SummaryItemAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when the nested class is initialised and returned by every _GetType call.
		 */
		public static final SummaryItem.SummaryItemAttrib _INSTANCE = SummaryItemAttrib.createAttrib();

		public SummaryItemAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo[] p = null;
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_ID", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Description", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_DescriptionHtml", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			p[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_BugCount", null, 2182, 0, null, null, p);
			p = new ParameterInfo [1];
			// Int64 matches the long field and its getter.
			p[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_HoursRemaining", null, 2182, 0, null, null, p);
		}

		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1]);
			ParameterInfo[] p = new ParameterInfo [5];
			// The recorded parameter names strDes, bCnt and nHrs differ from the Java names, so
			// reflection reports the shorter ones.
			p[1] = TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
			p[2] = TypeInfo.createParameterInfo("strDes", "System.String", 2, 0);
			p[3] = TypeInfo.createParameterInfo("bCnt", "System.Int32", 3, 0);
			p[4] = TypeInfo.createParameterInfo("nHrs", "System.Int64", 4, 0);
			addConstructorData(".ctor", 6278, 0, null, null, p);
		}

		public void createPropertyData()
		{
			// A null setter name marks each property as read-only, which matches the absence of
			// set_ methods.
			addPropertyData("ID", "System.Int32", 0, "get_ID", null, null, null);
			addPropertyData("Description", "System.String", 0, "get_Description", null, null, null);
			addPropertyData("DescriptionHtml", "System.String", 0, "get_DescriptionHtml", null, null, null);
			addPropertyData("BugCount", "System.Int32", 0, "get_BugCount", null, null, null);
			addPropertyData("HoursRemaining", "System.Int64", 0, "get_HoursRemaining", null, null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("_nID", "System.Int32", 1, null);
			addFieldData("_strDescription", "System.String", 1, null);
			addFieldData("_nBugCount", "System.Int32", 1, null);
			// Every private field is listed under its declared name, so renaming one means
			// updating this entry.
			addFieldData("_nHoursRemaining", "System.Int64", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("FenveVio.SummaryItem", "DragnetLib", 1057025, null);
		}

		public SummaryItemAttrib(ITypeable instObj)
		{
			super(instObj);
		}

		public static SummaryItem.SummaryItemAttrib createAttrib()
		{
			return new SummaryItem.SummaryItemAttrib();
		}

	}

}

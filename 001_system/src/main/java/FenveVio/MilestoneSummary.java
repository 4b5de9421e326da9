/*
 * Carries one milestone's ID, description, goal date and collection of summary rows, exposed
 * through get_/set_ accessor pairs plus a read-only HTML-encoded view of the description. A nested
 * TypeInfo subclass records those fields, accessors, two constructors and five properties for the
 * runtime's reflection layer, and _GetType returns its shared instance. The goal date is passed
 * through __Clone__ and __Copy__ instead of handing over the field reference, so after
 * construction the field keeps the same DateTime object.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.DateTime;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public final class MilestoneSummary extends system.Object implements
		Serializable, Cloneable, ITypeableImplementable
{

	public static class MilestoneSummaryAttrib extends TypeInfo implements
			Cloneable
	{

		public static MilestoneSummaryAttrib createInstance()
		{
			return new MilestoneSummaryAttrib();
		}

		@Override
		public void createEventData()
		{}

		@Override
		public void createFieldData()
		{
			addFieldData("_nMilestoneID", "System.Int32", 1, null);
			addFieldData("_strMilestone", "System.String", 1, null);
			addFieldData("_dtGoalDate", "System.DateTime", 1, null);
			addFieldData("_sicSummaryRows", "FenveVio.SummaryItemColl", 1, null);
		}

		@Override
		public void createMethodData()
		{
			// Slot 0 holds the return type and is left null for setters, and later slots hold
			// parameters, so get_MilestoneID returns Int32 and set_MilestoneID takes one Int32
			// named value.
			ParameterInfo[] parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_MilestoneID", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_MilestoneID", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Milestone", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Milestone", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_MilestoneHtml", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "System.DateTime", 0, 0);
			addMethodData("get_GoalDate", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "System.DateTime", 1, 0);
			addMethodData("set_GoalDate", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "FenveVio.SummaryItemColl", 0, 0);
			addMethodData("get_SummaryRows", null, 2182, 0, null, null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = createParameterInfo("value", "FenveVio.SummaryItemColl", 1, 0);
			addMethodData("set_SummaryRows", null, 2182, 0, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
			// Records the three-argument constructor first and the no-argument one second; slot 0
			// of each array stays empty and the named parameters fill slots 1 to 3.
			ParameterInfo[] parameters = new ParameterInfo[4];
			parameters[1] = createParameterInfo("nID", "System.Int32", 1, 0);
			parameters[2] = createParameterInfo("strDes", "System.String", 2, 0);
			parameters[3] = createParameterInfo("dtGoal", "System.DateTime", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
			parameters = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{
			addPropertyData("MilestoneID", "System.Int32", 0, "get_MilestoneID", "set_MilestoneID", null, null);
			addPropertyData("Milestone", "System.String", 0, "get_Milestone", "set_Milestone", null, null);
			// MilestoneHtml has a getter only, matching the absence of a Java setter for it.
			addPropertyData("MilestoneHtml", "System.String", 0, "get_MilestoneHtml", null, null, null);
			addPropertyData("GoalDate", "System.DateTime", 0, "get_GoalDate", "set_GoalDate", null, null);
			addPropertyData("SummaryRows", "FenveVio.SummaryItemColl", 0, "get_SummaryRows", "set_SummaryRows", null, null);
		}

		@Override
		public void createTypeData()
		{
			addTypeData("FenveVio.MilestoneSummary", "DragnetLib", 1057025, null);
		}

		public MilestoneSummaryAttrib(ITypeable v)
		{
			super(v);
		}

		public MilestoneSummaryAttrib()
		{
			super();
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MilestoneSummaryAttrib _INSTANCE = MilestoneSummaryAttrib.createInstance();
	}

	/**
	 * Sets the same defaults as the no-argument constructor and then overwrites them, so the goal
	 * date is copied into the freshly made empty date instead of keeping dtGoal itself; a null
	 * dtGoal fails at the __Clone__ call.
	 */
	public MilestoneSummary(int nID, String strDes, DateTime dtGoal)
	{
		super();
		_nMilestoneID = 0;
		_strMilestone = StringStaticWrapper.Empty;
		_dtGoalDate = MantisDate.EmptyDate();
		_sicSummaryRows = null;
		_nMilestoneID = nID;
		_strMilestone = strDes;
		DateTime lastFieldValue = (DateTime)dtGoal.__Clone__();
		_dtGoalDate.__Copy__(lastFieldValue);
		// Unlike the no-argument constructor, which leaves the rows null, this one starts with an
		// empty SummaryItemColl.
		_sicSummaryRows = MilestoneSummary.createInstance();
	}

	public MilestoneSummary()
	{
		super();
		_nMilestoneID = 0;
		_strMilestone = StringStaticWrapper.Empty;
		_dtGoalDate = MantisDate.EmptyDate();
		_sicSummaryRows = null;
	}

	public int get_MilestoneID()
	{
		return _nMilestoneID;
	}

	public void set_MilestoneID(int value)
	{
		_nMilestoneID = value;
	}

	public String get_Milestone()
	{
		return _strMilestone;
	}

	public void set_Milestone(String value)
	{
		_strMilestone = value;
	}

	/**
	 * Encodes the stored description on every call, so a description of A & B comes back as A
	 * &amp; B while the stored text stays raw.
	 */
	public String get_MilestoneHtml()
	{
		return HttpUtility.HtmlEncode(_strMilestone);
	}

	/**
	 * Hands back the __Clone__ result rather than the field reference itself.
	 */
	public DateTime get_GoalDate()
	{
		return (DateTime)_dtGoalDate.__Clone__();
	}

	/**
	 * Clones value and copies it into the existing field object instead of reassigning the field;
	 * a null value fails on the __Clone__ call.
	 */
	public void set_GoalDate(DateTime value)
	{
		DateTime lastFieldValue = (DateTime)value.__Clone__();
		_dtGoalDate.__Copy__(lastFieldValue);
	}

	public SummaryItemColl get_SummaryRows()
	{
		return _sicSummaryRows;
	}

	/**
	 * Stores the reference as given, null included, so the caller and this object share one
	 * collection.
	 */
	public void set_SummaryRows(SummaryItemColl value)
	{
		_sicSummaryRows = value;
	}

	/**
	 * Only the goal date is created here; the ID stays 0 and the description and rows stay null,
	 * whereas the other constructors set the description to an empty string.
	 */
	public MilestoneSummary(ITypeable v)
	{
		super(v);
		_dtGoalDate = new DateTime();
	}

	/**
	 * Builds an empty SummaryItemColl; the three-argument constructor uses it to seed the rows.
	 */
	public static SummaryItemColl createInstance()
	{
		return new SummaryItemColl();
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MilestoneSummary");
		}
		if(thisClass != this.getClass())
			return null;
		return MilestoneSummaryAttrib._INSTANCE;
	}

	private int _nMilestoneID;
	private String _strMilestone;
	private DateTime _dtGoalDate;
	private SummaryItemColl _sicSummaryRows;
	private static Class thisClass;

	/**
	* Serializable version 13303790.
	*/
	public static final long serialVersionUID = 13303790L;

	/**
	* Type version signature 1355918497L.
	*/
	public static final long versionSignature = 1355918497L;
}

/*
 * Carries six values for one request: a ChangeSetItemColl of items, an int array of bug IDs, two
 * boolean flags, a comment string and a long revision ID. Each value has a get_/set_ pair that
 * reads or writes its private field directly. The nested UpdateBugURLCommandAttrib describes the
 * class to the clr type layer by registering its methods, constructor, properties and fields as
 * string entries. _GetType hands that description out as one shared instance.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateBugURLCommand extends system.Object implements Cloneable, ITypeableImplementable
{
	public ChangeSetItemColl get_CheckInItems()
	{
		return _checkInItems;
	}

	public void set_CheckInItems(ChangeSetItemColl value)
	{
		_checkInItems = value;
	}

	/**
	 * Returns the stored array itself, not a copy, so element changes made through it by any
	 * holder are seen by this object; null comes back when nothing was set.
	 */
	public int[] get_BugIDs()
	{
		return _bugIDs;
	}

	public void set_BugIDs(int[] value)
	{
		_bugIDs = value;
	}

	public boolean get_MarkBugFixed()
	{
		return _markBugFixed;
	}

	public void set_MarkBugFixed(boolean value)
	{
		_markBugFixed = value;
	}

	public boolean get_AddBugComment()
	{
		return _addBugComment;
	}

	public void set_AddBugComment(boolean value)
	{
		_addBugComment = value;
	}

	public String get_Comment()
	{
		return _comment;
	}

	public void set_Comment(String value)
	{
		_comment = value;
	}

	public long get_RevID()
	{
		return _nRevID;
	}

	public void set_RevID(long value)
	{
		_nRevID = value;
	}

	/**
	 * The first call looks up the Class by its name string and caches it in thisClass, and later
	 * calls reuse the cache; renaming or moving the class means updating that string, or the
	 * lookup throws ClassNotFoundException.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.UpdateBugURLCommand");

		// Type data only describes this exact class, not subclasses.
		return ((thisClass == getClass()) ? UpdateBugURLCommandAttrib._INSTANCE : null);
	}

	private static Class thisClass;

	/**
	 * Passes clrC to the base and sets no fields, so all six keep Java defaults: null for the
	 * items, array and comment, false for both flags and 0 for the revision ID.
	 */
	public UpdateBugURLCommand(ITypeable clrC) { super(clrC); }
	
	private ChangeSetItemColl _checkInItems;
	private int[] _bugIDs;
	private boolean _markBugFixed;
	private String _comment;
	private long _nRevID;
	private boolean _addBugComment;

	/**
	 * Stores each argument as given, with no null checks or copies.
	 */
	public UpdateBugURLCommand(ChangeSetItemColl checkInItems, int[] bugIDs, boolean markBugFixed, boolean addBugComment, String comment, long revID)
	{
		// These defaults never survive, because each field is overwritten from an argument below;
		// for example a null comment leaves _comment null, not StringStaticWrapper.Empty.
		_checkInItems = null;
		_bugIDs = null;
		_markBugFixed = false;
		_comment = StringStaticWrapper.Empty;
		_nRevID = 0;
		_addBugComment = false;
		_checkInItems = checkInItems;
		_bugIDs = bugIDs;
		_markBugFixed = markBugFixed;
		_comment = comment;
		_nRevID = revID;
		_addBugComment = addBugComment;
		return;
	}

	public static class UpdateBugURLCommandAttrib extends TypeInfo implements Cloneable
		{
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			/**
			 * Built once when the nested class initializes, and returned by _GetType for exact
			 * instances.
			 */
			public static final UpdateBugURLCommandAttrib _INSTANCE = __CreateClass__0x00000000();

			public UpdateBugURLCommandAttrib() {}

			public void createMethodData()
			{
				// A getter entry uses a one-slot array whose slot 0 holds the return type, unnamed
				// and at position 0.
				ParameterInfo[] paramsM0 = new ParameterInfo[1];int iM0=0;
				paramsM0[iM0++] = createParameterInfo(null, "FenvaNex.ChangeSetItemColl", 0, 0);
				addMethodData("get_CheckInItems", null, 2182, 0, null, null, paramsM0);
				
				// A setter entry sizes the array 1+1 and pre-increments the index, so "value"
				// lands in slot 1 at position 1 and slot 0 stays null.
				ParameterInfo[] paramsM1 = new ParameterInfo[1+1];int iM1=0;
				paramsM1[++iM1] = createParameterInfo("value", "FenvaNex.ChangeSetItemColl", 1, 0);
				addMethodData("set_CheckInItems", null, 2182, 0, null, null, paramsM1);
				
				ParameterInfo[] paramsM2 = new ParameterInfo[1];int iM2=0;
				paramsM2[iM2++] = createParameterInfo(null, "System.Int32[]", 0, 0);
				addMethodData("get_BugIDs", null, 2182, 0, null, null, paramsM2);
				
				ParameterInfo[] paramsM3 = new ParameterInfo[1+1];int iM3=0;
				paramsM3[++iM3] = createParameterInfo("value", "System.Int32[]", 1, 0);
				addMethodData("set_BugIDs", null, 2182, 0, null, null, paramsM3);
				
				ParameterInfo[] paramsM4 = new ParameterInfo[1];int iM4=0;
				paramsM4[iM4++] = createParameterInfo(null, "System.Boolean", 0, 0);
				addMethodData("get_MarkBugFixed", null, 2182, 0, null, null, paramsM4);
				
				ParameterInfo[] paramsM5 = new ParameterInfo[1+1];int iM5=0;
				paramsM5[++iM5] = createParameterInfo("value", "System.Boolean", 1, 0);
				addMethodData("set_MarkBugFixed", null, 2182, 0, null, null, paramsM5);
				
				ParameterInfo[] paramsM6 = new ParameterInfo[1];int iM6=0;
				paramsM6[iM6++] = createParameterInfo(null, "System.Boolean", 0, 0);
				addMethodData("get_AddBugComment", null, 2182, 0, null, null, paramsM6);
				
				ParameterInfo[] paramsM7 = new ParameterInfo[1+1];int iM7=0;
				paramsM7[++iM7] = createParameterInfo("value", "System.Boolean", 1, 0);
				addMethodData("set_AddBugComment", null, 2182, 0, null, null, paramsM7);
				
				ParameterInfo[] paramsM8 = new ParameterInfo[1];int iM8=0;
				paramsM8[iM8++] = createParameterInfo(null, "System.String", 0, 0);
				addMethodData("get_Comment", null, 2182, 0, null, null, paramsM8);
				
				ParameterInfo[] paramsM9 = new ParameterInfo[1+1];int iM9=0;
				paramsM9[++iM9] = createParameterInfo("value", "System.String", 1, 0);
				addMethodData("set_Comment", null, 2182, 0, null, null, paramsM9);
				
				ParameterInfo[] paramsM10 = new ParameterInfo[1];int iM10=0;
				paramsM10[iM10++] = createParameterInfo(null, "System.Int64", 0, 0);
				addMethodData("get_RevID", null, 2182, 0, null, null, paramsM10);
				
				ParameterInfo[] paramsM11 = new ParameterInfo[1+1];int iM11=0;
				paramsM11[++iM11] = createParameterInfo("value", "System.Int64", 1, 0);
				addMethodData("set_RevID", null, 2182, 0, null, null, paramsM11);
				
			}

			public void createConstructorData()
			{
				// Uses the same layout with 1+6 slots: the six parameters fill slots 1 to 6 in the
				// Java constructor's order, with positions 1 to 6, so reordering that constructor
				// means reordering these lines.
				ParameterInfo[] paramsC0 = new ParameterInfo[1+6];int iC0=0;
				paramsC0[++iC0] = createParameterInfo("checkInItems", "FenvaNex.ChangeSetItemColl", 1, 0);
				paramsC0[++iC0] = createParameterInfo("bugIDs", "System.Int32[]", 2, 0);
				paramsC0[++iC0] = createParameterInfo("markBugFixed", "System.Boolean", 3, 0);
				paramsC0[++iC0] = createParameterInfo("addBugComment", "System.Boolean", 4, 0);
				paramsC0[++iC0] = createParameterInfo("comment", "System.String", 5, 0);
				paramsC0[++iC0] = createParameterInfo("revID", "System.Int64", 6, 0);
				addConstructorData(".ctor", 6278, 0, null, null, paramsC0);
			}

			public void createPropertyData()
			{
				// Each property pairs a name and a CLR type name with getter and setter names that
				// must match the strings registered in createMethodData exactly.
				addPropertyData("CheckInItems", "FenvaNex.ChangeSetItemColl", 0, "get_CheckInItems", "set_CheckInItems", null, null);
				addPropertyData("BugIDs", "System.Int32[]", 0, "get_BugIDs", "set_BugIDs", null, null);
				addPropertyData("MarkBugFixed", "System.Boolean", 0, "get_MarkBugFixed", "set_MarkBugFixed", null, null);
				addPropertyData("AddBugComment", "System.Boolean", 0, "get_AddBugComment", "set_AddBugComment", null, null);
				addPropertyData("Comment", "System.String", 0, "get_Comment", "set_Comment", null, null);
				addPropertyData("RevID", "System.Int64", 0, "get_RevID", "set_RevID", null, null);
			}

			public void createEventData()
			{
			}

			public void createFieldData()
			{
				// These names must match the private fields above, including the _nRevID spelling
				// behind the RevID property.
				addFieldData("_checkInItems", "FenvaNex.ChangeSetItemColl", 1, null);
				addFieldData("_bugIDs", "System.Int32[]", 1, null);
				addFieldData("_markBugFixed", "System.Boolean", 1, null);
				addFieldData("_comment", "System.String", 1, null);
				addFieldData("_nRevID", "System.Int64", 1, null);
				addFieldData("_addBugComment", "System.Boolean", 1, null);
			}

			public void createTypeData()
			{
				addTypeData("FenvaNex.UpdateBugURLCommand", "FenvaNex", 1048577, null);
			}

			public UpdateBugURLCommandAttrib(ITypeable clrC) { super(clrC); }
			public static UpdateBugURLCommandAttrib __CreateClass__0x00000000() { 
				return new UpdateBugURLCommandAttrib(); 
			}
		}
public final static long versionSignature = 1355918497;
public final static long serialVersionUID = 13303790;
}

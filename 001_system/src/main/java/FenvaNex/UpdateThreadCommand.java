/*
 * Stores an ID, an int command type, a want-result flag and an arbitrary command object. All four
 * are set in the constructor and read back through four getters. No setters exist, so the values
 * stay fixed once an instance is built. The nested UpdateThreadCommandAttrib registers the
 * getters, constructor, read-only properties and private fields with the clr type layer. _GetType
 * returns that description only for exact instances of this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateThreadCommand extends system.Object implements Cloneable, ITypeableImplementable
{
	public long get_ID()
	{
		return _id;
	}

	/**
	 * Returns the type as a plain int, though the type data records it as
	 * FenvaNex.UpdateThreadCommandType; no range check applies.
	 */
	public int get_Type()
	{
		return _type;
	}

	public boolean get_WantResult()
	{
		return _wantResult;
	}

	/**
	 * Returns the reference passed to the constructor unchanged, which may be null.
	 */
	public Object get_CommandObject()
	{
		return _commandObject;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.UpdateThreadCommand");

		// Type data only describes this exact class, not subclasses.
		return ((thisClass == getClass()) ? UpdateThreadCommandAttrib._INSTANCE : null);
	}

	private static Class thisClass;

	/**
	 * Sets no fields, and no setter exists, so such an instance keeps 0, 0, false and null for
	 * good.
	 */
	public UpdateThreadCommand(ITypeable clrC) { super(clrC); }
	
	private long _id;
	private int _type;
	private boolean _wantResult;
	private Object _commandObject;

	public UpdateThreadCommand(long id, int type, boolean wantResult, Object commandObject)
	{
		// Both values are overwritten from the arguments below, so this reset has no effect on the
		// result.
		_wantResult = false; _commandObject = null;
		_id = id;
		_type = type;
		_wantResult = wantResult;
		_commandObject = commandObject;
		return;
	}

	public static class UpdateThreadCommandAttrib extends TypeInfo implements Cloneable
		{
			public static final long serialVersionUID = 13303790L;
			public static final long versionSignature = 1355918497L;
			public static final UpdateThreadCommandAttrib _INSTANCE = __CreateClass__0x00000000();

			public UpdateThreadCommandAttrib() {}

			public void createMethodData()
			{
				// Each getter entry fills slot 0 of a one-slot array with its return type, unnamed
				// and at position 0.
				ParameterInfo[] paramsM0 = new ParameterInfo[1];int iM0=0;
				paramsM0[iM0++] = createParameterInfo(null, "System.Int64", 0, 0);
				addMethodData("get_ID", null, 2179, 0, null, null, paramsM0);
				
				ParameterInfo[] paramsM1 = new ParameterInfo[1];int iM1=0;
				paramsM1[iM1++] = createParameterInfo(null, "FenvaNex.UpdateThreadCommandType", 0, 0);
				addMethodData("get_Type", null, 2179, 0, null, null, paramsM1);
				
				ParameterInfo[] paramsM2 = new ParameterInfo[1];int iM2=0;
				paramsM2[iM2++] = createParameterInfo(null, "System.Boolean", 0, 0);
				addMethodData("get_WantResult", null, 2179, 0, null, null, paramsM2);
				
				ParameterInfo[] paramsM3 = new ParameterInfo[1];int iM3=0;
				paramsM3[iM3++] = createParameterInfo(null, "System.Object", 0, 0);
				addMethodData("get_CommandObject", null, 2179, 0, null, null, paramsM3);
				
			}

			public void createConstructorData()
			{
				// The four parameters fill slots 1 to 4 in constructor order, positions matching,
				// with slot 0 left null.
				ParameterInfo[] paramsC0 = new ParameterInfo[1+4];int iC0=0;
				paramsC0[++iC0] = createParameterInfo("id", "System.Int64", 1, 0);
				paramsC0[++iC0] = createParameterInfo("type", "FenvaNex.UpdateThreadCommandType", 2, 0);
				paramsC0[++iC0] = createParameterInfo("wantResult", "System.Boolean", 3, 0);
				paramsC0[++iC0] = createParameterInfo("commandObject", "System.Object", 4, 0);
				addConstructorData(".ctor", 6275, 0, null, null, paramsC0);
			}

			public void createPropertyData()
			{
				// Passing null as the setter name registers each property as read-only, matching
				// the lack of set_ methods in the class.
				addPropertyData("ID", "System.Int64", 0, "get_ID", null, null, null);
				addPropertyData("Type", "FenvaNex.UpdateThreadCommandType", 0, "get_Type", null, null, null);
				addPropertyData("WantResult", "System.Boolean", 0, "get_WantResult", null, null, null);
				addPropertyData("CommandObject", "System.Object", 0, "get_CommandObject", null, null, null);
			}

			public void createEventData()
			{
			}

			public void createFieldData()
			{
				// These names must match the private fields above, and _type is registered under
				// the enum type, not as System.Int32.
				addFieldData("_id", "System.Int64", 1, null);
				addFieldData("_type", "FenvaNex.UpdateThreadCommandType", 1, null);
				addFieldData("_wantResult", "System.Boolean", 1, null);
				addFieldData("_commandObject", "System.Object", 1, null);
			}

			public void createTypeData()
			{
				addTypeData("FenvaNex.UpdateThreadCommand", "FenvaNex", 1048576, null);
			}

			public UpdateThreadCommandAttrib(ITypeable clrC) { super(clrC); }
			public static UpdateThreadCommandAttrib __CreateClass__0x00000000() { 
				return new UpdateThreadCommandAttrib(); 
			}
		}
public final static long versionSignature = 1355918497;
public final static long serialVersionUID = 13303790;
}

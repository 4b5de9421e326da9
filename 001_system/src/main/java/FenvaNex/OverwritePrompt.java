/*
 * Decides, file by file, whether an overwrite goes ahead and which merge setting applies, either
 * by asking a PromptForOverwriteCallback or by reusing an earlier answer. The state lives in
 * _merge, _applyToAll and _bKeepGoing. DoPrompt is the entry point; while apply-to-all is off it
 * calls CallPromptDelegate. That method hands the callback a MergeFieldRef and an ApplyToAllRef,
 * which read and write this object's own fields, so the callback's choice stays in effect for
 * later calls. After the callback turns apply-to-all on, later DoPrompt calls skip it and only
 * copy the stored merge value out.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrBoolean;
import system.Reflection.ParameterInfo;
import system.Type;

public class OverwritePrompt extends system.Object
    implements Cloneable, ITypeableImplementable
{

	/**
	 * Apply-to-all starts false, so the first DoPrompt call always invokes the callback, and
	 * KeepGoing stays true until a callback answer replaces it.
	 */
	public OverwritePrompt(int defaultMerge, PromptForOverwriteCallback PromptFunc)
	{
		_applyToAll = false;
		_bKeepGoing = true;
		_merge = defaultMerge;
		_promptFunc = PromptFunc;
	}

	public int get_Merge()
	{
		return _merge;
	}

	public boolean get_KeepGoing()
	{
		return _bKeepGoing;
	}

	public void set_KeepGoing(boolean value)
	{
		_bKeepGoing = value;
	}

	/**
	 * The chosen merge value is always written into mergeType. For example, if an earlier callback
	 * set merge to 2 and turned apply-to-all on, this call sets mergeType to 2 and returns true
	 * without prompting. That path leaves _bKeepGoing unchanged.
	 */
	public boolean DoPrompt(WorkingFolder wf, VaultClientFile file, String origFile, String newFile, MergeType mergeType)
	{
		if (_applyToAll)
		{
			mergeType.setValue(_merge);
			return true;
		} else
		{
			return CallPromptDelegate(wf, file, origFile, newFile, mergeType);
		}
	}

	// The callback receives references to _merge and _applyToAll and may update both.
	protected boolean CallPromptDelegate(WorkingFolder wf, VaultClientFile file, String origFile, String newFile, MergeType mergeType)
	{
		// Whatever the callback writes through the two refs lands directly in _merge and
		// _applyToAll.
		boolean bKeepGoing = _promptFunc.Invoke(wf, file, origFile, newFile, new MergeFieldRef(this), new ApplyToAllRef(this));
		// Copying after the callback returns passes its choice to the caller. If the callback did
		// not set a value, the earlier or default _merge is passed instead.
		mergeType.setValue(_merge);
		// Storing the answer lets get_KeepGoing report the most recent callback result.
		_bKeepGoing = bKeepGoing;
		return bKeepGoing;
	}

    public Type _GetType() throws ClassNotFoundException
    {
        if(OverwritePrompt.thisClass == null)
            OverwritePrompt.thisClass = Class.forName("FenvaNex.OverwritePrompt");
        if(OverwritePrompt.thisClass != (this.getClass()))
            return null;
        else
            return OverwritePrompt.OverwritePromptAttrib._INSTANCE;
    }

	public OverwritePrompt(ITypeable _cil_this)
	{
		super(_cil_this);
	}

	private PromptForOverwriteCallback _promptFunc;
	/**
	 * Starts as defaultMerge, and a callback can replace it through MergeFieldRef.
	 */
	protected int _merge;
	protected boolean _applyToAll;
	protected boolean _bKeepGoing;
	public static final long serialVersionUID =   13303790L;
	public static final long versionSignature =   1355918497L;
	private static java.lang.Class thisClass;
	/**
	 * A MergeType view over its owner's _merge field: getValue and setValue go straight to the
	 * owner, and it holds no value of its own.
	 */
	public static class MergeFieldRef extends MergeType
		implements Cloneable
	{

		public int getValue()
		{
			return objref._merge;
		}

		public void setValue(int value)
		{
			objref._merge = value;
		}

		public MergeFieldRef(OverwritePrompt owner)
		{
			objref = owner;
		}

		private OverwritePrompt objref;
		public static final long serialVersionUID =   13303790L;
		public static final long versionSignature =   1355918497L;
	}

	/**
	 * Presents the owner's boolean as an int. Any nonzero value sets it true, and reads return 1
	 * or 0; for example, setValue(5) sets _applyToAll to true, after which getValue returns 1.
	 */
	public static class ApplyToAllRef extends ClrBoolean
		implements Cloneable
	{

		public int getValue()
		{
			return (objref._applyToAll ? 1 : 0);
		}

		public void setValue(int value)
		{
			objref._applyToAll = value != 0;
		}

		public ApplyToAllRef(OverwritePrompt owner)
		{
			objref = owner;
		}

		private OverwritePrompt objref;
		public static final long serialVersionUID =   13303790L;
		public static final long versionSignature =   1355918497L;
	}

	public static class OverwritePromptAttrib extends TypeInfo implements Cloneable
	{

		public void createMethodData()
		{
			// Slot 0 records the return type as FenvaNex.MergeType, while the Java getter returns
			// an int.
			ParameterInfo mergeParams[] = new ParameterInfo[1];
			mergeParams[0] = TypeInfo.createParameterInfo(null, "FenvaNex.MergeType", 0, 0);
			addMethodData("get_Merge", null, 2182, 0, null, null, mergeParams);
			ParameterInfo getKeepGoingParams[] = new ParameterInfo[1];
			getKeepGoingParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_KeepGoing", null, 2182, 0, null, null, getKeepGoingParams);
			ParameterInfo setKeepGoingParams[] = new ParameterInfo[2];
			setKeepGoingParams[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_KeepGoing", null, 2182, 0, null, null, setKeepGoingParams);
			ParameterInfo promptParams[] = new ParameterInfo[6];
			promptParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			promptParams[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
			promptParams[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
			promptParams[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
			promptParams[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
			promptParams[5] = TypeInfo.createParameterInfo("mergeType", "FenvaNex.MergeType", 5, 32768);
			addMethodData("DoPrompt", null, 134, 0, null, null, promptParams);
			ParameterInfo delegateParams[] = new ParameterInfo[6];
			delegateParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			delegateParams[1] = TypeInfo.createParameterInfo("wf", "FenvaNex.WorkingFolder", 1, 0);
			delegateParams[2] = TypeInfo.createParameterInfo("file", "FenvaNex.VaultClientFile", 2, 0);
			delegateParams[3] = TypeInfo.createParameterInfo("origFile", "System.String", 3, 0);
			delegateParams[4] = TypeInfo.createParameterInfo("newFile", "System.String", 4, 0);
			delegateParams[5] = TypeInfo.createParameterInfo("mergeType", "FenvaNex.MergeType", 5, 32768);
			addMethodData("CallPromptDelegate", null, 452, 0, null, null, delegateParams);
		}

		public void createConstructorData()
		{
			ParameterInfo ctorParams[] = new ParameterInfo[3];
			ctorParams[1] = TypeInfo.createParameterInfo("defaultMerge", "FenvaNex.MergeType", 1, 0);
			ctorParams[2] = TypeInfo.createParameterInfo("PromptFunc", "FenvaNex.PromptForOverwriteCallback", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}

		public void createPropertyData()
		{
			// Merge registers only a getter, so it is read-only, while KeepGoing registers both a
			// getter and a setter.
			addPropertyData("Merge", "FenvaNex.MergeType", 0, "get_Merge", null, null, null);
			addPropertyData("KeepGoing", "System.Boolean", 0, "get_KeepGoing", "set_KeepGoing", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// All four instance fields are listed, and _promptFunc's flag value differs from that
			// of the other three.
			addFieldData("_promptFunc", "FenvaNex.PromptForOverwriteCallback", 1, null);
			addFieldData("_merge", "FenvaNex.MergeType", 4, null);
			addFieldData("_applyToAll", "System.Boolean", 4, null);
			addFieldData("_bKeepGoing", "System.Boolean", 4, null);
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.OverwritePrompt", "FenvaNex", 1048577, null);
		}

		public static OverwritePromptAttrib createInstance()
		{
			return new OverwritePromptAttrib();
		}

		public OverwritePromptAttrib()
		{
		}

		public OverwritePromptAttrib(ITypeable _cil_this)
		{
			super(_cil_this);
		}

		public static final OverwritePromptAttrib _INSTANCE;
		static 
		{
			_INSTANCE = OverwritePromptAttrib.createInstance();
		}

		public static final long serialVersionUID =   13303790L;
		public static final long versionSignature =   1355918497L;
	}

}

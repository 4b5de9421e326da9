/*
 * Holds one mutable boolean flag on an event argument object, set at construction or through
 * get_Cancel and set_Cancel. The nested CancelEventArgsAttrib describes the same constructors,
 * accessors, Cancel property and cancel field to a reflection layer under CLR-style names.
 * _GetType returns that class's single shared instance only when the runtime class is exactly
 * CancelEventArgs, and null otherwise.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class CancelEventArgs extends system.EventArgs implements java.lang.Cloneable, ITypeableImplementable
{
	//
	// Constructors
	//
	public CancelEventArgs()
	{
		// Starts as not cancelled; the flag can later be raised with set_Cancel.
		this.cancel = false;
	}

	public CancelEventArgs(boolean cancel)
	{
		this.cancel = cancel;
	}

	//
	// Properties
	//
	public boolean get_Cancel()
	{
		return cancel;
	}

	public void set_Cancel(boolean value)
	{
		cancel = value;
	}

	private boolean cancel;

	public static class CancelEventArgsAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public CancelEventArgsAttrib()
		{
		}

		@Override
		public void createMethodData()
		{
			String[] genericParams = null;
			ParameterInfo[] parameters;

			// Slot 0 of each parameter array describes the return value and slot i the i-th
			// argument, so get_Cancel needs length 1 holding only its unnamed Boolean return.
			parameters = new ParameterInfo[1];
			parameters[0] = createParameterInfo(null, "System.Boolean", 0, 0);

			addMethodData("get_Cancel", genericParams, 2182, 0, null, null, parameters);

			// set_Cancel returns nothing, so slot 0 stays null and only slot 1 names its value
			// argument.
			parameters = new ParameterInfo[2];

			parameters[1] = createParameterInfo("value", "System.Boolean", 1, 0);

			addMethodData("set_Cancel", genericParams, 2182, 0, null, null, parameters);
		}

		@Override
		public void createConstructorData()
		{
			ParameterInfo[] parameters;

			// The no-argument constructor gets an array with one empty slot; the second entry adds
			// the boolean cancel argument at position 1.
			parameters = new ParameterInfo[1];

			addConstructorData(".ctor", 6278, 0, null, null, parameters);

			parameters = new ParameterInfo[2];

			parameters[1] = createParameterInfo("cancel", "System.Boolean", 1, 0);

			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}

		@Override
		public void createPropertyData()
		{
			this.addPropertyData("Cancel", "System.Boolean", 0, "get_Cancel", "set_Cancel", null, null);
		}

		@Override
		public void createEventData()
		{
		}

		@Override
		public void createFieldData()
		{
			this.addFieldData("cancel", "System.Boolean", 1, null);
		}

		@Override
		public void createTypeData()
		{
			this.addTypeData("System.ComponentModel.CancelEventArgs", "System", 1048577, null);
		}

		public CancelEventArgsAttrib(ITypeable t)
		{
			super(t);
		}

		/**
		 * Built once at class initialisation, so every exact CancelEventArgs instance gets this
		 * same metadata object from _GetType.
		 */
		public static final CancelEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();

		public static CancelEventArgsAttrib __CreateClass__0x00000000()
		{
			return new CancelEventArgsAttrib();
		}

	}

	private static Class thisClass;

	// Type info is only reported for this exact class, not for subclasses.
	private boolean ___GetType() throws ClassNotFoundException
	{
		// The class is looked up by name on the first call and kept in the static field for later
		// comparisons.
		if (thisClass == null)
		{
			thisClass = Class.forName("system.ComponentModel.CancelEventArgs");
		}

		return this.getClass() == thisClass;
	}

	public Type _GetType() throws ClassNotFoundException
	{
		return ___GetType() ? CancelEventArgsAttrib._INSTANCE : null;
	}

	/**
	 * Passes the typing object to the superclass; cancel keeps Java's default of false.
	 */
	public CancelEventArgs(ITypeable T)
	{
		super(T);
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

}

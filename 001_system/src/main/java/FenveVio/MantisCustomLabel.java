/*
 * Describes one custom field. Besides the ID and label inherited from ItemFieldBase, it carries
 * two flags: whether the field is used for reports submitted from the client, and whether it is
 * required. Both flags are plain read/write values with no checks. The nested
 * MantisCustomLabelAttrib registers the flag accessors, both constructors, the two properties and
 * the two flag fields with the runtime's type system, and _GetType returns its single shared
 * instance.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Defines the content of a custom field
 */
public final class MantisCustomLabel extends ItemFieldBase implements java.io.Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * Use by project to determine if this custom field should be used for
	 * creating bug reports from the client
	 *
	 * @return boolean, described above
	 * @see MantisCustomLabel#set_UseWithExternalSubmission(boolean)
	 */
	public boolean get_UseWithExternalSubmission() {
		return this._bUseWithExternalSubmission;
	}

	/**
	 * Used to set whether or not the custom field should be used for reports
	 * created from the client.
	 *
	 * @param value
	 * @see MantisCustomLabel#get_UseWithExternalSubmission()
	 */
	public void set_UseWithExternalSubmission(boolean value) {
		this._bUseWithExternalSubmission = value;
	}

	/**
	 * Used to determine whether or not a field is required.
	 *
	 * @return boolean, described above
	 */
	public boolean get_RequiredField() {
		return this._bRequiredField;
	}

	/**
	 * Used to set whether or not the field is required.
	 *
	 * @param value
	 * @see MantisCustomLabel#get_RequiredField()
	 */
	public void set_RequiredField(boolean value) {
		this._bRequiredField = value;
	}

	private boolean _bUseWithExternalSubmission;

	private boolean _bRequiredField;

	/**
	 * Leaves both flags false; the ID and label keep whatever the base constructor sets.
	 */
	public MantisCustomLabel() {
		super();
	    _bUseWithExternalSubmission = false;
	    _bRequiredField = false;
	}

	/**
	 * @param nID
	 * @param strLabel
	 * @param bUseWithExternalSubmission
	 * @param bRequiredField
	 */
	public MantisCustomLabel(int nID, String strLabel, boolean bUseWithExternalSubmission, boolean bRequiredField) {
		// Sets the inherited _nID and _strLabel directly, then the flags from the arguments;
		// strLabel is stored exactly as given.
		super();
	    _bUseWithExternalSubmission = false;
	    _bRequiredField = false;
		this._nID = nID;
		this._strLabel = strLabel;
		this._bUseWithExternalSubmission = bUseWithExternalSubmission;
		this._bRequiredField = bRequiredField;
	}

	/**
	 * Caches the resolved class in thisClass on the first call, and returns the shared descriptor
	 * when the object's class is exactly this one.
	 */
	public Type _GetType() throws ClassNotFoundException {
  		if (thisClass == null) {
  			thisClass = Class.forName("FenveVio.MantisCustomLabel");
  		}
		return thisClass == getClass() ? MantisCustomLabel.MantisCustomLabelAttrib._INSTANCE : null;
	}

	public static class MantisCustomLabelAttrib extends clr.compiler.TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisCustomLabel.MantisCustomLabelAttrib _INSTANCE;
		static {
			// Created once, when the descriptor class initializes.
			_INSTANCE = createAttrib();
		}


		public MantisCustomLabelAttrib() {
		}

		@Override
	   public void createMethodData() {
			// Getters register a one-slot array holding only the return type. Setters register a
			// two-slot array, with slot 0 null for the void return and slot 1 holding the value
			// parameter.
			ParameterInfo[] pArray = null;
			pArray = null;
			(pArray = new ParameterInfo[1]) [0]= TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_UseWithExternalSubmission", null,
					2182, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [1]= TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_UseWithExternalSubmission", null,
					2182, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[1]) [0]= TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			addMethodData("get_RequiredField", null,
					2182, 0, null, null, pArray);

			pArray = null;
			(pArray = new ParameterInfo[2]) [1]= TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
			addMethodData("set_RequiredField", null,
					2182, 0, null, null, pArray);

		}

		@Override
	   public void createConstructorData() {
			ParameterInfo[] pArray = null;
			addConstructorData(".ctor", 6278, 0, null, null,
					(pArray = new ParameterInfo[1]));
			// For the four-argument constructor, slot 0 stays empty and slots 1 to 4 follow the
			// Java parameter order, each with the matching position number.
			pArray = new ParameterInfo[5];
			pArray[1]= TypeInfo.createParameterInfo("nID", "System.Int32", 1, 0);
			pArray[2]= TypeInfo.createParameterInfo("strLabel", "System.String", 2, 0);
			pArray[3]= TypeInfo.createParameterInfo("bUseWithExternalSubmission", "System.Boolean", 3, 0);
			pArray[4]= TypeInfo.createParameterInfo("bRequiredField", "System.Boolean", 4, 0);
			addConstructorData(".ctor", 6278, 0, null, null,pArray);
		}

		@Override
	   public void createPropertyData() {
			// Neither property takes an index, so the index-type argument is null, unlike the Item
			// property of the collection classes.
			addPropertyData("UseWithExternalSubmission", "System.Boolean", 0,
					"get_UseWithExternalSubmission",
					"set_UseWithExternalSubmission", null, null);
			addPropertyData("RequiredField", "System.Boolean", 0,
					"get_RequiredField", "set_RequiredField", null, null);
		}

		@Override
	   public void createEventData() {
		}

		@Override
	   public void createFieldData() {
			// Only the two flag fields are registered; this descriptor does not list the inherited
			// ID and label.
			addFieldData("_bUseWithExternalSubmission", "System.Boolean", 1, null);
			addFieldData("_bRequiredField", "System.Boolean", 1, null);
		}

		@Override
	   public void createTypeData() {
			addTypeData("FenveVio.MantisCustomLabel", "DragnetLib", 1057025,
					null);
		}

		public MantisCustomLabelAttrib(ITypeable typeable) {
			super(typeable);
		}

		/**
		 * @return
		 */
		public static FenveVio.MantisCustomLabel.MantisCustomLabelAttrib createAttrib() {
			return new FenveVio.MantisCustomLabel.MantisCustomLabelAttrib();
		}
	}

	/**
	 * Passes the ITypeable to the ItemFieldBase constructor; the flag fields keep Java's default
	 * of false.
	 */
	public MantisCustomLabel(ITypeable typeable) {
		super(typeable);
	}
}

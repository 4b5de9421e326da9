/*
 * Holds an hour count for an item field, alongside the ID, label and status fields assigned from
 * inherited storage. Estimates are ordered by hours: CompareTo wraps this object's hours in
 * HoursRef, an Int32 view that reads and writes the owner's field directly. The nested attribute
 * class describes the Hours property, its backing field, CompareTo and three constructors to the
 * TypeInfo metadata. _GetType hands out that description only for the exact class.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrInt32;
import system.Reflection.ParameterInfo;
import system.Type;

public final class MantisTimeEstimate extends ItemFieldBase implements
		Serializable, Cloneable, ITypeableImplementable {
	private int _nHours;

	public int get_Hours() {
		return _nHours;
	}

	public void set_Hours(int value) {
		_nHours = value;
	}

	/**
	 * Compares by hour count through HoursRef against the other object's boxed hours. obj must be
	 * a MantisTimeEstimate: any other type throws ClassCastException, and null throws
	 * NullPointerException at get_Hours.
	 */
	public int CompareTo(Object obj) {
		return new MantisTimeEstimate.HoursRef(this).CompareTo(Boxer.Box(((MantisTimeEstimate) obj).get_Hours()));
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null)
			thisClass = Class.forName("FenveVio.MantisTimeEstimate");
		return ((thisClass != this.getClass() ? false : true)) ? (Type) MantisTimeEstimateAttrib._INSTANCE
				: null;
	}

	// Constructors

	public MantisTimeEstimate(ITypeable outer) {
		super(outer);

		this._nHours = 0;
	}

	public MantisTimeEstimate() {

		this._nHours = 0;
	}

	public MantisTimeEstimate(int nHours, String strLabel) {

		// Each constructor first sets the hours to zero; the argument forms then replace that
		// value with nHours.
		this._nHours = 0;
		this._strLabel = strLabel;
		this._nHours = nHours;
	}

	/**
	 * status is stored as an int, while the constructor metadata below describes it as
	 * FenveVio.DbStatus.
	 */
	public MantisTimeEstimate(int nID, int nHours, String strLabel, int status) {

		this._nHours = 0;
		// _nID, _strLabel and _status are not declared here, so these assignments fill inherited
		// fields.
		this._nID = nID;
		this._strLabel = strLabel;
		this._nHours = nHours;
		this._status = status;
	}

	public static class MantisTimeEstimateAttrib extends TypeInfo implements
			Cloneable {
		// Constructors

		public MantisTimeEstimateAttrib(ITypeable outer) {
			super(outer);
		}

		public MantisTimeEstimateAttrib() {
		}

		public void createMethodData() {
			ParameterInfo[] pars;

			// get_Hours has only a return slot, while set_Hours leaves slot 0 null because it
			// returns nothing.
			pars = new ParameterInfo[1];
			pars[0] = createParameterInfo(null, "System.Int32", 0, 0);
			this.addMethodData("get_Hours", null, 2182, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[1] = createParameterInfo("value", "System.Int32", 1, 0);
			this.addMethodData("set_Hours", null, 2182, 0, null, null, pars);

			pars = new ParameterInfo[2];
			pars[0] = createParameterInfo(null, "System.Int32", 0, 0);
			pars[1] = createParameterInfo("obj", "System.Object", 1, 0);
			this.addMethodData("CompareTo", null, 198, 0, null, null, pars);
		}

		public void createConstructorData() {
			this.addConstructorData(".ctor", 6278, 0, null, null,
					new ParameterInfo[1]);

			ParameterInfo[] pars;

			// In the constructor descriptions slot 0 stays null and the parameters start at index
			// 1, matching the Java argument order.
			pars = new ParameterInfo[3];
			pars[1] = createParameterInfo("nHours", "System.Int32", 1, 0);
			pars[2] = createParameterInfo("strLabel", "System.String", 2, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, pars);

			pars = new ParameterInfo[5];
			pars[1] = createParameterInfo("nID", "System.Int32", 1, 0);
			pars[2] = createParameterInfo("nHours", "System.Int32", 2, 0);
			pars[3] = createParameterInfo("strLabel", "System.String", 3, 0);
			pars[4] = createParameterInfo("status", "FenveVio.DbStatus", 4, 0);
			this.addConstructorData(".ctor", 6278, 0, null, null, pars);
		}

		/**
		 * The accessor names here must match the methods registered in createMethodData.
		 */
		public void createPropertyData() {
			this.addPropertyData("Hours", "System.Int32", 0, "get_Hours",
					"set_Hours", null, null);
		}

		public void createEventData() {
		}

		public void createFieldData() {
			this.addFieldData("_nHours", "System.Int32", 1, null);
		}

		public void createTypeData() {
			this.addTypeData("FenveVio.MantisTimeEstimate", "DragnetLib",
					1057025, null);
		}

		// Utilities

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final MantisTimeEstimateAttrib _INSTANCE = createAttrib();

		public static MantisTimeEstimateAttrib createAttrib() {
			return new MantisTimeEstimateAttrib();
		}
	}

	// Int32 view onto the owner's _nHours field.
	public static class HoursRef extends ClrInt32 implements Cloneable {
		/**
		 * Keeps no copy of the value, so reads always see the owner's current hours.
		 */
		private MantisTimeEstimate owner;

		public HoursRef(MantisTimeEstimate owner) {
			this.owner = owner;
		}

		public int getValue() {
			return this.owner._nHours;
		}

		/**
		 * Writes go straight into the owner, so changing the reference changes the estimate
		 * itself.
		 */
		public void setValue(int val) {
			this.owner._nHours = val;
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
	}

}

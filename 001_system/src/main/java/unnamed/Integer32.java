/*
 * Wraps one mutable int behind a get/set pair and publishes that pair to the runtime as a property
 * named intValue through the nested Integer32Attrib descriptor. The descriptor's method,
 * constructor, field and property entries refer to members by their string names, so renaming a
 * Java member requires the matching string to change as well.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class Integer32 extends system.Object implements Cloneable, ITypeableImplementable {
	
	/**
	 * Holds the value returned by get_intValue; there is no range check, so any int, including
	 * zero or a negative value, is stored as given.
	 */
	private int _wintv;
	
	public Integer32(int ival) {
		super();
		_wintv = ival;
	}
	
	public int get_intValue() {
		return _wintv;
	}
	
	public void set_intValue(int value) {
		this._wintv = value;
	}

	/**
	 * This constructor leaves _wintv at Java's default of 0.
	 */
	public Integer32(ITypeable typeable) {
		super(typeable);
	}
	
	public static class Integer32Attrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final Integer32Attrib _INSTANCE = Integer32Attrib
				.__CreateClass__0x00000000();

		public Integer32Attrib() {
			super();
		}

		public void createMethodData() {
			int ind0 = 0;
			ParameterInfo[] params;
			ind0 = 0;
			params = new ParameterInfo[1];
			// get_intValue takes no parameters, so its one-slot array holds only the unnamed Int32
			// entry.
			params[ind0++] = TypeInfo
					.createParameterInfo(
							null,
							"System.Int32", 0, 0);
			this.addMethodData("get_intValue", null,
					2182, 0, null, null, params);
			// slot 0 describes the return value
			ind0 = 1;
			params = new ParameterInfo[2];
			params[ind0++] = TypeInfo
					.createParameterInfo(
							"value",
							"System.Int32", 1, 0);
			this.addMethodData("set_intValue", null,
					2182, 0, null, null, params);
		}

		public void createConstructorData() {
			int ind0 = 0;
			ParameterInfo[] params;
			// slot 0 describes the return value
			ind0 = 1;
			params = new ParameterInfo[2];
			params[ind0++] = TypeInfo
					.createParameterInfo("ival",
							"System.Int32", 1, 0);
			this.addConstructorData(".ctor",
					6278, 0, null, null, params);
		}

		public void createFieldData() {
			this.addFieldData("_wintv",
					"System.Int32", 1, null);
		}

		public static Integer32Attrib __CreateClass__0x00000000() {
			return new Integer32Attrib();
		}

		/**
		 * Links the property to its accessors by name: reads go through get_intValue and writes
		 * through set_intValue.
		 */
		public void createPropertyData() {
			this.addPropertyData("intValue",
					"System.Int32", 0, "get_intValue", "set_intValue",
					null, null);
		}

		public void createEventData() {
		}

		public void createTypeData() {
			this.addTypeData("Integer32",
					"Novell.Directory.Ldap", 1048577, null);
		}

		public Integer32Attrib(ITypeable typeable) {
			super(typeable);
		}
	}

    private static Class thisClass;

    /**
     * Hands out the shared descriptor only when the runtime class equals the class loaded by the
     * given name; subclasses receive null.
     */
    public Type _GetType() throws ClassNotFoundException {
        if(thisClass == null) thisClass = Class.forName("Integer32");
        boolean using = (thisClass != this.getClass()) ? false:true;
        return using?Integer32.Integer32Attrib._INSTANCE:null;
    }

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
}

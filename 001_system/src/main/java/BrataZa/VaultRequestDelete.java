/*
 * Describes a delete request that adds no fields, properties or methods of its own to
 * VaultRequestItem. Its only state change is setting _mtType to 9 in the no-argument constructor.
 * The nested VaultRequestDeleteAttrib registers just the constructor and the type name, and
 * _GetType returns its single shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestDelete extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	public VaultRequestDelete() {
		this._mtType = 9;
	}

	/**
	 * Leaves _mtType to whatever super(c) sets, since 9 is assigned only by the no-argument
	 * constructor.
	 */
	public VaultRequestDelete(ITypeable c) {
		super(c);
	}

	// Only an exact instance of this class reports this type info; subclasses get null.
	@Override
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultRequestDelete");
		}
		return thisClass == getClass() ? VaultRequestDeleteAttrib._INSTANCE : null;
	}

	public static class VaultRequestDeleteAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final VaultRequestDeleteAttrib _INSTANCE = __CreateClass__0x00000000();

		/**
		 * Empty, like the property, event and field creators below, because the class declares no
		 * members of those kinds itself.
		 */
		@Override
		public void createMethodData() {}

		@Override
		public void createConstructorData() {
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		@Override
		public void createPropertyData() {}

		@Override
		public void createEventData() {}

		@Override
		public void createFieldData() {}

		@Override
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestDelete", "BrataZa", 1056769, null);
		}

		public VaultRequestDeleteAttrib(ITypeable c) {
			super(c);
		}

		public VaultRequestDeleteAttrib() {}

		public static VaultRequestDeleteAttrib __CreateClass__0x00000000() {
			return new VaultRequestDeleteAttrib();
		}
	}
}

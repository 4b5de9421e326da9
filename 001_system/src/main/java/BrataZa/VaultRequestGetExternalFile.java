/*
 * Extends the get-file request with three public fields, ExternalVersion, ExternalLabel and
 * ExternalDate, which the no-argument constructor sets to 0, an empty string and VaultDateTime's
 * minimum value. No accessor methods exist for them, so the nested
 * VaultRequestGetExternalFileAttrib registers them only as fields, alongside the constructor and
 * the type name. The inherited _mtType is not reassigned here, so it stays 4, as set by
 * VaultRequestGetFile's constructor, which runs first.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestGetExternalFile extends VaultRequestGetFile implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	public int ExternalVersion;
	public String ExternalLabel;
	public VaultDateTime ExternalDate;

	public VaultRequestGetExternalFile() {
		this.ExternalVersion = 0;
		this.ExternalLabel = StringStaticWrapper.Empty;
		this.ExternalDate = VaultDateTime.get_MinValue();
	}

	/**
	 * Only super(c) runs here, so the three external fields keep Java defaults: 0 for the version
	 * and null for both the label and the date, rather than the empty string and minimum date used
	 * by the no-argument constructor.
	 */
	public VaultRequestGetExternalFile(ITypeable c) {
		super(c);
	}

	// Only an exact instance of this class reports this type info; subclasses get null.
	@Override
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("BrataZa.VaultRequestGetExternalFile");
		}
		return thisClass == getClass() ? VaultRequestGetExternalFileAttrib._INSTANCE : null;
	}

	public static class VaultRequestGetExternalFileAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final VaultRequestGetExternalFileAttrib _INSTANCE = __CreateClass__0x00000000();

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
		public void createFieldData() {
			// These are registered as fields rather than properties because the class exposes them
			// directly, with no get_ or set_ methods.
			addFieldData("ExternalVersion", "System.Int32", 6, null);
			addFieldData("ExternalLabel", "System.String", 6, null);
			addFieldData("ExternalDate", "BrataZa.VaultDateTime", 6, null);
		}

		@Override
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestGetExternalFile", "BrataZa", 1056769, null);
		}

		public VaultRequestGetExternalFileAttrib(ITypeable c) {
			super(c);
		}

		public VaultRequestGetExternalFileAttrib() {}

		public static VaultRequestGetExternalFileAttrib __CreateClass__0x00000000() {
			return new VaultRequestGetExternalFileAttrib();
		}
	}
}

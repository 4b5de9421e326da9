/*
 * Pairs a platform code with a Version describing the operating system. The main constructor
 * rejects a null version with ArgumentNullException, and toString prints a fixed prefix followed
 * by the version.
 */
package system;

import clr.compiler.ITypeable;

import java.io.Serializable;

public final class OperatingSystem extends Object implements ICloneable, Cloneable, Serializable {
	private Version _version;
	private int _platform;

	public OperatingSystem(int platform, Version version) {
		if (version == null)
			throw new ArgumentNullException("version");
		else {
			_platform = platform;
			_version = version;
			return;
		}
	}

	/**
	 * Shallow copy through Object.clone, which cannot throw here because the class implements
	 * Cloneable; the Version reference is shared by both copies.
	 */
	public java.lang.Object Clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	public String toString() {
		return "Microsoft Windows " + _version.toString();
	}

	public int get_Platform() {
		return _platform;
	}

	public Version get_Version() {
		return _version;
	}

	public OperatingSystem(ITypeable executorArgumentHolder) {
		super();
	}
}

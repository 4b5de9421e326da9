/*
 * Carries a watcher record as four public fields: a full path, an ID, a user ID and a watcher
 * type. The nested attribute class registers CLR-style metadata for those fields, the no-argument
 * constructor and the type, and _GetType returns that shared description.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

import system.Reflection.ParameterInfo;

public class VaultWatcher extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	// Fields
	public String FullPath;
	public long ID;
	public int UserID;
	/**
	 * Stored as an int but described as BrataZa.VaultWatcherType, so values should be that enum's
	 * numeric values.
	 */
	public int WatcherType;

	/**
	 * Starts every field at zero or the empty string, so FullPath is never null on an object built
	 * this way.
	 */
	public VaultWatcher()
	{
		FullPath = "";
		ID = 0;
		UserID = 0;
		WatcherType = 0;
	}
	
	/**
	 * Caches this class on the first call and returns the shared description only for exact
	 * VaultWatcher instances; subclasses get null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		if (VaultWatcher.thisClass == null) {
			VaultWatcher.thisClass = Class.forName("BrataZa.VaultWatcher");
		}
		if (VaultWatcher.thisClass != this.getClass()) return null;
		return VaultWatcherAttrib._INSTANCE;
	}

	public static class VaultWatcherAttrib extends clr.compiler.TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final VaultWatcherAttrib _INSTANCE = VaultWatcherAttrib.createAttrib();

		public VaultWatcherAttrib() { }

		public void createMethodData() { }

		public void createConstructorData() {
			String[] async_exceptions = null;

			{
				ParameterInfo[] params = new ParameterInfo[] {
					null,
				};
				this.addConstructorData(".ctor", 0x1886, 0x0, null, async_exceptions, params);
			}

		}

		public void createPropertyData() { }

		public void createEventData() { }

		public void createFieldData() {
			{
				this.addFieldData("FullPath", "System.String", 0x6, null);
			}
			{
				this.addFieldData("ID", "System.Int64", 0x6, null);
			}
			{
				this.addFieldData("UserID", "System.Int32", 0x6, null);
			}
			{
				this.addFieldData("WatcherType", "BrataZa.VaultWatcherType", 0x6, null);
			}
		}

		public void createTypeData() {
			this.addTypeData("BrataZa.VaultWatcher", "BrataZa", 0x102001, null);
		}

		// create the typeinfo object
		public VaultWatcherAttrib(ITypeable handle) {
			super(handle);
		}

		public static VaultWatcherAttrib createAttrib() {
			return new VaultWatcherAttrib();
		}
	}

	private static Class thisClass = null;

	

	/**
	 * Skips the defaults set by the no-argument constructor, leaving FullPath null and the numeric
	 * fields at 0.
	 */
	public VaultWatcher(ITypeable handle) {
		super(handle);
	}
}

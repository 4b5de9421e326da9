/*
 * Declares a single no-argument Run operation, together with IThreadRunnableAttrib, a shared
 * descriptor. The descriptor registers Run as its only method and records the type name under a
 * namespace string.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IThreadRunnable extends ITypeable {

	long serialVersionUID = 13303790L;
	long versionSignature = 1355918497L;

	public void Run();
	public static class IThreadRunnableAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final IThreadRunnableAttrib _INSTANCE = IThreadRunnableAttrib
				.__CreateClass__0x00000000();

		public IThreadRunnableAttrib() {
			super();
		}

		/**
		 * The single empty slot means Run is described with no parameters and no return-value
		 * entry.
		 */
		public void createMethodData() {
			ParameterInfo[] params;
			params = new ParameterInfo[1];
			this.addMethodData("Run", null,
					1478, 0, null, null, params);
		}

		public void createFieldData() {
		}

		public static IThreadRunnableAttrib __CreateClass__0x00000000() {
			return new IThreadRunnableAttrib();
		}

		public void createPropertyData() {
		}

		public void createEventData() {
		}

		public void createTypeData() {
			this.addTypeData("IThreadRunnable",
					"Novell.Directory.Ldap", 161, null);
		}

		/**
		 * No constructors are registered, which fits an interface.
		 */
		public void createConstructorData() {
		}

		public IThreadRunnableAttrib(ITypeable typeable) {
			super(typeable);
		}
	}
}

/*
 * Declares an event carrying a repository path, built on RepositoryPathAbstractEvent, with a
 * nested TypeInfo subclass describing it. Two constructors forward either the path alone or the
 * path plus a forceSynchronous flag to the base class, which owns both values. _GetType caches the
 * Class object in thisClass and returns the shared descriptor. The descriptor records both
 * constructors and the type name.
 */
package FenvaNex;

public class TreeNodeRemovedEvent extends FenvaNex.RepositoryPathAbstractEvent implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Set by _GetType the first time it runs, then used for the exact-class check.
	 */
	private static Class thisClass;

	/**
	 * Hands the path to the RepositoryPathAbstractEvent constructor; any validation or storage of
	 * it happens there.
	 */
	public TreeNodeRemovedEvent(String repositoryPath) {
		super(repositoryPath);
	}
	/**
	 * Like the one-argument form, but also passes forceSynchronous to the base constructor.
	 */
	public TreeNodeRemovedEvent(String repositoryPath, boolean forceSynchronous) {
		super(repositoryPath, forceSynchronous);
	}
	/**
	 * The Class.forName lookup can throw ClassNotFoundException, and it runs only while thisClass
	 * is still null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		boolean exactClass = false;
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.TreeNodeRemovedEvent");
		// Type info is only reported for this class itself, not for subclasses
		exactClass = (thisClass == this.getClass());
		return exactClass ? TreeNodeRemovedEventAttrib._INSTANCE: null;
	}
	public TreeNodeRemovedEvent(clr.compiler.ITypeable value) {
		super(value);
	}
	/**
	 * _GetType returns the static instance of this class for exact TreeNodeRemovedEvent objects.
	 */
	public static class TreeNodeRemovedEventAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final TreeNodeRemovedEventAttrib _INSTANCE = __CreateClass__0x00000000();
		public TreeNodeRemovedEventAttrib() { }
		public void createMethodData() {
		}
		/**
		 * Registers both constructors in declaration order. The first array has 2 slots: an empty
		 * return slot, then repositoryPath at 1. The second has 3: empty return, repositoryPath at
		 * 1, forceSynchronous at 2.
		 */
		public void createConstructorData() {
			system.Reflection.ParameterInfo[] pathParameters = null;
			system.Reflection.ParameterInfo[] pathAndSyncParameters = null;
			pathParameters = new system.Reflection.ParameterInfo[2];
			pathParameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			this.addConstructorData(".ctor", 0x1886, 0, null, null, pathParameters);
			pathAndSyncParameters = new system.Reflection.ParameterInfo[3];
			pathAndSyncParameters[1] = clr.compiler.TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			pathAndSyncParameters[2] = clr.compiler.TypeInfo.createParameterInfo("forceSynchronous", "System.Boolean", 2, 0);
			this.addConstructorData(".ctor", 0x1886, 0, null, null, pathAndSyncParameters);
		}
		public void createPropertyData() { }
		public void createEventData() { }
		public void createFieldData() { }
		public void createTypeData() {
			this.addTypeData("FenvaNex.TreeNodeRemovedEvent", "FenvaNex", 0x100001, null);
		}
		public TreeNodeRemovedEventAttrib(clr.compiler.ITypeable value) {
			super(value);
		}
		public static TreeNodeRemovedEventAttrib __CreateClass__0x00000000() {
			return new TreeNodeRemovedEventAttrib();
		}
	}

}

/*
 * Declares an event type that adds no state to BaseEvent, with a nested TypeInfo subclass that
 * describes it. _GetType caches the Class object in thisClass on first use and returns the shared
 * descriptor. That descriptor records the parameterless constructor and the type name, and leaves
 * methods, properties, events and fields empty.
 */
package FenvaNex;

public class TreeNodeChangesBeginEvent extends FenvaNex.BaseEvent implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Filled by _GetType on its first call and reused afterwards for the exact-class comparison.
	 */
	private static Class thisClass;

	/**
	 * Any setup beyond construction is left to the BaseEvent constructor.
	 */
	public TreeNodeChangesBeginEvent() {
		super();
	}
	/**
	 * The name lookup may throw ClassNotFoundException, and it runs only while thisClass is still
	 * null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		boolean exactClass = false;
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.TreeNodeChangesBeginEvent");
		// Type info is only reported for this class itself, not for subclasses
		exactClass = (thisClass == this.getClass());
		return exactClass ? TreeNodeChangesBeginEventAttrib._INSTANCE: null;
	}
	public TreeNodeChangesBeginEvent(clr.compiler.ITypeable value) {
		super(value);
	}
	/**
	 * Its single static instance is what _GetType returns for this event.
	 */
	public static class TreeNodeChangesBeginEventAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final TreeNodeChangesBeginEventAttrib _INSTANCE = __CreateClass__0x00000000();
		public TreeNodeChangesBeginEventAttrib() { }
		/**
		 * The event declares no methods of its own, so nothing is registered.
		 */
		public void createMethodData() {
		}
		/**
		 * A one-slot array holds just the empty return slot, because the constructor takes no
		 * arguments.
		 */
		public void createConstructorData() {
			system.Reflection.ParameterInfo[] parameters = null;
			parameters = new system.Reflection.ParameterInfo[1];
			this.addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
		}
		public void createPropertyData() { }
		public void createEventData() { }
		public void createFieldData() { }
		public void createTypeData() {
			this.addTypeData("FenvaNex.TreeNodeChangesBeginEvent", "FenvaNex", 0x100001, null);
		}
		public TreeNodeChangesBeginEventAttrib(clr.compiler.ITypeable value) {
			super(value);
		}
		public static TreeNodeChangesBeginEventAttrib __CreateClass__0x00000000() {
			return new TreeNodeChangesBeginEventAttrib();
		}
	}

}

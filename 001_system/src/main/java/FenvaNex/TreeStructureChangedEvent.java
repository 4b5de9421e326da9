/*
 * Declares an event type with no state beyond BaseEvent, plus a nested TypeInfo subclass that
 * describes it. _GetType looks up the Class object on first use, caches it in thisClass, and
 * returns the shared descriptor. The descriptor records the parameterless constructor and the type
 * name, and registers no methods, properties, events or fields.
 */
package FenvaNex;

public class TreeStructureChangedEvent extends FenvaNex.BaseEvent implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * Filled the first time _GetType runs, then reused for the getClass() comparison.
	 */
	private static Class thisClass;

	/**
	 * Construction is left entirely to BaseEvent.
	 */
	public TreeStructureChangedEvent() {
		super();
	}
	/**
	 * If the class name cannot be resolved, ClassNotFoundException escapes from here; the lookup
	 * happens only while thisClass is null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		boolean exactClass = false;
		if (thisClass == null)
			thisClass = Class.forName("FenvaNex.TreeStructureChangedEvent");
		// Type info is only reported for this class itself, not for subclasses
		exactClass = (thisClass == this.getClass());
		return exactClass ? TreeStructureChangedEventAttrib._INSTANCE: null;
	}
	public TreeStructureChangedEvent(clr.compiler.ITypeable value) {
		super(value);
	}
	/**
	 * _GetType hands out the single static instance of this class as the type info.
	 */
	public static class TreeStructureChangedEventAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		public static final TreeStructureChangedEventAttrib _INSTANCE = __CreateClass__0x00000000();
		public TreeStructureChangedEventAttrib() { }
		/**
		 * No methods belong to this event, so nothing is registered.
		 */
		public void createMethodData() {
		}
		/**
		 * The only constructor takes no arguments, so the array has just the empty return slot.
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
			this.addTypeData("FenvaNex.TreeStructureChangedEvent", "FenvaNex", 0x100001, null);
		}
		public TreeStructureChangedEventAttrib(clr.compiler.ITypeable value) {
			super(value);
		}
		public static TreeStructureChangedEventAttrib __CreateClass__0x00000000() {
			return new TreeStructureChangedEventAttrib();
		}
	}

}

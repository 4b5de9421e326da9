/*
 * Declares the four read-only accessors for an asynchronous operation's status: the caller's state
 * object, a wait handle and two completion flags. The nested IAsyncResultAttrib describes those
 * same members as reflection metadata. Its create methods register method, property and type
 * entries, and leave constructors, events and fields empty.
 */
package system;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Threading.WaitHandle;

public interface IAsyncResult extends ITypeable {
	/**
	 * The same two constants are repeated inside IAsyncResultAttrib with identical values.
	 */
	long serialVersionUID = 13303790L;
	long versionSignature = 1355918497L;

	public java.lang.Object get_AsyncState();
	public WaitHandle get_AsyncWaitHandle();
	public boolean get_CompletedSynchronously();
	public boolean get_IsCompleted();
	
	/**
	 * Holds the reflection metadata for the interface; _INSTANCE is built once, when the class
	 * initializes, through the __CreateClass__0x00000000 factory.
	 */
	static class IAsyncResultAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		public IAsyncResultAttrib() { super(); }
		/** Overridden to create MethodData instances. */ 
		public void createMethodData() {
			java.lang.Object[][] obj2Array = null;
			java.lang.Object[][][] obj3Array = null;
			
		// Each getter gets one entry with the flags noted beside it and a single unnamed
		// ParameterInfo that carries the same CLR type name as its property below.
		addMethodData("get_AsyncState", null, 
						(3526), // Public,Virtual,HideBySig,NewSlot,Abstract,SpecialName
						0, null,
						null, 
						new ParameterInfo[] { 
							createParameterInfo(
								null, "System.Object", 0, 0)
						});
		
		addMethodData("get_AsyncWaitHandle", null, 
						(3526), // Public,Virtual,HideBySig,NewSlot,Abstract,SpecialName
						0, null,
						null, 
						new ParameterInfo[] { 
							createParameterInfo(
								null, "System.Threading.WaitHandle", 0, 0)
						});
		
		addMethodData("get_CompletedSynchronously", null, 
						(3526), // Public,Virtual,HideBySig,NewSlot,Abstract,SpecialName
						0, null,
						null, 
						new ParameterInfo[] { 
							createParameterInfo(
								null, "System.Boolean", 0, 0)
						});
		
		addMethodData("get_IsCompleted", null, 
						(3526), // Public,Virtual,HideBySig,NewSlot,Abstract,SpecialName
						0, null,
						null, 
						new ParameterInfo[] { 
							createParameterInfo(
								null, "System.Boolean", 0, 0)
						});
		}
		/** Overridden to create ConstructorData instances. */
		public void createConstructorData() {}
		/** Overridden to create PropertyData instances. */
		public void createPropertyData() {
			// Each property names only a getter registered in createMethodData and leaves set,
			// adder and remover null, so all four are read-only.
			addPropertyData("AsyncState", "System.Object", 0, 
				"get_AsyncState", null, null, // get/set/adder
				null); //remover
			addPropertyData("AsyncWaitHandle", "System.Threading.WaitHandle", 0, 
				"get_AsyncWaitHandle", null, null, // get/set/adder
				null); //remover
			addPropertyData("CompletedSynchronously", "System.Boolean", 0, 
				"get_CompletedSynchronously", null, null, // get/set/adder
				null); //remover
			addPropertyData("IsCompleted", "System.Boolean", 0, 
				"get_IsCompleted", null, null, // get/set/adder
				null); //remover
		}
		/** Overridden to create EventData instances. */
		public void createEventData() {}
		/** Overridden to create FieldData instances. */
		public void createFieldData() {}
		/** Overridden to create TypeData instances. */ 
		public void createTypeData() {
			// Registers the interface under its CLR name, with corlib as the assembly label.
			addTypeData("System.IAsyncResult", "corlib", 
				(161), // Public,Interface,Abstract
				null);
		}
		public IAsyncResultAttrib(ITypeable super0) { 
			super(super0); 
		}
		public static final IAsyncResultAttrib _INSTANCE = __CreateClass__0x00000000();
		public static IAsyncResultAttrib __CreateClass__0x00000000() {
			return new IAsyncResultAttrib();
		}
	} // class IAsyncResultAttrib
 
}

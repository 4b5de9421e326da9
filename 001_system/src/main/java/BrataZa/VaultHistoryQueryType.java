package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// The type of history query that can be done
/// </summary>
public class VaultHistoryQueryType extends system.Object implements Cloneable, ITypeableImplementable {
	
	/// <summary>
	/// History query type constructor
	/// </summary>
	public VaultHistoryQueryType() {
	}
	
	/// <summary>
	/// History query item is a folder version
	/// </summary>
	public static final byte FolderVersion = ((byte)0);
	
	/// <summary>
	/// History query for a particular item
	/// </summary>
	public static final byte Item = ((byte)1);
	
	@Override
	public Type _GetType() throws ClassNotFoundException {
		// The class is looked up once by name and cached in a static field for later calls.
		if (VaultHistoryQueryType.thisClass == null) {
			VaultHistoryQueryType.thisClass = Class.forName("BrataZa.VaultHistoryQueryType");
		}
		// Type info is only reported for this exact class, not for subclasses
		boolean inst = VaultHistoryQueryType.thisClass == this.getClass();
		// Only an instance of exactly this class gets the shared type info; subclasses get null.
		if (inst) {
			return VaultHistoryQueryTypeAttrib._INSTANCE;
		} else {
			return null;
		}
	}
	
	public VaultHistoryQueryType(ITypeable determiner) {
		super(determiner);
	}
	
	final public static long serialVersionUID = 13303790L;
	
	final public static long versionSignature = 1355918497L;
	
	private static java.lang.Class thisClass;
	
	public static class VaultHistoryQueryTypeAttrib extends TypeInfo implements Cloneable  {
		
		final public static long serialVersionUID = 13303790L;
		
		final public static long versionSignature = 1355918497L;
		
		/**
		 * A single shared instance is built when the class is initialized and returned by
		 * _GetType.
		 */
		final public static VaultHistoryQueryTypeAttrib _INSTANCE = createInstance();
		
		public VaultHistoryQueryTypeAttrib() {
		}
		
		public void createMethodData() {
		}
		
		public void createConstructorData() {
			ParameterInfo[] args = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0, null, null, args);
		}
		
		public void createPropertyData() {
		}
		
		public void createEventData() {
		}
		
		public void createFieldData() {
			// Both constants are declared as byte values 0 and 1, and they are registered here as
			// System.Byte to match.
			addFieldData("FolderVersion", "System.Byte", 32854, null);
			addFieldData("Item", "System.Byte", 32854, null);
		}
		
		public void createTypeData() {
			addTypeData("BrataZa.VaultHistoryQueryType", "BrataZa", 1048577, null);
		}
		
		public VaultHistoryQueryTypeAttrib(ITypeable determiner) {
			super(determiner);
		}
		
		public static VaultHistoryQueryTypeAttrib createInstance() {
			return new VaultHistoryQueryTypeAttrib();
		}
	}
	
}

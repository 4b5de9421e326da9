package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// The kinds of history favorite item
/// </summary>
public class VaultHistoryFavoriteItemType extends system.Object implements Cloneable, ITypeableImplementable {
	
	/// <summary>
	/// History favorite item type constructor
	/// </summary>
	public VaultHistoryFavoriteItemType() {
	}
	
	/// <summary>
	/// The history favorite is a user
	/// </summary>
	public static final int User = 0;
	/// <summary>
	/// The history favorite is a file/extension string
	/// </summary>
	public static final int FileOrExtString = 1;
	/// <summary>
	/// The history favorite is an action
	/// </summary>
	public static final int Action = 2;
	/// <summary>
	/// The history favorite is an int value
	/// </summary>
	public static final int IntVal = 3;
	
	@Override
	public Type _GetType() throws ClassNotFoundException {
		// The class is looked up once by name and cached in a static field for later calls.
		if (VaultHistoryFavoriteItemType.thisClass == null) {
			VaultHistoryFavoriteItemType.thisClass = Class.forName("BrataZa.VaultHistoryFavoriteItemType");
		}
		// Type info is only reported for this exact class, not for subclasses
		boolean inst = VaultHistoryFavoriteItemType.thisClass == this.getClass();
		// Only an instance of exactly this class gets the shared type info; subclasses get null.
		if (inst) {
			return VaultHistoryFavoriteItemTypeAttrib._INSTANCE;
		} else {
			return null;
		}
	}
	
	public VaultHistoryFavoriteItemType(ITypeable determiner) {
		super(determiner);
	}
	
	final public static long serialVersionUID = 13303790L;
	
	final public static long versionSignature = 1355918497L;
	
	private static java.lang.Class thisClass;
	
	public static class VaultHistoryFavoriteItemTypeAttrib extends TypeInfo implements Cloneable  {
		
		final public static long serialVersionUID = 13303790L;
		
		final public static long versionSignature = 1355918497L;
		
		/**
		 * A single shared instance is built when the class is initialized and returned by
		 * _GetType.
		 */
		final public static VaultHistoryFavoriteItemTypeAttrib _INSTANCE = createInstance();
		
		public VaultHistoryFavoriteItemTypeAttrib() {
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
			// Describes the four int constants, numbered 0 to 3, so their names and types can be
			// looked up at run time.
			addFieldData("User", "System.Int32", 32854, null);
			addFieldData("FileOrExtString", "System.Int32", 32854, null);
			addFieldData("Action", "System.Int32", 32854, null);
			addFieldData("IntVal", "System.Int32", 32854, null);
		}
		
		public void createTypeData() {
			addTypeData("BrataZa.VaultHistoryFavoriteItemType", "BrataZa", 1048577, null);
		}
		
		public VaultHistoryFavoriteItemTypeAttrib(ITypeable determiner) {
			super(determiner);
		}
		
		public static VaultHistoryFavoriteItemTypeAttrib createInstance() {
			return new VaultHistoryFavoriteItemTypeAttrib();
		}
	}
	
}

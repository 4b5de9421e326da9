/*
 * Holds three string constants: a registry key path, and the names of the registry values that the
 * comments describe as storing a crypto init vector and a crypto key. The class is final and its
 * no-argument constructor is private, so the constants are read statically, and the only public
 * constructor takes an ITypeable. A nested descriptor records the three constants as fields, along
 * with the type, for the runtime's reflection layer. _GetType returns that descriptor's shared
 * instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class VaultRegistryEntries extends system.Object implements
		Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	private static java.lang.Class thisClass;

	/**
	 * Private, so other code cannot create the class with a plain new. The public constructor
	 * further down takes an ITypeable instead.
	 */
	private VaultRegistryEntries()
	{
	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		// The lookup happens once and the result is kept in the static field for every later call.
		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultRegistryEntries");
		// Because the class is final, no instance can have a subclass as its runtime class. The
		// match therefore holds and the descriptor is returned rather than null.
		if (thisClass == this.getClass())
			return VaultRegistryEntriesAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultRegistryEntriesAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	public static final VaultRegistryEntriesAttrib		_INSTANCE	= __CreateClass__0x00000000();

        //===========================================================
        //  Method
        //===========================================================
        public void createMethodData()
        {
            
        }
        //===========================================================
        //  Constructors
        //===========================================================
        public void createConstructorData()
        {
            // Slot 0 is the return value, which a constructor does not have.
            addConstructorData(".ctor", 6273, 0, null, null,
                new ParameterInfo[]{
                    null
                });
        }
        //===========================================================
        //  Properties
        //===========================================================
        public void createPropertyData()
        {
            
        }
        //===========================================================
		// Events
		//===========================================================
		public void createEventData()
		{
			
		}
        //===========================================================
        //  Fields
        //===========================================================
        public void createFieldData()
        {
            // The recorded names are the exact Java field names, including the spelling
            // RegsitryCryptoKey, and each is typed System.String to match the Java String
            // constants. Renaming a constant without changing its string here makes the two
            // disagree.
            addFieldData("RegistrySystemKey",  "System.String",  32854, null);
            addFieldData("RegistryCryptoInitVector",  "System.String",  32854, null);
            addFieldData("RegsitryCryptoKey",  "System.String",  32854, null);
        }
        //===========================================================
        //  Types
        //===========================================================
        public void createTypeData()
        {
            // The type name here must match the one _GetType resolves with Class.forName.
            addTypeData("BrataZa.VaultRegistryEntries", "BrataZa", 1048833, null);
        }
        

    	public VaultRegistryEntriesAttrib() {
    	}

    	public VaultRegistryEntriesAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultRegistryEntriesAttrib __CreateClass__0x00000000() {
    		return new VaultRegistryEntriesAttrib();
    	}
    	
       }

    /**
     * The one public way to build an instance. It passes the typeable through to system.Object.
     */
    public VaultRegistryEntries(ITypeable typeable) {
		super(typeable);
	}


	/**
	 * The backslashes are escaped in the Java literal, so the runtime string contains single
	 * backslash separators between the path parts.
	 */
	public static final java.lang.String RegistrySystemKey = "Software\\SourceGear\\Vault Server";

	/**
	 * Name of the registry value that stores the crypto init vector
	 */
	public static final java.lang.String RegistryCryptoInitVector = "CryptoInitVector";

	/**
	 * Name of the registry value that stores the crypto key
	 */
	public static final java.lang.String RegsitryCryptoKey = "CryptoKey";

}

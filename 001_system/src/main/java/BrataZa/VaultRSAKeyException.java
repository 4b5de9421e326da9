/*
 * Declares an exception type built on VaultClientException that carries only an int status code,
 * plus a nested descriptor that records its one status-code constructor and its type name for the
 * runtime's reflection layer. _GetType joins the two: it resolves this class once into a shared
 * static field and returns the descriptor's single shared instance, but only when the object's
 * runtime class is exactly this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRSAKeyException extends VaultClientException implements
		Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	/**
	 * Shared by every instance and null until the first _GetType call fills it.
	 */
	private static java.lang.Class thisClass;

	public VaultRSAKeyException(int nStatusCode)
	{
		super(nStatusCode);
	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultRSAKeyException");
		// The comparison is exact, so an instance of a subclass gets null from this method unless
		// the subclass overrides it.
		if (thisClass == this.getClass())
			return VaultRSAKeyExceptionAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultRSAKeyExceptionAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	/**
    	 * Built once when the nested class is initialised, through the factory method below, so
    	 * every call to _GetType hands back this same object.
    	 */
    	public static final VaultRSAKeyExceptionAttrib		_INSTANCE	= __CreateClass__0x00000000();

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
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("nStatusCode", "System.Int32", 1, 0)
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
            
        }
        //===========================================================
        //  Types
        //===========================================================
        public void createTypeData()
        {
            // The full name recorded here is the same string _GetType passes to Class.forName, so
            // a rename has to change both.
            addTypeData("BrataZa.VaultRSAKeyException", "BrataZa", 1048577, null);
        }
        

    	public VaultRSAKeyExceptionAttrib() {
    	}

    	public VaultRSAKeyExceptionAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultRSAKeyExceptionAttrib __CreateClass__0x00000000() {
    		return new VaultRSAKeyExceptionAttrib();
    	}
    	
       }

    /**
     * Passes the typeable straight to VaultClientException; unlike the other constructor, it
     * supplies no status code of its own.
     */
    public VaultRSAKeyException(ITypeable typeable) {
		super(typeable);
	}


}

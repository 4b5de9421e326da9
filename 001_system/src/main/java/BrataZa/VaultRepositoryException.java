/*
 * Declares an exception type built on VaultClientException that is created with an int status
 * code, and a nested descriptor that records its one status constructor and its type name for the
 * runtime's reflection layer. _GetType resolves this class once into a shared static field, then
 * returns the descriptor's single shared instance for objects whose runtime class is exactly this
 * one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRepositoryException extends VaultClientException implements
		Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	/**
	 * Cached Class for this type, shared by every instance and set on the first _GetType call.
	 */
	private static java.lang.Class thisClass;

	public VaultRepositoryException(int nStatusCode)
	{
		// The status is passed on as given, so any int is accepted. This class has no constructor
		// that takes a message.
		super(nStatusCode);
	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultRepositoryException");
		// The equality is exact, so subclass instances receive null instead of this descriptor.
		if (thisClass == this.getClass())
			return VaultRepositoryExceptionAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultRepositoryExceptionAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	/**
    	 * Created once when the nested class initialises, through the factory below, and shared by
    	 * every caller of _GetType.
    	 */
    	public static final VaultRepositoryExceptionAttrib		_INSTANCE	= __CreateClass__0x00000000();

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
            // Records the full type name and its namespace. The name is the same string _GetType
            // resolves, so a rename has to change both.
            addTypeData("BrataZa.VaultRepositoryException", "BrataZa", 1048577, null);
        }
        

    	public VaultRepositoryExceptionAttrib() {
    	}

    	public VaultRepositoryExceptionAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultRepositoryExceptionAttrib __CreateClass__0x00000000() {
    		return new VaultRepositoryExceptionAttrib();
    	}
    	
       }

    /**
     * Passes the typeable through to VaultClientException. No status code is supplied by this
     * class on this path.
     */
    public VaultRepositoryException(ITypeable typeable) {
		super(typeable);
	}


}

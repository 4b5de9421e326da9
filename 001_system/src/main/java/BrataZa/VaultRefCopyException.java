/*
 * Defines an exception type derived from VaultClientException that can be raised with a status
 * code, a message, both, or neither, using 1222 as the code whenever none is given. A nested
 * descriptor lists the four message and status constructors and the type name for the runtime's
 * reflection layer. _GetType returns that descriptor's shared instance only to objects whose
 * runtime class is exactly this one, and it caches the class lookup in a static field shared by
 * all instances.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRefCopyException extends VaultClientException implements
		Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	private static java.lang.Class thisClass;

	public VaultRefCopyException()
	{
		// With no arguments, the status falls back to 1222. The message-only constructor uses the
		// same code.
		super(1222);
	 }

	public VaultRefCopyException(String message, int nStatusCode)
	{
		// Both values go to VaultClientException unchanged, so any int, including 0 or a negative
		// number, is accepted as the status.
		super(message, nStatusCode);
	 }

	public VaultRefCopyException(String message)
	{
		// Keeps the caller's text but fixes the status at 1222. To report any other code, use the
		// two-argument form.
		super(message, 1222);
	 }

	public VaultRefCopyException(int nStatusCode)
	{
		super(nStatusCode);
	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultRefCopyException");
		// An exact class match is required, so an instance of a subclass gets null here rather
		// than this class's descriptor.
		if (thisClass == this.getClass())
			return VaultRefCopyExceptionAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultRefCopyExceptionAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	public static final VaultRefCopyExceptionAttrib		_INSTANCE	= __CreateClass__0x00000000();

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
                    null
                });
            
            // Parameter positions start at 1 and follow the Java signature, message at 1 and then
            // nStatusCode at 2. The four entries appear in the same order as the constructors
            // declared above.
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("message", "System.String", 1, 0),
                    createParameterInfo("nStatusCode", "System.Int32", 2, 0)
                });
            
            // Describes the message-only constructor. The status 1222 it fixes is not part of its
            // signature, so it does not appear among the parameters.
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("message", "System.String", 1, 0)
                });
            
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
            // The type name must stay identical to the string _GetType passes to Class.forName if
            // either is renamed.
            addTypeData("BrataZa.VaultRefCopyException", "BrataZa", 1048577, null);
        }
        

    	public VaultRefCopyExceptionAttrib() {
    	}

    	public VaultRefCopyExceptionAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultRefCopyExceptionAttrib __CreateClass__0x00000000() {
    		return new VaultRefCopyExceptionAttrib();
    	}
    	
       }

    /**
     * Hands the typeable to VaultClientException without the default 1222 that the no-argument
     * form applies.
     */
    public VaultRefCopyException(ITypeable typeable) {
		super(typeable);
	}


}

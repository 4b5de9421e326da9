/*
 * Defines an exception for a failed item add that carries a status code, passed straight to
 * VaultClientException. Apart from that constructor it adds no state or behaviour of its own.
 * VaultAddSCCItemExceptionAttrib records the single Int32 constructor parameter and the type
 * entry. _GetType returns that metadata only for an object whose class is exactly
 * VaultAddSCCItemException.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
///   Add item exception 
/// </summary>
public class VaultAddSCCItemException extends VaultClientException implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public VaultAddSCCItemException(int nStatusCode) 
    {
    	// The status code goes unchanged to VaultClientException; no range check is made here.
    	super(nStatusCode);
    }
    private static Class thisClass;

    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.VaultAddSCCItemException.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.VaultAddSCCItemException" );
        }
        // Returns null for subclasses, since the check compares classes exactly.
        return (((BrataZa.VaultAddSCCItemException.thisClass != this.getClass()) ?0:1) != 0) ? VaultAddSCCItemExceptionAttrib._INSTANCE : null;
    }

    public VaultAddSCCItemException(ITypeable typeable) {
        super(typeable);
    }
    
    public static class VaultAddSCCItemExceptionAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final VaultAddSCCItemExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultAddSCCItemExceptionAttrib() {
        }

        public void createMethodData() {
        }
        public void createConstructorData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[2];
        		// Slot 0 stays null because a constructor has no return value; slot 1 describes
        		// nStatusCode as an Int32.
        		params[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);
        	addConstructorData(".ctor", 6278, 0, null, null, params);
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
        }
        public void createTypeData() {
        	addTypeData("BrataZa.VaultAddSCCItemException", "BrataZa", 1048577, null);
        }

        public VaultAddSCCItemExceptionAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static VaultAddSCCItemExceptionAttrib __CreateClass__0x00000000() {
            return new VaultAddSCCItemExceptionAttrib();
        }
    }
}

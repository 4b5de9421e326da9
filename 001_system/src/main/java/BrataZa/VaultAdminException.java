/*
 * Defines an administrative-failure exception whose only addition to VaultClientException is a
 * constructor forwarding an integer status code. VaultAdminExceptionAttrib describes that
 * constructor and the type. _GetType hands out the shared metadata instance only when the runtime
 * class is exactly VaultAdminException.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultAdminException extends VaultClientException implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public VaultAdminException(int nStatusCode) {
    	// Forwards the code unchanged; any meaning or validation of its value belongs to
    	// VaultClientException.
    	super(nStatusCode);
    }
    private static Class thisClass;

    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.VaultAdminException.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.VaultAdminException" );
        }
        // An exact class comparison, so subclasses of this exception get null.
        return (((BrataZa.VaultAdminException.thisClass != this.getClass()) ?0:1) != 0) ? VaultAdminExceptionAttrib._INSTANCE : null;
    }

    public VaultAdminException(ITypeable typeable) {
        super(typeable);
    }
    
    public static class VaultAdminExceptionAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final VaultAdminExceptionAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultAdminExceptionAttrib() {
        }

        public void createMethodData() {
        }
        public void createConstructorData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[2];
        		// Slot 1 records the single nStatusCode argument, and slot 0, the return slot,
        		// stays empty for a constructor.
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
        	addTypeData("BrataZa.VaultAdminException", "BrataZa", 1048577, null);
        }

        public VaultAdminExceptionAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static VaultAdminExceptionAttrib __CreateClass__0x00000000() {
            return new VaultAdminExceptionAttrib();
        }
    }
}

/*
 * Defines two string codes for ticket tabs as public constants, Open as "1" and Completed as "2";
 * instances carry no state. OpenTabValAttrib reports only the no-argument constructor and the two
 * constant fields to the clr.compiler TypeInfo metadata, with no methods or properties.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * ticket classes of a tab
 */
@SuppressWarnings("unused")
public final class OpenTabVal 
	extends system.Object
	implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Open tab
	 */
	public static final String Open = "1";

	/**
	 * Completed tab
	 */
	public static final String Completed = "2";

	/**
	 * There is nothing to initialise, since the class holds only static constants.
	 */
	public OpenTabVal()
	{
	}

    public Type _GetType() throws ClassNotFoundException { 
        Type t = null;
		if(thisClass == null)
    		thisClass = Class.forName("FenveVio.OpenTabVal");
	    // The class is final, so once forName succeeds this check holds for every instance and the
	    // shared descriptor is always returned.
	    if(thisClass == this.getClass())
	        t = OpenTabValAttrib._INSTANCE;
    	return t;			   
    }

    public static class OpenTabValAttrib 
        extends clr.compiler.TypeInfo 
        implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;
    	public static final long versionSignature = 1355918497L;
        public OpenTabValAttrib() {}
        public void createMethodData() {
            //constructors are done in createConstructorData function
        }
        public void createConstructorData() {
			{
				// The array has length 1 with slot 0 left null, because the constructor has no
				// parameters and no return type.
				ParameterInfo[] parmTypes = new ParameterInfo[1];
				this.addConstructorData(".ctor", 6278 /* public | hideBySig | specialName | rtSpecialName */, 0, null, null, parmTypes);
			}		
        }
        public void createPropertyData() {
        }
        public void createEventData() {
        }
        public void createFieldData() {
			// Both constants are described as String fields with the same flag value, which
			// differs from the value used for instance fields in the other classes.
			this.addFieldData("Open", "System.String", 32854, null);
			this.addFieldData("Completed", "System.String", 32854, null);
        }
        public void createTypeData() {
            this.addTypeData("FenveVio.OpenTabVal", "DragnetLib", 1048833 /* public | sealed | beforeFieldInit */, null);
        }
        public OpenTabValAttrib(ITypeable typeable) { super(typeable); }
        public static final OpenTabValAttrib _INSTANCE = create_marker();
        public static OpenTabValAttrib create_marker() { return new OpenTabValAttrib(); }
    }; /* end OpenTabValAttrib */

	private static java.lang.Class thisClass;
    @SuppressWarnings("all")
	public OpenTabVal(ITypeable x) { super(x); }
}

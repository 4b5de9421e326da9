/*
 * Defines the gzip-specific exception type, a subclass of SharpZipBaseException whose constructors
 * forward a message or an ITypeable argument to the base class. A nested TypeInfo subclass records
 * its constructors and type, and _GetType returns that record's single shared instance.
 */
package ZenriVel.SharpZipLib.GZip;

import ZenriVel.SharpZipLib.SharpZipBaseException;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * GZipException represents a Gzip specific exception
 */
public class GZipException extends SharpZipBaseException implements Cloneable, ITypeableImplementable
{
    /**
     * Initialise a new instance of GZipException.
     */
    public GZipException()
    {
    }
    
    /**
     * Initialise a new instance of GZipException with its message string
     * @param message A <see langword="string"/> that describes the error.
     */
    public GZipException(String message)
    {
        super(message);
    }
    
    public GZipException(ITypeable att) {
        super(att);
    }
	/**
	 * Caches the Class lookup in thisClass on the first call and returns the descriptor only for
	 * an exact GZipException instance, so subclasses of this exception get null rather than this
	 * class's description.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
			thisClass = Class.forName("ZenriVel.SharpZipLib.GZip.GZipException");
		boolean match = (thisClass == getClass());
		return match ? GZipExceptionAttrib._INSTANCE : null;
	}

    public static final long serialVersionUID = 13303790l;
    public static final long versionSignature = 1355918497l;
    private static java.lang.Class thisClass;
    
    public static class GZipExceptionAttrib extends TypeInfo implements Cloneable
    {
    /**
     * A single descriptor, created when the nested class initialises, which _GetType returns.
     */
    public static final GZipExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
    public GZipExceptionAttrib(ITypeable att) {
        super(att);
    }
	public GZipExceptionAttrib() {
	}
	
	public static GZipExceptionAttrib __CreateClass__0x00000000() {
	   return new GZipExceptionAttrib();
	}

	
	    public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497l;
		public void createMethodData() {
		}
		// Slot 0 of each parameter array is left empty; parameters start at index 1.
		public void createConstructorData() {
			// The first entry is the parameterless constructor, so its array holds only the empty
			// slot 0.
			addConstructorData(".ctor", 6278, 0, null,null, new ParameterInfo[1]);
			// Length 2 because slot 0 stays empty, which puts the single message parameter at
			// index 1.
			ParameterInfo[] infos = new ParameterInfo[2];
			// Describes the message parameter by name and CLR type System.String, matching the
			// String constructor above.
			infos[1] = TypeInfo.createParameterInfo("message", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null,null, infos);
		}
		public void createPropertyData() {
		}
		public void createEventData() {
		}
		public void createFieldData() {
		}
		public void createTypeData() {
			addTypeData("ZenriVel.SharpZipLib.GZip.GZipException", "ZenriVel.SharpZipLib", 1048577, null);
		}
    }
}

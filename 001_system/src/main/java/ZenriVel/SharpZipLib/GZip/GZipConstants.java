/*
 * Holds the gzip header magic number and the header flag bit masks as static constants. A nested
 * TypeInfo subclass describes this class's constructors, fields and type for the runtime's
 * reflection layer. _GetType hands out one shared instance of that description, and the nested
 * class's create*Data methods fill it in.
 */
package ZenriVel.SharpZipLib.GZip;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * This class contains constants used for gzip.
 */
public class GZipConstants extends system.Object implements Cloneable, ITypeableImplementable
{
    /**
     * Magic number found at start of GZIP header
     */
    public static final int GZIP_MAGIC;
    
    static {
        // Two-byte magic value 0x1f8b, which as a big-endian int matches the gzip header's first
        // two bytes, 0x1f then 0x8b.
        GZIP_MAGIC = 0x1f8b;
    }
    
    /**
     * Flags from the Flags byte in the header.
     */
    public static final int FTEXT = 1;
    /**
     * Each flag is a distinct power of two, so several can be tested in one header byte with
     * bitwise AND; for example a byte of 24 has FNAME (8) and FCOMMENT (16) set but not FTEXT (1).
     */
    public static final int FHCRC = 2;
    public static final int FEXTRA = 4;
    public static final int FNAME = 8;
    public static final int FCOMMENT = 16;
    
    public GZipConstants(ITypeable att) {
        super(att);
    }
    
    private GZipConstants() {
        super();
    }
    
	/**
	 * Looks up this class once and caches it in the static thisClass; the shared descriptor is
	 * returned only when the runtime class is exactly GZipConstants, so an instance of a subclass
	 * gets null.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
			thisClass = Class.forName("ZenriVel.SharpZipLib.GZip.GZipConstants");
		boolean match = (thisClass == getClass());
		return match ? GZipConstantsAttrib._INSTANCE : null;
	}

    public static final long serialVersionUID = 13303790l;
    public static final long versionSignature = 1355918497l;
    private static java.lang.Class thisClass;
    
    public static class GZipConstantsAttrib extends TypeInfo implements Cloneable
    {
    /**
     * Built once during class initialisation through the factory method and reused by every
     * _GetType call.
     */
    public static final GZipConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
    public GZipConstantsAttrib(ITypeable att) {
        super(att);
    }
	public GZipConstantsAttrib() {
	}
	
	public static GZipConstantsAttrib __CreateClass__0x00000000() {
	   return new GZipConstantsAttrib();
	}

	
	    public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497l;
		public void createMethodData() {
		}
		// Slot 0 of each parameter array is left empty; parameters start at index 1.
		public void createConstructorData() {
			addConstructorData(".ctor", 6273, 0, null,null, new ParameterInfo[1]);
			addConstructorData(".cctor", 6289, 0, null,null, new ParameterInfo[1]);
		}
		public void createPropertyData() {
		}
		public void createEventData() {
		}
		public void createFieldData() {
			// Registers each public constant by name and CLR type name; all six are System.Int32,
			// matching the Java int fields.
			addFieldData("FTEXT", "System.Int32", 32854, null);
			addFieldData("FHCRC", "System.Int32", 32854, null);
			addFieldData("FEXTRA", "System.Int32", 32854, null);
			addFieldData("FNAME", "System.Int32", 32854, null);
			addFieldData("FCOMMENT", "System.Int32", 32854, null);
			addFieldData("GZIP_MAGIC", "System.Int32", 54, null);
		}
		public void createTypeData() {
			addTypeData("ZenriVel.SharpZipLib.GZip.GZipConstants", "ZenriVel.SharpZipLib", 1048577, null);
		}
    }
}

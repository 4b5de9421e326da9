package PrinoDex;

import clr.System.StringStaticWrapper;
import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.ClrByte;
import system.ClrUInt64;
import system.ClrUInt8Array;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Represents the header of a PrinoDex file.  Read()
/// is called to load the data from a file instance.
/// ErrorMessage is set to a descriptive string if something
/// goes wrong.
/// </summary>
public  class PrinoDexHeader  extends system.Object  implements Cloneable, ITypeableImplementable
{

    /////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Reads a header for PrinoDex standard formatted data
    /// from the given accessor.
    /// If all went well, true is returned, otherwise false
    /// and ErrorMessage describes the problem.
    /// </summary>
    /// <param name="headerAccessor">the file accessor from which to read header data</param>
    /// <returns>true if all went well</returns>
    public boolean Read(PrinoDexAccessor headerAccessor) {
        ObjectRefWrapper fileIndicator = Boxer.Box((Object) null);
        ClrByte headerIndicator = Boxer.BoxU((byte) 0);

        //*****************************************
        //*** check file indicator and version
        //*****************************************

        // the first three bytes of all PrinoDex files are the same
        // (and are really no more useful than a *.vcd file extension)
        if (!(
            headerAccessor.Read(fileIndicator, 4) && // did we get the requested data?
                ((ClrUInt8Array)fileIndicator.getValue()).getValue(0) == 0xD6 &&
                ((ClrUInt8Array)fileIndicator.getValue()).getValue(1) == 0xC3 &&
                ((ClrUInt8Array)fileIndicator.getValue()).getValue(2) == 0xC4)) {
                // This is reached on a short read as well as on a wrong signature. The && chain
                // only inspects the bytes once four were read.
                ErrorMessage = "no prinodex header found";
			return false;
        }

        // this class only supports the standard delta compression
        // algorithm, version 0... if this has been updated, it will
        // be at least version 1 or possibly higher
        if ((((ClrUInt8Array)fileIndicator.getValue()).getValue((3)) > 0)) {
            // Any nonzero fourth byte is rejected, so version 0 is the only one accepted. That
            // matches the byte Write emits.
            ErrorMessage = StringStaticWrapper.Format("file version {0} unknown",
                Boxer.Box((char)(((ClrUInt8Array)fileIndicator.getValue()).getValue((3)))));
			return false;
        }

        //******************************************
        //*** check compressor status
        //******************************************

        // read the header indicator, which indicates if there is
        // a secondary compressor and/or code table data
        if (!headerAccessor.Read(headerIndicator)) {
            ErrorMessage = "file truncated before header indicator";
			return false;
        }
        // check the header indicator for secondary compressor usage
        // note that this class does not use or understand secondary
        // compressors yet; it still reads data which would be needed
        // if secondary compressor usage is declared
        if ((headerIndicator.getValue() & 0x1) == 0x1) {
            // Bit 0x1 flags a secondary compressor and bit 0x2 a code table; other bits are
            // ignored. The flags are only ever set here, never cleared, so a header that already
            // had them true keeps them.
            HasSecondaryCompressor = true;
        }

        // check for code table data (also unfinished)
        if ((headerIndicator.getValue() & 0x2) == 0x2) {
            HasCodeTable = true;
        }

        // this class does not support secondary compressors; check
        if (HasSecondaryCompressor) {
            // The reads go in this order: compressor id, then code table length, then table data.
            // That is the order Write emits them. The Ref wrappers let the accessor store straight
            // into this header's fields.
            if (!headerAccessor.Read(new SecondaryCompressorRef(this))) {
                ErrorMessage = "file truncated before secondary compressor id";
				return false;
            }
        }
        // load the code table if necessary
        if (HasCodeTable) {
            if (!headerAccessor.Read(new CodeTableLengthRef(this))) {
                ErrorMessage = "file truncated before code table length";
				return false;
            }
            // The length just read sets how many table bytes are requested.
            if (!headerAccessor.Read(new CodeTableRef(this),CodeTableLength)) {
                ErrorMessage = "file truncated before code table data";
				return false;
            }
        }
		// ErrorMessage is not reset on success and keeps any earlier text.
		return true;
    }

    /////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Writes a standard header to the allocated and given file
    /// accessor.
    /// </summary>
    /// <param name="headerAccessor">an accessor of writable data for the header</param>
    /// <returns>true upon success</returns>
    public boolean Write(PrinoDexAccessor headerAccessor) {
        ClrUInt8Array fileIndicator = ArraysOps.CreateUInt8Array(4);
        int headerIndicator = 0;

        // the file indicator is the signature which identifies
        // this as a PrinoDex-formatted file; the final indicator
        // is version 0 of the standard algorithm -- this number
        // will be bumped when non-standard algorithms are used
        fileIndicator.setValue(0, 0xD6);
        fileIndicator.setValue(1, 0xC3);
        fileIndicator.setValue(2, 0xC4);
        fileIndicator.setValue(3, 0);
        // These are the same four bytes Read checks: three signature bytes, then version 0.
        headerAccessor.Write(fileIndicator,(fileIndicator.getLength()));

        // set the header indicator with secondary compressor
        // information (bit 0x1); note that this writer does not support
        // secondary compressors and will leave bogus secondary
        // compressor bytes
        if (HasSecondaryCompressor) {
            // With both flags set, the indicator byte is 1 + 2 = 3.
            headerIndicator = UnsignedConvert.toUByte(headerIndicator + 1);
        }
        // set the header indicator with code table information (bit 0x2)
        if (HasCodeTable) {
            headerIndicator = UnsignedConvert.toUByte(headerIndicator + 2);
        }
        // write the header indicator
        headerAccessor.Write((byte) UnsignedConvert.toUByte(headerIndicator));

        // a secondary compressor would go here, but that is not
        // currently supported by this instance
        if (HasSecondaryCompressor) {
            // toUByte maps the signed field back to 0..255; for example, a stored -56 is written
            // as 200.
            headerAccessor.Write((byte) UnsignedConvert.toUByte(SecondaryCompressor));
        }

        // store the delta data code table, which is also not
        // currently used by this instance
        if (HasCodeTable) {
            // The length goes before the data, as Read expects. CodeTable must be non-null
            // whenever HasCodeTable is true, since the constructor leaves it null.
            headerAccessor.Write(CodeTableLength);
            headerAccessor.Write(CodeTable,CodeTableLength);
        }
		// This returns true without looking at the accessor's results.
		return true;
    }

    /////////////////////////////////////////////////////////////////////////////
    //////// ATTRIBUTES /////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Whether or not the PrinoDex file had a secondary compressor
    /// indicated.  This class does not support secondary compressors.
    /// </summary>
    public  boolean HasSecondaryCompressor;
    /// <summary>
    /// Whether or not the PrinoDex file had a code table section.
    /// This class does not support code table sections.
    /// </summary>
    public  boolean HasCodeTable;
    /// <summary>
    /// The ID number of the secondary compressor used, if
    /// HasSecondaryCompressor is true. This code does not support
    /// secondary compressors.
    /// </summary>
    public  byte SecondaryCompressor; /////////////unsigned!
    /// <summary>
    /// The length in bytes of the code table data section, if
    /// it exists (HasCodeTable is true).  This code does not support
    /// reading of code table data.
    /// </summary>
    public  long CodeTableLength;
    /// <summary>
    /// Code table data, if this PrinoDex-formatted file includes
    /// it.  This code does not support
    /// reading of code table data.
    /// </summary>
    public ClrUInt8Array CodeTable;

    /// <summary>
    /// A message which will describe a problem if a Read()
    /// failed (returned false).
    /// </summary>
    public  String ErrorMessage;

    /////////////////////////////////////////////////////////////////////////////
    //////// NESTED CLASSES /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Intercepts setting of the secondary compressor, so that
    /// it can be read into from the accessor
    /// </summary>
    public  static class SecondaryCompressorRef extends ClrByte  implements Cloneable{
		public static final long serialVersionUID = 13303790;

		public static final long versionSignature = 1355918497;

	    private PrinoDexHeader objref;
        @Override
        public int getValue() {
            // SecondaryCompressor is a signed Java byte, so it is widened to 0..255 before being
            // handed out.
            return UnsignedConvert.toUByte(objref.SecondaryCompressor);
        }
        @Override
        public void setValue(int value) {
            // The cast keeps only the low 8 bits of value.
            objref.SecondaryCompressor = (byte)value;
        }

	    public SecondaryCompressorRef(PrinoDexHeader objref){
	        super();
	        this.objref = objref;
	    }

    }

    /// <summary>
    /// Intercepts setting of the code table length, so that
    /// it can be read into from the accessor.  This class does
    /// not support code table data.
    /// </summary>
    public static class CodeTableLengthRef extends ClrUInt64  implements Cloneable{
		public static final long serialVersionUID = 13303790;

		public static final long versionSignature = 1355918497;
		
	    private PrinoDexHeader objref;
        @Override
        public long getValue() {
            return objref.CodeTableLength;
        }
        @Override
        public void setValue(long value) {
            objref.CodeTableLength = value;
        }
	    public CodeTableLengthRef(PrinoDexHeader objref){
	        super();
	        this.objref = objref;
	    }

    }

    /////////////////////////////////////////////////////////////////////////////

    /// <summary>
    /// Intercepts getting/setting of the code table data, so that
    /// it can be read into from the accessor.  This class does
    /// not support code table data.
    /// </summary>
    public static class CodeTableRef extends ObjectRefWrapper  implements Cloneable{

		public static final long serialVersionUID = 13303790;

		public static final long versionSignature = 1355918497;

		private PrinoDexHeader objref;
        @Override
        public Object getValue() {
            return objref.CodeTable;
        }
        @Override
        public void setValue(Object value) {
            // Any value that is neither null nor a ClrUInt8Array throws ClassCastException.
            objref.CodeTable = (ClrUInt8Array)value;
        }
		
	    public CodeTableRef(PrinoDexHeader objref){
	        super();
	        this.objref = objref;
	    }

	    /**
	     * objref stays null with this constructor, so getValue and setValue then throw
	     * NullPointerException.
	     */
	    public CodeTableRef(ITypeable sp){
	        super(sp);
	    }
	    
    }
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = java.lang.Class.forName("PrinoDex.PrinoDexHeader");
        }

        // Only an exact PrinoDexHeader gets type info; a subclass gets null.
        boolean namesMatch = (thisClass == getClass());
        if(namesMatch){
            return PrinoDexHeaderAttrib._INSTANCE;
        }
        else{
            // the instance is of a derived class!
            return null;
        }
    }

    /**
     * The flags stay false, SecondaryCompressor and CodeTableLength stay 0, and ErrorMessage and
     * CodeTable stay null.
     */
    public PrinoDexHeader(ITypeable sp) {
        super(sp);
    }


    public static class PrinoDexHeaderAttrib extends TypeInfo implements Cloneable{

        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final PrinoDexHeaderAttrib _INSTANCE = createInstance();

        public PrinoDexHeaderAttrib(){
            super();
        }

        public void createMethodData(){
            ParameterInfo[] pi = null;
            addMethodData("Read", null, 134, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0),
                createParameterInfo("headerAccessor", "PrinoDex.PrinoDexAccessor", 1, 0)});
            addMethodData("Write", null, 134, 0, pi, null, new ParameterInfo[]{
                createParameterInfo(null, "System.Boolean", 0, 0),
                createParameterInfo("headerAccessor", "PrinoDex.PrinoDexAccessor", 1, 0)});

        }

        public  void createConstructorData(){
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

        }

        public  void createPropertyData(){

        }

        public  void createEventData(){

        }

        /**
         * The entries mirror the public fields.
         */
        public  void createFieldData(){
            addFieldData("HasSecondaryCompressor", "System.Boolean", 6, null);
            addFieldData("HasCodeTable", "System.Boolean", 6, null);
            addFieldData("SecondaryCompressor", "System.Byte", 6, null);
            addFieldData("CodeTableLength", "System.UInt64", 6, null);
            addFieldData("CodeTable", "System.Byte[]", 6, null);
            addFieldData("ErrorMessage", "System.String", 6, null);

        }

        public  void createTypeData(){
            addTypeData("PrinoDex.PrinoDexHeader", "PrinoDex", 1048577, null);

        }


        public PrinoDexHeaderAttrib(ITypeable sp) {
            super(sp);
        }

        public static PrinoDexHeaderAttrib createInstance(){
            return new PrinoDexHeaderAttrib();
        }
    }


    /////////////////////////////////////////////////////////////////////////////
    //////// CONSTRUCTORS ///////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    /// <summary>
    /// Initializes the header fields to their defaults.
    /// </summary>
    public PrinoDexHeader() {
		super();
		HasSecondaryCompressor = false;
		HasCodeTable = false;
		SecondaryCompressor = 0;
		CodeTableLength = 0;
		// CodeTable stays null. ErrorMessage reads "no error" until a Read fails.
		ErrorMessage = "no error";
	}

}

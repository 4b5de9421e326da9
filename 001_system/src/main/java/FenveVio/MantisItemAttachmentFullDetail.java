/*
 * Extends an attachment with its CRC checksum, length, content type and a content Stream, on top
 * of the IDs, name, description, local path and status kept by MantisItemAttachment. One
 * constructor is for a file not yet in the repository: it takes a local path and leaves the
 * attachment ID at 0. Another takes all stored values, including the stream. The nested TypeInfo
 * describes only the members declared here, and _GetType is overridden so that instances of this
 * class get that TypeInfo instead of the null the base method gives a subclass.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Being final, no subclass can exist, so the exact-class check in _GetType always matches for
 * instances of this type.
 */
public final class MantisItemAttachmentFullDetail extends MantisItemAttachment implements Serializable, Cloneable,ITypeableImplementable
{



    private int _nFileCRC; //CRC file checksum for an attachment

    /**
     * Held as a long, so set_FileLength accepts values beyond the int range even though the
     * eight-argument constructor only takes an int length.
     */
    private long _nFileLength;

    private String _strContentType; //The content-type of the attachment

    /**
     * Only the reference is stored; nothing in this class opens, reads or closes the stream.
     */
    private Stream _fs; //Stream with the content of the attachment


    /**
     * Unlike the base strings, which start empty, the content type starts as null, and the stream
     * starts as null too.
     */
    public MantisItemAttachmentFullDetail()
    {
        super();

        this._nFileCRC = 0;
        this._nFileLength = 0;
        this._strContentType = null;
        this._fs = null;
    }

    /**
     * Passes 0 as the attachment ID, so until one is set the object refers only to the file at
     * strLocalPathFullPath; the description is trimmed by the base constructor.
     */
    public MantisItemAttachmentFullDetail(int nMsgID, String strFileName, String strLocalPathFullPath, String strDescription)
    {
        super(nMsgID, 0, strFileName, strDescription);

        this._nFileCRC = 0;
        this._nFileLength = 0;
        this._strContentType = null;
        this._fs = null;

        // Written straight into the inherited protected field, replacing the empty default and
        // without trimming.
        _strLocalPath = strLocalPathFullPath;
    }

    /**
     * Sets the extra fields to their defaults first and then overwrites them with the arguments.
     */
    public MantisItemAttachmentFullDetail(int nMsgID, int nAttID, String strFileName, String strDescription, int nFileCRC, int nFileLength, String strContentType,Stream s)
    {
        super(nMsgID, nAttID, strFileName, strDescription);

        this._nFileCRC = 0;
        this._nFileLength = 0;
        this._strContentType = null;
        this._fs = null;

        _nFileCRC = nFileCRC;
        // Widening keeps the value as is, so 1048576 becomes 1048576L and a negative int stays
        // negative.
        _nFileLength = (long)nFileLength;
        _strContentType = strContentType;
        _fs = s;
    }
 
    
    public int get_FileCRC(){ return _nFileCRC; }

    public void set_FileCRC(int value) { _nFileCRC = value; }

    public long get_FileLength() {return _nFileLength; }

    public void set_FileLength(long value) { _nFileLength = value; }

    public String get_ContentType() { return _strContentType; }

    public void set_ContentType(String value) { _strContentType = value;}

    public Stream get_AttStream() { return _fs; }

    public void set_AttStream(Stream tmpvalue) { _fs = tmpvalue; }
    
    private static Class thisClass;
    
	/**
	 *TypeInfo for the MantisItemAttachmentFullDetail class.
	 */
    public Type _GetType() throws ClassNotFoundException 
    {
    	// Repeats the base class pattern with its own cache and its own shared TypeInfo.
    	if (MantisItemAttachmentFullDetail.thisClass == null)
    		MantisItemAttachmentFullDetail.thisClass = Class.forName("FenveVio.MantisItemAttachmentFullDetail");
        return getClass() == MantisItemAttachmentFullDetail.thisClass ? MantisItemAttachmentFullDetail.MantisItemAttachmentFullDetailAttrib._INSTANCE : null;
    }
    
	public static class MantisItemAttachmentFullDetailAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;

    	public static final long versionSignature = 1355918497L;

    	public static final MantisItemAttachmentFullDetailAttrib _INSTANCE = createInstance();

        public MantisItemAttachmentFullDetailAttrib()
        { }

        /**
         * Registers only the four property pairs declared in this class, with FileLength typed as
         * System.Int64 to match its long field.
         */
        public void createMethodData()
        {
            // Slot 0 of each parameter array describes the return value, the parameters follow from slot 1
            ParameterInfo[] parameters = null;
            int methodFlags = 2182;
            
            
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_FileCRC", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_FileCRC", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_FileLength", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_FileLength", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ContentType", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ContentType", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.IO.Stream", 0, 0);
            addMethodData("get_AttStream", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.IO.Stream", 1, 0);
            addMethodData("set_AttStream", null, methodFlags, 0, null, null, parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] parameters = null;

            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);

            parameters = new ParameterInfo[5];
            parameters[1] = TypeInfo.createParameterInfo("nMsgID", "System.Int32", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("strFileName", "System.String", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("strFullLocalPath", "System.String", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("strDescription", "System.String", 4, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);

            parameters = new ParameterInfo[9];
            parameters[1] = TypeInfo.createParameterInfo("nMsgID", "System.Int32", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("nAttID", "System.Int32", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("strFileName", "System.String", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("strDescription", "System.String", 4, 0);
            parameters[5] = TypeInfo.createParameterInfo("nFileCRC", "System.Int32", 5, 0);
            // The length parameter is registered as System.Int32 to match the constructor's int,
            // while the FileLength property and field are Int64.
            parameters[6] = TypeInfo.createParameterInfo("nFileLength", "System.Int32", 6, 0);
            parameters[7] = TypeInfo.createParameterInfo("strContentType", "System.String", 7, 0);
            parameters[8] = TypeInfo.createParameterInfo("s", "System.IO.Stream", 8, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
        }

        public void createPropertyData()
        {
            addPropertyData("FileCRC", "System.Int32", 0, "get_FileCRC", "set_FileCRC", null, null);
            addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", null, null);
            addPropertyData("ContentType", "System.String", 0, "get_ContentType", "set_ContentType", null, null);
            addPropertyData("AttStream", "System.IO.Stream", 0, "get_AttStream", "set_AttStream", null, null);
        }

        public void createEventData()
        { }

        public void createFieldData()
        {
            // These field entries use a different flags value from the base type's field entries.
            addFieldData("_nFileCRC", "System.Int32", 1, null);
            addFieldData("_nFileLength", "System.Int64", 1, null);
            addFieldData("_strContentType", "System.String", 1, null);
            addFieldData("_fs", "System.IO.Stream", 1, null);
        }

        public void createTypeData()
        {
            // The type flags value differs from the one registered for MantisItemAttachment.
            addTypeData("FenveVio.MantisItemAttachmentFullDetail", "DragnetLib", 1057025, null);
        }

        public MantisItemAttachmentFullDetailAttrib(ITypeable pObj)
        {
            super(pObj);
            }


        public static MantisItemAttachmentFullDetailAttrib createInstance()
        {
            MantisItemAttachmentFullDetailAttrib pObj = new MantisItemAttachmentFullDetailAttrib();

            return pObj;
        }
        
    }

    

    /**
     * Goes up the ITypeable chain without defaults, so the fields declared here stay 0 or null and
     * the inherited ones stay at their Java defaults too.
     */
    public MantisItemAttachmentFullDetail(ITypeable pObj)
    {
        super(pObj);
        }

	/**
	 * Same stamp values as the base class and the nested TypeInfo classes.
	 */
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

}

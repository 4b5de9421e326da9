/*
 * Models a single attachment of a message by its message ID, repository attachment ID, file name,
 * optional description, status code and, before the file is stored, a local path. All three value
 * constructors set the same defaults first: IDs 0, empty strings and status 1. The value
 * constructors and the description setter trim the description, and two read-only accessors return
 * HTML-encoded copies of the file name and description. The nested MantisItemAttachmentAttrib
 * describes the accessors, constructors, properties and fields by name and type string, so that
 * _GetType can hand out one shared TypeInfo for this exact class.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.HttpUtility;

public class MantisItemAttachment extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * The same serialVersionUID and versionSignature values appear in every class and nested
     * TypeInfo of this package, so serialized data from any of them carries the same stamp.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    protected int _nMsgID; //The MessageID the attachment belongs to
    protected String _strLocalPath; //Optionally, this can contain a full pathname to an attachment that hasn't been added to the repository yet

    protected int _nAttID; //The ID of the attachment within the repository

    protected String _strFileName; //The filename of the attachment

    protected String _strDescription; //Extended description of the attachment optional.

    /**
     * The value constructors and the no-argument constructor start this at 1, while the ITypeable
     * constructor leaves it at the Java default of 0.
     */
    protected int _nStatusCode; //Status code of current attachment


    /**
     * A new object has message ID 0, attachment ID 0, empty strings for file name, description and
     * local path, and status code 1.
     */
    public MantisItemAttachment()
    {
        this._nMsgID    = 0;
        this._nAttID = 0;
        
        this._strFileName = StringStaticWrapper.Empty;
        this._strDescription = StringStaticWrapper.Empty;
        
        this._nStatusCode = 1;
        this._strLocalPath = StringStaticWrapper.Empty;
    }

    /**
     * The defaults are written first and then replaced by the arguments, so local path and status
     * code keep their defaults of empty and 1.
     */
    public MantisItemAttachment(int nMsgID, int nAttID, String strFileName, String strDescription)
    {
        this._nMsgID = 0;
        this._nAttID = 0;
        
        this._strFileName = StringStaticWrapper.Empty;
        this._strDescription = StringStaticWrapper.Empty;
        
        this._nStatusCode = 1;
        this._strLocalPath = StringStaticWrapper.Empty;
        
        _nMsgID     = nMsgID;
        _nAttID     = nAttID;
        _strFileName = strFileName;
        // Only the description is trimmed, so "  draft notes " is stored as "draft notes" while
        // the file name is stored exactly as given.
        _strDescription = StringStaticWrapper.Trim( strDescription);
    }

    /**
     * Copies only message ID, attachment ID, file name and description from the detailed object,
     * trimming the description again; its local path, status code, CRC, length, content type and
     * stream are not carried over.
     */
    public MantisItemAttachment(MantisItemAttachmentFullDetail miafd)
    {
        this._nMsgID = 0;
        this._nAttID = 0;
        
        this._strFileName = StringStaticWrapper.Empty;
        this._strDescription = StringStaticWrapper.Empty;
        
        this._nStatusCode = 1;
        this._strLocalPath = StringStaticWrapper.Empty;
        
        _nMsgID     = miafd.get_MsgID();
        _nAttID     = miafd.get_AttID();
        _strFileName = miafd.get_FileName();
        _strDescription = StringStaticWrapper.Trim( miafd.get_Description());
    }

    public int get_MsgID() { return _nMsgID; }

    public void set_MsgID(int value) { _nMsgID = value; }

    public String get_LocalPath() {return _strLocalPath;    }

    public void set_LocalPath(String value) { _strLocalPath = value; }

    public int get_AttID() {  return _nAttID; }

    public void set_AttID(int value) { _nAttID = value; }

    public String get_FileName() {return _strFileName; }

    public void set_FileName(String value) { _strFileName = value;  }

    /**
     * Encodes on every call rather than caching, so a file name of "a<b>.txt" comes back as
     * "a&lt;b&gt;.txt" and always reflects the current field.
     */
    public String get_FileNameHtml() { return HttpUtility.HtmlEncode( _strFileName); }

    public String get_Description() { return _strDescription; }

    /**
     * Trims like the value constructors do, so a description set later follows the same rule as
     * one passed at construction.
     */
    public void set_Description(String s) { _strDescription =StringStaticWrapper.Trim( s);}

    public String get_DescriptionHtml() { return HttpUtility.HtmlEncode( _strDescription); }

    public int get_StatusCode() { return _nStatusCode; }

    public void set_StatusCode(int value) { _nStatusCode = value; }
    
    /**
     * Caches the Class object of this type after the first lookup in _GetType, so Class.forName
     * runs only while this is still null.
     */
    private static Class thisClass;
    
	/**
	 *TypeInfo for the MantisItemAttachment class.
	 */
    public Type _GetType() throws ClassNotFoundException 
    {
    	// The runtime class must equal this class exactly, so an instance of a subclass gets null
    	// from this method unless the subclass overrides it, as MantisItemAttachmentFullDetail
    	// does.
    	if (MantisItemAttachment.thisClass == null)
    		MantisItemAttachment.thisClass = Class.forName("FenveVio.MantisItemAttachment");
        return getClass() == MantisItemAttachment.thisClass ? MantisItemAttachment.MantisItemAttachmentAttrib._INSTANCE : null;
    }

    /**
     * Holds the metadata for this type; the method names, type strings and parameter positions
     * given in it must match the Java members above, or lookups by name will not find them.
     */
    public static class MantisItemAttachmentAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;

    	public static final long versionSignature = 1355918497L;

    	/**
    	 * The single shared TypeInfo is built once when the nested class is initialised, and
    	 * _GetType returns this same object for every instance.
    	 */
    	public static final MantisItemAttachmentAttrib _INSTANCE = createInstance();

        public MantisItemAttachmentAttrib()
        { }

        public void createMethodData()
        {
            // Slot 0 of each parameter array describes the return value, the parameters follow from slot 1
            ParameterInfo[] parameters = null;
            // Every accessor entry in this method is registered with this one flags value.
            int methodFlags = 2182;

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_MsgID", null, methodFlags, 0, null, null, parameters);

            // Setters return nothing, so slot 0 stays null and only slot 1 holds the value
            // parameter; each entry gets its own new array rather than reusing the previous one.
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_MsgID", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_LocalPath", null, methodFlags, 0, null, null, parameters);
            
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_LocalPath", null, methodFlags, 0, null, null, parameters);
           
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_AttID", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_AttID", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_FileName", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_FileName", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_FileNameHtml", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Description", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Description", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DescriptionHtml", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("get_StatusCode", null, methodFlags, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_StatusCode", null, methodFlags, 0, null, null, parameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] parameters = null;

            // The parameterless constructor is described by a one-slot array whose only slot is
            // null.
            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);

            parameters = new ParameterInfo[5];
            parameters[1] = TypeInfo.createParameterInfo("nMsgID", "System.Int32", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("nAttID", "System.Int32", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("strFileName", "System.String", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("strDescription", "System.String", 4, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);

            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("miafd", "FenveVio.MantisItemAttachmentFullDetail", 1, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
        }

        public void createPropertyData()
        { 
            // The two Html properties further down are registered with a null setter name, so they
            // are read-only, matching the absence of set_FileNameHtml and set_DescriptionHtml.
            addPropertyData("MsgID", "System.Int32", 0, "get_MsgID", "set_MsgID", null, null);
            addPropertyData("LocalPath", "System.String", 0, "get_LocalPath", "set_LocalPath", null, null);
            addPropertyData("AttID", "System.Int32", 0, "get_AttID", "set_AttID", null, null);
            addPropertyData("FileName", "System.String", 0, "get_FileName", "set_FileName", null, null);
            addPropertyData("FileNameHtml", "System.String", 0, "get_FileNameHtml", null, null, null);
            addPropertyData("Description", "System.String", 0, "get_Description", "set_Description", null, null);
            addPropertyData("DescriptionHtml", "System.String", 0, "get_DescriptionHtml", null, null, null);
            addPropertyData("StatusCode", "System.Int32", 0, "get_StatusCode", "set_StatusCode", null, null);
}

        public void createEventData()
        { }

        public void createFieldData()
        { 
            // Lists the six instance fields; the static thisClass and the constants have no entry.
            addFieldData("_nMsgID", "System.Int32", 4, null);
            addFieldData("_nAttID", "System.Int32", 4, null);
            addFieldData("_strFileName", "System.String", 4, null);
            addFieldData("_strDescription", "System.String", 4, null);
            addFieldData("_nStatusCode", "System.Int32", 4, null);
            addFieldData("_strLocalPath", "System.String", 4, null);
        }

        public void createTypeData()
        {
            // The type is registered under the assembly name DragnetLib, not FenveVio.
            addTypeData("FenveVio.MantisItemAttachment", "DragnetLib", 1056769, null);
        }

        public MantisItemAttachmentAttrib(ITypeable pObj)
        {
            super(pObj);
            }

        public static MantisItemAttachmentAttrib createInstance()
        {
            MantisItemAttachmentAttrib pObj = new MantisItemAttachmentAttrib();

            return pObj;
        }
    }

    /**
     * The ITypeable constructor is not registered in createConstructorData, and it sets none of
     * the defaults, so the strings stay null and the status code is 0 rather than 1.
     */
    public MantisItemAttachment(ITypeable pObj)
    {
        super(pObj);
        }
}

/*
 * Models a request item that adds a file. It holds the file's length, CRC, timestamp, delta
 * length, uploaded file name and an uploaded flag, each behind a get_/set_ pair. The nested
 * VaultRequestAddFileAttrib class records the same accessors, one constructor, six properties, six
 * fields and the type as metadata, using CLR type names such as System.Int64. _GetType connects
 * the two: it returns the shared _INSTANCE of that metadata only for an exact VaultRequestAddFile.
 * FileDeltaLength, UploadedFilename and FileUploaded are tied to propAttr_1, propAttr_2 and
 * propAttr_3, which supply an XmlIgnoreAttribute on request.
 */
package BrataZa;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class VaultRequestAddFile extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 0xcaffee; // = (long)13303790;
    public static final long versionSignature = 0x50d1aca1; // = (long)1355918497;
    
    /**
     * Filled lazily by _GetType with the Class loaded for this exact type name. It is static, so
     * one lookup serves every instance.
     */
    private static Class thisClass;

    protected long _nFileLength;
    /**
     * Declared as int but recorded as System.UInt32 in the metadata, so all 32 bits count as
     * unsigned there. The default -1 has every bit set and reads as 4294967295.
     */
    protected int _nFileCRC;
    /**
     * Not assigned by either constructor, so it stays null until set_TimeStamp is called.
     */
    protected VaultDateTime _tsTimeStamp;
    protected long _nFileDeltaLength;
    protected String _strUploadedFilename;
    protected boolean _bFileUploaded;
    
    /**
     * Sets the starting values for a new add-file request. The CRC default of -1 differs from the
     * Java default of 0.
     */
    public VaultRequestAddFile()
    {
        _nFileLength = 0L;
        _nFileCRC = -1;
        _nFileDeltaLength = 0L;
        _strUploadedFilename = null;
        _bFileUploaded = false;
        // message type: add file
        _mtType = 3;
    }

    public long get_FileLength()
    {
        return _nFileLength;
    }

    public void set_FileLength(long value)
    {
        _nFileLength = value;
    }

    public int get_FileCRC()
    {
        return _nFileCRC;
    }

    public void set_FileCRC(int value)
    {
        _nFileCRC = value;
    }

    public VaultDateTime get_TimeStamp()
    {
        return _tsTimeStamp;
    }

    public void set_TimeStamp(VaultDateTime value)
    {
        _tsTimeStamp = value;
    }

    public long get_FileDeltaLength()
    {
        return _nFileDeltaLength;
    }

    public void set_FileDeltaLength(long value)
    {
        _nFileDeltaLength = value;
    }

    public java.lang.String get_UploadedFilename()
    {
        return _strUploadedFilename;
    }

    public void set_UploadedFilename(java.lang.String value)
    {
        _strUploadedFilename = value;
    }

    public boolean get_FileUploaded()
    {
        return _bFileUploaded;
    }

    public void set_FileUploaded(boolean value)
    {
        _bFileUploaded = value;
    }
    /**
     * Returns the metadata only when the runtime class is exactly VaultRequestAddFile. A subclass
     * instance gets null, because its getClass() is a different Class object from the one looked
     * up here. The first call throws ClassNotFoundException if the name cannot be loaded.
     */
    public Type _GetType() throws ClassNotFoundException {
    	if (thisClass == null) {
    		thisClass = Class.forName("BrataZa.VaultRequestAddFile");
    	}
    	
    	Boolean result = ((Object) thisClass == (Object) (this.getClass()));
    	
    	return result ?  VaultRequestAddFileAttrib._INSTANCE : null;
    }

    /**
     * Passes creator to VaultRequestItem and runs none of the no-argument body, so the fields keep
     * their Java defaults. Here _nFileCRC is 0 rather than -1, and this constructor does not
     * assign _mtType.
     */
    public VaultRequestAddFile(ITypeable creator) { super(creator); }

    /**
     * Builds the metadata for VaultRequestAddFile through the inherited TypeInfo add calls. Each
     * create*Data method fills one kind of entry: methods, constructor, properties, events, fields
     * or the type itself.
     */
    public static class VaultRequestAddFileAttrib extends clr.compiler.TypeInfo implements Cloneable {
        public static final long serialVersionUID = 0xcaffee;
        public static final long versionSignature = 0x50d1aca1;
        
        /**
         * Created once when the nested class is initialised, and handed out by _GetType to every
         * exact instance.
         */
        public static final VaultRequestAddFileAttrib _INSTANCE = createAttrib();

        public VaultRequestAddFileAttrib() {}

        public void createMethodData() {
            java.lang.Object customAttribValue = null;
            ParameterInfo[] pars;
            // 2182 = public, hide-by-sig, special name
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Int64",0,0);
            addMethodData("get_FileLength",customAttribValue,2182,0,null, null,pars);
            
            // Setter entries use a two-slot array. Slot 1 holds the parameter named value at
            // position 1, and slot 0 is left null.
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Int64",1,0);
            addMethodData("set_FileLength",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            // The CRC is described as System.UInt32 here, although the Java accessors take and
            // return int.
            pars[0] = createParameterInfo(null,"System.UInt32",0,0);
            addMethodData("get_FileCRC",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.UInt32",1,0);
            addMethodData("set_FileCRC",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"BrataZa.VaultDateTime",0,0);
            addMethodData("get_TimeStamp",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","BrataZa.VaultDateTime",1,0);
            addMethodData("set_TimeStamp",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Int64",0,0);
            addMethodData("get_FileDeltaLength",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Int64",1,0);
            addMethodData("set_FileDeltaLength",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.String",0,0);
            addMethodData("get_UploadedFilename",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.String",1,0);
            addMethodData("set_UploadedFilename",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[1]; 
            pars[0] = createParameterInfo(null,"System.Boolean",0,0);
            addMethodData("get_FileUploaded",customAttribValue,2182,0,null, null,pars);
            
            pars = new ParameterInfo[2]; 
            pars[1] = createParameterInfo("value","System.Boolean",1,0);
            addMethodData("set_FileUploaded",customAttribValue,2182,0,null, null,pars);
            
        }       
        
        public void createConstructorData() {
            ParameterInfo[] pars;
            
    		// The single slot is never filled before the array goes to addConstructorData.
    		pars = new ParameterInfo[1];
            // 6278 = public, hide-by-sig, special name, runtime special name
            addConstructorData(".ctor", 6278, 0, null, null, pars);
    	}

        public void createPropertyData() {
        	
        	java.lang.Object customAttribValue = null;
            // The getter and setter names passed here are the same strings registered in
            // createMethodData and used by the Java accessors above.
            addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", null,customAttribValue);
            addPropertyData("FileCRC", "System.UInt32", 0, "get_FileCRC", "set_FileCRC", null,customAttribValue);
            addPropertyData("TimeStamp", "BrataZa.VaultDateTime", 0, "get_TimeStamp", "set_TimeStamp", null,customAttribValue);
            // The last argument is either null or the name of a propAttr method in this class.
            // This property uses propAttr_1, the next two use propAttr_2 and propAttr_3, and the
            // first three pass null.
            addPropertyData("FileDeltaLength", "System.Int64", 0, "get_FileDeltaLength", "set_FileDeltaLength", null,"propAttr_1");
            addPropertyData("UploadedFilename", "System.String", 0, "get_UploadedFilename", "set_UploadedFilename", null,"propAttr_2");
            addPropertyData("FileUploaded", "System.Boolean", 0, "get_FileUploaded", "set_FileUploaded", null,"propAttr_3");
        }

        /**
         * This type declares no events, so nothing is added.
         */
        public void createEventData() {
        }

        public void createFieldData()
        {
	        // Adds one entry per Java field, in declaration order, with the same CLR type names
	        // used for the matching properties.
	        addFieldData("_nFileLength", "System.Int64", 4, null);
	        addFieldData("_nFileCRC", "System.UInt32", 4, null);
	        addFieldData("_tsTimeStamp", "BrataZa.VaultDateTime", 4, null);
	        addFieldData("_nFileDeltaLength", "System.Int64", 4, null);
	        addFieldData("_strUploadedFilename", "System.String", 4, null);
	        addFieldData("_bFileUploaded", "System.Boolean", 4, null);
	        
        }
        
        
        public void createTypeData() {
            // 1056769 = public, serializable, before-field-init class
            addTypeData("BrataZa.VaultRequestAddFile", "BrataZa", 1056769,null);
        }
        
        /**
         * Returns a new XmlIgnoreAttribute on every call, so propAttr_1 never hands out a shared
         * attribute object.
         */
        public static XmlIgnoreAttribute createFileDeltaLengthIgnoreAttribute() { return new XmlIgnoreAttribute(); }
        /**
         * Stays null until the first propAttr_1 call resolves it; later calls reuse it.
         */
        private static Type fileDeltaLengthIgnoreType = null;
        /**
         * Returns the custom attributes for FileDeltaLength. If the queried type accepts
         * XmlIgnoreAttribute, slot 0 gets a new attribute. When isDefined is true it gets
         * boxed true instead. Otherwise the one-element array comes back holding null.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException { 
            Object customAttribValue = null;
            Object[] customAttribs = new Object[1];
        	if (fileDeltaLengthIgnoreType == null) {
         		  // Maps the CLR name to a Java class name through TypeUtils and loads that class.
         		  // If the class is missing, ClassNotFoundException leaves the method before any
         		  // array is returned.
         		  fileDeltaLengthIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         	} 
         	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(fileDeltaLengthIgnoreType))) {
         		if (!isDefined) { customAttribs[0] =  createFileDeltaLengthIgnoreAttribute(); }
                else if (attribType != null) customAttribs[0] =  Boxer.Box(true);
         	}

            // The array always has exactly one element, so callers see length 1 whether or not the
            // type matched.
            return customAttribs; 
        }
        
        public static XmlIgnoreAttribute createUploadedFilenameIgnoreAttribute() { return new XmlIgnoreAttribute(); }
        private static Type uploadedFilenameIgnoreType = null;
        /**
         * Follows the same steps as propAttr_1 for UploadedFilename, with its own cached type
         * field and attribute factory.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException { 
            Object customAttribValue = null;
            Object[] customAttribs = new Object[1];
        	if (uploadedFilenameIgnoreType == null) {
        		uploadedFilenameIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         	} 
         	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(uploadedFilenameIgnoreType))) {
         		if (!isDefined) { customAttribs[0] =  createUploadedFilenameIgnoreAttribute(); }
                else if (attribType != null) customAttribs[0] =  Boxer.Box(true);
         	}

            return customAttribs; 
        }
        
        public static XmlIgnoreAttribute createFileUploadedIgnoreAttribute() { return new XmlIgnoreAttribute(); }
        private static Type fileUploadedIgnoreType = null;
        /**
         * Follows the same steps as propAttr_1 for FileUploaded, with its own cached type field
         * and attribute factory.
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException { 
            Object customAttribValue = null;
            Object[] customAttribs = new Object[1];
        	if (fileUploadedIgnoreType == null) {
        		fileUploadedIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
         	} 
         	if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(fileUploadedIgnoreType))) {
         		if (!isDefined) { customAttribs[0] =  createFileUploadedIgnoreAttribute(); }
                else if (attribType != null) customAttribs[0] =  Boxer.Box(true);
         	}

            return customAttribs; 
        }
        
    	public VaultRequestAddFileAttrib(ITypeable creator) { super(creator); }
        
    	/**
    	 * The factory that _INSTANCE is initialised from.
    	 */
    	public static VaultRequestAddFileAttrib createAttrib() { return new VaultRequestAddFileAttrib(); }
    }
}

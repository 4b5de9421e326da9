/*
 * Holds file details on top of VaultResponseItem: a token string, three lengths, a CRC, two dates,
 * three object identifiers and an EOL value, each behind a get_/set_ pair that stores whatever it
 * is given. The no-argument and status constructors fill identical defaults, while the ITypeable
 * constructor assigns none of these fields. The nested VaultResponseGetFileAttrib describes all
 * eleven fields, their properties and accessor pairs by name and type string. _GetType returns it
 * only for instances whose class is exactly this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseGetFile extends VaultResponseItem
    implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Defaults: all three lengths 0, CRC and the three object identifiers -1, EOL 2, and both
     * dates left null, so get_ModifiedDate and get_TxDate return null until set.
     */
    public VaultResponseGetFile()
    {
        super();
        new Guid();
        _nFileLength = 0L;
        _nFileDeltaLength = 0L;
        _nDeltaFileInfoIDLength = 0L;
        // _nFileCRC is a Java int but is described as System.UInt32 in the metadata, so -1 here
        // has all 32 bits set, which an unsigned reader sees as 4294967295; any CRC above
        // 2147483647 likewise reads back negative from get_FileCRC.
        _nFileCRC = -1;
        _nObjVerID = -1L;
        _nObjID = -1L;
        _nObjVersion = -1L;
        _nEOL = 2;
        // Each new instance gets a token from Guid.NewGuid() converted with toString(), which
        // set_FileToken can replace.
        _strFileToken = Guid.NewGuid().toString();
    }

    /**
     * Same defaults as the no-argument constructor, with only the status passed to the parent; the
     * two default lists are separate copies, so a change to one is not seen in the other.
     */
    public VaultResponseGetFile(int nStatus)
    {
        super(nStatus);
        new Guid();
        _nFileLength = 0L;
        _nFileDeltaLength = 0L;
        _nDeltaFileInfoIDLength = 0L;
        _nFileCRC = -1;
        _nObjVerID = -1L;
        _nObjID = -1L;
        _nObjVersion = -1L;
        _nEOL = 2;
        _strFileToken = Guid.NewGuid().toString();
    }
    
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * The token is returned as stored; set_FileToken accepts null or any string without checks.
     */
    public String get_FileToken()
    {
        return _strFileToken;
    }
    public void set_FileToken(String strFileToken)
    {
        _strFileToken = strFileToken;
    }
    
    public long get_FileLength()
    {
        return _nFileLength;
    }
    public void set_FileLength(long nFileLength)
    {
        _nFileLength = nFileLength;
    }
    
    public int get_FileCRC()
    {
        return _nFileCRC;
    }
    public void set_FileCRC(int nFileCRC)
    {
        _nFileCRC = nFileCRC;
    }
    
    /**
     * Getter and setter pass the same VaultDateTime reference with no copy, so a change made
     * through one holder's object is visible to every other holder.
     */
    public VaultDateTime get_ModifiedDate()
    {
        return _dtModifiedDate;
    }
    public void set_ModifiedDate(VaultDateTime vdtModified)
    {
        _dtModifiedDate = vdtModified;
    }
    
    public VaultDateTime get_TxDate()
    {
        return _dtTxDate;
    }
    public void set_TxDate(VaultDateTime vdtTxDate)
    {
        _dtTxDate = vdtTxDate;
    }
    
    /**
     * The three object identifiers start at -1 and are plain stored values; nothing here ties
     * ObjVerID, ID and Version together.
     */
    public long get_ObjVerID()
    {
        return _nObjVerID;
    }
    public void set_ObjVerID(long nObjVerID)
    {
        _nObjVerID = nObjVerID;
    }
    
    public long get_ID()
    {
        return _nObjID;
    }
    public void set_ID(long nObjID)
    {
        _nObjID = nObjID;
    }
    
    public long get_Version()
    {
        return _nObjVersion;
    }
    public void set_Version(long nObjVersion)
    {
        _nObjVersion = nObjVersion;
    }
    
    /**
     * Returns whatever int was stored, 2 by default from either value-setting constructor; no
     * range is enforced.
     */
    public int get_EOL()
    {
        return _nEOL;
    }
    public void set_EOL(int nEOL)
    {
        _nEOL = nEOL;
    }
    
    /**
     * The delta lengths are stored independently of get_FileLength; nothing here checks that one
     * is smaller than the other.
     */
    public long get_FileDeltaLength()
    {
        return _nFileDeltaLength;
    }
    public void set_FileDeltaLength(long nFileDeltaLength)
    {
        _nFileDeltaLength = nFileDeltaLength;
    }
    
    public long get_DeltaFileInfoIDLength()
    {
        return _nDeltaFileInfoIDLength;
    }
    public void set_DeltaFileInfoIDLength(long nDeltaFileInfoIDLength)
    {
        _nDeltaFileInfoIDLength = nDeltaFileInfoIDLength;
    }
    
    /**
     * Looks the class up by string once and caches it; a ClassNotFoundException surfaces here if
     * the string stops naming a real class.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseGetFile");
        // type info is only reported for this exact class, not for subclasses
        return thisClass != getClass() ? null : VaultResponseGetFileAttrib._INSTANCE;
    }
    /**
     * This constructor assigns none of this class's fields, unlike the other two, so the -1
     * identifiers, the EOL of 2 and the token are not set here.
     */
    public VaultResponseGetFile(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    /**
     * Protected, so subclasses and other classes in BrataZa can read and write these directly
     * without the accessors.
     */
    protected String _strFileToken;
    protected long _nFileLength;
    protected long _nFileDeltaLength;
    protected long _nDeltaFileInfoIDLength;
    protected int _nFileCRC;
    protected VaultDateTime _dtModifiedDate;
    protected VaultDateTime _dtTxDate;
    protected long _nObjVerID;
    protected long _nObjID;
    protected long _nObjVersion;
    protected int _nEOL;

    /**
     * Metadata counterpart of the outer class: the names, type strings and accessor names here are
     * matched to the Java members only by hand, so any rename or type change in the outer class
     * needs the same edit in the property, method and field lists.
     */
    public static class VaultResponseGetFileAttrib extends TypeInfo implements Cloneable
    {
        public VaultResponseGetFileAttrib() {}
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once, when the nested class initialises, through the static factory.
         */
        public static final VaultResponseGetFileAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public void createTypeData()
        {
            // add the new type
            addTypeData("BrataZa.VaultResponseGetFile", "BrataZa", 1056769, null);
        }
        
        public void createEventData()
        {
        }
        
        public void createPropertyData()
        {
            Object pReturnType = null;
            // create all the properties for this type
            
            addPropertyData("FileToken", "System.String", 0, "get_FileToken", "set_FileToken", pReturnType, null);
            addPropertyData("FileLength", "System.Int64", 0, "get_FileLength", "set_FileLength", pReturnType, null);
            // Declared unsigned here while the Java field is a signed int; the same UInt32 string
            // appears in the method and field entries.
            addPropertyData("FileCRC", "System.UInt32", 0, "get_FileCRC", "set_FileCRC", pReturnType, null);
            addPropertyData("ModifiedDate", "BrataZa.VaultDateTime", 0, "get_ModifiedDate", "set_ModifiedDate", pReturnType, null);
            addPropertyData("TxDate", "BrataZa.VaultDateTime", 0, "get_TxDate", "set_TxDate", pReturnType, null);
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", pReturnType, null); 
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", pReturnType, null); 
            addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", pReturnType, null); 
            addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", pReturnType, null); 
            addPropertyData("FileDeltaLength", "System.Int64", 0, "get_FileDeltaLength", "set_FileDeltaLength", pReturnType, null); 
            addPropertyData("DeltaFileInfoIDLength", "System.Int64", 0, "get_DeltaFileInfoIDLength", "set_DeltaFileInfoIDLength", pReturnType, null);
        
        }
        
        public void createMethodData()
        {
            // pMethodBinding and pReturnType stay null for every entry. Every getter entry puts
            // its return type at slot 0 with position 0, and every setter entry leaves slot 0 null
            // and puts its single argument, named value, at slot 1.
            Object pMethodBinding = null;
            Object pReturnType = null;
            // create all the methods for this type
            addMethodData("get_FileToken", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.String", 0, 0)
            	});
            addMethodData("set_FileToken", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.String", 1, 0)
            	});
            addMethodData("get_FileLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_FileLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
            addMethodData("get_FileCRC", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.UInt32", 0, 0)
            	});
            addMethodData("set_FileCRC", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.UInt32", 1, 0)
            	});
            addMethodData("get_ModifiedDate", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0)
            	});
            addMethodData("set_ModifiedDate", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0)
            	});
            addMethodData("get_TxDate", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0)
            	});
            addMethodData("set_TxDate", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0)
            	});
            addMethodData("get_ObjVerID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_ObjVerID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
            addMethodData("get_ID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_ID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
            addMethodData("get_Version", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_Version", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
            addMethodData("get_EOL", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int32", 0, 0)
            	});
            addMethodData("set_EOL", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int32", 1, 0)
            	});
            addMethodData("get_FileDeltaLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_FileDeltaLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
            addMethodData("get_DeltaFileInfoIDLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_DeltaFileInfoIDLength", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
        }
        
        public void createFieldData()
        {
            // create all the Fields for this type
            
            addFieldData("_strFileToken", "System.String", 4, null);
            addFieldData("_nFileLength", "System.Int64", 4, null);
            addFieldData("_nFileDeltaLength", "System.Int64", 4, null);
            addFieldData("_nDeltaFileInfoIDLength", "System.Int64", 4, null);
            // UInt32 again, matching the property and accessor entries for the CRC.
            addFieldData("_nFileCRC", "System.UInt32", 4, null);
            addFieldData("_dtModifiedDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_dtTxDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_nObjVerID", "System.Int64", 4, null);
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_nObjVersion", "System.Int64", 4, null);
            // Fields are registered in the same order as their declarations in the outer class.
            addFieldData("_nEOL", "System.Int32", 4, null);
        }
        
        public void createConstructorData()
        {
            Object pMethodBinding = null;
            Object pReturnType = null;
            // create all the Constructors for this type
            
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[1]);
            // Mirrors the two Java constructors that set defaults: a one-slot null array for the
            // no-argument form, then nStatus at slot 1 with position 1.
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[]
            		{
            	        null, 
            	        createParameterInfo("nStatus", "System.Int32", 1, 0)
            	});
        }
        
        public static VaultResponseGetFileAttrib __CreateClass__0x00000000()
        {
            return new VaultResponseGetFileAttrib();
        }
        public VaultResponseGetFileAttrib(ITypeable iTypeable) { super(iTypeable); }
    }
}

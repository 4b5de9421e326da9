/*
 * Holds the file name, description and date of one backup as a serializable value object. Each of
 * its three properties is a plain get_/set_ pair over a protected field, with no validation, so
 * null is accepted and returned as given. VaultBackupAttrib mirrors this layout: it registers each
 * accessor as a method, pairs the accessors into the FileName, Description and BackupDate
 * properties, and lists the backing fields. _GetType returns that metadata only when the object's
 * class is exactly VaultBackup.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
///   Container for backup information.
/// </summary>
public class VaultBackup extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Backs FileName; it is protected, so subclasses can use it directly without the accessors.
     */
    protected String _strBackupFileName;

    /**
     * Backs Description and stays null until set_Description is called.
     */
    protected String _strDescription;

    /**
     * Backs BackupDate; despite its prefix it holds a VaultDateTime, not a String.
     */
    protected VaultDateTime _strDate;

    public String get_FileName() 
    {
        // Returns the stored reference, or null if set_FileName was never called.
        return this._strBackupFileName;
    }

    public void set_FileName(String value) 
    {
        this._strBackupFileName = value;
    }

    public String get_Description() 
    {
        return this._strDescription;
    }

    public void set_Description(String value) 
    {
        this._strDescription = value;
    }

    public VaultDateTime get_BackupDate() 
    {
        return this._strDate;
    }

    /**
     * Stores the given reference with no copy and no null check.
     */
    public void set_BackupDate(VaultDateTime value) 
    {
        this._strDate = value;
    }
    private static Class thisClass;

    public Type  _GetType() throws ClassNotFoundException
    {
        if ((BrataZa.VaultBackup.thisClass == null))
        {
            thisClass = Class.forName( "BrataZa.VaultBackup" );
        }
        // Exact class match only, so subclass instances get null.
        return (((BrataZa.VaultBackup.thisClass != this.getClass()) ?0:1) != 0) ? VaultBackupAttrib._INSTANCE : null;
    }

    public VaultBackup()
    {
    }

    public VaultBackup(ITypeable typeable) {
        super(typeable);
    }
    
    public static class VaultBackupAttrib extends TypeInfo implements Cloneable
    {

    	public static final long serialVersionUID = 13303790;

    	public static final long versionSignature = 1355918497;

        public static final VaultBackupAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultBackupAttrib() {
        }

        public void createMethodData() {
        	ParameterInfo[] params = null;
        	params = new ParameterInfo[1];
        		// Getters use a one-slot array whose slot 0 names the return type; setters use two
        		// slots, with slot 0 null for the void return and value in slot 1.
        		params[0] = createParameterInfo(null, "System.String", 0, 0);
        	addMethodData("get_FileName", null, 2182, 0, null, null, params);
        	params = new ParameterInfo[2];
        		params[1] = createParameterInfo("value", "System.String", 1, 0);
        	addMethodData("set_FileName", null, 2182, 0, null, null, params);
        	params = new ParameterInfo[1];
        		params[0] = createParameterInfo(null, "System.String", 0, 0);
        	addMethodData("get_Description", null, 2182, 0, null, null, params);
        	params = new ParameterInfo[2];
        		params[1] = createParameterInfo("value", "System.String", 1, 0);
        	addMethodData("set_Description", null, 2182, 0, null, null, params);
        	params = new ParameterInfo[1];
        		params[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
        	addMethodData("get_BackupDate", null, 2182, 0, null, null, params);
        	params = new ParameterInfo[2];
        		params[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
        	addMethodData("set_BackupDate", null, 2182, 0, null, null, params);
        }
        public void createConstructorData() {
        	addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        public void createPropertyData() {
        	// Each property entry names its getter and setter as registered in createMethodData,
        	// so renaming an accessor means updating both places.
        	addPropertyData("FileName", "System.String", 0, "get_FileName", "set_FileName", null, null);
        	addPropertyData("Description", "System.String", 0, "get_Description", "set_Description", null, null);
        	addPropertyData("BackupDate", "BrataZa.VaultDateTime", 0, "get_BackupDate", "set_BackupDate", null, null);
        }
        public void createEventData() {
        }
        public void createFieldData() {
        	// Lists the three protected backing fields with the same type names as their
        	// properties.
        	addFieldData("_strBackupFileName", "System.String", 4, null);
        	addFieldData("_strDescription", "System.String", 4, null);
        	addFieldData("_strDate", "BrataZa.VaultDateTime", 4, null);
        }
        public void createTypeData() {
        	addTypeData("BrataZa.VaultBackup", "BrataZa", 1056769, null);
        }

        public VaultBackupAttrib(ITypeable typeable) {
            super(typeable);
        }
        public static VaultBackupAttrib __CreateClass__0x00000000() {
            return new VaultBackupAttrib();
        }
    }
}

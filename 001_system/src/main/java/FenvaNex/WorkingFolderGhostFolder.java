/*
 * Describes a folder by its repository path, local directory, parent folder name, own name and
 * last-update time, each exposed through a get_/set_ accessor pair. The constructors first give
 * every field a default (empty strings, a null directory, the VaultDateTime minimum) and then
 * overwrite only the fields passed as arguments, so any field not passed keeps its default.
 * Nothing here checks the values or links them to one another. The repository path is the key that
 * WorkingFolderGhostFolderColl compares when it finds or removes folders. The nested Attrib class
 * records the constructors, private fields, properties and accessor methods for the TypeInfo
 * runtime, and _GetType returns its shared instance.
 */
package FenvaNex;

import BrataZa.VaultDateTime;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.IO.DirectoryInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderGhostFolder extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Accessor for the Last Update Time
     */
    private VaultDateTime _lastUpVaultDateTime ;
    /**
     * Returns whatever was stored last. For instances built by the ordinary constructors this
     * starts at VaultDateTime.get_MinValue(), and the setter stores null without a check.
     */
    public VaultDateTime get_LastUpateTime() 
    {
         return _lastUpVaultDateTime;
    }
    public void set_LastUpateTime( VaultDateTime value )
    {
        _lastUpVaultDateTime = value;
    }  
    
    /**
     * Accessor for the parent folder name
     */
    private String _strParent;
    public String get_Parent() 
    { 
        return _strParent;
    }
    /**
     * Stores the value as given; of the constructors, only the three-argument one sets Parent.
     */
    public void set_Parent(String value)
    {
        _strParent = value;
    }
    
    /**
     * Accessor for the repository path of this folder
     */
    private String _strRepPath;
    /**
     * WorkingFolderGhostFolderColl.Remove and Contains match folders on this value, ignoring case,
     * so changing it on a folder already in such a collection changes which lookups find that
     * folder.
     */
    public String get_RepPath() 
    { 
        return _strRepPath;
    }
    
    public void set_RepPath( String value)
    {
        _strRepPath = value;
    }


    /**
     * Accessor for the Folder name
     */
    private String _strName;
    /**
     * No constructor takes a name, so this returns an empty string until set_Name is called.
     */
    public String get_Name() 
    {
        return _strName;
    }
    public void set_Name( String value )
    {
        _strName = value;
    }
    
    
    
    /**
     * Accessor for the local directory of the folder.
     */
    private DirectoryInfo _dirInfo;
    /**
     * May be null: the no-argument constructor leaves it null, and the other constructors store
     * whatever directory is passed, null included.
     */
    public DirectoryInfo get_DirectoryInformation()
    {
        return _dirInfo;
    }
    public void set_DirectoryInformation( DirectoryInfo value)
    {
        _dirInfo = value;
    }


    /**
     * Gives every field a default so that the getters return empty strings and the minimum time
     * rather than null.
     */
    public WorkingFolderGhostFolder()
    {
        _strRepPath = "";
        _dirInfo = null;
        _strName = "";
        _strParent = "";
        _lastUpVaultDateTime = VaultDateTime.get_MinValue();

    }
    
    /**
     * The defaults are assigned first and then the path and directory overwrite them, so Name and
     * Parent stay empty and the time stays at the minimum; passing null for strRepPath stores null
     * in place of the empty default.
     */
    public WorkingFolderGhostFolder(String strRepPath, DirectoryInfo strDiskPath)
    {
        _strRepPath = "";
        _dirInfo = null;
        _strName = "";
        _strParent = "";
        _lastUpVaultDateTime = VaultDateTime.get_MinValue();

        _strRepPath = strRepPath;
        _dirInfo = strDiskPath;
    }
    
    /**
     * Works like the two-argument form but also stores the parent name; Name is still left empty.
     */
    public WorkingFolderGhostFolder(String strRepPath, DirectoryInfo strDiskPath, String strParent )
    {
        _strRepPath = "";
        _dirInfo = null;
        _strName = "";
        _strParent = "";
        _lastUpVaultDateTime = VaultDateTime.get_MinValue();

        _strRepPath = strRepPath;
        _dirInfo = strDiskPath;
        _strParent = strParent;
    }

    ////////////////////////////////////////////////////////////////
    // Type metadata
    ////////////////////////////////////////////////////////////////

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Looks up and caches this class by name once. An instance of any subclass compares unequal
     * and gets null instead of the metadata object.
     */
    public Type _GetType() throws ClassNotFoundException 
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.WorkingFolderGhostFolder");

        return ((thisClass == this.getClass()) ? WorkingFolderGhostFolderAttrib._INSTANCE : null);
    }
    /**
     * Calls only the base constructor, so unlike the other constructors it leaves every reference
     * field null, the last-update time included.
     */
    public WorkingFolderGhostFolder(ITypeable unused)
    {
        super(unused);
    }


    public static class WorkingFolderGhostFolderAttrib extends TypeInfo implements Cloneable
    {
        public WorkingFolderGhostFolderAttrib()
        {
        }

        public void createConstructorData()
        {
            String s = null;
            ParameterInfo [] pi = null;
            // An array holding only the empty return slot describes the no-argument constructor.
            ParameterInfo [] pi2 = new ParameterInfo[1]; //return parm is parm zero, followed by the parms as listed in order
           
            addConstructorData(".ctor", 0x1886, 0, s, pi, pi2 );

            // Indexes 1 and 2 follow the constructor's argument order, and the parameter types are
            // recorded by their system type names.
            ParameterInfo [] pi3 = new ParameterInfo[3]; 
            pi3[1] = TypeInfo.createParameterInfo("strRepPath", "System.String", 1, 0 );
            pi3[2] = TypeInfo.createParameterInfo("strDiskPath", "System.IO.DirectoryInfo", 2, 0 );
            addConstructorData(".ctor", 0x1886, 0, s, pi, pi3 );

            ParameterInfo [] pi4 = new ParameterInfo[4]; 
            pi4[1] = TypeInfo.createParameterInfo("strRepPath", "System.String", 1, 0 );
            pi4[2] = TypeInfo.createParameterInfo("strDiskPath", "System.IO.DirectoryInfo", 2, 0 );
            pi4[3] = TypeInfo.createParameterInfo("strParent", "System.String", 3, 0 );
            addConstructorData(".ctor", 0x1886, 0, s, pi, pi4 );
        }

        public void createFieldData()
        {
            // Records the private backing fields under their Java names, not under the property
            // names registered below.
            addFieldData("_strRepPath", "System.String", 1,null);
            addFieldData("_dirInfo", "System.IO.DirectoryInfo", 1,null);
            addFieldData("_strName", "System.String", 1, null);
            addFieldData("_strParent", "System.String", 1, null);
            addFieldData("_lastUpVaultDateTime", "BrataZa.VaultDateTime", 1, null);
        }

        public void createPropertyData()
        {

            // Each entry names a property and the get_/set_ methods declared above that back it.
            // The spelling LastUpateTime matches the accessor names, so these strings must be kept
            // in step with the methods if either is renamed.
            addPropertyData("LastUpateTime", "BrataZa.VaultDateTime", 0, "get_LastUpateTime", "set_LastUpateTime", null, null);
            addPropertyData("Parent", "System.String", 0, "get_Parent", "set_Parent", null, null);
            addPropertyData("RepPath", "System.String", 0, "get_RepPath", "set_RepPath", null, null);
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            addPropertyData("DirectoryInformation", "System.IO.DirectoryInfo", 0, "get_DirectoryInformation","set_DirectoryInformation", null, null);
        }

        public void createEventData()   {   }

        public static WorkingFolderGhostFolderAttrib createClass()
        {
            return new WorkingFolderGhostFolderAttrib();
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderGhostFolder",
                        "FenvaNex",
                        0x102001,
                        null);
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Created once when the nested class loads and shared by every instance through _GetType.
         */
        public static final WorkingFolderGhostFolderAttrib _INSTANCE = createClass();

        public void createMethodData()
        {
            String s = null;
            ParameterInfo [] pi = null;
            Type pt = null;

            // Getters fill only slot 0, with the return type and no name. Setters leave slot 0
            // null and describe their single value argument in slot 1.
            ParameterInfo [] pi2 = new ParameterInfo[1]; //return parm is parm zero
            pi2[0] = TypeInfo.createParameterInfo(s, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_LastUpateTime", s, 0x0886, 0, pi, pt, pi2 );

            ParameterInfo [] pi3 = new ParameterInfo[2]; //return parm is parm zero
            pi3[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_LastUpateTime", s, 0x0886, 0, pi, pt, pi3 );

            ParameterInfo [] pi4 = new ParameterInfo[1]; //return parm is parm zero
            pi4[0] = TypeInfo.createParameterInfo(s, "System.String", 0, 0);
            addMethodData("get_Parent", s, 0x0886, 0, pi, pt, pi4 );

            ParameterInfo [] pi5 = new ParameterInfo[2]; //return parm is parm zero
            pi5[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Parent", s, 0x0886, 0, pi, pt, pi5 );

            ParameterInfo [] pi6 = new ParameterInfo[1]; //return parm is parm zero
            pi6[0] = TypeInfo.createParameterInfo(s, "System.String", 0, 0);
            addMethodData("get_RepPath", s, 0x0886, 0, pi, pt, pi6 );

            ParameterInfo [] pi7 = new ParameterInfo[2]; //return parm is parm zero
            pi7[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_RepPath", s, 0x0886, 0, pi, pt, pi7 );

            ParameterInfo [] pi8 = new ParameterInfo[1]; //return parm is parm zero
            pi8[0] = TypeInfo.createParameterInfo(s, "System.String", 0, 0);
            addMethodData("get_Name", s, 0x0886, 0, pi, pt, pi8 );

            ParameterInfo [] pi9 = new ParameterInfo[2]; //return parm is parm zero
            pi9[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", s, 0x0886, 0, pi, pt, pi9 );

            ParameterInfo [] pi10 = new ParameterInfo[1]; //return parm is parm zero
            pi10[0] = TypeInfo.createParameterInfo(s, "System.IO.DirectoryInfo", 0, 0);
            addMethodData("get_DirectoryInformation", s, 0x0886, 0, pi, pt, pi10 );

            ParameterInfo [] pi11 = new ParameterInfo[2]; //return parm is parm zero
            pi11[1] = TypeInfo.createParameterInfo("value", "System.IO.DirectoryInfo", 1, 0);
            addMethodData("set_DirectoryInformation", s, 0x0886, 0, pi, pt, pi11 );

         }

        public WorkingFolderGhostFolderAttrib(ITypeable unused)
        {
            super(unused);
        }

    }

   ///////////  end type metadata


}
//  (class) WorkingFolderGhostFolder

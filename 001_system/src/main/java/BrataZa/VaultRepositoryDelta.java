/*
 * Holds two long revision numbers labelled base and target, two names labelled the same way, a
 * root VaultFolderDelta, and an array of longs called Shares. Each value is reached through its
 * own get_ and set_ pair, which store and return exactly what is passed, without checks or copies.
 * A nested descriptor registers all twelve accessors, groups them into six properties, and lists
 * the six backing fields and the type, so the runtime's reflection layer can find each one by
 * name. _GetType returns that descriptor's shared instance only when the runtime class is exactly
 * this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRepositoryDelta extends system.Object implements
		Serializable, Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	private static java.lang.Class thisClass;

	/**
	 * Both revision numbers start at 0, and the setters accept any long. Nothing in this class
	 * checks how the target relates to the base.
	 */
	protected long _nBaseRevision;
	public long get_BaseRevision (){return _nBaseRevision;} 
	public void set_BaseRevision (long value) {_nBaseRevision =   value ; } 
	protected long _nTargetRevision;
	public long get_TargetRevision (){return _nTargetRevision;} 
	public void set_TargetRevision (long value) {_nTargetRevision =   value ; } 
	/**
	 * Both names start as null and stay null until set, so a caller reading one earlier gets null.
	 */
	protected String _strBaseName;
	public String get_BaseName (){return _strBaseName;} 
	public void set_BaseName (String value) {_strBaseName =   value ; } 
	protected String _strTargetName;
	public String get_TargetName (){return _strTargetName;} 
	public void set_TargetName (String value) {_strTargetName =   value ; } 
	/**
	 * The setter stores the caller's object itself, so later changes made to that folder delta
	 * show through get_Root.
	 */
	protected VaultFolderDelta _fdRoot;
	public VaultFolderDelta get_Root (){return _fdRoot;} 
	public void set_Root (VaultFolderDelta value) {_fdRoot =   value ; } 
	/**
	 * get_Shares returns the very array that set_Shares stored. A caller that writes into the
	 * returned array changes this object's contents too. The field is null until set, and an empty
	 * array is kept as given.
	 */
	protected long[] _alShares;
	public long[] get_Shares (){return _alShares;} 
	public void set_Shares (long[] value) {_alShares =   value ; } 

	public VaultRepositoryDelta()
	{
	super();
		// Only the shares array is reset explicitly. The other fields keep Java's defaults: 0 for
		// the revisions, and null for the names and the root.
		_alShares = null;

	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		// The class lookup runs once and is kept in the static field shared by all instances, so
		// later calls only compare.
		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultRepositoryDelta");
		if (thisClass == this.getClass())
			return VaultRepositoryDeltaAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultRepositoryDeltaAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	/**
    	 * Created once when the nested class loads, then returned for every matching instance.
    	 */
    	public static final VaultRepositoryDeltaAttrib		_INSTANCE	= __CreateClass__0x00000000();

        //===========================================================
        //  Method
        //===========================================================
        public void createMethodData()
        {
            // Slot 0 is the return value; setters return nothing.
            addMethodData("get_BaseRevision", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.Int64", 0, 0)
                });
            
            // Each property contributes a getter entry with its type at slot 0 and a setter entry
            // with the same type at position 1. The pairs follow the order in which the fields are
            // declared.
            addMethodData("set_BaseRevision", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.Int64", 1, 0)
                });
            
            addMethodData("get_TargetRevision", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.Int64", 0, 0)
                });
            
            addMethodData("set_TargetRevision", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.Int64", 1, 0)
                });
            
            // String members are recorded as System.String, both for the getter's return and for
            // the setter's parameter.
            addMethodData("get_BaseName", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.String", 0, 0)
                });
            
            addMethodData("set_BaseName", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.String", 1, 0)
                });
            
            addMethodData("get_TargetName", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.String", 0, 0)
                });
            
            addMethodData("set_TargetName", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.String", 1, 0)
                });
            
            // Class-typed members are recorded by their full name, here BrataZa.VaultFolderDelta,
            // using the same package and class as the Java field.
            addMethodData("get_Root", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "BrataZa.VaultFolderDelta", 0, 0)
                });
            
            addMethodData("set_Root", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "BrataZa.VaultFolderDelta", 1, 0)
                });
            
            // The long array is recorded as System.Int64[], the long element type followed by
            // brackets. The same form is used for the setter below and for the Shares property and
            // _alShares field.
            addMethodData("get_Shares", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.Int64[]", 0, 0)
                });
            
            addMethodData("set_Shares", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.Int64[]", 1, 0)
                });
        }
        //===========================================================
        //  Constructors
        //===========================================================
        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null,
                new ParameterInfo[]{
                    null
                });
        }
        //===========================================================
        //  Properties
        //===========================================================
        public void createPropertyData()
        {
            // Each property names its getter and setter by string. Renaming an accessor therefore
            // means changing both this entry and the matching entry in createMethodData.
            addPropertyData("BaseRevision", 
                "System.Int64",
                0,
                "get_BaseRevision",
                "set_BaseRevision",
                null,
                null );
            
            addPropertyData("TargetRevision", 
                "System.Int64",
                0,
                "get_TargetRevision",
                "set_TargetRevision",
                null,
                null );
            
            addPropertyData("BaseName", 
                "System.String",
                0,
                "get_BaseName",
                "set_BaseName",
                null,
                null );
            
            addPropertyData("TargetName", 
                "System.String",
                0,
                "get_TargetName",
                "set_TargetName",
                null,
                null );
            
            // The type given for Root must be the same string used for get_Root and set_Root
            // above, or the property and its accessors would describe different types.
            addPropertyData("Root", 
                "BrataZa.VaultFolderDelta",
                0,
                "get_Root",
                "set_Root",
                null,
                null );
            
            addPropertyData("Shares", 
                "System.Int64[]",
                0,
                "get_Shares",
                "set_Shares",
                null,
                null );
        }
        //===========================================================
		// Events
		//===========================================================
		public void createEventData()
		{
			
		}
        //===========================================================
        //  Fields
        //===========================================================
        public void createFieldData()
        {
            // Fields are listed under their Java names, with prefixes such as _n, _str, _fd and
            // _al, rather than under the property names. Their types match those recorded for the
            // accessors.
            addFieldData("_nBaseRevision",  "System.Int64",  4, null);
            addFieldData("_nTargetRevision",  "System.Int64",  4, null);
            addFieldData("_strBaseName",  "System.String",  4, null);
            addFieldData("_strTargetName",  "System.String",  4, null);
            addFieldData("_fdRoot",  "BrataZa.VaultFolderDelta",  4, null);
            addFieldData("_alShares",  "System.Int64[]",  4, null);
        }
        //===========================================================
        //  Types
        //===========================================================
        public void createTypeData()
        {
            // The type name is the same string _GetType passes to Class.forName, and the two must
            // change together.
            addTypeData("BrataZa.VaultRepositoryDelta", "BrataZa", 1056769, null);
        }
        

    	public VaultRepositoryDeltaAttrib() {
    	}

    	public VaultRepositoryDeltaAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultRepositoryDeltaAttrib __CreateClass__0x00000000() {
    		return new VaultRepositoryDeltaAttrib();
    	}
    	
       }

    /**
     * Hands the typeable to system.Object without the no-argument constructor's explicit null for
     * the shares array. Java's default still leaves the array null, as it leaves the other fields
     * at 0 or null.
     */
    public VaultRepositoryDelta(ITypeable typeable) {
		super(typeable);
	}


}

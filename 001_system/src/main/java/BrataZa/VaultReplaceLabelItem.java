/*
 * Extends VaultLabelItem with two long values, a label ID and a new object version ID, each read
 * and written through a get_ and set_ method pair. A nested descriptor registers those four
 * accessors, groups them into the LabelID and NewObjVerID properties, and lists the two backing
 * fields and the type, so the runtime's reflection layer can reach the values by name. _GetType
 * hands out the descriptor's single shared instance, but only when the runtime class is exactly
 * this one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultReplaceLabelItem extends VaultLabelItem implements
		Serializable, Cloneable,ITypeableImplementable {
	public static final long		serialVersionUID		= 13303790;
	public static final long		versionSignature		= 1355918497;
	private static java.lang.Class thisClass;

	/**
	 * Backing value for LabelID. It starts at 0, and the setter accepts any long, including
	 * negative values, with no check.
	 */
	protected long _nLabelID;
	public long get_LabelID (){return _nLabelID;} 
	public void set_LabelID (long value) {_nLabelID =   value ; } 
	/**
	 * Backing value for NewObjVerID. It has the same range and starting value as the label ID and
	 * is independent of it.
	 */
	protected long _nNewObjVerID;
	public long get_NewObjVerID (){return _nNewObjVerID;} 
	public void set_NewObjVerID (long value) {_nNewObjVerID =   value ; } 

	public VaultReplaceLabelItem()
	{
	// VaultLabelItem's constructor runs first, so whatever it sets up is in place before the two
	// IDs are set to 0.
	super();
		_nLabelID = 0;
		_nNewObjVerID = 0;

	 }

	public Type _GetType() throws java.lang.ClassNotFoundException
	{

		if (thisClass == null)
			thisClass  = java.lang.Class.forName("BrataZa.VaultReplaceLabelItem");
		// An exact match is required, so an instance of a subclass of this item gets null unless
		// that subclass overrides _GetType.
		if (thisClass == this.getClass())
			return VaultReplaceLabelItemAttrib._INSTANCE;
		else
			return null;
	}

    public static class VaultReplaceLabelItemAttrib extends TypeInfo implements java.lang.Cloneable
    {
    	public static final long				serialVersionUID		= 13303790;
    	public static final long				versionSignature		= 1355918497;
    	public static final VaultReplaceLabelItemAttrib		_INSTANCE	= __CreateClass__0x00000000();

        //===========================================================
        //  Method
        //===========================================================
        public void createMethodData()
        {
            // Slot 0 is the return value; setters return nothing.
            addMethodData("get_LabelID", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.Int64", 0, 0)
                });
            
            // Every accessor here is recorded as System.Int64, which corresponds to the Java long
            // fields it reads or writes.
            addMethodData("set_LabelID", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.Int64", 1, 0)
                });
            
            addMethodData("get_NewObjVerID", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    createParameterInfo(null, "System.Int64", 0, 0)
                });
            
            addMethodData("set_NewObjVerID", null, 2182, 0, null, null,
                new ParameterInfo[]{
                    null,
                    createParameterInfo("value", "System.Int64", 1, 0)
                });
        }
        //===========================================================
        //  Constructors
        //===========================================================
        public void createConstructorData()
        {
            // Only the no-argument constructor is described. The ITypeable constructor further
            // down has no entry.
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
            // The property is linked to its accessors only by their names. Renaming an accessor
            // therefore means changing both this string and its entry in createMethodData.
            addPropertyData("LabelID", 
                "System.Int64",
                0,
                "get_LabelID",
                "set_LabelID",
                null,
                null );
            
            // NewObjVerID follows the same pattern as LabelID, pairing get_NewObjVerID with
            // set_NewObjVerID by name.
            addPropertyData("NewObjVerID", 
                "System.Int64",
                0,
                "get_NewObjVerID",
                "set_NewObjVerID",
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
            // Fields are recorded under their protected Java names with the _n prefix, not under
            // the property names, and each is typed System.Int64.
            addFieldData("_nLabelID",  "System.Int64",  4, null);
            addFieldData("_nNewObjVerID",  "System.Int64",  4, null);
        }
        //===========================================================
        //  Types
        //===========================================================
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultReplaceLabelItem", "BrataZa", 1056769, null);
        }
        

    	public VaultReplaceLabelItemAttrib() {
    	}

    	public VaultReplaceLabelItemAttrib(ITypeable thisObj) {
    		super(thisObj);
    	}

    	public static VaultReplaceLabelItemAttrib __CreateClass__0x00000000() {
    		return new VaultReplaceLabelItemAttrib();
    	}
    	
       }

    /**
     * Hands the typeable to VaultLabelItem and skips the no-argument constructor's explicit
     * zeroing. The two longs still start at Java's default of 0.
     */
    public VaultReplaceLabelItem(ITypeable typeable) {
		super(typeable);
	}


}

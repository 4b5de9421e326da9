/*
 * Represents an item type as an ItemFieldBase value holding an ID, a label and a status.
 * Constructors fill all three values, only the label, or none. The nested attribute class
 * registers these three constructors for the runtime's reflection layer, and _GetType returns its
 * shared instance for this exact class.
 */
package FenveVio;

import clr.compiler.ITypeableImplementable;

import system.Type;

public final class MantisItemType extends ItemFieldBase implements java.io.Serializable, Cloneable, ITypeableImplementable 
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static java.lang.Class thisClass = null;

    public MantisItemType ()
	{
	    super();
	}
	
    /// <summary>Create a MantisItemType from the supplied ID, label and status.</summary> 
    public MantisItemType (int nID, String strLabel, int status)
	{
	    super();

        // The ID, label and status fields are inherited and are assigned directly after the base
        // constructor has run.
        _nID = nID;
        _strLabel   = strLabel;
        _status    = status;
	}
	
/// <summary>Create a MantisItemType from the supplied label.</summary> 
	public MantisItemType (String strLabel)
	{
	    super();
	
        // Only the label is set here. ID and status keep whatever the base constructor left in
        // them.
        _strLabel = strLabel;
	}

	//  Returns the type info only when called on this exact class.
	public Type _GetType()
	  throws java.lang.ClassNotFoundException
	{ 
        if (thisClass == null)
        {
		    // Resolved by name once and cached for later calls.
		    thisClass = java.lang.Class.forName("FenveVio.MantisItemType");
        }
        return (thisClass == this.getClass()) ? MantisItemType.MantisItemTypeAttrib._INSTANCE : null;
	}
	
	public static class MantisItemTypeAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790;
	    public static final long versionSignature = 1355918497;
	    /**
	     * Built once when the class initializes, whereas get_INSTANCE returns a fresh object on
	     * each call.
	     */
	    public static final MantisItemType.MantisItemTypeAttrib _INSTANCE  = get_INSTANCE();

	    public MantisItemTypeAttrib ()
	    {
	        super();
	    }

	    //  Methods 
	    public void createMethodData()
	    {
	    }

	    //  Constructors 
	    public void createConstructorData()
	    {
	        final java.lang.Class[] types  = null;
	        system.Reflection.ParameterInfo[] params;
	        Object[] attrs;
	        
	        //  Fill constructor data.
	        params = new system.Reflection.ParameterInfo[1];
	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, params);

	        // A constructor's parameter array holds one more slot than it has parameters. Slot 0
	        // stays null, and each parameter sits at the index that is also its position argument,
	        // so this array of 4 describes the three-argument constructor.
	        params = new system.Reflection.ParameterInfo[4];
	        params[1] = createParameterInfo("nID", "System.Int32", 1, 0);
	        params[2] = createParameterInfo("strLabel", "System.String", 2, 0);
	        // The int status parameter is registered under the type name FenveVio.DbStatus rather
	        // than System.Int32.
	        params[3] = createParameterInfo("status", "FenveVio.DbStatus", 3, 0);
	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, params);

	        params = new system.Reflection.ParameterInfo[2];
	        params[1] = createParameterInfo("strLabel", "System.String", 1, 0);
	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, params);
	    }

	    //  Properties 
	    public void createPropertyData()
	    {
	    }

	    //  Events 
	    public void createEventData()
	    {
	    }

	    //  Fields 
	    public void createFieldData()
	    {
	    }

	    //  Type 
	    public void createTypeData()
	    {
	        addTypeData("FenveVio.MantisItemType", "DragnetLib", 1057025, null);
	    }

	    public MantisItemTypeAttrib (clr.compiler.ITypeable _this)
	    {
	        super(_this);
	    }

	    public static MantisItemType.MantisItemTypeAttrib get_INSTANCE()
	    {
	       return new MantisItemType.MantisItemTypeAttrib();
	    } 

	}

	public MantisItemType (clr.compiler.ITypeable _this)
	{
	    super(_this);
	}


}

package FenveVio;

import clr.compiler.ITypeableImplementable;

import system.Type;

/**
 * A sort specification of one column name and a direction. A null column means no column has been
 * chosen yet.
 */
public final class MantisItemQuerySort extends system.Object implements java.io.Serializable, Cloneable, ITypeableImplementable 
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static java.lang.Class thisClass = null;

    //  Fields
    
    // Name of the column to sort by.
	private java.lang.String _strCol;

    // If true, sort by column in ascending order, else descending order.
    private boolean _bSortAscending;

    /// <summary> Create a empty default query item. </summary>
	public MantisItemQuerySort ()
	{
	    super();

        // Every constructor sets the same defaults first, so an argument that is left out falls
        // back to an ascending sort with no column.
        _strCol       = null;
        _bSortAscending   = true;
	}
	
/// <summary> Create a query item using the specified column. </summary>
/// <param name="strCol">Name of table column to sort by.</param>
	public MantisItemQuerySort (java.lang.String strCol)
	{
	    super();

        _strCol       = null;
        _bSortAscending   = true;

        // Stored as given, with no check; a null or empty name is kept as it is.
        _strCol = strCol;
	}
	
/// <summary> Create a query item using the specified column and sort direction. </summary>
/// <param name="strCol">Name of table column to sort by.</param>
/// <param name="bSortAscending">If true, sort by ascending order, else sort by descending order.</param>
	public MantisItemQuerySort (java.lang.String strCol, boolean bSortAscending)
	{
	    super();

        _strCol       = null;
        _bSortAscending   = true;

        _strCol = strCol;
        // Assigned after the defaults, so the caller's direction always replaces the ascending
        // default.
        _bSortAscending = bSortAscending;
	} //...Constructor(strCol, bSortAscending)

/// <summary>Reference to a field to sort by.</summary>
	public java.lang.String get_Column()
	{
        return _strCol;
	}
	/**
	 * Accepts null, which puts the object back in the no-column state of the default constructor.
	 */
	public void set_Column(java.lang.String value)
	{
	   _strCol = value;
	}
	
/// <summary>If true, Column sort direction is ascending, else descending.</summary>
	public boolean get_SortAscending()
	{
        return _bSortAscending;
	}

	public void set_SortAscending(boolean value)
	{
	   _bSortAscending = value;
	}

	//  Returns the type info only when called on this exact class.
	public Type _GetType()
	  throws java.lang.ClassNotFoundException
	{ 
        if (thisClass == null)
        {
		    thisClass = java.lang.Class.forName("FenveVio.MantisItemQuerySort");
        }
        // Returns type info only for this exact class and null for anything derived from it.
        return (thisClass == this.getClass()) ? MantisItemQuerySort.MantisItemQuerySortAttrib._INSTANCE : null;
	}
	
	public static class MantisItemQuerySortAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790;
	    public static final long versionSignature = 1355918497;
	    public static final MantisItemQuerySort.MantisItemQuerySortAttrib _INSTANCE  = get_INSTANCE();

	    public MantisItemQuerySortAttrib ()
	    {
	        super();
	    }

	    //  Methods 
	    public void createMethodData()
	    {
	        final java.lang.Class[] types  = null;
	        system.Reflection.ParameterInfo[] params;
	        Object[] attrs;
	        
	        //  Fill method data.
	 
	        params = new system.Reflection.ParameterInfo[1];
	        // Slot 0 describes the return value, so parameter positions begin at 1 in every list
	        // below.
	        params[0] = createParameterInfo(null, "System.String", 0, 0);

	        this.addMethodData("get_Column", null, 2182, 0, types, attrs = null, params);

	        // A null in slot 0 stands for a void return.
	        this.addMethodData("set_Column", null, 2182, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("value", "System.String", 1, 0)
	            });

	        this.addMethodData("get_SortAscending", null, 2182, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	                createParameterInfo(null, "System.Boolean", 0, 0)
	            });

	        this.addMethodData("set_SortAscending", null, 2182, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("value", "System.Boolean", 1, 0)
	            });
	    }

	    //  Constructors 
	    public void createConstructorData()
	    {
	        final java.lang.Class[] types  = null;
	        system.Reflection.ParameterInfo[] params;
	        Object[] attrs;
	        
	        //  Fill constructor data.
	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null
	            });

	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("strCol", "System.String", 1, 0)
	            });

	        this.addConstructorData(".ctor", 6278, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("strCol", "System.String", 1, 0),
	                createParameterInfo("bSortAscending", "System.Boolean", 2, 0)
	            });
	    }

	    //  Properties 
	    public void createPropertyData()
	    {
	        // Property names map onto the get_ and set_ method pairs above; renaming an accessor
	        // breaks that mapping unless this line is changed to match.
	        addPropertyData("Column", "System.String", 0, "get_Column", "set_Column", null, null);
	        addPropertyData("SortAscending", "System.Boolean", 0, "get_SortAscending", "set_SortAscending", null, null);
	    }

	    //  Events 
	    public void createEventData()
	    {
	    }

	    //  Fields 
	    public void createFieldData()
	    {
	        // The private fields are registered by name, so a rename has to be made here as well.
	        addFieldData("_strCol", "System.String", 1, null);
	        addFieldData("_bSortAscending", "System.Boolean", 1, null);
	    }

	    //  Type 
	    public void createTypeData()
	    {
	        addTypeData("FenveVio.MantisItemQuerySort", "DragnetLib", 1057025, null);
	    }

	    public MantisItemQuerySortAttrib (clr.compiler.ITypeable _this)
	    {
	        super(_this);
	    }

	    public static MantisItemQuerySort.MantisItemQuerySortAttrib get_INSTANCE()
	    {
	       return new MantisItemQuerySort.MantisItemQuerySortAttrib();
	    } 

	}

	public MantisItemQuerySort (clr.compiler.ITypeable _this)
	{
	    super(_this);
	}


}

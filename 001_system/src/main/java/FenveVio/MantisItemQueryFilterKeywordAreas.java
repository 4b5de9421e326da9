/*
 * Defines four byte flags for the areas of an item that a keyword search covers, along with type
 * metadata for the runtime's reflection layer. Each flag is a distinct power of two, so callers
 * combine them with bitwise OR and test them with AND. The nested attribute class registers the
 * constructor and the four flag fields by name and type name, and _GetType hands out its shared
 * instance.
 */
package FenveVio;

import clr.compiler.ITypeableImplementable;

import system.Type;

public final class MantisItemQueryFilterKeywordAreas extends system.Object implements Cloneable, ITypeableImplementable 
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static java.lang.Class thisClass = null;

 /// <summary> Bit values that specify which areas within an item to search for keywords. </summary>
	public static final byte Description = 1;

	/**
	 * Each flag has its own bit, so the mask Description | CommentContent is 1 | 8 = 9, and 9 &
	 * Detail is 0, which means the detail area is left out.
	 */
	public static final byte Detail = 2;

	public static final byte CommentSubject = 4;

	public static final byte CommentContent = 8;

	/**
	 * Private, so the flags are reached through the static constants.
	 */
	private MantisItemQueryFilterKeywordAreas ()
	{
		super();
	}

	//  Returns the type info only when called on this exact class.
	public Type _GetType()
	  throws java.lang.ClassNotFoundException
	{ 
    // The class object is looked up by name once and cached in the static field, and later calls
    // reuse it. Any other runtime class gets null.
    if (thisClass == null)
    {
		    thisClass = java.lang.Class.forName("FenveVio.MantisItemQueryFilterKeywordAreas");
    }
    return (thisClass == this.getClass()) ? MantisItemQueryFilterKeywordAreas.MantisItemQueryFilterKeywordAreasAttrib._INSTANCE : null;
	}
	
	public static class MantisItemQueryFilterKeywordAreasAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790;
	    public static final long versionSignature = 1355918497;
	    /**
	     * Built once when the class initializes. get_INSTANCE makes a new object on every call, so
	     * shared metadata comes from this field.
	     */
	    public static final MantisItemQueryFilterKeywordAreas.MantisItemQueryFilterKeywordAreasAttrib _INSTANCE  = get_INSTANCE();

	    public MantisItemQueryFilterKeywordAreasAttrib ()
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
	        // Slot 0 stays null, and with no further slots the registered constructor takes no
	        // arguments.
	        this.addConstructorData(".ctor", 6273, 0, types, attrs = null, params);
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
	        // Each name, with type name System.Byte, matches one byte constant above, so a renamed
	        // or added flag needs a matching entry here.
	        addFieldData("Description", "System.Byte", 32854, null);
	        addFieldData("Detail", "System.Byte", 32854, null);
	        addFieldData("CommentSubject", "System.Byte", 32854, null);
	        addFieldData("CommentContent", "System.Byte", 32854, null);
	    }

	    //  Type 
	    public void createTypeData()
	    {
	        addTypeData("FenveVio.MantisItemQueryFilterKeywordAreas", "DragnetLib", 1048833, null);
	    }

	    public MantisItemQueryFilterKeywordAreasAttrib (clr.compiler.ITypeable _this)
	    {
	        super(_this);
	    }

	    public static MantisItemQueryFilterKeywordAreas.MantisItemQueryFilterKeywordAreasAttrib get_INSTANCE()
	    {
	       return new MantisItemQueryFilterKeywordAreas.MantisItemQueryFilterKeywordAreasAttrib();
	    } 

	}

	public MantisItemQueryFilterKeywordAreas (clr.compiler.ITypeable _this)
	{
	    super(_this);
	}
	
}

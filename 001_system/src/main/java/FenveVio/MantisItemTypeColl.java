/*
 * Keeps a list of MantisItemType values on top of the runtime's ArrayList, with typed members for
 * adding, removing, indexing and looking up by ID. Add, Remove, RemoveAt and the Item accessors
 * delegate to the base list, so order and indexing follow it. Find walks the list itself through
 * an enumerator. The nested attribute class registers these members, an indexed Item property and
 * a DefaultMember("Item") attribute for the runtime's reflection layer. It maps plain member names
 * onto the Java methods whose names carry a type signature.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeableImplementable;
import clr.runtime.TypeUtils;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Type;

public class MantisItemTypeColl extends ArrayList implements java.io.Serializable, Cloneable, ITypeableImplementable 
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	private static java.lang.Class thisClass = null;

/// <summary>Create a collection of item types.</summary> 
    public MantisItemTypeColl ()
	{
	    super();
	}

    /// <summary>Add the specified item type to this collection.</summary> 
	public int Add(MantisItemType m)
	{
		// Returns the index that the base list reports for the new element. Nothing checks for
		// duplicates, so the same item can be added twice.
		return super.Add(m);
	}

    /// <summary>Search this collection for a MantisItemType with the specified ID.</summary>
	public MantisItemType Find(int id)
	{
		// Scans from the start and returns the first element whose ID equals id, so with duplicate
		// IDs the earliest one wins. An empty list or no match gives null. Each element is cast
		// and its ID read, so elements must be non-null MantisItemType values.
		MantisItemType m = null;
				
		IEnumerator enumer = this.GetEnumerator();
		try
		{
			while (enumer.MoveNext())
			{
				m = (MantisItemType)enumer.get_Current();
				if (m.get_ID() == id)
					return m;
			}
		}
		finally
		{
			// Runs on both the early return and the fall-through, and disposes the enumerator only
			// when it implements IDisposable.
			IDisposable disposable = !(enumer instanceof IDisposable) ? null : ((IDisposable)enumer);
			if (disposable != null)
				disposable.Dispose();
		}

	    return null;
	}
	
	public void Remove(MantisItemType m)
	{
		super.Remove(m);
	}

	// Registered as "RemoveAt" in createMethodData.
	public void RemoveAt$V$MantisItemTypeColl$I$(int nItem)
	{
		super.RemoveAt(nItem);
	}

	// Typed getter of the Item property; registered as "get_Item" in createMethodData.
	public MantisItemType get_Item$LFenveVio_MantisItemType$$$MantisItemTypeColl$I$(int nItem)
	{
		// The cast throws ClassCastException if the slot holds an element of another type.
		return (MantisItemType)super.get_Item(nItem);
	}

	public void set_Item(int nItem, MantisItemType value)
	{
		super.set_Item( nItem, value);
	}
	
	//  Returns the type info only when called on this exact class.
	public Type _GetType()
	  throws java.lang.ClassNotFoundException
	{ 
        if (thisClass == null)
        {
		    // Resolved by name once and cached. Any other runtime class receives null.
		    thisClass = java.lang.Class.forName("FenveVio.MantisItemTypeColl");
        }
        return (thisClass == this.getClass()) ? MantisItemTypeColl.MantisItemTypeCollAttrib._INSTANCE : null;
	}
	
	public static class MantisItemTypeCollAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
	    public static final long serialVersionUID = 13303790;
	    public static final long versionSignature = 1355918497;
	    /**
	     * Created once when the class initializes. get_INSTANCE itself builds a new object on
	     * every call.
	     */
	    public static final MantisItemTypeColl.MantisItemTypeCollAttrib _INSTANCE  = get_INSTANCE();
	    
	    /**
	     * Filled lazily by the attribute method below, so DefaultMemberAttribute is resolved by
	     * name only once.
	     */
	    private static Type defaultMemberType = null;
	    
	    public MantisItemTypeCollAttrib ()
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
	 
	        params = new system.Reflection.ParameterInfo[2];
	        // In method entries, slot 0 carries the return type, or null for a void method.
	        // Parameters follow from slot 1 with matching position numbers, so Add returns Int32
	        // and takes one MantisItemType.
	        params[0] = createParameterInfo(null, "System.Int32", 0, 0);
	        params[1] = createParameterInfo("m", "FenveVio.MantisItemType", 1, 0);
	        this.addMethodData("Add", null, 134, 0, types, attrs = null, params);

	        this.addMethodData("Find", null, 134, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	                createParameterInfo(null, "FenveVio.MantisItemType", 0, 0),
	                createParameterInfo("id", "System.Int32", 1, 0)
	            });

	        this.addMethodData("Remove", null, 134, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("m", "FenveVio.MantisItemType", 1, 0)
	            });

	        // The second argument names the Java method behind the registered name. Entries with
	        // null there have a Java method of the same name.
	        this.addMethodData("RemoveAt", "RemoveAt$V$MantisItemTypeColl$I$", 134, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("index", "System.Int32", 1, 0)
	            });

	        this.addMethodData("get_Item", "get_Item$LFenveVio_MantisItemType$$$MantisItemTypeColl$I$", 2182, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	                createParameterInfo(null, "FenveVio.MantisItemType", 0, 0),
	                createParameterInfo("index", "System.Int32", 1, 0)
	            });

	        this.addMethodData("set_Item", null, 2182, 0, types, attrs = null, new system.Reflection.ParameterInfo[]
	            {
	            	null,
	                createParameterInfo("index", "System.Int32", 1, 0),
	                createParameterInfo("value", "FenveVio.MantisItemType", 2, 0)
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
	    }

	    //  Properties 
	    public void createPropertyData()
	    {
	        // The semicolon-terminated list gives the index parameter types of Item, here one
	        // Int32. Its accessors are the get_Item and set_Item entries registered above.
	        addPropertyData("Item", "FenveVio.MantisItemType", 0, "get_Item", "set_Item", "System.Int32;", null);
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
	        // The last argument matches the name of the attribute method below.
	        addTypeData("FenveVio.MantisItemTypeColl", "DragnetLib", 1056769, "MantisItemTypeColl");
	    }
	    
	    //  Custom attributes of the type: DefaultMember("Item").
	    public java.lang.Object[] MantisItemTypeColl(Type type, boolean inherit)
	            throws java.lang.ClassNotFoundException
	    {
	        // The result always has exactly one slot, and that slot stays null when the requested
	        // type does not match.
	        java.lang.Object[] attrs = new java.lang.Object[1];
	    
	        if (defaultMemberType == null)
	            defaultMemberType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));

	        // This matches when the requested type is DefaultMemberAttribute or one of its base
	        // types.
	        if (type.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
	        {
	            // Without inherit, the slot gets a new attribute naming Item. With inherit, it
	            // gets a boxed true instead.
	            if (!inherit)
	            {
	                attrs[0] = createDefaultMemberAttribute("Item");
	            }
	            else 
	            {
	               if (type != null)
	                   attrs[0] = Boxer.Box(true);
	            }
	        }
	            
	        return attrs;
	    }

	    public MantisItemTypeCollAttrib (clr.compiler.ITypeable _this)
	    {
	        super(_this);
	    }

	    public static MantisItemTypeColl.MantisItemTypeCollAttrib get_INSTANCE()
	    {
	       return new MantisItemTypeColl.MantisItemTypeCollAttrib();
	    } 

	    public static DefaultMemberAttribute createDefaultMemberAttribute(java.lang.String name)
	    {
	        return new DefaultMemberAttribute(name);
	    }

	}

	public MantisItemTypeColl (clr.compiler.ITypeable _this)
	{
	    super(_this);
	}

}

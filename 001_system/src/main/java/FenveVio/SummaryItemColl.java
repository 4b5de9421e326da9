/*
 * Wraps the untyped base list so callers add, remove, read and replace SummaryItem elements
 * through typed members, each of which forwards straight to the base ArrayList. The nested
 * SummaryItemCollAttrib describes those members to the runtime type system: its create methods
 * register method, constructor, property and type records, and _GetType hands out its single
 * shared _INSTANCE. The extra method named after the class supplies the attribute that makes Item
 * the default member, so the get_Item/set_Item pair works as the indexer.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class SummaryItemColl extends ArrayList implements Serializable,Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID =  13303790;
    public static final long versionSignature =  1355918497;
    private static Class thisClass = null;
	
    public SummaryItemColl()
    {
        super();
    }

    /**
     * Only the parameter type differs from the base Add; the value returned is whatever the base
     * Add returns.
     */
    public int Add(SummaryItem m) 
    {
        return super.Add(m);        
    }

    public void Remove (SummaryItem m)
    {
        super.Remove(m);
    }

    /**
     * The metadata entry for RemoveAt in createMethodData finds this method by its mangled name,
     * so renaming it breaks that link.
     */
    public void RemoveAt$V$SummaryItemColl$I$(int Index)
    {
        super.RemoveAt(Index);
    }

    //Get a SummaryItem object from the collection
    public SummaryItem get_Item$LFenveVio_SummaryItem$$$SummaryItemColl$I$(int Index) 
    {
        // The cast throws ClassCastException if something other than a SummaryItem was stored
        // through an untyped base method.
        return (SummaryItem)super.get_Item(Index);
    }

    //Set a SummaryItem object into the collection
    public void set_Item(int Index, SummaryItem value) 
    {
        super.set_Item (Index,value);
    }    

    public system.Type _GetType() throws ClassNotFoundException
    {        
        // The class is looked up once and cached in the static field. The exact-class comparison
        // means a subclass instance gets null rather than this type's metadata.
        if (thisClass == null)
            thisClass = Class.forName("FenveVio.SummaryItemColl");

        return (thisClass == this.getClass()) ? SummaryItemCollAttrib._INSTANCE : null;
    }

    public SummaryItemColl(ITypeable owner) { super(owner); }

    public static class SummaryItemCollAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID =  13303790;
        public static final long versionSignature =  1355918497;
        public static final SummaryItemCollAttrib _INSTANCE = createAttrib();
	
        public SummaryItemCollAttrib()
        {
            super();
        }

        public void createMethodData()
        {
            Object vtable = null;
            Object itable = null;
            Object struct = null;
            Object defVal = null;

            ParameterInfo[] pi = null;

            // In each array, slot 0 holds the return type and stays null for void methods.
            // Parameters follow from slot 1, with their position as the third argument.
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "System.Int32", 0, 0);

            pi[1] = createParameterInfo("m", "FenveVio.SummaryItem", 1, 0);
	
            addMethodData("Add",null,134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[1] = createParameterInfo("m", "FenveVio.SummaryItem", 1, 0);

            addMethodData("Remove",null,134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[1] = createParameterInfo("index", "System.Int32", 1, 0);

            // The second argument ties the metadata name to the mangled Java method. Add, Remove
            // and set_Item pass null, and their Java names already equal the metadata names.
            addMethodData("RemoveAt","RemoveAt$V$SummaryItemColl$I$",134, 0, null,null,pi);
            pi = new ParameterInfo[2];

            pi[0] = createParameterInfo(null, "FenveVio.SummaryItem", 0, 0);

            pi[1] = createParameterInfo("index", "System.Int32", 1, 0);

            addMethodData("get_Item","get_Item$LFenveVio_SummaryItem$$$SummaryItemColl$I$",2182, 0, null,null,pi);
            pi = new ParameterInfo[3];

            pi[1] = createParameterInfo("index", "System.Int32", 1, 0);

            pi[2] = createParameterInfo("value", "FenveVio.SummaryItem", 2, 0);

            addMethodData("set_Item",null,2182, 0, null,null,pi);
        }

        public void createConstructorData()
        {
            Object vtable = null;
            Object itable = null;
            ParameterInfo[] pi = null;

            pi = new ParameterInfo[1];

            addConstructorData(".ctor", 6278, 0, null, null, pi);
        }

        public void createPropertyData()
        {
            // Links the Item property to the get_Item and set_Item accessors with an Int32 index;
            // this is the member the default-member attribute points at.
            addPropertyData("Item", "FenveVio.SummaryItem", 0, "get_Item", "set_Item", "System.Int32;", null);

        }
	
        public void createEventData()
        {
            
        }

        public void createFieldData()
        {
            
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.SummaryItemColl", "DragnetLib", 1056769, "SummaryItemColl");
        }

        public Object[] SummaryItemColl(Type t, boolean forAppInstanceCreation) throws ClassNotFoundException
        {
            Object vtable = null;
            Object itable = null;
            Object[] result = null;
            result = new Object[1];
            if (defaultMemberType == null)
                defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));

            // Example: a request for DefaultMemberAttribute with the flag false yields a
            // one-element array holding an attribute that names Item. With the flag true it holds
            // boxed true. A type that doesn't match leaves the single slot null.
            if (t.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
            {
                if (forAppInstanceCreation == false)
                    result[0] = createDefaultMemberAttribute("Item");
                else if (t != null)
                    result[0] = Boxer.Box(true);
            }
            return result;
        }
	    public SummaryItemCollAttrib(ITypeable owner) { super(owner); }

        public static SummaryItemCollAttrib createAttrib() { return new SummaryItemCollAttrib(); }

        private static Type defaultMemberType = null;

        public static DefaultMemberAttribute createDefaultMemberAttribute(String memName)
        {
            return new DefaultMemberAttribute(memName);
        }
    }
}

/*
 * Defines a marker attribute with no members of its own, together with its reflection metadata.
 * _GetType gives out the single DoesNotRequireRepositoryAttrib. That object registers the
 * constructor and the type, and the type entry carries a name equal to its query method
 * DoesNotRequireRepository. The query method reports the AttributeUsageAttribute attached to this
 * attribute.
 */
package VelveVex;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class DoesNotRequireRepository extends Attribute implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public DoesNotRequireRepository(ITypeable A_1)
    {
        super(A_1);
    }

    public DoesNotRequireRepository()
    {
        super();

    }
    
    /**
     * The class is looked up by name once. An object whose runtime class is a subclass gets null,
     * not this class's metadata.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("VelveVex.DoesNotRequireRepository");
        }
        if(((thisClass == getClass()) ? 1 : 0 )!= 0)
                return DoesNotRequireRepositoryAttrib._INSTANCE ;
        return null;
    }

    private static Class thisClass;

public static class DoesNotRequireRepositoryAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final DoesNotRequireRepositoryAttrib _INSTANCE = createAttrib();
    public DoesNotRequireRepositoryAttrib(ITypeable A_1)
    {
        super(A_1);
    }

    public DoesNotRequireRepositoryAttrib()
    {
        super();

    }
    
    public void createMethodData()
    {
    }
    
    public void createConstructorData()
    {
        Object dummy = null;//Dummy Variable
        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo [1] );
    }
    
    public void createPropertyData()
    {
    }
    
    public void createEventData()
    {
    }
    
    public void createFieldData()
    {
    }
    
    public void createTypeData()
    {
        // The fourth argument is the same text as the query method's name below.
        addTypeData("VelveVex.DoesNotRequireRepository", "VelveVex",
          1048577, "DoesNotRequireRepository");
    }
    
    /**
     * Fills at most one slot. When the requested type accepts AttributeUsageAttribute, the slot
     * gets a new usage object built from 16383 if isDefined is false, or boxed true if isDefined
     * is true. For any other type the slot stays null, so the result is always an array of length
     * one.
     */
    public Object[] DoesNotRequireRepository(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        // The usage type is found only on the first query, then reused from attributeUsageType.
        if(attributeUsageType == null)
            attributeUsageType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
        {
            if(!isDefined)
            {
                attributes[0]  = DoesNotRequireRepositoryAttrib.createAttributeUsage(16383);
            }
            else if(attribType != null )
                attributes[0] = Boxer.Box(true);
        }
        return attributes;
    }
    
    public static AttributeUsageAttribute createAttributeUsage(int A_0)
    {
        return new AttributeUsageAttribute(A_0);
    }
    
    /**
     * Cache for the resolved usage Type, shared by all queries.
     */
    private static Type attributeUsageType;
    public static DoesNotRequireRepositoryAttrib createAttrib()
    {
        return new DoesNotRequireRepositoryAttrib();
    }
    
}

}

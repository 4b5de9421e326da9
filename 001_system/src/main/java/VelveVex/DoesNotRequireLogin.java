/*
 * Defines a marker attribute with no fields or methods of its own, plus the metadata that
 * describes it. _GetType returns the single DoesNotRequireLoginAttrib. Its createTypeData passes a
 * name matching its DoesNotRequireLogin method. That method answers queries about the
 * AttributeUsageAttribute placed on this attribute, returning either a usage object or a boxed
 * true flag, depending on isDefined.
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

public class DoesNotRequireLogin extends Attribute implements Cloneable,ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public DoesNotRequireLogin(ITypeable A_1)
    {
        super(A_1);
    }

    public DoesNotRequireLogin()
    {
        super();

    }
    
    /**
     * Caches the Class after the first lookup. Only an exact DoesNotRequireLogin instance gets the
     * metadata; a subclass instance gets null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("VelveVex.DoesNotRequireLogin");
        }
        if(((thisClass == getClass()) ? 1 : 0 )!= 0)
                return DoesNotRequireLoginAttrib._INSTANCE ;
        return null;
    }

    private static Class thisClass;

public static class DoesNotRequireLoginAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final DoesNotRequireLoginAttrib _INSTANCE = createAttrib();
    public DoesNotRequireLoginAttrib(ITypeable A_1)
    {
        super(A_1);
    }

    public DoesNotRequireLoginAttrib()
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
        // The last argument matches the name of the query method further down in this class.
        addTypeData("VelveVex.DoesNotRequireLogin", "VelveVex", 1048577,
          "DoesNotRequireLogin");
    }
    
    /**
     * Returns a one-slot array for one attribute query. If attribType accepts
     * AttributeUsageAttribute, isDefined false fills the slot with a new usage object and
     * isDefined true fills it with boxed true. Any other attribType leaves the slot null, so the
     * caller gets a one-element array holding null, never an empty array.
     */
    public Object[] DoesNotRequireLogin(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object dummy = null;//Dummy Variable
        Object[] attributes = new Object[1];
        // Resolves the AttributeUsageAttribute Type once, through its Java class name, and keeps
        // it in attributeUsageType for later calls.
        if(attributeUsageType == null)
            attributeUsageType = Type.GetTypeFromHandle(Class.forName(
                    clr.runtime.TypeUtils.getJavaClassName("System.AttributeUsageAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
        {
            if(!isDefined)
            {
                attributes[0]  = DoesNotRequireLoginAttrib.createAttributeUsage(16383);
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
     * Lazily filled cache shared by every query on this class.
     */
    private static Type attributeUsageType;
    public static DoesNotRequireLoginAttrib createAttrib()
    {
        return new DoesNotRequireLoginAttrib();
    }
    
}

}

/*
 * Orders VaultGroup objects by name for the non-generic IComparer contract. Compare forwards to
 * System_Collections_IComparer_Compare. That method accepts only two VaultGroup arguments and
 * returns the sign given by StringStaticWrapper.CompareTo on their names. The nested
 * GroupComparerAttrib registers that method under its interface-qualified name, alongside the
 * constructor and type metadata.
 */
package VelveVex;

import BrataZa.VaultGroup;

import clr.System.InvalidCastExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IComparer;
import system.Reflection.ParameterInfo;
import system.Type;

public class GroupComparer extends system.Object implements Cloneable,IComparer,ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public GroupComparer(ITypeable A_1)
    {
        super(A_1);
    }

    public GroupComparer()
    {
        super();

    }
    
    /**
     * Both arguments must be VaultGroup. A null argument fails the instanceof test too, so it
     * raises InvalidCastException rather than sorting first or last. For two valid groups the
     * result's sign follows CompareTo on their names; for example, two groups with equal names
     * give zero.
     */
    protected int System_Collections_IComparer_Compare(Object x, Object y)
    {
        VaultGroup item1 = null;
        VaultGroup item2 = null;
        int result = 0;
        if((((!(x instanceof VaultGroup)) ? null : ((VaultGroup)x))) != null)
        {
            if((((!(y instanceof VaultGroup)) ? null : ((VaultGroup)y))) != null)
            {
                item1 = ((VaultGroup)x);
                item2 = ((VaultGroup)y);
                result = StringStaticWrapper.CompareTo(item1.get_Name(), item2.get_Name());
                return result;
            }
        }
        // Reached whenever either argument is not a VaultGroup, including when only y is wrong.
        throw InvalidCastExceptionStaticWrapper.InvalidCastExceptionCtor(
                "One of objects supplied is not of the valid type.");
    }
    
    /**
     * Looks up the class once, then returns metadata only for an exact GroupComparer instance;
     * subclass instances get null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("VelveVex.GroupComparer");
        }
        if(((thisClass == getClass()) ? 1 : 0 )!= 0)
                return GroupComparerAttrib._INSTANCE ;
        return null;
    }

    private static Class thisClass;

public static class GroupComparerAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    public static final GroupComparerAttrib _INSTANCE = createAttrib();
    public GroupComparerAttrib(ITypeable A_1)
    {
        super(A_1);
    }

    public GroupComparerAttrib()
    {
        super();

    }
    
    public void createMethodData()
    {
        Object dummy = null;//Dummy Variable
        // Slot 0 has no name and describes the Int32 result. Slots 1 and 2 are x and y at
        // positions 1 and 2.
        ParameterInfo[] params = new ParameterInfo[3];//MethodInfo parameters
        params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        params[1] = TypeInfo.createParameterInfo("x", "System.Object", 1, 0);
        params[2] = TypeInfo.createParameterInfo("y", "System.Object", 2, 0);
        // Registers the interface-qualified name and maps it to the Java method that does the
        // comparison.
        addMethodData("System.Collections.IComparer.Compare", 
          "System_Collections_IComparer_Compare", 481, 0, null, null, params);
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
        addTypeData("VelveVex.GroupComparer", "VelveVex", 1048577,
          null);
    }
    
    public static GroupComparerAttrib createAttrib()
    {
        return new GroupComparerAttrib();
    }
    
}
    /**
     * Public IComparer entry point. It adds no logic and returns whatever the protected method
     * returns, including the InvalidCastException for wrong argument types.
     */
    public int Compare(Object x, Object y)
    {
        int result;
        result = System_Collections_IComparer_Compare(x, y);
        return result;
    }
    

}

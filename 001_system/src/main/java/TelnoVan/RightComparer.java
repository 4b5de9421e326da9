/*
 * Compares two VaultFolderRightsItem objects by their path strings through the IComparer
 * interface. The public Compare only forwards to System_Collections_IComparer_Compare, where the
 * type checks and the comparison happen. The class has no fields, so any instance gives the same
 * result for the same pair of items.
 */
package TelnoVan;

import BrataZa.VaultFolderRightsItem;

import clr.System.InvalidCastExceptionStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IComparer;
import system.Reflection.ParameterInfo;
import system.Type;

public class RightComparer extends system.Object implements Cloneable, IComparer, ITypeableImplementable
{
    public static final long versionSignature=1355918497L;
    public static final long serialVersionUID=13303790L;
    
    private static Class thisClass;
    
    /**
     * Each argument is tested with instanceof, which is false for null, so a null argument fails
     * the same way as a wrong type. When both are VaultFolderRightsItem, the result is
     * StringStaticWrapper.CompareTo of x's path against y's path. Example: x is a
     * VaultFolderRightsItem and y is a String, so vfri2 is null and control falls through to the
     * throw.
     */
    protected int System_Collections_IComparer_Compare(Object x, Object y)
    {
        VaultFolderRightsItem vfri1 = (x instanceof VaultFolderRightsItem ? (VaultFolderRightsItem)x : null);
        if (vfri1 != null)
        {
            VaultFolderRightsItem vfri2 = (y instanceof VaultFolderRightsItem ? (VaultFolderRightsItem)y : null);
            if (vfri2 != null)
            {
                return StringStaticWrapper.CompareTo(vfri1.get_Path(), vfri2.get_Path());
            }
        }
        // Reached whenever either argument is not a VaultFolderRightsItem. The message does not
        // say which argument failed.
        throw InvalidCastExceptionStaticWrapper.InvalidCastExceptionCtor("One of objects supplied is not of the valid type.");
    }
    
    /**
     * The class lookup is cached in thisClass. Only exact RightComparer instances get the
     * descriptor.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("TelnoVan.RightComparer");
        }
        boolean classSame = (thisClass == getClass());
        return 
          classSame ? 
          RightComparerAttrib._INSTANCE : null;
        
    }
    
    public RightComparer()
    {
        super();
    }
    
    /**
     * The public entry point required by IComparer; it adds no logic of its own.
     */
    public int Compare(Object x, Object y)
    {
        return System_Collections_IComparer_Compare(x, y);
    }
    public static class RightComparerAttrib extends TypeInfo implements Cloneable
    {
        public static final long versionSignature=1355918497L;
        public static final long serialVersionUID=13303790L;
        
        public static final RightComparerAttrib _INSTANCE = createInstance();
        
        public RightComparerAttrib()
        {
            super();
        }
        
        /**
         * Registers the comparison under its interface-qualified name and passes the Java method
         * name as the second argument. The return slot is System.Int32, and x and y are at indices
         * 1 and 2.
         */
        public void createMethodData()
        {
            ParameterInfo[] compareParams = null;
            {
                ParameterInfo[] _params = {createParameterInfo(null, "System.Int32", 0, 0), createParameterInfo("x", "System.Object", 1, 0), createParameterInfo("y", "System.Object", 2, 0)};
                compareParams = _params;
            }
            this.addMethodData("System.Collections.IComparer.Compare", "System_Collections_IComparer_Compare", 481, 
              0, null, null, compareParams);
        }
        
        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = null;
            {
                ParameterInfo[] _params = {null};
                ctorParams = _params;
            }
            // One constructor entry with no parameters besides the null return slot.
            this.addConstructorData(".ctor", 6278, 
              0, null, null, ctorParams);
        }
        
        public void createPropertyData()
        {
        }
        
        public void createEventData()
        {
        }
        
        /**
         * Nothing to register, since the comparer has no fields.
         */
        public void createFieldData()
        {
        }
        
        public void createTypeData()
        {
            this.addTypeData("TelnoVan.RightComparer", "vault", 1048577, null);
        }
        
        public RightComparerAttrib(ITypeable i)
        {
            super(i);
        }
        
        public static RightComparerAttrib createInstance()
        {
            return new RightComparerAttrib();
        }
    }
    
    public RightComparer(ITypeable i)
    {
        super(i);
    }
}

/*
 * Compares two MantisItemExpandedColl collections by the milestone date of the first item in each,
 * so that a list of such collections can be sorted through the IComparer interface. Collections
 * that are empty, or whose first item is null, compare as equal to the other argument. _GetType
 * hands out one shared type descriptor, and its nested class records the Compare method, the
 * constructor and the type name for the runtime's reflection layer.
 */
package FenveVio;

import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;

/**
 * Orders expanded item collections by the milestone date of their first item.
 */
@SuppressWarnings("all")
public class MantisExpandedCollComparer extends system.Object implements Cloneable, system.Collections.IComparer, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class __ThisClass__0x00000000;
    /**
     * Both arguments are cast straight to MantisItemExpandedColl, so passing any other type throws
     * ClassCastException before any comparison is made; a null argument fails on the get_Count
     * call.
     */
    final public int Compare(Object x,Object y)
    {
        MantisItemExpanded nx = null;
        MantisItemExpanded ny = null;
        system.DateTime temp = new system.DateTime();
        MantisItemExpandedColl myx = (MantisItemExpandedColl)x;
        MantisItemExpandedColl myy = (MantisItemExpandedColl)y;
        // Both counts must be positive before item 0 is read; for example, x with three items and
        // y with none returns 0 without looking at any date.
        if (myx.get_Count() > 0 && myy.get_Count() > 0)
        {
            nx = myx.get_Item$LFenveVio_MantisItemExpanded$$$MantisItemExpandedColl$I$(0);
            ny = myy.get_Item$LFenveVio_MantisItemExpanded$$$MantisItemExpandedColl$I$(0);
            if (nx != null && ny != null)
            {
                // The sign comes from DateTime.CompareTo, so an x whose first milestone is earlier
                // than y's gives a negative result and sorts first, which gives ascending order.
                return nx.get_MilestoneDate().CompareTo(ny.get_MilestoneDate());
            }
        }
        return 0;
    }
    
    // -------------------------------------- 
    // Meta Data 
    // -------------------------------------- 
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
        // The Class object is looked up by name only once and cached in a static field shared by
        // all instances; later calls reuse it.
        if (__ThisClass__0x00000000 == null)
        {
            __ThisClass__0x00000000 = java.lang.Class.forName("FenveVio.MantisExpandedCollComparer");
        }
        // Only an object whose runtime class is exactly this class gets the descriptor; an
        // instance of a subclass gets null.
        if (__ThisClass__0x00000000 == getClass())
        {
            return MantisExpandedCollComparer.MantisExpandedCollComparerAttrib._INSTANCE;
        }
        return null;
    }
    // Does nothing but call super(type).
    public MantisExpandedCollComparer(clr.compiler.ITypeable type)
    {
        super(type);
    }
    
    public MantisExpandedCollComparer()
    {
        super();
    }
    
    public static class MantisExpandedCollComparerAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once, when the nested class is initialised, through the static factory below;
         * _GetType returns this same object on every call.
         */
        public static final MantisExpandedCollComparerAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public MantisExpandedCollComparerAttrib()
        {
        }
        
        public void createMethodData()
        {
            ParameterInfo[] pi = null;
            pi = new ParameterInfo[3];
            // Slot 0 describes the return value (Int32, unnamed); slots 1 and 2 describe the named
            // parameters x and y, with their positions matching their indexes.
            pi[0] = clr.compiler.TypeInfo.createParameterInfo(null,"System.Int32",0,0);
            pi[1] = clr.compiler.TypeInfo.createParameterInfo("x","System.Object",1,0);
            pi[2] = clr.compiler.TypeInfo.createParameterInfo("y","System.Object",2,0);
            this.addMethodData("Compare",null,486,0,null,null,pi);
        }
        public void createConstructorData()
        {
            ParameterInfo[] pi = null;
            // A one-slot array with nothing in it describes the parameterless constructor: slot 0
            // is kept for the return position and there are no parameters.
            this.addConstructorData(".ctor",6278,0,null,null,new ParameterInfo[1]);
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
            this.addTypeData("FenveVio.MantisExpandedCollComparer","DragnetLib",1048577,null);
        }
        
        // Does nothing but call super(type). 
        public MantisExpandedCollComparerAttrib(clr.compiler.ITypeable type)
        {
            super(type);
            
        }
        
        public static MantisExpandedCollComparerAttrib __CreateClass__0x00000000()
        {
            return new MantisExpandedCollComparerAttrib();
        }
        
    }
}

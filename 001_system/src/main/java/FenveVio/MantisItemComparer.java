/*
 * Compares two issue records for sorting by a named column, ascending or descending. Compare looks
 * up the column name held in _st in a lazily built Hashtable kept in a static field shared by
 * every instance, which maps each accepted name to a case index. It then casts both arguments and
 * compares the matching field. Descending order comes from swapping the operands rather than
 * negating the result. A null or unrecognised name makes every pair compare equal. The nested
 * MantisItemComparerAttrib describes the constructors, fields and Compare method as metadata,
 * which _GetType returns only for exact instances of this class.
 */
package FenveVio;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrInt32;
import system.Collections.Hashtable;
import system.Collections.IComparer;
import system.DateTime;
import system.IClrInt;
import system.Reflection.ParameterInfo;
import system.Type;

import unnamed.PrivateImplementationDetails__DragnetLib__;


/**
 * Sort settings live in two public mutable fields, and Compare reads _st on every call. Changing
 * them between sorts changes the ordering without creating a new comparer.
 */
public class MantisItemComparer extends system.Object
    implements Cloneable, IComparer, ITypeableImplementable
{
    /**
     * Caches the Class object for this exact type; it is loaded on first use in _GetType and
     * shared by all instances.
     */
    private static Class thisClass = null;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Column key; it must equal one of the 23 keys added in Compare exactly, since a Hashtable
     * lookup on strings uses string equality, so case and spacing matter.
     */
    public String _st;
    /**
     * When true, Compare swaps its operands so the order runs from largest to smallest.
     */
    public boolean _bReverse;

    /**
     * Defaults to ascending order by numeric ID.
     */
    public MantisItemComparer ()
    {
        super();
        _st = "ID";
        _bReverse = false;
    }

    public MantisItemComparer ( final String st,  final boolean bReverse)
    {
        super();
        // Defaults are set first and then overwritten by the arguments. A null st is accepted
        // here, and Compare then returns 0 for every pair.
        _st = "ID";
        _bReverse = false;
        _st = st;
        _bReverse = bReverse;
    }

    /**
     * Returns negative when x sorts first, zero when equal, positive when y sorts first. Every
     * case except "date_time" casts both arguments to MantisItemExpanded, so a sort must pass only
     * those items under any other column.
     */
    public final   int Compare (
                                 final Object x,
                                 final Object y
                               )
    {
        // Receives the boxed case index found for _st, or null when the name is absent.
        Object _vl = null;
        // Holds the x-side date in the date columns; the value created here is overwritten before
        // it is ever compared.
        DateTime _dt = new DateTime();
        DateTime _dy = null;
        // Reused per call as a boxed int: setValue loads the first operand, and CompareTo then
        // compares it against a freshly boxed second operand.
        ClrInt32 _in = Boxer.Box(0);

        // Column name to switch index, built once and shared
        if (PrivateImplementationDetails__DragnetLib__.$$method0x6000064_1 == null)
        {
            // Concurrent first calls may each build a table. They add the same entries, and
            // whichever assignment runs last is the one kept. A capacity of 48 at load factor 0.5
            // holds the 23 entries.
            Hashtable hashtable = __CreateClass__0x00000000(48, 0.5F);
            // Index 0 differs from the rest: under "date_time" the sorted objects are DateTime
            // values themselves, not issue records.
            hashtable.Add("date_time", Boxer.Box(0));
            hashtable.Add("Access Type", Boxer.Box(1));
            hashtable.Add("Assignee", Boxer.Box(2));
            hashtable.Add("Resolver", Boxer.Box(3));
            hashtable.Add("Category", Boxer.Box(4));
            hashtable.Add("Date Created", Boxer.Box(5));
            hashtable.Add("Date Modified", Boxer.Box(6));
            hashtable.Add("lastmodifieduser", Boxer.Box(7));
            hashtable.Add("lastcommenteduser", Boxer.Box(8));
            hashtable.Add("Last Commented", Boxer.Box(9));
            hashtable.Add("Description", Boxer.Box(10));
            hashtable.Add("ID", Boxer.Box(11));
            hashtable.Add("Milestone", Boxer.Box(12));
            hashtable.Add("Platform", Boxer.Box(13));
            hashtable.Add("Priority", Boxer.Box(14));
            hashtable.Add("Project", Boxer.Box(15));
            hashtable.Add("Custom1", Boxer.Box(16));
            hashtable.Add("Custom2", Boxer.Box(17));
            hashtable.Add("Reporter", Boxer.Box(18));
            hashtable.Add("Status", Boxer.Box(19));
            hashtable.Add("Time Estimate", Boxer.Box(20));
            hashtable.Add("Type", Boxer.Box(21));
            hashtable.Add("Tags", Boxer.Box(22));
            // The field is assigned only after all entries are added, and later calls skip the
            // whole block.
            PrivateImplementationDetails__DragnetLib__.$$method0x6000064_1 = hashtable;
        }

        String __switch = _st;

        // A null column name skips the lookup entirely and falls through to return 0.
        if (__switch != null)
        {
            // The Hashtable indexer yields null for a missing key, so an unknown column name also
            // ends at return 0.
            if ((_vl = PrivateImplementationDetails__DragnetLib__.$$method0x6000064_1.get_Item
       (__switch)) != null)
            {
                switch (((IClrInt)_vl).getValue())
                {
                    case 0: 
                        if (_bReverse == false)
                        {
                            {
                                // Both arguments must be DateTime values in this case.
                                // CheckStructCast runs on each before the cast, and the comparison
                                // is made between __Clone__ copies of them.
                                Object _temp1 = x;
                                Boxer.CheckStructCast(_temp1);
                                Object _temp2 = y;
                                Boxer.CheckStructCast(_temp2);

                                return ((DateTime)((DateTime)_temp1).__Clone__()).CompareTo((DateTime)((DateTime)_temp2).__Clone__());
                            }
                        }
                        else
                        {
                            {
                                // Reversed by operand order. With x on the 1st and y on the 2nd of
                                // a month, the forward branch returns negative (x first), while
                                // this branch evaluates y.CompareTo(x) and returns positive,
                                // putting y first.
                                Object _temp1 = y;
                                Boxer.CheckStructCast(_temp1);
                                Object _temp2 = x;
                                Boxer.CheckStructCast(_temp2);

                                return ((DateTime)((DateTime)_temp1).__Clone__()).CompareTo((DateTime)((DateTime)_temp2).__Clone__());
                            }
                        }

                    case 1: 
                        if (_bReverse == false)
                        {
                            // Numeric fields go through Int32 CompareTo rather than subtraction,
                            // so widely separated values cannot overflow. For example, access
                            // types 10 and 25 give a negative result, so 10 sorts first.
                            _in.setValue(((MantisItemExpanded)x).get_ItemAccessType());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_ItemAccessType()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_ItemAccessType());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_ItemAccessType()));
                        }

                    case 2: 
                        if (_bReverse == false)
                        {
                            // Text columns compare through StringStaticWrapper.CompareTo with x
                            // first. The reversed branch passes the same getters with y first, and
                            // that pattern repeats for every string column below.
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Assignee(), ((MantisItemExpanded)y).get_Assignee()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Assignee(), ((MantisItemExpanded)x).get_Assignee()));
                        }

                    case 3: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Resolver(), ((MantisItemExpanded)y).get_Resolver()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Resolver(), ((MantisItemExpanded)x).get_Resolver()));
                        }

                    case 4: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Category(), ((MantisItemExpanded)y).get_Category()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Category(), ((MantisItemExpanded)x).get_Category()));
                        }

                    case 5: 
                        if (_bReverse == false)
                        {
                            // _dt holds x's creation date and _dy holds y's. The reversed branch
                            // fills them in the opposite order and calls CompareTo on _dy.
                            _dt = ((MantisItemExpanded)x).get_Created();
                            _dy = ((MantisItemExpanded)y).get_Created();
                            return _dt.CompareTo(_dy);
                        }
                        else
                        {
                            _dy = ((MantisItemExpanded)y).get_Created();
                            _dt = ((MantisItemExpanded)x).get_Created();
                            return _dy.CompareTo(_dt);
                        }

                    case 6: 
                        if (_bReverse == false)
                        {
                            // Same pattern as the creation date, applied to the last-modified
                            // timestamp.
                            _dt = ((MantisItemExpanded)x).get_LastModified();
                            _dy = ((MantisItemExpanded)y).get_LastModified();
                            return _dt.CompareTo(_dy);
                        }
                        else
                        {
                            _dy = ((MantisItemExpanded)y).get_LastModified();
                            _dt = ((MantisItemExpanded)x).get_LastModified();
                            return _dy.CompareTo(_dt);
                        }

                    case 7: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_LastModifiedUser(), ((MantisItemExpanded)y).get_LastModifiedUser()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_LastModifiedUser(), ((MantisItemExpanded)x).get_LastModifiedUser()));
                        }

                    case 8: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_LastCommentedUser(), ((MantisItemExpanded)y).get_LastCommentedUser()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_LastCommentedUser(), ((MantisItemExpanded)x).get_LastCommentedUser()));
                        }

                    case 9: 
                        if (_bReverse == false)
                        {
                            // Same pattern, applied to the date of the last comment.
                            _dt = ((MantisItemExpanded)x).get_LastCommented();
                            _dy = ((MantisItemExpanded)y).get_LastCommented();
                            return _dt.CompareTo(_dy);
                        }
                        else
                        {
                            _dy = ((MantisItemExpanded)y).get_LastCommented();
                            _dt = ((MantisItemExpanded)x).get_LastCommented();
                            return _dy.CompareTo(_dt);
                        }

                    case 10: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Description(), ((MantisItemExpanded)y).get_Description()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Description(), ((MantisItemExpanded)x).get_Description()));
                        }

                    case 11: 
                        if (_bReverse == false)
                        {
                            // Default column: orders by the integer issue ID, so 7 sorts before 12
                            // regardless of text length.
                            _in.setValue(((MantisItemExpanded)x).get_ID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_ID()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_ID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_ID()));
                        }

                    case 12: 
                        if (_bReverse == false)
                        {
                            // Milestone sorts by milestone date first and uses the milestone name
                            // only to break ties. For example, two items with equal dates named
                            // "Beta" and "Alpha" give a positive result, putting "Alpha" first.
                            // The date comparison is evaluated a second time when the dates
                            // differ.
                            if (((MantisItemExpanded)x).get_MilestoneDate().CompareTo(((MantisItemExpanded)y).get_MilestoneDate()) == 0)
                            {
                                return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Milestone(), ((MantisItemExpanded)y).get_Milestone()));
                            }
                            else
                            {
                                return (((MantisItemExpanded)x).get_MilestoneDate().CompareTo(((MantisItemExpanded)y).get_MilestoneDate()));
                            }
                        }
                        else
                        {
                            // Reversed branch: both the date key and the name tie-breaker run with
                            // y first, so the two levels flip together.
                            if (((MantisItemExpanded)y).get_MilestoneDate().CompareTo(((MantisItemExpanded)x).get_MilestoneDate()) == 0)
                            {
                                return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Milestone(), ((MantisItemExpanded)x).get_Milestone()));
                            }
                            else
                            {
                                return (((MantisItemExpanded)y).get_MilestoneDate().CompareTo(((MantisItemExpanded)x).get_MilestoneDate()));
                            }
                        }

                    case 13: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Platform(), ((MantisItemExpanded)y).get_Platform()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Platform(), ((MantisItemExpanded)x).get_Platform()));
                        }

                    case 14: 
                        if (_bReverse == false)
                        {
                            // Orders by the numeric priority ID, so the order follows those ID
                            // values and not any priority label.
                            _in.setValue(((MantisItemExpanded)x).get_PriorityID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_PriorityID()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_PriorityID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_PriorityID()));
                        }

                    case 15: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Project(), ((MantisItemExpanded)y).get_Project()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Project(), ((MantisItemExpanded)x).get_Project()));
                        }

                    case 16: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Custom1(), ((MantisItemExpanded)y).get_Custom1()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Custom1(), ((MantisItemExpanded)x).get_Custom1()));
                        }

                    case 17: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Custom2(), ((MantisItemExpanded)y).get_Custom2()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Custom2(), ((MantisItemExpanded)x).get_Custom2()));
                        }

                    case 18: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Reporter(), ((MantisItemExpanded)y).get_Reporter()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Reporter(), ((MantisItemExpanded)x).get_Reporter()));
                        }

                    case 19: 
                        if (_bReverse == false)
                        {
                            // Orders by numeric status ID, following the same ID rule as priority.
                            _in.setValue(((MantisItemExpanded)x).get_StatusID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_StatusID()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_StatusID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_StatusID()));
                        }

                    case 20: 
                        if (_bReverse == false)
                        {
                            // Estimates compare as whole-hour integers, so any fraction of an hour
                            // is not part of the key.
                            _in.setValue(((MantisItemExpanded)x).get_TimeEstimateHours());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_TimeEstimateHours()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_TimeEstimateHours());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_TimeEstimateHours()));
                        }

                    case 21: 
                        if (_bReverse == false)
                        {
                            // Orders by numeric type ID.
                            _in.setValue(((MantisItemExpanded)x).get_TypeID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)y).get_TypeID()));
                        }
                        else
                        {
                            _in.setValue(((MantisItemExpanded)y).get_TypeID());
                            return _in.CompareTo(Boxer.Box(((MantisItemExpanded)x).get_TypeID()));
                        }

                    case 22: 
                        if (_bReverse == false)
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)x).get_Tags(), ((MantisItemExpanded)y).get_Tags()));
                        }
                        else
                        {
                            return (StringStaticWrapper.CompareTo(((MantisItemExpanded)y).get_Tags(), ((MantisItemExpanded)x).get_Tags()));
                        }
                }
            }
        }

        // Reached only for a null _st or a name missing from the table; each case returns in both
        // of its branches, so none falls through to here.
        return 0;
    }



/* Get a Type object corresponding to this attributed type.
                    
* @returns A Type object, or null for subclasses.
                    
*/
    public  Type _GetType () throws ClassNotFoundException
    {
        // Lazily loads the Class object once. Racing callers each assign the same Class, so the
        // cached value does not depend on which write lands last.
        if (thisClass == null)
        {
            thisClass = Class.forName(("FenveVio.MantisItemComparer"));
        }

        // Returns null when called on a subclass, because getClass then differs from the cached
        // class. Only exact MantisItemComparer instances receive the shared metadata instance.
        return thisClass != getClass() ? null : 
                MantisItemComparerAttrib._INSTANCE;
    }

    /**
     * Unlike the other two constructors, this one never sets the fields, so _st is null and
     * _bReverse is false. Compare then returns 0 for every pair until _st is assigned.
     */
    public MantisItemComparer ( ITypeable impl)
    {
        super(impl);
    }

    /**
     * Static factory for the Hashtable; Compare calls it once with capacity 48 and load factor 0.5
     * when building the column table.
     */
    public static Hashtable __CreateClass__0x00000000(int size, float loadFactor) {
        return new Hashtable(size, loadFactor);
    }


    /**
     * Metadata describing this comparer: its type name, two constructors, two fields and the
     * Compare method. It is registered through TypeInfo's add methods and shared through
     * _INSTANCE.
     */
    public static class MantisItemComparerAttrib extends TypeInfo
    implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Single shared instance, created by the static block below when the nested class is first
         * initialised.
         */
        public static final MantisItemComparerAttrib _INSTANCE;

        public MantisItemComparerAttrib ()
        {
        }

        /**
         * Slot 0 describes the Int32 return value and has no name. Slots 1 and 2 describe x and y
         * by position.
         */
        public void createMethodData () {
            ParameterInfo[] paramsmtd;
            
            paramsmtd = new ParameterInfo[3];
            paramsmtd[0] = createParameterInfo(null, "System.Int32", 0, 0);
            paramsmtd[1] = createParameterInfo("x", "System.Object", 1, 0);
            paramsmtd[2] = createParameterInfo("y", "System.Object", 2, 0);
            addMethodData( "Compare", null, 486, 0, null, null, paramsmtd);
        }

        public void createConstructorData () {
            
            ParameterInfo[] paramsmtd;
            
            // The parameterless constructor is recorded with a one-slot array whose slot stays
            // null.
            paramsmtd = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, paramsmtd);
            
            // Slot 0 stays null and the two arguments occupy slots 1 and 2, matching the position
            // numbers passed to createParameterInfo.
            paramsmtd = new ParameterInfo[3];
            paramsmtd[1] = createParameterInfo("st", "System.String", 1, 0);
            paramsmtd[2] = createParameterInfo("reverse", "System.Boolean", 2, 0);
            
            addConstructorData(".ctor", 6278, 0, null, null, paramsmtd);
        }

        /**
         * The comparer exposes no properties or events, so these two builders add nothing.
         */
        public void createPropertyData () {
        }

        public void createEventData () {
        }

        public void createFieldData () {
            
            // Both fields are recorded with their platform type names, matching the public Java
            // fields _st and _bReverse.
            addFieldData("_st", "System.String", 6, null);
            addFieldData("_bReverse", "System.Boolean", 6, null);
        }

        public void createTypeData () {
            
            // Registers the type under its full name within the DragnetLib assembly.
            addTypeData("FenveVio.MantisItemComparer", "DragnetLib", 1048577, null);
        }
        
        public MantisItemComparerAttrib ( ITypeable impl)
        {
            super(impl);
        }
        
        static {
            // Runs once on class initialisation, so every _GetType call on an exact instance
            // returns this same object.
            _INSTANCE = __CreateClass__0x00000000();
        }

        /**
         * Plain factory used only by the static initialiser above.
         */
        public static MantisItemComparerAttrib __CreateClass__0x00000000() {
            return new MantisItemComparerAttrib();
        }   
        
    }

}

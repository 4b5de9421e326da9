/*
 * Keeps WorkingFolderGhostFolder objects in an ArrayList and treats two folders as the same when
 * their repository paths are equal after lowercasing. Add passes each folder straight to the base
 * list. Remove and Contains walk the list with its enumerator, compare paths and dispose the
 * enumerator on the way out. Add does not reject a path that is already present, so Remove deletes
 * only the first match it reaches. The nested Attrib class registers the constructor and these
 * three methods with the TypeInfo runtime.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderGhostFolderColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{
    // Allow adds to strongly type WorkingFolderGhostFolder objects

    public void Add( WorkingFolderGhostFolder w )
    {
        // Accepts any folder, even one whose path matches an entry already present.
        super.Add(w);
    }
    
    /**
     * Removes the first folder whose repository path matches that of
     * ghostFolder, ignoring case. Returns whether a folder was removed.
     */
    public boolean Remove(WorkingFolderGhostFolder ghostFolder)
    {
        // Enumerate the collection and find the item and remove it
        Object o = null;
        int i = 0;
        WorkingFolderGhostFolder wf = null;
        // The finally block disposes the enumerator on every exit: when a match returns true, when
        // the loop ends, or when a cast throws.
        IEnumerator en = this.GetEnumerator();
        try
        {
            while(en.MoveNext())
            {
                o = en.get_Current();
                // Throws ClassCastException if an element of another type was added through the
                // base list.
                wf = (WorkingFolderGhostFolder)o;
                // Example: a stored path Root/Docs and an argument path root/DOCS both lower to
                // root/docs and match, while any other difference, such as a trailing slash, makes
                // them unequal.
                if (StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(wf.get_RepPath()), StringStaticWrapper.ToLower(ghostFolder.get_RepPath())))
                {
                    // Removes the stored element that was found, not the argument, since the two
                    // may be different objects whose paths match only when case is ignored.
                    // Returning right after the removal keeps the enumerator from being advanced
                    // over the changed list.
                    super.Remove(o);
                    return true;
                }
            }

            return false;
        }
        finally
        {
            IDisposable disposable = (en instanceof IDisposable) ? (IDisposable)en : null;
            if (disposable != null)
                disposable.Dispose();
        }
    }

    /**
     * Returns whether the collection holds a folder whose repository path
     * matches that of ghostFolder, ignoring case.
     */
    public boolean Contains(WorkingFolderGhostFolder ghostFolder)
    {
        // Enumerate the collection and find the item
        Object o = null;
        int i = 0;
        WorkingFolderGhostFolder wf = null;
        IEnumerator en = this.GetEnumerator();
        try
        {
            while(en.MoveNext())
            {
                o = en.get_Current();
                wf = (WorkingFolderGhostFolder)o;
                // Uses the same case-insensitive path match as Remove, so true means a folder with
                // an equivalent path is present, not necessarily this object.
                if (StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(wf.get_RepPath()), StringStaticWrapper.ToLower(ghostFolder.get_RepPath())))
                {
                    return true;
                }
            }

            return false;
        }
        finally
        {
            IDisposable disposable = (en instanceof IDisposable) ? (IDisposable)en : null;
            if (disposable != null)
                disposable.Dispose();
        }
    }

    ////////////////////////////////////////////////////////////////
    // Type metadata
    ////////////////////////////////////////////////////////////////

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException 
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.WorkingFolderGhostFolderColl");

        // Returns the metadata object only when the runtime class is exactly this one; an instance
        // of a subclass gets null.
        return ((thisClass == this.getClass()) ? WorkingFolderGhostFolderCollAttrib._INSTANCE : null);
    }
    /**
     * Forwards to the base list constructor that takes ITypeable.
     */
    public WorkingFolderGhostFolderColl(ITypeable unused)
    {
        super(unused);
    }

    public WorkingFolderGhostFolderColl()
    {
        super();
    }


    public static class WorkingFolderGhostFolderCollAttrib extends TypeInfo implements Cloneable
    {
        public WorkingFolderGhostFolderCollAttrib()
        {
        }

        public void createConstructorData()
        {
            String s = null;
            ParameterInfo [] pi = null;
            // Describes the no-argument constructor with only its empty return slot.
            ParameterInfo [] pi2 = new ParameterInfo[1]; //return parm is parm zero, followed by the parms as listed in order
           
            addConstructorData(".ctor", 0x1886, 0, s, pi, pi2 );
        }

        public void createEventData()   {   }

        public static WorkingFolderGhostFolderCollAttrib createClass()
        {
            return new WorkingFolderGhostFolderCollAttrib();
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderGhostFolderColl",
                        "FenvaNex",
                        0x102001,
                        null);
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final WorkingFolderGhostFolderCollAttrib _INSTANCE = createClass();

        public void createMethodData()
        {
            String s = null;
            ParameterInfo [] pi = null;
            Type pt = null;


            ParameterInfo [] pi8 = new ParameterInfo[2]; //return parm is parm zero
            pi8[1] = TypeInfo.createParameterInfo("w", "FenvaNex.WorkingFolderGhostFolder", 1, 0);
            // Add has no return type, so slot 0 stays null; Remove and Contains below each record
            // a System.Boolean return in slot 0 and the folder argument in slot 1.
            addMethodData("Add", s, 0x0086, 0, pi, pt, pi8 );


            ParameterInfo [] pi9 = new ParameterInfo[2]; //return parm is parm zero
            pi9[0] = TypeInfo.createParameterInfo(s, "System.Boolean", 0, 0);;
            pi9[1] = TypeInfo.createParameterInfo("ghostFolder", "FenvaNex.WorkingFolderGhostFolder", 1, 0);
            addMethodData("Remove", s, 0x0086, 0, pi, pt, pi9 );

            ParameterInfo [] pi10 = new ParameterInfo[2]; //return parm is parm zero
            pi10[0] = TypeInfo.createParameterInfo(s, "System.Boolean", 0, 0);;
            pi10[1] = TypeInfo.createParameterInfo("ghostFolder", "FenvaNex.WorkingFolderGhostFolder", 1, 0);
            addMethodData("Contains", s, 0x0086, 0, pi, pt, pi10 );
        }

        /**
         * No fields or properties of this class are registered.
         */
        public void createFieldData()   {   }

        public void createPropertyData()    {   }

        public WorkingFolderGhostFolderCollAttrib(ITypeable unused)
        {
            super(unused);
        }

    }

   ///////////  end type metadata

}

/*
 * Keeps a list of MantisGroup objects on top of the ArrayList base, with typed add, remove,
 * indexed get and set, and removal by ID. Apart from removal by ID, each typed method passes
 * straight to the base list, and get_Item casts the result back to MantisGroup. Removal by ID
 * walks the list's enumerator, removes the first group whose ID matches, and then disposes the
 * enumerator. _GetType returns a shared MantisGroupCollAttrib, which records the type, its
 * methods, its single constructor, the indexed Item property and a DefaultMember attribute naming
 * Item, for callers that inspect the type through reflection.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisGroupColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{
    public MantisGroupColl()
    {
    }

    public MantisGroupColl(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Returns whatever index the base Add reports for the appended group.
     */
    public int Add(MantisGroup m)
    {
        return super.Add(m);
    }

    public void Remove(MantisGroup m)
    {
        super.Remove(m);
    }

    /**
     * Only the first group whose get_ID equals id is removed, so later duplicates stay in the
     * list. If nothing matches, the loop ends when MoveNext returns false and the list is
     * unchanged.
     */
    public void Remove(int id)
    {
        IEnumerator enumerator = null;

        enumerator = GetEnumerator();
        try {
            do {
                if (!enumerator.MoveNext())
                    break;
                // Throws ClassCastException if an element stored through the untyped base methods
                // is not a MantisGroup, and the finally block below still runs.
                MantisGroup mantisgroup = (MantisGroup)enumerator.get_Current();
                if (mantisgroup.get_ID() == id)
                {
                    super.Remove(mantisgroup);
                    // the enumerator is no longer valid once the list has changed
                    break;
                }
            } while (true);
        }
        finally {
            // The enumerator is disposed only when it implements IDisposable, and the finally
            // block does this whether the loop breaks, runs out or throws.
            IDisposable idisposable = (IDisposable)(enumerator instanceof IDisposable ? enumerator : null);
            if (idisposable != null)
                idisposable.Dispose();
        }
    }

    public void RemoveAt$V$MantisGroupColl$I$(int index)
    {
        super.RemoveAt(index);
    }

    /**
     * The cast fails with ClassCastException when the slot holds a non-MantisGroup object, for
     * example one stored through the untyped base setter.
     */
    public MantisGroup get_Item$LFenveVio_MantisGroup$$$MantisGroupColl$I$(int index)
    {
        return (MantisGroup)super.get_Item(index);
    }

    public void set_Item(int i, MantisGroup m)
    {
        super.set_Item(i, m);
    }

    private static Class _TYPE;

    /**
     * _TYPE is loaded on the first call and cached. The shared type info is returned only when the
     * runtime class is exactly MantisGroupColl, so a subclass gets null here unless it overrides
     * this method.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (_TYPE == null)
            _TYPE = Class.forName("FenveVio.MantisGroupColl");
        boolean sameClass = _TYPE == getClass();
        boolean isExactType = sameClass;
        if (isExactType)
        {
            return MantisGroupCollAttrib._INSTANCE;
        } else
        {
            return null;
        }
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static class MantisGroupCollAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public MantisGroupCollAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.MantisGroupColl", "DragnetLib", 1056769, "MantisGroupColl");
        }

        public void createMethodData()
        {

            // In each array, slot 0 describes the return value and later slots describe the
            // parameters. Slot 0 stays null when no return type is recorded, as for Remove and
            // RemoveAt.
            ParameterInfo parameterInfos[] = new ParameterInfo[2];
            parameterInfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
            parameterInfos[1] = createParameterInfo("m", "FenveVio.MantisGroup", 1, 0);
            addMethodData("Add", null, 134, 0, null, null, parameterInfos);
            ParameterInfo parameterInfos1[] = new ParameterInfo[2];
            parameterInfos1[1] = createParameterInfo("m", "FenveVio.MantisGroup", 1, 0);
            addMethodData("Remove", null, 134, 0, null, null, parameterInfos1);
            ParameterInfo parameterInfos2[] = new ParameterInfo[2];
            parameterInfos2[1] = createParameterInfo("id", "System.Int32", 1, 0);
            addMethodData("Remove", null, 134, 0, null, null, parameterInfos2);
            ParameterInfo parameterInfos3[] = new ParameterInfo[2];
            parameterInfos3[1] = createParameterInfo("index", "System.Int32", 1, 0);
            // RemoveAt and get_Item pass their Java method names as the second argument, while
            // Add, Remove and set_Item, whose Java names need no mapping, pass null there.
            addMethodData("RemoveAt", "RemoveAt$V$MantisGroupColl$I$", 134, 0, null, null, parameterInfos3);
            ParameterInfo parameterInfos4[] = new ParameterInfo[2];
            parameterInfos4[0] = createParameterInfo(null, "FenveVio.MantisGroup", 0, 0);
            parameterInfos4[1] = createParameterInfo("index", "System.Int32", 1, 0);
            addMethodData("get_Item", "get_Item$LFenveVio_MantisGroup$$$MantisGroupColl$I$", 2182, 0, null, null, parameterInfos4);
            ParameterInfo parameterInfos5[] = new ParameterInfo[3];
            parameterInfos5[1] = createParameterInfo("index", "System.Int32", 1, 0);
            parameterInfos5[2] = createParameterInfo("value", "FenveVio.MantisGroup", 2, 0);
            addMethodData("set_Item", null, 2182, 0, null, null, parameterInfos5);
        }

        public void createConstructorData()
        {
            Object unused = null;

            ParameterInfo parameterInfos[] = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData()
        {
            // Declares Item as a MantisGroup property indexed by one Int32, tied by name to the
            // get_Item and set_Item records above.
            addPropertyData("Item", "FenveVio.MantisGroup", 0, "get_Item", "set_Item", "System.Int32;", null);
        }

        public void createFieldData()
        {
        }

        public void createEventData()
        {
        }

        // Supplies the DefaultMember("Item") attribute of this type.
        public Object[] MantisGroupColl(Type type, boolean presenceOnly)
            throws ClassNotFoundException
        {
            Object unused = null;
            Object attributes[] = new Object[1];
            // The DefaultMemberAttribute type is resolved once and cached in the static field for
            // later calls.
            if (defaultMemberAttributeType == null)
                defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            Type targetType = type;
            // When this check passes, presenceOnly chooses between a boxed true marker and a real
            // DefaultMemberAttribute naming Item. Otherwise the single slot stays null.
            if (targetType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType)))
            {
                if (!presenceOnly)
                {
                    attributes[0] = createDefaultMemberAttribute("Item");
                } else
                {
                    if (type != null)
                    {
                        attributes[0] = Boxer.Box(true);
                    }
                }
            }
            // The array always has length one, so callers must test slot 0 for null rather than
            // the array length.
            return attributes;
        }

        public MantisGroupCollAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Built once when the class initialises and shared by every exact MantisGroupColl through
         * _GetType.
         */
        public static final MantisGroupCollAttrib _INSTANCE = createMantisGroupCollAttrib();

        public static MantisGroupCollAttrib createMantisGroupCollAttrib()
        {
            return new MantisGroupCollAttrib();
        }

        private static Type defaultMemberAttributeType;

        public static DefaultMemberAttribute createDefaultMemberAttribute(String s)
        {
            return new DefaultMemberAttribute(s);
        }
    }
}

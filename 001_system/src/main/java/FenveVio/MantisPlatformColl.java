/*
 * Keeps a list of MantisPlatform objects on top of system.Collections.ArrayList: the typed methods
 * pass straight to the base list and cast on the way out, and Find does a linear search by ID. The
 * nested MantisPlatformCollAttrib records this class's constructor, methods, Item indexer property
 * and DefaultMember attribute as reflection metadata through the TypeInfo add* calls. _GetType
 * returns the one shared metadata instance, and it finds the class object by name on its first
 * call.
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

public class MantisPlatformColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable
{

    public int Add(final MantisPlatform m)
    {
        // Returns the int that the base Add returns for the newly stored element, unchanged.
        return super.Add(m);
    }

    /**
     * Scans in list order and returns the first element whose get_ID equals id, so when IDs are
     * duplicated the earliest one wins; an empty list or no match gives null. Every stored element
     * must be a non-null MantisPlatform for the cast and get_ID call to succeed.
     */
    public MantisPlatform Find(int id)
    {
        IEnumerator   iEnumerator   = GetEnumerator();
        IDisposable   iDisposable   = null;
        MantisPlatform mantisPlatform = null;

        try
        {
            while (iEnumerator.MoveNext())
            {
                mantisPlatform = (MantisPlatform) iEnumerator.get_Current();

                if (mantisPlatform.get_ID() == id)
                {
                    return mantisPlatform;
                }
            }
        }
        finally
        {
            // The finally block also runs on the early return inside the loop, so the enumerator
            // is disposed on a match, at the end of the scan, or when an exception escapes; an
            // enumerator that is not IDisposable is left alone.
            iDisposable   = (!(iEnumerator instanceof IDisposable)) ? null : (IDisposable) iEnumerator;

            if (iDisposable != null)
            {
                iDisposable.Dispose();
            }
        }

        return null;
    }

    public MantisPlatformColl()
    {
    }

    public void Remove(final MantisPlatform m)
    {
        super.Remove(m);
    }

    /**
     * The metadata entry named RemoveAt points at this Java method name, so both must change
     * together.
     */
    public void RemoveAt$V$MantisPlatformColl$I$(int index)
    {
        super.RemoveAt(index);
    }

    /**
     * Registered in the metadata as the getter of the Item property; the cast fails if the slot
     * holds another type.
     */
    public MantisPlatform get_Item$LFenveVio_MantisPlatform$$$MantisPlatformColl$I$(int index)
    {
        return (MantisPlatform) super.get_Item(index);
    }

    public void set_Item(int index, final MantisPlatform m)
    {
        super.set_Item(index,m);
    }

    public static final long serialVersionUID             = 13303790L;
    public static final long versionSignature             = 1355918497L;

    /**
     * Filled by Class.forName on the first _GetType call and reused after that.
     */
    private static Class thisClass;

    // Type metadata is only reported for exact instances of this class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException
    {
        Object objThis = this;

        if (thisClass == null)
        {
            thisClass= Class.forName("FenveVio.MantisPlatformColl");
        }

        return (thisClass != objThis.getClass() ? null : (Type) MantisPlatformCollAttrib._INSTANCE);
    }

/**
 * Describes the outer class for reflection: one instance is built when the class is initialised,
 * and each create* method records one kind of member.
 */
public static class MantisPlatformCollAttrib extends TypeInfo implements Cloneable
{
    public static final long serialVersionUID             = 13303790L;
    public static final long versionSignature             = 1355918497L;

    public static final MantisPlatformCollAttrib _INSTANCE = createInstance();
    /**
     * Cached on the first attribute query so the class-name lookup happens only once.
     */
    private static Type defaultMemberAttributeType;

    public void createConstructorData()
    {
        // The single null slot matches the pattern below, where slot 0 holds the return type and
        // later slots hold parameters; a constructor with no arguments needs only that slot.
        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
    }

    public void createEventData()
    {
    }

    public static MantisPlatformCollAttrib createInstance()
    {
        return new MantisPlatformCollAttrib();
    }

    // Custom attribute data: "Item" is the default member of the collection.
    public Object[] MantisPlatformColl(Type type, boolean flag) throws ClassNotFoundException
    {
        java.lang.Object aobj[] = new java.lang.Object[1];

        if (defaultMemberAttributeType == null)
        {
            defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
        }

        // Answers only when the requested type can be assigned from DefaultMemberAttribute;
        // otherwise the one-element array comes back holding null. When flag is false it returns
        // the attribute itself, and when true a boxed true.
        if (type.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType)))
        {
            if (!flag)
            {
                aobj[0] = createDefaultMember("Item");
            }
            else if (type != null)
            {
                aobj[0] = Boxer.Box(true);
            }
        }

        return aobj;
    }

    public void createFieldData()
    {
    }

    public MantisPlatformCollAttrib(ITypeable typeable)
    {
        super(typeable);
    }

    public MantisPlatformCollAttrib()
    {
    }

    public void createMethodData()
    {
        ParameterInfo[] pinfos;
        // In each array, slot 0 is the return type with no name, and slot i is the parameter at
        // position i; Add returns System.Int32 and takes m.
        pinfos  = new ParameterInfo[2];
        pinfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
        pinfos[1] = createParameterInfo("m", "FenveVio.MantisPlatform", 1, 0);
        addMethodData("Add", null, 134, 0, null, null, pinfos);

        pinfos  = new ParameterInfo[2];
        pinfos[0] = createParameterInfo(null, "FenveVio.MantisPlatform", 0, 0);
        pinfos[1] = createParameterInfo("id", "System.Int32", 1, 0);
        addMethodData("Find", null, 134, 0, null, null, pinfos);

        // Remove returns void, so slot 0 stays null and only the parameter slot is filled.
        pinfos  = new ParameterInfo[2];
        pinfos[1] = createParameterInfo("m", "FenveVio.MantisPlatform", 1, 0);
        addMethodData("Remove", null, 134, 0, null, null, pinfos);

        pinfos  = new ParameterInfo[2];
        pinfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
        // The second argument gives the Java name when it differs from the metadata name; null
        // means the two names are the same.
        addMethodData("RemoveAt", "RemoveAt$V$MantisPlatformColl$I$", 134, 0, null, null, pinfos);

        pinfos  = new ParameterInfo[2];
        pinfos[0] = createParameterInfo(null, "FenveVio.MantisPlatform", 0, 0);
        pinfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
        // Both accessors of the Item indexer carry a different flag value (2182) from the plain
        // methods (134).
        addMethodData("get_Item", "get_Item$LFenveVio_MantisPlatform$$$MantisPlatformColl$I$", 2182, 0, null, null, pinfos);

        // Three slots: a void return in slot 0, the index in slot 1, and the element in slot 2,
        // recorded as "value" even though the Java parameter is named m.
        pinfos  = new ParameterInfo[3];
        pinfos[1] = createParameterInfo("index", "System.Int32", 1, 0);
        pinfos[2] = createParameterInfo("value", "FenveVio.MantisPlatform", 2, 0);
        addMethodData("set_Item", null, 2182, 0, null, null, pinfos);
    }

    public void createPropertyData()
    {
        // Lists the indexer's parameter types, here just the Int32 index, which ties Item to
        // get_Item and set_Item.
        String javaDecoratedSig  = "System.Int32;";
        addPropertyData("Item", "FenveVio.MantisPlatform", 0, "get_Item", "set_Item", javaDecoratedSig, null);
    }

    public void createTypeData()
    {
        // The last argument, MantisPlatformColl, is recorded with the type, unlike MantisPriority,
        // which passes null there.
        addTypeData("FenveVio.MantisPlatformColl", "DragnetLib", 1056769, "MantisPlatformColl");
    }

    public static DefaultMemberAttribute createDefaultMember(String args)
    {
        return new DefaultMemberAttribute(args);
    }
}

    /**
     * Passes the ITypeable on to the base list's constructor.
     */
    public MantisPlatformColl(ITypeable typeable)
    {
        super(typeable);
    }
}

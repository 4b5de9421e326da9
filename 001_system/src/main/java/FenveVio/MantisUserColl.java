/*
 * Keeps MantisUser objects in an ArrayList-based list and adds typed access to them. Add, Remove
 * and the indexed get and set cast or forward to the base class, and Find looks an element up by
 * ID with a linear scan over the base enumerator. The list keeps no state of its own beyond what
 * the base ArrayList holds. The nested MantisUserCollAttrib registers this class's methods, its
 * constructor, the Item indexer and the type with TypeInfo, and _GetType hands out that
 * descriptor's single shared instance.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * The typed methods only cast or forward, so nothing checks elements added through the untyped
 * base methods. Find and get_Item then throw ClassCastException when they reach an element that is
 * not a MantisUser.
 */
public class MantisUserColl extends system.Collections.ArrayList implements java.io.Serializable, java.lang.Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public MantisUserColl() {
        super();
    }

    /**
     * Returns the result of the base Add unchanged; the metadata below records that return as
     * System.Int32.
     */
    public int Add(MantisUser m) {
        return super.Add(m);
    }

    /**
     * Scans from the first element and returns the first one whose get_ID equals uid. For example,
     * with IDs 4, 7, 7 and uid 7 it returns the element at position 1. On an empty list, or when
     * nothing matches, the loop ends and the method returns null.
     */
    public MantisUser Find(int uid) {
        MantisUser m = null;
        {
            final IEnumerator enumerator = this.GetEnumerator();
            try {
                while (enumerator.MoveNext()) {
                    m = (MantisUser) enumerator.get_Current();
                    if (m.get_ID() == uid) {
                        return m;
                    }
                    // Clearing m after each miss makes the final return null rather than the last
                    // element checked.
                    m = null;
                }
            } finally {
                // The finally block also runs on the early return inside the loop, so an
                // enumerator that implements IDisposable is disposed on every exit path.
                IDisposable disposable = (enumerator instanceof IDisposable) ? (IDisposable) enumerator : null;
                if (disposable != null) {
                    disposable.Dispose();
                }
            }
        }
        return m;
    }

    public void Remove(MantisUser m) {
        super.Remove(m);
    }

    /**
     * The metadata below maps the name RemoveAt to this suffixed Java name, so renaming this
     * method means changing that string as well.
     */
    public void RemoveAt$V$MantisUserColl$I$(int idx) {
        super.RemoveAt(idx);
    }

    /**
     * The metadata below maps get_Item to this suffixed name. The cast throws when the stored
     * element is not a MantisUser.
     */
    public MantisUser get_Item$LFenveVio_MantisUser$$$MantisUserColl$I$(int idx) {
        return (MantisUser) super.get_Item(idx);
    }

    public void set_Item(int idx, MantisUser m) {
        super.set_Item(idx, m);
    }

    /**
     * Filled on the first _GetType call and reused on every later call.
     */
    private static Class thisClass;

    /**
     * Returns the shared descriptor only when the runtime class is exactly MantisUserColl. A
     * subclass instance gets null, because its getClass differs from the cached class.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("FenveVio.MantisUserColl");
        }
        if (thisClass != getClass()) {
            return null;
        } else {
            return MantisUserCollAttrib._INSTANCE;
        }
    }

    public MantisUserColl(ITypeable ___typeJustForIdentification) {
        super(___typeJustForIdentification);
    }

    public static class MantisUserCollAttrib extends TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final MantisUserCollAttrib _INSTANCE = createInstance();

        public MantisUserCollAttrib() {
        }

        /**
         * Each array keeps the return type in slot 0 and the parameters from slot 1 on, with each
         * position number equal to its slot. Remove and RemoveAt return nothing and leave slot 0
         * null. The second argument gives the Java method name wherever it differs from the
         * registered name.
         */
        public void createMethodData() {
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisUser", 1, 0);
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            addMethodData("Add", null, 0x86, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("uid", "System.Int32", 1, 0);
            parameters[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisUser", 0, 0);
            addMethodData("Find", null, 0x86, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisUser", 1, 0);
            addMethodData("Remove", null, 0x86, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            addMethodData("RemoveAt", "RemoveAt$V$MantisUserColl$I$", 0x86, 0, null, null, parameters);
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            parameters[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisUser", 0, 0);
            addMethodData("get_Item", "get_Item$LFenveVio_MantisUser$$$MantisUserColl$I$", 0x886, 0, null, null, parameters);
            parameters = new ParameterInfo[3];
            // The value parameter sits at position 2, after the index, matching the Java parameter
            // order idx then m.
            parameters[2] = TypeInfo.createParameterInfo("value", "FenveVio.MantisUser", 2, 0);
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            addMethodData("set_Item", null, 0x886, 0, null, null, parameters);
        }

        public void createConstructorData() {
            ParameterInfo[] parameters = null;
            // Registers only the no-argument constructor, whose array holds just the empty slot 0;
            // the ITypeable constructor is not listed.
            parameters = new ParameterInfo[1];
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
        }

        public void createPropertyData() {
            // Registers Item as a MantisUser-typed property indexed by a single Int32, read
            // through get_Item and written through set_Item.
            addPropertyData("Item", "FenveVio.MantisUser", 0, "get_Item", "set_Item", "System.Int32;", null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("FenveVio.MantisUserColl", "DragnetLib", 0x102001, "MantisUserColl");
        }

        private static Type defaultMemberAttributeType;

        // Supplies the DefaultMember("Item") attribute that marks the indexer
        public Object[] MantisUserColl(Type attributeType, boolean inherited) throws ClassNotFoundException {
            // The single slot stays null unless attributeType accepts DefaultMemberAttribute. When
            // it does, inherited false yields a new DefaultMemberAttribute("Item"), and inherited
            // true yields a boxed true instead.
            Object[] attrs = new Object[1];
            // The attribute type is resolved by name once and then kept in the static field.
            if (defaultMemberAttributeType == null) {
                defaultMemberAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            }
            if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttributeType))) {
                if (!inherited) {
                    attrs[0] = createDefaultMemberAttribute("Item");
                } else if (attributeType != null) {
                    attrs[0] = Boxer.Box(true);
                }
            }
            return attrs;
        }

        public MantisUserCollAttrib(ITypeable ___typeJustForIdentification) {
            super(___typeJustForIdentification);
        }

        public static MantisUserCollAttrib createInstance() {
            return new MantisUserCollAttrib();
        }

        public static DefaultMemberAttribute createDefaultMemberAttribute(String member) {
            return new DefaultMemberAttribute(member);
        }
    }
}

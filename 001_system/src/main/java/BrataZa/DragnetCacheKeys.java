/*
 * Holds a fixed set of lowercase string keys, such as status or priority, for callers to share
 * instead of repeating literals. The class has no state or behavior beyond these constants and the
 * _GetType lookup. DragnetCacheKeysAttrib registers each constant as a field, so it is visible
 * through the metadata that _GetType returns.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DragnetCacheKeys extends system.Object implements Cloneable, ITypeableImplementable
{
    public DragnetCacheKeys()
    {}

    /**
     * Caches the Class once; a subclass instance gets null instead of the shared attribute
     * instance.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if ((thisClass == null)) thisClass = Class.forName("BrataZa.DragnetCacheKeys");
        return (thisClass != getClass()) ? (null) : (BrataZa.DragnetCacheKeys.DragnetCacheKeysAttrib._INSTANCE);
    }

    public DragnetCacheKeys(ITypeable t)
    {
        super(t);
    }
    private static Class thisClass;
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    /**
     * Every value here is the lowercase form of its constant's name, for example TIMEEST holds
     * timeest.
     */
    public static final String TYPE = "type";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String ASSIGNEE = "assignee";
    public static final String RESOLVER = "resolver";
    public static final String CATEGORY = "category";
    public static final String MILESTONE = "milestone";
    public static final String PLATFORM = "platform";
    public static final String TIMEEST = "timeest";
    public static final String CUSTOMLABELS = "customlabels";

    public static class DragnetCacheKeysAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // Only the no-argument constructor is registered; the ITypeable constructor has no
            // entry.
            this.addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // All ten constants are registered with the same type and flag value; because this
            // list is written by hand, a key added above needs a matching entry here to appear in
            // the metadata.
            this.addFieldData("TYPE", "System.String", 0x8056, null);
            this.addFieldData("STATUS", "System.String", 0x8056, null);
            this.addFieldData("PRIORITY", "System.String", 0x8056, null);
            this.addFieldData("ASSIGNEE", "System.String", 0x8056, null);
            this.addFieldData("RESOLVER", "System.String", 0x8056, null);
            this.addFieldData("CATEGORY", "System.String", 0x8056, null);
            this.addFieldData("MILESTONE", "System.String", 0x8056, null);
            this.addFieldData("PLATFORM", "System.String", 0x8056, null);
            this.addFieldData("TIMEEST", "System.String", 0x8056, null);
            this.addFieldData("CUSTOMLABELS", "System.String", 0x8056, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.DragnetCacheKeys", "BrataZa", 0x100001, null);
        }

        public DragnetCacheKeysAttrib(ITypeable t)
        {
            super(t);
        }
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Created once at class load and returned by every _GetType call on a DragnetCacheKeys.
         */
        public static final DragnetCacheKeysAttrib _INSTANCE = createInstance();

        public DragnetCacheKeysAttrib()
        {}

        public static DragnetCacheKeysAttrib createInstance()
        {
            return new DragnetCacheKeysAttrib();
        }

    }

}

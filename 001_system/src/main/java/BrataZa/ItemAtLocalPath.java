/*
 * Holds four public values describing an item at a local path on top of VaultHistoryItemBase, and
 * pairs them with a nested TypeInfo subclass that describes the class at runtime. _GetType hands
 * out that descriptor's shared instance, whose create methods register a constructor, the four
 * fields and the type name.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 *
 * Contains information about an item at a local path.
 */
public class ItemAtLocalPath extends VaultHistoryItemBase implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class cachedClass;
    /**
     * Each of these four fields is registered by name and type in createFieldData, so renaming or
     * retyping one here means changing its entry there too.
     */
    public String LocalPath;
    public String Caption;
    public long VaultID;
    public String VaultPath;

    public ItemAtLocalPath()
    {
        super();
    }

    public ItemAtLocalPath(ITypeable o)
    {
        super(o);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        // The class is looked up by name once and cached; comparing it with getClass() makes any
        // subclass receive null instead of this descriptor.
        if (cachedClass == null)
            cachedClass = Class.forName("BrataZa.ItemAtLocalPath");

        return cachedClass == getClass() ? ItemAtLocalPathAttrib._INSTANCE : null;
    }

    public static class ItemAtLocalPathAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initializes, so every _GetType call returns the same
         * descriptor.
         */
        public static final ItemAtLocalPathAttrib _INSTANCE = __CreateClass__0x00000000();

        public ItemAtLocalPathAttrib()
        {
        }

        public ItemAtLocalPathAttrib(ITypeable o)
        {
            super(o);
        }

        public static ItemAtLocalPathAttrib __CreateClass__0x00000000()
        {
            return new ItemAtLocalPathAttrib();
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            ParameterInfo[] paramInfo;
            int paramInfoCount = 1;

            addConstructorData(".ctor", 6278, 0, null, null, paramInfo = new ParameterInfo[paramInfoCount]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // The Java long field VaultID is described as System.Int64 and the String fields as
            // System.String.
            addFieldData("LocalPath", "System.String", 6, null);
            addFieldData("Caption", "System.String", 6, null);
            addFieldData("VaultID", "System.Int64", 6, null);
            addFieldData("VaultPath", "System.String", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.ItemAtLocalPath", "BrataZa", 1048577, null);
        }
    }
}

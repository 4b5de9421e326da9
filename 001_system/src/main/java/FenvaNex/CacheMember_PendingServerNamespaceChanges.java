/*
 * Loads a collection of change set items from a cache file into the inherited _changeSetItems
 * field when built from a folder. The folder constructor runs the superclass constructor, takes
 * the system mutex, and calls Update, which replaces the collection only if the disk read reports
 * success. A nested type-info class describes the constructor and Update to the reflection layer
 * through one shared instance.
 */
package FenvaNex;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Declares no fields of its own; the stored collection is the inherited _changeSetItems.
 */
public class CacheMember_PendingServerNamespaceChanges extends CacheMember_ChangeSetItems implements Cloneable, ITypeableImplementable
{
    public CacheMember_PendingServerNamespaceChanges(final String s)
    {
        super(s);
        // The mutex guards the disk read and is released in finally even when Update throws.
        this.TakeSystemMutex();
        try {
            this.Update();
        }
        finally {
            this.ReleaseSystemMutex();
        }
    }

    /**
     * Being private, this Update cannot be overridden, so the folder constructor always runs this
     * version.
     */
    private void Update()
    {
        ChangeSetItemColl changeSetItemColl = null;
        final ObjectRefWrapper objectRefWrapper = Boxer.Box(changeSetItemColl);
        objectRefWrapper.setValue(null);
        // On a failed read the collection keeps whatever the superclass constructor left in it.
        if (this.UpdateObjectFromDisk(objectRefWrapper)) {
            this._changeSetItems = (ChangeSetItemColl)objectRefWrapper.getValue();
        }
    }

    //**************************************************************************
    // ITypeable generated methods.
    //**************************************************************************

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Returns the shared type-info instance only when the runtime class is exactly this class, and
     * null for subclasses.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        boolean flag = false;
        if (CacheMember_PendingServerNamespaceChanges.thisClass == null) {
            CacheMember_PendingServerNamespaceChanges.thisClass = Class.forName("FenvaNex.CacheMember_PendingServerNamespaceChanges");
        }
        if (CacheMember_PendingServerNamespaceChanges.thisClass != this.getClass()) {
            flag = false;
        }
        else {
            flag = true;
        }
        if (flag) {
            return CacheMember_PendingServerNamespaceChanges.CacheMember_PendingServerNamespaceChangesAttrib._INSTANCE;
        }
        return null;
    }

    /**
     * Skips the mutex and disk read, so nothing is loaded from the folder.
     */
    public CacheMember_PendingServerNamespaceChanges(final ITypeable typeable)
    {
        super(typeable);
    }

    //**************************************************************************
    // Type information classes.
    //**************************************************************************

    public static class CacheMember_PendingServerNamespaceChangesAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public static final CacheMember_PendingServerNamespaceChangesAttrib _INSTANCE;

        public CacheMember_PendingServerNamespaceChangesAttrib()
        {
        }

        public void createMethodData()
        {
            ParameterInfo[] array = null;
            array = new ParameterInfo[1];
            // Update is the only method described, with an empty return slot since it is void.
            this.addMethodData("Update", null, 129, 0, null, null, array);
        }

        public void createConstructorData()
        {
            Object o = null;
            final ParameterInfo[] array = new ParameterInfo[2];
            array[1] = createParameterInfo("folder", "System.String", 1, 0);
            // The string parameter is registered under the name folder.
            this.addConstructorData(".ctor", 6278, 0, null, null, array);
        }

        /**
         * No properties, events or fields of its own are described for this class.
         */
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
            this.addTypeData("FenvaNex.CacheMember_PendingServerNamespaceChanges", "FenvaNex", 1048576, null);
        }

        public CacheMember_PendingServerNamespaceChangesAttrib(final ITypeable typeable)
        {
            super(typeable);
        }

        public static CacheMember_PendingServerNamespaceChangesAttrib createClass()
        {
            return new CacheMember_PendingServerNamespaceChangesAttrib();
        }

        static {
            // Created once when the nested class is initialized and returned by _GetType.
            _INSTANCE = createClass();
        }
    }
}

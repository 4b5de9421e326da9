/*
 * Carries the two folder paths of a removed working-folder association as an event payload built
 * on BaseEvent. A nested TypeInfo subclass describes the type, its constructor and its two public
 * fields for runtime reflection. _GetType hands out that description's shared singleton, so the
 * metadata is built once per class load rather than once per event.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderAssociationRemovedEvent
    extends BaseEvent
    implements Cloneable, ITypeableImplementable
{
    /**
     * Public and mutable, and set only by the two-string constructor, so an instance made through
     * the ITypeable constructor keeps null here and in OldDiskFolder.
     */
    public java.lang.String RepositoryFolder = null;
    public java.lang.String OldDiskFolder = null;

    public WorkingFolderAssociationRemovedEvent(
        java.lang.String repositoryFolder, java.lang.String oldDiskFolder)
    {
        super();
        this.RepositoryFolder = repositoryFolder;
        this.OldDiskFolder = oldDiskFolder;
    }

    private static Class thisClass;

    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // The Class object is looked up by name once and cached in a static field; the runtime
        // class must match exactly, so an instance of a subclass gets null instead of this class's
        // metadata.
        if (thisClass == null)
          thisClass = java.lang.Class.forName("FenvaNex.WorkingFolderAssociationRemovedEvent");
        return (thisClass != this.getClass())
          ? null : WorkingFolderAssociationRemovedEvent.WorkingFolderAssociationRemovedEventAttrib._INSTANCE;
    }

    public WorkingFolderAssociationRemovedEvent(ITypeable typeable) {
        super(typeable);
    }

    public static class WorkingFolderAssociationRemovedEventAttrib
        extends TypeInfo
        implements Cloneable
    {
        public WorkingFolderAssociationRemovedEventAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderAssociationRemovedEvent",
                        "FenvaNex",
                        1048577,
                        null);
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
        ParameterInfo[] parameters = null;
            // Slot 0 stays null because index 0 is the return slot, as in the handler's method
            // descriptions, and a constructor has no return value; the two strings sit at indexes
            // 1 and 2 to match their position numbers.
            parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("oldDiskFolder", "System.String", 2, 0);
                    addConstructorData(".ctor",
                    6278,
                    0,
                    null, null,
                    parameters);
        }

        public void createFieldData()
        {
                    addFieldData("RepositoryFolder",
                 "System.String",
                 6,
                 null);
                    addFieldData("OldDiskFolder",
                 "System.String",
                 6,
                 null);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public WorkingFolderAssociationRemovedEventAttrib(ITypeable typeable )
        {
          super(typeable);
        }

        /**
         * Built eagerly when the nested class initializes, and returned by every _GetType call on
         * an exact instance.
         */
        public static final WorkingFolderAssociationRemovedEventAttrib _INSTANCE =
            createInstance();

        public static WorkingFolderAssociationRemovedEventAttrib createInstance()
        {
          return new WorkingFolderAssociationRemovedEventAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
}

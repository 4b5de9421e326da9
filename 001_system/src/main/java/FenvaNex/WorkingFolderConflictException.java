/*
 * Builds the exception that reports repository paths already assigned to a working folder, with a
 * message derived from the list of those paths. The constructor passes the list through
 * ConstructMessage while the superclass is built, then keeps the same list in ConflictList so
 * handlers can read each path. A nested TypeInfo subclass describes the constructor, the private
 * message builder and the field for reflection.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderConflictException
    extends system.Exception
    implements Cloneable, ITypeableImplementable
{
    public WorkingFolderConflictException(ArrayList conflicts)
    {
        // ConstructMessage runs inside the super call, before any field is set, so it can use only
        // its argument; a null list fails there on get_Count.
        super(ConstructMessage(conflicts));
        this.ConflictList = conflicts;
    }

    /**
     * Holds the caller's list itself, not a copy, so later changes by the caller show here but not
     * in the message that was already built.
     */
    public ArrayList ConflictList = null;

    private static String ConstructMessage(ArrayList conflicts)
    {
    String message = null;
            system.Text.StringBuilder builder;
        // With one path, the header and the path share a single line, for example "...assigned to
        // this working folder: $/a".
        if (conflicts.get_Count() == 1)
        {
            message = StringStaticWrapper.Concat("The following repository path is already assigned to this working folder: ", conflicts.get_Item(0));
            return message;
        }
        if (conflicts.get_Count() > 1)
        {
            // With several paths, the header ends in a bare colon and each path starts its own
            // CRLF-led line; for $/a and $/b the message is the header, then "\r\n$/a", then
            // "\r\n$/b".
            builder = createStringBuilder("The following repository paths are already assigned to this working folder:");
            IEnumerator enumerator = conflicts.GetEnumerator();
            try
            {
                while (enumerator.MoveNext())
                {
                    String conflict = StringStaticWrapper.StringCastClass(enumerator.get_Current());
                    builder.Append("\r\n");
                    builder.Append(conflict);
                }
            } finally {
                // The enumerator is disposed in finally, and only if it implements IDisposable, so
                // a failure while appending still releases it.
                IDisposable disposable = (enumerator instanceof IDisposable) ? (IDisposable)enumerator : null;
                if (null != disposable) {
                    disposable.Dispose();
                }

            }

            return builder.toString();
        }

            // Reached only for an empty list, since an ArrayList count cannot be negative.
            message = "An unknown Working Folder Conflict has occurred";
        return message;
    }

    private static java.lang.Class thisClass;

    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null)
          thisClass = java.lang.Class.forName("FenvaNex.WorkingFolderConflictException");
        return (thisClass != this.getClass())
          ? null : WorkingFolderConflictException.WorkingFolderConflictExceptionAttrib._INSTANCE;
    }

    public WorkingFolderConflictException(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Public factory that ConstructMessage uses to start the multi-path message with its header.
     */
    public static system.Text.StringBuilder createStringBuilder(java.lang.String text)
    {
        return new system.Text.StringBuilder(text);
    }

    public static class WorkingFolderConflictExceptionAttrib
        extends TypeInfo
        implements Cloneable
    {
        public WorkingFolderConflictExceptionAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderConflictException",
                        "FenvaNex",
                        1048577,
                        null);
        }

        public void createMethodData()
        {
        ParameterInfo[] parameters = null;
        parameters = new ParameterInfo[2];
            // Index 0 carries the System.String return type of ConstructMessage and has no name.
            parameters[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("conflicts", "System.Collections.ArrayList", 1, 0);
                    addMethodData("ConstructMessage",
                  null,
                  145,
                  0,
                  null, null, parameters);
        }

        public void createConstructorData()
        {
        ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("conflicts", "System.Collections.ArrayList", 1, 0);
                    addConstructorData(".ctor",
                    6278,
                    0,
                    null, null,
                    parameters);
        }

        public void createFieldData()
        {
                    addFieldData("ConflictList",
                 "System.Collections.ArrayList",
                 38,
                 null);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public WorkingFolderConflictExceptionAttrib(ITypeable typeable )
        {
          super(typeable);
        }

        public static final WorkingFolderConflictExceptionAttrib _INSTANCE =
            createInstance();

        public static WorkingFolderConflictExceptionAttrib createInstance()
        {
          return new WorkingFolderConflictExceptionAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
}

/*
 * Wraps a two-string callback as a MulticastDelegate so listeners can be called with a repository
 * folder and a disk folder, either synchronously or asynchronously. Invoke and BeginInvoke both
 * pack the two strings, in that order, into a fresh two-element array and hand it to the inherited
 * call methods. EndInvoke_2 completes an asynchronous call that BeginInvoke started. The nested
 * TypeInfo subclass describes the constructor and the three invoke methods for reflection, and
 * _GetType returns its shared singleton.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class WorkingFolderAssociationRemovedEventHandler
    extends MulticastDelegate
    implements Cloneable, ITypeableImplementable
{
    /**
     * Keeps no state of its own; the object and method are handed straight to MulticastDelegate.
     */
    public WorkingFolderAssociationRemovedEventHandler(java.lang.Object object, MethodInfo method) {
        super(object, method);
    }

    public void Invoke(java.lang.String repositoryFolder, java.lang.String oldDiskFolder)
    {
      java.lang.Object[] args = null;
      // Argument order must match the target's parameters, with index 0 the repository folder and
      // index 1 the old disk folder; swapping them would deliver each path as the other.
      args = new java.lang.Object[2];
      args[0] = repositoryFolder;
      args[1] = oldDiskFolder;
      this.DynamicInvoke(args);

    }

    public IAsyncResult BeginInvoke(java.lang.String repositoryFolder, java.lang.String oldDiskFolder, AsyncCallback callback, java.lang.Object object)
    {
      java.lang.Object[] args = null;
      args = new java.lang.Object[2];
      args[0] = repositoryFolder;
      args[1] = oldDiskFolder;
      // Calls the inherited array form of BeginInvoke; the IAsyncResult it returns must later be
      // passed to EndInvoke_2 to finish the call.
      return this.BeginInvoke(args,callback,object);
    }

    public void EndInvoke_2(IAsyncResult result)
    {
      // Forwards to the inherited EndInvoke, which takes the IAsyncResult that BeginInvoke
      // returned.
      this.EndInvoke(result);
    }

    private static Class thisClass;

    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // Uses the same cached-class check as the event type: only an exact instance of this
        // handler gets the metadata singleton, and a subclass instance gets null.
        if (thisClass == null)
          thisClass = java.lang.Class.forName("FenvaNex.WorkingFolderAssociationRemovedEventHandler");
        return (thisClass != this.getClass())
          ? null : WorkingFolderAssociationRemovedEventHandler.WorkingFolderAssociationRemovedEventHandlerAttrib._INSTANCE;
    }

    public WorkingFolderAssociationRemovedEventHandler(ITypeable typeable) {
        super(typeable);
    }

    public static class WorkingFolderAssociationRemovedEventHandlerAttrib
        extends TypeInfo
        implements Cloneable
    {
        public WorkingFolderAssociationRemovedEventHandlerAttrib()
        {
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.WorkingFolderAssociationRemovedEventHandler",
                        "FenvaNex",
                        257,
                        null);
        }

        public void createMethodData()
        {
            ParameterInfo[] parameters = null;
        // Invoke uses three slots: index 0 is the return slot and stays null because Invoke
        // returns nothing, and indexes 1 and 2 hold the two strings.
        parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("oldDiskFolder", "System.String", 2, 0);
            addMethodData("Invoke",
                  null,
                  198,
                  3,
                  null, null, parameters);
        // The same variable is reused, but each method entry gets a new array; BeginInvoke fills
        // its return slot with System.IAsyncResult and adds the callback and state object at
        // positions 3 and 4.
        parameters = new ParameterInfo[5];
        parameters[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("repositoryFolder", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("oldDiskFolder", "System.String", 2, 0);
            parameters[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
            parameters[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
            addMethodData("BeginInvoke",
                  null,
                  454,
                  3,
                  null, null, parameters);
        // Registered under the name EndInvoke, with one IAsyncResult parameter at position 1 and
        // an empty return slot, which matches the signature of the Java method EndInvoke_2.
        parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            addMethodData("EndInvoke",
                  null,
                  454,
                  3,
                  null, null, parameters);
        }

        public void createConstructorData()
        {
        ParameterInfo[] parameters = null;
            parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
                    addConstructorData(".ctor",
                    6278,
                    3,
                    null, null,
                    parameters);
        }

        public void createFieldData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public WorkingFolderAssociationRemovedEventHandlerAttrib(ITypeable typeable )
        {
          super(typeable);
        }

        public static final WorkingFolderAssociationRemovedEventHandlerAttrib _INSTANCE =
            createInstance();

        public static WorkingFolderAssociationRemovedEventHandlerAttrib createInstance()
        {
          return new WorkingFolderAssociationRemovedEventHandlerAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
    }

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
}

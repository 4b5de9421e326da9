/*
 * Defines one method, PostCommit, taking a TreeCache, which implementing classes must provide. The
 * nested IPostCommitAttrib records that method and no constructors, as an interface has none, as
 * TypeInfo data.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IPostCommit extends ITypeable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    /**
     * Returns nothing, so an implementation can act on the TreeCache it is given but passes no
     * result back.
     */
    void PostCommit(TreeCache treeCache);

    public static class IPostCommitAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            String[] MethodArgs = null;
            ParameterInfo[] MethodParameters;

            // Slot 0 stays empty for this void method and treeCache is recorded at index 1.
            MethodParameters = new ParameterInfo[2];
            MethodParameters[1] = createParameterInfo("treeCache", "FenvaNex.TreeCache", 1, 0);
            addMethodData("PostCommit", null, 1478, 0, null, null, MethodParameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData()
        {
            addTypeData("FenvaNex.IPostCommit", "FenvaNex", 161, null);
        }

        public IPostCommitAttrib(ITypeable r)
        {
            super(r);
        }

        public static final IPostCommitAttrib _INSTANCE = createClass();

        public IPostCommitAttrib()
        {
            super();
        }

        public static IPostCommitAttrib createClass()
        {
            return (new IPostCommitAttrib());
        }
    }


}

/*
 * Builds a progress message from the "GetLatestVersionLocalUpdateFailed" resource text filled with
 * a repository file and a reason, and pairs it with a type description. The string constructor
 * stores the formatted text in the inherited _formatString, while the ITypeable constructor leaves
 * setup to ProgressMessage. _GetType caches this class in a static field and hands out the nested
 * Attrib singleton, whose create* methods register the type and its one constructor.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionLocalUpdateFailed extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    /**
     * Set by the first _GetType call and then shared by every instance of this class.
     */
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            // If the class is renamed or moved without updating this literal, the lookup throws
            // ClassNotFoundException out of _GetType.
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionLocalUpdateFailed");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            type = ProgressMessageGetLatestVersionLocalUpdateFailedAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageGetLatestVersionLocalUpdateFailed(String repositoryFile, String reason) {
        super(1);
        // repositoryFile and reason fill the resource text as format arguments 0 and 1, in that
        // order.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionLocalUpdateFailed"), repositoryFile, reason);
    }

    public ProgressMessageGetLatestVersionLocalUpdateFailed(ITypeable info) {
        super(info);
    }

    public static class ProgressMessageGetLatestVersionLocalUpdateFailedAttrib extends TypeInfo implements Cloneable {
        public static final ProgressMessageGetLatestVersionLocalUpdateFailedAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageGetLatestVersionLocalUpdateFailedAttrib __CreateClass__0x00000000() {
            return new ProgressMessageGetLatestVersionLocalUpdateFailedAttrib();
        }

        public ProgressMessageGetLatestVersionLocalUpdateFailedAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // Length is parameter count plus one: slot 0 stays null and slots 1 and 2 match the
            // position passed to createParameterInfo.
            ParameterInfo[] parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("repositoryFile", "System.String", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("reason", "System.String", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionLocalUpdateFailed", "FenvaNex", 1048577, null);
        }

        public ProgressMessageGetLatestVersionLocalUpdateFailedAttrib(ITypeable info) {
            super(info);
        }
    }
}

/*
 * Builds a progress message from the "GetLatestVersionLocalUpdateFailedNoReason" resource text
 * filled with only a repository file, alongside a type description. The one-string constructor
 * stores the formatted text in the inherited _formatString, and the ITypeable constructor passes
 * everything to ProgressMessage. _GetType looks up this class once, keeps it in a static field,
 * and returns the nested Attrib singleton, which describes the type and its single constructor.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionLocalUpdateFailedNoReason extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionLocalUpdateFailedNoReason");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            // The singleton is built when the nested class is first initialized, so every call on
            // an exact instance returns the same object.
            type = ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageGetLatestVersionLocalUpdateFailedNoReason(String repositoryFile) {
        super(1);
        // repositoryFile is format argument 0, and the resource text is looked up when the message
        // is created.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionLocalUpdateFailedNoReason"), repositoryFile);
    }

    public ProgressMessageGetLatestVersionLocalUpdateFailedNoReason(ITypeable info) {
        // No _formatString is assigned on this path.
        super(info);
    }

    public static class ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib extends TypeInfo implements Cloneable {
        public static final ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib __CreateClass__0x00000000() {
            return new ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib();
        }

        public ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // Two slots for one parameter: slot 0 is left null and slot 1 holds repositoryFile,
            // matching its position number.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = TypeInfo.createParameterInfo("repositoryFile", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // Registers the full name that _GetType also passes to Class.forName, in namespace
            // FenvaNex.
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionLocalUpdateFailedNoReason", "FenvaNex", 1048577, null);
        }

        public ProgressMessageGetLatestVersionLocalUpdateFailedNoReasonAttrib(ITypeable info) {
            super(info);
        }
    }
}

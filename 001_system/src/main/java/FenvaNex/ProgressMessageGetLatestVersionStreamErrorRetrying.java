/*
 * Builds a progress message from the "GetLatestVersionStreamErrorRetrying" resource text filled
 * with an exception description passed as a string, plus a type description. The one-string
 * constructor formats and stores the text in the inherited _formatString, and the ITypeable
 * constructor leaves setup to ProgressMessage. _GetType caches this class in a static field on
 * first use and returns the nested Attrib singleton, which registers the type and its one
 * constructor.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionStreamErrorRetrying extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;

    /**
     * Can throw ClassNotFoundException only while thisClass is still null; once it is set, later
     * calls skip the lookup.
     */
    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionStreamErrorRetrying");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            type = ProgressMessageGetLatestVersionStreamErrorRetryingAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageGetLatestVersionStreamErrorRetrying(String exception) {
        // Passes 2 to ProgressMessage, as the overwrite message does, but unlike that message it
        // adds no indent to the text.
        super(2);
        // exception is a string, not a Throwable, and fills format argument 0.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionStreamErrorRetrying"), exception);
    }

    public ProgressMessageGetLatestVersionStreamErrorRetrying(ITypeable info) {
        super(info);
    }

    public static class ProgressMessageGetLatestVersionStreamErrorRetryingAttrib extends TypeInfo implements Cloneable {
        public static final ProgressMessageGetLatestVersionStreamErrorRetryingAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageGetLatestVersionStreamErrorRetryingAttrib __CreateClass__0x00000000() {
            return new ProgressMessageGetLatestVersionStreamErrorRetryingAttrib();
        }

        public ProgressMessageGetLatestVersionStreamErrorRetryingAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // Slot 0 stays null and slot 1 holds the exception parameter, matching the position 1
            // given to createParameterInfo.
            ParameterInfo[] parameterInfos = new ParameterInfo[2];
            parameterInfos[1] = TypeInfo.createParameterInfo("exception", "System.String", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionStreamErrorRetrying", "FenvaNex", 1048577, null);
        }

        public ProgressMessageGetLatestVersionStreamErrorRetryingAttrib(ITypeable info) {
            super(info);
        }
    }
}

/*
 * Builds a progress message from the "LabelFailed" resource text filled with a label name and a
 * message, and gives it a type description. The two-string constructor formats the text into the
 * inherited _formatString, and the ITypeable constructor leaves setup to ProgressMessage. _GetType
 * caches this class in a static field and returns the nested Attrib singleton, whose create*
 * methods register the type and its one constructor.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageLabelFailed extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.ProgressMessageLabelFailed");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            type = ProgressMessageLabelFailedAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageLabelFailed(String labelName, String message) {
        // Passes 1 to ProgressMessage, the same value as the two LocalUpdateFailed messages.
        super(1);
        // labelName is format argument 0 and message is argument 1.
        this._formatString = StringStaticWrapper.Format(Resources.ProgressMessages.GetString("LabelFailed"), labelName, message);
    }

    public ProgressMessageLabelFailed(ITypeable info) {
        super(info);
    }

    public static class ProgressMessageLabelFailedAttrib extends TypeInfo implements Cloneable {
        /**
         * Built once at nested-class initialization through the factory below.
         */
        public static final ProgressMessageLabelFailedAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageLabelFailedAttrib __CreateClass__0x00000000() {
            return new ProgressMessageLabelFailedAttrib();
        }

        public ProgressMessageLabelFailedAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // Three slots for two parameters: slot 0 is null, labelName is at 1 and message at 2,
            // as the position arguments state.
            ParameterInfo[] parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("labelName", "System.String", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("message", "System.String", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // The full name must stay equal to the Class.forName literal in _GetType.
            addTypeData("FenvaNex.ProgressMessageLabelFailed", "FenvaNex", 1048577, null);
        }

        public ProgressMessageLabelFailedAttrib(ITypeable info) {
            super(info);
        }
    }
}

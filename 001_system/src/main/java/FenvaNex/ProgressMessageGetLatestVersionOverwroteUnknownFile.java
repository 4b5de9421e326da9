/*
 * Builds an indented progress message from the "GetLatestVersionOverwroteUnknownFile" resource
 * text filled with a disk path and a backup path, together with a type description. The two-string
 * constructor formats the text, prefixes four spaces and stores it in _formatString, while the
 * ITypeable constructor defers to ProgressMessage. _GetType caches this class statically and
 * returns the nested Attrib singleton, whose create* methods register the type and its one
 * constructor.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetLatestVersionOverwroteUnknownFile extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.ProgressMessageGetLatestVersionOverwroteUnknownFile");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            type = ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageGetLatestVersionOverwroteUnknownFile(String diskPath, String backupDiskPath) {
        // Passes 2 to ProgressMessage, where the two LocalUpdateFailed messages pass 1.
        super(2);
        // Format runs first and Concat then puts four spaces in front, so diskPath and
        // backupDiskPath (arguments 0 and 1) appear after the indent; formatted text "A" becomes "
        // A".
        this._formatString = StringStaticWrapper.Concat("    ", StringStaticWrapper.Format(Resources.ProgressMessages.GetString("GetLatestVersionOverwroteUnknownFile"), diskPath, backupDiskPath));
    }

    public ProgressMessageGetLatestVersionOverwroteUnknownFile(ITypeable info) {
        super(info);
    }

    public static class ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib extends TypeInfo implements Cloneable {
        public static final ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib __CreateClass__0x00000000() {
            return new ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib();
        }

        public ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib() {
        }

        /**
         * Empty, so no methods are recorded for this type; the property, event and field builders
         * below are likewise empty.
         */
        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // One slot past the two parameters: slot 0 is null, diskPath sits at 1 and
            // backupDiskPath at 2.
            ParameterInfo[] parameterInfos = new ParameterInfo[3];
            parameterInfos[1] = TypeInfo.createParameterInfo("diskPath", "System.String", 1, 0);
            parameterInfos[2] = TypeInfo.createParameterInfo("backupDiskPath", "System.String", 2, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfos);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // The name here matches the Class.forName literal in _GetType.
            addTypeData("FenvaNex.ProgressMessageGetLatestVersionOverwroteUnknownFile", "FenvaNex", 1048577, null);
        }

        public ProgressMessageGetLatestVersionOverwroteUnknownFileAttrib(ITypeable info) {
            super(info);
        }
    }
}

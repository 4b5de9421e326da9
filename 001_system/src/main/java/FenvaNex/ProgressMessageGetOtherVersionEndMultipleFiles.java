/*
 * Builds a fixed progress message whose text is the "GetOtherVersionEndMultipleFiles" resource
 * string, taken without formatting, and supplies a type description for it. The no-argument
 * constructor stores the text in _formatString, and the ITypeable constructor defers to
 * ProgressMessage. _GetType resolves this class once into a static field and returns the nested
 * Attrib singleton, which registers the type and a parameterless constructor.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ProgressMessageGetOtherVersionEndMultipleFiles extends ProgressMessage implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        Type type = null;
        if (thisClass == null) {
            thisClass = Class.forName("FenvaNex.ProgressMessageGetOtherVersionEndMultipleFiles");
        }
        // Type info applies only to exact instances of this class, not to subclasses.
        if (thisClass == getClass()) {
            // Each exact instance gets this same shared object; subclass instances get null.
            type = ProgressMessageGetOtherVersionEndMultipleFilesAttrib._INSTANCE;
        }
        return type;
    }

    public ProgressMessageGetOtherVersionEndMultipleFiles() {
        super(0);
        // The resource is read at construction, and no arguments are applied to it.
        this._formatString = Resources.ProgressMessages.GetString("GetOtherVersionEndMultipleFiles");
    }

    public ProgressMessageGetOtherVersionEndMultipleFiles(ITypeable info) {
        super(info);
    }

    public static class ProgressMessageGetOtherVersionEndMultipleFilesAttrib extends TypeInfo implements Cloneable {
        public static final ProgressMessageGetOtherVersionEndMultipleFilesAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        public static ProgressMessageGetOtherVersionEndMultipleFilesAttrib __CreateClass__0x00000000() {
            return new ProgressMessageGetOtherVersionEndMultipleFilesAttrib();
        }

        public ProgressMessageGetOtherVersionEndMultipleFilesAttrib() {
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            Object customAttributes = null;
            // Only slot 0 exists and it is null, which matches a constructor taking nothing.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            // Registers the full class name in namespace FenvaNex, the same string _GetType passes
            // to Class.forName.
            addTypeData("FenvaNex.ProgressMessageGetOtherVersionEndMultipleFiles", "FenvaNex", 1048577, null);
        }

        public ProgressMessageGetOtherVersionEndMultipleFilesAttrib(ITypeable info) {
            super(info);
        }
    }
}

/*
 * Abstract base for merge-branches steps that act on a subfolder. Its constructor passes the
 * operation list and an operation code to MergeBranchesOpItem and keeps three folder references:
 * the subfolder at the start of the origin range, the subfolder at the end of it, and the target
 * subfolder. Subclasses such as MBOI_ShareSubfolder supply their own code and read these fields
 * directly. The nested attrib type describes the constructor and fields to TypeInfo.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public abstract class MBOI_SubfolderOp extends MergeBranchesOpItem implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * Each of the three references is stored as passed and may be null; MBOI_ShareSubfolder checks
     * _targetSubfolder for null before using it.
     */
    public VaultClientFolder _originBeginSubfolder;
    public VaultClientFolder _originEndSubfolder;
    public VaultClientFolder _targetSubfolder;
    public MBOI_SubfolderOp(MergeBranchesOpList oplist, int op, VaultClientFolder originBeginSubfolder, VaultClientFolder originEndSubfolder, VaultClientFolder targetSubfolder)
    {
        // The op value is the code each subclass fixes for its kind of step, for example 9 from
        // MBOI_ShareSubfolder.
        super(oplist, op);
        _originBeginSubfolder = null;
        _originEndSubfolder = null;
        _targetSubfolder = null;
        _originBeginSubfolder = originBeginSubfolder;
        _originEndSubfolder = originEndSubfolder;
        _targetSubfolder = targetSubfolder;
    }

    /**
     * The class is abstract, so no instance's class is ever exactly MBOI_SubfolderOp, and any call
     * that reaches this method returns null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenvaNex.MBOI_SubfolderOp");
        }
        return (((( thisClass!= this.getClass()) ? 0 :1) != 0)  ? MBOI_SubfolderOp.MBOI_SubfolderOpAttrib._INSTANCE : null);
    }

    public MBOI_SubfolderOp(ITypeable attrib)
    {
        super(attrib);
    }


    public static class MBOI_SubfolderOpAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final MBOI_SubfolderOp.MBOI_SubfolderOpAttrib _INSTANCE = MBOI_SubfolderOp.MBOI_SubfolderOpAttrib.createAttrib();

        public MBOI_SubfolderOpAttrib()
        {
        }

        /**
         * Registers nothing: apart from _GetType, the class declares no methods of its own.
         */
        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            ParameterInfo[] ctorParams = new ParameterInfo[6];
            ctorParams[1] = TypeInfo.createParameterInfo("oplist", "FenvaNex.MergeBranchesOpList", 1, 0);
            // The int op parameter is recorded under the type name MergeBranchesOperation.
            ctorParams[2] = TypeInfo.createParameterInfo("op", "FenvaNex.MergeBranchesOperation", 2, 0);
            ctorParams[3] = TypeInfo.createParameterInfo("originBeginSubfolder", "FenvaNex.VaultClientFolder", 3, 0);
            ctorParams[4] = TypeInfo.createParameterInfo("originEndSubfolder", "FenvaNex.VaultClientFolder", 4, 0);
            ctorParams[5] = TypeInfo.createParameterInfo("targetSubfolder", "FenvaNex.VaultClientFolder", 5, 0);
            addConstructorData(".ctor", 6275, 0, null, null, ctorParams);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        /**
         * Registers the three folder references that every subclass inherits; subclasses register
         * only the fields they add.
         */
        public void createFieldData()
        {
            addFieldData("_originBeginSubfolder", "FenvaNex.VaultClientFolder", 6, null);
            addFieldData("_originEndSubfolder", "FenvaNex.VaultClientFolder", 6, null);
            addFieldData("_targetSubfolder", "FenvaNex.VaultClientFolder", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.MBOI_SubfolderOp", "FenvaNex", 1048705, null);
        }

        public MBOI_SubfolderOpAttrib(ITypeable attrib)
        {
            super(attrib);
        }

        public static MBOI_SubfolderOp.MBOI_SubfolderOpAttrib createAttrib()
        {
            return new MBOI_SubfolderOp.MBOI_SubfolderOpAttrib();
        }

    }

}

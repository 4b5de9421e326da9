/*
 * Holds integer result codes for a diff operation as public constants, with zero meaning success
 * and each failure a distinct multiple of ten, so callers compare returned ints against these
 * names. The nested DoDiffErrorAttrib records a no-argument constructor and the ten Int32
 * constants as TypeInfo field data, and _GetType returns its shared instance for exact DoDiffError
 * objects.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DoDiffError extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    /**
     * Success is the only zero value; every failure code from 10 to 90 is non-zero, so a simple
     * non-zero test separates failure from success.
     */
    public static final int Success = 0;
    public static final int LeftItemDoesNotExist = 10;
    public static final int RightItemDoesNotExist = 20;
    public static final int DiffBinaryError = 30;
    public static final int RepositoryItemNotFound = 40;
    public static final int TempPathNotFound = 50;
    public static final int TempFileNotFound = 60;
    public static final int LabelNotRetrieved = 70;
    public static final int NoValidWorkingFolder = 80;
    public static final int JavaCLCDiffArgError = 90;

    public DoDiffError()
    {
        super();
    }

    /**
     * Resolves the Class by name once and caches it; a subclass instance gets null because its
     * runtime class differs, otherwise the shared DoDiffErrorAttrib instance is returned.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (DoDiffError.thisClass == null)
        {
            DoDiffError.thisClass = Class.forName("FenvaNex.DoDiffError");
        }
        if (DoDiffError.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)DoDiffErrorAttrib._INSTANCE;
        }
    }

    public DoDiffError(ITypeable r)
    {
        super(r);
    }

    private static Class thisClass;

    public static class DoDiffErrorAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData() {}

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            // A one-slot array with nothing filled in stands for the parameterless constructor.
            ConstructorParameters = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData()
        {
            // One entry per public constant, all with the same attribute value; a new code added
            // above must also be added here to appear in the metadata.
            addFieldData("Success", "System.Int32", 32854, null);
            addFieldData("LeftItemDoesNotExist", "System.Int32", 32854, null);
            addFieldData("RightItemDoesNotExist", "System.Int32", 32854, null);
            addFieldData("DiffBinaryError", "System.Int32", 32854, null);
            addFieldData("RepositoryItemNotFound", "System.Int32", 32854, null);
            addFieldData("TempPathNotFound", "System.Int32", 32854, null);
            addFieldData("TempFileNotFound", "System.Int32", 32854, null);
            addFieldData("LabelNotRetrieved", "System.Int32", 32854, null);
            addFieldData("NoValidWorkingFolder", "System.Int32", 32854, null);
            addFieldData("JavaCLCDiffArgError", "System.Int32", 32854, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.DoDiffError", "FenvaNex", 1048577, null);
        }

        public DoDiffErrorAttrib(ITypeable r)
        {
            super(r);
        }

        public static final DoDiffErrorAttrib _INSTANCE = createClass();

        public DoDiffErrorAttrib()
        {
            super();
        }

        public static DoDiffErrorAttrib createClass()
        {
            return (new DoDiffErrorAttrib());
        }
    }


}

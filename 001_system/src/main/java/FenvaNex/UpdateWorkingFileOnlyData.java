/*
 * Bundles the inputs for updating one working file: a client instance, a get-file request, the
 * target client file, and three integer mode values for merging, making the file writable and
 * setting its time. It has no behaviour beyond the constructor, which copies its arguments into
 * public mutable fields. _GetType returns the nested metadata object only for exact instances of
 * this class.
 */
package FenvaNex;

import BrataZa.VaultRequestGetFile;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class UpdateWorkingFileOnlyData extends system.Object implements Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 0xCAFFEEL;
    public final static long versionSignature = 0x50D1ACA1L;
    private static Class thisClass = null;
    public ClientInstance ClientInstance;
    public VaultRequestGetFile Request;
    public VaultClientFile File;
    /**
     * Held as plain ints, while the metadata lists Merge, MakeWritable and SetFileTime under
     * distinct named types; the constructor does not check their ranges.
     */
    public int Merge;
    public int MakeWritable;
    public int SetFileTime;
    
    /**
     * Stores each reference as given, so later changes to the request or file objects are visible
     * through these fields; null arguments are accepted.
     */
    public UpdateWorkingFileOnlyData(ClientInstance clientInstance, VaultRequestGetFile request, VaultClientFile file, int merge, int makeWritable, int setFileTime)
    {
        super();
        ClientInstance = clientInstance;
        Request = request;
        File = file;
        Merge = merge;
        MakeWritable = makeWritable;
        SetFileTime = setFileTime;
    }

    /**
     * Caches the Class on the first successful call; a failing Class.forName throws
     * ClassNotFoundException and leaves the cache null.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        Class c;
        if (thisClass == null)
        {
            c = Class.forName("FenvaNex.UpdateWorkingFileOnlyData");
            thisClass = c;
        }
        // Type info is only handed out for this exact class, not for subclasses
        if (thisClass == getClass())
        {

            return UpdateWorkingFileOnlyDataAttrib._INSTANCE;
        }
        else
        {

            return null;
        }
    }

    /**
     * Proxy path: all six fields stay null or zero.
     */
    public UpdateWorkingFileOnlyData(ITypeable proxy)
    {
        super(proxy);
    }

    public static class UpdateWorkingFileOnlyDataAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 0xCAFFEEL;
        public final static long versionSignature = 0x50D1ACA1L;
        public final static UpdateWorkingFileOnlyDataAttrib _INSTANCE = __CreateClass__0x00000000();

        public UpdateWorkingFileOnlyDataAttrib()
        {
            // nothing
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.UpdateWorkingFileOnlyData", "FenvaNex", 1048576, null);
        }

        /**
         * Each entry pairs a field name, recorded as a string, with a runtime type name. Renaming
         * a Java field without updating its entry leaves the two out of step.
         */
        public void createFieldData()
        {
            addFieldData("ClientInstance", "FenvaNex.ClientInstance", 3, null);
            addFieldData("Request", "BrataZa.VaultRequestGetFile", 3, null);
            addFieldData("File", "FenvaNex.VaultClientFile", 3, null);
            addFieldData("Merge", "FenvaNex.MergeType", 3, null);
            addFieldData("MakeWritable", "FenvaNex.MakeWritableType", 3, null);
            addFieldData("SetFileTime", "FenvaNex.SetFileTimeType", 3, null);
        }

        public void createEventData()
        {
                    // nothing
        }

        /**
         * No properties are recorded because the outer class exposes plain fields with no accessor
         * methods.
         */
        public void createPropertyData()
        {
                    // nothing
        }

        public void createConstructorData()
        {
            ParameterInfo pis[] = null;
            // Seven slots for six parameters: slot 0 is left null, and each parameter sits at the
            // index equal to its position argument, 1 through 6.
            pis = new ParameterInfo[7];
            pis[1] = createParameterInfo("clientInstance", "FenvaNex.ClientInstance", 1, 0);
            pis[2] = createParameterInfo("request", "BrataZa.VaultRequestGetFile", 2, 0);
            pis[3] = createParameterInfo("file", "FenvaNex.VaultClientFile", 3, 0);
            pis[4] = createParameterInfo("merge", "FenvaNex.MergeType", 4, 0);
            pis[5] = createParameterInfo("makeWritable", "FenvaNex.MakeWritableType", 5, 0);
            pis[6] = createParameterInfo("setFileTime", "FenvaNex.SetFileTimeType", 6, 0);
            addConstructorData(".ctor", 6275, 0, null, null, pis);
        }

        /**
         * Nothing is recorded, since the outer class declares no methods besides its constructors
         * and _GetType.
         */
        public void createMethodData()
        {
                    // nothing
        }

        public UpdateWorkingFileOnlyDataAttrib(ITypeable proxy)
        {
            super(proxy);
        }

        public static UpdateWorkingFileOnlyDataAttrib __CreateClass__0x00000000()
        {
            UpdateWorkingFileOnlyDataAttrib tia;
            tia = new UpdateWorkingFileOnlyDataAttrib();
            return tia;
        }
    }
}

/*
 * Carries the inputs for uploading one change set item: a client instance, the item, an integer
 * commit type and a transaction id string. All four sit in public mutable fields set by the
 * constructor. _GetType returns the nested metadata object only for exact instances of this class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import system.Reflection.ParameterInfo;
import system.Type;

public class UploadItem_Data extends system.Object implements Cloneable, ITypeableImplementable
{
    public final static long serialVersionUID = 0xCAFFEEL;
    public final static long versionSignature = 0x50D1ACA1L;
    private static Class thisClass = null;
    public ClientInstance ci;
    public ChangeSetItem item;
    /**
     * Stored as a plain int, while the metadata records it under the CommitType name; no range
     * check is made.
     */
    public int committype;
    /**
     * Any string is accepted, including null or empty.
     */
    public String txID;
    
    /**
     * Parameter names differ from the field names; each argument goes to its matching field, for
     * example _ct into committype.
     */
    public UploadItem_Data(ClientInstance _ci, ChangeSetItem _item, int _ct, String _txID)
    {
        super();
        ci = _ci;
        item = _item;
        committype = _ct;
        txID = _txID;
    }

    public Type _GetType() throws ClassNotFoundException
    {
        Class c;
        if (thisClass == null)
        {
            c = Class.forName("FenvaNex.UploadItem_Data");
            thisClass = c;
        }
        // Type info is only handed out for this exact class, not for subclasses
        if (thisClass == getClass())
        {

            return UploadItem_DataAttrib._INSTANCE;
        }
        else
        {

            return null;
        }
    }

    /**
     * Proxy path: all four fields keep their defaults of null or zero.
     */
    public UploadItem_Data(ITypeable proxy)
    {
        super(proxy);
    }

    public static class UploadItem_DataAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public final static long serialVersionUID = 0xCAFFEEL;
        public final static long versionSignature = 0x50D1ACA1L;
        public final static UploadItem_DataAttrib _INSTANCE = __CreateClass__0x00000000();

        public UploadItem_DataAttrib()
        {
            // nothing
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.UploadItem_Data", "FenvaNex", 1048576, null);
        }

        /**
         * Names are recorded as strings, so renaming a Java field without updating its entry
         * leaves the two out of step.
         */
        public void createFieldData()
        {
            addFieldData("ci", "FenvaNex.ClientInstance", 3, null);
            addFieldData("item", "FenvaNex.ChangeSetItem", 3, null);
            addFieldData("committype", "FenvaNex.CommitType", 3, null);
            addFieldData("txID", "System.String", 3, null);
        }

        public void createEventData()
        {
                    // nothing
        }

        public void createPropertyData()
        {
                    // nothing
        }

        public void createConstructorData()
        {
            ParameterInfo pis[] = null;
            // Five slots for four parameters; slot 0 is left null, and the leading-underscore
            // parameter names are kept as declared.
            pis = new ParameterInfo[5];
            pis[1] = createParameterInfo("_ci", "FenvaNex.ClientInstance", 1, 0);
            pis[2] = createParameterInfo("_item", "FenvaNex.ChangeSetItem", 2, 0);
            pis[3] = createParameterInfo("_ct", "FenvaNex.CommitType", 3, 0);
            pis[4] = createParameterInfo("_txID", "System.String", 4, 0);
            addConstructorData(".ctor", 6275, 0, null, null, pis);
        }

        public void createMethodData()
        {
                    // nothing
        }

        public UploadItem_DataAttrib(ITypeable proxy)
        {
            super(proxy);
        }

        public static UploadItem_DataAttrib __CreateClass__0x00000000()
        {
            UploadItem_DataAttrib tia;
            tia = new UploadItem_DataAttrib();
            return tia;
        }
    }
}

/*
 * Extends VaultResponseItem with one long, _nDeletionID, read and written through get_DeletionID
 * and set_DeletionID. The nested VaultResponseDeleteAttrib mirrors that shape as metadata: a
 * field, a DeletionID property tied to the accessor names by string, both accessors, and two
 * constructors. _GetType hands that metadata out only for instances whose class is exactly this
 * one.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseDelete extends VaultResponseItem
    implements Serializable, Cloneable, ITypeableImplementable
{
    public VaultResponseDelete()
    {
        super();
        _nDeletionID = 0;
    }

    /**
     * The ID is stored as given with no range check, so zero or negative values pass through
     * unchanged.
     */
    public VaultResponseDelete(int nStatus, long nDeletionID)
    {
        super(nStatus);
        _nDeletionID = 0;
        _nDeletionID = nDeletionID;
    }
    
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    public long get_DeletionID()
    {
        return _nDeletionID;
    }
    public void set_DeletionID(long nDeletionID)
    {
        _nDeletionID = nDeletionID;
    }
    
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.VaultResponseDelete");
        // type info is only reported for this exact class, not for subclasses
        return thisClass != getClass() ? null : VaultResponseDeleteAttrib._INSTANCE;
    }
    /**
     * Leaves _nDeletionID at the Java default of 0, the same value the no-argument constructor
     * sets explicitly.
     */
    public VaultResponseDelete(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    protected long _nDeletionID;

    public static class VaultResponseDeleteAttrib extends TypeInfo implements Cloneable
    {
        public VaultResponseDeleteAttrib() {}
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final VaultResponseDeleteAttrib _INSTANCE = __CreateClass__0x00000000();

        public void createMethodData()
        {
            Object pMethodBinding = null;
            Object pReturnType = null;

            // For a getter, slot 0 carries the return type (System.Int64, position 0); for the
            // setter below, slot 0 is null and the single argument sits at slot 1.
            addMethodData("get_DeletionID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        createParameterInfo(null, "System.Int64", 0, 0)
            	});
            addMethodData("set_DeletionID", pReturnType, 2182, 0, null, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("value", "System.Int64", 1, 0)
            	});
        }

        public void createPropertyData()
        {
            Object pReturnType = null;

            // The accessor names are plain strings, so renaming get_DeletionID or set_DeletionID
            // in Java leaves this entry pointing at the old names unless it is edited too.
            addPropertyData("DeletionID", "System.Int64", 0, "get_DeletionID", "set_DeletionID", pReturnType, null);
        }

        public void createTypeData()
        {
            addTypeData("BrataZa.VaultResponseDelete", "BrataZa", 1056769, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("_nDeletionID", "System.Int64", 4, null);
        }

        public void createConstructorData()
        {
            Object pMethodBinding = null;
            Object pReturnType = null;

            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[1]);
            // Parameters follow slot order: nStatus at slot 1 and position 1, nDeletionID at slot
            // 2 and position 2, matching the Java constructor's argument order.
            addConstructorData(".ctor", 6278, 0, pReturnType, pMethodBinding, new ParameterInfo[]
            		{
            	        null,
            	        createParameterInfo("nStatus", "System.Int32", 1, 0),
            	        createParameterInfo("nDeletionID", "System.Int64", 2, 0)
            	});
        }

        public static VaultResponseDeleteAttrib __CreateClass__0x00000000()
        {
            return new VaultResponseDeleteAttrib();
        }

        public VaultResponseDeleteAttrib(ITypeable iTypeable)
        {
            super(iTypeable);
        }
    }
}

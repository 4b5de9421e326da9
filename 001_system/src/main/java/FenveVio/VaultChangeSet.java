/*
 * Carries one change set as a serializable bean: a message ID, a repository ID, a 64-bit
 * transaction ID, an array of VaultChangeSetItem entries and a status code, each behind a
 * get_/set_ pair with no checks. The nested VaultChangeSetAttrib registers these members with the
 * clr.compiler type system by string name, and _GetType shares its one instance. Only the MsgID
 * property names an attribute provider, propAttr_1, which supplies an XmlIgnoreAttribute when
 * asked for that attribute type.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public final class VaultChangeSet extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    private int _nMsgID;

    private int _nRepID;

    private long _nTxID;

    private VaultChangeSetItem[] _arItems;

    private int _nStatusCode;

    /**
     * A new change set has zero IDs, no item array (null, not empty) and status code 1, so code
     * reading the items must allow for null.
     */
    public VaultChangeSet()
    {
        _nMsgID = 0;
        _nRepID = 0;
        _nTxID = 0;
        _arItems = null;
        _nStatusCode = 1;
    }

    public int get_MsgID()
    {
        return _nMsgID;
    }

    public void set_MsgID(int value)
    {
        _nMsgID = value;
    }

    public int get_RepID()
    {
        return _nRepID;
    }

    public void set_RepID(int value)
    {
        _nRepID = value;
    }

    public long get_TxID()
    {
        return _nTxID;
    }

    public void set_TxID(long value)
    {
        _nTxID = value;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * change set.
     */
    public VaultChangeSetItem[] get_VaultChangeSetItems()
    {
        return _arItems;
    }

    /**
     * Keeps the caller's array by reference with no copy; null is accepted and restores the
     * no-items state.
     */
    public void set_VaultChangeSetItems(VaultChangeSetItem[] value)
    {
        _arItems = value;
    }

    public int get_StatusCode()
    {
        return _nStatusCode;
    }

    public void set_StatusCode(int value)
    {
        _nStatusCode = value;
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.VaultChangeSet");
        }
        // Every instance of this class gets the same VaultChangeSetAttrib, built once when that
        // nested class is initialized.
        return (thisClass != this.getClass() ? null : VaultChangeSetAttrib._INSTANCE);
    } //_GetType

    public static class VaultChangeSetAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public VaultChangeSetAttrib()
        {
        } //VaultChangeSetAttrib

        public void createMethodData()
        {
            addMethodData("get_MsgID", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_MsgID", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_RepID", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_RepID", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int32", 1, 0)});
            addMethodData("get_TxID", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int64", 0, 0)});
            addMethodData("set_TxID", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int64", 1, 0)});
            addMethodData("get_VaultChangeSetItems", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "FenveVio.VaultChangeSetItem[]", 0, 0)});
            addMethodData("set_VaultChangeSetItems", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "FenveVio.VaultChangeSetItem[]", 1, 0)});
            addMethodData("get_StatusCode", null, 2182, 0, null, null, new ParameterInfo[]{createParameterInfo(null, "System.Int32", 0, 0)});
            addMethodData("set_StatusCode", null, 2182, 0, null, null, new ParameterInfo[]{null, createParameterInfo("value", "System.Int32", 1, 0)});
        }

        public void createConstructorData()
        {
            // A single null entry stands for the no-argument constructor: nothing is returned and
            // there are no parameters.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[]{null});
        }

        public void createPropertyData()
        {
            // the attribute provider is looked up by its method name
            addPropertyData("MsgID", "System.Int32", 0, "get_MsgID", "set_MsgID", null, "propAttr_1");
            addPropertyData("RepID", "System.Int32", 0, "get_RepID", "set_RepID", null, null);
            addPropertyData("TxID", "System.Int64", 0, "get_TxID", "set_TxID", null, null);
            addPropertyData("VaultChangeSetItems", "FenveVio.VaultChangeSetItem[]", 0, "get_VaultChangeSetItems", "set_VaultChangeSetItems", null, null);
            addPropertyData("StatusCode", "System.Int32", 0, "get_StatusCode", "set_StatusCode", null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("_nMsgID", "System.Int32", 1, null);
            addFieldData("_nRepID", "System.Int32", 1, null);
            addFieldData("_nTxID", "System.Int64", 1, null);
            addFieldData("_arItems", "FenveVio.VaultChangeSetItem[]", 1, null);
            addFieldData("_nStatusCode", "System.Int32", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenveVio.VaultChangeSet", "DragnetLib", 1057025, null);
        }

        /**
         * Answers an attribute query for MsgID and returns a one-element array whose slot stays
         * null unless objType is assignable from XmlIgnoreAttribute. For example, asking for
         * XmlIgnoreAttribute itself with blnIsPropertyType false yields a new XmlIgnoreAttribute,
         * the same query with true yields boxed true, and asking for an unrelated attribute type
         * yields {null}.
         */
        public Object[] propAttr_1(Type objType, boolean blnIsPropertyType) throws ClassNotFoundException
        {
            Object[] ret = new Object[1];
            // The XmlIgnoreAttribute type is resolved on the first call by mapping its .NET name
            // to a Java class name, then cached in the static field for later calls; a failed
            // lookup throws ClassNotFoundException.
            if (xmlIgnoreType == null)
            {
                xmlIgnoreType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
            }
            if (objType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType)))
            {
                // A false flag gets the attribute object itself; a true flag gets boxed true
                // instead of an instance.
                if (!blnIsPropertyType)
                {
                    ret[0] = createXmlIgnoreAttribute();
                }
                else if (objType != null)
                {
                    ret[0] = Boxer.Box(true);
                }
            }
            return ret;
        }

        private static Type xmlIgnoreType;

        public static final VaultChangeSetAttrib _INSTANCE = createClass();

        public VaultChangeSetAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        /**
         * Returns a new instance on every call, so no attribute object is shared between queries.
         */
        public static XmlIgnoreAttribute createXmlIgnoreAttribute()
        {
            return new XmlIgnoreAttribute();
        }

        public static VaultChangeSetAttrib createClass()
        {
            return new VaultChangeSetAttrib();
        } //createClass
    } //VaultChangeSetAttrib class

    /**
     * This constructor assigns no fields itself, so the items stay null, but the status code is 0
     * here rather than the 1 the no-argument constructor sets.
     */
    public VaultChangeSet(ITypeable typeable)
    {
        super(typeable);
    }
}

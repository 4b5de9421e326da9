/*
 * Holds the errors taken from one SQLException for the OLE DB provider. The
 * AbstractDbErrorCollection base class keeps the entries, and CreateDbError is the hook through
 * which each entry is made as an OleDbError, which is what lets get_Item cast entries back safely.
 * The nested attribute class registers Item as an indexed property. It also answers DefaultMember
 * attribute queries, so that Item serves as the default member. _GetType returns the shared
 * attribute instance.
 */
package system.Data.OleDb;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;
import java.sql.SQLException;

import system.Data.ProviderBase.AbstractDBConnection;
import system.Data.ProviderBase.AbstractDbError;
import system.Data.ProviderBase.AbstractDbErrorCollection;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class OleDbErrorCollection extends AbstractDbErrorCollection
    implements Serializable, Cloneable, ITypeableImplementable
{
    public OleDbErrorCollection(SQLException e, AbstractDBConnection connection)
    {
        super(e, connection);
    }

    /**
     * The cast holds because entries are produced by CreateDbError, which returns OleDbError
     * objects.
     */
    public OleDbError get_Item(int index)
    {
        return (OleDbError)GetDbItem(index);
    }

    /**
     * Overrides the base hook so each stored error is an OleDbError rather than a generic
     * AbstractDbError.
     */
    protected AbstractDbError CreateDbError(SQLException e, AbstractDBConnection connection)
    {
        return createOleDbError(e, connection);
    }

    /**
     * Caches the Class object on the first call and returns the shared metadata only when the
     * runtime class is exactly OleDbErrorCollection.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Data.OleDb.OleDbErrorCollection");
        boolean flag = thisClass == getClass() ? true : false;
        return flag ? OleDbErrorCollectionAttrib._INSTANCE : null;
    }

    public OleDbErrorCollection(ITypeable stub)
    {
        super(stub);
    }

    public static OleDbError createOleDbError(SQLException e, AbstractDBConnection connection)
    {
        return new OleDbError(e, connection);
    }

    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static class OleDbErrorCollectionAttrib extends TypeInfo
        implements Cloneable
    {

        public void createMethodData()
        {
            addMethodData("get_Item", null, 0x886, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.Data.OleDb.OleDbError", 0, 0), createParameterInfo("index", "System.Int32", 1, 0)
            });
            addMethodData("CreateDbError", null, 196, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.Data.ProviderBase.AbstractDbError", 0, 0), createParameterInfo("e", "java.sql.SQLException", 1, 0), createParameterInfo("connection", "System.Data.ProviderBase.AbstractDBConnection", 2, 0)
            });
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6275, 0, null, null, new ParameterInfo[] {
                null, createParameterInfo("e", "java.sql.SQLException", 1, 0), createParameterInfo("connection", "System.Data.ProviderBase.AbstractDBConnection", 2, 0)
            });
        }

        public void createPropertyData()
        {
            // Item is an indexed property: System.Int32; lists the type of its index, matching the
            // index parameter of get_Item.
            addPropertyData("Item", "System.Data.OleDb.OleDbError", 0, "get_Item", null, "System.Int32;", null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            // The last argument is the same name as the attribute method declared below in this
            // class.
            addTypeData("System.Data.OleDb.OleDbErrorCollection", "System.Data", 1057025, "OleDbErrorCollection");
        }

        // Supplies the DefaultMember("Item") attribute, or a boxed true when only asked whether it is defined.
        public Object[] OleDbErrorCollection(Type attribType, boolean isDefined)
            throws ClassNotFoundException
        {
            // A one-slot result; the slot stays null when the requested type does not match
            // DefaultMemberAttribute.
            Object as[] = new Object[1];
            // Resolves the DefaultMemberAttribute type by name once and caches it in the static
            // field for later calls.
            if(defaultMemberType == null)
                defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
            // Matches when a DefaultMemberAttribute can be assigned to the requested type, so
            // asking for that attribute or one of its base types both succeed.
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
                if(!isDefined)
                    as[0] = createDefaultMemberAttribute("Item");
                else
                if(attribType != null)
                    as[0] = Boxer.Box(true);
            return as;
        }

        public OleDbErrorCollectionAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static OleDbErrorCollectionAttrib createAttrib()
        {
            return new OleDbErrorCollectionAttrib();
        }

        /**
         * Builds the DefaultMember attribute whose member name is passed in, here Item.
         */
        public static DefaultMemberAttribute createDefaultMemberAttribute(String s)
        {
            return new DefaultMemberAttribute(s);
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final OleDbErrorCollectionAttrib _INSTANCE = createAttrib();
        /**
         * Left null until the first attribute query fills it in.
         */
        private static Type defaultMemberType;

        public OleDbErrorCollectionAttrib()
        {
        }
    }

}

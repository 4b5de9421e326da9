/*
 * Pairs a file ID with the user who has that file checked out. Both values are set only by the
 * two-argument constructor and read back through two getters. _GetType caches this class's Class
 * object and returns the single nested descriptor. The descriptor's create* methods record, as
 * string data, the getters, the constructor, the two read-only properties, both private fields and
 * the type name.
 */
package FenvaNex;

import BrataZa.VaultCheckOutUser;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultClient_CheckOutItem_UserItem extends system.Object implements Cloneable, ITypeableImplementable {

    public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static Class thisClass;

    private long _id;
    private VaultCheckOutUser _user;

    /**
     * There is no null check, so a null user is stored and later returned as is by get_User.
     */
    public VaultClient_CheckOutItem_UserItem(long id, VaultCheckOutUser user) {
        _id = id;
        _user = user;
    }

    public long get_FileID() {
        return _id;
    }

    public VaultCheckOutUser get_User() {
        return _user;
    }

    /**
     * Returns the shared descriptor only when the runtime class is exactly this class; an instance
     * of a subclass gets null. The Class lookup is kept in a static field after the first call. If
     * the literal name and the real class name ever differ, the call throws
     * ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.VaultClient_CheckOutItem_UserItem");
        boolean flag = (thisClass != getClass()) == false;
        return flag ? VaultClient_CheckOutItem_UserItemAttrib._INSTANCE
                : null;
    }

    /**
     * Passes the argument straight to the superclass. Nothing else assigns the private fields, so
     * such an instance keeps _id at 0 and _user at null.
     */
    public VaultClient_CheckOutItem_UserItem(ITypeable typeable) {
        super(typeable);
    }

    public static class VaultClient_CheckOutItem_UserItemAttrib extends TypeInfo implements Cloneable {

        public static final long versionSignature = 1355918497;
        public final static long serialVersionUID = 13303790;
        /**
         * Created once, when the nested class is initialized, and shared by every call to
         * _GetType.
         */
        public final static VaultClient_CheckOutItem_UserItemAttrib _INSTANCE = __CreateClass__0x00000000();

        public VaultClient_CheckOutItem_UserItemAttrib() {
        }

        /**
         * For each getter, slot 0 of a one-element array holds the return type with no parameter
         * name: System.Int64 for the long ID and the user type for get_User.
         */
        public void createMethodData() {
            ParameterInfo firstNull[] = null;
            ParameterInfo secondNull[] = null;
            ParameterInfo paramInfos[] = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(null,
                    "System.Int64", 0, 0);
            addMethodData("get_FileID", null, 2182, 0, firstNull,
                    secondNull, paramInfos);
            paramInfos = new ParameterInfo[1];
            paramInfos[0] = TypeInfo.createParameterInfo(
                    null, "BrataZa.VaultCheckOutUser", 0, 0);
            addMethodData("get_User", null, 2182, 0, firstNull,
                    secondNull, paramInfos);
        }

        public void createConstructorData() {
            ParameterInfo firstNull[] = null;
            // Slot 0 stays unset; id and user go in slots 1 and 2, which are the same numbers
            // passed as their positions.
            ParameterInfo paramInfos[] = new ParameterInfo[3];
            paramInfos[1] = TypeInfo.createParameterInfo("id",
                    "System.Int64", 1, 0);
            paramInfos[2] = TypeInfo.createParameterInfo("user",
                    "BrataZa.VaultCheckOutUser", 2, 0);
            addConstructorData(".ctor", 6278, 0, firstNull, null, paramInfos);
        }

        public void createPropertyData() {
            addPropertyData("FileID", "System.Int64", 0, "get_FileID", null,
                    null, null);
            addPropertyData("User", "BrataZa.VaultCheckOutUser", 0,
                    "get_User", null, null, null);
        }

        public void createEventData() {
        }

        /**
         * These names and type strings are plain literals that repeat the private fields above, so
         * renaming or retyping a field leaves this entry unchanged until it is edited too.
         */
        public void createFieldData() {
            addFieldData("_id", "System.Int64", 1, null);
            addFieldData("_user", "BrataZa.VaultCheckOutUser", 1, null);
        }

        public void createTypeData() {
            addTypeData("FenvaNex.VaultClient_CheckOutItem_UserItem", "FenvaNex", 0x100000, null);
        }

        public VaultClient_CheckOutItem_UserItemAttrib(
                ITypeable typeable) {
            super(typeable);
        }

        public static VaultClient_CheckOutItem_UserItemAttrib __CreateClass__0x00000000() {
            return new VaultClient_CheckOutItem_UserItemAttrib();
        }
    }

}

/*
 * Holds one account record: a numeric id, login, display name, password, email, description,
 * active flag, status, default rights, folder-rights and group arrays, plus public auth type, auth
 * domain, access info and user type fields. Each protected field is read and written through a
 * get_/set_ pair that stores and returns values as given, with no copy or check. CompareTo orders
 * users by login through StringStaticWrapper and breaks ties by id through the nested UserIdRef
 * wrapper. The nested VaultUserAttrib describes the accessors, constructors, properties and fields
 * with CLR type names, and _GetType returns its shared instance only for objects of exactly this
 * class.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrInt32;
import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;

public class VaultUser extends system.Object implements Serializable, Cloneable, IComparable, ITypeableImplementable {
   /**
    * _nUserID can also be changed through UserIdRef, whose setValue writes this field directly,
    * not only through set_UserID.
    */
   protected int _nUserID;
   protected String _strLogin;
   protected String _strName;
   protected String _strPassword;
   protected String _strEmail;
   protected String _strDescription;
   protected boolean _bActive;
   protected int _nStatus;
   /**
    * Declared as a Java int but described as System.UInt32 in the metadata. An int holds at most
    * 2147483647, so an unsigned value such as 4294967295 fits only as the bit pattern of -1.
    */
   protected int _nDefaultRights;
   /**
    * Both arrays are kept by reference, so later changes to an array passed in or handed out show
    * through this user.
    */
   protected BrataZa.VaultFolderRightsItem[] _vFolderRights;
   protected BrataZa.VaultGroup[] _vBelongToGroups;
   /**
    * AuthType and UserType are plain shorts here, while the metadata names the enum types
    * BrataZa.UserAuthType and BrataZa.VaultUserType for them.
    */
   public short AuthType;
   public String AuthDomain;
   /**
    * AccessInfo starts as null in every constructor that sets defaults, and no constructor takes
    * an argument for it.
    */
   public BrataZa.VaultAccessInfo AccessInfo;
   public short UserType;
   public int get_UserID() {
      return this._nUserID;
   }

   public void set_UserID(int value) {
      this._nUserID = value;
   }

   public String get_Login() {
      return this._strLogin;
   }

   public void set_Login(String value) {
      this._strLogin = value;
   }

   public String get_Name() {
      return this._strName;
   }

   public void set_Name(String value) {
      this._strName = value;
   }

   public String get_Password() {
      return this._strPassword;
   }

   public void set_Password(String value) {
      this._strPassword = value;
   }

   public String get_Email() {
      return this._strEmail;
   }

   public void set_Email(String value) {
      this._strEmail = value;
   }

   public String get_Description() {
      return this._strDescription;
   }

   public void set_Description(String value) {
      this._strDescription = value;
   }

   public boolean get_isActive() {
      return this._bActive;
   }

   public void set_isActive(boolean value) {
      this._bActive = value;
   }

   public int get_Status() {
      return this._nStatus;
   }

   public void set_Status(int value) {
      this._nStatus = value;
   }

   public int get_DefaultRights() {
      return this._nDefaultRights;
   }

   public void set_DefaultRights(int value) {
      this._nDefaultRights = value;
   }

   public BrataZa.VaultFolderRightsItem[] get_FolderRights() {
      return this._vFolderRights;
   }

   /**
    * The array is stored as passed, null included, and get_FolderRights hands back the same
    * reference.
    */
   public void set_FolderRights(BrataZa.VaultFolderRightsItem[] value) {
      this._vFolderRights = value;
   }

   public BrataZa.VaultGroup[] get_BelongToGroups() {
      return this._vBelongToGroups;
   }

   public void set_BelongToGroups(BrataZa.VaultGroup[] value) {
      this._vBelongToGroups = value;
   }

   /**
    * Sets only the four public fields. The protected fields keep Java defaults, so strings and
    * arrays are null, numbers are 0 and _bActive is false.
    */
   public   VaultUser() {
      super();
      this.AuthType = 0;
      this.AuthDomain = "";
      this.AccessInfo = null;
      this.UserType = 0;
   }

   /**
    * Fills id, login, default rights and status. Name, password, email, description and both
    * arrays stay null, and _bActive stays false.
    */
   public   VaultUser(int nUserID, String strLogin, int nDefaultRights, int nStatus) {
      super();
      this.AuthType = 0;
      this.AuthDomain = "";
      this.AccessInfo = null;
      this.UserType = 0;
      this._nUserID = nUserID;
      this._strLogin = strLogin;
      this._nDefaultRights = nDefaultRights;
      this._nStatus = nStatus;
   }

   /**
    * The public fields are first set to their defaults, then AuthType, AuthDomain and UserType are
    * overwritten from the arguments, so a null authDomain ends up null here. AccessInfo is the
    * only public field left at its default.
    */
   public   VaultUser(int nUserID, String strLogin, String strName, String strPassword, String strEmail, String strDescription, boolean bActive, int nStatus, int nDefaultRights, BrataZa.VaultFolderRightsItem[] vFolderRights, BrataZa.VaultGroup[] vBelongToGroups, short authType, String authDomain, short userType) {
      super();
      this.AuthType = 0;
      this.AuthDomain = "";
      this.AccessInfo = null;
      this.UserType = 0;
      this._nUserID = nUserID;
      this._strLogin = strLogin;
      this._strName = strName;
      this._strPassword = strPassword;
      this._strEmail = strEmail;
      this._strDescription = strDescription;
      this._bActive = bActive;
      this._nStatus = nStatus;
      this._nDefaultRights = nDefaultRights;
      this._vFolderRights = vFolderRights;
      this._vBelongToGroups = vBelongToGroups;
      this.AuthType = authType;
      this.AuthDomain = authDomain;
      this.UserType = userType;
   }

   // Orders by login first, then by user id.
   public final int CompareTo(Object obj) {
      BrataZa.VaultUser u = null;
      int res = 0;
      // The cast throws ClassCastException when obj is not a VaultUser. A null obj passes the cast
      // but then fails with NullPointerException at u.get_Login().
      u = (BrataZa.VaultUser)obj;
      res = StringStaticWrapper.CompareTo(this._strLogin, u.get_Login());
      if (res == 0) {
         // Reached only when the logins compare equal, for example two users whose login is "ann",
         // with ids 3 and 7. This user's id is wrapped by UserIdRef and compared with the other id
         // boxed by Boxer.Box, and that result is returned unchanged.
         res = new BrataZa.VaultUser.UserIdRef(this).CompareTo(Boxer.Box(u.get_UserID()));
      }
      return res;
   }

   private static Class thisClass;
   public Type _GetType() throws ClassNotFoundException  {
      if (thisClass == null) {
         thisClass = Class.forName("BrataZa.VaultUser");
      }
      // Subclass instances get null because the comparison is on the exact runtime class.
      return ((Object)this).getClass() == thisClass ? BrataZa.VaultUser.VaultUserAttrib._INSTANCE : null;
   }
   /**
    * Unlike the other constructors, this one sets no public field, so AuthDomain stays null
    * instead of an empty string.
    */
   public   VaultUser(ITypeable dummy) { super(dummy);}

   // Boxed reference to a user's _nUserID field.
   public static class UserIdRef extends ClrInt32 implements Cloneable {
      /**
       * Reads the wrapped user's field on each call, so the value follows later set_UserID calls
       * rather than being a snapshot.
       */
      public int getValue() {
         return this.objref._nUserID;
      }

      /**
       * Writes through to the wrapped user. A UserIdRef built over null fails with
       * NullPointerException here and in getValue.
       */
      public void setValue(int value) {
         this.objref._nUserID = value;
      }

      private BrataZa.VaultUser objref;
      /**
       * Keeps the given user without a null check. CompareTo creates a new wrapper for each tie
       * rather than reusing one.
       */
      public   UserIdRef(BrataZa.VaultUser objref) {
         super();
         this.objref = objref;
      }
      public static final long serialVersionUID = 13303790L;
      public final static long versionSignature = 1355918497L;
   }

   // Reflection metadata describing the CLR type.
   public static class VaultUserAttrib extends TypeInfo implements Cloneable {
      public static final BrataZa.VaultUser.VaultUserAttrib _INSTANCE;

      static {
         // Created during initialization of VaultUserAttrib, which happens on first access to
         // _INSTANCE, for example from _GetType.
         _INSTANCE = createInstance();
      }

      public   VaultUserAttrib() {}

      public void createMethodData() {
         // index 0 holds the return type, parameters start at index 1
         ParameterInfo[] ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.Int32", 0, 0);
         this.addMethodData("get_UserID", null, 2182, 0, null, null, ppi);
         // Each entry gets a new array rather than reusing the last one, so no entry shares
         // another's slots. Getters use a one-slot array holding only the return type; setters use
         // a two-slot array with slot 0 left null and the value in slot 1.
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.Int32", 1, 0);
         this.addMethodData("set_UserID", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
         this.addMethodData("get_Login", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.String", 1, 0);
         this.addMethodData("set_Login", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
         this.addMethodData("get_Name", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.String", 1, 0);
         this.addMethodData("set_Name", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
         this.addMethodData("get_Password", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.String", 1, 0);
         this.addMethodData("set_Password", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
         this.addMethodData("get_Email", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.String", 1, 0);
         this.addMethodData("set_Email", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.String", 0, 0);
         this.addMethodData("get_Description", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.String", 1, 0);
         this.addMethodData("set_Description", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.Boolean", 0, 0);
         this.addMethodData("get_isActive", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.Boolean", 1, 0);
         this.addMethodData("set_isActive", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "System.Int32", 0, 0);
         this.addMethodData("get_Status", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.Int32", 1, 0);
         this.addMethodData("set_Status", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         // Both DefaultRights accessors are described as System.UInt32, although the Java methods
         // use int.
         ppi[0] = this.createParameterInfo((String)null, "System.UInt32", 0, 0);
         this.addMethodData("get_DefaultRights", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "System.UInt32", 1, 0);
         this.addMethodData("set_DefaultRights", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "BrataZa.VaultFolderRightsItem[]", 0, 0);
         this.addMethodData("get_FolderRights", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "BrataZa.VaultFolderRightsItem[]", 1, 0);
         this.addMethodData("set_FolderRights", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[1];
         ppi[0] = this.createParameterInfo((String)null, "BrataZa.VaultGroup[]", 0, 0);
         this.addMethodData("get_BelongToGroups", null, 2182, 0, null, null, ppi);
         ppi = new ParameterInfo[2];
         ppi[1] = this.createParameterInfo("value", "BrataZa.VaultGroup[]", 1, 0);
         this.addMethodData("set_BelongToGroups", null, 2182, 0, null, null, ppi);
         // CompareTo is the only method entry with both slots filled, an Int32 result and one
         // Object argument, and it passes a different third argument from the accessors.
         ppi = new ParameterInfo[2];
         ppi[0] = this.createParameterInfo((String)null, "System.Int32", 0, 0);
         ppi[1] = this.createParameterInfo("obj", "System.Object", 1, 0);
         this.addMethodData("CompareTo", null, 486, 0, null, null, ppi);
      }

      public void createConstructorData() {
         // Three constructors are described, in declaration order: no arguments, the four-argument
         // form and the fourteen-argument form. The ITypeable constructor is not listed.
         ParameterInfo[] params = new ParameterInfo[1];
         this.addConstructorData(".ctor", 6278, 0, null, null, params);
         params = new ParameterInfo[5];
         params[1] = this.createParameterInfo("nUserID", "System.Int32", 1, 0);
         params[2] = this.createParameterInfo("strLogin", "System.String", 2, 0);
         // The argument order here, rights before status, mirrors the Java constructor, which
         // takes nDefaultRights third and nStatus fourth.
         params[3] = this.createParameterInfo("nDefaultRights", "System.UInt32", 3, 0);
         params[4] = this.createParameterInfo("nStatus", "System.Int32", 4, 0);
         this.addConstructorData(".ctor", 6278, 0, null, null, params);
         // Fifteen slots hold fourteen parameters at indexes 1 to 14, matching the full
         // constructor's argument count.
         params = new ParameterInfo[15];
         params[1] = this.createParameterInfo("nUserID", "System.Int32", 1, 0);
         params[2] = this.createParameterInfo("strLogin", "System.String", 2, 0);
         params[3] = this.createParameterInfo("strName", "System.String", 3, 0);
         params[4] = this.createParameterInfo("strPassword", "System.String", 4, 0);
         params[5] = this.createParameterInfo("strEmail", "System.String", 5, 0);
         params[6] = this.createParameterInfo("strDescription", "System.String", 6, 0);
         params[7] = this.createParameterInfo("bActive", "System.Boolean", 7, 0);
         params[8] = this.createParameterInfo("nStatus", "System.Int32", 8, 0);
         params[9] = this.createParameterInfo("nDefaultRights", "System.UInt32", 9, 0);
         params[10] = this.createParameterInfo("vFolderRights", "BrataZa.VaultFolderRightsItem[]", 10, 0);
         params[11] = this.createParameterInfo("vBelongToGroups", "BrataZa.VaultGroup[]", 11, 0);
         params[12] = this.createParameterInfo("authType", "BrataZa.UserAuthType", 12, 0);
         params[13] = this.createParameterInfo("authDomain", "System.String", 13, 0);
         params[14] = this.createParameterInfo("userType", "BrataZa.VaultUserType", 14, 0);
         this.addConstructorData(".ctor", 6278, 0, null, null, params);
      }

      public void createPropertyData() {
         // Each property links its name to the accessor pair listed in createMethodData, so
         // renaming a get_ or set_ method means updating both places.
         this.addPropertyData("UserID", "System.Int32", 0, "get_UserID", "set_UserID", null, null);
         this.addPropertyData("Login", "System.String", 0, "get_Login", "set_Login", null, null);
         this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
         this.addPropertyData("Password", "System.String", 0, "get_Password", "set_Password", null, null);
         this.addPropertyData("Email", "System.String", 0, "get_Email", "set_Email", null, null);
         this.addPropertyData("Description", "System.String", 0, "get_Description", "set_Description", null, null);
         this.addPropertyData("isActive", "System.Boolean", 0, "get_isActive", "set_isActive", null, null);
         this.addPropertyData("Status", "System.Int32", 0, "get_Status", "set_Status", null, null);
         this.addPropertyData("DefaultRights", "System.UInt32", 0, "get_DefaultRights", "set_DefaultRights", null, null);
         this.addPropertyData("FolderRights", "BrataZa.VaultFolderRightsItem[]", 0, "get_FolderRights", "set_FolderRights", null, null);
         this.addPropertyData("BelongToGroups", "BrataZa.VaultGroup[]", 0, "get_BelongToGroups", "set_BelongToGroups", null, null);
      }

      public void createEventData() {
         ;
      }

      public void createFieldData() {
         // The eleven protected fields share the third argument 4 and the four public fields use
         // 6, all listed in declaration order.
         this.addFieldData("_nUserID", "System.Int32", 4, null);
         this.addFieldData("_strLogin", "System.String", 4, null);
         this.addFieldData("_strName", "System.String", 4, null);
         this.addFieldData("_strPassword", "System.String", 4, null);
         this.addFieldData("_strEmail", "System.String", 4, null);
         this.addFieldData("_strDescription", "System.String", 4, null);
         this.addFieldData("_bActive", "System.Boolean", 4, null);
         this.addFieldData("_nStatus", "System.Int32", 4, null);
         this.addFieldData("_nDefaultRights", "System.UInt32", 4, null);
         this.addFieldData("_vFolderRights", "BrataZa.VaultFolderRightsItem[]", 4, null);
         this.addFieldData("_vBelongToGroups", "BrataZa.VaultGroup[]", 4, null);
         this.addFieldData("AuthType", "BrataZa.UserAuthType", 6, null);
         this.addFieldData("AuthDomain", "System.String", 6, null);
         this.addFieldData("AccessInfo", "BrataZa.VaultAccessInfo", 6, null);
         this.addFieldData("UserType", "BrataZa.VaultUserType", 6, null);
      }

      public void createTypeData() {
         // Passes the same third argument as VaultTxHistoryItem, while the two exception types
         // pass a different one.
         this.addTypeData("BrataZa.VaultUser", "BrataZa", 1056769, null);
      }

      public   VaultUserAttrib(ITypeable dummy) { super(dummy);}

      public static BrataZa.VaultUser.VaultUserAttrib createInstance() {
         return new BrataZa.VaultUser.VaultUserAttrib();
      }
   }
   /**
    * The same serialVersionUID appears in each class here. Changing it makes previously serialized
    * VaultUser objects fail to deserialize with InvalidClassException.
    */
   public static final long serialVersionUID = 13303790L;
   public final static long versionSignature = 1355918497L;
}

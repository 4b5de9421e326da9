/*
 * Represents a saved history query under a name and numeric ID, carrying the request object, a
 * query-type byte and a flag for including version labels, each behind a get_/set_ accessor pair.
 * Instances order themselves by name through CompareTo, so a list of them can be sorted by name.
 * Every constructor first applies the same defaults (empty name, query type 1, labels off) and
 * then overwrites only the values it receives. VaultHistoryFavoriteAttrib registers the accessors
 * as five read-write properties, plus the protected fields, the four constructors and CompareTo,
 * with the TypeInfo reflection layer.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import system.IComparable;
import system.Reflection.ParameterInfo;

public class VaultHistoryFavorite extends system.Object
    implements java.io.Serializable, Cloneable, IComparable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static java.lang.Class thisClass;
  /**
   * Starts as the empty string, but set_Name and the named constructors store null as given.
   */
  protected java.lang.String _strName;
  protected VaultHistoryQueryRequest _queryRequest;
  /**
   * Held as a signed Java byte but described to reflection as System.Byte; defaults to 1.
   */
  protected byte _queryType;
  /**
   * Not set by the (name, request) constructor, so such favorites keep ID 0 until set_ID is
   * called.
   */
  protected int _nID;
  protected boolean _bIncludeVersionLabels;

  public java.lang.String get_Name()
  {
    return this._strName;
  }

  public void set_Name(java.lang.String value)
  {
    this._strName = value;
  }

  public int get_ID()
  {
    return this._nID;
  }

  public void set_ID(int value)
  {
    this._nID = value;
  }

  public VaultHistoryQueryRequest get_QueryRequest()
  {
    return this._queryRequest;
  }

  public void set_QueryRequest(VaultHistoryQueryRequest value)
  {
    this._queryRequest = value;
  }

  public int get_QueryType()
  {
    // Widens the stored byte to an int through UnsignedConvert.toUByte, so the getter returns the
    // System.Byte reading rather than the raw signed byte, while set_QueryType takes a byte as is.
    return UnsignedConvert.toUByte(this._queryType);
  }

  public void set_QueryType(byte value)
  {
    this._queryType = value;
  }

  public boolean get_IncludeVersionLabels()
  {
    return this._bIncludeVersionLabels;
  }

  public void set_IncludeVersionLabels(boolean value)
  {
    this._bIncludeVersionLabels = value;
  }

  public VaultHistoryFavorite()
  {
    super();

    // These three defaults are repeated at the top of every named constructor; only the ITypeable
    // constructor skips them, leaving the name null and the query type 0.
    this._strName = StringStaticWrapper.Empty;
    this._queryType = 1;
    this._bIncludeVersionLabels = false;
  }

  public VaultHistoryFavorite(int id, java.lang.String name)
  {
    super();

    this._strName = StringStaticWrapper.Empty;
    this._queryType = 1;
    this._bIncludeVersionLabels = false;

    // Overwrites the default just set, so a null name argument leaves _strName null rather than
    // empty.
    this._strName = name;
    this._nID = id;
  }

  public VaultHistoryFavorite(int id, java.lang.String name, byte queryType)
  {
    super();

    this._strName = StringStaticWrapper.Empty;
    this._queryType = 1;
    this._bIncludeVersionLabels = false;

    this._strName = name;
    // The passed byte replaces the default 1, so the caller decides the query type outright.
    this._queryType = queryType;
    this._nID = id;
  }

  /**
   * Leaves _nID at 0 and the query type at 1; only the name and request come from the arguments.
   */
  public VaultHistoryFavorite(java.lang.String name, VaultHistoryQueryRequest request)
  {
    super();

    this._strName = StringStaticWrapper.Empty;
    this._queryType = 1;
    this._bIncludeVersionLabels = false;

    this._strName = name;
    this._queryRequest = request;
  }

  /**
   * Compares names only, so two favorites with equal names compare as 0 whatever their IDs. A
   * non-VaultHistoryFavorite argument throws ClassCastException from the cast, and a null argument
   * throws NullPointerException when get_Name is called on it.
   */
  public final int CompareTo(java.lang.Object obj)
  {
    return StringStaticWrapper.CompareTo(this._strName, ((VaultHistoryFavorite)obj).get_Name());
  }

  public system.Type _GetType() throws java.lang.ClassNotFoundException
  {
    if (BrataZa.VaultHistoryFavorite.thisClass == null)
      BrataZa.VaultHistoryFavorite.thisClass = java.lang.Class.forName("BrataZa.VaultHistoryFavorite");
    boolean flag = BrataZa.VaultHistoryFavorite.thisClass == getClass();
    // Subclass instances fail the exact class comparison and get null.
    return flag ? VaultHistoryFavoriteAttrib._INSTANCE : null;
  }

  public VaultHistoryFavorite(ITypeable $dummy)
  {
    super($dummy);
  }

  public static class VaultHistoryFavoriteAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created once when the nested class initializes and returned by every matching _GetType call.
     */
    public static final BrataZa.VaultHistoryFavorite.VaultHistoryFavoriteAttrib _INSTANCE = __CreateClass__0x00000000();

    public VaultHistoryFavoriteAttrib()
    {
    }

    /**
     * Each accessor gets its own parameter array: slot 0 describes the return value and is left
     * null for the void setters, and the real parameters start at slot 1. The second addMethodData
     * argument is null throughout because every Java method name here equals the reflected name.
     */
    public void createMethodData()
    {
      system.Globalization.CultureInfo localCultureInfo1 = null;
      system.Globalization.CultureInfo localCultureInfo2 = null;
      system.Globalization.CultureInfo localCultureInfo3 = null;
      system.Globalization.CultureInfo localCultureInfo4 = null;
      system.Globalization.CultureInfo localCultureInfo5 = null;
      system.Globalization.CultureInfo localCultureInfo6 = null;
      system.Globalization.CultureInfo localCultureInfo7 = null;
      system.Globalization.CultureInfo localCultureInfo8 = null;
      system.Globalization.CultureInfo localCultureInfo9 = null;
      system.Globalization.CultureInfo localCultureInfo10 = null;
      ParameterInfo[] arrayOfParameterInfo1 = new ParameterInfo[1];
      arrayOfParameterInfo1[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("get_Name", null, 2182, 0, null, localCultureInfo1, arrayOfParameterInfo1);
      ParameterInfo[] arrayOfParameterInfo2 = new ParameterInfo[2];
      arrayOfParameterInfo2[1] = createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Name", null, 2182, 0, null, localCultureInfo2, arrayOfParameterInfo2);
      ParameterInfo[] arrayOfParameterInfo3 = new ParameterInfo[1];
      arrayOfParameterInfo3[0] = createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_ID", null, 2182, 0, null, localCultureInfo3, arrayOfParameterInfo3);
      ParameterInfo[] arrayOfParameterInfo4 = new ParameterInfo[2];
      arrayOfParameterInfo4[1] = createParameterInfo("value", "System.Int32", 1, 0);
      addMethodData("set_ID", null, 2182, 0, null, localCultureInfo4, arrayOfParameterInfo4);
      ParameterInfo[] arrayOfParameterInfo5 = new ParameterInfo[1];
      arrayOfParameterInfo5[0] = createParameterInfo(null, "BrataZa.VaultHistoryQueryRequest", 0, 0);
      addMethodData("get_QueryRequest", null, 2182, 0, null, localCultureInfo5, arrayOfParameterInfo5);
      ParameterInfo[] arrayOfParameterInfo6 = new ParameterInfo[2];
      arrayOfParameterInfo6[1] = createParameterInfo("value", "BrataZa.VaultHistoryQueryRequest", 1, 0);
      addMethodData("set_QueryRequest", null, 2182, 0, null, localCultureInfo6, arrayOfParameterInfo6);
      ParameterInfo[] arrayOfParameterInfo7 = new ParameterInfo[1];
      arrayOfParameterInfo7[0] = createParameterInfo(null, "System.Byte", 0, 0);
      addMethodData("get_QueryType", null, 2182, 0, null, localCultureInfo7, arrayOfParameterInfo7);
      ParameterInfo[] arrayOfParameterInfo8 = new ParameterInfo[2];
      arrayOfParameterInfo8[1] = createParameterInfo("value", "System.Byte", 1, 0);
      addMethodData("set_QueryType", null, 2182, 0, null, localCultureInfo8, arrayOfParameterInfo8);
      ParameterInfo[] arrayOfParameterInfo9 = new ParameterInfo[1];
      arrayOfParameterInfo9[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_IncludeVersionLabels", null, 2182, 0, null, localCultureInfo9, arrayOfParameterInfo9);
      ParameterInfo[] arrayOfParameterInfo10 = new ParameterInfo[2];
      arrayOfParameterInfo10[1] = createParameterInfo("value", "System.Boolean", 1, 0);
      addMethodData("set_IncludeVersionLabels", null, 2182, 0, null, localCultureInfo10, arrayOfParameterInfo10);
      // CompareTo's array holds both the Int32 result in slot 0 and the obj parameter in slot 1,
      // unlike the accessors, which use only one of the two slots.
      ParameterInfo[] arrayOfParameterInfo11 = new ParameterInfo[2];
      arrayOfParameterInfo11[0] = createParameterInfo(null, "System.Int32", 0, 0);
      arrayOfParameterInfo11[1] = createParameterInfo("obj", "System.Object", 1, 0);
      addMethodData("CompareTo", null, 486, 0, null, null, arrayOfParameterInfo11);
    }

    public void createConstructorData()
    {
      system.Globalization.CultureInfo localCultureInfo1 = null;
      system.Globalization.CultureInfo localCultureInfo2 = null;
      system.Globalization.CultureInfo localCultureInfo3 = null;
      system.Globalization.CultureInfo localCultureInfo4 = null;
      // Array sizes follow each constructor's arity plus one: the no-argument constructor needs
      // one slot, (id, name) three, (id, name, queryType) four and (name, request) three, with
      // slot 0 left empty.
      ParameterInfo[] arrayOfParameterInfo1 = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo1, arrayOfParameterInfo1);
      ParameterInfo[] arrayOfParameterInfo2 = new ParameterInfo[3];
      arrayOfParameterInfo2[1] = createParameterInfo("id", "System.Int32", 1, 0);
      arrayOfParameterInfo2[2] = createParameterInfo("name", "System.String", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo2, arrayOfParameterInfo2);
      ParameterInfo[] arrayOfParameterInfo3 = new ParameterInfo[4];
      arrayOfParameterInfo3[1] = createParameterInfo("id", "System.Int32", 1, 0);
      arrayOfParameterInfo3[2] = createParameterInfo("name", "System.String", 2, 0);
      arrayOfParameterInfo3[3] = createParameterInfo("queryType", "System.Byte", 3, 0);
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo3, arrayOfParameterInfo3);
      ParameterInfo[] arrayOfParameterInfo4 = new ParameterInfo[3];
      arrayOfParameterInfo4[1] = createParameterInfo("name", "System.String", 1, 0);
      arrayOfParameterInfo4[2] = createParameterInfo("request", "BrataZa.VaultHistoryQueryRequest", 2, 0);
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo4, arrayOfParameterInfo4);
    }

    public void createPropertyData()
    {
      // Each property names a getter and setter registered in createMethodData, so renaming an
      // accessor means changing it in both places.
      addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
      addPropertyData("ID", "System.Int32", 0, "get_ID", "set_ID", null, null);
      addPropertyData("QueryRequest", "BrataZa.VaultHistoryQueryRequest", 0, "get_QueryRequest", "set_QueryRequest", null, null);
      addPropertyData("QueryType", "System.Byte", 0, "get_QueryType", "set_QueryType", null, null);
      addPropertyData("IncludeVersionLabels", "System.Boolean", 0, "get_IncludeVersionLabels", "set_IncludeVersionLabels", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Registered under the protected field names that the properties above wrap.
      addFieldData("_strName", "System.String", 4, null);
      addFieldData("_queryRequest", "BrataZa.VaultHistoryQueryRequest", 4, null);
      addFieldData("_queryType", "System.Byte", 4, null);
      addFieldData("_nID", "System.Int32", 4, null);
      addFieldData("_bIncludeVersionLabels", "System.Boolean", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("BrataZa.VaultHistoryFavorite", "BrataZa", 1056769, null);
    }

    public VaultHistoryFavoriteAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BrataZa.VaultHistoryFavorite.VaultHistoryFavoriteAttrib __CreateClass__0x00000000()
    {
      return new BrataZa.VaultHistoryFavorite.VaultHistoryFavoriteAttrib();
    }
  }
}

/*
 * Typed list of VaultHistoryFavorite objects built on the ArrayList base, adding lookups by
 * case-insensitive name and by ID plus typed wrappers for adding, removing, indexing and replacing
 * items. The lookups walk the base enumerator and dispose it in a finally block however the loop
 * ends. VaultHistoryFavoriteCollAttrib publishes the wrappers, an Item indexer property, two
 * constructors and a DefaultMember("Item") attribute to the TypeInfo reflection layer, and
 * _GetType returns its shared instance.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.IEnumerator;
import system.IDisposable;
import system.Reflection.ParameterInfo;

public class VaultHistoryFavoriteColl extends system.Collections.ArrayList
    implements java.io.Serializable, Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static java.lang.Class thisClass;

  /**
   * Lowercases both names before comparing, so "Daily" matches a stored "daily"; returns true on
   * the first match and false for an empty list or no match.
   */
  public boolean Contains(java.lang.String name)
  {
    IDisposable disposable = null;
    IEnumerator enumerator = GetEnumerator();
    try
    {
      while (enumerator.MoveNext())
      {
        // The cast throws ClassCastException if something other than a favorite was stored through
        // the untyped base methods.
        VaultHistoryFavorite favorite = (VaultHistoryFavorite)enumerator.get_Current();
        if (StringStaticWrapper.op_Equality(StringStaticWrapper.ToLower(favorite.get_Name()), StringStaticWrapper.ToLower(name)))
          return true;
      }
      return false;
    }
    finally
    {
      // Runs on both the early return and the normal exit, disposing the enumerator only when it
      // implements IDisposable.
      disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
      if (disposable != null)
        disposable.Dispose();
    }
  }

  /**
   * Linear scan returning the first favorite whose ID equals id, or null when none does; with
   * duplicate IDs the later entries are never reached.
   */
  public VaultHistoryFavorite Find(int id)
  {
    IDisposable disposable = null;
    IEnumerator enumerator = GetEnumerator();
    try
    {
      while (enumerator.MoveNext())
      {
        VaultHistoryFavorite favorite = (VaultHistoryFavorite)enumerator.get_Current();
        if (favorite.get_ID() == id)
          return favorite;
      }
      return null;
    }
    finally
    {
      disposable = enumerator instanceof IDisposable ? (IDisposable)enumerator : null;
      if (disposable != null)
        disposable.Dispose();
    }
  }

  /**
   * Typed overload that forwards to the base Add and returns its result, which the metadata
   * records as System.Int32.
   */
  public int Add(VaultHistoryFavorite favorite)
  {
    return super.Add(favorite);
  }

  public void Remove(VaultHistoryFavorite favorite)
  {
    super.Remove(favorite);
  }

  /**
   * The mangled name keeps this typed wrapper apart from the base RemoveAt; createMethodData maps
   * the reflected name RemoveAt onto it.
   */
  public void RemoveAt$V$VaultHistoryFavoriteColl$I$(int index)
  {
    super.RemoveAt(index);
  }

  /**
   * Casts the base element, so an item placed through the untyped base setter fails here with
   * ClassCastException.
   */
  public VaultHistoryFavorite get_Item$LBrataZa_VaultHistoryFavorite$$$VaultHistoryFavoriteColl$I$(int index)
  {
    return (VaultHistoryFavorite)super.get_Item(index);
  }

  public void set_Item(int index, VaultHistoryFavorite value)
  {
    super.set_Item(index, value);
  }

  public VaultHistoryFavoriteColl()
  {
  }

  /**
   * A null array gives an empty list; otherwise the elements are appended in array order,
   * duplicates included.
   */
  public VaultHistoryFavoriteColl(VaultHistoryFavorite[] favorites)
  {
    int i = 0;
    if (favorites != null)
      for (i = 0; i < favorites.length; i++)
        super.Add(favorites[i]);
  }

  public system.Type _GetType() throws java.lang.ClassNotFoundException
  {
    if (BrataZa.VaultHistoryFavoriteColl.thisClass == null)
      BrataZa.VaultHistoryFavoriteColl.thisClass = java.lang.Class.forName("BrataZa.VaultHistoryFavoriteColl");
    boolean flag = BrataZa.VaultHistoryFavoriteColl.thisClass == getClass();
    // Exact instances get the shared metadata instance; subclasses get null.
    return flag ? VaultHistoryFavoriteCollAttrib._INSTANCE : null;
  }

  public VaultHistoryFavoriteColl(ITypeable $dummy)
  {
    super($dummy);
  }

  public static class VaultHistoryFavoriteCollAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final BrataZa.VaultHistoryFavoriteColl.VaultHistoryFavoriteCollAttrib _INSTANCE = __CreateClass__0x00000000();
    /**
     * Type object for DefaultMemberAttribute, looked up on the first attribute request and reused
     * afterwards.
     */
    private static system.Type defaultMemberType;

    public VaultHistoryFavoriteCollAttrib()
    {
    }

    /**
     * Slot 0 of each array describes the return value and stays null for void methods. The second
     * addMethodData argument, set only for RemoveAt and get_Item, names the Java method that
     * carries a mangled name; for the others it is null because the names match. Parameter names
     * recorded here, such as strfavname and vhFav, are what reflection reports, not the Java
     * parameter names.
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
      ParameterInfo[] arrayOfParameterInfo1 = new ParameterInfo[2];
      arrayOfParameterInfo1[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      arrayOfParameterInfo1[1] = createParameterInfo("strfavname", "System.String", 1, 0);
      addMethodData("Contains", null, 134, 0, null, localCultureInfo1, arrayOfParameterInfo1);
      ParameterInfo[] arrayOfParameterInfo2 = new ParameterInfo[2];
      arrayOfParameterInfo2[0] = createParameterInfo(null, "BrataZa.VaultHistoryFavorite", 0, 0);
      arrayOfParameterInfo2[1] = createParameterInfo("nID", "System.Int32", 1, 0);
      addMethodData("Find", null, 134, 0, null, localCultureInfo2, arrayOfParameterInfo2);
      ParameterInfo[] arrayOfParameterInfo3 = new ParameterInfo[2];
      arrayOfParameterInfo3[0] = createParameterInfo(null, "System.Int32", 0, 0);
      arrayOfParameterInfo3[1] = createParameterInfo("vhFav", "BrataZa.VaultHistoryFavorite", 1, 0);
      addMethodData("Add", null, 134, 0, null, localCultureInfo3, arrayOfParameterInfo3);
      ParameterInfo[] arrayOfParameterInfo4 = new ParameterInfo[2];
      arrayOfParameterInfo4[1] = createParameterInfo("vhFav", "BrataZa.VaultHistoryFavorite", 1, 0);
      addMethodData("Remove", null, 134, 0, null, localCultureInfo4, arrayOfParameterInfo4);
      ParameterInfo[] arrayOfParameterInfo5 = new ParameterInfo[2];
      arrayOfParameterInfo5[1] = createParameterInfo("index", "System.Int32", 1, 0);
      addMethodData("RemoveAt", "RemoveAt$V$VaultHistoryFavoriteColl$I$", 134, 0, null, localCultureInfo5, arrayOfParameterInfo5);
      ParameterInfo[] arrayOfParameterInfo6 = new ParameterInfo[2];
      arrayOfParameterInfo6[0] = createParameterInfo(null, "BrataZa.VaultHistoryFavorite", 0, 0);
      arrayOfParameterInfo6[1] = createParameterInfo("index", "System.Int32", 1, 0);
      addMethodData("get_Item", "get_Item$LBrataZa_VaultHistoryFavorite$$$VaultHistoryFavoriteColl$I$", 2182, 0, null, localCultureInfo6, arrayOfParameterInfo6);
      ParameterInfo[] arrayOfParameterInfo7 = new ParameterInfo[3];
      arrayOfParameterInfo7[1] = createParameterInfo("index", "System.Int32", 1, 0);
      arrayOfParameterInfo7[2] = createParameterInfo("value", "BrataZa.VaultHistoryFavorite", 2, 0);
      addMethodData("set_Item", null, 2182, 0, null, localCultureInfo7, arrayOfParameterInfo7);
    }

    public void createConstructorData()
    {
      system.Globalization.CultureInfo localCultureInfo1 = null;
      system.Globalization.CultureInfo localCultureInfo2 = null;
      ParameterInfo[] arrayOfParameterInfo1 = new ParameterInfo[1];
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo1, arrayOfParameterInfo1);
      ParameterInfo[] arrayOfParameterInfo2 = new ParameterInfo[2];
      // Reflection sees this constructor's array parameter as hFavs rather than the Java name
      // favorites.
      arrayOfParameterInfo2[1] = createParameterInfo("hFavs", "BrataZa.VaultHistoryFavorite[]", 1, 0);
      addConstructorData(".ctor", 6278, 0, null, localCultureInfo2, arrayOfParameterInfo2);
    }

    public void createPropertyData()
    {
      // The "System.Int32;" list gives the indexer its single int parameter, tying Item to the
      // get_Item and set_Item entries registered above.
      addPropertyData("Item", "BrataZa.VaultHistoryFavorite", 0, "get_Item", "set_Item", "System.Int32;", null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      // The last argument matches the name of the attribute method below; the other types in this
      // package pass null here.
      addTypeData("BrataZa.VaultHistoryFavoriteColl", "BrataZa", 1056769, "VaultHistoryFavoriteColl");
    }

    // Supplies the type's DefaultMember("Item") attribute.
    public java.lang.Object[] VaultHistoryFavoriteColl(system.Type attribType, boolean isDefined)
      throws java.lang.ClassNotFoundException
    {
      java.lang.Object[] arrayOfObject = new java.lang.Object[1];
      if (defaultMemberType == null)
        defaultMemberType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
      // Fills the single slot only when the requested type accepts DefaultMemberAttribute. When
      // isDefined is false the slot gets the attribute itself, and when it is true a boxed true
      // is returned instead. Otherwise the array holds one null.
      if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(defaultMemberType)))
        if (!isDefined)
          arrayOfObject[0] = __CreateClass__0x00000002("Item");
        else if (attribType != null)
          arrayOfObject[0] = Boxer.Box(true);
      return arrayOfObject;
    }

    public VaultHistoryFavoriteCollAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BrataZa.VaultHistoryFavoriteColl.VaultHistoryFavoriteCollAttrib __CreateClass__0x00000000()
    {
      return new BrataZa.VaultHistoryFavoriteColl.VaultHistoryFavoriteCollAttrib();
    }

    /**
     * Builds the attribute that marks Item as the default member, so reflection callers can reach
     * the indexer without naming it.
     */
    public static system.Reflection.DefaultMemberAttribute __CreateClass__0x00000002(java.lang.String memberName)
    {
      return new system.Reflection.DefaultMemberAttribute(memberName);
    }
  }
}

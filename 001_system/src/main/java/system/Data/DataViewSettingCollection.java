/*
 * Holds one DataViewSetting per table of a DataViewManager's DataSet in an ArrayList and exposes
 * it as a non-generic collection, with lookup by table reference, by table name or by position.
 * The constructor fills the list once, in the order the table enumerator yields tables. After
 * that, only the indexed setters change it, and they replace entries without adding or removing
 * any. Count, read-only and synchronization state, SyncRoot, CopyTo and enumeration all forward to
 * the list. The nested DataViewSettingCollectionAttrib registers the type's methods, constructor,
 * properties, field and attributes by name for runtime reflection, and _GetType hands out its
 * shared instance.
 */
package system.Data;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerable;
import system.Collections.IEnumerator;
import system.ComponentModel.BrowsableAttribute;
import system.ComponentModel.EditorAttribute;
import system.IDisposable;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class DataViewSettingCollection extends system.Object implements Serializable, Cloneable, ICollection, IEnumerable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Backing list from createSettingList and the only per-instance state; its order is the table
   * order seen at construction.
   */
  private ArrayList settingList;

  /**
   * The manager must be non-null because it is dereferenced at once. When its DataSet is null the
   * list stays empty. Otherwise each table gets one new setting from createSetting, so a DataSet
   * with three tables gives Count 3 and indexes 0 to 2 in enumeration order.
   */
  public DataViewSettingCollection(DataViewManager manager)
  {
    settingList = createSettingList();
    if(manager.get_DataSet() != null)
    {
      IEnumerator iterator = manager.get_DataSet().get_Tables().GetEnumerator();
      try
      {
        while(iterator.MoveNext())
        {
          DataTable dt = (DataTable)iterator.get_Current();
          settingList.Add(createSetting(manager, dt));
        }
      }
      finally
      {
        // Runs whether the loop finishes or a cast or Add throws, and disposes only enumerators
        // that implement IDisposable.
        if(iterator instanceof IDisposable)
          ((IDisposable)iterator).Dispose();
      }
    }
  }

  public int get_Count()
  {
    return settingList.get_Count();
  }

  public boolean get_IsReadOnly()
  {
    return settingList.get_IsReadOnly();
  }

  public final boolean get_IsSynchronized()
  {
    return settingList.get_IsSynchronized();
  }

  /**
   * Compares tables by reference with ==, so a different DataTable object never matches even if it
   * looks the same. Returns the first match in list order, or null when none is found.
   */
  public DataViewSetting get_Item(DataTable dt)
  {
    for(int i = 0; i < settingList.get_Count(); i++)
    {
      DataViewSetting dvs = (DataViewSetting)settingList.get_Item(i);
      if(dvs.get_Table() == dt)
        return dvs;
    }
    return null;
  }

  /**
   * Only the first entry whose table is the same reference is replaced. If nothing matches, the
   * list is left unchanged and no error is raised. The table carried by the new value is not
   * compared with the key.
   */
  public void set_Item(DataTable table, DataViewSetting value)
  {
    // Replace the setting that belongs to the given table
    for(int i = 0; i < settingList.get_Count(); i++)
    {
      if(((DataViewSetting)settingList.get_Item(i)).get_Table() == table)
      {
        settingList.set_Item(i, value);
        return;
      }
    }
  }

  /**
   * Compares table names through op_Equality and returns the first hit in list order. With two
   * tables named the same, only the earlier one is reachable here; returns null when no name
   * matches.
   */
  public DataViewSetting get_Item(String name)
  {
    for(int i = 0; i < settingList.get_Count(); i++)
    {
      DataViewSetting dvs = (DataViewSetting)settingList.get_Item(i);
      if(StringStaticWrapper.op_Equality(dvs.get_Table().get_TableName(), name))
        return dvs;
    }
    return null;
  }

  /**
   * Bounds checking is left to the ArrayList.
   */
  public DataViewSetting get_Item(int index)
  {
    return (DataViewSetting)settingList.get_Item(index);
  }

  /**
   * Overwrites by position without checking which table the value belongs to, so later lookups by
   * table or by name see the new value's table.
   */
  public void set_Item(int index, DataViewSetting value)
  {
    settingList.set_Item(index, value);
  }

  public final Object get_SyncRoot()
  {
    return settingList.get_SyncRoot();
  }

  public final void CopyTo(Object ar, int index)
  {
    settingList.CopyTo(ar, index);
  }

  public final IEnumerator GetEnumerator()
  {
    return settingList.GetEnumerator();
  }

  /**
   * Class.forName runs only while the static cache is empty; later calls reuse thisClass.
   */
  public Type _GetType() throws ClassNotFoundException
  {
    if(thisClass == null)
      thisClass = Class.forName("system.Data.DataViewSettingCollection");
    // Type information only applies to this exact class, not to subclasses
    return thisClass == getClass() ? DataViewSettingCollectionAttrib._INSTANCE : null;
  }

  /**
   * Does not create the backing list, so settingList stays null on instances built this way.
   */
  public DataViewSettingCollection(ITypeable _dummyITypeable)
  {
    super(_dummyITypeable);
  }

  /**
   * Factory the main constructor uses for the backing list.
   */
  public static ArrayList createSettingList()
  {
    return new ArrayList();
  }

  /**
   * Factory the main constructor calls once per table.
   */
  public static DataViewSetting createSetting(DataViewManager manager, DataTable table)
  {
    return new DataViewSetting(manager, table);
  }

  /**
   * Static cache filled by _GetType and shared by all instances.
   */
  private static Class thisClass;

  /**
   * Registers reflection metadata by CLR type name and method name. The attribute callbacks, such
   * as propAttr_1, are referred to by their names as strings from createPropertyData.
   */
  public static class DataViewSettingCollectionAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created once during class initialization and returned by _GetType.
     */
    public static final DataViewSettingCollectionAttrib _INSTANCE = createAttrib();
    /**
     * Each attribute callback lazily resolves and keeps its own type cache, even though the four
     * browsable fields all resolve the same attribute class.
     */
    private static Type editorAttribType;
    private static Type defaultMemberAttribType;
    private static Type browsableAttribType;
    private static Type browsableAttribType2;
    private static Type browsableAttribType3;
    private static Type browsableAttribType4;

    /**
     * In each ParameterInfo array, slot 0 is the return type and slots 1 onward are the parameters
     * in order; setter arrays leave slot 0 unset. Three get_Item and two set_Item entries share a
     * name and differ only in their parameter types.
     */
    public void createMethodData()
    {
      ParameterInfo pi[] = new ParameterInfo[1];
      pi[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
      addMethodData("get_Count", null, 2502, 0, null, null, pi);
      ParameterInfo pi1[] = new ParameterInfo[1];
      pi1[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_IsReadOnly", null, 2182, 0, null, null, pi1);
      ParameterInfo pi2[] = new ParameterInfo[1];
      pi2[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      addMethodData("get_IsSynchronized", null, 2534, 0, null, null, pi2);
      ParameterInfo pi3[] = new ParameterInfo[2];
      pi3[0] = TypeInfo.createParameterInfo(null, "System.Data.DataViewSetting", 0, 0);
      pi3[1] = TypeInfo.createParameterInfo("dt", "System.Data.DataTable", 1, 0);
      addMethodData("get_Item", null, 2502, 0, null, null, pi3);
      ParameterInfo pi4[] = new ParameterInfo[3];
      pi4[1] = TypeInfo.createParameterInfo("dt", "System.Data.DataTable", 1, 0);
      pi4[2] = TypeInfo.createParameterInfo("value", "System.Data.DataViewSetting", 2, 0);
      addMethodData("set_Item", null, 2502, 0, null, null, pi4);
      ParameterInfo pi5[] = new ParameterInfo[2];
      pi5[0] = TypeInfo.createParameterInfo(null, "System.Data.DataViewSetting", 0, 0);
      pi5[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
      addMethodData("get_Item", null, 2502, 0, null, null, pi5);
      ParameterInfo pi6[] = new ParameterInfo[2];
      pi6[0] = TypeInfo.createParameterInfo(null, "System.Data.DataViewSetting", 0, 0);
      pi6[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
      addMethodData("get_Item", null, 2502, 0, null, null, pi6);
      ParameterInfo pi7[] = new ParameterInfo[3];
      pi7[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
      pi7[2] = TypeInfo.createParameterInfo("value", "System.Data.DataViewSetting", 2, 0);
      addMethodData("set_Item", null, 2502, 0, null, null, pi7);
      ParameterInfo pi8[] = new ParameterInfo[1];
      pi8[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      addMethodData("get_SyncRoot", null, 2534, 0, null, null, pi8);
      ParameterInfo pi9[] = new ParameterInfo[3];
      pi9[1] = TypeInfo.createParameterInfo("ar", "System.Array", 1, 0);
      pi9[2] = TypeInfo.createParameterInfo("index", "System.Int32", 2, 0);
      addMethodData("CopyTo", null, 486, 0, null, null, pi9);
      ParameterInfo pi10[] = new ParameterInfo[1];
      pi10[0] = TypeInfo.createParameterInfo(null, "System.Collections.IEnumerator", 0, 0);
      addMethodData("GetEnumerator", null, 486, 0, null, null, pi10);
    }

    public void createConstructorData()
    {
      ParameterInfo pi[] = new ParameterInfo[2];
      pi[1] = TypeInfo.createParameterInfo("manager", "System.Data.DataViewManager", 1, 0);
      // Slot 0 stays unset because a constructor has no return type; slot 1 describes the manager
      // parameter.
      addConstructorData(".ctor", 6275, 0, null, null, pi);
    }

    /**
     * Each indexer overload is a separate Item entry keyed by its index type string. The
     * String-keyed one has no setter, matching the absence of set_Item(String). Count, IsReadOnly,
     * IsSynchronized and SyncRoot name propAttr_1 to propAttr_4 as their attribute callbacks.
     */
    public void createPropertyData()
    {
      addPropertyData("Count", "System.Int32", 0, "get_Count", null, null, "propAttr_1");
      addPropertyData("IsReadOnly", "System.Boolean", 0, "get_IsReadOnly", null, null, "propAttr_2");
      addPropertyData("IsSynchronized", "System.Boolean", 0, "get_IsSynchronized", null, null, "propAttr_3");
      addPropertyData("Item", "System.Data.DataViewSetting", 0, "get_Item", "set_Item", "System.Data.DataTable;", null);
      addPropertyData("Item", "System.Data.DataViewSetting", 0, "get_Item", null, "System.String;", null);
      addPropertyData("Item", "System.Data.DataViewSetting", 0, "get_Item", "set_Item", "System.Int32;", null);
      addPropertyData("SyncRoot", "System.Object", 0, "get_SyncRoot", null, null, "propAttr_4");
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Describes the private backing list field.
      addFieldData("settingList", "System.Collections.ArrayList", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("System.Data.DataViewSettingCollection", "System.Data", 0x102001, "DataViewSettingCollection");
    }

    // Attributes of the type itself, looked up by the name given in createTypeData
    public Object[] DataViewSettingCollection(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      // Slot 0 is for the editor attribute and slot 1 for the default-member attribute. A slot
      // stays null when attribType does not match. When isDefined is false a new attribute
      // instance is stored; otherwise a boxed true is stored.
      Object ai[] = new Object[2];
      if(editorAttribType == null)
        editorAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.EditorAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(editorAttribType)))
      {
        if(!isDefined)
          ai[0] = createEditorAttribute("Microsoft.VSDesigner.Data.Design.DataViewSettingsCollectionEditor, Microsoft.VSDesigner, Version=7.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a", "System.Drawing.Design.UITypeEditor, System.Drawing, Version=1.0.5000.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a");
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      if(defaultMemberAttribType == null)
        defaultMemberAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
      // A DefaultMemberAttribute naming Item marks the indexer as the type's default member.
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberAttribType)))
      {
        if(!isDefined)
          ai[1] = createDefaultMemberAttribute("Item");
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    /**
     * For Count this returns a BrowsableAttribute(false), which hides the property from property
     * browsers, or a boxed true when isDefined is set. propAttr_2 to propAttr_4 do the same for
     * IsReadOnly, IsSynchronized and SyncRoot.
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(browsableAttribType == null)
        browsableAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(browsableAttribType)))
      {
        if(!isDefined)
          ai[0] = createBrowsableAttribute(false);
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public Object[] propAttr_2(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(browsableAttribType2 == null)
        browsableAttribType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(browsableAttribType2)))
      {
        if(!isDefined)
          ai[0] = createBrowsableAttribute(false);
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public Object[] propAttr_3(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(browsableAttribType3 == null)
        browsableAttribType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(browsableAttribType3)))
      {
        if(!isDefined)
          ai[0] = createBrowsableAttribute(false);
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public Object[] propAttr_4(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(browsableAttribType4 == null)
        browsableAttribType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(browsableAttribType4)))
      {
        if(!isDefined)
          ai[0] = createBrowsableAttribute(false);
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public DataViewSettingCollectionAttrib(ITypeable _dummyITypeable)
    {
      super(_dummyITypeable);
    }

    /**
     * Called only to initialise _INSTANCE.
     */
    public static DataViewSettingCollectionAttrib createAttrib()
    {
      return new DataViewSettingCollectionAttrib();
    }

    public static EditorAttribute createEditorAttribute(String typeName, String baseTypeName)
    {
      return new EditorAttribute(typeName, baseTypeName);
    }

    public static DefaultMemberAttribute createDefaultMemberAttribute(String name)
    {
      return new DefaultMemberAttribute(name);
    }

    public static BrowsableAttribute createBrowsableAttribute(boolean browsable)
    {
      return new BrowsableAttribute(browsable);
    }

    public DataViewSettingCollectionAttrib()
    {
    }
  }

}

/*
 * Provides a read-only name/value collection that is filled from an HttpRequest lazily, the first
 * time an index-based or whole-collection read needs it. Subclasses supply the data through two
 * hooks: InsertInfo adds every entry during the one-time load, and InternalGet answers lookups by
 * name before that load has happened. The _loaded flag decides which path each call takes. The
 * read-only flag is lifted only while InsertInfo runs. Each key yields at most one value,
 * GetObjectData refuses serialization, and a nested type-info class describes the members as
 * metadata.
 */
package system.Web;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Specialized.NameValueCollection;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.SerializationException;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

public abstract class BaseParamsCollection extends NameValueCollection
  implements java.lang.Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  /**
   * Available to subclasses so their hooks can read from the request; only the HttpRequest
   * constructor sets it.
   */
  protected HttpRequest _request;
  /**
   * False until LoadInfo has finished once; after that, name lookups go through the base
   * collection too.
   */
  protected boolean _loaded;

  public BaseParamsCollection(HttpRequest request)
  {
    this._loaded = false;

    this._request = request;
    // Outside LoadInfo the collection stays read-only, so callers cannot add or change entries.
    set_IsReadOnly(true);
  }

  /**
   * Runs the load at most once. Unlocking first lets InsertInfo add entries through the base
   * collection, which refuses changes while read-only. If InsertInfo throws, the collection is
   * left writable and _loaded stays false, so the next reading call repeats the load.
   */
  private void LoadInfo() {
    if (this._loaded) {
      return;
    }
    set_IsReadOnly(false);
    InsertInfo();
    set_IsReadOnly(true);
    // Set only after relocking, so a load that threw is never marked as done.
    this._loaded = true;
  }

  /**
   * Called with the collection writable during LoadInfo; it must add every entry that index, key,
   * count and all-keys reads should expose.
   */
  protected abstract void InsertInfo();

  public String Get(int index)
  {
    // Index reads need the full set of entries, so they force the load first.
    LoadInfo();
    return super.Get(index);
  }

  /**
   * Answers a name lookup directly from the subclass while the collection has not been loaded yet.
   */
  protected abstract String InternalGet(String name);

  public String Get(String name)
  {
    // Until the collection is loaded, single lookups go straight to the request.
    if (!this._loaded) {
      // A name lookup therefore never triggers the load; only index, key, count and all-keys reads
      // do.
      return InternalGet(name);
    }
    return super.Get(name);
  }

  public String GetKey(int index)
  {
    LoadInfo();
    return super.GetKey(index);
  }

  /**
   * Wraps the single value at index in a one-element array, or returns null when Get yields null;
   * the load happens inside Get(int).
   */
  public String[] GetValues(int index)
  {
    String value = null;
    String[] values = null;

    value = Get(index);

    if (value == null) {
      return null;
    }
    values = new String[1];
    values[0] = value;

    return values;
  }

  /**
   * Goes through Get(name), so it uses InternalGet before the load and does not trigger it; a null
   * value gives null, not an empty array.
   */
  public String[] GetValues(String name)
  {
    String value = null;
    String[] values = null;

    value = Get(name);

    if (value == null) {
      return null;
    }
    values = new String[1];
    values[0] = value;

    return values;
  }

  /**
   * Always throws, whatever the arguments, so this collection cannot be written out through this
   * serialization path.
   */
  public void GetObjectData(SerializationInfo info, StreamingContext context)
  {
    throw createSerializationException();
  }

  /**
   * Loads first so the key list covers every entry InsertInfo adds.
   */
  public String[] get_AllKeys() {
    LoadInfo();
    return super.get_AllKeys();
  }

  public int get_Count()
  {
    // Loading first makes the count cover every entry InsertInfo adds.
    LoadInfo();
    return super.get_Count();
  }

  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("system.Web.BaseParamsCollection");
    }

    // Type info is only reported for this exact class, not for subclasses.
    boolean areSame = thisClass == getClass();
    boolean b = (areSame) ? thisClass != null : (thisClass) == null;

    if (b) {
      return BaseParamsCollectionAttrib._INSTANCE;
    }
    // This class is abstract, so every instance is of a subclass and calls on instances end here
    // with null.
    return null;
  }

  public BaseParamsCollection(ITypeable typeable) {
    // This path leaves _request null and _loaded false, and does not set the read-only flag.
    super(typeable);
  }
  public static SerializationException createSerializationException() {
    return new SerializationException();
  }

  public static class BaseParamsCollectionAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final BaseParamsCollectionAttrib _INSTANCE = createAttrib();

    public BaseParamsCollectionAttrib()
    {
    }

    public void createMethodData()
    {
      Object constraintAttributes = null;
      Object constraintAttributes1 = null;
      Object constraintAttributes2 = null;
      Object constraintAttributes3 = null;
      Object constraintAttributes4 = null;
      Object constraintAttributes5 = null;
      Object constraintAttributes6 = null;
      Object constraintAttributes7 = null;
      Object constraintAttributes8 = null;
      Object constraintAttributes9 = null;
      Object constraintAttributes10 = null;

      // Void methods such as LoadInfo and InsertInfo carry only a null return slot and no
      // parameters.
      ParameterInfo[] paramInfos = { 
        null };

      addMethodData("LoadInfo", constraintAttributes, 129, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        null };

      addMethodData("InsertInfo", constraintAttributes1, 1476, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String", 0, 0), 
        createParameterInfo("index", "System.Int32", 1, 0) };

      addMethodData("Get", constraintAttributes2, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String", 0, 0), 
        createParameterInfo("name", "System.String", 1, 0) };

      addMethodData("InternalGet", constraintAttributes3, 1476, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String", 0, 0), 
        createParameterInfo("name", "System.String", 1, 0) };

      addMethodData("Get", constraintAttributes4, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String", 0, 0), 
        createParameterInfo("index", "System.Int32", 1, 0) };

      addMethodData("GetKey", constraintAttributes5, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String[]", 0, 0), 
        createParameterInfo("index", "System.Int32", 1, 0) };

      addMethodData("GetValues", constraintAttributes6, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String[]", 0, 0), 
        createParameterInfo("name", "System.String", 1, 0) };

      addMethodData("GetValues", constraintAttributes7, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        null, createParameterInfo("info", "System.Runtime.Serialization.SerializationInfo", 1, 0), 
        createParameterInfo("context", "System.Runtime.Serialization.StreamingContext", 2, 0) };

      addMethodData("GetObjectData", constraintAttributes8, 198, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.String[]", 0, 0) };

      addMethodData("get_AllKeys", constraintAttributes9, 2246, 
        0, null, null, paramInfos);

      paramInfos = new ParameterInfo[] { 
        createParameterInfo(null, "System.Int32", 0, 0) };

      addMethodData("get_Count", constraintAttributes10, 2246, 
        0, null, null, paramInfos);
    }

    public void createConstructorData()
    {
      ParameterInfo[] paramInfos = { 
        null, createParameterInfo("request", "System.Web.HttpRequest", 1, 0) };

      addConstructorData(".ctor", 6278, 
        0, null, null, paramInfos);
    }

    public void createPropertyData()
    {
      // Only getters are registered for AllKeys and Count, so both appear read-only in the
      // metadata.
      addPropertyData("AllKeys", "System.String[]", 0, "get_AllKeys", 
        null, null, null);
      addPropertyData("Count", "System.Int32", 0, "get_Count", 
        null, null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      addFieldData("_request", "System.Web.HttpRequest", 4, null);
      addFieldData("_loaded", "System.Boolean", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("System.Web.BaseParamsCollection", "System.Web", 1048705, null);
    }

    public BaseParamsCollectionAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static BaseParamsCollectionAttrib createAttrib()
    {
      return new BaseParamsCollectionAttrib();
    }
  }
}

/*
 * Holds the data of one label entry: an item path with its lower-cased search copy, an optional
 * import path, the label text, an object version ID, a comment, a date, a recursion flag, an
 * import flag and a label result. Each public get_/set_ method forwards to a private helper, and
 * both path setters store a lower-cased search path. The SetLabelResult overloads replace the
 * result object with a fresh one from createLabelResult. The nested VaultLabelItemAttrib describes
 * the class's methods, constructor, properties and fields by name and type string, and _GetType
 * hands out its one shared instance only for exact VaultLabelItem objects.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * Implements Serializable, so the serialVersionUID at the end of the class decides whether
 * previously serialized instances can still be read.
 */
public class VaultLabelItem extends system.Object implements Serializable, Cloneable, ITypeableImplementable {

   /**
    * Result of Class.forName cached by _GetType; null until the first call, then reused for the
    * class comparison.
    */
   private static Class thisClass;

   /**
    * Sets every field explicitly: recursion on, paths, label and comment null, version ID zero, no
    * result, not an import label, and the date set to VaultDate.EmptyDate() instead of null.
    */
   public VaultLabelItem() {
      super();
      _recursive = true;
      _strItemPath = null;
      _strSearchItemPath = null;
      _strImportItemPath = null;
      _strLabel = null;
      _nObjVerID = 0L;
      _strComment = null;
      _dtLabelDate = VaultDate.EmptyDate();
      _vlr = null;
      _bImportLabel = false;
   }

   /**
    * Passes the marker to the base constructor and assigns no field here, so the fields keep Java
    * defaults (false, null, 0), with the label date null rather than the empty date.
    */
   public VaultLabelItem(ITypeable nullCase) {
      super(nullCase);
   }

   protected boolean _recursive;
   protected String _strItemPath;
   /**
    * Written by both path setters, so it holds the lower-cased form of whichever of the two was
    * called last.
    */
   protected String _strSearchItemPath;
   protected String _strImportItemPath;
   protected String _strLabel;
   protected long _nObjVerID;
   protected String _strComment;
   protected VaultDateTime _dtLabelDate;
   protected VaultLabelResult _vlr;
   protected boolean _bImportLabel;


   public String get_ItemPath() {
      return _getItemPath();
   }
   private String _getItemPath() { return _strItemPath;}

   public void set_ItemPath(String value) {
      _setItemPath(value);
   }
   /**
    * Also writes the search path, so calling this overwrites any value from set_SearchItemPath;
    * for example "$/Src/Main" is stored as given and its search copy becomes "$/src/main".
    */
   private void _setItemPath(String value) {
         _strItemPath = value;
         _strSearchItemPath = StringStaticWrapper.ToLower (_strItemPath );
   }

   public String get_ImportItemPath() {
      return _getImportItemPath();
   }
   private String _getImportItemPath() { return _strImportItemPath;}

   public void set_ImportItemPath(String value) {
      _setImportItemPath(value);
   }
   private void _setImportItemPath(String value) {
         _strImportItemPath = value;
   }

   public boolean get_Recursive() {
      return _getRecursive();
   }
   private boolean _getRecursive() { return _recursive;}

   public void set_Recursive(boolean value) {
      _setRecursive(value);
   }
   private void _setRecursive(boolean value) {
         _recursive = value;
   }

   public String get_SearchItemPath() {
      return _getSearchItemPath();
   }
   private String _getSearchItemPath() { return _strSearchItemPath;}

   public void set_SearchItemPath(String value) {
      _setSearchItemPath(value);
   }
   /**
    * Lower-cases the given value but leaves _strItemPath untouched, so the two paths can differ in
    * more than case.
    */
   private void _setSearchItemPath(String value) {
         _strSearchItemPath = StringStaticWrapper.ToLower (value );
   }

   public String get_Label() {
      return _getLabel();
   }
   private String _getLabel() { return _strLabel;}

   public void set_Label(String value) {
      _setLabel(value);
   }
   private void _setLabel(String value) {
         _strLabel = value;
   }

   public long get_ObjVerID() {
      return _getObjVerID();
   }
   private long _getObjVerID() { return _nObjVerID;}

   public void set_ObjVerID(long value) {
      _setObjVerID(value);
   }
   private void _setObjVerID(long value) {
         _nObjVerID = value;
   }

   public String get_Comment() {
      return _getComment();
   }
   private String _getComment() { return _strComment;}

   public void set_Comment(String value) {
      _setComment(value);
   }
   private void _setComment(String value) {
         _strComment = value;
   }

   public VaultDateTime get_LabelDate() {
      return _getLabelDate();
   }
   private VaultDateTime _getLabelDate() { return _dtLabelDate;}

   public void set_LabelDate(VaultDateTime value) {
      _setLabelDate(value);
   }
   private void _setLabelDate(VaultDateTime value) {
         _dtLabelDate = value;
   }

    public VaultLabelResult get_LabelResult() {
      return _getLabelResult();
   }
   private VaultLabelResult _getLabelResult() { return _vlr;}

   public void set_LabelResult(VaultLabelResult value) {
      _setLabelResult(value);
   }
   private void _setLabelResult(VaultLabelResult value) {
         _vlr = value;
   }

   public boolean get_IsImportLabel() {
      return _getIsImportLabel();
   }
   private boolean _getIsImportLabel() { return _bImportLabel;}

   public void set_IsImportLabel(boolean value) {
      _setIsImportLabel(value);
   }
   private void _setIsImportLabel(boolean value) {
         _bImportLabel = value;
   }

   /**
    * Discards any previous result object and builds a new one holding only the label ID; its other
    * fields keep whatever defaults a new VaultLabelResult has.
    */
   public void SetLabelResult(long nLabelID) {
         _vlr = createLabelResult ();
         _vlr.set_LabelID (nLabelID );
   }

   /**
    * Also starts from a fresh result, setting the existing root's object ID and path but no label
    * ID.
    */
   public void SetLabelResult(long nExistingRootObjID, String strExistingRoot) {
         _vlr = createLabelResult ();
         _vlr.set_ExistingRootID (nExistingRootObjID );
         _vlr.set_ExistingRootPath (strExistingRoot );
   }

   // Type info is only provided for this exact class, not for subclasses.
   public Type _GetType() throws ClassNotFoundException {

      // Resolved by name once and then cached; comparing Class objects with != tests the exact
      // runtime class, which is why a subclass instance gets null.
      if (thisClass == null)
         thisClass = Class.forName("BrataZa.VaultLabelItem");

      boolean classCheck = false;

      classCheck = thisClass != this.getClass();

      if (classCheck)
         return null;
      else
         return VaultLabelItemAttrib._INSTANCE;
   }

   /**
    * Single place where result objects are created; both SetLabelResult overloads go through it.
    */
   public static VaultLabelResult createLabelResult() {
      return new VaultLabelResult();
   }

   /**
    * Registers metadata by string names and type strings; the method, property and field names
    * given here must match the Java members and one another, or lookups by name will not find
    * them.
    */
   public static class VaultLabelItemAttrib extends TypeInfo implements Cloneable {

      public VaultLabelItemAttrib() {
      }

      public VaultLabelItemAttrib(ITypeable nullCase) {
         super(nullCase);
      }

      /**
       * Registers each accessor in declaration order. For getters, slot 0 of the parameter array
       * holds the return type with a null name and position 0; for setters, slot 0 stays null and
       * the value parameter sits at slot 1 with position 1, so each array's length is the argument
       * count plus one. retParams is null in every call.
       */
      public void createMethodData() {

         ParameterInfo[] params = null;
         ParameterInfo[] retParams = null;

         int nArgNo = 0;

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.String",0,0);
         addMethodData("get_ItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.String",1,0);
         addMethodData("set_ItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.String",0,0);
         addMethodData("get_ImportItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.String",1,0);
         addMethodData("set_ImportItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.Boolean",0,0);
         addMethodData("get_Recursive",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.Boolean",1,0);
         addMethodData("set_Recursive",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.String",0,0);
         addMethodData("get_SearchItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.String",1,0);
         addMethodData("set_SearchItemPath",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.String",0,0);
         addMethodData("get_Label",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.String",1,0);
         addMethodData("set_Label",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.Int64",0,0);
         addMethodData("get_ObjVerID",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.Int64",1,0);
         addMethodData("set_ObjVerID",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.String",0,0);
         addMethodData("get_Comment",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.String",1,0);
         addMethodData("set_Comment",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"BrataZa.VaultDateTime",0,0);
         addMethodData("get_LabelDate",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","BrataZa.VaultDateTime",1,0);
         addMethodData("set_LabelDate",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"BrataZa.VaultLabelResult",0,0);
         addMethodData("get_LabelResult",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","BrataZa.VaultLabelResult",1,0);
         addMethodData("set_LabelResult",null,2182,0,retParams,null,params);

         params = new ParameterInfo[1];
         nArgNo = 0;
         params[nArgNo] = createParameterInfo(null,"System.Boolean",0,0);
         addMethodData("get_IsImportLabel",null,2182,0,retParams,null,params);

         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("value","System.Boolean",1,0);
         addMethodData("set_IsImportLabel",null,2182,0,retParams,null,params);

         // Both overloads share the name SetLabelResult and differ only in their parameter arrays:
         // two slots for the label-ID form, three for the root-ID-and-path form, with slot 0 left
         // null in each.
         params = new ParameterInfo[2];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("nLabelID","System.Int64",1,0);
         addMethodData("SetLabelResult",null,134,0,retParams,null,params);

         params = new ParameterInfo[3];
         nArgNo = 1;
         params[nArgNo] = createParameterInfo("nExistingRootObjID","System.Int64",1,0);
         nArgNo = 2;
         params[nArgNo] = createParameterInfo("strExistingRoot","System.String",2,0);
         addMethodData("SetLabelResult",null,134,0,retParams,null,params);
      }

      /**
       * Only one constructor entry is added, with a one-slot array left empty, matching the
       * no-argument constructor; the ITypeable constructor gets no entry.
       */
      public void createConstructorData() {

         ParameterInfo[] params = null;
         ParameterInfo[] retParams = null;

         params = new ParameterInfo[1];
         addConstructorData(".ctor",6278,0,retParams,null,params);
      }

      /**
       * Each property names its getter and setter exactly as registered in createMethodData. Only
       * SearchItemPath passes an attribute method name, "propAttr_1", which must stay equal to the
       * name of that method below.
       */
      public void createPropertyData() {

         addPropertyData("ItemPath","System.String",0,"get_ItemPath","set_ItemPath",null,null);
         addPropertyData("ImportItemPath","System.String",0,"get_ImportItemPath","set_ImportItemPath",null,null);
         addPropertyData("Recursive","System.Boolean",0,"get_Recursive","set_Recursive",null,null);
         addPropertyData("SearchItemPath","System.String",0,"get_SearchItemPath","set_SearchItemPath",null,"propAttr_1");
         addPropertyData("Label","System.String",0,"get_Label","set_Label",null,null);
         addPropertyData("ObjVerID","System.Int64",0,"get_ObjVerID","set_ObjVerID",null,null);
         addPropertyData("Comment","System.String",0,"get_Comment","set_Comment",null,null);
         addPropertyData("LabelDate","BrataZa.VaultDateTime",0,"get_LabelDate","set_LabelDate",null,null);
         addPropertyData("LabelResult","BrataZa.VaultLabelResult",0,"get_LabelResult","set_LabelResult",null,null);
         addPropertyData("IsImportLabel","System.Boolean",0,"get_IsImportLabel","set_IsImportLabel",null,null);
      }

      /**
       * No events are registered.
       */
      public void createEventData() {

      }

      /**
       * Lists the ten instance fields by their Java names and .NET type strings, all with the same
       * flag value; renaming a field requires renaming it here too.
       */
      public void createFieldData() {

         addFieldData("_recursive","System.Boolean",4,null);
         addFieldData("_strItemPath","System.String",4,null);
         addFieldData("_strSearchItemPath","System.String",4,null);
         addFieldData("_strImportItemPath","System.String",4,null);
         addFieldData("_strLabel","System.String",4,null);
         addFieldData("_nObjVerID","System.Int64",4,null);
         addFieldData("_strComment","System.String",4,null);
         addFieldData("_dtLabelDate","BrataZa.VaultDateTime",4,null);
         addFieldData("_vlr","BrataZa.VaultLabelResult",4,null);
         addFieldData("_bImportLabel","System.Boolean",4,null);
      }

      public void createTypeData() {

         addTypeData("BrataZa.VaultLabelItem","BrataZa",1056769,null);
      }

      /**
       * Cached Type for XmlIgnoreAttribute, filled on the first propAttr_1 call.
       */
      private static Type xmlIgnoreAttributeType;

      // Attributes of the SearchItemPath property; looked up by name from createPropertyData.
      public Object[] propAttr_1(Type type, boolean isDefined) throws ClassNotFoundException {

         // The returned array always has one slot, which stays null when the requested type is not
         // assignable from XmlIgnoreAttribute.
         Object[] attribs = new Object[1];

         // Maps the .NET name to a Java class name through TypeUtils, then wraps the class as a
         // Type; done once and reused on later calls.
         if (xmlIgnoreAttributeType == null)
            xmlIgnoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));

         if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreAttributeType)) == true) {
            // With isDefined false the caller receives a new XmlIgnoreAttribute instance; with
            // isDefined true it receives boxed true, reporting that the attribute is present
            // without building one.
            if (!isDefined)
               attribs[0] = createXmlIgnoreAttribute();
            else if (type == null)
               ;
            else
               attribs[0] = Boxer.Box(true);
         }

         return attribs;
      }

      /**
       * Created at class initialization and returned by every _GetType call on an exact
       * VaultLabelItem, so all such objects share one metadata instance.
       */
      public static final VaultLabelItemAttrib _INSTANCE = createVaultLabelItemAttrib();
      /**
       * Same value as the outer class's serialVersionUID; changing either stops previously
       * serialized streams of that class from being read.
       */
      public static final long serialVersionUID = 13303790L;
      public static final long versionSignature = 1355918497L;

      public static VaultLabelItemAttrib createVaultLabelItemAttrib() {
               return new VaultLabelItemAttrib();
            }
      public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
               return new XmlIgnoreAttribute();
            }
   }

   /**
    * Must stay unchanged for Java serialization to accept previously written VaultLabelItem data.
    */
   public static final long serialVersionUID = 13303790L;
   public static final long versionSignature = 1355918497L;
}

/*
 * Defines a data grid column whose cells are filled from templates supplied by the user, along
 * with the runtime type metadata that describes that column. Each of the four template properties
 * is stored by a setter, which then calls the inherited OnColumnChanged. Later, InitializeCell
 * lets the base class prepare a cell and, depending on the item type, instantiates the header,
 * footer, item or edit template into it. _GetType hands out the shared TemplateColumnAttrib
 * instance, whose create*Data methods register members and whose propAttr methods build each
 * property's attribute objects on request, resolving attribute Types lazily into static caches.
 */
package system.Web.UI.WebControls;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.BrowsableAttribute;
import system.ComponentModel.DefaultValueAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.UI.ITemplate;
import system.Web.UI.PersistenceModeAttribute;
import system.Web.UI.TemplateContainerAttribute;
import system.Web.UI.WebControls.TableCell;
import system.Web.WebSysDescriptionAttribute;

/**
 * Instances start with all four templates null, and until a template is set, InitializeCell leaves
 * the matching cells exactly as DataGridColumn.InitializeCell left them.
 */
public class TemplateColumn extends DataGridColumn implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;
    /**
     * Used for cells with item type 5; when it is null, InitializeCell uses itemTemplate for those
     * cells instead.
     */
    private ITemplate editItemTemplate;
    /**
     * Instantiated into cells with item type 1.
     */
    private ITemplate footerTemplate;
    /**
     * Instantiated into cells with item type 0.
     */
    private ITemplate headerTemplate;
    /**
     * Instantiated into cells with item types 2, 3 and 4, and into item type 5 cells whenever
     * editItemTemplate is null.
     */
    private ITemplate itemTemplate;
    /**
     * Class object for TemplateColumn, loaded by the first _GetType call and reused afterwards by
     * all instances.
     */
    private static Class thisClass;
    
    public TemplateColumn()
    {
    }
    
    public ITemplate get_EditItemTemplate()
    {
        return editItemTemplate;
    }
    
    /**
     * Accepts null, which makes edit rows fall back to the item template. The field is stored
     * before OnColumnChanged runs, so anything reached through that call already sees the new
     * template through the getters.
     */
    public void set_EditItemTemplate(ITemplate value)
    {
        editItemTemplate = value;
        OnColumnChanged();
    }
    
    public ITemplate get_FooterTemplate()
    {
        return footerTemplate;
    }
    
    /**
     * Passing null clears the footer template, so footer cells keep whatever content the base
     * class gave them.
     */
    public void set_FooterTemplate(ITemplate value)
    {
        footerTemplate = value;
        OnColumnChanged();
    }
    
    public ITemplate get_HeaderTemplate()
    {
        return headerTemplate;
    }
    
    /**
     * Passing null clears the header template, so header cells keep whatever content the base
     * class gave them.
     */
    public void set_HeaderTemplate(ITemplate value)
    {
        headerTemplate = value;
        OnColumnChanged();
    }
    
    public ITemplate get_ItemTemplate()
    {
        return itemTemplate;
    }
    
    /**
     * Also changes edit cells whenever no edit template is set, because InitializeCell falls back
     * to this field for item type 5.
     */
    public void set_ItemTemplate(ITemplate value)
    {
        itemTemplate = value;
        OnColumnChanged();
    }
    
    /**
     * The base call runs first, so the cell has its default setup before any template replaces its
     * text. Item types outside 0 to 5 match no case and leave toRender null, so such cells get
     * only the base setup; for example, itemType 6 does nothing after the base call.
     */
    public void InitializeCell(TableCell cell, int columnIndex, int itemType)
    {
        ITemplate toRender = null;
        super.InitializeCell(cell, columnIndex, itemType);
        toRender = null;
        switch(itemType)
        {
        case 0: 
            toRender = headerTemplate;
            break;
        case 1: 
            toRender = footerTemplate;
            break;
        case 2: 
        case 3: 
        case 4: 
            toRender = itemTemplate;
            break;
        case 5: 
            // Edit rows fall back to the item template when no edit template is set
            toRender = editItemTemplate == null ? itemTemplate : editItemTemplate;
            break;
        }
        // A template that was never set, or was set to null, skips both steps, so the content from
        // the base call stays in the cell.
        if(toRender != null)
        {
            // Empties the cell's text before the template adds its controls, so text placed there
            // by the base call is not rendered alongside them.
            cell.set_Text(StringStaticWrapper.Empty);
            toRender.InstantiateIn(cell);
        }
    }
    
    /**
     * Returns the metadata only for exact TemplateColumn instances; a subclass gets null instead.
     * Class.forName may throw ClassNotFoundException, which this method passes on to its caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Web.UI.WebControls.TemplateColumn");
        // Worked through for a plain TemplateColumn: thisClass == getClass() is true, giving 1,
        // and 1 == 0 is false, so _INSTANCE is returned. For a subclass the comparison gives 0,
        // and the result is null.
        return (thisClass == getClass() ? 1 : 0) == 0 ? null : TemplateColumnAttrib._INSTANCE;
    }
    
    /**
     * Forwards to the matching DataGridColumn constructor; the argument is not read here, and all
     * four templates stay null.
     */
    public TemplateColumn(ITypeable dummy)
    {
        super(dummy);
    }
    
    /**
     * Describes TemplateColumn to the runtime type system through the TypeInfo callbacks below.
     * The static Type fields are grouped by property, so each property's propAttr method resolves
     * its own copy of an attribute Type from its CLR name on first use instead of sharing one
     * lookup.
     */
    public static class TemplateColumnAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Created during class initialization, so every _GetType call on a plain TemplateColumn
         * returns this same object.
         */
        public static final TemplateColumnAttrib _INSTANCE = createTemplateColumnAttrib();
        /**
         * Each Type field below starts null, is filled the first time its propAttr method needs
         * it, and is reused afterwards.
         */
        private static Type editItemDefaultValueType;
        private static Type editItemPersistenceModeType;
        private static Type editItemDescriptionType;
        private static Type editItemBrowsableType;
        private static Type editItemTemplateContainerType;
        private static Type editItemDataGridItemType;
        private static Type footerDescriptionType;
        private static Type footerBrowsableType;
        private static Type footerTemplateContainerType;
        private static Type footerDataGridItemType;
        private static Type footerDefaultValueType;
        private static Type footerPersistenceModeType;
        private static Type headerDefaultValueType;
        private static Type headerPersistenceModeType;
        private static Type headerDescriptionType;
        private static Type headerBrowsableType;
        private static Type headerTemplateContainerType;
        private static Type headerDataGridItemType;
        private static Type itemTemplateContainerType;
        private static Type itemDataGridItemType;
        private static Type itemPersistenceModeType;
        private static Type itemDescriptionType;
        private static Type itemDefaultValueType;
        private static Type itemBrowsableType;
        
        public TemplateColumnAttrib()
        {
        }
        
        /**
         * Registers the four getters, the four setters and InitializeCell. In each ParameterInfo
         * array the position passed to createParameterInfo equals the array index, so value sits
         * at 1, and cell, columnIndex and itemType sit at 1, 2 and 3.
         */
        public void createMethodData()
        {
            // Slot 0 describes the return value; setters and InitializeCell leave it empty
            addMethodData("get_EditItemTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                createParameterInfo(null, "System.Web.UI.ITemplate", 0, 0)
            }));
            addMethodData("set_EditItemTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                null, createParameterInfo("value", "System.Web.UI.ITemplate", 1, 0)
            }));
            addMethodData("get_FooterTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                createParameterInfo(null, "System.Web.UI.ITemplate", 0, 0)
            }));
            addMethodData("set_FooterTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                null, createParameterInfo("value", "System.Web.UI.ITemplate", 1, 0)
            }));
            addMethodData("get_HeaderTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                createParameterInfo(null, "System.Web.UI.ITemplate", 0, 0)
            }));
            addMethodData("set_HeaderTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                null, createParameterInfo("value", "System.Web.UI.ITemplate", 1, 0)
            }));
            addMethodData("get_ItemTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                createParameterInfo(null, "System.Web.UI.ITemplate", 0, 0)
            }));
            addMethodData("set_ItemTemplate", null, 2502, 0, null, null, (new ParameterInfo[] {
                null, createParameterInfo("value", "System.Web.UI.ITemplate", 1, 0)
            }));
            // itemType is recorded as System.Web.UI.WebControls.ListItemType, although the Java
            // method takes an int.
            addMethodData("InitializeCell", null, 198, 0, null, null, (new ParameterInfo[] {
                null, createParameterInfo("cell", "System.Web.UI.WebControls.TableCell", 1, 0), createParameterInfo("columnIndex", "System.Int32", 2, 0), createParameterInfo("itemType", "System.Web.UI.WebControls.ListItemType", 3, 0)
            }));
        }
        
        /**
         * Registers only the no-argument constructor; the ITypeable constructor is not listed.
         */
        public void createConstructorData()
        {
            // The one-element array holds only the empty return slot, which means the constructor
            // takes no parameters.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        
        /**
         * Each property pairs the getter and setter registered in createMethodData with the name
         * of the method in this class that builds its attributes, so these strings must match
         * those method names. EditItemTemplate maps to propAttr_1, FooterTemplate to propAttr_2,
         * HeaderTemplate to propAttr_3 and ItemTemplate to propAttr_4.
         */
        public void createPropertyData()
        {
            addPropertyData("EditItemTemplate", "System.Web.UI.ITemplate", 0, "get_EditItemTemplate", "set_EditItemTemplate", null, "propAttr_1");
            addPropertyData("FooterTemplate", "System.Web.UI.ITemplate", 0, "get_FooterTemplate", "set_FooterTemplate", null, "propAttr_2");
            addPropertyData("HeaderTemplate", "System.Web.UI.ITemplate", 0, "get_HeaderTemplate", "set_HeaderTemplate", null, "propAttr_3");
            addPropertyData("ItemTemplate", "System.Web.UI.ITemplate", 0, "get_ItemTemplate", "set_ItemTemplate", null, "propAttr_4");
        }
        
        /**
         * TemplateColumn declares no events, so nothing is registered here.
         */
        public void createEventData()
        {
        }
        
        /**
         * Records the four private template fields under their Java names with the
         * System.Web.UI.ITemplate type.
         */
        public void createFieldData()
        {
            addFieldData("editItemTemplate", "System.Web.UI.ITemplate", 1, null);
            addFieldData("footerTemplate", "System.Web.UI.ITemplate", 1, null);
            addFieldData("headerTemplate", "System.Web.UI.ITemplate", 1, null);
            addFieldData("itemTemplate", "System.Web.UI.ITemplate", 1, null);
        }
        
        public void createTypeData()
        {
            // Gives this type's full CLR name and the System.Web assembly name.
            addTypeData("System.Web.UI.WebControls.TemplateColumn", "System.Web", 1048577, null);
        }
        
        /**
         * Returns five slots for the EditItemTemplate attributes: 0 holds DefaultValue with null,
         * 1 PersistenceMode with 1, 2 the description, 3 Browsable with false, and 4
         * TemplateContainer with DataGridItem. A slot is filled only when type.IsAssignableFrom
         * accepts that attribute's Type, so asking for BrowsableAttribute fills slot 3 and leaves
         * the others null. With isRetrieveFromCache true, no attribute objects are built; each
         * match writes a boxed true into slot 0 instead.
         */
        public Object[] propAttr_1(Type type, boolean isRetrieveFromCache) throws ClassNotFoundException
        {
            Object attributes[] = new Object[5];
            if(editItemDefaultValueType == null)
                editItemDefaultValueType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
            // IsAssignableFrom is called on type directly, so the type argument must not be null.
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(editItemDefaultValueType)))
                if(!isRetrieveFromCache)
                    attributes[0] = createEditItemDefaultValueAttribute(null);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(editItemPersistenceModeType == null)
                editItemPersistenceModeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.PersistenceModeAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(editItemPersistenceModeType)))
                if(!isRetrieveFromCache)
                    attributes[1] = createEditItemPersistenceModeAttribute(1);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(editItemDescriptionType == null)
                editItemDescriptionType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebSysDescriptionAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(editItemDescriptionType)))
                if(!isRetrieveFromCache)
                    attributes[2] = createEditItemDescriptionAttribute("The template that is used to build that are being edited rows for this column.");
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(editItemBrowsableType == null)
                editItemBrowsableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(editItemBrowsableType)))
                if(!isRetrieveFromCache)
                    attributes[3] = createEditItemBrowsableAttribute(false);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(editItemTemplateContainerType == null)
                editItemTemplateContainerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.TemplateContainerAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(editItemTemplateContainerType)))
                if(!isRetrieveFromCache)
                {
                    // The container Type is resolved only when attribute objects are being built;
                    // in cache mode this lookup is skipped.
                    if(editItemDataGridItemType == null)
                        editItemDataGridItemType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.DataGridItem")));
                    attributes[4] = createEditItemTemplateContainerAttribute(Type.GetTypeFromHandle(editItemDataGridItemType));
                } else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            return attributes;
        }
        
        /**
         * Uses the same scheme for FooterTemplate, but the slots come in a different order: 0
         * description, 1 Browsable false, 2 TemplateContainer with DataGridItem, 3 DefaultValue
         * null, 4 PersistenceMode 1. Callers must read slots in this method's order rather than
         * assume the order of propAttr_1.
         */
        public Object[] propAttr_2(Type type, boolean isRetrieveFromCache) throws ClassNotFoundException
        {
            Object attributes[] = new Object[5];
            if(footerDescriptionType == null)
                footerDescriptionType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebSysDescriptionAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(footerDescriptionType)))
                if(!isRetrieveFromCache)
                    attributes[0] = createFooterDescriptionAttribute("The template that is used to build the footer for this column.");
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(footerBrowsableType == null)
                footerBrowsableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(footerBrowsableType)))
                if(!isRetrieveFromCache)
                    attributes[1] = createFooterBrowsableAttribute(false);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(footerTemplateContainerType == null)
                footerTemplateContainerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.TemplateContainerAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(footerTemplateContainerType)))
                if(!isRetrieveFromCache)
                {
                    if(footerDataGridItemType == null)
                        footerDataGridItemType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.DataGridItem")));
                    attributes[2] = createFooterTemplateContainerAttribute(Type.GetTypeFromHandle(footerDataGridItemType));
                } else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(footerDefaultValueType == null)
                footerDefaultValueType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(footerDefaultValueType)))
                if(!isRetrieveFromCache)
                    attributes[3] = createFooterDefaultValueAttribute(null);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(footerPersistenceModeType == null)
                footerPersistenceModeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.PersistenceModeAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(footerPersistenceModeType)))
                if(!isRetrieveFromCache)
                    attributes[4] = createFooterPersistenceModeAttribute(1);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            return attributes;
        }
        
        /**
         * Returns the HeaderTemplate attributes in the same slot order as propAttr_1, with the
         * header description text. For example, a type that matches only PersistenceModeAttribute,
         * with isRetrieveFromCache false, yields a PersistenceModeAttribute built with 1 in slot 1
         * and nulls in every other slot.
         */
        public Object[] propAttr_3(Type type, boolean isRetrieveFromCache) throws ClassNotFoundException
        {
            Object attributes[] = new Object[5];
            if(headerDefaultValueType == null)
                headerDefaultValueType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(headerDefaultValueType)))
                if(!isRetrieveFromCache)
                    attributes[0] = createHeaderDefaultValueAttribute(null);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(headerPersistenceModeType == null)
                headerPersistenceModeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.PersistenceModeAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(headerPersistenceModeType)))
                if(!isRetrieveFromCache)
                    attributes[1] = createHeaderPersistenceModeAttribute(1);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(headerDescriptionType == null)
                headerDescriptionType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebSysDescriptionAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(headerDescriptionType)))
                if(!isRetrieveFromCache)
                    attributes[2] = createHeaderDescriptionAttribute("The template that is used to build the header for this column.");
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(headerBrowsableType == null)
                headerBrowsableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(headerBrowsableType)))
                if(!isRetrieveFromCache)
                    attributes[3] = createHeaderBrowsableAttribute(false);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(headerTemplateContainerType == null)
                headerTemplateContainerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.TemplateContainerAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(headerTemplateContainerType)))
                if(!isRetrieveFromCache)
                {
                    if(headerDataGridItemType == null)
                        headerDataGridItemType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.DataGridItem")));
                    attributes[4] = createHeaderTemplateContainerAttribute(Type.GetTypeFromHandle(headerDataGridItemType));
                } else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            return attributes;
        }
        
        /**
         * Returns the ItemTemplate attributes in their own order: 0 TemplateContainer with
         * DataGridItem, 1 PersistenceMode 1, 2 description, 3 DefaultValue null, 4 Browsable
         * false. Depending on the flag, slot 0 holds either the container attribute or the boxed
         * true marker.
         */
        public Object[] propAttr_4(Type type, boolean isRetrieveFromCache) throws ClassNotFoundException
        {
            Object attributes[] = new Object[5];
            if(itemTemplateContainerType == null)
                itemTemplateContainerType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.TemplateContainerAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(itemTemplateContainerType)))
                if(!isRetrieveFromCache)
                {
                    if(itemDataGridItemType == null)
                        itemDataGridItemType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.DataGridItem")));
                    attributes[0] = createItemTemplateContainerAttribute(Type.GetTypeFromHandle(itemDataGridItemType));
                } else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(itemPersistenceModeType == null)
                itemPersistenceModeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.PersistenceModeAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(itemPersistenceModeType)))
                if(!isRetrieveFromCache)
                    attributes[1] = createItemPersistenceModeAttribute(1);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(itemDescriptionType == null)
                itemDescriptionType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebSysDescriptionAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(itemDescriptionType)))
                if(!isRetrieveFromCache)
                    attributes[2] = createItemDescriptionAttribute("The template that is used to build rows for this column.");
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(itemDefaultValueType == null)
                itemDefaultValueType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(itemDefaultValueType)))
                if(!isRetrieveFromCache)
                    attributes[3] = createItemDefaultValueAttribute(null);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            if(itemBrowsableType == null)
                itemBrowsableType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.BrowsableAttribute")));
            if(type.IsAssignableFrom(Type.GetTypeFromHandle(itemBrowsableType)))
                if(!isRetrieveFromCache)
                    attributes[4] = createItemBrowsableAttribute(false);
                else
                if(type != null)
                    attributes[0] = Boxer.Box(true);
            return attributes;
        }
        
        /**
         * Forwards the ITypeable argument to TypeInfo and sets up nothing else itself.
         */
        public TemplateColumnAttrib(ITypeable dummy)
        {
            super(dummy);
        }
        
        /**
         * Used to initialize _INSTANCE when the nested class is initialized.
         */
        public static TemplateColumnAttrib createTemplateColumnAttrib()
        {
            return new TemplateColumnAttrib();
        }
        
        /**
         * propAttr_1 passes null here, so the edit template's default value is recorded as null.
         */
        public static DefaultValueAttribute createEditItemDefaultValueAttribute(String s)
        {
            return new DefaultValueAttribute(s);
        }
        
        public static PersistenceModeAttribute createEditItemPersistenceModeAttribute(int i)
        {
            return new PersistenceModeAttribute(i);
        }
        
        public static WebSysDescriptionAttribute createEditItemDescriptionAttribute(String s)
        {
            return new WebSysDescriptionAttribute(s);
        }
        
        public static BrowsableAttribute createEditItemBrowsableAttribute(boolean flag)
        {
            return new BrowsableAttribute(flag);
        }
        
        /**
         * Receives the DataGridItem Type that propAttr_1 resolved and cached.
         */
        public static TemplateContainerAttribute createEditItemTemplateContainerAttribute(Type type)
        {
            return new TemplateContainerAttribute(type);
        }
        
        /**
         * Called by propAttr_2 with the footer description text, which is passed on unchanged.
         */
        public static WebSysDescriptionAttribute createFooterDescriptionAttribute(String s)
        {
            return new WebSysDescriptionAttribute(s);
        }
        
        public static BrowsableAttribute createFooterBrowsableAttribute(boolean flag)
        {
            return new BrowsableAttribute(flag);
        }
        
        public static TemplateContainerAttribute createFooterTemplateContainerAttribute(Type type)
        {
            return new TemplateContainerAttribute(type);
        }
        
        public static DefaultValueAttribute createFooterDefaultValueAttribute(String s)
        {
            return new DefaultValueAttribute(s);
        }
        
        public static PersistenceModeAttribute createFooterPersistenceModeAttribute(int i)
        {
            return new PersistenceModeAttribute(i);
        }
        
        /**
         * The header factories below mirror the edit-item ones; propAttr_3 calls them with null,
         * 1, the header text, false and the DataGridItem Type.
         */
        public static DefaultValueAttribute createHeaderDefaultValueAttribute(String s)
        {
            return new DefaultValueAttribute(s);
        }
        
        public static PersistenceModeAttribute createHeaderPersistenceModeAttribute(int i)
        {
            return new PersistenceModeAttribute(i);
        }
        
        public static WebSysDescriptionAttribute createHeaderDescriptionAttribute(String s)
        {
            return new WebSysDescriptionAttribute(s);
        }
        
        public static BrowsableAttribute createHeaderBrowsableAttribute(boolean flag)
        {
            return new BrowsableAttribute(flag);
        }
        
        public static TemplateContainerAttribute createHeaderTemplateContainerAttribute(Type type)
        {
            return new TemplateContainerAttribute(type);
        }
        
        /**
         * The item factories are called by propAttr_4, which passes the DataGridItem Type, 1, the
         * rows description, null and false.
         */
        public static TemplateContainerAttribute createItemTemplateContainerAttribute(Type type)
        {
            return new TemplateContainerAttribute(type);
        }
        
        public static PersistenceModeAttribute createItemPersistenceModeAttribute(int i)
        {
            return new PersistenceModeAttribute(i);
        }
        
        public static WebSysDescriptionAttribute createItemDescriptionAttribute(String s)
        {
            return new WebSysDescriptionAttribute(s);
        }
        
        public static DefaultValueAttribute createItemDefaultValueAttribute(String s)
        {
            return new DefaultValueAttribute(s);
        }
        
        /**
         * Receives false from propAttr_4, the same value the other three properties pass to their
         * Browsable factories.
         */
        public static BrowsableAttribute createItemBrowsableAttribute(boolean flag)
        {
            return new BrowsableAttribute(flag);
        }
        
    }
    
    
}

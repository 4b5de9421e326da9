/*
 * Models a single HTML table cell control whose layout and appearance settings live entirely in
 * the inherited attribute collection. Each property getter reads one attribute key and falls back
 * to a fixed value when the key is absent, and each setter writes that key back. Rendering adds
 * two hooks: the background reference is pre-processed before attributes are written, and a line
 * break follows the end tag. The nested HtmlTableCellAttrib is a TypeInfo that registers the
 * cell's methods, constructors and properties by name. Each propAttr_N method builds the attribute
 * objects for one property. _GetType hands out its single shared instance, but only to exact
 * HtmlTableCell objects.
 */
package system.Web.UI.HtmlControls;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrInt32;
import system.ComponentModel.DefaultValueAttribute;
import system.ComponentModel.DesignerSerializationVisibilityAttribute;
import system.Globalization.CultureInfo;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.UI.ConstructorNeedsTagAttribute;
import system.Web.UI.HtmlTextWriter;
import system.Web.WebCategoryAttribute;

/**
 * Keeps no per-instance fields of its own, so every property value is read from and written to
 * get_Attributes(). Setting a property through its setter and writing the same key directly into
 * the attribute collection therefore have the same effect.
 */
public class HtmlTableCell extends HtmlContainerControl implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    /**
     * Lazily filled by _GetType with the Class object for this exact type, so the string lookup
     * runs only on the first call that finds it still null.
     */
    private static Class thisClass;

    /**
     * Uses "td" as the tag name passed to the base container control.
     */
    public HtmlTableCell()
    { super("td"); }

    /**
     * Lets a caller choose a different tag name than "td", for example "th" for a header cell,
     * while keeping all the attribute-backed properties.
     */
    public HtmlTableCell(String tagName)
    { super(tagName); }

    /**
     * Calls the base class first so the closing tag is already written, then adds a line break;
     * the next sibling's markup therefore starts on its own line.
     */
    protected void RenderEndTag(HtmlTextWriter writer)
    {
        super.RenderEndTag(writer);
        writer.WriteLine();
    }

    /**
     * Order matters here: the background reference is handled before the base class writes the
     * attribute collection. Whatever PreProcessRelativeReference does to that attribute is
     * therefore in place when it is emitted; calling it after super would be too late to affect
     * the output.
     */
    protected void RenderAttributes(HtmlTextWriter writer)
    {
        PreProcessRelativeReference(writer, "background");
        super.RenderAttributes(writer);
    }

	/**
	 * A missing "align" key yields StringStaticWrapper.Empty rather than null, so callers never
	 * get null back from this getter.
	 */
	public String get_Align()
    {
        String text = null;
        text = get_Attributes().get_Item("align");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    /**
     * The value passes through HtmlControl.AttributeToString before it is stored under "align";
     * get_Align reads the stored result back.
     */
    public void set_Align(String value)
    { get_Attributes().set_Item("align", HtmlControl.AttributeToString(value)); }

	/**
	 * Follows the same pattern as get_Align, but for the "bgcolor" key: the stored text comes back
	 * as-is, and StringStaticWrapper.Empty is returned when the key is absent.
	 */
	public String get_BgColor()
    {
        String text = null;
        text = get_Attributes().get_Item("bgcolor");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    /**
     * Stores under the lowercase key "bgcolor", the same key get_BgColor reads, so the two stay
     * paired only while both use this spelling.
     */
    public void set_BgColor(String value)
    { get_Attributes().set_Item("bgcolor", HtmlControl.AttributeToString(value)); }

	/**
	 * Reads "bordercolor"; an absent key gives StringStaticWrapper.Empty.
	 */
	public String get_BorderColor()
    {
        String text = null;
        text = get_Attributes().get_Item("bordercolor");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    public void set_BorderColor(String value)
    { get_Attributes().set_Item("bordercolor", HtmlControl.AttributeToString(value)); }

	/**
	 * Parses the stored text with the invariant culture, so the value does not depend on the
	 * server's locale settings. The sentinel -1 means the key is absent; for example, a stored "3"
	 * returns 3, while a cell with no colspan returns -1. Text that is not a valid integer is
	 * handled however ClrInt32.Parse handles it.
	 */
	public int get_ColSpan()
    {
        String text = null;
        text = get_Attributes().get_Item("colspan");
        if (text != null)
            return ClrInt32.Parse(text, CultureInfo.get_InvariantCulture());
        return -1;
    }

    /**
     * The int is converted with HtmlControl.AttributeToString and stored as text. get_ColSpan must
     * parse it back on every read.
     */
    public void set_ColSpan(int value)
    { get_Attributes().set_Item("colspan", HtmlControl.AttributeToString(value)); }

	/**
	 * Reads "height" as raw text, so units such as a percentage are kept exactly as stored; an
	 * absent key gives StringStaticWrapper.Empty.
	 */
	public String get_Height()
    {
        String text = null;
        text = get_Attributes().get_Item("height");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    public void set_Height(String value)
    { get_Attributes().set_Item("height", HtmlControl.AttributeToString(value)); }

	/**
	 * Returns true only when the stored text matches "nowrap" according to
	 * StringStaticWrapper.Equals. Any other stored text and an absent key both give false.
	 */
	public boolean get_NoWrap()
    {
        String text = null;
        text = get_Attributes().get_Item("nowrap");
        // The comparison checks against the same literal that set_NoWrap(true) stores, so setting
        // true and then reading back gives true.
        if (text != null)
            return StringStaticWrapper.Equals(text, "nowrap");
        return false;
    }

    /**
     * Writes the literal "nowrap" for true and returns at once. For false it stores null under the
     * key instead; what the collection does with a null value is left to set_Item.
     */
    public void set_NoWrap(boolean value)
    {
        if (value)
        { get_Attributes().set_Item("nowrap", "nowrap"); return; }
        get_Attributes().set_Item("nowrap", null);
    }

	/**
	 * Mirrors get_ColSpan for the "rowspan" key: invariant-culture parse when the key is present,
	 * -1 when it is absent.
	 */
	public int get_RowSpan()
    {
        String text = null;
        text = get_Attributes().get_Item("rowspan");
        if (text != null)
            return ClrInt32.Parse(text, CultureInfo.get_InvariantCulture());
        return -1;
    }

    /**
     * Stores the converted int under "rowspan" for get_RowSpan to parse back.
     */
    public void set_RowSpan(int value)
    { get_Attributes().set_Item("rowspan", HtmlControl.AttributeToString(value)); }

	/**
	 * Reads "valign"; an absent key gives StringStaticWrapper.Empty.
	 */
	public String get_VAlign()
    {
        String text = null;
        text = get_Attributes().get_Item("valign");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    public void set_VAlign(String value)
    { get_Attributes().set_Item("valign", HtmlControl.AttributeToString(value)); }

	/**
	 * Reads "width" as raw text; an absent key gives StringStaticWrapper.Empty.
	 */
	public String get_Width()
    {
        String text = null;
        text = get_Attributes().get_Item("width");
        if (text != null)
            return text;
        return StringStaticWrapper.Empty;
    }

    public void set_Width(String value)
    { get_Attributes().set_Item("width", HtmlControl.AttributeToString(value)); }

    /**
     * Supplies the shared type description. The Class is loaded by its fully qualified name on
     * first use, and a ClassNotFoundException from that load propagates to the caller.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Web.UI.HtmlControls.HtmlTableCell");
            
        // type info is only provided for exact instances, not subclasses
        if(thisClass != this.getClass())
            return null;
            
        // Every exact HtmlTableCell receives this same static instance; no per-object type data is
        // built.
        return HtmlTableCellAttrib._INSTANCE;
    }

    /**
     * Passes obj through to the base class constructor unchanged.
     */
    public HtmlTableCell(ITypeable obj)
    { super(obj);
}

    /**
     * Type description for HtmlTableCell, built through the TypeInfo create*Data callbacks.
     * Methods and properties are referred to by string name, so renaming a member of the outer
     * class requires updating the matching strings here.
     */
    public static class HtmlTableCellAttrib extends TypeInfo implements Cloneable { 
    public static final long serialVersionUID = 13303790L, versionSignature = 1355918497L;
    /**
     * Each of these static fields caches the resolved Type of one attribute class for one
     * property. Several fields end up holding the same attribute type, one per property. Each is
     * filled on the first call to its propAttr method and reused afterwards.
     */
    private static Type constructorNeedsTagAttributeType;
    private static Type alignDefaultValueAttributeType;
    private static Type alignWebCategoryAttributeType;
    private static Type alignDesignerSerializationVisibilityAttributeType;
    private static Type bgColorDefaultValueAttributeType;
    private static Type bgColorDesignerSerializationVisibilityAttributeType;
    private static Type bgColorWebCategoryAttributeType;
    private static Type borderColorDefaultValueAttributeType;
    private static Type borderColorDesignerSerializationVisibilityAttributeType;
    private static Type borderColorWebCategoryAttributeType;
    private static Type colSpanDesignerSerializationVisibilityAttributeType;
    private static Type colSpanDefaultValueAttributeType;
    private static Type colSpanWebCategoryAttributeType;
    private static Type heightDesignerSerializationVisibilityAttributeType;
    private static Type heightWebCategoryAttributeType;
    private static Type heightDefaultValueAttributeType;
    private static Type noWrapDefaultValueAttributeType;
    private static Type noWrapDesignerSerializationVisibilityAttributeType;
    private static Type noWrapWebCategoryAttributeType;
    private static Type rowSpanWebCategoryAttributeType;
    private static Type rowSpanDesignerSerializationVisibilityAttributeType;
    private static Type rowSpanDefaultValueAttributeType;
    private static Type vAlignDefaultValueAttributeType;
    private static Type vAlignWebCategoryAttributeType;
    private static Type vAlignDesignerSerializationVisibilityAttributeType;
    private static Type widthWebCategoryAttributeType;
    private static Type widthDefaultValueAttributeType;
    private static Type widthDesignerSerializationVisibilityAttributeType;

    /**
     * Takes no arguments and does nothing itself; createHtmlTableCellAttrib uses it to build
     * _INSTANCE.
     */
    public HtmlTableCellAttrib()
    {
    }

    /**
     * Registers each of the outer class's methods with a ParameterInfo array. Slot 0 holds an
     * unnamed entry typed like the getter's value for getters, and stays null for void methods.
     * Named parameters start at slot 1, with the third argument of createParameterInfo matching
     * the slot index.
     */
    public void createMethodData()
    {
        // The two render methods each take a single HtmlTextWriter named "writer", placed at slot
        // 1.
        ParameterInfo parameterinfos[] = new ParameterInfo[2];
        parameterinfos[1] = TypeInfo.createParameterInfo("writer", "System.Web.UI.HtmlTextWriter", 1, 0);
        addMethodData("RenderEndTag", null, 196, 0, null, null, parameterinfos);
        ParameterInfo parameterinfos1[] = new ParameterInfo[2];
        parameterinfos1[1] = TypeInfo.createParameterInfo("writer", "System.Web.UI.HtmlTextWriter", 1, 0);
        addMethodData("RenderAttributes", null, 196, 0, null, null, parameterinfos1);
        // For get_Align the array has length 1, because there are no parameters, and slot 0 holds
        // an unnamed "System.String" entry.
        ParameterInfo parameterinfos2[] = new ParameterInfo[1];
        parameterinfos2[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_Align", null, 2182, 0, null, null, parameterinfos2);
        // For set_Align the array has length 2: slot 0 is left null and slot 1 carries the "value"
        // parameter. The remaining setters follow the same shape with their own CLR type names.
        ParameterInfo parameterinfos3[] = new ParameterInfo[2];
        parameterinfos3[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_Align", null, 2182, 0, null, null, parameterinfos3);
        ParameterInfo parameterinfos4[] = new ParameterInfo[1];
        parameterinfos4[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_BgColor", null, 2182, 0, null, null, parameterinfos4);
        ParameterInfo parameterinfos5[] = new ParameterInfo[2];
        parameterinfos5[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_BgColor", null, 2182, 0, null, null, parameterinfos5);
        ParameterInfo parameterinfos6[] = new ParameterInfo[1];
        parameterinfos6[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_BorderColor", null, 2182, 0, null, null, parameterinfos6);
        ParameterInfo parameterinfos7[] = new ParameterInfo[2];
        parameterinfos7[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_BorderColor", null, 2182, 0, null, null, parameterinfos7);
        ParameterInfo parameterinfos8[] = new ParameterInfo[1];
        // ColSpan and RowSpan use "System.Int32", and NoWrap uses "System.Boolean", matching the
        // Java int and boolean used in the outer class.
        parameterinfos8[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        addMethodData("get_ColSpan", null, 2182, 0, null, null, parameterinfos8);
        ParameterInfo parameterinfos9[] = new ParameterInfo[2];
        parameterinfos9[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        addMethodData("set_ColSpan", null, 2182, 0, null, null, parameterinfos9);
        ParameterInfo parameterinfos10[] = new ParameterInfo[1];
        parameterinfos10[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_Height", null, 2182, 0, null, null, parameterinfos10);
        ParameterInfo parameterinfos11[] = new ParameterInfo[2];
        parameterinfos11[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_Height", null, 2182, 0, null, null, parameterinfos11);
        ParameterInfo parameterinfos12[] = new ParameterInfo[1];
        parameterinfos12[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
        addMethodData("get_NoWrap", null, 2182, 0, null, null, parameterinfos12);
        ParameterInfo parameterinfos13[] = new ParameterInfo[2];
        parameterinfos13[1] = TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
        addMethodData("set_NoWrap", null, 2182, 0, null, null, parameterinfos13);
        ParameterInfo parameterinfos14[] = new ParameterInfo[1];
        parameterinfos14[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
        addMethodData("get_RowSpan", null, 2182, 0, null, null, parameterinfos14);
        ParameterInfo parameterinfos15[] = new ParameterInfo[2];
        parameterinfos15[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
        addMethodData("set_RowSpan", null, 2182, 0, null, null, parameterinfos15);
        ParameterInfo parameterinfos16[] = new ParameterInfo[1];
        parameterinfos16[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_VAlign", null, 2182, 0, null, null, parameterinfos16);
        ParameterInfo parameterinfos17[] = new ParameterInfo[2];
        parameterinfos17[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_VAlign", null, 2182, 0, null, null, parameterinfos17);
        ParameterInfo parameterinfos18[] = new ParameterInfo[1];
        parameterinfos18[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
        addMethodData("get_Width", null, 2182, 0, null, null, parameterinfos18);
        ParameterInfo parameterinfos19[] = new ParameterInfo[2];
        parameterinfos19[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
        addMethodData("set_Width", null, 2182, 0, null, null, parameterinfos19);
    }

    /**
     * Describes the two public constructors: the no-argument one and the one taking tagName. The
     * ITypeable constructor is not listed here.
     */
    public void createConstructorData()
    {
        // Uses a one-slot array with nothing in it for the no-argument constructor.
        addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        // The tagName parameter is placed at slot 1, following the same layout as the setters.
        ParameterInfo parameterinfos[] = new ParameterInfo[2];
        parameterinfos[1] = TypeInfo.createParameterInfo("tagName", "System.String", 1, 0);
        addConstructorData(".ctor", 6278, 0, null, null, parameterinfos);
    }

    /**
     * Links each property to its getter and setter by name and to the propAttr_N method that
     * builds its attributes. The last argument is a method name, so propAttr_1 through propAttr_9
     * must keep these exact names.
     */
    public void createPropertyData()
    {
        addPropertyData("Align", "System.String", 0, "get_Align", "set_Align", null, "propAttr_1");
        addPropertyData("BgColor", "System.String", 0, "get_BgColor", "set_BgColor", null, "propAttr_2");
        addPropertyData("BorderColor", "System.String", 0, "get_BorderColor", "set_BorderColor", null, "propAttr_3");
        // ColSpan and RowSpan are typed "System.Int32", which matches the int returned by
        // get_ColSpan and get_RowSpan.
        addPropertyData("ColSpan", "System.Int32", 0, "get_ColSpan", "set_ColSpan", null, "propAttr_4");
        addPropertyData("Height", "System.String", 0, "get_Height", "set_Height", null, "propAttr_5");
        addPropertyData("NoWrap", "System.Boolean", 0, "get_NoWrap", "set_NoWrap", null, "propAttr_6");
        addPropertyData("RowSpan", "System.Int32", 0, "get_RowSpan", "set_RowSpan", null, "propAttr_7");
        addPropertyData("VAlign", "System.String", 0, "get_VAlign", "set_VAlign", null, "propAttr_8");
        addPropertyData("Width", "System.String", 0, "get_Width", "set_Width", null, "propAttr_9");
    }

    /**
     * Empty because the cell type declares no events of its own in this description.
     */
    public void createEventData()
    {
    }

    /**
     * Empty because no fields are described for this type.
     */
    public void createFieldData()
    {
    }

    /**
     * Records the CLR type name, the "System.Web" assembly name and the short name
     * "HtmlTableCell", with a flags value passed through as-is.
     */
    public void createTypeData()
    {
        addTypeData("System.Web.UI.HtmlControls.HtmlTableCell", "System.Web", 0x100001, "HtmlTableCell");
    }

    /**
     * Builds the type-level ConstructorNeedsTagAttribute and returns a one-element array. Slot 0
     * is left null when attribType is not assignable from that attribute's type. Although this
     * method shares its name with the outer class, it is an ordinary method and not a constructor.
     */
    public Object[] HtmlTableCell(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[1];
        // Maps the CLR attribute name to a Java class name and loads it. If Class.forName throws,
        // the cache stays null, so the next call tries again.
        if(constructorNeedsTagAttributeType == null) constructorNeedsTagAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ConstructorNeedsTagAttribute")));
        // attribType must be non-null, because it is used here before any check. The else below
        // belongs to the inner if (!isDefined). When isDefined is false, slot 0 gets a new
        // attribute instance; when it is true, slot 0 gets a boxed true marking that the attribute
        // exists.
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(constructorNeedsTagAttributeType)))
            if(!isDefined)
                attributes[0] = createConstructorNeedsTagAttribute();
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds Align's three attributes: DefaultValue "", WebCategory "Layout" and
     * DesignerSerializationVisibility 0. Each one fills its own slot, in the order checked, only
     * when attribType is assignable from that attribute's type. For example, asking for
     * WebCategoryAttribute with isDefined false returns [null, that category, null].
     */
    public Object[] propAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(alignDefaultValueAttributeType == null) alignDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        // Each check below follows the same dangling-else shape. With isDefined true, any matching
        // attribute writes the boxed true into slot 0, whatever slot its instance would otherwise
        // use.
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(alignDefaultValueAttributeType)))
            if(!isDefined)
                attributes[0] = createAlignDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        // Resolved and cached on its own even though it is the same attribute type that other
        // properties also cache.
        if(alignWebCategoryAttributeType == null) alignWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(alignWebCategoryAttributeType)))
            if(!isDefined)
                attributes[1] = createAlignWebCategory("Layout");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(alignDesignerSerializationVisibilityAttributeType == null) alignDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(alignDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[2] = createAlignDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        // Slots whose attribute type did not match stay null. If attribType is a type that all
        // three attribute classes derive from, all three slots are filled.
        return attributes;
    }

    /**
     * Builds BgColor's three attributes in the order DefaultValue "",
     * DesignerSerializationVisibility 0, then WebCategory "Appearance". The category lands in slot
     * 2 here, but in slot 1 for Align, so callers must not assume a fixed index for any attribute.
     */
    public Object[] propAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(bgColorDefaultValueAttributeType == null) bgColorDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(bgColorDefaultValueAttributeType)))
            if(!isDefined)
                attributes[0] = createBgColorDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(bgColorDesignerSerializationVisibilityAttributeType == null) bgColorDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(bgColorDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[1] = createBgColorDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(bgColorWebCategoryAttributeType == null) bgColorWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(bgColorWebCategoryAttributeType)))
            if(!isDefined)
                attributes[2] = createBgColorWebCategory("Appearance");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds BorderColor's attributes in the same order as BgColor, with the category "Appearance"
     * in slot 2.
     */
    public Object[] propAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(borderColorDefaultValueAttributeType == null) borderColorDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(borderColorDefaultValueAttributeType)))
            if(!isDefined)
                attributes[0] = createBorderColorDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(borderColorDesignerSerializationVisibilityAttributeType == null) borderColorDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(borderColorDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[1] = createBorderColorDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(borderColorWebCategoryAttributeType == null) borderColorWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(borderColorWebCategoryAttributeType)))
            if(!isDefined)
                attributes[2] = createBorderColorWebCategory("Appearance");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds ColSpan's attributes with DesignerSerializationVisibility first, then DefaultValue
     * "", then WebCategory "Layout". The slot indices follow this order.
     */
    public Object[] propAttr_4(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(colSpanDesignerSerializationVisibilityAttributeType == null) colSpanDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(colSpanDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[0] = createColSpanDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(colSpanDefaultValueAttributeType == null) colSpanDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(colSpanDefaultValueAttributeType)))
            if(!isDefined)
                attributes[1] = createColSpanDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(colSpanWebCategoryAttributeType == null) colSpanWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(colSpanWebCategoryAttributeType)))
            if(!isDefined)
                attributes[2] = createColSpanWebCategory("Layout");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds Height's attributes in the order DesignerSerializationVisibility, WebCategory
     * "Layout", then DefaultValue "" in slot 2.
     */
    public Object[] propAttr_5(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(heightDesignerSerializationVisibilityAttributeType == null) heightDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(heightDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[0] = createHeightDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(heightWebCategoryAttributeType == null) heightWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(heightWebCategoryAttributeType)))
            if(!isDefined)
                attributes[1] = createHeightWebCategory("Layout");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(heightDefaultValueAttributeType == null) heightDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(heightDefaultValueAttributeType)))
            if(!isDefined)
                attributes[2] = createHeightDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds NoWrap's attributes. It is the only property placed in the "Behavior" category; the
     * rest use "Layout" or "Appearance".
     */
    public Object[] propAttr_6(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(noWrapDefaultValueAttributeType == null) noWrapDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(noWrapDefaultValueAttributeType)))
            if(!isDefined)
                attributes[0] = createNoWrapDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(noWrapDesignerSerializationVisibilityAttributeType == null) noWrapDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(noWrapDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[1] = createNoWrapDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(noWrapWebCategoryAttributeType == null) noWrapWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(noWrapWebCategoryAttributeType)))
            if(!isDefined)
                attributes[2] = createNoWrapWebCategory("Behavior");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds RowSpan's attributes with the category first: WebCategory "Layout" in slot 0,
     * DesignerSerializationVisibility in slot 1, DefaultValue "" in slot 2.
     */
    public Object[] propAttr_7(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(rowSpanWebCategoryAttributeType == null) rowSpanWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(rowSpanWebCategoryAttributeType)))
            if(!isDefined)
                attributes[0] = createRowSpanWebCategory("Layout");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(rowSpanDesignerSerializationVisibilityAttributeType == null) rowSpanDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(rowSpanDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[1] = createRowSpanDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(rowSpanDefaultValueAttributeType == null) rowSpanDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(rowSpanDefaultValueAttributeType)))
            if(!isDefined)
                attributes[2] = createRowSpanDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds VAlign's attributes: DefaultValue "", WebCategory "Appearance", then
     * DesignerSerializationVisibility 0.
     */
    public Object[] propAttr_8(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(vAlignDefaultValueAttributeType == null) vAlignDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(vAlignDefaultValueAttributeType)))
            if(!isDefined)
                attributes[0] = createVAlignDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(vAlignWebCategoryAttributeType == null) vAlignWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(vAlignWebCategoryAttributeType)))
            if(!isDefined)
                attributes[1] = createVAlignWebCategory("Appearance");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(vAlignDesignerSerializationVisibilityAttributeType == null) vAlignDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(vAlignDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[2] = createVAlignDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Builds Width's attributes: WebCategory "Layout", DefaultValue "", then
     * DesignerSerializationVisibility 0. This is the last entry referenced from
     * createPropertyData.
     */
    public Object[] propAttr_9(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        Object attributes[] = new Object[3];
        if(widthWebCategoryAttributeType == null) widthWebCategoryAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.WebCategoryAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(widthWebCategoryAttributeType)))
            if(!isDefined)
                attributes[0] = createWidthWebCategory("Layout");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(widthDefaultValueAttributeType == null) widthDefaultValueAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DefaultValueAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(widthDefaultValueAttributeType)))
            if(!isDefined)
                attributes[1] = createWidthDefaultValue("");
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        if(widthDesignerSerializationVisibilityAttributeType == null) widthDesignerSerializationVisibilityAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.DesignerSerializationVisibilityAttribute")));
        if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(widthDesignerSerializationVisibilityAttributeType)))
            if(!isDefined)
                attributes[2] = createWidthDesignerSerializationVisibility(0);
            else
            if(attribType != null)
                attributes[0] = Boxer.Box(true);
        return attributes;
    }

    /**
     * Passes dep through to the TypeInfo base constructor unchanged.
     */
    public HtmlTableCellAttrib(ITypeable dep)
    {
        super(dep);
    }

    /**
     * Factory used only to initialize _INSTANCE at class initialization.
     */
    public static HtmlTableCellAttrib createHtmlTableCellAttrib()
    {
        return new HtmlTableCellAttrib();
    }

    /**
     * Each create* method below builds a fresh attribute object on every call, so repeated
     * propAttr calls return distinct instances. Their arguments come from the literals in the
     * propAttr methods.
     */
    public static ConstructorNeedsTagAttribute createConstructorNeedsTagAttribute()
    {
        return new ConstructorNeedsTagAttribute();
    }

    /**
     * Wraps the DefaultValueAttribute constructor with its String argument; the other DefaultValue
     * factories below are identical.
     */
    public static DefaultValueAttribute createAlignDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static WebCategoryAttribute createAlignWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    /**
     * The int argument goes straight to the DesignerSerializationVisibilityAttribute constructor;
     * every caller here passes 0.
     */
    public static DesignerSerializationVisibilityAttribute createAlignDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static DefaultValueAttribute createBgColorDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createBgColorDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static WebCategoryAttribute createBgColorWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DefaultValueAttribute createBorderColorDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createBorderColorDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static WebCategoryAttribute createBorderColorWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createColSpanDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static DefaultValueAttribute createColSpanDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static WebCategoryAttribute createColSpanWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createHeightDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static WebCategoryAttribute createHeightWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DefaultValueAttribute createHeightDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DefaultValueAttribute createNoWrapDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createNoWrapDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static WebCategoryAttribute createNoWrapWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static WebCategoryAttribute createRowSpanWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createRowSpanDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static DefaultValueAttribute createRowSpanDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DefaultValueAttribute createVAlignDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static WebCategoryAttribute createVAlignWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createVAlignDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    public static WebCategoryAttribute createWidthWebCategory(String x)
    {
        return new WebCategoryAttribute(x);
    }

    public static DefaultValueAttribute createWidthDefaultValue(String x)
    {
        return new DefaultValueAttribute(x);
    }

    public static DesignerSerializationVisibilityAttribute createWidthDesignerSerializationVisibility(int x)
    {
        return new DesignerSerializationVisibilityAttribute(x);
    }

    /**
     * Initialized when HtmlTableCellAttrib is first loaded. _GetType returns this one object for
     * every exact HtmlTableCell.
     */
    public static final HtmlTableCellAttrib _INSTANCE = createHtmlTableCellAttrib();
}

}

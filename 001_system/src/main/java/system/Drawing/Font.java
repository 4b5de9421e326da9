/*
 * Implements a CLR-style font on top of java.awt.Font: constructors turn a family, em size, style
 * flags and a graphics unit into an AWT attribute map, and the getters read style, name and size
 * back from the resulting AWT font. Size goes into points on the way in by multiplying with
 * Graphics.get_UnitConversion() at the unit's index, and comes back out by dividing with the same
 * factor. Every instance member first checks __isTransparentProxy__ and, when it is set, forwards
 * the call by its signature string through RemotingHelper instead of touching local fields.
 * Serialization writes name, size, style and unit and rebuilds the font through the String
 * constructor, while the nested FontAttrib supplies the reflection metadata for the type.
 */
package system.Drawing;

import clr.System.ArgumentNullExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.ICloneable;
import system.IClrFloat;
import system.IClrInt;
import system.IDisposable;
import system.MarshalByRefObject;
import system.Reflection.ConstructorInfo;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;
import system.Type;

/**
 * An instance is either local, backed by _jFont, or a transparent proxy made through the RealProxy
 * constructor, in which case the font fields stay unset and every call is forwarded.
 */
public final class Font extends MarshalByRefObject
    implements Serializable, Cloneable, ISerializable, ICloneable, IDisposable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Lazily loaded Class of this type, which _GetType compares with getClass().
     */
    private static Class thisClass;

    /**
     * Charset stored by the FontFamily overloads; the String overloads and the deserialization
     * path pass zero instead.
     */
    private static final byte DEFAULT_CHARSET = 1;
    /**
     * AWT font holding the family, the size in points and the style attributes; every local getter
     * except get_Unit, get_FontFamily and get_GdiCharSet reads from it.
     */
    private java.awt.Font _jFont;
    /**
     * Raw charset byte; get_GdiCharSet returns it through UnsignedConvert.toUByte rather than as a
     * signed Java byte.
     */
    private byte _charset;
    /**
     * Index into Graphics.get_UnitConversion(); the constructor scales by this index and get_Size
     * divides by it, so both must see the same value or the reported size changes.
     */
    private int _gUnit;
    /**
     * Family the font was built from, returned as-is by get_FontFamily; the copy constructor
     * shares the original's instance.
     */
    private FontFamily _fontFamily;

    /**
     * Lazily resolved CLR types, used to tag the Style and Unit values during serialization and to
     * create FontFamily proxies.
     */
    private static Type fontStyleType;
    private static Type graphicsUnitType;
    private static Type fontFamilyType;

    /**
     * @return Font native object.
     */
    public java.awt.Font get_NativeObject() {
        try {
            // When this object is a transparent proxy, the call goes to the remote side under its
            // CLR signature string and the result is cast back; the same pattern opens every
            // instance member below, and boolean getters receive an IClrInt where nonzero means
            // true.
            if (__isTransparentProxy__) return (java.awt.Font) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_NativeObject()", this._GetType()), new Object[]{});
            return _jFont;
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw statement only satisfies the compiler; checked
            // exceptions leave the method unwrapped and undeclared.
            throw rethrow(undeclared);
        }
    }

    /**
     * @param info The System.Runtime.Serialization.SerializationInfo to populate with data. 
     * @param context The source (see System.Runtime.Serialization.StreamingContext) for this serialization. 
     */
    protected void System_Runtime_Serialization_ISerializable_GetObjectData(SerializationInfo info, StreamingContext context) {
        try {
            if (__isTransparentProxy__) { RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("System.Runtime.Serialization.ISerializable.GetObjectData(System.Runtime.Serialization.SerializationInfo;System.Runtime.Serialization.StreamingContext;)", this._GetType()), new Object[]{info, context}); return; }
            // Size is written in the font's own unit, not in points, so the reader must pair it
            // with the same Unit to restore the same point size.
            info.AddValue("Name", this.get_Name());
            info.AddValue("Size", this.get_Size());
            // Style and unit are wrapped in their enum value types and tagged with the resolved
            // CLR type, so the deserialization constructor can fetch them with GetValue by that
            // type.
            FontStyle style = new FontStyle();
            style.value__ = this.get_Style();
            info.AddValue("Style", style, Type.GetTypeFromHandle(getFontStyleType()));
            GraphicsUnit unit = new GraphicsUnit();
            unit.value__ = this.get_Unit();
            info.AddValue("Unit", unit, Type.GetTypeFromHandle(getGraphicsUnitType()));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rebuilds a font from the four values written by GetObjectData through the String overload
     * with charset zero and not vertical, so the family is looked up again by name; both enum
     * values are unboxed through IClrInt. With Size 12 and Unit u, emSize 12 is scaled again by
     * the factor for u, which gives back the earlier point size.
     */
    private Font(final SerializationInfo info, final StreamingContext context) throws ClassNotFoundException {
        this(info.GetString("Name"),info.GetSingle("Size"),
                ((IClrInt)info.GetValue("Style",Type.GetTypeFromHandle(getFontStyleType()))).getValue(),
                ((IClrInt)info.GetValue("Unit",Type.GetTypeFromHandle(getGraphicsUnitType()))).getValue());
    }

    // Cached CLR type of System.Drawing.FontStyle
    private static Type getFontStyleType() throws ClassNotFoundException {
        // Resolved once and reused afterwards; Class.forName throws ClassNotFoundException when
        // the mapped Java class cannot be loaded.
        if (fontStyleType == null) fontStyleType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.FontStyle")));
        return fontStyleType;
    }

    // Cached CLR type of System.Drawing.GraphicsUnit
    private static Type getGraphicsUnitType() throws ClassNotFoundException {
        if (graphicsUnitType == null) graphicsUnitType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.GraphicsUnit")));
        return graphicsUnitType;
    }

    /**
     * @param original Contains the attribute dictionary from which to create a new Font. 
     * @param style The bitwise combination of Bold, Italic, Underline and Strikeout that modifies the original attribute list when creating a new Font. 
     */
    public Font(final Font original, final int style) {
        // Default unit
        this._gUnit = 3;
        // DeriveStyle runs with createNew true, so the original's attributes are copied rather
        // than altered; the given flags replace all four style attributes, so a style of zero
        // clears bold, italic, underline and strikeout while the point size carries over.
        this._jFont = original.get_NativeObject().deriveFont(DeriveStyle(original.get_NativeObject().getAttributes(),style,true));
        // Unit and family come from the original, so get_Size reports the original's value in the
        // original's unit; _charset is not assigned here and keeps its field default.
        this._gUnit = original._gUnit;
        this._fontFamily = original._fontFamily;
    }

    /**
     * The shorter overloads fill in style 0, the default unit, DEFAULT_CHARSET and not vertical,
     * then delegate to the six-argument FontFamily constructor.
     */
    public Font(final FontFamily family, final float emSize) {
        this(family,emSize,0,3,DEFAULT_CHARSET, false);
    }

    /**
     * Style and unit are both int, so this overload and the unit overload would have the same
     * signature; the marker type of the dummy parameter picks this one, and its value is never
     * read.
     */
    public Font(final FontFamily family, final float emSize, final int style,
            final Font$LSystem_Drawing_FontFamily$$$F$LSystem_Drawing_FontStyle$$$ dummy$) {
        this(family,emSize,style,3,DEFAULT_CHARSET, false);
    }

    public Font(final FontFamily family, final float emSize, final int unit,
            final Font$LSystem_Drawing_FontFamily$$$F$LSystem_Drawing_GraphicsUnit$$$ dummy$) {
        this(family,emSize,0,unit,DEFAULT_CHARSET, false);
    }

    public Font(final FontFamily family, final float emSize, final int style, final int unit) {
        this(family,emSize,style,unit,DEFAULT_CHARSET, false);
    }

    public Font(final FontFamily family, final float emSize, final int style,
            final int unit, final byte charSet) {
        this(family,emSize,style,unit,charSet, false);
    }

    /**
     * The one constructor that builds the AWT font from scratch; every FontFamily and String
     * overload, and the deserialization constructor, ends here.
     */
    public Font(final FontFamily family, final float emSize, final int style,
            final int unit, final byte charSet, final boolean isVertical) {
        java.util.Hashtable attribs = null;
        float newSize = 0.0f;
        // Default unit
        this._gUnit = 3;
        // Passed parameter validation
        if (family == null) throw ArgumentNullExceptionStaticWrapper.ArgumentNullExceptionCtor("family");
        this._gUnit = unit;
        this._fontFamily = family;
        this._charset = charSet;
        attribs = new java.util.Hashtable();
        // The family's name becomes the AWT FAMILY attribute; POSTURE is set to regular here and
        // may then be overwritten by DeriveStyle.
        attribs.put(java.awt.font.TextAttribute.FAMILY,family.get_Name());
        attribs.put(java.awt.font.TextAttribute.POSTURE,java.awt.font.TextAttribute.POSTURE_REGULAR);
        // Font size
        newSize = (emSize * system.Drawing.Graphics.get_UnitConversion()[_gUnit]);
        attribs.put(java.awt.font.TextAttribute.SIZE,new java.lang.Float(newSize));
        // createNew is false, so the style keys are written into attribs itself and the returned
        // map can be ignored.
        DeriveStyle(attribs,style,false);
        // deriveFont applies the map on top of the family's base font, so any attribute not in the
        // map keeps the base font's value.
        _jFont = family.get_FamilyFont().deriveFont((java.util.Map)attribs);
    }

    /**
     * The String overloads pass a charset of zero rather than DEFAULT_CHARSET, so get_GdiCharSet
     * differs between these and the FontFamily overloads.
     */
    public Font(final String familyName, final float emSize) {
        this(familyName,emSize,0,3,(byte)0, false);
    }

    public Font(final String familyName, final float emSize, final int style,
            final Font$LSystem_String$$$F$LSystem_Drawing_FontStyle$$$ dummy$) {
        this(familyName,emSize,style,3,(byte)0, false);
    }

    public Font(final String familyName, final float emSize, final int unit,
            final Font$LSystem_String$$$F$LSystem_Drawing_GraphicsUnit$$$ dummy$) {
        this(familyName,emSize,0,unit,(byte)0, false);
    }

    public Font(final String familyName, final float emSize, final int style,
            final int unit) {
        this(familyName,emSize,style,unit,(byte)0, false);
    }

    public Font(final String familyName, final float emSize, final int style,
            final int unit, final byte charSet) {
        this(familyName,emSize,style,unit,charSet, false);
    }

    public Font(final String familyName, final float emSize, final int style,
            final int unit, final byte charSet, final boolean isVertical) {
        // The family comes from createFontFamily, which may return a transparent proxy instead of
        // a local FontFamily; familyName is passed on without a null check here.
        this(createFontFamily(familyName),emSize,style,unit,charSet,isVertical);
    }

    public final void Dispose() {
        try {
            // Locally there is nothing to release; only a proxy does any work here, by forwarding
            // the call.
            if (__isTransparentProxy__) { RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Dispose()", this._GetType()), new Object[]{}); return; }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Object Clone() {
        try {
            if (__isTransparentProxy__) return ObjectStaticWrapper.ObjectCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("Clone()", this._GetType()), new Object[]{}));
            // Object.clone makes a shallow field copy, so the clone shares the same java.awt.Font
            // and FontFamily instances; Font implements Cloneable, so clone does not throw
            // CloneNotSupportedException.
            return (Font)this.clone();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean get_Bold() {
        try {
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Bold()", this._GetType()), new Object[]{})).getValue() != 0;
            return _jFont.isBold();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * @return the font family of this font.
     */
    public FontFamily get_FontFamily() {
        try {
            if (__isTransparentProxy__) return (FontFamily) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_FontFamily()", this._GetType()), new Object[]{});
            return _fontFamily;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public int get_GdiCharSet() {
        try {
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_GdiCharSet()", this._GetType()), new Object[]{})).getValue();
            return UnsignedConvert.toUByte(_charset);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean get_GdiVerticalFont() {
        try {
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_GdiVerticalFont()", this._GetType()), new Object[]{})).getValue() != 0;
            // A font counts as vertical only when its AWT name begins with "@".
            return StringStaticWrapper.StartsWith(this.get_Name(),"@");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public int get_Height() {
        try {
            java.awt.Container c = null;
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Height()", this._GetType()), new Object[]{})).getValue();
            // A throwaway Container supplies FontMetrics for the AWT font, and getHeight gives the
            // line height as leading plus ascent plus descent in whole units.
            c = new java.awt.Container();
            return c.getFontMetrics(this.get_NativeObject()).getHeight();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean get_Italic() {
        try {
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Italic()", this._GetType()), new Object[]{})).getValue() != 0;
            return _jFont.isItalic();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String get_Name() {
        try {
            if (__isTransparentProxy__) return StringStaticWrapper.StringCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Name()", this._GetType()), new Object[]{}));
            return _jFont.getName();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public float get_Size() {
        try {
            if (__isTransparentProxy__) return ((IClrFloat) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Size()", this._GetType()), new Object[]{})).getValue();
            // Divides the stored point size by the factor for _gUnit, which reverses the
            // constructor's scaling; a font from the copy constructor uses the original's unit
            // here.
            return (get_SizeInPoints() / system.Drawing.Graphics.get_UnitConversion()[_gUnit]);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public float get_SizeInPoints() {
        try {
            if (__isTransparentProxy__) return ((IClrFloat) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_SizeInPoints()", this._GetType()), new Object[]{})).getValue();
            // getSize2D returns the float size, which keeps the fractions that getSize would drop.
            return _jFont.getSize2D();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean get_Strikeout() {
        try {
            boolean result = false;
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Strikeout()", this._GetType()), new Object[]{})).getValue() != 0;
            try {
                // Only the exact STRIKETHROUGH_ON value counts; a missing key yields null and so
                // false.
                result = _jFont.getAttributes().get(java.awt.font.TextAttribute.STRIKETHROUGH) == java.awt.font.TextAttribute.STRIKETHROUGH_ON;
            } catch (java.lang.Throwable $e) {
                // Any failure reading the attribute counts as not set
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public int get_Style() {
        try {
            // Rebuilds the flags from the four getters, so a font derived with bold and underline
            // returns FontStyle.Bold | FontStyle.Underline and a font with none of them returns 0.
            int style = 0;
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Style()", this._GetType()), new Object[]{})).getValue();
            style = 0;
            if (this.get_Bold()) style = style | FontStyle.Bold;
            if (this.get_Italic()) style = style | FontStyle.Italic;
            if (this.get_Underline()) style = style | FontStyle.Underline;
            if (this.get_Strikeout()) style = style | FontStyle.Strikeout;
            return style;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean get_Underline() {
        try {
            boolean result = false;
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Underline()", this._GetType()), new Object[]{})).getValue() != 0;
            try {
                // The attribute is cast to Integer and compared with UNDERLINE_ON; a missing key
                // yields null and so false, and a value of another type fails the cast and is
                // caught as false.
                result = ((java.lang.Integer)_jFont.getAttributes().get(java.awt.font.TextAttribute.UNDERLINE)) == java.awt.font.TextAttribute.UNDERLINE_ON;
            } catch (java.lang.Throwable $e) {
                // Any failure reading the attribute counts as not set
                result = false;
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public int get_Unit() {
        try {
            if (__isTransparentProxy__) return ((IClrInt) RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("get_Unit()", this._GetType()), new Object[]{})).getValue();
            // The unit index is returned as stored; it is never read back from the AWT font.
            return _gUnit;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public String toString() {
        try {
            if (__isTransparentProxy__) return StringStaticWrapper.StringCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("ToString()", this._GetType()), new Object[]{}));
            // Style and unit are wrapped in their enum types so that Concat prints them in their
            // own string form, and the size is boxed, which gives text of the form [Font:
            // Name=..., Size=..., Style=..., Units=...].
            FontStyle style = new FontStyle();
            style.value__ = this.get_Style();
            GraphicsUnit unit = new GraphicsUnit();
            unit.value__ = this.get_Unit();
            return StringStaticWrapper.Concat(new Object[]{"[Font: Name=",this.get_Name(),", Size=",Boxer.Box(this.get_Size()),", Style=",style,", Units=",unit,"]"});
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes the four style flags into an AWT attribute map and returns that map; each flag is
     * tested on its own bit, so any combination of flags works.
     */
    public static java.util.Map DeriveStyle(final java.util.Map attribs, final int style, final boolean createNew) {
        java.util.Map newAttribs = null;
        int i = 0;
        // With createNew the entries are copied into a new Hashtable sized to the input, so the
        // caller's map is left as it was; otherwise attribs itself is changed and returned.
        if (createNew) {
            newAttribs = createHashtable(attribs.size());
            java.lang.Object[] keys = attribs.keySet().toArray();
            for (i = 0; i < keys.length; i++) {
                newAttribs.put(keys[i],attribs.get(keys[i]));
            }
        }
        else {
            newAttribs = attribs;
        }
        // //////// Bold ///////
        if ((style & FontStyle.Bold) == FontStyle.Bold)
            newAttribs.put(java.awt.font.TextAttribute.WEIGHT,java.awt.font.TextAttribute.WEIGHT_BOLD);
        else newAttribs.remove(java.awt.font.TextAttribute.WEIGHT);
        // //////// Italic ///////
        if ((style & FontStyle.Italic) == FontStyle.Italic)
            newAttribs.put(java.awt.font.TextAttribute.POSTURE,java.awt.font.TextAttribute.POSTURE_OBLIQUE);
        else newAttribs.put(java.awt.font.TextAttribute.POSTURE,java.awt.font.TextAttribute.POSTURE_REGULAR);
        // //////// Underline ///////
        if ((style & FontStyle.Underline) == FontStyle.Underline)
            newAttribs.put(java.awt.font.TextAttribute.UNDERLINE,java.awt.font.TextAttribute.UNDERLINE_ON);
        else newAttribs.remove(java.awt.font.TextAttribute.UNDERLINE);
        // //////// Strikethrough ///////
        if ((style & FontStyle.Strikeout) == FontStyle.Strikeout)
            newAttribs.put(java.awt.font.TextAttribute.STRIKETHROUGH,java.awt.font.TextAttribute.STRIKETHROUGH_ON);
        else newAttribs.remove(java.awt.font.TextAttribute.STRIKETHROUGH);
        // Each of the four attributes now reflects the style alone: Bold|Strikeout applied to a
        // map that held UNDERLINE_ON gives WEIGHT_BOLD, POSTURE_REGULAR, STRIKETHROUGH_ON and no
        // UNDERLINE key, and italic would be written as POSTURE_OBLIQUE.
        return newAttribs;
    }

    /**
     * Returns the shared FontAttrib metadata only when the runtime class is exactly
     * system.Drawing.Font and null for any other class; the Class is loaded once and cached in
     * thisClass.
     */
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) thisClass = Class.forName("system.Drawing.Font");
        return thisClass == this.getClass() ? FontAttrib._INSTANCE : null;
    }

    public void GetObjectData(final SerializationInfo info, final StreamingContext context) {
        // The context is copied with __Clone__ before delegating, so the serialization body works
        // on its own copy.
        System_Runtime_Serialization_ISerializable_GetObjectData(info,(StreamingContext)context.__Clone__());
    }

    private java.lang.Object writeReplace() {
        // Java serialization calls writeReplace and writes the object returned by
        // FormatterServices.writeObject in place of this Font.
        return system.Runtime.Serialization.FormatterServices.writeObject(this);
    }

    /**
     * Only the base class is set up here, so _jFont and the other font fields stay null or zero,
     * and every member must take the proxy path.
     */
    public Font(final RealProxy proxy, final boolean connect) {
        super(proxy, connect);
        return;
    }

    /**
     * Passes the prototype to the base class; no font fields are set.
     */
    public Font(final ITypeable prot) {
        super(prot);
    }

    /**
     * Static factories that wrap plain constructors; DeriveStyle uses the createHashtable overload
     * that takes a capacity.
     */
    public static java.util.Hashtable createHashtable() {
        return new java.util.Hashtable();
    }

    public static java.lang.Float createFloat(final float value) {
        return new java.lang.Float(value);
    }

    /**
     * Resolves and caches the FontFamily CLR type, then returns a transparent proxy built through
     * the String constructor when proxy activation is enabled for that type, or else a local
     * FontFamily.
     */
    public static FontFamily createFontFamily(final java.lang.String familyName) {
        try {
            if (fontFamilyType == null) fontFamilyType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.FontFamily")));
            if (RemotingHelper.IsProxyActivationEnabled(fontFamilyType)) {
                return (FontFamily)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.String;)", fontFamilyType),new Object[]{familyName});
            }
            return new FontFamily(familyName);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static java.awt.Container createContainer() {
        return new java.awt.Container();
    }

    public static java.util.Hashtable createHashtable(final int initialCapacity) {
        return new java.util.Hashtable(initialCapacity);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves here
        // unchanged; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T)throwable;
    }

    /**
     * Reflection metadata for Font: the shared instance registers the type, its constructors,
     * fields, methods and properties through the add calls inherited from TypeInfo.
     */
    public static class FontAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        private static Type typeTypeConverterAttribute;
        private static Type typeFontUnitConverter;

        /**
         * Created when the class initializes and returned by Font._GetType.
         */
        public static final FontAttrib _INSTANCE = createInstance();

        public static FontAttrib createInstance() {
            return new FontAttrib();
        }

        public FontAttrib() {
            return;
        }

        public static system.ComponentModel.TypeConverterAttribute createTypeConverterAttribute(final system.Type type) {
            return new system.ComponentModel.TypeConverterAttribute(type);
        }

        public FontAttrib(final ITypeable prot) {
            super(prot);
        }

        public void createTypeData() {
            addTypeData("System.Drawing.Font","System.Drawing",1057025,null);
        }

        public void createConstructorData() {
            ParameterInfo[] infos;
            // Each array keeps slot 0 for the return value, null for constructors, and puts the
            // parameters at positions 1 onward; the fourteen entries mirror the Java constructors,
            // naming FontStyle and GraphicsUnit where Java takes int, and leaving out the dummy
            // marker parameters.
            infos = new ParameterInfo[]{null,createParameterInfo("info","System.Runtime.Serialization.SerializationInfo",1,0),createParameterInfo("context","System.Runtime.Serialization.StreamingContext",2,0)};
            addConstructorData(".ctor",6273,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("original","System.Drawing.Font",1,0),createParameterInfo("style","System.Drawing.FontStyle",2,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",3,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0),createParameterInfo("charSet","System.Byte",5,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("family","System.Drawing.FontFamily",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0),createParameterInfo("charSet","System.Byte",5,0),createParameterInfo("isVertical","System.Boolean",6,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",3,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0),createParameterInfo("charSet","System.Byte",5,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("familyName","System.String",1,0),createParameterInfo("emSize","System.Single",2,0),createParameterInfo("style","System.Drawing.FontStyle",3,0),createParameterInfo("unit","System.Drawing.GraphicsUnit",4,0),createParameterInfo("charSet","System.Byte",5,0),createParameterInfo("isVertical","System.Boolean",6,0)};
            addConstructorData(".ctor",6278,0,null,null,infos);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Registers the charset constant and the four instance fields under CLR type names,
            // with _gUnit typed as GraphicsUnit.
            addFieldData("DEFAULT_CHARSET","System.Byte",32849,null);
            addFieldData("_gUnit","System.Drawing.GraphicsUnit",33,null);
            addFieldData("_fontFamily","System.Drawing.FontFamily",33,null);
            addFieldData("_jFont","java.awt.Font",33,null);
            addFieldData("_charset","System.Byte",33,null);
        }

        public void createMethodData() {
            ParameterInfo[] infos;
            // For methods, slot 0 carries the return type, so a method with no result such as
            // Dispose has only a null in that slot.
            infos = new ParameterInfo[]{createParameterInfo(null,"java.awt.Font",0,0)};
            addMethodData("get_NativeObject",null,2179,0,null,null,infos);
            infos = new ParameterInfo[]{null,createParameterInfo("info","System.Runtime.Serialization.SerializationInfo",1,0),createParameterInfo("context","System.Runtime.Serialization.StreamingContext",2,0)};
            // The second argument names the Java method when it differs from the CLR name, as here
            // for the explicit ISerializable.GetObjectData and below for ToString.
            addMethodData("System.Runtime.Serialization.ISerializable.GetObjectData","System_Runtime_Serialization_ISerializable_GetObjectData",481,0,null,null,infos);
            infos = new ParameterInfo[]{null};
            addMethodData("Dispose",null,486,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Object",0,0)};
            addMethodData("Clone",null,486,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Boolean",0,0)};
            addMethodData("get_Bold",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Drawing.FontFamily",0,0)};
            addMethodData("get_FontFamily",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Byte",0,0)};
            addMethodData("get_GdiCharSet",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Boolean",0,0)};
            addMethodData("get_GdiVerticalFont",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Int32",0,0)};
            addMethodData("get_Height",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Boolean",0,0)};
            addMethodData("get_Italic",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.String",0,0)};
            addMethodData("get_Name",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Single",0,0)};
            addMethodData("get_Size",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Single",0,0)};
            addMethodData("get_SizeInPoints",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Boolean",0,0)};
            addMethodData("get_Strikeout",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Drawing.FontStyle",0,0)};
            addMethodData("get_Style",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Boolean",0,0)};
            addMethodData("get_Underline",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.Drawing.GraphicsUnit",0,0)};
            addMethodData("get_Unit",null,2182,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"System.String",0,0)};
            addMethodData("ToString","toString",198,0,null,null,infos);
            infos = new ParameterInfo[]{createParameterInfo(null,"java.util.Map",0,0),createParameterInfo("attribs","java.util.Map",1,0),createParameterInfo("style","System.Drawing.FontStyle",2,0),createParameterInfo("createNew","System.Boolean",3,0)};
            addMethodData("DeriveStyle",null,147,0,null,null,infos);
        }

        public void createPropertyData() {
            // Each property is tied to its getter by name; only Unit passes a provider method
            // name, propAttr_1.
            addPropertyData("NativeObject","java.awt.Font",0,"get_NativeObject",null,null,null);
            addPropertyData("Bold","System.Boolean",0,"get_Bold",null,null,null);
            addPropertyData("FontFamily","System.Drawing.FontFamily",0,"get_FontFamily",null,null,null);
            addPropertyData("GdiCharSet","System.Byte",0,"get_GdiCharSet",null,null,null);
            addPropertyData("GdiVerticalFont","System.Boolean",0,"get_GdiVerticalFont",null,null,null);
            addPropertyData("Height","System.Int32",0,"get_Height",null,null,null);
            addPropertyData("Italic","System.Boolean",0,"get_Italic",null,null,null);
            addPropertyData("Name","System.String",0,"get_Name",null,null,null);
            addPropertyData("Size","System.Single",0,"get_Size",null,null,null);
            addPropertyData("SizeInPoints","System.Single",0,"get_SizeInPoints",null,null,null);
            addPropertyData("Strikeout","System.Boolean",0,"get_Strikeout",null,null,null);
            addPropertyData("Style","System.Drawing.FontStyle",0,"get_Style",null,null,null);
            addPropertyData("Underline","System.Boolean",0,"get_Underline",null,null,null);
            addPropertyData("Unit","System.Drawing.GraphicsUnit",0,"get_Unit",null,null,"propAttr_1");
        }

        /**
         * Supplies the attributes of the Unit property. When the requested type is
         * TypeConverterAttribute or a base of it, isDefined false yields a TypeConverterAttribute
         * for FontConverter+FontUnitConverter and isDefined true yields a boxed true; any other
         * request returns an array whose single slot is null.
         */
        public Object[] propAttr_1(final system.Type attribType, final boolean isDefined) throws java.lang.ClassNotFoundException {
            Object[] os = new Object[1];
            // Both attribute-related types are resolved once and cached in static fields.
            if (typeTypeConverterAttribute == null) typeTypeConverterAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.ComponentModel.TypeConverterAttribute")));
            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(typeTypeConverterAttribute))) {
                if (!isDefined) {
                    if (typeFontUnitConverter == null) typeFontUnitConverter = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.FontConverter+FontUnitConverter")));
                    os[0] = createTypeConverterAttribute(Type.GetTypeFromHandle(typeFontUnitConverter));
                }
                else {
                    if (attribType != null) {
                        os[0] = Boxer.Box(true);
                    }
                }
            }
            return os;
        }
    }
}

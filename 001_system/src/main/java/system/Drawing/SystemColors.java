/*
 * Builds, when the class loads, a table of 27 Color slots and fills slots 1 to 26 with named
 * system colors. The values are fixed ARGB defaults when Graphics reports a headless environment,
 * and otherwise are read from java.awt.SystemColor. Each public getter hands out __Clone__ of one
 * slot instead of the cached element. The nested SystemColorsAttrib records metadata (method
 * signatures, constructors, read-only properties mapped to getters, the cache field and the type
 * name) through TypeInfo's add methods. _GetType resolves this class lazily and returns that
 * metadata singleton.
 */
package system.Drawing;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class SystemColors extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    /**
     * The nested SystemColorsAttrib class repeats this value and serialVersionUID unchanged.
     */
    public static final long versionSignature = 1355918497L;
    /**
     * Holds 27 elements, and each filled index equals the knownColor number passed when it was
     * written. For example, index 5 holds "Control" with knownColor 5. Slot 0 is left as
     * __CreateArray__0x00000000 produced it, because the static block only writes indexes 1 to 26.
     */
    private static final Color[] SystemColorsCache;
    /**
     * Set on the first _GetType call and reused after that, so Class.forName runs only while this
     * field is still null.
     */
    private static Class thisClass;
    
    static
    {
        // Every element must exist before the branches below run, because they call __Copy__ on
        // the element already in each slot. A null slot would make that call throw
        // NullPointerException. The array length of 27 leaves room for index 26, the highest
        // number written.
        SystemColorsCache = __CreateArray__0x00000000(27);
        // Without a display, fixed default colors are used instead of the native ones
        if (Graphics.get_IsHeadless())
        {
            // Every headless default is fully opaque (alpha 255) and is built with the same
            // factory that FromNativeColor uses. For example, "Control" gets red 212, green 208
            // and blue 200. Several names share the same components, such as the Control,
            // ActiveBorder and Menu rows.
            SystemColorsCache[1].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "ActiveBorder", 1));
            SystemColorsCache[2].__Copy__(Color.FromArgbSystem(255, 10, 36, 106, "ActiveCaption", 2));
            SystemColorsCache[3].__Copy__(Color.FromArgbSystem(255, 255, 255, 255, "ActiveCaptionText", 3));
            SystemColorsCache[4].__Copy__(Color.FromArgbSystem(255, 128, 128, 128, "AppWorkspace", 4));
            SystemColorsCache[5].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "Control", 5));
            SystemColorsCache[6].__Copy__(Color.FromArgbSystem(255, 128, 128, 128, "ControlDark", 6));
            SystemColorsCache[7].__Copy__(Color.FromArgbSystem(255, 64, 64, 64, "ControlDarkDark", 7));
            SystemColorsCache[8].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "ControlLight", 8));
            SystemColorsCache[9].__Copy__(Color.FromArgbSystem(255, 255, 255, 255, "ControlLightLight", 9));
            SystemColorsCache[10].__Copy__(Color.FromArgbSystem(255, 0, 0, 0, "ControlText", 10));
            SystemColorsCache[11].__Copy__(Color.FromArgbSystem(255, 58, 110, 165, "Desktop", 11));
            SystemColorsCache[12].__Copy__(Color.FromArgbSystem(255, 128, 128, 128, "GrayText", 12));
            SystemColorsCache[13].__Copy__(Color.FromArgbSystem(255, 10, 36, 106, "Highlight", 13));
            SystemColorsCache[14].__Copy__(Color.FromArgbSystem(255, 255, 255, 255, "HighlightText", 14));
            SystemColorsCache[15].__Copy__(Color.FromArgbSystem(255, 0, 0, 128, "HotTrack", 15));
            SystemColorsCache[16].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "InactiveBorder", 16));
            SystemColorsCache[17].__Copy__(Color.FromArgbSystem(255, 128, 128, 128, "InactiveCaption", 17));
            SystemColorsCache[18].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "InactiveCaptionText", 18));
            SystemColorsCache[19].__Copy__(Color.FromArgbSystem(255, 255, 255, 225, "Info", 19));
            SystemColorsCache[20].__Copy__(Color.FromArgbSystem(255, 0, 0, 0, "InfoText", 20));
            SystemColorsCache[21].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "Menu", 21));
            SystemColorsCache[22].__Copy__(Color.FromArgbSystem(255, 0, 0, 0, "MenuText", 22));
            SystemColorsCache[23].__Copy__(Color.FromArgbSystem(255, 212, 208, 200, "ScrollBar", 23));
            SystemColorsCache[24].__Copy__(Color.FromArgbSystem(255, 255, 255, 255, "Window", 24));
            SystemColorsCache[25].__Copy__(Color.FromArgbSystem(255, 0, 0, 0, "WindowFrame", 25));
            SystemColorsCache[26].__Copy__(Color.FromArgbSystem(255, 0, 0, 0, "WindowText", 26));
        }    
        else
        {
            // Each value is taken from a java.awt.SystemColor constant, which is a java.awt.Color,
            // so FromNativeColor can read its components. Some sources are shared: AppWorkspace
            // and Desktop both read SystemColor.desktop. They therefore hold equal ARGB values but
            // keep different names and knownColor numbers (4 and 11).
            SystemColorsCache[1].__Copy__(FromNativeColor(java.awt.SystemColor.activeCaptionBorder, "ActiveBorder", 1));
            SystemColorsCache[2].__Copy__(FromNativeColor(java.awt.SystemColor.activeCaption, "ActiveCaption", 2));
            SystemColorsCache[3].__Copy__(FromNativeColor(java.awt.SystemColor.activeCaptionText, "ActiveCaptionText", 3));
            SystemColorsCache[4].__Copy__(FromNativeColor(java.awt.SystemColor.desktop, "AppWorkspace", 4));
            SystemColorsCache[5].__Copy__(FromNativeColor(java.awt.SystemColor.control, "Control", 5));
            SystemColorsCache[6].__Copy__(FromNativeColor(java.awt.SystemColor.controlShadow, "ControlDark", 6));
            SystemColorsCache[7].__Copy__(FromNativeColor(java.awt.SystemColor.controlDkShadow, "ControlDarkDark", 7));
            SystemColorsCache[8].__Copy__(FromNativeColor(java.awt.SystemColor.controlHighlight, "ControlLight", 8));
            SystemColorsCache[9].__Copy__(FromNativeColor(java.awt.SystemColor.controlLtHighlight, "ControlLightLight", 9));
            SystemColorsCache[10].__Copy__(FromNativeColor(java.awt.SystemColor.controlText, "ControlText", 10));
            SystemColorsCache[11].__Copy__(FromNativeColor(java.awt.SystemColor.desktop, "Desktop", 11));
            SystemColorsCache[12].__Copy__(FromNativeColor(java.awt.SystemColor.textInactiveText, "GrayText", 12));
            SystemColorsCache[13].__Copy__(FromNativeColor(java.awt.SystemColor.textHighlight, "Highlight", 13));
            SystemColorsCache[14].__Copy__(FromNativeColor(java.awt.SystemColor.textHighlightText, "HighlightText", 14));
            // HotTrack is filled from textText, not from a separate hot-track constant.
            SystemColorsCache[15].__Copy__(FromNativeColor(java.awt.SystemColor.textText, "HotTrack", 15));
            SystemColorsCache[16].__Copy__(FromNativeColor(java.awt.SystemColor.inactiveCaptionBorder, "InactiveBorder", 16));
            SystemColorsCache[17].__Copy__(FromNativeColor(java.awt.SystemColor.inactiveCaption, "InactiveCaption", 17));
            SystemColorsCache[18].__Copy__(FromNativeColor(java.awt.SystemColor.inactiveCaptionText, "InactiveCaptionText", 18));
            SystemColorsCache[19].__Copy__(FromNativeColor(java.awt.SystemColor.info, "Info", 19));
            SystemColorsCache[20].__Copy__(FromNativeColor(java.awt.SystemColor.infoText, "InfoText", 20));
            SystemColorsCache[21].__Copy__(FromNativeColor(java.awt.SystemColor.menu, "Menu", 21));
            SystemColorsCache[22].__Copy__(FromNativeColor(java.awt.SystemColor.menuText, "MenuText", 22));
            SystemColorsCache[23].__Copy__(FromNativeColor(java.awt.SystemColor.scrollbar, "ScrollBar", 23));
            SystemColorsCache[24].__Copy__(FromNativeColor(java.awt.SystemColor.window, "Window", 24));
            SystemColorsCache[25].__Copy__(FromNativeColor(java.awt.SystemColor.windowBorder, "WindowFrame", 25));
            SystemColorsCache[26].__Copy__(FromNativeColor(java.awt.SystemColor.windowText, "WindowText", 26));    
        }
    }
    
    /**
     * Copies the four 0–255 components of the AWT color and attaches the given name and knownColor
     * through Color.FromArgbSystem. Because the headless branch uses the same factory, entries
     * from both branches carry the same kind of data.
     */
    private static Color FromNativeColor(java.awt.Color color, String name, int knownColor)
    {
        return Color.FromArgbSystem(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue(), name, knownColor);
    }

    /**
     * Returns the result of __Clone__ on slot 1, cast back to Color, rather than the cached
     * element. The same pattern repeats for each getter below, and each getter reads the slot
     * whose number was passed as knownColor in the static block.
     */
    public static Color get_ActiveBorder()
    {
        return (Color) SystemColorsCache[1].__Clone__();
    }

    public static Color get_ActiveCaption()
    {
        return (Color) SystemColorsCache[2].__Clone__();
    }

    public static Color get_ActiveCaptionText()
    {
        return (Color) SystemColorsCache[3].__Clone__();
    }

    public static Color get_AppWorkspace()
    {
        // Reads slot 4. In non-headless mode this slot was filled from the same AWT source as slot
        // 11, read by get_Desktop.
        return (Color) SystemColorsCache[4].__Clone__();
    }

    public static Color get_Control()
    {
        return (Color) SystemColorsCache[5].__Clone__();
    }

    public static Color get_ControlDark()
    {
        return (Color) SystemColorsCache[6].__Clone__();
    }

    public static Color get_ControlDarkDark()
    {
        return (Color) SystemColorsCache[7].__Clone__();
    }

    public static Color get_ControlLight()
    {
        return (Color) SystemColorsCache[8].__Clone__();
    }

    public static Color get_ControlLightLight()
    {
        return (Color) SystemColorsCache[9].__Clone__();
    }

    public static Color get_ControlText()
    {
        return (Color) SystemColorsCache[10].__Clone__();
    }

    /**
     * Slot 11 has the same source as slot 4 when a display is present. In headless mode it has its
     * own default of 58, 110, 165.
     */
    public static Color get_Desktop()
    {
        return (Color) SystemColorsCache[11].__Clone__();
    }

    public static Color get_GrayText()
    {
        return (Color) SystemColorsCache[12].__Clone__();
    }

    public static Color get_Highlight()
    {
        return (Color) SystemColorsCache[13].__Clone__();
    }

    public static Color get_HighlightText()
    {
        return (Color) SystemColorsCache[14].__Clone__();
    }

    public static Color get_HotTrack()
    {
        // Slot 15 comes from SystemColor.textText when a display is present, or from the fixed 0,
        // 0, 128 default when headless.
        return (Color) SystemColorsCache[15].__Clone__();
    }

    public static Color get_InactiveBorder()
    {
        return (Color) SystemColorsCache[16].__Clone__();
    }

    public static Color get_InactiveCaption()
    {
        return (Color) SystemColorsCache[17].__Clone__();
    }

    public static Color get_InactiveCaptionText()
    {
        return (Color) SystemColorsCache[18].__Clone__();
    }

    public static Color get_Info()
    {
        return (Color) SystemColorsCache[19].__Clone__();
    }

    public static Color get_InfoText()
    {
        return (Color) SystemColorsCache[20].__Clone__();
    }

    public static Color get_Menu()
    {
        return (Color) SystemColorsCache[21].__Clone__();
    }

    public static Color get_MenuText()
    {
        return (Color) SystemColorsCache[22].__Clone__();
    }

    public static Color get_ScrollBar()
    {
        return (Color) SystemColorsCache[23].__Clone__();
    }

    public static Color get_Window()
    {
        return (Color) SystemColorsCache[24].__Clone__();
    }

    public static Color get_WindowFrame()
    {
        return (Color) SystemColorsCache[25].__Clone__();
    }

    public static Color get_WindowText()
    {
        // Index 26 is the last element of the 27-slot array and the highest knownColor number
        // written by the static block.
        return (Color) SystemColorsCache[26].__Clone__();
    }
    
    /**
     * On the first call, resolves the class by name and caches it in thisClass. A
     * ClassNotFoundException from Class.forName propagates to the caller. The shared metadata
     * singleton is returned only when the instance's runtime class is that resolved class, and
     * null otherwise.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("system.Drawing.SystemColors");
        }
        return ((thisClass == getClass()) ? SystemColorsAttrib._INSTANCE : null);
    }
    
    /**
     * Empty and private, so outside code can create instances only through the ITypeable
     * constructor below.
     */
    private SystemColors()
    {
    }
    
    /**
     * Passes source straight to the system.Object constructor; this class adds no instance state
     * of its own.
     */
    public SystemColors(ITypeable source)
    {
        super(source);
    }

    /**
     * Allocates the array and fills every index with a new Color, so callers can __Copy__ into any
     * slot. For example, size 27 runs the loop with i from 0 to 26 and creates 27 Colors. The
     * zero-length check is needed because the do-while body runs once before testing, and would
     * write arr[0] into an empty array. A negative size makes the array allocation throw
     * NegativeArraySizeException.
     */
    public static Color[] __CreateArray__0x00000000(int size)
    {
        Color arr[] = null;
        int i = 0;
        arr = new Color[size];
        if (arr.length == 0)
            return arr;
        i = 0;
        do
            arr[i] = new Color();
        while (++i < arr.length);
        return arr;
    }
    
     /**
      * Describes SystemColors to the TypeInfo machinery. Each create method adds one kind of
      * member through the inherited add methods. The strings used must match the members shown
      * above: getter names here must equal the method names, and property getters must name
      * registered methods.
      */
     public static class SystemColorsAttrib extends TypeInfo implements Cloneable
        {
        /**
         * Built once when the nested class initializes, and returned by SystemColors._GetType for
         * every matching instance.
         */
        public static final SystemColorsAttrib _INSTANCE = __CreateClass__0x00000000();
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        /**
         * Each parameter array puts an unnamed entry at position 0 that describes the return type,
         * System.Drawing.Color. Real parameters follow at positions 1 and up. FromNativeColor is
         * listed with three such parameters, and its flag value differs from the getters' shared
         * value. Each getter gets a freshly allocated one-element array rather than a reused one,
         * so each addMethodData call receives its own array.
         */
        public void createMethodData()
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[4];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            // Position 1 describes the AWT color argument, which the Java method names color while
            // this entry records awtColor.
            parameters[1] = TypeInfo.createParameterInfo("awtColor", "java.awt.Color", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("name", "System.String", 2, 0);
            // The third parameter is recorded with type KnownColor, although the Java method takes
            // an int.
            parameters[3] = TypeInfo.createParameterInfo("knownColor", "System.Drawing.KnownColor", 3, 0);
            addMethodData("FromNativeColor", null, 145, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            // This is the first of the getter entries, which differ only in method name. Each one
            // needs a matching getter above and a property in createPropertyData that names it.
            addMethodData("get_ActiveBorder", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ActiveCaption", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ActiveCaptionText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_AppWorkspace", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Control", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ControlDark", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ControlDarkDark", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ControlLight", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ControlLightLight", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ControlText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Desktop", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_GrayText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Highlight", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_HighlightText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_HotTrack", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_InactiveBorder", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_InactiveCaption", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_InactiveCaptionText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Info", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_InfoText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Menu", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_MenuText", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_ScrollBar", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_Window", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_WindowFrame", null, 2198, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Drawing.Color", 0, 0);
            addMethodData("get_WindowText", null, 2198, 0, null, null, parameters);
        }

        /**
         * Registers two entries, the instance constructor ".ctor" and the type initializer
         * ".cctor", each with a different flag value. Each is passed a new one-element array whose
         * single element stays null.
         */
        public void createConstructorData()
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[1];
            addConstructorData(".ctor", 6273, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            addConstructorData(".cctor", 6289, 0, null, null, parameters);
        }

        /**
         * Maps each read-only property to its getter name with no setter. The getter strings must
         * match the names registered in createMethodData, or a property would point at an
         * unregistered method. There are 26 entries, one per filled cache slot.
         */
        public void createPropertyData()
        {
            addPropertyData("ActiveBorder", "System.Drawing.Color", 0, "get_ActiveBorder", null, null, null);
            addPropertyData("ActiveCaption", "System.Drawing.Color", 0, "get_ActiveCaption", null, null, null);
            addPropertyData("ActiveCaptionText", "System.Drawing.Color", 0, "get_ActiveCaptionText", null, null, null);
            addPropertyData("AppWorkspace", "System.Drawing.Color", 0, "get_AppWorkspace", null, null, null);
            addPropertyData("Control", "System.Drawing.Color", 0, "get_Control", null, null, null);
            addPropertyData("ControlDark", "System.Drawing.Color", 0, "get_ControlDark", null, null, null);
            addPropertyData("ControlDarkDark", "System.Drawing.Color", 0, "get_ControlDarkDark", null, null, null);
            addPropertyData("ControlLight", "System.Drawing.Color", 0, "get_ControlLight", null, null, null);
            addPropertyData("ControlLightLight", "System.Drawing.Color", 0, "get_ControlLightLight", null, null, null);
            addPropertyData("ControlText", "System.Drawing.Color", 0, "get_ControlText", null, null, null);
            addPropertyData("Desktop", "System.Drawing.Color", 0, "get_Desktop", null, null, null);
            addPropertyData("GrayText", "System.Drawing.Color", 0, "get_GrayText", null, null, null);
            addPropertyData("Highlight", "System.Drawing.Color", 0, "get_Highlight", null, null, null);
            addPropertyData("HighlightText", "System.Drawing.Color", 0, "get_HighlightText", null, null, null);
            addPropertyData("HotTrack", "System.Drawing.Color", 0, "get_HotTrack", null, null, null);
            addPropertyData("InactiveBorder", "System.Drawing.Color", 0, "get_InactiveBorder", null, null, null);
            addPropertyData("InactiveCaption", "System.Drawing.Color", 0, "get_InactiveCaption", null, null, null);
            addPropertyData("InactiveCaptionText", "System.Drawing.Color", 0, "get_InactiveCaptionText", null, null, null);
            addPropertyData("Info", "System.Drawing.Color", 0, "get_Info", null, null, null);
            addPropertyData("InfoText", "System.Drawing.Color", 0, "get_InfoText", null, null, null);
            addPropertyData("Menu", "System.Drawing.Color", 0, "get_Menu", null, null, null);
            addPropertyData("MenuText", "System.Drawing.Color", 0, "get_MenuText", null, null, null);
            addPropertyData("ScrollBar", "System.Drawing.Color", 0, "get_ScrollBar", null, null, null);
            addPropertyData("Window", "System.Drawing.Color", 0, "get_Window", null, null, null);
            addPropertyData("WindowFrame", "System.Drawing.Color", 0, "get_WindowFrame", null, null, null);
            addPropertyData("WindowText", "System.Drawing.Color", 0, "get_WindowText", null, null, null);
        }

        /**
         * Left empty because the class has no events to record.
         */
        public void createEventData()
        {
        }

        /**
         * Records only the cache array, by name and with its element type as an array of
         * System.Drawing.Color. thisClass is not listed.
         */
        public void createFieldData()
        {
            addFieldData("SystemColorsCache", "System.Drawing.Color[]", 49, null);
        }

        /**
         * Registers the type's full name and namespace under a single flag value.
         */
        public void createTypeData()
        {
            addTypeData("System.Drawing.SystemColors", "System.Drawing", 257, null);
        }

        /**
         * Used by __CreateClass__0x00000000 to build the singleton.
         */
        public SystemColorsAttrib()
        {
        }

        /**
         * Hands source to the TypeInfo constructor without keeping any extra state.
         */
        public SystemColorsAttrib(ITypeable source)
        {
            super(source);
        }

        /**
         * The factory that the _INSTANCE initializer calls; it returns a new instance on every
         * call.
         */
        public static SystemColorsAttrib __CreateClass__0x00000000()
        {
            return new SystemColorsAttrib();
        }
    }

}

/*
 * Holds a fixed catalogue of text code pages and the names that resolve to them, and answers
 * lookups by number or by name. A static block fills two static tables when the class first
 * initializes: codePagesInfo maps a boxed code-page number to a CodePageProperties record, and
 * encodingNameToCode maps a lower-case name to a boxed number. A name lookup lowercases the name,
 * finds the number in encodingNameToCode, and for properties then looks that number up in
 * codePagesInfo. The two nested Attrib classes register member descriptions with the runtime's
 * reflection layer, and each _GetType returns the matching one.
 */
package system.Text;

/**
 * Carries no instance state: every table and lookup method is static, so an instance exists only
 * to answer _GetType.
 */
public class EncodingsInfo extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
    /**
     * Java serialization compares this value with the one recorded in a stored instance, so
     * changing it makes earlier serialized instances unreadable.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class cache filled on the first _GetType call; CodePageProperties has its own separate field
     * of the same name.
     */
    private static java.lang.Class thisClass;

    /**
     * One immutable-by-convention record per code page, built once in InitCodePagesInfo and shared
     * by every caller that looks it up. All fields are public and writable, so a caller that
     * changes one changes it for every later lookup of that code page.
     */
    public static class CodePageProperties extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        private static java.lang.Class thisClass;

        /**
         * The number the record is stored under in codePagesInfo, and the only field that equals
         * compares.
         */
        public int CodePage = 0;
        /**
         * For Windows code pages this equals CodePage (1252 gives 1252); for others it names a
         * related page, e.g. 437 gives 1252, 65001 gives 1200 and 20932 gives 932. Nothing in this
         * class reads it.
         */
        public int WindowsCodePage = 0;
        /**
         * Display name such as "Western European (Windows)"; it is not a key in either table.
         */
        public String EncodingName;
        /**
         * Not unique across records: 50220 and 50222 both have "iso-2022-jp", and a name lookup of
         * "iso-2022-jp" goes through encodingNameToCode to 50220, so the name table, not WebName,
         * decides which record a name reaches.
         */
        public String WebName;
        /**
         * Can differ from WebName, e.g. 932 has WebName "shift_jis" but HeaderName "iso-2022-jp",
         * and 50225 has WebName "iso-2022-kr" but HeaderName "euc-kr".
         */
        public String HeaderName;
        /**
         * Can differ from both other names, e.g. 1251 has BodyName "koi8-r" and 1252 has
         * "iso-8859-1".
         */
        public String BodyName;
        /**
         * The four flags are set independently, e.g. 20127 has both browser flags false and both
         * mail flags true, while 28605 has only IsBrowserDisplay false.
         */
        public boolean IsBrowserDisplay = false;
        public boolean IsBrowserSave = false;
        public boolean IsMailNewsDisplay = false;
        public boolean IsMailNewsSave = false;
        /**
         * Per-record alternative name; the ten-argument constructor copies WebName into it and the
         * eleven-argument one replaces it, e.g. 1252 holds "cp1252" and 1200 holds "UTF-16LE".
         */
        public String javaEncodingName;

        /**
         * Stores each argument unchanged; no argument is checked, so null strings are kept as
         * null.
         */
        public CodePageProperties(int codePage, int windowsCodePage, String encodingName, String webName, String headerName, String bodyName, boolean isBrowserDisplay, boolean isBrowserSave, boolean isMailNewsDisplay, boolean isMailNewsSave)
        {
            this.CodePage = codePage;
            this.WindowsCodePage = windowsCodePage;
            this.EncodingName = encodingName;
            this.WebName = webName;
            this.HeaderName = headerName;
            this.BodyName = bodyName;
            this.IsBrowserDisplay = isBrowserDisplay;
            this.IsBrowserSave = isBrowserSave;
            this.IsMailNewsDisplay = isMailNewsDisplay;
            this.IsMailNewsSave = isMailNewsSave;
            // Defaults to webName, so a record built without a separate name, such as 720, ends
            // with javaEncodingName "DOS-720".
            this.javaEncodingName = webName;
        }

        /**
         * Chains to the ten-argument constructor so all shared fields are set in one place, then
         * overwrites the defaulted javaEncodingName.
         */
        public CodePageProperties(int codePage, int windowsCodePage, String encodingName, String webName, String headerName, String bodyName, boolean isBrowserDisplay, boolean isBrowserSave, boolean isMailNewsDisplay, boolean isMailNewsSave, String javaEncodingName)
        {
            this(codePage, windowsCodePage, encodingName, webName, headerName, bodyName, isBrowserDisplay, isBrowserSave, isMailNewsDisplay, isMailNewsSave);
            // Replaces the webName default even when the argument is null, so passing null here
            // leaves javaEncodingName null rather than falling back to webName.
            this.javaEncodingName = javaEncodingName;
        }

        /**
         * Two records are equal when their CodePage values compare equal through Compare.cmp;
         * names, flags and WindowsCodePage are ignored. Anything that is not a CodePageProperties,
         * including null, gives false.
         */
        public boolean equals(java.lang.Object obj)
        {
            java.lang.Object temp_obj = null;
            // Cast-or-null: instanceof is false for null and for other types, so cpProp is null in
            // both cases and the cast never throws.
            CodePageProperties cpProp = (CodePageProperties)((temp_obj = obj) instanceof CodePageProperties ? temp_obj : null);
            if (cpProp != null) {
                // Only CodePage is compared, so a copy of the 1252 record with a different
                // EncodingName still counts as equal.
                return clr.compiler.Compare.cmp(this.CodePage, cpProp.CodePage);
            }
            // Reached for null and for objects of any other class.
            return false;
        }

        /**
         * Resolves the class by name once and caches it, then returns the shared
         * CodePagePropertiesAttrib only when the runtime class is exactly CodePageProperties; for
         * a subclass the comparison fails and the result is null. The checked exception comes from
         * Class.forName.
         */
        public system.Type _GetType() throws java.lang.ClassNotFoundException
        {
            // The cache is filled on first use, so later calls skip the name lookup.
            if (thisClass == null) {
                thisClass = java.lang.Class.forName("system.Text.EncodingsInfo$CodePageProperties");
            }
            // Compares class identity, not assignability, which is why subclasses get null.
            return (thisClass != this.getClass()) ? null : CodePagePropertiesAttrib._INSTANCE;
        }

        /**
         * Describes CodePageProperties to the reflection layer: each create*Data method registers
         * one kind of member, and the property and event lists are left empty because the class
         * declares neither.
         */
        public static class CodePagePropertiesAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
        {
            public static final long serialVersionUID = 13303790L;
            public static final long versionSignature = 1355918497L;
            /**
             * Built once when this nested class initializes; _GetType hands out this one shared
             * instance rather than a new one per call.
             */
            public static final CodePagePropertiesAttrib _INSTANCE = createCodePagePropertiesAttrib();

            /**
             * Registers the single instance method, under the reflected name Equals with Java name
             * "equals".
             */
            public void createMethodData()
            {
                // Slot 0 describes the return value (no name, type System.Boolean, position 0) and
                // slot 1 the obj parameter at position 1.
                addMethodData("Equals", "equals",  0 | 2 | 4 | 64 | 128, 0, null, null, new system.Reflection.ParameterInfo[] {clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0,  0), clr.compiler.TypeInfo.createParameterInfo("obj", "System.Object", 1,  0)});
            }

            /**
             * Registers both public constructors; the one taking an ITypeable is not listed here.
             */
            public void createConstructorData()
            {
                // Slot 0 is null because a constructor has no return value; positions 1 to 10
                // follow the Java parameter order of the ten-argument constructor.
                addConstructorData(".ctor", (1 | 2 | 128 | 2048 | 4096), 0, null, null, new system.Reflection.ParameterInfo[] {null, clr.compiler.TypeInfo.createParameterInfo("codePage", "System.Int32", 1,  0), clr.compiler.TypeInfo.createParameterInfo("windowsCodePage", "System.Int32", 2,  0), clr.compiler.TypeInfo.createParameterInfo("encodingName", "System.String", 3,  0), clr.compiler.TypeInfo.createParameterInfo("webName", "System.String", 4,  0), clr.compiler.TypeInfo.createParameterInfo("headerName", "System.String", 5,  0), clr.compiler.TypeInfo.createParameterInfo("bodyName", "System.String", 6,  0), clr.compiler.TypeInfo.createParameterInfo("isBrowserDisplay", "System.Boolean", 7,  0), clr.compiler.TypeInfo.createParameterInfo("isBrowserSave", "System.Boolean", 8,  0), clr.compiler.TypeInfo.createParameterInfo("isMailNewsDisplay", "System.Boolean", 9,  0), clr.compiler.TypeInfo.createParameterInfo("isMailNewsSave", "System.Boolean", 10,  0)});
                // Describes the eleven-argument constructor; reflection sees the eleventh
                // parameter under the name given here, "javaEncoding", whatever the Java parameter
                // is called.
                addConstructorData(".ctor", (1 | 2 | 128 | 2048 | 4096), 0, null, null, new system.Reflection.ParameterInfo[] {null, clr.compiler.TypeInfo.createParameterInfo("codePage", "System.Int32", 1,  0), clr.compiler.TypeInfo.createParameterInfo("windowsCodePage", "System.Int32", 2,  0), clr.compiler.TypeInfo.createParameterInfo("encodingName", "System.String", 3,  0), clr.compiler.TypeInfo.createParameterInfo("webName", "System.String", 4,  0), clr.compiler.TypeInfo.createParameterInfo("headerName", "System.String", 5,  0), clr.compiler.TypeInfo.createParameterInfo("bodyName", "System.String", 6,  0), clr.compiler.TypeInfo.createParameterInfo("isBrowserDisplay", "System.Boolean", 7,  0), clr.compiler.TypeInfo.createParameterInfo("isBrowserSave", "System.Boolean", 8,  0), clr.compiler.TypeInfo.createParameterInfo("isMailNewsDisplay", "System.Boolean", 9,  0), clr.compiler.TypeInfo.createParameterInfo("isMailNewsSave", "System.Boolean", 10,  0), clr.compiler.TypeInfo.createParameterInfo("javaEncoding", "System.String", 11,  0)});
            }

            /**
             * Left empty because CodePageProperties declares no properties.
             */
            public void createPropertyData()
            {
            }

            /**
             * Left empty because CodePageProperties declares no events.
             */
            public void createEventData()
            {
            }

            /**
             * One entry per public field in declaration order, eleven in all; a field added to
             * CodePageProperties appears in the reflected list only if a matching line is added
             * here.
             */
            public void createFieldData()
            {
                addFieldData("CodePage", "System.Int32", 0 | 1 | 2,  null);
                addFieldData("WindowsCodePage", "System.Int32", 0 | 1 | 2,  null);
                addFieldData("EncodingName", "System.String", 0 | 1 | 2,  null);
                addFieldData("WebName", "System.String", 0 | 1 | 2,  null);
                addFieldData("HeaderName", "System.String", 0 | 1 | 2,  null);
                addFieldData("BodyName", "System.String", 0 | 1 | 2,  null);
                addFieldData("IsBrowserDisplay", "System.Boolean", 0 | 1 | 2,  null);
                addFieldData("IsBrowserSave", "System.Boolean", 0 | 1 | 2,  null);
                addFieldData("IsMailNewsDisplay", "System.Boolean", 0 | 1 | 2,  null);
                addFieldData("IsMailNewsSave", "System.Boolean", 0 | 1 | 2,  null);
                addFieldData("javaEncodingName", "System.String", 0 | 1 | 2,  null);
            }

            /**
             * The outer class registers itself as "System.Text.EncodingsInfo", and this name
             * extends it with "+CodePageProperties" to mark the nested type.
             */
            public void createTypeData()
            {
                addTypeData("System.Text.EncodingsInfo+CodePageProperties", "corlib", 0 | 1 | 4 | 1048576,  null);
            }

            /**
             * Used by createCodePagePropertiesAttrib to build the shared _INSTANCE.
             */
            public CodePagePropertiesAttrib() {
            }

            /**
             * Hands the typeable object to the TypeInfo base constructor.
             */
            public CodePagePropertiesAttrib(clr.compiler.ITypeable typeableObject) {
                super(typeableObject);
            }

            /**
             * Returns a fresh object on each call; the shared instance comes from storing one
             * result in _INSTANCE.
             */
            public static CodePagePropertiesAttrib createCodePagePropertiesAttrib() {
                return new CodePagePropertiesAttrib();
            }
        }

        /**
         * Skips the ten-field setup, so CodePage and WindowsCodePage stay 0, every string field
         * stays null and every flag stays false.
         */
        public CodePageProperties(clr.compiler.ITypeable typeableObject) {
            super(typeableObject);
        }
    }

    /**
     * Filled by InitCodePagesInfo from the static block. The = null initializer runs first because
     * it comes earlier in the text; if the static block were moved above these declarations, this
     * initializer would run after it and wipe the filled table.
     */
    private static system.Collections.Hashtable codePagesInfo = null;
    /**
     * Maps a lower-case name to a boxed code-page number; many names share one number, e.g.
     * "latin1", "l1", "cp819" and "iso-8859-1" all give 28591.
     */
    private static system.Collections.Hashtable encodingNameToCode = null;

    /**
     * Two-step lookup: name to number through encodingNameToCode, then number to record through
     * the int overload. For example "Latin1" lowercases to "latin1", gives 28591, and returns the
     * record whose WebName is "iso-8859-1". Returns null for a null name, an unknown name, or a
     * known name whose number has no record, such as "_autodetect".
     */
    public static CodePageProperties getCodePageProperties(String cpName)
    {
        // Checked before any lowercasing or table access.
        if (cpName == null) {
            return null;
        }
        // Lowercasing first is what lets "UTF-8" and "Windows-1252" find the lower-case keys.
        java.lang.Object obj = encodingNameToCode.get_Item(clr.System.StringStaticWrapper.ToLower(cpName));
        // An unknown name stops here rather than reaching the unboxing step.
        if (obj == null) {
            return null;
        }
        // Delegates to the int overload, so both overloads return the same record for a given
        // number.
        return getCodePageProperties(((system.IClrInt) obj).getValue());
    }

    /**
     * Direct lookup by number; for example 65001 returns the record with WebName "utf-8", while a
     * number with no record, such as 50932, returns null.
     */
    public static CodePageProperties getCodePageProperties(int cp)
    {
        // The key is boxed the same way as the keys added in InitCodePagesInfo.
        java.lang.Object obj = codePagesInfo.get_Item(clr.compiler.Boxer.Box(cp));
        // A missing key yields null from the table, and the instanceof turns that into a null
        // result instead of a failed cast.
        return (CodePageProperties)((obj instanceof CodePageProperties) ? obj : null);
    }

    /**
     * Returns the number mapped from the lower-cased name, or -1 for a null or unknown name. It
     * does not consult codePagesInfo, so "_autodetect" gives 50932 here even though
     * getCodePageProperties("_autodetect") returns null. Example: "SJIS" lowercases to "sjis" and
     * gives 932.
     */
    public static int getCodePageByName(String cpName)
    {
        // -1 is the not-found value; no code page in either table uses it.
        if (cpName == null) {
            return -1;
        }
        // Same lowercasing rule as the name overload of getCodePageProperties, so the two agree on
        // which names are known.
        java.lang.Object obj = encodingNameToCode.get_Item(clr.System.StringStaticWrapper.ToLower(cpName));
        if (obj == null) {
            return -1;
        }
        // Every value in encodingNameToCode is added through Boxer.Box(int), and this cast relies
        // on that; any other value type would fail here.
        return ((system.IClrInt) obj).getValue();
    }

    /**
     * Builds the number-to-record table; called once from the static block. Each line passes the
     * same number as the key and as the record's CodePage, and that pairing must be kept, or a
     * record found under one number would report another. Lines using
     * createCodePagePropertiesWithJavaName give a separate javaEncodingName; lines using
     * createCodePageProperties leave it equal to WebName.
     */
    private static void InitCodePagesInfo()
    {
        // 170 is only an initial capacity; the method adds 147 records.
        codePagesInfo = createHashtable(170);
        // EBCDIC page 37 relates to Windows page 1252 and carries the separate name "Cp037"; name
        // keys "cp037", "ibm037", "csibm037" and several "ebcdic-cp-" names reach it.
        codePagesInfo.Add(clr.compiler.Boxer.Box(37), createCodePagePropertiesWithJavaName(37, 1252, "IBM EBCDIC (US-Canada)", "IBM037", "IBM037", "IBM037", false, false, false, false, "Cp037"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(437), createCodePagePropertiesWithJavaName(437, 1252, "OEM United States", "IBM437", "IBM437", "IBM437", false, false, false, false, "Cp437"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(500), createCodePagePropertiesWithJavaName(500, 1252, "IBM EBCDIC (International)", "IBM500", "IBM500", "IBM500", false, false, false, false, "Cp500"));
        // Shares the separate name "ISO-8859-6" with 28596, so that name alone does not identify
        // one record.
        codePagesInfo.Add(clr.compiler.Boxer.Box(708), createCodePagePropertiesWithJavaName(708, 1256, "Arabic (ASMO 708)", "ASMO-708", "ASMO-708", "ASMO-708", true, true, false, false, "ISO-8859-6"));
        // Built without a separate name, so javaEncodingName equals "DOS-720".
        codePagesInfo.Add(clr.compiler.Boxer.Box(720), createCodePageProperties(720, 1256, "Arabic (DOS)", "DOS-720", "DOS-720", "DOS-720", true, true, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(737), createCodePagePropertiesWithJavaName(737, 1253, "Greek (DOS)", "ibm737", "ibm737", "ibm737", false, false, false, false, "Cp737"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(775), createCodePagePropertiesWithJavaName(775, 1257, "Baltic (DOS)", "ibm775", "ibm775", "ibm775", false, false, false, false, "Cp775"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(850), createCodePagePropertiesWithJavaName(850, 1252, "Western European (DOS)", "ibm850", "ibm850", "ibm850", false, false, false, false, "Cp850"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(852), createCodePagePropertiesWithJavaName(852, 1250, "Central European (DOS)", "ibm852", "ibm852", "ibm852", true, true, false, false, "Cp852"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(855), createCodePagePropertiesWithJavaName(855, 1252, "OEM Cyrillic", "IBM855", "IBM855", "IBM855", false, false, false, false, "Cp855"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(857), createCodePagePropertiesWithJavaName(857, 1254, "Turkish (DOS)", "ibm857", "ibm857", "ibm857", false, false, false, false, "Cp857"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(858), createCodePagePropertiesWithJavaName(858, 1252, "OEM Multilingual Latin I", "IBM00858", "IBM00858", "IBM00858", false, false, false, false, "Cp858"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(860), createCodePagePropertiesWithJavaName(860, 1252, "Portuguese (DOS)", "IBM860", "IBM860", "IBM860", false, false, false, false, "Cp860"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(861), createCodePagePropertiesWithJavaName(861, 1252, "Icelandic (DOS)", "ibm861", "ibm861", "ibm861", false, false, false, false, "Cp861"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(862), createCodePagePropertiesWithJavaName(862, 1255, "Hebrew (DOS)", "DOS-862", "DOS-862", "DOS-862", true, true, false, false, "Cp862"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(863), createCodePagePropertiesWithJavaName(863, 1252, "French Canadian (DOS)", "IBM863", "IBM863", "IBM863", false, false, false, false, "Cp863"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(864), createCodePagePropertiesWithJavaName(864, 1256, "Arabic (864)", "IBM864", "IBM864", "IBM864", false, false, false, false, "Cp864"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(865), createCodePagePropertiesWithJavaName(865, 1252, "Nordic (DOS)", "IBM865", "IBM865", "IBM865", false, false, false, false, "Cp865"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(866), createCodePagePropertiesWithJavaName(866, 1251, "Cyrillic (DOS)", "cp866", "cp866", "cp866", true, true, false, false, "Cp866"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(869), createCodePagePropertiesWithJavaName(869, 1253, "Greek, Modern (DOS)", "ibm869", "ibm869", "ibm869", false, false, false, false, "Cp869"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(870), createCodePagePropertiesWithJavaName(870, 1250, "IBM EBCDIC (Multilingual Latin-2)", "IBM870", "IBM870", "IBM870", false, false, false, false, "Cp870"));
        // The only record where CodePage and WindowsCodePage are both 874; the keys "windows-874",
        // "dos-874", "tis-620" and "iso-8859-11" all resolve to it.
        codePagesInfo.Add(clr.compiler.Boxer.Box(874), createCodePagePropertiesWithJavaName(874, 874, "Thai (Windows)", "windows-874", "windows-874", "windows-874", true, true, true, true, "TIS-620"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(875), createCodePagePropertiesWithJavaName(875, 1253, "IBM EBCDIC (Greek Modern)", "cp875", "cp875", "cp875", false, false, false, false, "Cp875"));
        // WebName "shift_jis" differs from HeaderName and BodyName "iso-2022-jp"; names such as
        // "sjis", "ms_kanji" and "x-ms-cp932" resolve here.
        codePagesInfo.Add(clr.compiler.Boxer.Box(932), createCodePagePropertiesWithJavaName(932, 932, "Japanese (Shift-JIS)", "shift_jis", "iso-2022-jp", "iso-2022-jp", true, true, true, true, "Shift_JIS"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(936), createCodePagePropertiesWithJavaName(936, 936, "Chinese Simplified (GB2312)", "gb2312", "gb2312", "gb2312", true, true, true, true, "GBK"));
        // Carries the separate name "EUC-KR", yet the key "euc-kr" resolves to 51949, not to this
        // record.
        codePagesInfo.Add(clr.compiler.Boxer.Box(949), createCodePagePropertiesWithJavaName(949, 949, "Korean", "ks_c_5601-1987", "ks_c_5601-1987", "ks_c_5601-1987", true, true, true, true, "EUC-KR"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(950), createCodePagePropertiesWithJavaName(950, 950, "Chinese Traditional (Big5)", "big5", "big5", "big5", true, true, true, true, "Big5"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1026), createCodePageProperties(1026, 1254, "IBM EBCDIC (Turkish Latin-5)", "IBM1026", "IBM1026", "IBM1026", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1047), createCodePagePropertiesWithJavaName(1047, 1252, "IBM Latin-1", "IBM01047", "IBM01047", "IBM01047", false, false, false, false, "Cp1047"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1140), createCodePagePropertiesWithJavaName(1140, 1252, "IBM EBCDIC (US-Canada-Euro)", "IBM01140", "IBM01140", "IBM01140", false, false, false, false, "Cp1140"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1141), createCodePagePropertiesWithJavaName(1141, 1252, "IBM EBCDIC (Germany-Euro)", "IBM01141", "IBM01141", "IBM01141", false, false, false, false, "Cp1141"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1142), createCodePagePropertiesWithJavaName(1142, 1252, "IBM EBCDIC (Denmark-Norway-Euro)", "IBM01142", "IBM01142", "IBM01142", false, false, false, false, "Cp1142"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1143), createCodePagePropertiesWithJavaName(1143, 1252, "IBM EBCDIC (Finland-Sweden-Euro)", "IBM01143", "IBM01143", "IBM01143", false, false, false, false, "Cp1143"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1144), createCodePagePropertiesWithJavaName(1144, 1252, "IBM EBCDIC (Italy-Euro)", "IBM01144", "IBM01144", "IBM01144", false, false, false, false, "Cp1144"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1145), createCodePagePropertiesWithJavaName(1145, 1252, "IBM EBCDIC (Spain-Euro)", "IBM01145", "IBM01145", "IBM01145", false, false, false, false, "Cp1145"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1146), createCodePagePropertiesWithJavaName(1146, 1252, "IBM EBCDIC (UK-Euro)", "IBM01146", "IBM01146", "IBM01146", false, false, false, false, "Cp1146"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1147), createCodePagePropertiesWithJavaName(1147, 1252, "IBM EBCDIC (France-Euro)", "IBM01147", "IBM01147", "IBM01147", false, false, false, false, "Cp1147"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1148), createCodePagePropertiesWithJavaName(1148, 1252, "IBM EBCDIC (International-Euro)", "IBM01148", "IBM01148", "IBM01148", false, false, false, false, "Cp1148"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1149), createCodePagePropertiesWithJavaName(1149, 1252, "IBM EBCDIC (Icelandic-Euro)", "IBM01149", "IBM01149", "IBM01149", false, false, false, false, "Cp1149"));
        // WebName "utf-16" pairs with the separate name "UTF-16LE"; the keys "utf-16", "utf-16le",
        // "unicode" and "ucs-2" all give 1200.
        codePagesInfo.Add(clr.compiler.Boxer.Box(1200), createCodePagePropertiesWithJavaName(1200, 1200, "Unicode", "utf-16", "utf-16", "utf-16", false, true, false, false, "UTF-16LE"));
        // WebName keeps mixed case "unicodeFFFE", and the key "unicodefffe" is its lower-case
        // form, so looking up this record's own WebName returns 1201.
        codePagesInfo.Add(clr.compiler.Boxer.Box(1201), createCodePagePropertiesWithJavaName(1201, 1200, "Unicode (Big-Endian)", "unicodeFFFE", "unicodeFFFE", "unicodeFFFE", false, false, false, false, "UTF-16BE"));
        // BodyName "iso-8859-2" differs from WebName "windows-1250".
        codePagesInfo.Add(clr.compiler.Boxer.Box(1250), createCodePagePropertiesWithJavaName(1250, 1250, "Central European (Windows)", "windows-1250", "windows-1250", "iso-8859-2", true, true, true, true, "cp1250"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1251), createCodePagePropertiesWithJavaName(1251, 1251, "Cyrillic (Windows)", "windows-1251", "windows-1251", "koi8-r", true, true, true, true, "cp1251"));
        // WebName starts with a capital W; getCodePageByName("Windows-1252") still returns 1252
        // because the name is lowercased before the lookup.
        codePagesInfo.Add(clr.compiler.Boxer.Box(1252), createCodePagePropertiesWithJavaName(1252, 1252, "Western European (Windows)", "Windows-1252", "Windows-1252", "iso-8859-1", true, true, true, true, "cp1252"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1253), createCodePagePropertiesWithJavaName(1253, 1253, "Greek (Windows)", "windows-1253", "windows-1253", "iso-8859-7", true, true, true, true, "cp1253"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1254), createCodePagePropertiesWithJavaName(1254, 1254, "Turkish (Windows)", "windows-1254", "windows-1254", "iso-8859-9", true, true, true, true, "cp1254"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1255), createCodePagePropertiesWithJavaName(1255, 1255, "Hebrew (Windows)", "windows-1255", "windows-1255", "windows-1255", true, true, true, true, "cp1255"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1256), createCodePagePropertiesWithJavaName(1256, 1256, "Arabic (Windows)", "windows-1256", "windows-1256", "windows-1256", true, true, true, true, "cp1256"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1257), createCodePagePropertiesWithJavaName(1257, 1257, "Baltic (Windows)", "windows-1257", "windows-1257", "windows-1257", true, true, true, true, "cp1257"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1258), createCodePagePropertiesWithJavaName(1258, 1258, "Vietnamese (Windows)", "windows-1258", "windows-1258", "windows-1258", true, true, true, true, "cp1258"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(1361), createCodePageProperties(1361, 949, "Korean (Johab)", "Johab", "Johab", "Johab", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10000), createCodePageProperties(10000, 1252, "Western European (Mac)", "macintosh", "macintosh", "macintosh", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10001), createCodePageProperties(10001, 932, "Japanese (Mac)", "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10002), createCodePageProperties(10002, 950, "Chinese Traditional (Mac)", "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10003), createCodePageProperties(10003, 949, "Korean (Mac)", "x-mac-korean", "x-mac-korean", "x-mac-korean", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10004), createCodePagePropertiesWithJavaName(10004, 1256, "Arabic (Mac)", "x-mac-arabic", "x-mac-arabic", "x-mac-arabic", false, false, false, false, "MacArabic"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10005), createCodePagePropertiesWithJavaName(10005, 1255, "Hebrew (Mac)", "x-mac-hebrew", "x-mac-hebrew", "x-mac-hebrew", false, false, false, false, "MacHebrew"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10006), createCodePagePropertiesWithJavaName(10006, 1253, "Greek (Mac)", "x-mac-greek", "x-mac-greek", "x-mac-greek", false, false, false, false, "MacGreek"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10007), createCodePagePropertiesWithJavaName(10007, 1251, "Cyrillic (Mac)", "x-mac-cyrillic", "x-mac-cyrillic", "x-mac-cyrillic", false, false, false, false, "MacCyrillic"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10008), createCodePageProperties(10008, 936, "Chinese Simplified (Mac)", "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10010), createCodePagePropertiesWithJavaName(10010, 1250, "Romanian (Mac)", "x-mac-romanian", "x-mac-romanian", "x-mac-romanian", false, false, false, false, "MacRomania"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10017), createCodePagePropertiesWithJavaName(10017, 1251, "Ukrainian (Mac)", "x-mac-ukrainian", "x-mac-ukrainian", "x-mac-ukrainian", false, false, false, false, "MacUkraine"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10021), createCodePagePropertiesWithJavaName(10021, 874, "Thai (Mac)", "x-mac-thai", "x-mac-thai", "x-mac-thai", false, false, false, false, "MacThai"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10029), createCodePagePropertiesWithJavaName(10029, 1250, "Central European (Mac)", "x-mac-ce", "x-mac-ce", "x-mac-ce", false, false, false, false, "MacCentralEurope"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10079), createCodePagePropertiesWithJavaName(10079, 1252, "Icelandic (Mac)", "x-mac-icelandic", "x-mac-icelandic", "x-mac-icelandic", false, false, false, false, "MacIceland"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10081), createCodePagePropertiesWithJavaName(10081, 1254, "Turkish (Mac)", "x-mac-turkish", "x-mac-turkish", "x-mac-turkish", false, false, false, false, "MacTurkish"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(10082), createCodePagePropertiesWithJavaName(10082, 1250, "Croatian (Mac)", "x-mac-croatian", "x-mac-croatian", "x-mac-croatian", false, false, false, false, "MacCroatian"));
        // Separate name "x-windows-950" differs from WebName "x-Chinese-CNS"; the key
        // "x-chinese-cns" reaches it.
        codePagesInfo.Add(clr.compiler.Boxer.Box(20000), createCodePagePropertiesWithJavaName(20000, 950, "Chinese Traditional (CNS)", "x-Chinese-CNS", "x-Chinese-CNS", "x-Chinese-CNS", false, false, false, false, "x-windows-950"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20001), createCodePageProperties(20001, 950, "TCA Taiwan", "x-cp20001", "x-cp20001", "x-cp20001", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20002), createCodePageProperties(20002, 950, "Chinese Traditional (Eten)", "x-Chinese-Eten", "x-Chinese-Eten", "x-Chinese-Eten", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20003), createCodePageProperties(20003, 950, "IBM5550 Taiwan", "x-cp20003", "x-cp20003", "x-cp20003", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20004), createCodePageProperties(20004, 950, "TeleText Taiwan", "x-cp20004", "x-cp20004", "x-cp20004", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20005), createCodePageProperties(20005, 950, "Wang Taiwan", "x-cp20005", "x-cp20005", "x-cp20005", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20105), createCodePageProperties(20105, 1252, "Western European (IA5)", "x-IA5", "x-IA5", "x-IA5", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20106), createCodePageProperties(20106, 1252, "German (IA5)", "x-IA5-German", "x-IA5-German", "x-IA5-German", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20107), createCodePageProperties(20107, 1252, "Swedish (IA5)", "x-IA5-Swedish", "x-IA5-Swedish", "x-IA5-Swedish", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20108), createCodePageProperties(20108, 1252, "Norwegian (IA5)", "x-IA5-Norwegian", "x-IA5-Norwegian", "x-IA5-Norwegian", false, false, false, false));
        // Both browser flags false and both mail flags true; keys such as "ascii", "us", "cp367",
        // "iso646-us" and "ansi_x3.4-1968" all resolve here.
        codePagesInfo.Add(clr.compiler.Boxer.Box(20127), createCodePagePropertiesWithJavaName(20127, 1252, "US-ASCII", "us-ascii", "us-ascii", "us-ascii", false, false, true, true, "US-ASCII"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20261), createCodePageProperties(20261, 1252, "T.61", "x-cp20261", "x-cp20261", "x-cp20261", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20269), createCodePageProperties(20269, 1252, "ISO-6937", "x-cp20269", "x-cp20269", "x-cp20269", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20273), createCodePagePropertiesWithJavaName(20273, 1252, "IBM EBCDIC (Germany)", "IBM273", "IBM273", "IBM273", false, false, false, false, "Cp273"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20277), createCodePagePropertiesWithJavaName(20277, 1252, "IBM EBCDIC (Denmark-Norway)", "IBM277", "IBM277", "IBM277", false, false, false, false, "Cp277"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20278), createCodePagePropertiesWithJavaName(20278, 1252, "IBM EBCDIC (Finland-Sweden)", "IBM278", "IBM278", "IBM278", false, false, false, false, "Cp278"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20280), createCodePagePropertiesWithJavaName(20280, 1252, "IBM EBCDIC (Italy)", "IBM280", "IBM280", "IBM280", false, false, false, false, "Cp280"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20284), createCodePagePropertiesWithJavaName(20284, 1252, "IBM EBCDIC (Spain)", "IBM284", "IBM284", "IBM284", false, false, false, false, "Cp284"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20285), createCodePagePropertiesWithJavaName(20285, 1252, "IBM EBCDIC (UK)", "IBM285", "IBM285", "IBM285", false, false, false, false, "Cp285"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20290), createCodePageProperties(20290, 932, "IBM EBCDIC (Japanese katakana)", "IBM290", "IBM290", "IBM290", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20297), createCodePagePropertiesWithJavaName(20297, 1252, "IBM EBCDIC (France)", "IBM297", "IBM297", "IBM297", false, false, false, false, "Cp297"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20420), createCodePagePropertiesWithJavaName(20420, 1256, "IBM EBCDIC (Arabic)", "IBM420", "IBM420", "IBM420", false, false, false, false, "Cp420"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20423), createCodePageProperties(20423, 1253, "IBM EBCDIC (Greek)", "IBM423", "IBM423", "IBM423", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20424), createCodePagePropertiesWithJavaName(20424, 1255, "IBM EBCDIC (Hebrew)", "IBM424", "IBM424", "IBM424", false, false, false, false, "Cp424"));
        // Shares the separate name "Cp949" with 20949, so several records can share one such name.
        codePagesInfo.Add(clr.compiler.Boxer.Box(20833), createCodePagePropertiesWithJavaName(20833, 949, "IBM EBCDIC (Korean Extended)", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", false, false, false, false, "Cp949"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20838), createCodePagePropertiesWithJavaName(20838, 874, "IBM EBCDIC (Thai)", "IBM-Thai", "IBM-Thai", "IBM-Thai", false, false, false, false, "Cp874"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20866), createCodePagePropertiesWithJavaName(20866, 1251, "Cyrillic (KOI8-R)", "koi8-r", "koi8-r", "koi8-r", true, true, true, true, "KOI8-R"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20871), createCodePagePropertiesWithJavaName(20871, 1252, "IBM EBCDIC (Icelandic)", "IBM871", "IBM871", "IBM871", false, false, false, false, "Cp871"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20880), createCodePageProperties(20880, 1251, "IBM EBCDIC (Cyrillic Russian)", "IBM880", "IBM880", "IBM880", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20905), createCodePageProperties(20905, 1254, "IBM EBCDIC (Turkish)", "IBM905", "IBM905", "IBM905", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20924), createCodePageProperties(20924, 1252, "IBM Latin-1", "IBM00924", "IBM00924", "IBM00924", false, false, false, false));
        // Shares "EUC-JP" with 51932, and every Japanese EUC key ("euc-jp", "x-euc-jp", "x-euc")
        // maps to 51932, so this record is reached only through the int overload.
        codePagesInfo.Add(clr.compiler.Boxer.Box(20932), createCodePagePropertiesWithJavaName(20932, 932, "Japanese (JIS 0208-1990 and 0212-1990)", "EUC-JP", "EUC-JP", "EUC-JP", false, false, false, false, "EUC-JP"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(20936), createCodePageProperties(20936, 936, "Chinese Simplified (GB2312-80)", "x-cp20936", "x-cp20936", "x-cp20936", false, false, false, false));
        // Same separate name "Cp949" as 20833.
        codePagesInfo.Add(clr.compiler.Boxer.Box(20949), createCodePagePropertiesWithJavaName(20949, 949, "Korean Wansung", "x-cp20949", "x-cp20949", "x-cp20949", false, false, false, false, "Cp949"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(21025), createCodePagePropertiesWithJavaName(21025, 1251, "IBM EBCDIC (Cyrillic Serbian-Bulgarian)", "cp1025", "cp1025", "cp1025", false, false, false, false, "Cp1025"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(21027), createCodePageProperties(21027, 1252, "Ext Alpha Lowercase", "x-cp21027", "x-cp21027", "x-cp21027", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(21866), createCodePageProperties(21866, 1251, "Cyrillic (KOI8-U)", "koi8-u", "koi8-u", "koi8-u", true, true, true, true));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28591), createCodePagePropertiesWithJavaName(28591, 1252, "Western European (ISO)", "iso-8859-1", "iso-8859-1", "iso-8859-1", true, true, true, true, "ISO-8859-1"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28592), createCodePagePropertiesWithJavaName(28592, 1250, "Central European (ISO)", "iso-8859-2", "iso-8859-2", "iso-8859-2", true, true, true, true, "ISO-8859-2"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28593), createCodePagePropertiesWithJavaName(28593, 1254, "Latin 3 (ISO)", "iso-8859-3", "iso-8859-3", "iso-8859-3", false, false, true, true, "ISO-8859-3"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28594), createCodePagePropertiesWithJavaName(28594, 1257, "Baltic (ISO)", "iso-8859-4", "iso-8859-4", "iso-8859-4", true, true, true, true, "ISO-8859-4"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28595), createCodePagePropertiesWithJavaName(28595, 1251, "Cyrillic (ISO)", "iso-8859-5", "iso-8859-5", "iso-8859-5", true, true, true, true, "ISO-8859-5"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28596), createCodePagePropertiesWithJavaName(28596, 1256, "Arabic (ISO)", "iso-8859-6", "iso-8859-6", "iso-8859-6", true, true, true, true, "ISO-8859-6"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28597), createCodePagePropertiesWithJavaName(28597, 1253, "Greek (ISO)", "iso-8859-7", "iso-8859-7", "iso-8859-7", true, true, true, true, "ISO-8859-7"));
        // The keys "hebrew", "visual", "logical", "iso-8859-8" and "iso-8859-8 visual" all give
        // 28598; only "iso-8859-8-i" reaches 38598.
        codePagesInfo.Add(clr.compiler.Boxer.Box(28598), createCodePagePropertiesWithJavaName(28598, 1255, "Hebrew (ISO-Visual)", "iso-8859-8", "iso-8859-8", "iso-8859-8", true, true, false, false, "ISO-8859-8"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28599), createCodePagePropertiesWithJavaName(28599, 1254, "Turkish (ISO)", "iso-8859-9", "iso-8859-9", "iso-8859-9", true, true, true, true, "ISO-8859-9"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(28603), createCodePagePropertiesWithJavaName(28603, 1257, "Estonian (ISO)", "iso-8859-13", "iso-8859-13", "iso-8859-13", false, false, false, false, "ISO-8859-13"));
        // Only IsBrowserDisplay is false here; keys "latin9", "l9", "csisolatin9" and
        // "iso_8859-15" give 28605.
        codePagesInfo.Add(clr.compiler.Boxer.Box(28605), createCodePagePropertiesWithJavaName(28605, 1252, "Latin 9 (ISO)", "iso-8859-15", "iso-8859-15", "iso-8859-15", false, true, true, true, "ISO-8859-15"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(29001), createCodePageProperties(29001, 1252, "Europa", "x-Europa", "x-Europa", "x-Europa", false, false, false, false));
        // 38598 uses the Java name "ISO-8859-8", the same as 28598. It does not use "Cp862",
        // which belongs to DOS code page 862.
        codePagesInfo.Add(clr.compiler.Boxer.Box(38598), createCodePagePropertiesWithJavaName(38598, 1255, "Hebrew (ISO-Logical)", "iso-8859-8-i", "iso-8859-8-i", "iso-8859-8-i", true, true, true, true, "ISO-8859-8"));
        // WindowsCodePage equals CodePage (50000), and no separate name is given, so
        // javaEncodingName is "x-user-defined".
        codePagesInfo.Add(clr.compiler.Boxer.Box(50000), createCodePageProperties(50000, 50000, "User Defined", "x-user-defined", "x-user-defined", "x-user-defined", true, true, true, true));
        // The key "iso-2022-jp" resolves to this record, not to 50221 or 50222.
        codePagesInfo.Add(clr.compiler.Boxer.Box(50220), createCodePagePropertiesWithJavaName(50220, 932, "Japanese (JIS)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, true, true, "ISO-2022-JP"));
        // WebName "csISO2022JP" differs from its header and body names; the key "csiso2022jp"
        // resolves here, and the separate name "ISO-2022-JP" is shared with 50220.
        codePagesInfo.Add(clr.compiler.Boxer.Box(50221), createCodePagePropertiesWithJavaName(50221, 932, "Japanese (JIS-Allow 1 byte Kana)", "csISO2022JP", "iso-2022-jp", "iso-2022-jp", false, true, true, true, "ISO-2022-JP"));
        // Same WebName as 50220, but no key resolves to 50222, so name lookups never return this
        // record.
        codePagesInfo.Add(clr.compiler.Boxer.Box(50222), createCodePageProperties(50222, 932, "Japanese (JIS-Allow 1 byte Kana - SO/SI)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, false, false));
        // HeaderName "euc-kr" differs from WebName and BodyName "iso-2022-kr"; keys "iso-2022-kr",
        // "iso-2022-kr-7", "iso-2022-kr-7bit" and "csiso2022kr" give 50225.
        codePagesInfo.Add(clr.compiler.Boxer.Box(50225), createCodePagePropertiesWithJavaName(50225, 949, "Korean (ISO)", "iso-2022-kr", "euc-kr", "iso-2022-kr", false, false, true, false, "ISO-2022-KR"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50227), createCodePagePropertiesWithJavaName(50227, 936, "Chinese Simplified (ISO-2022)", "x-cp50227", "x-cp50227", "x-cp50227", false, false, false, false, "ISO2022_CN_GB"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50229), createCodePageProperties(50229, 950, "Chinese Traditional (ISO-2022)", "x-cp50229", "x-cp50229", "x-cp50229", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50930), createCodePagePropertiesWithJavaName(50930, 932, "IBM EBCDIC (Japanese and Japanese Katakana)", "cp930", "cp930", "cp930", false, false, false, false, "Cp930"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50931), createCodePageProperties(50931, 932, "IBM EBCDIC (Japanese and US-Canada)", "x-EBCDIC-JapaneseAndUSCanada", "x-EBCDIC-JapaneseAndUSCanada", "x-EBCDIC-JapaneseAndUSCanada", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50933), createCodePagePropertiesWithJavaName(50933, 949, "IBM EBCDIC (Korean and Korean Extended)", "cp933", "cp933", "cp933", false, false, false, false, "Cp933"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50935), createCodePagePropertiesWithJavaName(50935, 936, "IBM EBCDIC (Simplified Chinese)", "cp935", "cp935", "cp935", false, false, false, false, "Cp935"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50937), createCodePagePropertiesWithJavaName(50937, 950, "IBM EBCDIC (Traditional Chinese)", "cp937", "cp937", "cp937", false, false, false, false, "Cp937"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(50939), createCodePagePropertiesWithJavaName(50939, 932, "IBM EBCDIC (Japanese and Japanese-Latin)", "cp939", "cp939", "cp939", false, false, false, false, "Cp939"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(51932), createCodePagePropertiesWithJavaName(51932, 932, "Japanese (EUC)", "euc-jp", "euc-jp", "euc-jp", true, true, true, true, "EUC-JP"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(51936), createCodePagePropertiesWithJavaName(51936, 936, "Chinese Simplified (EUC)", "EUC-CN", "EUC-CN", "EUC-CN", false, false, false, false, "x-EUC-CN"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(51949), createCodePagePropertiesWithJavaName(51949, 949, "Korean (EUC)", "euc-kr", "euc-kr", "euc-kr", false, false, true, true, "EUC-KR"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(52936), createCodePageProperties(52936, 936, "Chinese Simplified (HZ)", "hz-gb-2312", "hz-gb-2312", "hz-gb-2312", true, true, true, true));
        // The key "gb18030" resolves here, while "gbk" and "gb2312" give 936.
        codePagesInfo.Add(clr.compiler.Boxer.Box(54936), createCodePagePropertiesWithJavaName(54936, 936, "Chinese Simplified (GB18030)", "GB18030", "GB18030", "GB18030", true, true, true, true, "GB18030"));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57002), createCodePageProperties(57002, 57002, "ISCII Devanagari", "x-iscii-de", "x-iscii-de", "x-iscii-de", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57003), createCodePageProperties(57003, 57003, "ISCII Bengali", "x-iscii-be", "x-iscii-be", "x-iscii-be", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57004), createCodePageProperties(57004, 57004, "ISCII Tamil", "x-iscii-ta", "x-iscii-ta", "x-iscii-ta", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57005), createCodePageProperties(57005, 57005, "ISCII Telugu", "x-iscii-te", "x-iscii-te", "x-iscii-te", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57006), createCodePageProperties(57006, 57006, "ISCII Assamese", "x-iscii-as", "x-iscii-as", "x-iscii-as", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57007), createCodePageProperties(57007, 57007, "ISCII Oriya", "x-iscii-or", "x-iscii-or", "x-iscii-or", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57008), createCodePageProperties(57008, 57008, "ISCII Kannada", "x-iscii-ka", "x-iscii-ka", "x-iscii-ka", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57009), createCodePageProperties(57009, 57009, "ISCII Malayalam", "x-iscii-ma", "x-iscii-ma", "x-iscii-ma", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57010), createCodePageProperties(57010, 57010, "ISCII Gujarati", "x-iscii-gu", "x-iscii-gu", "x-iscii-gu", false, false, false, false));
        codePagesInfo.Add(clr.compiler.Boxer.Box(57011), createCodePageProperties(57011, 57011, "ISCII Punjabi", "x-iscii-pa", "x-iscii-pa", "x-iscii-pa", false, false, false, false));
        // No separate name is given, so javaEncodingName is "utf-7"; keys "utf-7",
        // "csunicode11utf7" and the "unicode-…-utf-7" forms give 65000.
        codePagesInfo.Add(clr.compiler.Boxer.Box(65000), createCodePageProperties(65000, 1200, "Unicode (UTF-7)", "utf-7", "utf-7", "utf-7", false, false, true, true));
        // Keys "utf-8", "unicode-1-1-utf-8", "unicode-2-0-utf-8" and their "x-" forms all give
        // 65001.
        codePagesInfo.Add(clr.compiler.Boxer.Box(65001), createCodePagePropertiesWithJavaName(65001, 1200, "Unicode (UTF-8)", "utf-8", "utf-8", "utf-8", true, true, true, true, "UTF-8"));
    }

    // Keys must be lower case: lookups lowercase the requested name first.
    private static void InitEncodingNameToCode()
    {
        // 470 is only an initial capacity; the method adds 424 names. A value here need not have a
        // record in codePagesInfo.
        encodingNameToCode = createHashtable(470);
        encodingNameToCode.Add("437", clr.compiler.Boxer.Box(437));
        encodingNameToCode.Add("ansi_x3.4-1968", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("ansi_x3.4-1986", clr.compiler.Boxer.Box(20127));
        // None of the three "_autodetect" numbers (50932, 50001, 50949) has a record, so these
        // names give a number from getCodePageByName but null from getCodePageProperties.
        encodingNameToCode.Add("_autodetect", clr.compiler.Boxer.Box(50932));
        encodingNameToCode.Add("_autodetect_all", clr.compiler.Boxer.Box(50001));
        encodingNameToCode.Add("_autodetect_kr", clr.compiler.Boxer.Box(50949));
        encodingNameToCode.Add("arabic", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("ascii", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("asmo-708", clr.compiler.Boxer.Box(708));
        encodingNameToCode.Add("big5", clr.compiler.Boxer.Box(950));
        // Resolves to the same record as "big5".
        encodingNameToCode.Add("big5-hkscs", clr.compiler.Boxer.Box(950));
        encodingNameToCode.Add("ccsid00858", clr.compiler.Boxer.Box(858));
        encodingNameToCode.Add("ccsid00924", clr.compiler.Boxer.Box(20924));
        encodingNameToCode.Add("ccsid01140", clr.compiler.Boxer.Box(1140));
        encodingNameToCode.Add("ccsid01141", clr.compiler.Boxer.Box(1141));
        encodingNameToCode.Add("ccsid01142", clr.compiler.Boxer.Box(1142));
        encodingNameToCode.Add("ccsid01143", clr.compiler.Boxer.Box(1143));
        encodingNameToCode.Add("ccsid01144", clr.compiler.Boxer.Box(1144));
        encodingNameToCode.Add("ccsid01145", clr.compiler.Boxer.Box(1145));
        encodingNameToCode.Add("ccsid01146", clr.compiler.Boxer.Box(1146));
        encodingNameToCode.Add("ccsid01147", clr.compiler.Boxer.Box(1147));
        encodingNameToCode.Add("ccsid01148", clr.compiler.Boxer.Box(1148));
        encodingNameToCode.Add("ccsid01149", clr.compiler.Boxer.Box(1149));
        encodingNameToCode.Add("chinese", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("cn-big5", clr.compiler.Boxer.Box(950));
        encodingNameToCode.Add("cn-gb", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("cp0858", clr.compiler.Boxer.Box(858));
        encodingNameToCode.Add("cp0924", clr.compiler.Boxer.Box(20924));
        encodingNameToCode.Add("cp1047", clr.compiler.Boxer.Box(1047));
        encodingNameToCode.Add("cp1140", clr.compiler.Boxer.Box(1140));
        encodingNameToCode.Add("cp1141", clr.compiler.Boxer.Box(1141));
        encodingNameToCode.Add("cp1142", clr.compiler.Boxer.Box(1142));
        encodingNameToCode.Add("cp1143", clr.compiler.Boxer.Box(1143));
        encodingNameToCode.Add("cp1144", clr.compiler.Boxer.Box(1144));
        encodingNameToCode.Add("cp1145", clr.compiler.Boxer.Box(1145));
        encodingNameToCode.Add("cp1146", clr.compiler.Boxer.Box(1146));
        encodingNameToCode.Add("cp1147", clr.compiler.Boxer.Box(1147));
        encodingNameToCode.Add("cp1148", clr.compiler.Boxer.Box(1148));
        encodingNameToCode.Add("cp1149", clr.compiler.Boxer.Box(1149));
        encodingNameToCode.Add("cp037", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("cp1025", clr.compiler.Boxer.Box(21025));
        encodingNameToCode.Add("cp1026", clr.compiler.Boxer.Box(1026));
        encodingNameToCode.Add("cp273", clr.compiler.Boxer.Box(20273));
        encodingNameToCode.Add("cp278", clr.compiler.Boxer.Box(20278));
        encodingNameToCode.Add("cp280", clr.compiler.Boxer.Box(20280));
        encodingNameToCode.Add("cp284", clr.compiler.Boxer.Box(20284));
        encodingNameToCode.Add("cp285", clr.compiler.Boxer.Box(20285));
        encodingNameToCode.Add("cp290", clr.compiler.Boxer.Box(20290));
        encodingNameToCode.Add("cp297", clr.compiler.Boxer.Box(20297));
        encodingNameToCode.Add("cp367", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("cp420", clr.compiler.Boxer.Box(20420));
        encodingNameToCode.Add("cp423", clr.compiler.Boxer.Box(20423));
        encodingNameToCode.Add("cp424", clr.compiler.Boxer.Box(20424));
        encodingNameToCode.Add("cp437", clr.compiler.Boxer.Box(437));
        encodingNameToCode.Add("cp500", clr.compiler.Boxer.Box(500));
        encodingNameToCode.Add("cp50227", clr.compiler.Boxer.Box(50227));
        encodingNameToCode.Add("cp50229", clr.compiler.Boxer.Box(50229));
        encodingNameToCode.Add("cp819", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("cp850", clr.compiler.Boxer.Box(850));
        encodingNameToCode.Add("cp852", clr.compiler.Boxer.Box(852));
        encodingNameToCode.Add("cp855", clr.compiler.Boxer.Box(855));
        encodingNameToCode.Add("cp857", clr.compiler.Boxer.Box(857));
        encodingNameToCode.Add("cp858", clr.compiler.Boxer.Box(858));
        encodingNameToCode.Add("cp860", clr.compiler.Boxer.Box(860));
        encodingNameToCode.Add("cp861", clr.compiler.Boxer.Box(861));
        encodingNameToCode.Add("cp862", clr.compiler.Boxer.Box(862));
        encodingNameToCode.Add("cp863", clr.compiler.Boxer.Box(863));
        encodingNameToCode.Add("cp864", clr.compiler.Boxer.Box(864));
        encodingNameToCode.Add("cp865", clr.compiler.Boxer.Box(865));
        encodingNameToCode.Add("cp866", clr.compiler.Boxer.Box(866));
        encodingNameToCode.Add("cp869", clr.compiler.Boxer.Box(869));
        encodingNameToCode.Add("cp870", clr.compiler.Boxer.Box(870));
        encodingNameToCode.Add("cp871", clr.compiler.Boxer.Box(20871));
        encodingNameToCode.Add("cp875", clr.compiler.Boxer.Box(875));
        encodingNameToCode.Add("cp880", clr.compiler.Boxer.Box(20880));
        encodingNameToCode.Add("cp905", clr.compiler.Boxer.Box(20905));
        encodingNameToCode.Add("cp930", clr.compiler.Boxer.Box(50930));
        encodingNameToCode.Add("cp933", clr.compiler.Boxer.Box(50933));
        encodingNameToCode.Add("cp935", clr.compiler.Boxer.Box(50935));
        encodingNameToCode.Add("cp937", clr.compiler.Boxer.Box(50937));
        encodingNameToCode.Add("cp939", clr.compiler.Boxer.Box(50939));
        encodingNameToCode.Add("csascii", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("csbig5", clr.compiler.Boxer.Box(950));
        // Resolves to 51949, the same as "euc-kr".
        encodingNameToCode.Add("cseuckr", clr.compiler.Boxer.Box(51949));
        encodingNameToCode.Add("cseucpkdfmtjapanese", clr.compiler.Boxer.Box(51932));
        encodingNameToCode.Add("csgb2312", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("csgb231280", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("csibm037", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("csibm1026", clr.compiler.Boxer.Box(1026));
        encodingNameToCode.Add("csibm273", clr.compiler.Boxer.Box(20273));
        encodingNameToCode.Add("csibm277", clr.compiler.Boxer.Box(20277));
        encodingNameToCode.Add("csibm278", clr.compiler.Boxer.Box(20278));
        encodingNameToCode.Add("csibm280", clr.compiler.Boxer.Box(20280));
        encodingNameToCode.Add("csibm284", clr.compiler.Boxer.Box(20284));
        encodingNameToCode.Add("csibm285", clr.compiler.Boxer.Box(20285));
        encodingNameToCode.Add("csibm290", clr.compiler.Boxer.Box(20290));
        encodingNameToCode.Add("csibm297", clr.compiler.Boxer.Box(20297));
        encodingNameToCode.Add("csibm420", clr.compiler.Boxer.Box(20420));
        encodingNameToCode.Add("csibm423", clr.compiler.Boxer.Box(20423));
        encodingNameToCode.Add("csibm424", clr.compiler.Boxer.Box(20424));
        encodingNameToCode.Add("csibm500", clr.compiler.Boxer.Box(500));
        encodingNameToCode.Add("csibm870", clr.compiler.Boxer.Box(870));
        encodingNameToCode.Add("csibm871", clr.compiler.Boxer.Box(20871));
        encodingNameToCode.Add("csibm880", clr.compiler.Boxer.Box(20880));
        encodingNameToCode.Add("csibm905", clr.compiler.Boxer.Box(20905));
        encodingNameToCode.Add("csibmthai", clr.compiler.Boxer.Box(20838));
        // Resolves to 50221, while "iso-2022-jp" resolves to 50220.
        encodingNameToCode.Add("csiso2022jp", clr.compiler.Boxer.Box(50221));
        encodingNameToCode.Add("csiso2022kr", clr.compiler.Boxer.Box(50225));
        encodingNameToCode.Add("csiso58gb231280", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("csisolatin1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("csisolatin2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("csisolatin3", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("csisolatin4", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("csisolatin5", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("csisolatin9", clr.compiler.Boxer.Box(28605));
        encodingNameToCode.Add("csisolatinarabic", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("csisolatincyrillic", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("csisolatingreek", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("csisolatinhebrew", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("cskoi8r", clr.compiler.Boxer.Box(20866));
        encodingNameToCode.Add("csksc56011987", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("cspc8codepage437", clr.compiler.Boxer.Box(437));
        encodingNameToCode.Add("csshiftjis", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("csunicode11utf7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("cswindows31j", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("cyrillic", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("din_66003", clr.compiler.Boxer.Box(20106));
        encodingNameToCode.Add("dos-720", clr.compiler.Boxer.Box(720));
        encodingNameToCode.Add("dos-862", clr.compiler.Boxer.Box(862));
        encodingNameToCode.Add("dos-874", clr.compiler.Boxer.Box(874));
        encodingNameToCode.Add("ebcdic-cp-ar1", clr.compiler.Boxer.Box(20420));
        encodingNameToCode.Add("ebcdic-cp-be", clr.compiler.Boxer.Box(500));
        encodingNameToCode.Add("ebcdic-cp-ca", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("ebcdic-cp-ch", clr.compiler.Boxer.Box(500));
        encodingNameToCode.Add("ebcdic-cp-dk", clr.compiler.Boxer.Box(20277));
        encodingNameToCode.Add("ebcdic-cp-es", clr.compiler.Boxer.Box(20284));
        encodingNameToCode.Add("ebcdic-cp-fi", clr.compiler.Boxer.Box(20278));
        encodingNameToCode.Add("ebcdic-cp-fr", clr.compiler.Boxer.Box(20297));
        encodingNameToCode.Add("ebcdic-cp-gb", clr.compiler.Boxer.Box(20285));
        encodingNameToCode.Add("ebcdic-cp-gr", clr.compiler.Boxer.Box(20423));
        encodingNameToCode.Add("ebcdic-cp-he", clr.compiler.Boxer.Box(20424));
        encodingNameToCode.Add("ebcdic-cp-is", clr.compiler.Boxer.Box(20871));
        encodingNameToCode.Add("ebcdic-cp-it", clr.compiler.Boxer.Box(20280));
        encodingNameToCode.Add("ebcdic-cp-nl", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("ebcdic-cp-no", clr.compiler.Boxer.Box(20277));
        encodingNameToCode.Add("ebcdic-cp-roece", clr.compiler.Boxer.Box(870));
        encodingNameToCode.Add("ebcdic-cp-se", clr.compiler.Boxer.Box(20278));
        encodingNameToCode.Add("ebcdic-cp-tr", clr.compiler.Boxer.Box(20905));
        encodingNameToCode.Add("ebcdic-cp-us", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("ebcdic-cp-wt", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("ebcdic-cp-yu", clr.compiler.Boxer.Box(870));
        encodingNameToCode.Add("ebcdic-cyrillic", clr.compiler.Boxer.Box(20880));
        encodingNameToCode.Add("ebcdic-de-273+euro", clr.compiler.Boxer.Box(1141));
        encodingNameToCode.Add("ebcdic-dk-277+euro", clr.compiler.Boxer.Box(1142));
        encodingNameToCode.Add("ebcdic-es-284+euro", clr.compiler.Boxer.Box(1145));
        encodingNameToCode.Add("ebcdic-fi-278+euro", clr.compiler.Boxer.Box(1143));
        encodingNameToCode.Add("ebcdic-fr-297+euro", clr.compiler.Boxer.Box(1147));
        encodingNameToCode.Add("ebcdic-gb-285+euro", clr.compiler.Boxer.Box(1146));
        encodingNameToCode.Add("ebcdic-international-500+euro", clr.compiler.Boxer.Box(1148));
        encodingNameToCode.Add("ebcdic-is-871+euro", clr.compiler.Boxer.Box(1149));
        encodingNameToCode.Add("ebcdic-it-280+euro", clr.compiler.Boxer.Box(1144));
        encodingNameToCode.Add("ebcdic-jp-kana", clr.compiler.Boxer.Box(20290));
        encodingNameToCode.Add("ebcdic-latin9--euro", clr.compiler.Boxer.Box(20924));
        encodingNameToCode.Add("ebcdic-no-277+euro", clr.compiler.Boxer.Box(1142));
        encodingNameToCode.Add("ebcdic-se-278+euro", clr.compiler.Boxer.Box(1143));
        encodingNameToCode.Add("ebcdic-us-37+euro", clr.compiler.Boxer.Box(1140));
        encodingNameToCode.Add("ecma-114", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("ecma-118", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("elot_928", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("euc-cn", clr.compiler.Boxer.Box(51936));
        encodingNameToCode.Add("euc-jp", clr.compiler.Boxer.Box(51932));
        // Goes to 51949 even though the 949 record carries the separate name "EUC-KR".
        encodingNameToCode.Add("euc-kr", clr.compiler.Boxer.Box(51949));
        encodingNameToCode.Add("extended_unix_code_packed_format_for_japanese", clr.compiler.Boxer.Box(51932));
        encodingNameToCode.Add("gb18030", clr.compiler.Boxer.Box(54936));
        encodingNameToCode.Add("gb2312", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("gb2312-80", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("gb231280", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("gbk", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("gb_2312-80", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("german", clr.compiler.Boxer.Box(20106));
        encodingNameToCode.Add("greek", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("greek8", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("hebrew", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("hz-gb-2312", clr.compiler.Boxer.Box(52936));
        encodingNameToCode.Add("ibm-thai", clr.compiler.Boxer.Box(20838));
        encodingNameToCode.Add("ibm00858", clr.compiler.Boxer.Box(858));
        encodingNameToCode.Add("ibm00924", clr.compiler.Boxer.Box(20924));
        encodingNameToCode.Add("ibm01047", clr.compiler.Boxer.Box(1047));
        encodingNameToCode.Add("ibm01140", clr.compiler.Boxer.Box(1140));
        encodingNameToCode.Add("ibm01141", clr.compiler.Boxer.Box(1141));
        encodingNameToCode.Add("ibm01142", clr.compiler.Boxer.Box(1142));
        encodingNameToCode.Add("ibm01143", clr.compiler.Boxer.Box(1143));
        encodingNameToCode.Add("ibm01144", clr.compiler.Boxer.Box(1144));
        encodingNameToCode.Add("ibm01145", clr.compiler.Boxer.Box(1145));
        encodingNameToCode.Add("ibm01146", clr.compiler.Boxer.Box(1146));
        encodingNameToCode.Add("ibm01147", clr.compiler.Boxer.Box(1147));
        encodingNameToCode.Add("ibm01148", clr.compiler.Boxer.Box(1148));
        encodingNameToCode.Add("ibm01149", clr.compiler.Boxer.Box(1149));
        encodingNameToCode.Add("ibm037", clr.compiler.Boxer.Box(37));
        encodingNameToCode.Add("ibm1026", clr.compiler.Boxer.Box(1026));
        encodingNameToCode.Add("ibm273", clr.compiler.Boxer.Box(20273));
        encodingNameToCode.Add("ibm277", clr.compiler.Boxer.Box(20277));
        encodingNameToCode.Add("ibm278", clr.compiler.Boxer.Box(20278));
        encodingNameToCode.Add("ibm280", clr.compiler.Boxer.Box(20280));
        encodingNameToCode.Add("ibm284", clr.compiler.Boxer.Box(20284));
        encodingNameToCode.Add("ibm285", clr.compiler.Boxer.Box(20285));
        encodingNameToCode.Add("ibm290", clr.compiler.Boxer.Box(20290));
        encodingNameToCode.Add("ibm297", clr.compiler.Boxer.Box(20297));
        encodingNameToCode.Add("ibm367", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("ibm420", clr.compiler.Boxer.Box(20420));
        encodingNameToCode.Add("ibm423", clr.compiler.Boxer.Box(20423));
        encodingNameToCode.Add("ibm424", clr.compiler.Boxer.Box(20424));
        encodingNameToCode.Add("ibm437", clr.compiler.Boxer.Box(437));
        encodingNameToCode.Add("ibm500", clr.compiler.Boxer.Box(500));
        encodingNameToCode.Add("ibm737", clr.compiler.Boxer.Box(737));
        encodingNameToCode.Add("ibm775", clr.compiler.Boxer.Box(775));
        encodingNameToCode.Add("ibm819", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("ibm850", clr.compiler.Boxer.Box(850));
        encodingNameToCode.Add("ibm852", clr.compiler.Boxer.Box(852));
        encodingNameToCode.Add("ibm855", clr.compiler.Boxer.Box(855));
        encodingNameToCode.Add("ibm857", clr.compiler.Boxer.Box(857));
        encodingNameToCode.Add("ibm860", clr.compiler.Boxer.Box(860));
        encodingNameToCode.Add("ibm861", clr.compiler.Boxer.Box(861));
        encodingNameToCode.Add("ibm862", clr.compiler.Boxer.Box(862));
        encodingNameToCode.Add("ibm863", clr.compiler.Boxer.Box(863));
        encodingNameToCode.Add("ibm864", clr.compiler.Boxer.Box(864));
        encodingNameToCode.Add("ibm865", clr.compiler.Boxer.Box(865));
        encodingNameToCode.Add("ibm866", clr.compiler.Boxer.Box(866));
        encodingNameToCode.Add("ibm869", clr.compiler.Boxer.Box(869));
        encodingNameToCode.Add("ibm870", clr.compiler.Boxer.Box(870));
        encodingNameToCode.Add("ibm871", clr.compiler.Boxer.Box(20871));
        encodingNameToCode.Add("ibm880", clr.compiler.Boxer.Box(20880));
        encodingNameToCode.Add("ibm905", clr.compiler.Boxer.Box(20905));
        encodingNameToCode.Add("irv", clr.compiler.Boxer.Box(20105));
        encodingNameToCode.Add("iso-10646-ucs-2", clr.compiler.Boxer.Box(1200));
        // The only key for the ISO-2022 Japanese family that gives 50220.
        encodingNameToCode.Add("iso-2022-jp", clr.compiler.Boxer.Box(50220));
        encodingNameToCode.Add("iso-2022-jpeuc", clr.compiler.Boxer.Box(51932));
        encodingNameToCode.Add("iso-2022-kr", clr.compiler.Boxer.Box(50225));
        encodingNameToCode.Add("iso-2022-kr-7", clr.compiler.Boxer.Box(50225));
        encodingNameToCode.Add("iso-2022-kr-7bit", clr.compiler.Boxer.Box(50225));
        // The 8-bit forms go to 51949, while "iso-2022-kr-7" and "iso-2022-kr-7bit" go to 50225.
        encodingNameToCode.Add("iso-2022-kr-8", clr.compiler.Boxer.Box(51949));
        encodingNameToCode.Add("iso-2022-kr-8bit", clr.compiler.Boxer.Box(51949));
        encodingNameToCode.Add("iso-8859-1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("iso-8859-11", clr.compiler.Boxer.Box(874));
        encodingNameToCode.Add("iso-8859-13", clr.compiler.Boxer.Box(28603));
        encodingNameToCode.Add("iso-8859-15", clr.compiler.Boxer.Box(28605));
        encodingNameToCode.Add("iso-8859-2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("iso-8859-3", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("iso-8859-4", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("iso-8859-5", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("iso-8859-6", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("iso-8859-7", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("iso-8859-8", clr.compiler.Boxer.Box(28598));
        // The key contains a space, so a caller's name must contain the same space to match.
        encodingNameToCode.Add("iso-8859-8 visual", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("iso-8859-8-i", clr.compiler.Boxer.Box(38598));
        encodingNameToCode.Add("iso-8859-9", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("iso-ir-100", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("iso-ir-101", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("iso-ir-109", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("iso-ir-110", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("iso-ir-126", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("iso-ir-127", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("iso-ir-138", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("iso-ir-144", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("iso-ir-148", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("iso-ir-149", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("iso-ir-58", clr.compiler.Boxer.Box(936));
        encodingNameToCode.Add("iso-ir-6", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("iso646-us", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("iso8859-1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("iso8859-2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("iso_646.irv:1991", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("iso_8859-1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("iso_8859-15", clr.compiler.Boxer.Box(28605));
        encodingNameToCode.Add("iso_8859-1:1987", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("iso_8859-2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("iso_8859-2:1987", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("iso_8859-3", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("iso_8859-3:1988", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("iso_8859-4", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("iso_8859-4:1988", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("iso_8859-5", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("iso_8859-5:1988", clr.compiler.Boxer.Box(28595));
        encodingNameToCode.Add("iso_8859-6", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("iso_8859-6:1987", clr.compiler.Boxer.Box(28596));
        encodingNameToCode.Add("iso_8859-7", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("iso_8859-7:1987", clr.compiler.Boxer.Box(28597));
        encodingNameToCode.Add("iso_8859-8", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("iso_8859-8:1988", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("iso_8859-9", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("iso_8859-9:1989", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("johab", clr.compiler.Boxer.Box(1361));
        encodingNameToCode.Add("koi", clr.compiler.Boxer.Box(20866));
        encodingNameToCode.Add("koi8", clr.compiler.Boxer.Box(20866));
        encodingNameToCode.Add("koi8-r", clr.compiler.Boxer.Box(20866));
        // Resolves to 21866, the KOI8-U record, not to 20866.
        encodingNameToCode.Add("koi8-ru", clr.compiler.Boxer.Box(21866));
        encodingNameToCode.Add("koi8-u", clr.compiler.Boxer.Box(21866));
        encodingNameToCode.Add("koi8r", clr.compiler.Boxer.Box(20866));
        encodingNameToCode.Add("korean", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks-c-5601", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks-c5601", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ksc5601", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ksc_5601", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks_c_5601", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks_c_5601-1987", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks_c_5601-1989", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("ks_c_5601_1987", clr.compiler.Boxer.Box(949));
        encodingNameToCode.Add("l1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("l2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("l3", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("l4", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("l5", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("l9", clr.compiler.Boxer.Box(28605));
        encodingNameToCode.Add("latin1", clr.compiler.Boxer.Box(28591));
        encodingNameToCode.Add("latin2", clr.compiler.Boxer.Box(28592));
        encodingNameToCode.Add("latin3", clr.compiler.Boxer.Box(28593));
        encodingNameToCode.Add("latin4", clr.compiler.Boxer.Box(28594));
        encodingNameToCode.Add("latin5", clr.compiler.Boxer.Box(28599));
        encodingNameToCode.Add("latin9", clr.compiler.Boxer.Box(28605));
        // Resolves to 28598 (Hebrew ISO-Visual), not to 38598.
        encodingNameToCode.Add("logical", clr.compiler.Boxer.Box(28598));
        encodingNameToCode.Add("macintosh", clr.compiler.Boxer.Box(10000));
        encodingNameToCode.Add("ms_kanji", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("norwegian", clr.compiler.Boxer.Box(20108));
        encodingNameToCode.Add("ns_4551-1", clr.compiler.Boxer.Box(20108));
        encodingNameToCode.Add("pc-multilingual-850+euro", clr.compiler.Boxer.Box(858));
        encodingNameToCode.Add("sen_850200_b", clr.compiler.Boxer.Box(20107));
        encodingNameToCode.Add("shift-jis", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("shift_jis", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("sjis", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("swedish", clr.compiler.Boxer.Box(20107));
        encodingNameToCode.Add("tis-620", clr.compiler.Boxer.Box(874));
        encodingNameToCode.Add("ucs-2", clr.compiler.Boxer.Box(1200));
        encodingNameToCode.Add("unicode", clr.compiler.Boxer.Box(1200));
        encodingNameToCode.Add("unicode-1-1-utf-7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("unicode-1-1-utf-8", clr.compiler.Boxer.Box(65001));
        encodingNameToCode.Add("unicode-2-0-utf-7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("unicode-2-0-utf-8", clr.compiler.Boxer.Box(65001));
        // Lower-case form of 1201's WebName, which is what makes that WebName look up correctly.
        encodingNameToCode.Add("unicodefffe", clr.compiler.Boxer.Box(1201));
        encodingNameToCode.Add("us", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("us-ascii", clr.compiler.Boxer.Box(20127));
        encodingNameToCode.Add("utf-16", clr.compiler.Boxer.Box(1200));
        // "utf-16be" gives 1201, while "utf-16" and "utf-16le" both give 1200.
        encodingNameToCode.Add("utf-16be", clr.compiler.Boxer.Box(1201));
        encodingNameToCode.Add("utf-16le", clr.compiler.Boxer.Box(1200));
        encodingNameToCode.Add("utf-7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("utf-8", clr.compiler.Boxer.Box(65001));
        encodingNameToCode.Add("visual", clr.compiler.Boxer.Box(28598));
        // The keys cp1250 to cp1258 are the separate names of records 1250 to 1258 as stored, so
        // looking up one of those records' javaEncodingName returns its own number.
        encodingNameToCode.Add("cp1250", clr.compiler.Boxer.Box(1250));
        encodingNameToCode.Add("cp1251", clr.compiler.Boxer.Box(1251));
        encodingNameToCode.Add("cp1252", clr.compiler.Boxer.Box(1252));
        encodingNameToCode.Add("cp1253", clr.compiler.Boxer.Box(1253));
        encodingNameToCode.Add("cp1254", clr.compiler.Boxer.Box(1254));
        encodingNameToCode.Add("cp1255", clr.compiler.Boxer.Box(1255));
        encodingNameToCode.Add("cp1256", clr.compiler.Boxer.Box(1256));
        encodingNameToCode.Add("cp1257", clr.compiler.Boxer.Box(1257));
        encodingNameToCode.Add("cp1258", clr.compiler.Boxer.Box(1258));
        encodingNameToCode.Add("windows-1250", clr.compiler.Boxer.Box(1250));
        encodingNameToCode.Add("windows-1251", clr.compiler.Boxer.Box(1251));
        encodingNameToCode.Add("windows-1252", clr.compiler.Boxer.Box(1252));
        encodingNameToCode.Add("windows-1253", clr.compiler.Boxer.Box(1253));
        encodingNameToCode.Add("windows-1254", clr.compiler.Boxer.Box(1254));
        encodingNameToCode.Add("windows-1255", clr.compiler.Boxer.Box(1255));
        encodingNameToCode.Add("windows-1256", clr.compiler.Boxer.Box(1256));
        encodingNameToCode.Add("windows-1257", clr.compiler.Boxer.Box(1257));
        encodingNameToCode.Add("windows-1258", clr.compiler.Boxer.Box(1258));
        encodingNameToCode.Add("windows-874", clr.compiler.Boxer.Box(874));
        encodingNameToCode.Add("x-ansi", clr.compiler.Boxer.Box(1252));
        encodingNameToCode.Add("x-chinese-cns", clr.compiler.Boxer.Box(20000));
        encodingNameToCode.Add("x-chinese-eten", clr.compiler.Boxer.Box(20002));
        encodingNameToCode.Add("x-cp1250", clr.compiler.Boxer.Box(1250));
        encodingNameToCode.Add("x-cp1251", clr.compiler.Boxer.Box(1251));
        encodingNameToCode.Add("x-cp20001", clr.compiler.Boxer.Box(20001));
        encodingNameToCode.Add("x-cp20003", clr.compiler.Boxer.Box(20003));
        encodingNameToCode.Add("x-cp20004", clr.compiler.Boxer.Box(20004));
        encodingNameToCode.Add("x-cp20005", clr.compiler.Boxer.Box(20005));
        encodingNameToCode.Add("x-cp20261", clr.compiler.Boxer.Box(20261));
        encodingNameToCode.Add("x-cp20269", clr.compiler.Boxer.Box(20269));
        encodingNameToCode.Add("x-cp20936", clr.compiler.Boxer.Box(20936));
        encodingNameToCode.Add("x-cp20949", clr.compiler.Boxer.Box(20949));
        encodingNameToCode.Add("x-cp21027", clr.compiler.Boxer.Box(21027));
        encodingNameToCode.Add("x-cp50227", clr.compiler.Boxer.Box(50227));
        encodingNameToCode.Add("x-cp50229", clr.compiler.Boxer.Box(50229));
        encodingNameToCode.Add("x-ebcdic-japaneseanduscanada", clr.compiler.Boxer.Box(50931));
        encodingNameToCode.Add("x-ebcdic-koreanextended", clr.compiler.Boxer.Box(20833));
        encodingNameToCode.Add("x-euc", clr.compiler.Boxer.Box(51932));
        encodingNameToCode.Add("x-euc-cn", clr.compiler.Boxer.Box(51936));
        encodingNameToCode.Add("x-euc-jp", clr.compiler.Boxer.Box(51932));
        encodingNameToCode.Add("x-europa", clr.compiler.Boxer.Box(29001));
        encodingNameToCode.Add("x-ia5", clr.compiler.Boxer.Box(20105));
        encodingNameToCode.Add("x-ia5-german", clr.compiler.Boxer.Box(20106));
        encodingNameToCode.Add("x-ia5-norwegian", clr.compiler.Boxer.Box(20108));
        encodingNameToCode.Add("x-ia5-swedish", clr.compiler.Boxer.Box(20107));
        encodingNameToCode.Add("x-iscii-as", clr.compiler.Boxer.Box(57006));
        encodingNameToCode.Add("x-iscii-be", clr.compiler.Boxer.Box(57003));
        encodingNameToCode.Add("x-iscii-de", clr.compiler.Boxer.Box(57002));
        encodingNameToCode.Add("x-iscii-gu", clr.compiler.Boxer.Box(57010));
        encodingNameToCode.Add("x-iscii-ka", clr.compiler.Boxer.Box(57008));
        encodingNameToCode.Add("x-iscii-ma", clr.compiler.Boxer.Box(57009));
        encodingNameToCode.Add("x-iscii-or", clr.compiler.Boxer.Box(57007));
        encodingNameToCode.Add("x-iscii-pa", clr.compiler.Boxer.Box(57011));
        encodingNameToCode.Add("x-iscii-ta", clr.compiler.Boxer.Box(57004));
        encodingNameToCode.Add("x-iscii-te", clr.compiler.Boxer.Box(57005));
        encodingNameToCode.Add("x-mac-arabic", clr.compiler.Boxer.Box(10004));
        encodingNameToCode.Add("x-mac-ce", clr.compiler.Boxer.Box(10029));
        encodingNameToCode.Add("x-mac-chinesesimp", clr.compiler.Boxer.Box(10008));
        encodingNameToCode.Add("x-mac-chinesetrad", clr.compiler.Boxer.Box(10002));
        encodingNameToCode.Add("x-mac-croatian", clr.compiler.Boxer.Box(10082));
        encodingNameToCode.Add("x-mac-cyrillic", clr.compiler.Boxer.Box(10007));
        encodingNameToCode.Add("x-mac-greek", clr.compiler.Boxer.Box(10006));
        encodingNameToCode.Add("x-mac-hebrew", clr.compiler.Boxer.Box(10005));
        encodingNameToCode.Add("x-mac-icelandic", clr.compiler.Boxer.Box(10079));
        encodingNameToCode.Add("x-mac-japanese", clr.compiler.Boxer.Box(10001));
        encodingNameToCode.Add("x-mac-korean", clr.compiler.Boxer.Box(10003));
        encodingNameToCode.Add("x-mac-romanian", clr.compiler.Boxer.Box(10010));
        encodingNameToCode.Add("x-mac-thai", clr.compiler.Boxer.Box(10021));
        encodingNameToCode.Add("x-mac-turkish", clr.compiler.Boxer.Box(10081));
        encodingNameToCode.Add("x-mac-ukrainian", clr.compiler.Boxer.Box(10017));
        encodingNameToCode.Add("x-ms-cp932", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("x-sjis", clr.compiler.Boxer.Box(932));
        encodingNameToCode.Add("x-unicode-1-1-utf-7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("x-unicode-1-1-utf-8", clr.compiler.Boxer.Box(65001));
        encodingNameToCode.Add("x-unicode-2-0-utf-7", clr.compiler.Boxer.Box(65000));
        encodingNameToCode.Add("x-unicode-2-0-utf-8", clr.compiler.Boxer.Box(65001));
        encodingNameToCode.Add("x-user-defined", clr.compiler.Boxer.Box(50000));
        // Last of the Big5 aliases; with "big5", "big5-hkscs", "cn-big5" and "csbig5" it resolves
        // to 950.
        encodingNameToCode.Add("x-x-big5", clr.compiler.Boxer.Box(950));
    }

    /**
     * Describes EncodingsInfo to the reflection layer in the same pattern as
     * CodePagePropertiesAttrib, covering the static methods, the two tables and the two
     * initializers.
     */
    public static class EncodingsInfoAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when this nested class initializes and returned by the outer _GetType.
         */
        public static final EncodingsInfoAttrib _INSTANCE = createEncodingsInfoAttrib();

        /**
         * Registers the three public lookups and the two private initializers; the factory methods
         * and createHashtable are not listed.
         */
        public void createMethodData()
        {
            // The two getCodePageProperties overloads are told apart only by the parameter type in
            // slot 1, System.String here.
            addMethodData("getCodePageProperties", null,  0 | 2 | 4 | 16 | 128, 0, null, null, new system.Reflection.ParameterInfo[] {clr.compiler.TypeInfo.createParameterInfo(null, "System.Text.EncodingsInfo+CodePageProperties", 0,  0), clr.compiler.TypeInfo.createParameterInfo("cpName", "System.String", 1,  0)});
            // Same return description as the line above, with an System.Int32 parameter named cp.
            addMethodData("getCodePageProperties", null,  0 | 2 | 4 | 16 | 128, 0, null, null, new system.Reflection.ParameterInfo[] {clr.compiler.TypeInfo.createParameterInfo(null, "System.Text.EncodingsInfo+CodePageProperties", 0,  0), clr.compiler.TypeInfo.createParameterInfo("cp", "System.Int32", 1,  0)});
            // Returns System.Int32, matching the -1 or code-page result of getCodePageByName.
            addMethodData("getCodePageByName", null,  0 | 2 | 4 | 16 | 128, 0, null, null, new system.Reflection.ParameterInfo[] {clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0,  0), clr.compiler.TypeInfo.createParameterInfo("cpName", "System.String", 1,  0)});
            // The initializers take no arguments and return nothing, so each gets a single empty
            // slot.
            addMethodData("InitCodePagesInfo", null,  1 | 16 | 128, 0, null, null, new system.Reflection.ParameterInfo[1]);
            addMethodData("InitEncodingNameToCode", null,  1 | 16 | 128, 0, null, null, new system.Reflection.ParameterInfo[1]);
        }

        /**
         * Registers the static initializer as ".cctor" and the no-argument constructor as ".ctor";
         * the ITypeable constructor is not listed.
         */
        public void createConstructorData()
        {
            // The ".cctor" entry stands for the static block that fills both tables.
            addConstructorData(".cctor", (1 | 16 | 128 | 2048 | 4096), 0, null, null, new system.Reflection.ParameterInfo[1]);
            addConstructorData(".ctor", (2 | 4 | 128 | 2048 | 4096), 0, null, null, new system.Reflection.ParameterInfo[1]);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        /**
         * Both tables are registered by name and Hashtable type, with a flag set that differs from
         * the public fields of CodePageProperties.
         */
        public void createFieldData()
        {
            // Name must match the Java field name for reflection to describe the same table.
            addFieldData("codePagesInfo", "System.Collections.Hashtable", 16 | 1,  null);
            addFieldData("encodingNameToCode", "System.Collections.Hashtable", 16 | 1,  null);
        }

        public void createTypeData()
        {
            // Type name without a "+" part, since this is the enclosing type.
            addTypeData("System.Text.EncodingsInfo", "corlib", 0 | 8192,  null);
        }

        public EncodingsInfoAttrib() {
        }

        public EncodingsInfoAttrib(clr.compiler.ITypeable typeableObject) {
            super(typeableObject);
        }

        public static EncodingsInfoAttrib createEncodingsInfoAttrib() {
            return new EncodingsInfoAttrib();
        }
    }

    /**
     * Same scheme as CodePageProperties._GetType: caches the class on first use and returns the
     * shared EncodingsInfoAttrib only for exact instances, null for subclasses.
     */
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
        if (thisClass == null) {
            // Separate cache from the nested class's, so each class resolves its own name once.
            thisClass = java.lang.Class.forName("system.Text.EncodingsInfo");
        }
        // Identity comparison, so a subclass of EncodingsInfo gets null.
        return (thisClass != this.getClass()) ? null : EncodingsInfoAttrib._INSTANCE;
    }

    static {
        // Runs during class initialization, which the first call to any static lookup triggers, so
        // every lookup sees filled tables.
        InitCodePagesInfo();
        // Neither initializer reads the other's table, so their order does not affect the result;
        // both must finish before any lookup.
        InitEncodingNameToCode();
    }

    /**
     * Sets nothing; all data this class holds is static.
     */
    public EncodingsInfo() {
    }

    /**
     * Hands the typeable object to the base constructor; no static state is touched.
     */
    public EncodingsInfo(clr.compiler.ITypeable typeableObject) {
        super(typeableObject);
    }

    /**
     * Wraps the Hashtable constructor; the capacity sets initial size only and does not limit how
     * many entries are added.
     */
    public static system.Collections.Hashtable createHashtable(int capacity) {
        return new system.Collections.Hashtable(capacity);
    }

    /**
     * Used for records that need a separate javaEncodingName, such as 1252 with "cp1252".
     */
    public static CodePageProperties createCodePagePropertiesWithJavaName(int codePage, int windowsCodePage, String encodingName, String webName, String headerName, String bodyName, boolean isBrowserDisplay, boolean isBrowserSave, boolean isMailNewsDisplay, boolean isMailNewsSave, String javaEncodingName) {
        return new CodePageProperties(codePage, windowsCodePage, encodingName, webName, headerName, bodyName, isBrowserDisplay, isBrowserSave, isMailNewsDisplay, isMailNewsSave, javaEncodingName);
    }

    /**
     * Used for records whose javaEncodingName stays equal to webName, such as 720 or 65000.
     */
    public static CodePageProperties createCodePageProperties(int codePage, int windowsCodePage, String encodingName, String webName, String headerName, String bodyName, boolean isBrowserDisplay, boolean isBrowserSave, boolean isMailNewsDisplay, boolean isMailNewsSave) {
        return new CodePageProperties(codePage, windowsCodePage, encodingName, webName, headerName, bodyName, isBrowserDisplay, isBrowserSave, isMailNewsDisplay, isMailNewsSave);
    }
}

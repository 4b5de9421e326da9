package com.welvitro.ccollab.datamodel.highlighting;

import com.welvitro.ccollab.datamodel.HighlightingSchemaData;
import com.welvitro.ccollab.datamodel.HighlightingSchemaDataAccess;
import com.welvitro.ccollab.datamodel.LexemePatternData;
import com.welvitro.ccollab.datamodel.LexemePatternDataAccess;
import com.welvitro.highlighting.IHighlightingSchemaDataAccess;
import com.welvitro.highlighting.IHighlightingSchemaInitializer;
import com.welvitro.highlighting.ILexemePatternDataAccess;
import com.welvitro.highlighting.LexemeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/** Serves as a base class for highlighting schema initializer data. */
public abstract class BaseHighlightingSchemaInitializer extends HighlightingSchemaDataAccess
        implements IHighlightingSchemaInitializer {
    protected final static String HASH_SINGLE_LINE_COMMENT_TITLE = "# Single line comments";
    protected final static String HASH_SINGLE_LINE_COMMENT_REG_EX = "#.*";
    
    protected final static String SINGLE_LINE_COMMENT_TITLE = "// Single line comments";
    protected final static String SINGLE_LINE_COMMENT_REG_EX = "//.*";

    protected final static String MULTI_LINE_COMMENT_TITLE = "/*...*/ Multi-line comments";
    /**
     * Reluctant match stops at the first closing star-slash; DOTALL in the flags below lets it
     * span lines.
     */
    protected final static String MULTI_LINE_COMMENT_REG_EX = "/\\*.*?\\*/";
    protected final static int MULTI_LINE_COMMENT_REG_EX_FLAGS = 
            Pattern.MULTILINE | Pattern.DOTALL;

    protected final static String DOUBLE_DASH_SINGLE_LINE_COMMENT_TITLE =
            "-- Single line comments";
    protected final static String DOUBLE_DASH_SINGLE_LINE_COMMENT_REG_EX = "--.*";
    
    protected final static String QUOTE_SINGLE_LINE_COMMENT_TITLE =
            "' Single line comments";
    protected final static String QUOTE_SINGLE_LINE_COMMENT_REG_EX = "'.*";
    
    protected final static String REM_SINGLE_LINE_COMMENT_TITLE = "REM Single line comments";
    /**
     * Word boundaries keep identifiers such as REMOVE from being taken as comments.
     */
    protected final static String REM_SINGLE_LINE_COMMENT_REG_EX = "\\bREM\\b.*";

    protected final static String ASM_SINGLE_LINE_COMMENT_TITLE = "ASM comments";
    protected final static String ASM_SINGLE_LINE_COMMENT_REG_EX = ";.*";

    protected final static String MULTI_LINE_BRACKET_STAR_COMMENT_TITLE = "(*...*) Multi-line comments";
    /**
     * [\s\S] matches newlines without needing DOTALL, so this spans lines with flags 0.
     */
    protected final static String MULTI_LINE_BRACKET_STAR_COMMENT_REG_EX = "\\(\\*[\\s\\S]*?\\*\\)";

    protected final static String MULTI_LINE_CURLY_BRACKET_COMMENT_TITLE = "{...} Multi-line comments";
    /**
     * Reluctant, so it ends at the first closing brace; nested braces are not balanced.
     */
    protected final static String MULTI_LINE_CURLY_BRACKET_COMMENT_REG_EX = "\\{[\\s\\S]*?\\}";

    protected final static String COBOL_COMMENT_LINE_TITLE = "Cobol line comments";
    // Cobol line comments should skip first 6 characters.
    protected final static String COBOL_COMMENT_LINE_REG_EX = "(?<=^......)\\*.*";

    protected final static String COBOL_COMMENT_ENTRY_TITLE = "Cobol entry comments";
    /**
     * Same six-character lookbehind as the line comment, but for a slash in column 7.
     */
    protected final static String COBOL_COMMENT_ENTRY_REG_EX = "(?<=^......)\\/.*";

    protected final static String COBOL_COMMENT_NEW_STYLE_TITLE = 
            "Cobol new style comments";
    protected final static String COBOL_COMMENT_NEW_STYLE_REG_EX = "\\*>.*";

    //Strings
    protected final static String C_STYLE_SINGLE_QUOTES_STRING_REG_EX = 
            getCStylePatternString('\'', false);
    protected final static String C_STYLE_SINGLE_QUOTES_STRING_TITLE = "Single quotes string";

    protected final static String C_STYLE_DOUBLE_QUOTES_STRING_REG_EX = 
            getCStylePatternString('\"', false);
    protected final static String C_STYLE_DOUBLE_QUOTES_STRING_TITLE = "Double quotes string";

    /**
     * Multi-line form: newlines are allowed inside, but an unescaped quote still ends the string.
     */
    protected final static String C_STYLE_SINGLE_QUOTES_MULTI_LINE_STRING_REG_EX = 
            getCStylePatternString('\'', true);
    protected final static String C_STYLE_SINGLE_QUOTES_MULTI_LINE_STRING_TITLE = 
            "Single quotes multi-line string";
    protected final static String C_STYLE_DOUBLE_QUOTES_MULTI_LINE_STRING_REG_EX = 
            getCStylePatternString('\"', true);
    protected final static String C_STYLE_DOUBLE_QUOTES_MULTI_LINE_STRING_TITLE = 
            "Double quotes multi-line string";

    protected final static String ADA_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
            "Ada-style boolean and null values constant";
    protected final static String ADA_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null)\\b";

    /** 
     *  matches: 001.10e-10_000, 0_000, etc
     * -------
     * (?:\b|\-|\+)\d+(?:(?:_\d)|\d)*(?:\.\d+(?:(?:_\d)|\d)*)*(?:[eE][+-]?\d+(?:(?:_\d)|\d)*)*\b...
     * (?:         - group...
     * \b|\-|\+      - can start with a word boundary, a "-" or a "+" sign...
     * )
     * \d+         - followed by one or more digits...
     * (?:         - group with...
     * (?:_\d)       - "_" and than a digit (any number of time)
     * |  or...
     * \d            - a digit
     * )*          - such group can appear any number of times
     * (?:         - group ...
     * \.\d+         - a dot \"."\ and one or more digits
     * (?:           - another group with...
     * (?:_\d)       - "_" and than a digit
     * |             - ...or
     * \d            - a digit
     * )           - such group can appear any number of times
     * )*          - such group (dot followed by digits,
     *                           arranged in \"_digit|digit\" groups) can appear any number of times
     * )
     * (?:
     * [eE]       - "e" or "E" symbol
     * [+-]?      - possible sign, optional
     * \d+        - one or more digits
     * (?:
     * (?:_\d)    - "_" and digit
     * |          - or
     * \d         - a digit
     * )*       - such group can appear any number of times
     * )*
     * \b
     */
    protected final static String ADA_STYLE_NUMERIC_CONSTANT_TITLE = "Ada numeric constant";
    protected final static String ADA_STYLE_NUMERIC_CONSTANT_REG_EX = 
            "(?:\\b|\\-|\\+)\\d+(?:(?:_\\d)|\\d)*(?:\\.\\d+(?:(?:_\\d)|\\d)*)*(?:[eE][+-]?\\d+(?:(?:_\\d)|\\d)*)*\\b";
    /** 
     * 16#FF#                    
     * 16#f_f#                  
     * 2#1111_1111#             
     * 016#0FF#                 
     * 016#00FF#                
     * 16#E#E1
     * 
     * \b\d+#[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*(?:\.[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)?#(?:[Ee][+-]?[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)*
     * -
     * \b                                                                      - word boundary
     * \d+                                                                     - one or more digits
     * #                                                                       - a #
     * [0-9a-fA-F]+                                                            - one or more digits, or characters [a-f] or [A-F]
     * (?:_[0-9a-fA-F]|[0-9a-fA-F])*                                           - any number of groups like [_A] or [A]
     * (?:\.[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)?                        - optional group with a dot [.], digits, [a-f] or [A-F] characters, like [_A] groups
     * #                                                                       - another number sign
     * (?:[Ee][+-]?[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)*                 - optional group: [e] or [E], possible [+] or [-] sign, digits, [a-f] or [A-F] characters, possible group like [_A].
     */
    protected final static String ADA_STYLE_NUMERIC_CONSTANT_WITH_BASE_TITLE = "Ada numeric constant with base";
    protected final static String ADA_STYLE_NUMERIC_CONSTANT_WITH_BASE_REG_EX = 
            "\\b\\d+#[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*(?:\\.[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)?#(?:[Ee][+-]?[0-9a-fA-F]+(?:_[0-9a-fA-F]|[0-9a-fA-F])*)*";

    /** 
     * (?:\b|[-])\d+(?:[Ee][-+]?\d+)?(?:\.\d+(?:[Ee][+-]?\d+)?)?\b...  
     * matches: 1E10, 1.20302, 0.123323e-1, -1
     * -------
     * (?:\b|[-]) - begin with word boundary or a "-"
     * \d+       - one or more digits
     * (?:[Ee][-+]?\d+)? - optional group that may also include optional sign
     * (?:         - another optional group
     * \.            - a symbol "."
     * \d            - one or more digits
     * (?:           - yet another optional group. 
     * [Ee]        - just represents "E" or "e" symbol
     * [+-]?       - optional sign
     * \d+         - one or more digits     
     * )?
     * )?
     */
    protected final static String ASM_STYLE_NUMERIC_CONSTANT_TITLE = "Assembler numeric constant";
    protected final static String ASM_STYLE_NUMERIC_CONSTANT_REG_EX = 
            "(?:\\b|[-])\\d+(?:[Ee][-+]?\\d+)?(?:\\.\\d+(?:[Ee][+-]?\\d+)?)?\\b";

    protected final static String C_STYLE_NUMERIC_CONSTANT_TITLE = "Numeric constant";
    /**
     * Starts at a digit after a word boundary and then takes word characters and dots, so 0x1F,
     * 1.5f and 10L are all matched whole.
     */
    protected final static String C_STYLE_NUMERIC_CONSTANT_REG_EX = "\\b\\d[\\w\\.]*";

    protected final static String BOOLEAN_CONSTANT_TITLE = "Boolean values constant";
    protected final static String BOOLEAN_CONSTANT_REG_EX = "\\btrue\\b|\\bfalse\\b";
    
    protected final static String C_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "C-style boolean and null values constant";    
    protected final static String C_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null|NULL)\\b";    
    
    protected final static String COBOL_STYLE_NUMERIC_CONSTANT_TITLE = "Cobol numeric constant";
    /**
     * "\b[-+]?\d+(?:\.\d+)*\b" ... 
     * --------------------
     * \b        - word boundary
     * [-+]?    - optional +- symbol
     * \d+      - one or more digits
     * (?:       - begin group
     *  \.         - dot
     *  \d+        - one or more digits
     * )*        - end group. group can appear any number of times
     * \b        - word boundary
     * --------------------
     */
    protected final static String COBOL_STYLE_NUMERIC_CONSTANT_REG_EX = "\\b[-+]?\\d+(?:\\.\\d+)*\\b";

    protected final static String CS_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "C#-style boolean and null values constant";    
    protected final static String CS_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null)\\b";    

    protected final static String JAVA_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "Java-style boolean and null values constant";    
    protected final static String JAVA_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null)\\b";    

    protected final static String KOTLIN_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "Java-style boolean and null values constant";    
    protected final static String KOTLIN_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null)\\b";    

    protected final static String TYPESCRIPT_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "Java-style boolean and null values constant";    
    protected final static String TYPESCRIPT_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|null)\\b";    

    protected final static String DELPHI_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "Delphi-style boolean and null values constant";    
    protected final static String DELPHI_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|nil)\\b";    
    
    protected final static String SWIFT_STYLE_BOOL_AND_NULL_CONSTANT_TITLE = 
        "Swift-style boolean and null values constant";    
    protected final static String SWIFT_STYLE_BOOL_AND_NULL_CONSTANT_REG_EX = 
            "\\b(?:true|false|nil)\\b";    
    
    protected final static String PHP_BALANCED_INNER_TAG_TITLE = "PHP Balanced Tags";
    /**
     * Reluctant match ending at the first closing tag; the flags let a tag span several lines.
     */
    protected final static String PHP_BALANCED_INNER_TAG_REG_EX = "<\\?(?:php"
            + ")?=?(?:.*?)\\?>";
    protected final static int PHP_BALANCED_INNER_TAG_REG_EX_FLAGS = 
            Pattern.MULTILINE | Pattern.DOTALL;

    protected final static String PHP_UNBALANCED_INNER_TAG_TITLE = "PHP Unbalanced Tags";
    /**
     * Greedy with DOTALL, so an opening tag with no closing tag runs to the end of the text.
     */
    protected final static String PHP_UNBALANCED_INNER_TAG_REG_EX = "<\\?(?:php"
            + ")?=?(?:.*)";
    protected final static int PHP_UNBALANCED_INNER_TAG_REG_EX_FLAGS = 
            Pattern.MULTILINE | Pattern.DOTALL;

    /**
     * Builds a pattern of quote, body, quote where the body is runs of ordinary characters joined
     * by backslash escapes; e.g. for a double quote and single-line it matches "a\"b" but not text
     * with a raw line break.
     */
    private static String getCStylePatternString(char quoteChar, boolean multiLined) {
        // Only the single-line form excludes CR and LF; the multi-line form keeps them allowed
        // inside the string.
        String excludeNewlines = (multiLined) ? "" : "\\r\\n";
        String excludes = "[^" + quoteChar + excludeNewlines + "\\\\]*";
        // C-style string starts and ends with a specified quote char
        // then inside it can contain any characters but quote char, '\' and newlines (unless multiLined is specified), 
        // zero or more times
        // followed zero or more times by an escaped character ('\' and any character) and the above combination
        // '(?: ... )' is a not capturating group. 
        // the outer '(' ')' is just to treat this whole string as a single item when enclosing in further parentheses
        return quoteChar + "(?:" + excludes + "(?:\\\\." + excludes + ")*)" + quoteChar;
    }

    /**
     * Filled by the add...Pattern methods in call order; that order is the order
     * enumLexemePatternData returns.
     */
    private List<ILexemePatternDataAccess> lexemePatterns = new ArrayList<ILexemePatternDataAccess>();

    /**
     * Calls the overridable getters from the constructor, so subclass overrides run before
     * subclass fields are initialized and must not rely on them.
     */
    public BaseHighlightingSchemaInitializer() {
        super(new HighlightingSchemaData());
        initializeSchema();
    }

    private void initializeSchema() {
        // The raw data always gets these values once at construction; later changes to the getters
        // have no effect on this instance.
        setSchemaGuidRawData(getSchemaGuid());
        setParentSchemaGuidRawData(getParentSchemaGuid());
        setInnerSchemaGuidRawData(getInnerSchemaGuid());
        setTitleRawData(getSchemaTitle());
        setDescriptionRawData(getSchemaDescription());
        setCaseSensitiveRawData(getIsCaseSensitive());
    }

    /**
     * Stores the type as its code, registers the pattern in the schema's list, and also returns it
     * so callers can adjust it further.
     */
    private ILexemePatternDataAccess createLexemePattern(LexemeType lexemeType, String title,
                                                 String regEx, int regExFlags) {
        LexemePatternData lexemePatternData = new LexemePatternData();
        lexemePatternData.type = lexemeType.getCode();
        ILexemePatternDataAccess result = new LexemePatternDataAccess(lexemePatternData);

        result.setRegExRawData(regEx);
        result.setRegExFlags(regExFlags);
        result.setTitleRawData(title);

        lexemePatterns.add(result);
        return result;
    }

    protected abstract String getSchemaGuid();

    protected abstract String getSchemaTitle();

    protected abstract String getSchemaDescription();

    /**
     * By default child schemas does not have parents. Derived from BaseHighlightingSchemaInitializer
     * should override this method if this is not a case.
     * @return String GUID of parent highlighting schema or empty string if there's no parent
     */
    protected String getParentSchemaGuid() {
        // An empty string means the schema has no parent.
        return "";
    }

    /**
     * By default child schemas does not have inner schemas. Derived from
     * BaseHighlightingSchemaInitializer should override this method if this is not a case.
     * @return String GUID of inner highlighting schema or empty string if there's no inner schema.
     */
    protected String getInnerSchemaGuid() {
        // An empty string means the schema has no inner schema.
        return "";
    }

    /**
     * Schemas are case-sensitive unless a subclass overrides this.
     */
    protected boolean getIsCaseSensitive() {
        return true;
    }

    protected ILexemePatternDataAccess addCommentPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.COMMENT, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addCommentPattern(String title, String regEx) {
        // Flag value 0 compiles the pattern with no options, so dot does not match newlines and ^
        // anchors only at input start.
        return addCommentPattern(title, regEx, 0);
    }

    protected ILexemePatternDataAccess addConstantPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.CONSTANT, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addConstantPattern(String title, String regEx) {
        return addConstantPattern(title, regEx, 0);
    }

    protected ILexemePatternDataAccess addFunctionalPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.FUNCTIONAL, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addFunctionalPattern(String title, String regEx) {
        return addFunctionalPattern(title, regEx, 0);
    }

    protected ILexemePatternDataAccess addInnerPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.INNER, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addInnerPattern(String title, String regEx) {
        return addInnerPattern(title, regEx, 0);
    }

    protected ILexemePatternDataAccess addKeywordPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.KEYWORD, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addKeywordPattern(String title, String regEx) {
        return addKeywordPattern(title, regEx, 0);
    }

    protected ILexemePatternDataAccess addStringPattern(String title, String regEx, int regExFlags) {
        return createLexemePattern(LexemeType.STRING, title, regEx, regExFlags);
    }

    protected ILexemePatternDataAccess addStringPattern(String title, String regEx) {
        return addStringPattern(title, regEx, 0);
    }

    /**
     * Stored as one newline-separated string; new entries are appended after any existing ones,
     * and a blank value is replaced rather than joined to avoid a leading newline.
     */
    protected void addExtensions(String[] extensions) {
        String existingExtensions = getExtensionsRawData();
        String newExtensions = StringUtils.join(extensions, '\n');

        if (StringUtils.isBlank(existingExtensions)) {
            setExtensionsRawData(newExtensions);
        } else {
            setExtensionsRawData(existingExtensions + "\n" + newExtensions);
        }
    }

    /**
     * Same newline-joined append rule as addExtensions, applied to keywords.
     */
    protected void addKeywords(String[] keywords) {
        String existingKeywords = getKeywordsRawData();
        String newKeywords = StringUtils.join(keywords, '\n');

        if (StringUtils.isBlank(existingKeywords)) {
            setKeywordsRawData(newKeywords);
        } else {
            setKeywordsRawData(existingKeywords + "\n" + newKeywords);
        }
    }

    /**
     * The initializer is itself the schema data, so changes made through either view affect the
     * same object.
     */
    @Override
    public IHighlightingSchemaDataAccess getSchemaData() {
        return this;
    }

    /**
     * Returns the live internal list, not a copy, so changes by callers are seen here.
     */
    @Override
    public Collection<ILexemePatternDataAccess> enumLexemePatternData() {
        return lexemePatterns;
    }
}

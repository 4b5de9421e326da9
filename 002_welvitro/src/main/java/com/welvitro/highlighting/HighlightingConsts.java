/*
 * Holds the fixed strings and sentinels used by the syntax-highlighting settings screens: request
 * parameter names and their action values, labels, captions, tutorial text and messages. Many
 * values are templates with %s placeholders filled in order by a formatter, and several contain
 * HTML markup or inline JavaScript, so they must be placed where markup or script is rendered
 * rather than escaped.
 */
package com.welvitro.highlighting;

public class HighlightingConsts {

    /**
     * Sentinel for an id that is not set; it equals INVALID_PATTERN_ID, so a comparison against
     * either value also matches the other.
     */
    public static final int INVALID_ID = -1;

    public static final int INVALID_PATTERN_ID = -1;

    /**
     * Regular expression matching one separator: a CRLF or LF line break, a lone CR, a semicolon,
     * a comma, or a run of whitespace. Alternatives are tried left to right, so "\r\n" is taken as
     * one break; used with String.split, "if;else,\r\nwhile  for" yields "if", "else", an empty
     * token between the comma and the line break, "while" and "for".
     */
    public static final String STANDARD_SEPARATORS = "\\r?\\n|\\r|;|,|\\s+";

    /**
     * Values meant for ACTION_PARAM, one each for editing, deleting and creating.
     */
    public static final String EDIT_ACTION = "edit";
    public static final String DELETE_ACTION = "delete";
    public static final String NEW_ACTION = "new";

    /**
     * Names of the request parameters that identify the schema, pattern, tab and action of a
     * request.
     */
    public static final String SCHEMA_ID_PARAM = "schemaId";
    public static final String PATTERN_ID_PARAM = "patternId";
    public static final String TAB_ID_PARAM = "tabId";
    public static final String ACTION_PARAM = "action";

    public static final String SAVE_BUTTON_TEXT = "Save";
    public static final String CREATE_BUTTON_TEXT = "Create";
    public static final String RESTORE_DEFAULT_BUTTON_TEXT = "Restore Defaults";

    public static final String MSG_SCHEMA_SAVED_SUCCESSFULLY = "The schema was saved successfully.";

    /**
     * Inline handler template with three %s slots: the confirmation text and the second value go
     * inside single quotes, so neither may contain an unescaped single quote, while the third is
     * inserted bare and must already be a valid JavaScript expression such as a number.
     * submitDeleteForm runs only if the user confirms; otherwise the expression evaluates to an
     * empty string.
     */
    public static final String JAVA_SCRIPT_CONFIRM_DELETE =
            "return confirm('%s')?submitDeleteForm('%s', %s):'';";
    /**
     * One slot for the question; the handler returns the confirm result, so cancelling returns
     * false and stops the element's default action.
     */
    public static final String JAVA_SCRIPT_CONFIRM = "return confirm('%s')";

    public static final String HIGHLIGHTING_PAGE_TITLE = "Syntax Highlighting";
    /**
     * Contains an h2 element with a CSS class, so it has to be rendered as markup.
     */
    public static final String HIGHLIGHTING_PAGE_DESCRIPTION = "<h2 class=\"workspace-header\">Manage Syntax Highlighting Settings</h2>";

    /**
     * One slot for the schema name, placed inside single quotes.
     */
    public static final String DELETE_SCHEMA_ACTION_HINT = "Delete '%s' syntax highlighting schema";
    public static final String EDIT_SCHEMA_ACTION_HINT = "Edit this syntax highlighting schema";

    public static final String ASK_DELETE_SCHEMA =
            "Are you sure you want to delete this schema? This action cannot be undone.";

    public static final String ASK_RESTORE_SCHEMAS =
            "Are you sure you want to restore default schemas? This action will not delete custom-created schemas.";

    /**
     * One slot identifying the deleted schema.
     */
    public static final String MSG_SCHEMA_DELETED = "Schema %s was deleted.";

    /**
     * One slot; the name appears inside escaped double quotes.
     */
    public static final String ERROR_SCHEMA_EXISTS = "Schema with name \"%s\" already exists.";

    public static final String MSG_SCHEMAS_RESTORED_SUCCESSFULLY = "Default schemas restored.";

    public static final String CREATE_SCHEMA_TITLE_BOX_CAPTION = "Create New Schema";
    public static final String CREATE_SCHEMA_NAME_TEXTBOX_LABEL = "Schema name";

    public static final String SCHEMAS_LIST_TITLE_BOX_CAPTION = "Schemas List";
    public static final String SCHEMAS_TABLE_NAME_COLUMN_TITLE = "Schema Name";
    public static final String SCHEMAS_TABLE_DESCRIPTION_COLUMN_TITLE = "Description";

    public static final String RESTORE_DEFAULT_HIGHLIGHTING_SCHEMAS = "Restore default highlighting schemas";

    public static final String EDIT_SCHEMA_PAGE_TITLE = "Syntax Highlighting Schema Editor";

    /**
     * HTML heading with one slot for the schema name inside single quotes.
     */
    public static final String EDIT_SCHEMA_PAGE_DESCRIPTION = "<h2>Edit '%s' Syntax Highlighting Schema</h2>";

    /**
     * Some tab titles differ from their constant names, for example FUNCTION_PATTERNS is shown as
     * "Miscellaneous Patterns" and INNER_PATTERNS as "Embedded Code Patterns".
     */
    public static final String EDIT_SCHEMA_TAB_TITLE_GENERAL = "General";
    public static final String EDIT_SCHEMA_TAB_TITLE_KEYWORDS = "Keywords";
    public static final String EDIT_SCHEMA_TAB_TITLE_KEYWORD_PATTERNS = "Keyword Patterns";
    public static final String EDIT_SCHEMA_TAB_TITLE_CONSTANT_PATTERNS = "Constants";
    public static final String EDIT_SCHEMA_TAB_TITLE_COMMENT_PATTERNS = "Comments";
    public static final String EDIT_SCHEMA_TAB_TITLE_INNER_PATTERNS = "Embedded Code Patterns";
    public static final String EDIT_SCHEMA_TAB_TITLE_FUNCTION_PATTERNS = "Miscellaneous Patterns";
    public static final String EDIT_SCHEMA_TAB_TITLE_STRING_PATTERNS = "Strings";

    public static final String EDIT_SCHEMA_CONFIGURE_PARAMETERS_TITLE_BOX_CAPTION = "Configure parameters";

    /**
     * Same text as CREATE_SCHEMA_NAME_TEXTBOX_LABEL but a separate constant, so changing one
     * leaves the other as is.
     */
    public static final String EDIT_SCHEMA_TITLE_TEXTBOX_LABEL = "Schema name";
    public static final String EDIT_SCHEMA_DESCRIPTION_TEXTBOX_LABEL = "Schema description";
    public static final String EDIT_SCHEMA_CASE_SENSITIVE_CHECKBOX_LABEL = "Language is case-sensitive";
    public static final String EDIT_SCHEMA_EXTENSIONS_TEXTBOX_LABEL = "File extensions";
    public static final String EDIT_SCHEMA_PARENT_COMBOBOX_LABEL = "Based on";
    public static final String EDIT_SCHEMA_PARENT_COMBOBOX_DESCRIPTION = "Select a schema this schema is based on";
    public static final String EDIT_SCHEMA_PARENT_COMBOBOX_NONE_ITEM = "None";


    public static final String EDIT_SCHEMA_KEYWORDS_TEXTBOX_LABEL = "Keywords";

    public static final String EDIT_SCHEMA_KEYWORDS_TEXTBOX_DESCRIPTION = "List of keywords used by the language. Each keyword must be specified on a separate string.";

    /**
     * The pieces are concatenated, and each piece before a join ends with a space so words do not
     * run together.
     */
    public static final String EDIT_SCHEMA_KEYWORDS_TUTORIAL =
            "This tab allows you to specify a list of reserved identifiers and keywords used " +
                    "by the selected computer language. These keywords will be highlighted in Diff Viewer.";
    public static final String EDIT_KEYWORDS_EXTRA_KEYWORD_CHARS_LABEL = "Extra keyword chars";
    public static final String EDIT_KEYWORDS_EXTRA_KEYWORD_CHARS_DESCRIPTION =
            "List of characters that may occur in keywords, in addition to letters and digits.";
    public static final String EDIT_KEYWORDS_OVERRIDE_INHERITED_CHECKBOX_LABEL = "Override inherited keywords";
    public static final String EDIT_KEYWORDS_OVERRIDE_INHERITED_CHECKBOX_DESCRIPTION =
            "Enable if you want to ignore the keywords inherited from the base schema and define its own list of keywords.";
    public static final String EDIT_KEYWORDS_INHERITED_TITLE_BOX_CAPTION = "Inherited Keywords";
    public static final String EDIT_KEYWORDS_INHERITED_EXTRA_KEYWORD_CHARS_TITLE_BOX_CAPTION =
            "Inherited extra keyword chars";
    /**
     * This and the next caption are HTML headings with one slot for the base schema's name.
     */
    public static final String EDIT_KEYWORDS_INHERITED_FROM_TITLE_BOX_CAPTION =
            "<h2>Keywords inherited from the '%s' schema</h2>";
    public static final String EDIT_KEYWORDS_INHERITED_EXTRA_KEYWORD_CHARS_FROM_TITLE_BOX_CAPTION =
            "<h2>Extra keyword chars inherited from the '%s' schema</h2>";

    public static final String EDIT_PATTERNS_OVERRIDE_INHERITED_CHECKBOX_LABEL = "Override inherited patterns";
    public static final String EDIT_PATTERNS_OVERRIDE_INHERITED_CHECKBOX_DESCRIPTION =
            "Enable if you want to ignore the patterns inherited from the base schema and define its own set of patterns.";

    public static final String EDIT_PATTERNS_INHERITED_TITLE_BOX_CAPTION = "Inherited patterns";
    public static final String EDIT_PATTERNS_INHERITED_FROM_TITLE_BOX_CAPTION =
            "<h2>Patterns inherited from the '%s' schema</h2>";

    public static final String PATTERNS_TABLE_NAME_COLUMN_TITLE = "Title";
    public static final String PATTERNS_TABLE_REG_EX_COLUMN_TITLE = "Regular Expression";

    /**
     * Two slots filled in order; for example the arguments "Java" and "Comment" give "Java Comment
     * patterns".
     */
    public static final String EDIT_PATTERNS_TITLE_BOX_CAPTION = "%s %s patterns";

    public static final String NEW_PATTERN_ACTION_CAPTION = "New Pattern";
    public static final String NEW_PATTERN_ACTION_HINT = "Create a new lexeme pattern";

    public static final String CONFIGURE_PATTERN_TITLE_BOX_CAPTION = "Configure lexeme pattern data";

    /**
     * The tutorial texts are HTML paragraphs joined by concatenation; the space after each closing
     * p tag only separates paragraphs in the source text.
     */
    public static final String EDIT_SCHEMA_KEYWORD_PATTERNS_TUTORIAL =
            "<p>In addition to reserving specific lists of words, some computer languages reserve " +
                    "entire ranges of words. For example, in C and C++ any identifiers that start with " +
                    "two underscore characters are reserved.</p> " +
                    "<p>This tab allows you to specify a list of patterns to denote reserved identifiers " +
                    "and keywords used by the selected computer language.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String EDIT_SCHEMA_CONSTANT_PATTERNS_TUTORIAL =
            "<p>This tab allows you to specify a list of patterns to denote constants within the " +
                    "selected computer language.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String EDIT_SCHEMA_COMMENT_PATTERNS_TUTORIAL =
            "<p>This tab allows you to specify a list of patterns to denote comments within the " +
                    "selected computer language.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String EDIT_SCHEMA_INNER_PATTERNS_TUTORIAL =
            "<p>Some computer languages may include fragments of code on another computer language. Typical " +
                    "examples are client-side and server-side scripts. Based on HTML, they include fragments of " +
                    "embedded code on JavaScript, PHP, ASP.Net, Ruby and other languages.</p> " +
                    "<p>This tab allows you to specify a list of patterns to denote embedded code fragments within the " +
                    "selected computer language.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String EDIT_SCHEMA_FUNCTION_PATTERNS_TUTORIAL =
            "<p>This tab allows you to specify a list of any other functional patterns to be highlighted.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String EDIT_SCHEMA_STRING_PATTERNS_TUTORIAL =
            "<p>This tab allows you to specify a list of patterns to denote string literals within the " +
                    "selected computer language.</p> " +
                    "<p>Text fragments that match the specified patterns will be highlighted in Diff Viewer. " +
                    "To specify patterns use Java-style regular expressions.</p>";

    public static final String ASK_DELETE_PATTERN =
            "Are you sure you want to delete this pattern? This action can not be undone.";

    /**
     * One slot identifying the deleted pattern.
     */
    public static final String MSG_PATTERN_DELETED = "Lexeme pattern %s was deleted.";

    /**
     * One slot for the pattern's name, inside single quotes.
     */
    public static final String DELETE_PATTERN_ACTION_HINT = "Delete '%s' lexeme pattern";
    public static final String EDIT_PATTERN_ACTION_HINT = "Edit this lexeme pattern parameters";

    /**
     * Same text as PATTERNS_TABLE_NAME_COLUMN_TITLE, kept as a separate constant.
     */
    public static final String PATTERN_TITLE_TEXTBOX_LABEL = "Title";

    public static final String PATTERN_DESCRIPTION_TEXTBOX_LABEL = "Description";

    public static final String PATTERN_REG_EX_TEXTBOX_LABEL = "Regular Expression";


    /**
     * Checkbox labels whose names match the java.util.regex.Pattern flags UNIX_LINES,
     * CASE_INSENSITIVE, COMMENTS, MULTILINE, LITERAL, DOTALL, UNICODE_CASE, CANON_EQ and
     * UNICODE_CHARACTER_CLASS, nine in all.
     */
    public static final String PATTERN_REG_EX_FLAG_UNIX_LINES_CHECKBOX_LABEL = "Enable Unix lines mode";
    public static final String PATTERN_REG_EX_FLAG_CASE_INSENSITIVE_CHECKBOX_LABEL = "Enable case-insensitive matching";
    public static final String PATTERN_REG_EX_FLAG_COMMENTS_CHECKBOX_LABEL = "Permit whitespace and comments in RegEx";
    public static final String PATTERN_REG_EX_FLAG_MULTI_LINE_CHECKBOX_LABEL = "Enable multiline mode";
    public static final String PATTERN_REG_EX_FLAG_LITERAL_CHECKBOX_LABEL = "Enable literal parsing of the regEx";
    public static final String PATTERN_REG_EX_FLAG_DOT_ALL_CHECKBOX_LABEL = "Enable dotall mode";
    public static final String PATTERN_REG_EX_FLAG_UNICODE_CASE_CHECKBOX_LABEL = "Enable Unicode-aware case folding";
    public static final String PATTERN_REG_EX_FLAG_CANON_EQ_CHECKBOX_LABEL = "Enable canonical equivalence";
    public static final String PATTERN_REG_EX_FLAG_UNICODE_CHARACTER_CHECKBOX_LABEL =
            "Enable the Unicode version character classes";

}

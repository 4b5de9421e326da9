package com.welvitro.ccollab.datamodel.highlighting;

import java.util.regex.Pattern;

/**
 * Built-in highlighting schema for Java sources.
 */
class JavaSchemaInitializer extends BaseHighlightingSchemaInitializer {
    /**
     * Identifies this schema in the database. It must stay fixed and differ from the C/C++
     * schema's GUID.
     */
    static final String GUID = "3f2a9c64-5d0e-4b6f-9a51-7c2e8d1b0a01";

    JavaSchemaInitializer() {
        addExtensions(new String[] { "java" });
        // The contextual words var and record, and the literals true, false and null, are
        // highlighted as keywords too.
        addKeywords(new String[] { "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
                "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float", "for", "goto", "if",
                "implements", "import", "instanceof", "int", "interface", "long", "native", "new", "package", "private",
                "protected", "public", "return", "short", "static", "strictfp", "super", "switch", "synchronized", "this",
                "throw", "throws", "transient", "try", "void", "volatile", "while", "var", "record", "true", "false", "null" });
        addCommentPattern("Line comment", "//.*$", Pattern.MULTILINE);
        addCommentPattern("Block comment", "/\\*.*?\\*/", Pattern.DOTALL);
        addStringPattern("String", "\"(\\\\.|[^\"\\\\])*\"");
        addStringPattern("Character", "'(\\\\.|[^'\\\\])'");
        // Underscores are allowed inside numbers, for example 1_000_000, 0xFF_FF or 10L.
        addConstantPattern("Number", "\\b(0[xX][0-9a-fA-F_]+|\\d[\\d_]*(\\.\\d+)?([eE][+-]?\\d+)?)[lLfFdD]?\\b");
        // Annotations such as @Override are highlighted like keywords.
        addKeywordPattern("Annotation", "@[A-Za-z_][A-Za-z0-9_]*");
    }

    @Override
    protected String getSchemaGuid() {
        return GUID;
    }

    @Override
    protected String getSchemaTitle() {
        return "Java";
    }

    @Override
    protected String getSchemaDescription() {
        return "Java source files";
    }
}

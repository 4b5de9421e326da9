package com.welvitro.ccollab.datamodel.highlighting;

import java.util.regex.Pattern;

/**
 * Built-in highlighting schema for C and C++ sources and headers.
 */
class CppSchemaInitializer extends BaseHighlightingSchemaInitializer {
    /**
     * Identifies this schema in the database. It must stay fixed and differ from the Java schema's
     * GUID.
     */
    static final String GUID = "3f2a9c64-5d0e-4b6f-9a51-7c2e8d1b0a02";

    CppSchemaInitializer() {
        addExtensions(new String[] { "c", "h", "cc", "cpp", "cxx", "hh", "hpp", "hxx" });
        addKeywords(new String[] { "auto", "bool", "break", "case", "catch", "char", "class", "const", "constexpr", "continue",
                "default", "delete", "do", "double", "else", "enum", "explicit", "extern", "false", "float", "for", "friend",
                "goto", "if", "inline", "int", "long", "mutable", "namespace", "new", "nullptr", "operator", "private",
                "protected", "public", "register", "return", "short", "signed", "sizeof", "static", "struct", "switch",
                "template", "this", "throw", "true", "try", "typedef", "typename", "union", "unsigned", "using", "virtual",
                "void", "volatile", "while" });
        // MULTILINE lets $ match at each line end, so a comment stops at its own line.
        addCommentPattern("Line comment", "//.*$", Pattern.MULTILINE);
        addCommentPattern("Block comment", "/\\*.*?\\*/", Pattern.DOTALL);
        // Escaped characters, such as \", do not end the string.
        addStringPattern("String", "\"(\\\\.|[^\"\\\\])*\"");
        addStringPattern("Character", "'(\\\\.|[^'\\\\])'");
        // Matches hex and decimal numbers with optional exponent and suffixes, for example 0x1F,
        // 3.5e-2f or 10UL.
        addConstantPattern("Number", "\\b(0[xX][0-9a-fA-F]+|\\d+(\\.\\d+)?([eE][+-]?\\d+)?)[uUlLfF]*\\b");
        // Only at the start of a line, with blanks allowed around '#', as in "  # include".
        addFunctionalPattern("Preprocessor directive", "^\\s*#\\s*[a-z]+", Pattern.MULTILINE);
    }

    @Override
    protected String getSchemaGuid() {
        return GUID;
    }

    @Override
    protected String getSchemaTitle() {
        return "C/C++";
    }

    @Override
    protected String getSchemaDescription() {
        return "C and C++ sources and headers";
    }
}

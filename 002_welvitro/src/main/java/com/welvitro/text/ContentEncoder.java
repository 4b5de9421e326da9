package com.welvitro.text;

/**
 * Encodes the original text between replacements (e.g. escapes it for HTML).
 */
public interface ContentEncoder {

    /**
     * Gets only original text between edits; inserted markup is not passed through it.
     */
    String encode(String content);
}

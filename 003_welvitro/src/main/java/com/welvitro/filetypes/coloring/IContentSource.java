package com.welvitro.filetypes.coloring;

import java.nio.charset.Charset;

import com.welvitro.highlighting.IBaseLexicalInfo;

/**
 * The content of a file version, with what is needed to colour it.
 */
public interface IContentSource {

    /** MD5 of the content bytes; with the charset it identifies the content in caches. */
    String getContentMd5();

    /** The language of the content, or null when it is not known. */
    IBaseLexicalInfo getLexicalInfo();

    /** The size of the content in bytes. */
    long getContentLength();

    /**
     * The decoded text: with the charset, or detected from the bytes when it is null. Offsets of
     * getContent(int, int) refer to this string.
     */
    String getContent();

    /** The characters from start to stop, both inclusive. */
    String getContent(int start, int stop);

    /** The charset of the content, or null when it is detected from the bytes. */
    Charset getCharset();
}

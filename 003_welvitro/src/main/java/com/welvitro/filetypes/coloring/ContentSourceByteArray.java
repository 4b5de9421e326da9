package com.welvitro.filetypes.coloring;

import java.nio.charset.Charset;

import com.welvitro.highlighting.IBaseLexicalInfo;
import com.welvitro.io.MultiEncodingReader;
import com.welvitro.utils.Hashing;

/**
 * A content source over bytes held in memory.
 */
public class ContentSourceByteArray implements IContentSource {

    private final byte[] content;
    private final IBaseLexicalInfo lexicalInfo;
    private final Charset charset;
    private String text;
    private String md5;

    /**
     * @param lexicalInfo the language of the content, or null
     * @param charset the charset of the bytes, or null to detect it
     */
    public ContentSourceByteArray(byte[] content, IBaseLexicalInfo lexicalInfo, Charset charset) {
        // The array is kept as given, so later changes to it are not seen by a hash or text
        // already cached.
        this.content = content;
        this.lexicalInfo = lexicalInfo;
        this.charset = charset;
    }

    @Override
    public synchronized String getContentMd5() {
        if (md5 == null) {
            md5 = Hashing.getMD5(content);
        }
        return md5;
    }

    @Override
    public IBaseLexicalInfo getLexicalInfo() {
        return lexicalInfo;
    }

    @Override
    public long getContentLength() {
        // Bytes, not characters; this can differ from getContent().length() for multibyte
        // encodings.
        return content.length;
    }

    @Override
    public synchronized String getContent() {
        if (text == null) {
            // Decoding, including detection when charset is null, runs once; the text is cached
            // for later calls.
            text = charset == null ? MultiEncodingReader.convertToString(content) : new String(content, charset);
        }
        return text;
    }

    @Override
    public String getContent(int start, int stop) {
        // stop is inclusive, hence + 1: getContent(2, 4) gives characters 2, 3 and 4.
        return getContent().substring(start, stop + 1);
    }

    @Override
    public Charset getCharset() {
        return charset;
    }
}

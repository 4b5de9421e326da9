package com.welvitro.ccollab.datamodel.remotesystem.domain;

import org.apache.commons.lang.ArrayUtils;

/**
 * Content of a file read from a remote system. Either the bytes themselves or, when the content is
 * already known to the server, only its MD5.
 */
public class FileContent {

    private final byte[] content;
    private final String md5;

    public FileContent(byte[] content) {
        // A null array becomes empty, so getContent never returns null.
        this.content = content == null ? ArrayUtils.EMPTY_BYTE_ARRAY : content;
        this.md5 = null;
    }

    public FileContent(String md5) {
        this.content = ArrayUtils.EMPTY_BYTE_ARRAY;
        // The bytes stay empty, so isEmpty is false only when md5 is not null.
        this.md5 = md5;
    }

    public static FileContent empty() {
        return new FileContent(ArrayUtils.EMPTY_BYTE_ARRAY);
    }

    public byte[] getContent() {
        return content;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Neither bytes nor an MD5.
     */
    public boolean isEmpty() {
        // new FileContent((String) null) is empty as well.
        return content.length == 0 && md5 == null;
    }
}

/*
 * Holds a file entry from a GitHub contents response, mapping submodule_git_url explicitly and the
 * other fields by name. The content arrives Base64 encoded. The two JsonIgnore helpers decode it
 * to bytes or to a UTF-8 string and are left out of serialization.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.nio.charset.StandardCharsets;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang.StringUtils;

public class GitHubFileContent {

    private String content;

    private String path;

    private String type;

    private String encoding;

    private String sha;

    @JsonProperty("submodule_git_url")
    private String submoduleUrl;

    /**
     * Decodes the Base64 content field into raw bytes.
     */
    @JsonIgnore
    public byte[] getContentBytes() {
        return DatatypeConverter.parseBase64Binary(content);
    }

    /**
     * Returns null for null content, otherwise the decoded bytes read as UTF-8.
     */
    @JsonIgnore
    public String getContentString() {
        return content == null ? null : new String(getContentBytes(), StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubmoduleUrl() {
        return submoduleUrl;
    }

    public void setSubmoduleUrl(String submoduleUrl) {
        this.submoduleUrl = submoduleUrl;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    /**
     * A file counts as big only when no content was sent and the encoding is "none"; empty content
     * alone is not enough.
     */
    public boolean isBigFile() {
        return StringUtils.isEmpty(content) && "none".equals(encoding);
    }
}

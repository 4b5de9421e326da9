package com.welvitro.collaborator.json.interfaces.review;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AutomaticLink {

    String getRegex();

    void setRegex(String regex);

    String getTitle();

    void setTitle(String title);

    String getTooltip();

    void setTooltip(String tooltip);

    String getUrlFormat();

    void setUrlFormat(String urlFormat);

    /**
     * Boolean wrapper that may be null. Its getter uses get rather than is, unlike the
     * GroupDescription flags.
     */
    Boolean getCaseSensitive();

    void setCaseSensitive(Boolean caseSensitive);
}

package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IAutomaticLink;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

/**
 * An automatic link rule as sent to clients.
 */
@SuppressWarnings("serial")
@Convertible
public class DMAutomaticLink implements IAutomaticLink, IsSerializable {
    @Convert
    private String regex;
    @Convert
    private String title;
    @Convert
    private String tooltip;
    @Convert
    private String urlFormat;
    /**
     * Primitive, so the getter never returns null.
     */
    @Convert
    private boolean caseSensitive;

    /**
     * For serialization.
     */
    @SuppressWarnings("unused")
    private DMAutomaticLink() {
    }

    /**
     * @param caseSensitive null counts as not case-sensitive
     */
    public DMAutomaticLink(String regex, String title, String tooltip, String urlFormat, Boolean caseSensitive) {
        // The strings are kept as given. The regex is not compiled or checked here.
        this.regex = regex;
        this.title = title;
        this.tooltip = tooltip;
        this.urlFormat = urlFormat;
        // Boolean.TRUE.equals avoids unboxing, which would throw on null.
        this.caseSensitive = Boolean.TRUE.equals(caseSensitive);
    }

    @Override
    public String getRegex() {
        return regex;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTooltip() {
        return tooltip;
    }

    @Override
    public String getUrlFormat() {
        return urlFormat;
    }

    @Override
    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    @Override
    public String toString() {
        // tooltip and caseSensitive are left out of the text.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("regex", regex);
        builder.append("title", title);
        builder.append("urlFormat", urlFormat);
        return builder.toString();
    }
}

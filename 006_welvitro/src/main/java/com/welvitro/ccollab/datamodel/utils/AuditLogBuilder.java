/*
 * Collects audit entries as prop, key separator, value strings in a list and renders them joined
 * by the pair separator. Null values and empty passwords add nothing. Passwords are replaced by
 * one asterisk per character, and drop-down items become "#id (name)". The String constructor
 * splits a rendered string back into its tokens.
 */
package com.welvitro.ccollab.datamodel.utils;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.EngineObjectBase;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AuditLogBuilder {
    private String              keyValueSeparator = "=";
    private String              pairSeparator     = "|";
    private List<String>        logTokens;

    public AuditLogBuilder()
    {
        logTokens = new ArrayList<String>();
    }

    public AuditLogBuilder(String prop, Object value)
    {
        this();
        append(prop, value);
    }

    public AuditLogBuilder(String logTokensStr)
    {
        this();
        // The split uses the default "|" because no setter can run before this line; an empty
        // input gives one empty token.
        logTokens.addAll(Lists.newArrayList(Splitter.on(pairSeparator).split(logTokensStr)));
    }

    @Override
    public String toString()
    {
        return Joiner.on(pairSeparator).join(logTokens);
    }

    public void setKeyValueSeparator(String keyValueSeparator)
    {
        this.keyValueSeparator = keyValueSeparator;
    }

    /**
     * Separators are read at each append and at toString, so a later change leaves earlier tokens
     * with the old key separator while the join uses the new one.
     */
    public void setPairSeparator(String pairSeparator)
    {
        this.pairSeparator = pairSeparator;
    }

    public AuditLogBuilder append(String prop, Object value)
    {
        if (value == null)
        {
            return this;
        }
        String logToken = prop + keyValueSeparator + Strings.getDebugString(value);
        // This replaces every "=@" anywhere in the token, value included, and it has an effect
        // only while the key separator is "=".
        logToken = logToken.replace("=@", "=");
        logTokens.add(logToken);

        return this;
    }

    public AuditLogBuilder append(String prop, IDropDownItem value)
    {
        if (!(value instanceof EngineObjectBase))
        {
            return this;
        }
        // Items that are not EngineObjectBase are skipped. For id 12 and display name Bug, the
        // String "#12 (Bug)" goes to the Object overload.
        return append(prop, "#" + ((EngineObjectBase<?, ?>) value).getId() + " (" + value.getDisplayName() + ")");
    }

    public AuditLogBuilder appendPassword(String prop, String value)
    {
        if (StringUtils.isEmpty(value))
        {
            return this;
        }
        // Only the length survives: "abc" becomes "***". Unlike append, no "=@" replacement runs
        // on this token.
        value = StringUtils.repeat("*", value.length());
        String logToken = prop + keyValueSeparator + Strings.getDebugString(value);
        logTokens.add(logToken);

        return this;
    }

    public List<String> getLogTokens()
    {
        // This is the live list, so any change a caller makes to it changes toString.
        return logTokens;
    }
}

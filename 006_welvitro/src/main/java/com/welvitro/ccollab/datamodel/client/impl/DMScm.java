package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IScm;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.scm.impl.common.ScmConnectionParameters;
import com.welvitro.scm.impl.common.ScmMatchingPatterns;
import com.welvitro.util.ToStringBuilder;

/**
 * An SCM configuration as sent to clients: its system, name, server settings and path patterns.
 */
@SuppressWarnings("serial")
@Convertible
public class DMScm implements IScm, IsSerializable {

    /**
     * Carries the four fields from one DMScm into a new one; getInitData and the constructor move
     * the same values in both directions.
     */
    public static class InitData {
        private final String token;
        private final String displayName;
        private final ScmConnectionParameters serverConfig;
        private final ScmMatchingPatterns serverMatchingPatterns;

        public InitData(String token, String displayName, ScmConnectionParameters serverConfig,
                        ScmMatchingPatterns serverMatchingPatterns) {
            this.token = token;
            this.displayName = displayName;
            this.serverConfig = serverConfig;
            this.serverMatchingPatterns = serverMatchingPatterns;
        }
    }

    @Convert
    private String token;
    @Convert
    private String displayName;
    @Convert
    private ScmConnectionParameters serverConfig;
    @Convert
    private ScmMatchingPatterns serverMatchingPatterns;

    /**
     * For serialization.
     */
    protected DMScm() {
    }

    /**
     * initData must not be null. The fields are taken by reference, so the connection parameters
     * and patterns are shared with whoever built the InitData.
     */
    public DMScm(InitData initData) {
        this.token = initData.token;
        this.displayName = initData.displayName;
        this.serverConfig = initData.serverConfig;
        this.serverMatchingPatterns = initData.serverMatchingPatterns;
    }

    protected InitData getInitData() {
        // Passes the same objects, not copies, so a DMScm built from this shares its server config
        // and patterns with this one.
        return new InitData(token, displayName, serverConfig, serverMatchingPatterns);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public ScmConnectionParameters getServerConfig() {
        return serverConfig;
    }

    public ScmMatchingPatterns getServerMatchingPatterns() {
        return serverMatchingPatterns;
    }

    @Override
    public String toString() {
        // Only token and display name are printed; server config and patterns are left out of the
        // text.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("token", token);
        builder.append("displayName", displayName);
        return builder.toString();
    }
}

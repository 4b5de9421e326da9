/*
 * Bean-style contract for Crowd single sign-on settings: the server and OpenID URLs, the
 * application name and password, and a switch for regex-driven group mapping.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso;

public interface AdminCrowdConfig {
    public void setOpenIdURL(String openIdURL);

    public String getOpenIdURL();

    public void setCrowdURL(String crowdURL);

    public String getCrowdURL();

    public void setAppName(String appName);

    public String getAppName();

    public void setAppPassword(String appPassword);

    public String getAppPassword();

    public void setEnableCrowdGroupMapping(Boolean enableCrowdGroupMapping);

    /**
     * Returns a boxed Boolean, so callers must handle null when the flag was never set.
     */
    public Boolean isEnableCrowdGroupMapping();

    public void setRegexCrowdGroupMapping(String regexCrowdGroupMapping);

    public String getRegexCrowdGroupMapping();
}

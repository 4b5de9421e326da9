/*
 * Bean-style contract for SAML single sign-on settings. It holds the provider name, login and
 * logout endpoints and certificate, and how logout messages are signed. It also holds how the
 * user's identity, groups and role are taken from SAML or LDAP. The three enums in this package
 * supply the allowed signature placements, algorithms and name ID formats.
 */
package com.welvitro.collaborator.json.interfaces.systemadmin.sso;

public interface AdminSamlConfig {
    public void setServiceProvider(String serviceProvider);

    public String getServiceProvider();

    public void setLoginEndpoint(String loginEndpoint);

    public String getLoginEndpoint();

    public void setLogoutEndpoint(String logoutEndpoint);

    public String getLogoutEndpoint();

    public void setX509Certificate(String x509Certificate);

    public String getX509Certificate();

    /**
     * Every is* flag here returns a boxed Boolean, so an unset value reads as null rather than
     * false.
     */
    public void setEnableSignatureInSlo(Boolean enableSignatureInSlo);

    public Boolean isEnableSignatureInSlo();

    /**
     * Type and algorithm are enums, so only their listed constants can be set, and either may
     * still be null.
     */
    public void setSignatureType(SamlSignatureType signatureType);

    public SamlSignatureType getSignatureType();

    public void setSamlSignatureAlgorithm(SamlSignatureAlgorithm samlSignatureAlgorithm);

    public SamlSignatureAlgorithm getSamlSignatureAlgorithm();

    public void setEnableLdapLookup(Boolean enableLdapLookup);

    public Boolean isEnableLdapLookup();

    public void setSamlNameIdFormat(SamlNameIdFormat samlNameIdFormat);

    public SamlNameIdFormat getSamlNameIdFormat();

    public void setUsernameParam(String usernameParam);

    public String getUsernameParam();

    public void setEnableSamlLookup(Boolean enableSamlLookup);

    public Boolean isEnableSamlLookup();

    public void setEnableNewGroupsCreation(Boolean enableNewGroupsCreation);

    public Boolean isEnableNewGroupsCreation();

    /**
     * The group mapping regex is kept as a raw string, and this contract neither compiles nor
     * checks it.
     */
    public void setRegexSamlGroupMapping(String regexSamlGroupMapping);

    public String getRegexSamlGroupMapping();

    public void setMemberOfParam(String memberOfParam);

    public String getMemberOfParam();

    public void setSyncUserRole(Boolean syncUserRole);

    public Boolean isSyncUserRole();

    public void setCreateCollabUser(Boolean createCollabUser);

    public Boolean isCreateCollabUser();
}

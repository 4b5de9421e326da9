/*
 * Holds SAML single sign-on settings as a bean. Each setter carries ValidateBean metadata: label,
 * display order, length limit, server affinity and description. The three URL setters pass input
 * through the inherited trimUrl, and the URL and certificate getters trim again and return null
 * unchanged. Several getters substitute a default when their field is unset, while others return
 * null. validateFields checks only the four required fields, reads them through those getters, and
 * returns one message per failed check.
 */
package com.welvitro.ccollab.datamodel.sso;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.ValidateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SamlConfig extends SsoConfig
{
	public static final Log LOG = LogFactory.getLog( SamlConfig.class );

	private String serviceProvider;
	private String loginEndpoint;
	private String logoutEndpoint;
	private String x509Certificate;
	private Boolean enableSignatureInSlo;
	private SamlSignatureType signatureType;
	private SamlSignatureAlgorithm samlSignatureAlgorithm;
	private Boolean enableLdapLookup;
	private SamlNameIdFormat samlNameIdFormat;
	private String usernameParam;
	private Boolean enableSamlLookup;
	private Boolean enableNewGroupsCreation;
	private String regexSamlGroupMapping;
	private String memberOfParam;
	private Boolean syncUserRole;
	private Boolean createCollabUser;

	@ValidateBean.Label( "Service Provider" )
	@ValidateBean.Ordering( 1 )
	@ValidateBean.MaxLength( 255 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The URL of service provider." )
	public void setServiceProvider( final String serviceProvider )
	{
		// Stores the result of the inherited trimUrl. The getter trims once more, so callers and
		// validation get no surrounding whitespace.
		this.serviceProvider = trimUrl( serviceProvider );
	}

	public String getServiceProvider()
	{
		// Null is returned unchanged, so an unset URL reaches validateFields as null rather than
		// throwing here.
		return serviceProvider == null ? null : serviceProvider.trim();
	}

	@ValidateBean.Label( "SSO login endpoint URL" )
	@ValidateBean.Ordering( 2 )
	@ValidateBean.MaxLength( 255 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The URL where to redirect users for single sign-on." )
	public void setLoginEndpoint( final String loginEndpoint )
	{
		this.loginEndpoint = trimUrl( loginEndpoint );
	}

	public String getLoginEndpoint()
	{
		return loginEndpoint == null ? null : loginEndpoint.trim();
	}

	@ValidateBean.Label( "SSO logout endpoint URL" )
	@ValidateBean.Ordering( 3 )
	@ValidateBean.MaxLength( 255 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The URL where to redirect users for single logout." )
	public void setLogoutEndpoint( final String logoutEndpoint )
	{
		this.logoutEndpoint = trimUrl( logoutEndpoint );
	}

	public String getLogoutEndpoint()
	{
		return logoutEndpoint == null ? null : logoutEndpoint.trim();
	}

	@ValidateBean.Label( "X.509 certificate:" )
	@ValidateBean.Ordering( 4 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.TextArea
	@ValidateBean.MaxLength( 4096 )
	@ValidateBean.Description( "Public certificate to establish trust between SSO server and Collaborator server." )
	public void setX509Certificate( final String x509Certificate )
	{
		// Unlike the URL setters, the certificate is stored exactly as given, with no trimUrl
		// call. Only the getter trims it.
		this.x509Certificate = x509Certificate;
	}

	public String getX509Certificate()
	{
		// Trims on read, so a pasted certificate with leading or trailing newlines is validated
		// and returned without them.
		return x509Certificate == null ? null : x509Certificate.trim();
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Enable Signature in SLO request" )
	@ValidateBean.Ordering( 5 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want the SLO request to contain a signature?" )
	public void setEnableSignatureInSlo( final Boolean enableSignatureInSlo )
	{
		this.enableSignatureInSlo = enableSignatureInSlo;
	}

	public Boolean isEnableSignatureInSlo()
	{
		// Returns the stored value unchanged, so an unset flag yields null rather than false.
		// Callers that unbox it must handle null.
		return enableSignatureInSlo;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Signature type" )
	@ValidateBean.Ordering( 6 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Embedded used for SLO requests with signature xml attribute (HTTP-POST binding). Signature as URL parameter used for SLO request with HTTP-Redirect binding" )
	public void setSignatureType( final SamlSignatureType signatureType )
	{
		this.signatureType = signatureType;
	}

	public SamlSignatureType getSignatureType()
	{
		// An unset type reads as EMBEDDED. The field itself stays null, so this default is applied
		// on every read.
		return Objects.nonNull( signatureType ) ? signatureType : SamlSignatureType.EMBEDDED;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Signature algorithm" )
	@ValidateBean.Ordering( 7 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Signature algorithm used for SLO requests" )
	public void setSamlSignatureAlgorithm( final SamlSignatureAlgorithm samlSignatureAlgorithm )
	{
		this.samlSignatureAlgorithm = samlSignatureAlgorithm;
	}

	public SamlSignatureAlgorithm getSamlSignatureAlgorithm()
	{
		// Defaults to SHA1_WITH_RSA when unset. For example, a fresh instance returns
		// SHA1_WITH_RSA, while one given SHA256_WITH_RSA returns that value.
		return Objects.nonNull( samlSignatureAlgorithm ) ? samlSignatureAlgorithm : SamlSignatureAlgorithm.SHA1_WITH_RSA;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Enable AD/LDAP group sync" )
	@ValidateBean.Ordering( 8 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want to retrieve user membership in groups from the LDAP/Active Directory?" )
	public void setEnableLdapLookup( final Boolean enableLdapLookup )
	{
		this.enableLdapLookup = enableLdapLookup;
	}

	public Boolean isEnableLdapLookup()
	{
		// Has no default, like isEnableSignatureInSlo, so it returns null when never set.
		return enableLdapLookup;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "SAML NameIDPolicy format" )
	@ValidateBean.Ordering( 9 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The format of SAML NameIDPolicy for Auth requests." )
	public void setSamlNameIdFormat( final SamlNameIdFormat samlNameIdFormat )
	{
		this.samlNameIdFormat = samlNameIdFormat;
	}

	public SamlNameIdFormat getSamlNameIdFormat()
	{
		// Has no default, unlike the signature type and algorithm, so it returns null when never
		// set.
		return samlNameIdFormat;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Username parameter" )
	@ValidateBean.Ordering( 10 )
	@ValidateBean.MaxLength( 255 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The LDAP response parameter that contains AD/LDAP username" )
	public void setUsernameParam( final String usernameParam )
	{
		this.usernameParam = usernameParam;
	}

	public String getUsernameParam()
	{
		// Returned untrimmed and unchecked here. Only the MaxLength metadata on its setter states
		// a limit.
		return usernameParam;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Enable SAML group sync" )
	@ValidateBean.Ordering( 11 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want to retrieve user membership in groups from the SAML?" )
	public void setEnableSamlLookup( final Boolean enableSamlLookup )
	{
		this.enableSamlLookup = enableSamlLookup;
	}

	public Boolean isEnableSamlLookup()
	{
		// Null reads as FALSE, so SAML group sync stays off unless it is explicitly enabled.
		return Objects.nonNull( enableSamlLookup ) ? enableSamlLookup : Boolean.FALSE;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Allow new group creation" )
	@ValidateBean.Ordering( 12 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want to create new groups retrieved from the SAML?" )
	public void setEnableNewGroupsCreation( final Boolean enableNewGroupsCreation )
	{
		this.enableNewGroupsCreation = enableNewGroupsCreation;
	}

	public Boolean isEnableNewGroupsCreation()
	{
		// Has no default and returns null when never set, unlike isEnableSamlLookup.
		return enableNewGroupsCreation;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Automatic group creation filter" )
	@ValidateBean.Ordering( 13 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "A <a href=\"https://docs.oracle.com/javase/8/docs/api/java/util/regex/Pattern.html#sum\" target=_blank>Java-style</a> regular expression " +
			"used to filter SAML groups before automatic group creation. Any group name that does not match the pattern will be excluded." )
	public void setRegexSamlGroupMapping( final String regexSamlGroupMapping )
	{
		// The pattern is stored as plain text and is not compiled here. validateFields does not
		// look at it.
		this.regexSamlGroupMapping = regexSamlGroupMapping;
	}

	public String getRegexSamlGroupMapping()
	{
		return regexSamlGroupMapping;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "MemberOf parameter" )
	@ValidateBean.Ordering( 14 )
	@ValidateBean.MaxLength( 255 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "The SAML response parameter that contains user membership in groups" )
	public void setMemberOfParam( final String memberOfParam )
	{
		this.memberOfParam = memberOfParam;
	}

	public String getMemberOfParam()
	{
		return memberOfParam;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "User Role sync" )
	@ValidateBean.Ordering( 15 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want to synchronize role attribute from SAML with collaborator user?" )
	public void setSyncUserRole( final Boolean syncUserRole )
	{
		this.syncUserRole = syncUserRole;
	}

	public Boolean isSyncUserRole()
	{
		// Null reads as FALSE, so role sync stays off unless it is explicitly enabled.
		return Objects.nonNull( syncUserRole ) ? syncUserRole : Boolean.FALSE;
	}

	@ValidateBean.Optional
	@ValidateBean.Label( "Create Collab user on login" )
	@ValidateBean.Ordering( 16 )
	@ValidateBean.ClientAffinity( includes = ValidateBean.ClientAffinity.Client.SERVER )
	@ValidateBean.Description( "Do you want to create Collaborator user automatically on user login by SSO?" )
	public void setCreateCollabUser( final Boolean createCollabUser )
	{
		this.createCollabUser = createCollabUser;
	}

	public Boolean isCreateCollabUser()
	{
		// Null reads as TRUE. This is the only flag here that defaults to on, so users are created
		// on SSO login unless it is explicitly disabled.
		return Objects.nonNull( createCollabUser ) ? createCollabUser : Boolean.TRUE;
	}

	@Override
	@JsonIgnore
	public List<String> validateFields()
	{
		// Builds a fresh list on each call. An empty result means all four required checks passed.
		// Optional fields are never examined.
		List<String> errors = new ArrayList<>();
		// Checks run in a fixed order and do not stop at the first failure. For example, if only
		// the login and logout checks fail, the list holds two messages, with the login message
		// first.
		if( !isValidUrl( getServiceProvider() ) )
			errors.add( "Service Provider is empty or has wrong format" );
		if( !isValidUrl( getLoginEndpoint() ) )
			errors.add( "SSO login endpoint URL is empty or has wrong format" );
		if( !isValidUrl( getLogoutEndpoint() ) )
			errors.add( "SSO logout endpoint URL is empty or has wrong format" );
		// The certificate check receives the trimmed value from getX509Certificate, not the raw
		// stored string.
		if( !isCorrectX509CertificateFormat( getX509Certificate() ) )
			errors.add( "Incorrect x.509 certificate format" );
		return errors;
	}
}

package com.welvitro.ccollab.datamodel.sso;

import com.welvitro.beans.ConfigOptions;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Settings of a single sign-on mechanism, with the checks its fields share.
 */
public abstract class SsoConfig extends ConfigOptions
{
	private static final String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
	private static final String END_CERTIFICATE = "-----END CERTIFICATE-----";

	/**
	 * The problems of the settings; empty when they are valid.
	 */
	public abstract List<String> validateFields();

	/**
	 * Surrounding whitespace and trailing slashes removed; null stays null.
	 */
	protected static String trimUrl( final String url )
	{
		if( url == null )
		{
			return null;
		}
		String trimmed = url.trim();
		// Removes every trailing slash, e.g. "a/b//" becomes "a/b". A text of only slashes becomes
		// empty.
		while( trimmed.endsWith( "/" ) )
		{
			trimmed = trimmed.substring( 0, trimmed.length() - 1 );
		}
		return trimmed;
	}

	/**
	 * A non-empty http or https URL.
	 */
	protected static boolean isValidUrl( final String url )
	{
		if( StringUtils.isBlank( url ) )
		{
			return false;
		}
		try
		{
			// java.net.URL also accepts protocols such as ftp and file, hence the check.
			String protocol = new URL( url ).getProtocol();
			return "http".equalsIgnoreCase( protocol ) || "https".equalsIgnoreCase( protocol );
		}
		catch( MalformedURLException e )
		{
			return false;
		}
	}

	/**
	 * True when the text is an X.509 certificate, PEM encoded with or without its BEGIN/END lines.
	 */
	protected static boolean isCorrectX509CertificateFormat( final String certificate )
	{
		if( StringUtils.isBlank( certificate ) )
		{
			return false;
		}
		String pem = certificate.trim();
		// A bare Base64 body gets the BEGIN/END lines so the factory reads it as PEM. Text that
		// starts with BEGIN is passed on as it is.
		if( !pem.startsWith( BEGIN_CERTIFICATE ) )
		{
			pem = BEGIN_CERTIFICATE + "\n" + pem + "\n" + END_CERTIFICATE;
		}
		try
		{
			CertificateFactory.getInstance( "X.509" )
					.generateCertificate( new ByteArrayInputStream( pem.getBytes( StandardCharsets.US_ASCII ) ) );
			return true;
		}
		catch( CertificateException e )
		{
			return false;
		}
	}
}

/*
 * Helpers for remote system repository URLs: reduce a URL to its authority and path, parse it into
 * a Url, and compare the repository full names of two URLs. The converter is chosen by the remote
 * system's token, and Bitbucket Server has its own converter.
 */
package com.welvitro.ccollab.datamodel.remotesystem.utils;

import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemIntegrationException;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server.BitbucketServerUrlConverter;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;
import com.welvitro.util.Url;

import java.net.MalformedURLException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemUrlUtils {

    private static final Log log = LogFactory.getLog(RemoteSystemUrlUtils.class);

    private static final Pattern PROTOCOL_URL_PATTERN = Pattern.compile("([^:/]+://).*");
    private RemoteSystemUrlUtils() {}
    
    public static String getAuthorityAndPath(String token, String url){
        if (url.isEmpty()) return "";
        // Strings without a scheme are returned as given, so no converter is built for them.
        if (!isValidUrl(url)) return url;
        return (Objects.equals(token, RemoteSystemToken.BITBUCKET_SERVER.name())) 
                ? new BitbucketServerUrlConverter(url).getAuthorityAndPath() 
                : new RemoteSystemUrlConverter(url).getAuthorityAndPath();
    }
    
    public static String getAuthorityAndPath(RemoteSystem remoteSystem) {
        return getAuthorityAndPath(remoteSystem.getToken(), remoteSystem.getRepo());
    }
    
    public static Url buildUrl(String url) {
        try {
            return new Url(url);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and yields null, so callers must check the result.
            log.error(e.getMessage(), e);
        }
        return null;
    }
    
    private static boolean isValidUrl(String url) {
        Matcher matcher = PROTOCOL_URL_PATTERN.matcher(url);
        return matcher.matches();
    }
    
    public static boolean repoFullNamesEqual(RemoteSystem remoteSystem, String url1, String url2) throws RemoteSystemIntegrationException {
        // Compares the repository full names of both URLs, ignoring case
        RemoteSystemUrlConverter url1Converter = remoteSystem.getUrlConverter();
        url1Converter.setUrl(url1);
        RemoteSystemUrlConverter url2Converter = remoteSystem.getUrlConverter();
        url2Converter.setUrl(url2);
        // Full names are lower-cased before comparing, so 'Org/Repo' equals 'org/repo'.
        return Objects.equals(url1Converter.getRepoFullName().toLowerCase(), url2Converter.getRepoFullName().toLowerCase());
    }
    
}

package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemUrlConverter;
import com.welvitro.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Splits Bitbucket Server repository URLs, "https://host[/context]/projects/KEY/repos/slug" or
 * "https://host[/context]/users/NAME/repos/slug" (optionally followed by "/browse" or more), into
 * base address, project key and repository slug. A personal repository's project key is "~NAME".
 */
public class BitbucketServerUrlConverter extends RemoteSystemUrlConverter {

    private static final Pattern REPO_URL = Pattern.compile("^(https?://[^/]+(?:/.*?)?)/(projects|users)/([^/]+)/repos/([^/?#]+).*$",
            Pattern.CASE_INSENSITIVE);

    private String rawUrl;

    public BitbucketServerUrlConverter() {
        super();
    }

    public BitbucketServerUrlConverter(String url) {
        super(url);
        // Parsing reads rawUrl, not the base class's state, so every way of setting the URL must
        // also set it.
        this.rawUrl = url;
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
        // Keeps rawUrl in step with the base class when the URL is changed later.
        this.rawUrl = url;
    }

    private Matcher match() {
        // A null URL counts as empty and surrounding spaces are ignored; a partial match returns
        // null.
        Matcher matcher = REPO_URL.matcher(StringUtils.defaultString(rawUrl).trim());
        return matcher.matches() ? matcher : null;
    }

    /**
     * True for a repository URL of either form.
     */
    public boolean isUrlValid() {
        return match() != null;
    }

    /**
     * The address without "/browse", query, fragment and trailing slashes.
     */
    public String getCleanUrl() {
        String clean = StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.defaultString(rawUrl).trim(), "?"), "#");
        // Removes "/browse" wherever it occurs in the address, not only at the end.
        clean = clean.replace("/browse", "");
        // Repeats until no slash is left at the end, e.g. "…/repos/app///" becomes "…/repos/app".
        while (clean.endsWith("/")) {
            clean = Strings.removeTrailingSlash(clean);
        }
        return clean;
    }

    /**
     * The server's base address (scheme, host, port and context path), or "" for another URL.
     */
    public String getHost() {
        Matcher matcher = match();
        return matcher == null ? "" : matcher.group(1);
    }

    public String getProjectKey() {
        Matcher matcher = match();
        if (matcher == null) {
            return "";
        }
        // A personal repository under "/users/NAME/repos/app" gets the key "~NAME".
        return "users".equalsIgnoreCase(matcher.group(2)) ? "~" + matcher.group(3) : matcher.group(3);
    }

    public String getRepo() {
        Matcher matcher = match();
        // A trailing ".git" is dropped, so "app.git" gives "app".
        return matcher == null ? "" : StringUtils.removeEnd(matcher.group(4), ".git");
    }

    /**
     * "KEY/slug".
     */
    @Override
    public String getRepoFullName() {
        // An invalid URL gives "/".
        return getProjectKey() + "/" + getRepo();
    }

    /**
     * Path of the repository in the REST APIs, e.g. "/projects/KEY/repos/slug".
     */
    public String getProjectRepoFullNameForAPI() {
        // A personal repository yields "/projects/~NAME/repos/slug".
        return "/projects/" + getProjectKey() + "/repos/" + getRepo();
    }
}

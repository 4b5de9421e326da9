/*
 * Normalizes a repository URL and reads host, owner and repository names from its path. setUrl and
 * the String constructor run init, which strips slashes and a .git suffix before parsing, and the
 * getters then split the parsed path on slashes.
 */
package com.welvitro.ccollab.datamodel.remotesystem.domain;

import com.welvitro.ccollab.datamodel.remotesystem.utils.RemoteSystemUrlUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.Url;

import java.util.Objects;

public class RemoteSystemUrlConverter {
  protected static final String DASH = "/";
  protected Url url;
  protected String hostName;

  public RemoteSystemUrlConverter() {
  }

  public RemoteSystemUrlConverter(final String url) {
    init(url);
  }

  public void setUrl(final String url) {
    init(url);
  }

  public void setHostName(final String hostName) {
    this.hostName = hostName;
  }

  private void init(final String url) {
    // Removes a ".git" suffix only at the end, so "my.github/x" stays "my.github/x".
    String urlString = Strings.removeTrailingSlash(url);
    if (urlString.endsWith(".git")) {
      urlString = urlString.substring(0, urlString.length() - ".git".length());
    }
    // A second strip handles ".../repo/.git", which is left as ".../repo/" once the suffix is
    // removed.
    urlString = Strings.removeTrailingSlash(urlString);
    this.url = RemoteSystemUrlUtils.buildUrl(urlString);
  }

  /**
   * A path of "/org/repo" splits into "", "org" and "repo", giving "host/org"; with no URL set,
   * the result is "".
   */
  public String getAuthorityAndPath() {
    if (Objects.nonNull(url)) {
      String[] path = url.getPath().split("/");
      if (path.length > 1) {
        return url.getHost() + "/" + path[1];
      }
      return path.length == 0 ? url.getHost() : path[0];
    }
    return "";
  }

  /**
   * Expects at least two segments after the leading slash; "/org/repo" gives "org/repo", and
   * getRepoName gives "repo".
   */
  public String getRepoFullName() {
    String[] path = url.getPath().substring(1).split("/");
    return path[0] + "/" + path[1];
  }

  public String getRepoName() {
    String[] path = url.getPath().substring(1).split("/");
    return path[1];
  }
}

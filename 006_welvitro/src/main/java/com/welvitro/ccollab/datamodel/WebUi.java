/*
 * Builds the links into the web UI as relative java.net.URI values or plain strings. There are two
 * link styles: fragment links under the "ui" base (for example "ui#review:id=5") and server-page
 * links with a query (for example "go?page=Admin"). Most URI-returning methods route their string
 * through toURI, which logs a bad string and returns the bare "ui" base instead of throwing. The
 * "External" variants put the server's external URL from SystemGlobals in front of the same
 * relative path, and fall back to the relative form when no SystemGlobals is given.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.impl.LocatorParamCodec;
import com.welvitro.ccollab.datamodel.sso.SsoToken;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum WebUi {
   ;

   public static final String LOGIN_PLACE = "login";
   public static final String REDIRECT_TO_PARAM = "redirectTo";
   public static final String ADMIN_PLACE = "admin";
   public static final String PROJECTS_PLACE = "projects";
   public static final String SETTINGS_GROUP_PARAM = "settingsGroup";
   public static final String STARTER_PLACE = "init";

   public static final String SEARCH_PATH = "go?page=SuperSearch&";
   public static final String SEARCH_FIELD_NAME = "superSearchField";
   public static final String SEARCH_PARAM_SOURCE = "source";

   public static final String SEARCH_SOURCE_QUICK_SEARCH_BOX = "quickSearchBox";
   public static final String SEARCH_SOURCE_SEARCH_FORM = "searchForm";
   public static final String SEARCH_SOURCE_OPEN_SEARCH = "openSearch";

   /**
    * Callers append the search term to these prefixes. For example, the quick-box form expands to
    * "go?page=SuperSearch&source=quickSearchBox&superSearchField=". The open-search form instead
    * ends in the OpenSearch "{searchTerms}" template placeholder.
    */
   public static final String SEARCH_FROM_QUICK_SEARCH_BOX_URL = SEARCH_PATH + SEARCH_PARAM_SOURCE + "=" + SEARCH_SOURCE_QUICK_SEARCH_BOX + "&" + SEARCH_FIELD_NAME + "=";
   public static final String SEARCH_FROM_SEARCH_FORM_URL = SEARCH_PATH + SEARCH_PARAM_SOURCE + "=" + SEARCH_SOURCE_SEARCH_FORM + "&" + SEARCH_FIELD_NAME + "=";
   public static final String SEARCH_FROM_OPEN_SEARCH_URL = SEARCH_PATH + SEARCH_PARAM_SOURCE + "=" + SEARCH_SOURCE_OPEN_SEARCH + "&" + SEARCH_FIELD_NAME + "={searchTerms}";

   /**
    * Root of the fragment-style UI, and also the fallback link used by toURI.
    */
   private static final String URI_BASE = "ui";
   private static final String PATH_DELIMETER = "/";

   private static final Log LOG = LogFactory.getLog(WebUi.class);

   /**
    * Never throws for a malformed string: it logs the error and returns a URI for "ui", so a
    * broken link quietly points at the dashboard. The RuntimeException can only arise if "ui"
    * itself failed to parse.
    */
   private static final URI toURI(String uri) {
      try {
         return new URI(uri);
      } catch (URISyntaxException e) {
         LOG.error("Invalid URI: " + uri, e);
         try {
            return new URI(URI_BASE);
         } catch (URISyntaxException e1) {
            throw new RuntimeException(e1);
         }
      }
   }

   public static URI getDashboardLink() {
      return toURI(URI_BASE);
   }

   public static URI getProjectsDashboardLink() {
      return toURI(URI_BASE + "#projects:all");
   }

   public static URI getDashboardLinkExternal(SystemGlobals systemGlobals) {
      // Concatenates strings, so the URI's string form is appended to the prefix. With an external
      // URL E the result is E + "/ui".
      return toURI(getExternalURL(systemGlobals) + getDashboardLink());
   }

   public static URI getLogoutLink() {
      return toURI(URI_BASE + "#logout:");
   }

   /**
    * Unlike getExternalURL, this method dereferences systemGlobals directly, so it must be
    * non-null. With SSO on, only a token that resolves to SAML takes the SAML logout service. Any
    * other token name, including an unrecognised one, goes to the crowd logout.
    */
   public static URI getLogoutLink(SystemGlobals systemGlobals) {
      String logoutLink = "";
      if (systemGlobals.isSSOEnabled()) {
         String activeToken = systemGlobals.getSsoActiveToken();
         if(SsoToken.SAML == SsoToken.getByName(activeToken)) {
            logoutLink = "services/saml/logout?logout=true";
         }
         else {
            logoutLink = "services/crowd/logout";
         }
      }
      else {
         logoutLink = URI_BASE + "#logout:";
      }

      return toURI(logoutLink);
   }

   public static URI getLogoutLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + getLogoutLink());
   }

   /**
    * Only spaces are escaped, because the URI constructor rejects a raw space. For example, "a b"
    * becomes "ui#login:redirectTo=a%20b". Any other character illegal in a URI makes toURI fall
    * back to "ui", and a null argument throws a NullPointerException.
    */
   public static URI getLoginRedirect(String redirectTo) {
      redirectTo = redirectTo.contains(" ") ? redirectTo.replace(" ", "%20") : redirectTo;
      return toURI(String.format("%s#%s:%s=%s", URI_BASE, LOGIN_PLACE, REDIRECT_TO_PARAM, redirectTo));
   }

   public static URI getReviewSummaryLink(int review) {
      return toURI("ui#review:id=" + review);
   }

   public static URI getProjectSummaryLink(int projectId) {
      return toURI("ui#project:id=" + projectId);
   }

   public static URI getReviewSummaryLinkExternal(SystemGlobals systemGlobals, int review) {
      return toURI(getExternalURL(systemGlobals) + getReviewSummaryLink(review));
   }

   public static URI getReportsMainPageLink() {
      return toURI("go?page=ReportMain");
   }

   public static URI getReportsMainPageLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + "go?page=ReportMain");
   }

   public static URI getAdminPageLink() {
      return toURI("go?page=Admin");
   }

   public static URI getAdminPageLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + "go?page=Admin");
   }

   public static URI getManualPageLink() {
      return toURI("manual/index.html");
   }

   public static URI getManualPageLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + "manual/index.html");
   }

   public static URI getGoReviewSummaryLink(int reviewId) {
      return toURI("go?page=ReviewDisplay&reviewid=" + reviewId);
   }

   /**
    * Query-string form of a review file link, with promote placed before version. The location
    * parameter is omitted when the locator is null or the overall locator. For example, review 5,
    * version 2, no promote gives "go?page=ReviewDisplay&reviewid=5&version=2".
    */
   public static URI getNotificationReviewFileURL(int reviewId, int version, ILocator locator, boolean promote) {
      StringBuilder builder = new StringBuilder();
      builder.append("go?page=ReviewDisplay");
      builder.append("&reviewid=").append(reviewId);
      if (promote) {
         builder.append("&promote=true");
      }
      builder.append("&version=").append(version);
      if (locator != null && !OverallLocator.INSTANCE.equals(locator)) {
         builder.append("&location=").append(LocatorParamCodec.encodeParam(locator));
      }
      return toURI(builder.toString());
   }
   /**
    * Same parameters as the notification link, but in fragment form with "/" between them. For
    * example, review 5, promote on, version 2 gives "ui#file:review=5/promote=true/version=2".
    */
   public static URI getReviewFile(int review, int version, ILocator locator, boolean promote) {
      StringBuilder builder = new StringBuilder();
      builder.append(URI_BASE);
      builder.append("#file:");
      builder.append("review=").append(review);
      if (promote) {
         builder.append(PATH_DELIMETER).append("promote=true");
      }
      builder.append(PATH_DELIMETER).append("version=").append(version);
      if (locator != null && !OverallLocator.INSTANCE.equals(locator)) {
         builder.append(PATH_DELIMETER).append("location=").append(LocatorParamCodec.encodeParam(locator));
      }
      return toURI(builder.toString());
   }

   /**
    * The locator arrives already as a parameter string, so it is not run through
    * LocatorParamCodec. Only its spaces become "%20", and a null or empty locator drops the
    * location part.
    */
   public static URI getReviewFile(int review, int version, String locator, boolean promote) {
      StringBuilder builder = new StringBuilder();
      builder.append(URI_BASE);
      builder.append("#file:");
      builder.append("review=").append(review);
      if (promote) {
         builder.append(PATH_DELIMETER).append("promote=true");
      }
      builder.append(PATH_DELIMETER).append("version=").append(version);
      if (StringUtils.isNotEmpty(locator)) {
         builder.append(PATH_DELIMETER).append("location=").append(locator.replaceAll(" ", "%20"));
      }
      return toURI(builder.toString());
   }
   
   /**
    * Returns a String rather than a URI so that callers can append further query parameters. For
    * example, the int overload produces "go?page=UserPrefs&userid=7".
    */
   public static String getUserPreferenciesLink() {
      return "go?page=UserPrefs";
   }

   public static URI getUserPreferenciesLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + getUserPreferenciesLink());
   }

   public static String getUserPreferenciesLink(int userId) {
      return getUserPreferenciesLink() + String.format("&userid=%d", userId);
   }

   public static String getLogoLink() {
      return "imageservice?imageId=2";
   }

   public static URI getLogoLinkExternal(SystemGlobals systemGlobals) {
      return toURI(getExternalURL(systemGlobals) + "imageservice?imageId=2");
   }

   public static String getHtmlLinkTag(String link, String text) {
      return String.format("<a href=\"%s\">%s</a>", link, text);
   }

   public static String getCustomLogoLinkExternal(SystemGlobals systemGlobals) {
      return getExternalURL(systemGlobals) + "imageservice?imageId=2\"";
   }

   /**
    * Relies on the admin link's string form already containing a "?" query, so every added
    * parameter starts with "&".
    */
   public static String getAutoPullingLink(String remoteSystemToken, int autoPullId) {
      return WebUi.getAdminPageLink() + "&step=AdminRepositoryHostingServices&action=autopull&token=" + remoteSystemToken + "&autopullid=" + autoPullId;
   }

   /**
    * A null systemGlobals yields "", so every External link degrades to its relative form.
    * Otherwise a "/" is added after the external URL so the relative path can be joined directly.
    */
   private static String getExternalURL(SystemGlobals systemGlobals) {
      String externalURL = "";
      if(systemGlobals != null) {
         externalURL = systemGlobals.getUrlExternal(false) + "/";
      }      
      return externalURL;
   }
}

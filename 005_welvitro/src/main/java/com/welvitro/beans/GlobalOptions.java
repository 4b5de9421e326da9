/*
 * Holds the program-wide option values and resolves each one to its effective value on read.
 * Setters store raw values and carry `ValidateBean` annotations, which `ValidateBeanProperty`
 * reads to build each option's token, description and password handling. Getters fill unset values
 * from defaults, deprecated alias fields, an environment variable or a system property. Deprecated
 * alias setters write their own fields, but their getters return the merged result. `copy` clones
 * an instance field by field through reflection.
 */
package com.welvitro.beans;

import com.welvitro.util.EnvironmentUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public final class GlobalOptions extends ConfigOptions implements ISettableGlobalOptions {
  private static final long serialVersionUID = -934493710227646749L;

  /**
   * Casts the argument to `GlobalOptions`, so any other `IGlobalOptions` implementation fails with
   * `ClassCastException`. Only non-static fields declared in this class are assigned across, by
   * plain reference. Fields held in `ConfigOptions` keep the new instance's defaults. A reflective
   * access failure becomes a `RuntimeException` naming the field.
   */
  public static ISettableGlobalOptions copy(IGlobalOptions options) {
    GlobalOptions oldOptions = (GlobalOptions) options;
    GlobalOptions newOptions = new GlobalOptions();

    for (Field prop : GlobalOptions.class.getDeclaredFields()) {
      int modifiers = prop.getModifiers();

      if (!Modifier.isStatic(modifiers)) {
        try {
          prop.set(newOptions, prop.get(oldOptions));
        } catch (IllegalArgumentException e) {
          throw new RuntimeException("Could not copy global option " + prop.getName());
        } catch (IllegalAccessException e) {
          throw new RuntimeException("Could not copy global option " + prop.getName());
        }
      }
    }

    return newOptions;
  }

  @ValidateBean.Optional
  @ValidateBean.Description("Profile config name")
  @ValidateBean.Undocumented
  public void setProfile(String profile) {
    this.profile = profile;
  }

  public String getProfile() {
    return profile;
  }

  private String profile = null;

  @ValidateBean.Optional
  @ValidateBean.Description("Do not pop up a web browser when the command completes")
  public void setNoBrowser(Boolean noBrowser) {
    this.noBrowser = noBrowser;
  }

  public Boolean isNoBrowser() {
    // The new field wins, then the legacy alias, then `FALSE`. For example, `noBrowser` null with
    // `noBrowserLegacy` TRUE returns TRUE.
    return ObjectUtils.defaultIfNull(ObjectUtils.defaultIfNull(noBrowser, noBrowserLegacy), Boolean.FALSE);
  }

  private Boolean noBrowser = null;

  /**
   * With this override, `ValidateBeanProperty` uses `serverPassKey` and `serverPassKey-utf8` as
   * the secure key names instead of names built from the token.
   */
  @ValidateBean.Optional
  @ValidateBean.Password(secureKeyNameOverride = "serverPassKey")
  @ValidateBean.Description("Password to use when connecting to the application server")
  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  private String password;

  @ValidateBean.Optional
  @ValidateBean.Description("Do not interact with user")
  public void setNonInteractive(Boolean nonInteractive) {
    this.nonInteractive = nonInteractive;
  }

  public Boolean isNonInteractive() {
    return ObjectUtils.defaultIfNull(nonInteractive, Boolean.FALSE);
  }

  private Boolean nonInteractive = null;

  @ValidateBean.Optional
  @ValidateBean.Description("URL to use when connecting to the application server")
  public void setUrl(URL url) {
    this.url = url;
  }

  public URL getUrl() {
    // Falls back to the deprecated `serverUrl` field only while `url` is null.
    return ObjectUtils.defaultIfNull(url, serverUrl);
  }

  private URL url;

  @ValidateBean.Optional
  @ValidateBean.Description("Username to use when connecting to the application server")
  public void setUser(String user) {
    this.user = user;
  }

  public String getUser() {
    // An explicit `user` wins, even if empty. Otherwise a non-empty `serverLogin` is used.
    // Otherwise the JVM's `user.name` property is used, or `""` when that property is absent.
    return ObjectUtils.defaultIfNull(user, StringUtils.defaultIfEmpty(serverLogin, System.getProperty("user.name", "")));
  }

  private String user;

  @ValidateBean.Optional
  @ValidateBean.Description("Do not display progress messages")
  public void setQuiet(Boolean quiet) {
    this.quiet = quiet;
  }

  public Boolean isQuiet() {
    return ObjectUtils.defaultIfNull(quiet, Boolean.FALSE);
  }

  private Boolean quiet = null;

  @ValidateBean.Optional
  @ValidateBean.Description("External editor to use for editing file list")
  public void setEditor(String editor) {
    this.editor = editor;
  }

  public String getEditor() {
    // An empty explicit editor counts as unset. The environment value is used only when it is not
    // blank, and it is trimmed. Otherwise the result is null.
    if (!StringUtils.isEmpty(editor))
      return editor;

    String environmentEditor = EnvironmentUtils.getEnv("SMARTBEAR_VISUAL_EDITOR");

    if (!StringUtils.isBlank(environmentEditor))
      return environmentEditor.trim();

    return null;
  }

  /**
   * Starts as `""` rather than null, so `getEditor` consults the environment until a non-empty
   * editor is set.
   */
  private String editor = "";

  @ValidateBean.Optional
  @ValidateBean.Description("Prompt user for input to signal editing of file list complete")
  public void setEditorPrompt(Boolean editorPrompt) {
    this.editorPrompt = editorPrompt;
  }

  public Boolean isEditorPrompt() {
    return ObjectUtils.defaultIfNull(editorPrompt, Boolean.FALSE);
  }

  private Boolean editorPrompt = null;

  @ValidateBean.Optional
  @ValidateBean.Description("Whether to overwrite the trust store in SSL")
  public void setOverwriteTrustStoreInSsl(Boolean overwriteTrustStore) {
    this.overwriteTrustStoreInSSL = overwriteTrustStore;
  }

  public Boolean isOverwriteTrustStoreInSsl() {
    return ObjectUtils.defaultIfNull(overwriteTrustStoreInSSL, Boolean.FALSE);
  }

  private Boolean overwriteTrustStoreInSSL = null;

  @ValidateBean.Optional
  @ValidateBean.Description("Proxy server URL to use to connect to the application server")
  public void setServerProxyHost(String serverProxyHost) {
    this.serverProxyHost = serverProxyHost;
  }

  public String getServerProxyHost() {
    return serverProxyHost;
  }

  private String serverProxyHost = "";

  @ValidateBean.Optional
  @ValidateBean.Description("Proxy server port number to use to connect to the application server")
  public void setServerProxyPort(String serverProxyPort) {
    this.serverProxyPort = serverProxyPort;
  }

  public String getServerProxyPort() {
    return serverProxyPort;
  }

  private String serverProxyPort = "";

  @ValidateBean.Optional
  @ValidateBean.Undocumented
  @ValidateBean.Description("Prompt for keystroke before exiting if there was an error")
  public void setPauseOnError(Boolean pauseOnError) {
    this.pauseOnError = pauseOnError;
  }

  public Boolean isPauseOnError() {
    // Unlike the flags above, this has no null fallback: after `setPauseOnError(null)` it returns
    // null. The same holds for `isUserProvidedAuth`.
    return pauseOnError;
  }

  private Boolean pauseOnError = false;

  @ValidateBean.Optional
  @ValidateBean.Undocumented
  @ValidateBean.Description("User provided authentication credentials - use them")
  public void setUserProvidedAuth(Boolean userProvidedAuth) {
    this.userProvidedAuth = userProvidedAuth;
  }

  public Boolean isUserProvidedAuth() {
    return userProvidedAuth;
  }

  private Boolean userProvidedAuth = false;

  @ValidateBean.Optional
  @ValidateBean.Description("Run in debug mode, create a ccollab.log file in current directory")
  public void setDebug(Boolean debug) {
    this.debug = debug;
  }

  public Boolean isDebug() {
    return ObjectUtils.defaultIfNull(debug, Boolean.FALSE);
  }

  @Deprecated
  @ValidateBean.Undocumented
  @ValidateBean.Optional
  @ValidateBean.Description("Alias for 'debug'")
  public void setVerbose(Boolean verbose) {
    // Writes the same `debug` field, so verbose and debug can never disagree.
    setDebug(verbose);
  }

  @Deprecated
  public Boolean isVerbose() {
    return isDebug();
  }

  private Boolean debug;

  @Deprecated
  @ValidateBean.Optional
  @ValidateBean.Undocumented
  @ValidateBean.Description("Alias for 'url'")
  public void setServerUrl(URL serverUrl) {
    this.serverUrl = serverUrl;
  }

  @Deprecated
  public URL getServerUrl() {
    // Returns the resolved URL, so a value set through `setServerUrl` shows here only when `url`
    // is unset.
    return getUrl();
  }

  private URL serverUrl;

  @Deprecated
  @ValidateBean.Optional
  @ValidateBean.Undocumented
  @ValidateBean.Description("Alias for 'user'")
  public void setServerLogin(String serverLogin) {
    this.serverLogin = serverLogin;
  }

  @Deprecated
  public String getServerLogin() {
    return getUser();
  }

  private String serverLogin;

  /**
   * Fixes the option token as `nobrowser` instead of deriving it from the property name.
   */
  @Deprecated
  @ValidateBean.Undocumented
  @ValidateBean.Optional
  @ValidateBean.Token("nobrowser")
  @ValidateBean.Description("Alias for 'no-browser'")
  public void setNoBrowserLegacy(Boolean noBrowserLegacy) {
    this.noBrowserLegacy = noBrowserLegacy;
  }

  @Deprecated
  public Boolean isNoBrowserLegacy() {
    return isNoBrowser();
  }

  private Boolean noBrowserLegacy = null;

  @ValidateBean.Optional
  @ValidateBean.Undocumented
  @ValidateBean.Description("The directory name where we keep ccollab preference text files")
  public void setPrefDir(String prefDir) {
    this.prefDir = prefDir;
  }

  public String getPrefDir() {
    return prefDir;
  }

  private String prefDir = null;

  @Override
  public Boolean isOpenReviewInBrowser() {
    // A null field means TRUE here, the reverse of the other flag defaults.
    return ObjectUtils.defaultIfNull(openreviewinbrowser, Boolean.TRUE);
  }

  private Boolean openreviewinbrowser = null;
}

/*
 * A view of the global options that is mostly for reading, with setters for only the URL and the
 * user-provided-auth flag. `GlobalOptions.copy` accepts this type but casts it to `GlobalOptions`.
 */
package com.welvitro.beans;

import java.net.URL;

public interface IGlobalOptions {
  /*
   * Global options
   */

  String getProfile();

  /**
   * In `GlobalOptions`, this reports the merged value of the current and legacy no-browser
   * settings.
   */
  Boolean isNoBrowser();

  String getPassword();

  Boolean isNonInteractive();

  URL getUrl();

  void setUrl(URL url);

  String getUser();

  Boolean isQuiet();

  String getServerProxyHost();

  String getServerProxyPort();

  String getEditor();

  Boolean isEditorPrompt();

  Boolean isPauseOnError();

  Boolean isUserProvidedAuth();

  void setUserProvidedAuth(Boolean userProvidedAuth);

  Boolean isDebug();

  Boolean isOverwriteTrustStoreInSsl();

  Boolean isOpenReviewInBrowser();

  String getPrefDir();
}

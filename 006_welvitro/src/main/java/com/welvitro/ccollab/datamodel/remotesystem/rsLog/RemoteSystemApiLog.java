/*
 * Writes debug lines for outgoing HTTP calls and cache statistics to the "rsApiLog" logger,
 * separate from the event log in RemoteSystemLog. The two-argument logApiCall builds one line per
 * request from the method, the URI, an optional POST body and the response status. The String
 * overload logs a bare URL.
 */
package com.welvitro.ccollab.datamodel.remotesystem.rsLog;

import com.welvitro.ccollab.datamodel.remotesystem.cache.RemoteSystemCache;
import com.welvitro.ccollab.datamodel.remotesystem.httpmethod.DeleteMethodWithBody;
import com.welvitro.ccollab.datamodel.remotesystem.httpmethod.PatchMethod;
import com.welvitro.collaborator.client.CollabHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class RemoteSystemApiLog {
  public final static Log log = LogFactory.getLog("rsApiLog");

  public void logCacheStats() {
    // Debug level on rsApiLog, whereas RemoteSystemLog.cacheStats writes the same statistics at
    // info level on rsLog.
    RemoteSystemCache.INSTANCE.getStats().forEach(log::debug);
  }

  public void logApiCall(HttpRequestBase httpRequest, CollabHttpClient.ResponseInfo response) throws IOException {
    String msg = httpRequest.getMethod() + " " + httpRequest.getURI();
    // The extra instanceof checks keep DeleteMethodWithBody and PatchMethod requests out of body
    // logging.
    if (httpRequest instanceof HttpPost && !(httpRequest instanceof DeleteMethodWithBody) && !(httpRequest instanceof PatchMethod)) {
      // only the bodies of plain POST requests are logged
      HttpPost post = (HttpPost) httpRequest;
      HttpEntity entity = post.getEntity();
      if (entity != null) {
        // A multi-line body is joined back with newlines, and try-with-resources closes the
        // reader. An IOException from reading propagates to the caller, and no line is logged.
        try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))) {
          msg += " " + reader.lines().collect(Collectors.joining("\n"));
        }
      }
    }
    // The status always comes last, so a line looks like "POST <uri> <body> 201".
    msg += " " + response.getStatus();
    log.debug(msg);
  }

  public void logApiCall(String url) {
    log.debug(url);
  }
}

/*
 * Builds and sends authenticated GitHub REST requests on top of the generic remote-system client,
 * and reads back lists through either page-number or Link-header pagination. authenticate must be
 * called before method, because method copies the token held at that moment into the Authorization
 * header. Error responses are parsed into a GitHub error object and rethrown as an exception.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github;

import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;
import com.welvitro.ccollab.datamodel.remotesystem.github.domain.GitHubWebHookResponse;
import com.welvitro.ccollab.datamodel.remotesystem.httpmethod.DeleteMethodWithBody;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

public class GitHubApiClient extends RemoteSystemApiClient<GitHubApiClient> {

	public GitHubApiClient authenticate(String token) {
		this.token = token;

		return this;
	}

	@Override
	public GitHubApiClient method(Method method) {
		super.method(method);
		if (method.equals(Method.DELETE)) {
			this.method = new DeleteMethodWithBody();
		}

		// Zero retries with sent-request retry disabled, so a failed call surfaces at once instead
		// of being repeated.
		super.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        this.method.setHeader("Authorization", "token " + token);
		return this;
	}

	/**
	 * Only empty or null keys are skipped; a null value is still stored under its key.
	 */
	GitHubApiClient withNullable(String key, Object value) {
		if (StringUtils.isNotEmpty(key)) {
			bodyParams.put(key, value);
		}

		return this;
	}

	/**
	 * Fetches pages of 30 items by page number until a short or empty page is returned.
	 */
    @Override
    public <T> List<T> toList(String url, Class<T> type) throws IOException {
    	List<T> result = new ArrayList<T>();
        int page = 1;
        String urlClean = Strings.removeTrailingSlash(url);
        // Continues while every page so far was full, for example 30 + 30 + 12 = 72 is not a
        // multiple of 30, so it stops. An exact total such as 60 costs one extra call that returns
        // no items.
        while (result.isEmpty() || (result.size() % 30) == 0) {
            List<T> page_result;
            String next = "";
        	// The first call uses the bare URL, so numbered requests start at page 2.
        	if (result.isEmpty()) {
				next = urlClean;
			} else {
				String separator = (urlClean.contains("?")) ? "&" : "?";
				page++;
				next = urlClean + separator + "page=" + page;
			}
			String json = makeCall(next);
			// A literal "[]" body is treated as empty without parsing.
			page_result = (json.equals("[]")) ? null : parseList(json, type);
			if (page_result == null || page_result.isEmpty()) {
				break;
			}
            result.addAll(page_result);
        }

        return result;
    }

	// Cursor pagination: follows the "next" link from the response header until there is none.
	public <T> List<T> toListWithCursor(String url, Class<T> type) throws IOException {
		List<T> result = new ArrayList<T>();
		String urlClean = Strings.removeTrailingSlash(url) + "?per_page=100";
		String cursorUrl = null;
		GitHubWebHookResponse response;
		String nextUrl;

		do {
			if (!result.isEmpty() && StringUtils.isEmpty(cursorUrl)) {
				break;
			}

			nextUrl = (result.isEmpty()) ? urlClean : cursorUrl;
			response = getResponseBytesWithHeader(nextUrl, false);
			// Yields "" when the header holds no next link, which ends the loop.
			cursorUrl = parseCursorHeader(response.getCursorHeader());

			result.addAll(parseList(response.getResponseString(), type));

		} while (!StringUtils.isEmpty(cursorUrl));

		return result;
	}

	private String parseCursorHeader(String cursorHeader) {
		String cursorUrl = "";

		if(StringUtils.isNotBlank(cursorHeader)){
			// With several links, the comma-separated entries are scanned for rel="next" and the
			// text between its angle brackets is taken.
			if (cursorHeader.contains(",")) {
				String [] nextUrl = cursorHeader.split(",");
				for (String link : nextUrl) {
					if (link.contains("rel=\"next\"")) {
						cursorUrl = StringUtils.substringBetween(link, "<", ">");
						break;
					}
				}
			} else {
				// A single link is accepted if "next" appears anywhere in it.
				if (cursorHeader.contains("next")) {
					cursorUrl = StringUtils.substringBetween(cursorHeader, "<", ">");
				}
			}
		}

		return cursorUrl;
	}

	@Override
	protected void processErrors(int status, String response) throws IOException {
		// Always throws, with the request URI and status prefixed to GitHub's message.
		GitHubErrorResponse error = MAPPER.readValue(response, GitHubErrorResponse.class);
		throw new GitHubApiException(method.getURI() + " " + status + ": " + error.getMessage(), status, error);
	}
}

package com.welvitro.ccollab.client;

import com.welvitro.CollabClientRuntimeException;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.ScmMultiVersionChange;

import java.security.cert.X509Certificate;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Client interface used when no user can be reached: questions with a default get the default,
 * questions without one fail, selections are kept as given and nothing is shown.
 */
public class NullClient implements ICollabClientInterface {

	public String askUser(String prompt, String defaultValue) throws CollabClientAskIOException {
		// Only a question with a default can be answered; a null default means the question needs
		// a person.
		if (defaultValue == null) {
			throw new CollabClientAskIOException("No user to answer: " + prompt);
		}
		return defaultValue;
	}

	public String askUserMultiLine(String prompt, String defaultValue) throws CollabClientAskIOException {
		return askUser(prompt, defaultValue);
	}

	public String askUserPassword(String prompt) throws CollabClientAskIOException {
		// Passwords have no default, so asking always fails.
		throw new CollabClientAskIOException("No user to answer: " + prompt);
	}

	public Set<IScmLocalCheckout> selectFiles(IScmClientConfiguration clientConfig, Set<IScmLocalCheckout> checkouts, IProgressMonitor monitor) {
		return checkouts;
	}

	public ScmChangeset editChangelist(ScmMultiVersionChange changelist, IProgressMonitor monitor) {
		// null keeps the whole changelist, as the interface defines.
		return null;
	}

	public void openReview(ReviewInfo review) {
		// nobody to show it to
	}

	/**
	 * Nobody can confirm an untrusted certificate, so it is refused.
	 */
	public boolean confirmCertificateChain(X509Certificate[] chain, String reason) {
		// Throws instead of returning false, so the reason reaches the caller in the exception.
		throw new CollabClientRuntimeException("Server certificate not trusted: " + reason);
	}
}

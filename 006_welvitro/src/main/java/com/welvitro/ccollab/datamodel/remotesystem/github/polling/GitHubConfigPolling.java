/*
 * Holds the settings for polling one GitHub or GitHub Enterprise repository, and checks them.
 * Setters store raw strings that carry ValidateBean form metadata. Getters for the repository URI,
 * the token and the API URI trim those strings. Derived getters marked JsonIgnore turn the
 * settings into a repo name, a millisecond interval and an Enterprise flag. validateFields
 * collects every format problem into one list. testConnection runs it first and calls the GitHub
 * API through the kohsuke client only when that list is empty, turning network failures into
 * messages.
 */
package com.welvitro.ccollab.datamodel.remotesystem.github.polling;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.MergeType;
import com.welvitro.ccollab.datamodel.manager.DataPackageUtils;
import com.welvitro.ccollab.datamodel.remotesystem.PrRemoteSystemConfig;
import com.welvitro.ccollab.datamodel.remotesystem.github.GithubAutoClose;
import com.welvitro.ccollab.datamodel.remotesystem.github.GithubAutoMerge;
import com.welvitro.ccollab.datamodel.remotesystem.service.connection.TestConnectionConfig;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.beans.Transient;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.kohsuke.github.GHRepository;
import org.kohsuke.github.GitHub;
import org.kohsuke.github.GitHubBuilder;
import org.kohsuke.github.extras.OkHttpConnector;

/**
 * Config object for holding the GitHub polling configuration fields.
 */
public class GitHubConfigPolling extends PrRemoteSystemConfig implements TestConnectionConfig
{
	public final static Log log = LogFactory.getLog(GitHubConfigPolling.class);

	/**
	 * Used when no interval is set: 3000 milliseconds, which matches the three-second default
	 * given in the form description.
	 */
	private static final int DEFAULT_PULLING_INTERVAL = 3000;
	private static final String GITHUB_HOST = "github.com";
	private static final String URI_API_ENDS_WITH = ".*\\/api\\/v3\\/?$";

	private String repoURI;
	private String apiToken;
	private String branch;
	private String apiURI;
	private String branchToIgnorePushes;
	/**
	 * Kept as text holding whole seconds; getPullInterval converts it and validateFields checks
	 * that it is a positive integer.
	 */
	private String pullingInterval;
	private GithubAutoMerge autoMerge;
	private GithubAutoClose autoClose;

	public GitHubConfigPolling()
	{
	}

	@Override
	@ValidateBean.Label("GitHub repo URI")
	@ValidateBean.Ordering(1)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("GitHub repo clone URI, e.g. https://github.com/torvalds/linux.git")
	public void setRepoURI(String repoName)
	{
		this.repoURI = repoName;
	}

	@Override
	public String getRepoURI()
	{
		// Trimmed on read, so stray spaces from the form do not break URL parsing or the .git
		// checks; the stored value itself stays untrimmed.
		return repoURI == null ? null : repoURI.trim();
	}

	@Override
	@ValidateBean.Label("GitHub API token")
	@ValidateBean.Ordering(2)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("API token for this repository")
	@ValidateBean.AuthToken(firstHiddenCharIndex=2, lastHiddenCharIndex=2)
	public void setApiToken(String apiToken)
	{
		this.apiToken = apiToken;
	}

	@Override
	public String getApiToken()
	{
		return apiToken == null ? null : apiToken.trim();
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.Label("Branches to track")
	@ValidateBean.MaxLength(1000)
	@ValidateBean.Ordering(3)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	public void setBranch(String branch)
	{
		this.branch = branch;
	}

	@Override
	public String getBranch()
	{
		return branch;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("Endpoint URI")
	@ValidateBean.Ordering(4)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("API URI of GitHub Enterprise (if applicable), e.g. https://github.mycompany.com/api/v3")
	public void setApiURI(String apiURI)
	{
		this.apiURI = apiURI;
	}

	public String getApiURI()
	{
		return apiURI == null ? null : apiURI.trim();
	}

	@Override
	@ValidateBean.Optional
	@ValidateBean.Label("Ignore pushes for branches")
	@ValidateBean.MaxLength(1000)
	@ValidateBean.Ordering(5)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	public void setBranchToIgnorePushes(String branchToIgnorePushes)
	{
		this.branchToIgnorePushes = branchToIgnorePushes;
	}

	@Override
	public String getBranchToIgnorePushes()
	{
		return branchToIgnorePushes;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("GitHub Pulling Interval")
	@ValidateBean.Ordering(6)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("GitHub server pulling interval in seconds. If left empty, 3 seconds will be used")
	public void setPullingInterval(String pullingInterval)
	{
		this.pullingInterval = pullingInterval;
	}

	public String getPullingInterval()
	{
		return pullingInterval;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("When review completed")
	@ValidateBean.Ordering(7)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("Action on pull request when review is completed.")
	public void setAutoMerge( GithubAutoMerge autoMerge )
	{
		this.autoMerge = autoMerge;
	}

	public GithubAutoMerge getAutoMerge()
	{
		return autoMerge;
	}

	@ValidateBean.Optional
	@ValidateBean.Label("When review canceled/deleted/rejected")
	@ValidateBean.Ordering(8)
	@ValidateBean.ClientAffinity(includes = ValidateBean.ClientAffinity.Client.SERVER)
	@ValidateBean.Description("Action on pull request when review is canceled / deleted / rejected.")
	public void setAutoClose( GithubAutoClose autoClose )
	{
		this.autoClose = autoClose;
	}

	public GithubAutoClose getAutoClose()
	{
		return autoClose;
	}

	@JsonIgnore
	@Override
	public String getRepoUri()
	{
		return getRepoURI().replace(".git", "");
	}

	@JsonIgnore
	@Override
	public String getRepoName()
	{
		String repoURI = getRepoURI();

		if(StringUtils.isEmpty(repoURI))
		{
			return null;
		}

		try
		{
			URL url = new URL(repoURI);
			// The URL path keeps its leading slash, so /torvalds/linux.git loses its .git suffix
			// and then the slash, giving torvalds/linux, the owner/name form that testConnection
			// passes to GitHub.getRepository.
			return StringUtils.removeEnd(url.getPath(), ".git").substring(1);
		} catch (MalformedURLException e)
		{
			// A URI that does not parse as a URL yields null, the same as a blank one.
			return null;
		}
	}

	@JsonIgnore
	public int getPullInterval()
	{
		// Seconds become milliseconds, e.g. "5" gives 5000, while an empty or null value gives
		// 3000; a non-numeric value makes parseInt throw here, and validateFields reports such a
		// value as an error.
		return StringUtils.isNotEmpty(getPullingInterval()) ? (Integer.parseInt(getPullingInterval()) * 1000) : DEFAULT_PULLING_INTERVAL;
	}

	/**
	 * Returns null instead of throwing, so validateFields can record a format error and go on with
	 * its remaining checks.
	 */
	private static URL parseURL(String urlStr)
	{
		URL url;
		try
		{
			url = new URL(urlStr);
		} catch (MalformedURLException ex)
		{
			url = null;
		}
		return url;
	}

	@JsonIgnore
	@Override
	public String validateMinimum()
	{
		// An empty string means both the repository URI and the token are non-blank.
		String error = "";
		if (StringUtils.isEmpty(getRepoURI()))
		{
			error = "Repository URI must not be blank.";
		}
		if (StringUtils.isEmpty(getApiToken()))
		{
			error = "GitHub API token value must not be blank.";
		}
		return error;
	}

	/**
	 * The token doubles as the password, so getPass and setPass share one field; setPass stores
	 * the raw value, and getPass trims it through getApiToken.
	 */
	@Override
	public String getPass()
	{
		return getApiToken();
	}

	@Transient
	@Override
	public void setPass(String pass)
	{
		this.apiToken = pass;
	}

	@Override
	public void obfuscate()
	{
		// Only non-empty branch lists are passed through DataPackageUtils; null or empty values
		// are left as they are.
		if (StringUtils.isNotEmpty(getBranch()))
		{
			setBranch(DataPackageUtils.obfuscate(getBranch()));
		}
		if (StringUtils.isNotEmpty(getBranchToIgnorePushes()))
		{
			setBranchToIgnorePushes(DataPackageUtils.obfuscate(getBranchToIgnorePushes()));
		}
	}

	@JsonIgnore
	@Override
	public List<String> validateFields()
	{
		// Every check runs and appends its own message, so one call reports all problems together
		// rather than stopping at the first.
		List<String> errors = new ArrayList<>();

		// Check repository URI
		boolean pointsToGithub = false;
		// validRepoURI and pointsToGithub carry the repository result forward into the Enterprise
		// checks below.
		boolean validRepoURI = false;
		String repoURI = getRepoURI();
		if (StringUtils.isEmpty(repoURI))
		{
			errors.add("Repository URI is empty");
		}
		else
		{
			URL parsedRepoURL = parseURL(repoURI);
			if(parsedRepoURL == null)
			{
				errors.add("Repository URI has wrong format");
			}
			else
			{
				validRepoURI = true;
				pointsToGithub = parsedRepoURL.getHost().equals(GITHUB_HOST);

				if (!repoURI.endsWith(".git"))
				{
					errors.add("Repository URI must end with \".git\"");
				}
			}
		}

		// Check token
		String apiToken = getApiToken();
		if (StringUtils.isEmpty(apiToken))
		{
			errors.add("API token is empty");
		}
		else if(apiToken.length() >= 256)
		{
			// Tokens of 256 characters or more are rejected.
			errors.add("API token length must be less than 256 characters");
		}

		// Check GH Enterprise URI
		String apiURI = getApiURI();
		// A non-empty API URI means GitHub Enterprise. In that case neither the repository host
		// nor the API host may be github.com, and the API URI must match URI_API_ENDS_WITH. With
		// no API URI, the repository host must be github.com.
		if (StringUtils.isNotEmpty(apiURI))
		{
			URL parsedAPIurl = parseURL(apiURI);
			if (parsedAPIurl == null)
			{
				errors.add("API URI has wrong format");
			}
			else
			{
				if(validRepoURI && pointsToGithub)
				{
					errors.add("Repository URI should not point to github.com if you use GitHub Enterprise");
				}

				if (!Pattern.matches(URI_API_ENDS_WITH, apiURI))
				{
					errors.add("API URI must end with \"/api/v3\"");
				}

				// pointsToGithub is reused here for the API host, after its repository value has
				// already been used above.
				pointsToGithub = parsedAPIurl.getHost().equals(GITHUB_HOST);
				if (pointsToGithub)
				{
					errors.add("API URI should not point to github.com if you use GitHub Enterprise");
				}
			}
		}
		else if(validRepoURI && !pointsToGithub)
		{
			// Reached only when the repository URL parsed, so an empty or malformed URI is not
			// reported a second time.
			errors.add("Repository URI should point to github.com");
		}

		// Pulling interval
		if (StringUtils.isNotEmpty(getPullingInterval()))
		{
			try
			{
				// Rejects zero and negatives such as "0" or "-5"; text such as "abc" is caught
				// below and gets the same message.
				if (Integer.parseInt(getPullingInterval()) <= 0)
				{
					errors.add("Pulling interval must be positive integer");
				}
			} catch (NumberFormatException e)
			{
				errors.add("Pulling interval must be positive integer");
			}
		}
		return errors;
	}

	@Override
	public List<String> testConnection()
	{
		// GitHub is contacted only when all field checks pass; otherwise those errors are returned
		// unchanged.
		List<String> errors = validateFields();

		if(!errors.isEmpty())
		{
			return errors;
		}

		try
		{
			// The token authenticates each API call, and requests go through OkHttp.
			GitHubBuilder gitHubBuilder = new GitHubBuilder()
					.withOAuthToken(this.getApiToken())
					.withConnector(new OkHttpConnector(new OkUrlFactory(new OkHttpClient())));;

			// The Enterprise decision rests on the repository URI prefix, and only then is the
			// configured API URI set as the endpoint; otherwise the library's default endpoint
			// applies.
			if(isGitHubEnterprise())
			{
				gitHubBuilder.withEndpoint(getApiURI());
			}

			GitHub gitHub = gitHubBuilder.build();

			GHRepository repository = gitHub.getRepository(getRepoName());

			if(repository == null || repository.getId() <= 0)
			{
				errors.add("Repository doesn't exist");
			}
		}
		catch(FileNotFoundException e)
		{
			// FileNotFoundException and SSLHandshakeException are both IOExceptions, so their
			// handlers must come before the general IOException handler, or they would never be
			// reached.
			errors.add("Can`t reach specified repository");
			log.error(e, e);
		}
		catch(SSLHandshakeException e)
		{
			if(isGitHubEnterprise())
			{
				// On an Enterprise host a handshake failure is reported as needing SSL setup,
				// while for github.com it is reported as a network failure.
				errors.add("Additional SSL configuration required");
			}
			else
			{
				errors.add("Network is unreachable");
			}
			log.error(e, e);
		}
		catch(IOException e)
		{
			errors.add("Network is unreachable");
			log.error(e, e);
		}

		return errors;
	}

	@JsonIgnore
	public boolean isGitHubEnterprise()
	{
		return !getRepoURI().startsWith("https://github.com");
	}

	@JsonIgnore
	@Override
	public List<MergeType> getAllMergeTypes()
	{
		// No merge types are offered, which fits getDefaultMergeType returning MergeType.EMPTY.
		return Collections.emptyList();
	}

	@JsonIgnore
	@Override
	public MergeType getDefaultMergeType()
	{
		return MergeType.EMPTY;
	}

	@JsonIgnore
	@Override
	public boolean deleteBranchOnMerge()
	{
		return false;
	}

	@JsonIgnore
	@Override
	public boolean autoMergeEnabled()
	{
		// Reports auto-merge as disabled when no auto-merge option was configured.
		return autoMerge != null && autoMerge.isMerge();
	}
}

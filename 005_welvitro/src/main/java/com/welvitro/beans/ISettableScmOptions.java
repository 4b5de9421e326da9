package com.welvitro.beans;

import java.io.File;

/**
 * SCM options that can also be set.
 */
public interface ISettableScmOptions extends IScmOptions {
	/**
	 * Each setter takes the same type that the matching getter of IScmOptions returns.
	 */
	void setScm(String scm);

	void setCurrentDirectory(File currentDirectory);

	/**
	 * repoName is the value returned by getAccurevDepot.
	 */
	void setAccurevDepot(String repoName);

	void setAccurevExe(File accurevExe);

	void setAccurevAncAlgorithm(String algo);

	void setCcrcServerUrl(String ccrcServerUrl);

	void setCcrcUser(String ccrcUser);

	void setCcrcPasswd(String ccrcPasswd);

	void setClearcaseExe(File clearcaseExe);

	/**
	 * Pairs with isClearcaseUpdateSnapshot.
	 */
	void setClearcaseUpdateSnapshot(Boolean updateSnapshot);

	void setClearcaseViewDirectory(File clearcaseViewDirectory);

	void setCvsExe(File cvsExe);

	void setCvsRoot(String cvsRoot);

	void setGitExe(File gitExe);

	void setGitSkipIndex(Boolean gitSkipIndex);

	void setGitRepository(File gitRepository);

	void setMercurialExe(File hgExe);

	void setMksHost(String serverName);

	void setMksPort(String port);

	void setMksUser(String userName);

	void setMksPasswd(String password);

	void setMksExpandKeywords(Boolean mksExpandKeywords);

	void setP4(File p4);

	void setP4Port(String p4Port);

	void setP4User(String p4User);

	void setP4Passwd(String p4Passwd);

	void setP4Charset(String p4Charset);

	void setSpecifyP4CommandCharset(Boolean p4CommandCharset);

	void setP4Client(String p4Client);

	void setP4IgnoreIntegrationHistory(Boolean ignoreIntegrationHistory);

	void setP4ProtectsScript(File p4ProtectsScript);

	void setP4RequireEmptyDefaultChangelist(Boolean requireEmptyDefaultChangelist);

	void setP4TestP4Java(Boolean p4TestP4Java);

	void setP4ChangeContentTrigger(Boolean p4ChangeContentTrigger);

	void setStcmdExe(File stcmdExe);

	void setSurroundExe(File surroundExe);

	void setSurroundServer(String surroundServer);

	void setSurroundSingleSignOn(Boolean singleSignOn);

	void setSurroundUser(String surroundUser);

	void setSurroundPasswd(String surroundPasswd);

	void setSvnUser(String svnUser);

	void setSvnPasswd(String svnPasswd);

	void setSvnRepoUrl(String svnRepoUrl);

	void setSvnRepoPath(File svnRepoPath);

	void setSvnTestJavaHL(Boolean svnTestJavaHL);

	void setSvnAutoAdd(Boolean svnAutoAdd);

	void setSvnRecurseExternals(Boolean svnRecurseExternals);

	void setSvnExe(File svnExe);

	void setSvnLookExe(File svnLookExe);

	void setCcmExe(File ccmExe);

	void setCcmUser(String ccmUser);

	void setCcmPasswd(String ccmPasswd);

	void setCcmEngineHost(String ccmEngineHost);

	void setCcmDatabasePath(String ccmDatabasePath);

	void setCcmLocalDatabasePath(String ccmLocalDatabasePath);

	void setCcmRemoteClient(Boolean ccmRemoteClient);

	void setCcmServerUrl(String ccmServerUrl);

	void setTfsCollection(String tfsCollection);

	void setTfsUser(String tfsUser);

	void setTfsPasswd(String tfsPasswd);

	void setVaultProfile(String vaultProfile);

	void setVaultServer(String vaultServer);

	void setVaultRepo(String vaultRepo);

	void setVaultUser(String vaultUser);

	void setVaultPasswd(String vaultPasswd);

	void setVaultProxyDomain(String vaultProxyDomain);

	void setVaultProxyServer(String vaultProxyServer);

	void setVaultProxyPort(String vaultProxyPort);

	void setVaultProxyUser(String vaultProxyUser);

	void setVaultProxyPasswd(String vaultProxyPasswd);

	void setVssExe(File vssExe);

	void setVssUser(String vssUser);

	void setVssPasswd(String vssPasswd);

	void setRtcImpl(String rtcImpl);

	void setRtcRepositoryURI(String rtcRepositoryURI);

	void setRtcUsername(String username);

	void setRtcPassword(String password);
}

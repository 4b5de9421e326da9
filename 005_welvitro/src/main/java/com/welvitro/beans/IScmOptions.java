package com.welvitro.beans;

import java.io.File;

/**
 * Read access to the options of the SCM systems.
 */
public interface IScmOptions {
	/**
	 * All option types are objects, so each value can be null. Boolean leaves room for an unset
	 * option beside true and false.
	 */
	String getScm();

	File getCurrentDirectory();

	String getAccurevDepot();

	File getAccurevExe();

	String getAccurevAncAlgorithm();

	String getCcrcServerUrl();

	String getCcrcUser();

	String getCcrcPasswd();

	File getClearcaseExe();

	Boolean isClearcaseUpdateSnapshot();

	File getClearcaseViewDirectory();

	File getCvsExe();

	String getCvsRoot();

	File getGitExe();

	Boolean getGitSkipIndex();

	File getGitRepository();

	File getMercurialExe();

	String getMksHost();

	String getMksPort();

	String getMksUser();

	String getMksPasswd();

	Boolean isMksExpandKeywords();

	File getP4();

	String getP4Port();

	String getP4User();

	String getP4Passwd();

	String getP4Charset();

	Boolean getSpecifyP4CommandCharset();

	String getP4Client();

	Boolean getP4IgnoreIntegrationHistory();

	File getP4ProtectsScript();

	Boolean getP4RequireEmptyDefaultChangelist();

	Boolean isP4TestP4Java();

	Boolean isP4ChangeContentTrigger();

	File getStcmdExe();

	File getSurroundExe();

	String getSurroundServer();

	Boolean getSurroundSingleSignOn();

	String getSurroundUser();

	String getSurroundPasswd();

	String getSvnUser();

	String getSvnPasswd();

	Boolean getSvnRequireClientCertificatePassword();

	String getSvnRepoUrl();

	File getSvnRepoPath();

	Boolean isSvnTestJavaHL();

	Boolean isSvnAutoAdd();

	Boolean isSvnRecurseExternals();

	File getSvnExe();

	File getSvnLookExe();

	File getCcmExe();

	String getCcmUser();

	String getCcmPasswd();

	String getCcmEngineHost();

	String getCcmDatabasePath();

	String getCcmLocalDatabasePath();

	Boolean getCcmRemoteClient();

	String getCcmServerUrl();

	String getTfsCollection();

	String getTfsUser();

	String getTfsPasswd();

	String getVaultProfile();

	String getVaultServer();

	String getVaultRepo();

	String getVaultUser();

	String getVaultPasswd();

	String getVaultProxyDomain();

	String getVaultProxyServer();

	String getVaultProxyPort();

	String getVaultProxyUser();

	String getVaultProxyPasswd();

	File getVssExe();

	String getVssUser();

	String getVssPasswd();

	String getRtcImpl();

	String getRtcRepositoryURI();

	String getRtcUsername();

	String getRtcPassword();
}

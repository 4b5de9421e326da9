/*
 * Runs Perforce command-line commands for each IP4Conn operation, giving every command the
 * executable path and one shared environment map. The constructor fills that map from its
 * arguments, rejects a visual-client executable, reads the server version and then merges in p4
 * set values. All commands go through executeTextCmd or executeStreamCmd. On error text that asks
 * for a login, these run p4 login and retry once with the ticket, and they keep that ticket in
 * ambientTicket for later calls. On a unicode-client error they clear P4CHARSET and retry once.
 * Connection info, the client spec and changelist info are cached.
 */
package com.welvitro.scm.impl.newp4.cli;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Maps;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.collections.Pair;
import com.welvitro.func.UnsafeLambda;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;
import com.welvitro.scm.cmd.impl.IScmTextCmd;
import com.welvitro.scm.cmd.impl.ScmCmdRunner;
import com.welvitro.scm.impl.newp4.IP4Conn;
import com.welvitro.scm.impl.newp4.P4ChangeDescription;
import com.welvitro.scm.impl.newp4.P4ClientSpec;
import com.welvitro.scm.impl.newp4.P4ConnectionInfo;
import com.welvitro.scm.impl.newp4.P4Diff2;
import com.welvitro.scm.impl.newp4.P4FileLog;
import com.welvitro.scm.impl.newp4.P4Fstat;
import com.welvitro.scm.impl.newp4.P4Job;
import com.welvitro.scm.impl.newp4.P4OpenedFile;
import com.welvitro.scm.impl.newp4.P4ResolvedFile;
import com.welvitro.scm.impl.newp4.P4User;
import com.welvitro.scm.impl.newp4.PerforceExeVersionSpec;
import com.welvitro.util.SmartBearUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Concrete implementation of {@link IP4Conn} that executes commands via
 * a {@link ScmCmdRunner}.
 */
public class P4CliConn implements IP4Conn {
  /**
   * These four texts are matched as substrings of error messages by isNeedLogin and
   * isUnicodeClientError.
   */
  private static final String PASSWORD_INVALID_OR_UNSET_ERROR = "Perforce password (P4PASSWD) invalid or unset.";
  private static final String LOGIN_AGAIN_ERROR = "please login again";
  private static final String LOGIN_ERROR = "use 'p4 login'";
  private static final String UNICODE_CLIENT_ERROR = "Unicode clients require a unicode enabled server";

  private PerforceExeVersionSpec clientVersion;
  private PerforceExeVersionSpec serverVersion;
  private ScmCmdRunner runner;
  private String p4ExePath;
  private Map<String,String> extraEnv;
  private P4ConnectionInfo info;
  private ClosureReturn<P4ClientSpec> client;

  /**
   * Login ticket reused by later commands. It is null until a login succeeds, and null again after
   * a retry with a ticket still asks for a login.
   */
  private String ambientTicket = null;

  /**
   * Changelist info by change id. Entries expire one minute after being written.
   */
  private Cache<String, P4ChangeDescription.P4ChangeInfo> changelistCache;

  public P4CliConn(ScmCmdRunner runner, String p4ExePath, String P4PORT, String P4CLIENT, String P4PASSWD, String P4USER, String P4CHARSET, String P4COMMANDCHARSET) throws ScmCommunicationException {
    this.runner = runner;
    this.p4ExePath = p4ExePath;

    // Blank arguments leave their key out, so p4 set values can fill it in later. The two charset
    // arguments are kept even when empty and are skipped only when null.
    extraEnv = Maps.newHashMap();
    if( StringUtils.isNotBlank(P4PORT))
      extraEnv.put(P4TriggerConnectionParameter.PORT.getValue(), P4PORT);
    if( StringUtils.isNotBlank(P4USER))
      extraEnv.put(P4TriggerConnectionParameter.USER.getValue(), P4USER);
    if( StringUtils.isNotBlank(P4PASSWD))
      extraEnv.put(P4TriggerConnectionParameter.PASSWORD.getValue(), P4PASSWD);
    if( StringUtils.isNotBlank(P4CLIENT))
      extraEnv.put(P4TriggerConnectionParameter.CLIENT.getValue(), P4CLIENT);
    if( P4CHARSET != null )
      extraEnv.put(P4TriggerConnectionParameter.CHARSET.getValue(), P4CHARSET);
    if( P4COMMANDCHARSET != null )
      extraEnv.put(P4TriggerConnectionParameter.COMMAND_CHARSET.getValue(), P4COMMANDCHARSET);
    // This value is not a recognized language, which by its own wording forces the built-in
    // English messages. The error matching below depends on that English text.
    extraEnv.put(P4TriggerConnectionParameter.LANGUAGE.getValue(), "forceBuiltinEnglishByUsingUnrecognized");

    // The version check and connectionInfo run before loadP4SetOptions, so they see only the
    // environment built from the arguments.
    clientVersion = executeTextCmd(new P4VersionCmd());
    if( "P4V".equals(clientVersion.product)) {
      throw new ScmCommunicationException("Expected command line client executable, but received visual client. Did you mean " + suggestedPath(p4ExePath) + "?");
    }
    // connectionInfo also fills the info cache, so the first later call does not run p4 info
    // again.
    serverVersion = connectionInfo().serverVersion;
    loadP4SetOptions();

    // The cache is built last, which is safe because no step before it calls getChangelistInfo.
    changelistCache = CacheBuilder.newBuilder().expireAfterWrite(1, TimeUnit.MINUTES).build();
  }

  /**
   * Keeps the directory and any .exe suffix but swaps the file name for p4. For example,
   * "/opt/bin/p4v" becomes "/opt/bin/p4", and "p4v.exe" with no parent becomes "p4.exe".
   */
  private static String suggestedPath(String p4ExePath) {
    File p4 = new File(p4ExePath);
    
    String base = "p4";
    if( p4ExePath.toLowerCase().endsWith(".exe")) {
      base += ".exe";
    }
    
    String parentDir = p4.getParent();
    if( parentDir != null ) {
      base = parentDir + File.separator + base;
    }
    
    return base;
  }

  private void loadP4SetOptions() throws ScmCommunicationException {
    P4SetCmd cmd = new P4SetCmd();
    Map<String, String> env = executeTextCmd( cmd );
    
    // give extraEnv precedence of env
    for( Map.Entry<String, String> option : env.entrySet() ) {
      // Keys from the constructor win. p4 set fills only keys still missing, such as a blank
      // P4USER argument.
      if( !extraEnv.containsKey( option.getKey() ) ) {
        extraEnv.put( option.getKey(), option.getValue() );
      }
    }
    
    // for any P4CLI util that supports these let's default with these values
    extraEnv.put("P4CONFIG", "\"\"");
    extraEnv.put("P4ENVIRO", "\"\"");

  }

  private boolean supportsShelvesets() {
    // Shelved operations need both ends to support them. describeShelved and the fstatShelved
    // methods return null or empty when either side lacks support.
    return serverVersion.supportsShelvesets() && clientVersion.supportsShelvesets();
  }


	private <R, C extends ConfigableCmd & IScmTextCmd<R>> R executeTextCmdWithWrapper( C cmd, String ticket ) throws ScmCommunicationException {
		// The wrapper runs the command with the ticket, which the plain runner.run path does not
		// use.
		P4TicketTextCmdWrapper<R, IScmTextCmd<R>> wrapper = new P4TicketTextCmdWrapper<R, IScmTextCmd<R>>( cmd, ( ticket ) );
		return runner.run( wrapper );
	}

	// sets the connection settings on a command and executes it
	private <R, C extends ConfigableCmd & IScmTextCmd<R>> R executeTextCmd( C cmd ) throws ScmCommunicationException {
		cmd.setExe( p4ExePath );
		cmd.setEnv( extraEnv );
		// Copied locally so the finally block can store the ticket after a login, or null after a
		// rejected one.
		String ticket = ambientTicket;
	
		R o;
		try {
			if( null != ticket ) {
				return executeTextCmdWithWrapper( cmd, ticket );
			} else {
				return runner.run( cmd );
			}
		} catch( ScmCommunicationException e ) {
			String message = getExceptionMessage( e );
	
			if( isNeedLogin( message ) ) {
				// Only one login and one retry happen per call. A second failure is rethrown, not
				// looped.
				ticket = login();
	
				try {
					return executeTextCmdWithWrapper( cmd, ticket );
				} catch( ScmCommunicationException e1 ) {
					//if the error reason is still the same we reset the ticket.
					if( isNeedLogin( getExceptionMessage( e1 ) ) ) {
						// A retry that still asks for a login clears the stored ticket, so the
						// next command runs without one. A retry failing for any other reason
						// keeps the new ticket.
						ticket = null;
					}
	
					throw e1;
				}
			} else if( isUnicodeClientError( message ) ) {
				try {
					//try without charset
					extraEnv.put( "P4CHARSET", "" ); //$NON-NLS-1$
					o = runner.run( cmd );
					return o;
				} catch( ScmCommunicationException e1 ) {
					throw e1;
				}
			} else {
				throw e;
			}
		} finally {
			// Runs on success and on failure alike, so a ticket from login is kept even when the
			// retried command throws.
			ambientTicket = ticket;
		}
	}

	private <R, C extends ConfigableCmd & IScmStreamCmd<R>> R executeStreamCmdWithWrapper( C cmd, String ticket ) throws ScmCommunicationException {
		P4TicketStreamCmdWrapper<R, IScmStreamCmd<R>> wrapper = new P4TicketStreamCmdWrapper<R, IScmStreamCmd<R>>( cmd, ( ticket ) );
		return runner.run( wrapper );
	}

	/**
	 * Runs one command under another client workspace name, then restores the previous P4CLIENT.
	 * If there was none, it removes the key, so other commands keep the connection's own client.
	 * The finally block restores it even when the command throws.
	 */
	private < R, C extends ConfigableCmd & IScmStreamCmd<R> > R executeStreamCmd( String client, C cmd) throws ScmCommunicationException {
		String oldClient = extraEnv.get( "P4CLIENT" );
		try {
			extraEnv.put( "P4CLIENT", client );
			return executeStreamCmd( cmd );
		} finally {
			if( oldClient != null ) {
				extraEnv.put( "P4CLIENT", oldClient );
			} else {
				extraEnv.remove( "P4CLIENT" );
			}
		}
	}
	
	// sets the connection settings on a command and executes it
	private <R, C extends ConfigableCmd & IScmStreamCmd<R>> R executeStreamCmd( C cmd ) throws ScmCommunicationException {
		cmd.setExe( p4ExePath );
		cmd.setEnv( extraEnv );
		String ticket = ambientTicket;

		R o;
		try {
			if( null != ticket ) {
				return executeStreamCmdWithWrapper( cmd, ticket );
			} else {
				return runner.run( cmd );
			}
		} catch( ScmCommunicationException e ) {
			String message = getExceptionMessage( e );

			if( isNeedLogin( message ) ) {
				ticket = login();

				try {
					return executeStreamCmdWithWrapper( cmd, ticket );
				} catch( ScmCommunicationException e1 ) {
					//if the error reason is still the same we reset the ticket.
					if( isNeedLogin( getExceptionMessage( e1 ) ) ) {
						ticket = null;
					}

					throw e1;
				}
			} else if( isUnicodeClientError( message ) ) {
				try {
					//try without charset
					extraEnv.put( "P4CHARSET", "" ); //$NON-NLS-1$
					o = runner.run( cmd );
					return o;
				} catch( ScmCommunicationException e1 ) {
					throw e1;
				}
			} else {
				throw e;
			}
		} finally {
			ambientTicket = ticket;
		}
	}

	/**
	 * Both messages are searched because the matching text may be in either the exception or its
	 * cause. The message "A" with cause "B" gives "A B".
	 */
	private static String getExceptionMessage( ScmCommunicationException e ) {
		String message = e.getMessage();
		//append the cause's message so that it is searched as well
		if( e.getCause() != null ) {
			message += " " + e.getCause().getMessage(); //$NON-NLS-1$
		}
		return message;
	}

	private static boolean isNeedLogin( String message ) {
		return message.contains( LOGIN_AGAIN_ERROR ) || message.contains( LOGIN_ERROR ) || message.contains( PASSWORD_INVALID_OR_UNSET_ERROR );
	}

	private static boolean isUnicodeClientError( String message ) {
		return message.contains( UNICODE_CLIENT_ERROR );
	}

	/**
	 * Uses the current extraEnv, including any password merged from the constructor or p4 set. The
	 * runner's result is the ticket stored for later commands.
	 */
	private String login() throws ScmCommunicationException {
		P4LoginCmd login = new P4LoginCmd();
		login.setExe( p4ExePath );
		login.setEnv( extraEnv );
		return runner.run( login );
	}

  @Override
  public P4ConnectionInfo connectionInfo() throws ScmCommunicationException {
    // Computed once per connection. A failed p4 info leaves info null, so the next call tries
    // again.
    if( info != null )
      return info;

    return info = executeTextCmd(new P4InfoCmd());
  }

  @Override
  public P4ClientSpec clientSpec() throws ScmCommunicationException {
    if( client != null )
      return client.get();

    // Runs p4 client -o only on the first call. Later calls return the spec held by the
    // ClosureReturn.
    return (client = new ClosureReturn<P4ClientSpec>(executeStreamCmd(new P4ClientDashO()))).get();
  }
	
	@Override
	public String resolveVersionSpecForDepotPath( String depotPath, String versionSpec ) throws ScmCommunicationException {
		P4FstatCmd cmd = new P4FstatCmd( Collections.singletonList( Pair.of( depotPath, versionSpec ) ) );
		P4Fstat fstat = SmartBearUtils.getFirstObject( executeStreamCmd( cmd ) );
		// Returns the head revision as a version spec. A head revision of 7 gives "#7".
		return "#" + fstat.headRev;
	}
	
	@Override
	public void print( String depotPath, String versionSpec, UnsafeLambda<Void, InputStream, IOException> handler ) throws ScmCommunicationException {
		P4PrintCmd cmd = new P4PrintCmd( depotPath, versionSpec, handler );
		executeStreamCmd( cmd );
	}

  @Override
  public List<P4ChangeDescription> listLocalChanges() throws ScmCommunicationException {
    P4ConnectionInfo localInfo = connectionInfo();

    // Lists pending changes for the client and user reported by p4 info, at most 100 because of
    // P4ChangesCmd's -m 100.
    P4ChangesCmd cmd = new P4ChangesCmd(localInfo.clientName, localInfo.userName, "pending");
    return executeStreamCmd(cmd);
  }

  @Override
  public P4ChangeDescription describe(String id) throws ScmCommunicationException {
    P4DescribeCmd cmd = new P4DescribeCmd(id);
    return executeStreamCmd(cmd);
  }

  @Override
  public P4ChangeDescription.P4ChangeInfo getChangelistInfo(String changeId) throws ScmCommunicationException {
    // A cache hit skips the command entirely, so changes made within the last minute may not show.
    P4ChangeDescription.P4ChangeInfo changeInfo = changelistCache.getIfPresent(changeId);
    if (changeInfo == null) {
      changeInfo = executeStreamCmd(new P4GetChangelistInfoCmd(changeId));
      changelistCache.put(changeId, changeInfo);
    }
    return changeInfo;
  }

  @Override
  public P4ChangeDescription describeShelved(String id) throws ScmCommunicationException {
    if (!supportsShelvesets()) return null;

    P4DescribeShelvedCmd cmd = new P4DescribeShelvedCmd(id);
    return executeStreamCmd(cmd);
  }

  @Override
  public List<P4OpenedFile> opened(String client, String id) throws ScmCommunicationException {
    P4OpenedCmd cmd = new P4OpenedCmd(client, id);
    return executeStreamCmd(cmd);		
  }

  @Override
  public List<P4FileLog> fileLog(int numRevisionsWanted, String fileSpec) throws ScmCommunicationException {
    // The revision count is passed as text, so 5 becomes "5". The null version means no revision
    // is added to fileSpec.
    P4FilelogCmd cmd = new P4FilelogCmd(String.valueOf(numRevisionsWanted), Collections.singletonList(Pair.of(fileSpec,(String)null)));
    return executeStreamCmd(cmd);
  }

  @Override
  public P4Fstat fstat(String fileSpec) throws ScmCommunicationException {
    P4FstatCmd cmd = new P4FstatCmd(Collections.singletonList(Pair.of(fileSpec, (String)null)));
    return SmartBearUtils.getFirstObject(executeStreamCmd(cmd));
  }

  @Override
  public P4Fstat fstat(String client, String fileSpec) throws ScmCommunicationException {
    P4FstatCmd cmd = new P4FstatCmd(Collections.singletonList(Pair.of(fileSpec, (String)null)));
    return SmartBearUtils.getFirstObject(executeStreamCmd(client, cmd));
  }

	@Override
	public P4Fstat fstatInteg(String client, String fileSpec, String rev) throws ScmCommunicationException {
		// Builds a spec such as "@=123" from rev "123", which selects the file as of that exact
		// changelist. The command runs under the given client.
		P4FstatIntegCmd cmd = new P4FstatIntegCmd(Collections.singletonList(Pair.of(fileSpec, "@=" + rev)));
		return SmartBearUtils.getFirstObject(executeStreamCmd(client, cmd));
	}


  @Override
  public P4Fstat fstatShelved( String id, String fileSpec ) throws ScmCommunicationException {
		if( !supportsShelvesets() ) {
			return null;
		}
		P4FstatShelvedCmd cmd = new P4FstatShelvedCmd( id, Collections.singletonList( Pair.of( fileSpec, (String) null ) ) );
		return SmartBearUtils.getFirstObject( executeStreamCmd( cmd ) );
  }

  @Override
  public List<P4Fstat> fstatShelvedMulti(String id, Collection<Pair<String, String>> specs) throws ScmCommunicationException {
    if (!supportsShelvesets())
      return Collections.emptyList();

    P4FstatShelvedCmd cmd = new P4FstatShelvedCmd(id, specs);
    return executeStreamCmd(cmd);
  }

  @Override
  public List<P4Fstat> fstatMulti(Collection<Pair<String, String>> specs) throws ScmCommunicationException {
    P4FstatCmd cmd = new P4FstatCmd(specs);
    return executeStreamCmd(cmd);
  }

  @Override
  public List<P4Fstat> fstatMulti(String client, Collection<Pair<String, String>> specs) throws ScmCommunicationException {
    P4FstatCmd cmd = new P4FstatCmd(specs);
    return executeStreamCmd(client, cmd);
  }

  @Override
  public List<P4ResolvedFile> resolved(String clientFile) throws ScmCommunicationException {
    P4ResolvedCmd cmd = new P4ResolvedCmd(clientFile);
    return executeStreamCmd(cmd);
  }

	@Override
	public List<P4ResolvedFile> resolved( String client, String clientFile ) throws ScmCommunicationException {
		P4ResolvedCmd cmd = new P4ResolvedCmd( clientFile );
		return executeStreamCmd( client, cmd );
	}

	@Override
	public List<String> listUnchanged() throws ScmCommunicationException {
    P4DiffDashSRCmd cmd = new P4DiffDashSRCmd();
    return executeTextCmd( cmd );
  }

  @Override
  public List<String> files(String fileSpec) throws ScmCommunicationException {
    P4FilesCmd cmd = new P4FilesCmd(fileSpec);
    return executeStreamCmd(cmd);
  }

  @Override
  public Map<String, String> listCounters() throws ScmCommunicationException {
    P4CountersCmd cmd = new P4CountersCmd();
    return executeStreamCmd(cmd);
  }

  @Override
  public String getCounter(String name) throws ScmCommunicationException {
    P4CounterCmd cmd = new P4CounterCmd(name);
    return executeStreamCmd(cmd);
  }

  @Override
  public List<P4Diff2> diff2(String... args) throws ScmCommunicationException {
  	P4Diff2Cmd cmd = new P4Diff2Cmd(args);
    return executeStreamCmd(cmd);
  }


	@Override
	public P4Job job( String jobName ) throws ScmCommunicationException {
		P4JobDumpCmd cmd = new P4JobDumpCmd( jobName );
		return executeStreamCmd( cmd );
	}

	@Override
	public Set<Integer> fixes(String jobName) throws ScmCommunicationException {
		P4FixesCmd cmd = new P4FixesCmd(jobName);
		return executeStreamCmd(cmd);
	}

	@Override
	public String submit(String changeId) throws ScmCommunicationException {
		P4SubmitCmd cmd = new P4SubmitCmd(changeId);
		return executeStreamCmd(cmd);
	}

	@Override
	public void setChangeDescription(String changeId, String description, IProgressMonitor monitor) throws ScmCommunicationException {
		// The short form always asks for superuser access.
		setChangeDescription(changeId, description, monitor, true);
	}

	@Override
	public void setChangeDescription(String changeId, String description, IProgressMonitor monitor, Boolean superUserAccess) throws ScmCommunicationException {
		// The change is read first so its client, files, jobs and status can be written back
		// unchanged. Only the description text is replaced.
		P4ChangeDescription desc = describe(changeId);
		P4ChangeDashICmd cmd = new P4ChangeDashICmd(changeId, desc.info.client, description, desc.files, desc.jobs, desc.info.status);
		cmd.setUpdateWithSuperAccess(superUserAccess);
		executeTextCmd(cmd);
	}

  @Override
  public List<P4User> getUsers() throws ScmCommunicationException {
    P4UsersCmd cmd = new P4UsersCmd();
    return executeTextCmd(cmd);
  }

  @Override
  public String getTriggerConnectionParameter(P4TriggerConnectionParameter parameter) {
    // Reads the merged environment. This can return a value that came from p4 set, or the empty
    // P4CHARSET left by a unicode-client retry.
    return extraEnv.get(parameter.getValue());
  }

	@Override
	public List<P4ChangeDescription> listSubmittedChangesById(String start, String end) throws ScmCommunicationException {
		P4ConnectionInfo localInfo = connectionInfo();

		// P4ChangesCmd adds the range "@start,end" only when start is not blank, and uses #head
		// when end is blank. For example, start 10 with no end gives "@10,#head".
		P4ChangesCmd cmd = new P4ChangesCmd(localInfo.clientName, localInfo.userName, "submitted", start, end);
		return executeStreamCmd(cmd);
	}


}

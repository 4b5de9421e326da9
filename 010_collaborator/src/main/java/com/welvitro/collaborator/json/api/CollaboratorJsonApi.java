/*
 * Entry point that owns one ConnectionOptionsImpl and hands it to each API object. Each API is
 * created on first request, and the same instance is returned afterwards. All of them share that
 * one options object, so a setting changed through getConnectionOptions is seen by every API,
 * whenever it was created. This includes a login ticket stored after a send.
 */
package com.welvitro.collaborator.json.api;

/**
 * Main class of JSON API
 */
public class CollaboratorJsonApi {

    /**
     * The single options object that every API here receives; it is never replaced.
     */
    private ConnectionOptionsImpl connectionOptions = new ConnectionOptionsImpl() ;

    private SessionApi sessionApi = null ;
    private ServerInfoApi serverInfoApi = null ;
    private UserApi userApi = null ;
    private ReviewApi reviewApi = null ;
    private ScmApi scmApi = null ;
    private DiffViewerApi diffViewerApi = null  ;
    private SystemAdminApi systemAdminApi = null ;
    private TriggerApi triggerApi = null ;
    private ProjectApi projectApi = null ;


    /**
     * Get connection options for JSON API.
     *
     * @return ConnectionOptions
     */
    public ConnectionOptions getConnectionOptions() {
        return connectionOptions ;
    }

    /**
     * Get SessionAPI
     *
     * @return SessionApi
     */
    public SessionApi sessionApi() {
        // Created on the first call only, with the shared options; every later call returns the
        // same instance. The other getters below follow the same pattern.
        if( sessionApi == null ) {
            sessionApi = new SessionApi(connectionOptions);
        }
        return sessionApi ;
    }

    /**
     * Get ServerInfoApi
     *
     * @return ServerInfoApi
     */
    public ServerInfoApi serverInfoApi() {
        if( serverInfoApi == null ) {
            serverInfoApi = new ServerInfoApi(connectionOptions);
        }
        return serverInfoApi ;
    }

    /**
     * Get UserApi
     *
     * @return UserApi
     */
    public UserApi userApi() {
        if( userApi == null ) {
            userApi = new UserApi(connectionOptions);
        }
        return userApi ;
    }

    /**
     * Get ReviewApi
     *
     * @return ReviewApi
     */
    public ReviewApi reviewApi() {
        if( reviewApi == null ) {
            reviewApi = new ReviewApi(connectionOptions) ;
        }
        return reviewApi ;
    }

    /**
     * Get ScmApi
     *
     * @return ScmApi
     */
    public ScmApi scmApi() {
        if( scmApi == null ) {
            scmApi = new ScmApi(connectionOptions);
        }
        return scmApi ;
    }

    /**
     * Get DiffViewerApi
     *
     * @return DiffViewerApi
     */
    public DiffViewerApi diffViewerApi() {
        if( diffViewerApi == null ) {
            diffViewerApi = new DiffViewerApi(connectionOptions) ;
        }
        return diffViewerApi ;
    }

    /**
     * Get SystemAdminApi
     *
     * @return SystemAdminApi
     */
    public SystemAdminApi systemAdminApi() {
        if( systemAdminApi == null ) {
            systemAdminApi = new SystemAdminApi(connectionOptions);
        }
        return systemAdminApi ;
    }

    /**
     * Get TriggerApi
     *
     * @return TriggerApi
     */
    public TriggerApi triggerApi() {
        if( triggerApi == null ) {
            triggerApi = new TriggerApi(connectionOptions);
        }
        return triggerApi ;
    }

    /**
     * Get ProjectApi
     *
     * @return ProjectApi
     */
    public ProjectApi projectApi() {
        if( projectApi == null ) {
            projectApi = new ProjectApi(connectionOptions) ;
        }
        return projectApi ;
    }

}

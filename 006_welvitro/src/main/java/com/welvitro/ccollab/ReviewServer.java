package com.welvitro.ccollab;

import com.google.gwt.user.server.rpc.SerializationPolicy;
import com.google.gwt.user.server.rpc.XsrfTokenServiceServlet;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.EmailNotifier;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.batch.BatchTaskManager;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.ccollab.datamodel.manager.JdbcEngineManager;
import com.welvitro.ccollab.datamodel.periodic.PeriodicTaskManager;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubWebhookServlet;
import com.welvitro.ccollab.datamodel.remotesystem.github.polling.GitHubPollingService;
import com.welvitro.ccollab.diagnostics.ContentCacheCleanupDiagnostic;
import com.welvitro.ccollab.diagnostics.ContentCacheDiagnostic;
import com.welvitro.ccollab.diagnostics.IDiagnosticRunner;
import com.welvitro.ccollab.diagnostics.PrintingDiagnosticRunner;
import com.welvitro.ccollab.service.impl.unversioned.ApiSerializationPolicy;
import com.welvitro.ccollab.service.impl.unversioned.FileUploadServlet;
import com.welvitro.ccollab.service.impl.unversioned.ServerDelegate;
import com.welvitro.ccollab.service.impl.unversioned.UnversionedClientApiServlet;

import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The review server: the database brought to this server's version, the periodic tasks, the
 * batch tasks and the GitHub polling on engines of the database, and the web client's API over
 * HTTP. Its settings (a properties file, the first argument of main):
 * <ul>
 * <li>db.url, db.user, db.password: the JDBC database (MariaDB, MySQL or HSQLDB)</li>
 * <li>content.dir: folder of the content store</li>
 * <li>webserver.dir: folder of the webserver content store</li>
 * <li>client.log: file the web client's log records go to</li>
 * <li>http.host, http.port: where the API listens</li>
 * <li>smtp.host, smtp.port (optional): the SMTP server notifications are mailed through</li>
 * </ul>
 */
public final class ReviewServer {

    private static final Log LOG = LogFactory.getLog(ReviewServer.class);

    /** The option of main that runs the diagnostics instead of the server. */
    public static final String DIAGNOSE_OPTION = "--diagnose";

    /** Path of the web client's API; its interface is addressed at "../../gwt" of the client module. */
    public static final String API_PATH = "/gwt";

    /** Path of the upload of file and attachment contents for the API's uploads (see FileUploadServlet). */
    public static final String UPLOAD_PATH = "/upload";

    /** Path of GWT's XSRF token service for the API. */
    public static final String XSRF_PATH = "/xsrf";

    private final Properties settings;
    private final JdbcEngineManager engineManager;
    private PeriodicTaskManager periodicTaskManager;
    private BatchTaskManager batchTaskManager;
    private Server jetty;

    private ReviewServer(Properties settings) {
        this.settings = settings;
        this.engineManager = newEngineManager(settings);
    }

    /**
     * The engines of the settings' database; their webserver content store (the server's key,
     * logos, Simulink and DOORS content) is the settings' webserver folder.
     */
    static JdbcEngineManager newEngineManager(Properties settings) {
        // A static setting: it applies to every engine in the process, not only to the manager
        // made here.
        SystemGlobals.setWebserver(settings.getProperty("webserver.dir", "review-server-data/webserver"));
        // The user and password default to empty; db.url and content.dir have no default and are
        // null when missing.
        return new JdbcEngineManager(settings.getProperty("db.url"), settings.getProperty("db.user", ""),
                settings.getProperty("db.password", ""), settings.getProperty("content.dir"));
    }

    /**
     * Runs the diagnostics of the content store (integrity check, then removal of content that
     * does not match its MD5) and of the database (schema check, then repair of its data) and
     * prints what each check found.
     */
    public static void diagnose(IEngineManager engineManager, PrintStream out) throws Exception {
        // The engine must go back on every path; valid tells putBack whether the work ended
        // without an exception.
        Engine engine = engineManager.acquire();
        boolean valid = false;
        try {
            PrintingDiagnosticRunner runner = new PrintingDiagnosticRunner(engine, out);
            DatabaseCondition condition = engine.getDatabaseCondition();
            // A database that is not READY is reported as a failure and not checked; diagnose
            // never sets it up itself.
            if (condition != DatabaseCondition.READY) {
                runner.registerDiagnosticCompletion("Database", IDiagnosticRunner.Result.FAILURE,
                        "The database is " + condition + "; the server's start sets it up");
            } else {
                // The content store's integrity check runs before its cleanup, and both run before
                // the database checks.
                runner.run(new ContentCacheDiagnostic());
                runner.run(new ContentCacheCleanupDiagnostic());
                out.println("== Database schema");
                engine.getImplData().getStoredProcedures().checkDatabaseSchema(runner);
                out.println("== Database data repair");
                engine.fixDatabaseData(runner);
            }
            valid = true;
        } finally {
            engineManager.putBack(engine, valid);
        }
    }

    /**
     * Arguments: [--diagnose] [settings file]. With --diagnose the server does not start: the
     * diagnostics run on its database and content store, print their results and the program ends.
     */
    public static void main(String[] args) throws Exception {
        // --diagnose is recognized only as the first argument; the settings file then comes
        // second, e.g. "--diagnose my.properties" gives settingsArg 1.
        boolean diagnose = args.length > 0 && DIAGNOSE_OPTION.equals(args[0]);
        int settingsArg = diagnose ? 1 : 0;
        Properties settings = new Properties();
        // Without an argument, the settings are read from review-server.properties in the working
        // directory.
        String settingsFile = args.length > settingsArg ? args[settingsArg] : "review-server.properties";
        // A Reader reads the file as UTF-8; Properties.load with an InputStream would read it as
        // ISO-8859-1.
        try (Reader in = Files.newBufferedReader(Paths.get(settingsFile), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        if (diagnose) {
            JdbcEngineManager engineManager = newEngineManager(settings);
            try {
                diagnose(engineManager, System.out);
            } finally {
                engineManager.close();
            }
            // System.exit ends the program even while threads the engines started still run, and
            // the server start below is never reached.
            System.exit(0);
        }
        ReviewServer server = start(settings);
        // The shutdown hook stops the server when the JVM is asked to end.
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        // The main thread waits here until Jetty stops.
        server.jetty.join();
    }

    /**
     * Starts the server with the settings; it runs until {@link #stop()}.
     */
    public static ReviewServer start(Properties settings) throws Exception {
        ReviewServer server = new ReviewServer(settings);
        // The database is brought up first, so the tasks, the polling and the API all start on a
        // database of this server's version.
        server.initializeDatabase();
        server.periodicTaskManager = new PeriodicTaskManager(server.engineManager);
        server.periodicTaskManager.startPeriodicTasks();
        server.batchTaskManager = new BatchTaskManager(server.engineManager, ReviewServer.class.getClassLoader());
        GitHubPollingService.initialize(server.engineManager);
        // HTTP starts last, so requests arrive only once the background services are running.
        server.startHttp();
        return server;
    }

    private void initializeDatabase() throws Exception {
        Engine engine = engineManager.acquire();
        boolean valid = false;
        try {
            DatabaseCondition condition = ServerDelegate.initializeDatabase(engine);
            LOG.info("Database condition: " + condition);
            if (condition == DatabaseCondition.READY) {
                // Mail is set up only on a READY database; otherwise no notifier is set.
                setUpEmail(engine.getSystemGlobals());
            }
            valid = true;
        } finally {
            engineManager.putBack(engine, valid);
        }
    }

    /**
     * Stores the SMTP server of the settings (smtp.host, smtp.port), if given, in the system
     * settings the code reads it from, and lets the engines mail their notifications when e-mail
     * is enabled there.
     */
    private void setUpEmail(SystemGlobals globals) {
        String host = settings.getProperty("smtp.host", "");
        // Without smtp.host, the SMTP settings stored in the database are left as they are.
        if (!host.isEmpty()) {
            MetaDataObject stored = globals.getSystemGlobals();
            stored.setChar("email-enabled", 'Y');
            stored.setString("smtp-host", host);
            // smtp.port defaults to 25; a value that is not a number fails with
            // NumberFormatException.
            stored.setInt("smtp-port", Integer.parseInt(settings.getProperty("smtp.port", "25")));
            stored.save(true);
        }
        // The check reads the stored settings, so an SMTP server stored earlier is used even
        // without smtp.host.
        if (globals.getEmailEnabled() && !globals.getSmtpHost().isEmpty()) {
            engineManager.setNotifier(new EmailNotifier(globals.newSmtpMailer()));
        }
    }

    private void startHttp() throws Exception {
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost(settings.getProperty("http.host", "localhost"));
        // Port 0 makes Jetty bind a free port; getPort reports the port actually bound.
        connector.setPort(Integer.parseInt(settings.getProperty("http.port", "8080")));
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        // GWT's XSRF tokens are derived from the named cookie; JSESSIONID is the session cookie of
        // this SESSIONS context.
        context.setInitParameter(XsrfTokenServiceServlet.COOKIE_NAME_PARAM, "JSESSIONID");
        addServlets(context);
        jetty.setHandler(context);
        jetty.start();
        LOG.info("Review server listening on http://" + connector.getHost() + ":" + getPort() + API_PATH);
    }

    /**
     * The servlets of the server, all added here.
     */
    private void addServlets(ServletContextHandler context) {
        File clientLog = new File(settings.getProperty("client.log", "client.log")).getAbsoluteFile();
        // getAbsoluteFile makes getParentFile non-null for a bare name such as the default
        // "client.log".
        clientLog.getParentFile().mkdirs();
        context.addServlet(new ServletHolder(new UnversionedClientApiServlet(engineManager, clientLog)), API_PATH);
        context.addServlet(new ServletHolder(new FileUploadServlet(engineManager)), UPLOAD_PATH);
        context.addServlet(new ServletHolder(new GitHubWebhookServlet(engineManager)), GitHubWebhookServlet.PATH);
        context.addServlet(new ServletHolder(new XsrfTokenServiceServlet() {
            @Override
            protected SerializationPolicy doGetSerializationPolicy(HttpServletRequest request, String moduleBaseURL,
                                                                   String strongName) {
                // The token responses are serialized with the API's policy, not one looked up from
                // the request's module.
                return new ApiSerializationPolicy();
            }
        }), XSRF_PATH);
    }

    /** The port the API listens on. */
    public int getPort() {
        // Only one connector is added; call this after start, since jetty is null before
        // startHttp.
        return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    public JdbcEngineManager getEngineManager() {
        return engineManager;
    }

    /**
     * Stops serving and the background work, and closes the database.
     */
    public void stop() {
        try {
            // Jetty stops first so no new requests reach the engines; a failure here is logged and
            // the rest still stop.
            jetty.stop();
        } catch (Exception e) {
            LOG.warn("Could not stop the HTTP server", e);
        }
        GitHubPollingService.shutdown();
        periodicTaskManager.stopPeriodicTasks();
        batchTaskManager.shutdown();
        // The engine manager closes last, after everything that uses engines has stopped.
        engineManager.close();
    }
}

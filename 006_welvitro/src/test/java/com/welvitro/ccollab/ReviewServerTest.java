/*
 * Starts one review server for the whole class, as the command-line launcher would, on an
 * in-memory HSQLDB database named reviewserver, with its content, webserver and client-log paths
 * under a JUnit temporary folder. The tests then check the server through its engine manager, its
 * GWT RPC API and direct JDBC. Each test takes an Engine with acquire and hands it back with
 * putBack, passing true where its changes are to be stored and false after only reading. All tests
 * share the server and its database, so rows one test creates stay for the others. None relies on
 * rows another test made, and the test that adds a table constraint drops it again.
 */
package com.welvitro.ccollab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitro.ccollab.database.CollaboratorDatabaseException;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.manager.JdbcEngineManager;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.utils.Hashing;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The review server started as ./review-server starts it, on an empty in-memory HSQLDB database,
 * and called through its GWT RPC API.
 */
class ReviewServerTest {

    @TempDir
    static Path dir;

    private static ReviewServer server;

    @BeforeAll
    static void start() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("db.url", "jdbc:hsqldb:mem:reviewserver");
        settings.setProperty("db.user", "SA");
        settings.setProperty("db.password", "");
        settings.setProperty("content.dir", dir.resolve("content").toString());
        settings.setProperty("webserver.dir", dir.resolve("webserver").toString());
        Files.createDirectories(dir.resolve("webserver"));
        // The installer data file must exist before the start, since the first start on an empty
        // database reads it. The first-run test's assertions show that its triple-bar-separated
        // fields hold the login, the MD5 hash of the password and, last, the company name, with
        // empty fields in between.
        Files.write(dir.resolve("webserver/cc_installer.dat"), ("owner|||" + Hashing.getMD5Ascii("ownerpw")
                + "|||Owner|||owner@example.com||||||Example Ltd").getBytes(StandardCharsets.UTF_8));
        settings.setProperty("client.log", dir.resolve("client.log").toString());
        settings.setProperty("http.host", "localhost");
        // Port 0 lets the system pick a free port, and session() reads back the port actually
        // bound through getPort(), so runs do not clash on a fixed port.
        settings.setProperty("http.port", "0");
        server = ReviewServer.start(settings);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Each call builds a new client with its own session, so a login in one test never carries
     * into another.
     */
    private static GwtRpcClient session() throws Exception {
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        return client;
    }

    @Test
    void firstRunOfAnEmptyDatabaseMakesItReadyWithItsAdministrator() throws Exception {
        JdbcEngineManager engines = server.getEngineManager();
        Engine engine = engines.acquire();
        try {
            // The start itself brings the empty database to READY, with a built-in admin user
            // marked as system administrator.
            assertEquals(DatabaseCondition.READY, engine.getDatabaseCondition());
            User admin = engine.userByLogin("admin");
            assertTrue(admin.isSystemAdministrator());
            // The first administrator of the data file in the webserver folder is made, and the file removed.
            User owner = engine.userByLogin("owner");
            assertTrue(owner.isAdministrator());
            // The stored hash equals the MD5 of the plain password from the file, so the hash is
            // taken over as it is, not hashed again.
            assertEquals(Hashing.getMD5Ascii("ownerpw"), owner.getPasswordHash());
            assertEquals("Example Ltd", engine.getSystemGlobals().getCompanyName());
            assertFalse(Files.exists(dir.resolve("webserver/cc_installer.dat")));
        } finally {
            // False because nothing was changed through this engine.
            engines.putBack(engine, false);
        }
    }

    @Test
    void adminLogsInWithItsPasswordOnlyAndThenSeesItsDashboard() throws Exception {
        GwtRpcClient client = session();
        // A wrong password comes back as a false result, not as an exception; only the right one
        // gives true.
        assertFalse(client.call("login", "admin", "wrong").first().asBoolean());
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        GwtRpcClient.Reply dashboard = client.call("getDashboardData", true, false);
        assertTrue(dashboard.ok, dashboard.text);
        // In a GWT RPC reply the first value is read as a 1-based index into the reply's string
        // table, hence the minus 1; the string it points to names the type of the returned object.
        assertTrue(dashboard.strings.get(dashboard.first().asInt() - 1).contains("DMDashboardData"), dashboard.text);
    }

    @Test
    void whatACallChangesIsKeptInTheDatabase() throws Exception {
        JdbcEngineManager engines = server.getEngineManager();
        Engine engine = engines.acquire();
        int reviewId;
        try {
            // The review is made and saved through the engine, and putBack with true stores it, so
            // the RPC call that follows can find it by its id.
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Untitled Review");
            review.save();
            reviewId = review.getId();
        } finally {
            engines.putBack(engine, true);
        }

        GwtRpcClient client = session();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        GwtRpcClient.Reply reply = client.call("setReviewTitle", reviewId, "Parser cleanup");
        assertTrue(reply.ok, reply.text);

        // A fresh engine reads the title back from the database, which shows that the server
        // stored the change made by the call.
        engine = engines.acquire();
        try {
            assertEquals("Parser cleanup", engine.loadEngineObjectById(Review.class, reviewId).getTitle());
        } finally {
            engines.putBack(engine, false);
        }
    }

    /** An update the database refuses fails the save, and what the engine saved before it is not committed. */
    @Test
    void aRefusedUpdateIsReportedAndRollsBackTheRest() throws Exception {
        JdbcEngineManager engines = server.getEngineManager();
        Engine engine = engines.acquire();
        int[] reviewIds = new int[2];
        try {
            for (int i = 0; i < 2; i++) {
                Review review = engine.reviewCreate(engine.userByLogin("admin"), "Untitled Review");
                review.save();
                reviewIds[i] = review.getId();
            }
        } finally {
            engines.putBack(engine, true);
        }

        // HSQLDB shares an in-memory database by name within one JVM, so this JDBC connection
        // reaches the server's data directly and can add a check constraint the engine knows
        // nothing of.
        try (Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:reviewserver", "SA", "");
             Statement statement = connection.createStatement()) {
            statement.execute("ALTER TABLE review ADD CONSTRAINT no_draft CHECK (review_title <> 'Draft')");
            try {
                Engine failing = engines.acquire();
                Review first = failing.loadEngineObjectById(Review.class, reviewIds[0]);
                first.setTitle("Parser cleanup");
                // save() alone does not commit: this change is held until putBack, as the final
                // query shows.
                first.save();
                failing.loadEngineObjectById(Review.class, reviewIds[1]).setTitle("Draft");
                // putBack with true writes both changes. The second breaks the constraint, so it
                // throws, and the first change is rolled back along with it.
                assertThrows(CollaboratorDatabaseException.class, () -> engines.putBack(failing, true));
            } finally {
                // Dropped in finally so that later tests can store any title, even when an
                // assertion above fails.
                statement.execute("ALTER TABLE review DROP CONSTRAINT no_draft");
            }
            try (PreparedStatement query = connection.prepareStatement("SELECT review_title FROM review WHERE review_id = ?")) {
                query.setInt(1, reviewIds[0]);
                try (ResultSet title = query.executeQuery()) {
                    assertTrue(title.next());
                    // The first review still has its original title, which proves its saved change
                    // was never committed.
                    assertEquals("Untitled Review", title.getString(1));
                }
            }
        }
    }

    @Test
    void aUserIsRefusedLoginOnAnUnlicensedServer() throws Exception {
        JdbcEngineManager engines = server.getEngineManager();
        Engine engine = engines.acquire();
        try {
            // bob is an ordinary user with a plain-text password; putBack with true stores him.
            User user = engine.userCreate("bob");
            user.setPasswordPlainText("bobpw");
            user.save();
        } finally {
            engines.putBack(engine, true);
        }

        GwtRpcClient.Reply reply = session().call("login", "bob", "bobpw");
        // Unlike a wrong password, a correct login on a server with no valid license fails the
        // whole call with a ServiceRuntimeException carrying this message.
        assertFalse(reply.ok);
        assertEquals(ServiceRuntimeException.class.getName(), reply.exceptionType());
        assertEquals("This server has no currently valid license.", reply.exceptionMessage());
    }

    @Test
    void aMethodThatNeedsALoginIsRefusedWithoutOne() throws Exception {
        // License information can be read without logging in, while createReview needs a login;
        // each call uses a fresh session that never logged in.
        GwtRpcClient.Reply reply = session().call("getServerLicenseInfos");
        assertTrue(reply.ok, reply.text);

        reply = session().call("createReview", "Untitled");
        assertEquals(NotAuthorizedException.class.getName(), reply.exceptionType());
        assertEquals("Not logged in.", reply.exceptionMessage());
    }

    @Test
    void periodicTasksRunOnTheirPool() {
        // The server's periodic tasks run on threads whose names start with PeriodicTaskManager,
        // so finding one among all live threads shows their pool was started with the server.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("PeriodicTaskManager")));
    }
}

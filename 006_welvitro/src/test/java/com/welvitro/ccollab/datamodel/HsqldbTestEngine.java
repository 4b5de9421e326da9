package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.SimpleLargeContentStore;
import com.welvitro.ccollab.database.HypersonicDatabaseEngineImplementationFactory;
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One engine for the tests of this JVM, on an in-memory HSQLDB database set up as a new server
 * sets up its database (tables, default roles, template, groups and notification templates).
 * Engines share static caches, so the tests share this one engine and make their own users.
 */
final class HsqldbTestEngine {

    private static final AtomicInteger USER_COUNT = new AtomicInteger();
    private static Engine engine;

    private HsqldbTestEngine() {
    }

    /**
     * Synchronized so that tests running in parallel still create just one engine.
     */
    static synchronized Engine get() throws Exception {
        if (engine == null) {
            // A named in-memory database of its own, apart from the one the review server tests
            // use.
            Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:enginetest", "SA", "");
            DatabaseEngineImplementation impl = new HypersonicDatabaseEngineImplementationFactory().createImpl(connection, null);
            String store = Files.createTempDirectory("largecontent").toString();
            engine = new Engine.Builder(impl, new SimpleLargeContentStore(store)).getEngine();
            // This sets up tables, default roles, template, groups and notification templates, as
            // a new server does.
            SystemGlobals.upgradeSystem(engine, true);
        }
        return engine;
    }

    static User newUser(String name) throws Exception {
        // The counter keeps logins unique in the shared engine. newUser("ann") gives "ann1", then
        // "ann2".
        User user = get().userCreate(name + USER_COUNT.incrementAndGet());
        get().saveAll();
        return user;
    }

    /** The template role that is the author's (author) or a reviewer's (not author). */
    static Role role(Review review, boolean author) {
        for (Role role : review.getTemplate().getRoles(true)) {
            if (author ? role.isAuthor() : role.isReviewer()) {
                return role;
            }
        }
        // Reached only if the template has no role of the kind asked for.
        throw new IllegalStateException("no such role in " + review.getTemplate());
    }
}

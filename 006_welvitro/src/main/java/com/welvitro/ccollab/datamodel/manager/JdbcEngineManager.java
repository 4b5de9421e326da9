package com.welvitro.ccollab.datamodel.manager;

import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.PdfConverterFactory;
import com.welvitro.ccollab.binary.PoiSpreadsheetProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.contentstore.ContentStoreFactory;
import com.welvitro.ccollab.database.DatabaseManager;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.INotifier;
import com.welvitro.ccollab.datamodel.database.DatabaseEngineImplementation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lends engines on a JDBC database: each acquired engine has a connection of its own, on which
 * the engine implementation of the database's kind is made ({@link DatabaseManager} knows the kind
 * from the driver's product name). Putting an engine back saves its changes and commits when valid,
 * else rolls it back, and closes its connection.
 */
public class JdbcEngineManager implements IEngineManager {

	private static final Log LOG = LogFactory.getLog(JdbcEngineManager.class);

	private final String url;
	private final String user;
	private final String password;
	private final ILargeObjectStore contentStore;
	/**
	 * Volatile, so acquire on any thread sees the latest notifier; engines already lent keep the
	 * one they got.
	 */
	private volatile INotifier notifier;
	/** The documents' pages and text, converted once for all engines. */
	private final DocumentProvider documentProvider =
			new DocumentProvider(Collections.singletonList(new PdfConverterFactory()));
	private final SpreadsheetProvider spreadsheetProvider = new PoiSpreadsheetProvider();

	/**
	 * @param contentDirectory folder of the large content store (file contents by MD5), laid out as
	 *                         {@link ContentStoreFactory} finds or makes it
	 */
	public JdbcEngineManager(String url, String user, String password, String contentDirectory) {
		this.url = url;
		this.user = user;
		this.password = password;
		this.contentStore = ContentStoreFactory.getInstance().getObjectStore(contentDirectory);
	}

	@Override
	public Engine acquire() throws Exception {
		// A connection of its own per engine; on success the engine owns it and putBack closes it.
		Connection connection = DriverManager.getConnection(url, user, password);
		try {
			// Returns a reason the database is unusable, or null.
			String whyNot = DatabaseManager.initializeDatabaseType(connection);
			if (whyNot != null) {
				throw new SQLException(whyNot);
			}
			// Relies on the type stored by initializeDatabaseType just above, so the two calls
			// stay in this order.
			DatabaseEngineImplementation impl = DatabaseManager.getDatabaseType().getEngineImpl(connection, null);
			return new Engine.Builder(impl, contentStore).setNotifier(notifier).setDocumentProvider(documentProvider)
					.setSpreadsheetProvider(spreadsheetProvider).getEngine();
		} catch (Exception e) {
			// Closed only on failure; otherwise it must stay open for the engine.
			connection.close();
			throw e;
		}
	}

	/**
	 * @param notifier what the engines lent from now on send their notifications with
	 */
	public void setNotifier(INotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void putBack(Engine engine, boolean valid) {
		// Stays false when the engine is invalid or saveAll throws, so close rolls back instead of
		// committing.
		boolean saved = false;
		try {
			if (valid) {
				engine.saveAll();
				saved = true;
			}
		} finally {
			engine.close(saved);
		}
	}

	/**
	 * Ends the use of the database and stops converting documents: an HSQLDB file database is
	 * shut down so its files are complete.
	 */
	public void close() {
		documentProvider.shutdown();
		// Relies on the database type stored by an earlier acquire.
		if (!DatabaseManager.isHyperSql()) {
			return;
		}
		try (Connection connection = DriverManager.getConnection(url, user, password);
		     Statement statement = connection.createStatement()) {
			// Issued on a fresh connection, since lent engines own theirs.
			statement.execute("SHUTDOWN");
		} catch (SQLException e) {
			LOG.warn("Could not shut down the database: " + e.getMessage());
		}
	}
}

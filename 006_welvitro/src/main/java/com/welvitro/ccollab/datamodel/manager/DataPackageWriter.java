package com.welvitro.ccollab.datamodel.manager;

import com.google.common.collect.Iterators;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.IEngineDataClassVisitor;
import com.welvitro.ccollab.datamodel.IEngineObject;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.SystemGlobals;

import java.io.File;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Writes a data package: a zip holding the rows of database tables, file contents from the large
 * object store, the web server's files and informational entries. {@link #visitDataPackage} reads
 * one back.
 * <p>
 * Entry names: "table/&lt;data class name&gt;" holds the table's rows as serialized maps ended by
 * null; "lob/&lt;md5&gt;" holds one file content; "webserver/..." holds a file of the web server
 * directory, relative to that directory's parent; any other entry is informational.
 */
public class DataPackageWriter
{
	/**
	 * The reader picks the visitor method by these prefixes, so packages only read back if both
	 * sides use the same values.
	 */
	static final String TABLE_PREFIX = "table/";
	static final String LARGE_OBJECT_PREFIX = "lob/";
	static final String SYSTEM_PROPERTIES_ENTRY = "system.properties";
	static final String ENGINE_INFO_ENTRY = "engine.properties";

	/**
	 * Something else to put in a data package, as one informational entry.
	 */
	public interface IDataExporter
	{
		/** name of the entry */
		String getName();

		void export( OutputStream output ) throws IOException;
	}

	/**
	 * Changes data on its way into the package (for example to remove personal data).
	 */
	public interface IExportDataModifier
	{
		/**
		 * May change the values of a row in place.
		 */
		void updateRowData( String tableName, Map<String, Object> data ) throws IOException;

		/**
		 * Copies a file content into the package, changed as needed.
		 *
		 * @return false when it wrote nothing and the content is to be copied unchanged
		 */
		boolean writeLargeObject( InputStream input, OutputStream output ) throws IOException;
	}

	/**
	 * Writes the tables of the data model; subclasses decide per table which rows go in, by calling
	 * {@link #writeTable} from their visit methods.
	 */
	public abstract static class TableWriterVisitor implements IEngineDataClassVisitor
	{
		protected final DataPackageWriter writer;
		protected final Engine engine;
		private final IProgressMonitor progress;
		/**
		 * The first failure; later tables are skipped and write() rethrows it after the visit.
		 */
		private IOException failure;

		protected TableWriterVisitor( DataPackageWriter writer, Engine engine, IProgressMonitor progress )
		{
			this.writer = writer;
			this.engine = engine;
			this.progress = progress;
		}

		/**
		 * Visits every data class, writing the tables the subclass selects.
		 */
		public void write() throws IOException
		{
			progress.beginTask( "Writing tables", IProgressMonitor.UNKNOWN );
			Engine.visitAllDataClasses( this );
			progress.done();
			if( failure != null )
			{
				throw failure;
			}
		}

		/**
		 * Writes the rows of the table that match the criteria; null criteria select all rows. After
		 * a failure, later tables are skipped and {@link #write()} reports the failure.
		 */
		protected void writeTable( Class dataClass, Map criteria )
		{
			if( failure != null )
			{
				return;
			}
			progress.subTask( dataClass.getSimpleName() );
			try
			{
				// An empty criteria map selects every row.
				writer.writeTable( dataClass.getName(),
						engine.getObjectDataIterator( dataClass, criteria == null ? new HashMap<String, Object>() : criteria ) );
			}
			catch( IOException e )
			{
				failure = e;
			}
		}

		/**
		 * Writes the rows of the given objects, all of one data class; no objects write nothing.
		 */
		protected void writeTable( IEngineObject[] objects )
		{
			if( failure != null || objects.length == 0 )
			{
				return;
			}
			// The table name comes from the first object only, so every object must be of that
			// data class or its rows land in the wrong table.
			String tableName = objects[0].getRawData().getClass().getName();
			progress.subTask( tableName );
			try
			{
				writer.writeTable( tableName, engine.getObjectDataIterator( objects ) );
			}
			catch( IOException e )
			{
				failure = e;
			}
		}

		/**
		 * Writes the metadata values attached to the given targets.
		 */
		protected void writeMetaDataValue( Class dataClass, Integer[] targetIds )
		{
			Map<String, Object> criteria = new HashMap<String, Object>();
			criteria.put( "targetId-in", targetIds );
			writeTable( dataClass, criteria );
		}

		/**
		 * Writes the metadata values attached to the given targets, or belonging to the given fields.
		 */
		protected void writeMetaDataValue( Class dataClass, Integer[] targetIds, Integer[] fieldIds )
		{
			if( failure != null )
			{
				return;
			}
			Map<String, Object> targetCriteria = new HashMap<String, Object>();
			targetCriteria.put( "targetId-in", targetIds );
			Map<String, Object> criteria = new HashMap<String, Object>();
			criteria.put( "fieldId-in", fieldIds );
			// rows of the given targets are already in the first part
			criteria.put( "targetId-notin", targetIds );
			progress.subTask( dataClass.getSimpleName() );
			try
			{
				// Both queries go into one entry because a zip cannot hold two entries of the same
				// name; ZipOutputStream throws on a duplicate.
				writer.writeTable( dataClass.getName(), Iterators.concat( engine.getObjectDataIterator( dataClass, targetCriteria ),
						engine.getObjectDataIterator( dataClass, criteria ) ) );
			}
			catch( IOException e )
			{
				failure = e;
			}
		}
	}

	private final ZipOutputStream zip;
	private IExportDataModifier dataModifier;

	public DataPackageWriter( OutputStream output )
	{
		zip = new ZipOutputStream( output );
	}

	public void setDataModifier( IExportDataModifier dataModifier )
	{
		this.dataModifier = dataModifier;
	}

	/**
	 * Writes the properties of the running JVM, for support.
	 */
	public void writeSystemProperties() throws IOException
	{
		Properties properties = new Properties();
		properties.putAll( System.getProperties() );
		zip.putNextEntry( new ZipEntry( SYSTEM_PROPERTIES_ENTRY ) );
		properties.store( unclosable( zip ), "System properties" );
		zip.closeEntry();
	}

	/**
	 * Writes one entry per exporter; null writes nothing.
	 */
	public void writeFiles( Iterable<? extends IDataExporter> exporters ) throws IOException
	{
		if( exporters == null )
		{
			return;
		}
		for( IDataExporter exporter : exporters )
		{
			zip.putNextEntry( new ZipEntry( exporter.getName() ) );
			// An exporter may close its stream; the wrapper only flushes, so the zip stays open
			// for closeEntry.
			exporter.export( unclosable( zip ) );
			zip.closeEntry();
		}
	}

	/**
	 * Writes the files of the web server directory (logos, themes); they are shared by all reviews,
	 * so a dump of some reviews holds them all too.
	 *
	 * @param reviews the reviews being dumped, or null for a dump of everything
	 */
	public void writeWebServerFiles( Collection<Review> reviews ) throws IOException
	{
		File webserver = SystemGlobals.getWebserver();
		if( webserver == null || !webserver.isDirectory() )
		{
			return;
		}
		File base = webserver.getParentFile();
		for( File file : FileUtils.listFiles( webserver, null, true ) )
		{
			// Relative to the parent, the name starts with the web server directory's own name,
			// which is what the reader matches. Example: base /srv/app, file
			// /srv/app/webserver/themes/a.css gives "webserver/themes/a.css". Separators become
			// '/' on every platform.
			String name = base.toPath().relativize( file.toPath() ).toString().replace( File.separatorChar, '/' );
			zip.putNextEntry( new ZipEntry( name ) );
			Files.copy( file.toPath(), zip );
			zip.closeEntry();
		}
	}

	/**
	 * Writes which server and data model version the package comes from.
	 */
	public void writeEngineInfo( Engine engine, IProgressMonitor progress ) throws IOException
	{
		progress.beginTask( "Writing server information", 1 );
		Properties properties = new Properties();
		properties.setProperty( "serverBuild", Integer.toString( engine.getServerBuild() ) );
		properties.setProperty( "dataVersion", Integer.toString( SystemGlobals.getDataVersion( engine ) ) );
		zip.putNextEntry( new ZipEntry( ENGINE_INFO_ENTRY ) );
		properties.store( unclosable( zip ), "Server information" );
		zip.closeEntry();
		progress.done();
	}

	/**
	 * Writes the rows of a table, each passed through the data modifier first.
	 */
	void writeTable( String tableName, Iterator<Map<String, Object>> rows ) throws IOException
	{
		zip.putNextEntry( new ZipEntry( TABLE_PREFIX + tableName ) );
		// A new object stream per entry writes its own header; the reader likewise opens one per
		// table entry, so the two must stay paired.
		ObjectOutputStream out = new ObjectOutputStream( unclosable( zip ) );
		while( rows.hasNext() )
		{
			// The copy is a HashMap the modifier may change in place; it is serializable and
			// passes the reader's java.util filter.
			HashMap<String, Object> row = new HashMap<String, Object>( rows.next() );
			if( dataModifier != null )
			{
				dataModifier.updateRowData( tableName, row );
			}
			out.writeObject( row );
			// Rows are independent; the stream must not keep references to all of them.
			out.reset();
		}
		// Null ends the table; the reader stops at the first null.
		out.writeObject( null );
		// The object stream buffers its output; without this flush the last rows would fall after
		// closeEntry.
		out.flush();
		zip.closeEntry();
	}

	/**
	 * Writes a file content of the large object store; a content the store lacks is skipped.
	 */
	public void writeLargeObject( Engine engine, String md5, IProgressMonitor progress ) throws IOException
	{
		ILargeObjectStore store = engine.getLargeObjectStore();
		InputStream input = store.load( md5 );
		// The store returns null for a content it lacks.
		if( input == null )
		{
			engine.getLog().warn( "No content for " + md5 + ", not written to the data package" );
			return;
		}
		try
		{
			progress.beginTask( "Writing " + md5, 1 );
			zip.putNextEntry( new ZipEntry( LARGE_OBJECT_PREFIX + md5 ) );
			// On false the copy continues from the stream's current position, so a modifier
			// returning false must not have read from the input.
			if( dataModifier == null || !dataModifier.writeLargeObject( input, unclosable( zip ) ) )
			{
				IOUtils.copy( input, zip );
			}
			zip.closeEntry();
			progress.done();
		}
		finally
		{
			// The content stream is closed on every path, also when writing the entry fails.
			input.close();
		}
	}

	/**
	 * Finishes the package and closes the underlying stream.
	 */
	public void close() throws IOException
	{
		// Closing writes the zip's central directory; a package not closed cannot be read.
		zip.close();
	}

	/**
	 * Reads a data package, handing each entry to the visitor.
	 */
	public static void visitDataPackage( IDataPackageVisitor visitor, InputStream input, IProgressMonitor progress ) throws IOException
	{
		// The zip stream is not closed here; the caller keeps ownership of input.
		ZipInputStream zip = new ZipInputStream( input );
		progress.beginTask( "Reading data package", IProgressMonitor.UNKNOWN );
		try
		{
			ZipEntry entry;
			while( ( entry = zip.getNextEntry() ) != null )
			{
				String name = entry.getName();
				progress.subTask( name );
				// A visitor closing its stream does not end the package.
				InputStream data = unclosable( zip );
				if( name.startsWith( TABLE_PREFIX ) )
				{
					readTable( visitor, name.substring( TABLE_PREFIX.length() ), data );
				}
				else if( name.startsWith( LARGE_OBJECT_PREFIX ) )
				{
					visitor.visitLargeObject( name.substring( LARGE_OBJECT_PREFIX.length() ), data );
				}
				else if( SystemGlobals.getWebserver() != null && name.startsWith( SystemGlobals.getWebserver().getName() + "/" ) )
				{
					visitor.visitWebserverDir( name, data );
				}
				else
				{
					// The size is -1 when the zip does not know it ahead of the data.
					visitor.visitEntry( name, entry.getSize(), data, new NullProgressMonitor() );
				}
				// Skips whatever the visitor left unread, so the next entry starts at its header.
				zip.closeEntry();
				progress.worked( 1 );
			}
		}
		finally
		{
			progress.done();
		}
	}

	/**
	 * Only plain values can appear in rows; anything else in a package is refused.
	 */
	private static final ObjectInputFilter ROW_FILTER = ObjectInputFilter.Config.createFilter(
			"java.lang.*;java.util.*;java.sql.*;java.math.*;!*" );

	private static void readTable( IDataPackageVisitor visitor, String tableName, InputStream data ) throws IOException
	{
		ObjectInputStream in = new ObjectInputStream( data );
		// The filter must be set before the first readObject; setting it later throws
		// IllegalStateException.
		in.setObjectInputFilter( ROW_FILTER );
		visitor.visitTableStart( tableName );
		try
		{
			Object row;
			// A table without the closing null ends in EOFException.
			while( ( row = in.readObject() ) != null )
			{
				// A value that is not a Map is turned into the IOException below.
				visitor.visitTableDataRow( tableName, (Map) row );
			}
		}
		catch( ClassNotFoundException | ClassCastException e )
		{
			throw new IOException( "Invalid row in table " + tableName + " of the data package", e );
		}
		// Not reached when a row fails; the visitor then sees a start with no end.
		visitor.visitTableEnd( tableName );
	}

	private static OutputStream unclosable( OutputStream out )
	{
		// write(byte[], int, int) is overridden because FilterOutputStream would otherwise write
		// byte by byte.
		return new FilterOutputStream( out )
		{
			@Override
			public void write( byte[] b, int off, int len ) throws IOException
			{
				out.write( b, off, len );
			}

			@Override
			public void close() throws IOException
			{
				// Only flushes, leaving the zip entry open for the caller to close.
				flush();
			}
		};
	}

	private static InputStream unclosable( InputStream in )
	{
		return new FilterInputStream( in )
		{
			@Override
			public void close()
			{
				// the package stream stays open for the next entry
			}
		};
	}
}

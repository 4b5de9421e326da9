package com.welvitro.ccollab.datamodel.manager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This interface gives you something to plug into the data exporter when you
 * want hooks to save and restore things like database rows.
 * 
 */
public interface IDataPackageVisitor
{

		/**
		 * Receives one table's data as a stream together with its row count; the progress monitor
		 * comes with the call.
		 */
		public void visitEntry( String dbTableName,
				long rowCount, InputStream s, IProgressMonitor monitor ) throws java.io.IOException;

	public void visitTableStart( String name );

	public void visitTableEnd( String tableName );

	/**
	 * Called once for each row of currentTable, between visitTableStart and visitTableEnd for that
	 * table.
	 */
	public void visitTableDataRow( String currentTable, Map row );

	public void visitLargeObject( String string, InputStream blobDataStream ) throws IOException;

	/**
	 * Gets a file to store under nameInArchive inside the package.
	 */
	public void visitWebserverDir( String nameInArchive, InputStream filePointer ) throws IOException;

}

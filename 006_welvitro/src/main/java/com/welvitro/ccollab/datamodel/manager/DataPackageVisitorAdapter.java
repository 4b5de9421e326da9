package com.welvitro.ccollab.datamodel.manager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A data package visitor that ignores everything; subclasses override what they need.
 */
public class DataPackageVisitorAdapter implements IDataPackageVisitor
{
	/**
	 * Reading nothing is allowed: the reader skips the unread rest of each entry before moving on.
	 */
	public void visitEntry( String dbTableName, long rowCount, InputStream s, IProgressMonitor monitor ) throws IOException
	{
	}

	public void visitTableStart( String name )
	{
	}

	public void visitTableEnd( String tableName )
	{
	}

	public void visitTableDataRow( String currentTable, Map row )
	{
	}

	public void visitLargeObject( String string, InputStream blobDataStream ) throws IOException
	{
	}

	public void visitWebserverDir( String nameInArchive, InputStream filePointer ) throws IOException
	{
	}
}

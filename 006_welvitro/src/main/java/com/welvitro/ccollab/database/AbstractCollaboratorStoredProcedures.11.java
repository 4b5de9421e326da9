package com.welvitro.ccollab.database;

import com.welvitro.ccollab.database.converters.BaseConverterContainer;
import com.welvitro.ccollab.database.helpers.DatabaseHelper;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupAncestry;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.GroupGroups;
import com.welvitro.ccollab.datamodel.GroupUsers;
import com.welvitro.ccollab.datamodel.IEngineImplementationDataStore;
import com.welvitro.ccollab.datamodel.MetaDataSelectItem;
import com.welvitro.ccollab.datamodel.PageCoordinate;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.database.IDatabaseDialect;
import com.welvitro.streams.TypedInputStreamUtils;
import com.welvitro.util.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCollaboratorStoredProcedures extends BaseConverterContainer implements ICollaboratorStoredProcedures
{
	protected Engine engine;
	
	private static final Log log = LogFactory.getLog(AbstractCollaboratorStoredProcedures.class);

	@Override
	public void upgradeDatabaseVersion511ToVersion512() {
		IDatabaseDialect dialect = connection.getDialect();
		
		// Set of meta data description IDs that needs to be removed.
		HashSet<Integer> metaDataDescriptionIdsToDelete = new HashSet<Integer>();
		
		// Normalized table names and fields.
		final String tableMdd = dialect.getNormalizedTableName("metadatadescription");
		final String fieldMddType = dialect.getNormalizedTableNameForFields("metadatadescription") + "_type";
		final String fieldMddId = dialect.getNormalizedTableNameForFields("metadatadescription") + "_id";
		final String fieldMddRelated = dialect.getNormalizedTableNameForFields("metadatadescription") + "_related";
		final String fieldMddTitle = dialect.getNormalizedTableNameForFields("metadatadescription") + "_title";		
		final String fieldMddDescription = dialect.getNormalizedTableNameForFields("metadatadescription") + "_description";
		final String fieldMddSeq = dialect.getNormalizedTableNameForFields("metadatadescription") + "_seq";
		final String fieldMddCategory = dialect.getNormalizedTableNameForFields("metadatadescription") + "_category";
		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestring");
		final String fieldMdvsId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_id";
		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_value";
		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_fieldid";
		final String tableItem = dialect.getNormalizedTableName("metadataselectitem");
		final String fieldItemId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_id";
		final String fieldItemSeq = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_seq";
		final String fieldItemEnabled = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_enabled";
		final String fieldItemTitle = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_title";
		final String fieldItemDescription = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_description";
		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_fieldid";
		final String sqlConstantB = dialect.getStringConstant('B');
		final String sqlConstantS = dialect.getStringConstant('S');
		
		// Collect the drop-down Meta Data Value String items whose values reference no existing item,
		// and delete them.
		String mdvsToDeleteQuery =
			" SELECT mdvs." + fieldMdvsId + 
			" FROM " + tableMdvs + " mdvs" +
			"  JOIN " + tableMdd + " mdd" +
			"  ON mdvs." + fieldMdvsFieldId + " = mdd." + fieldMddId +
			" WHERE mdd." + fieldMddType + " = " + sqlConstantB + 
			" AND " + dialect.getSqlLengthFunction("mdvs." + fieldMdvsValue) + " > " + dialect.getIntegerConstant(0) +
			" AND mdvs." + fieldMdvsValue + " NOT IN (" + 
			"  SELECT " + dialect.getCastIntToVarchar("item." + fieldMddId) +
			" FROM " + tableMdd + " mdf" +
			"  JOIN " + tableMdd + " item" +
			"  ON mdf." + fieldMddTitle + " = item." + fieldMddCategory +
			" WHERE mdf." + fieldMddCategory + " = " + dialect.getStringConstant("DataTypes") +
			" ) ";
		List<Integer> mdvsIdsToDelete;
		try {			
			List<Object[]> rows = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 0, mdvsToDeleteQuery));
			mdvsIdsToDelete = new ArrayList<Integer>(rows.size());
			for (Object[] row : rows) {
				mdvsIdsToDelete.add(dialect.convertSqlToInteger(row[0]));
			}
			log.info(Strings.substitute("Deleting {0} MetaDataValueString objects: {1}", new String[] { 
					String.valueOf(mdvsIdsToDelete.size()), 
					mdvsIdsToDelete.toString() } ));
		} catch (IOException e) {
			throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
		}
		// This runs before the conversion so that the remaining drop-down values all name existing
		// item IDs that the translation can map.
		DatabaseHelper.updateOrDeleteRowsByIds(connection, "" +
			" DELETE FROM " + tableMdvs + " WHERE " + fieldMdvsId + " IN ( {0} ) ", mdvsIdsToDelete);
		
		// Create metadataselectitem table.
		if (!DatabaseHelper.createNewTable(connection, engine.getImplData(), MetaDataSelectItem.class, false, 512)) {
			log.warn("Not running upgrade 511 -> 512 because the select item table already exists.");
			return;
		}
		
		// Select all metadatadescription entries that are drop downs (type = 'B').
		List<Object[]> dropDownFieldDefinitions;
		try {
			String query = Strings.substitute("SELECT {3},{4},{5} FROM {0} WHERE {1}={2}", new String[] {
					tableMdd,
					fieldMddType,
					sqlConstantB,
					fieldMddId,
					fieldMddRelated,
					fieldMddTitle } );
			dropDownFieldDefinitions = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 10000, query));
		} catch (IOException e) {
			throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
		}
		
		// Convert each drop down definition.
		for (Object[] dropDownFieldDefinition : dropDownFieldDefinitions) {
			int dropDownFieldId = dialect.convertSqlToInteger(dropDownFieldDefinition[0]);
			int dropDownFieldRelatedId = dialect.convertSqlToInteger(dropDownFieldDefinition[1]);
			String dropDownFieldTitle = dialect.convertSqlToString(dropDownFieldDefinition[2], true);
						
			// Add it for deletion when we're done.
			metaDataDescriptionIdsToDelete.add(dropDownFieldRelatedId);
			
			log.info("Converting drop-down definition ID " + dropDownFieldId + ": " + dropDownFieldTitle);
			
			// Read in the name of the category we're going to be using.
			String dropDownItemCategory;
			try {
				String query = Strings.substitute("SELECT {3} FROM {0} WHERE {1}={2}", new String[] {
						      tableMdd,
						      fieldMddId,
						      dialect.getIntegerConstant(dropDownFieldRelatedId),
						      fieldMddTitle
				});
				// This expects exactly one related row; if none comes back, get(0) throws and the
				// upgrade stops partway.
				Object[] dropDownRelated = TypedInputStreamUtils.readAllAndCloseAlways(
						DatabaseHelper.executeQuery(connection, 1, query)).get(0);
				dropDownItemCategory = dialect.convertSqlToString(dropDownRelated[0]);
			} catch (IOException e) {
				throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
			}
			log.info("Converting drop-down definition ID " + dropDownFieldId + ": Loaded category: " + dropDownItemCategory);
			
			// Load in all items.			
			List<Object[]> dropDownItemInfos; 
			try {
				String query = Strings.substitute("SELECT {5},{6},{7},{8} FROM {0} WHERE {1}={2} AND {3}={4}", new String[] {
					tableMdd,
					fieldMddCategory,
					dialect.getStringConstant(dropDownItemCategory),
					fieldMddType,
					sqlConstantS,
					fieldMddId,
					fieldMddTitle,
					fieldMddDescription,
					fieldMddSeq
				});
				dropDownItemInfos = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, 10000, query));
			} catch (IOException e) {
				throw new CollaboratorDatabaseException("Exception occurred executing query.", e);
			}
			
			// Insert them, store them in a map.
			// The keys are the old IDs, the values are the new.
			HashMap<Integer, Integer> itemIdTranslation = new HashMap<Integer, Integer>();
			for (Object[] dropDownItemInfo : dropDownItemInfos) {
				int itemMetaFieldId = dialect.convertSqlToInteger(dropDownItemInfo[0]);
				String itemTitle = dialect.convertSqlToString(dropDownItemInfo[1], true);
				String itemDescription = dialect.convertSqlToString(dropDownItemInfo[2], true);
				int itemSeq = dialect.convertSqlToInteger(dropDownItemInfo[3]);
				
				// A sequence of 99999 or more means the item has been disabled.
				boolean itemEnabled = (itemSeq < 99999);
				
				// Insert the item.
				String query = Strings.substitute(""
					+ "INSERT INTO {0} ( {1},{2},{3},{4},{5} ) VALUES ( {6},{7},{8},{9},{10} )", new String[] {
					tableItem,
					fieldItemSeq,
					fieldItemTitle,
					fieldItemDescription,
					fieldItemEnabled,
					fieldItemFieldId,
					dialect.getIntegerConstant(itemSeq),
					dialect.getStringConstant(itemTitle),
					dialect.getStringConstant(itemDescription),
					dialect.getStringConstant(itemEnabled ? 'Y' : 'N'),
					dialect.getIntegerConstant(dropDownFieldId) } );
				DatabaseHelper.executeQueryIgnoreResult(connection, query);
				
				// Get the ID of the item we just inserted.
				query = Strings.substitute("SELECT {4} FROM {0} WHERE {1}={2} AND {3}", new String[] {
					tableItem,
					fieldItemFieldId,
					dialect.getIntegerConstant(dropDownFieldId),
					dialect.getStringComparisonExpression(fieldItemTitle, "=", dialect.getStringConstant(itemTitle)),
					fieldItemId } );
				// The new row is found again by field ID and title, so two items with the same
				// title under one drop-down resolve to a single ID. If no row is found the scalar
				// falls back to -1, and -1 is then stored as the new ID.
				int itemId = dialect.convertSqlToInteger(DatabaseHelper.executeQueryScalar(
						connection, query, -1));
				
				// Keys are old metadatadescription IDs and values are new metadataselectitem IDs;
				// both are needed for the offset and for the rewrite of stored string values.
				itemIdTranslation.put(itemMetaFieldId, itemId);
				
				// And remember to delete the field definition afterwards.
				metaDataDescriptionIdsToDelete.add(itemMetaFieldId);
				
				log.info("Created new ID " + itemId + " from old ID " + itemMetaFieldId + ": " + itemTitle);
			}
			
			// If we have mappings, translate them.
			if (!itemIdTranslation.isEmpty()) {
				// Calculate a safe offset.
				int safeOffset = Collections.max(itemIdTranslation.keySet()) + Collections.max(itemIdTranslation.values()) + 100;
				log.info("Safe offset for value translation: " + safeOffset);
				
				// Offset all meta field value string items.
				for (Map.Entry<Integer, Integer> pair : itemIdTranslation.entrySet()) {
					// The count is only logged; the update below runs even when it is zero or when
					// the scalar query falls back to -1.
					Object result = DatabaseHelper.executeQueryScalar(connection, 
							Strings.substitute(""
							+ "SELECT {1} FROM {0} WHERE {2}={3} AND {4}={5}", new String[] {
							tableMdvs,
							dialect.getSqlCountFunction(fieldMdvsId),
							fieldMdvsValue,
							dialect.getStringConstant(pair.getKey().toString()),
							fieldMdvsFieldId,
							dialect.getIntegerConstant(dropDownFieldId) } ),
							-1);
					log.info("Offsetting (inc) " + result + " fields for field mapping " + pair.getKey() + " -> " + pair.getValue());
					
					String query = Strings.substitute(""
							+ "UPDATE {0} SET {1}={2} WHERE {1}={3} AND {4}={5}", new String[] {
								tableMdvs,
								fieldMdvsValue,
								dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
								dialect.getStringConstant(pair.getKey().toString()),
								fieldMdvsFieldId,
								dialect.getIntegerConstant(dropDownFieldId) 
						} 
					);
					DatabaseHelper.executeQueryIgnoreResult(connection, query);
				}
				// Restore from safe offset to actual value.
				for (Map.Entry<Integer, Integer> pair : itemIdTranslation.entrySet()) {
					Object result = DatabaseHelper.executeQueryScalar(connection, 
							Strings.substitute(""
							+ "SELECT {1} FROM {0} WHERE {2}={3} AND {4}={5}", new String[] {
							tableMdvs,
							dialect.getSqlCountFunction(fieldMdvsId),
							fieldMdvsValue,
							dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
							fieldMdvsFieldId,
							dialect.getIntegerConstant(dropDownFieldId) } ),
						-1);
					log.info("Offsetting (dec) " + result + " fields for field mapping " + pair.getKey() + " -> " + pair.getValue());
					
					String query = Strings.substitute(""
							+ "UPDATE {0} SET {1}={2} WHERE {1}={3} AND {4}={5}", new String[] {
								tableMdvs,
								fieldMdvsValue,
								dialect.getStringConstant(pair.getValue().toString()),
								dialect.getStringConstant(String.valueOf(pair.getKey() + safeOffset)),
								fieldMdvsFieldId,
								dialect.getIntegerConstant(dropDownFieldId) 
						} 
					);
					DatabaseHelper.executeQueryIgnoreResult(connection, query);
					log.info("Updated values for " + pair.getKey() + " -> " + pair.getValue());
				}
			}
		}

		// Delete the metadatadetails.
		int numRowsDeleted = DatabaseHelper.updateOrDeleteRowsByIds(connection,
				"DELETE FROM " + tableMdd + " WHERE " + fieldMddId + " IN ( {0} )",
				new ArrayList<Integer>(metaDataDescriptionIdsToDelete));
		log.info("Deleted " + numRowsDeleted + ", expected: " + metaDataDescriptionIdsToDelete.size());
		
		// Delete the related column.
		DatabaseHelper.executeQueryIgnoreResult(connection,
				dialect.getSqlDeleteColumn(tableMdd, "related"));
	}
	
	@Override
	public void upgradeDatabaseVersion512ToVersion513() {
		IDatabaseDialect dialect = connection.getDialect();
	
		// Copy all metadatavaluestring rows that are valid into metadatavalueinteger.
		final String tableMdvs = dialect.getNormalizedTableName("metadatavaluestring");
		final String fieldMdvsFieldId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_fieldid";
		final String fieldMdvsTargetId = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_targetid";
		final String fieldMdvsValue = dialect.getNormalizedTableNameForFields("metadatavaluestring") + "_value";
		final String tableMdvi = dialect.getNormalizedTableName("metadatavalueinteger");
		final String fieldMdviFieldId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_fieldid";
		final String fieldMdviTargetId = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_targetid";
		final String fieldMdviValue = dialect.getNormalizedTableNameForFields("metadatavalueinteger") + "_value";
		final String tableItem = dialect.getNormalizedTableName("metadataselectitem");
		final String fieldItemFieldId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_fieldid";
		final String fieldItemId = dialect.getNormalizedTableNameForFields("metadataselectitem") + "_id";
		
		// Only rows whose field has select items, whose target ID is positive, and whose value is
		// non-empty and equals an item ID as text are copied. DISTINCT collapses duplicate (field,
		// target, value) rows into one integer row.
		String sqlSelectValues = Strings.substitute(""
			+ "SELECT DISTINCT {0},{1},{2}"
			+ " FROM {3},{4}"
			+ " WHERE {5}={6}"
			+ " AND {1}>0"
			+ " AND {7}>0"
			+ " AND {8}={9}", new String[] {
				fieldMdvsFieldId,
				fieldMdvsTargetId,
				dialect.getCastVarcharToInt(fieldMdvsValue),
				tableMdvs,
				tableItem,
				fieldMdvsFieldId,
				fieldItemFieldId,
				dialect.getSqlLengthFunction(fieldMdvsValue),
				dialect.getCastIntToVarchar(fieldItemId),
				fieldMdvsValue
		});
		String sqlInsert = Strings.substitute(""
			+ "INSERT INTO {0} ( {1},{2},{3} ) {4}", new String[] {
				tableMdvi,
				fieldMdviFieldId,
				fieldMdviTargetId,
				fieldMdviValue,
				sqlSelectValues
		});
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlInsert);
	
		// Debug output
		try {
			// This query only logs rows, and an IOException here is only logged, so a failed debug
			// query never stops the upgrade.
			String debugQuery =	Strings.substitute("" +
					"SELECT DISTINCT {0},{1},{2} " +
					"FROM {3},{4} " +
					"WHERE {5}={6} " +
					"AND {1}>0 " +
					"AND {7}>0 ",
					new String[] {
					fieldMdvsFieldId,
					fieldMdvsTargetId,
					fieldMdvsValue,
					tableMdvs,
					tableItem,
					fieldMdvsFieldId,
					fieldItemFieldId,	
					dialect.getSqlLengthFunction(fieldMdvsValue),
				});
			List<Object[]> debugResults = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, Integer.MAX_VALUE, debugQuery));
			for (Object[] result : debugResults) {
				log.info("DEBUG: Dropdown field found (w/o): " + Arrays.toString(result));
			}
		} catch (IOException e) {
			log.info("Error executing debug query.", e);
		}
		// Debug output
		try {
			String debugQuery =	Strings.substitute("" +
					"SELECT DISTINCT {0},{1},{2},{6} " +
					"FROM {3},{4} " +
					"WHERE {5}={6} " +
					"AND {1}>0 " +
					"AND {7}>0 ",
					new String[] {
					fieldMdvsFieldId,
					fieldMdvsTargetId,
					fieldMdvsValue,
					tableMdvs,
					tableItem,
					fieldMdvsFieldId,
					fieldItemFieldId,	
					dialect.getSqlLengthFunction(fieldMdvsValue),
				});
			List<Object[]> debugResults = TypedInputStreamUtils.readAllAndCloseAlways(
					DatabaseHelper.executeQuery(connection, Integer.MAX_VALUE, debugQuery));
			for (Object[] result : debugResults) {
				log.info("DEBUG: Dropdown field found (w): " + Arrays.toString(result));
			}
		} catch (IOException e) {
			log.info("Error executing debug query.", e);
		}
		
		// Delete metadatavaluestring rows that use old IDs.
		String sqlDelete = Strings.substitute(""
			+ "DELETE FROM {0}"
			+ " WHERE {4}>0"
			+ " AND {1} IN ( SELECT DISTINCT {2} FROM {3} )", new String[] {
				tableMdvs,
				fieldMdvsFieldId,
				fieldItemFieldId,
				tableItem,
				fieldMdvsTargetId
		});
		DatabaseHelper.executeQueryIgnoreResult(connection, sqlDelete);
	}

	@Override
	public void upgradeDatabaseVersion513ToVersion514() {
		// Delete the column on scmconfig on databases that have had it.
		DatabaseHelper.deleteColumnIfExists(connection, "scmconfig", "restrictionExecutable");
		// Now re-run the old upgrade.
		this.upgradeDatabaseVersion507ToVersion508();
	}

	@Override
	public void upgradeDatabaseVersion514ToVersion515()
	{
		final IDatabaseDialect db = this.connection.getDialect();
		
		final String locatorTypeFieldName = "locatorType";
		final String lineNumberFieldName = "lineNumber";

		for (final String table : new String[] { "comment", "defect" })
		{
			// Step 1: Add the new column.
			final String[] sql = db.getSqlAddColumn(table, locatorTypeFieldName, //$NON-NLS-1$
				Character.class, null, '?');
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sql);

			// Step 2: Fix the data.
			final String tableName = db.getNormalizedTableName(table);
			final String fieldTableName = db.getNormalizedTableNameForFields(table);
			final String fieldLocatorType = fieldTableName + "_" + locatorTypeFieldName; //$NON-NLS-1$
			final String fieldLineNumber = fieldTableName + "_" + lineNumberFieldName; //$NON-NLS-1$

			// Step 2a: greater than 0 means line
			final String locatorType = db.getStringConstant(LocatorType.LINE.getCode());
			final String lineNumberThreshold = db.getIntegerConstant(0);
			final String sqlUpdateLineNumbers = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} > {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType, lineNumberThreshold } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers);

			// Step 2b: -1 means annotation
			final String locatorType1 = db.getStringConstant(LocatorType.ANNOTATION.getCode());
			final String annotationLineNumber = db.getIntegerConstant(-1);
			final String sqlUpdateLineNumbers1 = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} = {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType1, annotationLineNumber } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers1);

			// Step 2c: 0 means overall
			final String locatorType2 = db.getStringConstant(LocatorType.OVERALL.getCode());
			final String overallLineNumber = db.getIntegerConstant(0);
			final String sqlUpdateLineNumbers2 = Strings.substitute("UPDATE {0} SET {1} = {3} WHERE {2} = {4}" //$NON-NLS-1$
				, new String[] { tableName, fieldLocatorType, fieldLineNumber, locatorType2, overallLineNumber } );
			DatabaseHelper.executeQueryIgnoreResult(this.connection, sqlUpdateLineNumbers2);
		}
	}
	
	@Override
	public void upgradeDatabaseVersion515ToVersion516() {
		// Create PageCoordinateData.
		try {
			// Any failure is logged as fatal and rethrown, so the upgrade stops instead of
			// continuing without this data class.
			engine.getImplData().createDataClass(PageCoordinate.class.getName() + "Data", 516);
		} catch (Exception e) {
			log.fatal(e);
			throw new CollaboratorDatabaseException(e);
		}
	}

	@Override
	public void upgradeDatabaseVersion516ToVersion517() {
		// Drop the restrictExe column if it is present.
		DatabaseHelper.deleteColumnIfExists(connection, "scmconfig", "restrictExe");

		// Try to add enforceAccessPerm.
		final DataValidator enforceAccessPermValidator = new DataValidator(1, 1).setSince(516);
	    DatabaseHelper.addColumnIfNotAlreadyExists(connection, "scmconfig", "enforceAccessPerm", String.class, enforceAccessPermValidator, "N");
	}

	@Override
	public void upgradeDatabaseVersion517ToVersion518() {
		IEngineImplementationDataStore dataStore = engine.getImplData();
		// All four group tables are created in one step; the boolean passed here differs from the
		// 511 to 512 step, where a false return from createNewTable is used to skip the rest.
		DatabaseHelper.createNewTable(connection, dataStore, GroupDescription.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupGroups.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupUsers.class, true, 518);
		DatabaseHelper.createNewTable(connection, dataStore, GroupAncestry.class, true, 518);
	}

}

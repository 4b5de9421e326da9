/*
 * Creates, looks up, enumerates and rebuilds syntax-highlighting schemas and their lexeme patterns
 * stored through the Engine. Lookups go by title or GUID. getSchema first consults the shared
 * HighlightingSchemaCache and fills it when the database has a match. restoreBuiltInSchemas passes
 * each initializer from BuiltInSchemasRepository to recreateHighlightingSchema. That method clears
 * the cache entry, deletes any stored schema with the same GUID, creates a new schema, copies the
 * built-in fields into it and then creates its patterns. The engine and its implementation objects
 * are taken once in the constructor and shared by all methods.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.highlighting.BuiltInSchemasRepository;
import com.welvitro.ccollab.datamodel.highlighting.HighlightingDatabaseInitializer;
import com.welvitro.database.DatabaseConnection;
import com.welvitro.filetypes.coloring.HighlightingSchemaCache;
import com.welvitro.highlighting.IHighlightingManagerInternal;
import com.welvitro.highlighting.IHighlightingSchema;
import com.welvitro.highlighting.IHighlightingSchemaConverterHelper;
import com.welvitro.highlighting.IHighlightingSchemaDataAccess;
import com.welvitro.highlighting.IHighlightingSchemaInitializer;
import com.welvitro.highlighting.IHighlightingSchemaInternal;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.highlighting.ILexemePatternDataAccess;
import com.welvitro.highlighting.LexemeType;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.utils.Hashing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class HighlightingSchemasManager implements IHighlightingSchemasManager, IHighlightingManagerInternal
{
	private final Engine engine;
	private final DatabaseConnection databaseConnection;
	/**
	 * Used only to build the criteria map passed to Engine.getObjectIterable when enumerating
	 * schemas.
	 */
	private final IEngineImplementation engineImpl;
	private final IEngineImplementationDataStore engineData;
	/**
	 * Built in the constructor with this manager as argument and handed out unchanged by
	 * getConverterHelper.
	 */
	private final IHighlightingSchemaConverterHelper converterHelper;

	/**
	 * The engine must be non-null, because getImpl and getImplData are called on it here.
	 */
	public HighlightingSchemasManager(Engine engine, DatabaseConnection databaseConnection) {
		converterHelper = HighlightingSchemasConverterHelper.getConverterHelper(this);
		this.engine = engine;
		this.databaseConnection = databaseConnection;
		engineImpl = engine.getImpl();
		engineData = engine.getImplData();
	}

	@Override
	public void initBuiltInSchemas() {
		// A null connection makes this a no-op, so built-in schemas are written to the database
		// only when a connection was supplied.
		if (databaseConnection != null)
		{
			HighlightingDatabaseInitializer.initBuiltInHighlightingSchemas(databaseConnection, engine.getLog());
		}
	}

	/**
	 * Counts stored HighlightingSchemaData rows whose title equals the argument; a null or blank
	 * title returns false without querying.
	 */
	public boolean isSchemaTitleExists(String schemaTitle) {
		if(StringUtils.isBlank(schemaTitle)) {
			return false;
		}
		final Map criteria = Collections.singletonMap("title", schemaTitle);
		final int count = this.engine.getObjectDataCount(HighlightingSchemaData.class, criteria);
		return (count > 0);
	}

	/**
	 * Same count query keyed on schemaGuid; recreateHighlightingSchema uses it to decide whether
	 * an old schema must be deleted first.
	 */
	public boolean isSchemaExists(String schemaGuid) {
		if(StringUtils.isBlank(schemaGuid)) {
			return false;
		}
		final Map criteria = Collections.singletonMap("schemaGuid", schemaGuid);
		final int count = this.engine.getObjectDataCount(HighlightingSchemaData.class, criteria);
		return (count > 0);
	}

	/**
	 * Wraps a fresh HighlightingSchemaData in a HighlightingSchema and assigns a newly generated
	 * GUID, so each call yields a distinct key; when saveImmediately is false the object is
	 * returned unsaved and the caller must save it.
	 */
	public IHighlightingSchemaDataAccess createSchema(final String title, final boolean saveImmediately) {
		final HighlightingSchemaData schemaData = new HighlightingSchemaData();
		final HighlightingSchema schema = engine.loadEngineObjectById(HighlightingSchema.class, engine.createHelper(schemaData));

		final String schemeGuid = Hashing.getGuid();
		schema.setTitleRawData(title);
		schema.setSchemaGuidRawData(schemeGuid);

		if(saveImmediately) {
			schema.save(true);
		}

		return schema;
	}

	/**
	 * The schema link is set by numeric id and the type by the LexemeType's code, both on the raw
	 * data before the engine object is built from it.
	 */
	public ILexemePatternDataAccess createLexemePattern(final int schemaId, final LexemeType lexemeType, final boolean saveImmediately) {
		final LexemePatternData patternData = new LexemePatternData();
		patternData.schemaId = schemaId;
		patternData.type = lexemeType.getCode();
		final LexemePattern pattern = engine.loadEngineObjectById(LexemePattern.class, engine.createHelper(patternData));

		if (saveImmediately) {
			pattern.save(true);
		}
		return pattern;
	}

	/**
	 * Copies the schemas yielded by the Engine iterator into a new list, giving callers a snapshot
	 * they can walk more than once.
	 */
	public Collection<IHighlightingSchema> enumSchemas() {
		final Iterable<HighlightingSchema> schemas = Engine.getObjectIterable(engine, HighlightingSchemaData.class, this.engineImpl.createMap());
		List<IHighlightingSchema> result = new ArrayList<IHighlightingSchema>();
		for(HighlightingSchema schema : schemas) {
			result.add(schema);
		}
		return result;
	}

	/**
	 * A cached id is loaded directly; otherwise the key is queried as a schemaGuid with a one-row
	 * limit, null is returned when nothing matches, and a hit is cached under its key and id so
	 * the next call skips the query.
	 */
	public IHighlightingSchema getSchema(final String schemaKey) {
		if (StringUtils.isBlank(schemaKey)) {
			throw new IllegalArgumentException("Schema's key can not be empty.");
		}
		final HighlightingSchemaCache highlightingSchemaCache = HighlightingSchemaCache.getInstance();
		final Integer schemaId = highlightingSchemaCache.getHighlightingSchemaId(schemaKey);

		if (Objects.nonNull(schemaId)) {
			return engine.loadEngineObjectById(HighlightingSchema.class, schemaId);
		}
		final Map<String, String> criteria = Collections.singletonMap("schemaGuid", schemaKey);
		List<HighlightingSchema> results = engine.queryObjectsSimple(HighlightingSchemaData.class, criteria, 1);
		final HighlightingSchema highlightingSchema = SmartBearUtils.getFirstObject(results);
		if (Objects.isNull(highlightingSchema)) {
			return null;
		}
		highlightingSchemaCache.putHighlightingSchemaIdentifiers(highlightingSchema.getKey(), highlightingSchema.getId());

		return highlightingSchema;
	}

	/**
	 * Rebuilds each built-in schema in turn, so edits to a stored schema sharing a built-in GUID
	 * are lost when it is deleted and recreated.
	 */
	public void restoreBuiltInSchemas() {
		Collection<IHighlightingSchemaInitializer> schemasInitializers = BuiltInSchemasRepository
				.getInstance()
				.enumSchemaInitializers();

		for(IHighlightingSchemaInitializer defaultSchemaInitializer : schemasInitializers) {
			recreateHighlightingSchema(defaultSchemaInitializer);
		}
	}

	@Override
	public IHighlightingSchemaConverterHelper getConverterHelper()
	{
		return converterHelper;
	}

	@Override
	public void recreateHighlightingSchema(IHighlightingSchemaInitializer schemaInitializer)
	{
		IHighlightingSchemaDataAccess highlightingSchema = schemaInitializer.getSchemaData();
		String schemaGuid = highlightingSchema.getSchemaGuidRawData();

		// The cache entry is dropped before deletion so that getSchema cannot return the id of the
		// schema about to be removed.
		HighlightingSchemaCache.clearFromCache(schemaGuid);

		if (isSchemaExists(schemaGuid))
		{
			// The id comes from a scan comparing each schema's key to the GUID, and the loaded
			// object is null-checked before delete.
			int existingSchemaId = getHighlightingSchemaIdByGuid(schemaGuid);
			HighlightingSchema existingSchema = engine.loadEngineObjectById(HighlightingSchema.class, existingSchemaId);
			if (existingSchema != null)
			{
				existingSchema.delete();
			}
		}
		String defaultSchemaTitle = highlightingSchema.getTitleRawData();
		// The new schema is saved at once with a random GUID; initializeHighlightingSchema then
		// copies the built-in fields, including the GUID, and saves again.
		IHighlightingSchemaDataAccess newHighlightingSchema = createSchema(defaultSchemaTitle, true);
		initializeHighlightingSchema(newHighlightingSchema, highlightingSchema);

		Collection<ILexemePatternDataAccess> defaultLexemePatterns = schemaInitializer.enumLexemePatternData();
		// This lookup must follow that second save, since it finds the schema by the built-in GUID
		// the new schema now carries.
		int defaultSchemaId = getHighlightingSchemaIdByGuid(schemaGuid);

		for(ILexemePatternDataAccess defaultLexemePattern : defaultLexemePatterns)
		{
			String lexemeTypeCode = defaultLexemePattern.getTypeRawData();

			// Patterns with a blank type code are skipped; otherwise only the first character is
			// used to find the LexemeType.
			if (StringUtils.isBlank(lexemeTypeCode))
			{
				continue;
			}
			LexemeType defaultLexemeType = LexemeType.findByCode(lexemeTypeCode.charAt(0));

			// Created unsaved because initializeLexemePattern copies the remaining fields and then
			// saves the pattern once.
			ILexemePatternDataAccess newLexemePattern = createLexemePattern(defaultSchemaId, defaultLexemeType, false);

			initializeLexemePattern(newLexemePattern, defaultLexemePattern);
		}
	}

	@Override
	public Collection<IHighlightingSchemaInternal> enumSchemasDataAccess()
	{
		final Iterable<HighlightingSchema> schemas = Engine.getObjectIterable(engine, HighlightingSchemaData.class, this.engineImpl.createMap());
		List<IHighlightingSchemaInternal> result = new ArrayList<IHighlightingSchemaInternal>();
		for(HighlightingSchema schema : schemas)
		{
			result.add(schema);
		}
		return result;
	}

	/**
	 * Linear scan over enumSchemas matching the GUID against each schema's key, so its cost grows
	 * with the number of schemas. It returns -1 for a blank GUID, when nothing matches, or when no
	 * matching schema exposes an id through IHasId.
	 */
	private int getHighlightingSchemaIdByGuid(String schemaGuid)
	{
		if (StringUtils.isBlank(schemaGuid)) {
			return -1;
		}
		Collection<IHighlightingSchema> highlightingSchemas = enumSchemas();
		for (IHighlightingSchema schema : highlightingSchemas)
		{
			String schemaKey = schema.getKey();
			if (StringUtils.isBlank(schemaKey) || !schemaGuid.equals(schemaKey))
			{
				continue;
			}
			if (!(schema instanceof IHasId))
			{
				continue;
			}
			return ((IHasId) schema).getId();
		}
		return -1;
	}

	/**
	 * Copies identity, parent and inner GUIDs, title, description, case sensitivity, extensions,
	 * keywords and every override flag from the template. The new schema is saved only if it is an
	 * EngineObjectBase; other implementations are left unsaved.
	 */
	private void initializeHighlightingSchema(final IHighlightingSchemaDataAccess newHighlightingSchema, final IHighlightingSchemaDataAccess highlightingSchema)
	{
		newHighlightingSchema.setSchemaGuidRawData(highlightingSchema.getSchemaGuidRawData());
		newHighlightingSchema.setParentSchemaGuidRawData(highlightingSchema.getParentSchemaGuidRawData());
		newHighlightingSchema.setInnerSchemaGuidRawData(highlightingSchema.getInnerSchemaGuidRawData());
		newHighlightingSchema.setTitleRawData(highlightingSchema.getTitleRawData());
		newHighlightingSchema.setDescriptionRawData(highlightingSchema.getDescriptionRawData());
		newHighlightingSchema.setCaseSensitiveRawData(highlightingSchema.isCaseSensitiveRawData());
		newHighlightingSchema.setExtensionsRawData(highlightingSchema.getExtensionsRawData());
		newHighlightingSchema.setKeywordsRawData(highlightingSchema.getKeywordsRawData());
		newHighlightingSchema.setExtraKeywordCharsRawData(highlightingSchema.getExtraKeywordCharsRawData());
		newHighlightingSchema.setOverrideCommentPatterns(highlightingSchema.isOverrideCommentPatterns());
		newHighlightingSchema.setOverrideConstantPatterns(highlightingSchema.isOverrideConstantPatterns());
		newHighlightingSchema.setOverrideFunctionalPatterns(highlightingSchema.isOverrideFunctionalPatterns());
		newHighlightingSchema.setOverrideInnerPatterns(highlightingSchema.isOverrideInnerPatterns());
		newHighlightingSchema.setOverrideKeywords(highlightingSchema.isOverrideKeywords());
		newHighlightingSchema.setOverrideKeywordPatterns(highlightingSchema.isOverrideKeywordPatterns());
		newHighlightingSchema.setOverrideStringPatterns(highlightingSchema.isOverrideStringPatterns());
		if(newHighlightingSchema instanceof EngineObjectBase) {
			((EngineObjectBase) newHighlightingSchema).save(true);
		}
	}

	/**
	 * Schema id and type were set when the pattern was created, so only the enabled flag, texts,
	 * regex and flags are copied before the save.
	 */
	private void initializeLexemePattern(final ILexemePatternDataAccess newLexemePattern, final ILexemePatternDataAccess lexemePattern)
	{
		newLexemePattern.setEnabledRawData(lexemePattern.isEnabledRawData());
		newLexemePattern.setTitleRawData(lexemePattern.getTitleRawData());
		newLexemePattern.setDescriptionRawData(lexemePattern.getDescriptionRawData());
		newLexemePattern.setRegExRawData(lexemePattern.getRegExRawData());
		newLexemePattern.setRegExFlags(lexemePattern.getRegExFlags());

		if(newLexemePattern instanceof EngineObjectBase) {
			((EngineObjectBase) newLexemePattern).save(true);
		}
	}
}

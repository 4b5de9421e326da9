/*
 * Wraps a stored highlighting schema record as an engine object and works out its effective
 * lexical settings by following the chain of parent schemas. Raw field getters and setters all
 * forward to a data-access delegate built in the constructor from the same data object given to
 * the superclass. Effective pattern, keyword and extra-keyword-char getters start at this schema
 * and follow parent GUIDs, so child values always come before parent values. Parent and inner
 * schemas are found by GUID through a shared GUID-to-id cache, with a query by GUID as the
 * fallback that then fills the cache.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.filetypes.coloring.HighlightingSchemaCache;
import com.welvitro.highlighting.IBaseLexicalInfo;
import com.welvitro.highlighting.IBaseLexicalInfoInternal;
import com.welvitro.highlighting.IHighlightingSchema;
import com.welvitro.highlighting.IHighlightingSchemaDataAccess;
import com.welvitro.highlighting.IHighlightingSchemaInternal;
import com.welvitro.highlighting.ILexemePattern;
import com.welvitro.highlighting.LexemeType;
import com.welvitro.util.SmartBearUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;

public class HighlightingSchema extends EngineObjectBase<HighlightingSchema, HighlightingSchemaData> implements
        IHighlightingSchema, IHighlightingSchemaInternal, IHighlightingSchemaDataAccess, IBaseLexicalInfo, IBaseLexicalInfoInternal {

    /**
     * Set once in the constructor and never replaced; every raw accessor below reads and writes
     * through it.
     */
    private IHighlightingSchemaDataAccess dataAccessDelegate;

    public HighlightingSchema(Engine engine, HighlightingSchemaData data) {
        super(engine, data);
        dataAccessDelegate = new HighlightingSchemaDataAccess(data);
    }

    @Override
    public IHighlightingSchemaDataAccess getHighlightingSchemaDataAccess() {
        return dataAccessDelegate;
    }

    /**
     * Loads every LexemePattern whose type and owning schema id match, copying the engine's
     * iterable into a new mutable list; returns an empty list when nothing matches.
     */
    private List<ILexemePattern> getPatterns(final LexemeType lexemeType, final Integer schemaId) {
        final List<ILexemePattern> result = new ArrayList<ILexemePattern>();
        final Map<String, Serializable> criteria = new HashMap<String, Serializable>();
        // The type criterion is the lexeme type's code turned into a String, not the enum itself,
        // so the lookup compares against that string form.
        criteria.put("type", String.valueOf(lexemeType.getCode()));
        criteria.put("schemaId", schemaId);
        final Engine engine = getEngine();
        final Iterable<LexemePattern> lexemes =
                Engine.getObjectIterable(engine, LexemePatternData.class, criteria);
        for (LexemePattern lexemePattern : lexemes) {
            result.add(lexemePattern);
        }
        return result;
    }

    /**
     * Collects patterns of one type from the given schema and then from each ancestor in turn,
     * with the schema's own patterns first. The skip flag is fixed by the caller, taken from the
     * starting schema's override setting, and is not re-read for each ancestor. So with child
     * patterns [A], parent [B] and flag false the result is [A, B], and with flag true it is [A].
     * The walk ends when a parent GUID is blank or does not resolve.
     */
    private List<ILexemePattern> getPatterns(final LexemeType lexemeType,
                                             final HighlightingSchema schema, final boolean skipParentSchemaValues) {
        final List<ILexemePattern> result = new ArrayList<ILexemePattern>();
        HighlightingSchema nextSchema = schema;
        while (nextSchema != null) {
            final List<ILexemePattern> schemaPatterns = getPatterns(lexemeType, nextSchema.getId());
            result.addAll(schemaPatterns);
            if (skipParentSchemaValues) {
                break;
            }
            String nextSchemaParentKey = nextSchema.getParentSchemaGuidRawData();
            nextSchema = nextSchema.getSchemaByKey(nextSchemaParentKey);
        }
        return result;
    }

    /**
     * Returns null for a null, empty or whitespace-only key. A cache hit loads the schema straight
     * by id; a miss runs a one-row query on schemaGuid and returns null if no row matches.
     */
    private HighlightingSchema getSchemaByKey(final String schemaKey) {
        if (StringUtils.isBlank(schemaKey)) {
            return null;
        }
        final Engine engine = getEngine();
        final HighlightingSchemaCache highlightingSchemaCache = HighlightingSchemaCache.getInstance();
        final Integer schemaId = highlightingSchemaCache.getHighlightingSchemaId(schemaKey);
        if (Objects.nonNull(schemaId)) {
            return engine.loadEngineObjectById(HighlightingSchema.class, schemaId);
        }
        final Map<String, String> criteria = Collections.singletonMap("schemaGuid", schemaKey);
        final List<HighlightingSchema> results = engine.queryObjectsSimple(HighlightingSchemaData.class, criteria, 1);
        final HighlightingSchema highlightingSchema = SmartBearUtils.getFirstObject(results);
        if (Objects.isNull(highlightingSchema)) {
            return null;
        }
        // Records the GUID-to-id pair so later lookups of the same GUID take the cached path and
        // skip the query.
        highlightingSchemaCache.putHighlightingSchemaIdentifiers(highlightingSchema.getKey(), highlightingSchema.getId());
        return highlightingSchema;
    }

    @Override
    public String getKey() {
        return getSchemaGuidRawData();
    }

    @Override
    public String getTitle() {
        return getTitleRawData();
    }

    public String getDescription() {
        return getDescriptionRawData();
    }

    /**
     * Splits the stored list on CRLF, LF, CR, semicolon, comma or any whitespace run. Adjacent
     * separators give empty entries: "java; jsp" yields "java", "", "jsp". Trailing empties are
     * dropped by split. The raw value must be non-null, and the returned list is fixed-size.
     */
    public List<String> getExtensions() {
        final String extensions = getExtensionsRawData();
        return Arrays.asList(extensions.split("\\r?\\n|\\r|;|,|\\s+"));
    }

    /**
     * Resolves the parent by its stored GUID; null when no parent is set or the GUID matches no
     * schema.
     */
    public IHighlightingSchema getParentSchema() {
        final String schemaParentKey = getParentSchemaGuidRawData();
        return getSchemaByKey(schemaParentKey);
    }

    /**
     * Resolves the inner schema by GUID the same way as the parent, with the same null results.
     */
    public IHighlightingSchema getInnerSchema() {
        final String innerSchemaGuid = getInnerSchemaGuidRawData();
        return getSchemaByKey(innerSchemaGuid);
    }

    @Override
    public String getSchemaGuidRawData() {
        return dataAccessDelegate.getSchemaGuidRawData();
    }

    @Override
    public void setSchemaGuidRawData(final String schemaGuid) {
        dataAccessDelegate.setSchemaGuidRawData(schemaGuid);
    }

    @Override
    public String getParentSchemaGuidRawData() {
        return dataAccessDelegate.getParentSchemaGuidRawData();
    }

    @Override
    public void setParentSchemaGuidRawData(final String parentSchemaGuid) {
        dataAccessDelegate.setParentSchemaGuidRawData(parentSchemaGuid);
    }

    @Override
    public String getInnerSchemaGuidRawData() {
        return dataAccessDelegate.getInnerSchemaGuidRawData();
    }

    @Override
    public void setInnerSchemaGuidRawData(final String innerSchemaGuid) {
        dataAccessDelegate.setInnerSchemaGuidRawData(innerSchemaGuid);
    }

    @Override
    public String getTitleRawData() {
        return dataAccessDelegate.getTitleRawData();
    }

    @Override
    public void setTitleRawData(final String title) {
        dataAccessDelegate.setTitleRawData(title);
    }

    @Override
    public String getDescriptionRawData() {
        return dataAccessDelegate.getDescriptionRawData();
    }

    @Override
    public void setDescriptionRawData(final String description) {
        dataAccessDelegate.setDescriptionRawData(description);
    }

    @Override
    public boolean isCaseSensitiveRawData() {
        return dataAccessDelegate.isCaseSensitiveRawData();
    }

    @Override
    public void setCaseSensitiveRawData(final boolean isCaseSensitive) {
        dataAccessDelegate.setCaseSensitiveRawData(isCaseSensitive);
    }

    @Override
    public String getExtensionsRawData() {
        return dataAccessDelegate.getExtensionsRawData();
    }

    @Override
    public void setExtensionsRawData(final String extensions) {
        dataAccessDelegate.setExtensionsRawData(extensions);
    }

    @Override
    public String getKeywordsRawData() {
        return dataAccessDelegate.getKeywordsRawData();
    }

    @Override
    public void setKeywordsRawData(final String keywords) {
        dataAccessDelegate.setKeywordsRawData(keywords);
    }

    @Override
    public String getExtraKeywordCharsRawData() {
        return dataAccessDelegate.getExtraKeywordCharsRawData();
    }

    @Override
    public void setExtraKeywordCharsRawData(final String extraKeywordChars) {
        dataAccessDelegate.setExtraKeywordCharsRawData(extraKeywordChars);
    }

    @Override
    public boolean isOverrideCommentPatterns() {
        return dataAccessDelegate.isOverrideCommentPatterns();
    }

    @Override
    public void setOverrideCommentPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideCommentPatterns(isOverride);
    }

    @Override
    public boolean isOverrideConstantPatterns() {
        return dataAccessDelegate.isOverrideConstantPatterns();
    }

    @Override
    public void setOverrideConstantPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideConstantPatterns(isOverride);
    }

    @Override
    public boolean isOverrideFunctionalPatterns() {
        return dataAccessDelegate.isOverrideFunctionalPatterns();
    }

    @Override
    public void setOverrideFunctionalPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideFunctionalPatterns(isOverride);
    }

    @Override
    public boolean isOverrideInnerPatterns() {
        return dataAccessDelegate.isOverrideInnerPatterns();
    }
    @Override
    public void setOverrideInnerPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideInnerPatterns(isOverride);
    }

    @Override
    public boolean isOverrideKeywords() {
        return dataAccessDelegate.isOverrideKeywords();
    }

    @Override
    public void setOverrideKeywords(final boolean isOverride) {
        dataAccessDelegate.setOverrideKeywords(isOverride);
    }

    @Override
    public boolean isOverrideKeywordPatterns() {
        return dataAccessDelegate.isOverrideKeywordPatterns();
    }

    @Override
    public void setOverrideKeywordPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideKeywordPatterns(isOverride);
    }

    @Override
    public boolean isOverrideStringPatterns() {
        return dataAccessDelegate.isOverrideStringPatterns();
    }

    @Override
    public void setOverrideStringPatterns(final boolean isOverride) {
        dataAccessDelegate.setOverrideStringPatterns(isOverride);
    }

    public boolean isCaseSensitive() {
        return isCaseSensitiveRawData();
    }

    /**
     * Effective comment patterns: this schema's own, followed by inherited ones unless this schema
     * overrides comment patterns.
     */
    public List<ILexemePattern> getCommentPatterns() {
        return getPatterns(LexemeType.COMMENT, this, isOverrideCommentPatterns());
    }

    public List<ILexemePattern> getConstantPatterns() {
        return getPatterns(LexemeType.CONSTANT, this, isOverrideConstantPatterns());
    }

    public List<ILexemePattern> getFunctionalPatterns() {
        return getPatterns(LexemeType.FUNCTIONAL, this, isOverrideFunctionalPatterns());
    }

    public List<ILexemePattern> getInnerPatterns() {
        return getPatterns(LexemeType.INNER, this, isOverrideInnerPatterns());
    }

    /**
     * The inner schema serves directly as the inner lexical info, since this class itself
     * implements IBaseLexicalInfo.
     */
    public IBaseLexicalInfo getInnerLexicalInfo() {
        return getInnerSchema();
    }

    /**
     * Unlike the pattern getters, this walk checks each schema's own keyword override flag and
     * stops after the first schema that has it set, keeping that schema's keywords. With child
     * "if,else" (no override) and parent "for while" (override) the result is [if, else, for,
     * while], and any grandparent is skipped. Duplicates across levels are kept.
     */
    public List<String> getKeywords() {
        final List<String> result = new ArrayList<String>();
        HighlightingSchema nextSchema = this;
        while (nextSchema != null) {
            final String keywordsRawData = nextSchema.getKeywordsRawData();
            // Uses the same separators as the extensions split, so blank entries can appear, and
            // the raw keywords must be non-null.
            result.addAll(Arrays.asList(keywordsRawData.split("\\r?\\n|\\r|;|,|\\s+")));
            if (nextSchema.isOverrideKeywords()) {
                break;
            }
            final String nextSchemaParentKey = nextSchema.getParentSchemaGuidRawData();
            nextSchema = nextSchema.getSchemaByKey(nextSchemaParentKey);
        }
        return result;
    }

    /**
     * Appends extra keyword characters in chain order, child first: child "$" and parent "_" give
     * "$_". The stop condition is the keyword override flag, since there is no separate flag for
     * these characters.
     */
    @Override
    public String getExtraKeywordChars() {
        final StringBuilder resultBuilder = new StringBuilder();
        HighlightingSchema nextSchema = this;
        while (nextSchema != null) {
            final String extraKeywordCharsRawData = nextSchema.getExtraKeywordCharsRawData();
            resultBuilder.append(extraKeywordCharsRawData);
            if (nextSchema.isOverrideKeywords()) {
                break;
            }
            final String nextSchemaParentKey = nextSchema.getParentSchemaGuidRawData();
            nextSchema = nextSchema.getSchemaByKey(nextSchemaParentKey);
        }
        return resultBuilder.toString();
    }

    /**
     * Effective keyword patterns, controlled by the keyword-pattern override flag, which is
     * separate from the flag used by getKeywords.
     */
    public List<ILexemePattern> getKeywordPatterns() {
        return getPatterns(LexemeType.KEYWORD, this, isOverrideKeywordPatterns());
    }

    public List<ILexemePattern> getStringPatterns() {
        return getPatterns(LexemeType.STRING, this, isOverrideStringPatterns());
    }

    /**
     * The "Own" getters pass true for the skip flag, so they return only this schema's patterns of
     * each type, whatever its override flags.
     */
    public List<ILexemePattern> getOwnCommentPatterns() {
        return getPatterns(LexemeType.COMMENT, this, true);
    }

    public List<ILexemePattern> getOwnConstantPatterns() {
        return getPatterns(LexemeType.CONSTANT, this, true);
    }

    public List<ILexemePattern> getOwnFunctionalPatterns() {
        return getPatterns(LexemeType.FUNCTIONAL, this, true);
    }

    public List<ILexemePattern> getOwnInnerPatterns() {
        return getPatterns(LexemeType.INNER, this, true);
    }

    public List<ILexemePattern> getOwnKeywordPatterns() {
        return getPatterns(LexemeType.KEYWORD, this, true);
    }

    public List<ILexemePattern> getOwnStringPatterns() {
        return getPatterns(LexemeType.STRING, this, true);
    }

    /**
     * Adds the title after the base string form, which helps tell schemas apart in logs.
     */
    @Override
    public String toString() {
        return super.toString() + " (" + getTitle() + ")";
    }

    /**
     * Keywords and extra keyword chars are logged as effective values, which may include inherited
     * entries, so building this entry can trigger parent lookups and queries. Patterns are not
     * logged, only their override flags.
     */
    @Override
    public AuditLogBuilder getAuditLogBuilder() {

        return new AuditLogBuilder("id", getId())
                .append("title", getTitle())
                .append("description", getDescription())
                .append("isCaseSensitive", isCaseSensitive())
                .append("extensions", getExtensions())
                .append("keywords", getKeywords())
                .append("extraKeywordChars", getExtraKeywordChars())
                .append("isOverrideCommentPatterns", isOverrideCommentPatterns())
                .append("isOverrideConstantPatterns", isOverrideConstantPatterns())
                .append("isOverrideFunctionalPatterns", isOverrideFunctionalPatterns())
                .append("isOverrideInnerPatterns", isOverrideInnerPatterns())
                .append("isOverrideKeywords", isOverrideKeywords())
                .append("isOverrideKeywordPatterns", isOverrideKeywordPatterns())
                .append("isOverrideStringPatterns", isOverrideStringPatterns());
    }
}

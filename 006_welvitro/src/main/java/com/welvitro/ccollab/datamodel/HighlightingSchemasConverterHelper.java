package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.highlighting.BuiltInSchemasRepository;
import com.welvitro.highlighting.IHighlightingManagerInternal;
import com.welvitro.highlighting.IHighlightingSchemaConverterHelper;
import com.welvitro.highlighting.IHighlightingSchemaInitializer;
import com.welvitro.highlighting.IHighlightingSchemaInternal;

import java.util.HashSet;
import java.util.Set;

/**
 * Brings the stored copies of built-in highlighting schemas up to the built-in definitions during
 * a database conversion; schemas the administrator created are left alone.
 */
final class HighlightingSchemasConverterHelper implements IHighlightingSchemaConverterHelper {
	private final IHighlightingManagerInternal manager;

	private HighlightingSchemasConverterHelper(IHighlightingManagerInternal manager) {
		this.manager = manager;
	}

	/**
	 * The only way to build one; the constructor is private.
	 */
	static IHighlightingSchemaConverterHelper getConverterHelper(IHighlightingManagerInternal manager) {
		return new HighlightingSchemasConverterHelper(manager);
	}

	@Override
	public void updateCurrentHighlightingSchemas() {
		// All stored GUIDs are gathered before any schema is recreated, so recreation never runs
		// while the stored schemas are being enumerated.
		Set<String> storedGuids = new HashSet<String>();
		for (IHighlightingSchemaInternal schema : manager.enumSchemasDataAccess()) {
			storedGuids.add(schema.getHighlightingSchemaDataAccess().getSchemaGuidRawData());
		}
		for (IHighlightingSchemaInitializer initializer : BuiltInSchemasRepository.getInstance().enumSchemaInitializers()) {
			// Only built-ins already stored are recreated; missing built-ins are not added.
			// Schemas whose GUID matches no built-in stay untouched.
			if (storedGuids.contains(initializer.getSchemaData().getSchemaGuidRawData())) {
				manager.recreateHighlightingSchema(initializer);
			}
		}
	}
}

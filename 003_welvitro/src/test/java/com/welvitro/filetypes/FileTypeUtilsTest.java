package com.welvitro.filetypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.welvitro.highlighting.IHighlightingSchema;
import com.welvitro.highlighting.IHighlightingSchemasManager;

class FileTypeUtilsTest {

	/**
	 * This stub answers only getKey and getExtensions. Any other call throws, so an unexpected use
	 * fails the test.
	 */
	private static IHighlightingSchema schema(String key, String... extensions) {
		return (IHighlightingSchema) Proxy.newProxyInstance(FileTypeUtilsTest.class.getClassLoader(),
				new Class<?>[] { IHighlightingSchema.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getKey":
						return key;
					case "getExtensions":
						return Arrays.asList(extensions);
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static IHighlightingSchemasManager manager(IHighlightingSchema... schemas) {
		List<IHighlightingSchema> list = Arrays.asList(schemas);
		return (IHighlightingSchemasManager) Proxy.newProxyInstance(FileTypeUtilsTest.class.getClassLoader(),
				new Class<?>[] { IHighlightingSchemasManager.class }, (proxy, method, args) -> {
					if (method.getName().equals("enumSchemas")) {
						return list;
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}

	private static String keyFor(IHighlightingSchemasManager manager, String path) {
		IHighlightingSchema schema = FileTypeUtils.getHighlightingSchema(manager, path);
		return schema == null ? null : schema.getKey();
	}

	@Test
	void picksTheFirstSchemaWhoseExtensionFitsTheFileName() {
		// Patterns may be bare extensions, dotted extensions, globs or whole file names, and
		// matching ignores case. Schemas are tried in list order, so the first fitting one wins.
		IHighlightingSchemasManager manager = manager(schema("java", "", "java", ".jav"), schema("c", "*.C", "*.h"),
				schema("make", "Makefile", "*.mk"), schema("js", "*.min.js", "js"));
		assertEquals("java", keyFor(manager, "src/Main.JAVA"));
		assertEquals("java", keyFor(manager, "old.jav"));
		// Backslashes also separate folders, so only "main.c" is matched against "*.C".
		assertEquals("c", keyFor(manager, "C:\\work\\lib\\main.c"));
		assertEquals("make", keyFor(manager, "project/makefile"));
		assertEquals("js", keyFor(manager, "web/app.min.js"));
		// the name must match the whole pattern, and the folder name does not count
		assertNull(keyFor(manager, "java/readme.txt"));
		// The empty pattern of the java schema does not match a name without an extension.
		assertNull(keyFor(manager, "notes"));
	}
}

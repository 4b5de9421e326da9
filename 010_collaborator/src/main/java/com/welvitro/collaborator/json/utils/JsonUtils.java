package com.welvitro.collaborator.json.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.StreamReadConstraints;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.module.mrbean.MrBeanModule;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static methods related to JSON parsing and generation.
 */
public enum JsonUtils {
	/**
	 * An enum with no constants cannot be instantiated, so this type only holds static members.
	 */
	;
	public static final ObjectMapper MAPPER;
	
	/**
	 * XXX writes the zone offset as "Z" for UTC, otherwise in the form "+05:30".
	 */
	private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";
	private static final Log LOG = LogFactory.getLog(JsonUtils.class);

	static {
		MAPPER = createObjectMapper();
	}
	/**
	 * @return SimpleDateFormat JSON date format
	 */
	public static final SimpleDateFormat getDateFormat() {
		// SimpleDateFormat is not thread-safe, so every caller gets its own instance.
		return new SimpleDateFormat(DATE_PATTERN);
	}

	/**
	 * Creates the JSON object mapper.
	 * 
	 * @return A customized object mapper.
	 */
	public static ObjectMapper createObjectMapper() {
		final ObjectMapper objectMapper = new ObjectMapper()
				.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
				.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.PUBLIC_ONLY)
				.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.NONE)
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
				.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
				.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false)
				.configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true)
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.setDateFormat(getDateFormat())
				.registerModule(new MrBeanModule());
		// Lifts the parser's string length limit to Integer.MAX_VALUE so very long string values
		// can be read.
		objectMapper.getFactory().setStreamReadConstraints(StreamReadConstraints.builder()
				.maxStringLength(Integer.MAX_VALUE)
				.build());
		// A null map key is written as "" instead of failing serialization.
		objectMapper.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
		return objectMapper;
	}
	private static class NullKeySerializer extends JsonSerializer<Object> {
		@Override
		public void serialize(Object nullKey, JsonGenerator jsonGenerator, SerializerProvider unused)
				throws IOException {
			jsonGenerator.writeFieldName("");
		}
	}

	/**
     * Creates an instance for the given class.
     * @param objectClass The class to create.
     * @param <T> The class' type.
     * @return The created instance, or null if it could not be created.
     */
	public static <T> T create(final Class<T> objectClass) {
		T instance = null;
		try {
			// Reading "{}" yields a default instance. MrBeanModule lets this work for interfaces
			// by generating an implementation. Any failure returns null.
			instance = MAPPER.readValue("{}", objectClass);
		} catch (IOException e) {
			LOG.debug("Could not create instance for class " + objectClass.getName(), e);
		}
		return instance;
	}

/**
     * Creates a proxied instance for an interface.
     * @param service The interface (API) to create
     * @param batch A batch to enclose when creating the instance.
     * @param <T> The interface's type.
     * @return The proxied instance.
     */
	public static <T> T create(final Class<T> service, final BatchRequest batch) {
		final RequestHandler handler = new RequestHandler(service, batch);
		@SuppressWarnings("unchecked")
		// Don't care about checked because Proxy implements the interface
		final T result = (T) Proxy.newProxyInstance(JsonUtils.class.getClassLoader(), new Class<?>[] { service }, handler);  
		
		return result;
	}

	/**
     * Creates a JSON request for the given method.
     * @param service The interface the method belongs to.
     * @param action The method.
     * @param parameter Parameter to the execution.
     * @return An object node with the built request.
     */
	public static ObjectNode createRequest(final Class<?> service, final Method action, final Object parameter) {
		// Command name is the interface's simple name and the method name, so interface Foo with
		// method bar gives "Foo.bar".
		return createRequest(service.getSimpleName() + "." + action.getName(), parameter);
	}
	
	private static ObjectNode createRequest(final String command, final Object parameter) {
		final ObjectNode node = MAPPER.createObjectNode();

        node.put("command", command);
        node.put("args", MAPPER.convertValue(parameter, JsonNode.class));
        
        return node;
	}

}

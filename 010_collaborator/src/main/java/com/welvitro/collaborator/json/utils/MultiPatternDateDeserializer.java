/*
 * Turns a JSON string into a Date by trying each pattern in order and returning the first that
 * parses, failing with a parse error only once every pattern has been tried.
 */
package com.welvitro.collaborator.json.utils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Deserializer than can try to parse date using different formats.
 * Parsing stops at the first parsable date.
 * Additional formats can be added to DATE_FORMATS
 */
public class MultiPatternDateDeserializer extends StdDeserializer<Date> {
    private final static Log LOG = LogFactory.getLog(MultiPatternDateDeserializer.class);

    /**
     * Order matters: the full timestamp pattern from JsonUtils comes first, so date-only values
     * fall through to the second entry.
     */
    private final static String[] DATE_FORMATS = new String[] {
        JsonUtils.getDateFormat().toPattern(),
        "yyyy-MM-dd",
    };

    public MultiPatternDateDeserializer() {
        this(null);
    }

    public MultiPatternDateDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        String date = node.textValue();

        for (String format : DATE_FORMATS) {
            try {
                // A new SimpleDateFormat is built for each attempt because that class is not
                // thread-safe.
                return new SimpleDateFormat(format).parse(date);
            } catch (ParseException e) {
                LOG.debug(String.format("Cannot parse date: \"%s\" with format: \"%s\". Trying next format...", date, format));
            }
        }

        // Reached only when every pattern threw ParseException.
        throw new JsonParseException(jp, String.format("Unparseable date: \"%s\".", date));
    }
}

package com.welvitro.ccollab.datamodel.remotesystem.jira.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

/**
 * Allowed values of a Jira field as the create-metadata calls list them.
 */
class JiraFieldAllowedValueTest {

    /**
     * Unknown fields such as "self" are ignored.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Test
    void optionIsShownByItsValueAndOtherObjectsByTheirName() throws Exception {
        JiraFieldAllowedValue option = mapper.readValue(
                "{\"self\":\"https://jira.example.com/rest/api/2/customFieldOption/10000\",\"value\":\"Red\",\"id\":\"10000\"}",
                JiraFieldAllowedValue.class);
        JiraFieldAllowedValue priority = mapper.readValue(
                "{\"self\":\"https://jira.example.com/rest/api/2/priority/2\",\"name\":\"High\",\"id\":\"2\"}",
                JiraFieldAllowedValue.class);

        // A custom field option is shown by its "value".
        assertEquals("Red", option.getValue());
        assertEquals("10000", option.getId());
        // An object without "value" falls back to its "name", as for a priority.
        assertEquals("High", priority.getValue());
    }
}

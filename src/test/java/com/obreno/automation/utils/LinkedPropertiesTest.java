/*
 * Loads four property lines, one key repeated, and checks that orderStringPropertiesName lists
 * each key once in first-seen order while get returns the repeated key's last value.
 */
package com.obreno.automation.utils;

import org.junit.jupiter.api.Test;

import java.io.StringReader;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LinkedPropertiesTest {

    @Test
    void keepsTheFileKeyOrder() throws Exception {
        LinkedProperties properties = new LinkedProperties();
        properties.load(new StringReader("spring.datasource.url=1\nautomation.ai-user-names=2\n"
                + "spring.datasource.username=3\nautomation.ai-user-names=4\n"));

        // The repeated automation.ai-user-names stays second of the three names, where it first
        // appeared, and is not moved to the end.
        assertEquals(List.of("spring.datasource.url", "automation.ai-user-names", "spring.datasource.username"),
                properties.orderStringPropertiesName());
        // The later line wins, so 4 replaces 2.
        assertEquals("4", properties.get("automation.ai-user-names"));
    }
}

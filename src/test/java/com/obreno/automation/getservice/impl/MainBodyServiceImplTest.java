/*
 * Feeds PlatformStub hand-made records and checks how the main-body service lays them out as
 * Callback objects, and that a login with a changed account ends in an exception after one retry
 * rather than looping.
 */
package com.obreno.automation.getservice.impl;

import com.alibaba.fastjson.JSON;
import com.obreno.automation.JobTest;
import com.obreno.automation.entity.Callback;
import com.obreno.automation.getservice.IMainBodyService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import platform.PlatformStub;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class MainBodyServiceImplTest extends JobTest {

    /**
     * Appended to every record so all of them carry today's created_at and the user t01 that
     * doPost is asked for.
     */
    private static final String DAY = "\"created_at\": \"" + LocalDate.now() + " 10:00:00\", \"user_name\": \"t01\"";

    @Autowired
    IMainBodyService mainBodyService;

    @Test
    void picksTheKeysOfTheHighestTierRowAndTheStatusManualLayout() {
        PlatformStub.data.put("records", JSON.parseArray("["
                // renewal: only the second row has name, talk_info and data1, so its keys lay out both rows
                + "{\"name\": \"R1\", \"talk_info\": \"t\", \"data2\": \"DC\", \"project_caption\": \"renewal\", " + DAY + "},"
                + "{\"name\": \"R2\", \"talk_info\": \"hi\", \"data1\": \"S\", \"project_caption\": \"renewal\", " + DAY + "},"
                // survey: only a phone to go by
                + "{\"phone\": \"139\", \"status\": \"C\", \"project_caption\": \"survey\", " + DAY + "},"
                // invitation: status_manual, where present, takes the place of status
                + "{\"name\": \"R4\", \"status\": \"A\", \"status_manual\": \"D\", \"project_caption\": \"invitation\", " + DAY + "},"
                + "{\"name\": \"R5\", \"status\": \"B\", \"project_caption\": \"invitation\", " + DAY + "}]"));

        // doPost returns lists of Callback; flattening and keying by name makes Collectors.toMap
        // throw if two results share a name, and the nameless survey record is keyed by the empty
        // string.
        Map<String, Callback> byName = mainBodyService.doPost("t01", List.of("renewal", "survey", "invitation", "reminder"))
                .stream().flatMap(List::stream).collect(Collectors.toMap(Callback::getName, Function.identity()));

        // R1 has data2 yet gets an empty dealer code, because R2's keys decide the layout of both
        // renewal rows.
        assertEquals("", byName.get("R1").getDealerCode());
        assertEquals("hi", byName.get("R2").getAttr10());
        assertEquals("S", byName.get("R2").getOpporSeries());
        assertEquals("139", byName.get("").getMobile());
        // R4's status_manual D wins over its status A; R5, without status_manual, keeps B.
        assertEquals("D", byName.get("R4").getCustLevel());
        assertEquals("B", byName.get("R5").getCustLevel());
    }

    @Test
    void givesUpAfterOneRetryWhenTheLoginFails() {
        PlatformStub.data.put("account", JSON.parseObject("{\"username\": \"other\", \"password\": \"other\"}"));

        // The ten-second preemptive limit turns an endless login retry into a failure instead of a
        // hung build.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(RuntimeException.class,
                () -> mainBodyService.doPost("t01", List.of("renewal", "survey", "invitation", "reminder"))));
    }
}

/*
 * Checks how readAndWrite turns an account's leads of one script into slots: the date-and-time
 * each slot gets, which consecutive leads share a file, and that each slot's file is closed by the
 * time it is returned.
 */
package com.obreno.automation.upservice.impl;

import com.obreno.automation.JobTest;
import com.obreno.automation.entity.MiddleData;
import com.obreno.automation.entity.MiddleDataOne;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class ReadDbToWriteServiceImplTest extends JobTest {

    @Autowired
    ReadDbToWriteServiceImpl readDbToWriteService;

    private final String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    @Test
    void slotRule() {
        // Slot rule worked out: an empty date becomes today and an empty time becomes 0930, so B's
        // 20300101 with no time gives 203001010930, and D gives today plus 0930.
        lead("A", "u01", "S1", "20300101", "0800");
        lead("B", "u01", "S2", "20300101", "");
        lead("C", "u01", "S3", "", "1100");
        lead("D", "u01", "S4", "", "");

        assertEquals("203001010800", slot("S1"));
        assertEquals("203001010930", slot("S2"));
        assertEquals(today + "1100", slot("S3"));
        assertEquals(today + "0930", slot("S4"));
        // u02 has no lead of script S1, and the result is null, not an empty list.
        assertNull(readDbToWriteService.readAndWrite("u02", "S1"));

        // a later slot goes by its own date and time, not by the first slot's
        lead("E", "u01", "S5", "20300101", "0800");
        lead("F", "u01", "S5", "20300102", "");
        lead("G", "u01", "S5", "", "1100");
        assertEquals(List.of("203001010800", "203001020930", today + "1100"), readDbToWriteService.readAndWrite("u01", "S5")
                .stream().map(MiddleData::getDateTime).collect(Collectors.toList()));
    }

    @Test
    void groupsConsecutiveLeadsOfOneSlotInAClosedFile() throws Exception {
        // X belongs to u02 and is skipped; A and B are adjacent with one slot and share a file, C
        // starts a new slot, and D starts another even though its slot equals A's, since only
        // adjacent leads are grouped. The repeated id A yields no slot.
        lead("A", "u01", "G", "20300101", "0800");
        lead("X", "u02", "G", "20300102", "0800");
        lead("B", "u01", "G", "20300101", "0800");
        lead("C", "u01", "G", "20300102", "0800");
        lead("D", "u01", "G", "20300101", "0800");
        lead("A", "u01", "G", "20300103", "0800");

        List<MiddleData> slots = readDbToWriteService.readAndWrite("u01", "G");

        assertEquals(List.of("203001010800", "203001020800", "203001010800"),
                slots.stream().map(MiddleData::getDateTime).collect(Collectors.toList()));
        assertEquals(List.of(List.of("A", "B"), List.of("C"), List.of("D")), slots.stream()
                .map(slot -> slot.getLeadsIDs().stream().map(MiddleDataOne::getLeadsId).collect(Collectors.toList()))
                .collect(Collectors.toList()));
        List<String> openFiles = new ArrayList<>();
        // /proc/self/fd lists this process's open descriptors on Linux; none may resolve to a
        // slot's file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            openFiles.add(fd.getCanonicalPath());
        }
        for (MiddleData slot : slots) {
            assertFalse(openFiles.contains(slot.getFile().getCanonicalPath()));
        }
    }

    private String slot(String scriptId) {
        List<MiddleData> slots = readDbToWriteService.readAndWrite("u01", scriptId);
        // Each single-script case in slotRule must give exactly one slot.
        assertEquals(1, slots.size());
        return slots.get(0).getDateTime();
    }
}

/*
 * Runs the upload job over three leads of account u02 and checks that it sends one file per
 * date-and-time slot and marks every lead afterwards.
 */
package com.obreno.automation;

import com.obreno.automation.server.MainUploadServer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import platform.PlatformStub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MainUploadServerTest extends JobTest {

    @Autowired
    MainUploadServer mainUploadServer;

    @Test
    void uploadsOneFilePerSlotAndMarksItsLeads() throws Exception {
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        jdbc.update("INSERT INTO scripts VALUES ('H1', 'renewal')");
        // L1 and L2 share yesterday at 0900, one slot; L3 is tomorrow at 0900, a second slot.
        lead("L1", "u02", "H1", yesterday, "0900");
        lead("L2", "u02", "H1", yesterday, "0900");
        lead("L3", "u02", "H1", tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE), "0900");
        // PlatformStub.UPLOADS keeps every upload of the run, so only those after this count
        // belong to this test.
        int before = PlatformStub.UPLOADS.size();

        mainUploadServer.addExcel();

        List<PlatformStub.Upload> uploads = PlatformStub.UPLOADS.subList(before, PlatformStub.UPLOADS.size());
        assertEquals(2, uploads.size());
        assertEquals(List.of("L1", "L2"), leadIds(uploads.get(0).file));
        // The past slot is sent without timed_started_at, while tomorrow's slot gets its ISO date
        // and its time 0900 written as 09:00:00.
        assertNull(uploads.get(0).fields.get("timed_started_at"));
        assertEquals(List.of("L3"), leadIds(uploads.get(1).file));
        assertEquals(tomorrow + " 09:00:00", uploads.get(1).fields.get("timed_started_at"));
        assertEquals("AI2002", uploads.get(1).fields.get("ai_user_sn"));
        for (String leadsId : List.of("L1", "L2", "L3")) {
            assertEquals("Established", status(leadsId));
        }
    }
}

/*
 * Calls create for two accounts and checks which of their leads are uploaded and marked, then
 * checks that updateByLeadsId with an empty id list changes nothing and raises no SQL error.
 */
package com.obreno.automation.upservice.impl;

import com.obreno.automation.JobTest;
import com.obreno.automation.mapper.SelectLeadDataMapper;
import com.obreno.automation.upservice.ICreateService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import platform.PlatformStub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CreateServiceImplTest extends JobTest {

    @Autowired
    ICreateService createService;

    @Autowired
    SelectLeadDataMapper selectLeadDataMapper;

    @Test
    void uploadsPastSlotsAtOnceAndFutureSlotsByAccountList() throws Exception {
        String past = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        String future = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        jdbc.update("INSERT INTO scripts VALUES ('H1', 'renewal')");
        // N1 belongs to u01 with tomorrow's slot; P3 and F3 belong to u03, one slot yesterday and
        // one tomorrow.
        lead("N1", "u01", "H1", future, "1000");
        lead("P3", "u03", "H1", past, "1000");
        lead("F3", "u03", "H1", future, "1000");
        int before = PlatformStub.UPLOADS.size();

        // u01 is in config.properties' first list, u03 in neither
        createService.create("u01", "U1001", "K7f3a9c21", "AI2001");
        createService.create("u03", "U1001", "K7f3a9c21", "AI2003");

        List<PlatformStub.Upload> uploads = PlatformStub.UPLOADS.subList(before, PlatformStub.UPLOADS.size());
        // Only two files go out: u01's future lead is sent now, while u03 sends its past slot and
        // holds back F3.
        assertEquals(2, uploads.size());
        assertEquals(List.of("N1"), leadIds(uploads.get(0).file));
        // N1's file carries no timed_started_at although its slot lies in the future.
        assertNull(uploads.get(0).fields.get("timed_started_at"));
        assertEquals(List.of("P3"), leadIds(uploads.get(1).file));
        assertEquals("Established", status("N1"));
        assertEquals("Established", status("P3"));
        // F3 was never uploaded, so its status column is still null.
        assertNull(status("F3"));

        // an upload that brought no sn updates with an empty list: no lead changes, no SQL error
        selectLeadDataMapper.updateByLeadsId("Other", List.of());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM leads WHERE dial_task_main_sn = 'Other'", Integer.class));
    }
}

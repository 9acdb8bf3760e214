/*
 * Runs the recording job and checks that three known recordings are written into today's folder
 * under /data01/sample/recording.
 */
package com.obreno.automation;

import com.obreno.automation.server.GetRecordingServer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.jupiter.api.Assertions.assertTrue;

class GetRecordingServerTest extends JobTest {

    @Autowired
    GetRecordingServer getRecordingServer;

    @Test
    void savesEachRecordingInTheDayFolder() throws Exception {
        // The folder name is today's date as yyyyMMdd, the BASIC_ISO_DATE form.
        File day = new File("/data01/sample/recording", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        day.getParentFile().mkdirs();
        for (String name : new String[]{"call001_u01.wav", "call002_u01.wav", "call004_u02.wav"}) {
            // Old copies are deleted first, so the check below can only pass on files this run
            // wrote.
            new File(day, name).delete();
        }

        getRecordingServer.outcall();

        for (String name : new String[]{"call001_u01.wav", "call002_u01.wav", "call004_u02.wav"}) {
            assertTrue(new File(day, name).length() > 44, name);
        }
    }
}

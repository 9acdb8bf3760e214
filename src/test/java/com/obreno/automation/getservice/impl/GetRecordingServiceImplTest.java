/*
 * Checks that the recording service writes nothing when a record's file name holds subfolders,
 * which would place the file outside the given day folder.
 */
package com.obreno.automation.getservice.impl;

import com.alibaba.fastjson.JSON;
import com.obreno.automation.JobTest;
import com.obreno.automation.getservice.IGetRecordingService;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import platform.PlatformStub;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GetRecordingServiceImplTest extends JobTest {

    @Autowired
    IGetRecordingService getRecordingService;

    @Test
    void skipsARecordingThatWouldLandOutsideTheDayFolder(@TempDir File day) throws Exception {
        PlatformStub.data.put("records", JSON.parseArray("[{\"user_name\": \"team/t01\", \"recordpath\": \"/rec\","
                + " \"recordfile\": \"2021/0605/call001.wav\", \"created_at\": \"2021-06-05 10:00:00\"}]"));

        // The day folder is a fresh JUnit temporary directory, so any file written there would
        // show in the count below.
        getRecordingService.doPost("team/t01", day.getPath());

        assertEquals(0, day.list().length);
    }
}

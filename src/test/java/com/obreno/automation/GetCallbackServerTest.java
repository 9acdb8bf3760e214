/*
 * Runs the callback job once against PlatformStub and checks that only today's records reach the
 * callbacks table, with their fields and call results in the expected columns.
 */
package com.obreno.automation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obreno.automation.server.GetCallbackServer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import platform.PlatformStub;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GetCallbackServerTest extends JobTest {

    @Autowired
    GetCallbackServer getCallbackServer;

    @Test
    void storesTodaysRecordsOfTheConfiguredCaptions() {
        // the job asks for the records created today: so date stubs/platform.json's three of u01,
        // and leave u02's on its day
        JSONArray records = JSON.parseArray(PlatformStub.data.getJSONArray("records").toJSONString());
        for (int i = 0; i < 3; i++) {
            // The first three records get today's date at 10:00; the rest keep their own date and
            // must be skipped.
            records.getJSONObject(i).put("created_at", LocalDate.now() + " 10:00:00");
        }
        PlatformStub.data.put("records", records);

        getCallbackServer.outcall();

        // Three rows means the records left on another day were filtered out.
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM callbacks", Integer.class));
        Map<String, Object> answered = jdbc.queryForMap("SELECT * FROM callbacks WHERE name = '张三'");
        assertEquals("13800000001", answered.get("mobile"));
        assertEquals("S7", answered.get("oppor_series"));
        assertEquals("L001", answered.get("leads_id"));
        assertEquals("您好", answered.get("attr10"));
        assertEquals("接通后我方挂机", answered.get("call_result"));
        assertEquals("接通后客户挂机",
                jdbc.queryForObject("SELECT call_result FROM callbacks WHERE name = '李四'", String.class));
        Map<String, Object> unanswered = jdbc.queryForMap("SELECT * FROM callbacks WHERE name = '王五'");
        assertEquals("", unanswered.get("call_result"));
        assertEquals("F", unanswered.get("cust_level"));
    }
}

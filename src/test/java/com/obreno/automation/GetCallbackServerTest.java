package com.obreno.automation;

import com.obreno.automation.server.GetCallbackServer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GetCallbackServerTest extends JobTest {

    @Autowired
    GetCallbackServer getCallbackServer;

    @Test
    void storesTheRecordsOfTheConfiguredCaptions() {
        getCallbackServer.outcall();

        // stubs/platform.json holds three records of u01 in the date range the job asks for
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

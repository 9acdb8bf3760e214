/*
 * Gives each job test the application context on a MariaDB test database, created if absent, with
 * all three crons set to "-" so no job fires on its own. PlatformStub is started once per test
 * class, the leads, scripts and callbacks tables are emptied before each test, and the stub's
 * account and records are put back after each one. Subclasses use lead, status and leadIds to set
 * up and inspect data.
 */
package com.obreno.automation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import platform.PlatformStub;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The service's own context on a test database, its crons off, with the call platform stand-in.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/automation_test?createDatabaseIfNotExist=true",
        "crontab.one=-", "crontab.two=-", "crontab.three=-"})
public abstract class JobTest {

    @Autowired
    protected JdbcTemplate jdbc;

    /** The stand-in's account and records as stubs/platform.json gives them; a test may replace them. */
    private final JSONObject platformAccount = PlatformStub.data.getJSONObject("account");
    // Captured when JUnit builds the test instance; restorePlatform puts these same objects back,
    // so a test must replace the data rather than edit these objects in place.
    private final JSONArray platformRecords = PlatformStub.data.getJSONArray("records");

    @BeforeAll
    static void startPlatform() throws Exception {
        PlatformStub.start();
    }

    @BeforeEach
    void clearTables() {
        jdbc.update("DELETE FROM leads");
        jdbc.update("DELETE FROM scripts");
        jdbc.update("DELETE FROM callbacks");
    }

    @AfterEach
    void restorePlatform() {
        PlatformStub.data.put("account", platformAccount);
        PlatformStub.data.put("records", platformRecords);
    }

    protected void lead(String leadsId, String account, String scriptId, String date, String time) {
        // Every lead gets a fixed mobile, the name n plus its id and a create time of NOW(); the
        // planned date and time may be empty strings.
        jdbc.update("INSERT INTO leads (leads_id, name, mobile, call_account, scirpt_id, create_time,"
                + " planned_call_date, planned_call_time) VALUES (?, ?, '13900000000', ?, ?, NOW(), ?, ?)",
                leadsId, "n" + leadsId, account, scriptId, date, time);
    }

    protected String status(String leadsId) {
        // dial_task_main_sn is read as the lead's upload status: null until a job marks it,
        // Established after the upload tests.
        return jdbc.queryForObject("SELECT dial_task_main_sn FROM leads WHERE leads_id = ?", String.class, leadsId);
    }

    /** The lead ids in the 线索 id column of an uploaded file. */
    protected static List<String> leadIds(Path xlsx) throws Exception {
        List<String> ids = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(xlsx.toFile())) {
            Sheet sheet = workbook.getSheetAt(0);
            int column = 0;
            // Finds the column by its header in row 0; if no cell matches, getCell eventually
            // returns null and the loop fails with a NullPointerException.
            while (!"线索 id".equals(sheet.getRow(0).getCell(column).getStringCellValue())) {
                column++;
            }
            for (Row row : sheet) {
                if (row.getRowNum() > 0) {
                    ids.add(row.getCell(column).getStringCellValue());
                }
            }
        }
        return ids;
    }
}

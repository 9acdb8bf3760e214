/*
 * Round-trips a CSV file: write it with a header, append to it without one, then read it back by
 * the same titles.
 */
package com.obreno.automation.utils;

import org.apache.commons.csv.CSVRecord;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CSVUtilsTest {

    @Test
    void writesAppendsAndReadsBack(@TempDir Path dir) throws Exception {
        File csv = dir.resolve("calls.csv").toFile();
        String[] titles = {"name", "phone"};

        CSVUtils.writeCsv(csv, titles, List.<String[]>of(new String[]{"Zhang San", "138"}));
        CSVUtils.writesCsv(csv, List.<String[]>of(new String[]{"Li, Si", "139"}));
        // readCsv returns the header line as a record too, which is why three records come back
        // and the first holds the titles.
        List<CSVRecord> records = CSVUtils.readCsv(new FileInputStream(csv), titles);

        assertEquals(3, records.size());
        assertEquals("name", records.get(0).get("name"));
        assertEquals("Zhang San", records.get(1).get("name"));
        // The value with a comma in it survives, so the writer quotes it and the reader unquotes
        // it.
        assertEquals("Li, Si", records.get(2).get("name"));
        assertEquals("139", records.get(2).get("phone"));
    }
}

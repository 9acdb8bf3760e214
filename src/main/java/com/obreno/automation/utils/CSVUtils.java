/*
 * Static helpers built on Apache Commons CSV: reading parses a whole stream into memory with
 * caller-supplied column names, while both writers append rows to a file in the PostgreSQL CSV
 * dialect with CRLF line ends, and one of them writes a header row first.
 */
package com.obreno.automation.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

public final class CSVUtils {
    private CSVUtils() {
    }

    private static final Logger logger = LoggerFactory.getLogger(CSVUtils.class);

    /**
     * 读取csv文件
     * @param inputStream 文件流
     * @param csvTitle 标题
     * @return 文件记录
     * @throws IOException io异常
     */
    public static List<CSVRecord> readCsv(InputStream inputStream, String[] csvTitle) throws IOException {
        Assert.notNull(inputStream, "inputStream");
        // Supplying the header names the columns so values can be fetched by name; the first input
        // line stays a data record because header skipping is not enabled.
        CSVFormat format = CSVFormat.DEFAULT.withHeader(csvTitle);
        List<CSVRecord> records = new ArrayList<>();
        // The reader uses the platform default charset, and closing it at the end of the block
        // also closes the caller's stream.
        try (InputStreamReader reader = new InputStreamReader(inputStream);
             CSVParser parser = new CSVParser(reader, format)) {
            // Loads every record at once, so memory grows with file size.
            records = parser.getRecords();
        }
        logger.info("读取文件成功");
        return records;
    }

    /**
     * 写入csv文件
     * @param csv 文件资源
     * @param csvTitle 标题
     * @param data 数据
     * @return 文件路径
     * @throws IOException io异常
     */
    public static String writeCsv(File csv, String[] csvTitle, List<String[]> data) throws IOException {
        Assert.notNull(csv, "file");
        CSVFormat format = CSVFormat.POSTGRESQL_CSV.withRecordSeparator("\r\n");
        // The true flag appends to existing content and creates the file if absent.
        try (FileWriter fileWriter = new FileWriter(csv, true);
             CSVPrinter printer = new CSVPrinter(fileWriter, format)) {
            // Printed on every call, so repeated calls on one file repeat the header mid-file;
            // with null or empty data only this row is written.
            printer.printRecord(csvTitle);
            if (CollectionUtils.isNotEmpty(data)) {
                for (String[] datum : data) {
                    printer.printRecord(datum);
                }
            }
        }
        // Returned as the File was built, so it may be relative.
        String filePath = csv.getPath();
        logger.info("写入{}文件成功,文件路径:" + filePath);
        return filePath;
    }

    /**
     * 写入文件不包含标题
     * @param csv 文件资源
     * @param data 数据
     * @return 文件路径
     * @throws IOException io异常
     */
    public static String writesCsv(File csv, List<String[]> data) throws IOException {
        Assert.notNull(csv, "file");
        CSVFormat format = CSVFormat.POSTGRESQL_CSV.withRecordSeparator("\r\n");
        try (FileWriter fileWriter = new FileWriter(csv, true);
             CSVPrinter printer = new CSVPrinter(fileWriter, format)) {
            // Null or empty data writes nothing, yet the file is still created if missing.
            if (CollectionUtils.isNotEmpty(data)) {
                for (String[] datum : data) {
                    printer.printRecord(datum);
                }
            }
        }
        String filePath = csv.getPath();
        logger.info("写入{}文件成功,文件路径:" + filePath);
        return filePath;
    }
}

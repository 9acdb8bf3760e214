/*
 * Builds the lead groups that CreateServiceImpl uploads. readAndWrite fetches today's leads
 * through ISelectLeadDataService, keeps the first record for each lead id and narrows them to one
 * account and one script. Runs of records with the same planned date and time are each written to
 * an Excel file by IWriteExcelService. Each run is returned as a MiddleData with the file, the
 * lead ids and a date-time string that CreateServiceImpl parses as yyyyMMddHHmm. The default time
 * for groups without a planned time comes from the third property name of config.properties.
 */
package com.obreno.automation.upservice.impl;

import com.obreno.automation.entity.MiddleData;
import com.obreno.automation.entity.MiddleDataOne;
import com.obreno.automation.entity.UploadData;
import com.obreno.automation.upservice.ISelectLeadDataService;
import com.obreno.automation.upservice.IWriteExcelService;
import com.obreno.automation.utils.LinkedProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;

/**
 * 话术对应的线索名及其数据
 */
@Service
public class ReadDbToWriteServiceImpl {

    @Autowired
    ISelectLeadDataService iSelectLeadDataService;

    /**
     * Called once per group, including the last group after the loop.
     */
    @Autowired
    IWriteExcelService iWriteExcelService;

    /**
     * @param scriptId 话术 id
     */
    public List<MiddleData> readAndWrite(String userName, String scriptId) {
        // Returns one MiddleData per run of consecutive matched leads sharing a planned date and
        // time, each with its own Excel file, or null when nothing matches. Only today's records
        // (yyyy-MM-dd) are read, and scriptId is compared to each lead's script id.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMdd");
        // dfse shapes the query date; dfs gives the yyyyMMdd date used when a group has no planned
        // date.
        SimpleDateFormat dfse = new SimpleDateFormat("yyyy-MM-dd");
        String formatd = dfse.format(new Date());
        //查询表返回所有数据
        List<UploadData> records = iSelectLeadDataService.selectAllLeadDatas(formatd);
        //中间对象
        List<UploadData> matchedList = new ArrayList<>();
        //去除重复的id leadsId
        Map<String, String> seenLeadIds = new HashMap<>();
        // uniqueList keeps query order; a later record with an id already seen is dropped, so ids
        // A, B, A yield A then B. Records with a null lead id are dropped entirely.
        List<UploadData> uniqueList = new ArrayList<>();
        //遍历所有录入线索
        for (UploadData uploadData : records) {
            if (uploadData == null) {
                continue;
            }
            String leadsId = uploadData.getLeadsId();
            if (leadsId != null) {
                // The map stores each id as its own value, so isBlank is true for an id not yet
                // seen; an empty id maps to an empty value, which stays blank, so every record
                // with an empty id is kept.
                String value = seenLeadIds.get(leadsId);
                if (StringUtils.isBlank(value)) {
                    seenLeadIds.put(leadsId, leadsId);
                    //每个服务接收到的线索
                    uniqueList.add(uploadData);
                }
            }
        }

        // Account and script are checked after deduplication, so when the first copy of a lead id
        // belongs to another account or script, its later copies are not matched either.
        for (UploadData uploadData : uniqueList) {
            String account = uploadData.getCallAccount();
            // userName is the receiver of equals, so a record with a null call account simply does
            // not match.
            if (userName.equals(account)) {
                String huaShuOne = uploadData.getScirptId();
                if (scriptId.equals(huaShuOne)) {
                    matchedList.add(uploadData);
                }
            }
        }
        // The config file is loaded on each call; the value of the third property name is the
        // default time appended to a date.
        LinkedProperties linkedProperties = new LinkedProperties();
        Resource fileResource = new ClassPathResource("config.properties");
        try (InputStreamReader reader = new InputStreamReader(fileResource.getInputStream(), "UTF-8")) {
            linkedProperties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //读取配置文件中的默认时间
        LinkedList<String> listKeys = linkedProperties.orderStringPropertiesName();
        String time = linkedProperties.get(listKeys.get(2)).toString();

        // Returns null rather than an empty list, and no Excel file is written in that case.
        if (matchedList.size() == 0) {
            return null;
        }

        // Groups form only from adjacent records in query order, so planned slots X, X, Y, X give
        // three groups: [X, X], [Y], [X].
        Iterator<UploadData> iterator = matchedList.iterator();
        //写文件条件 一 线索时间不同
        //线索个数及个数 leadsId 整合条线索id(用于更改状态)
        int count = 0;
        String dateTime = null;
        // leadsRecords is cleared and reused after each write, so writeExcel must finish with it
        // before returning; leadsIDs is replaced by a new list instead because each MiddleData
        // keeps a reference to it.
        List<UploadData> leadsRecords = new Vector<>();
        File writeExcel = null;
        Date date = new Date();
        String format1 = dfs.format(date);
        UploadData currentData = null;
        List<MiddleData> middleDataList = new ArrayList<>();
        // Both start empty and are set from the first record before any group is written.
        String firstDate = "";
        String firstTime = "";
        List<MiddleDataOne> leadsIDs = new ArrayList<>();//存放线索id用于更改状态
        while (iterator.hasNext()) {
            count++;
            currentData = iterator.next();
            MiddleDataOne middleDataOne = new MiddleDataOne();

            // The first record opens the first group and sets the key that later records are
            // compared with.
            if (count == 1) {
                //第一条
                dateTime = currentData.getPlannedCallDate() + currentData.getPlannedCallTime();
                firstDate = currentData.getPlannedCallDate();
                firstTime = currentData.getPlannedCallTime();
                middleDataOne.setLeadsId(currentData.getLeadsId());
                middleDataOne.setId(currentData.getId());
                leadsIDs.add(middleDataOne);
                leadsRecords.add(currentData);
                continue;
            }
            // The key is plain string concatenation, so records with neither date nor time get the
            // key "nullnull" and still group with each other.
            String dateTimeTwo = currentData.getPlannedCallDate() + currentData.getPlannedCallTime();
            if (dateTimeTwo.equals(dateTime)) {
                //第二条: 第一条相同 记录于集合
                middleDataOne.setLeadsId(currentData.getLeadsId());
                middleDataOne.setId(currentData.getId());
                leadsIDs.add(middleDataOne);
                leadsRecords.add(currentData);
                continue;
            } else {
                //当两次数据不同时生成 excel
                writeExcel = iWriteExcelService.writeExcel(userName, leadsRecords);
                //二次验证条件
                boolean flag = firstTime != null && !"".equals(firstTime);
                // Slot rule: if a date and a time are present, use the group's own date+time. With
                // a date but no time, use firstDate + default time. With a time but no date, use
                // today + firstTime. With neither, use today + default time. firstDate and
                // firstTime hold the date and time of the group being written.
                if (firstDate != null && !"".equals(firstDate)) {
                    if (flag) {
                        //写文件 使用线索的日期时间
                        MiddleData middleData = new MiddleData();
                        // dateTime still holds this group's own date and time, set when the group
                        // opened.
                        middleData.setDateTime(dateTime);
                        middleData.setFile(writeExcel);
                        middleData.setLeadsIDs(leadsIDs);
                        middleDataList.add(middleData);
                    } else {
                        //写文件 使用配置的默认时间
                        dateTime = firstDate + time;
                        // dateTime is overwritten here but is reset from the next group's first
                        // record right after.
                        MiddleData middleData = new MiddleData();
                        middleData.setDateTime(dateTime);
                        middleData.setFile(writeExcel);
                        middleData.setLeadsIDs(leadsIDs);
                        middleDataList.add(middleData);
                    }
                } else {
                    if (flag) {
                        //写文件 当天日期 + 第一条时间
                        dateTime = format1 + firstTime;
                        MiddleData middleData = new MiddleData();
                        middleData.setDateTime(dateTime);
                        middleData.setFile(writeExcel);
                        middleData.setLeadsIDs(leadsIDs);
                        middleDataList.add(middleData);
                    } else {
                        //写文件 当天日期 + 默认时间
                        dateTime = format1 + time;
                        MiddleData middleData = new MiddleData();
                        middleData.setDateTime(dateTime);
                        middleData.setFile(writeExcel);
                        middleData.setLeadsIDs(leadsIDs);
                        middleDataList.add(middleData);
                    }
                }
                //重新赋值
                leadsRecords.clear();//list集合清空
                // The record that broke the run opens the next group, reusing the middleDataOne
                // made for it.
                leadsRecords.add(currentData);
                leadsIDs = new ArrayList<>();//新的一组线索id
                dateTime = currentData.getPlannedCallDate() + currentData.getPlannedCallTime();
                firstDate = currentData.getPlannedCallDate();
                firstTime = currentData.getPlannedCallTime();
                middleDataOne.setLeadsId(currentData.getLeadsId());
                middleDataOne.setId(currentData.getId());
                leadsIDs.add(middleDataOne);
            }
        }
        //while 末尾上传
        writeExcel = iWriteExcelService.writeExcel(userName, leadsRecords);
        // After the loop the last group is still unwritten; since matchedList is non-empty it
        // holds at least one record, and it gets the same slot rule as groups closed inside the
        // loop.
        boolean flag = firstTime != null && !"".equals(firstTime);
        if (firstDate != null && !"".equals(firstDate)) {
            if (flag) {
                //写文件 使用线索的日期时间
                MiddleData middleData = new MiddleData();
                middleData.setDateTime(dateTime);
                middleData.setFile(writeExcel);
                middleData.setLeadsIDs(leadsIDs);
                middleDataList.add(middleData);
            } else {
                //写文件 使用配置的默认时间
                dateTime = firstDate + time;
                MiddleData middleData = new MiddleData();
                middleData.setDateTime(dateTime);
                middleData.setFile(writeExcel);
                middleData.setLeadsIDs(leadsIDs);
                middleDataList.add(middleData);
            }
        } else {
            if (flag) {
                //写文件 当天日期 + 第一条时间
                dateTime = format1 + firstTime;
                MiddleData middleData = new MiddleData();
                middleData.setDateTime(dateTime);
                middleData.setFile(writeExcel);
                middleData.setLeadsIDs(leadsIDs);
                middleDataList.add(middleData);
            } else {
                //写文件 当天日期 + 默认时间
                dateTime = format1 + time;
                MiddleData middleData = new MiddleData();
                middleData.setDateTime(dateTime);
                middleData.setFile(writeExcel);
                middleData.setLeadsIDs(leadsIDs);
                middleDataList.add(middleData);
            }
        }
        // Entries follow the order of the groups in the query result.
        return middleDataList;
    }
}

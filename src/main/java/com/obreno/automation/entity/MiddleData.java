/*
 * Plain holder that groups a time string, a file and a list of MiddleDataOne items. Values are set
 * by the all-argument constructor or the setters and returned by the getters as given, with no
 * checks.
 */
package com.obreno.automation.entity;

import java.io.File;
import java.util.List;

public class MiddleData {

    //时间
    private String dateTime;

    //文件
    private File file;

    //列表
    private List<MiddleDataOne> leadsIDs;

    public MiddleData() {
    }

    public MiddleData(String dateTime,File file,List<MiddleDataOne> leadsIDs) {
        this.dateTime = dateTime;
        this.file = file;
        this.leadsIDs = leadsIDs;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public List<MiddleDataOne> getLeadsIDs() {
        return leadsIDs;
    }

    public void setLeadsIDs(List<MiddleDataOne> leadsIDs) {
        this.leadsIDs = leadsIDs;
    }
}

/*
 * Carries one call record as plain strings, times, lengths and scores included, so nothing is
 * parsed or checked on the way into the callbacks table. Each field is only filled and read
 * through its getter and setter, and a field nothing sets stays null. The tests in this document
 * show which platform keys reach which fields and which snake_case columns they are stored under,
 * such as oppor_series, leads_id, call_result and cust_level.
 */
package com.obreno.automation.entity;

/**
 * One call record from the platform, laid out by MainBodyServiceImpl and stored in callbacks.
 */
public class Callback {

    /**
     * MainBodyServiceImplTest keys its results by this value, so there it must be unique per test;
     * a record with no name key comes through as an empty string, not null.
     */
    private String name;

    /**
     * A record's phone value lands here, as the survey record in MainBodyServiceImplTest shows.
     */
    private String mobile;

    private String mobileArea;

    private String attr1;

    private String changeDealerCode;

    /**
     * Filled from a record's data1 key in MainBodyServiceImplTest and stored as oppor_series.
     */
    private String opporSeries;

    /**
     * MainBodyServiceImplTest expects this to be empty for R1 even though R1 carries data2,
     * because the layout of that caption comes from another row's keys.
     */
    private String dealerCode;

    private String callTime;

    private String answerTime;

    private String endTime;

    private String talkLength;

    /**
     * Takes status_manual where a record has one and status otherwise, so a record with status A
     * and status_manual D gets D.
     */
    private String custLevel;

    private String remark;

    /**
     * Holds the platform's result text; GetCallbackServerTest expects an empty string, not null,
     * for one record whose level is F.
     */
    private String callResult;

    private String attr3;

    private String attr4;

    private String taskName;

    private String activityName;

    private String score;

    private String sex;

    private String attr5;

    private String attr6;

    private String attr7;

    /**
     * Stored as leads_id; GetCallbackServerTest expects a record's lead id L001 to arrive here.
     */
    private String leadsID;

    private String callAccount;

    private String callerName;

    private String attr9;

    /**
     * Receives a record's talk_info text, as R2's hi does in MainBodyServiceImplTest, and is
     * stored as attr10.
     */
    private String attr10;

    private String fileName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileArea() {
        return mobileArea;
    }

    public void setMobileArea(String mobileArea) {
        this.mobileArea = mobileArea;
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getChangeDealerCode() {
        return changeDealerCode;
    }

    public void setChangeDealerCode(String changeDealerCode) {
        this.changeDealerCode = changeDealerCode;
    }

    public String getOpporSeries() {
        return opporSeries;
    }

    public void setOpporSeries(String opporSeries) {
        this.opporSeries = opporSeries;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTalkLength() {
        return talkLength;
    }

    public void setTalkLength(String talkLength) {
        this.talkLength = talkLength;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCallResult() {
        return callResult;
    }

    public void setCallResult(String callResult) {
        this.callResult = callResult;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAttr5() {
        return attr5;
    }

    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }

    public String getAttr6() {
        return attr6;
    }

    public void setAttr6(String attr6) {
        this.attr6 = attr6;
    }

    public String getAttr7() {
        return attr7;
    }

    public void setAttr7(String attr7) {
        this.attr7 = attr7;
    }

    public String getLeadsID() {
        return leadsID;
    }

    public void setLeadsID(String leadsID) {
        this.leadsID = leadsID;
    }

    public String getCallAccount() {
        return callAccount;
    }

    public void setCallAccount(String callAccount) {
        this.callAccount = callAccount;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public String getAttr9() {
        return attr9;
    }

    public void setAttr9(String attr9) {
        this.attr9 = attr9;
    }

    public String getAttr10() {
        return attr10;
    }

    public void setAttr10(String attr10) {
        this.attr10 = attr10;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

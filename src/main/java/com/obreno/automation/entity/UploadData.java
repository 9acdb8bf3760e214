/*
 * JPA entity holding one row of lead data together with the outbound-call task it belongs to: lead
 * id, contact, dealer details and stage, plus call account, script id, call name, creation and
 * planned call date and time, task number and remarks. Every value except the key is kept as a
 * string, so dates and times are stored as text with no parsing or format check. Fields are filled
 * either by the long constructor or one by one through setters, and no method changes a value on
 * its own.
 */
package com.obreno.automation.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Marked as a JPA entity with id as the primary key; the public no-argument constructor below is
 * the one JPA uses to create instances.
 */
@Entity
public class UploadData implements Serializable {

    //主键
    @Id
    private int id;

    //商机ID
    private String leadsId;

    //商机名称
    private  String name;

    //联系人电话
    private String mobile;

    //经销商地址
    private String dealerAddress;

    //经销商名称
    private String dealerShortname;

    //经销商代码
    private String dealerCode;

    //商机系列
    private String opporSeries;

    //商机阶段
    private String activityName;

    //变更经销商代码
    private String changeDealerCode;

    //任务相关
    //外呼账号
    private String callAccount;

    //话术ID
    private String scirptId;

    //外呼名称
    private String callName;

    //任务创建时间
    private String createTime;

    //计划外呼日期
    private String plannedCallDate;

    //计划外呼时间
    private String plannedCallTime;

    //外呼任务编号
    private String dialTaskMainSn;

    //备注
    private String remarks;

    /**
     * Every field starts as null except id, which as a primitive int starts at 0.
     */
    public UploadData() {
    }

    /**
     * Argument order differs from field order: remarks comes seventh, right after dealerShortname
     * and before dealerCode, so callers must pass it there. All parameters but id are strings, so
     * swapping two of them is not caught at compile time.
     */
    public UploadData(int id, String leadsId, String name, String mobile, String dealerAddress, String dealerShortname, String remarks, String dealerCode, String opporSeries, String activityName, String changeDealerCode, String callAccount, String scirptId, String callName, String createTime, String plannedCallDate, String plannedCallTime, String dialTaskMainSn) {
        this.id = id;
        this.leadsId = leadsId;
        this.name = name;
        this.mobile = mobile;
        this.dealerAddress = dealerAddress;
        this.dealerShortname = dealerShortname;
        this.remarks = remarks;
        this.dealerCode = dealerCode;
        this.opporSeries = opporSeries;
        this.activityName = activityName;
        this.changeDealerCode = changeDealerCode;
        this.callAccount = callAccount;
        this.scirptId = scirptId;
        this.callName = callName;
        this.createTime = createTime;
        this.plannedCallDate = plannedCallDate;
        this.plannedCallTime = plannedCallTime;
        this.dialTaskMainSn = dialTaskMainSn;
    }

    /**
     * As a primitive int the key is never null, and an entity whose id was never set carries 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLeadsId() {
        return leadsId;
    }

    public void setLeadsId(String leadsId) {
        this.leadsId = leadsId;
    }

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

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }

    public String getDealerShortname() {
        return dealerShortname;
    }

    public void setDealerShortname(String dealerShortname) {
        this.dealerShortname = dealerShortname;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getOpporSeries() {
        return opporSeries;
    }

    public void setOpporSeries(String opporSeries) {
        this.opporSeries = opporSeries;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Held apart from dealerCode; setting one never updates the other.
     */
    public String getChangeDealerCode() {
        return changeDealerCode;
    }

    public void setChangeDealerCode(String changeDealerCode) {
        this.changeDealerCode = changeDealerCode;
    }

    public String getCallAccount() {
        return callAccount;
    }

    public void setCallAccount(String callAccount) {
        this.callAccount = callAccount;
    }

    public String getScirptId() {
        return scirptId;
    }

    public void setScirptId(String scirptId) {
        this.scirptId = scirptId;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    /**
     * Creation time is kept as text, so sorting by it matches time order only if every value uses
     * the same fixed-width format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Planned date and time are separate strings; nothing here joins or validates them.
     */
    public String getPlannedCallDate() {
        return plannedCallDate;
    }

    public void setPlannedCallDate(String plannedCallDate) {
        this.plannedCallDate = plannedCallDate;
    }

    public String getPlannedCallTime() {
        return plannedCallTime;
    }

    public void setPlannedCallTime(String plannedCallTime) {
        this.plannedCallTime = plannedCallTime;
    }

    public String getDialTaskMainSn() {
        return dialTaskMainSn;
    }

    public void setDialTaskMainSn(String dialTaskMainSn) {
        this.dialTaskMainSn = dialTaskMainSn;
    }
}

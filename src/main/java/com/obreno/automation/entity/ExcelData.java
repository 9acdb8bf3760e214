/*
 * Describes the lead sheet as a bean: EasyPoi's @Excel annotation binds each String property to
 * the header text in its name attribute. That text, not the property name, is what appears in row
 * 0 and what is matched against it. Every column is a String, creation time included, so each cell
 * is handled as text.
 */
package com.obreno.automation.entity;

import cn.afterturn.easypoi.excel.annotation.Excel;

/**
 * One row of the lead file uploaded to addExcel; each property is a column under its label.
 */
public class ExcelData {

    @Excel(name = "客户姓名")
    private String userName;

    @Excel(name = "客户电话")
    private String userPhone;

    @Excel(name = "客户地址")
    private String userAddress;

    @Excel(name = "公司名称")
    private String companyName;

    @Excel(name = "备注")
    private String remarks;

    /**
     * The header must stay exactly 线索 id, space included: JobTest.leadIds finds the lead-id column
     * by comparing row 0 with this string, and the upload tests fail if the two differ.
     */
    @Excel(name = "线索 id")
    private String clue;

    @Excel(name = "代号")
    private String code;

    @Excel(name = "车系")
    private String vehicleSystem;

    @Excel(name = "渠道名称")
    private String channelName;

    /**
     * The property named change carries the 渠道代码 (channel code) column; the label, not the field
     * name, decides which column it fills.
     */
    @Excel(name = "渠道代码")
    private String change;

    @Excel(name = "呼叫账号")
    private String account;

    @Excel(name = "座席名称")
    private String seats;

    /**
     * Kept as a String, so whatever text is set here is written unchanged and no date format is
     * applied.
     */
    @Excel(name = "创建时间")
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVehicleSystem() {
        return vehicleSystem;
    }

    public void setVehicleSystem(String vehicleSystem) {
        this.vehicleSystem = vehicleSystem;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

package com.obreno.automation.entity;

/**
 * The ids of one lead of a slot, kept to write the status back after the upload.
 */
public class MiddleDataOne {

    //线索ID
    private String leadsId;

    //主键
    private int id;

    public String getLeadsId() {
        return leadsId;
    }

    public void setLeadsId(String leadsId) {
        this.leadsId = leadsId;
    }

    public void setId(int id) {
        this.id = id;
    }
}

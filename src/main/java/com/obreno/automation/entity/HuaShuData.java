package com.obreno.automation.entity;

/**
 * 话术: one script row, its id and the template name it is known by on the platform.
 */
public class HuaShuData {

    //话术ID
    private String scriptId;

    //话术名称
    private String scriptName;

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }
}

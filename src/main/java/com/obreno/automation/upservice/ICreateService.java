package com.obreno.automation.upservice;

public interface ICreateService {
    /**
     * userName is the configured account name, and ai_user_sn differs from the login user_sn.
     */
    void create(String userName, String user_sn, String api_key, String ai_user_sn);
}

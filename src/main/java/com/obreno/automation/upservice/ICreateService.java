package com.obreno.automation.upservice;

public interface ICreateService {
    /**
     * s is the configured account name, and ai_user_sn differs from the login user_sn.
     */
    void create(String s, String user_sn, String api_key, String ai_user_sn);
}

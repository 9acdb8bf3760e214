package com.obreno.automation.upservice;

public interface IGetTallService {

    String getTall(String call_main_body, String user_sn, String api_key);
}

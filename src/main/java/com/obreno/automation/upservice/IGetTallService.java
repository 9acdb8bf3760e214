/*
 * Declares one lookup that returns a string from user_sn, api_key and huaShu.
 */
package com.obreno.automation.upservice;

public interface IGetTallService {

    String getTall(String user_sn, String api_key, String huaShu);
}

/*
 * Resolves a script name to a template sn on the remote service. getTall posts the account
 * credentials with project_name set to the name, asking for the first page of up to 30 production
 * templates, and returns the sn of the first entry in the reply's data array.
 */
package com.obreno.automation.upservice.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.upservice.IGetTallService;
import com.obreno.automation.utils.HttpClientUtils;

import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class GetTallServiceImpl implements IGetTallService {

    /**
     * 话术名对应的code
     */
    @Override
    public synchronized String getTall(String user_sn, String api_key,String huaShu) {
        String baseUrl = "https://tenant.example/api/templatelist";
        JSONObject requestJson = new JSONObject();
        requestJson.put("user_sn", user_sn);
        requestJson.put("api_key", api_key);
        requestJson.put("pageSize", 30);
        requestJson.put("pageIndex", 0);
        requestJson.put("voice_break", 0);
        requestJson.put("is_production", 1);
        requestJson.put("project_name", huaShu);
        // The url hash covers the seven fields above as characters 1 to 8 of the hex MD5;
        // synchronized on the bean makes concurrent lookups run one at a time.
        String paramsMd5 = DigestUtils.md5DigestAsHex(requestJson.toString().getBytes());
        String urlHash = paramsMd5.substring(1, 9);
        requestJson.put("url", urlHash);
        String response = HttpClientUtils.doPost(baseUrl, requestJson);
        // 将字符串解析成JSONObject对象
        JSONObject responseJson = JSONObject.parseObject(response);
        // 解析 data 数组
        JSONArray jsonArray = JSONArray.parseArray(responseJson.getString("data"));
        // 取第一个元素的 sn
        return jsonArray.getJSONObject(0).getString("sn");
    }
}

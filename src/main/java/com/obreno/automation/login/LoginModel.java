/*
 * Logs in to the platform and returns the parsed data object from the reply. It posts username,
 * password and from=2 with an added url field derived from an MD5 hash of that JSON, and it
 * repeats the same post once if the reply code is not "0".
 */
package com.obreno.automation.login;

import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.utils.HttpClientUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.DigestUtils;

public class LoginModel {

    private static final Logger logger = LoggerFactory.getLogger(LoginModel.class);

    public static JSONObject login(){

        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        //登陆 账户，密码，url，系统
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username",username);
        jsonObject.put("password",password);
        jsonObject.put("from",2);
        String str = jsonObject.toJSONString();
        String md5Str = DigestUtils.md5DigestAsHex(str.getBytes());
        // The hex MD5 is 32 characters, and substring(1, 9) keeps indices 1 to 8, so url has eight
        // characters. It is added after hashing, so it is not part of its own input.
        String url = md5Str.substring(1, 9);
        jsonObject.put("url",url);
        String baseUrl = "https://sample-platform.example/api/login";
        String responses = HttpClientUtils.doPost(baseUrl, jsonObject);
        JSONObject jsonObject2 = JSONObject.parseObject(responses);
        String code = jsonObject2.getString("code");
        // 如果登陆失败,重新登录
        if(!"0".equals(code)){
            logger.info("登陆失败，重新登录");
            responses = HttpClientUtils.doPost(baseUrl, jsonObject);
            jsonObject2 = JSONObject.parseObject(responses);
        }
        // 登录成功，获取data
        logger.info("登录成功,继续执行");
        String data = jsonObject2.getString("data");

        // 解析data并返回
        return JSONObject.parseObject(data);
    }
}

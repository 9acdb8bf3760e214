/*
 * On the crontab.one schedule, logs in, then uses the returned user_sn and api_key to fetch the
 * list of AI users. It calls ICreateService.create for each AI user whose user_name matches an
 * account name set in application.properties. The login is signed like LoginModel's, with an
 * eight-character url taken from the MD5 of the request JSON, and the AI-user request is signed
 * the same way over user_sn and api_key. The steps run in this order: login, user fetch, config
 * read, matching.
 */
package com.obreno.automation.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.upservice.ICreateService;
import com.obreno.automation.utils.HttpClientUtils;
import com.obreno.automation.utils.LinkedProperties;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

@Component
@PropertySource("classpath:/dingshi.properties")
public class MainUploadServer {


    private static final Logger logger = LoggerFactory.getLogger(MainUploadServer.class);

    @Autowired
    ICreateService iCreateService;

    // 登录后获取AI账号列表，为配置中的账号创建任务
    @Scheduled(cron = "${crontab.one}")
    public void addExcel(){
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        //登陆 账户，密码，url，系统
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username",username);
        jsonObject.put("password",password);
        jsonObject.put("from",2);
        String str = jsonObject.toJSONString();
        String md5Str = DigestUtils.md5DigestAsHex(str.getBytes());
        String url = md5Str.substring(1, 9);
        jsonObject.put("url",url);
        String baseUrl = "https://sample-platform.example/api/login";
        String responses = HttpClientUtils.doPost(baseUrl, jsonObject);
        JSONObject jsonObject2 = JSONObject.parseObject(responses);
        // 如果登陆失败,重新登录
        String data = jsonObject2.getString("data");
        // The post is repeated once only when data is exactly the empty string. A missing data
        // field gives null and is not repeated, and the second reply is used as it is.
        if("".equals(data)){
            responses = HttpClientUtils.doPost(baseUrl, jsonObject);
            jsonObject2 = JSONObject.parseObject(responses);
            data = jsonObject2.getString("data");
        }
        // 登录成功，获取data
        logger.info("登录成功,继续执行");
        // 获取user_sn和api_key
        JSONObject jsonObject1 = JSONObject.parseObject(data);
        String user_sn = jsonObject1.getString("user_sn");
        String api_key = jsonObject1.getString("api_key");


        JSONObject jsonObject4 = new JSONObject();
        jsonObject4.put("user_sn",user_sn);
        jsonObject4.put("api_key",api_key);
        String s = jsonObject4.toString();
        // The hash covers only user_sn and api_key, because url is put into the object after
        // toString.
        String md5Str2 = DigestUtils.md5DigestAsHex(s.getBytes());
        String url2 = md5Str2.substring(1, 9);
        jsonObject4.put("url",url2);
        String baseUrl2 = "https://sample-platform.example/api/getAiUsers";
        String response2 = HttpClientUtils.doPost(baseUrl2, jsonObject4);
        JSONObject jsonObject5 = JSONObject.parseObject(response2);
        String data2 = jsonObject5.getString("data");
        // Each element needs user_name and user_sn fields, which the loop below reads.
        JSONArray objects = JSONArray.parseArray(data2);


        LinkedProperties linkedProperties = new LinkedProperties();
        Resource fileResource = new ClassPathResource("application.properties");
        try (InputStreamReader reader = new InputStreamReader(fileResource.getInputStream(), "UTF-8")) {
            linkedProperties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        LinkedList<String> strings = linkedProperties.orderStringPropertiesName();

        // This is the second key in file order, split on commas without trimming, so names must
        // match user_name exactly.
        String guozu = linkedProperties.get(strings.get(1)).toString();
        String[] split = guozu.split(",");
        LinkedList<String> list = new LinkedList<>();
        for(int i =0; i < split.length; i++){
            list.add(split[i]);
        }

        // Every AI user is compared with every configured name, so a name listed twice in the
        // config causes two create calls for the same AI user.
        for(int i = 0; i< objects.size(); i++){
            JSONObject jsonObject3 = objects.getJSONObject(i);
            String user_name = jsonObject3.getString("user_name");
            for(int j = 0; j< list.size(); j++){
                String ai_user_name = list.get(j);
                if(ai_user_name.equals(user_name)){
                    String ai_user_sn = jsonObject3.getString("user_sn");
                    // user_sn and api_key come from the login and are the same for every call;
                    // only ai_user_sn changes per match.
                    iCreateService.create(ai_user_name,user_sn,api_key,ai_user_sn);
                }
            }

        }

        }

    }

/*
 * Turns today's matched leads into dialing tasks on a remote service. For each script row from
 * selectAllHuashuData it looks up the script's project sn through IGetTallService, then asks
 * ReadDbToWriteServiceImpl for this account's lead groups, each with its own Excel file. Each file
 * is posted to the addExcel endpoint. A group whose planned minute is already past is sent at
 * once, while for a later group the account name picks an immediate or a timed upload, and names
 * in neither config list are skipped. When the reply carries a dial_task_main_sn, the group's
 * leads are set to STATUS through SelectLeadDataMapper.
 */
package com.obreno.automation.upservice.impl;

import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.entity.HuaShuData;
import com.obreno.automation.entity.MiddleData;
import com.obreno.automation.entity.MiddleDataOne;
import com.obreno.automation.mapper.SelectHuashuDataMapper;
import com.obreno.automation.mapper.SelectLeadDataMapper;
import com.obreno.automation.upservice.ICreateService;
import com.obreno.automation.upservice.IGetTallService;
import com.obreno.automation.utils.HttpClientUtils;
import com.obreno.automation.utils.LinkedProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

/**
 * 上传线索文件,创建任务接口
 */
@Service
public class CreateServiceImpl implements ICreateService {

    private static final Logger logger = LoggerFactory.getLogger(CreateServiceImpl.class);

    /**
     * Status written to the leads of a group after its upload is answered; see the branches below
     * for when a task sn is required.
     */
    private static final String STATUS = "Established";

    /**
     * Supplies per-script lead groups, each with an Excel file, a date-time string and lead ids,
     * or null when nothing matches.
     */
    @Autowired
    ReadDbToWriteServiceImpl dbToWriteService;

    @Autowired
    SelectLeadDataMapper selectLeadDataMapper;

    @Autowired
    IGetTallService iGetTallService;

    @Autowired
    SelectHuashuDataMapper selectHuashuDataMapper;


    /**
     * user_sn, api_key and ai_user_sn go into every request body unchanged; userName selects the
     * leads and is matched against the two account lists.
     */
    @Override
    public void create(String userName, String user_sn, String api_key, String ai_user_sn) {
        // config.properties is read again on every call; an IOException is only printed, leaving
        // the properties unloaded.
        LinkedProperties linkedProperties = new LinkedProperties();
        Resource fileResource = new ClassPathResource("config.properties");
        try (InputStreamReader reader = new InputStreamReader(fileResource.getInputStream(), "UTF-8")) {
            linkedProperties.load(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //读取配置文件中的账号列表
        LinkedList<String> listKeys = linkedProperties.orderStringPropertiesName();
        // The value of the first property name from orderStringPropertiesName lists accounts that
        // upload future groups without a start time, and the second lists accounts that get a
        // timed start. Entries are split on commas with no trimming, so in a value "a, b" the
        // second entry is " b" and does not equal userName "b".
        String[] nowAccountNames = linkedProperties.get(listKeys.get(0)).toString().split(",");
        LinkedList<String> nowAccounts = new LinkedList<>();
        for (int i = 0; i < nowAccountNames.length; i++) {
            nowAccounts.add(nowAccountNames[i]);
        }
        String[] timedAccountNames = linkedProperties.get(listKeys.get(1)).toString().split(",");
        LinkedList<String> timedAccounts = new LinkedList<>();
        for (int i = 0; i < timedAccountNames.length; i++) {
            timedAccounts.add(timedAccountNames[i]);
        }

        // dataFormat yields the timed_started_at text sent to the service; oldFormat reads the
        // date-time strings built by readAndWrite.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmm");

        String jsonString = null;
        //首先遍历话术的个数, 将表的话术取出来
        List<HuaShuData> huaShuDataList = selectHuashuDataMapper.selectAllHuashuData();
        // The project sn is fetched for each script before its leads are read, so the remote
        // lookup runs even for a script with no leads today.
        for (HuaShuData huaShuData : huaShuDataList) {
            //获取话术的 project_sn 的code
            String projectSn = iGetTallService.getTall(user_sn, api_key, huaShuData.getScriptName());
            List<MiddleData> middleDataList = dbToWriteService.readAndWrite(userName, huaShuData.getScriptId());
            // A null result means no lead of this account and script was found today, so the
            // script is skipped.
            if (middleDataList != null) {
                for (MiddleData middleData : middleDataList) {
                    List<MiddleDataOne> leadsIDs = middleData.getLeadsIDs();
                    File fileDest = middleData.getFile();
                    // paramList is per group and collects the lead ids to mark after the service
                    // answers.
                    List<String> paramList = new ArrayList<>();
                    Date parsedDateTime = null;
                    Date nowDate = null;
                    String formattedTime = null;
                    try {
                        parsedDateTime = oldFormat.parse(middleData.getDateTime());
                        // Formatting and reparsing drops the seconds, so at 14:37:52 nowDate is
                        // 14:37:00; a group planned for 14:37 is then not earlier than now and
                        // goes to the account checks instead of the immediate upload.
                        nowDate = oldFormat.parse(oldFormat.format(new Date()));
                        // formattedTime always ends in :00 because the source string only has
                        // minute precision, e.g. a time part 1430 becomes 14:30:00.
                        formattedTime = dataFormat.format(parsedDateTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // middleData 填充的日期时间 小于当前时间, 直接调用
                    if (parsedDateTime.getTime() < nowDate.getTime()) {
                        // 来源名称：自定义 日期时间 + 话术 id
                        String source = middleData.getDateTime() + huaShuData.getScriptId();
                        // A group planned before the current minute is posted right away for any
                        // account, without timed_started_at, before the account lists are
                        // consulted.
                        JSONObject requestJson = new JSONObject();
                        requestJson.put("user_sn", user_sn);
                        requestJson.put("api_key", api_key);
                        requestJson.put("project_sn", projectSn);
                        requestJson.put("ai_user_sn", ai_user_sn);
                        //将链接携带的url 生产
                        String paramsString = requestJson.toString();
                        // The hash is taken while the body holds only the four account and project
                        // fields, before url and source are added; characters 1 to 8 of the
                        // 32-digit hex MD5 become url, so a digest starting "0a1b2c3d4e" gives
                        // "a1b2c3d4".
                        String paramsMd5 = DigestUtils.md5DigestAsHex(paramsString.getBytes());
                        String urlHash = paramsMd5.substring(1, 9);
                        requestJson.put("url", urlHash);
                        //来源
                        requestJson.put("source", source);
                        //设置请求路径
                        String baseUrl = "https://tenant.example/api/addExcel";
                        logger.info(user_sn);
                        logger.info(projectSn);
                        logger.info(ai_user_sn);
                        logger.info(urlHash);
                        logger.info(source);
                        logger.info(fileDest.toString());
                        // The group's Excel file is sent with the JSON fields in one post; the
                        // reply is parsed once to re-serialize it for the log and again to read
                        // data.
                        String response = HttpClientUtils.doPosts(baseUrl, requestJson, fileDest);
                        logger.info(response);
                        jsonString = JSONObject.parseObject(response).toJSONString();
                        logger.info(jsonString);
                        // data is read as a nested JSON object whose dial_task_main_sn marks a
                        // created task.
                        String data = JSONObject.parseObject(jsonString).get("data").toString();
                        String dial_task_main_sn = JSONObject.parseObject(data).getString("dial_task_main_sn");
                        //线索数据
                        if (dial_task_main_sn != null && !"".equals(dial_task_main_sn)) {
                            // Only this group's leads are collected, taken from the MiddleDataOne
                            // entries readAndWrite paired with the file.
                            for (MiddleDataOne obj : leadsIDs) {
                                String leadsId = obj.getLeadsId();
                                paramList.add(leadsId);
                            }
                        }
                        // In this branch the update runs even when no task sn came back, with
                        // paramList then empty.
                        selectLeadDataMapper.updateByLeadsId(STATUS, paramList);//更新线索的状态
                        // continue skips the account checks, so a past group is uploaded once.
                        continue;
                    }

                    // Accounts in the first list upload future groups immediately as well; this
                    // check comes first, so a name in both lists is never sent timed.
                    if (nowAccounts.contains(userName)) {
                        //系统中 无定时
                        String source = middleData.getDateTime() + huaShuData.getScriptId();
                        // The body and url hash are built the same way as in the past-time branch.
                        JSONObject requestJson = new JSONObject();
                        requestJson.put("user_sn", user_sn);
                        requestJson.put("api_key", api_key);
                        requestJson.put("project_sn", projectSn);
                        requestJson.put("ai_user_sn", ai_user_sn);
                        //将链接携带的url 生产
                        String paramsString = requestJson.toString();
                        String paramsMd5 = DigestUtils.md5DigestAsHex(paramsString.getBytes());
                        String urlHash = paramsMd5.substring(1, 9);
                        requestJson.put("url", urlHash);
                        //来源
                        requestJson.put("source", source);
                        //设置请求路径
                        String baseUrl = "https://tenant.example/api/addExcel";
                        logger.info(user_sn);
                        logger.info(projectSn);
                        logger.info(ai_user_sn);
                        logger.info(urlHash);
                        logger.info(source);
                        logger.info(fileDest.toString());
                        String response = HttpClientUtils.doPosts(baseUrl, requestJson, fileDest);
                        logger.info(response);
                        jsonString = JSONObject.parseObject(response).toJSONString();
                        logger.info(jsonString);

                        String data = JSONObject.parseObject(jsonString).get("data").toString();
                        String dial_task_main_sn = JSONObject.parseObject(data).getString("dial_task_main_sn");
                        //线索数据
                        if (dial_task_main_sn != null && !"".equals(dial_task_main_sn)) {
                            for (MiddleDataOne obj : leadsIDs) {
                                String leadsId = obj.getLeadsId();
                                paramList.add(leadsId);
                            }
                            // Here the status update runs only when a task sn was returned.
                            selectLeadDataMapper.updateByLeadsId(STATUS, paramList);//更新线索的状态
                        }
                        continue;
                    } else if (timedAccounts.contains(userName)) {
                        //系统中有传入时间,定时启动
                        String source = middleData.getDateTime() + huaShuData.getScriptId();
                        // Reached only for a group planned at or after the current minute, for an
                        // account in the second list but not the first.
                        JSONObject requestJson = new JSONObject();
                        requestJson.put("user_sn", user_sn);
                        requestJson.put("api_key", api_key);
                        requestJson.put("project_sn", projectSn);
                        requestJson.put("ai_user_sn", ai_user_sn);
                        //将链接携带的url 生产
                        String paramsString = requestJson.toString();
                        String paramsMd5 = DigestUtils.md5DigestAsHex(paramsString.getBytes());
                        String urlHash = paramsMd5.substring(1, 9);
                        requestJson.put("url", urlHash);

                        //来源 - 自定义 日期时间 + 话术 id
                        requestJson.put("source", source);
                        // These two fields exist only in timed requests and are not covered by the
                        // url hash, which was computed before them.
                        requestJson.put("timed_started_at", formattedTime);
                        requestJson.put("nextday_auto_stop", 1);
                        //设置请求路径
                        String baseUrl = "https://tenant.example/api/addExcel";
                        logger.info(user_sn);
                        logger.info(projectSn);
                        logger.info(ai_user_sn);
                        logger.info(urlHash);
                        logger.info(source);
                        logger.info(fileDest.toString());
                        String response = HttpClientUtils.doPosts(baseUrl, requestJson, fileDest);
                        logger.info(response);
                        jsonString = JSONObject.parseObject(response).toJSONString();
                        logger.info(jsonString);
                        // dial_task_main_sn 存在 则调用更新线索
                        String data = JSONObject.parseObject(jsonString).get("data").toString();
                        String dial_task_main_sn = JSONObject.parseObject(data).getString("dial_task_main_sn");
                        if (dial_task_main_sn != null && !"".equals(dial_task_main_sn)) {
                            for (MiddleDataOne obj : leadsIDs) {
                                String leadsId = obj.getLeadsId();
                                paramList.add(leadsId);
                            }
                            selectLeadDataMapper.updateByLeadsId(STATUS, paramList);//更新线索的状态
                        }
                    }

                }
            }
        }
    }

}

/*
 * Logs in to a remote HTTP API, then for each given project caption fetches that day's call
 * records and turns them into Callback rows. The login response yields user_sn and api_key, which
 * every list request reuses together with a hash-derived url token, while IGetTallService turns
 * each caption into the project_sn for that request. Each record's column order comes from one
 * sample record's key set, laid out into a 30-slot array by one of eight mapping services. The
 * service is chosen by which of the first four captions the record belongs to and whether it
 * carries status_manual. Each caption whose list is non-empty adds one List<Callback> to the
 * returned set.
 */
package com.obreno.automation.getservice.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.entity.Callback;
import com.obreno.automation.getservice.IMainBodyService;
import com.obreno.automation.getservice.ISwapArrayOneService;
import com.obreno.automation.getservice.ISwapArrayService;
import com.obreno.automation.getservice.ISwapArrayThreeService;
import com.obreno.automation.getservice.ISwapArrayTwoService;
import com.obreno.automation.getservice.ISwapArraysOneService;
import com.obreno.automation.getservice.ISwapArraysService;
import com.obreno.automation.getservice.ISwapArraysThreeService;
import com.obreno.automation.getservice.ISwapArraysTwoService;
import com.obreno.automation.upservice.IGetTallService;
import com.obreno.automation.utils.HttpClientUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class MainBodyServiceImpl implements IMainBodyService {
    private static final Logger logger = LoggerFactory.getLogger(MainBodyServiceImpl.class);
    @Autowired
    IGetTallService iGetTallService;
    /**
     * The eight mapping services come in pairs, one pair per caption index 0 to 3: the first of
     * each pair lays out the column keys, and the second is applied as well when a record carries
     * status_manual.
     */
    @Autowired
    ISwapArrayService iSwapArrayService;
    @Autowired
    ISwapArraysService iSwapArraysService;
    @Autowired
    ISwapArrayOneService iSwapArrayOneService;
    @Autowired
    ISwapArraysOneService iSwapArraysOneService;
    @Autowired
    ISwapArrayTwoService iSwapArrayTwoService;
    @Autowired
    ISwapArraysTwoService iSwapArraysTwoService;
    @Autowired
    ISwapArrayThreeService iSwapArrayThreeService;
    @Autowired
    ISwapArraysThreeService iSwapArraysThreeService;

    /**
     * captions is read at indexes 0 to 3 in order until one equals a record's project_caption, so
     * it needs as many entries as the furthest index a record reaches; a one-entry list works only
     * while every record matches entry 0. Returns an empty set when no caption yields records.
     */
    @Override
    public Set<List<Callback>> doPost(String ai_user_name, List<String> captions) {
        String username = "YOUR_USERNAME";
        String password = "YOUR_PASSWORD";
        // The login body holds username, password and from=2; its JSON text is hashed before url
        // is added, so the token covers the body without it.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("username", username);
        jsonObject1.put("password", password);
        jsonObject1.put("from", 2);
        String toJSONString = jsonObject1.toJSONString();
        String md5Str = DigestUtils.md5DigestAsHex(toJSONString.getBytes());
        // The token is hex characters 1 through 8 of the MD5 digest, skipping the first: a digest
        // starting 0a1b2c3d4e... gives a1b2c3d4.
        String url = md5Str.substring(1, 9);
        jsonObject1.put("url", url);
        String baseUrl = "https://crm.example/api/login";
        String response = HttpClientUtils.doPost(baseUrl, jsonObject1);
        // the login response carries the api key, so it is not logged verbatim
        logger.info("login response received");
        // The data field is itself JSON text, so it is read as a string here and parsed a second
        // time below.
        JSONObject jsonObject = JSONObject.parseObject(response);
        String data = jsonObject.getString("data");
        // Only an empty data string triggers a retry, once, and the second result is used as is.
        if ("".equals(data)) {
            response = HttpClientUtils.doPost(baseUrl, jsonObject1);
            jsonObject = JSONObject.parseObject(response);
            data = jsonObject.getString("data");
        }
        JSONObject jsonObject2 = JSONObject.parseObject(data);
        // user_sn and api_key from the login data identify the session in every list request that
        // follows.
        String user_sn = jsonObject2.getString("user_sn");
        String api_key = jsonObject2.getString("api_key");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("user_sn", user_sn);
        jsonObject3.put("api_key", api_key);
        // The list token is derived the same way as the login one, from the JSON of user_sn and
        // api_key, and is computed once for all captions.
        String str = jsonObject3.toString();
        String md5Str2 = DigestUtils.md5DigestAsHex(str.getBytes());
        String urlHash = md5Str2.substring(1, 9);
        // A HashSet holds the results, so lists equal under List.equals collapse into one entry
        // and caption order is not kept.
        Set<List<Callback>> set = new HashSet<>();
        for (String caption : captions) {
            // Each caption is resolved to its own project_sn, so one list request is made per
            // caption.
            String projectSn = iGetTallService.getTall(user_sn, api_key, caption);
            String url1 = "https://crm.example/api/crmList";
            JSONObject jsonObject5 = new JSONObject();
            jsonObject5.put("user_sn", user_sn);
            jsonObject5.put("api_key", api_key);
            jsonObject5.put("url", urlHash);
            // One page of up to 50000 records is asked for and no further pages are fetched;
            // status limits the records to the listed levels.
            jsonObject5.put("pageSize", 50000);
            jsonObject5.put("status", "A,B,C,D,E,F,G,无");
            // Asks for the records created today, the date the file name carries.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            jsonObject5.put("start_create_at", today + " 00:00:00");
            jsonObject5.put("end_create_at", today + " 23:59:59");
            jsonObject5.put("ai_user_name", ai_user_name);
            jsonObject5.put("project_sn", projectSn);
            String post = HttpClientUtils.doPost(url1, jsonObject5);
            logger.info(post);
            JSONObject object = JSONObject.parseObject(post);
            String data1 = object.getString("data");
            JSONObject object1 = JSONObject.parseObject(data1);
            JSONArray list = object1.getJSONArray("list");
            List<String[]> dataResult = new ArrayList<>();
            List<Callback> callbackList = new ArrayList<>();
            // A missing or empty list skips this caption entirely, so it adds nothing to the
            // returned set.
            if (list != null && list.size() != 0) {
                // The column keys for all records come from one sample record, searched in four
                // passes of falling strictness: name, talk_info and data1; then name and
                // talk_info; then either; then phone or dial_task_main_sn. For records [{phone,
                // ...}, {name, talk_info, ...}] the first pass finds nothing and the second picks
                // the second record.
                Set<String> stringSet = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.getJSONObject(i).keySet().contains("name") && list.getJSONObject(i).keySet().contains("talk_info") && list.getJSONObject(i).keySet().contains("data1")) {
                        stringSet = list.getJSONObject(i).keySet();
                        break;
                    }
                }

                if (stringSet == null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).keySet().contains("name") && list.getJSONObject(i).keySet().contains("talk_info")) {
                            stringSet = list.getJSONObject(i).keySet();
                            break;
                        }
                    }
                }

                if (stringSet == null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).keySet().contains("name") || list.getJSONObject(i).keySet().contains("talk_info")) {
                            stringSet = list.getJSONObject(i).keySet();
                            break;
                        }
                    }
                }

                if (stringSet == null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.getJSONObject(i).keySet().contains("phone") || list.getJSONObject(i).keySet().contains("dial_task_main_sn")) {
                            stringSet = list.getJSONObject(i).keySet();
                            break;
                        }
                    }
                }
                // Every record is mapped with this one key list, so a key missing from the sample
                // record is never placed by the mapping services and its slot keeps whatever key
                // an earlier call left there, or null.
                List<String> regionKeyList = new ArrayList<>(stringSet);
                // string holds the record key for each of the 30 output slots; it is shared by all
                // records and never cleared, so each mapping call overwrites only the slots whose
                // keys it finds.
                String[] string = new String[30];
                for (int i = 0; i < list.size(); i++) {
                    // Each record gets a fresh row; a record whose project_caption matches none of
                    // the first four captions keeps all 30 cells null.
                    String[] dataArray = new String[string.length];
                    String statusManual = list.getJSONObject(i).getString("status_manual");
                    String projectCaption = list.getJSONObject(i).getString("project_caption");
                    // The record's own project_caption, not the caption of the current loop pass,
                    // picks the mapping: entry 0 uses the base pair, and entries 1 to 3 use the
                    // One, Two and Three pairs.
                    if (captions.get(0).equals(projectCaption)) {
                        iSwapArrayService.swapArray(regionKeyList, string);
                        for (int j = 0; j < string.length; j++) {
                            // String.valueOf turns a missing key or a JSON null into the text
                            // "null", which becomes an empty cell; the two hang-up labels are
                            // rewritten to labels saying whether our side or the customer hung up
                            // after connecting; any other value is copied as text.
                            if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "";
                            } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后我方挂机";
                            } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后客户挂机";
                            } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                        }
                        // With status_manual present, the second service of the pair gets the same
                        // key list and array, and all 30 cells are refilled from the keys it
                        // leaves, replacing the first pass's values.
                        if (statusManual != null) {
                            iSwapArraysService.swapArrays(regionKeyList, string);
                            for (int j = 0; j < string.length; j++) {
                                if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "";
                                } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后我方挂机";
                                } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后客户挂机";
                                } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                            }
                        }
                    } else if (captions.get(1).equals(projectCaption)) {
                        iSwapArrayOneService.swapArrayOne(regionKeyList, string);
                        for (int j = 0; j < string.length; j++) {
                            if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "";
                            } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后我方挂机";
                            } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后客户挂机";
                            } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                        }
                        if (statusManual != null) {
                            iSwapArraysOneService.swapArraysOne(regionKeyList, string);
                            for (int j = 0; j < string.length; j++) {
                                if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "";
                                } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后我方挂机";
                                } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后客户挂机";
                                } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                            }
                        }
                    } else if (captions.get(2).equals(projectCaption)) {
                        iSwapArrayTwoService.swapArrayTwo(regionKeyList, string);
                        for (int j = 0; j < string.length; j++) {
                            if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "";
                            } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后我方挂机";
                            } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后客户挂机";
                            } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                        }
                        if (statusManual != null) {
                            iSwapArraysTwoService.swapArraysTwo(regionKeyList, string);
                            for (int j = 0; j < string.length; j++) {
                                if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "";
                                } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后我方挂机";
                                } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后客户挂机";
                                } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                            }
                        }
                    } else if (captions.get(3).equals(projectCaption)) {
                        iSwapArrayThreeService.swapArrayThree(regionKeyList, string);
                        for (int j = 0; j < string.length; j++) {
                            if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "";
                            } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后我方挂机";
                            } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                dataArray[j] = "接通后客户挂机";
                            } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                        }
                        if (statusManual != null) {
                            iSwapArraysThreeService.swapArraysThree(regionKeyList, string);
                            for (int j = 0; j < string.length; j++) {
                                if ("null".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "";
                                } else if ("主动挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后我方挂机";
                                } else if ("正常挂机".equals(String.valueOf(list.getJSONObject(i).get(string[j])))) {
                                    dataArray[j] = "接通后客户挂机";
                                } else dataArray[j] = String.valueOf(list.getJSONObject(i).get(string[j]));
                            }
                        }
                    }
                    dataResult.add(dataArray);
                }
                // The file name is built once per caption, so every row in this list carries the
                // same yyyyMMdd_call_info_mas value.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                String fileName = df.format(new Date()) + "_call_info_mas";
                for (String[] dataArray : dataResult) {
                    Callback callback = new Callback();
                    // Slots are copied by position in the order the mapping services lay out, 0 as
                    // name, 1 as mobile, 2 as mobile area and so on; slots 4 and 24 are not copied
                    // into the Callback.
                    callback.setName(dataArray[0]);
                    callback.setMobile(dataArray[1]);
                    callback.setMobileArea(dataArray[2]);
                    callback.setAttr1(dataArray[3]);
                    callback.setChangeDealerCode(dataArray[5]);
                    callback.setOpporSeries(dataArray[6]);
                    callback.setDealerCode(dataArray[7]);
                    callback.setCallTime(dataArray[8]);
                    callback.setAnswerTime(dataArray[9]);
                    callback.setEndTime(dataArray[10]);
                    callback.setTalkLength(dataArray[11]);
                    callback.setCustLevel(dataArray[12]);
                    callback.setRemark(dataArray[13]);
                    callback.setCallResult(dataArray[14]);
                    callback.setAttr3(dataArray[15]);
                    callback.setAttr4(dataArray[16]);
                    callback.setTaskName(dataArray[17]);
                    callback.setActivityName(dataArray[18]);
                    callback.setScore(dataArray[19]);
                    callback.setSex(dataArray[20]);
                    callback.setAttr5(dataArray[21]);
                    callback.setAttr6(dataArray[22]);
                    callback.setAttr7(dataArray[23]);
                    callback.setLeadsID(dataArray[25]);
                    callback.setCallAccount(dataArray[26]);
                    callback.setCallerName(dataArray[27]);
                    callback.setAttr9(dataArray[28]);
                    callback.setAttr10(dataArray[29]);
                    callback.setFileName(fileName);
                    callbackList.add(callback);
                }
                // The list is added only once it is complete, so its hash code in the set does not
                // change afterwards.
                set.add(callbackList);
            }
        }
        return set;
    }
}

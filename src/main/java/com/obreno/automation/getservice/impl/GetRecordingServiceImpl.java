/*
 * Downloads the call recordings of one ai_user_name into a local directory. It logs in to get
 * user_sn and api_key, signs a call-record list request with an MD5-derived code and posts it.
 * Each returned record that has both recordpath and recordfile is then fetched from a download
 * endpoint, signed the same way, and streamed to a .wav file in path. The two requests run in that
 * order because the second needs the records of the first.
 */
package com.obreno.automation.getservice.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obreno.automation.getservice.IGetRecordingService;
import com.obreno.automation.login.LoginModel;
import com.obreno.automation.utils.HttpClientUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class GetRecordingServiceImpl implements IGetRecordingService {
    private static final Logger logger = LoggerFactory.getLogger(GetRecordingServiceImpl.class);
    /**
     * 获取录音地址及录音
     * @throws IOException
     */
    @Override
    public void doPost(String ai_user_name,String path)throws IOException{
        //获取登录凭证
        JSONObject login = LoginModel.login();
        //获取信息
        String user_sn=login.getString("user_sn");
        String api_key=login.getString("api_key");
        //md5算法生成签名
        Map<String,Object> mapOne=new HashMap<>();
        mapOne.put("user_sn",user_sn);
        mapOne.put("api_key",api_key);
        // The signature input is the text of HashMap.toString(), such as {api_key=...,
        // user_sn=...}, so changing the keys or their values changes the code.
        String md5Str = DigestUtils.md5DigestAsHex(mapOne.toString().getBytes());
        // Takes 8 hex characters, indices 1 to 8 of the 32-character digest; a digest starting
        // 0123456789ab gives 12345678.
        String url=md5Str.substring(1,9);
        //外呼通话记录接口
        String baseUrl="https://mingjue.ciopaas.com/api/crmList";
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("user_sn",user_sn);
        jsonObject.put("api_key",api_key);
        jsonObject.put("url",url);
        // One request asks for up to 50000 records; there is no paging, so records beyond that
        // count are not fetched.
        jsonObject.put("pageSize",50000);
        jsonObject.put("status","A,B,C,D,E,F,G,无");
        jsonObject.put("ai_user_name",ai_user_name);
        //crmList接口
        String post = HttpClientUtils.doPost(baseUrl,jsonObject);
        logger.info(post);

        // The records sit under data.list of the reply; data is read as a string and then parsed
        // again as its own JSON object.
        JSONObject object = JSONObject.parseObject(post);
        String data = object.getString("data");
        JSONObject objectOne = JSONObject.parseObject(data);
        JSONArray list = objectOne.getJSONArray("list");
        // An empty list only logs; no file is written.
        if(list.size()==0){
            logger.info("数据为空，不执行");
        }else {
            logger.info("数据不为空，继续执行");
            //获取录音接口
            String baseUrlOne="https://mingjue.ciopaas.com/api/cdrDownload";
            for (int i=0;i<list.size();i++){
                String recordpath = list.getJSONObject(i).getString("recordpath");
                String recordfile = list.getJSONObject(i).getString("recordfile");

                // Records with an empty or missing recordpath or recordfile are skipped.
                if(StringUtils.isNotEmpty(recordpath) && StringUtils.isNotEmpty(recordfile)){
                    Map<String,Object> mapTwo=new HashMap<>();
                    mapTwo.put("user_sn",user_sn);
                    mapTwo.put("api_key",api_key);
                    mapTwo.put("recordpath",recordpath);
                    mapTwo.put("recordfile",recordfile);
                    // Each download gets its own code, computed over all four values, so every
                    // record's URL carries a different signature.
                    String md5StrOne = DigestUtils.md5DigestAsHex(mapTwo.toString().getBytes());
                    String urlOne=md5StrOne.substring(1,9);
                    //拼接接口
                    String fileUrl = baseUrlOne+"?url="+urlOne+"&user_sn="+user_sn+"&api_key="+api_key+"&recordpath="+recordpath+"&recordfile="+recordfile;
                    // The last '/'-separated part names the file. For example, "a/b/c.wav" yields
                    // "c", saved as "c_<ai_user_name>.wav".
                    String[] split = recordfile.split("/");
                    String string = split[split.length - 1];
                    String[] strings = string.split("\\.");
                    // Only the text before the first dot is kept, so "x.y.wav" gives "x".
                    String fileNames = strings[0];

                    String fileName = fileNames+"_"+ai_user_name;
                    // Two records that map to the same name write the same file, and the later
                    // download replaces the earlier one.
                    File file=new File(path+"/"+fileName+".wav");
                    // Canonical paths are compared, so a name that resolves outside path, for
                    // example through "..", is skipped rather than written.
                    if (!isInDirectory(new File(path+"/"), file)) {
                        logger.info("录音文件名无效，跳过: " + fileName);
                        continue;
                    }
                    URL urlS = new URL(fileUrl);
                    // The cast holds because the built URL always starts with https.
                    HttpsURLConnection openConnection = (HttpsURLConnection) urlS.openConnection();
                    // Both streams close when the block ends, even if a read or write throws; an
                    // IOException leaves the loop and the method, so later records are not
                    // downloaded.
                    try (InputStream in = openConnection.getInputStream();
                         FileOutputStream out = new FileOutputStream(file)) {
                        // Copies in 2048-byte chunks; read returns -1 at end of stream, and only
                        // len bytes of each chunk are written, so a short last read adds no stale
                        // bytes.
                        byte[] bytes = new byte[2048];
                        int len;
                        while ((len = in.read(bytes)) != -1) {
                            out.write(bytes,0,len); //写入到文件
                        }
                        out.flush();
                    }
                }
            }
        }
    }

    /**
     * True only when the file's canonical parent equals the directory's canonical form, so a file
     * in a subdirectory of dir also gives false; canonicalising can throw IOException, which
     * reaches doPost's caller.
     */
    private static boolean isInDirectory(File dir, File file) throws IOException {
        File parent = file.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(dir.getCanonicalFile());
    }
}

/*
 * On the crontab.three schedule, makes sure a recording directory named after today's date exists.
 * It then reads account names from the comma-separated value of the second key in
 * application.properties and calls IGetRecordingService.doPost for each account with that
 * directory path. The directory is prepared before the accounts are read, so it is created even
 * when no accounts load.
 */
package com.obreno.automation.server;

import com.obreno.automation.getservice.IGetRecordingService;
import com.obreno.automation.utils.LinkedProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@PropertySource("classpath:/dingshi.properties")
@Component
public class GetRecordingServer {

    private static final Logger logger = LoggerFactory.getLogger(GetRecordingServer.class);
    @Autowired
    IGetRecordingService iGetRecordingService;

    @Scheduled(cron = "${crontab.three}")
    public void outcall() throws IOException {

        // 创建时间
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date time = new Date();
        String format = simpleDateFormat.format(time);
        // 按日期生成录音目录路径
        String path = "/data01/sample/recording/" + format;
        // 创建目录file
        File file = new File(path);
        //判断目录是否存在
        if(!file.exists() && !file.isDirectory()){
            logger.info("目录不存在，将自动创建");
            file.mkdir();
        }else {
            logger.info("目录已存在，不需要创建，继续写入数据");
        }

        LinkedProperties linkedProperties = new LinkedProperties();
        List<String> list = new ArrayList<String>();
        Resource fileResource = new ClassPathResource("application.properties");
        try (InputStreamReader reader = new InputStreamReader(fileResource.getInputStream(), "UTF-8")) {
            linkedProperties.load(reader);
            LinkedList<String> strings = linkedProperties.orderStringPropertiesName();

            // This is the same positional lookup as the callback job: index 1 is the second key in
            // file order.
            String guozu = linkedProperties.get(strings.get(1)).toString();
            String[] split = guozu.split(",");
            for(int i =0; i < split.length; i++){
                list.add(split[i]);
            }
        } catch (IOException e) {
            // On a read failure the list stays empty and the loop below makes no calls.
            e.printStackTrace();
        }


        for (String ai_user_name : list){
            iGetRecordingService.doPost(ai_user_name,path);
        }

    }
}

/*
 * On the crontab.two schedule, loads application.properties in key order. It reads the second
 * key's value as comma-separated account names and the fifth key's value as comma-separated
 * captions. For each account it asks IMainBodyService for a set of Callback batches and passes
 * every batch to ISaveCallbackService.insertAll. All accounts share the same captions list.
 */
package com.obreno.automation.server;

import com.obreno.automation.entity.Callback;
import com.obreno.automation.getservice.IMainBodyService;
import com.obreno.automation.getservice.ISaveCallbackService;
import com.obreno.automation.utils.LinkedProperties;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Supplies the crontab.two value that resolves the cron placeholder below.
 */
@PropertySource("classpath:/dingshi.properties")
@Component
public class GetCallbackServer {
    Logger LOG = Logger.getLogger(GetCallbackServer.class);
    @Autowired
    IMainBodyService iMainBodyService;
    @Autowired
    ISaveCallbackService iSaveCallbackService;

    @Scheduled(cron = "${crontab.two}")
    public void outcall(){

        LinkedProperties linkedProperties = new LinkedProperties();
        List<String> list = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        Resource fileResource = new ClassPathResource("application.properties");
        // A UTF-8 reader lets non-ASCII property values load intact, whereas Properties.load on a
        // raw stream decodes ISO-8859-1.
        try (InputStreamReader reader = new InputStreamReader(fileResource.getInputStream(), "UTF-8")) {
            linkedProperties.load(reader);
            // Values are picked by position, so reordering keys in the file changes what is read,
            // and fewer than five keys throws IndexOutOfBoundsException.
            LinkedList<String> strings = linkedProperties.orderStringPropertiesName();

            String guozu = linkedProperties.get(strings.get(1)).toString();
            // Nothing is trimmed, so "a, b" yields "a" and " b".
            String[] split = guozu.split(",");
            for(int i =0; i < split.length; i++){
                list.add(split[i]);
            }

            String huashu = linkedProperties.get(strings.get(4)).toString();
            String[] split1 = huashu.split(",");
            for(int i =0;i<split1.length;i++){
                captions.add(split1[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        for (String ai_user_name : list){
            LOG.info(ai_user_name);
            Set<List<Callback>> set = iMainBodyService.doPost(ai_user_name,captions);
            // 集合不为空时逐批插入
            if (set != null && set.size() != 0){
                for (List<Callback> callbacks : set){

                    LOG.info("数据不为空，开始插入数据");
                    iSaveCallbackService.insertAll(callbacks);
                }
            }else {
                LOG.info("数据为空，执行下一个账号");
            }
        }

    }
}

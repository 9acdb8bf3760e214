/*
 * Writes Callback rows through SaveCallbackMapper in batches of at most 1000.
 */
package com.obreno.automation.getservice.impl;

import com.obreno.automation.entity.Callback;
import com.obreno.automation.getservice.ISaveCallbackService;
import com.obreno.automation.mapper.SaveCallbackMapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SaveCallbackServiceImpl implements ISaveCallbackService {
    Logger LOG = Logger.getLogger(SaveCallbackServiceImpl.class);
    @Autowired
    SaveCallbackMapper saveCallbackMapper;

    /**
     * synchronized on this bean, so concurrent callers insert one after another. A list of 2500
     * rows gives mapper calls of 1000, 1000 and 500; an empty list makes no call. One batch list
     * is reused, cleared after each insert.
     */
    @Override
    public synchronized void insertAll(List<Callback> callbackList) {
        //保存限制分组,1000为单组最大数据量
        int pointsDataLimit = 1000;
        //获取总大小
        int listSize = callbackList.size();
        //最大下标
        int maxSize = listSize - 1;
        List<Callback> newList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            newList.add(callbackList.get(i));
            if (pointsDataLimit == newList.size() || i == maxSize) {
                //调用保存方法
                saveCallbackMapper.insertAll(newList);
                newList.clear();
            }
        }
    }
}

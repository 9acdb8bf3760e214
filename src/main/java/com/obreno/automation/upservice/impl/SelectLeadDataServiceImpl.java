package com.obreno.automation.upservice.impl;

import com.obreno.automation.entity.UploadData;
import com.obreno.automation.mapper.SelectLeadDataMapper;
import com.obreno.automation.upservice.ISelectLeadDataService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SelectLeadDataServiceImpl implements ISelectLeadDataService {

    @Autowired
    SelectLeadDataMapper selectLeadDataMapper;

    /**
     * 查询数据库全部线索--根据日期查询
     */
    @Override
    public List<UploadData> selectAllLeadDatas(String date) {
        // date is today's date as yyyy-MM-dd from readAndWrite, which then deduplicates and
        // filters the result.
        return selectLeadDataMapper.selectAllLeadDatas(date);
    }
}

package com.obreno.automation.upservice;

import com.obreno.automation.entity.UploadData;

import java.util.List;

/**
 * Declares a service query returning UploadData records for a date string.
 */
public interface ISelectLeadDataService {
    List<UploadData> selectAllLeadDatas(String date);
}

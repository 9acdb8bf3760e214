/*
 * Declares a query for UploadData rows by a date string, and an update setting dialTaskMainSn on a
 * list of lead IDs.
 */
package com.obreno.automation.mapper;

import com.obreno.automation.entity.UploadData;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SelectLeadDataMapper {
    List<UploadData> selectAllLeadDatas(@Param("date") String date);

    void updateByLeadsId(@Param("dialTaskMainSn")String dialTaskMainSn, @Param("leadsID") List<String> list);
}

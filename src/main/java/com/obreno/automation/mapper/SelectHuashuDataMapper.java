/*
 * Declares one query returning all HuaShuData records, taking no arguments.
 */
package com.obreno.automation.mapper;

import com.obreno.automation.entity.HuaShuData;

import java.util.List;

public interface SelectHuashuDataMapper {
    List<HuaShuData> selectAllHuashuData();

}

/*
 * Declares one batch insert that writes a list of Callback records.
 */
package com.obreno.automation.mapper;

import com.obreno.automation.entity.Callback;

import java.util.List;

public interface SaveCallbackMapper {

    void insertAll(List<Callback> callbacks);
}

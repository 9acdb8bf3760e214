/*
 * Contract for storing a whole list of Callback objects in one call.
 */
package com.obreno.automation.getservice;

import com.obreno.automation.entity.Callback;

import java.util.List;

public interface ISaveCallbackService {
    void insertAll(List<Callback> callbacks);
}

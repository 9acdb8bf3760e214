/*
 * Checks without Spring that insertAll splits a list into batches of at most 1000 before each
 * mapper call.
 */
package com.obreno.automation.getservice.impl;

import com.obreno.automation.entity.Callback;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SaveCallbackServiceImplTest {

    @Test
    void insertsInBatchesOfAThousand() {
        List<Integer> batches = new ArrayList<>();
        SaveCallbackServiceImpl service = new SaveCallbackServiceImpl();
        // The mapper field is replaced by a lambda that records each batch size, so no database is
        // needed.
        service.saveCallbackMapper = callbacks -> batches.add(callbacks.size());
        List<Callback> callbacks = new ArrayList<>();
        // 2001 records give batches of 1000, 1000 and 1.
        for (int i = 0; i < 2001; i++) {
            callbacks.add(new Callback());
        }

        service.insertAll(callbacks);

        assertEquals(List.of(1000, 1000, 1), batches);
    }
}

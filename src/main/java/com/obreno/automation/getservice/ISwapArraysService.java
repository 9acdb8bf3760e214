package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArrays(List<String> regionKeyList, String[] result);
}

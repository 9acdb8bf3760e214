package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysOneService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArraysOne(List<String> regionKeyList, String[] result);
}

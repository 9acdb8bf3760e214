package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysThreeService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArraysThree(List<String> regionKeyList, String[] result);
}

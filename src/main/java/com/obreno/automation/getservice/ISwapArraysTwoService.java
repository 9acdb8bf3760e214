package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysTwoService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArraysTwo(List<String> regionKeyList, String[] result);
}

package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayTwoService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArrayTwo(List<String> regionKeyList, String[] result);
}

package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayThreeService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArrayThree(List<String> regionKeyList, String[] result);
}

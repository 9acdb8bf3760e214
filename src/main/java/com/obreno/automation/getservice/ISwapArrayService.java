package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArray(List<String> regionKeyList, String[] result);
}

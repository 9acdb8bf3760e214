package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayOneService {
    /**
     * Puts each recognised key of regionKeyList into its fixed slot of result.
     */
    void swapArrayOne(List<String> regionKeyList, String[] result);
}

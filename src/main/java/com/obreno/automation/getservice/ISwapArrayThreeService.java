package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayThreeService {
    /**
     * Receives a list together with a string array to work on.
     */
    void swapArrayThree(List<String> list, String[] str);
}

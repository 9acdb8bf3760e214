package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayTwoService {
    /**
     * Receives a list together with a string array to work on.
     */
    void swapArrayTwo(List<String> list, String[] str);
}

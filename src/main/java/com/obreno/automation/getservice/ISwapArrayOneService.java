package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayOneService {
    /**
     * Receives a list together with a string array to work on.
     */
    void swapArrayOne(List<String> list, String[] str);
}

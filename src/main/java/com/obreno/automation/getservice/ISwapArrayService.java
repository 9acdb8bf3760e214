package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArrayService {
    /**
     * Receives a list together with an array of team ids.
     */
    void swapArray(List<String> list, String[] teamIds);
}

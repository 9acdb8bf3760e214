package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysOneService {
    /**
     * Receives a list together with an array of team ids.
     */
    void swapArraysOne(List<String> list, String[] teamIds);
}

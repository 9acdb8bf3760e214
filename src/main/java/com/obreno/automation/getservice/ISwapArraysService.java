package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysService {
    /**
     * Receives a list together with an array of team ids.
     */
    void swapArrays(List<String> list, String[] teamIds);
}

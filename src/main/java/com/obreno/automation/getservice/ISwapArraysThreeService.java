package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysThreeService {
    /**
     * Receives a list together with an array of team ids.
     */
    void swapArraysThree(List<String> list, String[] teamIds);
}

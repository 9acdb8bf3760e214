package com.obreno.automation.getservice;

import java.util.List;

public interface ISwapArraysTwoService {
    /**
     * Receives a list together with an array of team ids.
     */
    void swapArraysTwo(List<String> list, String[] teamIds);
}

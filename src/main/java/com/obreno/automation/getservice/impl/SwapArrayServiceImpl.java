/*
 * Lays out the column keys that MainBodyServiceImpl uses for records of its first caption: each
 * known key name found in the key list is written into its fixed one of 30 slots of result. The
 * caller reads each record's value slot by slot and copies the slots into Callback fields by
 * position, so moving a key to another slot moves its value to another field.
 */
package com.obreno.automation.getservice.impl;

import com.obreno.automation.getservice.ISwapArrayService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SwapArrayServiceImpl implements ISwapArrayService {
    /**
     * Fills result in place and returns nothing. Keys not named here are ignored; a slot whose key
     * is missing from the list keeps its earlier value, since result is never cleared. A key
     * repeated in the list just writes the same slot again. result needs room for index 29
     * whenever talk_info is present.
     */
    @Override
    public void swapArray(List<String> regionKeyList, String[] result) {
        for (String key : regionKeyList) {
            if ("name".equals(key)) {
                result[0] = key;
            }
            if ("phone".equals(key)) {
                result[1] = key;
            }
            if ("area_code".equals(key)) {
                result[2] = key;
            }
            if ("fs_listen_agent".equals(key)) {
                result[3] = key;
            }
            // attr2 fills slot 4, which the caller does not copy into a Callback, like attr8 in
            // slot 24.
            if ("attr2".equals(key)) {
                result[4] = key;
            }
            if ("change_dealer_code".equals(key)) {
                result[5] = key;
            }
            // data1 goes to slot 6, copied to opporSeries; the One mapping puts data3 there.
            if ("data1".equals(key)) {
                result[6] = key;
            }
            if ("data2".equals(key)) {
                result[7] = key;
            }
            if ("started_at".equals(key)) {
                result[8] = key;
            }
            if ("connected_at".equals(key)) {
                result[9] = key;
            }
            if ("disconnected_at".equals(key)) {
                result[10] = key;
            }
            if ("talktimes".equals(key)) {
                result[11] = key;
            }
            if ("status".equals(key)) {
                result[12] = key;
            }
            if ("labelling".equals(key)) {
                result[13] = key;
            }
            if ("endreason".equals(key)) {
                result[14] = key;
            }
            if ("mark".equals(key)) {
                result[15] = key;
            }
            if ("user_name".equals(key)) {
                result[16] = key;
            }
            if ("source".equals(key)) {
                result[17] = key;
            }
            if ("data4".equals(key)) {
                result[18] = key;
            }
            if ("score".equals(key)) {
                result[19] = key;
            }
            if ("qc_status".equals(key)) {
                result[20] = key;
            }
            if ("asks_count_routine".equals(key)) {
                result[21] = key;
            }
            if ("status_sub".equals(key)) {
                result[22] = key;
            }
            if ("call_from_type".equals(key)) {
                result[23] = key;
            }
            if ("attr8".equals(key)) {
                result[24] = key;
            }
            // data5 goes to slot 25, copied to leadsID; the One mapping uses data1 for that slot.
            if ("data5".equals(key)) {
                result[25] = key;
            }
            if ("data6".equals(key)) {
                result[26] = key;
            }
            if ("data7".equals(key)) {
                result[27] = key;
            }
            if ("data8".equals(key)) {
                result[28] = key;
            }
            // talk_info takes the last slot, 29, copied to attr10.
            if ("talk_info".equals(key)) {
                result[29] = key;
            }
        }
    }
}

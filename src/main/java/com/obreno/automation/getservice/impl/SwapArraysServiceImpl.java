/*
 * Places known header names at fixed indexes of a caller-owned String array, so the position of
 * each column depends on its name rather than on its place in the input list. The single method
 * loops over the list once, writing in place with no return value and no state kept in the bean.
 * Strings outside the thirty recognised names are skipped, and unmatched slots keep whatever the
 * array held before.
 */
package com.obreno.automation.getservice.impl;

import com.obreno.automation.getservice.ISwapArraysService;

import java.util.List;

import org.springframework.stereotype.Service;

/*
 *    按字段名将表头写入结果数组的固定下标
 */
@Service
public class SwapArraysServiceImpl implements ISwapArraysService {
    /**
     * result must have at least 30 elements if "talk_info" can occur, since that name writes index
     * 29.
     */
    @Override
    public void swapArrays(List<String> regionKeyList,String[] result){
        // Example: ["data5", "phone"] into new String[30] sets result[25]="data5" and
        // result[1]="phone", leaving the other 28 slots null. An empty list writes nothing.
        for(String li:regionKeyList){
            if("name".equals(li)){
                result[0] = li;
            }
            if("phone".equals(li)){
                result[1] = li;
            }
            if("area_code".equals(li)){
                result[2] = li;
            }
            if("fs_listen_agent".equals(li)){
                result[3] = li;
            }
            if("attr2".equals(li)){
                result[4] = li;
            }
            if("change_dealer_code".equals(li)){
                result[5] = li;
            }
            // Slot 6 takes "data1" in this mapping. "data3" matches no test here and is dropped.
            if("data1".equals(li)){
                result[6] = li;
            }
            if("data2".equals(li)){
                result[7] = li;
            }
            if("started_at".equals(li)){
                result[8] = li;
            }
            if("connected_at".equals(li)){
                result[9] = li;
            }
            if("disconnected_at".equals(li)){
                result[10] = li;
            }
            if("talktimes".equals(li)){
                result[11] = li;
            }
            // Slot 12 matches only "status_manual", so a bare "status" is ignored.
            if("status_manual".equals(li)){
                result[12] = li;
            }
            if("labelling".equals(li)){
                result[13] = li;
            }
            if("endreason".equals(li)){
                result[14] = li;
            }
            if("mark".equals(li)){
                result[15] = li;
            }
            if("user_name".equals(li)){
                result[16] = li;
            }
            if("source".equals(li)){
                result[17] = li;
            }
            if("data4".equals(li)){
                result[18] = li;
            }
            if("score".equals(li)){
                result[19] = li;
            }
            if("qc_status".equals(li)){
                result[20] = li;
            }
            if("asks_count_routine".equals(li)){
                result[21] = li;
            }
            if("status_sub".equals(li)){
                result[22] = li;
            }
            if("call_from_type".equals(li)){
                result[23] = li;
            }
            if("attr8".equals(li)){
                result[24] = li;
            }
            // Slot 25 is tied to "data5".
            if("data5".equals(li)){
                result[25] = li;
            }
            if("data6".equals(li)){
                result[26] = li;
            }
            if("data7".equals(li)){
                result[27] = li;
            }
            if("data8".equals(li)){
                result[28] = li;
            }
            // A duplicated name rewrites its slot with an equal string, and a null element matches
            // no literal, so neither case changes the outcome.
            if("talk_info".equals(li)){
                result[29] = li;
            }
        }
    }
}

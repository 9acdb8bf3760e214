/*
 * Sorts recognised header names into fixed slots of a String array the caller provides. The method
 * iterates over the list once and, for every string equal to one of thirty known names, writes it
 * at that name's index. Results come only through the mutated array, and the bean keeps no fields.
 * Unknown strings are skipped, and slots left unmatched keep their earlier contents.
 */
package com.obreno.automation.getservice.impl;

import com.obreno.automation.getservice.ISwapArraysTwoService;

import java.util.List;

import org.springframework.stereotype.Service;

/*
 *    按字段名将表头写入结果数组的固定下标
 */
@Service
public class SwapArraysTwoServiceImpl implements ISwapArraysTwoService {
    /**
     * regionKeyList must be non-null, or the loop throws NullPointerException. result must hold at
     * least 30 elements when "talk_info" may be present, as it writes index 29.
     */
    @Override
    public void swapArraysTwo(List<String> regionKeyList,String[] result){
        // An empty list leaves result unchanged. Example: ["phone", "data1", "phone"] into new
        // String[30] sets result[1]="phone" and result[25]="data1"; the repeated "phone" rewrites
        // slot 1 with an equal string.
        for(String li:regionKeyList){
            // equals is called on the literal, so null list elements match nothing and are passed
            // over.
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
            if("data3".equals(li)){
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
            // Index 12 accepts only "status_manual", so a bare "status" is dropped.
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
            if("data1".equals(li)){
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
            // Index 29 is the largest written, and it sets the minimum array length of 30.
            if("talk_info".equals(li)){
                result[29] = li;
            }
        }
    }
}

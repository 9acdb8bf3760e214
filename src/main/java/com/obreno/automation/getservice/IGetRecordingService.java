/*
 * Contract for fetching recordings for ai_user_name and saving them under path.
 */
package com.obreno.automation.getservice;

import java.io.IOException;

public interface IGetRecordingService {
    void doPost(String ai_user_name,String path) throws IOException;
}

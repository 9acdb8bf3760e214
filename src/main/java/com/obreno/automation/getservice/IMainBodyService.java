/*
 * Contract returning callbacks for ai_user_name and captions, grouped as a set of lists.
 */
package com.obreno.automation.getservice;

import com.obreno.automation.entity.Callback;

import java.util.List;
import java.util.Set;

public interface IMainBodyService {
    Set<List<Callback>> doPost(String ai_user_name, List<String> captions);
}

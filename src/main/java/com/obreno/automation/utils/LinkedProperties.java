package com.obreno.automation.utils;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;

/**
 * Properties that remember the order in which the file gives its keys, so values can be read by
 * position.
 */
public class LinkedProperties extends Properties {

    private final Set<Object> keyOrder = new LinkedHashSet<>();

    @Override
    public synchronized Object put(Object key, Object value) {
        keyOrder.add(key);
        return super.put(key, value);
    }

    /**
     * The keys in file order.
     */
    public LinkedList<String> orderStringPropertiesName() {
        LinkedList<String> names = new LinkedList<>();
        for (Object key : keyOrder) {
            names.add(key.toString());
        }
        return names;
    }
}

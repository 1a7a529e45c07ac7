/*
 * Read-only wrapper of weigh rows as untyped maps, so readers must cast each Object value
 * themselves.
 */
package com.fenmevio.pps.model.lq;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 沥青称重列表, 每行为一个 map (g1..gN, f1..fM 等).
 */
public class LqWeightTotalModel implements Serializable {
    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() {
        return list;
    }
}

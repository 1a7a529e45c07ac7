/*
 * Read-only formula holding just its name; SwAggregateModel and SwLevelModel each hold one.
 */
package com.fenmevio.pps.model.sw;

import java.io.Serializable;

/**
 * 配方.
 */
public class FormulaModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * List seeded with one zero ConversionResult that remembers the converter which created it.
 */
package com.dalmezo.convert;

import java.util.ArrayList;

final class ResultList extends ArrayList {
    private ConverterBase source;

    ResultList(ConverterBase source) {
        super();
        this.source = source;
        add(new ConversionResult(0));
    }
}

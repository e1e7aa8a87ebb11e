package com.beldetia.app.commons.beans.vo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One column of a data grid: its header, the alignment format and the values of every row.
 */
@Data
@NoArgsConstructor
public class DataSet<T> {

    private String header;
    private String format;
    /**
     * Starts as an empty list rather than null, so rows can be added to a new column at once.
     */
    private List<T> listaData = new ArrayList<>();
}

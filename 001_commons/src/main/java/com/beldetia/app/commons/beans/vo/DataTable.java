/*
 * Describes one table cell: its text value, the column name and a DataType tag saying how the text
 * should be read. Nothing here converts data according to dataType; both are stored exactly as
 * given.
 */
package com.beldetia.app.commons.beans.vo;

public class DataTable extends SuperObject {

    private DataType dataType;
    private String data;
    private String nameColumn;

    public DataType getDataType() {
        return dataType;
    }

    public String getData() {
        return data;
    }

    public String getNameColumn() {
        return nameColumn;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setNameColumn(String nameColumn) {
        this.nameColumn = nameColumn;
    }

    /**
     * data and nameColumn are both Strings, so their order matters: the value comes first, then
     * the column name.
     */
    public DataTable(
                DataType dataType,
                String data,
                String nameColumn
    ) {
        this.dataType = dataType;
        this.data = data;
        this.nameColumn = nameColumn;
    }

    public DataTable() {
    }
}

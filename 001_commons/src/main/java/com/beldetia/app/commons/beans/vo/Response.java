package com.beldetia.app.commons.beans.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Body of every answer and error of the services: a code (-1 and 1 are set by the filters and
 * handlers for errors), a message with its details, and the data.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class Response<T> extends SuperObject {

    /**
     * 0 on success, as Util sets it; the error handlers overwrite it with their own code, such as
     * -1 or 1.
     */
    private Integer code;
    private String message;
    private String details;
    private T data;
}

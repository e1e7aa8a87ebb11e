package com.beldetia.app.commons.beans.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * An id with its description, such as a user or a catalog value shown in a response.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class ObjectValue extends SuperObject {

    /**
     * Equality and hash use only id and description; SuperObject's fields are left out.
     */
    private Long id;
    private String description;
}

/*
 * Base class giving subclasses a reflective JSON-style toString.
 */
package com.beldetia.app.commons.beans.vo;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SuperObject {

    @Override
    public String toString() {
        // Fields are read by reflection on each call, so subclasses need no override.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

}

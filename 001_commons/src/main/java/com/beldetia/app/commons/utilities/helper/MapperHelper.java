/*
 * Builds an ObjectValue of id and description from a User or a CatCatalogValue and passes it to a
 * setter, given as a reflected Method, on a destination object. Both public methods check the
 * input with isValidType, build the value, then call setObjectValue. On a mismatch they only log a
 * warning and leave the destination untouched.
 */
package com.beldetia.app.commons.utilities.helper;

import com.google.common.base.Strings;
import com.beldetia.app.commons.beans.vo.ObjectValue;
import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.User;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MapperHelper {

    private static final Logger log = LoggerFactory.getLogger(MapperHelper.class);

    public void setUserToResponse(Object value, Method destinationMethod, Object destination) {
        User user = null;
        ObjectValue objectValue = null;
        if (isValidType(value, destinationMethod, User.class)) {
            user = (User) value;
            objectValue = new ObjectValue();
            objectValue.setId(user.getIdUser());
            // The user name stands alone only when all three name parts are null or empty.
            // Otherwise each non-null part is added, the first two followed by a space, and the
            // user name is appended in angle brackets. For example, name Eva, first last name Sol
            // and no second give "Eva Sol <eva1>" for user name eva1. An empty but non-null part
            // still adds its space.
            if (Strings.isNullOrEmpty(user.getName()) && Strings.isNullOrEmpty(user.getFirstLastName()) && Strings.isNullOrEmpty(user.getSecondLastName())) {
                objectValue.setDescription(user.getUserName());
            } else {
                objectValue.setDescription(
                        (user.getName() == null ? "" : user.getName() + " ") +
                        (user.getFirstLastName() == null ? "" : user.getFirstLastName() + " ") +
                        (user.getSecondLastName() == null ? "" : user.getSecondLastName()) + "<" + user.getUserName() + ">");
            }
            setObjectValue(objectValue, destinationMethod, destination);
        } else {
            log.warn("El Tipo de campo no es v\u00e1lido");
        }
    }

    public void setCatalogToResponse(Object value, Method destinationMethod, Object destination) {
        CatCatalogValue catalogValue = null;
        ObjectValue objectValue = null;
        if (isValidType(value, destinationMethod, CatCatalogValue.class)) {
            catalogValue = (CatCatalogValue)value;
            objectValue = new ObjectValue(catalogValue.getIdCatCatalogValue(), catalogValue.getDescription());
            setObjectValue(objectValue, destinationMethod, destination);
        } else {
            log.warn("El Tipo de campo no es v\u00e1lido");
        }
    }

    private boolean isValidType(Object value, Method destinationMethod, Class<?> type) {
        // The value must be an instance of the given type, subclasses and proxies included. It also
        // assumes the method has at least one parameter.
        return type.isAssignableFrom(value.getClass()) && destinationMethod.getParameterTypes()[0].equals(ObjectValue.class);
    }

    private void setObjectValue(ObjectValue objectValue, Method destinationMethod, Object destination) {
        try {
            // Any failure, including an exception thrown inside the setter and wrapped by
            // reflection, is caught below and only logged, never rethrown.
            destinationMethod.invoke(destination, objectValue);
        } catch (Exception e) {
            log.warn("Error [{}]", e);
        }
    }
}

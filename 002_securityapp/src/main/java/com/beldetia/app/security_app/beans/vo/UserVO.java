/*
 * A user record for JSON exchange, holding identity, name parts, email, login and password-change
 * timestamps, reset data, roles and privilege entries. Lombok generates accessors, constructors
 * and an equals/hashCode that ignores SuperObject state, and null fields are left out of JSON
 * output.
 */
package com.beldetia.app.security_app.beans.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.beldetia.app.commons.beans.vo.SuperObject;
import com.beldetia.app.commons.utilities.helper.JsonLocalDateTimeDeserializer;
import com.beldetia.app.commons.utilities.helper.JsonLocalDateTimeSerializer;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.time.LocalDateTime;
import java.util.List;

@Getter @Setter @ToString @AllArgsConstructor @NoArgsConstructor @EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserVO extends SuperObject {
    private Long                  idUser;
    private String                userName;
    private String                name;
    private String                firstLastName;
    private String                secondLastName;
    private String                email;
    /**
     * Only this timestamp uses the custom converters; passModificationDate gets the mapper's
     * default LocalDateTime handling.
     */
    @JsonDeserialize(using = JsonLocalDateTimeDeserializer.class)
    @JsonSerialize(using = JsonLocalDateTimeSerializer.class)
    private LocalDateTime         lastLoginDate;
    private LocalDateTime         passModificationDate;
    private List<Roles>           roles;
    private String                resetPass;
    private List<Recursos>        privilegios;

    /**
     * Leaves every other field null, so serialized output holds just lastLoginDate.
     */
    public UserVO(LocalDateTime lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    /**
     * USE_DEFAULTS replaces NON_NULL here, so null privilege fields follow the mapper's default
     * inclusion instead of being dropped.
     */
    @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
    @Getter @Setter @ToString @AllArgsConstructor @NoArgsConstructor @EqualsAndHashCode(callSuper = false)
    public static class Recursos extends SuperObject {
        private Long    Idprivilegio;
        private Long    parentprivilegio;
        private String  descripcion;
        private String  etiqueta;
        private Long    tipo;
        private Long    status;
        private String  link;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Getter @Setter @ToString @AllArgsConstructor @EqualsAndHashCode(callSuper = false)
    public static class Roles extends SuperObject {
        private Long    idRole;
        private String  role;
    }
}

package com.beldetia.app.commons.models.Vo;

import com.beldetia.app.commons.beans.vo.Role;
import com.beldetia.app.commons.beans.vo.SuperObject;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * User data sent to create or update a user; estatus true is the active status and false the
 * inactive one.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class UserVo extends SuperObject {

    private Long idUser;
    private String userName;
    private String name;
    private String firstLastName;
    private String secondLastName;
    private String email;
    /**
     * A Boolean wrapper, so a field absent from the JSON stays null, apart from false (inactive).
     */
    private Boolean estatus;
    private List<Role> listProfiles;
}

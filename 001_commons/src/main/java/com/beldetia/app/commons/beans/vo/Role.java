package com.beldetia.app.commons.beans.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A profile given to a user: the catalog value id and its description.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class Role extends SuperObject {

    /**
     * Read from JSON under these names, as the entries of a user's listProfiles.
     */
    private Long idRole;
    private String role;
}

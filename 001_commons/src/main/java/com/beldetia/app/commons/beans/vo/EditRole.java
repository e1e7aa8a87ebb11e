/*
 * Role-edit request naming a user id with lists of roles to add and remove; Lombok generates
 * accessors and both constructors.
 */
package com.beldetia.app.commons.beans.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class EditRole extends SuperObject {

    private Long idUser;
    private List<Role> agregar;
    private List<Role> remover;
}

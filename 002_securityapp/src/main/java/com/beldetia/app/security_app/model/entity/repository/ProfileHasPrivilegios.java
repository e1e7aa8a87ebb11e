/*
 * Spring Data CRUD repository for ProfilePrivilegios link rows with Long ids; it declares no
 * queries of its own.
 */
package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.ProfilePrivilegios;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ProfileHasPrivilegios extends CrudRepository<ProfilePrivilegios, Long> {

}

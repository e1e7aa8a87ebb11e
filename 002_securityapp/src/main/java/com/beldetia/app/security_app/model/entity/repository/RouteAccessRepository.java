/*
 * Spring Data CRUD repository for RoutesAccess entities with Long ids; only inherited operations
 * are available.
 */
package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.RoutesAccess;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RouteAccessRepository extends CrudRepository<RoutesAccess, Long> {

}

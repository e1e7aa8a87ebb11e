package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.RoutesAccess;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * RouteAccess Repository.
 */
@Repository
public interface RouteAccessRepository extends CrudRepository<RoutesAccess, Long> {

}

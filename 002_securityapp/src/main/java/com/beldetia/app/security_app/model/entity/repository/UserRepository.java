/*
 * Spring Data CRUD repository for User entities keyed by Long; both finders are derived queries,
 * and each returns an empty Optional when nothing matches.
 */
package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.User;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends CrudRepository<User, Long> {

	Optional<User> findByUserName(String userName);

	Optional<User> findByIdUser(Long id);
}

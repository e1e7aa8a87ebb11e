package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userprofiles;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Userprofiles Repository.
 */
@Repository
public interface UserprofileRepository extends JpaRepository<Userprofiles, Integer> {

}

/*
 * JPA repository for Userprofiles rows keyed by Integer, adding one derived delete method.
 */
package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.CatCatalogValue;
import com.beldetia.app.commons.model.entity.User;
import com.beldetia.app.commons.model.entity.Userprofiles;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserprofilesRepository extends JpaRepository<Userprofiles, Integer>{

	/**
	 * Derived delete that removes the user-profile links matching both the given user and the
	 * given catalog value.
	 */
	void deleteByFkusersAndFkprofiles(User fkusers, CatCatalogValue catCatalogValue);

}

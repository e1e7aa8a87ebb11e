package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.Session;
import com.beldetia.app.commons.model.entity.User;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * The Interface SessionRepository to get the sessions stored in the database.
 * 
 */
@Repository
public interface SessionRepository extends CrudRepository<Session, Long> {

	/**
	 * This method finds a session by the user token, is used for validate and expire
	 *  a session.
	 * 
     * @param token The token for retrieving the user 
	 * @return the optional session stored in the database
	 */
	Optional<Session> findByToken(String token);
	
	/**
	 * This method finds a session using the user instance, is used for validate
	 * if a session already exists and delete it.
	 * 
     * @param user The User object for retrieving the user
	 * @return the optional session stored in the database
	 */
	Optional<Session> findByUser(User user);

    /**
     * {@inheritDoc}
     */
    @Override
    List<Session> findAll();
}

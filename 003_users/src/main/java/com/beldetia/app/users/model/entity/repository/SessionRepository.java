package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Session;
import com.beldetia.app.commons.model.entity.User;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

/**
 * Session Repository.
 */
@Repository
public interface SessionRepository extends JpaRepository<Session, Long> {

    /**
     * Find Session by Token.
     *
     * @param token Token de sesion generado por su UUID
     * @return Session
     */
    Optional<Session> findByToken(String token);

    /**
     * Delete session by id userc.
     *
     * @param user user object.
     */
    void deleteByUser(User user);

    /**
     * Delete session by id userc.
     *
     * @param user user object.
     */
    @Modifying
    @Query("DELETE FROM Session c WHERE c.user = ?1")
    void deleteByIdUser(User user);
}

/*
 * Deletes every Session row that belongs to a given user id with a JPA Criteria bulk delete built
 * on the injected EntityManager. The method's annotation runs the delete inside a transaction,
 * which executeUpdate requires.
 */
package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Session;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaDelete;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Session Custom Repository.
 */
@Repository
public class OwnSessionRepository {

    private static final Logger log = LoggerFactory.getLogger(OwnSessionRepository.class);

    /** EntityManager object. */
    @Autowired
    private EntityManager em;

    /**
     * Elimina session por usuario.
     *
     * @param id id del usuario.
     */
    @Transactional
    public void deleteByIdUser(Long id) {
        List<Predicate> predicates = new ArrayList<Predicate>();

        CriteriaBuilder conf = em.getCriteriaBuilder();
        CriteriaDelete<Session> consulta = conf.createCriteriaDelete(Session.class);
        Root<Session> root = consulta.from(Session.class);

        // The filter goes through the Session's user association to its idUser attribute, so rows
        // are matched by id without first loading the User entity.
        predicates.add(conf.equal(root.get("user").get("idUser"), id));
        consulta.where(predicates.toArray(new Predicate[predicates.size()]));  

        // This runs as a single bulk delete that skips the entity lifecycle, so Session objects
        // already loaded in the current persistence context stay there unchanged. The return value
        // is the number of rows deleted, and it is discarded.
        em.createQuery(consulta).executeUpdate();
    }
}

package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Component;

/**
 * DAO on Userdatagrid Entity.
 */
@Component
public class UserdatagridDao {

    @PersistenceContext
    private EntityManager em;

    /**
     * @param user Userdatagrid object
     */
    public void persist(Userdatagrid user){
        // Persisting needs an active transaction, and none is opened here, so the caller must
        // supply one.
        em.persist(user);
    }

    /**
     * Find all Userdatagrid records; the user id is not applied to the query.
     *
     * @param user id user
     * @return List Userdatagrid
     */
    public List<Userdatagrid> findAll(Long user) {
        return em.createQuery("SELECT p FROM Userdatagrid p").getResultList();
    }
}

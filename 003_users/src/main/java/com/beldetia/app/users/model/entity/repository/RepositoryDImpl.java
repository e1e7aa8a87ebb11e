/*
 * Implements RepositoryDinamic by running SQL text supplied by the caller as a native query. The
 * resulting rows are mapped onto Userdatagrid entities through the injected EntityManager.
 */
package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementacion de repositorio dinamico.
 */
public class RepositoryDImpl implements RepositoryDinamic {
    /**
     * slf4j.
     */
    private static final Logger log = LoggerFactory.getLogger(RepositoryDImpl.class);

    /**
     * Entity Manager.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * @param queryParam queryNative
     * @return Userdatagrid
     */
    @Override
    public List<Userdatagrid> findByIduserconfig(String queryParam) {
        // The query string is run exactly as given. Its selected columns must map onto
        // Userdatagrid, and a query that matches nothing returns an empty list.
        return entityManager.createNativeQuery(queryParam, Userdatagrid.class).getResultList();
    }
}

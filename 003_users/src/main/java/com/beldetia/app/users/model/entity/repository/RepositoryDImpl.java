package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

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
        final CriteriaBuilder conf = entityManager.getCriteriaBuilder();
        CriteriaQuery<Userdatagrid> consulta = conf.createQuery(Userdatagrid.class);
        Root<Userdatagrid> root = consulta.from(Userdatagrid.class);
        conf.selectCase(root);
        List<Userdatagrid> data = entityManager.createNativeQuery(queryParam, Userdatagrid.class).getResultList();
        return data;
    }
}

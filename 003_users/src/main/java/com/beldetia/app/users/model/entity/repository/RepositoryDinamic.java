package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

/**
 * Backup data grid.
 */
public interface RepositoryDinamic {

    /**
     * Metodo para consulta customer.
     * @param queryParam consulta nativa a ejecutar.
     * @return resultados de la consulta.
     */
    List<Userdatagrid> findByIduserconfig(String queryParam);
}

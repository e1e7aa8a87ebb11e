package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.CatCatalogValue;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * CatCatalogValue Repository.
 */
@Repository
public interface CatalogValueRepository extends CrudRepository<CatCatalogValue, Long> {

    /**
     * Find List<CatCatalogValue> By Catalog id.
     *
     * @param idCatCatalog id of CatCatalog
     * @return CatCatalogValue
     */
    Optional<List<CatCatalogValue>> findByIdCatCatalog(Long idCatCatalog);

    /**
     * Find Value by Description con.
     *
     * @param description Description catalog value
     * @return CatCatalogValue
     */
    Optional<CatCatalogValue> findByDescription(String description);

    /**
     * Find Value By Catlaog Value id.
     *
     * @param idCatCatalogValue Id of catalog value
     * @return CatCatalogValue
     */
    Optional<CatCatalogValue> findByIdCatCatalogValue(Long idCatCatalogValue);

}

package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.CatCatalogValue;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The Interface CatalogValueRepository to retrieve catalog values, including the profiles.
 */

@Repository
public interface CatalogValueRepository extends JpaRepository<CatCatalogValue,Long> {
	
    /**
     * Empty matches come back as an empty list inside the Optional.
     */
    Optional<List<CatCatalogValue>> findByIdCatCatalog(Long idCatCatalog);


    @Query(value = "SELECT * FROM catcatalogvalue u WHERE u.idCatCatalogValue=:id", nativeQuery = true)
    CatCatalogValue findByIdCatCatalogValue(@Param("id")Long id);
    
    Optional<CatCatalogValue> findByDescription(String description);

    List<CatCatalogValue> findByProfiles(CatCatalogValue profiles);
    
    /**
     * Profiles are the values of catalog 23.
     */
    @Query(value = "SELECT * FROM catcatalogvalue u WHERE u.idCatCatalog = 23", nativeQuery = true)
    List<CatCatalogValue> findAllProfiles();
    
    /**
     * This method only sets the status and description for a catalog value.
     * 
     * @param idCatStatus The current status to set
     * @param idCatCatalogValue Identifier of the catalog value
     * @param description The description to set
     */
    @Modifying
    @Query("update catcatalogvalue u set u.idCatStatus = ?1, u.description =?3 where u.idCatCatalogValue = ?2")
    void setIdCatStatusAndDescription(Long idCatStatus, Long idCatCatalogValue, String description);
    
    /**
     * This method only sets the status for a catalog value.
     * 
     * @param idCatStatus The current status to set
     * @param idCatCatalogValue Identifier of the catalog value
     */
    @Modifying
    @Query("update catcatalogvalue u set u.idCatStatus = ?1 where u.idCatCatalogValue = ?2")
    void setIdCatStatus(Long idCatStatus, Long idCatCatalogValue);

}

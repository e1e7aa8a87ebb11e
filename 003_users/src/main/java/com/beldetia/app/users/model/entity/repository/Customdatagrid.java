package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

/**
 * Customdatagrid Repository.
 */
public interface Customdatagrid extends CrudRepository<Userdatagrid, Long>, RepositoryDinamic {
    /**
     * @param iduserconfig userconfig
     * @return Userdatagrid
     */
    Optional<Userdatagrid> findByIduserconfig(Long iduserconfig);

    /**
     * @param object gets params
     * @return Userdatagrid
     */
    @Query(value = "Select * from userdatagrid where user = :id ", nativeQuery = true)
    List<Userdatagrid> findListByIdUser(@Param("id") Long  object);

    /**
     * @param object user
     * @return Userdatagrid
     */
    @Query(value = "Select * from userdatagrid where user = :id and defaultby = 1", nativeQuery = true)
    List<Userdatagrid>  findListByIdUserSave(@Param("id") Long object);

    /**
     * @param filtro of grid
     * @param id     of user
     */
    @Modifying
    @Query(value = "Update userdatagrid SET filterby = :filtro where defaultby = 1 and iduserconfig = :id ",
            nativeQuery = true)
    void updateFilterBy(@Param("filtro") String filtro, @Param("id") Long id);
}

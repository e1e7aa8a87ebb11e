package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Userdatagrid;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Userdatagrid Repository + JParedpos.
 */
@Repository
public interface UserDataGridJpaRepository extends JpaRepository<Userdatagrid, Long> {

    /**
     * Obtener la lista customizadas.
     *
     * @param id id usuario
     * @param defaultby default
     * @return userDataGridList
     */
    @Query(value = "SELECT * FROM userdatagrid ud "
            + " WHERE ud.user = :id "
            + " AND IFNULL(ud.defaultby,'') LIKE %:defaultby% "
            + " GROUP BY ud.`order` ",
            nativeQuery = true)
    List<Userdatagrid> findByFilterDataUser(
            @Param("id") Long id,
            @Param("defaultby") Long defaultby
    );

    /**
     * @param user idUsuaro
     * @return obtener la bandera de customerizado
     */
    @Query(value = "Select * from userdatagrid u WHERE u.user = :user ", nativeQuery = true)
    List<Userdatagrid> obtenerBandera(@Param("user") Long user);

    /**
     * @param user idUsuaro
     * @return obtener la bandera de default
     */
    @Query(value = "Select * from userdatagrid u WHERE u.user = 0 and u.defaultby = 0 ", nativeQuery = true)
    List<Userdatagrid> obtenerBanderaConfig(@Param("user") Long user);

    /**
     * @param user idUsuaro
     * @param defaultby default
     */
    @Modifying
    @Query(value = "DELETE FROM `userdatagrid` WHERE `user` = :user AND `defaultby` = :defaultby ", nativeQuery = true)
    void deleteConfigSaved(
            @Param("user") Long user,
            @Param("defaultby") Long defaultby
    );

    /**
     * formateoPosiciones.
     */
    @Modifying
    @Query(value = "ALTER TABLE userdatagrid AUTO_INCREMENT = 1 ", nativeQuery = true)
    void formateoPosiciones();
}

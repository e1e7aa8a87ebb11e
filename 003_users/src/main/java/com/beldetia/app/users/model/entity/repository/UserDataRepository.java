/*
 * Reads users for a filtered grid and counts all user rows. Both filter queries join each user to
 * catcatalogvalue on idCatStatus, so a user with no matching catalog row is left out, and the
 * catalog description is returned under the alias ESTATUS. Each String argument is wrapped in
 * wildcards on both sides, so an empty string matches any value, and IFNULL turns a null column
 * into an empty string so it still matches an empty filter. For example, NOMBRE "an" becomes the
 * pattern %an% and matches the name "Juana". GROUP BY a.idUser returns one row per user, and each
 * row is read through the IUsersList projection. The two filter queries differ only in that
 * findByFilterStart also wraps idUser in IFNULL.
 */
package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.User;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * User Repository.
 */
@Repository
public interface UserDataRepository extends JpaRepository<User, Long> {

    /**
     * @param IDUSER ID
     * @param ESTATUS     ESTATUS
     * @param NOMBRE NOMBRE
     * @param USUARIO USUAIRO
     * @param CORREO CORREO
     * @param ULTIMO_ACCESO_AL_SISTEMA ULTIMO_ACCESO_AL_SISTEMA
     * @param APELLIDO_MATERNO APELLIDO_MATERNO
     * @param ULTIMA_MODIFICACION_DE_CONTRASEÑA ULTIMA_MODIFICACION_DE_CONTRASEÑA
     * @param APELLIDO_PATERNO APELLIDO_PATERNO
     * @return IUsersList
     */
    @Query(nativeQuery = true,
            value =
                    "SELECT b.description as ESTATUS, a.*  "
                  + "FROM user a "
                  + "INNER JOIN catcatalogvalue b ON a.idCatStatus = b.idCatStatus "
                  + "WHERE a.idUser LIKE %:IDUSER% "
                  + "AND IFNULL(b.description,'') LIKE %:ESTATUS% "
                  + "AND IFNULL(a.name, '') LIKE %:NOMBRE% "
                  + "AND IFNULL(a.userName, '') LIKE %:USUARIO% "
                  + "AND IFNULL(a.email, '') LIKE %:CORREO% "
                  + "AND IFNULL(a.lastLoginDate, '') LIKE %:ULTIMO_ACCESO_AL_SISTEMA% "
                  + "AND IFNULL(a.secondLastName, '') LIKE %:APELLIDO_MATERNO% "
                  + "AND IFNULL(a.modificationDate, '') LIKE %:ULTIMA_MODIFICACION_DE_CONTRASEÑA% "
                  + "AND IFNULL(a.firstLastName, '') LIKE %:APELLIDO_PATERNO% "
                  + "GROUP BY a.idUser ")
    List<IUsersList> findByFilter(
            @Param("IDUSER") String IDUSER,
            @Param("ESTATUS") String ESTATUS,
            @Param("NOMBRE") String NOMBRE,
            @Param("USUARIO") String USUARIO,
            @Param("CORREO") String CORREO,
            @Param("ULTIMO_ACCESO_AL_SISTEMA") String ULTIMO_ACCESO_AL_SISTEMA,
            @Param("APELLIDO_MATERNO") String APELLIDO_MATERNO,
            @Param("ULTIMA_MODIFICACION_DE_CONTRASEÑA") String ULTIMA_MODIFICACION_DE_CONTRASEÑA,
            @Param("APELLIDO_PATERNO") String APELLIDO_PATERNO
    );

    /**
     * @param id ID
     * @param ESTATUS     ESTATUS
     * @param nombre NOMBRE
     * @param usuario USUAIRO
     * @param correo CORREO
     * @param ultimoAccesoAlsistema ULTIMO_ACCESO_AL_SISTEMA
     * @param materno APELLIDO_MATERNO
     * @param ultimaModificaciondePass ULTIMA_MODIFICACION_DE_CONTRASEÑA
     * @param apellido APELLIDO_PATERNO
     * @return IUsersList
     */
    @Query(nativeQuery = true,
            value =
                    "SELECT b.description as ESTATUS, a.*  "
                    + "FROM user a "
                    + "INNER JOIN catcatalogvalue b ON a.idCatStatus = b.idCatStatus "
                    + "WHERE IFNULL(a.idUser, '') LIKE %:id% "
                    + "AND IFNULL(b.description,'') LIKE %:ESTATUS% "
                    + "AND IFNULL(a.name, '') LIKE %:nombre% "
                    + "AND IFNULL(a.userName, '') LIKE %:usuario% "
                    + "AND IFNULL(a.email, '') LIKE %:correo% "
                    + "AND IFNULL(a.lastLoginDate, '') LIKE %:ultimoAccesoAlsistema% "
                    + "AND IFNULL(a.secondLastName, '') LIKE %:materno% "
                    + "AND IFNULL(a.modificationDate, '') LIKE %:ultimaModificaciondePass% "
                    + "AND IFNULL(a.firstLastName, '') LIKE %:apellido% "
                    + "GROUP BY a.idUser ")
    List<IUsersList> findByFilterStart(
            @Param("id") String id,
            @Param("ESTATUS") String ESTATUS,
            @Param("nombre") String nombre,
            @Param("usuario") String usuario,
            @Param("correo") String correo,
            @Param("ultimoAccesoAlsistema") String ultimoAccesoAlsistema,
            @Param("materno") String materno,
            @Param("ultimaModificaciondePass") String ultimaModificaciondePass,
            @Param("apellido") String apellido
    );

    /**
     * Counts every row in the user table with no filter or join applied. A user with no matching
     * catalog row is still counted here, even though the filter queries leave that user out.
     */
    @Query(value = "select COUNT(*) from user ", nativeQuery = true)
    long getCount();

    /**
     * Implementación.
     */
    public static interface IUsersList {

        /**
         * @return ID
         */
        Long getIdUser();

        /**
         * @return Estatus
         */
        String getEstatus();

        /**
         * @return Nombre
         */
        String getName();

        /**
         * @return USUARIO
         */
        String getUserName();

        /**
         * @return CORREO
         */
        String getEmail();

        /**
         * @return ULTIMO_ACCESO_AL_SISTEMA
         */
        Timestamp getLastLoginDate();

        /**
         * @return APELLIDO_MATERNO
         */
        String getSecondLastName();

        /**
         * @return ULTIMA_MODIFICACION_DE_CONTRASEÑA
         */
        Timestamp getModificationDate();

        /**
         * @return APELLIDO_PATERNO
         */
        String getFirstLastName();
    }

}

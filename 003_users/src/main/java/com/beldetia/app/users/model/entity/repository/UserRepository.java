package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.User;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * User Repository.
 */
@Repository
public interface UserRepository extends CrudRepository<User, Long> {

    /**
     * Find List User by profile config.
     *
     * @param profile Description of catalog profiles
     * @return CatCatalogValue
     */
    @Query(value = "select u from user u join fetch u.catalogValueUserProfile p where p.description = :profile")
    Optional<List<User>> findUserByProfile(@Param("profile") String profile);

    /**
     * Get user by idUser.
     * @param idUser Identificacion del usuario
     * @return Optional de User.
     */
    Optional<User> findByIdUser(Long idUser);

    /**
     * Get user by userName.
     *
     * @param userName Nombre de usuario
     * @return Optional de User.
     */
    Optional<User> findByUserName(String userName);

    /**
     * Get user by email.
     *
     * @param email Single email
     * @return Optional de User.
     */
    Optional<User> findByEmail(String email);

}

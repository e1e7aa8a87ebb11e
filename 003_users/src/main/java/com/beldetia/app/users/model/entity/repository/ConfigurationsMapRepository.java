package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Configurations;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * ConfigurationsMap Repository.
 */
@Repository
public interface ConfigurationsMapRepository extends CrudRepository<Configurations, Long> {

    /**
     * Find Configuration by key.
     *
     * @param key Key of configMap
     * @return Configuration
     */
    Optional<Configurations> findByKey(String key);
}

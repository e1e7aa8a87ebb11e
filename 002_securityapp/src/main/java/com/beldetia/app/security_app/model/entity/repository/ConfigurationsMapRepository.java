package com.beldetia.app.security_app.model.entity.repository;

import com.beldetia.app.commons.model.entity.Configurations;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

/**
 * The Interface ConfigurationsMapRepository to get and save configurations.
 * 
 */
@Repository
public interface ConfigurationsMapRepository extends CrudRepository<Configurations, Long> {

	/**
	 * Find by key.
	 *
	 * @param key The parameter name assigned
	 * @return the optional configuration with that key
	 */
	Optional<Configurations> findByKey(String key);

}

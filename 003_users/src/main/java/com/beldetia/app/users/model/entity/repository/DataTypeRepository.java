package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.DataType;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

/**
 * DataType Repository.
 */
public interface DataTypeRepository extends CrudRepository<DataType, Long> {

    /**
     * Find DataType by id.
     *
     * @param idDataType Id of data type
     * @return DataType
     */
    Optional<DataType> findByIdDataType(Long idDataType);
}

package com.beldetia.app.users.model.entity.repository;

import com.beldetia.app.commons.model.entity.Confdatagrid;

import org.springframework.data.repository.CrudRepository;

/**
 * confDataGridRepository.
 */
public interface ConfDataGridRepository extends CrudRepository<Confdatagrid, Long> {
}

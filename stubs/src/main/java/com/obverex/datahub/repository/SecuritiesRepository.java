// Stands in for the data hub's com.obverex.datahub.repository.SecuritiesRepository (written from its caller
// InstrumentServiceImpl, which uses findAll).
package com.obverex.datahub.repository;

import com.obverex.datahub.securities.entity.Securities;

import org.springframework.data.repository.CrudRepository;

public interface SecuritiesRepository extends CrudRepository<Securities, String> {
}

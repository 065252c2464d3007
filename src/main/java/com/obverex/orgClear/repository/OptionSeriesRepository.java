/*
 * Looks up option series by exchange, product and series ID, either exactly through a derived
 * finder or with optional filters through a JPQL query.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.tradeparam.OptionSeries;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("optionSeriesRepository")
@EntityClass(entityClass = OptionSeries.class)
public interface OptionSeriesRepository extends CrudRepository<OptionSeries, Long> {

    /**
     * Derived from the method name; returns null when nothing matches and throws when more than
     * one row matches.
     */
    OptionSeries findByExchIDAndProductIDAndOptionSeriesID(String exchID, String productID, String optionSeriesID);

    /**
     * Each null parameter removes its condition, so all nulls return every series.
     */
    @Query("select o from OptionSeries o where (o.exchID = :exchID or :exchID is null) and (o.productID = :productID or :productID is null) and (o.optionSeriesID = :optionSeriesID or :optionSeriesID is null)")
    Iterable<OptionSeries> findByQuery(@Param("exchID") String exchID,  @Param("productID") String  productID, @Param("optionSeriesID") String optionSeriesID);

}

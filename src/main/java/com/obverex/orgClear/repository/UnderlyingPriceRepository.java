/*
 * Looks up underlying prices by settlement date and underlying ID, as one exact row or a filtered
 * list.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.settleparam.UnderlyingPrice;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * @Description: 标的与交割、看涨看跌对应标的物表
 */
@Repository("underlyingPriceRepository")
@EntityClass(entityClass = UnderlyingPrice.class)
public interface UnderlyingPriceRepository extends CrudRepository<UnderlyingPrice, Long> {

    /**
     * Derived from the method name: both fields must equal the arguments; null comes back when
     * nothing matches.
     */
    UnderlyingPrice findBySettleDateAndUnderlyingID(String settleDate, String underlyingID);

    /**
     * Null arguments drop their filter; both null lists every row.
     */
    @Query("select u from UnderlyingPrice u where (u.settleDate = :settleDate or :settleDate is null) and (u.underlyingID = :underlyingID or :underlyingID is null)")
    List<UnderlyingPrice> findByQuery(@Param("settleDate") String settleDate, @Param("underlyingID") String underlyingID);

}

/*
 * Spring Data repository that reads securities issue records filtered by capital type, trade
 * market and an optional security id.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.datahub.hsSecurities.entity.SecuritisIssueInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("securitisIssueInfoEntityRepository")
@EntityClass(entityClass = SecuritisIssueInfo.class)
public interface SecuritisIssueInfoRepository extends CrudRepository<SecuritisIssueInfo,Long> {

    /**
     * capitalType is required, so null yields no rows. Only rows with tradeMarket '1' or '2' are
     * returned. The securityID condition is dropped when securityID is null.
     */
    @Query("select s from SecuritisIssueInfo s where  s.capitalType=:capitalType and   (s.tradeMarket='1' or s.tradeMarket='2') and  (s.securityID=:securityID or :securityID is null) ")
    List<SecuritisIssueInfo> getSecuritisIssueInfo(@Param("capitalType")String capitalType,@Param("securityID")String securityID);
}

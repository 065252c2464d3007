/*
 * Spring Data repository for fund net-value risk windows, stored as FundNetRiskParam rows with
 * optional date and time bounds. queryNetByFundProductID lists rows joined to FundProduct for the
 * short name. The other three queries find rows that would clash with a candidate setting: one for
 * settings with no date and no time, one for time-only settings, and one for settings with both
 * date and time. Each clash query skips the row whose id is passed, so an edited row is not
 * reported against itself. A null id, used for a new row, excludes nothing.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.FundNetRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 *
 * 基金净值风控 jpa
 */
@Repository("fundNetRiskParamRepository")
@EntityClass(entityClass = FundNetRiskParam.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface FundNetRiskParamRepository extends CrudRepository<FundNetRiskParam, Long> {


    /**
     * 查询所有基金净值
     *
     * @param fundProductID
     * @param instClientID
     * @return
     */
    @Query("select new com.obverex.orgClear.entity.riskparam.FundNetRiskParam(f.id,f.fundProductID,f.startDate,f.endDate,f.startTime,f.endTime,f.operatorID,f.operateDate,f.operateTime,p.shortProductName,f.instClientID) from FundNetRiskParam f,FundProduct p where f.fundProductID = p.fundProductID and f.instClientID = p.instClientID and (:instClientID Is Null or f.instClientID=:instClientID) and (:fundProductID Is Null or f.fundProductID=:fundProductID) order by f.fundProductID asc,f.startDate asc,f.startTime asc")
    List<FundNetRiskParam> queryNetByFundProductID(@Param(value = "fundProductID") String fundProductID,@Param(value = "instClientID") String instClientID);

    // Matches only rows of the same fund and client whose four date and time fields are all null.
    // Such a row is a setting with no restriction at all, so a second unrestricted setting would
    // clash with it.
    @Query("select f from FundNetRiskParam f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID) and f.startDate is null and f.endDate is null and f.startTime is null and f.endTime is null and (f.id <> :id or :id is null) order by f.fundProductID asc")
    List<FundNetRiskParam> queryNetNoDateTimeSet(@Param(value = "fundProductID") String fundProductID, @Param(value = "id") Long id,@Param(value = "instClientID") String instClientID);

    // Checks two closed time intervals for overlap: existing start <= candidate end and existing
    // end >= candidate start. An existing window of 09:00–11:30 and a candidate of 11:30–13:00
    // count as overlapping because they share 11:30. The values are compared as strings, so they
    // must use one fixed-width format. A null startTime or endTime matches no rows.
    @Query("select f from FundNetRiskParam f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID) and f.startDate is null and f.endDate is null and f.startTime <= :endTime and f.endTime >= :startTime and (f.id <> :id or :id is null) order by f.fundProductID asc")
    List<FundNetRiskParam> queryNetWithTimeSet(@Param(value = "fundProductID") String fundProductID, @Param(value = "id") Long id, @Param(value = "startTime") String startTime, @Param(value = "endTime") String endTime,@Param(value = "instClientID") String instClientID);

    // Returns a row only when both its date range and its time range overlap the candidate's, each
    // tested with the same closed-interval rule as queryNetWithTimeSet. Rows with null dates are
    // not checked here. For example, equal date ranges with times 09:00–10:00 and 10:30–11:00 do
    // not clash.
    @Query("select f from FundNetRiskParam f where (:fundProductID Is Null or f.fundProductID=:fundProductID) and (:instClientID Is Null or f.instClientID=:instClientID) and f.startDate is not null and f.endDate is not null and (f.startDate <= :endDate and f.endDate >= :startDate) and (f.startTime <= :endTime and f.endTime >= :startTime) and (f.id <> :id or :id is null) order by f.fundProductID asc")
    List<FundNetRiskParam> queryNetWithDateTimeSet(@Param(value = "fundProductID") String fundProductID, @Param(value = "id") Long id,@Param(value = "startDate") String startDate, @Param(value = "endDate") String endDate, @Param(value = "startTime") String startTime, @Param(value = "endTime") String endTime,@Param(value = "instClientID") String instClientID);
}

/*
 * Repository for risk indicator thresholds keyed by mId. Thresholds can be listed for an
 * indicator, filtered by a current date and time, or turned into display rows by
 * formTransferRiskParam. That native query joins t_risk_dictionary twice and builds a date range,
 * a time range and two condition strings with CONCAT, returning an empty string where the start
 * value is null or empty. It orders rows by id.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.riskstorm.IndicatorThreshold;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered by name, with no forbidden methods.
 */
@Repository("indicatorThresholdRepository")
@EntityClass(entityClass = IndicatorThreshold.class)
public interface IndicatorThresholdRepository extends
        CrudRepository<IndicatorThreshold, Long> {
    /**
     * Returns all thresholds for the indicator, without any date or time check.
     */
    @Query("from IndicatorThreshold i where i.mId =:mId")
    List<IndicatorThreshold> queryThresholdByMId(@Param("mId") Long mId);


    /**
     * Each bound is skipped when the threshold's column is null or empty, or when the matching
     * argument is null. A row with an empty startDate and endDate therefore matches any currdate.
     * Values are compared as strings, so currdate and currtime need the stored format. Sorting by
     * startDate, then startTime, then condfield1, all descending, puts the latest-starting window
     * first.
     */
    @Query("from IndicatorThreshold i where i.mId =:mId " +
            "  and (i.startDate<=:currdate or i.startDate is null or i.startDate='' or :currdate is null) " +
            "  and (i.endDate>=:currdate or i.endDate is null or i.endDate='' or :currdate is null) " +
            "  and (i.startTime<=:currtime or i.startTime is null or i.startTime='' or :currtime is null) " +
            "  and (i.endTime>=:currtime or i.endTime is null or i.endTime='' or :currtime is null)" +
            "\t  order BY " +
            "\t  i.startDate desc," +
            "\t  i.startTime desc," +
            "\t  i.condfield1 desc")
    List<IndicatorThreshold> queryThresholdByMIdAndDateTime(@Param("mId") Long mId,
                                                            @Param("currdate") String currdate,
                                                            @Param("currtime") String currtime);

    /**
     * 根据指标Id获取风险指标参数信息
     *
     * @param mID 指标Id
     */
    @Query(value = "SELECT CASE WHEN t.start_date IS NULL OR t.start_date = '' THEN '' " +
            "ELSE CONCAT(t.start_date,'-',t.end_date) END AS DATE," +
            "CASE WHEN t.start_time IS NULL OR t.start_time = '' THEN '' " +
            "ELSE CONCAT(t.start_time,'-',t.end_time) END AS TIME," +
            "CASE WHEN t.condfield1 IS NULL OR t.condfield1 = '' THEN '' " +
            "ELSE CONCAT(t.lconval1,t.lcontag1,d.dict_name,t.rcontag1,t.rconval1) END AS cond1," +
            "CONCAT(t.lconval2,t.lcontag2,'指标',t.rcontag2,t.rconval2) AS cond2," +
            "dic.dict_name," +
            "t.id " +
            "FROM t_risk_indicator_threshold t " +
            "LEFT JOIN t_risk_dictionary d ON d.dict_id = t.condfield1 " +
            "AND d.group_id='10016' AND d.tpl_id = '12' " +
            "LEFT JOIN t_risk_dictionary dic ON dic.dict_id = t.actioncode " +
            "AND dic.group_id='10017' " +
            "WHERE t.m_id = :mID ORDER BY t.id", nativeQuery = true)
    public List<Object[]> formTransferRiskParam(@Param("mID") Long mID);
}

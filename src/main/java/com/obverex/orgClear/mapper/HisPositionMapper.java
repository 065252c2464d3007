/*
 * Serves historical position rows through four paged queries in two pairs. The first pair is keyed
 * by brokerid, settlement dates and accountID, and splits into ByCap and BySubCap statements. The
 * second, ComClient pair takes investorID and brokerageFirmID instead, with the firm moved to
 * fifth place. All four share productType, a FrameworkPageable and the boxed orderType and
 * orderWay, and all return column-name maps.
 */
package com.obverex.orgClear.mapper;

import com.dev.framework.core.bean.FrameworkPageable;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HisPositionMapper {

    /**
     * brokerid is the first argument here, while the ComClient queries below take the firm as
     * brokerageFirmID in fifth position. Both are Strings, so a call copied between the pairs
     * compiles even with the firm in the wrong slot.
     */
    List<Map<String, Object>> findHisPositionByCap(@Param("brokerid") String brokerid,
                                                       @Param("settleStartDate") String settleStartDate,
                                                       @Param("settleEndDate") String settleEndDate,
                                                       @Param("accountID") String accountID,
                                                       @Param("instrumentID") String instrumentID,
                                                       @Param("productType") String productType,
                                                       FrameworkPageable pageable,
                                                       @Param("orderType") Integer orderType,
                                                       @Param("orderWay") Integer orderWay);

    /**
     * Same signature as findHisPositionByCap, so switching between the two statements needs only a
     * different method name.
     */
    List<Map<String, Object>> findHisPositionBySubCap(@Param("brokerid") String brokerid,
                                                          @Param("settleStartDate") String settleStartDate,
                                                          @Param("settleEndDate") String settleEndDate,
                                                          @Param("accountID") String accountID,
                                                          @Param("instrumentID") String instrumentID,
                                                          @Param("productType") String productType,
                                                          FrameworkPageable pageable,
                                                          @Param("orderType") Integer orderType,
                                                          @Param("orderWay") Integer orderWay);

    /**
     * The dates are settleStartDate and settleEndDate, as in the pair above, but the account key
     * is investorID and the firm key is brokerageFirmID. The statement reads those names, not
     * accountID or brokerid.
     */
    List<Map<String, Object>> findComClientPosByCapQuery(
                                                       @Param("settleStartDate") String settleStartDate,
                                                       @Param("settleEndDate") String settleEndDate,
                                                       @Param("investorID") String investorID,
                                                       @Param("instrumentID") String instrumentID,
                                                       @Param("brokerageFirmID") String brokerageFirmID,
                                                       @Param("productType") String productType,
                                                       FrameworkPageable pageable,
                                                       @Param("orderType") Integer orderType,
                                                       @Param("orderWay") Integer orderWay);

    /**
     * Mirrors findComClientPosByCapQuery exactly. A change to one parameter list should be made to
     * both, so callers stay interchangeable.
     */
    List<Map<String, Object>> findComClientPosBySubCapQuery(
                                                          @Param("settleStartDate") String settleStartDate,
                                                          @Param("settleEndDate") String settleEndDate,
                                                          @Param("investorID") String investorID,
                                                          @Param("instrumentID") String instrumentID,
                                                          @Param("brokerageFirmID") String brokerageFirmID,
                                                          @Param("productType") String productType,
                                                          FrameworkPageable pageable,
                                                          @Param("orderType") Integer orderType,
                                                          @Param("orderWay") Integer orderWay);
}

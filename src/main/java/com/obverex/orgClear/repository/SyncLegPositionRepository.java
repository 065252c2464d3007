package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.combmargin.SingleEdgeProductGroup;
import com.obverex.orgClear.entity.sync.SyncLegPosition;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 同步LegPosition的repository
 * 用于更新sync的LegPosition表
 *
 */
@Repository(value = "syncLegPositionRepository")
@EntityClass(entityClass = { SyncLegPosition.class })
public interface SyncLegPositionRepository extends CrudRepository<SyncLegPosition, Long> {

    /**
     * 插入sync层表
     * @param lastTradeDay
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_legposition(brokerid, exchangeid, investorid, instrumentid,hedgeflag,  longcombposition, longlegposition, longlegmargin,longlegfrozenmargin, shortcombposition, shortlegposition,shortlegmargin,shortlegfrozenmargin, actualmargin,actualfrozenmargin ) " +
            " select c.inst_client_id, c.exch_id , c.sub_account_id,c.instrument_id,c.trade_type , " +
            "sum(case when c.direction = 0 then c.used_position  else 0 end) ," +
            "sum(case when c.direction = 0 then  c.position - c.used_position else 0 end) , " +
            " sum(case when c.direction = 0 and c.used_position = 0  then c.origin_margin  else 0 end) + sum(case when c.direction = 0 and c.used_position <> 0  then c.origin_margin * (c.position - c.used_position) / c.position else 0 end) , 0 , " +
            " sum(case when c.direction = 1 then c.used_position  else 0 end) ," +
            "sum(case when c.direction = 1 then  c.position - c.used_position else 0 end) , " +
            " sum(case when c.direction = 1 and c.used_position = 0  then c.origin_margin  else 0 end) + sum(case when c.direction = 1 and c.used_position <> 0  then c.origin_margin * (c.position - c.used_position) / c.position else 0 end) , 0 , " +
            " sum(c.origin_margin),0 " +
            " from t_sub_position_detail c where c.settle_date =:lastTradeDay " +
            " group by c.inst_client_id, c.exch_id , c.sub_account_id,c.instrument_id,c.trade_type ", nativeQuery = true)
    void insertSubLegPosition(@Param("lastTradeDay") String lastTradeDay);

    /**
     *郑州组合持仓明细表
     * @param tradingDay
     * @param lastTradeDay
     */
    @Modifying
    @Transactional(propagation = Propagation.REQUIRED)
    @Query(value = "insert into t_sync_combpositionlegdetail(recid, tradingday,brokerid, exchangeid, investorid, combinstrumentid,usedmargin,  hedgeflag, position, leg1instrumentid,leg1margin,leg1direction,leg1position, leg2instrumentid, leg2margin,leg2direction,leg2position,leg3direction) " +
            " select IFNULL(-1,1),:tradingDay ,c.inst_client_id, c.exchange_id , c.sub_account_id,c.combine_instrument_id,c.margin , c.hedgeflag,c.position," +
            "c.instrument_id1,c.margin1 ,c.direction1,c.position1, c.instrument_id2,c.margin2 ,c.direction2,c.position2,c.direction1 " +
            " from t_sub_combine_position_detail c where c.settle_date =:lastTradeDay ", nativeQuery = true)
    void insertSubComPosition(@Param("tradingDay") String tradingDay, @Param("lastTradeDay") String lastTradeDay);

    /**
     * 查询t_sync_legposition中交易所为CZCE、DCE的数据
     * @return
     */
    @Query("select p from SyncLegPosition p where p.exchID in ('CZCE','DCE') ")
    List<SyncLegPosition> getSubLegPositionByCZCE();

    /**
     * 查询所有数据
     * @return
     */
    @Query("select p from SyncLegPosition p")
    List<SyncLegPosition> getAllLegPosition();

    /**
     * 查找所有郑州商品交易所单边保证金套利组合
     * @return
     */
    @Query("select p from SingleEdgeProductGroup p where  p.marginCombType = '4' ")
    List<SingleEdgeProductGroup> getSingleEdgeProductGroupByCZCE();
}

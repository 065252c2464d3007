/*
 * Spring Data repository for risk-control workflow settings (FundWorkFlow rows) kept per fund
 * product and client. queryByCondition lists workflows joined to FundProduct for the short name.
 * queryByInfo and queryNotSelf apply the same exact-match filters, but queryNotSelf also excludes
 * one id, so the pair can check for duplicates on create and on edit. updateDefaultModeByFund
 * writes one defaultMode to every workflow of a fund, and queryDefaultModeByFund reads those rows
 * back. validateLinkAccount finds workflows that refer to a trade user or investment adviser by a
 * value wrapped in parentheses inside the stored text.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.riskparam.FundWorkFlow;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *@DESCRIPTION:风控工作流 jpa
 */
@Repository("fundWorkFlowRepository")
@EntityClass(entityClass = FundWorkFlow.class)
@Forbid(forbiddenMethods = {"deleteAll"})
public interface FundWorkFlowRepository extends CrudRepository<FundWorkFlow, Long> {



    // investManager is matched as a substring, while investAdviser and tradeUser must match
    // exactly. For example, investManager "ab" matches a stored "xaby". The join drops any
    // workflow with no FundProduct row matching both fundProductID and instClientID.
    @Query("select new com.obverex.orgClear.entity.riskparam.FundWorkFlow(w.id,w.fundProductID,w.investAdviser,w.investManager,w.tradeUser,w.operatorID,w.operateDate,w.operateTime,f.shortProductName,w.instClientID) from FundWorkFlow w,FundProduct f where w.fundProductID = f.fundProductID and f.instClientID = w.instClientID and (:instClientID Is Null or w.instClientID = :instClientID) and (:fundProductID Is Null or w.fundProductID = :fundProductID) and (:investManager Is Null or w.investManager like CONCAT('%',:investManager,'%')) and (:investAdviser Is Null or w.investAdviser = :investAdviser) and (:tradeUser Is Null or w.tradeUser = :tradeUser) order by w.fundProductID asc")
    List<FundWorkFlow> queryByCondition(@Param(value = "fundProductID") String fundProductID
           ,@Param(value = "investAdviser") String investAdviser
            ,@Param(value = "investManager") String investManager
            ,@Param(value = "tradeUser") String tradeUser
            ,@Param(value = "instClientID") String instClientID
    );

    // Every filter here is an exact match that is skipped when its argument is null. The multi-key
    // sort (fund, client, inner account, model type) keeps the workflows of one account and model
    // next to each other.
    @Query("select w from FundWorkFlow w where (:instClientID Is Null or w.instClientID = :instClientID) and (:fundProductID Is Null or w.fundProductID = :fundProductID) and (:innerAccountID Is Null or w.innerAccountID = :innerAccountID) and (:workFlowName Is Null or w.workFlowName = :workFlowName) and (:modelType Is Null or w.modelType = :modelType) and (:investManager is null or w.investManager = :investManager) and (:defaultTradeUser is null or w.defaultTradeUser = :defaultTradeUser) order by w.fundProductID asc,w.instClientID asc,w.innerAccountID asc,w.modelType asc")
    List<FundWorkFlow> queryByInfo(@Param(value = "fundProductID") String fundProductID
            ,@Param(value = "innerAccountID") String innerAccountID
            ,@Param(value = "workFlowName") String workFlowName
            ,@Param(value = "modelType") String modelType
            ,@Param(value = "instClientID") String instClientID
            ,@Param(value = "investManager") String investManager
            ,@Param(value = "defaultTradeUser") String defaultTradeUser
    );


    // Adds "w.id <> :id" with no null guard, so the id must be non-null. A null id makes the
    // comparison unknown for every row, and nothing is returned.
    @Query("select w from FundWorkFlow w where (:instClientID Is Null or w.instClientID = :instClientID) and (:fundProductID Is Null or w.fundProductID = :fundProductID) and (:innerAccountID Is Null or w.innerAccountID = :innerAccountID) and (:workFlowName Is Null or w.workFlowName = :workFlowName) and (:modelType Is Null or w.modelType = :modelType) and (:investManager is null or w.investManager = :investManager) and (:defaultTradeUser is null or w.defaultTradeUser = :defaultTradeUser) and w.id <> :id order by w.fundProductID asc,w.instClientID asc,w.innerAccountID asc,w.modelType asc")
    List<FundWorkFlow> queryNotSelf(@Param(value = "fundProductID") String fundProductID
            ,@Param(value = "innerAccountID") String innerAccountID
            ,@Param(value = "workFlowName") String workFlowName
            ,@Param(value = "modelType") String modelType
            ,@Param(value = "instClientID") String instClientID
            ,@Param(value = "id") Long id
            ,@Param(value = "investManager") String investManager
            ,@Param(value = "defaultTradeUser") String defaultTradeUser
    );

    // Bulk JPQL update that joins the caller's transaction or starts a new one if there is none.
    // It sets the same defaultMode on every workflow of the fund for the client. Because it writes
    // to the database directly, FundWorkFlow entities already loaded in the same persistence
    // context keep their old defaultMode until they are reloaded.
    @Transactional(propagation = Propagation.REQUIRED)
    @Modifying
    @Query("update FundWorkFlow w set w.defaultMode = :defaultMode where w.fundProductID = :fundProductID AND w.instClientID = :instClientID")
    void updateDefaultModeByFund(@Param(value = "defaultMode") String defaultMode,
                                 @Param(value = "fundProductID") String fundProductID,
                                 @Param(value = "instClientID") String instClientID);

    // Both keys are required because there is no null guard. The query returns every workflow of
    // the fund, and right after updateDefaultModeByFund all of them carry the same defaultMode.
    @Query("select w from FundWorkFlow w where w.instClientID = :instClientID and w.fundProductID = :fundProductID")
    List<FundWorkFlow> queryDefaultModeByFund(@Param(value = "fundProductID") String fundProductID,
                                              @Param(value = "instClientID") String instClientID);

    /**
     * @DESCRIPTION 校验关联的风控工作流数据是否存在
     * @param tradeUser
     * @param investAdviser
     * @param innerAccountID
     * @param instClientID
     * @param investManager
     * @return
     */
    @Query("select w from FundWorkFlow w where (:instClientID Is Null or w.instClientID = :instClientID) and (:investAdviser Is Null or w.investAdviser like concat('%(', :investAdviser ,')%') ) and (:innerAccountID Is Null or w.innerAccountID =:innerAccountID) and (:tradeUser Is Null or w.tradeUser like concat('%(', :tradeUser ,')%') ) and (:investManager is null or w.investManager = :investManager) ")
    List<FundWorkFlow> validateLinkAccount(@Param(value = "tradeUser") String tradeUser,
                                           @Param(value = "investAdviser") String investAdviser,
                                           @Param(value = "innerAccountID") String innerAccountID,
                                           @Param(value = "instClientID") String instClientID, @Param(value = "investManager") String investManager);
}

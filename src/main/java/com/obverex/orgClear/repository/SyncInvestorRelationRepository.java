/*
 * Reads synchronized investor relation rows, either for one broker and trader or one row per
 * broker–trader pair.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInvestorRelation;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("syncInvestorRelationRepository")
@EntityClass(entityClass = SyncInvestorRelation.class)
public interface SyncInvestorRelationRepository extends CrudRepository<SyncInvestorRelation, Long> {
 
  /**
   * instClientID is compared to brokerID and subAccountID to traderID, both with equality, so null
   * arguments match nothing.
   */
  @Query("select r from SyncInvestorRelation r where (r.brokerID = :instClientID) and (r.traderID = :subAccountID)")
  List<SyncInvestorRelation> findByCondition(@Param("instClientID") String instClientID,
      @Param("subAccountID") String subAccountID);

  /**
   * Returns one row per broker–trader pair. Its other columns come from whichever row the database
   * picks within that group.
   */
  @Query("select r from SyncInvestorRelation r group by r.brokerID,r.traderID")
  List<SyncInvestorRelation> findByQueryGroupBy();
}

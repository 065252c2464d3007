/*
 * Seeds and reads synchronized single-edge product group rows for each brokerage firm. The insert
 * copies every group definition for every institution client. The finders look rows up by firm,
 * group and exchange, or by firm, exchange and instrument.
 */
package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncInstrumentGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * 单边产品组合
 */
@Repository("syncInstrumentGroupRepository")
@EntityClass(entityClass = SyncInstrumentGroup.class)
public interface SyncInstrumentGroupRepository
    extends CrudRepository<SyncInstrumentGroup, Long> {

  /**
   * No join condition links SingleEdgeProductGroup and InstClient, so the insert writes their
   * cross product; 4 groups and 3 clients give 12 rows. The product ID is stored as instrumentID.
   */
  @Modifying
  @Transactional(propagation = Propagation.REQUIRED)
  @Query("insert into SyncInstrumentGroup("
      + "exchID, brokerageFirmID, instrumentID, instrumentGroupID) "
      + "select s.exchID, i.instClientID, s.productID, s.productGroupID "
      + "from SingleEdgeProductGroup s, InstClient i ")
  int insertInstrumentGroup();

  /**
   * All three fields are compared with equality, so a null argument returns no rows.
   */
  @Query("select t from SyncInstrumentGroup t "
      + "where t.brokerageFirmID = :brokerageFirmID "
      + "and t.instrumentGroupID = :instrumentGroupID "
      + "and t.exchID = :exchID")
  List<SyncInstrumentGroup> getGroupByCondition(@Param("brokerageFirmID") String brokerageFirmID,
      @Param("instrumentGroupID") String instrumentGroupID,
      @Param("exchID") String exchID);

  /**
   * Derived single-result query: no match returns null, and more than one match makes Spring Data
   * throw.
   */
  SyncInstrumentGroup findByBrokerageFirmIDAndExchIDAndInstrumentID(String brokerageFirmID,
      String exchID, String instrumentID);

}

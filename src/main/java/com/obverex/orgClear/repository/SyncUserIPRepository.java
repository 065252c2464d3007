package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sync.SyncUserIP;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 同步UserIP的repository
 * 用于更新sync的userip表
 *
 */
@Repository(value = "syncUserIPRepository")
@EntityClass(entityClass = { SyncUserIP.class })
public interface SyncUserIPRepository extends  CrudRepository<SyncUserIP, Long>{

    /**
     * @param userID
     * @param brokerageFirm
     * @return
     */
    @Query("select t from SyncUserIP t where (t.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null )  and (t.userID = :userID or :userID is null) ")
    List<SyncUserIP> findByUserIdAndInstId(@Param("userID") String userID, @Param("brokerageFirmID") String brokerageFirm);
}

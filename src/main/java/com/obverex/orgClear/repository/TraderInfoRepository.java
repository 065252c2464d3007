package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.dev.framework.core.annotation.Forbid;
import com.obverex.orgClear.entity.account.TraderInfo;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 交易员信息表
 */
@Repository
@Forbid(forbiddenMethods = "deleteAll")
@EntityClass(entityClass = TraderInfo.class)
public interface TraderInfoRepository extends CrudRepository<TraderInfo, Long> {


    /**
	 * 按条件查询交易员信息
     * @param traderID
     * @param instClientID
     * @return List
     */
    @Query("select t from TraderInfo t where (:traderID Is Null or t.traderID=:traderID) and (t.instClientID = :instClientID or :instClientID is null)  ")
    List<TraderInfo> queryByCondition(@Param("traderID")String traderID,@Param("instClientID")String instClientID);

	/**
	 * 根据交易员编号，查出交易员实体
	 * @param traderID
	 * @param instClientID
	 * @return
	 */
	@Query("from TraderInfo t where t.traderID = :traderID and (t.instClientID = :instClientID or :instClientID is null)")
	TraderInfo findEntityByTraderID(@Param("traderID") String traderID, @Param("instClientID") String instClientID);

}

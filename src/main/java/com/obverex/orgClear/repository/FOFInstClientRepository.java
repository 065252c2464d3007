package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.FOFInstClient;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * FOF机构（子基金所属机构）
 */
@Repository("fOFInstClientRepository")
@EntityClass(entityClass = FOFInstClient.class)
public interface FOFInstClientRepository extends CrudRepository<FOFInstClient, Long> {

    /**
     * 按客户号、FOF机构代码、机构名称精确查询（参数为空则不限）
     */
    @Query("select c from FOFInstClient c where (:instClientID is null or c.instClientID = :instClientID) "
            + "and (:fofInstClientID is null or c.fofInstClientID = :fofInstClientID) "
            + "and (:name is null or c.fofInstClientName = :name) order by c.fofInstClientID")
    List<FOFInstClient> findByCondition(@Param("instClientID") String instClientID,
                                        @Param("fofInstClientID") String fofInstClientID,
                                        @Param("name") String name);

    /**
     * 同 findByCondition，机构代码和名称按包含匹配
     */
    @Query("select c from FOFInstClient c where (:instClientID is null or c.instClientID = :instClientID) "
            + "and (:fofInstClientID is null or c.fofInstClientID like concat('%', :fofInstClientID, '%')) "
            + "and (:name is null or c.fofInstClientName like concat('%', :name, '%')) order by c.fofInstClientID")
    List<FOFInstClient> queryByCondition(@Param("instClientID") String instClientID,
                                         @Param("fofInstClientID") String fofInstClientID,
                                         @Param("name") String name);
}

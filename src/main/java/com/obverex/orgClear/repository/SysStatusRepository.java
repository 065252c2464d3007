package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.sysstatus.SysStatus;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * SysStatus 的repository
 *
 */
@Repository(value = "SysStatus")
@EntityClass(entityClass = { SysStatus.class })
public interface SysStatusRepository extends CrudRepository<SysStatus, Long> {

    /**
     * 根据最新程序状态和推送程序状态 生成进程托管状态迭代数据
     * @param type1 进程状态
     * @param type2 回报状态
     * @return
     */
    @Query(value = "select tmp.sobject,GROUP_CONCAT(tmp.content ORDER BY tmp.content ) , tmp.smodule  from  (select t.sobject, t.smodule  ,concat(t.statustype,': ',t.statusmsg) as content from t_oper_sysstatus t" +
            "  where ((t.statustype =:type1 OR :type1 IS NULL) OR ( t.statustype =:type2 OR :type2 IS NULL))  order by t.statustype ) tmp group by tmp.sobject ,tmp.smodule ", nativeQuery = true)
    List<Object[]> getStatusByTypes(@Param("type1") String type1, @Param("type2") String type2);

    /**
     * 根据最新系统服务状态版本信息(SystemInfoNew 系统监控模型) 生成系统监控的迭代数据
     * @param type7 系统监控中的版本信息
     * @return
     */
    @Query(value = " SELECT t.sobject , t.smodule ,t.statusmsg  FROM t_oper_sysstatus t WHERE (t.statustype = :type7 OR :type7 IS NULL) ", nativeQuery = true)
    List<Object[]> getSystermList(@Param("type7") String type7);

    /**
     * 根据最新内存使用率(SystemInfo系统监控模型) 生成内存使用率的迭代数据
     * @param type5 内存使用率
     * @return
     */
    @Query(value = " SELECT t.sobject , t.smodule ,t.statusmsg  FROM t_oper_sysstatus t WHERE (t.statustype = :type5 OR :type5 IS NULL) ", nativeQuery = true)
    List<Object[]> getMemoryList(@Param("type5") String type5);

    /**
     * 进程托管 根据进程状态和回报状态查询对应节点名称
     * @param type1 进程状态
     * @param type2 回报状态
     * @param type3 组合信息
     * @param type4 最近通信时间
     * @param type5 内存使用率
     * @return
     */
    @Query(value = " SELECT DISTINCT  smodule FROM t_oper_sysstatus  where ((statustype =:type1 OR :type1 IS NULL) OR ( statustype =:type2 OR :type2 IS NULL)" +
            " OR ( statustype =:type3 OR :type3 IS NULL) OR ( statustype =:type4 OR :type4 IS NULL))  OR ( statustype =:type5 OR :type5 IS NULL)", nativeQuery = true)
    List<String> getAllProcess(@Param("type1") String type1, @Param("type2") String type2, @Param("type3") String type3, @Param("type4") String type4,@Param("type5") String type5);

    /**
     * @param type4
     * @return
     */
    @Query(value = "select t.sobject,concat(t.statustype,': ',t.statusmsg) as content , t.smodule from" +
            " t_oper_sysstatus t WHERE (t.statustype =:type4 OR :type4 IS NULL) ", nativeQuery = true)
    List<Object[]> getStatusByType(@Param("type4") String type4);

    /**
     * 进程托管 根据进程状态和回报状态查询对应IP、程序组合
     * @param type1 最新进程状态（进程托管状态更新程序更新）
     * @param type2 最新回报状态（ZT-push更新）
     * @param type5 最新内存使用率（SystemMonitor更新）
     * @return
     */
    @Query(value = "select DISTINCT smodule from t_oper_sysstatus where ((statustype =:type1 OR :type1 IS NULL) OR" +
            " ( statustype =:type2 OR :type2 IS NULL) OR ( statustype =:type5 OR :type5 IS NULL) ) ", nativeQuery = true)
    List<String> getStatusIPByTypes(@Param("type5") String type5,@Param("type1") String type1, @Param("type2") String type2);

    /**
     * 进程托管 根据进程状态和回报状态查询对应IP、程序组合
     * @param type1 最新进程状态（进程托管状态更新程序更新）
     * @return
     */
    @Query(value = "select DISTINCT sobject from t_oper_sysstatus where statustype =:type1 OR :type1 IS NULL ", nativeQuery = true)
    List<String> getIPByTypes(@Param("type1") String type1);

    /**
     * 进程托管 查询对应IP节点名称
     * @param type6 最近通信时间
     * @return
     */
    @Query(value = " select sobject , smodule , statusmsg from t_oper_sysstatus  WHERE statustype =:type6 OR :type6 IS NULL ", nativeQuery = true)
    List<Object[]> getIPStatusByType(@Param("type6") String type6);
}

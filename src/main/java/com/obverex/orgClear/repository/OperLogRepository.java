package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.account.OperLog;
import com.obverex.orgClear.entity.riskstorm.RiskParamsConfig;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * 操作日志持久层
 * 
 *
 */
@Repository("operLogRepository")
@EntityClass(entityClass=OperLog.class)
public interface OperLogRepository extends CrudRepository<OperLog, Long>{
	//按操作功能加载风控参数配置
	@Query("select t from RiskParamsConfig t where t.operFunc=:operFunc order by orderId")
	List<RiskParamsConfig> getRiskParamsConfigByTable(@Param("operFunc") String operFunc);
}

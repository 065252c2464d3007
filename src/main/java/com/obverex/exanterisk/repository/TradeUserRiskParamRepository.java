package com.obverex.exanterisk.repository;

import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.exanterisk.entity.TradeUserRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 用户风控参数设置
 * 
 *
 */
public interface TradeUserRiskParamRepository extends FrameworkRepository<TradeUserRiskParam, Long> {
	/**
	 * 删除
	 */
	@Modifying
	@Query("delete from TradeUserRiskParam t where t.brokerid=:brokerid and t.userid=:userid")
	public void deleteByBrokeridAndUserid(@Param("brokerid") String brokerid,
            @Param("userid") String userid);
	
	/**
	 * 查询
	 */
	@Query("select t from TradeUserRiskParam t where (t.brokerid=:brokerid or :brokerid is null) and (t.userid=:userid or :userid is null)")
	public List<TradeUserRiskParam> queryByBrokeridAndUserid(@Param("brokerid") String brokerid,
            @Param("userid") String userid);
	
	/**
	 * 获取数据
	 */
	@Query("select t from TradeUserRiskParam t where t.brokerid=:brokerid  and t.userid=:userid")
	public TradeUserRiskParam getByBrokeridAndUserid(@Param("brokerid") String brokerid,
            @Param("userid") String userid);
}

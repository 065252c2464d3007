package com.obverex.orgClear.repository;

import com.dev.framework.core.annotation.EntityClass;
import com.obverex.orgClear.entity.his.HisOptionSelfClose;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/***
 * 历史期权自对冲
 * 
 * @ClassName: HisOptionSelfCloseRepository  
 *
 */
@Repository("hisOptionSelfCloseRepository")
@EntityClass(entityClass = HisOptionSelfClose.class)
public interface HisOptionSelfCloseRepository extends CrudRepository<HisOptionSelfClose, Long> {

	/***
	 * 
	 * @Title: findByQuery
	 * @param @param brokerageFirmID 期货公司代码
	 * @param @param beginDate 开始日期
	 * @param @param endDate 结束日期
	 * @return List<HisOptionSelfClose>    返回类型
	 */
	@Query("select h from HisOptionSelfClose h where (h.brokerageFirmID = :brokerageFirmID or :brokerageFirmID is null)  and "
			+ " (h.investorID = :investorID or :investorID is null)  and " 
			+ " (h.exchID = :exchID or :exchID is null)  and "
			+ " (h.optSelfCloseFlag = :optSelfCloseFlag or :optSelfCloseFlag is null)  and "
			+ " (h.hedgeFlag = :hedgeFlag or :hedgeFlag is null)  and "
			+ " (h.settleDate >= :beginDate or :beginDate is null)  and "
			+ " (h.settleDate <= :endDate or :endDate is null) and (h.instrumentID like CONCAT('%',:instrumentID,'%') or :instrumentID is null)"
			+ " order by h.settleDate desc, h.brokerageFirmID asc,h.investorID asc,h.exchID asc,h.instrumentID asc,h.optSelfCloseFlag asc")
	List<HisOptionSelfClose> findByQuery(
			@Param("beginDate") String beginDate,
			@Param("endDate") String endDate, 
			@Param("brokerageFirmID") String brokerageFirmID,
			@Param("investorID") String investorID,
			@Param("exchID")String exchID,
			@Param("instrumentID")String instrumentID,
			@Param("optSelfCloseFlag") String optSelfCloseFlag, 
			@Param("hedgeFlag") String hedgeFlag);


}

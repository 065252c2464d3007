package com.obverex.exanterisk.repository;

import com.dev.framework.jpa.customRepository.FrameworkRepository;
import com.obverex.exanterisk.entity.InstrumentRiskParam;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * 产品风控参数设置
 * 
 *
 */
public interface InstrumentRiskParamRepository extends FrameworkRepository<InstrumentRiskParam, Long> {
	/**
	 * 删除
	 */
	@Modifying
	@Query("delete from InstrumentRiskParam t where t.brokerid=:brokerid and t.userid=:userid")
	public void deleteByBrokeridAndUserid(@Param("brokerid") String brokerid,
            @Param("userid") String userid);
	
	/**
     * 删除
     */
    @Modifying
    @Query("delete from InstrumentRiskParam t where t.brokerid=:brokerid and t.userid=:userid and t.instrumentID=:instrumentID")
    public void deleteByBrokeridAndUseridAndInstrumentID(@Param("brokerid") String brokerid,
            @Param("userid") String userid,
            @Param("instrumentID") String instrumentID);
    
	/**
	 * 查询
	 */
	@Query("select t from InstrumentRiskParam t where (t.brokerid=:brokerid or :brokerid is null) and (t.userid=:userid or :userid is null)")
	public List<InstrumentRiskParam> queryByBrokeridAndUserid(@Param("brokerid") String brokerid,
            @Param("userid") String userid);
	
	/**
	 * 获取数据
	 */
	@Query("select t from InstrumentRiskParam t where t.brokerid=:brokerid and t.userid=:userid and t.instrumentID=:instrumentID")
	public InstrumentRiskParam getByBrokeridAndUseridAndInstrumentID(@Param("brokerid") String brokerid,
            @Param("userid") String userid,
            @Param("instrumentID") String instrumentID);
}

/*
 * Saves a storm status record as an upsert keyed by type and kind code, stamping it with the
 * current trading day. A null argument does nothing. Any failure is printed and rethrown wrapped
 * in a RuntimeException.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.riskstorm.RiskStormStatus;
import com.obverex.orgClear.iceApi.QueueService;
import com.obverex.orgClear.repository.RiskStormStatusRepository;
import com.obverex.orgClear.service.RiskStormStatusService;
import com.obverex.orgClear.util.PsUtil;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskStormStatusService")
public class RiskStormStatusServiceImpl implements RiskStormStatusService {

	@Inject
	private RiskStormStatusRepository riskStormStatusRepository;
	
	@Override
	public void saveRiskStormStatus(RiskStormStatus obj) {
		try{
			if(obj != null){
				RiskStormStatus oldObj 
						= riskStormStatusRepository.getRiskStormStatusByKeyId(PsUtil.formatNulltoBlank(obj.getType()), 
																				PsUtil.formatNulltoBlank(obj.getKindcode()));
				if(oldObj!=null){
					// Reusing the existing record's ID makes save overwrite that record instead of
					// inserting a second one for the same type and kind code.
					obj.setId(oldObj.getId());
				}
				// The trading day comes from QueueService's static field at the moment of saving.
				obj.setTradingDay(QueueService.tradingday);
				riskStormStatusRepository.save(obj);
			}
		} catch (Exception e){
			System.out.println(e.getMessage());
			throw new RuntimeException(e);
		}
	}

}

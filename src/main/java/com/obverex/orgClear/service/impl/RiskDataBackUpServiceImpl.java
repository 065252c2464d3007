/*
 * Copies the current SInvestorMargin rows into a backup store, replacing whatever the previous
 * backup held.
 */
package com.obverex.orgClear.service.impl;

import com.obverex.orgClear.entity.sync.SInvestorMargin;
import com.obverex.orgClear.repository.BackUpSInvestorMarginRepository;
import com.obverex.orgClear.service.RiskDataBackUpService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskDataBackUpService")
public class RiskDataBackUpServiceImpl implements RiskDataBackUpService{
	
	@Inject
	private BackUpSInvestorMarginRepository backUpSInvestorMarginRepository;
	
	private final Log logger = LogFactory.getLog(getClass());

	@Override
	public void sInvestorMarginBackUp() {
	
	try{
			List<SInvestorMargin> sInvestorMarginList= backUpSInvestorMarginRepository.findSInvestorMargin();
			// The old backup is deleted only when current margin data exists, so an empty source
			// leaves the last backup in place.
			if(sInvestorMarginList!=null&&sInvestorMarginList.size()>0){
				if(backUpSInvestorMarginRepository.count()>0){
					backUpSInvestorMarginRepository.deleteLastSInvestorMargin();
				}
				backUpSInvestorMarginRepository.BackUpLastSInvestorMargin();
			}
			
	}catch(Exception e){
		// Any failure in the read, delete or copy is logged, not rethrown, so the caller returns
		// normally either way.
		logger.error(e);
	}
	}

}

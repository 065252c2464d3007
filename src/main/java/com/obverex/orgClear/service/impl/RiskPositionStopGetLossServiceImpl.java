/*
 * Builds the position-profit list for the stop-loss view. Rows are loaded for all accounts when
 * the user is a super risker, otherwise filtered by the session's institution ID and user ID. The
 * rows are then grouped by broker fund account, and each group's rows are followed by one summary
 * row. That summary row's profit is the sum of the group's position profits, and its ratio is that
 * sum as a percentage of the fund's net value. Groups come out in the grouping map's iteration
 * order, not in the order they were loaded.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskInvestorPositionPrft;
import com.obverex.orgClear.repository.RiskInvestorPositionPrftRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskPositionStopGetLossService;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskPositionStopGetLossService")
public class RiskPositionStopGetLossServiceImpl implements RiskPositionStopGetLossService{

	@Inject
	private RiskInvestorPositionPrftRepository riskInvestorPositionPrftRepository;

	@Inject
	private CommService commService;
	
	private FrameworkSession session;
	
	@Override
	public List<RiskInvestorPositionPrft> findPositionStopGetLoss() {
		List<RiskInvestorPositionPrft> back = new ArrayList<RiskInvestorPositionPrft>();
		List<RiskInvestorPositionPrft> back1 = new ArrayList<RiskInvestorPositionPrft>();
		if(commService.getIsSuperRisker()){
			List<RiskInvestorPositionPrft> supers = riskInvestorPositionPrftRepository.findData4SuperRisk();
			if(supers!=null){
				back.addAll(supers);
			}

		}else{
			String instClientID = (String) session.getAttribute("instClientID");
			String userId = (String) session.getAttribute("userId");
			List<RiskInvestorPositionPrft> risks = riskInvestorPositionPrftRepository.findData4Risk(instClientID, userId);
			if(risks!=null){
				back.addAll(risks);
			}
		}
		Map<String,List<RiskInvestorPositionPrft>> prftMap
		 			= back.parallelStream().collect(Collectors.groupingBy(RiskInvestorPositionPrft::getBrokerFundAcc));
		Iterator it = prftMap.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String) entry.getKey();
			List<RiskInvestorPositionPrft> values = (List<RiskInvestorPositionPrft>) entry.getValue();
			// The group's first row supplies the account-level fields copied into the summary,
			// such as broker, investor, fund product, net value and the max/min profit ratios.
			RiskInvestorPositionPrft tmp = values.get(0);
			// account-level summary row appended after the account's positions
			RiskInvestorPositionPrft accPrft = new RiskInvestorPositionPrft(null, tmp.getBrokerID()
					, tmp.getInvestorID(), tmp.getAccountID(), tmp.getFundProductID(), "", "", "", "", "", 
					0.0, null, null, BigDecimal.ZERO,BigDecimal.ZERO,tmp.getMaxAccPosiProfitRatio(),
					tmp.getMinAccPosiProfitRatio(),tmp.getFundNetValue(),"","",
					tmp.getBrokerName(),tmp.getFundProductName(),tmp.getBrokerFundAcc(), BigDecimal.ZERO,
					BigDecimal.ZERO);
			for (RiskInvestorPositionPrft obj : values){
				// Rows with a null position profit are skipped rather than counted as zero.
				if((obj.getPosiProfit()!=null)){
					accPrft.setPosiProfit(accPrft.getPosiProfit().add(obj.getPosiProfit()));
				}
			}
			// With a null or zero net value, the division is skipped and the summary keeps the
			// ratio the constructor gave it.
			if(accPrft.getPosiProfit()!= null 
					&& accPrft.getFundNetValue() != null
					&& accPrft.getFundNetValue().compareTo(BigDecimal.ZERO)!=0){
				// The division is rounded to 4 places before scaling, so the percentage keeps 2
				// decimals: a profit of 1500 on a net value of 100000 gives 0.0150, then 1.5000.
				accPrft.setPosiProfitRatio(accPrft.getPosiProfit()
						.divide(accPrft.getFundNetValue(),4,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)));
			}
			// Each group's positions are added first, followed by its summary row, so each summary
			// sits directly after its account's rows.
			back1.addAll(values);
			back1.add(accPrft);
		}
		return back1;
	}
	
	@Override
	public InstClient getInstClient(){
		// Returns a new client holding "superRisk" for super riskers, otherwise the session's
		// institution ID, with a missing attribute turned into a blank string.
		InstClient inst = new InstClient();
		String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
		if(commService.getIsSuperRisker()){
			inst.setInstClientID("superRisk");
		}else{
			
			inst.setInstClientID(instClientID);
		}
		return inst;
	}
}

/*
 * Serves the lookups and the position-detail query behind a risk position view. Every method
 * except getExchange branches on CommService.getIsSuperRisker. A super risker's arguments are
 * passed through to the repositories. For any other user, the broker scope comes from the
 * session's instClientID, and except in getInstClient the session's userId is added as a filter.
 * getFundProduct, getCapitalAccount and getOperClientPosition return an empty list when the
 * repository yields null.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.sync.SInvestorPositionDetail;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.SInvestorPositionDetailRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskBuildPositionQueryService;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskBuildPositionQueryService")
public class RiskBuildPositionQueryServiceImpl implements RiskBuildPositionQueryService{

	@Inject 
	private InstClientRepository instClientRepository;

	@Inject
	private FundProductRepository fundProductRepository;

	@Inject
	private CapitalAccountRepository capitalAccountRepository;

	@Inject
	private ExchangeRepository exchangeRepository;

	@Inject
	private SInvestorPositionDetailRepository sInvestorPositionDetailRepository;

	
	private FrameworkSession session;

	@Inject
	private CommService commService;



	/**
	 * Under key "cjfky" a super risker gets every institution client; under "fky" other users get
	 * those found by broker ID, using the raw session instClientID without the normalization the
	 * other methods apply.
	 */
	public Map<String,List<InstClient>> getInstClient(){

		Map<String,List<InstClient>> backMap=new HashMap<String,List<InstClient>>();
		String instClientID=(String) session.getAttribute("instClientID");
		List<InstClient> backList=new ArrayList<InstClient>();
		if(commService.getIsSuperRisker()){
			backList =instClientRepository.findByQueryAll();
			backMap.put("cjfky", backList);
		}else{
			backList =instClientRepository.findByBrokerID(instClientID);
			backMap.put("fky", backList);
		}
		return  backMap;
	}

	public List<FundProduct> getFundProduct(String brokerID){
		List<FundProduct> back=new ArrayList<FundProduct>();
		if(commService.getIsSuperRisker()){
			// The caller's brokerID goes through PsUtil.convertToNull here, whereas session values
			// further down go through formatNulltoBlank.
			List<FundProduct> fundList= fundProductRepository.findByBrokerID(PsUtil.convertToNull(brokerID));
			if(fundList!=null){
				back=fundList;
			}
		}else{
			// For a user who is not a super risker, the brokerID argument is ignored and replaced
			// by the session institution; both session values are normalized before the query.
			brokerID=(String) session.getAttribute("instClientID");
			String userID=(String) session.getAttribute("userId");
			List<FundProduct> fundList= fundProductRepository.findByBrokerIDAndUserID(PsUtil.formatNulltoBlank(brokerID),PsUtil.formatNulltoBlank(userID));
			if(fundList!=null){
				back=fundList;
			}
		}
		return back;
	}

	public List<CapitalAccount> getCapitalAccount(String brokerID,String fundID){
		List<CapitalAccount> back=new ArrayList<CapitalAccount>();
		if(commService.getIsSuperRisker()){
			// Here fundID is passed before brokerID, which is the order this repository call takes
			// its arguments.
			List<CapitalAccount> accList=capitalAccountRepository.findByBrokerIDAndFundID(PsUtil.convertToNull(fundID),PsUtil.convertToNull(brokerID));
			if(accList!=null){
				back=accList;
			}
		}else{
			brokerID=(String) session.getAttribute("instClientID");
			String userID=(String) session.getAttribute("userId");
			List<CapitalAccount> accList=capitalAccountRepository.findAccByFundIDAndUserID(PsUtil.formatNulltoBlank(brokerID),PsUtil.convertToNull(fundID),PsUtil.formatNulltoBlank(userID));
			if(accList!=null){
				back=accList;
			}
		}
		return back;
	}

	public List<Exchange> getExchange(){
		return exchangeRepository.findAllExchangeByDomestic(IsNotEnum.CN_YES.getStringValue());
	}

	public List<SInvestorPositionDetail> getOperClientPosition(String brokerID,String fundID,String investorID,String exchID,
			String instrumentID,String direction){
		// fundID may arrive as a composite broker#fund value, and its broker part then replaces
		// the brokerID argument. Example: fundID "B01#F9" with brokerID "B02" becomes brokerID
		// "B01" and fundID "F9"; an input of "B01#" leaves an empty fund ID.
		if(!PsUtil.formatNulltoBlank(fundID).equals("") && fundID.contains("#")){
			String[] funds=fundID.split("#", -1);
			String brokerIDt=PsUtil.formatNulltoBlank(funds[0]);
			String fundIDt=PsUtil.formatNulltoBlank(funds[1]);
			if(!brokerIDt.equals(PsUtil.formatNulltoBlank(brokerID))){
				brokerID=brokerIDt;
			}
			fundID=fundIDt;
		}

		List<SInvestorPositionDetail> back=new ArrayList<SInvestorPositionDetail>();
		List<Object[]> posList=null;
		if(commService.getIsSuperRisker()){
			posList=sInvestorPositionDetailRepository.getBuildData4SuperRisk(PsUtil.convertToNull(brokerID),PsUtil.convertToNull(fundID),PsUtil.convertToNull(investorID),
					PsUtil.convertToNull(exchID),PsUtil.convertToNull(instrumentID),
					PsUtil.convertToNull(direction));
		}else{
			// The broker taken from the argument, or from the composite fund ID, is discarded here
			// in favour of the session's instClientID, with userId added as a filter.
			brokerID=(String) session.getAttribute("instClientID");
			String userID=(String) session.getAttribute("userId");
			posList=sInvestorPositionDetailRepository.getBuildData4Risk(PsUtil.formatNulltoBlank(brokerID),PsUtil.convertToNull(fundID),PsUtil.convertToNull(investorID),
					PsUtil.convertToNull(exchID),PsUtil.convertToNull(instrumentID),
					PsUtil.convertToNull(direction),
					PsUtil.formatNulltoBlank(userID));
		}

		// Each row is read by position: 0 broker, 1 exchange, 2 investor, 3 instrument, 4
		// direction, 5 hedge flag, 6 open date, 7 volume, 8 broker name, 9 fund product ID, 10
		// fund name.
		if (posList!=null) {
			for(int i=0;i<posList.size();i++){
				String brokerIDB=PsUtil.formatNulltoBlank((String) posList.get(i)[0]);
				String exchIDB=PsUtil.formatNulltoBlank((String) posList.get(i)[1]);
				String investorIDB=PsUtil.formatNulltoBlank((String) posList.get(i)[2]);
				String instB=PsUtil.formatNulltoBlank((String) posList.get(i)[3]);
				String directionB=PsUtil.formatNulltoBlank((String) posList.get(i)[4]);
				String hedgeflagB=PsUtil.formatNulltoBlank((String) posList.get(i)[5]);
				String opendateB=PsUtil.formatNulltoBlank((String) posList.get(i)[6]);
				double volumeB=0.0;
				// A null volume becomes 0.0; a non-null value is cast to Double.
				if(posList.get(i)[7]!=null){
					volumeB=(Double) posList.get(i)[7];
				}
				String brokerNameB=PsUtil.formatNulltoBlank((String) posList.get(i)[8]);
				String fundProductIDB=PsUtil.formatNulltoBlank((String) posList.get(i)[9]);
				String fundNameB=PsUtil.formatNulltoBlank((String) posList.get(i)[10]);
				SInvestorPositionDetail tmp=
						new SInvestorPositionDetail(brokerIDB, exchIDB, investorIDB, instB,
								directionB, hedgeflagB, opendateB, volumeB, brokerNameB,fundProductIDB, fundNameB);
				back.add(tmp);
			}
		}
		return back;
	}



}

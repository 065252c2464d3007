/*
 * Serves lookups for combined-position detail screens: institution clients, exchanges, the sub
 * capital accounts a user may pick from, and the position detail rows themselves. The account and
 * detail lookups first fetch the session user's trade-user records by the session "userId" and
 * "instClientID" attributes. When the first record's type equals the trader type, the user ID goes
 * along to the repository; otherwise the broader query runs. Session attributes are read on each
 * call rather than held in fields.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.combmargin.SubCombPositionDetail;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.SubCombPositionDetailRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.service.SubCombPositionDetailService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 新组合持仓明细服务层接口实现类
 */
@Named("subCombPositionDetailService")
public class SubCombPositionDetailServiceImpl implements SubCombPositionDetailService {
    @Inject
    private SubCombPositionDetailRepository subCombPositionDetailRepository;
    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;
    @Inject
    ExchangeRepository exchangeRepository;
    @Inject
    TradeRepository tradeRepository;
    private FrameworkSession session;

    @Override
    public List<InstClient> findInstClients() {
        String instClientID = PsUtil.convertToNull((String) session.getAttribute("instClientID"));
        // The session client passes through PsUtil.convertToNull twice on its way to the
        // repository.
        return subCombPositionDetailRepository.findInstClients(PsUtil.convertToNull(instClientID));
    }

    @Override
    public List<Exchange> findAll(){
        Iterator<Exchange> iterator = exchangeRepository.findAll().iterator();
        // Copies every exchange from the repository iterable into a list, with no client filter.
        return IteratorUtils.toArrayList(iterator,0);
    }

    @Override
    public List<SubCapitalAccount> findInnerAccount(SubCapitalAccount capitalAccount) {
        String instClientID = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        // The user type is looked up before the fallback below, so this query always uses the
        // session client, never the caller's.
        List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID),PsUtil.convertToNull(instClientID));
        // When the session has no client, the client on the passed account is used for the account
        // queries, so capitalAccount must then be non-null.
        if (null == instClientID) {
            instClientID = PsUtil.convertToNull(capitalAccount.getInstClientID());
        }
        if(userType != null && !userType.isEmpty()){
            // Only the first trade-user record decides the branch. A trader gets findByUser with
            // their user ID and the client. Any other type, or no record at all, gets
            // findByCondition filtered by client alone.
            if (UserTypeEnum.CN_TRADER.getStringValue().equals(userType.get(0).getUserType())){
                return subCapitalAccountRepository.findByUser(userID, instClientID);
            }else {
                return subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
            }
        } else {
            return subCapitalAccountRepository.findByCondition(null, null, null, null, instClientID);
        }
    }

    @Override
    public List<SubCombPositionDetail> findByQuery(SubCombPositionDetail entity) {
        String instClientIdSession = (String) session.getAttribute("instClientID");
        String userID = (String) session.getAttribute("userId");
        String instClientId = (String) session.getAttribute("instClientID");
        // instClientID is read a second time here, and only this copy feeds the user-type lookup.
        // The detail queries below take their client filter from the entity instead of the
        // session.
        List<TradeUser> userType = tradeRepository.findUserType(PsUtil.convertToNull(userID),PsUtil.convertToNull(instClientId));
        if(userType != null && !userType.isEmpty()){
            // For a trader, the same seven entity filters go to findByQueryType together with the
            // first record's user ID. Every other case calls findByQuery without a user argument.
            if(userType.get(0).getUserType().equals(UserTypeEnum.CN_TRADER.getStringValue())){
                return subCombPositionDetailRepository.findByQueryType(PsUtil.convertToNull(entity.getSettleDate()),PsUtil.convertToNull(entity.getInstClientID()), PsUtil.convertToNull(entity.getExchID()),
                             PsUtil.convertToNull(entity.getSubAccountID()), PsUtil.convertToNull(entity.getInstrumentID2()), PsUtil.convertToNull(entity.getCombInstrumentID()),PsUtil.convertToNull(entity.getEndDate()),userType.get(0).getUserID());
            }else {
                return subCombPositionDetailRepository.findByQuery(PsUtil.convertToNull(entity.getSettleDate()),PsUtil.convertToNull(entity.getInstClientID()),PsUtil.convertToNull(entity.getExchID()),PsUtil.convertToNull(entity.getSubAccountID()),PsUtil.convertToNull(entity.getInstrumentID2()),PsUtil.convertToNull(entity.getCombInstrumentID()),PsUtil.convertToNull(entity.getEndDate()));
            }
        } else {
            return subCombPositionDetailRepository.findByQuery(PsUtil.convertToNull(entity.getSettleDate()),PsUtil.convertToNull(entity.getInstClientID()),PsUtil.convertToNull(entity.getExchID()),PsUtil.convertToNull(entity.getSubAccountID()),PsUtil.convertToNull(entity.getInstrumentID2()),PsUtil.convertToNull(entity.getCombInstrumentID()),PsUtil.convertToNull(entity.getEndDate()));
        }
    }

}

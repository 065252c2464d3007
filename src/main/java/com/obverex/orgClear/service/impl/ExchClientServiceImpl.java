/*
 * Maintains exchange client records (the trade code setup) and answers lookups on them. Add and
 * update copy the request into an entity, stamp operator and time, write it and record an
 * operation log entry; reads turn each entity into a response by copying properties in trans.
 * Update reads the stored record before writing, so it can tell whether the trade right changed.
 * Only then does realTimeRight send a DbClientTradingID command through tbCommandService. That
 * send needs at least one SyncSystemStatus row and a capital account matching the client's inner
 * account ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.ExchClient;
import com.obverex.orgClear.entity.account.Member;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.model.request.ExchClientRequest;
import com.obverex.orgClear.model.response.ExchClientResponse;
import com.obverex.orgClear.repository.ExchClientRepository;
import com.obverex.orgClear.repository.MemberRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.service.CapitalAccountService;
import com.obverex.orgClear.service.ExchClientService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;
import com.obverex.orgClear.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

@Named("exchClientService")
public class ExchClientServiceImpl implements ExchClientService {

    @Inject
    ExchClientRepository exchClientRepository;

    @Inject
    MemberRepository memberRepository;

    @Inject
    OperLogService operLogService;
    
    @Inject
    SyncSystemStatusRepository syncSystemStatusRepository;
    
    @Inject
    SyncTbCommandRepository syncTbCommandRepository;
    
    @Inject
    TbCommandService tbCommandService;
    
    @Inject
    CapitalAccountService capitalAccountService;
	
	/**
	 * The operator and timestamp setters run after copyProperties, so they overwrite whatever the
	 * request carried in those fields.
	 */
	@Override
    public ExchClientResponse add(ExchClientRequest request)
    {
        ExchClient exchClient = new ExchClient();
        BeanUtils.copyProperties(request, exchClient);
        exchClient.setOperatorID(UserUtils.getUserName());
        exchClient.setOperateDate(DateUtils.currentDate());
        exchClient.setOperateTime(DateUtils.currentTime());

        // The entity returned by save, not the request copy, is what gets logged and turned into
        // the response.
        exchClient = exchClientRepository.save(exchClient);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchClientService.add",
                "交易编码管理", operLogService.getOperContent(exchClient),
                "客户代码【" + exchClient.getClientID() + "】新增成功!",
                OperTypeEnum.CN_INSERT.getStringValue());
        return trans(exchClient);
    }

    /**
     * The record is loaded before it is deleted so the log entry can still carry its content and
     * client ID.
     */
    @Override
    public void delete(long id)
    {
        ExchClient exchClient = exchClientRepository.findOne(id);
        exchClientRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchClientService.delete",
                "交易编码管理", operLogService.getOperContent(exchClient),
                "客户代码【" + exchClient.getClientID() + "】删除成功!",
                OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     * A failed partUpdate is logged as an error and rethrown as a ServiceException with code 1, so
     * the trade right push below only runs after a successful write.
     */
    @Override
    public ExchClientResponse update(ExchClientRequest request) throws ServiceException
    {
        ExchClient exchClient = new ExchClient();
        BeanUtils.copyProperties(request, exchClient);
        exchClient.setOperatorID(UserUtils.getUserName());
        exchClient.setOperateDate(DateUtils.currentDate());
        exchClient.setOperateTime(DateUtils.currentTime());
        // This must be read before partUpdate; read afterwards it would already hold the new trade
        // right and the comparison below would never fire.
        ExchClient oldExchClient = exchClientRepository.findOne(exchClient.getId());
        try
        {
        	exchClientRepository.partUpdate(exchClient.getId(), exchClient);
        	operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "ExchClientService.update",
                    "交易编码管理", operLogService.getOperContent(exchClient),
                    "客户代码【" + exchClient.getClientID() + "】修改成功!",
                    OperTypeEnum.CN_UPDATE.getStringValue());
        }
        catch(Exception e)
        {
        	operLogService.addLog(LogLevelEnum.CN_ERROR.getStringValue(), "ExchClientService.update",
                    "交易编码管理", operLogService.getOperContent(exchClient),
                    "客户代码【" + exchClient.getClientID() + "】修改失败!",
                    OperTypeEnum.CN_UPDATE.getStringValue());
            // Wrapping keeps the original exception as the cause while giving callers the
            // service's own exception type.
            throw new ServiceException(1,
                    "更新失败", e);
        }
        // Only a change in trade right triggers the push. A request that leaves trade right unset
        // changes nothing, and a stored null counts as different from any requested value.
        if(exchClient.getTradeRight() != null && (oldExchClient.getTradeRight() == null
                || oldExchClient.getTradeRight().compareTo(exchClient.getTradeRight())!= 0))
        {
        	realTimeRight(exchClient);
        }
        // The response is built from the request-derived entity plus the stamps, not re-read from
        // the repository.
        return trans(exchClient);
    }

    /**
     * A null result from the repository yields an empty list rather than null.
     */
    @Override
    public List<ExchClientResponse> findAll()
    {
        Iterable<ExchClient> tuList = exchClientRepository.findAll();
        List<ExchClientResponse> resultList = new ArrayList<ExchClientResponse>();
        if (tuList != null)
        {
            for (ExchClient exchClient : tuList)
            {
                resultList.add(trans(exchClient));
            }
        }
        return resultList;
    }

    /**
     * Only the client ID from the request is used as a filter; the rest of the request is ignored.
     */
    @Override
    public List<ExchClientResponse> findByCondition(ExchClientRequest request)
    {
        List<ExchClient> tuList = exchClientRepository.findByCondition(PsUtil.convertToNull(request.getClientID()));
        List<ExchClientResponse> resultList = new ArrayList<ExchClientResponse>();
        if (tuList != null)
        {
            for (ExchClient exchClient : tuList)
            {
                resultList.add(trans(exchClient));
            }
        }
        return resultList;
    }

    /**
     * Fields are copied by matching property names, so a response field with no same-named entity
     * property stays at its default.
     */
    private ExchClientResponse trans(ExchClient exchClient) {
        ExchClientResponse response = new ExchClientResponse();
        BeanUtils.copyProperties(exchClient, response);
        return response;
    }

	/**
	 * The inner account ID is resolved to a capital account, and that account's brokerage firm ID
	 * is used with the exchange ID to find members. The account is used without a null check, so
	 * inntAccId must match an existing account.
	 */
	@Override
	public List<Member> getAllMemberByExchId(String exchID, String inntAccId) {
		CapitalAccount capitalAccount = capitalAccountService.findByPK(inntAccId);
		return memberRepository.findByPrmKey(PsUtil.convertToNull(exchID), PsUtil.convertToNull(capitalAccount.getBrokerageFirmID()));
	}

	/**
	 * The first key argument is passed as null, so the lookup uses only exchange ID and client ID.
	 * findByExchAndClient runs the same query but returns entities instead of responses.
	 */
	@Override
	public List<ExchClientResponse> findByPk(ExchClient request) {
		List<ExchClient> tuList = exchClientRepository.findByPk(null, PsUtil.convertToNull(request.getExchID())
				, PsUtil.convertToNull(request.getClientID()));
        List<ExchClientResponse> resultList = new ArrayList<ExchClientResponse>();
        if (tuList != null)
        {
            for (ExchClient exchClient : tuList)
            {
                resultList.add(trans(exchClient));
            }
        }
        return resultList;
	}

	/**
	 * Filters on inner account ID, exchange ID and trade type together.
	 */
	@Override
	public List<ExchClient> findByExchAndTradeType(ExchClient request) {
		return exchClientRepository.findByExchAndTradeType(PsUtil.convertToNull(request.getInnerAccountID())
				,PsUtil.convertToNull(request.getExchID()),
                PsUtil.convertToNull(request.getTradeType()));
	}

	@Override
	public List<ExchClient> findByExchAndClient(ExchClient request) {
		return exchClientRepository.findByPk(null, PsUtil.convertToNull(request.getExchID())
				, PsUtil.convertToNull(request.getClientID()));
	}
	
	/**
	 * Builds one sync command whose ten field names and ten comma-joined values must stay in the
	 * same order, because the receiving side pairs them by position.
	 */
	private void realTimeRight(ExchClient exchClient)
	{
		SyncTbCommand syncTbCommand = new SyncTbCommand();
		
		Iterable<SyncSystemStatus> iter = syncSystemStatusRepository.findAll();
		Iterator<SyncSystemStatus> iterator = iter.iterator();
		
		SimpleDateFormat df = new SimpleDateFormat(DateUtils.TIME_PATTERN);
		// Nothing is sent when no SyncSystemStatus row exists; when rows exist, the code only
		// proceeds past the first one.
		if(iterator.hasNext())
		{
			SyncSystemStatus syncSystemStatus = iterator.next();
			CapitalAccount capitalAccount = capitalAccountService.findByPK(exchClient.getInnerAccountID());
			// If no capital account matches the inner account ID, the change is silently not
			// pushed.
			if(capitalAccount != null)
			{
				syncTbCommand.setCommandType("DbClientTradingID");
				syncTbCommand.setFieldName("BrokerID,InvestorID,AccountID,ExchangeID,ParticipantID,ClientID,ClientRight,ClientType,ClientHedgeFlag,IsActive");
				// ClientType is fixed to "1", and ClientHedgeFlag takes the trade type. A null
				// value is concatenated as the text "null". For example, trade right 2, trade type
				// 1 and active 1 end the content with ",2,1,1,1".
				syncTbCommand.setFieldContent(capitalAccount.getInstClientID()+","+
						exchClient.getInnerAccountID()+","+capitalAccount.getAccountID()+","+
						exchClient.getExchID()+","+exchClient.getMemberID()+","+
						exchClient.getClientID()+","+exchClient.getTradeRight()+","+
						"1,"+exchClient.getTradeType()+","+exchClient.getIsActive());
				// The command is wrapped as a one-element list of maps keyed by the Constants
				// field-name and field-content keys, which is the form dealWithSyncTbCommandData
				// takes together with the command type.
				List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
				Map<String, String> tmpMap = new HashMap<String, String>();
				tmpMap.put(Constants.SYNC_TB_FIELDNAME, syncTbCommand.getFieldName());
				tmpMap.put(Constants.SYNC_TB_FIELDCONTENT, syncTbCommand.getFieldContent());
				tmp.add(tmpMap);
				tbCommandService.dealWithSyncTbCommandData(tmp, syncTbCommand.getCommandType());
			}
		}
	}
	
}

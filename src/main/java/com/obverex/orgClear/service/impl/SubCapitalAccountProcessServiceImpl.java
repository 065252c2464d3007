/*
 * Lists sub capital accounts, which the Chinese comments call asset units, creates, updates,
 * cancels and re-enables them, and resolves the margin and fee rates that apply to one of them.
 * findByQuery loads each related table once and joins the rows to each account in memory through
 * the private trans helpers. The write operations run a fixed chain: the main record through
 * SubCapitalAccountService, then user bindings, capital account sequence rows and template
 * bindings. Each step reports failure in a shared result map instead of throwing, and later steps
 * append to that message. findMargin and findFee collect rate rows from many ordered queries and
 * keep the last row for each key.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.AccountRelation;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SubAccountGroup;
import com.obverex.orgClear.entity.account.SubAccountTemplate;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.Trader;
import com.obverex.orgClear.entity.account.TraderInfo;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.feeset.FeeTemplate;
import com.obverex.orgClear.entity.marginset.MarginTemplate;
import com.obverex.orgClear.entity.riskparam.CapitalAccountSequence;
import com.obverex.orgClear.enums.AccountTypeEnum;
import com.obverex.orgClear.enums.PositionTypeEnum;
import com.obverex.orgClear.enums.TemplateTypeEnum;
import com.obverex.orgClear.enums.TradingRightEnum;
import com.obverex.orgClear.enums.UserTypeEnum;
import com.obverex.orgClear.repository.AccountRelationRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.FeeTemplateRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.MarginTemplateRepository;
import com.obverex.orgClear.repository.SubAccountGroupRepository;
import com.obverex.orgClear.repository.SubAccountTemplateRepository;
import com.obverex.orgClear.repository.SubCapitalAccountProcessRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TraderInfoRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.repository.partitionPosition.CapitalAccountSequenceRepository;
import com.obverex.orgClear.service.CapitalAccountSequenceService;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.SubCapitalAccountProcessService;
import com.obverex.orgClear.service.SubCapitalAccountService;
import com.obverex.orgClear.tmp.TmpSubCapitalAccountProcess;
import com.obverex.orgClear.tmp.TmpSubFee;
import com.obverex.orgClear.tmp.TmpSubMargin;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Injected service; aside from the repositories and services, its state is the FrameworkSession
 * used for the client ID and operator stamping, plus the fixed result-map keys. Every public write
 * method returns a map with STATUS and, on failure, ERRORMSG. Callers test for failure with
 * containsKey(ERRORMSG) rather than by reading STATUS.
 */
@Named("subCapitalAccountProcessService")
public class SubCapitalAccountProcessServiceImpl implements SubCapitalAccountProcessService {
    @Inject
    SubCapitalAccountProcessRepository subCapitalAccountProcessRepository;
    @Inject
    SubCapitalAccountRepository subCapitalAccountRepository;
    @Inject
    UserAccountRepository userAccountRepository;
    @Inject
    SubAccountGroupRepository subAccountGroupRepository;
    @Inject
    SubAccountTemplateRepository subAccountTemplateRepository;
    @Inject
    TraderInfoRepository traderInfoRepository;
    @Inject
    MarginTemplateRepository marginTemplateRepository;
    @Inject
    FeeTemplateRepository feeTemplateRepository;
    @Inject
    CapitalAccountRepository capitalAccountRepository;
    @Inject
    CapitalAccountSequenceRepository capitalAccountSequenceRepository;
    @Inject
    SubCapitalAccountService subCapitalAccountService;
    @Inject
    CapitalAccountSequenceService capitalAccountSequenceService;
    @Inject
    OperLogService operLogService;
    @Inject
    InstClientRepository instClientRepository;
    @Inject
    OperInfo operInfo;
    @Inject
    CommService commService;
    @Inject
    AccountRelationRepository accountRelationRepository;


    /**
     * Read in findByQuery for the instClientID attribute and passed to operInfo.setInfo when user
     * bindings are built in saveUserAccount.
     */
    FrameworkSession session;
    private static Log logger = LogFactory.getLog(SubCapitalAccountProcessServiceImpl.class);

    /**
     * STATUS is ERRORMAIN when the main record step failed, which stops the chain. It is ERROR
     * when a later binding step failed after the main record was written, and SUCCESS when no
     * message was set.
     */
    private static String ERRORMSG = "errorMsg";
    private static String STATUS = "status";
    private static String ERROR = "error";
    private static String ERRORMAIN = "errorMain";
    private static String SUCCESS = "success";

    /**
     * 根据查询条件，查询资产单元信息
     * @param tmpSubCapitalAccountProcess
     * @return
     */
    @Override
    public List<TmpSubCapitalAccountProcess> findByQuery(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess) {
        // The session's instClientID takes precedence. The client ID in the query object filters
        // only when the session has no such attribute.
        String instClientID = (String) session.getAttribute("instClientID");
        if (null == instClientID){
            instClientID = PsUtil.convertToNull(tmpSubCapitalAccountProcess.getInstClientID());
        }
        String subAccountID = PsUtil.convertToNull(tmpSubCapitalAccountProcess.getSubAccountID());

        // Every related list below is fetched once, with the same instClientID and subAccountID
        // filters where the query takes them. The per-account loop then matches rows in memory, so
        // the number of queries does not grow with the number of accounts.
        List<SubCapitalAccount> subCapitalAccountList = subCapitalAccountRepository.findByCondition(subAccountID,null,null,null,instClientID);
        List<SubAccountGroup> subAccountGroupList = subAccountGroupRepository.findByInstClientID(instClientID);
        Map<String,SubAccountGroup> subAccountGroupMap = new HashMap<>();
        for ( SubAccountGroup entity : subAccountGroupList ){
            subAccountGroupMap.put(entity.getInstClientID()+"-"+entity.getSubAccountGroupID(),entity);
        }
        List<UserAccount> tradeUserList = userAccountRepository.findByInnerAccountIDAndUserType(instClientID,subAccountID,UserTypeEnum.CN_TRADER.getStringValue());
        List<UserAccount> riskList = userAccountRepository.findByInnerAccountIDAndUserType(instClientID,subAccountID,UserTypeEnum.CN_RISKER.getStringValue());
        List<TraderInfo> traderInfoList = traderInfoRepository.queryByCondition(subAccountID,instClientID);
        // Called with null. tranInnerAccountID matches the returned rows only by accountGroupID,
        // not by client.
        List<CapitalAccount> capitalAccountList = capitalAccountRepository.findByAccountID(null);
        // The grouped query feeds only the displayed parentInvestorOrder, where the first matching
        // row wins. The ungrouped query on the next line is attached in full to each account as
        // its sequence list.
        List<CapitalAccountSequence> capitalAccountSequenceList = capitalAccountSequenceRepository.findByQueryGroupBy(instClientID,subAccountID);
        List<CapitalAccountSequence> capitalAccountSequenceListAll = capitalAccountSequenceRepository.findByQuery(instClientID,subAccountID);

        List<SubAccountTemplate> marginAccountTemplateList = subAccountTemplateRepository.findAccountTemplateByType(TemplateTypeEnum.CN_MARGINTEMPLATE.getStringValue());
        List<MarginTemplate> marginTemplateList = marginTemplateRepository.findAllMarginTemplate();
        // Keyed "instClientID-templateID" from the margin template table. transTemplateID looks up
        // a binding row's client and template ID in this map.
        Map<String,String> marginTemplateMap = new HashMap<String, String>();
        for ( MarginTemplate entity : marginTemplateList ){
            marginTemplateMap.put(entity.getInstClientID()+"-"+entity.getTemplateID(),entity.getTemplateID());
        }

        List<SubAccountTemplate> feeAccountTemplateList = subAccountTemplateRepository.findAccountTemplateByType(TemplateTypeEnum.CN_FEETEMPLATE.getStringValue());
        List<FeeTemplate> feeTemplateList = feeTemplateRepository.findAllFeeTemplate();
        Map<String,String> feeTemplateMap = new HashMap<>();
        for ( FeeTemplate entity : feeTemplateList ){
            feeTemplateMap.put(entity.getInstClientID()+"-"+entity.getTemplateID(),entity.getTemplateID());
        }

        List<AccountRelation> accountRelationList = accountRelationRepository.findByCondition(instClientID,subAccountID,null);

        List<TmpSubCapitalAccountProcess> result = new ArrayList<>();
        // One output row is built per sub capital account, in the order the repository returned
        // them. Accounts with no matching related rows still appear, with empty strings or empty
        // lists in those fields.
        for ( SubCapitalAccount subCapitalAccount : subCapitalAccountList ){
            TmpSubCapitalAccountProcess entity = new TmpSubCapitalAccountProcess();

            entity.setInstClientID(subCapitalAccount.getInstClientID());
            entity.setSubAccountID(subCapitalAccount.getSubAccountID());
            entity.setSubAccountName(subCapitalAccount.getSubAccountName());
            entity.setCurrency(subCapitalAccount.getCurrency());
            entity.setSubAccountGroupID(subCapitalAccount.getSubAccountGroupID());
            entity.setTradeUserID(transUserID(subCapitalAccount,tradeUserList));
            entity.setRiskUserID(transUserID(subCapitalAccount,riskList));
            entity.setRemark(transRemark(subCapitalAccount,traderInfoList));
            entity.setAccountGroupID(subCapitalAccount.getAccountGroupID());
            entity.setInnerAccountID(tranInnerAccountID(subCapitalAccount,capitalAccountList));
            entity.setParentInvestorOrder(transParentInvestorOrder(subCapitalAccount,capitalAccountSequenceList));
            entity.setMarginTemplateID(transTemplateID(subCapitalAccount,marginAccountTemplateList,marginTemplateMap));
            entity.setFeeTemplateID(transTemplateID(subCapitalAccount,feeAccountTemplateList,feeTemplateMap));

            entity.setIsActive(subCapitalAccount.getIsActive());

            //非页面展示信息
            entity.setCapitalAccountSequenceList(tranCapitalAccountSequenceList(subCapitalAccount,capitalAccountSequenceListAll));
            entity.setFollowAccountList(transFollowAccount(subCapitalAccount,accountRelationList));

            result.add(entity);
        }
        return result;
    }
    /**
     * Joins with commas the userIDs of users whose client matches the account and whose
     * innerAccountID equals the account's subAccountID. The order follows the user list. For
     * example, matches U1 and U2 give "U1,U2", and no match gives "". The leading comma is skipped
     * by testing whether the builder is still empty.
     */
    private String transUserID(SubCapitalAccount subCapitalAccount, List<UserAccount> userList ){
        StringBuilder result = new StringBuilder("");
        for ( UserAccount entity : userList ){
            if ( entity.getInstClientID().equals(subCapitalAccount.getInstClientID()) && entity.getInnerAccountID().equals(subCapitalAccount.getSubAccountID()) ){
                if ( result.toString().equals("") ){
                    result.append(entity.getUserID());
                }else {
                    result.append(",").append(entity.getUserID());
                }
            }
        }
        return result.toString();
    }
    /**
     * The remark shown for an account is read from the address of the first TraderInfo whose
     * traderID equals the subAccountID. This fits the writes: add passes the remark into
     * TraderInfo, and update sends it under the "address" key. A null address or no match gives
     * "".
     */
    private String transRemark(SubCapitalAccount subCapitalAccount,List<TraderInfo> traderInfoList){
        for ( TraderInfo entity : traderInfoList ){
            if ( entity.getInstClientID().equals(subCapitalAccount.getInstClientID()) && entity.getTraderID().equals(subCapitalAccount.getSubAccountID()) ){
                if ( entity.getAddress() != null ){
                    return entity.getAddress();
                }else {
                    return "";
                }
            }
        }
        return "";
    }
    /**
     * Joins the innerAccountIDs of every capital account in the same account group, in list order.
     * For example, group G holding A1 and A2 gives "A1,A2". No match gives "".
     */
    private String tranInnerAccountID( SubCapitalAccount subCapitalAccount ,List<CapitalAccount> capitalAccountList ){
        StringBuilder result = new StringBuilder("");
        for ( CapitalAccount entity : capitalAccountList ){
            if ( entity.getAccountGroupID().equals(subCapitalAccount.getAccountGroupID()) ){
                if (result.toString().equals("")){
                    result.append(entity.getInnerAccountID());
                }else {
                    result.append(",").append(entity.getInnerAccountID());
                }
            }
        }
        return result.toString();
    }
    /**
     * Called once with the margin lists and once with the fee lists. The first binding row for
     * this client and sub account decides the result. The template ID comes from the map when its
     * "client-templateID" key is present, and otherwise from the binding row itself. An account
     * with no binding of that type gets "".
     */
    private String transTemplateID( SubCapitalAccount subCapitalAccount, List<SubAccountTemplate> templateList, Map<String,String> templateMap){
        for ( SubAccountTemplate entity : templateList ){
            if ( subCapitalAccount.getInstClientID().equals(entity.getInstClientID()) && subCapitalAccount.getSubAccountID().equals(entity.getSubAccountID()) ){
                if ( templateMap.containsKey(entity.getInstClientID()+"-"+entity.getTemplateID()) ){
                    return templateMap.get(entity.getInstClientID()+"-"+entity.getTemplateID());
                }else {
                    return entity.getTemplateID();
                }
            }
        }
        return "";
    }
    /**
     * Returns the parentInvestorOrder of the first grouped sequence row for this client and sub
     * account, or "" when there is none.
     */
    private String transParentInvestorOrder(SubCapitalAccount subCapitalAccount, List<CapitalAccountSequence> capitalAccountSequenceList ){
        for ( CapitalAccountSequence entity : capitalAccountSequenceList ){
            if ( entity.getInstClientID().equals(subCapitalAccount.getInstClientID()) && entity.getSubAccountID().equals(subCapitalAccount.getSubAccountID()) ){
                return entity.getParentInvestorOrder();
            }
        }
        return "";
    }
    /**
     * Has two sources. If the account row has its own innerAccountID, the result is at most that
     * one ID, included only when the account's followAccount is "1", and the relation list is
     * ignored. Otherwise it collects the innerAccountID of each relation for this client and sub
     * account whose followAccount is "1". For example, relations A1:"1", A2:"0" and A3:"1" give
     * [A1, A3].
     */
    private List<String> transFollowAccount(SubCapitalAccount subCapitalAccount, List<AccountRelation> accountRelation){
        List<String> result = new ArrayList<String>();
        if ( subCapitalAccount.getInnerAccountID() != null ){
            if("1".equals(subCapitalAccount.getFollowAccount())){
                result.add(subCapitalAccount.getInnerAccountID());
            }
        }else{
            for ( AccountRelation entity : accountRelation){
                if ( entity.getInstClientID().equals(subCapitalAccount.getInstClientID()) && entity.getSubAccountID().equals(subCapitalAccount.getSubAccountID()) && "1".equals(entity.getFollowAccount()) ){
                    result.add(entity.getInnerAccountID());
                }
            }
        }
        return result;
    }
    /**
     * Keeps this account's rows from the full sequence list, preserving the repository's order.
     */
    private List<CapitalAccountSequence> tranCapitalAccountSequenceList(SubCapitalAccount subCapitalAccount, List<CapitalAccountSequence> capitalAccountSequenceListAll){
        List<CapitalAccountSequence> result = new ArrayList<CapitalAccountSequence>();
        for ( CapitalAccountSequence entity : capitalAccountSequenceListAll ){
            if ( entity.getInstClientID().equals(subCapitalAccount.getInstClientID()) && entity.getSubAccountID().equals(subCapitalAccount.getSubAccountID()) ){
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * 资产单元新增
     * @param tmpSubCapitalAccountProcess
     * @return
     * @throws ServiceException
     */
    @Override
    public Map<String,String> add(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList) throws ServiceException {
        // add runs four steps in order and threads one map through them. Only the main-record step
        // can stop the chain early.
        Map<String,String> result = new HashMap<>();

        result = addSubCapitalAccount(tmpSubCapitalAccountProcess,capitalAccountList,result);
        // Stops only when the main record failed, because the bindings below would reference a sub
        // account that was not saved. A ServiceException thrown there has already propagated out
        // of this method.
        if (result.containsKey(ERRORMSG)) return result;
        // These steps run even after an earlier binding step failed, so each failure appends its
        // own clause to the same message.
        result = saveUserAccount(tmpSubCapitalAccountProcess,result);
        result = saveCapitalAccountSequence(tmpSubCapitalAccountProcess,capitalAccountList,result);
        result = saveSubAccountTemplate(tmpSubCapitalAccountProcess,result);

        if ( !result.containsKey(ERRORMSG) ){
            result.put(STATUS,SUCCESS);
        }

        return result;
    }
    /**
     * Builds the Trader, the TraderInfo that carries the remark, and the SubCapitalAccount from
     * the form. The subAccountID is passed twice to the SubCapitalAccount constructor. The
     * position type is fixed to PositionTypeEnum.CN_COMB_POS whatever the input.
     */
    private Map<String,String> addSubCapitalAccount(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList, Map<String,String> result) throws ServiceException {
        Trader trader = new Trader(tmpSubCapitalAccountProcess.getInstClientID(), tmpSubCapitalAccountProcess.getSubAccountID(), tmpSubCapitalAccountProcess.getSubAccountName());
        TraderInfo traderInfo = new TraderInfo(tmpSubCapitalAccountProcess.getInstClientID(), tmpSubCapitalAccountProcess.getSubAccountID(), tmpSubCapitalAccountProcess.getRemark(), null);

        SubCapitalAccount subCapitalAccount = new SubCapitalAccount(
                tmpSubCapitalAccountProcess.getInstClientID(),
                tmpSubCapitalAccountProcess.getSubAccountID(),
                tmpSubCapitalAccountProcess.getSubAccountName(),
                tmpSubCapitalAccountProcess.getSubAccountID(),
                tmpSubCapitalAccountProcess.getSubAccountGroupID(),
                tmpSubCapitalAccountProcess.getAccountGroupID(),
                tmpSubCapitalAccountProcess.getCurrency(),
                PositionTypeEnum.CN_COMB_POS.getStringValue(),
                tmpSubCapitalAccountProcess.getIsActive()
        );

        // New accounts always start with TradingRightEnum.CN_ALLOWTRADING; the form has no
        // trading-right field.
        subCapitalAccount.setTradeRight(TradingRightEnum.CN_ALLOWTRADING.getStringValue());
        // A ServiceException is rethrown unchanged so its business message reaches the caller. Any
        // other exception is logged and turned into ERRORMAIN with an "unknown reason" message,
        // which makes add return before any bindings are written.
        try{
            //新增资产单元信息
            subCapitalAccountService.saveSubCapitalAcc(trader,traderInfo,subCapitalAccount,capitalAccountList);
        }catch (ServiceException se){
            throw se;
        }catch (Exception e){
            logger.error(e);
            result.put(STATUS,ERRORMAIN);
            result.put(ERRORMSG,"资产单元新增失败，原因未知");
        }
        return result;
    }
    /**
     * Splits tradeUserID and riskUserID on commas. Each ID becomes a UserAccount of type
     * AccountTypeEnum.CN_SUB bound to this subAccountID, stamped by operInfo.setInfo from the
     * session. An empty string means no users of that kind; a non-empty value is split, so both
     * must be non-null. For example, "U1,U2" and "R1" produce three rows, saved together in one
     * call.
     */
    private Map<String,String> saveUserAccount(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, Map<String,String> result) throws ServiceException {
        List<UserAccount> userAccountList = new ArrayList<>();
        if ( !"".equals(tmpSubCapitalAccountProcess.getTradeUserID()) ){
            String[] userIDArr = tmpSubCapitalAccountProcess.getTradeUserID().split(",");
            for ( int i=0;i<userIDArr.length;i++ ){
                UserAccount entity = new UserAccount(tmpSubCapitalAccountProcess.getInstClientID(),userIDArr[i],tmpSubCapitalAccountProcess.getSubAccountID(), AccountTypeEnum.CN_SUB.getStringValue());
                entity = operInfo.setInfo(session,entity);
                userAccountList.add(entity);
            }
        }
        if ( !"".equals(tmpSubCapitalAccountProcess.getRiskUserID()) ){
            String[] riskIDArr = tmpSubCapitalAccountProcess.getRiskUserID().split(",");
            for ( int i=0;i<riskIDArr.length;i++ ){
                UserAccount entity = new UserAccount(tmpSubCapitalAccountProcess.getInstClientID(),riskIDArr[i],tmpSubCapitalAccountProcess.getSubAccountID(),AccountTypeEnum.CN_SUB.getStringValue());
                entity = operInfo.setInfo(session,entity);
                userAccountList.add(entity);
            }
        }
        // A failed save does not undo the main record. If an earlier step already set a message,
        // this failure appends its clause. Otherwise it sets ERROR with a message saying the main
        // record succeeded and the binding failed.
        try{
            userAccountRepository.save(userAccountList);
        }catch (Exception e){
            logger.error(e);
            if ( result.containsKey(ERRORMSG) ){
                result.put(ERRORMSG,result.get(ERRORMSG) + "账户绑定关系新增失败！");
            }else{
                result.put(STATUS, ERROR);
                result.put(ERRORMSG, "资产单元新增成功。账户绑定关系新增失败！");
            }
        }
        return result;
    }
    /**
     * Does nothing when parentInvestorOrder is null or empty, and returns the map untouched.
     * Otherwise it hands a SubCapitalAccount copy that carries the order, together with one
     * sequence row per capital account, to capitalAccountSequenceService.add.
     */
    private Map<String,String> saveCapitalAccountSequence(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList, Map<String,String> result) throws ServiceException {
        if (tmpSubCapitalAccountProcess.getParentInvestorOrder() != null && !"".equals(tmpSubCapitalAccountProcess.getParentInvestorOrder())){
            List<CapitalAccountSequence> capitalAccountSequenceList = new ArrayList<>();
            SubCapitalAccount subCapitalAccount = new SubCapitalAccount(
                    tmpSubCapitalAccountProcess.getInstClientID(),
                    tmpSubCapitalAccountProcess.getSubAccountID(),
                    tmpSubCapitalAccountProcess.getSubAccountName(),
                    tmpSubCapitalAccountProcess.getSubAccountID(),
                    tmpSubCapitalAccountProcess.getSubAccountGroupID(),
                    tmpSubCapitalAccountProcess.getAccountGroupID(),
                    tmpSubCapitalAccountProcess.getCurrency(),
                    PositionTypeEnum.CN_COMB_POS.getStringValue(),
                    tmpSubCapitalAccountProcess.getIsActive()
            );
            subCapitalAccount.setParentInvestorOrder(tmpSubCapitalAccountProcess.getParentInvestorOrder());
            // This gives 1-based positions in the order of capitalAccountList. For example,
            // accounts [A, B, C] get sequence numbers 1, 2 and 3 under the same
            // parentInvestorOrder.
            int i = 1;
            for ( CapitalAccount capitalAccount : capitalAccountList ){
                CapitalAccountSequence entity = new CapitalAccountSequence(
                        tmpSubCapitalAccountProcess.getInstClientID(),
                        tmpSubCapitalAccountProcess.getSubAccountID(),
                        capitalAccount.getInnerAccountID(),
                        tmpSubCapitalAccountProcess.getParentInvestorOrder(),
                        i
                );
                capitalAccountSequenceList.add(entity);
                i++;
            }
            // Any failure here, including a ServiceException, is caught and recorded in the map
            // rather than thrown. The main record stays saved.
            try{
                capitalAccountSequenceService.add(subCapitalAccount,capitalAccountSequenceList);
            }catch (Exception e){
                logger.error(e);
                if ( result.containsKey(ERRORMSG) ){
                    result.put(ERRORMSG,result.get(ERRORMSG) + "资金账号顺序新增失败！");
                }else{
                    result.put(STATUS, ERROR);
                    result.put(ERRORMSG, "资产单元新增成功。资金账号顺序新增失败！");
                }
            }

            return result;
        }
        return result;
    }
    /**
     * Builds at most two binding rows, one margin and one fee, each only when its template ID is
     * non-empty. save is still called when the list is empty.
     */
    private Map<String,String> saveSubAccountTemplate(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, Map<String,String> result ) throws ServiceException {
        List<SubAccountTemplate> subAccountTemplateList = new ArrayList<>();
        if ( tmpSubCapitalAccountProcess.getMarginTemplateID() != null && !"".equals(tmpSubCapitalAccountProcess.getMarginTemplateID()) ){
            SubAccountTemplate entity = new SubAccountTemplate(tmpSubCapitalAccountProcess.getInstClientID(),tmpSubCapitalAccountProcess.getSubAccountID(),tmpSubCapitalAccountProcess.getMarginTemplateID(),TemplateTypeEnum.CN_MARGINTEMPLATE.getStringValue());
            subAccountTemplateList.add(entity);
        }
        if ( tmpSubCapitalAccountProcess.getFeeTemplateID() != null && !"".equals(tmpSubCapitalAccountProcess.getFeeTemplateID()) ){
            SubAccountTemplate entity = new SubAccountTemplate(tmpSubCapitalAccountProcess.getInstClientID(),tmpSubCapitalAccountProcess.getSubAccountID(),tmpSubCapitalAccountProcess.getFeeTemplateID(),TemplateTypeEnum.CN_FEETEMPLATE.getStringValue());
            subAccountTemplateList.add(entity);
        }
        // Failures are recorded the same way as in saveUserAccount: the clause is appended to an
        // existing message, or ERROR is set with a message saying the main record succeeded.
        try{
            subAccountTemplateRepository.save(subAccountTemplateList);
        }catch (Exception e){
            logger.error(e);
            if ( result.containsKey(ERRORMSG) ){
                result.put(ERRORMSG,result.get(ERRORMSG) + "模板绑定关系新增失败！");
            }else{
                result.put(STATUS, ERROR);
                result.put(ERRORMSG, "资产单元新增成功。模板绑定关系新增失败！");
            }
        }
        return result;
    }

    /**
     * 资产单元修改
     * @param tmpSubCapitalAccountProcess
     * @return
     * @throws ServiceException
     */
    @Override
    public Map<String,String> update(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList) throws ServiceException {
        // update repeats add's chain but deletes each kind of binding right before re-saving it,
        // so the form's values replace the stored set. If a save fails after its delete, the old
        // bindings of that kind are already gone. The delete calls sit outside any try, so their
        // exceptions propagate.
        Map<String,String> result = new HashMap<>();
        result = updateSubCapitalAccount(tmpSubCapitalAccountProcess,capitalAccountList,result);
        // A failed main-record update returns at once and leaves every existing binding untouched.
        if (result.containsKey(ERRORMSG)) return result;
        // The delete is scoped to CN_SUB bindings of this sub account and client, which matches
        // the rows saveUserAccount creates.
        userAccountRepository.deleUserAccByInnAccId(tmpSubCapitalAccountProcess.getSubAccountID(), AccountTypeEnum.CN_SUB.getStringValue(),tmpSubCapitalAccountProcess.getInstClientID());
        result = saveUserAccount(tmpSubCapitalAccountProcess,result);
        // Clears the sequence rows even when the form has no parentInvestorOrder. In that case
        // saveCapitalAccountSequence writes nothing and the account ends with no sequence rows.
        capitalAccountSequenceRepository.deleteCapitalAccountSequence(tmpSubCapitalAccountProcess.getInstClientID(),tmpSubCapitalAccountProcess.getSubAccountID());
        result = saveCapitalAccountSequence(tmpSubCapitalAccountProcess,capitalAccountList,result);
        subAccountTemplateRepository.deleteSubAccountTemplate(tmpSubCapitalAccountProcess.getSubAccountID(),tmpSubCapitalAccountProcess.getInstClientID());
        result = saveSubAccountTemplate(tmpSubCapitalAccountProcess,result);
        if ( !result.containsKey(ERRORMSG) ){
            result.put(STATUS,SUCCESS);
        }else {
            // The helper messages are shared with add and say "新增". Every occurrence is rewritten
            // to "修改". For example, "资产单元新增成功。账户绑定关系新增失败！" becomes "资产单元修改成功。账户绑定关系修改失败！".
            result.put(ERRORMSG,result.get(ERRORMSG).replace("新增","修改"));
        }
        return result;
    }
    /**
     * Builds the field map handed to updateTraderDetail. The telephone, fundProductID and
     * positionType come from the stored rows, not the form, so the update keeps their current
     * values; each is null when no stored row is found. isActive is not in the map, so the active
     * flag is left out of the map sent by update.
     */
    private Map<String,String> updateSubCapitalAccount(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList, Map<String,String> result ) throws ServiceException {
        //获取交易员信息

        TraderInfo tmpInfo = traderInfoRepository.findEntityByTraderID(tmpSubCapitalAccountProcess.getSubAccountID(), tmpSubCapitalAccountProcess.getInstClientID());
        String telephone = null;
        if (tmpInfo != null) {
            telephone = tmpInfo.getTelephone();
        }
        //获取资产单元信息
        SubCapitalAccount tmpSubAccount = subCapitalAccountRepository.findTrader(tmpSubCapitalAccountProcess.getSubAccountID(), tmpSubCapitalAccountProcess.getInstClientID());
        String fundProductID = null;
        String positionType = null;
        if (tmpSubAccount != null) {
            fundProductID = tmpSubAccount.getFundProductID();
            positionType = tmpSubAccount.getPositionType();
        }

        Map<String,Object> subCapitalAccountMap = new HashMap<>();

        subCapitalAccountMap.put("traderID",tmpSubCapitalAccountProcess.getSubAccountID());
        subCapitalAccountMap.put("traderName",tmpSubCapitalAccountProcess.getSubAccountName());
        subCapitalAccountMap.put("address",tmpSubCapitalAccountProcess.getRemark());
        subCapitalAccountMap.put("telephone",telephone);

        subCapitalAccountMap.put("accountGroupID",tmpSubCapitalAccountProcess.getAccountGroupID());
        subCapitalAccountMap.put("currency",tmpSubCapitalAccountProcess.getCurrency());
        subCapitalAccountMap.put("fundProductID",fundProductID);
        subCapitalAccountMap.put("positionType",positionType);
        subCapitalAccountMap.put("subAccountGroupID",tmpSubCapitalAccountProcess.getSubAccountGroupID());
        // Errors are handled as in addSubCapitalAccount: a ServiceException is rethrown, and any
        // other exception becomes ERRORMAIN, which makes update return before touching the
        // bindings.
        try{
            subCapitalAccountService.updateTraderDetail(subCapitalAccountMap,capitalAccountList);
        }catch (ServiceException se){
            throw se;
        }catch (Exception e){
            logger.error(e);
            result.put(STATUS,ERRORMAIN);
            result.put(ERRORMSG,"资产单元修改失败，原因未知");
        }
        return result;
    }


    /**
     * 资产单元注销
     * @param tmpSubCapitalAccountProcess
     * @return
     * @throws ServiceException
     */
    @Override
    public Map<String,String> cancel(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess) throws ServiceException {
        // Sets the active flag to "0" and removes the sub account's CN_SUB user bindings. The
        // sequence and template bindings are kept. A failed status change returns before anything
        // is deleted.
        Map<String,String> result = new HashMap<>();
        result = resetSubCapitalAccountStatus(tmpSubCapitalAccountProcess,result,"0");
        if (result.containsKey(ERRORMSG)) return result;

        userAccountRepository.deleUserAccByInnAccId(tmpSubCapitalAccountProcess.getSubAccountID(), AccountTypeEnum.CN_SUB.getStringValue(),tmpSubCapitalAccountProcess.getInstClientID());

        if ( !result.containsKey(ERRORMSG) ){
            result.put(STATUS,SUCCESS);
        }
        return result;
    }
    /**
     * The status string is passed straight through; cancel uses "0" and rebuild uses "1". Only the
     * subAccountID goes to updateTraderIsActive. The fallback message names the cancel action, and
     * rebuild rewrites it.
     */
    private Map<String,String> resetSubCapitalAccountStatus(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, Map<String,String> result,String status ) throws ServiceException {
        try{
            subCapitalAccountService.updateTraderIsActive(status,tmpSubCapitalAccountProcess.getSubAccountID());
        }catch (ServiceException se){
            throw se;
        }catch (Exception e){
            logger.error(e);
            result.put(STATUS,ERRORMAIN);
            result.put(ERRORMSG,"资产单元注销失败，原因未知");
        }
        return result;
    }

    /**
     * 资产单元启用
     * @param tmpSubCapitalAccountProcess
     * @return
     * @throws ServiceException
     */
    @Override
    public Map<String,String> rebuild(TmpSubCapitalAccountProcess tmpSubCapitalAccountProcess, List<CapitalAccount> capitalAccountList) throws ServiceException {
        // Reactivation sets the flag to "1" and then runs the full update, which re-creates the
        // user bindings that cancel deleted, from the form's values. On success the map returned
        // is update's, with SUCCESS.
        Map<String,String> result = new HashMap<>();
        result = resetSubCapitalAccountStatus(tmpSubCapitalAccountProcess,result,"1");
        if (result.containsKey(ERRORMSG)){
            // Turns the cancel wording of resetSubCapitalAccountStatus's message into enable
            // wording, so the caller sees "资产单元启用失败，原因未知".
            result.put(ERRORMSG,result.get(ERRORMSG).replace("注销","启用"));
            return result;
        }
        result = update(tmpSubCapitalAccountProcess,capitalAccountList);
        if ( result.containsKey(ERRORMSG) ){
            // update has already turned "新增" into "修改", so this second pass yields enable wording.
            // For example, "资产单元修改成功。模板绑定关系修改失败！" becomes "资产单元启用成功。模板绑定关系启用失败！".
            result.put(ERRORMSG,result.get(ERRORMSG).replace("修改","启用"));
        }
        return result;
    }

    @Override
    public List<TmpSubMargin> findMargin(TmpSubMargin tmpSubMargin) {
        String instClientID = tmpSubMargin.getInstClientID();
        String subAccountID = tmpSubMargin.getSubAccountID();
        String exchID = PsUtil.convertToNull(tmpSubMargin.getExchID());
        String productID = PsUtil.convertToNull(tmpSubMargin.getProductID());
        String instrumentID = PsUtil.convertToNull(tmpSubMargin.getInstrumentID());

        // 保证金优先级匹配  1.库中默认产品保证金率，2.库中默认品种保证金率，3.库中默认全局保证金率，4.库中默认合约保证金率，5.模板绑定关系产品保证金率，
        //                             6.模板绑定关系品种保证金率，7.资产单元绑定关系产品保证金率，8.资产单元绑定关系合约保证金率
        List<TmpSubMargin> tmpList = new ArrayList<>();

        //1.库中默认产品保证金率
        List<TmpSubMargin> defaultProductMarginList = subCapitalAccountProcessRepository.getDefaultProductMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(defaultProductMarginList);
        //2.库中默认品种保证金率
        List<TmpSubMargin> defaultInstProductMarginList = subCapitalAccountProcessRepository.getDefaultInstProductMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(defaultInstProductMarginList);
        //3.库中默认全局保证金率
        List<TmpSubMargin> defaultInstrumentMarginList = subCapitalAccountProcessRepository.getDefaultInstrumentMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(defaultInstrumentMarginList);
        //4.库中默认合约保证金率
        List<TmpSubMargin> defaultInstInstrumentMarginList = subCapitalAccountProcessRepository.getDefaultInstInstrumentMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(defaultInstInstrumentMarginList);
        //5.模板绑定关系产品保证金率
        List<TmpSubMargin> templateProductMarginList = subCapitalAccountProcessRepository.getTemplateProductMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(templateProductMarginList);
        //6.模板绑定关系品种保证金率
        List<TmpSubMargin> templateInstProductMarginList = subCapitalAccountProcessRepository.getTemplateInstProductMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(templateInstProductMarginList);
        //7.资产单元绑定关系产品保证金率
        List<TmpSubMargin> subProductMarginList = subCapitalAccountProcessRepository.getSubProductMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(subProductMarginList);
        //8.资产单元绑定关系合约保证金率
        List<TmpSubMargin> subInstrumentMarginList = subCapitalAccountProcessRepository.getSubInstrumentMargin(instClientID,subAccountID,exchID,productID,instrumentID);
        tmpList.addAll(subInstrumentMarginList);

        // Overrides by insertion order: a later query's row replaces an earlier one with the same
        // key. The order of the queries above therefore sets precedence, from low to high. For
        // example, if the default product query gives 0.10 and the sub account instrument query
        // gives 0.15 for the same key, the result is 0.15.
        Map<String,TmpSubMargin> marginMap = new HashMap<String, TmpSubMargin>();
        for ( TmpSubMargin entity : tmpList ){
            //按优先级去重
            entity.setInstClientID(instClientID);
            entity.setSubAccountID(subAccountID);
            // A null part prints as "null" in the key. A product-level row with no instrumentID
            // therefore only replaces other rows whose instrumentID is also null, not
            // instrument-level rows.
            marginMap.put(entity.getInstClientID()+"-"+entity.getSubAccountID()+"-"+entity.getExchID()+"-"+entity.getProductID()+"-"+entity.getInstrumentID()+"-"+entity.getTradeType(),entity);
        }
        List<TmpSubMargin> result = new ArrayList<>();
        // HashMap.values() gives no defined order, so the result order is unspecified.
        // toPlainString renders the BigDecimal rates without exponent notation, so a rate of 1E-4
        // appears as "0.0001".
        for ( TmpSubMargin entity : marginMap.values() ){
            entity.setLongMarginRateStr(entity.getLongMarginRate().toPlainString());
            entity.setShortMarginRateStr(entity.getShortMarginRate().toPlainString());
            result.add(entity);
        }
        return result;
    }

    @Override
    public List<TmpSubFee> findFee(TmpSubFee tmpSubFee) {
        String instClientID = tmpSubFee.getInstClientID();
        String subAccountID = tmpSubFee.getSubAccountID();
        String exchID = PsUtil.convertToNull(tmpSubFee.getExchID());
        String productID = PsUtil.convertToNull(tmpSubFee.getProductID());
        String instrumentID = PsUtil.convertToNull(tmpSubFee.getInstrumentID());
        String productType = PsUtil.convertToNull(tmpSubFee.getProductType());

        //手续费优先级匹配  按以下顺序依次查询，后查询的结果覆盖先查询的结果
        List<TmpSubFee> tmpList = new ArrayList<>();

        //1.库中默认产品手续费率
        List<TmpSubFee> defaultProductFeeList = subCapitalAccountProcessRepository.getDefaultProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(defaultProductFeeList);
        //2.库中默认品种手续费率
        List<TmpSubFee> defaultInstProductFeeList = subCapitalAccountProcessRepository.getDefaultInstProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(defaultInstProductFeeList);
        //3.库中默认全局手续费率
        List<TmpSubFee> defaultInstrumentFeeList = subCapitalAccountProcessRepository.getDefaultInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(defaultInstrumentFeeList);
        //4.库中默认合约手续费率
        List<TmpSubFee> defaultInstInstrumentFeeList = subCapitalAccountProcessRepository.getDefaultInstInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(defaultInstInstrumentFeeList);

        //5.模板绑定关系产品相关品种手续费率
        List<TmpSubFee> templateRelativeProductFeeList = subCapitalAccountProcessRepository.getTemplateRelativeProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateRelativeProductFeeList);
        //6.模板绑定关系品种相关品种手续费率
        List<TmpSubFee> templateRelativeInstProductFeeList = subCapitalAccountProcessRepository.getTemplateRelativeInstProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateRelativeInstProductFeeList);
        //7.模板绑定关系产品绝对金额手续费率
        List<TmpSubFee> templateAbsoluteProductFeeList = subCapitalAccountProcessRepository.getTemplateAbsoluteProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateAbsoluteProductFeeList);
        //8.模板绑定关系产品按倍数收取手续费率
        List<TmpSubFee> templateTimesProductFeeList = subCapitalAccountProcessRepository.getTemplateTimesProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateTimesProductFeeList);
        //9.模板绑定关系品种按倍数收取手续费率
        List<TmpSubFee> templateTimesInstProductFeeList = subCapitalAccountProcessRepository.getTemplateTimesInstProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateTimesInstProductFeeList);

        //10.资产单元绑定关系产品手续费率
        List<TmpSubFee> subProductFeeList = subCapitalAccountProcessRepository.getSubProductFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(subProductFeeList);
        //11.模板绑定关系产品绑定的合约手续费率
        List<TmpSubFee> templateProductRelativeInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateProductRelativeInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateProductRelativeInstrumentFeeList);
        //12.模板绑定关系品种绑定的合约手续费率
        List<TmpSubFee> templateInstProductRelativeInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstProductRelativeInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstProductRelativeInstrumentFeeList);
        //13.模板绑定关系合约绑定的相关合约手续费率
        List<TmpSubFee> templateInstrumentRelativeInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstrumentRelativeInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstrumentRelativeInstrumentFeeList);
        //14.模板绑定关系品种绑定的相关合约手续费率
        List<TmpSubFee> templateInstInstrumentRelativeInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstInstrumentRelativeInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstInstrumentRelativeInstrumentFeeList);
        //15.模板绑定关系合约绝对金额手续费率
        List<TmpSubFee> templateAbsoluteInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateAbsoluteInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateAbsoluteInstrumentFeeList);
        //16.模板绑定关系产品绑定的合约产品手续费率
        List<TmpSubFee> templateProductTimesInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateProductTimesInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateProductTimesInstrumentFeeList);
        //17.模板绑定关系品种绑定的合约产品手续费率
        List<TmpSubFee> templateInstProductTimesInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstProductTimesInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstProductTimesInstrumentFeeList);
        //18.模板绑定关系合约绑定的相关合约产品手续费率
        List<TmpSubFee> templateInstrumentTimesInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstrumentTimesInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstrumentTimesInstrumentFeeList);
        //19.模板绑定关系品种绑定的相关合约产品手续费率
        List<TmpSubFee> templateInstInstrumentTimesInstrumentFeeList = subCapitalAccountProcessRepository.getTemplateInstInstrumentTimesInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(templateInstInstrumentTimesInstrumentFeeList);

        //20.资产单元绑定关系合约手续费率
        List<TmpSubFee> subInstrumentFeeList = subCapitalAccountProcessRepository.getSubInstrumentFee(instClientID,subAccountID,exchID,productID,instrumentID,productType);
        tmpList.addAll(subInstrumentFeeList);

        // A later query overrides an earlier one only when exchange, product, instrument and
        // productType all match once the request's client and sub account are stamped. For
        // example, a sub account instrument rate from query 20 replaces a template instrument rate
        // from query 15 for the same instrument.
        Map<String,TmpSubFee> feeMap = new HashMap<String, TmpSubFee>();
        for ( TmpSubFee entity : tmpList ){
            //按优先级去重
            entity.setInstClientID(instClientID);
            entity.setSubAccountID(subAccountID);
            feeMap.put(entity.getInstClientID()+"-"+entity.getSubAccountID()+"-"+entity.getExchID()+"-"+entity.getProductID()+"-"+entity.getInstrumentID()+"-"+entity.getProductType(),entity);
        }
        List<TmpSubFee> result = new ArrayList<>();
        // Each of the four fee rates is copied to its string field with toPlainString, and the
        // list follows HashMap iteration order.
        for ( TmpSubFee entity : feeMap.values() ){
            entity.setTradeFeeRateStr(entity.getTradeFeeRate().toPlainString());
            entity.setOffsetFeeRateStr(entity.getOffsetFeeRate().toPlainString());
            entity.setOtFeeRateStr(entity.getOtFeeRate().toPlainString());
            entity.setStrikeFeeRateStr(entity.getStrikeFeeRate().toPlainString());
            result.add(entity);
        }
        return result;
    }
}

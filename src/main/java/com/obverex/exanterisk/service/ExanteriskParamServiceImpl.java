/*
 * Manages per-user and per-instrument risk parameters, and scopes every write and list query to
 * the broker id that instAdminService maps the logged-in user to. The save methods fill in audit
 * fields and choose between an insert and a selective update by whether the entity already has an
 * id. Deleting a user removes that user's rows from both repositories. queryTradeUserRiskParam
 * joins the two tables in memory into InstrumentRelTradeUserRiskParam pairs, with help from
 * findTradeUserRiskParam and existsParamList. getInstrumentRelTradeUserRiskParam fetches one pair
 * for a broker id that the caller supplies.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.exanterisk.entity.InstrumentRiskParam;
import com.obverex.exanterisk.entity.TradeUserRiskParam;
import com.obverex.exanterisk.repository.InstrumentRiskParamRepository;
import com.obverex.exanterisk.repository.TradeUserRiskParamRepository;
import com.obverex.exanterisk.vo.InstrumentRelTradeUserRiskParam;
import com.obverex.orgClear.service.InstAdminService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("exanteriskParamService")
@Singleton
public class ExanteriskParamServiceImpl implements ExanteriskParamService {

    @Inject
    private TradeUserRiskParamRepository tradeUserRiskParamRepository;

    @Inject
    private InstrumentRiskParamRepository instrumentRiskParamRepository;

    @Inject
    private InstAdminService instAdminService;

    @Changeable
    public TradeUserRiskParam saveTradeUserRiskParam(TradeUserRiskParam tradeUserRiskParam) {
        // The broker id always comes from the current user's admin mapping and overwrites any
        // brokerid the caller set on the entity.
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);
        tradeUserRiskParam.setBrokerid(brokerid);
        // A null id means a new row: the create and modify fields get the same user and timestamp,
        // and the entity returned by save replaces the argument. Otherwise only the modify fields
        // are set and updateSelective is used, so the caller's own object is returned.
        if (tradeUserRiskParam.getId() == null) {
            tradeUserRiskParam.setCreateuserid(UserUtils.getUserId());
            tradeUserRiskParam.setCreateDate(DateUtils.currentDatetime());
            tradeUserRiskParam.setModifyUserid(tradeUserRiskParam.getCreateuserid());
            tradeUserRiskParam.setModifyDate(tradeUserRiskParam.getCreateDate());
            tradeUserRiskParam = this.tradeUserRiskParamRepository.save(tradeUserRiskParam);
        } else {
            tradeUserRiskParam.setModifyUserid(UserUtils.getUserId());
            tradeUserRiskParam.setModifyDate(DateUtils.currentDatetime());
            this.tradeUserRiskParamRepository.updateSelective(tradeUserRiskParam);
        }

        return tradeUserRiskParam;
    }

    @Changeable
    public void deleteTradeUserRiskParam(String userid) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);
        // Removing the user-level row also removes every instrument-level row of that user under
        // the same broker, so no instrument rows remain for a deleted user.
        this.tradeUserRiskParamRepository.deleteByBrokeridAndUserid(brokerid, userid);
        this.instrumentRiskParamRepository.deleteByBrokeridAndUserid(brokerid, userid);
    }

    /**
     * Follows the same insert-or-update rule as saveTradeUserRiskParam, applied to an
     * instrument-level row.
     */
    @Changeable
    public InstrumentRiskParam saveInstrumentRiskParam(InstrumentRiskParam tnstrumentRiskParam) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);
        tnstrumentRiskParam.setBrokerid(brokerid);
        if (tnstrumentRiskParam.getId() == null) {
            tnstrumentRiskParam.setCreateuserid(UserUtils.getUserId());
            tnstrumentRiskParam.setCreateDate(DateUtils.currentDatetime());
            tnstrumentRiskParam.setModifyUserid(tnstrumentRiskParam.getCreateuserid());
            tnstrumentRiskParam.setModifyDate(tnstrumentRiskParam.getCreateDate());
            tnstrumentRiskParam = this.instrumentRiskParamRepository.save(tnstrumentRiskParam);
        } else {
            tnstrumentRiskParam.setModifyUserid(UserUtils.getUserId());
            tnstrumentRiskParam.setModifyDate(DateUtils.currentDatetime());
            this.instrumentRiskParamRepository.updateSelective(tnstrumentRiskParam);
        }

        return tnstrumentRiskParam;
    }

    @Changeable
    public void deleteInstrumentRiskParam(String userid, String instrumentID) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);
        // Deletes the one instrument row matching broker, user and instrument; the user-level row
        // stays.
        this.instrumentRiskParamRepository.deleteByBrokeridAndUseridAndInstrumentID(brokerid, userid, instrumentID);
    }

    /**
     * Joins both parameter tables in memory. Example: user A has rows for instruments X and Y plus
     * a user row, and user B has only a user row. The first loop yields (X,A) and (Y,A), the
     * second adds (-,B) because no entry holds B yet, and the sort gives A/X, A/Y, B.
     */
    @Override
    public List<InstrumentRelTradeUserRiskParam> queryTradeUserRiskParam(String userid) {
        String adminID = UserUtils.getUserId();
        String brokerid = instAdminService.getInstAdmin(adminID);

        List<InstrumentRelTradeUserRiskParam> paramList = new ArrayList();
        // Both filters pass through PsUtil.convertToNull for the instrument query, while the user
        // query converts only the broker id.
        List<InstrumentRiskParam> irpList = this.instrumentRiskParamRepository.queryByBrokeridAndUserid(PsUtil.convertToNull(brokerid), PsUtil.convertToNull(userid));
        List<TradeUserRiskParam> tradeUserRiskParamList = this.tradeUserRiskParamRepository.queryByBrokeridAndUserid(PsUtil.convertToNull(brokerid), userid);
        if (irpList != null && irpList.size() > 0) {

            for (InstrumentRiskParam irp : irpList) {
                InstrumentRelTradeUserRiskParam param = new InstrumentRelTradeUserRiskParam();
                param.setInstrumentRiskParam(irp);

                // Each instrument row is paired with the user row of the same broker and user, or
                // with null when there is none; such entries sort first.
                TradeUserRiskParam tradeUserRiskParam = findTradeUserRiskParam(tradeUserRiskParamList, irp.getBrokerid(), irp.getUserid());
                param.setTradeUserRiskParam(tradeUserRiskParam);
                paramList.add(param);
            }
        }

        if (tradeUserRiskParamList != null && tradeUserRiskParamList.size() > 0) {
            for (TradeUserRiskParam tradeUserRiskParam : tradeUserRiskParamList) {
                // A user row is added on its own only if no earlier entry already carries it, so a
                // user who has instrument rows appears only through those pairs.
                if (!existsParamList(paramList, tradeUserRiskParam.getBrokerid(), tradeUserRiskParam.getUserid())) {
                    InstrumentRelTradeUserRiskParam param = new InstrumentRelTradeUserRiskParam();
                    param.setTradeUserRiskParam(tradeUserRiskParam);
                    paramList.add(param);
                }
            }
        }


        // Orders by user id, then by instrument id within the same user. Entries without a user
        // parameter sort before all others.
        Collections.sort(paramList, (o1, o2) -> {
            if(o1.getTradeUserRiskParam() != null && o2.getTradeUserRiskParam() != null) {
                int compareResult = o1.getTradeUserRiskParam().getUserid().compareTo(o2.getTradeUserRiskParam().getUserid());
                // When both entries belong to the same user, the instrument id decides. If either
                // entry lacks an instrument row the result stays 0, and the stable sort keeps
                // their insertion order.
                if (o1.getTradeUserRiskParam().getUserid().equals(o2.getTradeUserRiskParam().getUserid())) {
                    if (o1.getInstrumentRiskParam() != null && o2.getInstrumentRiskParam() != null) {
                        compareResult = o1.getInstrumentRiskParam().getInstrumentID().compareTo(o2.getInstrumentRiskParam().getInstrumentID());
                    }
                }

                return compareResult;
            }


            if (o1.getTradeUserRiskParam() == null && o2.getTradeUserRiskParam() == null) {
                return 0;
            }
            // At this point exactly one side lacks a user row, and that side is ordered first.
            return o1.getTradeUserRiskParam() == null ? -1 : 1;
        });

        return paramList;
    }

    @Override
    public InstrumentRelTradeUserRiskParam getInstrumentRelTradeUserRiskParam(String brokerid, String userid, String instrumentID) {

        // Uses the broker id it is given rather than the current user's. The pair returned is
        // never null, but each half is whatever its repository returns.
        TradeUserRiskParam tradeUserRiskParam = this.tradeUserRiskParamRepository.getByBrokeridAndUserid(brokerid, userid);
        InstrumentRiskParam instrumentRiskParam = this.instrumentRiskParamRepository.getByBrokeridAndUseridAndInstrumentID(brokerid, userid, instrumentID);

        InstrumentRelTradeUserRiskParam param = new InstrumentRelTradeUserRiskParam();
        param.setTradeUserRiskParam(tradeUserRiskParam);
        param.setInstrumentRiskParam(instrumentRiskParam);

        return param;
    }

    /**
     * Returns true as soon as an entry has a user row with the given broker and user; entries
     * without a user row are skipped.
     */
    private boolean existsParamList(List<InstrumentRelTradeUserRiskParam> paramList, String brokerid, String userid) {
        boolean flag = false;
        for(InstrumentRelTradeUserRiskParam instrumentRelTradeUserRiskParam : paramList){
            if(instrumentRelTradeUserRiskParam.getTradeUserRiskParam() != null &&
                    ((brokerid.equals(instrumentRelTradeUserRiskParam.getTradeUserRiskParam().getBrokerid()) && (userid.equals(instrumentRelTradeUserRiskParam.getTradeUserRiskParam().getUserid()))))
                ){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Linear search that returns the first user row matching both broker and user, or null if none
     * matches.
     */
    private TradeUserRiskParam findTradeUserRiskParam(List<TradeUserRiskParam> tradeUserRiskParamList, String brokerid, String userid) {
        TradeUserRiskParam result = null;
        for(TradeUserRiskParam tradeUserRiskParam : tradeUserRiskParamList){
            if(brokerid.equals(tradeUserRiskParam.getBrokerid()) && userid.equals(tradeUserRiskParam.getUserid())){
                result = tradeUserRiskParam;
                break;
            }
        }
        return result;
    }
}

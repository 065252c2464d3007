/*
 * Manages brokerage firms. add and update stamp the entity through operInfo.setInfo before saving,
 * and every write logs one operation entry. delete removes a firm row by its key, while
 * deleteBrokerageFirmEntity removes the seats listed under a brokerage ID and leaves the firm row
 * alone. The remaining methods only read: by key, by firm ID, by optional filters, the capital
 * accounts of a broker, and the first firm returned for the flag "1".
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Seat;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BrokerageFirmRepository;
import com.obverex.orgClear.repository.SeatRepository;
import com.obverex.orgClear.service.BrokerageFirmService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 经纪公司
 *
 */
@Named("brokerageFirmService")
public class BrokerageFirmServiceImpl implements BrokerageFirmService {

    private final static Object brokerageFirm = null;
    @Inject
    private BrokerageFirmRepository brokerageFirmRepository;

    FrameworkSession session;

    @Inject
    OperInfo		operInfo;

    @Inject
    OperLogService  operLogService;

    @Inject
    SeatRepository	seatRepository;

    /**
     * 经纪公司新增
     */
    @Override
    public BrokerageFirm add(BrokerageFirm brokerageFirm) throws ServiceException {

        // Order matters here. Creator is copied from the operator ID on the object setInfo
        // returns, so setInfo must run first, and the create date is the current date from
        // DateUtils.
        brokerageFirm = operInfo.setInfo(session, brokerageFirm);
        brokerageFirm.setCreateDate(DateUtils.currentDate());
        brokerageFirm.setCreator(brokerageFirm.getOperatorID());
        BrokerageFirm brokerageFirmRelut = brokerageFirmRepository.save(brokerageFirm);
        // Logged from the saved entity, which is also what the caller gets back.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BrokerageFirmService.add","设置经纪公司",operLogService.getOperContent(brokerageFirmRelut),"经纪公司【"+brokerageFirmRelut.getBrokerageFirmID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return brokerageFirmRelut;
    }

    /**
     * 经纪公司删除
     */
    @Override
    public void delete(long id) {
        // The firm is loaded before the delete so its content and firm ID can still be logged
        // afterwards.
        BrokerageFirm brokerageFirm = brokerageFirmRepository.findOne(id);
        brokerageFirmRepository.delete(Long.valueOf(id));
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BrokerageFirmService.delete","设置经纪公司",operLogService.getOperContent(brokerageFirm),"经纪公司【"+brokerageFirm.getBrokerageFirmID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    /**
     *      * 经纪公司实体删除
     */
    @Override
    public void deleteBrokerageFirmEntity(String brokerageID) {
        // Seats are found by brokerage ID with the second criterion left null. Each is deleted and
        // logged on its own, so a firm with three seats produces three deletes and three log
        // entries.
        List<Seat> seatList = seatRepository.findByQuery(brokerageID,null);
        for(Seat seat : seatList){
            seatRepository.delete(seat.getId());
            operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BrokerageFirmService.deleteBrokerageFirmEntity","设置经纪公司",operLogService.getOperContent(seat),"经纪公司【"+seat.getBrokerageFirmID()+"】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
        }
    }

    /**
     * 经纪公司修改
     */
    @Override
    public BrokerageFirm update(BrokerageFirm brokerageFirm) {
        brokerageFirm = operInfo.setInfo(session, brokerageFirm);
        // The log is written before save, from the object setInfo returned, not from the saved
        // result.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BrokerageFirmService.update","设置经纪公司",operLogService.getOperContent(brokerageFirm),"经纪公司【"+brokerageFirm.getBrokerageFirmID()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return brokerageFirmRepository.save(brokerageFirm);
    }

    /**
     * 经纪公司查询
     */
    @Override
    public BrokerageFirm findById(long id) {
        return brokerageFirmRepository.findOne(id);
    }

    /**
     *      * 根据经纪公司代码查询经纪公司
     */
    @Override
    public BrokerageFirm findByPK(String brokerageFirmID) {
        return brokerageFirmRepository.findByBrokerageFirmID(brokerageFirmID);
    }

    /**
     *      * 经纪公司查询
     */
    @Override
    public List<BrokerageFirm> findByQuery(String brokerageFirmID) {
        // A null ID returns every firm. Any other value, even one with no match, gives a list
        // holding exactly one element: whatever findByBrokerageFirmID returned.
        if (brokerageFirmID == null) {
            Iterable<BrokerageFirm> iter = brokerageFirmRepository.findAll();
            Iterator<BrokerageFirm> iterator = iter.iterator();
            return IteratorUtils.toArrayList(iterator, 0);
        } else {
            List<BrokerageFirm> list = new ArrayList<>();
            list.add(brokerageFirmRepository.findByBrokerageFirmID(brokerageFirmID));
            return list;
        }
    }

    /**
     *      * 查询所有经纪公司
     */
    @Override
    public List<BrokerageFirm> findAll() {
        Iterator<BrokerageFirm> iter = brokerageFirmRepository.findAll().iterator();
        return IteratorUtils.toArrayList(iter, 0);
    }

    /**
     *      * 经纪公司条件查询
     */
    @Override
    public List<BrokerageFirm> findByCondition(BrokerageFirm brokerageFirm) {
        // A null example returns every firm. Otherwise the firm ID and name pass through
        // PsUtil.convertToNull as the two filters.
        if (null == brokerageFirm) {
            return findAll();
        }

        return brokerageFirmRepository.findByCondition(PsUtil.convertToNull(brokerageFirm.getBrokerageFirmID()), PsUtil.convertToNull(brokerageFirm.getBrokerageFirmName()));
    }

    @Override
    public List<CapitalAccount> findCapAccByBrokerId(String brokerageId) {
        return brokerageFirmRepository.findCapAccByBrokerId(brokerageId);
    }

    @Override
    public BrokerageFirm queryBkIdByBrkType() {
        // Only the first firm of the repository's result is returned, or null when the list is
        // empty.
        List<BrokerageFirm> brokerageFirm = brokerageFirmRepository.queryBkIdByBrkIsMainBroker("1");
        if(brokerageFirm.isEmpty()){
            return null;
        }else{
            return brokerageFirm.get(0);
        }
    }
}

/*
 * Creates, updates, deletes, enables, disables and queries strategy records. Each write first
 * passes the entity through operInfo.setInfo together with the session, then saves or deletes it
 * through StrategyRepository, then records an info-level operation log. That log entry holds the
 * method name, the content built by operLogService.getOperContent and the strategy ID. The query
 * methods pass every criterion through PsUtil.convertToNull before handing it to the repository.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.strategy.Strategy;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.repository.StrategyRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.StrategyService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("strategyService")
public class StrategyServiceImpl implements StrategyService {
    @Inject
    StrategyRepository strategyRepository;
    @Inject
    OperLogService operLogService;
    @Inject
    OperInfo operInfo;
    FrameworkSession session;

    public Strategy add(Strategy strategy) {
        // New strategies always start active, stamped with the current date and with the session's
        // "userId" as creator. These are set before operInfo.setInfo runs.
        strategy.setIsActive(IsNotEnum.CN_YES.getStringValue());
        strategy.setCreateDate(DateUtils.currentDate());
        // Needs a "userId" attribute in the session, because calling toString on a missing
        // attribute throws NullPointerException.
        strategy.setCreator(session.getAttribute("userId").toString());
        strategy = operInfo.setInfo(session, strategy);
        // The log below reads the instance returned by save rather than the argument, so it shows
        // the stored state.
        strategy = strategyRepository.save(strategy);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "StrategyService.add", "设置策略信息",
                operLogService.getOperContent(strategy), "策略【" + strategy.getStrategyID() + "】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return strategy;
    }


    /**
     * Unlike add, this leaves isActive, createDate and creator exactly as the caller supplied
     * them.
     */
    public Strategy update(Strategy strategy) {
        strategy = operInfo.setInfo(session, strategy);
        strategy = strategyRepository.save(strategy);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "StrategyService.update", "设置策略信息",
                operLogService.getOperContent(strategy), "策略【" + strategy.getStrategyID() + "】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return strategy;
    }


    public void delete(Strategy strategy) {
        // The record is found by instClientID plus strategyID rather than by the argument's own
        // id. Only the first match is deleted, and an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        List<Strategy> tmp = strategyRepository.findByCondition(strategy.getInstClientID(), strategy.getStrategyID());
        strategyRepository.delete(tmp.get(0).getId());
        // The log content is built from the whole matched list, not just the deleted row.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "StrategyService.delete", "设置策略信息",
                operLogService.getOperContent(tmp), "策略【" + strategy.getStrategyID() + "】删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public void start(Strategy strategy) {
        // Enabling only flips isActive to CN_YES and saves, so it is logged with the update
        // operation type; stop does the same with CN_NO.
        strategy.setIsActive(IsNotEnum.CN_YES.getStringValue());
        strategy = operInfo.setInfo(session, strategy);
        strategy = strategyRepository.save(strategy);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "StrategyService.start", "设置策略信息",
                operLogService.getOperContent(strategy), "策略【" + strategy.getStrategyID() + "】启用成功！", OperTypeEnum.CN_UPDATE.getStringValue());
    }

    @Override
    public void stop(Strategy strategy) {
        strategy.setIsActive(IsNotEnum.CN_NO.getStringValue());
        strategy = operInfo.setInfo(session, strategy);
        strategy = strategyRepository.save(strategy);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "StrategyService.stop", "设置策略信息",
                operLogService.getOperContent(strategy), "策略【" + strategy.getStrategyID() + "】停用成功！", OperTypeEnum.CN_UPDATE.getStringValue());
    }

    /**
     * Uses the same three criteria as checkByQuery but a different repository query.
     */
    public List<Strategy> findByQuery(Strategy strategy) {
        return strategyRepository.findByQuery(PsUtil.convertToNull(strategy.getInstClientID()), PsUtil.convertToNull(strategy.getStrategyID()),
                PsUtil.convertToNull(strategy.getIsActive()));
    }

    @Override
    public List<Strategy> checkByQuery(Strategy strategy) {
        return strategyRepository.checkByQuery(PsUtil.convertToNull(strategy.getInstClientID()), PsUtil.convertToNull(strategy.getStrategyID()),
                PsUtil.convertToNull(strategy.getIsActive()));
    }

    @Override
    public boolean checkStrategyUsed(Strategy strategy) {
        // Returns true when the repository reports one or more uses of the institution/strategy
        // pair.
        return strategyRepository.checkStrategyUsed(PsUtil.convertToNull(strategy.getInstClientID()), PsUtil.convertToNull(strategy.getStrategyID()))>0;
    }


}

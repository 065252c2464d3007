/*
 * Creates, updates and looks up bank accounts. Each write first runs the entity through
 * operInfo.setInfo with the held session, saves the result, and then logs one operation entry
 * keyed by the inner account ID.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.BankAccount;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.BankAccountRepository;
import com.obverex.orgClear.service.BankAccountService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.PsUtil;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("bankAccountService")
public class BankAccountServiceImpl implements BankAccountService {

    @Inject
    BankAccountRepository bankAccountRepository;

    /**
     * Set by the framework to the current request's session; it is handed as is to
     * operInfo.setInfo.
     */
    private FrameworkSession	session;

    @Inject
    OperInfo		operInfo;

    @Inject
    OperLogService  operLogService;

    @Override
    public BankAccount add(BankAccount bankAccount) {
        // The object returned by setInfo replaces the argument, and the log is written from it
        // after the save.
        bankAccount = operInfo.setInfo(session, bankAccount);
        BankAccount saved = bankAccountRepository.save(bankAccount);
        // The log content comes from the pre-save object, while the caller receives the saved one.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BankAccountService.add","银行账户信息",operLogService.getOperContent(bankAccount),"银行账户【"+bankAccount.getInnerAccountID()+"】新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return saved;
    }

    @Override
    public BankAccount update(BankAccount bankAccount) {
        // As in add, the returned object replaces the argument, so the save and the log both see
        // what setInfo produced.
        bankAccount = operInfo.setInfo(session, bankAccount);
        // As in add, the log is written only after the save succeeds.
        BankAccount saved = bankAccountRepository.save(bankAccount);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "BankAccountService.update","银行账户信息",operLogService.getOperContent(bankAccount),"银行账户【"+bankAccount.getInnerAccountID()+"】更新成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return saved;
    }

    @Override
    public List<BankAccount> findAll() {
        // Copies every stored account into a list through IteratorUtils.toArrayList.
        Iterator<BankAccount> iter = bankAccountRepository.findAll().iterator();
        return IteratorUtils.toArrayList(iter, 0);
    }

    @Override
    public List<BankAccount> findByQuery(BankAccount bankAccount) {
        // A null example means no filter at all, so every account is returned.
        if (null == bankAccount) {
            return findAll();
        }

        // Bank, bank account, active flag and inner account ID are each passed through
        // PsUtil.convertToNull, in that order.
        return bankAccountRepository.findByQuery(PsUtil.convertToNull(bankAccount.getBankID()), PsUtil.convertToNull(bankAccount.getBankAccountID()), PsUtil.convertToNull(bankAccount.getIsActive()),PsUtil.convertToNull(bankAccount.getInnerAccountID()));
    }
}

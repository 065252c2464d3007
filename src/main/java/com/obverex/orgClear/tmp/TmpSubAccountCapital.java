/*
 * Holds one sub-account's capital figures for a settlement day: identifiers (account, settling
 * member, trader, investor), balances, deposits and withdrawals, several profit/loss measures,
 * margins, fees, premiums and trade amounts. Most money amounts have a BigDecimal field and a
 * parallel String field. The two are set independently and nothing converts one into the other, so
 * a String copy stays null until a caller fills it. Five constructors fill different subsets of
 * fields, from none up to everything except otherFee, exchId, instrumentId and the String copies.
 * Any field a constructor skips stays null until its setter runs.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 子账户资金
 */
public class TmpSubAccountCapital implements Serializable {

    /**
     * Pinned to 1 so the serialized form does not rely on a default id computed from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 交易日
     */
    private String            settleDate;

    /**
     * 期货账户
     */
    private String            accountID;

    /**
     * 结算会员编号
     */
    private String            brokerageFirmID;

    /**
     * 结算会员名称
     */
    private String            brokerageFirmName;

    /**
     * 交易员代码
     */
    private String            traderID;

    /**
     * 交易员名称
     */
    private String            traderName;

    /**
     * 期货投资者号
     */
    private String            instClientID;

    /**
     * 期货投资者名称
     */
    private String            instClientName;

    /**
     * 上日结存
     */
    private BigDecimal        lastBalance;

    /**
     * 入金金额
     */
    private BigDecimal        moneyIn;

    /**
     * 出金金额
     */
    private BigDecimal        moneyOut;

    /**
     * 平仓盈亏（实时计算的精确值，按成交）：元 低精度
     */
    private BigDecimal        offsetProfitloss;

    /**
     * 平仓盈亏（实时计算的精确值，按成交）：元 高精度
     */
    private BigDecimal        offsetProfitlossByTrade;

    /**
     * 持仓盈亏（实时计算的精确值，按成交）：元 低精度
     */
    private BigDecimal        positionProfitloss;

    /**
     * 持仓盈亏（实时计算的精确值，按成交）：元 高精度
     */
    private BigDecimal        positionProfitlossByTrade;

    /**
     * 利息收入：元
     */
    private BigDecimal        finalInterest;

    /**
     * 平仓盈亏（根据昨结算计算）：元
     */
    private BigDecimal        dueProfitloss;

    /**
     * 未到期平仓盈亏（根据昨结算计算）：元
     */
    private BigDecimal        undueProfitloss;

    /**
     *多头保证金
     */
    private BigDecimal        longMargin;

    /**
     *空头保证金
     */
    private BigDecimal        shortMargin;

    /**
     * 保证金合计：元
     */
    private BigDecimal        totalMargin;

    /**
     * 手续费：元
     */
    private BigDecimal        tradeFee;

    /**
     * 中介手续费：元
     */
    private BigDecimal        brokerTradeFee;

    /**
     * 剩余权益：元
     */
    private BigDecimal        remainFee;

    /**
     * 货币单位
     */
    private String            currency;

    /**
     * 昨结算(万元)
     */
    private BigDecimal        lastInterest;

    /**
     * 今日结存(万元)
     */
    private BigDecimal        balance;

    /**
     * 其它费用
     */
    private BigDecimal        otherFee;

    /**
     * 递延费
     */
    private BigDecimal        deferredFee;

    /**
     * 买入成交额：元
     */
    private BigDecimal        buyMoney;

    /**
     * 卖出成交额：元
     */
    private BigDecimal        sellMoney;

    /**
     * 原始多头保证金
     */
    private BigDecimal        originLongMargin;

    /**
     * 原始空头保证金
     */
    private BigDecimal        originShortMargin;

    /**
     *权利金收入
     */
    private BigDecimal        premiumIn;

    /**
     *权利金支出
     */
    private BigDecimal        premiumOut;

    /**
     *行权手续费
     */
    private BigDecimal        exerciseFee;

    /**
     *行权手续费 String
     */
    private String            exerciseFeeStr;

    /**
     * 权利金收入 String
     */
    private String            premiumInStr;

    /**
     * 权利金支出 String
     */
    private String            premiumOutStr;

    /**
     * 利息收入 String
     */
    private String            finalInterestStr;

    /**
     * 今日结存 String
     */
    private String            balanceStr;

    /**
     * 昨结算 String
     */
    private String            lastInterestStr;

    /**
     * 入金金额 String
     */
    private String            moneyInStr;

    /**
     * 出金金额 String
     */
    private String            moneyOutStr;

    /**
     * 平仓盈亏（实时计算的精确值，按成交）：元 低精度 String
     */
    private String            offsetProfitlossStr;

    /**
     * 平仓盈亏（实时计算的精确值，按成交）：元 高精度 String
     */
    private String            offsetProfitlossStrByTrade;

    /**
     * 持仓盈亏（实时计算的精确值，按成交）：元 低精度 String
     */
    private String            positionProfitlossStr;

    /**
     * 持仓盈亏（实时计算的精确值，按成交）：元 高精度 String
     */
    private String            positionProfitlossStrByTrade;

    /**
     * 平仓盈亏（根据昨结算计算）：元 String
     */
    private String            dueProfitlossStr;

    /**
     * 未到期平仓盈亏（根据昨结算计算）：元String
     */
    private String            undueProfitlossStr;

    /**
     *多头保证金String
     */
    private String            longMarginStr;

    /**
     *空头保证金String
     */
    private String            shortMarginStr;

    /**
     * 保证金合计：元String
     */
    private String            totalMarginStr;

    /**
     * 手续费：元String
     */
    private String            tradeFeeStr;

    /**
     * 中介手续费：元String
     */
    private String            brokerTradeFeeStr;

    /**
     * 剩余权益：元String
     */
    private String            remainFeeStr;

    /**
     * 其它费用String
     */
    private String            otherFeeStr;

    /**
     * 递延费String
     */
    private String            deferredFeeStr;

    /**
     * 买入成交额：元String
     */
    private String            buyMoneyStr;

    /**
     * 卖出成交额：元String
     */
    private String            sellMoneyStr;

    /**
     * 原始多头保证金String
     */
    private String            originLongMarginStr;

    /**
     * 原始空头保证金String
     */
    private String            originShortMarginStr;

    /**
     * 合约代码
     */
    private String            instrumentId;

    /**
     * 交易所
     */
    private String            exchId;

    /**
     * Creates an object with every field null, to be filled through the setters.
     */
    public TmpSubAccountCapital(){
    }

    /**
     * Short form that sets only the investor id, trader id, deposits, withdrawals and exercise
     * fee; tradeFee, totalMargin and everything else stay null. For example, passing ("C1", "T1",
     * 100, 40, 2) gives moneyIn 100, moneyOut 40 and exerciseFee 2, with null for every other
     * field. Code that sums fields of such an object must therefore treat null as absent.
     */
    public TmpSubAccountCapital(String instClientID, String traderID, BigDecimal moneyIn, BigDecimal moneyOut,
                                BigDecimal exerciseFee){
        this.instClientID = instClientID;
        this.traderID = traderID;
        this.moneyIn = moneyIn;
        this.moneyOut = moneyOut;
        this.exerciseFee = exerciseFee;
    }

    /**
     * Like the five-argument form, but also sets exchange, contract and trade fee. The four
     * leading Strings and the four BigDecimals are positional and share a type, so swapping exchId
     * and instrumentId, or tradeFee and exerciseFee, still compiles and silently stores values in
     * the wrong fields.
     */
    public TmpSubAccountCapital(String instClientID, String traderID, String exchId, String instrumentId,
                                BigDecimal moneyIn, BigDecimal moneyOut, BigDecimal tradeFee, BigDecimal exerciseFee){
        this.instClientID = instClientID;
        this.traderID = traderID;
        this.exchId = exchId;
        this.instrumentId = instrumentId;
        this.moneyIn = moneyIn;
        this.moneyOut = moneyOut;
        this.tradeFee = tradeFee;
        this.exerciseFee = exerciseFee;
    }

    /**
     * exchId is filled only by the eight-argument constructor or setExchId; both wide constructors
     * leave it null.
     */
    public String getExchId() {
        return exchId;
    }

    public void setExchId(String exchId) {
        this.exchId = exchId;
    }

    /**
     * Same rule as exchId: only the eight-argument constructor or setInstrumentId fills
     * instrumentId.
     */
    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    /**
     * The 21-argument form covers identity, interest, balances, profit/loss, margins, fees and
     * currency. It leaves null the ByTrade profit/loss fields, lastInterest, balance, the investor
     * id and name, deferred fee, trade amounts, original margins, premiums, exercise fee,
     * otherFee, exchId, instrumentId and every String copy.
     */
    public TmpSubAccountCapital(String settleDate, String subAccountID, String brokerageFirmID,
                                String brokerageFirmName, String traderID, String traderName,
                                BigDecimal finalInterest, BigDecimal lastBalance, BigDecimal moneyIn,
                                BigDecimal moneyOut, BigDecimal offsetProfitloss, BigDecimal positionProfitloss,
                                BigDecimal dueProfitloss, BigDecimal undueProfitloss, BigDecimal longMargin,
                                BigDecimal shortMargin, BigDecimal totalMargin, BigDecimal tradeFee,
                                BigDecimal brokerTradeFee, BigDecimal remainFee, String currency){
        // Each value goes through its setter. The setters only assign, so this matches direct
        // assignment, but any check later added to a setter would also run here.
        this.setSettleDate(settleDate);
        // The subAccountID parameter is stored in accountID, so getAccountID returns it.
        this.setAccountID(subAccountID);
        this.setBrokerageFirmID(brokerageFirmID);
        this.setBrokerageFirmName(brokerageFirmName);
        this.setTraderID(traderID);
        this.setTraderName(traderName);
        // The parameters put finalInterest before lastBalance, unlike the field order, so callers
        // must follow the parameter list rather than the field list.
        this.setFinalInterest(finalInterest);
        this.setLastBalance(lastBalance);
        this.setMoneyIn(moneyIn);
        this.setMoneyOut(moneyOut);
        this.setOffsetProfitloss(offsetProfitloss);
        this.setPositionProfitloss(positionProfitloss);
        this.setDueProfitloss(dueProfitloss);
        this.setUndueProfitloss(undueProfitloss);
        this.setLongMargin(longMargin);
        this.setShortMargin(shortMargin);
        this.setTotalMargin(totalMargin);
        this.setTradeFee(tradeFee);
        this.setBrokerTradeFee(brokerTradeFee);
        this.setRemainFee(remainFee);
        this.setCurrency(currency);
    }

    /**
     * The 35-argument form sets every BigDecimal except otherFee, plus all identity fields and
     * currency; exchId, instrumentId and every String copy stay null. Its first 23 parameters
     * match the 21-argument form, with offsetProfitlossByTrade and positionProfitlossByTrade
     * inserted after their low-precision counterparts.
     */
    public TmpSubAccountCapital(String settleDate, String subAccountID, String brokerageFirmID,
                                String brokerageFirmName, String traderID, String traderName,
                                BigDecimal finalInterest, BigDecimal lastBalance, BigDecimal moneyIn,
                                BigDecimal moneyOut, BigDecimal offsetProfitloss,
                                BigDecimal offsetProfitlossByTrade, BigDecimal positionProfitloss,
                                BigDecimal positionProfitlossByTrade, BigDecimal dueProfitloss,
                                BigDecimal undueProfitloss, BigDecimal longMargin, BigDecimal shortMargin,
                                BigDecimal totalMargin, BigDecimal tradeFee, BigDecimal brokerTradeFee,
                                BigDecimal remainFee, String currency, BigDecimal lastInterest,
                                BigDecimal balance, String instClientID, String instClientName,
                                BigDecimal deferredFee, BigDecimal buyMoney, BigDecimal sellMoney,
                                BigDecimal originLongMargin, BigDecimal originShortMargin,
                                BigDecimal premiumIn, BigDecimal premiumOut, BigDecimal exerciseFee){
        this.setSettleDate(settleDate);
        this.setAccountID(subAccountID);
        this.setBrokerageFirmID(brokerageFirmID);
        this.setBrokerageFirmName(brokerageFirmName);
        this.setTraderID(traderID);
        this.setTraderName(traderName);
        this.setFinalInterest(finalInterest);
        this.setLastBalance(lastBalance);
        this.setMoneyIn(moneyIn);
        this.setMoneyOut(moneyOut);
        this.setOffsetProfitloss(offsetProfitloss);
        // The high-precision value goes into its own field. It is not derived from
        // offsetProfitloss set just above, so the two hold whatever the caller passed and can
        // disagree.
        this.setOffsetProfitlossByTrade(offsetProfitlossByTrade);
        this.setPositionProfitloss(positionProfitloss);
        this.setPositionProfitlossByTrade(positionProfitlossByTrade);
        this.setDueProfitloss(dueProfitloss);
        this.setUndueProfitloss(undueProfitloss);
        this.setLongMargin(longMargin);
        this.setShortMargin(shortMargin);
        this.setTotalMargin(totalMargin);
        this.setTradeFee(tradeFee);
        this.setBrokerTradeFee(brokerTradeFee);
        this.setRemainFee(remainFee);
        this.setCurrency(currency);
        // The field comments label lastInterest and balance in ten-thousand yuan, unlike the yuan
        // of most amounts. The class does no conversion, so any scaling is left to the caller.
        this.setLastInterest(lastInterest);
        this.setBalance(balance);
        // From here on, fields are assigned directly instead of through setters. The effect is the
        // same because each setter only assigns, but a check later added to a setter would not
        // cover these fields.
        this.instClientID = instClientID;
        this.instClientName = instClientName;
        this.deferredFee = deferredFee;
        this.buyMoney = buyMoney;
        this.sellMoney = sellMoney;
        this.originLongMargin = originLongMargin;
        this.originShortMargin = originShortMargin;
        this.premiumIn = premiumIn;
        this.premiumOut = premiumOut;
        this.exerciseFee = exerciseFee;
    }

    /**
     * settleDate is a String and is neither parsed nor checked, so ordering rows by it as text
     * works only if every writer uses one fixed-width format.
     */
    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }

    /**
     * Returns the value the constructors received as subAccountID; the field and the parameter
     * have different names but hold the same value.
     */
    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getBrokerageFirmID() {
        return brokerageFirmID;
    }

    public void setBrokerageFirmID(String brokerageFirmID) {
        this.brokerageFirmID = brokerageFirmID;
    }

    public String getBrokerageFirmName() {
        return brokerageFirmName;
    }

    public void setBrokerageFirmName(String brokerageFirmName) {
        this.brokerageFirmName = brokerageFirmName;
    }

    public String getTraderID() {
        return traderID;
    }

    public void setTraderID(String traderID) {
        this.traderID = traderID;
    }

    public String getTraderName() {
        return traderName;
    }

    public void setTraderName(String traderName) {
        this.traderName = traderName;
    }

    /**
     * Low-precision offset profit/loss. Its high-precision counterpart is offsetProfitlossByTrade,
     * and neither accessor falls back to the other when its own field is null.
     */
    public BigDecimal getOffsetProfitloss() {
        return offsetProfitloss;
    }

    public void setOffsetProfitloss(BigDecimal offsetProfitloss) {
        this.offsetProfitloss = offsetProfitloss;
    }

    /**
     * Low-precision position profit/loss; positionProfitlossByTrade holds the high-precision value
     * and is set separately.
     */
    public BigDecimal getPositionProfitloss() {
        return positionProfitloss;
    }

    public void setPositionProfitloss(BigDecimal positionProfitloss) {
        this.positionProfitloss = positionProfitloss;
    }

    /**
     * Both wide constructors set this as their first BigDecimal argument, right after traderName.
     */
    public BigDecimal getFinalInterest() {
        return finalInterest;
    }

    public void setFinalInterest(BigDecimal finalInterest) {
        this.finalInterest = finalInterest;
    }

    /**
     * dueProfitloss and undueProfitloss are stored separately, and no total of the two is kept.
     */
    public BigDecimal getDueProfitloss() {
        return dueProfitloss;
    }

    public void setDueProfitloss(BigDecimal dueProfitloss) {
        this.dueProfitloss = dueProfitloss;
    }

    public BigDecimal getUndueProfitloss() {
        return undueProfitloss;
    }

    public void setUndueProfitloss(BigDecimal undueProfitloss) {
        this.undueProfitloss = undueProfitloss;
    }

    /**
     * Returns the stored total as given. It is not computed from longMargin and shortMargin, so
     * the three values can disagree.
     */
    public BigDecimal getTotalMargin() {
        return totalMargin;
    }

    public void setTotalMargin(BigDecimal totalMargin) {
        this.totalMargin = totalMargin;
    }

    /**
     * tradeFee and brokerTradeFee are independent, and no combined fee is kept.
     */
    public BigDecimal getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(BigDecimal tradeFee) {
        this.tradeFee = tradeFee;
    }

    public BigDecimal getBrokerTradeFee() {
        return brokerTradeFee;
    }

    public void setBrokerTradeFee(BigDecimal brokerTradeFee) {
        this.brokerTradeFee = brokerTradeFee;
    }

    /**
     * remainFee is stored as passed, not derived from balances, profit/loss or fees.
     */
    public BigDecimal getRemainFee() {
        return remainFee;
    }

    public void setRemainFee(BigDecimal remainFee) {
        this.remainFee = remainFee;
    }

    /**
     * currency is a free-form String. The BigDecimal amounts carry no unit of their own, so this
     * is the only currency tag on the row.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * longMargin and shortMargin are separate from originLongMargin and originShortMargin, and
     * nothing here links a margin to its original value.
     */
    public BigDecimal getLongMargin() {
        return longMargin;
    }

    public void setLongMargin(BigDecimal longMargin) {
        this.longMargin = longMargin;
    }

    public BigDecimal getShortMargin() {
        return shortMargin;
    }

    public void setShortMargin(BigDecimal shortMargin) {
        this.shortMargin = shortMargin;
    }

    /**
     * lastBalance and lastInterest are distinct fields; the 21-argument constructor sets only
     * lastBalance.
     */
    public BigDecimal getLastBalance() {
        return lastBalance;
    }

    public void setLastBalance(BigDecimal lastBalance) {
        this.lastBalance = lastBalance;
    }

    public BigDecimal getMoneyIn() {
        return moneyIn;
    }

    public void setMoneyIn(BigDecimal moneyIn) {
        this.moneyIn = moneyIn;
    }

    public BigDecimal getMoneyOut() {
        return moneyOut;
    }

    public void setMoneyOut(BigDecimal moneyOut) {
        this.moneyOut = moneyOut;
    }

    public BigDecimal getLastInterest() {
        return lastInterest;
    }

    public void setLastInterest(BigDecimal lastInterest) {
        this.lastInterest = lastInterest;
    }

    /**
     * balance is stored as given; it is not computed from lastBalance, deposits, withdrawals or
     * profit/loss.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * otherFee is the only BigDecimal that no constructor sets, so setOtherFee is the only way to
     * fill it.
     */
    public BigDecimal getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(BigDecimal otherFee) {
        this.otherFee = otherFee;
    }

    /**
     * This String copy is independent of finalInterest: setting finalInterest does not update it,
     * and the getter returns null until setFinalInterestStr runs.
     */
    public String getFinalInterestStr() {
        return finalInterestStr;
    }

    public void setFinalInterestStr(String finalInterestStr) {
        this.finalInterestStr = finalInterestStr;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getLastInterestStr() {
        return lastInterestStr;
    }

    public void setLastInterestStr(String lastInterestStr) {
        this.lastInterestStr = lastInterestStr;
    }

    public String getMoneyInStr() {
        return moneyInStr;
    }

    public void setMoneyInStr(String moneyInStr) {
        this.moneyInStr = moneyInStr;
    }

    public String getMoneyOutStr() {
        return moneyOutStr;
    }

    public void setMoneyOutStr(String moneyOutStr) {
        this.moneyOutStr = moneyOutStr;
    }

    /**
     * String copy of the low-precision offset profit/loss; the high-precision copy is
     * offsetProfitlossStrByTrade, which is set separately.
     */
    public String getOffsetProfitlossStr() {
        return offsetProfitlossStr;
    }

    public void setOffsetProfitlossStr(String offsetProfitlossStr) {
        this.offsetProfitlossStr = offsetProfitlossStr;
    }

    public String getPositionProfitlossStr() {
        return positionProfitlossStr;
    }

    public void setPositionProfitlossStr(String positionProfitlossStr) {
        this.positionProfitlossStr = positionProfitlossStr;
    }

    public String getDueProfitlossStr() {
        return dueProfitlossStr;
    }

    public void setDueProfitlossStr(String dueProfitlossStr) {
        this.dueProfitlossStr = dueProfitlossStr;
    }

    public String getUndueProfitlossStr() {
        return undueProfitlossStr;
    }

    public void setUndueProfitlossStr(String undueProfitlossStr) {
        this.undueProfitlossStr = undueProfitlossStr;
    }

    public String getLongMarginStr() {
        return longMarginStr;
    }

    public void setLongMarginStr(String longMarginStr) {
        this.longMarginStr = longMarginStr;
    }

    public String getShortMarginStr() {
        return shortMarginStr;
    }

    public void setShortMarginStr(String shortMarginStr) {
        this.shortMarginStr = shortMarginStr;
    }

    public String getTotalMarginStr() {
        return totalMarginStr;
    }

    public void setTotalMarginStr(String totalMarginStr) {
        this.totalMarginStr = totalMarginStr;
    }

    public String getTradeFeeStr() {
        return tradeFeeStr;
    }

    public void setTradeFeeStr(String tradeFeeStr) {
        this.tradeFeeStr = tradeFeeStr;
    }

    public String getBrokerTradeFeeStr() {
        return brokerTradeFeeStr;
    }

    public void setBrokerTradeFeeStr(String brokerTradeFeeStr) {
        this.brokerTradeFeeStr = brokerTradeFeeStr;
    }

    public String getRemainFeeStr() {
        return remainFeeStr;
    }

    public void setRemainFeeStr(String remainFeeStr) {
        this.remainFeeStr = remainFeeStr;
    }

    public String getOtherFeeStr() {
        return otherFeeStr;
    }

    public void setOtherFeeStr(String otherFeeStr) {
        this.otherFeeStr = otherFeeStr;
    }

    /**
     * instClientID is set by the five-, eight- and 35-argument constructors, but not by the
     * 21-argument one.
     */
    public String getInstClientID() {
        return instClientID;
    }

    public void setInstClientID(String instClientID) {
        this.instClientID = instClientID;
    }

    /**
     * instClientName is set only by the 35-argument constructor or by this setter.
     */
    public String getInstClientName() {
        return instClientName;
    }

    public void setInstClientName(String instClientName) {
        this.instClientName = instClientName;
    }

    /**
     * deferredFee, buyMoney, sellMoney and the original margins are filled only by the 35-argument
     * constructor or by their setters.
     */
    public BigDecimal getDeferredFee() {
        return deferredFee;
    }

    public void setDeferredFee(BigDecimal deferredFee) {
        this.deferredFee = deferredFee;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public BigDecimal getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(BigDecimal sellMoney) {
        this.sellMoney = sellMoney;
    }

    public BigDecimal getOriginLongMargin() {
        return originLongMargin;
    }

    public void setOriginLongMargin(BigDecimal originLongMargin) {
        this.originLongMargin = originLongMargin;
    }

    public BigDecimal getOriginShortMargin() {
        return originShortMargin;
    }

    public void setOriginShortMargin(BigDecimal originShortMargin) {
        this.originShortMargin = originShortMargin;
    }

    /**
     * Like every String copy, deferredFeeStr is filled only through its setter.
     */
    public String getDeferredFeeStr() {
        return deferredFeeStr;
    }

    public void setDeferredFeeStr(String deferredFeeStr) {
        this.deferredFeeStr = deferredFeeStr;
    }

    public String getBuyMoneyStr() {
        return buyMoneyStr;
    }

    public void setBuyMoneyStr(String buyMoneyStr) {
        this.buyMoneyStr = buyMoneyStr;
    }

    public String getSellMoneyStr() {
        return sellMoneyStr;
    }

    public void setSellMoneyStr(String sellMoneyStr) {
        this.sellMoneyStr = sellMoneyStr;
    }

    public String getOriginLongMarginStr() {
        return originLongMarginStr;
    }

    public void setOriginLongMarginStr(String originLongMarginStr) {
        this.originLongMarginStr = originLongMarginStr;
    }

    public String getOriginShortMarginStr() {
        return originShortMarginStr;
    }

    public void setOriginShortMarginStr(String originShortMarginStr) {
        this.originShortMarginStr = originShortMarginStr;
    }

    /**
     * premiumIn and premiumOut are kept as separate amounts, and no net premium is derived here.
     */
    public BigDecimal getPremiumIn() {
        return premiumIn;
    }

    public void setPremiumIn(BigDecimal premiumIn) {
        this.premiumIn = premiumIn;
    }

    public BigDecimal getPremiumOut() {
        return premiumOut;
    }

    public void setPremiumOut(BigDecimal premiumOut) {
        this.premiumOut = premiumOut;
    }

    public String getPremiumInStr() {
        return premiumInStr;
    }

    public void setPremiumInStr(String premiumInStr) {
        this.premiumInStr = premiumInStr;
    }

    public String getPremiumOutStr() {
        return premiumOutStr;
    }

    public void setPremiumOutStr(String premiumOutStr) {
        this.premiumOutStr = premiumOutStr;
    }

    /**
     * exerciseFee is set by every constructor except the no-argument and 21-argument ones.
     */
    public BigDecimal getExerciseFee() {
        return exerciseFee;
    }

    public void setExerciseFee(BigDecimal exerciseFee) {
        this.exerciseFee = exerciseFee;
    }

    /**
     * String copy of exerciseFee; like the other String copies, no constructor ever fills it.
     */
    public String getExerciseFeeStr() {
        return exerciseFeeStr;
    }

    public void setExerciseFeeStr(String exerciseFeeStr) {
        this.exerciseFeeStr = exerciseFeeStr;
    }

    /**
     * High-precision offset profit/loss. Only the 35-argument constructor or this setter fills it,
     * so objects built with the 21-argument form return null here.
     */
    public BigDecimal getOffsetProfitlossByTrade() {
        return offsetProfitlossByTrade;
    }

    public void setOffsetProfitlossByTrade(BigDecimal offsetProfitlossByTrade) {
        this.offsetProfitlossByTrade = offsetProfitlossByTrade;
    }

    /**
     * Same rule for the high-precision position profit/loss: it is null unless the 35-argument
     * constructor or this setter supplied it.
     */
    public BigDecimal getPositionProfitlossByTrade() {
        return positionProfitlossByTrade;
    }

    public void setPositionProfitlossByTrade(BigDecimal positionProfitlossByTrade) {
        this.positionProfitlossByTrade = positionProfitlossByTrade;
    }

    /**
     * In this name the Str tag comes before ByTrade, unlike the other String copies, so name-based
     * lookups must use it exactly as written.
     */
    public String getOffsetProfitlossStrByTrade() {
        return offsetProfitlossStrByTrade;
    }

    public void setOffsetProfitlossStrByTrade(String offsetProfitlossStrByTrade) {
        this.offsetProfitlossStrByTrade = offsetProfitlossStrByTrade;
    }

    /**
     * High-precision position String copy; only this setter fills it.
     */
    public String getPositionProfitlossStrByTrade() {
        return positionProfitlossStrByTrade;
    }

    public void setPositionProfitlossStrByTrade(String positionProfitlossStrByTrade) {
        this.positionProfitlossStrByTrade = positionProfitlossStrByTrade;
    }

}

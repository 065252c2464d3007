/*
 * Carries one on/off flag for each entry and each section of the index page menu, so a set of menu
 * rights can be passed around as a single object. Every flag is a primitive boolean with a plain
 * is/set accessor pair. No accessor derives one flag from another, checks its input or has side
 * effects, so callers may set flags in any order and the object reports back exactly what it was
 * given. With no constructor declared, the implicit no-argument constructor yields an instance
 * whose flags are all false. The class defines no equals, hashCode or toString, so two instances
 * holding identical flags are still unequal under equals.
 */
package com.obverex.orgClear.entity.menu;

import java.io.Serializable;

/**
 * 首页菜单权限
 */
public class IndexMenuPermission implements Serializable {
    /**
     * The version number is fixed by hand, so Java serialization keeps reading older streams after
     * a boolean flag is added: the new field is absent from the stream and reads back as false,
     * which means the entry is hidden rather than shown. Removing or renaming a field silently
     * drops its stored value on read. Changing a field's type makes deserialization fail with
     * InvalidClassException. Changing this number makes every previously written stream
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Because every flag is a primitive boolean, no flag has an unknown or null state, and any
     * entry nobody sets reads as false. Reordering these declarations changes nothing at run time.
     * The accessors refer to fields by name, and default serialization orders primitive fields by
     * name, not by where they are declared.
     */
    private boolean home; // 首页
    private boolean instClient; // 机构客户
    private boolean brokerageFirm; // 经纪公司
    private boolean roleManage; // 角色管理
    private boolean userManage; // 用户管理
    private boolean accountLink; // 账户关联
    private boolean capitalAccount; // 资金账户
    private boolean accountGroup; // 账户分组
    private boolean traderReg; // 线下注册
    private boolean subCapitalAccount; // 子资金账户
    private boolean subCapitalRiskParam; // 子资金账户风控参数
    private boolean userriskparameter; // 投资者风控参数
    private boolean subMoneyIO; // 子出入金
    private boolean fundProduct; // 基金产品
    private boolean fixedIncomeSet; // 固定收益设置
    private boolean otherIncomeSet; // 其他收益设置
    private boolean exchange; // 交易所
    private boolean product; // 品种
    private boolean instrument; // 合约
    private boolean singleEdgeProductGroup; // 同边品种组设置
    private boolean leverage; // 杠杆参数设置
    private boolean workFlowSet; // 工作流程设置
    private boolean defaultMarginSet; // 默认品种保证金手续费
    private boolean defaultInstrumentMarginSet; // 默认合约保证金
    private boolean defaultFeeSet; // 默认合约手续费
    private boolean subProductMarginSet; // 子品种保证金手续费
    private boolean subInstrumentMarginSet; // 子合约保证金
    private boolean subProductFeeSet; // 子合约手续费
    private boolean feeTemplate; // 手续费模板
    private boolean marginTemplate; // 保证金模板
    private boolean subAccountTemplate; // 应用账户
    private boolean deferredFeeSet; // 递延补偿设置
    private boolean uploadHoldFund; // 导入初始总持仓-普通商品期货
    private boolean fundProductRiskParam; // 基金产品风控参数
    private boolean capitalRiskParam; // 资金账户风控参数
    /**
     * Holding riskControl true says nothing about home5 or any other section flag, because each
     * field is stored and read on its own.
     */
    private boolean riskControl; // 风险监控（实时）
    private boolean trade; // 成交
    private boolean capTrade; // 逐笔成交
    private boolean settlePrice; // 结算价
    private boolean exchangeRate; // 汇率
    private boolean dailySettle; // 日结算
    private boolean settleRollback; // 结算回滚
    private boolean dataToTrade; // 推送数据到交易系统
    private boolean member; // 会员
    private boolean exchClient; // 投资者
    private boolean tmpMoneyIO; // 出入金临时单据
    private boolean moneyIO; // 出入金单据
    private boolean moneyIORecheck; // 出入金复核
    private boolean uploadFund; // 上传出入金单据
    private boolean uploadHoldDate; // 导入初始持仓汇总数据
    /**
     * The numbered home flags stand for whole menu sections, and the other flags stand for single
     * entries, but no code here links them. Setting home5 to true leaves riskControl false, and
     * setting home6 to false leaves trade and dailySettle as they were. Whoever fills the object
     * must keep section flags and entry flags consistent, because this class will not.
     */
    private boolean home1; // 数据管理
    private boolean home2; // 账户设置
    private boolean home3; // 出入金中心
    private boolean home4; // 手续费保证金中心
    private boolean home5; // 风险控制
    private boolean home6; // 交易结算
    /**
     * home61 is a field of its own with its own accessors, not a mix of home6 and another flag.
     * Its bean property name is home61, so it sorts and binds separately from home6 and home7.
     */
    private boolean home61; // 业务审核组件
    private boolean home7; // 数据下载
    private boolean home8; // 坐席数据查询
    private boolean home9; // 融资融券组件
    private boolean home10; //成交其他中心
    private boolean home11; //投资者中心

    /**
     * Like every other flag, these three start false and are independent of the numbered home
     * flags declared just above them.
     */
    private boolean productLink; // 品种挂接设置
    private boolean runMonitor; // 运行监控
    private boolean assetGroup; // 资产管理

    // 客户融入融出价格导入-股票
    private boolean stockAddInformationImport;
    // 默认股票品种融资融券费用-股票
    private boolean defaultStockProductFeeSet;
    // 股票融资品种利率-股票
    private boolean stockProductFeeSet;
    //在线用户管理
    private boolean userOnlineManage;
    //操作日志
    private boolean logManage;
    //业务审核
    private boolean busAudit;
    //上传组合持仓
    private boolean uploadCombPOsitionDetail;

    //交易端 权限设置
    private boolean tradeUserProductCheck;   //品种
    /**
     * The capital IP in this name carries through to its accessors, so care is needed when binding
     * it by name; see the note on its getter.
     */
    private boolean tradeUserIPCheck;        //IP
    private boolean userSession;        //交易员终端权限设置

    //投资者费用
    private boolean operInvestorFee;
    //投资者保证金
    private boolean operInvestorMargin;

    /**
     * The getter uses the is prefix, which the JavaBeans convention accepts only for primitive
     * boolean. If a field here were changed to the Boolean wrapper, bean introspection would stop
     * treating its isX method as a getter, and the property would then need a getX method to stay
     * visible. The same holds for every getter below.
     */
    public boolean isHome() {
        return home;
    }

    /**
     * Each setter overwrites its field with no check, so repeated calls are harmless and the last
     * call wins. For example, setHome(true) followed by setHome(false) leaves isHome() returning
     * false.
     */
    public void setHome(boolean home) {
        this.home = home;
    }

    /**
     * The accessor pairs follow a different order from the field declarations. Pairing is by name
     * only, so a flag's accessors are found by searching for its name, not by position.
     */
    public boolean isAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(boolean accountGroup) {
        this.accountGroup = accountGroup;
    }

    public boolean isInstClient() {
        return instClient;
    }

    public void setInstClient(boolean instClient) {
        this.instClient = instClient;
    }

    public boolean isBrokerageFirm() {
        return brokerageFirm;
    }

    public void setBrokerageFirm(boolean brokerageFirm) {
        this.brokerageFirm = brokerageFirm;
    }

    public boolean isRoleManage() {
        return roleManage;
    }

    public void setRoleManage(boolean roleManage) {
        this.roleManage = roleManage;
    }

    public boolean isUserManage() {
        return userManage;
    }

    public void setUserManage(boolean userManage) {
        this.userManage = userManage;
    }

    public boolean isAccountLink() {
        return accountLink;
    }

    public void setAccountLink(boolean accountLink) {
        this.accountLink = accountLink;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public boolean isProduct() {
        return product;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }

    public boolean isInstrument() {
        return instrument;
    }

    public void setInstrument(boolean instrument) {
        this.instrument = instrument;
    }

    public boolean isSingleEdgeProductGroup() {
        return singleEdgeProductGroup;
    }

    public void setSingleEdgeProductGroup(boolean singleEdgeProductGroup) {
        this.singleEdgeProductGroup = singleEdgeProductGroup;
    }

    public boolean isCapitalAccount() {
        return capitalAccount;
    }

    public void setCapitalAccount(boolean capitalAccount) {
        this.capitalAccount = capitalAccount;
    }

    public boolean isTraderReg() {
        return traderReg;
    }

    public void setTraderReg(boolean traderReg) {
        this.traderReg = traderReg;
    }

    public boolean isSubCapitalAccount() {
        return subCapitalAccount;
    }

    public void setSubCapitalAccount(boolean subCapitalAccount) {
        this.subCapitalAccount = subCapitalAccount;
    }

    public boolean isSubCapitalRiskParam() {
        return subCapitalRiskParam;
    }

    public void setSubCapitalRiskParam(boolean subCapitalRiskParam) {
        this.subCapitalRiskParam = subCapitalRiskParam;
    }

    /**
     * Bean introspection strips the is prefix from isUserriskparameter and lowers only the first
     * letter, giving the property name userriskparameter. Any binding by name must use that
     * all-lower-case spelling rather than a camel-cased form.
     */
    public boolean isUserriskparameter() {
        return userriskparameter;
    }

    public void setUserriskparameter(boolean userriskparameter) {
        this.userriskparameter = userriskparameter;
    }

    public boolean isSubMoneyIO() {
        return subMoneyIO;
    }

    public void setSubMoneyIO(boolean subMoneyIO) {
        this.subMoneyIO = subMoneyIO;
    }

    public boolean isFundProduct() {
        return fundProduct;
    }

    public void setFundProduct(boolean fundProduct) {
        this.fundProduct = fundProduct;
    }

    public boolean isFixedIncomeSet() {
        return fixedIncomeSet;
    }

    public void setFixedIncomeSet(boolean fixedIncomeSet) {
        this.fixedIncomeSet = fixedIncomeSet;
    }

    public boolean isOtherIncomeSet() {
        return otherIncomeSet;
    }

    public void setOtherIncomeSet(boolean otherIncomeSet) {
        this.otherIncomeSet = otherIncomeSet;
    }

    public boolean isDefaultMarginSet() {
        return defaultMarginSet;
    }

    public void setDefaultMarginSet(boolean defaultMarginSet) {
        this.defaultMarginSet = defaultMarginSet;
    }

    public boolean isDefaultInstrumentMarginSet() {
        return defaultInstrumentMarginSet;
    }

    public void setDefaultInstrumentMarginSet(boolean defaultInstrumentMarginSet) {
        this.defaultInstrumentMarginSet = defaultInstrumentMarginSet;
    }

    public boolean isDefaultFeeSet() {
        return defaultFeeSet;
    }

    public void setDefaultFeeSet(boolean defaultFeeSet) {
        this.defaultFeeSet = defaultFeeSet;
    }

    public boolean isSubProductMarginSet() {
        return subProductMarginSet;
    }

    public void setSubProductMarginSet(boolean subProductMarginSet) {
        this.subProductMarginSet = subProductMarginSet;
    }

    public boolean isSubInstrumentMarginSet() {
        return subInstrumentMarginSet;
    }

    public void setSubInstrumentMarginSet(boolean subInstrumentMarginSet) {
        this.subInstrumentMarginSet = subInstrumentMarginSet;
    }

    public boolean isSubProductFeeSet() {
        return subProductFeeSet;
    }

    public void setSubProductFeeSet(boolean subProductFeeSet) {
        this.subProductFeeSet = subProductFeeSet;
    }

    public boolean isFeeTemplate() {
        return feeTemplate;
    }

    public void setFeeTemplate(boolean feeTemplate) {
        this.feeTemplate = feeTemplate;
    }

    public boolean isMarginTemplate() {
        return marginTemplate;
    }

    public void setMarginTemplate(boolean marginTemplate) {
        this.marginTemplate = marginTemplate;
    }

    public boolean isSubAccountTemplate() {
        return subAccountTemplate;
    }

    public void setSubAccountTemplate(boolean subAccountTemplate) {
        this.subAccountTemplate = subAccountTemplate;
    }

    public boolean isFundProductRiskParam() {
        return fundProductRiskParam;
    }

    public void setFundProductRiskParam(boolean fundProductRiskParam) {
        this.fundProductRiskParam = fundProductRiskParam;
    }

    public boolean isCapitalRiskParam() {
        return capitalRiskParam;
    }

    public void setCapitalRiskParam(boolean capitalRiskParam) {
        this.capitalRiskParam = capitalRiskParam;
    }

    public boolean isRiskControl() {
        return riskControl;
    }

    public void setRiskControl(boolean riskControl) {
        this.riskControl = riskControl;
    }

    public boolean isTrade() {
        return trade;
    }

    public void setTrade(boolean trade) {
        this.trade = trade;
    }

    public boolean isCapTrade() {
        return capTrade;
    }

    public void setCapTrade(boolean capTrade) {
        this.capTrade = capTrade;
    }

    public boolean isSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(boolean settlePrice) {
        this.settlePrice = settlePrice;
    }

    public boolean isExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(boolean exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public boolean isDailySettle() {
        return dailySettle;
    }

    public void setDailySettle(boolean dailySettle) {
        this.dailySettle = dailySettle;
    }

    public boolean isSettleRollback() {
        return settleRollback;
    }

    public void setSettleRollback(boolean settleRollback) {
        this.settleRollback = settleRollback;
    }

    public boolean isDataToTrade() {
        return dataToTrade;
    }

    public void setDataToTrade(boolean dataToTrade) {
        this.dataToTrade = dataToTrade;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isExchClient() {
        return exchClient;
    }

    public void setExchClient(boolean exchClient) {
        this.exchClient = exchClient;
    }

    public boolean isTmpMoneyIO() {
        return tmpMoneyIO;
    }

    public void setTmpMoneyIO(boolean tmpMoneyIO) {
        this.tmpMoneyIO = tmpMoneyIO;
    }

    public boolean isMoneyIO() {
        return moneyIO;
    }

    public void setMoneyIO(boolean moneyIO) {
        this.moneyIO = moneyIO;
    }

    public boolean isMoneyIORecheck() {
        return moneyIORecheck;
    }

    public void setMoneyIORecheck(boolean moneyIORecheck) {
        this.moneyIORecheck = moneyIORecheck;
    }

    public boolean isUploadFund() {
        return uploadFund;
    }

    public void setUploadFund(boolean uploadFund) {
        this.uploadFund = uploadFund;
    }

    /**
     * uploadHoldDate and uploadHoldFund are two separate flags with separate accessors, so setting
     * one leaves the other unchanged.
     */
    public boolean isUploadHoldDate() {
        return uploadHoldDate;
    }

    public void setUploadHoldDate(boolean uploadHoldDate) {
        this.uploadHoldDate = uploadHoldDate;
    }

    /**
     * The numbered home accessors are spread among the entry accessors. Their position has no
     * effect, and each reads or writes only its own field.
     */
    public boolean isHome1() {
        return home1;
    }

    public void setHome1(boolean home1) {
        this.home1 = home1;
    }

    public boolean isHome2() {
        return home2;
    }

    public void setHome2(boolean home2) {
        this.home2 = home2;
    }

    public boolean isHome3() {
        return home3;
    }

    public void setHome3(boolean home3) {
        this.home3 = home3;
    }

    public boolean isHome4() {
        return home4;
    }

    public void setHome4(boolean home4) {
        this.home4 = home4;
    }

    public boolean isHome5() {
        return home5;
    }

    public void setHome5(boolean home5) {
        this.home5 = home5;
    }

    public boolean isHome6() {
        return home6;
    }

    public void setHome6(boolean home6) {
        this.home6 = home6;
    }

    public boolean isHome7() {
        return home7;
    }

    public void setHome7(boolean home7) {
        this.home7 = home7;
    }

    /**
     * Like every accessor pair here, leverage and workFlowSet touch only their own field. Granting
     * one never implies the other, even though their fields are declared side by side.
     */
    public boolean isLeverage() {
        return leverage;
    }

    public void setLeverage(boolean leverage) {
        this.leverage = leverage;
    }

    public boolean isWorkFlowSet() {
        return workFlowSet;
    }

    public void setWorkFlowSet(boolean workFlowSet) {
        this.workFlowSet = workFlowSet;
    }

    public boolean isHome8() {
        return home8;
    }

    public void setHome8(boolean home8) {
        this.home8 = home8;
    }

    public boolean isProductLink() {
        return productLink;
    }

    public void setProductLink(boolean productLink) {
        this.productLink = productLink;
    }

    public boolean isRunMonitor() {
        return runMonitor;
    }

    public void setRunMonitor(boolean runMonitor) {
        this.runMonitor = runMonitor;
    }

    public boolean isAssetGroup() {
        return assetGroup;
    }

    public void setAssetGroup(boolean assetGroup) {
        this.assetGroup = assetGroup;
    }

    public boolean isStockAddInformationImport() {
        return stockAddInformationImport;
    }

    public void setStockAddInformationImport(boolean stockAddInformationImport) {
        this.stockAddInformationImport = stockAddInformationImport;
    }

    public boolean isDefaultStockProductFeeSet() {
        return defaultStockProductFeeSet;
    }

    public void setDefaultStockProductFeeSet(boolean defaultStockProductFeeSet) {
        this.defaultStockProductFeeSet = defaultStockProductFeeSet;
    }

    public boolean isStockProductFeeSet() {
        return stockProductFeeSet;
    }

    public void setStockProductFeeSet(boolean stockProductFeeSet) {
        this.stockProductFeeSet = stockProductFeeSet;
    }

    /**
     * home9 is the numbered section flag for the margin-trading area. The stock-related entry
     * flags declared nearby do not read or change it.
     */
    public boolean isHome9() {
        return home9;
    }

    public void setHome9(boolean home9) {
        this.home9 = home9;
    }

    public boolean isDeferredFeeSet() {
        return deferredFeeSet;
    }

    public void setDeferredFeeSet(boolean deferredFeeSet) {
        this.deferredFeeSet = deferredFeeSet;
    }

    public boolean isUploadHoldFund() {
        return uploadHoldFund;
    }

    public void setUploadHoldFund(boolean uploadHoldFund) {
        this.uploadHoldFund = uploadHoldFund;
    }

    /**
     * Unlike the other numbered home flags, this property name has two digits after home. The
     * getter isHome61 maps to home61, not to home6 with an index.
     */
    public boolean isHome61() {
        return home61;
    }

    public void setHome61(boolean home61) {
        this.home61 = home61;
    }

    public boolean isUserOnlineManage() {
        return userOnlineManage;
    }

    public void setUserOnlineManage(boolean userOnlineManage) {
        this.userOnlineManage = userOnlineManage;
    }

    public boolean isLogManage() {
        return logManage;
    }

    public void setLogManage(boolean logManage) {
        this.logManage = logManage;
    }

    public boolean isTradeUserProductCheck() {
        return tradeUserProductCheck;
    }

    public void setTradeUserProductCheck(boolean tradeUserProductCheck) {
        this.tradeUserProductCheck = tradeUserProductCheck;
    }

    /**
     * Introspection strips is and gets TradeUserIPCheck. Because its second letter is lower case,
     * only the first letter is lowered, giving tradeUserIPCheck. A binding spelled
     * tradeUserIpCheck would not match this property.
     */
    public boolean isTradeUserIPCheck() {
        return tradeUserIPCheck;
    }

    public void setTradeUserIPCheck(boolean tradeUserIPCheck) {
        this.tradeUserIPCheck = tradeUserIPCheck;
    }

    /**
     * userSession sits in the trade-side group of fields, but like the rest it is only stored and
     * returned. Nothing here combines it with tradeUserProductCheck or tradeUserIPCheck.
     */
    public boolean isUserSession() {
        return userSession;
    }

    public void setUserSession(boolean userSession) {
        this.userSession = userSession;
    }

    public boolean isBusAudit() {
        return busAudit;
    }

    public void setBusAudit(boolean busAudit) {
        this.busAudit = busAudit;
    }

    /**
     * Stripping is and lowering the first letter gives the property name uploadCombPOsitionDetail,
     * keeping the capital O. A binding spelled uploadCombPositionDetail would not reach this flag,
     * so any rename must change the field and both accessors together.
     */
    public boolean isUploadCombPOsitionDetail() {
        return uploadCombPOsitionDetail;
    }

    public void setUploadCombPOsitionDetail(boolean uploadCombPOsitionDetail) {
        this.uploadCombPOsitionDetail = uploadCombPOsitionDetail;
    }

    /**
     * operInvestorFee and operInvestorMargin are independent. Granting the fee entry does not
     * grant the margin entry, and each must be set on its own.
     */
    public boolean isOperInvestorFee() {
        return operInvestorFee;
    }

    public void setOperInvestorFee(boolean operInvestorFee) {
        this.operInvestorFee = operInvestorFee;
    }

    public boolean isOperInvestorMargin() {
        return operInvestorMargin;
    }

    public void setOperInvestorMargin(boolean operInvestorMargin) {
        this.operInvestorMargin = operInvestorMargin;
    }

    /**
     * The accessors for home10 and home11 come last even though their fields are declared among
     * the other numbered home flags. Their bean property names are home10 and home11.
     */
    public boolean isHome10() {
        return home10;
    }

    public void setHome10(boolean home10) {
        this.home10 = home10;
    }

    /**
     * Like every getter here, this returns the stored value with no fallback. If home11 was never
     * set, it returns false whatever the entry flags in that section hold.
     */
    public boolean isHome11() {
        return home11;
    }

    public void setHome11(boolean home11) {
        this.home11 = home11;
    }
}

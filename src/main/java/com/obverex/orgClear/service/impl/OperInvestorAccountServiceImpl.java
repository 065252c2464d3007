/*
 * Serves investor capital account data for queries, risk views and exports. Most methods read
 * "instClientID" from the session to scope repository or mapper queries, then map entities or raw
 * rows into OperInvestorAccount objects. The risk-by-fund method builds lookup tables of
 * instruments, last prices and settle prices keyed by "exchID#instrumentID". It walks client
 * positions to total option value and mark-to-market profit per "brokerID#investorID", then
 * enriches each account with those totals, margin and overall risk percentages, institution names,
 * an optional fund filter and balances from risk capital data. Paged and export queries use the
 * capital query when the search type is "1" and the sub-capital query otherwise.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.bean.FrameworkPage;
import com.dev.framework.core.bean.FrameworkPageable;
import com.dev.framework.core.session.FrameworkSession;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.BackUpOperMarketData;
import com.obverex.orgClear.entity.riskstorm.RedisAccountCapital;
import com.obverex.orgClear.entity.settleparam.SettlePrice;
import com.obverex.orgClear.entity.sync.OperClientPosition;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.entity.sync.OperInstrumentBackUp;
import com.obverex.orgClear.entity.sync.OperInvestorAccount;
import com.obverex.orgClear.entity.sync.OperMarketData;
import com.obverex.orgClear.entity.sync.SyncSystemStatus;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.enums.DirectionEnum;
import com.obverex.orgClear.enums.ProductTypeEnum;
import com.obverex.orgClear.mapper.OperInvestorAccountMapper;
import com.obverex.orgClear.model.request.OperInvestorAccountRequest;
import com.obverex.orgClear.model.response.OperInvestorAccountResponse;
import com.obverex.orgClear.repository.BackUpOperMarketDataRepository;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.OperClientPositionRepository;
import com.obverex.orgClear.repository.OperInstrumentBackUpRepository;
import com.obverex.orgClear.repository.OperInvestorAccountRepository;
import com.obverex.orgClear.repository.OperMarketDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.SettlePriceRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.OperInvestorAccountService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.NumberUtils;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;

@Named("operInvestorAccountService")
public class OperInvestorAccountServiceImpl
  implements OperInvestorAccountService
{

  @Inject
  OperInvestorAccountRepository operInvestorAccountRepository;

  /**
   * Methods call getAttribute("instClientID") on this session, so it must be non-null before any
   * of them run.
   */
  private FrameworkSession session;

  /**
   * Used only by the paged query, which gets rows back as column-name maps instead of entities.
   */
  @Inject
  OperInvestorAccountMapper operRealAccountMapper;

  @Inject
  private CommService commService;

  @Inject
  private CapitalAccountRepository capitalAccountRepository;

  @Inject
  private RiskStormDataRepository riskStormDataRepository;

  @Inject
  private OperClientPositionRepository operClientPositionRepository;

  @Inject
  private OperInstrumentBackUpRepository operInstrumentBackUpRepository;

  @Inject
  private OperMarketDataRepository operMarketDataRepository;

  @Inject
  private BackUpOperMarketDataRepository backUpOperMarketDataRepository;

  @Inject
  private SettlePriceRepository settlePriceRepository;

  /**
   * Scopes the query to the session's institution and passes the optional trader and account
   * filters through PsUtil.convertToNull before copying each entity into a response.
   */
  public List<OperInvestorAccountResponse> findByCondition(OperInvestorAccountRequest request)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    List<OperInvestorAccount> tmpList = this.operInvestorAccountRepository.findByCondition(instClientID, PsUtil.convertToNull(request.getTraderID()), 
      PsUtil.convertToNull(request.getAccountID()));
    List<OperInvestorAccountResponse> resultList = new ArrayList<>();
    for (OperInvestorAccount entity : tmpList) {
      resultList.add(trans(entity));
    }
    return resultList;
  }

  private OperInvestorAccountResponse trans(OperInvestorAccount entity)
  {
    OperInvestorAccountResponse response = new OperInvestorAccountResponse();
    // Copies properties whose names match on both sides; response fields with no matching entity
    // property keep their defaults.
    BeanUtils.copyProperties(entity, response);
    return response;
  }

  /**
   * The session value wins and the request map's "instClientID" is used only when the session has
   * none. Any queryType other than "1" or "2" returns an empty list; a missing value becomes the
   * string "null" through String.valueOf and also lands there.
   */
  public List<OperInvestorAccount> findBySubAccountIdAndAccountId(Map<String, Object> requestMap)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    if ((null == instClientID) && (requestMap.get("instClientID") != null)) {
      instClientID = requestMap.get("instClientID").toString();
    }
    List lists = new ArrayList();

    String accountID = (String)requestMap.get("accountID");
    String queryType = String.valueOf(requestMap.get("queryType"));
    if (StringUtils.equals(queryType, "1")) {
      lists = this.operInvestorAccountRepository.findByAccountID(PsUtil.convertToNull(accountID), PsUtil.convertToNull(instClientID));
      for (int i = 0; i < lists.size(); i++) {
        OperInvestorAccount entity = (OperInvestorAccount)lists.get(i);
        // Risk is margin over dynamic rights, forced to 0 when rights are exactly 0, because
        // double division would give Infinity or NaN. Example: margin 30000 over rights 120000
        // gives 0.25.
        if (entity.getDynamicRights() == 0.0D)
          entity.setRisk(0.0D);
        else
          entity.setRisk(entity.getMargin() / entity.getDynamicRights());
      }
    }
    else if (StringUtils.equals(queryType, "2")) {
      lists = this.operInvestorAccountRepository.findBySubAccountID(PsUtil.convertToNull(accountID), PsUtil.convertToNull(instClientID));
      for (int i = 0; i < lists.size(); i++) {
        OperInvestorAccount entity = (OperInvestorAccount)lists.get(i);
        if (entity.getDynamicRights() == 0.0D)
          entity.setRisk(0.0D);
        else
          entity.setRisk(entity.getMargin() / entity.getDynamicRights());
      }
    }
    return lists;
  }

  public List<OperInvestorAccount> findBySubAccountIdAndAccountIdOfRisk(Map<String, Object> requestMap)
  {
    List lists = new ArrayList();

    // Both filters are null here, so the query is not scoped by account or institution; narrowing
    // happens afterwards through the trader ID filter.
    lists = this.operInvestorAccountRepository.findByAccountID(null, null);
    for (int i = 0; i < lists.size(); i++) {
      OperInvestorAccount entity = (OperInvestorAccount)lists.get(i);
      if (entity.getDynamicRights() == 0.0D)
        entity.setRisk(0.0D);
      else
        entity.setRisk(entity.getMargin() / entity.getDynamicRights());
    }
    lists = this.commService.CommQryDataFilterFuncByInverstoId(lists, "traderID");
    return lists;
  }

  /**
   * Takes optional "brokerID" and "fundProductID" from the request map. The returned accounts
   * carry option money, accumulated position profit, margin and overall risk strings, institution
   * name and possibly a replaced balance.
   */
  public List<OperInvestorAccount> findBySubAccountIdAndAccountIdOfRiskByFundId(Map<String, Object> requestMap)
  {
    // instruments keyed by "exchID#instrumentID"; later sources override earlier ones
    Map instMap = new Hashtable();

    List<OperInstrumentBackUp> backInsts = this.operInstrumentBackUpRepository.getOperInstrumentBackUp();
    List<Instrument> insts = this.operInstrumentBackUpRepository.getInstrument();
    List<OperInstrument> operInsts = (List)this.riskStormDataRepository.getInstrument();
    if (backInsts != null) {
      for (OperInstrumentBackUp obj : backInsts) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        OperInstrument tmp = new OperInstrument();
        tmp.setExchID(obj.getExchID());
        tmp.setInstrumentID(obj.getInstrumentID());
        tmp.setProductClass(obj.getProductClass());
        tmp.setVolumeMultiple(obj.getVolumeMultiple());
        instMap.put(key, tmp);
      }

    }

    if (insts != null) {
      for (Instrument obj : insts) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        OperInstrument tmp = new OperInstrument();
        tmp.setExchID(obj.getExchID());
        tmp.setInstrumentID(obj.getInstrumentID());
        tmp.setProductClass(obj.getProductType());
        // A null multiplier becomes zero, so positions in that instrument later add zero market
        // value.
        BigDecimal vm = obj.getVolumeMultiple() == null ? BigDecimal.ZERO : new BigDecimal(obj.getVolumeMultiple().longValue());
        tmp.setVolumeMultiple(vm);
        instMap.put(key, tmp);
      }

    }

    if (operInsts != null) {
      for (OperInstrument obj : operInsts) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        OperInstrument tmp = new OperInstrument();
        tmp.setExchID(obj.getExchID());
        tmp.setInstrumentID(obj.getInstrumentID());
        tmp.setProductClass(obj.getProductClass());
        tmp.setVolumeMultiple(obj.getVolumeMultiple());
        instMap.put(key, tmp);
      }

    }

    // Latest quotes keyed like the instrument map; a duplicate key keeps the last row read.
    Map marketMap = new Hashtable();

    List<OperMarketData> operMarkets = (List)this.operMarketDataRepository.findAll();
    if (operMarkets != null) {
      for (OperMarketData obj : operMarkets) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        marketMap.put(key, obj);
      }

    }

    // Second price source, consulted only when the live quote has no last price.
    Map backUpMarketMap = new Hashtable();

    List<BackUpOperMarketData> operMarketList = (List)this.backUpOperMarketDataRepository.findAll();
    if (operMarketList != null) {
      for (BackUpOperMarketData obj : operMarketList) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        backUpMarketMap.put(key, obj);
      }

    }

    // Stays empty if the status list is empty or its first entry has no trading day, which
    // triggers the current-date fallback below.
    String tradingday = "";

    List SyncSystemStatuslist = this.riskStormDataRepository.getSyncSystemStatus();

    // only the first status entry is used
    for (Iterator iterator = SyncSystemStatuslist.iterator(); iterator.hasNext(); ) { SyncSystemStatus syncStatus = (SyncSystemStatus)iterator.next();
      tradingday = syncStatus.getTradingDay();

      break; }

    if ("".equalsIgnoreCase(tradingday)) {
      tradingday = DateUtils.currentDate();
    }
    // Settle prices for the resolved trading day feed the last step of the price fallback.
    List<SettlePrice> spList = this.settlePriceRepository.findLastDayPrice(tradingday);
    Map spMap = new Hashtable();
    if (spList != null) {
      for (SettlePrice obj : spList) {
        String key = PsUtil.formatNulltoBlank(obj.getExchID()) + "#" + PsUtil.formatNulltoBlank(obj.getInstrumentID());
        spMap.put(key, obj);
      }

    }

    // option money per "brokerID#investorID"
    Map optionMap = new Hashtable();

    // accumulated position profit per "brokerID#investorID"
    Map optionMap2 = new Hashtable();

    // Each non-zero position with a known instrument adds to the per-investor profit total, and
    // option positions also add to the long or short option money total.
    List<OperClientPosition> currPosition = (List)this.operClientPositionRepository.findAll();
    if (currPosition != null) {
      for (OperClientPosition obj : currPosition) {
        String brokerId = obj.getBrokerageFirmID();
        String investorId = obj.getTraderID();
        String exchId = obj.getExchID();
        String instrumentId = obj.getInstrumentID();
        String direction = obj.getDirection();
        BigDecimal position = new BigDecimal(obj.getPosition());

        // Zero positions are skipped before any lookup, so they create no map entries.
        if (position.compareTo(BigDecimal.ZERO) == 0) continue;
        BigDecimal positionCost = new BigDecimal(obj.getPositionCost());

        OperInstrument tmpInst = (OperInstrument)instMap.get(exchId + "#" + instrumentId);
        // Positions whose instrument is in none of the three instrument sources are left out of
        // both totals.
        if (tmpInst == null) continue;

        // last price, falling back to backup market data and then to the settle price
        BigDecimal lp = null;
        if (marketMap.get(exchId + "#" + instrumentId) != null) {
          lp = ((OperMarketData)marketMap.get(exchId + "#" + instrumentId)).getLastPrice();
        }
        if ((lp == null) && (backUpMarketMap.get(exchId + "#" + instrumentId) != null))
        {
          lp = ((BackUpOperMarketData)backUpMarketMap.get(exchId + "#" + instrumentId)).getLastPrice();
        }

        if ((lp == null) && (spMap.get(exchId + "#" + instrumentId) != null))
        {
          lp = ((SettlePrice)spMap.get(exchId + "#" + instrumentId)).getSettlePrice();
        }

        // With no price from any source the market value is zero, so the position adds minus its
        // full cost to profit.
        lp = lp == null ? BigDecimal.ZERO : lp;

        BigDecimal vm = tmpInst.getVolumeMultiple() == null ? BigDecimal.ZERO : tmpInst.getVolumeMultiple();
        // Only options contribute option money; a buy direction goes to the long total and any
        // other direction to the short total.
        if (PsUtil.formatNulltoBlank(tmpInst.getProductClass()).equals(ProductTypeEnum.CN_OPTIONS.getStringValue()))
        {
          OperClientPosition tmpPosi = optionMap.get(brokerId + "#" + investorId) == null ? 
            new OperClientPosition() : (OperClientPosition)optionMap.get(brokerId + "#" + investorId);
          BigDecimal longOptionMoney = tmpPosi.getLongOptionMoney() == null ? BigDecimal.ZERO : tmpPosi.getLongOptionMoney();
          BigDecimal shortOptionMoney = tmpPosi.getShortOptionMoney() == null ? 
            BigDecimal.ZERO : tmpPosi.getShortOptionMoney();
          if (direction.equals(DirectionEnum.CN_BUY.getStringValue())) {
            // Market value is position times price times multiplier. Example: 3 lots at 120 with
            // multiplier 10 gives 3600.
            BigDecimal tmpLong = position.multiply(lp).multiply(vm);
            longOptionMoney = longOptionMoney.add(tmpLong);
          } else {
            BigDecimal tmpShort = position.multiply(lp).multiply(vm);
            shortOptionMoney = shortOptionMoney.add(tmpShort);
          }
          tmpPosi.setLongOptionMoney(longOptionMoney);
          tmpPosi.setShortOptionMoney(shortOptionMoney);
          optionMap.put(brokerId + "#" + investorId, tmpPosi);
        }

        // Runs for every position that got past the skips, options included.
        OperClientPosition tmpPosi2 = optionMap2.get(brokerId + "#" + investorId) == null ? 
          new OperClientPosition() : (OperClientPosition)optionMap2.get(brokerId + "#" + investorId);
        BigDecimal accSumPositionProfit = tmpPosi2.getAccSumPositionProfit() == null ? 
          BigDecimal.ZERO : tmpPosi2.getAccSumPositionProfit();

        BigDecimal sumPositionMoney = lp.multiply(position).multiply(vm);

        // Example: 2 lots at 3500 with multiplier 10 give 70000; minus a cost of 68000 this adds
        // 2000 to the investor's profit.
        BigDecimal tmpaccSumPositionProfit = sumPositionMoney.subtract(positionCost);

        accSumPositionProfit = accSumPositionProfit.add(tmpaccSumPositionProfit);
        tmpPosi2.setAccSumPositionProfit(accSumPositionProfit);
        optionMap2.put(brokerId + "#" + investorId, tmpPosi2);
      }

    }

    List lists = new ArrayList();

    // Every account is loaded unscoped; permission and fund filters are applied only after
    // enrichment.
    List srclist = this.operInvestorAccountRepository.findByAccountID(null, null);

    // Looked up by brokerage firm ID below to fill the institution name.
    Hashtable InstClientTabs = this.commService.getInstClient();

    for (int i = 0; i < srclist.size(); i++) {
      OperInvestorAccount entity = (OperInvestorAccount)srclist.get(i);
      if (entity.getDynamicRights() == 0.0D)
        entity.setRisk(0.0D);
      else
        entity.setRisk(entity.getMargin() / entity.getDynamicRights());
      BigDecimal sumPositionPro;
      double dynamicRights = entity.getDynamicRights();

      BigDecimal lov = null;
      BigDecimal sov = null;
      // Built from the double, so it carries that double's full binary expansion until later
      // rounding.
      BigDecimal mb = new BigDecimal(dynamicRights);
      BigDecimal accSumPositionProfit = null;

      OperClientPosition ocp = (OperClientPosition)optionMap.get(entity.getBrokerageFirmID() + "#" + entity.getTraderID());
      if (ocp != null) {
        lov = ocp.getLongOptionMoney();
        sov = ocp.getShortOptionMoney();
      }

      OperClientPosition ocp2 = (OperClientPosition)optionMap2.get(entity.getBrokerageFirmID() + "#" + entity.getTraderID());
      if (ocp2 != null) {
        sumPositionPro = ocp2.getAccSumPositionProfit();
        // Rounded half-up to 2 decimals; it stays null when the investor had no counted positions.
        accSumPositionProfit = sumPositionPro == null ? null : ocp2.getAccSumPositionProfit().setScale(2, 4);
      }

      BigDecimal tmpLov = lov == null ? BigDecimal.ZERO : lov;
      BigDecimal tmpsov = sov == null ? BigDecimal.ZERO : sov;
      // Option-adjusted rights are dynamic rights plus long minus short option money. Example:
      // 100000 + 5000 - 2000 = 103000.
      mb = mb.add(tmpLov.subtract(tmpsov));

      entity.setLongOptionMoney(lov);
      entity.setShortOptionMoney(sov);
      entity.setOptionMoneyBlance(mb);
      entity.setAccSumPositionProfit(accSumPositionProfit);

      // Margin risk counts both posted and frozen margin against the option-adjusted rights.
      BigDecimal tmpMargin = NumberUtils.formatdouble(entity.getMargin(), 6);
      BigDecimal tmpFrozenMargin = NumberUtils.formatdouble(entity.getFrozenMargin(), 6);
      BigDecimal sumMargin = tmpMargin.add(tmpFrozenMargin);

      BigDecimal tmpDynright = mb;
      String tmpMarginRisk = "";
      if ((sumMargin != null) && (tmpDynright != null) && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
        // The quotient is rounded half-up to 4 places, scaled to percent, then set to 2 places.
        // Example: 41500 / 103000 = 0.4029, giving "40.29%".
        tmpMarginRisk = sumMargin.divide(tmpDynright, 4, 4).multiply(new BigDecimal(100))
          .setScale(2, 4) + "%";
      } else {
        tmpMarginRisk = "0.00%";
      }
      entity.setMarginRisk(tmpMarginRisk);

      BigDecimal tmpAvali = NumberUtils.formatdouble(entity.getAvailable(), 6);
      BigDecimal tmpOne = new BigDecimal("1");
      String tmpAllRish = "";
      if ((tmpAvali != null) && (tmpDynright != null) && (tmpDynright.compareTo(BigDecimal.ZERO) != 0)) {
        // Overall risk is the share of adjusted rights not available. Example: available 61800
        // over 103000 gives 0.6000, so 1 - 0.6 gives "40.00%". Zero rights give "0.00%".
        tmpAllRish = tmpOne.subtract(tmpAvali.divide(tmpDynright, 4, 4)).multiply(new BigDecimal(100)).setScale(2, 4) + "%";
      }
      else {
        tmpAllRish = "0.00%";
      }
      entity.setAllRisk(tmpAllRish);

      // Accounts whose brokerage firm is not in the table keep whatever institution name they
      // already had.
      if (InstClientTabs.containsKey(entity.getBrokerageFirmID())) {
        entity.setInstClientName(((InstClient)InstClientTabs.get(entity.getBrokerageFirmID())).getInstClientAbbrName());
      }

    }

    // Super risk users see all accounts; others are cut down by the trader ID filter.
    if (!this.commService.getIsSuperRisker()) {
      srclist = this.commService.CommQryDataFilterFuncByInverstoId(srclist, "traderID");
    }

    String brokerID = (String)requestMap.get("brokerID");

    String fundID = (String)requestMap.get("fundProductID");

    // The fund filter applies only when both IDs are non-blank; otherwise every account left after
    // the permission filter is returned.
    if ((!PsUtil.isNullOrBlank(brokerID)) && (!PsUtil.isNullOrBlank(fundID))) {
      List<CapitalAccount> resultList = this.capitalAccountRepository.findAccountByFund(fundID, brokerID);
      Hashtable accTabs = new Hashtable();
      for (CapitalAccount acc1 : resultList) {
        // Capital accounts are matched on institution ID and inner account ID against the
        // account's brokerage firm and trader ID.
        accTabs.put(acc1.getInstClientID() + "#" + acc1.getInnerAccountID(), "1");
      }

      for (int i = 0; i < srclist.size(); i++) {
        OperInvestorAccount tmpacc = (OperInvestorAccount)srclist.get(i);
        if (accTabs.containsKey(tmpacc.getBrokerageFirmID() + "#" + tmpacc.getTraderID()))
          lists.add(tmpacc);
      }
    }
    else {
      lists.addAll(srclist);
    }

    if (this.commService.getIsSuperRisker()) {
      // For super risk users the broker is dropped, so the capital lookup below gets null instead
      // of the request's broker.
      brokerID = null;
    }
    List<RedisAccountCapital> riskAccCapitList = this.riskStormDataRepository.getRiskAccCapit(PsUtil.convertToNull(brokerID));
    if ((riskAccCapitList != null) && (riskAccCapitList.size() > 0)) {
      for (int i = 0; i < lists.size(); i++) {
        OperInvestorAccount opAcc = (OperInvestorAccount)lists.get(i);
        // Matching ignores case; when several entries match, the last one's balance is the one
        // kept.
        for (RedisAccountCapital riskAcc : riskAccCapitList)
          
          if ((opAcc.getBrokerageFirmID().equalsIgnoreCase(riskAcc.getBrokerID())) && 
            (opAcc.getTraderID().equalsIgnoreCase(riskAcc.getInvestorID())))
          {
            opAcc.setBalance(riskAcc.getBalance().doubleValue());
          }
      }
    }
    return lists;
  }

  /**
   * Filters by account and currency within the session's institution.
   */
  public List<OperInvestorAccount> findAvailableByCondition(OperInvestorAccount operInvestorAccount)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    return this.operInvestorAccountRepository.findAvailableByCondition(PsUtil.convertToNull(operInvestorAccount.getAccountID()), PsUtil.convertToNull(operInvestorAccount.getCurrency()), instClientID);
  }

  /**
   * Scoped to the session's institution and the given account ID.
   */
  public List<OperInvestorAccount> findInvestorAccountByBroAndAccountID(OperInvestorAccount operClientPosition)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    return this.operInvestorAccountRepository.findByAccountIDAndBroId(PsUtil.convertToNull(operClientPosition.getAccountID()), instClientID);
  }

  @Override
  public List<OperInvestorAccount> findAll()
  {
    // Copies the repository's iterable into a list.
    return IteratorUtils.toArrayList(this.operInvestorAccountRepository.findAll().iterator(), 0);
  }

  /**
   * Falls back to the request's brokerage firm ID only when the session has no institution. A null
   * search type throws NullPointerException at the equals call.
   */
  public FrameworkPage<OperInvestorAccount> findAllRealAccountByQueryInMapper(OperInvestorAccount tmpOper, FrameworkPageable frameworkPageable, Integer orderType, Integer orderWay)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    if (null == instClientID) {
      instClientID = tmpOper.getBrokerageFirmID();
    }
    List<Map<String, Object>> tmp = new ArrayList<>();
    if (tmpOper.getSearchType().equals("1")) {
      tmp = this.operRealAccountMapper.findRealAccountByCapQuery(
        PsUtil.convertToNull(tmpOper.getAccountID()), 
        PsUtil.convertToNull(instClientID), 
        frameworkPageable, 
        orderType, 
        orderWay);
    } else {
      tmp = this.operRealAccountMapper.findRealAccountBySubCapQuery(
        PsUtil.convertToNull(tmpOper.getAccountID()), 
        PsUtil.convertToNull(instClientID), 
        frameworkPageable, 
        orderType, 
        orderWay);
    }
    List<OperInvestorAccount> result = new ArrayList<>();
    if ((tmp != null) && (tmp.size() > 0)) {
      for (Map<String, Object> obj : tmp) {
        // Numeric columns go through Double.parseDouble, so a null column becomes a null string
        // and throws NullPointerException. The fifth argument is net cash flow. Example: deposit
        // 5000 minus withdraw 2000 gives 3000.
        OperInvestorAccount entity = new OperInvestorAccount(
          toString(obj.get("investorid")), 
          toString(obj.get("accountName")), 
          toString(obj.get("instClientName")), 

          Double.parseDouble(toString(obj.get("prebalance"))), 

          Double.parseDouble(toString(obj.get("deposit")))
          - Double.parseDouble(toString(obj.get("withdraw"))), 

          Double.parseDouble(toString(obj.get("margin"))), 

          Double.parseDouble(toString(obj.get("fee"))), 

          Double.parseDouble(toString(obj.get("frozenmargin"))), 

          Double.parseDouble(toString(obj.get("frozenfee"))), 

          Double.parseDouble(toString(obj.get("closeprofit"))), 

          Double.parseDouble(toString(obj.get("positionprofit"))), 

          Double.parseDouble(toString(obj.get("available"))), 

          Double.parseDouble(toString(obj.get("dynamicrights"))), 

          Double.parseDouble(toString(obj.get("premiumin"))), 

          Double.parseDouble(toString(obj.get("premiumout"))), 

          Double.parseDouble(toString(obj.get("risk"))), 

          toString(obj.get("currency")), 
          Double.parseDouble(toString(obj.get("premium"))));
        result.add(entity);
      }
    }
    // Wraps the already paged rows using the same pageable.
    return FrameworkPage.getFrameworkPage(frameworkPageable, result);
  }

  /**
   * Lets null column values pass through as null instead of throwing.
   */
  public String toString(Object o)
  {
    if (o == null) {
      return null;
    }
    return o.toString();
  }

  /**
   * Returns display-ready rows with every numeric field formatted as text. Institution and search
   * type are resolved as in the paged query.
   */
  public List<OperInvestorAccount> exportExcelRTA(OperInvestorAccount tmpOper)
  {
    String instClientID = (String)this.session.getAttribute("instClientID");
    if (null == instClientID) {
      instClientID = tmpOper.getBrokerageFirmID();
    }
    List<Object[]> tmp = new ArrayList<>();
    if (tmpOper.getSearchType().equals("1"))
      tmp = this.operInvestorAccountRepository.findRealAccountByCapQuery(
        PsUtil.convertToNull(tmpOper.getAccountID()), 
        PsUtil.convertToNull(instClientID));
    else {
      tmp = this.operInvestorAccountRepository.findRealAccountBySubCapQuery(
        PsUtil.convertToNull(tmpOper.getAccountID()), 
        PsUtil.convertToNull(instClientID));
    }
    List<OperInvestorAccount> result = new ArrayList<>();
    BigDecimal margin = new BigDecimal("0");
    BigDecimal positionProfit = new BigDecimal("0");
    BigDecimal closeProfit = new BigDecimal("0");
    BigDecimal dynamicRights = new BigDecimal("0");
    if ((tmp != null) && (tmp.size() > 0)) {
      for (Object[] obj : tmp) {
        // Groups thousands and keeps two decimals. Example: 1234567.891 becomes "1,234,567.89".
        DecimalFormat df = new DecimalFormat(",##0.00");

        margin = margin.add(new BigDecimal(obj[5].toString())).setScale(3, 4);

        positionProfit = positionProfit.add(new BigDecimal(obj[10].toString())).setScale(3, 4);

        closeProfit = closeProfit.add(new BigDecimal(obj[9].toString())).setScale(3, 4);

        dynamicRights = dynamicRights.add(new BigDecimal(obj[12].toString())).setScale(3, 4);

        if (obj[13] == null)
          obj[13] = "0";
        BigDecimal risk = BigDecimal.ZERO;
        // Risk is columns 5 and 7 added, divided by column 12, rounded half-up to 4 places and
        // scaled to percent. Example: (30000 + 1000) / 124000 = 0.25, shown as "25.00%". Zero in
        // column 12 gives "0.00%".
        if (new BigDecimal(obj[12].toString()).compareTo(BigDecimal.ZERO) != 0) {
          risk = new BigDecimal(obj[5].toString())
            .add(new BigDecimal(obj[7].toString()))
            .divide(new BigDecimal(obj[12].toString()), 4, 4);
        }

        risk = risk.multiply(new BigDecimal(100));

        BigDecimal premium = new BigDecimal(obj[17].toString());

        // Arguments are positional; a null in columns 0 to 2 or 16 throws NullPointerException
        // from toString.
        OperInvestorAccount entity = new OperInvestorAccount(
          obj[0].toString(), 
          obj[1].toString(), 
          obj[2].toString(), 

          df.format(obj[3]), 

          df.format(obj[4]), 

          df.format(obj[5]), 

          df.format(obj[6]), 

          df.format(obj[7]), 

          df.format(obj[8]), 

          df.format(obj[9]), 

          df.format(obj[10]), 

          df.format(obj[11]), 

          df.format(obj[12]), 
          df.format(premium), 

          df.format(risk) + "%", 

          obj[16].toString());
        result.add(entity);
      }
    }
    return result;
  }
}

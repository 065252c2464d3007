package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.Exchange;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.account.SubCapitalAccount;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserAccount;
import com.obverex.orgClear.entity.dailysettle.OTCTrade;
import com.obverex.orgClear.entity.dailysettle.Trade;
import com.obverex.orgClear.entity.his.HisTrade;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.ExchangeRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.OTCTradeRepository;
import com.obverex.orgClear.repository.SubCapitalAccountRepository;
import com.obverex.orgClear.repository.TradeRepository;
import com.obverex.orgClear.repository.TradeUserRepository;
import com.obverex.orgClear.repository.UserAccountRepository;
import com.obverex.orgClear.service.TradeService;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Spring-style bean named "tradeService"; the repositories below are injected by field and all
 * reads happen inside uploadExcel.
 */
@Named("tradeService")
public class TradeServiceImpl implements TradeService {

	@Inject
	TradeUserRepository tradeUserRepository;
	@Inject
	UserAccountRepository userAccountRepository;
	@Inject
	SubCapitalAccountRepository subCapitalAccountRepository;
	@Inject
	ExchangeRepository exchangeRepository;
	@Inject
	InstClientRepository instClientRepository;
	@Inject
	TradeRepository tradeRepository;
	@Inject
	OTCTradeRepository otcTradeRepository;
	@Inject
	InstrumentRepository instrumentRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;

	// 导入资产单元成交单Excel，逐行校验后返回待新增的成交单列表，出错时返回errCode和errMsg
	public Map<String, Object> uploadExcel(InputStream in) throws ServiceException, IOException {
		// The result holds either "errCode" = "1" with "errMsg", or only "data" with the trades to
		// add. The first bad row aborts the whole import, so no partial list is ever returned.
		Map<String, Object> result = new HashMap<String, Object>();
		List<Trade> tradeList = new ArrayList<Trade>();
		HSSFWorkbook hssfWorkbook = null;
		// 创建HSSFWorkbook对象,excel2003版本，暂不支持2007版本
		hssfWorkbook = new HSSFWorkbook(in);
		// 获取Excel文档中第一个表单(下标从0开始)
		HSSFSheet hssfSheet = hssfWorkbook.getSheetAt(0);
		if (hssfSheet == null) {
			hssfWorkbook.close();
			result.put("errCode", "1");
			result.put("errMsg", "excel文件为空");
			return result;
		}
		// 下标为1的行为标题行，用于校验文件类型
		HSSFRow hssfFirstRow = hssfSheet.getRow(1);
		if (hssfFirstRow == null) {
			hssfWorkbook.close();
			result.put("errCode", "1");
			result.put("errMsg", "excel文件为空");
			return result;
		} else {
			HSSFCell cell = hssfFirstRow.getCell(0);
			if (cell == null || cell.getStringCellValue().isEmpty()
					|| !cell.getStringCellValue().contains("资产单元成交单批量维护")) {
				hssfWorkbook.close();
				result.put("errCode", "1");
				result.put("errMsg", "导入文件非资产单元成交单批量维护对应文件");
				return result;
			}
		}
		// Reference data is loaded once into maps so each row is checked without a query. Keys
		// join IDs with "-", and on duplicate keys the later entry wins.
		Map<String, InstClient> instClientMap = new HashMap<String, InstClient>();
		List<InstClient> instClientList = instClientRepository.findByQuery(null, null, null);
		for (InstClient instClient : instClientList) {
			instClientMap.put(instClient.getInstClientID(), instClient);
		}
		Map<String, CapitalAccount> capitalAccountMap = new HashMap<String, CapitalAccount>();
		List<CapitalAccount> capitalAccountList = capitalAccountRepository.findActiveCapitalAccount(null);
		for (CapitalAccount capitalAccount : capitalAccountList) {
			capitalAccountMap.put(capitalAccount.getInstClientID() + "-" + capitalAccount.getInnerAccountID(),
					capitalAccount);
		}
		Map<String, SubCapitalAccount> subCapitalAccountMap = new HashMap<String, SubCapitalAccount>();
		List<SubCapitalAccount> subCapitalAccountList = subCapitalAccountRepository.findAllIsActive(null);
		for (SubCapitalAccount subCapitalAccount : subCapitalAccountList) {
			subCapitalAccountMap.put(subCapitalAccount.getInstClientID() + "-" + subCapitalAccount.getSubAccountID(),
					subCapitalAccount);
		}
		Map<String, Exchange> exchangeMap = new HashMap<String, Exchange>();
		List<Exchange> exchangeList = exchangeRepository.findAllExchange();
		for (Exchange exchange : exchangeList) {
			exchangeMap.put(exchange.getExchID(), exchange);
		}
		Map<String, Instrument> instrumentMap = new HashMap<String, Instrument>();
		List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);
		for (Instrument instrument : instrumentList) {
			instrumentMap.put(instrument.getExchID() + "-" + instrument.getInstrumentID(), instrument);
		}
		Map<String, TradeUser> tradeUserMap = new HashMap<String, TradeUser>();
		List<TradeUser> tradeUserList = tradeUserRepository.findByRoleAndUserID("9", null, null, "1");
		for (TradeUser tradeUser : tradeUserList) {
			tradeUserMap.put(tradeUser.getInstClientID() + "-" + tradeUser.getUserID(), tradeUser);
		}
		Map<String, UserAccount> userAccountMap = new HashMap<String, UserAccount>();
		List<UserAccount> userAccountList = userAccountRepository.findTraderUserAccount();
		for (UserAccount userAccount : userAccountList) {
			userAccountMap.put(userAccount.getInstClientID() + "-" + userAccount.getInnerAccountID() + "-"
					+ userAccount.getUserID(), userAccount);
		}
		// 场外功能
		List<OTCTrade> OTCTradeList = otcTradeRepository.findAllOTCTrade();
		// settleDate goes into every trade lookup key below, so sheet rows only match trades
		// stored under this same date.
		String settleDate = getSysDate();
		Map<String, Trade> capTradeMap = new HashMap<String, Trade>();
		List<Trade> capList = tradeRepository.getOperCapTrade(null, null, null, null, null, null, null, "00:00:00",
				"23:59:59");
		// OTC trades (type "4") are keyed by the OTC origin trade ID, not their own. This must run
		// before the keys are built. If several OTC rows share an orderSysID, the last one wins.
		for (Trade entity : capList) {
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade : OTCTradeList) {
					if (OTCTrade.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade.getOriginTradeID());
					}
				}
			}
		}
		// History trades are appended after the OTC remapping, so they keep their own
		// originTradeID.
		List<HisTrade> tmpCapList = tradeRepository.findHisTradeBySrc(settleDate, null, null, null, null, null, null,
				null, "00:00:00", "23:59:59");
		for (HisTrade hisTrade : tmpCapList) {
			capList.add(changeHisTradeToTrade(hisTrade));
		}

		// Key layout: instClientID-settleDate-originTradeID-exchID-direction, where direction is
		// already "0" or "1".
		for (Trade entity : capList) {
			capTradeMap.put(
					entity.getInstClientID() + "-" + settleDate + "-" + entity.getOriginTradeID() + "-"
							+ entity.getExchangeId() + "-" + entity.getDirection(),
					entity);
		}
		Map<String, Trade> subTradeMap = new HashMap<String, Trade>();
		List<Trade> subList = tradeRepository.getOperSubTrade(null, null, null, null, null, null, null, "00:00:00",
				"23:59:59");
		for (Trade entity : subList) {
			if (entity.getTradeType().equals("4")) {
				for (OTCTrade OTCTrade : OTCTradeList) {
					if (OTCTrade.getOrderSysID().equals(entity.getOrderId())) {
						entity.setOriginTradeID(OTCTrade.getOriginTradeID());
					}
				}
			}
		}
		List<Trade> tmpSubList = tradeRepository.findTradeBySrc(settleDate, null, null, null, null, null, null, null,
				"00:00:00", "23:59:59");
		subList.addAll(tmpSubList);
		// Same layout with subAccountId after instClientID; a hit here means the asset-unit trade
		// already exists.
		for (Trade entity : subList) {
			subTradeMap.put(entity.getInstClientID() + "-" + entity.getSubAccountId() + "-" + settleDate + "-"
					+ entity.getOriginTradeID() + "-" + entity.getExchangeId() + "-" + entity.getDirection(), entity);
		}
		// 数据从下标为4的行开始
		for (int i = 4; i <= hssfSheet.getLastRowNum(); i++) {
			if (hssfSheet.getRow(i) != null) {
				HSSFRow row = hssfSheet.getRow(i);
				BigDecimal volume = BigDecimal.ZERO;
				BigDecimal tradePrice = BigDecimal.ZERO;
				Trade capTrade = new Trade();

				// Text columns are read with getStringCellValue, so they must be stored as text.
				// POI throws on a numeric cell instead of giving errCode.
				if (row.getCell(0) == null || row.getCell(0).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "机构代码为空，导入失败");
					return result;
				}
				String instClientID = row.getCell(0).getStringCellValue().trim();
				if (!instClientMap.containsKey(instClientID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构：" + instClientID + " 信息!");
					return result;
				}
				// Column 1 is only required to be non-empty; its value is not used.
				if (row.getCell(1) == null || row.getCell(1).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "所属机构为空，导入失败");
					return result;
				}
				if (row.getCell(2) == null || row.getCell(2).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交日期为空，导入失败");
					return result;
				}
				String tradingDay = row.getCell(2).getStringCellValue().trim();
				if (!checkTradingDay(tradingDay)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交日期格式有误");
					return result;
				}
				if (row.getCell(3) == null || row.getCell(3).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交时间为空，导入失败");
					return result;
				}
				String tradingTime = row.getCell(3).getStringCellValue().trim();
				if (!checkTradingTime(tradingTime)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交时间格式有误");
					return result;
				}
				if (row.getCell(5) == null || row.getCell(5).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资金账号为空，导入失败");
					return result;
				}
				String innerAccountID = row.getCell(5).getStringCellValue().trim();
				if (!capitalAccountMap.containsKey(instClientID + "-" + innerAccountID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的资金账号：" + innerAccountID + " 信息");
					return result;
				}
				// clientID comes from the capital account, not from the sheet.
				String clientID = capitalAccountMap.get(instClientID + "-" + innerAccountID).getAccountID();
				if (row.getCell(6) == null || row.getCell(6).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资产单元为空，导入失败");
					return result;
				}
				String subAccountID = row.getCell(6).getStringCellValue().trim();
				if (!subCapitalAccountMap.containsKey(instClientID + "-" + subAccountID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的资产单元：" + subAccountID + " 信息");
					return result;
				}
				// checkInnerAccountID only sees these three fields.
				Trade trade = new Trade();
				trade.setInstClientID(instClientID);
				trade.setInnerAccountID(innerAccountID);
				trade.setSubAccountId(subAccountID);
				if (!checkInnerAccountID(trade)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资金账号:" + innerAccountID + "下未绑定资产单元" + subAccountID);
					return result;
				}
				if (row.getCell(7) == null || row.getCell(7).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "交易所代码为空，导入失败");
					return result;
				}
				String exchID = row.getCell(7).getStringCellValue().trim();
				if (!exchangeMap.containsKey(exchID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到交易所：" + exchID + " 信息");
					return result;
				}
				// Column 4 is read after column 7 because checkOriginTradeID needs exchID.
				if (row.getCell(4) == null || row.getCell(4).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交编号为空，导入失败");
					return result;
				}
				String originTradeID = row.getCell(4).getStringCellValue().trim();
				if (!checkOriginTradeID(originTradeID, exchID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交编号格式有误");
					return result;
				}
				if (row.getCell(8) == null || row.getCell(8).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "合约代码为空，导入失败");
					return result;
				}
				String instrumentID = row.getCell(8).getStringCellValue().trim();
				if (!instrumentMap.containsKey(exchID + "-" + instrumentID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到交易所" + exchID + "下的合约代码：" + instrumentID + " 信息");
					return result;
				}
				String productID = instrumentMap.get(exchID + "-" + instrumentID).getProductID();
				if (row.getCell(9) == null || row.getCell(9).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "买卖方向为空，导入失败");
					return result;
				}
				String direction = row.getCell(9).getStringCellValue().trim();
				if (!direction.equals("买") && !direction.equals("卖")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "买卖方向格式有误");
					return result;
				}
				// Sheet labels become codes here, before any key lookup, because stored trades
				// hold the codes.
				if (direction.equals("买")) {
					direction = "0";
				}
				if (direction.equals("卖")) {
					direction = "1";
				}

				if (row.getCell(10) == null || row.getCell(10).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "开平标志为空，导入失败");
					return result;
				}

				String offsetFlag = row.getCell(10).getStringCellValue().trim();
				if (!offsetFlag.equals("开仓") && !offsetFlag.equals("平仓") && !offsetFlag.equals("平今")
						&& !offsetFlag.equals("平昨")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "开平标志格式有误");
					return result;
				}
				// Offset codes are 0, 1, 3 and 4; there is no 2.
				if (offsetFlag.equals("开仓")) {
					offsetFlag = "0";
				}
				if (offsetFlag.equals("平仓")) {
					offsetFlag = "1";
				}
				if (offsetFlag.equals("平今")) {
					offsetFlag = "3";
				}
				if (offsetFlag.equals("平昨")) {
					offsetFlag = "4";
				}
				if (row.getCell(11) == null || row.getCell(11).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "投保标志为空，导入失败");
					return result;
				}
				String hedgeFlag = row.getCell(11).getStringCellValue().trim();
				if (!hedgeFlag.equals("投机") && !hedgeFlag.equals("套利") && !hedgeFlag.equals("套保")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "投保标志格式有误");
					return result;
				}
				if (hedgeFlag.equals("投机")) {
					hedgeFlag = "1";
				}
				if (hedgeFlag.equals("套利")) {
					hedgeFlag = "2";
				}
				if (hedgeFlag.equals("套保")) {
					hedgeFlag = "3";
				}
				if (row.getCell(12) == null) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交数量为空，导入失败");
					return result;
				}
				String volumeStr = "";
				// Quantity may be text or numeric. Any other cell type leaves volumeStr as "", and
				// checkVolume decides.
				if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_STRING) {
					if (row.getCell(12).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("errCode", "1");
						result.put("errMsg", "成交数量为空，导入失败");
						return result;
					}
					volumeStr = row.getCell(12).getStringCellValue().trim();
				} else {
					if (row.getCell(12).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						// new BigDecimal(double) keeps the exact binary value, and toPlainString
						// avoids exponent form, e.g. 10.0 gives "10".
						volumeStr = new BigDecimal(row.getCell(12).getNumericCellValue()).toPlainString();
					}
				}
				if (!checkVolume(volumeStr)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交数量格式有误");
					return result;
				}
				// Rounded to whole lots half-up, e.g. "12.5" gives 13 and "12.4" gives 12.
				volume = new BigDecimal(volumeStr).setScale(0, BigDecimal.ROUND_HALF_UP);
				if (row.getCell(13) == null) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交价格为空，导入失败");
					return result;
				}
				String tradePriceStr = "";
				if (row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_STRING) {
					if (row.getCell(13).getStringCellValue().trim().equals("")) {
						hssfWorkbook.close();
						result.put("errCode", "1");
						result.put("errMsg", "成交价格为空，导入失败");
						return result;
					}
					tradePriceStr = row.getCell(13).getStringCellValue().trim();
				} else {
					if (row.getCell(13).getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
						// String.valueOf(double) gives e.g. "3500.5" for 3500.5.
						tradePriceStr = String.valueOf(row.getCell(13).getNumericCellValue());
					}
				}
				if (!checktradePrice(tradePriceStr)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "成交价格格式有误");
					return result;
				}
				// Scale 8 half-up, e.g. "3500.5" gives 3500.50000000. The later compareTo ignores
				// scale, so it still equals a stored 3500.5.
				tradePrice = new BigDecimal(tradePriceStr).setScale(8, BigDecimal.ROUND_HALF_UP);
				if (row.getCell(14) == null || row.getCell(14).getStringCellValue().trim().equals("")) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "交易员为空，导入失败");
					return result;
				}
				String userID = row.getCell(14).getStringCellValue().trim();
				// The trader must belong to the row's institution; the map only holds users from
				// the role query above.
				if (!tradeUserMap.containsKey(instClientID + "-" + userID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "未查询到机构:" + instClientID + "下的交易员：" + userID + " 信息");
					return result;
				}
				if (!userAccountMap.containsKey(instClientID + "-" + subAccountID + "-" + userID)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "资产单元:" + subAccountID + "下未绑定交易员" + userID);
					return result;
				}
				// Each row must match an existing capital-account trade for settleDate with the
				// same trade number, exchange and direction.
				if (!capTradeMap
						.containsKey(instClientID + "-" + settleDate + "-" + originTradeID + "-" + exchID + "-" + direction)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg", "找不到机构" + instClientID + "资金账号" + settleDate + "的成交单号:" + originTradeID
							+ "交易所:" + exchID + "买卖方向:" + direction);
					return result;
				}
				// Rejects trades already split to this asset unit. Accepted rows are added to this
				// map too, so the same trade twice in one sheet fails on the second row.
				if (subTradeMap.containsKey(instClientID + "-" + subAccountID + "-" + settleDate + "-" + originTradeID + "-"
						+ exchID + "-" + direction)) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg",
							"机构" + instClientID + "资产单元" + subAccountID + " " + settleDate + "的成交单号:" + originTradeID
									+ "交易所:" + exchID + "买卖方向:" + direction + "的成交单已存在！");
					return result;
				}
				capTrade = capTradeMap.get(instClientID + "-" + settleDate + "-" + originTradeID + "-" + exchID + "-"
						+ direction);
				// Sheet fields must equal the capital-account trade. Offset flag and volume are
				// not compared, so the sheet values for those are taken as given.
				if (!capTrade.getTradeingDate().equals(tradingDay) || !capTrade.getInstClientID().equals(instClientID)
						|| !capTrade.getTradeingTime().equals(tradingTime) || !capTrade.getExchangeId().equals(exchID)
						|| !capTrade.getInstrumentId().equals(instrumentID) || !capTrade.getDirection().equals(direction)
						|| !capTrade.getInnerAccountID().equals(innerAccountID) || !capTrade.getHedgeFlag().equals(hedgeFlag)
						|| capTrade.getTradePrice().compareTo(tradePrice) != 0) {
					hssfWorkbook.close();
					result.put("errCode", "1");
					result.put("errMsg",
							"机构" + instClientID + "资产单元" + subAccountID + " " + settleDate + "的成交单号:" + originTradeID
									+ "交易所:" + exchID + "买卖方向:" + direction + "与原成交单数据不匹配");
					return result;
				}
				// brokerId mirrors instClientID and investorId mirrors subAccountID.
				Trade entity = new Trade();
				entity.setTradeDate(settleDate);
				entity.setBrokerId(instClientID);
				entity.setInstClientID(instClientID);
				entity.setTradeingDate(tradingDay);
				entity.setTradeingTime(tradingTime);
				entity.setOriginTradeID(originTradeID);
				entity.setInnerAccountID(innerAccountID);
				entity.setInvestorId(subAccountID);
				entity.setSubAccountId(subAccountID);
				entity.setExchangeId(exchID);
				entity.setProductID(productID);
				entity.setInstrumentId(instrumentID);
				entity.setDirection(direction);
				entity.setOffsetFlag(offsetFlag);
				entity.setHedgeFlag(hedgeFlag);
				entity.setVolume(volume);
				entity.setTradePrice(tradePrice);
				entity.setUserID(userID);
				// The string form keeps scale 8, e.g. "3500.50000000".
				entity.setTradePriceStr(tradePrice.toString());
				entity.setClientId(clientID);
				tradeList.add(entity);
				// Recorded so a later row with the same key hits the duplicate check.
				subTradeMap.put(instClientID + "-" + subAccountID + "-" + settleDate + "-" + originTradeID + "-" + exchID
						+ "-" + direction, entity);
			}
		}
		// The success path also closes the caller's input stream.
		hssfWorkbook.close();
		in.close();
		result.put("data", tradeList);
		return result;
	}

}

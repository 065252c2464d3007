/*
 * Imports one uploaded GBK-encoded exchange position report into combination position detail
 * records for a single exchange and trading day, and reads stored records back by those two
 * filters. The import first builds an exchange:instrument lookup from the backup and current
 * instrument lists. It then scans the file header for the exchange and trading day, and parses
 * each body row with the CZCE or DCE row parser. Each parser resolves the client to an account
 * through the capital account rows and tags the combination type through combInst2PreCombInst.
 * Parsed rows replace stored rows for that day and exchange through batched merges. Outcome and
 * errors travel in a shared string map (sucess, errCode, exchID, tradingDay, count) instead of
 * exceptions.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.orgClear.entity.combmargin.CombPositionDetail;
import com.obverex.orgClear.entity.sync.OperInstrument;
import com.obverex.orgClear.iceApi.UtilGetRedisDataService;
import com.obverex.orgClear.repository.CapitalAccountRepository;
import com.obverex.orgClear.repository.CombPositionDetailRepository;
import com.obverex.orgClear.repository.ExchClientRepository;
import com.obverex.orgClear.repository.OperInstrumentRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.service.UploadCombPositionDetailService;
import com.obverex.orgClear.util.PsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.persistence.EntityManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Named("uploadCombPositionDetailService")
public class UploadCombPositionDetailServiceImpl implements UploadCombPositionDetailService {

	@Inject
	CombPositionDetailRepository combPositionDetailRepository;
	@Inject
	CapitalAccountRepository capitalAccountRepository;
	@Inject
	RiskStormDataRepository riskStormDataRepository;
	@Inject
	UtilGetRedisDataService utilGetRedisDataService;
	@Inject
	EntityManager em;
	@Inject
	ExchClientRepository exchClientRepository;
	@Inject
	OperInstrumentRepository operInstrumentRepository;

	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Only the first file in the list is read; an empty list throws inside the inner try and ends
	 * with sucess set to false. The returned map always holds sucess; a full run also adds exchID,
	 * tradingDay and count.
	 */
	@Changeable
	@Transactional(propagation = Propagation.REQUIRED)
	public Map<String, String> holdCombPositionDetailImport(List<File> files) {

		// 备用品种表get
		List<OperInstrument> backUpOperIns = operInstrumentRepository
				.getBackUpOperInst4UpC();

		// 品种表get
		List<OperInstrument> operInst = operInstrumentRepository
				.getOperInst4UpC();

		// 品种MAP
		HashMap<String, OperInstrument> instMap = new HashMap<String, OperInstrument>();

		// Backup instruments go in first, so a current instrument with the same
		// exchange:instrument key overwrites its backup entry in the second loop.
		for (OperInstrument inst : backUpOperIns) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst
					.getInstrumentID());
			String productType = PsUtil.formatNulltoBlank(inst.getProductClass());
			if (productType.equals("1")) {
				inst.setProductClass("1");
			}
			if (productType.equals("2")) {
				inst.setProductClass("2");
			}
			// Backup product class 3 is rewritten to 7 on the entity object; classes 1 and 2 keep
			// their value, and any other class is left as it is.
			if (productType.equals("3")) {
				inst.setProductClass("7");
			}
			// The row parsers build their lookup keys the same way, for example CZCE:SR901, to
			// find each leg's product class.
			String key = exhangeID + ":" + instrumentID;
			instMap.put(key, inst);
		}

		for (OperInstrument inst : operInst) {
			String exhangeID = PsUtil.formatNulltoBlank(inst.getExchID());
			String instrumentID = PsUtil.formatNulltoBlank(inst
					.getInstrumentID());
			String productType = PsUtil.formatNulltoBlank(inst.getProductClass());

			String key = exhangeID + ":" + instrumentID;
			instMap.put(key, inst);
		}

		Map<String, String> result = new HashMap<String, String>();
		try {
			// This starts as true; the row parsers and saveEntity set it to false, and the caller
			// checks it after rows and after the loop.
			result.put("sucess", "true");
			try {

				// The parsers read each row by position: index 0 is the broker, 1 the inner
				// account, 2 the exchange, 3 the client and 4 the account ID.
				List<Object[]> objList = capitalAccountRepository
						.findByExchIDAndClientID();

				File file = files.get(0);
				if (file.isFile() && file.exists()) {

					// The report is decoded as GBK so that the Chinese exchange names and labels
					// in the header match the literals below.
					InputStreamReader isr = new InputStreamReader(
							new FileInputStream(file), "gbk");
					BufferedReader br = new BufferedReader(isr);
					try {
					String lineTxt = null;
					String tradingDay = "";
					String exchangeID = "";
					// 读取上传文件里的交易日和交易所
					while ((lineTxt = br.readLine()) != null) {
						String[] lineArr = lineTxt.trim().split(
								"[\\p{Space}]+");
						if (lineTxt.contains("郑州商品交易所")) {
							exchangeID = "CZCE";
						}
						if (lineTxt.contains("大连商品交易所")) {
							exchangeID = "DCE";
						}
						// The trading day keeps only the digits of the third token, so a token
						// like A12-34 becomes 1234.
						if (lineArr[0] != null
								&& lineArr[0].equalsIgnoreCase("会员编号:")) {
							tradingDay = lineArr[2].replaceAll("[^0-9]", "");
						}
						if (lineArr.length > 2 && lineArr[0] != null
								&& lineArr[1] != null && lineArr[2] != null
								&& lineArr[2].contains("查询日期")) {
							tradingDay = lineArr[2].replaceAll("[^0-9]", "");
						}
						if (!tradingDay.equals("") && !exchangeID.equals("")) {
							break;
						}

					}

					// If the whole file is read without finding both values, nothing is deleted or
					// saved.
					if (tradingDay.equals("") || exchangeID.equals("")) {
						br.close();
						result.put("sucess", "false");
						result.put("errCode", "上传文件格式错误，无法获取交易所和交易时间");
						return result;
					}

					result.put("exchID", exchangeID);
					result.put("tradingDay", tradingDay);
					// 读取上传文件里的申报信息
					List<CombPositionDetail> combPositionDetailObjList = new ArrayList<CombPositionDetail>();
					while ((lineTxt = br.readLine()) != null) {
						String[] lineArr = lineTxt.trim().split(
								"[\\p{Space}]+");
						// A CZCE record spans two lines. The first line has 13 tokens, numeric
						// first and second tokens and a non-numeric third token; the second line
						// holds the second leg.
						if (exchangeID.equalsIgnoreCase("CZCE") && lineArr.length == 13) { // 郑州商品交易所
							// 第一行
							boolean isNum0 = lineArr[0].matches("[0-9]+");
							boolean isNum1 = lineArr[1].matches("[0-9]+");
							boolean isNum2 = lineArr[2].matches("[0-9]+");
							if (isNum0 && isNum1 && !isNum2) {
								// The next line is consumed as the second leg. If the file ends
								// here, readLine returns null, and the exception makes the whole
								// import fail.
								String[] lineArr2 = br.readLine().trim()
										.split("[\\p{Space}]+");
								CombPositionDetail combPositionDetailObj = getUploadCZCE(
										lineArr, lineArr2, tradingDay,
										exchangeID, result, objList, instMap);
								// A null result skips the row. This happens for an unknown client
								// or instrument, and also after a parse error, which has already
								// set sucess to false; that error is only acted on by the check
								// after the loop.
								if (combPositionDetailObj == null) {
									continue;
								} else {
									if (result.get("sucess").equals("false")) {
										br.close();
										return result;
									}

									combPositionDetailObjList
											.add(combPositionDetailObj);
								}
							}
						}
						// A DCE record is a single 7-token line, checked with the same numeric
						// test on its first three tokens.
						if (exchangeID.equalsIgnoreCase("DCE")
								&& lineArr.length == 7) { // 大连商品交易所
							boolean isNum0 = lineArr[0].matches("[0-9]+");
							boolean isNum1 = lineArr[1].matches("[0-9]+");
							boolean isNum2 = lineArr[2].matches("[0-9]+");
							if (isNum0 && isNum1 && !isNum2) {
								CombPositionDetail combPositionDetailObj = getUploadDCE(
										lineArr, tradingDay, exchangeID,
										result, objList, instMap);
								if (combPositionDetailObj == null) {
									continue;
								} else {
									if (result.get("sucess").equals("false")) {
										br.close();
										return result;
									}

									combPositionDetailObjList
											.add(combPositionDetailObj);
								}
							}
						}
					}
					br.close();
					// A row parse error anywhere in the file stops the import here, before the
					// delete, so stored rows for that day stay unchanged.
					if (result.get("sucess").equals("false")) {
						return result;
					}

					// 如果已经存在对应交易日和交易所的数据，则进行删除
					combPositionDetailRepository.deleteByTradingDay(tradingDay,
							exchangeID);
					// The delete and the merges run in the same REQUIRED transaction; saveEntity
					// reports count or failure through the result map.
					saveEntity(combPositionDetailObjList, result);
					} finally {
						br.close();
					}
				} else {
					result.put("sucess", "false");
					result.put("errCode", "上传文件失败");
				}
			} catch (Exception e) {
				logger.error(e);
				result.put("sucess", "false");
				result.put("errCode", "上传文件失败");
			}
		} catch (Exception e) {
			result.put("sucess", "false");
			result.put("errCode", "上传文件失败");
		}
		return result;
	}

	/**
	 * The first CZCE line gives the client (token 0), leg 1 instrument (4), position (5), side (6)
	 * and leg 1 price (9). The second line gives the leg 2 instrument (1) and leg 2 price (5). A
	 * parse error returns null with sucess set to false.
	 */
	private CombPositionDetail getUploadCZCE(String[] lineArr,
			String[] lineArr2, String tradingDay, String exchangeID,
			Map<String, String> result, List<Object[]> objList,
			HashMap<String, OperInstrument> instMap) {
		CombPositionDetail combPositionDetailObj = new CombPositionDetail();

		try {
			// 查找投资者账户ID（内）
			String clientID = PsUtil.formatNulltoBlank(lineArr[0]);
			String exchID = PsUtil.formatNulltoBlank(exchangeID);
			String innerAccountID = "";
			String brokerID="";
			String accountID="0000";
			// The loop does not stop at a match, so if several account rows match, the last one
			// wins. accountID stays 0000 only when no row matches, and that case returns null
			// anyway.
			for (int i = 0; i < objList.size(); i++) {
				String clinetIdList = PsUtil.formatNulltoBlank((String) objList
						.get(i)[3]);
				String exchIdList = PsUtil.formatNulltoBlank((String) objList
						.get(i)[2]);
				if (clientID.equalsIgnoreCase(clinetIdList)
						&& exchID.equalsIgnoreCase(exchIdList)) {
					innerAccountID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[1]);
					brokerID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[0]);
					accountID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[4]);
				}
			}
			if (innerAccountID.equals("")) {
				return null;
			}
			combPositionDetailObj.setTradingDay(tradingDay);
			combPositionDetailObj.setInnerAccountID(innerAccountID);
			combPositionDetailObj.setAccountID(accountID);
			combPositionDetailObj.setBrokerID(brokerID);
			combPositionDetailObj.setExchID(exchangeID);
			combPositionDetailObj.setHedgeFlag("1");
			// The ID is leg1&leg2 before the type prefix. For example, SR901&SR905 becomes SPD
			// SR901&SR905, because both legs have product letters SR and neither is an option.
			String comInstID = PsUtil.formatNulltoBlank(lineArr[4]) + "&" +PsUtil.formatNulltoBlank(lineArr2[1]) ;
			comInstID = combInst2PreCombInst(exchID, comInstID);
			combPositionDetailObj.setCombInstrumentID(comInstID);
			combPositionDetailObj.setPosition(Integer.parseInt(lineArr[5]));
			combPositionDetailObj.setInstrumentID1(lineArr[4]);
			String key1 = exchangeID + ":"
					+ PsUtil.formatNulltoBlank(lineArr[4]);
			String key2 = exchangeID + ":"
					+ PsUtil.formatNulltoBlank(lineArr2[1]);
			if (instMap.get(key1) == null) {
				return null;
			}
			if (instMap.get(key2) == null) {
				return null;
			}

			// Side B gives leg 1 direction 0 and leg 2 direction 1; any other side swaps them. In
			// both cases, the leg that would get 0 gets 1 if its instrument has product class 2.
			if (lineArr[6].equalsIgnoreCase("B")) {
				if (instMap.get(key1).getProductClass().equals("2")) {
					combPositionDetailObj.setDirection1("1");
				} else {
					combPositionDetailObj.setDirection1("0");
				}
				combPositionDetailObj.setDirection2("1");
			} else {
				combPositionDetailObj.setDirection1("1");
				if (instMap.get(key2).getProductClass().equals("2")) {
					combPositionDetailObj.setDirection2("1");
				} else {
					combPositionDetailObj.setDirection2("0");
				}
			}
			// Prices are scaled to 8 decimals with half-up rounding, so 5230.5 is stored as
			// 5230.50000000.
			combPositionDetailObj.setPositionPrice1(new BigDecimal(lineArr[9])
					.setScale(8, BigDecimal.ROUND_HALF_UP));
			combPositionDetailObj.setInstrumentID2(lineArr2[1]);
			combPositionDetailObj.setPositionPrice2(new BigDecimal(lineArr2[5])
					.setScale(8, BigDecimal.ROUND_HALF_UP));
			// 目前没有保证金
			combPositionDetailObj.setMargin1(BigDecimal.ZERO);
			combPositionDetailObj.setMargin2(BigDecimal.ZERO);
			combPositionDetailObj.setMargin(BigDecimal.ZERO);
			return combPositionDetailObj;
		} catch (Exception e) {
			result.put("sucess", "false");
			result.put("errCode", "上传文件失败");
			return null;
		}
	}

	/**
	 * A DCE line gives the client (token 1), position (5), the two legs as a comma pair (2) and
	 * their prices as a comma pair (3). Any '-' in a leg is stripped before storage and lookup, so
	 * a leg written -m1905 is stored as m1905. A parse error returns null with sucess set to
	 * false.
	 */
	private CombPositionDetail getUploadDCE(String[] lineArr,
			String tradingDay, String exchangeID,
			Map<String, String> result, List<Object[]> objList,
			HashMap<String, OperInstrument> instMap) {
		CombPositionDetail combPositionDetailObj = new CombPositionDetail();

		try {
			// 查找投资者账户ID（内）
			String clientID = PsUtil.formatNulltoBlank(lineArr[1]);
			String exchID = PsUtil.formatNulltoBlank(exchangeID);
			String innerAccountID = "";
			String brokerID="";
			String accountID="0000";
			for (int i = 0; i < objList.size(); i++) {
				String clinetIdList = PsUtil.formatNulltoBlank((String) objList
						.get(i)[3]);
				String exchIdList = PsUtil.formatNulltoBlank((String) objList
						.get(i)[2]);
				if (clientID.equalsIgnoreCase(clinetIdList)
						&& exchID.equalsIgnoreCase(exchIdList)) {
					innerAccountID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[1]);
					brokerID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[0]);
					accountID = PsUtil.formatNulltoBlank((String) objList
							.get(i)[4]);
				}
			}
			if (innerAccountID.equals("")) {
				return null;
			}
			combPositionDetailObj.setTradingDay(tradingDay);
			combPositionDetailObj.setInnerAccountID(innerAccountID);
			combPositionDetailObj.setAccountID(accountID);
			combPositionDetailObj.setBrokerID(brokerID);
			combPositionDetailObj.setExchID(exchangeID);
			combPositionDetailObj.setHedgeFlag("1");
			combPositionDetailObj.setPosition(Integer.parseInt(lineArr[5]));
			// If the leg or price token has no comma, the split gives a single element. Reading
			// index 1 then throws, and the catch turns this into sucess false.
			String[] combIns = lineArr[2].split(",");
			String comInstID = PsUtil.formatNulltoBlank(combIns[0]).replace("-","")
					+ "&" + PsUtil.formatNulltoBlank(combIns[1]).replace("-","");
			comInstID = combInst2PreCombInst(exchID, comInstID);
			combPositionDetailObj.setCombInstrumentID(comInstID);
			combPositionDetailObj.setInstrumentID1(combIns[0].replace("-",""));
			combPositionDetailObj.setInstrumentID2(combIns[1].replace("-",""));
			String[] combPP = lineArr[3].split(",");
			combPositionDetailObj.setPositionPrice1(new BigDecimal(combPP[0])
					.setScale(8, BigDecimal.ROUND_HALF_UP));
			combPositionDetailObj.setPositionPrice2(new BigDecimal(combPP[1])
					.setScale(8, BigDecimal.ROUND_HALF_UP));
			String key1 = exchangeID + ":"
					+ PsUtil.formatNulltoBlank(combIns[0]).replace("-","");
			String key2 = exchangeID + ":"
					+ PsUtil.formatNulltoBlank(combIns[1]).replace("-","");
			if (instMap.get(key1) == null) {
				return null;
			}
			if (instMap.get(key2) == null) {
				return null;
			}

			// A leg that contained '-' gets direction 1. Otherwise it gets 0, unless its product
			// class is 2, which gives 1.
			if (combIns[0].contains("-")) {
				combPositionDetailObj.setDirection1("1");
			} else {
				if (instMap.get(key1).getProductClass().equals("2")) {
					combPositionDetailObj.setDirection1("1");
				} else {
					combPositionDetailObj.setDirection1("0");
				}
			}
			if (combIns[1].contains("-")) {
				combPositionDetailObj.setDirection2("1");
			} else {
				if (instMap.get(key2).getProductClass().equals("2")) {
					combPositionDetailObj.setDirection2("1");
				} else {
					combPositionDetailObj.setDirection2("0");
				}
			}

			// 目前没有保证金
			combPositionDetailObj.setMargin1(BigDecimal.ZERO);
			combPositionDetailObj.setMargin2(BigDecimal.ZERO);
			combPositionDetailObj.setMargin(BigDecimal.ZERO);
			return combPositionDetailObj;
		} catch (Exception e) {
			result.put("sucess", "false");
			result.put("errCode", "上传文件失败");
			return null;
		}
	}
	/**
	 * Flushing and clearing every 1000 merges keeps the persistence context from holding the whole
	 * file. A final flush writes the remainder. A null or empty list records count 0 without
	 * touching the EntityManager. Count is the list size.
	 */
	@Changeable
	private void saveEntity(List<CombPositionDetail> combPositionDetailObjList,
			Map<String, String> result) {
		try {
			if (combPositionDetailObjList == null
					|| combPositionDetailObjList.size() == 0) {
				result.put("count", "0");
				return;
			}

			int count = 0;
			for (CombPositionDetail obj : combPositionDetailObjList) {
				em.merge(obj);
				count++;
				if (count % 1000 == 0) {
					em.flush();
					em.clear();
				}
			}

			em.flush();
			em.clear();

			result.put("count", combPositionDetailObjList.size() + "");
		} catch (Exception e) {
			result.put("sucess", "false");
			result.put("errCode", "上传文件失败");
		}
	}

	/**
	 * Blank arguments become null through convertToNull. An exchange value of all, in any case, is
	 * also passed to the repository as null.
	 */
	@Override
	public List<CombPositionDetail> getAllUploadCombPositionDetail(
			String exchID, String tradingDay) {
		exchID = PsUtil.convertToNull(exchID);
		tradingDay = PsUtil.convertToNull(tradingDay);
		if (exchID != null && exchID.equalsIgnoreCase("all")) {
			exchID = null;
		}
		return combPositionDetailRepository.getAllUploadCombPositionDetail(
				exchID, tradingDay);
	}

	/**
	 * Prefixes a leg1&leg2 ID with a type code based on each leg's leading letters. For DCE, the
	 * prefix is SP when both product letters match and SPC otherwise. For CZCE, it is PRT when leg
	 * 2 is leg 1 followed by p, c, P or C, SPD when the product letters match, and IPS otherwise.
	 * Any other exchange returns an empty string.
	 */
	private String combInst2PreCombInst(String exchID, String combInst) {
		String reg = "[a-zA-Z]";
		String preComInst = "";
		String[] strs = combInst.split("&");
		if (strs[0] == null || strs[1] == null) {
			return "";
		}
		String inst1Arr = PsUtil.formatNulltoBlank(strs[0]);
		String inst2Arr = PsUtil.formatNulltoBlank(strs[1]);
		String inst1 = "";
		String inst2 = "";
		// Only leading ASCII letters are collected, up to the first non-letter. SR901 gives SR,
		// and a leg that starts with a digit gives an empty string.
		for (int i = 0; i < inst1Arr.length(); i++) {
			String tmp = inst1Arr.charAt(i) + "";
			if (tmp.matches(reg) == false) {
				break;
			}
			inst1 += tmp;
		}
		for (int i = 0; i < inst2Arr.length(); i++) {
			String tmp = inst2Arr.charAt(i) + "";
			if (tmp.matches(reg) == false) {
				break;
			}
			inst2 += tmp;
		}
		if (exchID.equalsIgnoreCase("CZCE")) {
			String tmp = "";
			if (inst2Arr.indexOf('p') > -1) {

				tmp = inst2Arr.split("p")[0];
				if (tmp != null && tmp.equalsIgnoreCase(inst1Arr)) {
					preComInst = "PRT " + combInst;
				}
			}
			if (inst2Arr.indexOf('c') > -1) {
				tmp = inst2Arr.split("c")[0];
				if (tmp != null && tmp.equalsIgnoreCase(inst1Arr)) {
					preComInst = "PRT " + combInst;
				}
			}
			// The uppercase checks run only if no lowercase match has already given PRT, and they
			// cut at the last P or C. For example, leg 1 CF905 with leg 2 CF905C12000 cuts at
			// index 5 to CF905, so the row is PRT; cutting at the first C would give an empty
			// string.
			if (preComInst.equals("") && inst2Arr.indexOf('P') > -1) {
				tmp = inst2Arr.substring(0, inst2Arr.lastIndexOf('P'));
				if (tmp != null && tmp.equalsIgnoreCase(inst1Arr)) {
					preComInst = "PRT " + combInst;
				}
			}
			if (preComInst.equals("") && inst2Arr.indexOf('C') > -1) {
				tmp = inst2Arr.substring(0, inst2Arr.lastIndexOf('C'));
				if (tmp != null && tmp.equalsIgnoreCase(inst1Arr)) {
					preComInst = "PRT " + combInst;
				}
			}
			// If no option check ran, tmp is still empty and never equals a non-blank leg 1, so
			// the row becomes SPD or IPS depending on whether the product letters match.
			if (tmp != null) {
				if (!tmp.equalsIgnoreCase(inst1Arr)
						&& inst1.equalsIgnoreCase(inst2)) {
					preComInst = "SPD " + combInst;
				}
				if (!tmp.equalsIgnoreCase(inst1Arr)
						&& !inst1.equalsIgnoreCase(inst2)) {
					preComInst = "IPS " + combInst;
				}
			}
		}
		if (exchID.equalsIgnoreCase("DCE")) {
			if (inst1.equalsIgnoreCase(inst2)) {
				preComInst = "SP " + combInst;
			}
			if (inst1.equalsIgnoreCase(inst2) == false) {
				preComInst = "SPC " + combInst;
			}
		}
		return preComInst;
	}

}

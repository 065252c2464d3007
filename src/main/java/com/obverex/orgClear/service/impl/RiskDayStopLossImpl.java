/*
 * Manages intraday stop-loss conditions for a broker's funds. They are kept as master rows holding
 * broker, fund, date range, time range and template id "10", each with detail rows holding a left
 * value and tag, a field, a right tag and value, and an action code. Listing reads the joined rows
 * through the master repository and formats their bounds for display. Adding runs an overlap check
 * against the caller's existing rows for the fund, then saves a detail under a master with the
 * same dates and times, creating that master when none matches. Editing either updates the detail
 * in place or deletes it and runs the add path again. Deleting removes the detail and any master
 * left without details; adds, edits and deletes made with isDelete "true" each write an operation
 * log.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.RiskFundProductIdxDtlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskDayStopLossService;
import com.obverex.orgClear.service.RiskOperLogService;
import com.obverex.orgClear.tmp.TmpRiskDayStopLossEntity;
import com.obverex.orgClear.tmp.TmpStopLossUpdateEntity;
import com.obverex.orgClear.util.PsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

/**
 * 日内止损
 */
@Named("riskDayStopLossService")
public class RiskDayStopLossImpl implements RiskDayStopLossService {

	@Inject
	OperLogService operLogService;

	/**
	 * Reads master rows; its getAllRiskDayStopLossData query returns rows carrying both a detail
	 * id (idxID) and a master id (mID), which the list, save, delete, ownership and overlap
	 * methods all rely on.
	 */
	@Inject
	RiskFundProductIdxRepository riskFundProductIdxRepository;

	/**
	 * Holds the detail rows, which point to their master through mId, so a master must be saved
	 * before a detail can reference it.
	 */
	@Inject
	RiskFundProductIdxDtlRepository riskFundProductIdxDtlRepository;

	/**
	 * Receives the insert, delete and before/after compare log entries built by the add, edit and
	 * delete paths.
	 */
	@Inject
	RiskOperLogService riskOperLogService;

	// 搜索 日内止损
	// 获取日内止损数据
	@Override
	public List<TmpRiskDayStopLossEntity> getAllRiskDayStopLossData(String fundID, String brokerID) {
		// The entities returned by the query are changed in place and added to backList, not
		// copied. fundID is normalized before the query while brokerID is passed straight to
		// convertToNull.
		List<TmpRiskDayStopLossEntity> backList = new ArrayList<TmpRiskDayStopLossEntity>();
		try {

			fundID = PsUtil.formatNulltoBlank(fundID);
			// Template id "10" is the same literal used by every query and by the master rows
			// saved in this class, so rows saved here are the ones listed here.
			String tplId = "10";
			// 按理获得的是用户的所有数据
			List<TmpRiskDayStopLossEntity> resultList = riskFundProductIdxRepository
					.getAllRiskDayStopLossData(PsUtil.convertToNull(brokerID), PsUtil.convertToNull(fundID),
							PsUtil.convertToNull(tplId));

			for (TmpRiskDayStopLossEntity tmp : resultList) {
				// NaN is stripped before the BigDecimal parse below, which cannot read it; a
				// stored value of only NaN becomes blank and counts as an absent bound.
				String lconval1 = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN", "");
				String rconval1 = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN", "");
				String lcontag1 = PsUtil.formatNulltoBlank(tmp.getLcontag1());
				String rcontag1 = PsUtil.formatNulltoBlank(tmp.getRcontag1());
				String condfield1 = PsUtil.formatNulltoBlank(tmp.getCondfield1());

				// 数据添加0 begin
				{
					// Bounds are rescaled to six decimals with half-up rounding so equal numbers
					// entered in different forms print the same way, e.g. "0.05" and "0.050" both
					// become "0.050000", and "0.1234565" becomes "0.123457".
					if (lconval1 != null && !("".equalsIgnoreCase(lconval1))) {
						lconval1 = new BigDecimal(lconval1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

					}
					if (rconval1 != null && !("".equalsIgnoreCase(rconval1))) {
						rconval1 = new BigDecimal(rconval1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
					}
					// A tag whose value is blank is cleared, so a half-filled side is shown as
					// fully absent.
					if ("".equals(lconval1)) {
						lcontag1 = "";
					}
					if ("".equals(rconval1)) {
						rcontag1 = "";
					}
				}
				// 数据添加0 end

				String lt = lcontag1;
				// Only the display string uses "&lt"; the raw tag is stored back unchanged.
				// judgeCon maps "&lt" back to "<".
				if (lcontag1.equals("<")) {
					lt = "&lt";
				}
				String stopLoss = "";
				// Example: 0.050000, "<", field F, "<=", 0.100000 gives "0.050000&ltF<=0.100000".
				// With one complete side, only that side and the field appear. With neither side
				// complete, the string is blank.
				if (!PsUtil.isNullOrBlank(lconval1) && !PsUtil.isNullOrBlank(lt) && !PsUtil.isNullOrBlank(rcontag1)
						&& !PsUtil.isNullOrBlank(rconval1)) {
					stopLoss = lconval1 + lt + condfield1 + rcontag1 + rconval1;
				} else if (!PsUtil.isNullOrBlank(lconval1) && !PsUtil.isNullOrBlank(lt)) {
					stopLoss = lconval1 + lt + condfield1;
				} else if (!PsUtil.isNullOrBlank(rcontag1) && !PsUtil.isNullOrBlank(rconval1)) {
					stopLoss = condfield1 + rcontag1 + rconval1;
				}

				// 给属性赋值
				tmp.setLconval1(lconval1);
				tmp.setLcontag1(lcontag1);
				tmp.setCondfield1(condfield1);
				tmp.setRcontag1(rcontag1);
				tmp.setRconval1(rconval1);
				// The cleaned values are written back, so callers receive the rescaled bounds and
				// the raw tags, with stopLoss holding the display string.
				tmp.setStopLoss(stopLoss);

				backList.add(tmp);
			}
		} catch (Exception e) {
			e.getSuppressed();
		}

		return backList;
	}

	// 添加 日内止损
	// 添加日内止损数据
	@Override
	public TmpRiskDayStopLossEntity addTmpRiskDayStopLossEntity(TmpRiskDayStopLossEntity entity, String brokerID)
			throws ServiceException {

		// Handles both add and edit and returns the entity it was given; saved rows are not read
		// back into it. Add versus edit is decided from entity.getUpdateEntity(), which carries
		// the row's old values and is read before the branch, so it must be non-null even for an
		// add.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		TmpRiskDayStopLossEntity entityTmp = new TmpRiskDayStopLossEntity();
		// entityTmp is a property copy taken at entry, and the edit log reads the new values from
		// it; as a property copy it shares the same updateEntity object with entity.
		BeanUtils.copyProperties(entity, entityTmp);

		// A blank broker id is refused with code 1 before anything is read or written.
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}

		// 然后由前端传入:因为该方法也有可能作为编辑，所以要在后台判断 传入的UpdateEntity对象是否有值

		// 先拿最外层的数据判断
		String updateBrokerID = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getBrokerID());
		String updateFundID = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getFundID());
		String updateStartDate = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartDate());
		String updateEndDate = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndDate());
		String updateStartTime = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getStartTime());
		String updateEndTime = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getEndTime());

		String updateLconvol1 = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLconval1());
		String updateLcontag1 = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getLcontag1());
		String updateRcontag1 = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRcontag1());
		String updateRconvol1 = PsUtil.formatNulltoBlank(entity.getUpdateEntity().getRconval1());

		// The add/edit test concatenates the old broker, fund, dates, times and the two values;
		// the old tags are not part of it. When all of these are blank the request is an add, and
		// any non-blank one makes it an edit.
		String updateStr = updateBrokerID + updateFundID + updateStartDate + updateEndDate + updateStartTime
				+ updateEndTime + updateLconvol1 + updateRconvol1;

		// The overlap check runs before the save, so a conflicting condition throws and nothing is
		// written on the add path.
		if (updateStr.equalsIgnoreCase("")) {// 执行添加

			// 添加前判断日期、时间、条件比例是否冲突

			judgeDateAndTimeAndCon(entity, brokerID);

			// save
			saveTmpRiskDayStopLossEntity(entity, brokerID);

			// 经过更新、添加、删除后执行到这歩，则说明数据是成功的添加了到数据库内
			// 这里 保存了当前最新的数据 数据库
			// 操作日志处理
			{
				// The log description uses the raw request values, not the six-decimal forms that
				// were stored; left value "0.05", tag "<", right tag "<=" and value "0.1" give
				// "0.05<", the fixed label, then "<=0.1".
				String lv1 = PsUtil.formatNulltoBlank(entity.getLconval1());
				String lg1 = PsUtil.formatNulltoBlank(entity.getLcontag1());
				String rg1 = PsUtil.formatNulltoBlank(entity.getRcontag1());
				String rv1 = PsUtil.formatNulltoBlank(entity.getRconval1());

				if (lv1.equals("")) {
					lg1 = "";
				}
				if (rv1.equals("")) {
					rg1 = "";
				}
				String descr = lv1 + lg1 + "回撤比例" + rg1 + rv1;

				String actionCode = "";
				// Action codes "1", "2" and "3" become their display labels for the log; any other
				// code leaves the label blank, and a null code throws NullPointerException on
				// equals.
				if (entity.getActionCode().equals("1")) {
					actionCode = "事中控制权限";
				}
				if (entity.getActionCode().equals("2")) {
					actionCode = "事前控制权限";
				}
				if (entity.getActionCode().equals("3")) {
					actionCode = "预警";
				}

				RiskFundProductIdx logObj = new RiskFundProductIdx();
				logObj.setBrokerID(brokerID);
				logObj.setFundId(entity.getFundID());
				logObj.setStartDate(entity.getStartDate());
				logObj.setEndDate(entity.getEndDate());
				logObj.setStartTime(entity.getStartTime());
				logObj.setEndTime(entity.getEndTime());
				logObj.setActionCode(actionCode);
				logObj.setDescr(descr);
				// The add is logged under the caller's broker with the insert operation type.
				riskOperLogService.addCompareLog(brokerID, entity.getFundID(), logObj,
						OperTypeEnum.CN_INSERT.getStringValue());

			}

		} else {// 执行编辑
			// 用户判断
			if (!(PsUtil.formatNulltoBlank(updateBrokerID).equalsIgnoreCase(brokerID)) && !brokerID.equalsIgnoreCase("")) { // 不相等，则拦截

				throw new ServiceException(11, "用户：" + brokerID + "不能修改用户：" + PsUtil.formatNulltoBlank(updateBrokerID) + "的数据");
			}

			// 先判断日期、时间是否存在修改 ,条件存在修改：存在：直接更新，不存在：删除旧的，再添加新的
			{
				String entityStartDate = PsUtil.formatNulltoBlank(entity.getStartDate());
				String entityEndDate = PsUtil.formatNulltoBlank(entity.getEndDate());
				String entityStartTime = PsUtil.formatNulltoBlank(entity.getStartTime());
				String entityEndTime = PsUtil.formatNulltoBlank(entity.getEndTime());

				// The old and new periods are each compared as one concatenated string of start
				// date, end date, start time and end time, so the in-place path needs all four to
				// match as text, case aside.
				String entityDateAndTime = entityStartDate + entityEndDate + entityStartTime + entityEndTime;
				String updateDateAndTime = updateStartDate + updateEndDate + updateStartTime + updateEndTime;

				// The detail row is updated in place only when fund, dates, times and action code
				// are all unchanged. Otherwise the old row is deleted and the entity is added again,
				// which may place it under a different master row.
				if (entityDateAndTime.equalsIgnoreCase(updateDateAndTime)
						&& PsUtil.formatNulltoBlank(entity.getFundID()).equalsIgnoreCase(updateFundID)
						&& (entity.getActionCode().equalsIgnoreCase(entity.getUpdateEntity().getActionCode()))) {// 日期、时间和动作未改变，直接更新
					// 判断一下传入的数据
					String lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
					String lcontag1 = PsUtil.formatNulltoBlank(entity.getLcontag1());
					String confield1 = PsUtil.formatNulltoBlank(entity.getCondfield1());
					String rcontag1 = PsUtil.formatNulltoBlank(entity.getRcontag1());
					String rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
					// The new values are normalized exactly as saveTmpRiskDayStopLossEntity does,
					// so the updated detail holds what a fresh add would store.
					String actionCode = PsUtil.formatNulltoBlank(entity.getActionCode());

					// 数据添加0 begin
					{
						if (lconval1 != null && !("".equalsIgnoreCase(lconval1))) {
							lconval1 = new BigDecimal(lconval1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

						}
						if (rconval1 != null && !("".equalsIgnoreCase(rconval1))) {
							rconval1 = new BigDecimal(rconval1).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
						}
						if (lconval1.equals("")) {
							lcontag1 = "";
						}
						if (rconval1.equals("")) {
							rcontag1 = "";
						}
					}
					// 数据添加0 end

					RiskFundProductIdxDtl dtlTmp = riskFundProductIdxDtlRepository
							.findOne(entity.getUpdateEntity().getIdxID());
					// The detail is loaded by the old detail id from updateEntity; a missing row
					// is refused with code 1.
					if (dtlTmp == null) {
						throw new ServiceException(1, "数据库数据异常");
					}
					// Ownership is checked against the database: the detail id must appear among
					// the caller's rows for the old fund. The master id is passed as null, so it
					// is not compared here.
					if (!belongsToBroker(brokerID, entity.getUpdateEntity().getFundID(), dtlTmp.getId() + "", null)) {
						throw new ServiceException(11, "用户：" + brokerID + "不能修改该数据");
					}
					String idDtl = dtlTmp.getId() + "";
					String fundID = PsUtil.formatNulltoBlank(entity.getFundID());
					String tplId = "10";
					// Because the fund is unchanged on this path, these are the rows the edited
					// detail already lives among.
					List<TmpRiskDayStopLossEntity> resultList = riskFundProductIdxRepository
							.getAllRiskDayStopLossData(brokerID, fundID, tplId);

					// 开始条件判断 用户输入的数据与旧的数据进行对比
					for (TmpRiskDayStopLossEntity tmp : resultList) {
						// The row being edited is skipped by its detail id so it does not collide
						// with its own old values.
						if (tmp.getIdxID().toString().equals(idDtl)) {// 排除自己
							continue;
						} // 旧值
						String lconvalOld = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN", "");
						String lcontagOld = PsUtil.formatNulltoBlank(tmp.getLcontag1()).replace("NaN", "");
						String rcontagOld = PsUtil.formatNulltoBlank(tmp.getRcontag1()).replace("NaN", "");
						String rconvalOld = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN", "");

						// 时间 优于 条件
						String startDateOld = PsUtil.formatNulltoBlank(tmp.getStartDate());
						String endDateOld = PsUtil.formatNulltoBlank(tmp.getEndDate());
						// Colons are removed from times so "09:30" and "14:00" compare as 930 and
						// 1400; dates go to Integer.parseInt as they are, so they must be digit
						// strings whose numeric order matches their order in time.
						String startTimeOld = PsUtil.formatNulltoBlank(tmp.getStartTime()).replace(":", "");
						String endTimeOld = PsUtil.formatNulltoBlank(tmp.getEndTime()).replace(":", "");

						String startDateNew = PsUtil.formatNulltoBlank(entity.getStartDate());
						String endDateNew = PsUtil.formatNulltoBlank(entity.getEndDate());
						String startTimeNew = PsUtil.formatNulltoBlank(entity.getStartTime()).replace(":", "");
						String endTimeNew = PsUtil.formatNulltoBlank(entity.getEndTime()).replace(":", "");

						// Periods overlap as closed intervals, start1 <= end2 and end1 >= start2;
						// times 09:30–11:30 against 11:30–15:00 give 930 <= 1500 and 1130 >= 1130,
						// so they overlap and the conditions are compared.
						if (!(startDateNew + endDateNew).equals("") && !(startTimeNew + endTimeNew).equals("")// 4个都填
								&& !(startDateOld + endDateOld).equals("") && !(startTimeOld + endTimeOld).equals("")
								&& ((Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld))
										&& (Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld))) // 日期区间重叠
								&& ((Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
										&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) {// 时间对撞成功
																												// 则判断条件
							boolean b = judgeCon(lconval1, lcontag1, rcontag1, rconval1, lconvalOld, lcontagOld,
									rcontagOld, rconvalOld);
							if (b) {
								throw new ServiceException(1, "日期区间+时间区间+条件区间和已有数据重复");
							}
						}
						// Both date pairs blank and both time pairs filled: only the times are
						// compared.
						if ((startDateNew + endDateNew).equals("")// 日期为空
								&& !(startTimeNew + endTimeNew).equals("")// 时间不为空
								&& (startDateOld + endDateOld).equals("")// 日期为空
								&& !(startTimeOld + endTimeOld).equals("")// 时间不为空
								&& ((Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
										&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) {// 时间对撞成功
																												// 则判断条件
							boolean b = judgeCon(lconval1, lcontag1, rcontag1, rconval1, lconvalOld, lcontagOld,
									rcontagOld, rconvalOld);
							if (b) {
								throw new ServiceException(1, "时间区间+条件区间和已有数据重复");
							}
						}
						// No dates or times on either side: the conditions alone decide.
						if ((startDateNew + endDateNew + startTimeNew + endTimeNew).equals("")
								&& (startDateOld + endDateOld + startTimeOld + endTimeOld).equals("")) {// 4个都空
																										// 则判断条件
							boolean b = judgeCon(lconval1, lcontag1, rcontag1, rconval1, lconvalOld, lcontagOld,
									rcontagOld, rconvalOld);
							if (b) {
								throw new ServiceException(1, "条件区间和已有数据重复");
							}
						}
						// The broadest test: a blank date pair on either side matches any dates,
						// and likewise for times. Since && binds tighter than ||, the parseInt
						// comparisons run only when both pairs of that kind are non-blank. Any row
						// caught by the earlier three tests would also be caught here.
						if (((startDateNew + endDateNew).equals("") || (startDateOld + endDateOld).equals("")// 只填日期或填法不同：日期、时间为空即全部有效
								|| (Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld))
										&& (Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld))) // 日期区间重叠
								&& ((startTimeNew + endTimeNew).equals("") || (startTimeOld + endTimeOld).equals("")
										|| (Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
												&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) {// 时间对撞成功 则判断条件
							boolean b = judgeCon(lconval1, lcontag1, rcontag1, rconval1, lconvalOld, lcontagOld,
									rcontagOld, rconvalOld);
							if (b) {
								throw new ServiceException(1, "日期区间+时间区间+条件区间和已有数据重复");
							}
						}
					}

					// Only the detail row changes; the master fund, dates and times are equal by
					// the check above.
					dtlTmp.setActionCode(actionCode);
					dtlTmp.setLconval1(lconval1);
					dtlTmp.setLcontag1(lcontag1);
					dtlTmp.setCondfield1(confield1);
					dtlTmp.setRcontag1(rcontag1);
					dtlTmp.setRconval1(rconval1);

					// The detail keeps its id and its mId, so it stays under the same master.
					RiskFundProductIdxDtl dtl = riskFundProductIdxDtlRepository.save(dtlTmp);

				} else {// 改变的 --删除再添加
					// The old row is deleted before the overlap check, which excludes no row, so
					// the entity is not compared with the row it replaces. Passing "false"
					// suppresses the delete log, leaving the compare log below as the only log of
					// the edit; the delete's broker and ids come from updateEntity.
					deleteRiskDayStopLossData(entity.getUpdateEntity(), brokerID, "false");

					judgeDateAndTimeAndCon(entity, brokerID);

					// The save may reuse an existing master with the new dates and times or create
					// one; the old master was already removed by the delete if no detail remained
					// under it.
					saveTmpRiskDayStopLossEntity(entity, brokerID);
				}

				// 经过更新、添加、删除后执行到这歩，则说明数据是成功的添加了到数据库内
				// 这里 保存了当前最新的数据 数据库
				// 操作日志处理
				{
					// 新值
					String lv1 = PsUtil.formatNulltoBlank(entityTmp.getLconval1());
					String lg1 = PsUtil.formatNulltoBlank(entityTmp.getLcontag1());
					String rg1 = PsUtil.formatNulltoBlank(entityTmp.getRcontag1());
					String rv1 = PsUtil.formatNulltoBlank(entityTmp.getRconval1());

					if (lv1.equals("")) {
						lg1 = "";
					}
					if (rv1.equals("")) {
						rg1 = "";
					}
					// The new log values come from entityTmp, the copy taken at entry, and are the
					// raw request values rather than the stored six-decimal forms.
					String descrNew = lv1 + lg1 + "回撤比例" + rg1 + rv1;

					String actionCodeNew = "";
					if (entityTmp.getActionCode().equals("1")) {
						actionCodeNew = "事中控制权限";
					}
					if (entityTmp.getActionCode().equals("2")) {
						actionCodeNew = "事前控制权限";
					}
					if (entityTmp.getActionCode().equals("3")) {
						actionCodeNew = "预警";
					}

					RiskFundProductIdx logObjNew = new RiskFundProductIdx();
					logObjNew.setBrokerID(brokerID);
					logObjNew.setFundId(entityTmp.getFundID());
					logObjNew.setStartDate(entityTmp.getStartDate());
					logObjNew.setEndDate(entityTmp.getEndDate());
					logObjNew.setStartTime(entityTmp.getStartTime());
					logObjNew.setEndTime(entityTmp.getEndTime());
					logObjNew.setActionCode(actionCodeNew);
					logObjNew.setDescr(descrNew);

					// 旧值
					String descrOld = entityTmp.getUpdateEntity().getLconval1()
							+ entityTmp.getUpdateEntity().getLcontag1() + "回撤比例"
							+ entityTmp.getUpdateEntity().getRcontag1() + entityTmp.getUpdateEntity().getRconval1();
					// The old description is concatenated straight from updateEntity, without
					// blanking tags whose value is blank as the new one does.
					String actionCodeOld = "";
					if (entityTmp.getUpdateEntity().getActionCode().equals("1")) {
						actionCodeOld = "事中控制权限";
					}
					if (entityTmp.getUpdateEntity().getActionCode().equals("2")) {
						actionCodeOld = "事前控制权限";
					}
					if (entityTmp.getUpdateEntity().getActionCode().equals("3")) {
						actionCodeOld = "预警";
					}

					RiskFundProductIdx logObjOld = new RiskFundProductIdx();
					logObjOld.setBrokerID(entityTmp.getUpdateEntity().getBrokerID());
					logObjOld.setFundId(entityTmp.getUpdateEntity().getFundID());
					logObjOld.setStartDate(entityTmp.getUpdateEntity().getStartDate());
					logObjOld.setEndDate(entityTmp.getUpdateEntity().getEndDate());
					logObjOld.setStartTime(entityTmp.getUpdateEntity().getStartTime());
					logObjOld.setEndTime(entityTmp.getUpdateEntity().getEndTime());
					logObjOld.setActionCode(actionCodeOld);
					logObjOld.setDescr(descrOld);

					// The compare log is keyed by the old row's broker and fund, with the new
					// state first and the old state second.
					riskOperLogService.addCompareLog(updateBrokerID, updateFundID, logObjNew, logObjOld);

				}
			}

		}
		return entity;
	}

	/**
	 * Attaches a new detail row for the entity. It looks through the rows the query returns for
	 * this broker, fund and template for a master whose start date, end date, start time and end
	 * time concatenate to the same text, and creates a master when none does. It does no overlap
	 * or ownership check itself, so callers run judgeDateAndTimeAndCon first; it returns the
	 * entity it was given.
	 */
	private TmpRiskDayStopLossEntity saveTmpRiskDayStopLossEntity(TmpRiskDayStopLossEntity entity, String brokerID)
			throws ServiceException {

		String brokerIDNew = PsUtil.formatNulltoBlank(brokerID);
		String fundIDNew = PsUtil.formatNulltoBlank(entity.getFundID());
		String tplIDNew = "10";

		// 先查询一下已有的数据
		List<TmpRiskDayStopLossEntity> resultList = riskFundProductIdxRepository
				.getAllRiskDayStopLossData(brokerIDNew, fundIDNew, tplIDNew);
		// Dates and times keep their colons here because they are stored as given and matched
		// against existing masters as text.
		String startDateNew = PsUtil.formatNulltoBlank(entity.getStartDate());
		String endDateNew = PsUtil.formatNulltoBlank(entity.getEndDate());
		String startTimeNew = PsUtil.formatNulltoBlank(entity.getStartTime());
		String endTimeNew = PsUtil.formatNulltoBlank(entity.getEndTime());

		String lconval1New = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
		String lcontag1New = PsUtil.formatNulltoBlank(entity.getLcontag1());
		String confield1New = PsUtil.formatNulltoBlank(entity.getCondfield1());
		String rcontag1New = PsUtil.formatNulltoBlank(entity.getRcontag1());
		String rconval1New = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
		String actionCodeNew = PsUtil.formatNulltoBlank(entity.getActionCode());

		// 数据添加0 begin
		{
			if (lconval1New != null && !("".equalsIgnoreCase(lconval1New))) {
				lconval1New = new BigDecimal(lconval1New).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

			}
			if (rconval1New != null && !("".equalsIgnoreCase(rconval1New))) {
				rconval1New = new BigDecimal(rconval1New).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			}
			if (lconval1New.equals("")) {
				lcontag1New = "";
			}
			if (rconval1New.equals("")) {
				rcontag1New = "";
			}
		}
		// 数据添加0 end

		Long mID = null;// 主键ID
		// Every row is scanned and a later match overwrites mID, so the last matching row's master
		// is used. The match ignores case but not format: "09:30" against "09:30" matches, while
		// "0930" against "09:30" does not.
		if (resultList != null && resultList.size() > 0) {

			for (TmpRiskDayStopLossEntity tmp : resultList) {
				String startDateOld = PsUtil.formatNulltoBlank(tmp.getStartDate());
				String endDateOld = PsUtil.formatNulltoBlank(tmp.getEndDate());
				String startTimeOld = PsUtil.formatNulltoBlank(tmp.getStartTime());
				String endTimeOld = PsUtil.formatNulltoBlank(tmp.getEndTime());

				String lconval1Old = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN", "");
				String lcontag1Old = PsUtil.formatNulltoBlank(tmp.getLcontag1());
				String confield1Old = PsUtil.formatNulltoBlank(tmp.getCondfield1());
				String rcontag1Old = PsUtil.formatNulltoBlank(tmp.getRcontag1());
				String rconval1Old = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN", "");

				// 数据添加0 begin
				{
					if (lconval1Old != null && !("".equalsIgnoreCase(lconval1Old))) {
						lconval1Old = new BigDecimal(lconval1Old).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

					}
					if (rconval1Old != null && !("".equalsIgnoreCase(rconval1Old))) {
						rconval1Old = new BigDecimal(rconval1Old).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
					}
					if ("".equals(lconval1Old)) {
						lcontag1Old = "";
					}
					if ("".equals(rconval1Old)) {
						rcontag1Old = "";
					}
				}
				// 数据添加0 end

				String strNew = startDateNew + endDateNew + startTimeNew + endTimeNew + lconval1New + rconval1New;
				String strOld = startDateOld + endDateOld + startTimeOld + endTimeOld + lconval1Old + rconval1Old;

				String NewDateAndTime = startDateNew + endDateNew + startTimeNew + endTimeNew;
				String OldDateAndTime = startDateOld + endDateOld + startTimeOld + endTimeOld;

				if (NewDateAndTime.equalsIgnoreCase(OldDateAndTime)) {// 日期时间相同，则复用已有主表记录
					mID = tmp.getmID();
				}
			}
		}
		// With no matching master, a new one is saved first and the id on the instance returned by
		// save becomes the detail's mId.
		if (mID == null) {// 在数据库没有找到当前对象数据
			RiskFundProductIdx sidx = new RiskFundProductIdx();
			sidx.setBrokerID(brokerIDNew);
			sidx.setFundId(fundIDNew);
			sidx.setStartDate(startDateNew);
			sidx.setEndDate(endDateNew);
			sidx.setStartTime(startTimeNew);
			sidx.setEndTime(endTimeNew);
			sidx.setTplID("10");// 日内止损

			RiskFundProductIdx idx = riskFundProductIdxRepository.save(sidx);
			Long mmID = idx.getId();

			RiskFundProductIdxDtl xdtl = new RiskFundProductIdxDtl();

			xdtl.setmId(mmID);
			xdtl.setLconval1(lconval1New);
			xdtl.setLcontag1(lcontag1New);
			xdtl.setCondfield1(confield1New);
			xdtl.setRcontag1(rcontag1New);
			xdtl.setRconval1(rconval1New);
			xdtl.setActionCode(actionCodeNew);

			RiskFundProductIdxDtl dtl = riskFundProductIdxDtlRepository.save(xdtl);
		} else {// 有主表ID 作为子表添加
			// Otherwise the detail is added under the found master, which is left unchanged.
			RiskFundProductIdxDtl xdtl = new RiskFundProductIdxDtl();
			xdtl.setmId(mID);
			xdtl.setLconval1(lconval1New);
			xdtl.setLcontag1(lcontag1New);
			xdtl.setCondfield1(confield1New);
			xdtl.setRcontag1(rcontag1New);
			xdtl.setRconval1(rconval1New);
			xdtl.setActionCode(actionCodeNew);

			RiskFundProductIdxDtl dtl = riskFundProductIdxDtlRepository.save(xdtl);

		}

		return entity;
	}

	// 删除 日内止损
	// 删除日内止损数据
	@Override
	public void deleteRiskDayStopLossData(TmpStopLossUpdateEntity entity, String brokerID, String isDelete)
			throws ServiceException {
		// Deletes one detail row and, when no other detail remains, its master. isDelete "true"
		// writes a delete log; the edit path passes "false" so that only its compare log is
		// written.
		brokerID = PsUtil.formatNulltoBlank(brokerID);

		// A blank broker id is refused with code 1, as is a row whose stored broker differs from
		// the caller's.
		if (brokerID.equals("")) {
			throw new ServiceException(1, "获取机构号错误");
		}

		// 用户判断
		if (!(PsUtil.formatNulltoBlank(entity.getBrokerID()).equalsIgnoreCase(brokerID)) && !brokerID.equalsIgnoreCase(""))
		// 不相等，则拦截
		{
			throw new ServiceException(1, "用户：" + brokerID + "不能删除用户：" + PsUtil.formatNulltoBlank(entity.getBrokerID()) + "的数据");
		}

		// 先判断主键ID是否为空值决定是数据库删除还是前端删除
		// 两个id都有可能为空
		String tmpidxID = PsUtil.formatNulltoBlank(entity.getIdxID() + "");
		// Deletion needs both the detail id and the master id; if either string is blank, the
		// request is rejected with code 2 at the end.
		String tmpmID = PsUtil.formatNulltoBlank(entity.getmID() + "");

		if (!tmpidxID.equalsIgnoreCase("") && !tmpmID.equalsIgnoreCase("")) {// idx
			// 主键ID
			// 从数据库删除dtl
			Long idxID = Long.parseLong(tmpidxID);
			// Ownership is checked against the database with both ids: a row in the caller's list
			// for this fund must carry this detail id and this master id.
			if (!belongsToBroker(brokerID, entity.getFundID(), tmpidxID, tmpmID)) {
				throw new ServiceException(1, "用户：" + brokerID + "不能删除该数据");
			}
			RiskFundProductIdxDtl tmp = new RiskFundProductIdxDtl();
			tmp.setId(idxID);
			// The detail is removed first, so the query below only sees the details still left.
			riskFundProductIdxDtlRepository.deleteByID(idxID);

			// 判断主表是否需要删除 是否有子表对应
			String brokerIDT = PsUtil.formatNulltoBlank(entity.getBrokerID());// 机构号
			String fundIDT = PsUtil.formatNulltoBlank(entity.getFundID());
			String tplIDT = "10";

			List<TmpRiskDayStopLossEntity> resultList = riskFundProductIdxRepository
					.getAllRiskDayStopLossData(brokerIDT, fundIDT, tplIDT);
			// If no remaining row carries this master id, the master is deleted too. Removing the
			// last detail of master 7 leaves no row with mID 7, so master 7 goes; removing one of
			// its two details keeps it.
			boolean b = true;
			for (TmpRiskDayStopLossEntity t : resultList) {
				if ((t.getmID() - Long.parseLong(tmpmID)) == 0) {
					b = false;
					break;
				}
			}
			if (b) {
				RiskFundProductIdx idx = new RiskFundProductIdx();
				idx.setId(Long.parseLong(tmpmID));
				riskFundProductIdxRepository.deleteByID(Long.parseLong(tmpmID));
			}
			// 操作日志处理
			{

				// The delete log uses the values sent in entity, not those read from the database.
				String lv1 = PsUtil.formatNulltoBlank(entity.getLconval1());
				String lg1 = PsUtil.formatNulltoBlank(entity.getLcontag1());
				String rg1 = PsUtil.formatNulltoBlank(entity.getRcontag1());
				String rv1 = PsUtil.formatNulltoBlank(entity.getRconval1());

				if (lv1.equals("")) {
					lg1 = "";
				}
				if (rv1.equals("")) {
					rg1 = "";
				}
				String descr = lv1 + lg1 + "回撤比例" + rg1 + rv1;

				String actionCode = "";
				if (entity.getActionCode().equals("1")) {
					actionCode = "事中控制权限";
				}
				if (entity.getActionCode().equals("2")) {
					actionCode = "事前控制权限";
				}
				if (entity.getActionCode().equals("3")) {
					actionCode = "预警";
				}

				RiskFundProductIdx logObj = new RiskFundProductIdx();
				logObj.setBrokerID(entity.getBrokerID());
				logObj.setFundId(entity.getFundID());
				logObj.setStartDate(entity.getStartDate());
				logObj.setEndDate(entity.getEndDate());
				logObj.setStartTime(entity.getStartTime());
				logObj.setEndTime(entity.getEndTime());
				logObj.setActionCode(actionCode);
				logObj.setDescr(descr);

				// Only the string "true" writes a log; any other value, such as the edit path's
				// "false", skips it.
				if (isDelete.equals("true")) {
					riskOperLogService.addCompareLog(brokerID, entity.getFundID(), logObj,
							OperTypeEnum.CN_DELETE.getStringValue());
				}

			}
		} else {// 缺少主键ID
			throw new ServiceException(2, "前端传入后端的数据有误");
		}

	}

	// ---------------------内部方法-----------------------------
	// 判断数据库中的记录是否属于当前机构
	private boolean belongsToBroker(String brokerID, String fundID, String idxID, String mID) {
		// Returns true when the caller's rows for this fund and template "10" include one with the
		// given detail id and, when mID is non-null, the given master id. Ids are compared as
		// strings, so idxID "15" with mID "7" needs a row with idxID 15 and mID 7; a null list or
		// no match gives false.
		List<TmpRiskDayStopLossEntity> list = riskFundProductIdxRepository.getAllRiskDayStopLossData(brokerID,
				PsUtil.convertToNull(PsUtil.formatNulltoBlank(fundID)), "10");
		if (list == null) {
			return false;
		}
		for (TmpRiskDayStopLossEntity t : list) {
			if (t.getIdxID() != null && t.getIdxID().toString().equals(idxID)
					&& (mID == null || String.valueOf(t.getmID()).equals(mID))) {
				return true;
			}
		}
		return false;
	}

	// 添加或编辑数据时，条件对比
	// 方法内部对比传过来的数据
	private void judgeDateAndTimeAndCon(TmpRiskDayStopLossEntity entity, String brokerID) throws ServiceException {

		// Throws code 1 when the entity's period and condition overlap any existing row of the
		// caller for the same fund. No row is excluded, so on edit the old row must already be
		// gone. Each row is normalized like the entity before judgeCon sees both, and the first
		// test that finds an overlapping condition decides the message.
		brokerID = PsUtil.formatNulltoBlank(brokerID);
		String fundID = PsUtil.formatNulltoBlank(entity.getFundID());
		String tplId = "10";

		List<TmpRiskDayStopLossEntity> resultList = riskFundProductIdxRepository.getAllRiskDayStopLossData(brokerID,
				fundID, tplId);

		String startDateNew = PsUtil.formatNulltoBlank(entity.getStartDate());
		String endDateNew = PsUtil.formatNulltoBlank(entity.getEndDate());
		// Times lose their colons only for the integer comparisons below; stored values keep them.
		String startTimeNew = PsUtil.formatNulltoBlank(entity.getStartTime()).replace(":", "");
		String endTimeNew = PsUtil.formatNulltoBlank(entity.getEndTime()).replace(":", "");

		String lconvalNew = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
		String lcontagNew = PsUtil.formatNulltoBlank(entity.getLcontag1());
		String rcontagNew = PsUtil.formatNulltoBlank(entity.getRcontag1());
		String rconvalNew = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");

		// 数据添加0 begin
		{
			if (lconvalNew != null && !("".equalsIgnoreCase(lconvalNew))) {
				lconvalNew = new BigDecimal(lconvalNew).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

			}
			if (rconvalNew != null && !("".equalsIgnoreCase(rconvalNew))) {
				rconvalNew = new BigDecimal(rconvalNew).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			}
			if (lconvalNew.equals("")) {
				lcontagNew = "";
			}
			if (rconvalNew.equals("")) {
				rcontagNew = "";
			}
		}
		// 数据添加0 end

		for (TmpRiskDayStopLossEntity tmp : resultList) {
			String startDateOld = PsUtil.formatNulltoBlank(tmp.getStartDate());
			String endDateOld = PsUtil.formatNulltoBlank(tmp.getEndDate());
			String startTimeOld = PsUtil.formatNulltoBlank(tmp.getStartTime()).replace(":", "");
			String endTimeOld = PsUtil.formatNulltoBlank(tmp.getEndTime()).replace(":", "");

			String lconvalOld = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN", "");
			String lcontagOld = PsUtil.formatNulltoBlank(tmp.getLcontag1());
			String rcontagOld = PsUtil.formatNulltoBlank(tmp.getRcontag1());
			String rconvalOld = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN", "");

			// 数据添加0 begin
			{
				if (lconvalOld != null && !("".equalsIgnoreCase(lconvalOld))) {
					lconvalOld = new BigDecimal(lconvalOld).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

				}
				if (rconvalOld != null && !("".equalsIgnoreCase(rconvalOld))) {
					rconvalOld = new BigDecimal(rconvalOld).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
				}
				if (lconvalOld.equals("")) {
					lcontagOld = "";
				}
				if (rconvalOld.equals("")) {
					rcontagOld = "";
				}
			}
			// 数据添加0 end

			// 只要过程中 有一个不重复，就添加
			if (!(startDateNew + endDateNew).equals("") && !(startTimeNew + endTimeNew).equals("")// 4个都填
					&& !(startDateOld + endDateOld).equals("") && !(startTimeOld + endTimeOld).equals("")
					&& ((Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld))
							&& (Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld))) // 日期区间重叠
					&& ((Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
							&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) {// 时间对撞成功
																									// 则判断条件
				boolean b = judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld,
						rconvalOld);
				if (b) {
					throw new ServiceException(1, "日期区间+时间区间+条件区间和已有数据重复");
				}
			}
			// Both date pairs blank and both time pairs filled: only the times are compared, with
			// the same closed-interval rule.
			if ((startDateNew + endDateNew).equals("")// 日期为空
					&& !(startTimeNew + endTimeNew).equals("")// 时间不为空
					&& (startDateOld + endDateOld).equals("")// 日期为空
					&& !(startTimeOld + endTimeOld).equals("")// 时间不为空
					&& ((Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
							&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) { // 时间对撞成功 则判断条件
				boolean b = judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld,
						rconvalOld);
				if (b) {
					throw new ServiceException(1, "时间区间+条件区间和已有数据重复");
				}
			}
			// No dates or times on either side: the conditions alone decide.
			if ((startDateNew + endDateNew + startTimeNew + endTimeNew).equals("")
					&& (startDateOld + endDateOld + startTimeOld + endTimeOld).equals("")) {// 4个都空 则判断条件
				boolean b = judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld,
						rconvalOld);
				if (b) {
					throw new ServiceException(1, "条件区间和已有数据重复");
				}
			}
			// As on the edit path, a blank date or time pair on either side matches any period,
			// and parseInt runs only when both pairs of that kind are filled.
			if (((startDateNew + endDateNew).equals("") || (startDateOld + endDateOld).equals("")// 只填日期或填法不同：日期、时间为空即全部有效
					|| (Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld))
							&& (Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld))) // 日期区间重叠
					&& ((startTimeNew + endTimeNew).equals("") || (startTimeOld + endTimeOld).equals("")
							|| (Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld))
									&& (Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)))) {// 时间对撞成功 则判断条件
				boolean b = judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld,
						rconvalOld);
				if (b) {
					throw new ServiceException(1, "日期区间+时间区间+条件区间和已有数据重复");
				}
			}
		}
	}

	// 存在重叠就返回true
	private boolean judgeCon(String lconvalNew, String lcontagNew, String rcontagNew, String rconvalNew,
			String lconvalOld, String lcontagOld, String rcontagOld, String rconvalOld) {
		// Returns true when the new and old conditions can both hold for the same field value.
		// Each condition reads value, tag, field, tag, value; "<" is strict, "<=" inclusive and
		// "=" a single point. Both sides are rescaled to six decimals, and a missing bound becomes
		// -1 or 101 with a strict tag unless the other tag is "=", so range conditions have two
		// numeric ends.
		boolean back = false;// 为false则表示没有重复
		// 处理前端传入的空字符==恒定不成立
		lconvalNew = PsUtil.formatNulltoBlank(lconvalNew);
		lcontagNew = PsUtil.formatNulltoBlank(lcontagNew);
		rcontagNew = PsUtil.formatNulltoBlank(rcontagNew);
		rconvalNew = PsUtil.formatNulltoBlank(rconvalNew);

		// 数据添加0 begin
		{
			if (lconvalNew != null && !("".equalsIgnoreCase(lconvalNew))) {
				lconvalNew = new BigDecimal(lconvalNew).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

			}
			if (rconvalNew != null && !("".equalsIgnoreCase(rconvalNew))) {
				rconvalNew = new BigDecimal(rconvalNew).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			}
		}
		// 数据添加0 end

		if (lconvalNew.equals("") && !rcontagNew.equals("=")) {
			// A condition with only F <= 0.1 becomes -1 < F <= 0.100000, while F = 0.1 keeps its
			// blank left value because its right tag is "=".
			lconvalNew = "-1";
			lcontagNew = "<";
		}
		if (rconvalNew.equals("") && !lcontagNew.equals("=")) {
			rconvalNew = "101";
			rcontagNew = "<";
		}
		if (lcontagNew.equalsIgnoreCase("&lt")) {
			lcontagNew = "<";
		}
		if (rcontagNew.equalsIgnoreCase("&lt")) {
			rcontagNew = "<";
		}

		lconvalOld = PsUtil.formatNulltoBlank(lconvalOld);
		lcontagOld = PsUtil.formatNulltoBlank(lcontagOld);
		rcontagOld = PsUtil.formatNulltoBlank(rcontagOld);
		rconvalOld = PsUtil.formatNulltoBlank(rconvalOld);

		// 数据添加0 begin
		{
			if (lconvalOld != null && !("".equalsIgnoreCase(lconvalOld))) {
				lconvalOld = new BigDecimal(lconvalOld).setScale(6, BigDecimal.ROUND_HALF_UP).toString();

			}
			if (rconvalOld != null && !("".equalsIgnoreCase(rconvalOld))) {
				rconvalOld = new BigDecimal(rconvalOld).setScale(6, BigDecimal.ROUND_HALF_UP).toString();
			}
		}
		// 数据添加0 end

		if (lconvalOld.equals("") && !rcontagOld.equals("=")) {
			lconvalOld = "-1";
			lcontagOld = "<";
		}
		if (rconvalOld.equals("") && !lcontagOld.equals("=")) {
			rconvalOld = "101";
			rcontagOld = "<";
		}
		if (lcontagOld.equalsIgnoreCase("&lt")) {
			lcontagOld = "<";
		}
		if (rcontagOld.equalsIgnoreCase("&lt")) {
			rcontagOld = "<";
		}

		// 新条件为等值条件
		if (lcontagNew.equalsIgnoreCase("=") || rcontagNew.equalsIgnoreCase("=")) {

			// The point is the left value when present, else the right; 0.05 = F and F = 0.05 both
			// give 0.050000.
			String pointNew = "";
			if (!lconvalNew.equalsIgnoreCase("")) {
				pointNew = lconvalNew;
			} else {
				pointNew = rconvalNew;
			}
			// 旧条件也为等值条件
			if (lcontagOld.equalsIgnoreCase("=") || rcontagOld.equalsIgnoreCase("=")) {
				String pointOld = "";
				if (!lconvalOld.equalsIgnoreCase("")) {
					pointOld = lconvalOld;
				} else {
					pointOld = rconvalOld;
				}
				// Two point conditions overlap only when their points are equal as doubles.
				if (Double.parseDouble(pointNew) - Double.parseDouble(pointOld) == 0D) {// 双相等
					back = true;
				}
			}
			// 等值点落在旧区间内
			if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=") && // {>=,<=}
					(Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld)) >= 0D
					&& (Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld)) <= 0D) {
				// These four tests check whether the point lies inside the old range, honouring
				// each end's strictness: point 0.05 against 0 <= F < 0.1 passes 0.05 - 0 >= 0 and
				// 0.05 - 0.1 < 0.
				back = true;
			}
			if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<") && // {>=,<}
					(Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld)) >= 0D
					&& (Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld)) < 0D) {
				back = true;
			}
			if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<=") && // {>,<=}
					(Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld)) > 0D
					&& (Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld)) <= 0D) {
				back = true;
			}
			if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<") && // {>,<}
					(Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld)) > 0D
					&& (Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld)) < 0D) {
				back = true;
			}

		}

		// 新条件为区间条件
		if (!lcontagNew.equalsIgnoreCase("=") && !rcontagNew.equalsIgnoreCase("=")) {

			// The strict tests catch an old end lying strictly inside the new range, or the new
			// range lying strictly inside the old one: new 0.05 < F < 0.1 and old 0.08 <= F <= 0.2
			// overlap because 0.08 lies between 0.05 and 0.1. Ends that only touch are left to the
			// "<=" and equality tests after this block.
			if (!lcontagOld.equalsIgnoreCase("=") && !rcontagOld.equalsIgnoreCase("=")) {// 旧条件也为区间条件
				// 旧左值落在新区间内
				if ((Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew)) > 0D
						&& (Double.parseDouble(lconvalOld) - Double.parseDouble(rconvalNew)) < 0D) {
					back = true;
				}
				// 旧右值落在新区间内
				if ((Double.parseDouble(rconvalOld) - Double.parseDouble(lconvalNew)) > 0D
						&& (Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew)) < 0D) {
					back = true;
				}
				// 新区间落在旧区间内
				if ((Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew)) < 0D
						&& (Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew)) > 0D) {
					back = true;
				}

			} else {// 旧条件为等值条件
				// An old point overlaps when it lies strictly inside the new range, or when it
				// equals a new end whose tag is "<=", as with point 0.1 against 0.05 < F <= 0.1.
				String pointOld = "";
				if (!lconvalOld.equalsIgnoreCase("")) {
					pointOld = lconvalOld;
				} else {
					pointOld = rconvalOld;
				}
				if ((Double.parseDouble(pointOld) - Double.parseDouble(lconvalNew)) > 0D // *=*
						&& (Double.parseDouble(pointOld) - Double.parseDouble(rconvalNew)) < 0D) {
					back = true;
				}
				// (小于等于-小于等于-等于)
				if (lcontagNew.equalsIgnoreCase("<=") && // <=
						lcontagOld.equalsIgnoreCase("=") && // *=*
						(Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld)) == 0D) {
					back = true;
				}
				// (小于等于-小于等于-等于)
				if (lcontagNew.equalsIgnoreCase("<=") && // <=
						rcontagOld.equalsIgnoreCase("=") && // *=*
						(Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld)) == 0D) {
					back = true;
				}
				// (小于等于-小于等于-等于)
				if (rcontagNew.equalsIgnoreCase("<=") && // <=
						lcontagOld.equalsIgnoreCase("=") && // *=*
						(Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld)) == 0D) {
					back = true;
				}
				// (小于等于-小于等于-等于)
				if (rcontagNew.equalsIgnoreCase("<=") && // <=
						rcontagOld.equalsIgnoreCase("=") && // *=*
						(Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld)) == 0D) {
					back = true;
				}
			}

			// 判断左值(大于等于-大于等于-等于)
			if (lcontagNew.equalsIgnoreCase("<=") && // >=
					lcontagOld.equalsIgnoreCase("<=") && // >=
					(Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld)) == 0D) {
				// Touching ends overlap only when both tags are "<=" and the values are equal: new
				// 0.05 < F <= 0.1 against old 0.1 <= F <= 0.2 meet at 0.1 and count, while F < 0.1
				// against 0.1 <= F fires no test.
				back = true;
			}
			// 判断右值(大于等于-大于等于-等于)
			if (lcontagNew.equalsIgnoreCase("<=") && // >=
					rcontagOld.equalsIgnoreCase("<=") && // >=
					(Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld)) == 0D) {
				back = true;
			}
			// 判断左值(大于等于-大于等于-等于)
			if (rcontagNew.equalsIgnoreCase("<=") && // >=
					lcontagOld.equalsIgnoreCase("<=") && // >=
					(Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld)) == 0D) {
				back = true;
			}
			// 判断右值(大于等于-大于等于-等于)
			if (rcontagNew.equalsIgnoreCase("<=") && // >=
					rcontagOld.equalsIgnoreCase("<=") && // >=
					(Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld)) == 0D) {
				back = true;
			}
			// 等于即重叠
			if (rconvalNew.equals(rconvalOld) || lconvalNew.equals(lconvalOld)) {
				back = true;
			}
		}

		return back;
	}
}

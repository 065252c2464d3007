package com.obverex.orgClear.service.impl;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskAddIndexData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    @Inject
    RiskStormDataRepository        riskStormDataRepository;
    private FrameworkSession       session;

    @Inject
    private UnitNetvalueStopRepository unitNetvalueStopRepository; 
    
    /**
     * 检查单位净值止损区间是否与新增数据的条件区间重复
     * @param entity
     * @throws ServiceException 
     */
    private void judegUnitNetValueAndCon( TmpProductRiskAddIndexData entity) throws ServiceException {
    	//判断单位净值的区间是否有重复
    	String brokerID=(String)session.getAttribute("instClientID");
    	// With no stored maximum unit net value there is nothing to clash with, and the check is
    	// skipped.
    	String units=unitNetvalueStopRepository.findMaxUnitNetValue(brokerID, entity.getFundId());
    	if(units!=null){
    	// Scaled to four places, rounding half up, e.g. 1.23456 becomes 1.2346, the same scale
    	// used for every other bound.
    	BigDecimal tmpIndex=new BigDecimal(units).setScale(4, BigDecimal.ROUND_HALF_UP);
    	//单位净值止损的区间为(0,units]
          //1、先拼接新数据的区间字符串
          String lconvalNew="0";//左边的区间
          // The stop-loss range is (0, units]: the left end is excluded and the right end
          // included.
          String lcontagNew="<";
          String rcontagNew="<=";
          String rconvalNew=  tmpIndex.toString();
          //将各项区间进行非空判断
          lconvalNew = PsUtil.formatNulltoBlank(lconvalNew);
          lcontagNew = PsUtil.formatNulltoBlank(lcontagNew);
          rcontagNew = PsUtil.formatNulltoBlank(rcontagNew);
          rconvalNew = PsUtil.formatNulltoBlank(rconvalNew);
          
          //2、进行各个区间两两比较，判断是否有重复
          
            String lconvalOld = PsUtil.formatNulltoBlank(entity.getLconval1());
            String lcontagOld = PsUtil.formatNulltoBlank(entity.getLcontag1());
            String rcontagOld = PsUtil.formatNulltoBlank(entity.getRcontag1());
            String rconvalOld = PsUtil.formatNulltoBlank(entity.getRconval1());
             // The entity's condition is passed as the old side. judgeCon formats both sides the
             // same way.
             boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
             if(b){
                throw new ServiceException(1,"单位净值止损和净值分档占比区间重复"); 
             }
    	 }
    }
    /**
     * 检查新增的各项风暴指标数据，是否与数据库的已有数据区间重复
     * @param entity
     * @param instClientID
     * @throws ServiceException 
     */
    private void judgeDateAndTimeAndCon( TmpProductRiskAddIndexData entity,String instClientID) throws ServiceException {
        //将入参作为查询条件 ，查询已有数据进行比较
        String brokerID = PsUtil.formatNulltoBlank(instClientID);
        String fundID = PsUtil.formatNulltoBlank(entity.getFundId());
        // An empty result means there is no existing record to clash with, and the entity passes.
        List<TmpProductRiskIndexPublicData> productRiskIndexList
                = riskStormDataRepository.getProductRiskIndexPublicData(brokerID,fundID);
        //1、拼接新数据的日期、时间、条件区间
        String startDateNew = PsUtil.formatNulltoBlank(entity.getStartDate());
        String endDateNew = PsUtil.formatNulltoBlank(entity.getEndDate());
        // Colons are stripped so times compare as integers, e.g. 09:30 becomes 930. Dates and
        // times must then be digits only, or Integer.parseInt throws NumberFormatException.
        String startTimeNew = PsUtil.formatNulltoBlank(entity.getStartTime()).replace(":","");
        String endTimeNew = PsUtil.formatNulltoBlank(entity.getEndTime()).replace(":","");

        // A "NaN" value is removed, so that bound is treated as empty, i.e. unbounded on that
        // side.
        String lconvalNew = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN","");//左边的区间
        String lcontagNew = PsUtil.formatNulltoBlank(entity.getLcontag1());
        String rcontagNew = PsUtil.formatNulltoBlank(entity.getRcontag1());
        String rconvalNew = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN","");

        //格式化新数据的条件区间数值，保留4位小数
        if (lconvalNew != null && !"".equalsIgnoreCase(lconvalNew)) {
            lconvalNew = new BigDecimal(lconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        //区间结束
        if (rconvalNew != null && !"".equalsIgnoreCase(rconvalNew)) {
            rconvalNew = new BigDecimal(rconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        // Clearing the tag of an empty bound keeps a stray "=" from making judgeCon treat the
        // condition as a single point.
        if (lconvalNew.equals(""))
                {lcontagNew = "";}
        if (rconvalNew.equals(""))
                {rcontagNew = "";}
        //进行正式比较
        for (TmpProductRiskIndexPublicData tmp : productRiskIndexList) {
            //将要比较的已有数据也拼成要比较的区间字符串
            String startDateOld = PsUtil.formatNulltoBlank(tmp.getStartDate());
            String endDateOld = PsUtil.formatNulltoBlank(tmp.getEndDate());
            String startTimeOld = PsUtil.formatNulltoBlank(tmp.getStartTime()).replace(":","");
            String endTimeOld = PsUtil.formatNulltoBlank(tmp.getEndTime()).replace(":","");

            String lconvalOld = PsUtil.formatNulltoBlank(tmp.getLconval1()).replace("NaN","");
            String lcontagOld = PsUtil.formatNulltoBlank(tmp.getLcontag1());
            String rcontagOld = PsUtil.formatNulltoBlank(tmp.getRcontag1());
            String rconvalOld = PsUtil.formatNulltoBlank(tmp.getRconval1()).replace("NaN","");

            //格式化要比较的数据的条件区间数值，保留4位小数
            if (lconvalOld != null && !"".equalsIgnoreCase(lconvalOld)) {
                lconvalOld = new BigDecimal(lconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            if (rconvalOld != null && !"".equalsIgnoreCase(rconvalOld)) {
                rconvalOld = new BigDecimal(rconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
            }
            if (lconvalOld.equals(""))
                    {lcontagOld = "";}
            if (rconvalOld.equals(""))
                    {rcontagOld = "";}
            //优先判断：日期+时间+条件区间判断是否有重复
            //如果日期和时间区间不为空的情况下
            if(!(startDateNew+endDateNew).equals("")&&!(startTimeNew+endTimeNew).equals("")
                    &&!(startDateOld+endDateOld).equals("")&&!(startTimeOld+endTimeOld).equals("")
                    &&Integer.parseInt(startDateNew) <= Integer.parseInt(endDateOld)
                    && Integer.parseInt(endDateNew) >= Integer.parseInt(startDateOld)
                    && Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld)
                    && Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld)
                    ){
                //日期和时间区间有交叉时，判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                // Reaching here means the date ranges and the time ranges both overlap with their
                // ends included, so 0930-1130 and 1130-1300 already clash at 1130.
                if(b){
                    throw new ServiceException(1,"日期区间+时间区间+条件区间和已有数据重复");
                }
            }
            //次选优先判断：时间+条件，如果没有日期的情况下
            if((startDateNew+endDateNew).equals("")&&!(startTimeNew+endTimeNew).equals("")
                    &&(startDateOld+endDateOld).equals("")&&!(startTimeOld+endTimeOld).equals("")
                    && Integer.parseInt(startTimeNew) <= Integer.parseInt(endTimeOld)
                    && Integer.parseInt(endTimeNew) >= Integer.parseInt(startTimeOld) ){
                //时间区间有交叉时，判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                if(b){
                    throw new ServiceException(1,"时间区间+条件区间和已有数据重复");
                }
            }
            //判断条件区间是否有重复的情况
            if((startDateNew+endDateNew+startTimeNew+endTimeNew).equals("")
                &&(startDateOld+endDateOld+startTimeOld+endTimeOld).equals("")){
                //没有日期和时间时，只判断条件区间是否有重复，有重复则抛出异常
                boolean b= judgeCon(lconvalNew, lcontagNew, rcontagNew, rconvalNew, lconvalOld, lcontagOld, rcontagOld, rconvalOld);
                // Only records of the same kind are compared: both with dates and times, both with
                // times only, or both with neither. A record with dates but no times, or a pair of
                // different kinds, never reaches a comparison.
                if(b){
                    throw new ServiceException(1,"条件区间和已有数据重复");
                }
            }
        }
    }

    /**
     * 判断新旧两个条件区间是否有重复
     * @return 有重复返回true
     */
    private boolean judgeCon(String lconvalNew, String lcontagNew, String rcontagNew, String rconvalNew,
            String lconvalOld, String lcontagOld, String rcontagOld, String rconvalOld) {
        // Each check below can only set the result to true, and none returns early, so the order
        // of the checks does not change the answer. Tags are expected to be "<", "<=", "=" or the
        // text "&lt".
        boolean back = false;
        //格式化新区间，保留4位小数
        lconvalNew = PsUtil.formatNulltoBlank(lconvalNew);
        lcontagNew = PsUtil.formatNulltoBlank(lcontagNew);
        rcontagNew = PsUtil.formatNulltoBlank(rcontagNew);
        rconvalNew = PsUtil.formatNulltoBlank(rconvalNew);
        if (lconvalNew != null && !"".equalsIgnoreCase(lconvalNew)) {
            // Values are scaled again here so callers may pass unformatted input, as
            // judegUnitNetValueAndCon does with the entity's bounds.
            lconvalNew = new BigDecimal(lconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (rconvalNew != null && !"".equalsIgnoreCase(rconvalNew)) {
            rconvalNew = new BigDecimal(rconvalNew).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        //空的边界补成 -1 和 101
        if (lconvalNew.equals("") && !rcontagNew.equals("=")) {
            // An empty left bound becomes an exclusive -1 and an empty right bound an exclusive
            // 101, so "<= 5" alone is read as -1 < x <= 5.0000. When the other tag is "=", the
            // empty side stays empty and the condition is a single point.
            lconvalNew = "-1";
            lcontagNew = "<";
        }
        if (rconvalNew.equals("") && !lcontagNew.equals("=")) {
            rconvalNew = "101";
            rcontagNew = "<";
        }
        // The less-than tag may arrive as the text "&lt" and is read as "<".
        if (lcontagNew.equalsIgnoreCase("&lt")) {
            lcontagNew = "<";
        }
        if (rcontagNew.equalsIgnoreCase("&lt")) {
            rcontagNew = "<";
        }
        //格式化已有区间，保留4位小数
        lconvalOld = PsUtil.formatNulltoBlank(lconvalOld);
        lcontagOld = PsUtil.formatNulltoBlank(lcontagOld);
        rcontagOld = PsUtil.formatNulltoBlank(rcontagOld);
        rconvalOld = PsUtil.formatNulltoBlank(rconvalOld);
        if (lconvalOld != null && !"".equalsIgnoreCase(lconvalOld)) {
            lconvalOld = new BigDecimal(lconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
        if (rconvalOld != null && !"".equalsIgnoreCase(rconvalOld)) {
            rconvalOld = new BigDecimal(rconvalOld).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
        }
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
        //新数据是单点的情况
        if (lcontagNew.equalsIgnoreCase("=") || rcontagNew.equalsIgnoreCase("=")) {
            // A point takes whichever bound is filled, the left one first.
            String pointNew = "";
            if (!lconvalNew.equalsIgnoreCase("")) {
                pointNew = lconvalNew;
            } else {
                pointNew = rconvalNew;
            }
            if (lcontagOld.equalsIgnoreCase("=") || rcontagOld.equalsIgnoreCase("=")) {
                String pointOld = "";
                if (!lconvalOld.equalsIgnoreCase("")) {
                    pointOld = lconvalOld;
                } else {
                    pointOld = rconvalOld;
                }
                if (Double.parseDouble(pointNew) - Double.parseDouble(pointOld) == 0.0) {
                    back = true;
                }
            }
            // The point is tested against the old interval, with each end inclusive or exclusive
            // according to its tag.
            if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) >= 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) <= 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) >= 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) < 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) > 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) <= 0.0) {
                back = true;
            }
            if (lcontagOld.equalsIgnoreCase("<") && rcontagOld.equalsIgnoreCase("<")
                    && Double.parseDouble(pointNew) - Double.parseDouble(lconvalOld) > 0.0
                    && Double.parseDouble(pointNew) - Double.parseDouble(rconvalOld) < 0.0) {
                back = true;
            }
        }
        //新数据是区间的情况
        if (!lcontagNew.equalsIgnoreCase("=") && !rcontagNew.equalsIgnoreCase("=")) {
            if (!lcontagOld.equalsIgnoreCase("=") && !rcontagOld.equalsIgnoreCase("=")) {
                // The old left bound lies strictly inside the new interval, e.g. new (1,5) and old
                // (3,8) overlap at 3. Bounds that only touch are left to the equality checks
                // further down.
                if (Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(lconvalOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                if (Double.parseDouble(rconvalOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                // The old interval strictly covers the new one on both sides, e.g. old (0,10)
                // around new (2,4).
                if (Double.parseDouble(lconvalOld) - Double.parseDouble(lconvalNew) < 0.0
                        && Double.parseDouble(rconvalOld) - Double.parseDouble(rconvalNew) > 0.0) {
                    back = true;
                }
            } else {
                String pointOld = "";
                if (!lconvalOld.equalsIgnoreCase("")) {
                    pointOld = lconvalOld;
                } else {
                    pointOld = rconvalOld;
                }
                // A point exactly on an end of the new interval is not caught here. The checks
                // below catch it when that end is closed.
                if (Double.parseDouble(pointOld) - Double.parseDouble(lconvalNew) > 0.0
                        && Double.parseDouble(pointOld) - Double.parseDouble(rconvalNew) < 0.0) {
                    back = true;
                }
                if (lcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                    back = true;
                }
                if (lcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                    back = true;
                }
                if (rcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                    back = true;
                }
                if (rcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("=")
                        && Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                    back = true;
                }
            }
            //闭区间边界相同
            if (lcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(lconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                back = true;
            }
            if (lcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(lconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                back = true;
            }
            if (rcontagNew.equalsIgnoreCase("<=") && lcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(rconvalNew) - Double.parseDouble(lconvalOld) == 0.0) {
                back = true;
            }
            if (rcontagNew.equalsIgnoreCase("<=") && rcontagOld.equalsIgnoreCase("<=")
                    && Double.parseDouble(rconvalNew) - Double.parseDouble(rconvalOld) == 0.0) {
                back = true;
            }
            // Equal left bounds or equal right bounds count as an overlap whatever the tags. So
            // two conditions that both had an empty left bound, each filled with -1, always
            // collide. Comparing the text works because both sides were scaled to four places, so
            // 5 and 5.0 both read 5.0000.
            if (rconvalNew.equals(rconvalOld) || lconvalNew.equals(lconvalOld)) {
                back = true;
            }
        }
        return back;
    }
}

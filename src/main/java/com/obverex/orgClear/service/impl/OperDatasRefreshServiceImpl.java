/*
 * Pushes a private-fund risk system's data for selected fund products to FOF risk nodes, either at
 * a daily send time or after a set interval. refreshDatas walks every stored RiskNode and skips
 * expired products. From each node's update style it decides whether a push is due, then passes
 * the node's settings, its selected rights, the shared transfer configs and the node's last
 * increment records to formDatas. formDatas gathers rows per table through the DAO, plus title and
 * setting rows from formRiskParamsTitles and formRiskParamsInfos for the risk-parameter right. It
 * sends them whole or in batches, and the resulting status and send time are saved on the node,
 * which drives the next due check.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.configure.ConfigureProperties;
import com.mchange.v1.util.IteratorUtils;
import com.obverex.orgClear.FOFRisk.service.FOFRiskOperDatasAcceptService;
import com.obverex.orgClear.dao.OperDatasRefreshDao;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.RiskTransferRecord;
import com.obverex.orgClear.entity.fofrisk.RiskNode;
import com.obverex.orgClear.entity.fofrisk.RiskTransferConfig;
import com.obverex.orgClear.entity.fofrisk.RisknodeSelectRight;
import com.obverex.orgClear.entity.riskparam.FOFRiskParamsInfo;
import com.obverex.orgClear.entity.riskparam.FOFRiskParamsTitle;
import com.obverex.orgClear.entity.riskstorm.RiskDirectionControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskExchangeOrderControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskFutureVolumeControlEntity;
import com.obverex.orgClear.entity.riskstorm.RiskIndexSet;
import com.obverex.orgClear.entity.riskstorm.RiskIndexTplDict;
import com.obverex.orgClear.enums.RiskNodeRightEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.FundProductRisknodeRepository;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.IndicatorThresholdRepository;
import com.obverex.orgClear.repository.RiskDirectionControlRepository;
import com.obverex.orgClear.repository.RiskExchangeOrderControlRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskFutureVolumeControlRepository;
import com.obverex.orgClear.repository.RiskIndexSetRepository;
import com.obverex.orgClear.repository.RiskIndexTplDictRepository;
import com.obverex.orgClear.repository.RiskTransferConfigRepository;
import com.obverex.orgClear.repository.RisknodeSelectRightRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionIndexRepository;
import com.obverex.orgClear.repository.UnitNetvalueStopRepository;
import com.obverex.orgClear.service.OperDatasRefreshService;
import com.obverex.orgClear.util.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Component;

/**
 * Keeps no state of its own between calls; every refreshDatas run reloads the nodes and transfer
 * configs from the repositories.
 */
@Component
@Singleton
@Named("operDatasRefreshService")
public class OperDatasRefreshServiceImpl implements OperDatasRefreshService {
    /**
     * Config rows link a right id to a destination table; they are loaded once per run and the
     * same list is shared by every node's formDatas call.
     */
    @Inject
    RiskTransferConfigRepository riskTransferConfigRepository;

    @Inject
    FundProductRepository fundProductRepository;

    @Inject
    OperDatasRefreshDao operDatasRefreshDao;

    /**
     * Remote side used twice per node: getIncrementRecords fetches the node's last transfer
     * records and getDatas delivers each payload, both addressed by the node's ip:port.
     */
    @Inject
    FOFRiskOperDatasAcceptService operDatasAcceptService;

    @Inject
    RisknodeSelectRightRepository risknodeSelectRightRepository;

    /**
     * Holds the RiskNode rows; a node is saved back after each send attempt with its new update
     * date, time and status.
     */
    @Inject
    FundProductRisknodeRepository fundProductRisknodeRepository;

    /**   交易所下单控制*/
    @Inject
    RiskExchangeOrderControlRepository riskExchangeOrderControlRepository;
    /**   品种下单控制*/
    @Inject
    RiskFutureVolumeControlRepository riskFutureVolumeControlRepository;
    /**   同向反向交易*/
    @Inject
    RiskDirectionControlRepository riskDirectionControlRepository;
    /**   股票交易品种限制*/
    @Inject
    StockTradingVarietiesRestrictionIndexRepository stockTradingVarietiesRestrictionIndexRepository;
    /**   期货交易品种限制*/
    @Inject
    FutureVarietiesRestrictionIndexRepository futureVarietiesRestrictionIndexRepository;
    /**
     * 指标项设置
     */
    @Inject
    RiskIndexSetRepository riskIndexSetRepository;
    /**
     * 指标阈值设置
     */
    @Inject
    IndicatorThresholdRepository indicatorThresholdRepository;
    /**
     * 产品风险指标设置
     */
    @Inject
    RiskFundProductIdxRepository riskFundProductIdxRepository;
    /**   单位净值止损	*/
    @Inject
    UnitNetvalueStopRepository unitNetvalueStopRepository;
    /**
     * 风险指标字典
     */
    @Inject
    RiskIndexTplDictRepository riskIndexTplDictRepository;
    /**
     * Source of the fofRefresh_start switch read at the start of every refreshDatas call.
     */
    @Inject
    private ConfigureProperties configure;
    private final static Log logger = LogFactory.getLog(OperDatasRefreshServiceImpl.class);

    /**
     * 数据定时增量同步
     */
    public void refreshDatas(){
        //试运行开关,false不刷新
        String fofRefreshStart = configure.getProperty("fofRefresh_start");
        // Only a missing value or the exact text false stops the run; any other value, including
        // FALSE, lets it proceed.
        if(fofRefreshStart==null || fofRefreshStart.equals("false")) return;

        //产品风控节点
        Iterator<RiskNode> tmpIterator = fundProductRisknodeRepository.findAll().iterator();
        //风控接口间的传输配置参数
        Iterator<RiskTransferConfig> configIterator = riskTransferConfigRepository.findAll().iterator();
        List<RiskTransferConfig> riskTransferConfigs = IteratorUtils.toArrayList(configIterator, 0);
        // The config check comes first, so missing configs are logged even when no nodes exist;
        // with configs present but no nodes the run ends without logging.
        if(riskTransferConfigs == null || riskTransferConfigs.size()==0){
            logger.error("t_risk_transfer_config表未配置传输参数，子母基金级联同步无法启动");
            return;
        }else if(tmpIterator==null || !tmpIterator.hasNext()){
            return;
        }else{
            logger.info("启动fof同步发送");
        }
        List<RiskNode> riskNodes = IteratorUtils.toArrayList(tmpIterator, 0);
        // Nodes are handled one after another; an exception thrown outside the interval branch's
        // try ends the whole run and leaves the remaining nodes untouched.
        for(RiskNode node:riskNodes) {
            //被选中的产品
            String fundProductID = node.getFundProductID();
            //私募对应风控的客户号
            String instClientID = node.getInstClientID();
           //私募风控节点配置参数 风控IP
            String ip = node.getUserIp();
            //私募风控节点配置参数 风控Port
            String port = node.getUserPort();
            //fof风控节点配置参数
            String fofInstClientID = node.getFofInstID();
            //fof风控节点配置参数
            String fofRiskNodeFundID = node.getFofRiskNodeFundID();
            //fof风控节点配置参数
            String fofRiskNodeInstID = node.getFofRiskNodeInstID();
            //fof风控节点配置参数,分批传输的最大记录数
            Integer maxTransferRecord = node.getMaxTransferRecord();

            //判断产品是否过期
            List<FundProduct> funds = fundProductRepository.queryByCondition(fundProductID, null, instClientID);
            // The node is skipped when the product lookup finds nothing or the first match's end
            // date is before today; an end date equal to today still syncs, and a null end date
            // never expires.
            if(funds == null ||funds.size()==0 ||
                    (funds.get(0).getEndDate() !=null && funds.get(0).getEndDate().compareTo(DateUtils.currentDate())<0 )){
                continue;
            }

            //风控节点产品传输记录的最新信息
            List<RiskTransferRecord> records = operDatasAcceptService.getIncrementRecords(ip + ":" + port, fofRiskNodeFundID, fofRiskNodeInstID, fofInstClientID);

            //定时更新
            if(node.getUpdateStyle().equals("0")){
                // Daily mode is due when the node has never sent (both date and time null), when
                // today is after the last send date, or when on the same date the clock has
                // reached the stored time.
                if((node.getUpdateDate()==null && node.getUpdateTime()==null) //第一次导入
                        || DateUtils.currentDate().compareTo(node.getUpdateDate())>0  //已过一天
                        //上次日期相同,时间已过
                        || (DateUtils.currentDate().compareTo(node.getUpdateDate())==0 && DateUtils.currentTime().compareTo(node.getUpdateTime())>=0)
                ){
                    //判断是否到达设置时间
                    String hourMin = DateUtils.currentTime().substring(0,5);
                    // The current HH:mm must equal sendTime exactly, so a send time of 09:30 fires
                    // only for runs between 09:30:00 and 09:30:59; a run that misses that minute
                    // waits for the next day.
                    if(hourMin.compareTo(node.getSendTime())==0){
                        List<RisknodeSelectRight> nodeRights = risknodeSelectRightRepository.findBynodeid(node.getId());

                        //组装发送数据到FOF风控
                        int result = formDatas(fundProductID, fofRiskNodeFundID, fofRiskNodeInstID, fofInstClientID, instClientID, ip, port, maxTransferRecord,nodeRights, riskTransferConfigs, records);
                        node.setUpdateDate(DateUtils.currentDate());
                        // Stamping :59 blocks a second send in the same minute: after a send at
                        // 09:30:12 the stored time is 09:30:59, so a run at 09:30:40 on the same
                        // date fails the time check, and once the clock passes it the minute no
                        // longer matches sendTime.
                        node.setUpdateTime(DateUtils.currentTime().substring(0,5).concat(":59"));
                        // Status stores the formDatas result: 1 for success or nothing to send, -1
                        // when a batch failed, otherwise whatever getDatas returned for an
                        // unbatched send.
                        node.setRisknodeStatus(String.valueOf(result));
                        fundProductRisknodeRepository.save(node);
                    }
                }
            }
            //间隔时间更新
            else if(node.getUpdateStyle().equals("1")){
                //第一次导入
                if(node.getUpdateDate()==null && node.getUpdateTime()==null){
                    // Interval mode sends at once on first import, without waiting for any
                    // frequency.
                    List<RisknodeSelectRight> nodeRights = risknodeSelectRightRepository.findBynodeid(node.getId());

                    //组装发送数据到FOF风控
                    int result = formDatas(fundProductID, fofRiskNodeFundID, fofRiskNodeInstID, fofInstClientID, instClientID, ip, port, maxTransferRecord,nodeRights, riskTransferConfigs, records);
                    node.setUpdateDate(DateUtils.currentDate());
                    // Unlike daily mode, the full current time is stored, and the next interval is
                    // measured from it.
                    node.setUpdateTime(DateUtils.currentTime());
                    node.setRisknodeStatus(String.valueOf(result));
                    fundProductRisknodeRepository.save(node);
                }else{
                    try {
                        //判断是否到达设置时间
                        SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATETIME_PATTERN);
                        // Rebuilds the last send moment from the stored date and time strings; if
                        // they do not fit DateUtils.DATETIME_PATTERN, parse throws and the catch
                        // below marks the node failed.
                        Date drecord = format.parse(node.getUpdateDate() + " " + node.getUpdateTime());
                        Date dnow = new Date();
                        //秒数
                        long timeResult = dnow.getTime() - drecord.getTime();
                        long second = timeResult / 1000;
                        // updateFreq is taken as seconds and must be strictly exceeded: with a
                        // frequency of 300 and a last send at 10:00:00, a run at 10:05:00 waits
                        // and one at 10:05:01 sends. A frequency that is not numeric makes
                        // BigDecimal throw into the catch.
                        if (new BigDecimal(second).compareTo(new BigDecimal(node.getUpdateFreq()))>0) {
                            List<RisknodeSelectRight> nodeRights = risknodeSelectRightRepository.findBynodeid(node.getId());

                            //组装发送数据到FOF风控
                            int result = formDatas(fundProductID, fofRiskNodeFundID, fofRiskNodeInstID, fofInstClientID, instClientID, ip, port, maxTransferRecord,nodeRights, riskTransferConfigs, records);
                            node.setUpdateDate(DateUtils.currentDate());
                            node.setUpdateTime(DateUtils.currentTime());
                            node.setRisknodeStatus(String.valueOf(result));
                            fundProductRisknodeRepository.save(node);
                        }
                    }catch (Exception e){
                        logger.error("fof同步出错: " + e.getMessage());
                        // Any failure in this branch, including one from formDatas or the save,
                        // still stamps the current date and time, so the next attempt waits a full
                        // interval, and records status -1.
                        node.setUpdateDate(DateUtils.currentDate());
                        node.setUpdateTime(DateUtils.currentTime());
                        node.setRisknodeStatus("-1");
                        fundProductRisknodeRepository.save(node);
                    }
                }
            }

        }
    }

    /**
     * 提取风控的数据
     * @param fundProductID:在私募风控中被选中的产品id
     * @param fofRiskNodeFundID:fof风控中所属的产品id
     * @param fofRiskNodeInstID:fof风控中所属的客户号
     * @param fofInstID:在fof风控中数据所属的客户号
     * @param instClientID:在私募风控中数据所属的客户号
     * @param ip
     * @param port
     * @param maxTransferRecord:分批传输每次的最大数据量
     * @param nodeRights:风控节点被选中产品的可提取权限
     * @param transConfigs:风控接口间的传输配置参数
     * @param records:fof风控节点被选中产品在私募风控中的最近的提取信息
     * @return: fof风控返回的提取状态,-1 更新失败
     */
    private int formDatas(String fundProductID, String fofRiskNodeFundID, String fofRiskNodeInstID,  String fofInstID, String instClientID, String ip, String port, Integer maxTransferRecord,
                          List<RisknodeSelectRight> nodeRights, List<RiskTransferConfig> transConfigs, List<RiskTransferRecord> records){
        //私募风控提取的数据集合
        Map<String, List<? extends Object>> dataMap = new HashMap<>();
        //表对应的当前最新更新信息
        List<RiskTransferRecord> recs = new ArrayList<>();
        //被分批传送数据的待传输总记录数
        int count=0;
        // With no rights selected, nothing is sent and the call still reports success.
        if(nodeRights ==null || nodeRights.size()<=0) return 1;

        //刷新所有待传记录
        for(RiskTransferConfig config : transConfigs){
            // recs holds one entry per config whatever rights are selected, carrying its increment
            // type, parameter name and destination table, and the same list goes with every batch.
            RiskTransferRecord rec = new RiskTransferRecord();
            rec.setLastUpdateType(config.getIncrementType());
            rec.setLastUpdateInfo(config.getIncrementParamName());
            rec.setTableName(config.getDestTableName());
            recs.add(rec);
        }


        for(RisknodeSelectRight right : nodeRights){
            for(RiskTransferConfig config : transConfigs){
                // A config is used when its right id equals the selected right's id; the node's
                // previous record for that destination table, or null when there is none, is
                // handed to the DAO.
                if(right.getRightId().equals(config.getRightId())){
                    RiskTransferRecord record = getTransferRecord(records, config.getDestTableName());
                    List<? extends Object> data = operDatasRefreshDao.formEntity(config, fundProductID, instClientID, record);
                    // Rows are keyed by destination table name, and count adds up every list's
                    // size to drive batching below.
                    dataMap.put(config.getDestTableName(), data);
                    count+=data.size();
                }
            }
            //风控指标项
            if(right.getRightId().equals(RiskNodeRightEnum.RISKPARAMS.getStringValue())){
                //风控指标大类标题
                List<FOFRiskParamsTitle> paramsTitles = formRiskParamsTitles();
                // The risk-parameter right adds two more entries, keyed by class name rather than
                // by table name.
                dataMap.put(FOFRiskParamsTitle.class.getName(),paramsTitles);
                count+=paramsTitles.size();

                //风控指标设置明细
                List<FOFRiskParamsInfo> paramsInfos = formRiskParamsInfos(instClientID,fundProductID);
                dataMap.put(FOFRiskParamsInfo.class.getName(),paramsInfos);
                count+=paramsInfos.size();
            }
        }

        //分批传输
        Map<String, List<? extends Object>> transDatas  = null;
        if(maxTransferRecord==null) {
            //不分批传输，数据全部发给fof风控
            transDatas = dataMap;
            // Without a batch size the whole map goes out in one getDatas call and its result is
            // returned as is.
            return operDatasAcceptService.getDatas(ip + ":" + port,fofRiskNodeFundID,fofRiskNodeInstID, fofInstID, transDatas, recs);
        }else{
            // Table order comes from the HashMap key set, so batches follow that iteration order,
            // not the order of configs or rights.
            List<String> tbls = IteratorUtils.toArrayList(dataMap.keySet().iterator(), 0);
            //记录下次开始时的表名index
            int nextTblIdx=0;
            //记录下次开始时的该表数据的记录index
            int nextRecordIdx=0;
            transDatas = new HashMap<>();
            // The loop runs while count is not negative; count drops by a full batch size after
            // each send, so the loop ends on exactly zero or once count goes below zero.
            while(((double)count / maxTransferRecord)>=0){
                //本次传输的记录数
                int requiredSize = 0;
                // Each batch asks for a full maxTransferRecord rows while any remain; a shorter
                // final batch simply runs out of tables before filling up.
                if(((double)count / maxTransferRecord)>0){
                    requiredSize = maxTransferRecord;
                }else{
                    requiredSize = count;
                }

                //刷新每表本次传输数据
                for(int i=nextTblIdx;i<tbls.size();i++){
                    // Scanning resumes at the table and row where the previous batch stopped. With
                    // a batch size of 100, table A of 150 rows and table B of 30 (count 180), the
                    // first pass takes A[0,100); the second takes A[100,150), still needing 50,
                    // then all of B, still needing 20. Count then ends at -20 and the method
                    // returns 1.
                    List<?> list = dataMap.get(tbls.get(i));
                    if(list.size()==0) continue;

                    // A table already fully sent in an earlier batch resets the row index, so the
                    // next table starts at its first row.
                    if(list.subList(nextRecordIdx,list.size()).size()==0){
                        nextRecordIdx=0;
                        //该表已经传完则，切换到下一张表
                    }else if(list.subList(nextRecordIdx,list.size()).size()>=requiredSize){
                        //直接按需取数据,即本次传输的已经获取完毕
                        transDatas.put(tbls.get(i),list.subList(nextRecordIdx,nextRecordIdx+requiredSize));
                        //记录下次开始时的该表数据的记录index
                        nextTblIdx = i;
                        // Stopping part-way through a table saves the position, so the next batch
                        // starts again at this same table.
                        nextRecordIdx=nextRecordIdx+requiredSize;
                        break;
                    }else{
                        //取数据后还不够，表中剩余数据全部取完,切换到下一张表
                        transDatas.put(tbls.get(i),list.subList(nextRecordIdx,list.size()));
                        //本次传输还需要取的数据
                        requiredSize = requiredSize - list.subList(nextRecordIdx,list.size()).size();
                        //重置
                        nextRecordIdx=0;
                    }
                }

                // Entries are subList views of the lists in dataMap. The map is cleared after each
                // send so no batch carries entries from the previous one; if nothing was gathered,
                // no call is made.
                if(transDatas.size()>0) {
                    //传输数据
                    int result =operDatasAcceptService.getDatas(ip + ":" + port, fofRiskNodeFundID, fofRiskNodeInstID, fofInstID, transDatas, recs);
                    //清空map
                    transDatas.clear();
                    //增量更新报错，直接返回
                    if(result<0) return -1;
                    // count falls by a full batch even when fewer rows were sent, which is how a
                    // short last batch drives it negative and ends the loop.
                    count = count - maxTransferRecord;
                }
                //已经完成全部数据传输
                if(count==0) return 1;
            }

        }
        // Reached when the loop exits with count below zero, that is after a final partial batch.
        return 1;
    }

    /**
     * 根据状态机配置顺序提取指标项大类标题
     */
    private List<FOFRiskParamsTitle> formRiskParamsTitles(){
        List<FOFRiskParamsTitle> titles = new ArrayList<>();
        // Only these dictionary ids are requested, and the switch below has a case for each of
        // them; a menu with any other id would get no title.
        String[] dictIDs=new String[]{"10101","10102","10103","10201","10202","10800","10500","10700","10601","10602","10400"};
        // Titles are built in the order the repository returns the menus.
        List<RiskIndexTplDict> menus = riskIndexTplDictRepository.getRiskMenuByDictID(dictIDs);
        for (RiskIndexTplDict menu : menus){
            FOFRiskParamsTitle title=new FOFRiskParamsTitle();
            //menu id
            title.setMenuID(menu.getIdxDictId());
            //menu name
            title.setMenuName(menu.getIdxDictName());
            //标题信息
            String titleInfo=null;
            // Each paramsTitle is a comma-separated header list whose column count matches the
            // values formRiskParamsInfos writes for the same menu id, e.g. four headers for 10101
            // and four values in each exchange order row.
            switch (menu.getIdxDictId()){
                case "10101":
                    titleInfo="交易所,启用限制,每秒最大报单数,撤单计入统计";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10102":
                    titleInfo="交易所,品种,合约最大持仓量,合约最大撤单次数,品种最大开仓量";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10103":
                    titleInfo="交易所,启用同向反向控制";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10201":
                    titleInfo="资产类型,买,卖";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10202":
                    titleInfo="资产类型,买开,买平,卖开,卖平";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10800":
                    titleInfo="指标名称,指标计算公式描述";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);

                    // 10800 also gets a child title, with menu id 10800A and front menu id 10800,
                    // heading the threshold detail rows that formRiskParamsInfos attaches under
                    // each index setting.
                    FOFRiskParamsTitle linkedTitle=new FOFRiskParamsTitle();
                    linkedTitle.setFrontMenuID(menu.getIdxDictId());
                    linkedTitle.setMenuID(menu.getIdxDictId()+"A");
                    linkedTitle.setMenuName(menu.getIdxDictName()+"指标阈值明细");
                    linkedTitle.setParamsTitle("生效日期,生效时间,生效条件,指标范围,控制方式");
                    titles.add(linkedTitle);
                    break;
                case "10500":
                    titleInfo="市场,设置描述";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10700":
                    titleInfo="市场,设置描述";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10601":
                    titleInfo="单位净值,净值类型,风控方式";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10602":
                    titleInfo="开始日期,结束日期,开始时间,结束时间,回撤比例,控制方式";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
                case "10400":
                    titleInfo="单位净值,开始日期,结束日期,开始时间,结束时间,风控方式,自动恢复,资产类别,风险指标,阈值";
                    title.setParamsTitle(titleInfo);
                    titles.add(title);
                    break;
            }
        }
        return titles;
    }

    /**
     * 提取指标项设置
     */
    private List<FOFRiskParamsInfo> formRiskParamsInfos(String instClientID, String fundProductID){
        // Each setting becomes one FOFRiskParamsInfo holding its title's menu id, its values
        // joined by commas in header order, and a srcID of prefix#id naming the source row. String
        // concatenation writes any null value as the text null.
        List<FOFRiskParamsInfo> infos=new ArrayList<>();

        /*********10101交易所下单控制*********/
        List<RiskExchangeOrderControlEntity> exchOrderControls = riskExchangeOrderControlRepository.getAllByFundIDAndBrokerID(instClientID,fundProductID);
        for (RiskExchangeOrderControlEntity exchOrderControl : exchOrderControls){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10101");
            info.setParamsInfo(
                    exchOrderControl.getExchangeID()+","+
                            exchOrderControl.getUseLimit()+","+
                            exchOrderControl.getMaxOrderNum()+","+
                            exchOrderControl.getUseKillOrder()
            );
            //表名#表id
            info.setSrcID("exchOrderControl#"+exchOrderControl.getId());
            infos.add(info);
        }

        /*********10102品种下单控制*********/
        List<RiskFutureVolumeControlEntity> riskFutureVolumeControls = riskFutureVolumeControlRepository.findAllByBrokerIDAndProductID(instClientID,fundProductID);
        for (RiskFutureVolumeControlEntity riskFutureVolumeControl : riskFutureVolumeControls){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10102");
            info.setParamsInfo(
                    riskFutureVolumeControl.getExchangeID()+","+
                            riskFutureVolumeControl.getProductID()+","+
                            riskFutureVolumeControl.getMaxPositionVolumeInstrument()+","+
                            riskFutureVolumeControl.getMaxKillOrderVolumeInstrument()+","+
                            riskFutureVolumeControl.getMaxOpenVolumeProduct()
            );
            //表名#表id
            info.setSrcID("riskFutureVolumeControl#"+riskFutureVolumeControl.getId());
            infos.add(info);
        }

        /*********10103同向反向交易*********/
        List<RiskDirectionControlEntity> riskDirectionControls = riskDirectionControlRepository.getAllByFundIDAndBrokerID(instClientID,fundProductID);
        for (RiskDirectionControlEntity riskDirectionControl : riskDirectionControls){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10103");
            info.setParamsInfo(
                    riskDirectionControl.getExchangeID()+","+
                            riskDirectionControl.getUseDirectionControl()
            );
            //表名#表id
            info.setSrcID("riskDirectionControl#"+riskDirectionControl.getId());
            infos.add(info);
        }

        /*********10201股票交易品种限制*********/
        List<Object[]> stockTradingVarietiesRestrictions = stockTradingVarietiesRestrictionIndexRepository.formTransferRiskParam(instClientID,fundProductID);
        // Rows from the formTransferRiskParam queries are positional arrays: the leading columns
        // are the values and the last one read is the source id; the (String) cast requires the
        // first column to be a String or null.
        for (Object[] stockTradingVarietiesRestriction : stockTradingVarietiesRestrictions){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10201");
            info.setParamsInfo(
                    (String)stockTradingVarietiesRestriction[0]+","+
                            stockTradingVarietiesRestriction[1]+","+
                            stockTradingVarietiesRestriction[2]
            );
            //表名#表id
            info.setSrcID("stockTradingVarietiesRestriction#"+stockTradingVarietiesRestriction[3]);
            infos.add(info);
        }

        /*********10202期货交易品种限制*********/
        List<Object[]> futureVarietiesRestrictions = futureVarietiesRestrictionIndexRepository.formTransferRiskParam(instClientID,fundProductID);
        for (Object[] futureVarietiesRestriction : futureVarietiesRestrictions){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10202");
            info.setParamsInfo(
                    (String)futureVarietiesRestriction[0]+","+
                            futureVarietiesRestriction[1]+","+
                            futureVarietiesRestriction[2]+","+
                            futureVarietiesRestriction[3]+","+
                            futureVarietiesRestriction[4]
            );
            //表名#表id
            info.setSrcID("futureVarietiesRestriction#"+futureVarietiesRestriction[5]);
            infos.add(info);
        }

        /*********10800指标阈值有关信息**********/
        List<RiskIndexSet> riskIndexSets = riskIndexSetRepository.findByfundIDAndBrokerID(fundProductID,instClientID);
        for (RiskIndexSet riskIndexSet : riskIndexSets){
            FOFRiskParamsInfo mInfo=new FOFRiskParamsInfo();
            mInfo.setMenuID("10800");
            //11轧平规则,12指标阈值
            mInfo.setParamsInfo(
                    riskIndexSet.getIndexName()+","+
                            riskIndexSet.getDescr()
            );
            mInfo.setSrcID("12"+"#"+riskIndexSet.getId());
            infos.add(mInfo);

            // Thresholds are queried once per index set, and each one points back to its parent
            // through a frontID holding the parent's srcID, e.g. 12#5 for index set 5.
            List<Object[]> indicatorThresholds = indicatorThresholdRepository.formTransferRiskParam(riskIndexSet.getId());
            for (Object[] indicatorThreshold : indicatorThresholds){
                FOFRiskParamsInfo subInfo=new FOFRiskParamsInfo();
                subInfo.setMenuID("10800");
                //上级id
                subInfo.setFrontID(mInfo.getSrcID());
                subInfo.setParamsInfo(
                        (String)indicatorThreshold[0]+","+
                                indicatorThreshold[1]+","+
                                indicatorThreshold[2]+","+
                                indicatorThreshold[3]+","+
                                indicatorThreshold[4]
                );
                // Child srcIDs use the prefix 12A, matching the 10800A child title.
                subInfo.setSrcID("12A"+"#"+indicatorThreshold[5]);
                infos.add(subInfo);
            }
        }

        /**********10500可用资金比例设置*******/
        List<Object[]> marketProportions = riskFundProductIdxRepository.formProportionDatasByTplID(instClientID,fundProductID,"8");
        // Available-fund and position ratios share one repository query, chosen by template id 8
        // or 9, which also becomes the srcID prefix.
        for (Object[] marketProportion : marketProportions){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10500");
            info.setParamsInfo(
                    (String)marketProportion[0]+","+
                            marketProportion[1]
            );
            info.setSrcID("8"+"#"+marketProportion[2]);
            infos.add(info);
        }

        /*********10700可用仓位比例设置*******/
        List<Object[]> positionProportions = riskFundProductIdxRepository.formProportionDatasByTplID(instClientID,fundProductID,"9");
        for (Object[] positionProportion : positionProportions){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10700");
            info.setParamsInfo(
                    (String)positionProportion[0]+","+
                            positionProportion[1]
            );
            info.setSrcID("9"+"#"+positionProportion[2]);
            infos.add(info);
        }

        /*********10601单位净值止损*********/
        List<Object[]> unitNetValueStops = unitNetvalueStopRepository.formTransferRiskParam(instClientID, fundProductID);
        for(Object[] unitNetValueStop : unitNetValueStops){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10601");
            // The first column must be a Double here; it is turned into text with Double.toString,
            // so 1 is written as 1.0.
            info.setParamsInfo(
                     ((Double)unitNetValueStop[0]).toString()+","+
                            unitNetValueStop[1]+","+
                            unitNetValueStop[2]
            );
            info.setSrcID("7"+"#"+unitNetValueStop[3]);
            infos.add(info);
        }

        /**********10602每日最大回撤设置**********/
        List<Object[]> dayMaxRetraces = riskFundProductIdxRepository.formDayMaxRetraceDatas(instClientID,fundProductID);
        for (Object[] dayMaxRetrace : dayMaxRetraces){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10602");
            info.setParamsInfo(
                    (String)dayMaxRetrace[0]+","+
                            dayMaxRetrace[1]+","+
                            dayMaxRetrace[2]+","+
                            dayMaxRetrace[3]+","+
                            dayMaxRetrace[4]+","+
                            dayMaxRetrace[5]
            );
            info.setSrcID("10"+"#"+dayMaxRetrace[6]);
            infos.add(info);
        }

        /**********10400净值比例**********/
        List<Object[]> netValueRatios = riskFundProductIdxRepository.formNetValueRatioDatas(instClientID,fundProductID);
        for (Object[] netValueRatio : netValueRatios){
            FOFRiskParamsInfo info=new FOFRiskParamsInfo();
            info.setMenuID("10400");
            info.setParamsInfo(
                    (String)netValueRatio[0]+","+
                            netValueRatio[1]+","+
                            netValueRatio[2]+","+
                            netValueRatio[3]+","+
                            netValueRatio[4]+","+
                            netValueRatio[5]+","+
                            netValueRatio[6]+","+
                            netValueRatio[7]+","+
                            netValueRatio[8]+","+
                            netValueRatio[9]
            );
            // For net value ratios the srcID prefix comes from the row itself at index 10, with
            // the id at index 11.
            info.setSrcID((String)netValueRatio[10]+"#"+netValueRatio[11]);
            infos.add(info);
        }
        return infos;
    }

    /**
     * 获取列表中对应表名的数据传输记录
     * @param records
     * @param tblName
     * @return
     */
    private RiskTransferRecord getTransferRecord(List<RiskTransferRecord> records,String tblName){
        // Returns the first record whose table name equals tblName, or null when the list is null,
        // empty or has no match; formDatas passes that null on to the DAO unchanged.
        if(records == null || records.size()==0) return null;
        for(RiskTransferRecord r : records){
            if(r.getTableName().equals(tblName)){
                return r;
            }
        }
        return null;
    }

}

package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskstorm.FutureVarietiesRestrictionDetail;
import com.obverex.orgClear.entity.riskstorm.IndexCalculationFormula;
import com.obverex.orgClear.entity.riskstorm.ProductRiskCombineSortSubForm;
import com.obverex.orgClear.entity.riskstorm.RiskAccountFutureVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskAccountStockVarietySetDetail;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.StockTradingVarietiesRestrictionDetail;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FutureVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.repository.IndexCalculationFormulaRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskCombineSortTmpFormRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortRepository;
import com.obverex.orgClear.repository.ProductRiskDetailSortSubFormRepository;
import com.obverex.orgClear.repository.ProductRiskDynamicSortRepository;
import com.obverex.orgClear.repository.ProductRiskcombineSortRepository;
import com.obverex.orgClear.repository.RiskAccountFutureVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskAccountStockVarietySetDetailRepository;
import com.obverex.orgClear.repository.RiskFundProductIdxRepository;
import com.obverex.orgClear.repository.RiskGroupRepository;
import com.obverex.orgClear.repository.StockTradingVarietiesRestrictionDetailRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskSortQuery;
import com.obverex.orgClear.util.PsUtil;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service that deletes asset-classification sorts of three kinds (1 detail, 2 combine, 3 dynamic),
 * refusing while any risk setting still references the sort.
 */
@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService {

    @Inject
    OperLogService operLogService;
    @Inject
    IndexCalculationFormulaRepository indexCalculationFormulaRepository;
    @Inject
    StockTradingVarietiesRestrictionDetailRepository stockTradingVarietiesRestrictionDetailRepository;

    @Inject
    RiskAccountStockVarietySetDetailRepository riskAccountStockVarietySetDetailRepository;

    @Inject
    RiskAccountFutureVarietySetDetailRepository riskAccountFutureVarietySetDetailRepository;

    @Inject
    FutureVarietiesRestrictionDetailRepository futureVarietiesRestrictionDetailRepository;

    @Inject
    RiskFundProductIdxRepository riskFundProductIdxRepository;

    @Inject
    RiskGroupRepository riskGroupRepository;
    @Inject
    ProductRiskDetailSortSubFormRepository productRiskDetailSortSubFormRepository;
    @Inject
    ProductRiskCombineSortTmpFormRepository productRiskCombineSortTmpFormRepository;

    @Inject
    ProductRiskCombineSortSubFormRepository productRiskCombineSortSubFormRepository;

    @Inject
    ProductRiskDynamicSortRepository productRiskDynamicSortRepository;

    private FrameworkSession session;

    @Inject
    ProductRiskcombineSortRepository productRiskcombineSortRepository;

    @Inject
    ProductRiskDetailSortRepository productRiskDetailSortRepository;

    private final Log logger = LogFactory.getLog(((Object) this).getClass());

    /**
     * Returns an empty TmpProductRiskSortQuery on success; any refusal is a ServiceException. A
     * sortTypeID other than "1", "2" or "3" deletes nothing and writes no log.
     */
    @Override
    public TmpProductRiskSortQuery deleteTmpProductRiskSortQuery(TmpProductRiskSortQuery entity)
            throws ServiceException {
        TmpProductRiskSortQuery back = new TmpProductRiskSortQuery();
        // 查询请求， 期货公司交易员只能查询本公司的
        String instClientID = PsUtil.formatNulltoBlank((String)session.getAttribute("instClientID"));
        String brokerID = PsUtil.formatNulltoBlank(entity.getBrokerID());
        // A blank instClientID in the session means no broker restriction; otherwise the request's
        // brokerID must match it exactly. Both are null-to-blank first, so a null brokerID fails
        // against any non-blank instClientID.
        if(!instClientID.equals("") && !instClientID.equals(brokerID)){
            throw new ServiceException(1, "您无权限删除");
        }
        String sortTypeID = PsUtil.formatNulltoBlank(entity.getSortTypeID());
        String capitalTypeID = PsUtil.formatNulltoBlank(entity.getCapitalTypeID());
        String dataSourceID = PsUtil.formatNulltoBlank(entity.getDataSourceID());
        String sortName = PsUtil.formatNulltoBlank(entity.getSortName());
        // A blank sort type is rejected before any lookup or delete runs.
        if(sortTypeID.equals("")){
            throw new ServiceException(1, "传入后端数据错误");
        }

        if(sortTypeID.equals("1")){
            // The first id returned is used as the master ID for both the reference check and
            // every delete below.
            List<Long> idList = productRiskDetailSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            // The reference check must run before any delete; 10 is the only value that lets the
            // deletion proceed.
            int judge = judgeRelationOrNot(idList.get(0).toString(), "1");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                }else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }
            // The master row goes first, then the sub-form rows keyed by the same master ID as a
            // string.
            productRiskDetailSortRepository.deleteDetailSort(sortTypeID,brokerID,capitalTypeID,dataSourceID,sortName);
            Long MasterID = idList.get(0);
            productRiskDetailSortSubFormRepository.deleteByCombineSortMasterID(MasterID.toString());

            // 删除对应风控指标分组
            String groupID = "detail" + MasterID;
            // The risk group is removed by both sort name and group ID, e.g. sort name "A" with
            // master ID 42 removes only group "detail42" under "A". This is the same "detail" + id
            // form judgeRelationOrNot looks for in formulas and fund indexes.
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【明细分类】,分类名称【" + sortName + "】删除成功!";
            // The log entry is written only after every delete above has returned.
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(), "资产分类管理-明细分类", operContentDesc);

        }else if(sortTypeID.equals("2")){
            List<Long> idList = productRiskcombineSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            int judge = judgeRelationOrNot(idList.get(0).toString(), "2");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                } else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }

            // For combine sorts the master row, its sub-form rows and its tmp-form rows are all
            // removed.
            productRiskcombineSortRepository.deleteCombineSort(sortTypeID,brokerID,capitalTypeID,dataSourceID, sortName);
            Long MasterID = idList.get(0);
            productRiskCombineSortSubFormRepository.deleteByCombineSortMasterID(MasterID.toString());
            // MasterID + "" gives the same decimal string as toString(), e.g. 42 becomes "42".
            productRiskCombineSortTmpFormRepository.deleteByCombineSortMasterID(MasterID+"");

            // 删除对应风控指标分组
            String groupID = "combine" + MasterID;
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【组合分类】,分类名称【" + sortName + "】删除成功!";
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(),"资产分类管理-组合分类", operContentDesc);
        }else if(sortTypeID.equals("3")){
            List<Long> idList = productRiskDynamicSortRepository.getId(sortName,capitalTypeID,sortTypeID,dataSourceID,brokerID);
            int judge = judgeRelationOrNot(idList.get(0).toString(), "3");
            if(judge != 10){
                if(judge == 11){
                    throw new ServiceException(11, "该分类被组合分类关联，不能删除");
                }else if(judge == 13){
                    throw new ServiceException(13, "该分类被净值分档占比设置关联，不能删除");
                }else if(judge == 14){
                    throw new ServiceException(13, "该分类被期货交易品种限制设置关联，不能删除");
                }else if(judge == 15){
                    throw new ServiceException(13, "该分类被证券交易品种限制设置关联，不能删除");
                }else if(judge == 16){
                    throw new ServiceException(13, "该分类被资产单元期货交易品种设置关联，不能删除");
                }else if(judge == 17){
                    throw new ServiceException(13, "该分类被资产单元证券交易品种设置关联，不能删除");
                }else if(judge == 18){
                    throw new ServiceException(13, "该分类被资产组合风控设置关联，不能删除");
                }else if(judge == 19){
                    throw new ServiceException(13, "该分类被市场占比设置关联，不能删除");
                }else if(judge == 20){
                    throw new ServiceException(13, "该分类被持仓占比设置关联，不能删除");
                }else{
                    throw new ServiceException(12, "数据库数据异常");
                }
            }
            Long MasterID = idList.get(0);
            // Dynamic sorts are deleted by the Long id directly; no sub-form tables are touched
            // here.
            productRiskDynamicSortRepository.deleteByProductRiskDynamicSortByID(MasterID);

            // 删除对应风控指标分组
            String groupID = "combine" + MasterID;
            riskGroupRepository.deleteBySortNameAndID(sortName, groupID);

            // 添加操作日志记录
            String operContentDesc = "机构号【"+ brokerID + "】,分类方式【动态分类】,分类名称【" + sortName + "】删除成功!";
            operLogService.addLog(entity, OperTypeEnum.CN_DELETE.getStringValue(),"资产分类管理-动态分类", operContentDesc);
        }
        return back;
    }

    /**
     * Checks whether a sort is still referenced elsewhere.
     * Returns 10 when unreferenced, 12 for an unknown sort type, otherwise a code naming the referencing setting.
     */
    private int judgeRelationOrNot(String masterID, String sortTypeID){
        // Each check returns on its first match, so the order of the checks decides which code is
        // reported when several settings reference the same sort.
        int back = 10;
        masterID = PsUtil.formatNulltoBlank(masterID);
        sortTypeID = PsUtil.formatNulltoBlank(sortTypeID);
        // 查询组合分类需要判断该明细或组合分类的主键
        List<ProductRiskCombineSortSubForm> combineSortSubFormList = productRiskCombineSortSubFormRepository.getProductRiskCombineSortSubForm();
        // A null or empty list skips that check and moves on to the next one.
        if(combineSortSubFormList != null && combineSortSubFormList.size() > 0){
            for(ProductRiskCombineSortSubForm csForm : combineSortSubFormList){
                // Matching is case-insensitive on both the master ID string and the sort type.
                if(csForm.getSourceMasterID().equalsIgnoreCase(masterID) && csForm.getSourceSortTypeID().equalsIgnoreCase(sortTypeID)){
                    back = 11;
                    return back;
                }
            }
        }
        // 查询期货交易品种限制设置
        List<FutureVarietiesRestrictionDetail> fList = futureVarietiesRestrictionDetailRepository.findAllDetail();
        if(fList != null && fList.size() > 0){
            for(FutureVarietiesRestrictionDetail tmp : fList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 14;
                    return back;
                }
            }
        }
        // 查询证券交易品种限制设置
        List<StockTradingVarietiesRestrictionDetail> sList = stockTradingVarietiesRestrictionDetailRepository.findAllDetail();
        if(sList != null && sList.size() > 0){
            for(StockTradingVarietiesRestrictionDetail tmp : sList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 15;
                    return back;
                }
            }
        }
        // 查询资产单元期货交易品种设置
        List<RiskAccountFutureVarietySetDetail> aList = riskAccountFutureVarietySetDetailRepository.findAllDetail();
        if(aList != null && aList.size() > 0){
            for(RiskAccountFutureVarietySetDetail tmp : aList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 16;
                    return back;
                }
            }
        }
        // 查询资产单元证券交易品种设置
        List<RiskAccountStockVarietySetDetail> rList = riskAccountStockVarietySetDetailRepository.findAllDetail();
        if(rList != null && rList.size() > 0){
            for(RiskAccountStockVarietySetDetail tmp : rList){
                if(tmp.getSortTypeID().equalsIgnoreCase(sortTypeID) && tmp.getMasterID().equalsIgnoreCase(masterID)){
                    back = 17;
                    return back;
                }
            }
        }
        // 查询资产组合风控设置
        List<IndexCalculationFormula> iList = (List) indexCalculationFormulaRepository.findAll();
        if(iList != null && iList.size() > 0){
            // 对应风控指标分组
            String groupID = "";
            // The group ID prefix follows the sort type: "detail", "combine" or "dynamic", e.g.
            // type "3" with id 7 gives "dynamic7". An unknown type returns 12 here only when this
            // list is non-empty.
            if(sortTypeID.equalsIgnoreCase("1")){
                groupID = "detail" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("2")){
                groupID = "combine" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("3")){
                groupID = "dynamic" + masterID;
            }else{
                back = 12;
                return back;
            }
            for(IndexCalculationFormula tmp : iList){
                // Rows with a null group ID never match.
                if(tmp.getGroupID() != null && tmp.getGroupID().equalsIgnoreCase(groupID)){
                    back = 18;
                    return back;
                }
            }
        }
        // 查询市场占比/持仓占比设置表
        List<RiskFundProductIdx> idxList = riskFundProductIdxRepository.getRiskFundProductIdx();
        if(idxList != null && idxList.size() > 0){
            // 对应风控指标分组
            String groupID = "";
            // This mapping is repeated from the formula check, because that block is skipped
            // entirely when the formula list is empty.
            if(sortTypeID.equalsIgnoreCase("1")){
                groupID = "detail" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("2")){
                groupID = "combine" + masterID;
            }else if(sortTypeID.equalsIgnoreCase("3")){
                groupID = "dynamic" + masterID;
            }else{
                back = 12;
                return back;
            }
            // An exception while scanning is logged, not rethrown. The method then returns back as
            // it stands, which is 10 at this point.
            try{
                for(RiskFundProductIdx idx: idxList){
                    if(idx.getGroupID() != null && idx.getGroupID().equalsIgnoreCase(groupID)){
                        // 净值分档占比
                        if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("1")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("2")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("3")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("4")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("5")
                                || PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("6")){
                            back = 13;
                            return back;
                        }else if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("8")){
                            back = 19;
                            return back;
                        }else if(PsUtil.formatNulltoBlank(idx.getTplID()).equalsIgnoreCase("9")){
                            back = 20;
                            return back;
                        }
                    }
                }
            }catch(Exception e){
                logger.error(e);
            }
        }
        // Reaching here means no check found a reference, so the value is 10.
        return back;
    }

}

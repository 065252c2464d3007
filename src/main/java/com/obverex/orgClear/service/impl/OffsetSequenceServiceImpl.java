/*
 * Maintains offset sequence settings for each client and exchange, and sends each change as a sync
 * command. add and update stamp operator info through operInfo with the session field, save the
 * record, then build a command. delete loads the record, sends the command, and only then removes
 * the row. offSetTbCommand maps type codes 1, 2 and 3 to insert, update and delete command names.
 * It decides whether InstrumentID names an instrument, a product or nothing, and hands one
 * field-name/field-content row to tbCommandService. checkInstrumentID validates InstrumentID
 * against products first, then instruments.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.riskparam.OffsetSequence;
import com.obverex.orgClear.entity.sync.SyncTbCommand;
import com.obverex.orgClear.entity.tradeparam.Instrument;
import com.obverex.orgClear.entity.tradeparam.Product;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstrumentRepository;
import com.obverex.orgClear.repository.ProductRepository;
import com.obverex.orgClear.repository.SyncSystemStatusRepository;
import com.obverex.orgClear.repository.SyncTbCommandRepository;
import com.obverex.orgClear.repository.partitionPosition.OffsetSequenceRepository;
import com.obverex.orgClear.repository.partitionPosition.PartitionPositionConfigRepository;
import com.obverex.orgClear.service.OffsetSequenceService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.TbCommandService;
import com.obverex.orgClear.util.PsUtil;
import com.obverex.orgClear.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 开平仓顺序设置接口实现类
 */
@Named("offsetSequenceService")
public class OffsetSequenceServiceImpl implements OffsetSequenceService{

    @Inject
    OffsetSequenceRepository offsetSequenceRepository;
    @Inject
    TbCommandService tbCommandService;
    @Inject PartitionPositionConfigRepository partitionPositionConfigRepository;
    @Inject SyncSystemStatusRepository syncSystemStatusRepository;
    @Inject ProductRepository productRepository;
    @Inject InstrumentRepository instrumentRepository;
    @Inject OperLogService operLogService;
    @Inject OperInfo operInfo;
    @Inject
    SyncTbCommandRepository syncTbCommandRepository;
    FrameworkSession session;

    @Override
    public OffsetSequence add(OffsetSequence offsetSequence) {
        offsetSequence = operInfo.setInfo(session, offsetSequence);
        offsetSequence = offsetSequenceRepository.save(offsetSequence);
        // The log labels the record 全部 when InstrumentID is null. This matches offSetTbCommand,
        // which treats a null InstrumentID as the default dimension.
        String instrumentID = "全部";
        if(offsetSequence.getInstrumentID()!=null){
            instrumentID = offsetSequence.getInstrumentID();
        }
        //上传指令
        offSetTbCommand(offsetSequence,"1");
        // This log entry is written only after offSetTbCommand returns, so an exception thrown
        // while building or sending the command skips it even though save has already run.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OffsetSequenceService.add", "开平仓顺序设置", operLogService.getOperContent(offsetSequence), "【" + offsetSequence.getInstClientID() + "】机构下的【"+ offsetSequence.getExchID() +"】交易所的【"+instrumentID+"】品种/合约的开平仓优先顺序新增成功！", OperTypeEnum.CN_INSERT.getStringValue());
        return offsetSequence;
    }

    @Override
    public OffsetSequence update(OffsetSequence offsetSequence) {
        offsetSequence = operInfo.setInfo(session, offsetSequence);
        offsetSequence = offsetSequenceRepository.save(offsetSequence);
        String instrumentID = "全部";
        if(offsetSequence.getInstrumentID()!=null){
            instrumentID = offsetSequence.getInstrumentID();
        }
        // Code 2 selects the update command name in offSetTbCommand. add uses 1 and delete uses 3.
        offSetTbCommand(offsetSequence,"2");
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OffsetSequenceService.update", "开平仓顺序设置", operLogService.getOperContent(offsetSequence), "【" + offsetSequence.getInstClientID() + "】机构下的【"+ offsetSequence.getExchID() +"】交易所的【"+instrumentID+"】品种/合约的开平仓优先顺序修改成功！", OperTypeEnum.CN_UPDATE.getStringValue());
        return offsetSequence;
    }

    @Override
    public void delete(Long id) {
        OffsetSequence offsetSequence = offsetSequenceRepository.findById(id);
        String instrumentID = "全部";
        if(offsetSequence.getInstrumentID()!=null){
            instrumentID = offsetSequence.getInstrumentID();
        }
        // The command is built from the loaded record's fields before the row is deleted. The
        // repository delete runs only after the command has been handed off.
        offSetTbCommand(offsetSequence,"3");
        offsetSequenceRepository.delete(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OffsetSequenceService.delete", "开平仓顺序设置", operLogService.getOperContent(offsetSequence), "【" + offsetSequence.getInstClientID() + "】机构下的【"+ offsetSequence.getExchID() +"】交易所的【"+instrumentID+"】品种/合约的开平仓优先顺删除成功！", OperTypeEnum.CN_DELETE.getStringValue());
    }

    @Override
    public List<OffsetSequence> findByQuery(OffsetSequence offsetSequence){
        // Every filter passes through PsUtil.convertToNull. checkByQuery below uses the same
        // filters except sequence type.
        return offsetSequenceRepository.findByQuery(PsUtil.convertToNull(offsetSequence.getInstClientID()),PsUtil.convertToNull(offsetSequence.getExchID()),
                PsUtil.convertToNull(offsetSequence.getInstrumentID()),PsUtil.convertToNull(offsetSequence.getSequenceType()),PsUtil.convertToNull(offsetSequence.getProductType()));
    }

    @Override
    public List<OffsetSequence> checkByQuery(OffsetSequence offsetSequence){
        return offsetSequenceRepository.checkByQuery(PsUtil.convertToNull(offsetSequence.getInstClientID()),PsUtil.convertToNull(offsetSequence.getExchID()),
                PsUtil.convertToNull(offsetSequence.getInstrumentID()),PsUtil.convertToNull(offsetSequence.getProductType()));
    }

    /**
     * Returns 1 at once when InstrumentID is null. Otherwise it looks up products by exchange and
     * ID first: if the first product's ProductID equals the input it returns 1, else 0. When no
     * product is found it looks up instruments. No rows gives 0, and a first row with a different
     * ID also gives 0. A matching row on SHFE, CFFEX, CZCE or DCE must also share the request's
     * ProductType, giving 1 or -1. Any other exchange gives 1.
     */
    @Override
    public int checkInstrumentID(OffsetSequence offsetSequence){
        if(offsetSequence.getInstrumentID() == null){
            return 1;
        }
        List<Product> productList = productRepository.getProductByProductID(PsUtil.convertToNull(offsetSequence.getExchID()),PsUtil.convertToNull(offsetSequence.getInstrumentID()));
        if(productList.size() == 0){
            List<Instrument> instrumentList = instrumentRepository.findByinstrumentID(PsUtil.convertToNull(offsetSequence.getExchID()),PsUtil.convertToNull(offsetSequence.getInstrumentID()),null);
            if(instrumentList.size() == 0){
                return 0;
            }else{
                // Only the first returned row is compared, with exact equals. If that row's ID
                // differs from the input, the result is 0 even when other rows exist.
                if(instrumentList.get(0).getInstrumentID().equals(offsetSequence.getInstrumentID())){
                    if(instrumentList.get(0).getExchID().equals("SHFE") || instrumentList.get(0).getExchID().equals("CFFEX") || instrumentList.get(0).getExchID().equals("CZCE") || instrumentList.get(0).getExchID().equals("DCE")){
                        if(instrumentList.get(0).getProductType().equals(offsetSequence.getProductType())){
                            return 1;
                        }else{
                            return -1;
                        }
                    }else{
                        return 1;
                    }
                }else{
                    return 0;
                }
            }
        }else{
            if(productList.get(0).getProductID().equals(offsetSequence.getInstrumentID())){
                return 1;
            }else{
                return 0;
            }
        }
    }


    /**
     * Any type other than 1, 2 or 3 returns here before any lookup, so no command is sent and no
     * log is written.
     */
    public void offSetTbCommand(OffsetSequence temOffsetSequence,String type){
        SyncTbCommand syncTbCommand = new SyncTbCommand();
        if(type.equals("1")){
            syncTbCommand.setCommandType("DbInsInvestorRiskParam");
        }
        else if(type.equals("2")){
            syncTbCommand.setCommandType("DbUpdInvestorRiskParam");
        }
        else if(type.equals("3")){
            syncTbCommand.setCommandType("DbDelInvestorRiskParam");
        }
        else{
            return ;
        }
        int flag = 0;
        String paramDimCode = "";
        String paramDimID = "";
        // Every product and every instrument is loaded on each call and then scanned in a loop for
        // the ID.
        List<Product> productList = productRepository.getAllDataByProductType();
        List<Instrument> instrumentList = instrumentRepository.findByCondition(null, null);

        // An instrument match takes precedence and gives ParamDimCode 2. Failing that, a product
        // with the same ID gives 1. If neither matches, both values stay empty strings. For
        // example, an ID that matches only a product produces 1 and that ID in the fourth and
        // fifth columns.
        if(temOffsetSequence.getInstrumentID() != null){
            for(Instrument instrument : instrumentList){
                if(instrument.getInstrumentID().equals(temOffsetSequence.getInstrumentID())){
                    paramDimCode = "2";
                    paramDimID = temOffsetSequence.getInstrumentID();
                    flag = 1;
                    break;
                }
            }
            if(flag == 0){
                for(Product product : productList){
                    if(product.getProductID().equals(temOffsetSequence.getInstrumentID())){
                        paramDimCode = "1";
                        paramDimID = temOffsetSequence.getInstrumentID();
                        break;
                    }
                }
            }
        }else{

            // A null InstrumentID means the setting is not tied to a product or instrument, so the
            // command carries code 0 with ID default.
            paramDimCode = "0";
            paramDimID = "default";
        }

        syncTbCommand.setFieldName("BrokerID,InvestorID,ExchangeID,ParamDimCode,ParamDimID,ProductClass,ParamType,ParamValDouble,ParamValInt,ParamValString,ParamValBool,DbmtTopicID,DbmtSequenceID");
        // The values are joined by commas in the same order as the thirteen FieldName entries.
        // BrokerID receives the client ID and ProductClass the product type. InvestorID is fixed,
        // ParamType is c, and the sequence type goes to ParamValInt. The remaining value and Dbmt
        // columns are sent empty.
        syncTbCommand.setFieldContent(temOffsetSequence.getInstClientID() + "," + "00000000" + "," +temOffsetSequence.getExchID() + "," +paramDimCode+","+paramDimID+","+temOffsetSequence.getProductType()+","+"c"+ ","+ ""+","+temOffsetSequence.getSequenceType()+","+""+","+""+","+""+","+"");
        List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
        // The shape handed to dealWithSyncTbCommandData is a one-row list holding a map keyed by
        // the Constants field-name and field-content keys. The command type is passed separately.
        Map<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put(Constants.SYNC_TB_FIELDNAME,syncTbCommand.getFieldName());
        tmpMap.put(Constants.SYNC_TB_FIELDCONTENT,syncTbCommand.getFieldContent());
        tmp.add(tmpMap);
        tbCommandService.dealWithSyncTbCommandData(tmp,syncTbCommand.getCommandType());
        // The sync log is written after dispatch. The calling add, update or delete then writes
        // its own entry, so each change produces two log records.
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "OffsetSequenceServiceImpl.offSetTbCommand","开平仓优先顺序", operLogService.getOperContent(syncTbCommand), "开平仓优先顺序实时指令上场成功！", OperTypeEnum.CN_INSERT.getStringValue());
    }

}

/*
 * Manages risk-control parameter groups: each parameter row belongs to an institution, a risk
 * level ("0" institution, "1" business, "2" sub-account, as the name lookups in query show) and a
 * risk target, and owns a list of condition expressions linked by idxId. Dropdown helpers feed the
 * editing screen, and save, update, del and copy rebuild the rows and then return
 * query(queryEntity), so the caller gets the refreshed grid in one call. The out* methods serve an
 * external interface and find one row by institution, level, target and index name through
 * outQuery. The session supplies the caller's instClientID and userId, and commService decides
 * whether the caller sees all sub-accounts.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.entity.riskstorm.RiskGroupExpression;
import com.obverex.orgClear.entity.riskstorm.RiskGroupParam;
import com.obverex.orgClear.repository.RiskParamExpsRepository;
import com.obverex.orgClear.repository.RiskParamSettingRepository;
import com.obverex.orgClear.service.CommService;
import com.obverex.orgClear.service.RiskGroupSettingService;
import com.obverex.orgClear.tmp.TmpSelectTwoEntity;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import org.springframework.beans.BeanUtils;

    @Named("riskGroupSettingService")
    public class RiskGroupSettingServiceImpl implements RiskGroupSettingService {
        @Inject
        private CommService commService;
        @Inject
        private RiskParamSettingRepository riskParamSettingRepository;
        @Inject
        private RiskParamExpsRepository riskParamExpsRepository;
        /**
         * Read for the "instClientID" and "userId" attributes by getInstClients, getRiskObjs and
         * query, so it must hold a live session whenever those run.
         */
        private FrameworkSession session;

        /**
         * 机构下拉框数据，返回 id/text 列表
         * @return
         */
        public List<Map<String,String>> getInstClients(){
            // The session's institution is the filter for the dropdown, so each user gets a list
            // scoped to their own login.
            String instClientID = (String)session.getAttribute("instClientID");
            List<InstClient> insts = riskParamSettingRepository.findInstClients(instClientID);
            List<Map<String,String>> back = new ArrayList<>();
            if(insts != null){
                for(InstClient inst:insts){
                    String id = inst.getInstClientID();
                    String text = inst.getInstClientAbbrName();
                    Map<String,String> map = new Hashtable<>();
                    map.put("id",id);
                    map.put("text",text);
                    back.add(map);
                }
            }
            return back;
        }

        /**
         * 按风控级别返回风控对象；级别为空时返回全部级别
         * @param entity
         * @return
         */
        public List<Map<String,String>> getRiskObjs(Map<String,Object> entity){
            // A blank companyID reaches the repository as null, while riskLevel is turned into ""
            // so the equals checks below cannot throw on a missing level.
            String instClientID = PsUtil.convertToNull((String)entity.get("companyID"));
            String riskLevel = PsUtil.formatNulltoBlank((String)entity.get("riskLevel"));
            List<Object[]> alls = new ArrayList<>();
            List<Object[]> insts = riskParamSettingRepository.getInstClientID(instClientID);
            List<Object[]> busins = riskParamSettingRepository.getBusiness(instClientID);
            List<Object[]> riskAccounts = new ArrayList<>();
            // A super risker gets every risk account of the institution; any other user gets only
            // the accounts the repository links to their userId.
            if(commService.getIsSuperRisker()){
                riskAccounts = riskParamSettingRepository.getRiskAccountID4superfk(instClientID);
            }else{
                String userId = (String)session.getAttribute("userId");
                riskAccounts = riskParamSettingRepository.getRiskAccountID(instClientID,userId);
            }
            // All three result sets share one column layout: [0] institution id, [1] object id,
            // [2] institution name, [3] display text, [4] level. Columns 2 and 3 are read in
            // swapped order below.
            if(insts != null)
                alls.addAll(insts);
            if(riskAccounts != null)
                alls.addAll(riskAccounts);
            if(busins != null)
                alls.addAll(busins);
            List<Map<String,String>> level0 = new ArrayList<>();
            List<Map<String,String>> level1 = new ArrayList<>();
            List<Map<String,String>> level2 = new ArrayList<>();
            if(alls != null){
                for(int i=0;i<alls.size();i++){
                    String instId = PsUtil.formatNulltoBlank((String)alls.get(i)[0]);//0
                    String id = PsUtil.formatNulltoBlank((String)alls.get(i)[1]);//1
                    String text = PsUtil.formatNulltoBlank((String)alls.get(i)[3]);//3
                    String instName = PsUtil.formatNulltoBlank((String)alls.get(i)[2]);//2
                    String level = PsUtil.formatNulltoBlank((String)alls.get(i)[4]);//4
                    // Each value is formatted to blank first, which matters because Hashtable
                    // throws on null values.
                    Map<String,String> map = new Hashtable<>();
                    map.put("instClientID",instId);
                    map.put("id",id);
                    map.put("text",text);
                    map.put("instClientName",instName);
                    map.put("riskLevel",level);
                    // A row whose level is not "0", "1" or "2" lands in no bucket and is dropped.
                    if(level.equals("0"))
                        level0.add(map);
                    if(level.equals("1"))
                        level1.add(map);
                    if(level.equals("2"))
                        level2.add(map);
                }
            }
            // For example, riskLevel "1" returns only the business rows. A blank or unknown level
            // returns all three buckets joined in the order 0, 1, 2.
            if(riskLevel.equals("0"))
                return level0;
            if(riskLevel.equals("1"))
                return level1;
            if(riskLevel.equals("2"))
                return level2;
            List<Map<String,String>> tmp = new ArrayList<>();
            tmp.addAll(level0);
            tmp.addAll(level1);
            tmp.addAll(level2);
            return tmp;
        }

        /**
         * @param entity
         * @return
         * @throws ServiceException
         */
        public List<RiskGroupParam> query(RiskGroupParam entity) throws ServiceException{
            // A blank level becomes null here, and below that selects every level.
            String riskLevel = PsUtil.convertToNull(entity.getRiskLevel());
            // riskTarget 格式为 机构ID_风控对象ID
            String instClientIDandriskObjID = PsUtil.formatNulltoBlank(entity.getRiskTarget());
            // A non-blank riskTarget must have the form institutionID_objectID and contain "_".
            // For example, "I01_acc9" gives instClientID "I01" and riskTarget "acc9". A blank
            // riskTarget falls back to companyID and leaves the target unfiltered.
            String instClientID = instClientIDandriskObjID.equals("") ? PsUtil.convertToNull(entity.getCompanyID()) : instClientIDandriskObjID.split("_")[0];
            String riskTarget = instClientIDandriskObjID.equals("") ? null : instClientIDandriskObjID.split("_")[1];
            List<RiskGroupParam> alls = new ArrayList<>();
            // A super risker makes one unfiltered-by-level call. Other users make three calls:
            // level "0" and "1" rows, plus level "2" rows limited to sub-accounts tied to their
            // userId.
            if(commService.getIsSuperRisker()){
                List<RiskGroupParam> superDatas = riskParamSettingRepository.findDatasNoLink(instClientID,null,riskTarget);
                if(superDatas != null){
                    alls.addAll(superDatas);
                }
            }else{
                String userId = (String)session.getAttribute("userId");
                List<RiskGroupParam> instDatas = riskParamSettingRepository.findDatasNoLink(instClientID,"0",riskTarget);
                List<RiskGroupParam> subAccountDatas = riskParamSettingRepository.findDatas4subAccount(instClientID,"2",riskTarget,userId);
                List<RiskGroupParam> business = riskParamSettingRepository.findDatasNoLink(instClientID,"1",riskTarget);
                if(instDatas != null)
                    alls.addAll(instDatas);
                if(subAccountDatas != null)
                    alls.addAll(subAccountDatas);
                if(business != null)
                    alls.addAll(business);
            }
            List<RiskGroupExpression> exps = riskParamSettingRepository.getRiskExps();

            // Expressions are grouped by idxId, the id of the parameter row they belong to, so
            // each row below can pick up its own list.
            Map<Long,List<RiskGroupExpression>> expsMap = exps.parallelStream().collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
            // groupingBy rejects a null key, so every fetched row must carry a non-null riskLevel.
            Map<String,List<RiskGroupParam>> plMap = alls.parallelStream().collect(Collectors.groupingBy(RiskGroupParam::getRiskLevel));
            List<RiskGroupParam> back = new ArrayList<>();
            if(PsUtil.isNullOrBlank(riskLevel)){
                // With no level filter, the groups are concatenated in the map's iteration order,
                // which groupingBy does not promise, so rows are not sorted by level.
                for (Map.Entry<String, List<RiskGroupParam>> entry : plMap.entrySet()) {
                    if (entry.getValue()!=null){
                        back.addAll(entry.getValue());
                    }
                }
            }else {
                // A level with no rows is absent from the map, which leaves back null; the loop
                // guard then skips it and null is returned.
                back = plMap.get(riskLevel);
            }
            Map<String,String> nameMap1 = new Hashtable<>();
            // The name maps are built from unfiltered (null) lookups, so a row of any institution
            // can be named. The key is the full id in column 1. The value joins the part after the
            // first "_" of column 1 with the same part of column 3. For example, "I01_acc9" and
            // "I01_Main" give "acc9_Main". Both columns must contain "_".
            List<Object[]> subAccounts =  riskParamSettingRepository.getRiskAccountID4superfk(null);
            if(subAccounts != null){
                for(int i=0;i<subAccounts.size();i++){
                    String key = PsUtil.formatNulltoBlank((String)subAccounts.get(i)[1]);
                    String value = PsUtil.formatNulltoBlank((String)subAccounts.get(i)[1]).split("_")[1] + "_" +
                            PsUtil.formatNulltoBlank((String)subAccounts.get(i)[3]).split("_")[1];
                    nameMap1.put(key,value);
                }
            }
            Map<String,String> nameMap2 = new Hashtable<>();
            // Maps institution id to institution name (columns 0 and 2). It supplies companyName
            // for every row and the target name for level "0".
            List<Object[]> insts = riskParamSettingRepository.getInstClientID(null);
            if(insts != null){
                for(int i=0;i<insts.size();i++){
                    String key = PsUtil.formatNulltoBlank((String)insts.get(i)[0]);
                    String value = PsUtil.formatNulltoBlank((String)insts.get(i)[2]);
                    nameMap2.put(key,value);
                }
            }
            Map<String,String> nameMap3 = new Hashtable<>();
            // Business lookup, built with the same key and value scheme as the sub-account map
            // above.
            List<Object[]> busins = riskParamSettingRepository.getBusiness(null);
            if(busins != null){
                for(int i=0;i<busins.size();i++){
                    String key = PsUtil.formatNulltoBlank((String)busins.get(i)[1]);
                    String value = PsUtil.formatNulltoBlank((String)busins.get(i)[1]).split("_")[1] + "_" +
                            PsUtil.formatNulltoBlank((String)busins.get(i)[3]).split("_")[1];
                    nameMap3.put(key,value);
                }
            }
            // Dictionary groups are read by number: "30003" gives level names, "30004" range names
            // and "30001" action names.
            Map<String,List<TmpSelectTwoEntity>> dictMap = getDicts();
            if(back != null){
                for(RiskGroupParam obj:back){
                    String companyName = nameMap2.get(obj.getCompanyID()) == null ? "" :
                            nameMap2.get(obj.getCompanyID());
                    obj.setCompanyName(companyName);
                    obj.setRiskLevelName(this.changeDict(dictMap.get("30003"),obj.getRiskLevel()));
                    obj.setRiskRangeName(this.changeDict(dictMap.get("30004"),obj.getRiskRange()));
                    obj.setRiskActionName(this.changeDict(dictMap.get("30001"),obj.getRiskAction()));
                    // Each "<" in the stored expression text is replaced with "&lt" for display.
                    // This changes the returned object itself.
                    obj.setExpression(obj.getExpression().replaceAll("<","&lt"));
                    String key1 = PsUtil.formatNulltoBlank(obj.getCompanyID());
                    // key2 has the form company_target, which matches the column-1 ids used as
                    // keys in the business and sub-account maps.
                    String key2 = PsUtil.formatNulltoBlank(obj.getCompanyID()) + "_"
                            + PsUtil.formatNulltoBlank(obj.getRiskTarget());
                    String riskTargetName = "";
                    // A level "0" target shows as id_name, for example "I01_Alpha". Levels "1" and
                    // "2" show the mapped value, and any other level gets "".
                    if(PsUtil.formatNulltoBlank(obj.getRiskLevel()).equals("0")){
                        riskTargetName = nameMap2.get(key1) == null ? "" : key1 + "_" + nameMap2.get(key1);
                    }else if(PsUtil.formatNulltoBlank(obj.getRiskLevel()).equals("1")){
                        riskTargetName = nameMap3.get(key2) == null ? "" : nameMap3.get(key2);
                    }else if(PsUtil.formatNulltoBlank(obj.getRiskLevel()).equals("2") ){
                        riskTargetName = nameMap1.get(key2) == null ? "" : nameMap1.get(key2);
                    }
                    obj.setRiskTargetName(riskTargetName);
                    // The effect is that a null duration comes back as "" and any other value is
                    // unchanged.
                    String conTime = PsUtil.formatNulltoBlank(obj.getTimeOfDuration()).equals("") ?
                            "" : PsUtil.formatNulltoBlank(obj.getTimeOfDuration());
                    obj.setTimeOfDuration(conTime);
                    // Range "2" shows no underlying. Any other range shows exchange_underlying,
                    // for example "X_cu".
                    String underlyingName = obj.getRiskRange().equals("2") ?
                            "" : obj.getExchangeID() + "_" + obj.getUnderlying();
                    obj.setUnderlyingName(underlyingName);
                    // A row with no expressions gets null here, not an empty list.
                    obj.setRiskExpressionList(expsMap.get(obj.getId()));
                }
            }
            return back;
        }

        /**
         * 按 groupID 分组的字典数据
         * @return
         */
        public Map<String,List<TmpSelectTwoEntity>> getDicts(){
            // When the repository returns null, the result is an empty Hashtable. Otherwise it is
            // the groupingBy map, which likewise needs a non-null groupID on every entry.
            List<TmpSelectTwoEntity> dicts = riskParamSettingRepository.getDict();
            Map<String,List<TmpSelectTwoEntity>> back = new Hashtable<>();
            if(dicts != null){
                back = dicts.parallelStream().collect(
                        Collectors.groupingBy(TmpSelectTwoEntity::getGroupID));
            }
            return back;
        }

        /**
         * Does a linear search of one dictionary group for the entry whose id equals the given id,
         * comparing both after null-to-blank formatting, so a null id matches an entry with a
         * blank id. A null group or no match yields "".
         */
        private String changeDict(List<TmpSelectTwoEntity> dicts,String id){
            String back = "";
            if(dicts != null){
                for(TmpSelectTwoEntity obj:dicts){
                    if(PsUtil.formatNulltoBlank(obj.getId()).equals(PsUtil.formatNulltoBlank(id))){
                        back = PsUtil.formatNulltoBlank(obj.getText());
                        break;
                    }
                }
            }
            // "(空)" is the text of the empty dropdown option built in findBiaodi, so a field set
            // to that option shows as blank rather than as the placeholder.
            if(back.equals("(空)"))
                back = "";
            return back;
        }

        /**
         * 标的下拉框数据：合约(inst)、产品(prod)及两者合并(all)
         * @return
         */
        public Map<String,List<Map<String,String>>> findBiaodi(){
            // The same placeholder map ("void" / "(空)") heads all three lists, and each item map
            // is shared between "all" and either "inst" or "prod". A change to one entry therefore
            // shows in every list that holds it.
            List<Map<String,String>> back = new ArrayList<>();
            List<Map<String,String>> back1 = new ArrayList<>();
            Map<String,String> kong = new Hashtable<>();
            kong.put("id","void");
            kong.put("text","(空)");
            back1.add(kong);
            back.add(kong);
            List<Object[]> instruments = riskParamSettingRepository.findInstrumets();
            if(instruments != null){
                for(int i=0;i<instruments.size();i++){
                    Map<String,String> tmp = new Hashtable<>();
                    String exchID = PsUtil.formatNulltoBlank((String)instruments.get(i)[0]);
                    String instrumentID = PsUtil.formatNulltoBlank((String)instruments.get(i)[2]);
                    // An instrument's id and text are both exchange_instrument, taken from columns
                    // 0 and 2, for example "X_cu01".
                    String value = exchID + "_" + instrumentID;
                    tmp.put("id",value);
                    tmp.put("text",value);
                    back1.add(tmp);
                    back.add(tmp);
                }
            }
            List<Map<String,String>> back2 = new ArrayList<>();
            back2.add(kong);
            List<Object[]> products = riskParamSettingRepository.findProducts();
            if(products != null){
                for(int i=0;i<products.size();i++){
                    Map<String,String> tmp = new Hashtable<>();
                    String exchID = PsUtil.formatNulltoBlank((String)products.get(i)[0]);
                    String productId = PsUtil.formatNulltoBlank((String)products.get(i)[1]);
                    String productName = PsUtil.formatNulltoBlank((String)products.get(i)[2]);
                    // A product's id is exchange_product, and its text adds the product name, for
                    // example id "X_cu" with text "X_cu_Copper".
                    String id = exchID + "_" + productId;
                    String value = exchID + "_" + productId + "_" + productName;
                    tmp.put("id",id);
                    tmp.put("text",value);
                    back2.add(tmp);
                    back.add(tmp);
                }
            }
            Map<String,List<Map<String,String>>> dropdownData = new Hashtable<>();
            dropdownData.put("inst",back1);
            dropdownData.put("prod",back2);
            dropdownData.put("all",back);
            return dropdownData;
        }

        public List<RiskGroupParam> save(RiskGroupParam entity,RiskGroupParam queryEntity)
                throws ServiceException{
            // The incoming riskTarget carries an institution prefix, and only the part after the
            // first "_" is stored. For example, "I01_acc9" is stored as "acc9".
            entity.setRiskTarget(entity.getRiskTarget().split("_")[1]);
            List<RiskGroupParam> params = riskParamSettingRepository.getRiskGroupParam();
            // A duplicate is detected by scanning every stored row and comparing
            // company#level#target#idxName without regard to case. For example, "I01#2#acc9#loss"
            // clashes with "i01#2#ACC9#LOSS".
            String newKey = entity.getCompanyID() + "#" + entity.getRiskLevel() + "#" + entity.getRiskTarget() + "#" + entity.getIdxName();
            if(params != null && params.size() > 0){
                for(RiskGroupParam rp:params){
                    String tmpKey = rp.getCompanyID() + "#" + rp.getRiskLevel() + "#" + rp.getRiskTarget() + "#" + rp.getIdxName();
                    if(newKey.equalsIgnoreCase(tmpKey)){
                        throw new ServiceException(1,"机构+风控级别+风控对象+指标名称，不能重复");
                    }
                }
            }
            String expression = "";
            List<RiskGroupExpression> newExps = entity.getRiskExpressionList();
            Map<String,List<TmpSelectTwoEntity>> dictMap = getDicts();
            // The expression list must not be null. Each condition becomes a readable fragment
            // using the group "30000" name of its field. With only a left value: "10<Field". With
            // only a right value: "Field<=20". With both: "10<Field<=20". With neither: "".
            // Fragments are joined with " , ".
            for(RiskGroupExpression e:newExps){
                String tmpDescr = "";
                if(PsUtil.isNullOrBlank(e.getLconval()) || PsUtil.isNullOrBlank(e.getRconval())){
                    if(!PsUtil.isNullOrBlank(e.getLconval())){
                        tmpDescr = e.getLconval() + e.getLcontag() + this.changeDict(dictMap.get("30000"),e.getCondfield());
                    }
                    if(!PsUtil.isNullOrBlank(e.getRconval())){
                        tmpDescr = this.changeDict(dictMap.get("30000"),e.getCondfield()) + e.getRcontag() + e.getRconval();
                    }
                }else{
                    tmpDescr =  e.getLconval() + e.getLcontag() + this.changeDict(dictMap.get("30000"),e.getCondfield()) + e.getRcontag() + e.getRconval();
                }
                expression = expression.equals("") ? tmpDescr : expression + " , " + tmpDescr;
            }
            entity.setExpression(expression);
            // The parent row is saved first so that its generated id can be written into each
            // expression's idxId. A blank logical symbol defaults to "0".
            RiskGroupParam saveBack = riskParamSettingRepository.save(entity);
            for(RiskGroupExpression e:newExps){
                if(PsUtil.isNullOrBlank(e.getLogicalSymbols()))
                    e.setLogicalSymbols("0");
                e.setIdxId(saveBack.getId());
            }
            riskParamExpsRepository.save(newExps);
            // The grid is reloaded with the caller's filter, so the response includes the new row
            // if it matches that filter.
            return this.query(queryEntity);
        }

        public List<RiskGroupParam> update(RiskGroupParam entity,RiskGroupParam queryEntity)
                throws ServiceException{
            Long id = entity.getId();
            // The id must exist in storage. Only duration, action and the rebuilt expression text
            // are copied onto the stored row, and all other fields of entity are ignored.
            RiskGroupParam params = riskParamSettingRepository.findOne(id);
            params.setTimeOfDuration(entity.getTimeOfDuration());
            params.setRiskAction(entity.getRiskAction());
            String expression = "";
            List<RiskGroupExpression> newExps = entity.getRiskExpressionList();
            Map<String,List<TmpSelectTwoEntity>> dictMap = getDicts();
            for(RiskGroupExpression e:newExps){
                String tmpDescr = "";
                if(PsUtil.isNullOrBlank(e.getLconval()) || PsUtil.isNullOrBlank(e.getRconval())){
                    if(!PsUtil.isNullOrBlank(e.getLconval())){
                        tmpDescr = e.getLconval() + e.getLcontag() + this.changeDict(dictMap.get("30000"),e.getCondfield());
                    }
                    if(!PsUtil.isNullOrBlank(e.getRconval())){
                        tmpDescr = this.changeDict(dictMap.get("30000"),e.getCondfield()) + e.getRcontag() + e.getRconval();
                    }
                }else{
                    tmpDescr =  e.getLconval() + e.getLcontag() + this.changeDict(dictMap.get("30000"),e.getCondfield()) + e.getRcontag() + e.getRconval();
                }
                expression = expression.equals("") ? tmpDescr : expression + " , " + tmpDescr;
            }
            params.setExpression(expression);
            RiskGroupParam saveBack = riskParamSettingRepository.save(params);
            // Old expressions are deleted and the new list is reinserted. Clearing each id makes
            // the save insert fresh rows instead of targeting ids that were just deleted.
            riskParamSettingRepository.deleteByIdxId(id);
            for(RiskGroupExpression e:newExps){
                e.setId(null);
                if(PsUtil.isNullOrBlank(e.getLogicalSymbols()))
                    e.setLogicalSymbols("0");
                e.setIdxId(saveBack.getId());
            }
            riskParamExpsRepository.save(newExps);
            return this.query(queryEntity);
        }

        public List<RiskGroupParam> del(RiskGroupParam entity,RiskGroupParam queryEntity)
                throws ServiceException{
            Long id = entity.getId();
            if(id == null)
                throw new ServiceException(1,"数据库数据异常，删除失败");
            // Child expressions are removed before the parameter row they reference.
            riskParamSettingRepository.deleteByIdxId(id);
            riskParamSettingRepository.delete(id);
            return this.query(queryEntity);
        }

        /**
         * Returns a one-entry map whose key tells the caller what to do. "l" means the source has
         * no parameters, so copying is refused. "q" means the target already has some, so the user
         * is asked to confirm overwriting. "n" means the target is empty, so the user gives a
         * plain confirmation. Targets are parsed as in query, except that a blank target becomes
         * "" rather than null.
         */
        public Map<String,String> checkCopy(RiskGroupParam le,RiskGroupParam qe){
            String l_riskLevel = PsUtil.formatNulltoBlank(le.getRiskLevel());
            String instAndObj = PsUtil.formatNulltoBlank(le.getRiskTarget());
            String l_instClientID = instAndObj.equals("") ? PsUtil.formatNulltoBlank(le.getCompanyID()) : instAndObj.split("_")[0];
            String l_riskObjID = instAndObj.equals("") ? "" : instAndObj.split("_")[1];
            String q_riskLevel = PsUtil.formatNulltoBlank(qe.getRiskLevel());
            String instAndObjQ = PsUtil.formatNulltoBlank(qe.getRiskTarget());
            String q_instClientID = instAndObjQ.equals("") ? PsUtil.formatNulltoBlank(qe.getCompanyID()) : instAndObjQ.split("_")[0];
            String q_riskObjID = instAndObjQ.equals("") ? "" : instAndObjQ.split("_")[1];
            Map<String,String> back = new Hashtable<>();
            List<RiskGroupParam> getDLs = riskParamSettingRepository.findByCon2(l_instClientID,l_riskLevel,l_riskObjID);
            if(getDLs == null || getDLs.size() == 0){
                back.put("l","源对象没有设置参数，不能复制");
                return back;
            }
            List<RiskGroupParam> getDQs = riskParamSettingRepository.findByCon2(q_instClientID,q_riskLevel,q_riskObjID);
            if(getDQs != null && getDQs.size() > 0){
                back.put("q","目标对象已经设置了部分参数，确定要复制吗？");
                return back;
            }else{
                back.put("n","确定要复制吗？");
                return back;
            }
        }

        public List<RiskGroupParam> copy(RiskGroupParam le,RiskGroupParam qe,RiskGroupParam queryEntity)
                throws ServiceException{
            String l_riskLevel = PsUtil.formatNulltoBlank(le.getRiskLevel());
            String instAndObj = PsUtil.formatNulltoBlank(le.getRiskTarget());
            String l_instClientID = instAndObj.equals("") ? PsUtil.formatNulltoBlank(le.getCompanyID()) : instAndObj.split("_")[0];
            String l_riskObjID = instAndObj.equals("") ? "" : instAndObj.split("_")[1];
            String q_riskLevel = PsUtil.formatNulltoBlank(qe.getRiskLevel());
            String instAndObjQ = PsUtil.formatNulltoBlank(qe.getRiskTarget());
            String q_instClientID = instAndObjQ.equals("") ? PsUtil.formatNulltoBlank(qe.getCompanyID()) : instAndObjQ.split("_")[0];
            String q_riskObjID = instAndObjQ.equals("") ? "" : instAndObjQ.split("_")[1];
            // Unlike checkCopy, copy does not test the source here: an empty source still clears
            // the target.
            List<RiskGroupParam> getDLs = riskParamSettingRepository.findByCon2(l_instClientID,l_riskLevel,l_riskObjID);
            List<RiskGroupParam> getDQs = riskParamSettingRepository.findByCon2(q_instClientID,q_riskLevel,q_riskObjID);
            // Every existing target row and its expressions are deleted before the copies are
            // written, so the target ends up holding exactly the source's set.
            if(getDQs != null && getDQs.size() > 0){
                for(RiskGroupParam r:getDQs){
                    Long id = r.getId();
                    riskParamSettingRepository.deleteByIdxId(id);
                    riskParamSettingRepository.delete(id);
                }
            }
            List<RiskGroupExpression> exps = riskParamSettingRepository.getRiskExps();
            Map<Long,List<RiskGroupExpression>> expsMap = new Hashtable<>();
            if(exps != null && exps.size() > 0){
                expsMap = exps.parallelStream().collect(Collectors.groupingBy(RiskGroupExpression::getIdxId));
            }
            if(getDLs != null){
                for(RiskGroupParam l:getDLs){
                    RiskGroupParam obj = new RiskGroupParam();
                    // BeanUtils.copyProperties copies the readable properties onto a new bean.
                    // Clearing the id makes the save an insert, and the institution, level and
                    // target are replaced with the destination's.
                    BeanUtils.copyProperties(l,obj);
                    Long id = l.getId();
                    obj.setId(null);
                    obj.setCompanyID(q_instClientID);
                    obj.setRiskLevel(q_riskLevel);
                    obj.setRiskTarget(q_riskObjID);
                    RiskGroupParam saveBack = riskParamSettingRepository.save(obj);
                    // The loaded expression objects themselves are reused. Their ids are cleared
                    // and idxId is pointed at the new row, so saving inserts copies while the
                    // source rows keep their own expressions.
                    List<RiskGroupExpression> exprss = expsMap.get(id);
                    if(exprss != null){
                        for(RiskGroupExpression e:exprss){
                            e.setId(null);
                            e.setIdxId(saveBack.getId());
                        }
                    }
                    riskParamExpsRepository.save(exprss);
                }
            }
            return this.query(queryEntity);
        }

        /**
         * 外部接口新增，条件字段编码转换为简写后保存
         * @param riskParam
         * @return
         * @throws ServiceException
         */
        public RiskGroupParam outAdd(RiskGroupParam riskParam)throws ServiceException{
            // The incoming action code is translated: "0" becomes "1", and anything else, blank
            // included, becomes "3".
            String oldAction = PsUtil.formatNulltoBlank(riskParam.getRiskAction());
            if(oldAction.equals("0"))
                riskParam.setRiskAction("1");
            else
                riskParam.setRiskAction("3");
            // The duplicate check runs on institution, level, target and index name. Any existing
            // match rejects the add.
            List<RiskGroupParam> nowData = outQuery(riskParam);
            if(nowData != null && nowData.size() > 0)
                throw new ServiceException(1,"数据重复");
            List<RiskGroupExpression> riskExpressionList = riskParam.getRiskExpressionList();
            RiskGroupParam riskParamResult = riskParamSettingRepository.save(riskParam);
            for(RiskGroupExpression tmp:riskExpressionList){
                tmp.setIdxId(riskParamResult.getId());
                String confield = tmp.getCondfield();
                // The numeric field codes "1" and "3" to "7" map to short codes, for example "4"
                // becomes "g". Any other code, such as "2", is stored unchanged. Every expression
                // must have a non-null condfield.
                if(confield.equals("1"))
                    confield = "pl";
                else if(confield.equals("3"))
                    confield = "d";
                else if(confield.equals("4"))
                    confield = "g";
                else if(confield.equals("5"))
                    confield = "v";
                else if(confield.equals("6"))
                    confield = "t";
                else if(confield.equals("7"))
                    confield = "r";
                tmp.setCondfield(confield);
            }
            riskParamExpsRepository.save(riskExpressionList);
            return riskParamResult;
        }

        public void outDelete(RiskGroupParam entity)throws ServiceException{
            String instClient = PsUtil.formatNulltoBlank(entity.getCompanyID());
            String riskLevel = PsUtil.formatNulltoBlank(entity.getRiskLevel());
            String riskObj = PsUtil.formatNulltoBlank(entity.getRiskTarget());
            String indexName = PsUtil.formatNulltoBlank(entity.getIdxName());
            // All four identifying fields are required, because blank fields would reach
            // findByCon3 as null through outQuery.
            if((instClient.equalsIgnoreCase("")) || (riskLevel.equalsIgnoreCase("")) || (riskObj.equalsIgnoreCase("")) || (indexName.equalsIgnoreCase(""))){
                throw new ServiceException(1,"参数异常");
            }
            List<RiskGroupParam> nowData = outQuery(entity);
            // Exactly one stored row must match. No match or several matches both raise the same
            // error, so nothing is deleted unless the target is unique.
            if(nowData == null || (!(nowData.size() == 1)))
                throw new ServiceException(1, "参数异常");
            riskParamSettingRepository.deleteByIdxId(nowData.get(0).getId());
            riskParamSettingRepository.delete(nowData.get(0).getId());
        }

        public RiskGroupParam outUpdate(RiskGroupParam entity)throws ServiceException{
            String oldAction = PsUtil.formatNulltoBlank(entity.getRiskAction());
            if(oldAction.equals("0"))
                entity.setRiskAction("1");
            else
                entity.setRiskAction("3");
            String instClient = PsUtil.formatNulltoBlank(entity.getCompanyID());
            String riskLevel = PsUtil.formatNulltoBlank(entity.getRiskLevel());
            String riskObj = PsUtil.formatNulltoBlank(entity.getRiskTarget());
            String indexName = PsUtil.formatNulltoBlank(entity.getIdxName());
            if((instClient.equalsIgnoreCase("")) || (riskLevel.equalsIgnoreCase("")) || (riskObj.equalsIgnoreCase("")) || (indexName.equalsIgnoreCase(""))){
                throw new ServiceException(1,"参数异常");
            }
            List<RiskGroupParam> nowData = outQuery(entity);
            if(nowData == null || (!(nowData.size() == 1)))
                throw new ServiceException(1, "参数异常");
            List<RiskGroupExpression> riskExpressionList = entity.getRiskExpressionList();
            // The incoming entity is saved under the matched id, so it replaces the stored row as
            // a whole, unlike update, which copies selected fields onto the loaded row.
            entity.setId(nowData.get(0).getId());
            RiskGroupParam riskParamResult = riskParamSettingRepository.save(entity);
            // The old expressions are deleted after the parent save. The new ones are then saved
            // with the same field-code translation as outAdd.
            riskParamSettingRepository.deleteByIdxId(nowData.get(0).getId());
            for(RiskGroupExpression tmp:riskExpressionList){
                tmp.setIdxId(riskParamResult.getId());
                tmp.setIdxId(riskParamResult.getId());
                String confield = tmp.getCondfield();
                if(confield.equals("1"))
                    confield = "pl";
                else if(confield.equals("3"))
                    confield = "d";
                else if(confield.equals("4"))
                    confield = "g";
                else if(confield.equals("5"))
                    confield = "v";
                else if(confield.equals("6"))
                    confield = "t";
                else if(confield.equals("7"))
                    confield = "r";
                tmp.setCondfield(confield);
            }
            riskParamExpsRepository.save(riskExpressionList);
            return riskParamResult;
        }
        /**
         * Blank fields become null before the lookup. outAdd calls this without the blank check
         * that outDelete and outUpdate apply.
         */
        private List<RiskGroupParam> outQuery(RiskGroupParam entity)throws ServiceException{
            String instClient = PsUtil.convertToNull(entity.getCompanyID());
            String riskLevel = PsUtil.convertToNull(entity.getRiskLevel());
            String riskObj = PsUtil.convertToNull(entity.getRiskTarget());
            String indexName = PsUtil.convertToNull(entity.getIdxName());
            return riskParamSettingRepository.findByCon3(instClient,riskLevel,riskObj,indexName);
        }
    }

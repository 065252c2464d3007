package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdx;
import com.obverex.orgClear.entity.riskstorm.RiskFundProductIdxDtl;
import com.obverex.orgClear.repository.RiskStormDataAddDataRepository;
import com.obverex.orgClear.repository.RiskStormDataRepository;
import com.obverex.orgClear.repository.TmpRiskFundProductIndexDtlResultRepository;
import com.obverex.orgClear.service.RiskStromDataService;
import com.obverex.orgClear.tmp.TmpProductRiskAddIndexData;
import com.obverex.orgClear.tmp.TmpProductRiskIndexPublicData;
import com.obverex.orgClear.tmp.TmpRiskStromIndexTplIdAndValue;
import com.obverex.orgClear.util.PsUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("riskStromDataService")
public class RiskStromDataServiceImpl implements RiskStromDataService{
	
	@Inject
	TmpRiskFundProductIndexDtlResultRepository tmpRiskFundProductIndexDtlResultRepository;
	@Inject
	RiskStormDataRepository riskStormDataRepository ;
	@Inject
	RiskStormDataAddDataRepository riskStormDataAddDataRepository ;
	
	private final Log logger = LogFactory.getLog(getClass());


	/**
	 * 新增或修改产品风控指标：过滤阈值为空的参数，将已有的指标记录与传入参数比对，
	 * 重写明细记录并按tag清理不再生效的数据。
	 */
	@Override
	public TmpProductRiskAddIndexData addAndModifyPublicFucn(TmpProductRiskAddIndexData entity, String instClientID) throws ServiceException {
		List<TmpRiskStromIndexTplIdAndValue> myParametersList = entity.getMyParameters();
		// An empty parameter list is rejected. At least one of the two bounds must also be given.
		if(myParametersList.size()==0){
			throw new ServiceException(1, "指标信息不能为null");
		}
		if(PsUtil.formatNulltoBlank(entity.getLconval1()).equals("") &&
		   PsUtil.formatNulltoBlank(entity.getRconval1()).equals("")){
		    throw new ServiceException(1, "风控条件不能为null");
		}
		/*
		 * 功能描述：过滤掉传入参数中阈值为空的指标
		 */
		List<TmpRiskStromIndexTplIdAndValue>  guolvTmp =  entity.getMyParameters() ;
		List<TmpRiskStromIndexTplIdAndValue> realList = new ArrayList<TmpRiskStromIndexTplIdAndValue>();
		// Only parameters with a threshold are kept. Each is copied field by field into a new list
		// that replaces the entity's list.
		for(TmpRiskStromIndexTplIdAndValue tmp:guolvTmp){
			String threshold = PsUtil.formatNulltoBlank(tmp.getThreshold()+"") ;
			if(!threshold.equals("")){
				//保留原有的
				TmpRiskStromIndexTplIdAndValue tmpiv = new TmpRiskStromIndexTplIdAndValue() ;
				tmpiv.setGroupID(tmp.getGroupID()); ;
				tmpiv.setGroupName(tmp.getGroupName()); ;
				tmpiv.setThreshold(tmp.getThreshold()); ;
				tmpiv.setTplid(tmp.getTplid()); ;
				tmpiv.setTplName(tmp.getTplName()); ;
				realList.add(tmpiv) ;
			}
		}
		entity.setMyParameters(realList);
		
		TmpProductRiskAddIndexData entity_back = entity ;
		// Any exception inside is only logged. The caller always gets back the entity, which now
		// holds the filtered parameter list.
		try {
		//接下来需要完成的功能在遵循以下方式将数据添加到数据库 （完成非过滤后部分 和 新增tag的状态功能）
		RiskFundProductIdx rpidx_back = null;
		RiskFundProductIdxDtl rdtl_back = null;
		
		//查询注解一：（riskFundProductIdx中与传入entity相同的数据tag不为2的情况）  
		riskStormDataRepository.judgeRiskFundProductIdxisRepeat(instClientID);
		//查询注解二，riskFundProductIdx和riskFundProductdtl中生效的纪律
		List<TmpProductRiskIndexPublicData>  tmppd =riskStormDataRepository.getProductRiskIndexDeleteData(instClientID,entity.getFundId());
        // Identity key of the incoming condition. It is compared case-insensitively with the same
        // key built from each stored record, so a stored record whose dates, times, bounds, tags
        // and field all match is treated as the same condition.
        String newStr = instClientID + entity.getFundId()+PsUtil.formatNulltoBlank(entity.getStartDate())+PsUtil.formatNulltoBlank(entity.getStartTime())+PsUtil.formatNulltoBlank(entity.getEndDate())+PsUtil.formatNulltoBlank(entity.getEndTime())+PsUtil.formatNulltoBlank(entity.getLconval1())+PsUtil.formatNulltoBlank(entity.getLcontag1())+PsUtil.formatNulltoBlank(entity.getCondfield1())+PsUtil.formatNulltoBlank(entity.getRcontag1())+PsUtil.formatNulltoBlank(entity.getRconval1());
        for(TmpProductRiskIndexPublicData r : tmppd){
        	String lconvalO = PsUtil.formatNulltoBlank(r.getLconval1()).replace("NaN", "");
          	String rconvalO = PsUtil.formatNulltoBlank(r.getRconval1()).replace("NaN", "");
          	if(lconvalO!=null&&!"".equalsIgnoreCase(lconvalO)){
          		// Bounds are stored rounded to 4 places with rounding mode 4 (ROUND_HALF_UP), so
          		// "1.23456" becomes "1.2346". A "NaN" text is stripped first, so it counts as an
          		// absent bound.
          		lconvalO = new BigDecimal(lconvalO).setScale(4,4).toString() ;
          	}
          	if(rconvalO!=null&&!"".equalsIgnoreCase(rconvalO)){
          		rconvalO = new BigDecimal(rconvalO).setScale(4,4).toString() ;
          	}
          	String lcontag1O = PsUtil.formatNulltoBlank(r.getLcontag1());
          	String rcontag1O = PsUtil.formatNulltoBlank(r.getRcontag1());
          	// When a bound is absent, its comparison tag is blanked. Two records with no left
          	// bound then compare equal whatever tag was stored with it.
          	if(lconvalO.equals("")){
          		lcontag1O = "";
            }
          	if(rconvalO.equals("")){
          		rcontag1O = "";
            }
        	String oldStr = instClientID + r.getFundId()+PsUtil.formatNulltoBlank(r.getStartDate())+PsUtil.formatNulltoBlank(r.getStartTime())+PsUtil.formatNulltoBlank(r.getEndDate())+PsUtil.formatNulltoBlank(r.getEndTime())+lconvalO+lcontag1O+PsUtil.formatNulltoBlank(r.getCondfield1())+rcontag1O+rconvalO;
        	// A match gets tag instClientID+fundId on both the index row and its detail row. This
        	// marks them for deletion unless a later step sets the tag back to 0.
        	if(newStr.equalsIgnoreCase(oldStr)){
        		  //更新tag
        		  Long Indexid = r.getIndexId();
                  String tag = instClientID + entity.getFundId();
                  riskStormDataRepository.updateTag2One(Indexid, tag);
                  Long dtlId = r.getDtlid();
                  riskStormDataAddDataRepository.updateTag2One(dtlId, tag);
        	}
        }
		//对每一个指标进行parameters信息的新增或修改
		List<TmpRiskStromIndexTplIdAndValue> myParameters  =entity.getMyParameters();
		for(TmpRiskStromIndexTplIdAndValue tmp : myParameters){
			//风控条件  insert into  riskFundProductIdx 
			RiskFundProductIdx rpidx = new RiskFundProductIdx(); 
			rpidx.setBrokerID(instClientID);
			rpidx.setFundId(entity.getFundId());
			rpidx.setTplID(tmp.getTplid());
			rpidx.setStatus("0");
			rpidx.setGroupID(PsUtil.formatNulltoBlank(tmp.getGroupID()));
			rpidx.setStartDate(PsUtil.formatNulltoBlank(entity.getStartDate()));
			rpidx.setStartTime(PsUtil.formatNulltoBlank(entity.getStartTime()));
			rpidx.setEndDate(PsUtil.formatNulltoBlank(entity.getEndDate()));
			rpidx.setEndTime(PsUtil.formatNulltoBlank(entity.getEndTime()));
			rpidx.setTag("0");
			Long id  = null;
			Long idDtl = null ;
			//请求参数str组拼工作
			String str2 =  PsUtil.formatNulltoBlank(instClientID)+PsUtil.formatNulltoBlank(entity.getFundId())+PsUtil.formatNulltoBlank(tmp.getTplid())+PsUtil.formatNulltoBlank(tmp.getGroupID())+PsUtil.formatNulltoBlank(entity.getStartDate())+PsUtil.formatNulltoBlank(entity.getStartTime())+PsUtil.formatNulltoBlank(entity.getEndDate())+PsUtil.formatNulltoBlank(entity.getEndTime());
			for(TmpProductRiskIndexPublicData pd : tmppd){
				  String str1 =  PsUtil.formatNulltoBlank(pd.getBrokerID())+PsUtil.formatNulltoBlank(pd.getFundId())+PsUtil.formatNulltoBlank(pd.getTplID())+PsUtil.formatNulltoBlank(pd.getGroupID())+PsUtil.formatNulltoBlank(pd.getStartDate())+PsUtil.formatNulltoBlank(pd.getStartTime())+PsUtil.formatNulltoBlank(pd.getEndDate())+PsUtil.formatNulltoBlank(pd.getEndTime());
				  // Every matching index row is set back to tag 0 and kept. If several match and
				  // none has equal bounds, id ends up holding the last one.
				  if(str1.equalsIgnoreCase(str2)){
					  //对于riskFundProductInx 进行一次跟新 tag = 0 
					    id = pd.getIndexId();
						riskStormDataRepository.updateTag2Zero(id);
					  //比较riskFundProductDtl中的风控条件
					    String str11 = PsUtil.formatNulltoBlank(entity.getLconval1())+ PsUtil.formatNulltoBlank(entity.getLcontag1())+PsUtil.formatNulltoBlank(entity.getRcontag1())+PsUtil.formatNulltoBlank(entity.getRconval1());
						String lconval22 = PsUtil.formatNulltoBlank(pd.getLconval1()).replace("NaN", "");
					  	String rconval22 = PsUtil.formatNulltoBlank(pd.getRconval1()).replace("NaN", "");
					  	String lcontag22 = PsUtil.formatNulltoBlank(pd.getLcontag1());
					  	String rcontag22 = PsUtil.formatNulltoBlank(pd.getRcontag1());
					  	
					  	if(lconval22!=null&&!"".equalsIgnoreCase(lconval22)){
			          		lconval22 = new BigDecimal(lconval22).setScale(4,4).toString() ;
			          	}
					  	if(rconval22!=null&&!"".equalsIgnoreCase(rconval22)){
			          		rconval22 = new BigDecimal(rconval22).setScale(4,4).toString() ;
			          	}
					  	if(lconval22.equals("")){
					  		lcontag22 = "";
					     }
					  	if(rconval22.equals("")){
			          		rcontag22 = "";
			             }
						String str22 =lconval22+lcontag22+rcontag22+rconval22;
						//条件一致时沿用已有的riskFundProductDtl记录
						if(str11.equalsIgnoreCase(str22)){
							idDtl = pd.getDtlid();
							break;
						}
				  }
			}
			//判断是否新增riskFundProductIdx中数据
			if(id==null){
				//insert into riskFundProductIdx 的新值
				rpidx_back = riskStormDataRepository.save(rpidx);
				id = rpidx_back.getId();
			}
			
			//判断是否需要修改riskFundProductdtl
			if(idDtl==null){
				//insert into riskFundProductdtl的新值
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				// A new detail row hangs off the reused or newly saved index row through mId.
				rdtl.setmId(id);
				String thresoholg = PsUtil.formatNulltoBlank(tmp.getThreshold().toString()).replace("NaN", "");
				if(thresoholg!=null&&!"".equalsIgnoreCase(thresoholg)){
					thresoholg = new BigDecimal(thresoholg).setScale(4,4).toString() ;
	          	}
				rdtl.setThreshold(new BigDecimal(thresoholg));
				rdtl.setActionCode(PsUtil.formatNulltoBlank(entity.getActionCode()));
				rdtl.setIsRecovery(PsUtil.formatNulltoBlank(entity.getIsRecovery()));
				rdtl.setRiskLevel(PsUtil.formatNulltoBlank(entity.getRiskLevel()));
				String Lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
				if(Lconval1!=null&&!"".equalsIgnoreCase(Lconval1)){
					Lconval1 = new BigDecimal(Lconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setLconval1(Lconval1);
				if("".equalsIgnoreCase(Lconval1)){
					rdtl.setLcontag1("");
				}else{
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(entity.getLcontag1()));
				}
				String Rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
				if(Rconval1!=null&&!"".equalsIgnoreCase(Rconval1)){
					Rconval1 = new BigDecimal(Rconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setRconval1(Rconval1);
				if("".equalsIgnoreCase(Rconval1)){
					rdtl.setRcontag1("");
				}else{
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(entity.getRcontag1()));
				}
				// The condition field is kept only when at least one bound is present.
				if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
					rdtl.setCondfield1("");
                }else{
                	rdtl.setCondfield1(PsUtil.formatNulltoBlank(entity.getCondfield1()));
                }
				
				rdtl.setTag("0");
				rdtl_back = riskStormDataAddDataRepository.save(rdtl);
			}else{
			//修改riskFundProductdtl
				RiskFundProductIdxDtl rdtl = new RiskFundProductIdxDtl();
				// Setting the existing id makes this save rewrite the matched detail row rather
				// than add one.
				rdtl.setId(idDtl);
				rdtl.setmId(id);
				// Unlike the insert branch, the threshold is rounded here without a blank check.
				rdtl.setThreshold(new BigDecimal(tmp.getThreshold().toString().replace("NaN", "")).setScale(4,4));
				rdtl.setActionCode(PsUtil.formatNulltoBlank(entity.getActionCode()));
				rdtl.setIsRecovery(PsUtil.formatNulltoBlank(entity.getIsRecovery()));
				rdtl.setRiskLevel(PsUtil.formatNulltoBlank(entity.getRiskLevel()));
				String Lconval1 = PsUtil.formatNulltoBlank(entity.getLconval1()).replace("NaN", "");
				if(Lconval1!=null&&!"".equalsIgnoreCase(Lconval1)){
					Lconval1 = new BigDecimal(Lconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setLconval1(Lconval1);
				if("".equalsIgnoreCase(Lconval1)){
					rdtl.setLcontag1("");
				}else{
					rdtl.setLcontag1(PsUtil.formatNulltoBlank(entity.getLcontag1()));
				}
				String Rconval1 = PsUtil.formatNulltoBlank(entity.getRconval1()).replace("NaN", "");
				if(Rconval1!=null&&!"".equalsIgnoreCase(Rconval1)){
					Rconval1 = new BigDecimal(Rconval1).setScale(4,4).toString() ;
	          	}
				rdtl.setRconval1(Rconval1);
				if("".equalsIgnoreCase(Rconval1)){
					rdtl.setRcontag1("");
				}else{
					rdtl.setRcontag1(PsUtil.formatNulltoBlank(entity.getRcontag1()));
				}
				if("".equalsIgnoreCase(Rconval1)&&"".equalsIgnoreCase(Lconval1)){
					rdtl.setCondfield1("");
                }else{
                	rdtl.setCondfield1(PsUtil.formatNulltoBlank(entity.getCondfield1()));
                }
				rdtl.setTag("0");
				rdtl_back = riskStormDataAddDataRepository.save(rdtl);
			}
			
		}
		
		//接下来删除tag仍为instClientID+fundId的数据
		String tag = instClientID + entity.getFundId();
		
		//先删除riskstromdataresult
		List<RiskFundProductIdxDtl> dtlList = riskStormDataAddDataRepository.getByTag(tag);
		for(RiskFundProductIdxDtl t : dtlList){
			String mid = t.getmId()+ "";
	        String dtlId = t.getId()+"";
			tmpRiskFundProductIndexDtlResultRepository.deleteBymidAndDtlID(mid, dtlId);
		}
		//删除riskFundproductidxdtl
		riskStormDataAddDataRepository.deleteByTag(tag);
		
		//仍然生效的riskFundProductIdx记录将tag恢复为0
		List<TmpProductRiskIndexPublicData> publicData = riskStormDataRepository.getProductRiskIndexDeleteData(instClientID, entity.getFundId());
		String tag1 = instClientID + entity.getFundId();
		List<TmpProductRiskIndexPublicData> tagList = riskStormDataRepository.getRiskFundProductIdxThatTagIsOne(instClientID, entity.getFundId(), tag1);
		
		for(TmpProductRiskIndexPublicData t : tagList){
			Long index1 = t.getIndexId();
		    for(TmpProductRiskIndexPublicData m : publicData){
		    	Long index2 = m.getIndexId();
		    	if(index2.equals(index1)){
		    		riskStormDataRepository.updateTag2Zero(index1);
		    		break;
		    	}
		    }
		}
		
		//删除riskFundproductidx中tag为该标记的内容
		riskStormDataRepository.deleteByTag(tag);
		} catch (Exception e) {
			logger.error(e);
		}
		
		return entity_back;
	}

}

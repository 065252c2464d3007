/*
 * Maintains which fund products a trade user is bound to. add replaces the whole binding set in
 * steps: it stamps operator info onto the user through OperInfo and rejects a deactivated user. It
 * then logs each existing binding as deleted and deletes them all, and finally saves and logs one
 * new binding per requested product. findAllUserFundProduct lists every product of the user's
 * institution and flags each one by comparing product IDs against the user's current bindings.
 */
package com.obverex.orgClear.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.entity.account.FundProduct;
import com.obverex.orgClear.entity.account.TradeUser;
import com.obverex.orgClear.entity.account.UserFundProduct;
import com.obverex.orgClear.enums.IsNotEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.FundProductRepository;
import com.obverex.orgClear.repository.UserFundProductRepository;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.service.UserFundProductService;
import com.obverex.orgClear.tmp.TmpUserFundProduct;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

@Named("userFundProductService")
public class UserFundProductServiceImpl implements UserFundProductService {
	private FrameworkSession session; 
	@Inject OperLogService operLogService;
	@Inject OperInfo operInfo;
	@Inject FundProductRepository fundProductRepository;
	@Inject UserFundProductRepository userFundProductRepository;
	
	@Override
	public int add(TradeUser tradeUser, List<UserFundProduct> userFundProducts) throws ServiceException{
		// The institution client ID is read before operInfo.setInfo replaces tradeUser. This
		// value, not the one on the returned object, scopes the lookup, the delete and the new
		// rows.
		String  instClientID = tradeUser.getInstClientID();

		// 修改用户
		tradeUser = operInfo.setInfo(session, tradeUser);

		// 修改用户时，判断用户状态是否被注销，如果被注销，一条除错信息"该风控员已经被注销！"
		if (StringUtils.equals(tradeUser.getIsActive(), IsNotEnum.CN_NO.getStringValue())) {
			// Nothing has been deleted yet when this throws, so the user's existing bindings stay
			// in place.
			throw new ServiceException(1, "该风控员已经被注销！");
		}

		List<UserFundProduct> tmpUserAccountGroupList = userFundProductRepository.findUserFundProductByUserId(tradeUser.getUserID(),instClientID);

		// 日志的记录
		for (UserFundProduct tmp : tmpUserAccountGroupList) {
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserFundProductService.add", "用户关联产品",
					operLogService.getOperContent(tmp), "产品【" + tmp.getFundProductID() + "】用户【" + tmp.getUserID() + "】关系删除成功！",
					OperTypeEnum.CN_DELETE.getStringValue());
		}

		// 用户重绑产品时，先删除已绑定列表
		userFundProductRepository.deleteByUserId(tradeUser.getUserID(),instClientID);
		// Only the product ID is copied from each input item, while the user ID and institution ID
		// come from the user, so other input fields are ignored. An empty list leaves the user
		// with no bindings.
		for (UserFundProduct userFundProduct : userFundProducts) {
			UserFundProduct tem = new UserFundProduct();
			tem.setFundProductID(userFundProduct.getFundProductID());
			tem.setInstClientID(instClientID);
			tem.setUserID(tradeUser.getUserID());
			tem = operInfo.setInfo(session, tem);
			UserFundProduct userFundProductResult = userFundProductRepository.save(tem);
			operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "UserFundProductService.add", "用户关联产品",
					operLogService.getOperContent(userFundProductResult),
					"产品【" + userFundProductResult.getFundProductID() + "】用户【" + userFundProductResult.getUserID() + "】关系新增成功！",
					OperTypeEnum.CN_INSERT.getStringValue());
		}
		// Returns 1 whenever no exception is thrown.
		return 1;
	}

	@Override
	public List<TmpUserFundProduct> findAllUserFundProduct(TradeUser tradeUser) {
		//得到所有的产品
		List<FundProduct> ags = fundProductRepository.queryByCondition(null,null,PsUtil.convertToNull(tradeUser.getInstClientID()));
		//得到当前用户所有的产品权限列表
		List<UserFundProduct> uags = userFundProductRepository.findUserFundProductByUserId(tradeUser.getUserID(),PsUtil.convertToNull(tradeUser.getInstClientID()));
		//构造新的临时变量结果实体
		List<TmpUserFundProduct> tags;
		//判空
		if(CollectionUtils.isEmpty(ags))
			return null;
		else
			tags = new ArrayList<TmpUserFundProduct>();
		//判空
		if(CollectionUtils.isEmpty(uags)){
			//用户的组权限列表为空则说明该用户还没有任何组权限，那么直接传入所有的系统组信息即可。
			for(int i=0;i<ags.size();i++){
				FundProduct a = ags.get(i);
				TmpUserFundProduct t = new TmpUserFundProduct();
				t.setId(a.getId());
				t.setFundProductID(a.getFundProductID());
				t.setShortProductName(a.getShortProductName());
				t.setOperateDate(a.getOperateDate());
				t.setOperateTime(a.getOperateTime());
				t.setOperatorID(a.getOperatorID());
				// With no bindings at all, every product is marked "1", meaning not bound.
				t.setIsChecked("1");
				tags.add(t);
			}
		}else if(CollectionUtils.isNotEmpty(uags)){
			//构造系统组权限列表比较并传值的循环
			//外循环为系统组权限列表循环
			for(int j=0;j<ags.size();j++){
				FundProduct a = ags.get(j);
				TmpUserFundProduct t = new TmpUserFundProduct();
				t.setId(a.getId());
				t.setFundProductID(a.getFundProductID());
				t.setShortProductName(a.getShortProductName());
				t.setOperateDate(a.getOperateDate());
				t.setOperateTime(a.getOperateTime());
				t.setOperatorID(a.getOperatorID());
				//内循环为用户组权限列表循环
				for(int i=0;i<uags.size();i++){
					UserFundProduct uagroup = uags.get(i);
					//判断循环过程中当前用户如果拥有系统组权限列表中的某个组
					if(StringUtils.equals(uagroup.getFundProductID(), a.getFundProductID())){
						//则把该产品的选择状态设置为'0'
						t.setIsChecked("0");
						break;
					}else{
						t.setIsChecked("1");
					}
				}
				tags.add(t);
			}
		}
		return tags;
	
	}

}

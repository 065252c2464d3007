package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.CapitalAccount;
import com.obverex.orgClear.entity.account.SeatUser;
import com.obverex.orgClear.tmp.TmpCheckSeatResultInfo;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface SeatUserService {
	/**
	 * 先根据接口配置表获取所有下单信息然后再遍历出接口配置表, 新增 SeatUser
	 */
	SeatUser add(@NotNull SeatUser seatUserEntity,String captchaCode) throws ServiceException;

	/**
	 * 删除 SeatUser
	 * 
	 * @param id
	 */
	void delete(@NotNull long id);

	/**
	 * 遍历 SeatUserEntity 获取 SeatUserEntity表中相同产品下的 CapitalAccount(资金账户) 根据 SeatUserEntity
	 * 获取 SeatUserEntity表中Seat(单元) 获取 SeatUserEntity表中的成员账号
	 */
	List<SeatUser> findSeatUser(SeatUser SeatUserEntity, String flag);

	/**
	 * 验证席位用户数据是否有效
	 * 
	 * @param reqSeatUser：要验证的席位用户数据
	 */
	List<CapitalAccount> validateAccountSeatUserInfo(SeatUser reqSeatUser);

	/**
	 * 修改 SeatUser 密码
	 * 
	 * @param seatUserEntity
	 * @param captchaCode
	 * @return
	 * @throws ServiceException 
	 */
	public SeatUser updatePassword(SeatUser seatUserEntity, String captchaCode) throws ServiceException;
	
	/**
	 * 验证席位
	 * @param seatUserEntity
	 * @return
	 * @throws ServiceException
	 */
	public TmpCheckSeatResultInfo checkSeat(SeatUser seatUserEntity)throws ServiceException;
	
	/**
	 * 修改 SeatUser isConnect
	 * 
	 * @param seatUserEntity
	 * @param isConnect
	 * @return
	 * @throws ServiceException
	 */
	public String changeSeatIsConnect(SeatUser seatUserEntity, String isConnect)throws ServiceException;
	
	
}

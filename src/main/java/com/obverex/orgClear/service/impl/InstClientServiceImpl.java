/*
 * Maintains institution records and answers queries about them. add, update and delete are refused
 * whenever the session carries an instClientID, so only sessions without an institution code can
 * change institutions, and each accepted change writes an operation log entry. add pads the
 * institution code to four digits, and findAvaliableInstClientID searches for the lowest unused
 * four-digit code. add, update and findByQuery set a hasAdmin flag on the returned institutions
 * from whether any InstAdmin row exists for the code. Lookup helpers narrow their results to the
 * session's own institution when it has one.
 */
package com.obverex.orgClear.service.impl;

import com.dev.framework.core.exception.ServiceException;
import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.sso.service.QueryPermissionService;
import com.dev.framework.sso.service.UserService;
import com.obverex.orgClear.entity.account.InstAdmin;
import com.obverex.orgClear.entity.account.InstClient;
import com.obverex.orgClear.enums.ArithmeticEnum;
import com.obverex.orgClear.enums.LogLevelEnum;
import com.obverex.orgClear.enums.OperTypeEnum;
import com.obverex.orgClear.repository.InstAdminRepository;
import com.obverex.orgClear.repository.InstClientRepository;
import com.obverex.orgClear.service.InstClientService;
import com.obverex.orgClear.service.OperLogService;
import com.obverex.orgClear.util.DateUtils;
import com.obverex.orgClear.util.PsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Lazy;

@Named("instClientService")
public class InstClientServiceImpl implements InstClientService {

    @Inject
    InstClientRepository instClientRepository;
    
    @Inject
    InstAdminRepository instAdminRepository;

    @Inject
    OperLogService operLogService;

    @Inject
    OperInfo operInfo;


    @Inject @Lazy
    QueryPermissionService queryPermissionService;
    
    private final Log logger = LogFactory.getLog(getClass());

    @Inject @Lazy
    UserService userService;

    /**会话*/
    FrameworkSession session;
    
    /**
     * The session must be set and must hold a "userId" attribute; a non-null instClientID in it
     * marks an institution user and blocks the add.
     */
    public InstClient add(InstClient instClient) throws ServiceException {
        String instClientID = (String)session.getAttribute("instClientID");
        if (!Objects.isNull(instClientID)) {
            throw new ServiceException(1, "机构用户不可新增");
        }
        // The incoming code must be numeric and is stored zero-padded to four digits: "12" becomes
        // "0012", while a non-numeric code throws NumberFormatException before anything is saved.
        instClient.setInstClientID(fillNumberLength(Integer.parseInt(instClient.getInstClientID()), 4));
        instClient.setCreateDate(DateUtils.currentDate());
        instClient.setCreator(session.getAttribute("userId").toString());
        instClient = operInfo.setInfo(session, instClient);
        instClient = instClientRepository.save(instClient);
        
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstClientService.add",
                "机构设置", operLogService.getOperContent(instClient),
                "机构【" + instClient.getInstClientID() + "】新增成功！",
                OperTypeEnum.CN_INSERT.getStringValue());
        
        // hasAdmin is set after the save, on the returned object, so the save itself does not
        // receive it.
        List<InstAdmin> tmpInstAdmin = instAdminRepository.findEntityByInstClientID(instClient.getInstClientID());
        if (tmpInstAdmin.size() > 0) {
            instClient.setHasAdmin(true);
        } else {
            instClient.setHasAdmin(false);
        }
        
        return instClient;
    }

    /**
     * The id must exist. The log entry is written from the loaded row before the delete, so it
     * records what was removed.
     */
    public void delete(long id) throws ServiceException {
        String instClientID = (String)session.getAttribute("instClientID");
        if (!Objects.isNull(instClientID)) {
            throw new ServiceException(1, "机构用户不可删除");
        }
        InstClient tmp = instClientRepository.findOne(id);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstClientService.delete",
            "机构设置", 
            operLogService.getOperContent(tmp),
            "机构【" + tmp.getInstClientID() + "】删除成功！",
            OperTypeEnum.CN_DELETE.getStringValue());
        instClientRepository.delete(id);
    }

    /**
     * Unlike add, the code is not padded here, so the caller must send it in its stored four-digit
     * form.
     */
    public InstClient update(InstClient instClient) throws ServiceException {
        String instClientID = (String)session.getAttribute("instClientID");
        if (!Objects.isNull(instClientID)) {
            throw new ServiceException(1, "机构用户不可修改");
        }
        instClient = operInfo.setInfo(session, instClient);
        instClient = instClientRepository.save(instClient);
        
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstClientService.update", 
                "机构设置", operLogService.getOperContent(instClient),
                "机构【" + instClient.getInstClientID() + "】更新成功！",
                OperTypeEnum.CN_UPDATE.getStringValue());

        List<InstAdmin> tmpInstAdmin = instAdminRepository.findEntityByInstClientID(instClient.getInstClientID());
        if (tmpInstAdmin.size() > 0) {
            instClient.setHasAdmin(true);
        } else {
            instClient.setHasAdmin(false);
        }
        return instClient;
    }

    /**
     * Fetches every institution by passing null for all three filters, then looks for the lowest
     * free code.
     */
    public String findAvaliableInstClientID() {
        List<InstClient> tmp = instClientRepository.findByQuery(null, null, null);
        if (tmp != null && tmp.size() > 0) {
            // For each candidate from 1 upward, a match at any position breaks to the next
            // candidate; reaching the last row without a match returns it. With existing codes
            // "0001" and "0003", 1 matches and is skipped, and 2 reaches the last row unmatched,
            // so the result is "0002".
            for (int i = 1; i < 10000; i++) {
                for (int j = 0; j < tmp.size(); j++) {
                    if (j == tmp.size() - 1 && !fillNumberLength(i, 4).equals(tmp.get(j).getInstClientID())) {
                        return fillNumberLength(i, 4); 
                    } else if (fillNumberLength(i, 4).equals(tmp.get(j).getInstClientID())) {
                        break;
                    }
                }
            }
        } else {
            // No institutions at all means the first code, "0001".
            return "0001";
        }
        // Returned only when every code from 0001 to 9999 is taken.
        return null;
    }

    /**
     * Left-pads the decimal form of i with zeros up to scale digits. For example, (7, 4) gives
     * "0007", while (12345, 4) gives "12345" unchanged because it is already longer than scale.
     */
    public String fillNumberLength(int i, int scale) {
        String result = "";
        if (i >= 0) {
            String tmp = String.valueOf(i);
            if (tmp.length() < scale) {
                for (int j = 0; j < scale - tmp.length(); j++) {
                    result = result + "0";
                }
                result = result + tmp;
            } else {
                result = tmp;
            }
        } else {
            // A negative number is padded on its absolute value behind a minus sign, so (-7, 4)
            // gives "-0007".
            String tmp = String.valueOf(i * -1);
            result = result + "-";
            if (tmp.length() < scale) {
                for (int j = 0; j < scale - tmp.length(); j++) {
                    result = result + "0";
                }
                result = result + tmp;
            } else {
                result = tmp;
            }
        }
        return result;
    }
    

    /** 
     * 由管理员对机构信息进行查询，查询参数均可为空
     * <b>功能描述：</b><br/>
     * @param instClient
     * @return
     */
    public List<InstClient> findByQuery(InstClient instClient) {
        // Unlike findInstClientByQuery, this method needs a non-null argument.
        String strInstClient = instClient.getInstClientID();
        
         
        List<InstClient> tmp = instClientRepository.findByQuery(PsUtil.convertToNull(strInstClient), 
                                                   PsUtil.convertToNull(instClient.getInstClientAbbrName()),
                                                   PsUtil.convertToNull(instClient.getAmType()));
        if (tmp != null && tmp.size() > 0) {
            for (InstClient entity : tmp) {
                // Runs one admin lookup per returned institution to set its hasAdmin flag.
                List<InstAdmin> tmpInstAdmin = instAdminRepository.findEntityByInstClientID(entity.getInstClientID());
                if (tmpInstAdmin.size() > 0) {
                    entity.setHasAdmin(true);
                } else {
                    entity.setHasAdmin(false);
                }
            }
        } 
        return tmp;
    }
    
    /** 
     * 按条件查询机构列表
     * <b>功能描述：</b><br/>
     * @param instClient
     * @return
     */
    public List<InstClient> findInstClientByQuery(InstClient instClient) {
        
        String strInstClient = null;
        String instClientAbbrName = null;
        String amType = null;
        
        // A null argument is accepted and applies no filters.
        if (instClient != null) {
            strInstClient = instClient.getInstClientID();
            instClientAbbrName = instClient.getInstClientAbbrName();
            amType = instClient.getAmType();
        }
        
        List<InstClient> tmp = instClientRepository.findByQuery(PsUtil.convertToNull(strInstClient), 
                PsUtil.convertToNull(instClientAbbrName),
                PsUtil.convertToNull(amType));
        
        return tmp;
    }

    /** 
     * 根据机构代码查询实体对象
     * <b>功能描述：</b><br/>
     * @param instClientID
     * @return
     */
    public InstClient findEntityByInstClientID(String instClientID) {
        return instClientRepository.findEntityByInstClientID(instClientID);
    }

    /** 
     * 提供用于查询条件中机构代码列表的全量表数据
     * <b>功能描述：</b><br/>
     * @return
     */
    public List<InstClient> getQueryConditionList() {
        // No institution code in the session means an operations user, who gets the full list;
        // otherwise the list is limited to the session's own institution.
        String brokerageFirmID = (String) session.getAttribute("instClientID");
        List<InstClient> resultList = new ArrayList<InstClient>();
        if (null == brokerageFirmID) {
            //运营人员登录，返回全量
            resultList = instClientRepository.findByQueryAll();
        } else {
            //机构用户登陆，返回所属机构
            resultList = instClientRepository.findByQuery(brokerageFirmID, null, null);
        }
        return resultList;
    }

    
    public List<InstClient> findMainBorkerInstClient() {
        return instClientRepository.findMainBrokerInstClient();
    }

    /** 
     * 根据机构代码删除机构
     * <b>功能描述：</b><br/>
     * @param instClientID
     */
    public void removeByInstId(String instClientID) {
        // The institution must exist for this code; the log is written before the delete, and the
        // delete uses the row's surrogate ID.
        InstClient tmp = instClientRepository.findEntityByInstClientID(instClientID);
        operLogService.addLog(LogLevelEnum.CN_INFO.getStringValue(), "InstClientService.delete",
            "机构设置", 
             operLogService.getOperContent(tmp),
            "机构【" + instClientID + "】删除成功！",
            OperTypeEnum.CN_DELETE.getStringValue());
        instClientRepository.delete(tmp.getId());
    }

    public boolean checkAccByQuery(String instClientID) {
        // Each of these checks reports true when the repository count for the institution is above
        // zero.
        return instClientRepository.checkAccByQuery(instClientID) > 0;
    }

    public boolean checkProdByQuery(String instClientID) {
        return instClientRepository.checkProdByQuery(instClientID) > 0;
    }

    public boolean checkInstManagerByQuery(String instClientID) {
        return instClientRepository.checkInstManagerByQuery(instClientID) > 0;
    }

    /**
     * 封装查询算法机构下拉列表信息
     * <b>功能描述：</b><br/>
     * @return
     */
    public List<InstClient> findQDArithmeticInstClient() {
        // Lists institutions filtered by the CN_COMB arithmetic value; an operations session gets
        // all of them.
        List<InstClient> result = instClientRepository.findQDArithmetic(ArithmeticEnum.CN_COMB.getStringValue());
        
        String instClientID = (String) session.getAttribute("instClientID");
        
        if (instClientID == null) {
            return result;
        } else {
            List<InstClient> tmp = new ArrayList<InstClient>();
            // For an institution session the result holds at most one entry: the first row whose
            // code equals the session's code.
            for (InstClient entity : result) {
                if (entity.getInstClientID().equals(instClientID)) {
                    tmp.add(entity);
                    break;
                }
            }
            return tmp;
        }
    }

}

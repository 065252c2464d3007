/*
 * Declares maintenance of per-sub-account instrument margin settings: add, update, single and list
 * delete, several finders, copying settings to another sub account, and Excel bulk import. Reads
 * mostly return TmpSubInstrumentMarginSet views, while writes take and return
 * SubInstrumentMarginSet entities. Only uploadExcel declares checked exceptions.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.marginset.SubInstrumentMarginSet;
import com.obverex.orgClear.tmp.TmpSubInstrumentMarginSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
public interface SubInstrumentMarginSetService {

    /**
     * 合约保证金费用设置新增
     * @param
     * @return
     */
    SubInstrumentMarginSet add(@NotNull SubInstrumentMarginSet subInstrumentMarginSet);

    /**
     * 合约保证金费用设置修改
     * @param
     * @return
     */
    SubInstrumentMarginSet update(@NotNull SubInstrumentMarginSet subInstrumentMarginSet);

    /**
     * 查询所有账号保证金费用
     * @return
     */
    List<TmpSubInstrumentMarginSet> findByQuery(SubInstrumentMarginSet subInstrumentMarginSet);

    /**
     * Matches on the primary-key fields of the given entity but returns a list, so callers must
     * handle zero or several matches.
     */
    public List<TmpSubInstrumentMarginSet> findSubInstrumentMarginSetByPk(SubInstrumentMarginSet subInstrumentMarginSet);
    /**
     * 查询所有账号保证金费用
     * @return
     */
    List<TmpSubInstrumentMarginSet> getfindAll();

    void delete(@NotNull long id);

    /**
     * The batch delete returns a list of view objects, while the single delete returns nothing.
     */
    List<TmpSubInstrumentMarginSet> deleteLists(List<SubInstrumentMarginSet> subInstrumentMarginSets);

    //复制合约保证金数据库
    int copyBySubInstrumentMarginSet(SubInstrumentMarginSet subInstrumentMarginSet,String subAccountID);

    //根据资金账户编号查询合约保证金费用
    SubInstrumentMarginSet findBySubAccountID(@NotNull String SubAccountID);

    //根据数据库表合约保证金费用的实体来查询静太表的合约信息
    List<SubInstrumentMarginSet> findbyEntity(SubInstrumentMarginSet subInstrumentMarginSet);

    //获取合约保证金费用实体（在更新合约保证金时，用来查询匹配实体表有无合约静态信息，用于更新）
    List<SubInstrumentMarginSet> findBySubInstrumentAccountID();

    /**
     * 合约保证金费率批量导入
     * @param in
     * @return
     * @throws ServiceException
     * @throws IOException
     */
    public Map<String, String> uploadExcel(InputStream in)
            throws ServiceException, IOException;
}

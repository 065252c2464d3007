/*
 * Contract for Leverage records. Add and update return the entity, delete takes a primitive long
 * id, three queries filter by a Leverage entity, and uploadExcel reads an InputStream into a
 * String-to-String map.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.dev.framework.core.exception.ServiceException;
import com.obverex.orgClear.entity.account.Leverage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

@Gateway
public interface LeverageService {

    Leverage add(Leverage leverage);

    Leverage update(Leverage leverage);

    void delete(@NotNull long id);

    List<Leverage> findLeverageByCondition(Leverage leverage);

    List<Leverage> findLeverageByProductID(Leverage leverage);

    List<Leverage> searchLeverageByCondition(Leverage leverage);

    Map<String,String> uploadExcel(InputStream is) throws ServiceException, IOException;

}

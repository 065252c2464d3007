/*
 * Spring bean whose save method opens or joins a transaction but does nothing with the bean.
 */
package com.obverex.orgClear.dao;

import com.obverex.orgClear.entity.test.TestBean;

import javax.inject.Named;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Named
public class TestBeanDao {

    @Transactional(propagation = Propagation.REQUIRED)
    public void save(TestBean bean) {
    }

}

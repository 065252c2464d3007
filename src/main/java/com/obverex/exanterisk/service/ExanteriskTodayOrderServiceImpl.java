/*
 * Stores today's orders keyed by order number. saveOrUpdate looks for an existing row with the
 * same order number and, if one exists, updates it selectively; otherwise it inserts the order and
 * returns whatever save returns.
 */
package com.obverex.exanterisk.service;

import com.dev.framework.core.annotation.Changeable;
import com.obverex.exanterisk.entity.TodayOrder;
import com.obverex.exanterisk.repository.ExanteriskTodayOrderRepository;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Named("exanteriskTodayOrderService")
@Singleton
public class ExanteriskTodayOrderServiceImpl implements ExanteriskTodayOrderService {
    @Inject
    private ExanteriskTodayOrderRepository exanteriskTodayOrderRepository;

    @Changeable
    public TodayOrder saveOrUpdate(TodayOrder todayOrder) {
        TodayOrder result = null;
        TodayOrder oldTodayOrder = this.exanteriskTodayOrderRepository.getByOrderNo(todayOrder.getOrderNo());
        if (oldTodayOrder != null) {
            // Copying the stored id onto the incoming order lets updateSelective target the
            // existing row.
            todayOrder.setId(oldTodayOrder.getId());
            this.exanteriskTodayOrderRepository.updateSelective(todayOrder);
            result = todayOrder;
        } else {
            result = this.exanteriskTodayOrderRepository.save(todayOrder);
        }

        return result;
    }
}

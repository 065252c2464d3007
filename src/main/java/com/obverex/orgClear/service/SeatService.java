/*
 * Declares seat maintenance: list, query by example, add, update and delete by id. It also
 * declares lookups of brokerage firms, of seats matching a given seat, and of a no-argument seat
 * list, plus a boolean ping of an IP string.
 */
package com.obverex.orgClear.service;

import com.dev.framework.core.annotation.Gateway;
import com.obverex.orgClear.entity.account.BrokerageFirm;
import com.obverex.orgClear.entity.account.Seat;

import java.util.List;

import javax.validation.constraints.NotNull;

@Gateway
public interface SeatService {

    List<Seat> findAll();

    Seat update(@NotNull Seat seatEntity);

    Seat add(@NotNull Seat entity);

    List<Seat> findByQuery(Seat seatEntity);

    void delete(@NotNull long id);

    List<BrokerageFirm> findAllBrokerageFirm();

    List<Seat> findSameSeatEntity(Seat seatEntity);

    public boolean ping(String ip);

    public List<Seat> findManySeatEntity();

}

// Stands in for com.obverex.jni.struct.CQdamFtdcChangeSeatStatusField of the trading system's native user API (a host
// not rebuilt here; written from its caller SeatUserServiceImpl): the request to log a seat in or out.
package com.obverex.jni.struct;

public class CQdamFtdcChangeSeatStatusField {
	public int aPIId;
	public String seatId;
	public char seatDirection;
}

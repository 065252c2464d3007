/*
 * Records who performed an operation and when, as three strings: the user ID from the session, and
 * the current date and time formatted with the project's date and time patterns. The constructor
 * is private, so callers get instances only from getInstance. The setters can still overwrite any
 * of the three fields afterwards.
 */
package com.obverex.orgClear.tmp;

import com.dev.framework.core.session.FrameworkSession;
import com.obverex.orgClear.util.Constants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class OperatorInfo implements Serializable {
	private static final long serialVersionUID = -4186136723157013469L;
	
	private String operatorID;
	private String operateDate;
	private String operateTime;
	
	private static String date_format = Constants.CONST_DATAFORMAT;
	private static String time_format = Constants.CONST_TIMEFORMAT;
	
	private OperatorInfo(String operatorID, String operateDate, String operateTime){
		this.operatorID = operatorID;
		this.operateDate = operateDate;
		this.operateTime = operateTime;
	}
	
	public static OperatorInfo getInstance(FrameworkSession session){
		String operId = "";
		// A null session leaves the ID as the empty string set above. Otherwise the userId
		// attribute is cast to String, which throws ClassCastException if the attribute holds
		// another type.
		if(!Objects.equals(null, session)){
			operId = (String) session.getAttribute("userId");
		}
		return new OperatorInfo(operId, getDate(date_format), getDate(time_format));
	}
	
	/**
	 * Builds a new SimpleDateFormat on each call, so no formatter instance is shared between
	 * threads.
	 */
	private static String getDate(String format){
		return new SimpleDateFormat(format).format(new Date());
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

}

/*
 * Holds up to five strings in public fields that callers read and assign directly.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * 风控计算结果组合对象：最多五段JSON文本（如指标明细、净值、权限表、预警表、指标结果），在bolt之间以JSON传递，
 * 或作为同步指令（类型、内容、标志…）入队。Slots a constructor does not take stay null.
 */
public class CGroupObjectEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String object1;
	public String object2;
	public String object3; // 权限表
	public String object4; // 预警表
	public String object5;

	public CGroupObjectEntity() {
	}

	public CGroupObjectEntity(String object1, String object2, String object3) {
		this.object1 = object1;
		this.object2 = object2;
		this.object3 = object3;
	}

	public CGroupObjectEntity(String object1, String object2, String object3, String object4) {
		this(object1, object2, object3);
		this.object4 = object4;
	}

	/**
	 * Each wider constructor delegates to the next narrower one and then fills one more slot, so
	 * this form sets object1 to object5 in that order.
	 */
	public CGroupObjectEntity(String object1, String object2, String object3, String object4, String object5) {
		this(object1, object2, object3, object4);
		this.object5 = object5;
	}
}

/*
 * Holds one serializable dictionary entry: a numeric id, a code, a name, a parent code and a type.
 * There is no no-argument constructor, so every instance is built through one of the four
 * constructors, each filling a different subset of the fields; the rest stay null until set.
 */
package com.obverex.orgClear.tmp;

import java.io.Serializable;

/**
 * @ClassName 产品体系风险控制生成表
 */
public class TmpProductRiskPublicSetData  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private Long id;            //	主键ID
	private String idxDictId; 	//	字典编码
	private String idxDictName; //  字典名称
	private String idxDictpId;  //	父级字典编码
	private String idxDictType; //  字典类别
	
	/**
	 * @Description //构造函數的注入，用於傳遞到前臺的值
	 */
	
	public TmpProductRiskPublicSetData(String idxDictId, String idxDictName,
			String idxDictpId, String idxDictType) {
		// Fills the code, name, parent code and type but leaves id null, unlike the constructors
		// that take a Long id.
		this.idxDictId = idxDictId;
		this.idxDictName = idxDictName;
		this.idxDictpId = idxDictpId;
		this.idxDictType = idxDictType;
	}
	public String getIdxDictType() {
		return idxDictType;
	}
	public void setIdxDictType(String idxDictType) {
		this.idxDictType = idxDictType;
	}
	/**
	 * Sets only the code; id, name, parent code and type stay null.
	 */
	public TmpProductRiskPublicSetData(String idxDictId) {
		super();
		this.idxDictId = idxDictId;
	}
	/**
	 * Sets id, code, name and parent code but leaves idxDictType null, so a type must be set
	 * afterwards if one is needed.
	 */
	public TmpProductRiskPublicSetData(Long id, String idxDictId,
			String idxDictName, String idxDictpId) {
		super();
		this.id = id;
		this.idxDictId = idxDictId;
		this.idxDictName = idxDictName;
		this.idxDictpId = idxDictpId;
	}
	/**
	 * The only constructor that fills all five fields.
	 */
	public TmpProductRiskPublicSetData(Long id, String idxDictId,
			String idxDictName, String idxDictpId,String idxDictType) {
		super();
		this.id = id;
		this.idxDictId = idxDictId;
		this.idxDictName = idxDictName;
		this.idxDictpId = idxDictpId;
		this.idxDictType = idxDictType;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getIdxDictId() {
		return idxDictId;
	}
	public void setIdxDictId(String idxDictId) {
		this.idxDictId = idxDictId;
	}
	public String getIdxDictName() {
		return idxDictName;
	}
	public void setIdxDictName(String idxDictName) {
		this.idxDictName = idxDictName;
	}
	public String getIdxDictpId() {
		return idxDictpId;
	}
	public void setIdxDictpId(String idxDictpId) {
		this.idxDictpId = idxDictpId;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}

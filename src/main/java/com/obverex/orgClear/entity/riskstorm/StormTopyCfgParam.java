package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * <p>类描述：storm拓扑配置</p>
 */
public class StormTopyCfgParam implements Serializable {

	/**
	 * Serialized instances are read back only when this value matches the one in the reading
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 序号
	 */
	private int id;

	/**
	 * 上拓扑id
	 */
	private String topyId;

	/**
	 * 拓扑类名
	 */
	private String topyClass;
	
	/**
	 * 拓扑bolt个数
	 */
	private String parallelism;
	
	/**
	 * 拓扑bolt分组
	 */
	private String boltGroup;
	
	/**
	 * 业务拓扑
	 */
	private String parallType;
	
	/**
	 * 构造函数
	 * @param id
	 * @param topyId
	 * @param topyClass
	 * @param parallelism
	 * @param boltGroup
	 * @param parallType
	 */
	public StormTopyCfgParam(int id, String topyId, String topyClass, String parallelism, String boltGroup,
			String parallType) {
		// This is the only constructor, so every instance needs all six values up front, and
		// creating one reflectively with no arguments fails.
		super();
		this.id = id;
		this.topyId = topyId;
		this.topyClass = topyClass;
		// parallelism is kept as text exactly as given. Nothing here checks that it parses to a
		// positive count.
		this.parallelism = parallelism;
		this.boltGroup = boltGroup;
		this.parallType = parallType;
	}

	/**
	 * 获取序号
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 设置序号
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 获取上拓扑id
	 * @return topyId
	 */
	public String getTopyId() {
		return topyId;
	}

	/**
	 * 设置上拓扑id
	 * @param topyId
	 */
	public void setTopyId(String topyId) {
		this.topyId = topyId;
	}

	/**
	 * 获取类名称
	 * @return topyClass
	 */
	public String getTopyClass() {
		return topyClass;
	}

	/**
	 * 设置类名称
	 * @param topyClass
	 */
	public void setTopyClass(String topyClass) {
		this.topyClass = topyClass;
	}

	/**
	 * 获取bolt个数
	 * @return parallelism
	 */
	public String getParallelism() {
		return parallelism;
	}

	/**
	 * 设置bolt个数
	 * @param parallelism
	 */
	public void setParallelism(String parallelism) {
		this.parallelism = parallelism;
	}

	/**
	 * 获取bolt分组
	 * @return boltGroup
	 */
	public String getBoltGroup() {
		return boltGroup;
	}

	/**
	 * 设置boltGroup
	 * @param boltGroup
	 */
	public void setBoltGroup(String boltGroup) {
		this.boltGroup = boltGroup;
	}

	/**
	 * 获取业务拓扑
	 * @return parallType
	 */
	public String getParallType() {
		return parallType;
	}

	/**
	 * 设置业务拓扑
	 * @param parallType
	 */
	public void setParallType(String parallType) {
		this.parallType = parallType;
	}

}

/*
 * Catalogue of error reasons where every constant overrides desc() and code() to return its own
 * Chinese message and numeric code. Codes follow declaration order from 1 to 13, while UNKNOWN
 * stands apart with 99.
 */
package com.obverex.orgClear.exception;

public enum ExceptionEnum {

	FILE_PARAM_ERROR {
		public String desc() {
			return "文件路径为空";
		}
		public int code(){
			return 1;
		}

	},
	FILE_NOT_EXIST  {
		public String desc() {
			return "导入文件不存在";
		}
		public int code(){
			return 2;
		}

	},
	OBJEC_EXIST  {
		public String desc() {
			return "对象已存在，不能重复添加";
		}
		public int code(){
			return 3;
		}

	},
	UPLOAD_FILE_ERROR {
		public String desc() {
			return "导入文件格式错误";
		}
		public int code(){
			return 4;
		}

	},
	QUERY_TRADER_NULL {
		public String desc() {
			return "未查询到交易员信息";
		}
		public int code(){
			return 5;
		}

	},
	CAPITAL_ACCOUNT_NOTEXIST {
		public String desc() {
			return "账户信息不存在";
		}
		public int code(){
			return 6;
		}

	},
	UNIQUE_CONSTRAINT_ERROR {
		public String desc() {
			return "违反唯一约束";
		}
		public int code(){
			return 7;
		}

	},
	NONE_EXCHANGE {
		public String desc() {
			return "未查询到交易所配置信息";
		}
		public int code(){
			return 8;
		}

	},
	NONE_PRODUCT {
		public String desc() {
			return "未查询到品种配置信息";
		}
		public int code(){
			return 9;
		}

	},
	INST_ERROR {
		public String desc() {
			return "该合约无对应合约乘数";
		}
		public int code(){
			return 10;
		}

	},
	PRODFEESET_ERROR {
		public String desc() {
			return "品种手续费费率查询失败";
		}
		public int code(){
			return 11;
		}

	},
	SUBPRODFEESET_ERROR {
		public String desc() {
			return "资产单元品种手续费费率查询失败";
		}
		public int code(){
			return 12;
		}

	}, FEE_PARAM_ERROR {
		public String desc() {
			return "自定义计算手续费参数异常";
		}
		public int code(){
			return 13;
		}

	},
	/**
	 * Because of the jump to 99, callers cannot derive codes from ordinal() for every constant.
	 */
	UNKNOWN {
		public String desc() {
			return "";
		}
		public int code(){
			return 99;
		}

	};
	/**
	 * Declared abstract so each constant is forced to supply its own body; leaving one out of a
	 * new constant fails compilation.
	 */
	public abstract String desc();

	public abstract int code();
}

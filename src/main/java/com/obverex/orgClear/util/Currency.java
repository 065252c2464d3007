/*
 * Defines three currencies, each constant overriding both abstract getters to return one fixed
 * three-letter code, so getName and getValue always agree.
 */
package com.obverex.orgClear.util;

/**
 * <p>： 币种</p>
 */
public enum Currency {
	/** 人民币*/
    RMB {
        @Override
		public String getName() {
			// RMB returns "CNY", so its code differs from the constant's own name() of "RMB".
			return "CNY";
		}
        @Override
        public String getValue() {
        	return "CNY";
}},
    /** 美元*/
    USD {
        @Override
        public String getName() {
			return "USD";
		}
        @Override
        public String getValue() {
        	return "USD";
}},
    /** 日元*/
    JPY {
        @Override
        public String getName() {
			return "JPY";
		}
        @Override
        public String getValue() {
        	return "JPY";
}};

    public abstract String getName();
    public abstract String getValue();
}

/*
 * Records where a created trade came from: batch file maintenance, web trade maintenance, QDP
 * import or an external interface. Each constant overrides both abstract methods, so every source
 * has a display text and an int code.
 */
package com.obverex.orgClear.enums;

/**
 * 制造成交来源枚举
 * .
 *
 */
public enum TradeSourceEnum {

    TRADE_SOURCE_FILE {
        @Override
        public String sourceDesc() {
            return "批量维护";
        }

        @Override
        public int sourceValue() {
            return 1;
        }
    },
    TRADE_SOURCE_WEB {
        @Override
        public String sourceDesc() {
            return "成交维护";
        }

        @Override
        public int sourceValue() {
            return 2;
        }
    },
    TRADE_SOURCE_QDP {
        @Override
        public String sourceDesc() {
            return "QDP导入";
        }

        @Override
        public int sourceValue() {
            return 3;
        }
    },
    TRADE_SOURCE_EI {
        @Override
        public String sourceDesc() {
            return "外部接口导入";
        }

        @Override
        public int sourceValue() {
            return 4;
        }
    };

    public abstract String sourceDesc();
    /**
     * The codes run from 1 to 4 in declaration order, one above each ordinal, so TRADE_SOURCE_QDP
     * gives 3.
     */
    public abstract int sourceValue();

}

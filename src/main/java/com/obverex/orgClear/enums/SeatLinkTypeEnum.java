/*
 * Holds the codes for seat link types: exchange names, gateway systems, and a paired code for
 * each, named with a QDP prefix. transSeatSystem turns a gateway system code into its paired code
 * by testing the input against each gateway constant in turn. Codes repeat across constants; for
 * example, "1" belongs to both CN_QDP_CFFEX and CN_CTP, so a code alone does not identify one
 * constant.
 */
package com.obverex.orgClear.enums;

/**
 * 席位链接类型
 * .
 *
 */
public enum SeatLinkTypeEnum {

    /**
     * Each exchange constant carries the exchange name and is followed by a QDP constant that
     * holds a single-digit code.
     */
    CN_CFFEX("CFFEX"),
    CN_QDP_CFFEX("1"),
    CN_SHFE("SHFE"),
    CN_QDP_SHFE("2"),
    CN_DCE("DCE"),
    CN_QDP_DCE("4"),
    CN_ZCE("CZCE"),
    CN_QDP_ZCE("3"),
    CN_SSE("SSE"),
    CN_QDP_SSE("5"),
    CN_SZSE("SZSE"),
    CN_QDP_SZSE("6"),
    CN_SGE("SGE"),
    CN_QDP_SGE("7"),
    /**
     * From here on, gateway constants carry numeric codes between "0" and "20". Each is paired
     * with a QDP constant that holds a one-character code, and transSeatSystem maps each gateway
     * code to its pair.
     */
    CN_CTP("1"),
    CN_QDP_CTP("c"),
    CN_QDP("0"),
    CN_QDP_QDP("f"),
    CN_FEMAS("2"),
    CN_QDP_FEMAS("e"),
    CN_ES("4"),
    CN_QDP_ES("i"),
    CN_UFT("5"),
    CN_QDP_UFT("j"),
    CN_PATS("6"),
    CN_QDP_PATS("b"),
    CN_TT("7"),
    CN_QDP_TT("n"),
    CN_CQG("8"),
    CN_QDP_CQG("m"),

    CN_WXBXG("9"),
    CN_QDP_WXBXG("l"),

    CN_JSDHJ("10"),
    CN_QDP_JSDHJ("d"),

    CN_ZD("11"),
    CN_QDP_ZD("o"),

    CN_FIX("12"),
    CN_QDP_FIX("k"),

    CN_ZJ("13"),
    CN_QDP_ZJ("r"),

    CN_GD("14"),
    CN_QDP_GD("s"),

    CN_QDIAM("15"),
    CN_QDP_QDIAM("h"),

    CN_CTPOPT("16"),
    CN_QDP_CTPOPT("w"),

    CN_RITHMIC("17"),
    CN_QDP_RITHMIC("z"),

    CN_QDPWAI("18"),
    CN_QDP_QDPWAI("A"),

    CN_PB("19"),
    CN_QDP_PB("B"),

    CN_ZDMD("20"),
    CN_QDP_ZDMD("C");

    //网关编码
    private String stringValue;
    private SeatLinkTypeEnum (String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    /**
     * Returns the paired QDP code for a gateway code; for example, "5" matches CN_UFT and yields
     * "j". Only gateway constants are tested, so an exchange name such as "SHFE" returns the empty
     * string, as does any unknown code. The gateway codes are all distinct, so the order of the
     * tests does not change the result. A null argument throws NullPointerException, because
     * compareTo is called on it.
     */
    public static String transSeatSystem(String seatSystem) {
        // compareTo returns 0 only when the two strings are equal character for character.
        if (seatSystem.compareTo(CN_CTP.getStringValue()) == 0) {
            return CN_QDP_CTP.getStringValue();
        } else if (seatSystem.compareTo(CN_QDP.getStringValue()) == 0) {
            return CN_QDP_QDP.getStringValue();
        } else if (seatSystem.compareTo(CN_FEMAS.getStringValue()) == 0) {
            return CN_QDP_FEMAS.getStringValue();
        } else if (seatSystem.compareTo(CN_ES.getStringValue()) == 0) {
            return CN_QDP_ES.getStringValue();
        } else if (seatSystem.compareTo(CN_UFT.getStringValue()) == 0) {
            return CN_QDP_UFT.getStringValue();
        } else if (seatSystem.compareTo(CN_PATS.getStringValue()) == 0) {
            return CN_QDP_PATS.getStringValue();
        } else if (seatSystem.compareTo(CN_TT.getStringValue()) == 0) {
            return CN_QDP_TT.getStringValue();
        } else if (seatSystem.compareTo(CN_CQG.getStringValue()) == 0) {
            return CN_QDP_CQG.getStringValue();
        } else if (seatSystem.compareTo(CN_WXBXG.getStringValue()) == 0){
            return CN_QDP_WXBXG.getStringValue();
        } else if (seatSystem.compareTo(CN_JSDHJ.getStringValue()) == 0) {
            return CN_QDP_JSDHJ.getStringValue();
        } else if (seatSystem.compareTo(CN_ZD.getStringValue()) == 0) {
            return CN_QDP_ZD.getStringValue();
        } else if (seatSystem.compareTo(CN_FIX.getStringValue()) == 0) {
            return CN_QDP_FIX.getStringValue();
        } else if (seatSystem.compareTo(CN_ZJ.getStringValue()) == 0) {
            return CN_QDP_ZJ.getStringValue();
        } else if (seatSystem.compareTo(CN_GD.getStringValue()) == 0) {
            return CN_QDP_GD.getStringValue();
        } else if (seatSystem.compareTo(CN_QDIAM.getStringValue()) == 0) {
            return CN_QDP_QDIAM.getStringValue();
        } else if (seatSystem.compareTo(CN_CTPOPT.getStringValue()) == 0) {
            return CN_QDP_CTPOPT.getStringValue();
        } else if (seatSystem.compareTo(CN_RITHMIC.getStringValue()) == 0) {
            return CN_QDP_RITHMIC.getStringValue();
        } else if (seatSystem.compareTo(CN_QDPWAI.getStringValue()) == 0) {
            return CN_QDP_QDPWAI.getStringValue();
        } else if (seatSystem.compareTo(CN_PB.getStringValue()) == 0) {
            return CN_QDP_PB.getStringValue();
        } else if (seatSystem.compareTo(CN_ZDMD.getStringValue()) == 0) {
            return CN_QDP_ZDMD.getStringValue();
        }
        return "";
    }
}

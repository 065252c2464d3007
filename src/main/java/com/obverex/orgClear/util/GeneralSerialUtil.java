/*
 * Returns a serial number from a FileEveryDaySerialNumber newly built on every call; main does
 * nothing.
 */
package com.obverex.orgClear.util;

public class GeneralSerialUtil {

    public static void main(String[] args) {
    }

    public static String getSerialId() {
        SerialNumber serial = new FileEveryDaySerialNumber(8, "serial");
        return serial.getSerialNumber();
    }

}

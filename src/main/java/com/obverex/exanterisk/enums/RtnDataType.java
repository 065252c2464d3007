/*
 * Tags returned data as an order or a trade; name() yields lowercase "order" or "trade".
 */
package com.obverex.exanterisk.enums;

public enum RtnDataType {
    order,
    trade;
}

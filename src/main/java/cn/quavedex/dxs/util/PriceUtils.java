package cn.quavedex.dxs.util;

import java.math.BigDecimal;

/**
 * 价格: 以分为单位的金额转成元, 保留两位小数, 如 1234 -> "12.34"。
 */
public class PriceUtils {

    public static String formatPrice(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }
}

/*
 * Formats money amounts, given as strings or longs, into comma-grouped text for display.
 * formatAmount groups the integer part and keeps the fraction as typed. The limited, absolute and
 * signed variants first return a localized limit message for inputs longer than MAX_AMOUNT_LENGTH.
 * Zero changes show a localized flat string.
 */
package cn.quavedex.dxs.util;

import android.content.Context;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class NumberFormatter {

    public static final int MAX_AMOUNT_LENGTH = 12;
    public static final double CENT_UNIT = 0.01;

    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        String result = "";
        // With a decimal point, the digits after it are kept exactly as typed; for example
        // "1234567.8" becomes "1,234,567.8".
        int pos = amount.indexOf('.');
        if (pos != -1) {
            long intPart = Long.valueOf(amount.substring(0, pos));
            // Parsing "-0.50" gives an integer part of 0, which formats without a sign, so the
            // minus is added back here to give "-0.50"; a part such as -1234 keeps its own sign as
            // "-1,234".
            if (Double.valueOf(amount) < 0 && intPart == 0) {
                result = "-";
            }
            StringBuffer buffer = new StringBuffer();
            DecimalFormat dFormat = new DecimalFormat("###,###,###");
            dFormat.format(intPart, buffer, new FieldPosition(0));
            return result + buffer.toString() + amount.substring(pos);
        } else {
            // Integers longer than nine characters get the limit message; shorter ones gain ".00",
            // so "1234" becomes "1,234.00".
            if (amount.length() > 9) {
                return DxsApplication.getInstance().getString(R.string.operate_number_limit_info);
            }
            long intPart = Long.valueOf(amount);
            StringBuffer buffer = new StringBuffer();
            DecimalFormat dFormat = new DecimalFormat("###,###,###");
            dFormat.format(intPart, buffer, new FieldPosition(0));
            return buffer.toString() + ".00";
        }
    }

    private static String formatThousandsPlain(long valueCents, Context context) {
        DecimalFormat dFormat = new DecimalFormat("###,###,###");
        return dFormat.format(valueCents);
    }

    private static String formatSigned(String amount, Context context) {
        //带符号，原字符串是负数，前面就不用加‘+’。正数除了前面加一个‘+’号外，原字符串不用变化
        String message = context.getString(R.string.operate_number_limit_info);
        if (!TextUtils.isEmpty(amount) && amount.length() > MAX_AMOUNT_LENGTH) {
            return message;
        }
        amount = formatAmount(amount);
        // A '+' is added only when the formatted text has no minus sign, so "12.5" becomes
        // "+12.5".
        return amount.indexOf('-') == -1 ? '+' + amount : amount;
    }

    public static String formatAbsAmount(String amount, Context context) {
        if (TextUtils.isEmpty(amount)) {
            return amount;
        }
        // Only one leading minus is removed, and the length limit is then checked on what remains.
        String sub = amount.substring(0, 1);
        if (sub.equals("-")) {
            amount = amount.substring(1);
        }
        return formatAmountLimited(amount, context);
    }

    public static String formatAmountLimited(String amount, Context context) {
        String message = context.getString(R.string.operate_number_limit_info);
        // The limit counts every character, sign and decimal point included, so "1234567890.12"
        // (13 characters) gets the message.
        if (!TextUtils.isEmpty(amount) && amount.length() > MAX_AMOUNT_LENGTH) {
            return message;
        }
        return formatAmount(amount);
    }

    public static String formatThousands(long amountCents) {
        DecimalFormat dFormat = new DecimalFormat("###,###,###");
        return dFormat.format(amountCents);
    }

    public static String formatThousandsWithContext(long amountCents, Context context) {
        return formatThousands(amountCents);
    }

    public static String formatChangeValue(String amount, Context context, String target) {
        // target is only parsed, so a non-numeric value fails here
        Double.valueOf(target).doubleValue();
        // Only the exact text "0.00" counts as flat; "0" goes on to formatSigned and comes back as
        // "+0.00".
        if (amount.equals("0.00")) {
            return context.getString(R.string.flat);
        }
        return formatSigned(amount, context);
    }

    /**
     * 格式化为"+xxx,xxx"或"-xxx,xxx"
     */
    public static String formatChangeLong(long delta, Context context, long valueCents) {
        if (delta == 0) {
            return context.getString(R.string.flat);
        }
        // The long is grouped as is, with no decimal part: 1234567 gives "+1,234,567" and -5000
        // gives "-5,000".
        String formatted = formatThousandsPlain(delta, context);
        return formatted.indexOf('-') == -1 ? '+' + formatted : formatted;
    }

}

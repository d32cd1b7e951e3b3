/*
 * Turns the "prompt" map of a server result into an image-selection challenge: message, item list,
 * numeric type and cn, plus a hint array. The hint arrives encrypted; parse decrypts it with the
 * caller's key through XxteaCipher and hands the plain text to getHintArray, which turns each
 * digit into one int. An empty decryption leaves hint null.
 */
package com.meituan.android.yoda.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.yoda.xxtea.XxteaCipher;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Keep
public class NewImgSelectionResult {

    public static final int ICON_CLICK = 1;
    public static final int LANGUAGE_CLICK = 2;
    public static final int WORD_CLICK = 3;
    public static final int SPACE_CLICK = 4;

    public int cn;
    public List<String> items;
    public String message;
    public int type;
    public int[] hint;

    /**
     * Drops surrounding whitespace and every underscore, then parses each remaining character as
     * one digit, so "1_2_3" gives [1, 2, 3]. A null argument throws, which is why parse only calls
     * this with non-empty text.
     */
    public static int[] getHintArray(String s) {
        String[] arr = s.trim().replace("_", "").split("");
        // Skips the first split element, for the runtime where it is the empty string: "123" split
        // as ["", "1", "2", "3"] leaves ["1", "2", "3"].
        String[] digits = Arrays.copyOfRange(arr, 1, arr.length);
        int[] result;
        // split("") may yield a leading empty element depending on the runtime
        if (arr[0].isEmpty()) {
            result = new int[digits.length];
            for (int i = 0; i < result.length; i++) {
                try {
                    // A non-digit character in this branch leaves a 0 in its slot instead of
                    // failing.
                    result[i] = Integer.parseInt(digits[i]);
                } catch (Exception ignored) {
                }
            }
        } else {
            result = new int[arr.length];
            for (int i = 0; i < result.length; i++) {
                // Here the split had no empty lead, so every element is a digit; a non-digit
                // character throws NumberFormatException.
                result[i] = Integer.parseInt(arr[i]);
            }
        }
        return result;
    }

    public static NewImgSelectionResult parse(YodaResult result, String key) {
        // A result without "prompt" yields null rather than an object with empty fields.
        Map prompt = (Map) result.data.get("prompt");
        if (prompt == null) {
            return null;
        }
        NewImgSelectionResult newImgSelectionResult = new NewImgSelectionResult();
        newImgSelectionResult.message = (String) prompt.get("message");
        newImgSelectionResult.items = (List<String>) prompt.get("items");
        String encryptedHint = (String) prompt.get("hint");
        String decryptHint = XxteaCipher.decrypt(encryptedHint, key);
        if (!TextUtils.isEmpty(decryptHint)) {
            newImgSelectionResult.hint = NewImgSelectionResult.getHintArray(decryptHint);
        } else {
            newImgSelectionResult.hint = null;
        }
        // The casts need type and cn stored as Double; if either is missing or stored another way,
        // this throws.
        newImgSelectionResult.type = ((Double) prompt.get("type")).intValue();
        newImgSelectionResult.cn = ((Double) prompt.get("cn")).intValue();
        return newImgSelectionResult;
    }

}

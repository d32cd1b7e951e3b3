// Part of the verification server stand-in (see VerifyServer): draws the nine-picture and image-selection pictures, a 3x3 grid of numbered cells
// cut into three strips sent in a shuffled order that the page puts back (nine-picture: sliceInfo; image selection: the hint, in XXTEA form).
package com.meituan.android.yoda.network;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;

import com.meituan.android.yoda.xxtea.XxteaCipher;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VerifyPictures {
    private static final int SIZE = 300;

    private VerifyPictures() {
    }

    /** 页面信息里的 prompt：cells 是依次要滑过（103）或点击（130）的格子 */
    static Map<String, Object> prompt(int type, String cells, String requestCode) {
        List<Integer> order = new ArrayList<>(Arrays.asList(1, 2, 3));
        Collections.shuffle(order);
        String picture = png(shuffle(grid(), order));
        Map<String, Object> prompt = new HashMap<>();
        if (type == 103) {
            List<Object> slice = new ArrayList<>(Arrays.<Object>asList(1, 3));
            slice.addAll(order);
            prompt.put("images", Arrays.asList(picture, png(text(cells.replace("", " ").trim().replace(" ", "→")))));
            prompt.put("captions", Arrays.asList("请按", "的顺序滑过数字"));
            prompt.put("sliceInfo", slice);
        } else {
            StringBuilder hint = new StringBuilder("1_3");
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < order.size(); i++) {
                hint.append('_').append(order.get(i));
            }
            for (int i = 0; i < cells.length(); i++) {
                names.append(i == 0 ? "" : "、").append(cells.charAt(i));
            }
            prompt.put("message", "请依次点击图中的 " + names);
            prompt.put("items", Collections.singletonList(picture));
            prompt.put("hint", XxteaCipher.encrypt(hint.toString(), requestCode));
            prompt.put("type", 2.0);
            prompt.put("cn", (double) cells.length());
        }
        return prompt;
    }

    /** 3x3 格，格中写 1..9 */
    private static Bitmap grid() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        int cell = SIZE / 3;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(i * cell, 0, i * cell, SIZE, paint);
            canvas.drawLine(0, i * cell, SIZE, i * cell, paint);
        }
        for (int i = 0; i < 9; i++) {
            canvas.drawText(String.valueOf(i + 1), (i % 3) * cell + cell / 2f, (i / 3) * cell + cell / 2f + 16, paint);
        }
        return bitmap;
    }

    /** 第 i 条放原图第 order[i] 条（页面把第 i 条放回第 order[i] 条的位置） */
    private static Bitmap shuffle(Bitmap picture, List<Integer> order) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int strip = SIZE / order.size();
        for (int i = 0; i < order.size(); i++) {
            int from = (order.get(i) - 1) * strip;
            canvas.drawBitmap(picture, new Rect(0, from, SIZE, from + strip), new Rect(0, i * strip, SIZE, (i + 1) * strip), null);
        }
        return result;
    }

    private static Bitmap text(String text) {
        Bitmap bitmap = Bitmap.createBitmap(120, 32, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(24);
        new Canvas(bitmap).drawText(text, 4, 26, paint);
        return bitmap;
    }

    private static String png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}

/*
 * Creates random codes with the static createCode and draws them with createBitmap on the shared
 * instance; colours and line count must be set through the chained setters beforehand, since
 * createBitmap reads the fields as they stand.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Makes the image verification code: a random code and a bitmap that draws it, with a number of
 * random lines across it.
 */
public class VerifyCodeUtils {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final Random random = new Random();
    /**
     * One lazily created instance, so settings made by one caller remain for the next.
     */
    private static VerifyCodeUtils instance;

    /**
     * Unset colours stay 0, which is fully transparent, and an unset lineNumber draws no lines.
     */
    private int backgroundColor;
    private int textColor;
    private int lineNumber;

    public static VerifyCodeUtils getInstance() {
        if (instance == null) {
            instance = new VerifyCodeUtils();
        }
        return instance;
    }

    /** A code of the given length, of digits, letters or both (digits when neither is asked). */
    public static String createCode(boolean digits, boolean letters, int length) {
        // Neither flag gives the 10 digits; both flags give 10 + 24 = 34 characters to choose
        // from.
        String chars = (digits || !letters ? DIGITS : "") + (letters ? LETTERS : "");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        return code.toString();
    }

    public VerifyCodeUtils setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public VerifyCodeUtils setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public VerifyCodeUtils setLineNumber(int number) {
        this.lineNumber = number;
        return this;
    }

    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(HEIGHT / 2f);
        // Each character gets an equal slot with one spare: a 4-character code has step 200 / 5 =
        // 40, x at 24, 64, 104 and 144, baseline at 52.
        float step = WIDTH / (code.length() + 1f);
        for (int i = 0; i < code.length(); i++) {
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), HEIGHT * 0.65f, paint);
        }
        for (int i = 0; i < lineNumber; i++) {
            // The lines use the text paint, so they share the text colour.
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }
}

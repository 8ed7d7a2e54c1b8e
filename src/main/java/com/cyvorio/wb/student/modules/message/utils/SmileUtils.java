/*
 * Turns emoticon codes in chat text into pictures. CODES and ICONS are parallel arrays paired by
 * index. One literal pattern per code is compiled once when the class loads. getSmiledText runs
 * the patterns in CODES order and lays an ImageSpan over each match.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons: each text code such as "[:D]" is shown as its picture (ee_1 to ee_35).
 */
public class SmileUtils {

    /**
     * Codes in picture order: the code at index i is drawn with ee_(i + 1).
     */
    public static final String[] CODES = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]", "[:$]", "[:(]",
            "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]", "[<o)]", "[|-)]", "[*-)]", "[:-#]",
            "[:-*]", "[^o)]", "[8-)]", "[(|)]", "[(u)]", "[(S)]", "[(*)]", "[(#)]", "[(R)]", "[({)]",
            "[(})]", "[(k)]", "[(F)]", "[(W)]", "[(D)]"
    };

    /**
     * Must keep CODES' length and order. getSmiledText uses the pattern's index i to pick
     * ICONS[i], so a code added to one array alone shifts every later pairing or runs past the
     * end.
     */
    private static final int[] ICONS = {
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5,
            R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
            R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15,
            R.drawable.ee_16, R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20,
            R.drawable.ee_21, R.drawable.ee_22, R.drawable.ee_23, R.drawable.ee_24, R.drawable.ee_25,
            R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28, R.drawable.ee_29, R.drawable.ee_30,
            R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34, R.drawable.ee_35
    };

    private static final Spannable.Factory SPANNABLE_FACTORY = Spannable.Factory.getInstance();

    private static final List<Pattern> PATTERNS = new ArrayList<Pattern>();

    static {
        for (String code : CODES) {
            // Pattern.quote makes each code match literally. The codes are full of regex
            // characters such as "(", "|", "*" and "$".
            PATTERNS.add(Pattern.compile(Pattern.quote(code)));
        }
    }

    /**
     * The picture names of the emoticon panel, "ee_1" to "ee_35".
     */
    public static List<String> getIconNames() {
        List<String> names = new ArrayList<String>();
        // Built from CODES.length, so the panel lists as many pictures as there are codes. With 35
        // codes that gives "ee_1" up to "ee_35".
        for (int i = 1; i <= CODES.length; i++) {
            names.add("ee_" + i);
        }
        return names;
    }

    /**
     * The text with every emoticon code replaced by its picture; a null text gives an empty one.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text becomes an empty spannable, so the loop below runs safely and returns it
        // unchanged.
        Spannable spannable = SPANNABLE_FACTORY.newSpannable(text == null ? "" : text);
        for (int i = 0; i < PATTERNS.size(); i++) {
            Matcher matcher = PATTERNS.get(i).matcher(spannable);
            while (matcher.find()) {
                // Skips a match that already overlaps a picture. Where two matches overlap, the
                // one found first keeps its picture and the later one stays as text. "Found first"
                // means the earlier code in CODES, or the earlier position for the same code.
                if (spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length == 0) {
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code out of the
                    // picture's span.
                    spannable.setSpan(new ImageSpan(context, ICONS[i]), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }
}

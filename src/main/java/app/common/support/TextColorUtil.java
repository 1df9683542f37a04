/*
 * Two text helpers: one turns a missing manifest value into an empty string, and the other
 * highlights a keyword in a spannable copy of the text.
 */
package app.common.support;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class TextColorUtil {
    /**
     * Manifest values are stored as they are; a missing value becomes "".
     */
    public static String getMetaData(String value) {
        return value == null ? "" : value;
    }

    /**
     * Colours every occurrence of keyword in text.
     */
    public static CharSequence changeKeywordColor(int colorInt, String text, String keyword) {
        // With empty text or an empty keyword the input comes back unchanged, not as a spannable.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(colorInt), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts after the whole match, so matches never overlap: "aa" in "aaaa"
            // gets spans at 0-2 and 2-4.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}

/*
 * Everything goes into one SpannableStringBuilder: append records where the new piece begins, and
 * each setter spans from there to the current end. create returns that same builder, so later
 * appends still change it.
 */
package com.example.admin.qygs.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the text appended last.
 */
public class SpanStrUtils {

    public static Builder createBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        public Builder append(CharSequence text) {
            // E.g. createBuilder("Read ") leaves start 0; append("Terms") sets start 5, and a
            // setter then covers 5 to 10.
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return setSpan(new ForegroundColorSpan(color));
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            return setSpan(clickSpan);
        }

        private Builder setSpan(Object span) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span, so the
            // next append is unstyled.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence create() {
            return builder;
        }
    }
}

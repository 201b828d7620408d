/*
 * Runs after every edit of the field it watches and rebuilds the text. A leading point gets a 0,
 * points after the first are dropped, and both parts are cut to their limits. The field is
 * rewritten only when the result differs, with the cursor put at the end.
 */
package com.solbeto.wanjia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Keeps an amount field to at most maxIntegerDigits before the point and maxDecimalDigits after it.
public class DecimalInputTextWatcher implements TextWatcher {
    private EditText editText;
    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalInputTextWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        // ".5" becomes "0.5".
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        String intPart = dot < 0 ? fixed : fixed.substring(0, dot);
        // "12.3.45" splits into "12" and "345"; with two decimals allowed the text becomes
        // "12.34".
        String decPart = dot < 0 ? null : fixed.substring(dot + 1).replace(".", "");
        if (decPart != null && decPart.length() > maxDecimalDigits) {
            decPart = decPart.substring(0, maxDecimalDigits);
        }
        // Leading digits are kept and leading zeros are not removed: with a limit of 3, "12345"
        // becomes "123" and "007" stays.
        if (intPart.length() > maxIntegerDigits) {
            intPart = intPart.substring(0, maxIntegerDigits);
        }
        fixed = decPart == null ? intPart : intPart + "." + decPart;
        // The replace calls this method again, which then finds nothing left to change.
        if (!fixed.equals(text)) {
            s.replace(0, s.length(), fixed);
            // The rewrite can shorten the text, so the old cursor position may lie past its end.
            editText.setSelection(s.length());
        }
    }
}

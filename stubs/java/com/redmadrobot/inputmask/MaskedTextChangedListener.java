// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener, which no registry serves: a
// text watcher that keeps an EditText's text in the shape of a mask.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The mask holds literal characters, shown as they are, and value characters in square brackets:
 * 0 a digit, 9 an optional digit, A a letter, a an optional letter. With "+1 ([000]) [000]-[0000]"
 * typing 5551234567 shows "+1 (555) 123-4567" and extracts the typed value "5551234567". Input
 * that fits no slot is dropped. With autocomplete, literals that follow the input are added while
 * typing and on focus of an empty field.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {
  public interface ValueListener {
    void onTextChanged(boolean maskFilled, String extractedValue);
  }

  private final String format;

  private final boolean autocomplete;

  private final EditText field;

  private final TextWatcher listener;

  private final ValueListener valueListener;

  /** True while this listener rewrites the text, so the change it makes is not masked again. */
  private boolean formatting;

  /** Whether the last change added characters, and the caret after it. */
  private boolean inserting;

  private int caret;

  public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
      TextWatcher listener, ValueListener valueListener) {
    this.format = format;
    this.autocomplete = autocomplete;
    this.field = field;
    this.listener = listener;
    this.valueListener = valueListener;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (!formatting && listener != null) {
      listener.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (formatting) {
      return;
    }
    inserting = count > before;
    caret = start + count;
    if (listener != null) {
      listener.onTextChanged(s, start, before, count);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (formatting) {
      return;
    }
    StringBuilder value = new StringBuilder();
    int[] caretAndFilled = new int[2];
    String text = apply(s.toString(), caret, autocomplete && inserting, value, caretAndFilled);
    formatting = true;
    s.replace(0, s.length(), text);
    field.setSelection(Math.min(caretAndFilled[0], s.length()));
    formatting = false;
    if (valueListener != null) {
      valueListener.onTextChanged(caretAndFilled[1] == 1, value.toString());
    }
    if (listener != null) {
      listener.afterTextChanged(s);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus && autocomplete && field.length() == 0) {
      inserting = true;
      field.setText(apply("", 0, true, new StringBuilder(), new int[2]));
    }
  }

  /**
   * The text put in the mask's shape; the typed value goes to value, the new caret to
   * caretAndFilled[0] and 1 to caretAndFilled[1] when every required slot is filled.
   */
  private String apply(String text, int caretIn, boolean complete, StringBuilder value, int[] caretAndFilled) {
    StringBuilder out = new StringBuilder();
    int i = 0;
    int caretOut = caretIn == 0 ? 0 : -1;
    boolean filled = true;
    boolean writing = true;
    boolean inBrackets = false;
    for (int j = 0; j < format.length(); j++) {
      char m = format.charAt(j);
      if (m == '[' || m == ']') {
        inBrackets = m == '[';
        continue;
      }
      if (!inBrackets || "09Aa".indexOf(m) < 0) {
        if (writing && (i < text.length() || complete)) {
          out.append(m);
          if (i < text.length() && text.charAt(i) == m && ++i == caretIn) {
            caretOut = out.length();
          }
        } else {
          writing = false;
        }
        continue;
      }
      boolean optional = m == '9' || m == 'a';
      if (optional && i < text.length() && !fits(m, text.charAt(i))) {
        continue;
      }
      while (i < text.length() && !fits(m, text.charAt(i))) {
        if (++i == caretIn) {
          caretOut = out.length();
        }
      }
      if (writing && i < text.length()) {
        char c = text.charAt(i);
        out.append(c);
        value.append(c);
        if (++i == caretIn) {
          caretOut = out.length();
        }
      } else {
        writing = false;
        filled &= optional;
      }
    }
    caretAndFilled[0] = caretOut < 0 || (complete && caretIn >= text.length()) ? out.length() : caretOut;
    caretAndFilled[1] = filled ? 1 : 0;
    return out.toString();
  }

  private static boolean fits(char slot, char c) {
    return slot == '0' || slot == '9' ? Character.isDigit(c) : Character.isLetter(c);
  }
}

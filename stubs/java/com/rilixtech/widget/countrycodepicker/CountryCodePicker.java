// Stand-in for com.rilixtech.widget.countrycodepicker.CountryCodePicker, which no registry serves:
// a text view showing the country calling code (+1) that builds the E.164 number from the phone
// number view registered with it.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
  private final String countryCode = "1";

  private TextView phoneNumberView;

  public CountryCodePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("+" + countryCode);
  }

  public void registerPhoneNumberTextView(TextView phoneNumberView) {
    this.phoneNumberView = phoneNumberView;
  }

  /**
   * "+", the country code and the registered view's digits without a leading 0, e.g. "+15551234567"
   * from "(555) 123-4567". A number typed with its own "+" keeps its own country code.
   */
  public String getNumber() {
    String text = phoneNumberView == null ? "" : phoneNumberView.getText().toString().trim();
    String digits = text.replaceAll("\\D", "");
    if (text.startsWith("+")) {
      return "+" + digits;
    }
    if (digits.startsWith("0")) {
      digits = digits.substring(1);
    }
    return "+" + countryCode + digits;
  }
}

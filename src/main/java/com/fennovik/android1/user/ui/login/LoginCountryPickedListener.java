/*
 * Applies a country picked in the country-code popup to the login screen: it stores the numeric
 * code as the string areaNo, resets the phone length limit, and shows the name and "+code". It
 * then clears the phone and the other inputs. The activity field must be set before the picker
 * calls back.
 */
package com.fennovik.android1.user.ui.login;

import com.fennovik.android1.baselib.data.UserAreaNo;
import com.fennovik.android1.baselib.widget.countryCodePicker.CountryCodePickerPopWin;

class LoginCountryPickedListener implements CountryCodePickerPopWin.OnCodePickedListener {
    UserLoginActivity activity;

    @Override
    public void onCodePicked(UserAreaNo nation) {
        activity.areaNo = nation.getStateCode() + "";
        activity.applyPhoneLengthFilter(activity.areaNo);
        activity.countryView.setText(nation.getZhName());
        activity.areaCodeView.setText("+" + activity.areaNo);
        activity.phoneInput.setText("");
        activity.clearInputs();
    }
}

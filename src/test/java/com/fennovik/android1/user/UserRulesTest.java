/*
 * Checks FormatUtil's phone, code, password and account rules, BankCardUtil's check-digit test and
 * the two status lookups, all with fixed inputs; no backend or screen is used.
 */
package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.android1.common.utils.BankCardUtil;
import com.fennovik.android1.common.utils.FormatUtil;
import com.fennovik.android1.user.data.BallTkStatus;
import com.fennovik.android1.user.data.QzWdStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The checks the login, account and wallet screens rest on: phone numbers by area code, SMS codes,
 * passwords, bank card numbers, and the states orders and withdrawals are shown in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class UserRulesTest {

    @Test
    public void phoneNumbersAreCheckedByAreaCode() {
        // For area 86, an eleven-digit number starting with 1 passes, while a leading 2 or only
        // ten digits fails; area 852 accepts the eight-digit 91234567.
        assertTrue(FormatUtil.isValidPhone("86", "13800000001"));
        assertFalse(FormatUtil.isValidPhone("86", "23800000001"));
        assertFalse(FormatUtil.isValidPhone("86", "1380000000"));
        assertTrue(FormatUtil.isValidPhone("852", "91234567"));
        // isPhoneComplete is false for seven of the eleven digits and true for all eleven.
        assertFalse(FormatUtil.isPhoneComplete("86", "1380000"));
        assertTrue(FormatUtil.isPhoneComplete("86", "13800000001"));
    }

    @Test
    public void codesAndPasswordsHaveTheirForm() {
        assertTrue(FormatUtil.isValidAuthCode("123456"));
        assertFalse(FormatUtil.isValidAuthCode("12a456"));
        // secret1 passes, while letters alone (secret) and digits alone (12345678) both fail.
        assertTrue(FormatUtil.isValidPassword("secret1"));
        assertFalse(FormatUtil.isValidPassword("secret"));
        assertFalse(FormatUtil.isValidPassword("12345678"));
        assertTrue(FormatUtil.isValidAccount("alex@example.com"));
        assertFalse(FormatUtil.isValidAccount("alex"));
    }

    @Test
    public void bankCardsNeedAValidCheckDigit() {
        // Spaces are allowed. The next case is the same number without spaces and with its last
        // digit changed from 6 to 5, which the check digit rejects.
        assertTrue(BankCardUtil.checkBankCard("6222 0202 0011 2233 446"));
        assertFalse(BankCardUtil.checkBankCard("6222020200112233445"));
        assertFalse(BankCardUtil.checkBankCard("1234"));
    }

    @Test
    public void unknownStatesReadAsFailedOrUnderReview() {
        // Code 2 is SUCCESS for BallTkStatus but FAILURE for QzWdStatus, and an unknown code such
        // as 99 falls to FAILURE and REVIEWING respectively.
        assertEquals(BallTkStatus.UNPAID, BallTkStatus.getStatus(0));
        assertEquals(BallTkStatus.SUCCESS, BallTkStatus.getStatus(2));
        assertEquals(BallTkStatus.FAILURE, BallTkStatus.getStatus(99));
        assertEquals(QzWdStatus.FAILURE, QzWdStatus.getStatus(2));
        assertEquals(QzWdStatus.REVIEWING, QzWdStatus.getStatus(99));
    }
}

/*
 * Checks how CronUtil steps back through cron firings and how DateUtils parses strictly and trims
 * times. The dates are built to the millisecond by the at helper.
 */
package com.valritix.opc.common.util;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The date rules the subscription file names, searches and UI validators rest on.
 */
public class DateRulesTest {

    private static Date at(String text) throws ParseException {
        return DateUtils.parse(text, "dd.MM.yyyy HH:mm:ss.SSS");
    }

    @Test
    public void cronRuleCountsFiringsBackFromTheDate() throws ParseException {
        Date from = at("15.03.2024 10:00:00.000");
        // Starting from 15 March at 10:00, the monthly rule's first firing back is 1 March and its
        // second is 1 February.
        assertEquals(at("01.03.2024 00:00:00.000"), CronUtil.previousDateByQuantity("0 0 0 1 * ?", from, 1));
        assertEquals(at("01.02.2024 00:00:00.000"), CronUtil.previousDateByQuantity("0 0 0 1 * ?", from, 2));
        // A firing exactly at the start date counts as the first one back.
        assertEquals(at("15.03.2024 10:00:00.000"), CronUtil.previousDateByQuantity("0 0 10 * * ?", from, 1));
        // A null quantity returns the very same Date instance.
        assertSame(from, CronUtil.previousDateByQuantity("0 0 0 1 * ?", from, null));
        // The day before 1 March 2024 is 29 February, because 2024 is a leap year.
        assertEquals(at("29.02.2024 23:59:59.999"),
                DateUtils.getEndOfPreviousDay(CronUtil.previousDateByQuantity("0 0 0 1 * ?", from, 1)));
    }

    @Test(expected = ParseException.class)
    public void wrongCronRuleIsAParseError() throws ParseException {
        CronUtil.previousDateByQuantity("every day", new Date(), 1);
    }

    @Test
    public void parsingIsStrict() throws ParseException {
        assertTrue(DateUtils.isDateMatchPattern("29.02.2024", "dd.MM.yyyy"));
        // 30 February is rejected instead of rolling over into March, and trailing text also fails
        // the match.
        assertFalse(DateUtils.isDateMatchPattern("30.02.2024", "dd.MM.yyyy"));
        assertFalse(DateUtils.isDateMatchPattern("01.01.2024x", "dd.MM.yyyy"));
        assertFalse(DateUtils.isDateMatchPattern(null, "dd.MM.yyyy"));
        assertEquals(at("01.01.2024 23:59:59.999"), DateUtils.enforceTime(DateUtils.silentParse("01.01.2024", "dd.MM.yyyy")));
        assertEquals(at("01.01.2024 00:00:00.000"), DateUtils.stripTime(at("01.01.2024 13:14:15.160")));
    }
}

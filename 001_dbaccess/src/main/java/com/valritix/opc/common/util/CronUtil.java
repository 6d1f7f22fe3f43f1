package com.valritix.opc.common.util;

import java.text.ParseException;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import org.springframework.scheduling.support.CronSequenceGenerator;

/**
 * Cron helpers. Rules are Spring cron expressions: second minute hour day-of-month month
 * day-of-week.
 */
public final class CronUtil {

    private static final long MAX_SPAN = 500L * 366 * 24 * 60 * 60 * 1000;

    private CronUtil() {
    }

    /**
     * Counts firings of the rule back from the date: quantity 1 gives the latest firing not after
     * the date, 2 the one before it, and so on; a null or non-positive quantity gives the date
     * itself. Example: "0 0 0 1 * ?" from 15.03 with quantity 2 gives 01.02 00:00.
     */
    public static Date previousDateByQuantity(String cronRule, Date from, Integer quantity) throws ParseException {
        if (quantity == null || quantity <= 0) {
            return from;
        }
        CronSequenceGenerator generator;
        try {
            generator = new CronSequenceGenerator(cronRule);
        } catch (IllegalArgumentException e) {
            throw new ParseException("Wrong cron rule '" + cronRule + "': " + e.getMessage(), 0);
        }
        // widen the window back from the date until it holds enough firings
        for (long span = 60L * 60 * 1000; span <= MAX_SPAN; span *= 2) {
            Deque<Date> firings = new ArrayDeque<Date>(quantity);
            Date firing = generator.next(new Date(from.getTime() - span));
            while (!firing.after(from)) {
                if (firings.size() == quantity) {
                    firings.removeFirst();
                }
                firings.addLast(firing);
                firing = generator.next(firing);
            }
            if (firings.size() == quantity) {
                return firings.getFirst();
            }
        }
        throw new ParseException("Cron rule '" + cronRule + "' does not fire " + quantity + " times before " + from, 0);
    }
}

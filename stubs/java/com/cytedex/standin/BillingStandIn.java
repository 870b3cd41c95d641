/*
 * Stand-in for the WeChat Pay and Alipay SDKs, which can't be had here. Nothing is paid: pay prints
 * the channel and the pay info it was handed (WeChat's prepay id, Alipay's signed order string) and
 * answers unpaid. Only a test's own call to setPaidForTest(true) makes it answer paid; main code
 * never calls that.
 */
package com.cytedex.standin;

public final class BillingStandIn {
    public static final String WEIXIN = "weixin";
    public static final String ALIPAY = "alipay";

    private static volatile boolean paid;

    private BillingStandIn() {
    }

    /** For tests only: what the next payments answer (unpaid by default). */
    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }

    /** Blocks like Alipay's PayTask.pay, so call it off the UI thread; true when paid. */
    public static boolean pay(String channel, String payInfo) {
        boolean answer = paid;
        System.out.println("Billing stand-in: " + channel + " pay info " + payInfo + " answers "
                + (answer ? "paid" : "unpaid"));
        return answer;
    }
}

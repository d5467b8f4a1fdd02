/*
 * Ends the whole process with exit status 0 when run; UnauthorizedCallback posts it after wiping a
 * rejected session.
 */
package com.zenratra.stalls.seller.service;

class ExitTask implements Runnable {
    final UnauthorizedCallback owner;

    ExitTask(UnauthorizedCallback unauthorizedCallback) {
        owner = unauthorizedCallback;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}

/*
 * Runnable that serializes a captured JSONObject, encrypts it through the manager's encryptContent
 * call and saves the result through the manager; failures are routed to ExceptionProcessor rather
 * than thrown.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionProcessor;

import org.json.JSONObject;

class TokenMaskManager$8 implements Runnable {
    final TokenMaskManager manager;
    final JSONObject object;

    /**
     * The object is serialized only when run executes, so later changes to it before then are
     * saved.
     */
    TokenMaskManager$8(TokenMaskManager manager, JSONObject object) {
        this.manager = manager;
        this.object = object;
    }

    @Override
    public void run() {
        try {
            // Encrypt the JSON content and persist it
            TokenMaskManager.access$13200(this.manager).save(TokenMaskManager.access$12700(this.manager).encryptContent(this.object.toString()));
        } catch (Throwable th) {
            // If reporting itself throws, that second error is reported once more.
            try {
                ExceptionProcessor.processException(th);
            } catch (Throwable reportFailure) {
                ExceptionProcessor.processException(reportFailure);
            }
        }
    }
}

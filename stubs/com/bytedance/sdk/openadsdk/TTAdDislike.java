// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the "not interested" menu's callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}

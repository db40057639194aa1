// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): its constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int HORIZONTAL = 2;

    public enum RitScenes {
        GAME_GIFT_BONUS, GAME_FINISH_REWARDS
    }
}

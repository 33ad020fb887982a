/*
 * Carries only the int state returned by a follow or unfollow request, exposed read-only.
 */
package com.dravevel.android.emergency.more.scenic.entity;

/**
 * 关注 / 取消关注的结果（state 1 = 成功）
 */
public class FollowEntitiy {

    private int state;

    public int getState() {
        return state;
    }

}

/*
 * An EaseUser subtype that adds nothing of its own and is built from a user name alone.
 */
package com.hyphenate.chatuidemo.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人用户
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username);
    }
}

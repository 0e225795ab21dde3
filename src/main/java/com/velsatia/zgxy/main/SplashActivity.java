/*
 * Opens either GuideActivity or LoginActivity and then finishes at once, so pressing back on the
 * next screen leaves the app instead of returning here.
 */
package com.velsatia.zgxy.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsatia.zgxy.core.app.AppActionImpl;

/**
 * 启动页：第一次使用打开引导页，否则打开登录页（登录页再判断本地会话或方案登录）
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide's last page saves the flag and opens LoginActivity itself.
        Class<?> next = AppActionImpl.isFirstUser(getApplicationContext()) ? GuideActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}

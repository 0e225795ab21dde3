/*
 * Connects RegisterActivity's twelve @Bind fields to the views of its registration layout through
 * ButterKnife. bind resolves each id in source, which holds the inflated layout, and casts the
 * result to the field's declared type. The fields are one RelativeLayout, four TextView labels,
 * four EditText inputs, two ImageView toggles and the Button. unbind sets every field back to
 * null, so the activity no longer refers to those views after it is unbound.
 */
package com.velsatia.zgxy.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * 注入控件绑定器
 */

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each call uses findRequiredView, which fails with the quoted field description when the
        // id is not in source, so all twelve ids have to exist in the layout. castView then checks
        // the found view against the field's type.
        target.registerRlMain = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.register_rl_main, "field 'registerRlMain'"), R.id.register_rl_main, "field 'registerRlMain'");
        target.registerTvUsername = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_tv_username, "field 'registerTvUsername'"), R.id.register_tv_username, "field 'registerTvUsername'");
        target.registerEtUsername = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.register_et_username, "field 'registerEtUsername'"), R.id.register_et_username, "field 'registerEtUsername'");
        target.registerTvMail = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_tv_mail, "field 'registerTvMail'"), R.id.register_tv_mail, "field 'registerTvMail'");
        target.registerEtMail = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.register_et_mail, "field 'registerEtMail'"), R.id.register_et_mail, "field 'registerEtMail'");
        target.registerTvPwd = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_tv_pwd, "field 'registerTvPwd'"), R.id.register_tv_pwd, "field 'registerTvPwd'");
        target.registerEtPwd = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.register_et_pwd, "field 'registerEtPwd'"), R.id.register_et_pwd, "field 'registerEtPwd'");
        // The two ImageView fields are the show-password toggles, whose clicks RegisterActivity
        // sends to showOrHidePassword.
        target.registerIvSeepwd = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_iv_seepwd, "field 'registerIvSeepwd'"), R.id.register_iv_seepwd, "field 'registerIvSeepwd'");
        target.registerTvPwdreply = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_tv_pwdreply, "field 'registerTvPwdreply'"), R.id.register_tv_pwdreply, "field 'registerTvPwdreply'");
        target.registerEtPwdreply = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.register_et_pwdreply, "field 'registerEtPwdreply'"), R.id.register_et_pwdreply, "field 'registerEtPwdreply'");
        target.registerIvSeepwdreply = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.register_iv_seepwdreply, "field 'registerIvSeepwdreply'"), R.id.register_iv_seepwdreply, "field 'registerIvSeepwdreply'");
        // RegisterActivity.initWidget attaches a click listener to this button, so it must already
        // be bound by then.
        target.registerBtToregister = (Button) finder.castView((View) finder.findRequiredView(
                source, R.id.register_bt_toregister, "field 'registerBtToregister'"), R.id.register_bt_toregister, "field 'registerBtToregister'");
    }

    @Override
    public void unbind(T target) {
        // The order matches bind. Any field added to bind needs a matching null here, or the
        // activity keeps referring to that view after unbind.
        target.registerRlMain = null;
        target.registerTvUsername = null;
        target.registerEtUsername = null;
        target.registerTvMail = null;
        target.registerEtMail = null;
        target.registerTvPwd = null;
        target.registerEtPwd = null;
        target.registerIvSeepwd = null;
        target.registerTvPwdreply = null;
        target.registerEtPwdreply = null;
        target.registerIvSeepwdreply = null;
        target.registerBtToregister = null;
    }
}

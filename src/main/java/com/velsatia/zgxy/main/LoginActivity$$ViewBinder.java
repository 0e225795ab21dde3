/*
 * Binds the login screen's eleven view fields to the views with matching ids, and clears them
 * again. bind finds each id in source through the finder, which fails when a view is absent, then
 * casts the view to the field's declared type. unbind sets every field back to null.
 */
package com.velsatia.zgxy.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class LoginActivity$$ViewBinder<T extends com.velsatia.zgxy.main.LoginActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the found view only until the cast stores it in the
    // target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.login_ll_ip, "field 'loginLlIp'");
    target.loginLlIp = finder.castView(view, R.id.login_ll_ip, "field 'loginLlIp'");
    view = (View) finder.findRequiredView(source, R.id.login_et_ip, "field 'loginEtIp'");
    target.loginEtIp = finder.castView(view, R.id.login_et_ip, "field 'loginEtIp'");
    view = (View) finder.findRequiredView(source, R.id.login_tv_sure, "field 'loginTvSure'");
    target.loginTvSure = finder.castView(view, R.id.login_tv_sure, "field 'loginTvSure'");
    view = (View) finder.findRequiredView(source, R.id.login_iv_logo, "field 'loginIvLogo'");
    target.loginIvLogo = finder.castView(view, R.id.login_iv_logo, "field 'loginIvLogo'");
    view = (View) finder.findRequiredView(source, R.id.login_iv_user, "field 'loginIvUser'");
    target.loginIvUser = finder.castView(view, R.id.login_iv_user, "field 'loginIvUser'");
    view = (View) finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = (View) finder.findRequiredView(source, R.id.login_iv_password, "field 'loginIvPassword'");
    target.loginIvPassword = finder.castView(view, R.id.login_iv_password, "field 'loginIvPassword'");
    view = (View) finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    view = (View) finder.findRequiredView(source, R.id.login_rl_input, "field 'loginRlInput'");
    target.loginRlInput = finder.castView(view, R.id.login_rl_input, "field 'loginRlInput'");
    view = (View) finder.findRequiredView(source, R.id.login_bt_login, "field 'loginBtLogin'");
    target.loginBtLogin = finder.castView(view, R.id.login_bt_login, "field 'loginBtLogin'");
    // This field keeps its underscore name, so its description follows that name rather than the
    // camel-case pattern of the others.
    view = (View) finder.findRequiredView(source, R.id.login_tv_finder, "field 'login_tv_finder'");
    target.login_tv_finder = finder.castView(view, R.id.login_tv_finder, "field 'login_tv_finder'");
  }

  @Override
  public void unbind(T target) {
    target.loginLlIp = null;
    target.loginEtIp = null;
    target.loginTvSure = null;
    target.loginIvLogo = null;
    target.loginIvUser = null;
    target.loginEtUsername = null;
    target.loginIvPassword = null;
    target.loginEtPassword = null;
    target.loginRlInput = null;
    target.loginBtLogin = null;
    target.login_tv_finder = null;
  }
}

/*
 * Fills the nine view fields of MineSettingActivity from its layout and clears them on unbind.
 * bind runs findRequiredView on source for each id and then castView to the field's type, so a
 * missing id or a view of the wrong class stops binding with an error naming the quoted field; the
 * two Switch fields must really be Switch views. The fields are written directly because they are
 * package-visible in the same package.
 */
package com.velsatia.zgxy.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

/**
 * Binds the settings rows; every id must exist in mine_act_setting.
 */
public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order, and the first one that fails ends bind and leaves the
    // later fields unset.
    view = finder.findRequiredView(source, R.id.mine_setting_wifi_sw, "field 'mSwWifi'");
    target.mSwWifi = finder.castView(view, R.id.mine_setting_wifi_sw, "field 'mSwWifi'");
    view = finder.findRequiredView(source, R.id.mine_setting_voice_sw, "field 'mSwVoice'");
    target.mSwVoice = finder.castView(view, R.id.mine_setting_voice_sw, "field 'mSwVoice'");
    view = finder.findRequiredView(source, R.id.mine_setting_cache_ll, "field 'mLlCache'");
    target.mLlCache = finder.castView(view, R.id.mine_setting_cache_ll, "field 'mLlCache'");
    view = finder.findRequiredView(source, R.id.mine_setting_cache_tv, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.mine_setting_cache_tv, "field 'mTvCache'");
    view = finder.findRequiredView(source, R.id.mine_setting_version_ll, "field 'mLlVersion'");
    target.mLlVersion = finder.castView(view, R.id.mine_setting_version_ll, "field 'mLlVersion'");
    view = finder.findRequiredView(source, R.id.mine_setting_feedback_ll, "field 'mLlFeedback'");
    target.mLlFeedback = finder.castView(view, R.id.mine_setting_feedback_ll, "field 'mLlFeedback'");
    view = finder.findRequiredView(source, R.id.mine_setting_password_ll, "field 'mLlPassword'");
    target.mLlPassword = finder.castView(view, R.id.mine_setting_password_ll, "field 'mLlPassword'");
    view = finder.findRequiredView(source, R.id.mine_setting_about_ll, "field 'mLlAbout'");
    target.mLlAbout = finder.castView(view, R.id.mine_setting_about_ll, "field 'mLlAbout'");
    view = finder.findRequiredView(source, R.id.mine_setting_logout_tv, "field 'mTvLogout'");
    target.mTvLogout = finder.castView(view, R.id.mine_setting_logout_tv, "field 'mTvLogout'");
  }

  /**
   * Sets each bound field back to null so the activity no longer references its views; it must
   * list the same fields as bind.
   */
  @Override public void unbind(T target) {
    target.mSwWifi = null;
    target.mSwVoice = null;
    target.mLlCache = null;
    target.mTvCache = null;
    target.mLlVersion = null;
    target.mLlFeedback = null;
    target.mLlPassword = null;
    target.mLlAbout = null;
    target.mTvLogout = null;
  }
}

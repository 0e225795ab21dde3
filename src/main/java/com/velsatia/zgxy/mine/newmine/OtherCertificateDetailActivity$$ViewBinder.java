/*
 * Connects the six certificate-detail fields of OtherCertificateDetailActivity to views by id.
 * Five are TextViews for the name, time, number, save address and authority, and one is the
 * LinearLayout that receives certificate images. bind finds each required view and casts it to its
 * field's type, with the quoted field name used to describe any missing or mismatched view. unbind
 * nulls all six fields so the activity releases them.
 */
package com.velsatia.zgxy.mine.newmine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class OtherCertificateDetailActivity$$ViewBinder<T extends OtherCertificateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.certificate_tv_name, "field 'mCertificateName'");
    target.mCertificateName = finder.castView(view, R.id.certificate_tv_name, "field 'mCertificateName'");
    view = finder.findRequiredView(source, R.id.certificate_tv_gettime, "field 'mCertificateGettime'");
    target.mCertificateGettime = finder.castView(view, R.id.certificate_tv_gettime, "field 'mCertificateGettime'");
    view = finder.findRequiredView(source, R.id.certificate_tv_number, "field 'mCertificateNumber'");
    target.mCertificateNumber = finder.castView(view, R.id.certificate_tv_number, "field 'mCertificateNumber'");
    view = finder.findRequiredView(source, R.id.certificate_tv_saveaddress, "field 'mCertificateSaveAddress'");
    target.mCertificateSaveAddress = finder.castView(view, R.id.certificate_tv_saveaddress, "field 'mCertificateSaveAddress'");
    view = finder.findRequiredView(source, R.id.certificate_tv_authority, "field 'mCertificateAuthority'");
    target.mCertificateAuthority = finder.castView(view, R.id.certificate_tv_authority, "field 'mCertificateAuthority'");
    // The image container is cast to LinearLayout because setCertificateImg adds children with
    // LinearLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.other_certificate_img_ll, "field 'mCertificateImglist'");
    target.mCertificateImglist = finder.castView(view, R.id.other_certificate_img_ll, "field 'mCertificateImglist'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mCertificateName = null;
    target.mCertificateGettime = null;
    target.mCertificateNumber = null;
    target.mCertificateSaveAddress = null;
    target.mCertificateAuthority = null;
    target.mCertificateImglist = null;
  }
}

/*
 * Connects the nine views of the certificate detail layout to CertificateDetailActivity: bind
 * finds each one by its resource id as a required view and casts it to the declared field type.
 * unbind clears every field again, in the same order.
 */
package com.velsatia.zgxy.mine.newmine;

import android.view.View;

import com.velsatia.zgxy.R;

public class CertificateDetailActivity$$ViewBinder<T extends com.velsatia.zgxy.mine.newmine.CertificateDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's finder throws when a required view is missing and names the field through
        // this description string, so the layout must contain every id listed here.
        view = finder.findRequiredView(source, R.id.certificate_tv_name, "field 'mCertificateName'");
        target.mCertificateName = finder.castView(view, R.id.certificate_tv_name, "field 'mCertificateName'");
        view = finder.findRequiredView(source, R.id.certificate_tv_gettime_detail, "field 'mCertificateGettime'");
        target.mCertificateGettime = finder.castView(view, R.id.certificate_tv_gettime_detail, "field 'mCertificateGettime'");
        view = finder.findRequiredView(source, R.id.certificate_tv_pperformance, "field 'mCertificatePPerformance'");
        target.mCertificatePPerformance = finder.castView(view, R.id.certificate_tv_pperformance, "field 'mCertificatePPerformance'");
        view = finder.findRequiredView(source, R.id.certificate_tv_tperformance, "field 'mCertificateTPerformance'");
        target.mCertificateTPerformance = finder.castView(view, R.id.certificate_tv_tperformance, "field 'mCertificateTPerformance'");
        view = finder.findRequiredView(source, R.id.certificate_tv_cperformance, "field 'mCertificateCPerformance'");
        target.mCertificateCPerformance = finder.castView(view, R.id.certificate_tv_cperformance, "field 'mCertificateCPerformance'");
        view = finder.findRequiredView(source, R.id.certificate_tv_state, "field 'mCertificateState'");
        target.mCertificateState = finder.castView(view, R.id.certificate_tv_state, "field 'mCertificateState'");
        view = finder.findRequiredView(source, R.id.certificate_tv_reviewtime, "field 'mCertificateReviewtime'");
        target.mCertificateReviewtime = finder.castView(view, R.id.certificate_tv_reviewtime, "field 'mCertificateReviewtime'");
        view = finder.findRequiredView(source, R.id.certificate_tv_number, "field 'mCertificateNumber'");
        target.mCertificateNumber = finder.castView(view, R.id.certificate_tv_number, "field 'mCertificateNumber'");
        // The image container is bound as a LinearLayout, and the activity adds image views to it
        // at runtime.
        view = finder.findRequiredView(source, R.id.certificate_img_ll, "field 'mCertificateImglist'");
        target.mCertificateImglist = finder.castView(view, R.id.certificate_img_ll, "field 'mCertificateImglist'");
    }

    /**
     * After this runs, every bound field is null, so the activity must not touch these views until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.mCertificateName = null;
        target.mCertificateGettime = null;
        target.mCertificatePPerformance = null;
        target.mCertificateTPerformance = null;
        target.mCertificateCPerformance = null;
        target.mCertificateState = null;
        target.mCertificateReviewtime = null;
        target.mCertificateNumber = null;
        target.mCertificateImglist = null;
    }
}

/*
 * Copies the four row views of a certificate list item into the fields of
 * CertificateListAdapter.ViewHolder, and clears them again on unbind. ButterKnife.bind in that
 * holder's constructor resolves to this binder, so bind runs once for each inflated row.
 */
package com.velsatia.zgxy.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgxy.R;

public class CertificateListAdapter$ViewHolder$$ViewBinder<T extends CertificateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is looked up as a required view in source and cast to the field's declared
        // type. The quoted field name appears only in the error raised when the id is missing.
        // certificateTvType is filled from the subtitle id.
        target.certificateIvImg = finder.castView((View) finder.findRequiredView(source, R.id.certificate_iv_img, "field 'certificateIvImg'"), R.id.certificate_iv_img, "field 'certificateIvImg'");
        target.certificateTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.certificate_tv_title, "field 'certificateTvTitle'"), R.id.certificate_tv_title, "field 'certificateTvTitle'");
        target.certificateTvDate = finder.castView((View) finder.findRequiredView(source, R.id.certificate_tv_date, "field 'certificateTvDate'"), R.id.certificate_tv_date, "field 'certificateTvDate'");
        target.certificateTvType = finder.castView((View) finder.findRequiredView(source, R.id.certificate_tv_subtitle, "field 'certificateTvType'"), R.id.certificate_tv_subtitle, "field 'certificateTvType'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all four references releases the holder's hold on the row's views.
        target.certificateIvImg = null;
        target.certificateTvTitle = null;
        target.certificateTvDate = null;
        target.certificateTvType = null;
    }
}

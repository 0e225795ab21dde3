/*
 * Shows QuestionCatalogEntity rows through BaseListAdapter, which inflates ask_adp_catalog, asks
 * getViewHolder for a holder and calls initializeViews for each item. Selection is a single id
 * kept in mSelectId. setSelectId only stores it, and each row compares its own catalog id with it
 * while binding. Every row whose id matches gets the pressed icon, and all other rows get the
 * default one.
 */
package com.velsatia.zgxy.ask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseListAdapter;
import com.velsatia.zgxy.model.app.ask.QuestionCatalogEntity;

import java.util.List;

/**
 * 问答编目列表：每行一个编目名称，选中的编目显示选中图标
 */
public class AskCatalogAdapter extends BaseListAdapter<QuestionCatalogEntity> {

    /**
     * Id of the selected catalog; 0 means none is selected.
     */
    private int mSelectId = 0;

    public AskCatalogAdapter(Context context, List<QuestionCatalogEntity> list) {
        super(context, list);
    }

    /**
     * 设置选中的编目id，调用方随后 notifyDataSetChanged 刷新
     */
    public void setSelectId(int selectId) {
        // Example: after setSelectId(5), rows whose getCatelogId() is 5 get ask_choice_press and
        // the rest get ask_choice_default. Passing 0 clears the mark, unless some catalog id is
        // itself 0.
        mSelectId = selectId;
    }

    @Override
    protected int getLayout() {
        return R.layout.ask_adp_catalog;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void initializeViews(QuestionCatalogEntity catalogEntity, BaseListAdapter.ViewHolder holder, int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvCatalogName.setText(catalogEntity.getCatelogName());
        // Rows are recycled, so the icon is set on every bind.
        int icoId = (catalogEntity.getCatelogId() == mSelectId) ? R.drawable.ask_choice_press : R.drawable.ask_choice_default;
        viewHolder.ivCatalogSelect.setImageResource(icoId);
    }

    protected class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.ask_catalog_tv_name)
        TextView tvCatalogName;
        @Bind(R.id.ask_catalog_iv_select)
        ImageView ivCatalogSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
